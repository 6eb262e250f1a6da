/*
 * Shows a course's rating summary and its latest reviews, and lets a signed-in user post a new
 * rating with optional text. onCreateView binds the views and starts getCouseDetails, whose GET
 * response fills the average, the review count, the five per-star counts and bars, and a vertical
 * list built from the nested row, adapter and holder classes. Ratingdialog collects a star value
 * and feedback into the srtingno and srtingtxt fields, and SendReview sends them. When the server
 * answers "success", SendReview calls getCouseDetails again so the summary and list reflect the
 * new review. The spacing decoration adds gaps around every row.
 */
package com.galnoro.views.activity.courses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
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
import com.bumptech.glide.Glide;
import com.galnoro.R;
import com.galnoro.models.UserDetails;
import com.galnoro.services.service.WebUrls;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that owns all the view references used by the network callbacks, so those callbacks
 * update whatever views the latest onCreateView bound.
 */
public class CourseReviewFragment extends Fragment {
    TextView txtnorat, nofouserrat, txtp1, txtp2, txtp3, txtp4, txtp5, ratthicousr;
    EditText feedbacktext;
    RatingBar ratingBar;
    ProgressBar progressBar1, progressBar2, progressBar3, progressBar4, progressBar5;
    Activity activity;

    SubCourseMainListAdapter SubCourseMainrecyclerViewadapter;
    List<SubCourseMainCarPro> SubCourseMainCarProDataAdapterClassList;
    private RecyclerView submaincourcecatrec;

    /**
     * Keeps the host activity so the error listeners have a context for their toasts.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Created by getUserId during onCreateView; the submit button in the rating dialog reads its
     * status and id.
     */
    UserDetails userDetails;

    /**
     * Course key, appended to both request URLs and passed as the "CouresId" extra to
     * CourseReviewListActivity.
     */
    String CouresId;

    LinearLayout viewallnews;
    /**
     * Compared case-insensitively with "yes" to decide whether the rate button is shown, so "YES"
     * also shows it and any other value hides it.
     */
    String rataddis;

    /**
     * Takes the course key and the show-rate flag directly, and stores them in fields that
     * onCreateView and the requests read, and in the fragment arguments, which onCreateView reads
     * back so a fragment the system recreates through the no-argument constructor has them too.
     */
    public CourseReviewFragment(String CouresId, String rataddis) {
        this.CouresId = CouresId;
        this.rataddis = rataddis;
        Bundle args = new Bundle();
        args.putString("CouresId", CouresId);
        args.putString("rataddis", rataddis);
        setArguments(args);
    }

    public CourseReviewFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CouresId = getArguments().getString("CouresId");
        rataddis = getArguments().getString("rataddis");
        View view = inflater.inflate(R.layout.fragment_course_rivew, container, false);
        txtnorat = view.findViewById(R.id.txtnorat);
        nofouserrat = view.findViewById(R.id.nofouserrat);
        txtp1 = view.findViewById(R.id.txtp1);
        txtp2 = view.findViewById(R.id.txtp2);
        txtp3 = view.findViewById(R.id.txtp3);
        txtp4 = view.findViewById(R.id.txtp4);
        txtp5 = view.findViewById(R.id.txtp5);
        progressBar1 = view.findViewById(R.id.progressBar1);
        progressBar2 = view.findViewById(R.id.progressBar2);
        progressBar3 = view.findViewById(R.id.progressBar3);
        progressBar4 = view.findViewById(R.id.progressBar4);
        progressBar5 = view.findViewById(R.id.progressBar5);

        // A fresh empty list on every onCreateView; the details response fills it before any
        // adapter is attached.
        SubCourseMainCarProDataAdapterClassList = new ArrayList<>();
        submaincourcecatrec = view.findViewById(R.id.submaincourcecatrec);
        submaincourcecatrec.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Spacing of 20 with the VERTICAL mode fixed, so the decoration never has to work out the
        // mode from the layout manager.
        submaincourcecatrec.addItemDecoration(new EqualSpacingItemDecoration(20, EqualSpacingItemDecoration.VERTICAL));
        submaincourcecatrec.setLayoutManager(mLayoutManager);

        ratthicousr = view.findViewById(R.id.ratthicousr);

        // Only a "yes" flag makes the rate button visible; the dialog can be opened only from that
        // button.
        if (rataddis.equalsIgnoreCase("yes")) {
            ratthicousr.setVisibility(View.VISIBLE);
        } else {
            ratthicousr.setVisibility(View.GONE);
        }

