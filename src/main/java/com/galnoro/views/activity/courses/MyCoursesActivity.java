/*
 * Loads the enrolled courses for the id held in UserDetails from a dashboard web service and shows
 * them as a vertical list of cards. onCreateView inflates the layout and wires the click handlers,
 * then setUpRecyclerView prepares the list and calls checkconntion, which either starts the GET
 * request or shows a retry dialog. The response callback parses the JSON into SubCourseMainCarPro
 * records in a shared list, which the inner adapter binds to cards. Tapping a card opens a details
 * screen chosen from fields of that record. Two spacing decorations set item gaps, and only the
 * equal-spacing one is attached.
 */
package com.galnoro.views.activity.courses;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.galnoro.R;
import com.galnoro.models.UserDetails;
import com.galnoro.services.service.NetworkApiCall;
import com.galnoro.services.service.ServiceResponse;
import com.galnoro.services.service.WebUrls;
import com.galnoro.services.utility.ConnectionDetector;
import com.galnoro.views.activity.main.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCoursesActivity  extends Fragment {
	/**
	 * Root of the inflated layout; setUpRecyclerView finds the list through it, so it must be
	 * assigned before that call.
	 */
	View view;
	Boolean isInternetPresent = false;
	ConnectionDetector cd;
	UserDetails userDetails;
	private RecyclerView submaincourcecatrec;
	/**
	 * Stays null until a successful response has been parsed.
	 */
	SubCourseMainListAdapter SubCourseMainrecyclerViewadapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_my_couser_list, container, false);
		userDetails = new UserDetails(getActivity());
		// This frame in the fragment's own layout opens MyCourseDetailsActivity with no extras,
		// unlike the per-row frames bound by the adapter.
		FrameLayout crsfram = (FrameLayout) view.findViewById(R.id.crsfram);
		crsfram.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i =new Intent(getActivity(), MyCourseDetailsActivity.class);
				startActivity(i);
			}
		});
		LinearLayout backlay = (LinearLayout) view.findViewById(R.id.backlay);
		backlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
		// Must run after userDetails is set, because the request it triggers reads
		// userDetails.getid() to build the URL.
		setUpRecyclerView();
		LinearLayout serchlay = (LinearLayout) view.findViewById(R.id.serchlay);
		serchlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getActivity().findViewById(R.id.searchLL).performClick();
			}
		});
		return view;
	}

	/**
	 * Filled by setCourseList and passed by reference to the adapter, so the adapter reads exactly
	 * these records. setUpRecyclerView replaces it with an empty list each time it runs.
	 */
	List<SubCourseMainCarPro> SubCourseMainCarProDataAdapterClassList;

	private void setUpRecyclerView() {
		SubCourseMainCarProDataAdapterClassList = new ArrayList<>();
		submaincourcecatrec = (RecyclerView) view.findViewById(R.id.mycousreycler);
		submaincourcecatrec.setHasFixedSize(true);
		LinearLayoutManager layoutManager
				= new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		// Forces VERTICAL mode with 20 px spacing, so the layout manager is never inspected to
		// choose a mode.
		submaincourcecatrec.addItemDecoration(new MyCoursesActivity.EqualSpacingItemDecoration(20,
				MyCoursesActivity.EqualSpacingItemDecoration.VERTICAL));
		submaincourcecatrec.setLayoutManager(layoutManager);
		checkconntion();
	}

	/**
	 * Retry loop: while offline, the non-cancelable dialog's OK button calls this method again, so
	 * the user can only get past the dialog once a connection is found.
	 */
	public void checkconntion() {
		cd = new ConnectionDetector(getActivity());
		isInternetPresent = cd.isConnectingToInternet();
		if (isInternetPresent) {
			getCouseList();
		} else {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
			alertDialogBuilder
					.setMessage(
							"Network Error \n\nA network error occurred while\ncommunicating with the server.\nPlease check your internet connection!")
					.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					checkconntion();
				}
			});
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		}
	}

	private void getCouseList() {
		String URL = WebUrls.Baseurl + "Webservicestudentdashboard?UHID=" + userDetails.getid();
		// The empty JSONObject goes to NetworkApiCall along with the callback, which hands the raw
		// response body to setCourseList.
		NetworkApiCall api = new NetworkApiCall(getActivity(), new JSONObject(), new ServiceResponse() {
			@Override
			public void requestResponse(String result) {
				setCourseList(result);
			}
		});
		api.callGetUrl(URL);
	}

	/**
	 * Expects {"Data":[...]}. Only the first element's "result" is checked for "success", and then
	 * every element, including the first, is read as a course. A missing key, an empty Data array
	 * or a non-JSON body throws JSONException, which is only printed, so no adapter is set and the
	 * list stays blank.
	 */
	private void setCourseList(String result) {
		try {
			JSONObject jObj = new JSONObject(result);
			JSONArray jArray = jObj.getJSONArray("Data");
			JSONObject jBean = jArray.getJSONObject(0);
			if (jBean.getString("result").equalsIgnoreCase("success")) {
				for (int i = 0; i < jArray.length(); i++) {
					MyCoursesActivity.SubCourseMainCarPro request = new MyCoursesActivity.SubCourseMainCarPro();
					JSONObject json = jArray.getJSONObject(i);
					request.setProductname(json.getString("title"));
					request.setProductid(json.getString("courseId"));
					request.setProductimage(json.getString("image"));
					request.setProductnorat(json.getString("duration"));
					request.setProductper(json.getString("complete"));
					request.setProductOrderID(json.getString("orderId"));
					request.setBatchid(json.getString("batchId"));
					request.setAddtocart(json.getString("addtocartStatus"));
					request.setCtype(json.getString("ctype"));
					request.setApptype(json.getString("apptype"));
					SubCourseMainCarProDataAdapterClassList.add(request);
				}
				// The adapter is created only here, after all records have been added.
				SubCourseMainrecyclerViewadapter = new SubCourseMainListAdapter(getActivity(), SubCourseMainCarProDataAdapterClassList);
				submaincourcecatrec.setAdapter(SubCourseMainrecyclerViewadapter);
			}
		} catch (JSONException jsonException) {
			jsonException.printStackTrace();

		}
	}

	public class SubCourseMainListAdapter
			extends RecyclerView.Adapter<SubCourseMainViewHolder> {

		private Context context;
		private List<SubCourseMainCarPro> SubCourseMainCarPro;

		/**
		 * Keeps the caller's list itself, so getItemCount and onBindViewHolder read the fragment's
		 * shared list.
		 */
		public SubCourseMainListAdapter(Context context, List<SubCourseMainCarPro> SubCourseCarPro) {
			this.context = context;
			this. SubCourseMainCarPro= SubCourseCarPro;
		}

		@Override
		public SubCourseMainViewHolder onCreateViewHolder(ViewGroup parent, int i) {
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.purchcouserlistitem, parent, false);
			SubCourseMainViewHolder PCHolder = new SubCourseMainViewHolder(view);
			return PCHolder;
		}

		@Override
		public void onBindViewHolder(SubCourseMainViewHolder holder, int position) {
			// Captured as final so the click listener below reads this row's record.
			final SubCourseMainCarPro pro = SubCourseMainCarPro.get(position);
			// Glide is bound to the fragment, so the image load follows the fragment's lifecycle.
			Glide.with(MyCoursesActivity.this)
					.load(pro.getProductimage())
					.into(holder.subcorimg);
			holder.courname.setText(pro.getProductname());
			holder.txtleftdays.setText(pro.getProductnorat());
			// For "complete" = "40" the label shows "40% complete" and the bar is set to 40. The
			// value must be an integer string, or Integer.parseInt throws.
			holder.txtper.setText(pro.getProductper()+"% complete");
			holder.progressBarper.setProgress(Integer.parseInt(pro.getProductper()));

			holder.crsfram.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// addtocartStatus "yes" opens CourseDetailsActivity with only the course id.
					// Any other value opens MyCourseDetailsActivity with the course id, the order
					// id and a batch value.
					if(pro.getAddtocart().equalsIgnoreCase("yes")){
						Intent 		i =new Intent(getActivity(), CourseDetailsActivity.class);
						i.putExtra("CouresId",pro.getProductid());
						startActivity(i);
					}else{
						Intent 		i =new Intent(getActivity(), MyCourseDetailsActivity.class);
						i.putExtra("CouresId",pro.getProductid());
						i.putExtra("ProductOrderID",pro.getProductOrderID());

						// Only ctype "L" adds the LiveTag extra and the record's real batchId.
						// Every other type sends the order id under the "batchID" key.
						if(pro.getCtype().equalsIgnoreCase("L")){
							i.putExtra("LiveTag","LiveTag");
							i.putExtra("batchID",pro.getBatchid());
						}else{
							i.putExtra("batchID",pro.getProductOrderID());
						}
						startActivity(i);

					}
				}
			});

		}
		/**
		 * Looks up a resource id by name through getIdentifier and wraps any exception in a
		 * RuntimeException. getIdentifier itself returns 0 when no resource matches.
		 */
		public int getResourceId(Context c, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException
		{
			try
			{
				return c.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
			}
			catch (Exception e)
			{
				throw new RuntimeException("Error getting Resource ID.", e);
			}
		}
		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Since each position is its own view type, RecyclerView pools holders per position, and
		 * onCreateViewHolder runs once for every distinct position shown.
		 */
		@Override
		public int getItemViewType(int position) {
			return position;
		}


		@Override
		public int getItemCount() {
			return SubCourseMainCarPro.size();
		}
	}
	/**
	 * Caches the row views found in the purchcouserlistitem layout so binding needs no lookups.
	 */
	public class SubCourseMainViewHolder extends RecyclerView.ViewHolder {

		ImageView subcorimg;
		TextView courname,txtleftdays,txtper;
		ProgressBar progressBarper;
		FrameLayout crsfram;

		public SubCourseMainViewHolder(View view) {
			super(view);

			subcorimg = (ImageView) view.findViewById(R.id.crsimg);
			courname = (TextView) view.findViewById(R.id.crstitle);
			txtleftdays = (TextView) view.findViewById(R.id.txtleftdays);
			txtper = (TextView) view.findViewById(R.id.txtper);
			progressBarper = (ProgressBar) view.findViewById(R.id.progressBarper);
			crsfram = (FrameLayout) view.findViewById(R.id.crsfram);

		}
	}


	/**
	 * Holds one course record as raw JSON strings. Nothing is parsed or validated on the way in.
	 */
	public class SubCourseMainCarPro {

		String productid;
		String productname;
		String productimage;
		String productprice;
		String productrat;
		String productcom;
		String productnorat;
		String productper;
		String Addtocart;
		String ProductOrderID;
		String ctype;
		String apptype;
		String batchid;

		public String getBatchid() {
			return batchid;
		}

		public void setBatchid(String batchid) {
			this.batchid = batchid;
		}

		public String getApptype() {
			return apptype;
		}

		public void setApptype(String apptype) {
			this.apptype = apptype;
		}

		public String getCtype() {
			return ctype;
		}

		public void setCtype(String ctype) {
			this.ctype = ctype;
		}

		public void setAddtocart(String addtocart) {
			Addtocart = addtocart;
		}

		public String getAddtocart() {
			return Addtocart;
		}


		public void setProductid(String productid) {
			this.productid = productid;
		}

		public String getProductid() {
			return productid;
		}

		public void setProductname(String productname) {
			this.productname = productname;
		}

		public String getProductimage() {
			return productimage;
		}

		public void setProductimage(String productimage) {
			this.productimage = productimage;
		}

		public String getProductname() {
			return productname;
		}

		public void setProductprice(String productprice) {
			this.productprice = productprice;
		}

		public String getProductrat() {
			return productrat;
		}

		public void setProductrat(String productrat) {
			this.productrat = productrat;
		}

		public String getProductprice() {
			return productprice;
		}

		public void setProductcom(String productcom) {
			this.productcom = productcom;
		}

		public String getProductnorat() {
			return productnorat;
		}

		public void setProductnorat(String productnorat) {
			this.productnorat = productnorat;
		}

		public String getProductcom() {
			return productcom;
		}

		public void setProductper(String productper) {
			this.productper = productper;
		}

		public String getProductper() {
			return productper;
		}
		public void setProductOrderID(String productOrderID) {
			this.ProductOrderID = productOrderID;
		}

		public String getProductOrderID() {
			return ProductOrderID;
		}
	}
	/**
	 * Spreads spacing across columns so every gap between neighbours equals spacing. With 3
	 * columns and spacing 30 plus includeEdge, the left/right offsets are 30/10, 20/20 and 10/30.
	 * Without includeEdge they are 0/20, 10/10 and 20/0.
	 */
	public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
		private int spanCount;
		private int spacing;
		private boolean includeEdge;

		public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
			this.spanCount = spanCount;
			this.spacing = spacing;
			this.includeEdge = includeEdge;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			int position = parent.getChildAdapterPosition(view); // item position
			int column = position % spanCount; // item column

			if (includeEdge) {
				outRect.left = spacing - column * spacing / spanCount;
				outRect.right = (column + 1) * spacing / spanCount;

				// With includeEdge, only the first row gets top spacing, while every row gets
				// bottom spacing. Without it, every row except the first gets top spacing instead.
				if (position < spanCount) { // top edge
					outRect.top = spacing;
				}
				outRect.bottom = spacing; // item bottom
			} else {
				outRect.left = column * spacing / spanCount;
				outRect.right = spacing - (column + 1) * spacing / spanCount;
				if (position >= spanCount) {
					outRect.top = spacing; // item top
				}
			}
		}
	}
	/**
	 * Puts spacing on each item's leading sides and on the trailing side only for the last item or
	 * column. Gaps therefore never double. With 3 vertical items and spacing 20, there are 20 px
	 * above each item and 20 px below the last.
	 */
	public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

		public static final int HORIZONTAL = 0;
		public static final int VERTICAL = 1;
		public static final int GRID = 2;

		private final int spacing;
		private int displayMode;

		public EqualSpacingItemDecoration(int spacing) {
			// A mode of -1 means the mode is resolved from the layout manager at the first offset
			// call.
			this(spacing, -1);
		}

		public EqualSpacingItemDecoration(int spacing, int displayMode) {
			this.spacing = spacing;
			this.displayMode = displayMode;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

			// itemCount comes from RecyclerView.State, so the last-item check uses the count in
			// the current layout pass.
			int itemPosition = parent.getChildViewHolder(view).getAdapterPosition();
			int itemCount = state.getItemCount();

			setSpacingForDirection(outRect, parent.getLayoutManager(), itemPosition, itemCount);
		}

		private void setSpacingForDirection(Rect outRect, RecyclerView.LayoutManager layoutManager, int itemPosition, int itemCount) {

			// Resolve display mode automatically
			if (displayMode == -1) {
				// The resolved mode is stored back into displayMode. Later offset calls keep it
				// even if the layout manager changes.
				displayMode = resolveDisplayMode(layoutManager);
			}

			switch (displayMode) {
				case HORIZONTAL:
					outRect.left = spacing;
					outRect.right = itemPosition == itemCount - 1 ? spacing : 0;
					outRect.top = spacing;
					outRect.bottom = spacing;
					break;
				case VERTICAL:
					outRect.left = spacing;
					outRect.right = spacing;
					outRect.top = spacing;
					outRect.bottom = itemPosition == itemCount - 1 ? spacing : 0;
					break;
				case GRID:
					// In GRID mode with a non-grid layout manager, outRect is left unchanged.
					if (layoutManager instanceof GridLayoutManager) {
						int cols = ((GridLayoutManager) layoutManager).getSpanCount();
						// Integer division: with 6 items and 3 columns, rows is 2, so positions 3
						// to 5 get bottom spacing.
						int rows = (itemCount + cols - 1) / cols;

						outRect.left = spacing;
						outRect.right = itemPosition % cols == cols - 1 ? spacing : 0;
						outRect.top = spacing;
						outRect.bottom = itemPosition / cols == rows - 1 ? spacing : 0;
					}
					break;
			}
		}

		private int resolveDisplayMode(RecyclerView.LayoutManager layoutManager) {

			// Grid is tested first because GridLayoutManager is also a LinearLayoutManager and
			// would otherwise be classified by its scroll direction.
			if (layoutManager instanceof GridLayoutManager) return GRID;
			if (layoutManager.canScrollHorizontally()) return HORIZONTAL;
			return VERTICAL;
		}
	}


}
