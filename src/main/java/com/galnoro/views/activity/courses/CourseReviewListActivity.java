/*
 * Shows one of three lists in a single vertical RecyclerView, chosen by a numeric "Android" intent
 * extra: testimonials parsed from locally stored review JSON, recommended courses passed in a
 * bundle, or course comments passed in a bundle. The same RecyclerView is reused for every case,
 * and each load swaps in a fresh adapter rather than updating an existing one. Two network paths
 * reload data: course comments through Volley, gated by a connectivity check that loops until a
 * connection exists, and recommended courses through NetworkApiCall. Both URLs read CouresId and
 * categoryId, which are filled from the intent in the screenTag 2 case (CouresId also without
 * an "Android" extra, which loads the comments) and otherwise stay empty strings.
 */
package com.galnoro.views.activity.courses;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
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
import com.galnoro.R;
import com.galnoro.models.SubCourseMainCarPro;
import com.galnoro.models.UserDetails;
import com.galnoro.models.VideoCatgoryCarPro;
import com.galnoro.models.testimonialPro;
import com.galnoro.services.service.NetworkApiCall;
import com.galnoro.services.service.ServiceResponse;
import com.galnoro.services.service.WebUrls;
import com.galnoro.services.utility.ConnectionDetector;
import com.galnoro.views.activity.students.StudentDashBoardActivity;
import com.galnoro.views.adapter.SubCourseMainListAdapter;
import com.galnoro.views.adapter.WhatPeopleSayAdapter;
import com.galnoro.views.adapter.YouMightLikeTheseAdapterCourseReview;
import com.galnoro.views.widgets.RegularTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseReviewListActivity extends AppCompatActivity {
    private RecyclerView submaincourcecatrec;
    /**
     * Backing list for the comments view; onCreate assigns it before any request can run, and tag
     * 3 replaces it with the deserialized list from the intent.
     */
    List<SubCourseMainCarPro> SubCourseMainCarProDataAdapterClassList;
    SubCourseMainListAdapter subCourseMainListAdapter;
    String CouresId = "", categoryId = "";
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    public UserDetails userDetails;
    /**
     * Stays 0 when the intent has no "Android" extra, and then the comments of "CouresId" load.
     */
    int screenTag = 0;
    WhatPeopleSayAdapter whatPeopleSayAdapter;
    List<testimonialPro> testimonialProList = new ArrayList<>();
    List<VideoCatgoryCarPro> videoCatgoryCarPros = new ArrayList<>();
    YouMightLikeTheseAdapterCourseReview youMightLikeTheseAdapter;
    RegularTextView tvheading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courese_reivewlistall);
        userDetails = new UserDetails(this);
        LinearLayout backlay = findViewById(R.id.backlay);
        backlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvheading = findViewById(R.id.tvheading);
        LinearLayout serchlay = findViewById(R.id.serchlay);
        serchlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), StudentDashBoardActivity.class);
                i.putExtra("TAB", R.id.searchLL);
                startActivity(i);
            }
        });
        SubCourseMainCarProDataAdapterClassList = new ArrayList<>();
        submaincourcecatrec = (RecyclerView) findViewById(R.id.submaincourcecatrec);
        submaincourcecatrec.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Spacing of 20 px on every side of each row, with the bottom gap only under the last row,
        // so the gap between adjacent rows is also 20 rather than 40.
        submaincourcecatrec.addItemDecoration(new EqualSpacingItemDecoration(20, EqualSpacingItemDecoration.VERTICAL));
        submaincourcecatrec.setLayoutManager(mLayoutManager);
        if (getIntent().hasExtra("Android")) {
            // The extra is sent as a String and parsed here, so a non-numeric value throws
            // NumberFormatException and the activity fails to start.
            screenTag = Integer.parseInt(getIntent().getStringExtra("Android"));
            if (screenTag == 1) {
                try {
                    // Testimonials come from JSON previously saved under the "REVIEW" key rather
                    // than from the network; a missing key in any entry aborts the loop, keeping
                    // only the entries parsed before it.
                    JSONArray jsonMainArr = new JSONArray(UserDetails.getReviewData(this, "REVIEW"));
                    for (int i = 0; i < jsonMainArr.length(); i++) {
                        testimonialPro dataadapter = new testimonialPro();
                        JSONObject jsonobject = jsonMainArr.getJSONObject(i);
                        dataadapter.setProductimage(jsonobject.getString("image"));
                        dataadapter.setProductper(jsonobject.getString("authorName"));
                        dataadapter.setProductname(jsonobject.getString("jobTitle"));
                        dataadapter.setProductcom(jsonobject.getString("description"));
                        dataadapter.setProductrat(jsonobject.getString("rating"));
                        testimonialProList.add(dataadapter);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                // The third argument 1 is passed to the adapter unchanged; the list is displayed
                // even if parsing stopped partway.
                whatPeopleSayAdapter = new WhatPeopleSayAdapter(this, testimonialProList, 1);
                submaincourcecatrec.setAdapter(whatPeopleSayAdapter);
            } else if (screenTag == 2) {
                tvheading.setText(getResources().getString(R.string.you_might_like_these));
                // Tags 2 and 3 both expect a "BUNDLE" extra containing a Serializable list under
                // "ARRAYLIST"; the cast is unchecked, so a list of another element type fails only
                // when the adapter reads an item.
                Bundle args = getIntent().getBundleExtra("BUNDLE");
                videoCatgoryCarPros = (List<VideoCatgoryCarPro>) args.getSerializable("ARRAYLIST");
                // These ids are kept so that youMightLikeThisService can later query related
                // courses for the same course and category.
                CouresId = getIntent().getStringExtra("CouresId");
                categoryId = getIntent().getStringExtra("categoryId");
                // The activity is passed as the third argument as well, which lets the adapter
                // call back into it, for example to youMightLikeThisService.
                youMightLikeTheseAdapter = new YouMightLikeTheseAdapterCourseReview(this, videoCatgoryCarPros, this);
                submaincourcecatrec.setAdapter(youMightLikeTheseAdapter);
            } else if (screenTag == 3) {
                Bundle args = getIntent().getBundleExtra("BUNDLE");
                SubCourseMainCarProDataAdapterClassList = (List<SubCourseMainCarPro>) args.getSerializable("ARRAYLIST");
                subCourseMainListAdapter = new SubCourseMainListAdapter(this, SubCourseMainCarProDataAdapterClassList);
                submaincourcecatrec.setAdapter(subCourseMainListAdapter);
            }
        } else {
            // Without a mode, as from CourseReviewFragment, the course's comments are loaded.
            CouresId = getIntent().getStringExtra("CouresId");
            checkconntion();
        }
    }

    /**
     * When there is no connection, a non-cancelable dialog is shown whose OK button calls this
     * method again, so the user stays in the loop until the device is online and the comment
     * request is sent.
     */
    public void checkconntion() {
        cd = new ConnectionDetector(CourseReviewListActivity.this);
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            getCouseDetails();
        } else {
            showRetryDialog();
        }
    }

    private void showRetryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CourseReviewListActivity.this);
        builder.setMessage("" + "Network Error \n\n" + "A network error occurred while\n" + "communicating with the server.\n" + "Please check your internet connection!").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                checkconntion();
            }
        });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    private void getCouseDetails() {
        // The dialog cannot be dismissed by the user; both the success and error listeners dismiss
        // it, so every request path must reach one of them.
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.getCache().clear();
        // With an empty CouresId the request still goes out as "courseId=" with no value.
        String url = WebUrls.Baseurl + "webservicecourse/getCourseComments?courseId=" + CouresId;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                queue.stop();
                mProgressDialog.dismiss();
                // The list is emptied before parsing, so a reload replaces the comments instead of
                // appending to the old ones.
                if (SubCourseMainCarProDataAdapterClassList.size() > 0) {
                    SubCourseMainCarProDataAdapterClassList.clear();
                } else {
                    if (SubCourseMainCarProDataAdapterClassList != null) {
                        SubCourseMainCarProDataAdapterClassList.clear();
                    }
                }
                try {
                    JSONArray subcoursearray = response.getJSONArray("comments");
                    // The first array element carries the "result" status; if it is not "success"
                    // nothing is added and the emptied list stays on screen with its old adapter.
                    // An empty "comments" array throws JSONException here and is only logged.
                    JSONObject subcoursecategoryobject = subcoursearray.getJSONObject(0);
                    if (subcoursecategoryobject.getString("result").equalsIgnoreCase("success")) {
                        // The loop starts at 0, so the status element is also read as a comment
                        // and must contain the username, userimage, rating and review fields.
                        for (int i = 0; i < subcoursearray.length(); i++) {
                            SubCourseMainCarPro subcoursedataadapter = new SubCourseMainCarPro();
                            JSONObject catogoryobjectJSONObject = subcoursearray.getJSONObject(i);
                            subcoursedataadapter.setProductname(catogoryobjectJSONObject.getString("username"));
                            subcoursedataadapter.setProductimage(catogoryobjectJSONObject.getString("userimage"));
                            subcoursedataadapter.setProductrat(catogoryobjectJSONObject.getString("rating"));
                            subcoursedataadapter.setProductcom(catogoryobjectJSONObject.getString("review"));
                            SubCourseMainCarProDataAdapterClassList.add(subcoursedataadapter);
                        }
                        // A new adapter is built over the refilled list instead of notifying the
                        // current one.
                        subCourseMainListAdapter = new SubCourseMainListAdapter(CourseReviewListActivity.this, SubCourseMainCarProDataAdapterClassList);
                        submaincourcecatrec.setAdapter(subCourseMainListAdapter);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                mProgressDialog.dismiss();
                // Connection-type failures show the network dialog, whose OK reopens the
                // connectivity check; server and parse errors only close the progress dialog and
                // leave the list unchanged.
                if (error instanceof NetworkError) {
                    showRetryDialog();
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                    showRetryDialog();
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                    showRetryDialog();
                } else if (error instanceof TimeoutError) {
                    showRetryDialog();
                }
            }
        });
        queue.getCache().clear();
        queue.add(jsonObjectRequest);
    }

    /**
     * Adds padding around RecyclerView items so that every gap, including the outer edges, equals
     * the same spacing: each item takes the leading and cross-axis edges, and only the last item
     * (or last column or row in a grid) takes the trailing edge.
     */
    public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {
        public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
        public static final int VERTICAL = LinearLayout.VERTICAL;
        /**
         * GRID is 2 so that it differs from LinearLayout's HORIZONTAL (0) and VERTICAL (1); -1 is
         * used separately to mean "detect from the layout manager".
         */
        public static final int GRID = 2;
        private final int spacing;
        private int displayMode;

        public EqualSpacingItemDecoration(int spacing) {
            this(spacing, -1);
        }

        public EqualSpacingItemDecoration(int spacing, int displayMode) {
            this.spacing = spacing;
            this.displayMode = displayMode;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The adapter position and the state's item count decide which item is last and
            // therefore receives trailing spacing.
            int position = parent.getChildViewHolder(view).getAdapterPosition();
            int itemCount = state.getItemCount();
            setSpacingForDirection(outRect, parent.getLayoutManager(), position, itemCount);
        }

        private void setSpacingForDirection(Rect outRect, RecyclerView.LayoutManager layoutManager, int position, int itemCount) {
            // Detection happens once, on the first offset request, and the result is stored in
            // displayMode for every later item.
            if (displayMode == -1) {
                displayMode = resolveDisplayMode(layoutManager);
            }
            switch (displayMode) {
                case HORIZONTAL:
                    outRect.left = spacing;
                    // Example with 3 items and spacing 20: positions 0 and 1 get right 0, position
                    // 2 gets right 20, so each gap between items comes only from the next item's
                    // left offset.
                    outRect.right = position == itemCount - 1 ? spacing : 0;
                    outRect.top = spacing;
                    outRect.bottom = spacing;
                    break;
                case VERTICAL:
                    outRect.left = spacing;
                    outRect.right = spacing;
                    outRect.top = spacing;
                    outRect.bottom = position == itemCount - 1 ? spacing : 0;
                    break;
                case GRID:
                    // Grid spacing is applied only with a GridLayoutManager; with any other
                    // manager the rectangle is left unchanged and the item gets no extra spacing.
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                        int cols = gridLayoutManager.getSpanCount();
                        // Rounded up, for example 6 items in 3 columns gives 2 rows;
                        // position 4 is in column 1 and row 1, so it gets no right spacing but
                        // does get bottom spacing as part of the last row.
                        int rows = (itemCount + cols - 1) / cols;
                        outRect.left = spacing;
                        outRect.right = position % cols == cols - 1 ? spacing : 0;
                        outRect.top = spacing;
                        outRect.bottom = position / cols == rows - 1 ? spacing : 0;
                    }
                    break;
            }
        }

        private int resolveDisplayMode(RecyclerView.LayoutManager layoutManager) {
            // GridLayoutManager is a subclass of LinearLayoutManager, so it is checked before the
            // scroll direction; any vertical-scrolling manager falls through to VERTICAL.
            if (layoutManager instanceof GridLayoutManager) return GRID;
            if (layoutManager.canScrollHorizontally()) return HORIZONTAL;
            return VERTICAL;
        }
    }

    public void youMightLikeThisService() {
        Log.e("TAG", "youMightLikeThisService: " + CouresId + "   categoryId" + categoryId);
        // The user id comes from the stored UserDetails; the request is a GET, and the empty
        // JSONObject passed below is the helper's body argument.
        String url = WebUrls.Baseurl + "webservicecourse/getCourseLike?" + "courseId=" + CouresId + "&categoryId=" + categoryId + "&userId=" + userDetails.getid();
        NetworkApiCall helper = new NetworkApiCall(this, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String res) {
                // The raw response string is handed over as is; parsing and any failure are
                // handled in youMightLikeThis.
                youMightLikeThis(res);
            }
        });
        helper.callGetUrl(url);
    }

    private void youMightLikeThis(String res) {
        try {
            JSONObject job = new JSONObject(res);
            JSONArray jsonMainArr = job.getJSONArray("mightLike");
            // A fresh list replaces the one received from the intent, so the adapter built from
            // the bundle keeps its own list until it is replaced below.
            videoCatgoryCarPros = new ArrayList<>();
            // An empty "mightLike" array leaves the current adapter, and the items it already
            // shows, in place.
            if (jsonMainArr.length() > 0) {
                for (int i = 0; i < jsonMainArr.length(); i++) {
                    VideoCatgoryCarPro dataadapter = new VideoCatgoryCarPro();
                    JSONObject jsonobject = jsonMainArr.getJSONObject(i);
                    dataadapter.setProductid(jsonobject.getString("course_id"));
                    // The server fields are mapped onto generic product setters: category_id goes
                    // into the "com" field, avgrating into "per" and coursetype into "time", which
                    // is how YouMightLikeTheseAdapterCourseReview receives them.
                    dataadapter.setProductcom(jsonobject.getString("category_id"));
                    dataadapter.setProductname(jsonobject.getString("title"));
                    dataadapter.setProductimage(jsonobject.getString("image"));
                    dataadapter.setProductprice(jsonobject.getString("price"));
                    dataadapter.setProductper(jsonobject.getString("avgrating"));
                    dataadapter.setProducttime(jsonobject.getString("coursetype"));
                    dataadapter.setBookmarkstatus(jsonobject.getString("bookmarkstatus"));
                    videoCatgoryCarPros.add(dataadapter);
                }
                youMightLikeTheseAdapter = new YouMightLikeTheseAdapterCourseReview(this, videoCatgoryCarPros, this);
                submaincourcecatrec.setAdapter(youMightLikeTheseAdapter);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("TAG", "youMightLikeThis: " + ex);
        }
    }
}