        getUserId();
        // The response listener uses viewallnews, which is assigned further down. This works
        // because Volley delivers responses on the main thread, and that delivery can only happen
        // after onCreateView has returned.
        getCouseDetails();


        ratthicousr.setOnClickListener(view1 -> {
            Ratingdialog();


        });
        viewallnews = view.findViewById(R.id.viewallnews);
        // Opens the full review list for the same course key.
        viewallnews.setOnClickListener(view12 -> {
            Intent i = new Intent(getActivity(), CourseReviewListActivity.class);
            i.putExtra("CouresId", CouresId);
            startActivity(i);

        });
        return view;
    }

    /**
     * Builds a UserDetails from the current activity. It must run before the rating dialog's
     * submit handler, which reads userDetails.
     */
    public void getUserId() {
        userDetails = new UserDetails(getActivity());
    }

    /**
     * Requests the course details by course key and copies the first "coursedata" entry into the
     * summary views and the review list.
     */
    private void getCouseDetails() {
        RequestQueue queue1 = Volley.newRequestQueue(getActivity());
        queue1.getCache().clear();
        String url = WebUrls.Baseurl + "webservicecourse/coursedetails?courseId=" + CouresId;

        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        queue1.stop();
                        // Both branches clear the list, so rows from an earlier load, such as
                        // before a new review was posted, never pile up.
                        if (SubCourseMainCarProDataAdapterClassList.size() > 0) {
                            SubCourseMainCarProDataAdapterClassList.clear();
                        } else if (SubCourseMainCarProDataAdapterClassList != null) {
                            SubCourseMainCarProDataAdapterClassList.clear();
                        }
                        try {
                            // Every field is read from element 0. An empty "coursedata" array
                            // makes getJSONObject(0) throw JSONException, which the catch below
                            // only prints, leaving the views as they were.
                            JSONArray mainarry = response.getJSONArray("coursedata");

                            txtnorat.setText(mainarry.getJSONObject(0).getString("avgrating"));
                            nofouserrat.setText("(" + mainarry.getJSONObject(0).getString("avgratingUsers") + " Reviews)");

                            // The per-star values arrive as strings under keys with a space, such
                            // as "rating 1". They are shown as text as they come.
                            txtp1.setText(mainarry.getJSONObject(0).getString("rating 1"));
                            txtp2.setText(mainarry.getJSONObject(0).getString("rating 2"));
                            txtp3.setText(mainarry.getJSONObject(0).getString("rating 3"));
                            txtp4.setText(mainarry.getJSONObject(0).getString("rating 4"));
                            txtp5.setText(mainarry.getJSONObject(0).getString("rating 5"));

                            // The same strings are parsed as integers for the bars. For example,
                            // "rating 4" = "12" sets progressBar4 to 12, measured against the
                            // bar's max from the layout.
                            progressBar1.setProgress(Integer.parseInt(mainarry.getJSONObject(0).getString("rating 1")));
                            progressBar2.setProgress(Integer.parseInt(mainarry.getJSONObject(0).getString("rating 2")));
                            progressBar3.setProgress(Integer.parseInt(mainarry.getJSONObject(0).getString("rating 3")));
                            progressBar4.setProgress(Integer.parseInt(mainarry.getJSONObject(0).getString("rating 4")));
                            progressBar5.setProgress(Integer.parseInt(mainarry.getJSONObject(0).getString("rating 5")));


                            // Each object in "Comments" becomes one row object with name, image,
                            // rating and review; the other fields of the row class stay null.
                            JSONArray rivew = mainarry.getJSONObject(0).getJSONArray("Comments");
                            if (rivew.length() > 0) {

                                for (int i = 0; i < rivew.length(); i++) {
                                    SubCourseMainCarPro subCourseMainCarPro = new SubCourseMainCarPro();
                                    JSONObject jsonObject = rivew.getJSONObject(i);
                                    subCourseMainCarPro.setProductname(jsonObject.getString("username"));
                                    subCourseMainCarPro.setProductimage(jsonObject.getString("userimage"));
                                    subCourseMainCarPro.setProductrat(jsonObject.getString("rating"));
                                    subCourseMainCarPro.setProductcom(jsonObject.getString("review"));
                                    SubCourseMainCarProDataAdapterClassList.add(subCourseMainCarPro);
                                }
                                // A new adapter is attached each time the response arrives, rather
                                // than notifying the existing one of changes.
                                SubCourseMainrecyclerViewadapter = new SubCourseMainListAdapter(getActivity(), SubCourseMainCarProDataAdapterClassList);
                                submaincourcecatrec.setAdapter(SubCourseMainrecyclerViewadapter);

                                // The "view all" link shows only when at least one comment came
                                // back and hides when the array is empty.
                                viewallnews.setVisibility(View.VISIBLE);

                            } else {
                                viewallnews.setVisibility(View.GONE);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue1.stop();
                // Maps Volley error types to toast messages, using the attached activity as the
                // context. An error of any type not listed here shows nothing.
                if (error instanceof NetworkError) {
                    Toast.makeText(activity,
                            "Please check your internet connection!", Toast.LENGTH_LONG)
                            .show();
                }else if (error instanceof ServerError) {
                    Toast.makeText(activity,
                            "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG)
                            .show();
                }else if (error instanceof AuthFailureError) {
                    Toast.makeText(activity,
                            "Please check your internet connection!", Toast.LENGTH_LONG)
                            .show();
                }else if (error instanceof ParseError) {
                    Toast.makeText(activity,
                            "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG)
                            .show();
                }else if (error instanceof NoConnectionError) {
                    Toast.makeText(activity,
                            "Please check your internet connection!", Toast.LENGTH_LONG)
                            .show();
                }else if (error instanceof TimeoutError) {
                    Toast.makeText(activity,
                            "Please check your internet connection!", Toast.LENGTH_LONG)
                            .show();
                }
            }
        });
        // The request is queued on queue1, which the listeners stop.
        queue1.getCache().clear();
        queue1.add(getRequest);

    }


    TextView apply, cancle;
    AlertDialog alertDialogAndroid;

    /**
     * Dialog state: srtingno holds the chosen star count as a string, and srtingtxt holds the
     * feedback text that SendReview reads when it builds its URL.
     */
    String srtingno, srtingtxt;

    /**
     * Opens the rating dialog. Both fields are reset first, so a value from an earlier dialog is
     * never submitted.
     */
    public void Ratingdialog() {
        srtingno = "0";
        srtingtxt = "";
        LayoutInflater factory1 = LayoutInflater.from(getActivity());
        final View convertView = factory1.inflate(R.layout.ratingdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        alertDialogBuilder.setView(convertView);

        alertDialogAndroid = alertDialogBuilder.create();
        // A color value of 0 is fully transparent, so only the inflated layout's own background is
        // drawn.
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        alertDialogAndroid.show();
        cancle = convertView.findViewById(R.id.cancel);
        apply = convertView.findViewById(R.id.submit);

        feedbacktext = convertView.findViewById(R.id.feedbacktext);
        ratingBar = convertView.findViewById(R.id.ratingBarnew);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override

            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Rounds the bar's float to a whole number. For example, 3.5 becomes "4" and 0.4
                // becomes "0", which the submit check then rejects.
                srtingno = String.valueOf(Math.round(Float.parseFloat(String.valueOf(rating))));
            }
        });
        cancle.setOnClickListener(view -> {
            alertDialogAndroid.dismiss();
        });
        // Copies the feedback text, possibly empty, then checks the star value before sending.
        apply.setOnClickListener(view -> {

            if (!TextUtils.isEmpty(feedbacktext.getText().toString())) {
                srtingtxt = feedbacktext.getText().toString();
            } else {
                srtingtxt = "";
            }

            // Either check catches a missing rating; with the reset to "0" on open, the second
            // check is the one that catches it when no star was chosen.
            if (TextUtils.isEmpty(srtingno)) {
                Toast.makeText(getActivity(), "Please select rate", Toast.LENGTH_LONG).show();

            } else if (srtingno.equalsIgnoreCase("0")) {
                Toast.makeText(getActivity(), "Please select rate", Toast.LENGTH_LONG).show();

            } else {

                // Sends only when GetStatus() returns 1. For any other status the click does
                // nothing and the dialog stays open.
                if (userDetails.GetStatus() == 1) {
                    SendReview(srtingno, userDetails.getid());
                }

            }
        });


    }

    /**
     * Posts the review as a GET request: the rate and UHID come from the parameters, while the
     * review text comes from the srtingtxt field set by the dialog.
     */
    public void SendReview(String rate, String uhid) {
        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        // A progress dialog that cannot be cancelled blocks input until one of the two listeners
        // dismisses it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        RequestQueue queue1 = Volley.newRequestQueue(getActivity());
        queue1.getCache().clear();
        // Only the review text is URL-encoded. For example, "Good course" is sent as
        // "Good+course", while the id, course key and rate go in as they are.
        String url = WebUrls.Baseurl + "Webservicestudentdashboard/addreview?UHID=" + uhid + "&courseId=" + CouresId + "&review=" + URLEncoder.encode(srtingtxt) + "&rating=" + rate;
        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        queue1.stop();
                        // The progress dialog is dismissed first, so it closes even if parsing
                        // below fails.
                        mProgressDialog.dismiss();
                        try {
                            JSONArray courseAns = null;
                            courseAns = response.getJSONArray("courseAns");
                            String ansreq = null;
                            ansreq = courseAns.getJSONObject(0).getString("result");
                            // Success closes the rating dialog and reloads the details so the
                            // averages and list include the new review. Any other result also
                            // closes the dialog but shows nothing. If parsing throws, the rating
                            // dialog stays open.
                            if (ansreq.equalsIgnoreCase("success")) {
                                alertDialogAndroid.dismiss();
                                getCouseDetails();


                            } else {
                                alertDialogAndroid.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue1.stop();
                // Same error-to-toast mapping as the details request, after the progress dialog is
                // cleared.
                mProgressDialog.dismiss();
                if (error instanceof NetworkError) {
                    Toast.makeText(activity,
                            "Please check your internet connection!", Toast.LENGTH_LONG)
                            .show();
                }else if (error instanceof ServerError) {
                    Toast.makeText(activity,
                            "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG)
                            .show();
                }else if (error instanceof AuthFailureError) {
                    Toast.makeText(activity,
                            "Please check your internet connection!", Toast.LENGTH_LONG)
                            .show();
                }else if (error instanceof ParseError) {
                    Toast.makeText(activity,
                            "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG)
                            .show();
                }else if (error instanceof NoConnectionError) {
                    Toast.makeText(activity,
                            "Please check your internet connection!", Toast.LENGTH_LONG)
                            .show();
                }else if (error instanceof TimeoutError) {
                    Toast.makeText(activity,
                            "Please check your internet connection!", Toast.LENGTH_LONG)
                            .show();
                }
            }
        });
        queue1.getCache().clear();
        queue1.add(getRequest);

    }


    /**
     * Row data for one review. getCouseDetails sets only name, image, rating and review text; the
     * other getters return null unless something else sets them.
     */
    public class SubCourseMainCarPro {
        String productid, productimage, productname, productrat, productnorat, productprice, productcom, productper;

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductimage(String productimage) {
            this.productimage = productimage;
        }

        public String getProductimage() {
            return productimage;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductrat(String productrat) {
            this.productrat = productrat;
        }

        public String getProductrat() {
            return productrat;
        }

        public void setProductnorat(String productnorat) {
            this.productnorat = productnorat;
        }

        public String getProductnorat() {
            return productnorat;
        }

        public void setProductprice(String productprice) {
            this.productprice = productprice;
        }

        public String getProductprice() {
            return productprice;
        }

        public void setProductcom(String productcom) {
            this.productcom = productcom;
        }

        public String getProductcom() {
            return productcom;
        }

        /**
         * Writes productper, even though the parameter is named productcom.
         */
        public void setProductper(String productcom) {
            this.productper = productcom;
        }

        public String getProductper() {
            return productper;
        }

    }

    /**
     * Adapter over the shared review list; it holds the list object it was given, so getItemCount
     * follows that list's size at each call.
     */
    public class SubCourseMainListAdapter extends RecyclerView.Adapter<SubCourseMainViewHolder> {
        private Context context;
        private List<SubCourseMainCarPro> SubCourseMainCarPro;

        public SubCourseMainListAdapter(Context context, List<SubCourseMainCarPro> rates) {
            this.context = context;
            this.SubCourseMainCarPro = rates;
        }

        @Override
        public SubCourseMainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.courserivewitem, parent, false);
            return new SubCourseMainViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SubCourseMainViewHolder holder, int position) {
            SubCourseMainCarPro SubCourseMainCarPro = this.SubCourseMainCarPro.get(position);
            Glide.with(context).load(SubCourseMainCarPro.getProductimage()).into(holder.imageViewuser);
            holder.txtusername.setText(SubCourseMainCarPro.getProductname());
            holder.rbPeople.setRating(Float.parseFloat(SubCourseMainCarPro.getProductrat()));
            holder.txtdis.setText(SubCourseMainCarPro.getProductcom());
        }

        /**
         * Looks up a resource id by name, type and package through getIdentifier, which returns 0
         * when nothing matches. Any exception is rethrown as a RuntimeException.
         */
        public int getResourceId(Context pContext, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return pContext.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }


        @Override
        public int getItemCount() {
            return SubCourseMainCarPro.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

    }


    /**
     * Holds the four row views found by id in courserivewitem: image, name, rating and review.
     */
    public class SubCourseMainViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewuser;
        TextView txtusername, txtdis;
        RatingBar rbPeople;

        public SubCourseMainViewHolder(View itemView) {
            super(itemView);
            this.imageViewuser = itemView.findViewById(R.id.imageViewuser);
            this.txtusername = itemView.findViewById(R.id.txtusername);
            this.txtdis = itemView.findViewById(R.id.txtdis);
            this.rbPeople = itemView.findViewById(R.id.rbPeople);


        }
    }


    /**
     * Adds equal gaps around list items: each item gets a leading and side gap, and only the last
     * one gets the trailing gap, so neighbours never get a doubled gap.
     */
    public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Mode constants. -1 means the mode is not chosen yet and is worked out on first use.
         */
        public static final int VERTICAL = 1;
        public static final int HORIZONTAL = 0;
        public static final int GRID = 2;
        private int displayMode;
        private final int spacing;

        public EqualSpacingItemDecoration(int spacing) {
            this(spacing, -1);
        }

        /**
         * displayMode stays mutable, so a -1 value can be replaced with the resolved mode.
         */
        public EqualSpacingItemDecoration(int spacing, int displayMode) {
            this.spacing = spacing;
            this.displayMode = displayMode;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Takes the adapter position and the total count from the current layout state,
            // because the last-item test depends on both.
            int position = parent.getChildViewHolder(view).getAdapterPosition();
            int itemCount = state.getItemCount();

            setSpacingForDirection(outRect, parent.getLayoutManager(), position, itemCount);
        }

        private void setSpacingForDirection(Rect outRect,
                                            RecyclerView.LayoutManager layoutManager,
                                            int position,
                                            int itemCount) {

            // Resolve display mode automatically
            if (displayMode == -1) {
                // Resolved once and then cached, so the layout manager seen on the first call
                // fixes the mode for all later calls.
                displayMode = resolveDisplayMode(layoutManager);
            }

            switch (displayMode) {
                case HORIZONTAL:
                    outRect.left = spacing;
                    outRect.right = position == itemCount - 1 ? spacing : 0;
                    outRect.top = spacing;
                    outRect.bottom = spacing;
                    break;
                // With spacing 20 and 3 rows, each row gets 20 at left, right and top, and only
                // row 2 gets a bottom of 20. The gap between rows is therefore 20, not 40.
                case VERTICAL:
                    outRect.left = spacing;
                    outRect.right = spacing;
                    outRect.top = spacing;
                    outRect.bottom = position == itemCount - 1 ? spacing : 0;
                    break;
                // A GRID mode with a layout manager that is not a GridLayoutManager leaves outRect
                // unchanged.
                case GRID:
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

                        int cols = gridLayoutManager.getSpanCount();
                        // For example, with 3 columns and 6 items, rows = 2. Positions 2 and 5
                        // (position % 3 == 2) get a right gap, and positions 3 to 5 (position / 3
                        // == 1) get a bottom gap.
                        int rows = (itemCount + cols - 1) / cols;

                        outRect.left = spacing;
                        outRect.right = position % cols == cols - 1 ? spacing : 0;
                        outRect.top = spacing;
                        outRect.bottom = position / cols == rows - 1 ? spacing : 0;
                    }
                    break;
            }
        }

        /**
         * A GridLayoutManager is checked first because it is also a LinearLayoutManager and could
         * scroll either way; any other manager that scrolls horizontally is treated as HORIZONTAL,
         * and the rest as VERTICAL.
         */
        private int resolveDisplayMode(RecyclerView.LayoutManager layoutManager) {
            if (layoutManager instanceof GridLayoutManager) return GRID;
            if (layoutManager.canScrollHorizontally()) return HORIZONTAL;
            return VERTICAL;
        }
    }
}
