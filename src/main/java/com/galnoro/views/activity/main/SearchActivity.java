/*
 * Runs a keyword course search and shows the results in a vertical list, where tapping a row opens
 * its details and the bookmark icon toggles a bookmark. onCreateView must call setUpRecyclerView
 * before any search, because that method creates the backing list that setSearchList later clears
 * and refills. searchproduct sends a GET request whose callback passes the raw JSON to
 * setSearchList, which builds a new inner adapter over that same list. The inner adapter reads the
 * fragment's userDetails and calls searchproduct again after each bookmark response, so a bookmark
 * tap also re-runs the current search.
 */
package com.galnoro.views.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galnoro.R;
import com.galnoro.models.SubCourseMainCarPro;
import com.galnoro.models.UserDetails;
import com.galnoro.services.service.NetworkApiCall;
import com.galnoro.services.service.ServiceResponse;
import com.galnoro.services.service.WebUrls;
import com.galnoro.services.utility.ConnectionDetector;
import com.galnoro.views.activity.courses.CourseDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends Fragment {

    View view;
    private RecyclerView submaincourcecatrec;
    /**
     * Created once in setUpRecyclerView and handed by reference to every adapter built in
     * setSearchList, so clearing it here also empties the adapter's data.
     */
    private List<SubCourseMainCarPro> SubCourseMainCarProDataAdapterClassList;
    /**
     * Stays null until the first successful search builds an adapter; setSearchList notifies it
     * only when it exists and the list already holds rows.
     */
    private SubCourseMainListAdapter SubCourseMainrecyclerViewadapter;
    private EditText edtsearech;
    UserDetails userDetails;
    private ConnectionDetector cd;
    private Boolean isInternetPresent = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container.
        view = inflater.inflate(R.layout.activity_search, container, false);

        // Must follow the inflate step, because setUpRecyclerView finds the RecyclerView through
        // the view field assigned just above.
        setUpRecyclerView();

        // Built from the host activity; both the search URL and the bookmark URL read the user id
        // from it.
        userDetails = new UserDetails(getActivity());

        edtsearech = (EditText) view.findViewById(R.id.edtsearech);

        LinearLayout backbtn = (LinearLayout) view.findViewById(R.id.backlay);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        LinearLayout serachbtn = (LinearLayout) view.findViewById(R.id.serachbtn);
        serachbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search runs only when the box holds at least one character; TextUtils.isEmpty
                // checks only for null or zero length, so a box holding only spaces still triggers
                // a search.
                if( !TextUtils.isEmpty(edtsearech.getText().toString()))
                {
                    hideSoftKeyboard(getActivity());
                    searchproduct();
                }
            }
        });



        return view;
    }

    private void setUpRecyclerView() {
        SubCourseMainCarProDataAdapterClassList = new ArrayList<>();

        // The RecyclerView has no adapter until setSearchList attaches one after a successful
        // response.
        submaincourcecatrec = (RecyclerView) view.findViewById(R.id.submaincourcecatrec);
        // Tells RecyclerView that changes to the items do not change its own size, so it can skip
        // a full relayout when the data changes.
        submaincourcecatrec.setHasFixedSize(true);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL , false);
        submaincourcecatrec.setLayoutManager(linearLayoutManager);
    }

    public void searchproduct() {

        // Joins the base URL, the endpoint, the box text read at call time and the user id into a
        // single GET URL.
        String searchurl = WebUrls.Baseurl + "Webservicesearch?" + "keyword=" + Uri.encode(edtsearech.getText().toString()) + "&UHID=" + userDetails.getid();
        // An empty JSON body is passed; the response string goes to setSearchList inside the
        // callback.
        NetworkApiCall service = new NetworkApiCall(getActivity(),new JSONObject(),
                new ServiceResponse() {
                    @Override
                    public void requestResponse(String result) {
                        setSearchList(result);
                    }
                });
        service.callGetUrl(searchurl);
    }

    private void setSearchList(String result) {

        // Old rows are removed and the old adapter is notified and detached before parsing, so a
        // failed or empty response leaves an empty list instead of stale results.
        if (SubCourseMainCarProDataAdapterClassList.size() > 0) {
            SubCourseMainCarProDataAdapterClassList.clear();
            if (SubCourseMainrecyclerViewadapter != null) {
                SubCourseMainrecyclerViewadapter.notifyDataSetChanged();
            }
            submaincourcecatrec.setAdapter(null);
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Expects an object holding a "searchresult" array. The first element's "result" field
            // decides the outcome, and on success every element, the first one included, is read
            // as a course row. For example, an array of 3 elements whose first "result" is
            // "success" gives 3 rows.
            JSONArray jsonArray = jsonObject.getJSONArray("searchresult");
            // If the array is empty, getJSONObject(0) throws a JSONException, which the catch
            // below handles, and the list stays empty.
            String status =  jsonArray.getJSONObject(0).getString("result");
            if (status.equalsIgnoreCase("success"))
            {
                for (int i = 0; i < jsonArray.length(); i++) {
                    SubCourseMainCarPro recycleritem = new SubCourseMainCarPro();
                    JSONObject subobj = jsonArray.getJSONObject(i);
                    // getString throws when a key is missing, which ends the loop. Rows added
                    // before that point stay in the list, but no new adapter is attached.
                    recycleritem.setProductname(subobj.getString("title"));
                    recycleritem.setProductid(subobj.getString("course_id"));
                    recycleritem.setProductimage(subobj.getString("image"));
                    recycleritem.setProductprice(subobj.getString("price"));
                    recycleritem.setProductrat(subobj.getString("avgrating"));
                    recycleritem.setProductnorat(subobj.getString("avgratingUsers"));
                    recycleritem.setProductper(subobj.getString("countMembers"));
                    recycleritem.setProductcom(subobj.getString("countComments"));
                    recycleritem.setBookmarkstatus(subobj.getString("bookmarkstatus"));
                    SubCourseMainCarProDataAdapterClassList.add(recycleritem);
                }

                // Each successful search attaches a new adapter over the same shared list rather
                // than reusing the previous adapter.
                SubCourseMainrecyclerViewadapter = new SubCourseMainListAdapter(getActivity(),SubCourseMainCarProDataAdapterClassList);
                submaincourcecatrec.setAdapter(SubCourseMainrecyclerViewadapter);
                SubCourseMainrecyclerViewadapter.notifyDataSetChanged();
            }
            else
            {
                // Any status other than "success" shows this toast, and the list stays cleared.
                Toast.makeText(getActivity(), "no course found", Toast.LENGTH_SHORT).show();
            }


        } catch (JSONException e) {
            // Parse errors are only printed, so the screen keeps the empty state set up above.
            e.printStackTrace();
        }

    }

    /**
     * Requires the activity to have a focused view, because the window token comes from
     * getCurrentFocus.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Caches the views of one couserlistitem row so that binding does not repeat the findViewById
     * lookups.
     */
    public class SubCourseMainViewHolder extends RecyclerView.ViewHolder {
        ImageView subcorimg,ivBookMark;
        TextView courname,nocomtuser,price;
        RatingBar nofoperret;
        FrameLayout crsfram;

        public SubCourseMainViewHolder(View itemView) {
            super(itemView);

            subcorimg = (ImageView) itemView.findViewById(R.id.crsimg);
            ivBookMark = (ImageView) itemView.findViewById(R.id.ivBookMark);
            courname = (TextView) itemView.findViewById(R.id.crstitle);
            // The RatingBar shows the parsed average rating, while nocomtuser shows the rating
            // count in brackets.
            nofoperret = (RatingBar) itemView.findViewById(R.id.rbPeople);
            nocomtuser = (TextView) itemView.findViewById(R.id.crsper);
            price = (TextView) itemView.findViewById(R.id.crsprice);
            crsfram = (FrameLayout) itemView.findViewById(R.id.crsfram);
        }
    }

    /**
     * Binds search rows and sends bookmark changes to the server. The pos field records which row
     * was tapped last, so that the response handler knows which item to update.
     */
    public class SubCourseMainListAdapter extends RecyclerView.Adapter<SubCourseMainViewHolder> {

        private List<SubCourseMainCarPro> SubCourseMainCarPro;
        private Context context;
        /**
         * Stays -1 until a bookmark icon is tapped; addAndRemove indexes the list with it.
         */
        int pos = -1;

        public SubCourseMainListAdapter(Context context, List<SubCourseMainCarPro> SubCourseMainCarPro) {
            this.context = context;
            this.SubCourseMainCarPro = SubCourseMainCarPro;
        }

        @Override
        public SubCourseMainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.couserlistitem, parent, false);
            SubCourseMainViewHolder rcv = new SubCourseMainViewHolder(layoutView);
            return rcv;
        }

        @Override
        public void onBindViewHolder(SubCourseMainViewHolder holder, final int position) {
            // This local variable hides the list field of the same name, so inside this method the
            // name refers to the single row item.
            final SubCourseMainCarPro SubCourseMainCarPro = this.SubCourseMainCarPro.get(position);
            Glide.with(SearchActivity.this).load(SubCourseMainCarPro.getProductimage()).into(holder.subcorimg);
            holder.courname.setText(SubCourseMainCarPro.getProductname());
            // The rating count is shown in brackets, for example avgratingUsers "12" is shown as
            // "(12)".
            holder.nocomtuser.setText("("+SubCourseMainCarPro.getProductnorat()+")");
            // ".00" is added to the price string, for example "499" is shown as "499.00".
            holder.price.setText(SubCourseMainCarPro.getProductprice()+".00");
            // Float.parseFloat throws a NumberFormatException on a non-numeric avgrating, and this
            // method does not catch it.
            float rating = Float.parseFloat(SubCourseMainCarPro.getProductrat());
            holder.nofoperret.setRating(rating);


            holder.crsfram.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    // The course id is passed to the detail screen under the extra key "CouresId".
                    Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
                    intent.putExtra("CouresId", SubCourseMainCarPro.getProductid());
                    startActivity(intent);
                }
            });


            // A bookmarkstatus of "0" means not bookmarked, and any other value counts as
            // bookmarked. Each bind resets the item's checked flag from the server value.
            if (SubCourseMainCarPro.getBookmarkstatus().equalsIgnoreCase("0")) {
                holder.ivBookMark.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bookmark_white));
                SubCourseMainCarPro.setChecked(false);
            } else {
                holder.ivBookMark.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bookmark_filled));
                SubCourseMainCarPro.setChecked(true);
            }

            holder.ivBookMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the position captured when this row was bound, for use by
                    // addAndRemove.
                    pos = position;

                    // A tap requests the opposite of the current state: a checked item sends "0"
                    // to remove the bookmark, and an unchecked one sends "1" to add it. The icon
                    // changes at once, before the server answers.
                    if (SubCourseMainCarPro.getChecked()) {
                        addAndRemoveBookMark(SubCourseMainCarPro.getProductid(), "0");
                        holder.ivBookMark.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bookmark_white));
                    } else {
                        addAndRemoveBookMark(SubCourseMainCarPro.getProductid(), "1");
                        holder.ivBookMark.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bookmark_filled));
                    }
                }
            });

        }

        private void addAndRemoveBookMark(String prod_id, String status) {
            // Sends the course id, the user id and the requested status as query parameters of a
            // GET request, and logs the URL.
            String url = WebUrls.Baseurl + "webservicecourse/addBookMark?courseId=" + prod_id + "&userId=" + userDetails.getid() + "&bookmarkstatus=" + status;

            Log.e("TAG", "addAndRemoveBookMark: " + url);

            NetworkApiCall service = new NetworkApiCall(context,new JSONObject(),
                    new ServiceResponse() {
                        @Override
                        public void requestResponse(String result) {
                            // The requested status goes to the handler so that it can set the
                            // checked flag to match.
                            addAndRemove(result,status);
                        }
                    });
            service.callGetUrl(url);
        }
        /**
         * Reading the "product" key is the only check made on the response. Any failure is printed
         * and ignored, so the steps below run whatever the server returned.
         */
        private void addAndRemove(String result ,String staus) {
            try {
                JSONObject jsonObject = null;
                Log.e("TAG", "addAndRemove: "+result );
                jsonObject = new JSONObject(result);
                jsonObject.getString("product");


            } catch (Exception e) {
                e.printStackTrace();
            }

            // Re-runs the keyword search, which will clear and rebuild the shared list and replace
            // this adapter once the response arrives.
            searchproduct();

            // Because searchproduct is asynchronous, this updates the row at pos in the current
            // list before the new search result arrives.
            if (staus.equalsIgnoreCase("0")) {
                SubCourseMainCarPro.get(pos).setChecked(false);
                notifyDataSetChanged();
            } else {
                SubCourseMainCarPro.get(pos).setChecked(true);
                notifyDataSetChanged();

            }
        }

        @Override
        public int getItemCount() {
            // The count follows the shared list, so clearing the list in the fragment changes the
            // count as well.
            return SubCourseMainCarPro.size();
        }

        /**
         * getIdentifier returns 0 when no resource matches; any exception it throws is wrapped in
         * a RuntimeException.
         */
        public int getResourceId(Context pContext, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return pContext.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the stable id.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Holders are pooled per view type, so giving each position its own type means a row
            // view is only reused for that same position.
            return position;
        }

        /**
         * This list is the fragment's shared list, so clearing it here also empties the fragment's
         * results.
         */
        public void clearAdapter() {
            SubCourseMainCarPro.clear();
            notifyDataSetChanged();
        }


    }
}
