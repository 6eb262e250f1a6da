/*
 * Shows the signed-in user's recommended courses as a vertical card list. onCreate wires the back
 * button and calls setUpRecyclerView, which prepares the list and layout, then calls
 * checkconntion. checkconntion either starts getCouseList or shows a blocking dialog that runs the
 * check again. getCouseList fetches the dashboard JSON with Volley and fills the shared
 * SubCourseMainCarProDataAdapterClassList with SubCourseMainCarPro rows. It then attaches a
 * SubCourseMainListAdapter, whose cards open CourseDetailsActivity with the chosen course id. The
 * inner decoration classes compute per-item gaps so spacing between cards stays even.
 */
package com.galnoro.views.activity.courses;

import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.galnoro.R;
import com.galnoro.models.UserDetails;
import com.galnoro.services.service.WebUrls;
import com.galnoro.services.utility.ConnectionDetector;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendCoursesActivity extends AppCompatActivity {

    private RecyclerView submaincourcecatrec;

    /**
     * The backing list for the adapter. It is created in setUpRecyclerView, appended to by the
     * network callback, and handed to the adapter by reference.
     */
    private List<SubCourseMainCarPro> SubCourseMainCarProDataAdapterClassList;

    private SubCourseMainListAdapter SubCourseMainrecyclerViewadapter;


    private UserDetails userDetails;

    /**
     * Holds the result of the most recent connectivity check made in checkconntion.
     */
    private Boolean isInternetPresent = false;

    private ConnectionDetector connectionDetector;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recommend_couserlist);

        userDetails = new UserDetails(RecommendCoursesActivity.this);


        LinearLayout backlay =(LinearLayout)findViewById(R.id.backlay);

        backlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                RecommendCoursesActivity.this.finish();

            }
        });


        // This comes last so the views and the user details above exist before loading starts.
        setUpRecyclerView();

    }




    private void setUpRecyclerView()
    {

        // The list must exist before checkconntion runs, because the response callback appends to
        // it rather than creating it.
        this.SubCourseMainCarProDataAdapterClassList = new ArrayList<SubCourseMainCarPro>();

        submaincourcecatrec = (RecyclerView) findViewById(R.id.submaincourcecatrec);

        // Card size does not depend on adapter contents, so RecyclerView can skip relayout of the
        // whole list when items change.
        submaincourcecatrec.setHasFixedSize(true);

        LinearLayoutManager MyLayoutmanager1 = new LinearLayoutManager(RecommendCoursesActivity.this, LinearLayoutManager.VERTICAL, false);

        // With VERTICAL mode and spacing 20, each card gets 20 on the left, right and top, and
        // only the last card also gets 20 at the bottom. Adjacent cards are therefore separated by
        // exactly 20, not 40.
        submaincourcecatrec.addItemDecoration(new EqualSpacingItemDecoration(20, EqualSpacingItemDecoration.VERTICAL));


        submaincourcecatrec.setLayoutManager(MyLayoutmanager1);

        // Loading begins as soon as the list is set up, so the screen fetches its data on every
        // onCreate.
        checkconntion();


    }


    /**
     * Gate for all network loading; it is also the retry path used by the dialog.
     */
    public void checkconntion()
    {

        connectionDetector = new ConnectionDetector(RecommendCoursesActivity.this);

        isInternetPresent = connectionDetector.isConnectingToInternet();

        // When connected, the fetch starts immediately and this method returns without waiting for
        // a result.
        if (isInternetPresent)
        {

            getCouseList();

        }
        else
        {
            showRetryDialog();

        }


    }

    /**
     * Shows the blocking network-error dialog whose OK goes back through checkconntion; used when
     * offline and when a request fails.
     */
    private void showRetryDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(RecommendCoursesActivity.this);
        // The dialog cannot be dismissed by back or an outside tap, so OK is the only way out.
        // OK runs the check again, and if still offline a new dialog appears, repeating until
        // a connection is found.
        builder.setMessage("Network Error \n\nA network error occurred while\ncommunicating with the server.\nPlease check your internet connection!")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {

                        checkconntion();
                    }
                });

        final AlertDialog alert = builder.create();

        alert.show();
    }

    /**
     * Requests the student dashboard for the current user and fills the course list from the
     * response's recomCourses array. The progress dialog blocks the screen until either callback
     * dismisses it.
     */
    private void getCouseList()
    {
        final ProgressDialog mProgressDialog = new ProgressDialog(RecommendCoursesActivity.this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        // Non-cancelable, so the user cannot interact with the screen until the request succeeds
        // or fails.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        RequestQueue postRequestQueue = Volley.newRequestQueue(RecommendCoursesActivity.this);

        Cache cache = postRequestQueue.getCache();
        cache.clear();


        // Builds a GET URL from WebUrls.Baseurl, with the user's id from UserDetails passed as the
        // UHID query parameter.
        String Loginurl = WebUrls.Baseurl + "Webservicestudentdashboard?UHID="+userDetails.getid();

        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, Loginurl, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject jsonObject)
                    {
                        postRequestQueue.stop();

                        // The dialog is dismissed before parsing, so it also goes away when
                        // parsing fails below.
                        mProgressDialog.dismiss();

                        try
                        {
                            JSONArray jsonarray = jsonObject.getJSONArray("recomCourses");

                            // Only the first element's result field decides whether anything is
                            // shown; a value other than success (in any letter case) leaves the
                            // list empty. An empty array makes getJSONObject(0) throw a
                            // JSONException, which the catch below absorbs.
                            if (jsonarray.getJSONObject(0).getString("result").equalsIgnoreCase("success"))
                            {

                                // Every element, including index 0 that carried the result flag,
                                // is read as a course. Any missing key throws and jumps to the
                                // catch, so the adapter is never attached for that response.
                                for (int i = 0; i < jsonarray.length(); i++)
                                {

                                    SubCourseMainCarPro getDataAdapter2 = new SubCourseMainCarPro();

                                    JSONObject json = jsonarray.getJSONObject(i);

                                    getDataAdapter2.setProductname(json.getString("title"));

                                    getDataAdapter2.setProductid(json.getString("course_id"));

                                    getDataAdapter2.setProductimage(json.getString("image"));

                                    getDataAdapter2.setProductprice(json.getString("price"));

                                    getDataAdapter2.setProductrat(json.getString("avgrating"));

                                    getDataAdapter2.setProductnorat(json.getString("avgratingUsers"));

                                    getDataAdapter2.setProductper(json.getString("countMembers"));

                                    getDataAdapter2.setProductcom(json.getString("countComments"));

                                    // The list is not cleared before appending, so a second
                                    // successful fetch in the same activity adds its rows after
                                    // the earlier ones.
                                    RecommendCoursesActivity.this.SubCourseMainCarProDataAdapterClassList.add(getDataAdapter2);
                                }

                                // A new adapter is created and attached only after the whole array
                                // parsed, so partial data is never displayed.
                                SubCourseMainrecyclerViewadapter = new SubCourseMainListAdapter(RecommendCoursesActivity.this, SubCourseMainCarProDataAdapterClassList);
                                submaincourcecatrec.setAdapter(SubCourseMainrecyclerViewadapter);


                            }

                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        postRequestQueue.stop();

                        // Dismissed first so the retry dialog is not stacked under the progress
                        // dialog.
                        mProgressDialog.dismiss();

                        // Network, auth-failure, no-connection and timeout errors show the blocking
                        // dialog, whose OK goes back through checkconntion.
                        // Server and parse errors only dismiss the progress dialog and leave the
                        // list empty.
                        if (error instanceof NetworkError)
                        {
                            showRetryDialog();

                        }

                        else if (error instanceof ServerError)
                        {

                        }
                        else if (error instanceof AuthFailureError)
                        {
                            showRetryDialog();

                        }
                        else if (error instanceof ParseError)
                        {

                        }
                        else if (error instanceof NoConnectionError)
                        {

                            showRetryDialog();
                        }

                        else if (error instanceof TimeoutError)
                        {
                            showRetryDialog();

                        }

                    }

                });


        Cache cache1 = postRequestQueue.getCache();
        cache1.clear();

        // The request runs on this queue, which the listeners stop. Its callbacks arrive on the
        // main thread, so they may touch views directly.
        postRequestQueue.add(objectRequest);

    }


    /**
     * Binds SubCourseMainCarPro rows to course cards inflated from couserlistitem. It reads the
     * list passed to its constructor directly, so rows added to that list later show up only after
     * a rebind.
     */
    public class SubCourseMainListAdapter extends RecyclerView.Adapter<RecommendCoursesActivity.SubCourseMainViewHolder>{

        private List<SubCourseMainCarPro> SubCourseMainCarPro;

        private Context context;


        public SubCourseMainListAdapter(Context context, List<SubCourseMainCarPro> dataAdapterList){

            super();

            this.context = context;

            this.SubCourseMainCarPro = dataAdapterList;
        }

        @Override
        public SubCourseMainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.couserlistitem, parent, false);

            SubCourseMainViewHolder recyclerViewHolder = new SubCourseMainViewHolder(v);

            return recyclerViewHolder;
        }

        /**
         * Fills one card from the row at this position; every field is shown as the raw string
         * from the JSON.
         */
        public void onBindViewHolder(SubCourseMainViewHolder Viewholder, final int position) {

            final  SubCourseMainCarPro product = SubCourseMainCarPro.get(position);

            // Glide loads the image asynchronously and is tied to the activity's lifecycle, so
            // loading stops when the activity is destroyed.
            Glide.with(RecommendCoursesActivity.this).load(product.getProductimage()).into(Viewholder.subcorimg);

            Viewholder.courname.setText(product.getProductname());

            Viewholder.nofoperret.setText(product.getProductrat());

            // The rating-user count is shown in parentheses, so "12" appears as (12).
            Viewholder.nocomtuser.setText("("+product.getProductnorat()+")");

            // Prefixes the rupee sign and appends .00, so a price of 499 shows as ₹499.00. A price
            // already carrying decimals, such as 499.50, becomes 499.50.00.
            Viewholder.price.setText("\u20B9"+product.getProductprice()+".00");

            Viewholder.crsfram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent cmt = new Intent(RecommendCoursesActivity.this, CourseDetailsActivity.class);
                    // CourseDetailsActivity receives the course id under the extra key CouresId,
                    // and the key must match exactly what that activity reads.
                    cmt.putExtra("CouresId", product.getProductid());
                    startActivity(cmt);

                }
            });

        }

        @Override
        public int getItemCount() {

            return SubCourseMainCarPro.size();
        }

        /**
         * Looks up a resource id by name, type and package. Any exception from the lookup is
         * rethrown as a RuntimeException with the cause attached, and a name that is not found
         * yields 0 from getIdentifier.
         */
        public int getResourceId(Context pContext, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {

            try {
                return pContext.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

        /**
         * Ids are just positions, so they are not stable if rows are inserted or removed.
         */
        public long getItemId(int position) {
            return position;
        }


        /**
         * Each position reports its own view type, so RecyclerView never reuses a card from one
         * position at another; every position gets its own holder.
         */
        public int getItemViewType(int position) {
            return position;
        }

    }


    /**
     * Plain holder for one recommended course. Every value is kept as the string from the JSON,
     * including price, rating and counts.
     */
    public class SubCourseMainCarPro{

        String productid;

        String productimage;

        String productname;

        String productrat;

        String productnorat;

        String productper;

        String productcom;

        String productprice;

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid)
        {
            this.productid = productid;
        }


        public String getProductimage() {
            return productimage;
        }

        public void setProductimage(String productimage)
        {
            this.productimage = productimage;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname)
        {
            this.productname = productname;
        }

        public String getProductrat() {
            return productrat;
        }

        public void setProductrat(String productrat)
        {
            this.productrat = productrat;
        }

        public String getProductnorat() {
            return productnorat;
        }

        public void setProductnorat(String productnorat)
        {
            this.productnorat = productnorat;
        }

        public String getProductprice() {
            return productprice;
        }

        public void setProductprice(String productprice)
        {
            this.productprice = productprice;
        }

        public String getProductcom() {
            return productcom;
        }

        public void setProductcom(String productcom)
        {
            this.productcom = productcom;
        }

        public String getProductper() {
            return productper;
        }

        public void setProductper(String productper)
        {
            this.productper = productper;
        }


    }


    /**
     * Caches the views of one card so onBindViewHolder does not look them up on every bind.
     */
    public class SubCourseMainViewHolder extends RecyclerView.ViewHolder{

        public ImageView subcorimg;

        public TextView courname;

        public TextView nofoperret;

        public TextView nocomtuser;
        public TextView price;

        /**
         * Package-private, unlike the other views; the adapter sets the whole-card click listener
         * on this frame.
         */
        FrameLayout crsfram;

        public SubCourseMainViewHolder(View itemView) {

            super(itemView);


            this.subcorimg = (ImageView)itemView.findViewById(R.id.crsimg) ;

            this.courname = (TextView)itemView.findViewById(R.id.crstitle);

            this.nofoperret = (TextView)itemView.findViewById(R.id.crsrat);

            this.nocomtuser =(TextView)itemView.findViewById(R.id.crsper);

            this.price =(TextView)itemView.findViewById(R.id.crsprice);

            this.crsfram =(FrameLayout)itemView.findViewById(R.id.crsfram);

        }
    }

    /**
     * Adds equal gaps around items for horizontal lists, vertical lists or grids. Only the
     * trailing edge of the last item (or last row or column) gets the extra closing gap.
     */
    public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {
        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;
        public static final int GRID = 2;
        private int displayMode;
        private final int spacing;

        public EqualSpacingItemDecoration(int spacing) {
            // Passing -1 makes the mode be picked from the layout manager on the first offset
            // request.
            this(spacing, -1);
        }

        public EqualSpacingItemDecoration(int spacing, int displayMode) {
            this.spacing = spacing;
            this.displayMode = displayMode;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The adapter position is used, so offsets follow the data position rather than the
            // child's index on screen.
            int position = parent.getChildViewHolder(view).getAdapterPosition();
            int itemCount = state.getItemCount();
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            this.setSpacingForDirection(outRect, layoutManager, position, itemCount);
        }

        private void setSpacingForDirection(Rect outRect, RecyclerView.LayoutManager layoutManager, int position, int itemCount) {
            // Resolved once and then stored, so changing the layout manager later does not change
            // the mode.
            if (this.displayMode == -1) {
                this.displayMode = this.resolveDisplayMode(layoutManager);
            }

            switch(this.displayMode) {
                case 0:
                    outRect.left = this.spacing;
                    // Horizontal: every item gets a left gap and only the last gets a right gap.
                    // With spacing 20, neighbours are 20 apart and both ends have 20.
                    outRect.right = position == itemCount - 1 ? this.spacing : 0;
                    outRect.top = this.spacing;
                    outRect.bottom = this.spacing;
                    break;
                case 1:
                    outRect.left = this.spacing;
                    outRect.right = this.spacing;
                    outRect.top = this.spacing;
                    outRect.bottom = position == itemCount - 1 ? this.spacing : 0;
                    break;
                // Grid mode applies only to a GridLayoutManager; with any other manager the rect
                // keeps its incoming values.
                case 2:
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager)layoutManager;
                        int cols = gridLayoutManager.getSpanCount();
                        // Rounded up, so a partly filled last row counts. With 7 items and 3
                        // columns, rows is 3, so only position 6 in the third row gets a bottom
                        // gap.
                        int rows = (itemCount + cols - 1) / cols;
                        outRect.left = this.spacing;
                        outRect.right = position % cols == cols - 1 ? this.spacing : 0;
                        outRect.top = this.spacing;
                        outRect.bottom = position / cols == rows - 1 ? this.spacing : 0;
                    }
            }

        }

        private int resolveDisplayMode(RecyclerView.LayoutManager layoutManager) {
            if (layoutManager instanceof GridLayoutManager) {
                return 2;
            } else {
                // A manager that cannot scroll horizontally is treated as vertical.
                return layoutManager.canScrollHorizontally() ? 0 : 1;
            }
        }
    }

    /**
     * Splits a fixed spacing across the columns of a grid so that every column ends up with the
     * same content width.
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
                // With spanCount 3 and spacing 30, columns get left/right of 30/10, 20/20 and
                // 10/30. Each column loses 40 in total, and neighbouring columns sum to 30 between
                // them.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the same example gives 0/20, 10/10 and 20/0. Each column loses
                // 20, the outer edges get nothing and inner gaps are still 30.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

}
