/*
 * Shows the courses of one category, passed in as the "CatID" intent extra, in a vertical list
 * whose rows open course details when tapped. On create, a connectivity check either starts a
 * network load or shows a retry dialog. The load fills one shared list that is handed to the
 * adapter, so the sort methods reorder that same list in place and then notify the adapter. A side
 * drawer holds five mutually exclusive sort options, applied only when the apply button is
 * pressed. Two item-decoration classes compute per-item spacing for the list.
 */
package com.galnoro.views.activity.main;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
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
import com.galnoro.services.service.WebUrls;
import com.galnoro.services.utility.ConnectionDetector;
import com.galnoro.views.activity.courses.CourseDetailsActivity;
import com.galnoro.views.activity.students.StudentDashBoardActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that owns the course list, its adapter, the drawer-based sort panel and the network
 * load; the nested classes are the row holder, the adapter, the row model and two spacing
 * decorations.
 */
public class CatWiseCourseActivity extends AppCompatActivity {

    private LinearLayout filtlay, lay;
    private DrawerLayout mDrawerLayout;
    private FrameLayout crsfram;
    private ConnectionDetector cd;
    /**
     * Result of the last connectivity check; it decides between loading and showing the retry
     * dialog.
     */
    private Boolean isInternetPresent = false;
    private RecyclerView submaincourcecatrec;
    /**
     * The single list shared by the loader, the adapter and the sorters; the adapter keeps this
     * same reference, so in-place sorts show up after notifyDataSetChanged.
     */
    private List<SubCourseMainCarPro> SubCourseMainCarProDataAdapterClassList;
    /**
     * Stays null until the first successful load creates it; the sort methods need it to notify
     * the list.
     */
    private SubCourseMainListAdapter SubCourseMainrecyclerViewadapter;
    /**
     * Category id read from the intent; it is appended to the request URL, so a missing extra
     * yields the text "null" in the query.
     */
    private String CatID;
    /**
     * Current sort choice as a string code "1" to "5", changed by the radio buttons and read only
     * when apply is pressed; "1" means reload in server order.
     */
    private String slectsort = "1";
    private RadioButton rd1, rd2, rd3, rd4, rd5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catwise_cours);

        filtlay = findViewById(R.id.filtlay);
        lay = findViewById(R.id.lay);

        mDrawerLayout = findViewById(R.id.drawer_layout);

        // Tapping the filter bar toggles the drawer panel lay open or shut.
        filtlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawerLayout.isDrawerOpen(lay)) {
                    mDrawerLayout.closeDrawer(lay);
                } else {
                    mDrawerLayout.openDrawer(lay);
                }
            }
        });

        crsfram = findViewById(R.id.crsfram);

        // This frame in the activity's own layout opens course details with no course id extra,
        // unlike the per-row frames bound in the adapter.
        crsfram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CatWiseCourseActivity.this, CourseDetailsActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout backlay = findViewById(R.id.backlay);
        backlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The category id must be read before setUpRecyclerView, because that call goes on to
        // start the load, which builds its URL from CatID.
        CatID = getIntent().getStringExtra("CatID");
        setUpRecyclerView();

        LinearLayout serlay = findViewById(R.id.serchlay);
        serlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), StudentDashBoardActivity.class);
                intent.putExtra("TAB", R.id.searchLL);
                startActivity(intent);
            }
        });

        rd1 = findViewById(R.id.rd1);
        rd2 = findViewById(R.id.rd2);
        rd3 = findViewById(R.id.rd3);
        rd4 = findViewById(R.id.rd4);
        rd5 = findViewById(R.id.rd5);

        // Option one starts checked to match the initial value of slectsort.
        rd1.setChecked(true);

        // Each radio click handler checks its own button and unchecks the other four by hand,
        // which keeps exactly one option selected; it only records the choice in slectsort.
        rd1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rd1.setChecked(true);
                rd2.setChecked(false);
                rd3.setChecked(false);
                rd4.setChecked(false);
                rd5.setChecked(false);

                slectsort = "1";
            }
        });

        rd2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rd1.setChecked(false);
                rd2.setChecked(true);
                rd3.setChecked(false);
                rd4.setChecked(false);
                rd5.setChecked(false);

                slectsort = "2";
            }
        });

        rd3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rd1.setChecked(false);
                rd2.setChecked(false);
                rd3.setChecked(true);
                rd4.setChecked(false);
                rd5.setChecked(false);

                slectsort = "3";
            }
        });

        rd4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rd1.setChecked(false);
                rd2.setChecked(false);
                rd3.setChecked(false);
                rd4.setChecked(true);
                rd5.setChecked(false);

                slectsort = "4";
            }
        });

        rd5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rd1.setChecked(false);
                rd2.setChecked(false);
                rd3.setChecked(false);
                rd4.setChecked(false);
                rd5.setChecked(true);
                slectsort = "5";
            }
        });

        TextView applyfiltr = findViewById(R.id.applyfilter);
        // Apply runs the sort matching slectsort, then toggles the drawer; since the drawer is
        // normally open when apply is tapped, this closes it.
        applyfiltr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Code "1" refetches from the server rather than sorting locally, restoring the
                // server's order; the other codes sort the already loaded list.
                if (slectsort.equalsIgnoreCase("1")) {
                    getCouseList();
                } else if (slectsort.equalsIgnoreCase("2")) {
                    LtoHsortData();
                } else if (slectsort.equalsIgnoreCase("3")) {
                    HtoLsortData();
                } else if (slectsort.equalsIgnoreCase("4")) {
                    AzsortData();
                } else if (slectsort.equalsIgnoreCase("5")) {
                    ZasortData();
                }

                if (mDrawerLayout.isDrawerOpen(lay)) {
                    mDrawerLayout.closeDrawer(lay);
                } else {
                    mDrawerLayout.openDrawer(lay);
                }


            }
        });

    }


    /**
     * Creates the empty shared list, sets up a vertical list with 20 units of equal spacing, then
     * runs the connectivity check that triggers the first load.
     */
    private void setUpRecyclerView() {

        SubCourseMainCarProDataAdapterClassList = new ArrayList<>();
        submaincourcecatrec = findViewById(R.id.submaincourcecatrec);
        // Fixed size tells RecyclerView that content changes do not alter the list's own size, so
        // it can skip re-measuring itself.
        submaincourcecatrec.setHasFixedSize(true);

        LinearLayoutManager HorizontalLayout = new LinearLayoutManager(
                CatWiseCourseActivity.this,
                LinearLayoutManager.VERTICAL,
                false);

        submaincourcecatrec.addItemDecoration(new EqualSpacingItemDecoration(20,
                EqualSpacingItemDecoration.VERTICAL));

        submaincourcecatrec.setLayoutManager(HorizontalLayout);
        checkconntion();
    }


    /**
     * Loads the courses when a connection is reported; otherwise shows a non-cancelable dialog
     * whose only button re-runs this method, so the user is held in that loop until a connection
     * appears.
     */
    public void checkconntion() {
        cd = new ConnectionDetector(CatWiseCourseActivity.this);
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            getCouseList();
        } else {
            showRetryDialog();
        }

    }


    private void showRetryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CatWiseCourseActivity.this);
        builder.setMessage("Network Error \n\nA network error occurred while\ncommunicating with the server.\nPlease check your internet connection!")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkconntion();
                    }
                });
        builder.create().show();
    }


    /**
     * Fetches the category's courses as JSON, rebuilds the shared list from the "courses" array,
     * and attaches a new adapter; a blocking progress dialog is shown for the whole request and
     * dismissed on both success and error.
     */
    private void getCouseList() {

        final ProgressDialog mProgressDialog = new ProgressDialog(CatWiseCourseActivity.this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        // Not cancelable, so the user cannot interact with the screen until a response or error
        // dismisses it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        // A fresh request queue is created here and its cache cleared, so a cached copy of an
        // earlier response is not served for this load.
        final RequestQueue requestQueue = Volley.newRequestQueue(CatWiseCourseActivity.this);
        Cache cache = requestQueue.getCache();
        cache.clear();

        String URL = WebUrls.Baseurl + "webservicehome/getcoursesbysubcat?catId=" + CatID;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mProgressDialog.dismiss();
                requestQueue.stop();
                // The list is emptied before refilling so a reload, such as sort option "1", does
                // not append duplicate rows.
                if (SubCourseMainCarProDataAdapterClassList != null) {
                    SubCourseMainCarProDataAdapterClassList.clear();
                } else if (SubCourseMainCarProDataAdapterClassList.size() > 0) {
                    SubCourseMainCarProDataAdapterClassList.clear();
                }

                try {

                    JSONArray jsonArray = response.getJSONArray("courses");

                    // Success is judged only by the "result" field of the first array element; an
                    // empty array makes getJSONObject(0) throw JSONException, which the catch
                    // below reports, leaving the list empty.
                    if ((jsonArray.getJSONObject(0).getString("result").equalsIgnoreCase("success"))) {

                        // Each element is mapped to one row model; getString throws if any listed
                        // key is absent, which aborts the loop with the rows read so far kept in
                        // the list.
                        for (int i = 0; i < jsonArray.length(); i++) {

                            final SubCourseMainCarPro gsonArtworkDetails = new SubCourseMainCarPro();
                            JSONObject json = jsonArray.getJSONObject(i);

                            gsonArtworkDetails.setProductname(json.getString("title"));
                            gsonArtworkDetails.setProductid(json.getString("course_id"));
                            gsonArtworkDetails.setProductimage(json.getString("image"));
                            gsonArtworkDetails.setProductprice(json.getString("price"));
                            gsonArtworkDetails.setProductrat(json.getString("avgrating"));
                            gsonArtworkDetails.setProductnorat(json.getString("avgratingUsers"));
                            gsonArtworkDetails.setProductper(json.getString("countMembers"));
                            gsonArtworkDetails.setProductcom(json.getString("countComments"));

                            SubCourseMainCarProDataAdapterClassList.add(gsonArtworkDetails);

                        }

                        // A new adapter is attached on every successful load, wrapping the same
                        // shared list instance.
                        SubCourseMainrecyclerViewadapter = new SubCourseMainListAdapter(CatWiseCourseActivity.this, SubCourseMainCarProDataAdapterClassList);
                        submaincourcecatrec.setAdapter(SubCourseMainrecyclerViewadapter);

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    if (SubCourseMainrecyclerViewadapter != null) {
                        SubCourseMainrecyclerViewadapter.notifyDataSetChanged();
                    }
                    Toast.makeText(CatWiseCourseActivity.this, "Unable to load courses.", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressDialog.dismiss();
                requestQueue.stop();
                // Network, auth, no-connection and timeout errors show the retry dialog, whose OK
                // reruns the connectivity check; server and parse errors only dismiss the progress
                // dialog and leave the list as it was.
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

        // The request is sent on the same queue, which both listeners stop.
        requestQueue.getCache().clear();
        requestQueue.add(jsonObjectRequest);

    }


    /**
     * Holds the row views looked up once per inflated row: image, title, rating count, price and
     * the clickable frame.
     */
    public class SubCourseMainViewHolder extends RecyclerView.ViewHolder {
        ImageView subcorimg;
        TextView courname, nocomtuser, price;
        FrameLayout crsfram;

        public SubCourseMainViewHolder(View v) {
            super(v);

            subcorimg = v.findViewById(R.id.crsimg);
            courname = v.findViewById(R.id.crstitle);
            nocomtuser = v.findViewById(R.id.crsper);
            price = v.findViewById(R.id.crsprice);
            crsfram = v.findViewById(R.id.crsfram);


        }
    }


    /**
     * Adapter over the shared course list; it reads the list live, so sorting that list and
     * calling notifyDataSetChanged redraws rows in the new order.
     */
    public class SubCourseMainListAdapter extends RecyclerView.Adapter<SubCourseMainViewHolder> {
        private List<SubCourseMainCarPro> SubCourseMainCarPro;
        private Context context;

        public SubCourseMainListAdapter(Context context, List<SubCourseMainCarPro> SubCourseMainCarPro) {
            this.context = context;
            this.SubCourseMainCarPro = SubCourseMainCarPro;
        }

        @Override
        public SubCourseMainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.couserlistitem, parent, false);
            return new SubCourseMainViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final SubCourseMainViewHolder holder, final int position) {

            // Glide loads the course image from its URL string asynchronously into the row's image
            // view, tied to the activity's lifecycle.
            final SubCourseMainCarPro temp = SubCourseMainCarPro.get(position);
            Glide.with(CatWiseCourseActivity.this).load(temp.getProductimage())
                    .into(
                            holder.subcorimg

                    );
            holder.courname.setText(temp.getProductname());
            // The rating-user count is shown in parentheses, for example "(12)".
            holder.nocomtuser.setText("("+temp.getProductnorat()+")");
            // The price string is shown after a currency sign escape with ".00" appended, so a
            // price of "499" displays as that sign followed by "499.00".
            holder.price.setText("\u20B9" + temp.getProductprice() + ".00");

            holder.crsfram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CatWiseCourseActivity.this, CourseDetailsActivity.class);
                    // The extra key "CouresId" must match the spelling the details screen reads.
                    intent.putExtra("CouresId", temp.getProductid());
                    Log.e("TAG", "onClick: " + temp.getProductid());
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {

            return SubCourseMainCarPro.size();
        }

        /**
         * Looks up a resource id by name, type and package through getIdentifier, which returns 0
         * when no such resource exists; any exception thrown is rewrapped as a RuntimeException.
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
            // The item id is just the position, so it changes whenever the list is reordered.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position makes every row its own view type, so a recycled holder is
            // only reused for the same position.
            return position;
        }

    }


    /**
     * Row model for one course; every field is kept as the raw JSON string, including numbers such
     * as price and counts.
     */
    public class SubCourseMainCarPro {

        String productimage;
        String productname;
        String productrat;
        String productnorat;

        String productprice;
        String productid;
        /**
         * Comment count, filled from "countComments"; the adapter does not display it.
         */
        String productcom;
        /**
         * Member count, filled from "countMembers"; the adapter does not display it.
         */
        String productper;

        public void setProductid(String pfavcartype) {

            productid = pfavcartype;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductimage(String pfavcartype) {

            productimage = pfavcartype;
        }

        public String getProductimage() {
            return productimage;
        }

        public void setProductname(String pfavcartype) {

            productname = pfavcartype;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductrat(String pfavcartype) {

            productrat = pfavcartype;
        }

        public String getProductrat() {
            return productrat;
        }

        public void setProductnorat(String pfavcartype) {

            productnorat = pfavcartype;
        }

        public String getProductnorat() {
            return productnorat;
        }

        public void setProductprice(String pfavcartype) {

            productprice = pfavcartype;
        }

        public String getProductprice() {
            return productprice;
        }


        public void setProductcom(String pfavcartype) {

            productcom = pfavcartype;
        }

        public String getProductcom() {
            return productcom;
        }

        public void setProductper(String pfavcartype) {

            productper = pfavcartype;
        }

        public String getProductper() {
            return productper;
        }

    }


    /**
     * Sorts the shared list by price, lowest first, in place and then redraws once a successful
     * load has created the adapter.
     */
    private void LtoHsortData() {
        Collections.sort(SubCourseMainCarProDataAdapterClassList, StringLtoHComparator);
        if (SubCourseMainrecyclerViewadapter != null) {
            SubCourseMainrecyclerViewadapter.notifyDataSetChanged();
        }
    }

    /**
     * Compares prices parsed as integers; a price that is not a plain integer string makes
     * parseInt throw NumberFormatException during the sort.
     */
    public static Comparator<SubCourseMainCarPro> StringLtoHComparator = new Comparator<SubCourseMainCarPro>() {

        public int compare(SubCourseMainCarPro s1, SubCourseMainCarPro s2) {
            int Pricecount1 = Integer.parseInt(s1.getProductprice());
            int Pricecount2 = Integer.parseInt(s2.getProductprice());
            return Pricecount1 - Pricecount2;
        }
    };


    private void HtoLsortData() {
        Collections.sort(SubCourseMainCarProDataAdapterClassList, StringHtoLComparator);
        if (SubCourseMainrecyclerViewadapter != null) {
            SubCourseMainrecyclerViewadapter.notifyDataSetChanged();
        }
    }

    /**
     * Same parsing as the ascending comparator with the operands swapped, so for prices 100 and
     * 300 it returns 200 and puts 300 first.
     */
    public static Comparator<SubCourseMainCarPro> StringHtoLComparator = new Comparator<SubCourseMainCarPro>() {

        public int compare(SubCourseMainCarPro s1, SubCourseMainCarPro s2) {
            int Pricecount1 = Integer.parseInt(s1.getProductprice());
            int Pricecount2 = Integer.parseInt(s2.getProductprice());

            return Pricecount2 - Pricecount1;

        }
    };


    /**
     * Orders the shared list by course title from A to Z, then redraws.
     */
    private void AzsortData() {
        Collections.sort(SubCourseMainCarProDataAdapterClassList, StringAscComparator);
        if (SubCourseMainrecyclerViewadapter != null) {
            SubCourseMainrecyclerViewadapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses String.compareTo, which orders by character codes, so uppercase titles sort before
     * lowercase ones and case is not ignored.
     */
    public static Comparator<SubCourseMainCarPro> StringAscComparator = new Comparator<SubCourseMainCarPro>() {

        public int compare(SubCourseMainCarPro s1, SubCourseMainCarPro s2) {
            String contactName1 = s1.getProductname();
            String contactName2 = s2.getProductname();

            //ascending order
            return contactName1.compareTo(contactName2);

        }

        ;

    };


    /**
     * Orders the shared list by course title from Z to A, then redraws.
     */
    private void ZasortData() {
        Collections.sort(SubCourseMainCarProDataAdapterClassList, StringDesComparator);
        if (SubCourseMainrecyclerViewadapter != null) {
            SubCourseMainrecyclerViewadapter.notifyDataSetChanged();
        }
    }

    public static Comparator<SubCourseMainCarPro> StringDesComparator = new Comparator<SubCourseMainCarPro>() {

        public int compare(SubCourseMainCarPro s1, SubCourseMainCarPro s2) {
            String contactName1 = s1.getProductname();
            String contactName2 = s2.getProductname();

            //descending order
            return contactName2.compareTo(contactName1);

        }

        ;

    };


    /**
     * Computes spacing for a grid so each column ends up the same width: the gap is split between
     * neighbouring cells instead of given whole to one side.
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
            // Column is the position modulo span count; with 3 spans, position 4 is column 1.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With edges, for spanCount 3 and spacing 30: column 0 gets left 30 and right 10,
                // column 1 gets 20 and 20, column 2 gets 10 and 30, so every inner gap is 10 plus
                // 20 equals 30 and both outer edges are 30.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing; every row gets bottom spacing, so gaps
                // between rows are spacing once.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, for spanCount 3 and spacing 30: column 0 gets left 0 and right
                // 20, column 1 gets 10 and 10, column 2 gets 20 and 0, so inner gaps are still 30
                // while the outer edges are 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Every row but the first gets top spacing, giving gaps between rows but none
                // above the first or below the last.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }


    /**
     * Adds spacing around item views according to the display mode
     * (horizontal, vertical or grid). The trailing edge spacing is only
     * added to the last item (or last row/column in grid mode).
     * <p>
     * Eg use: inside onCreate of your activity
     * mRecycler.addItemDecoration(new EqualSpacingItemDecoration(16,EqualSpacingItemDecoration.VERTICAL));
     *
     */
    public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Display mode codes; -1 passed to the constructor means resolve the mode from the layout
         * manager on first use.
         */
        public static final int GRID = 2;
        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;
        private final int spacing;
        private int displayMode;

        /**
         * The display mode is resolved from the layout manager.
         *
         * @param spacing
         */
        public EqualSpacingItemDecoration(int spacing) {
            this(spacing, -1);
        }

        public EqualSpacingItemDecoration(int spacing, int displayMode) {
            this.spacing = spacing;
            this.displayMode = displayMode;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Spacing depends on the item's adapter position and the total item count from the
            // state, so the last item can be told apart.
            setSpacingForDirection(outRect, parent.getLayoutManager(),
                    parent.getChildViewHolder(view).getAdapterPosition(),
                    state.getItemCount());
        }

        private void setSpacingForDirection(Rect outRect, RecyclerView.LayoutManager layoutManager, int position, int itemCount) {
            // Resolve display mode automatically
            if (displayMode == -1) {
                displayMode = resolveDisplayMode(layoutManager);
            }

            switch (displayMode) {
                case HORIZONTAL:
                    outRect.left = spacing;
                    // Horizontal: every item gets left, top and bottom spacing, and only the last
                    // gets right spacing, so with 5 items and spacing 20 position 4 alone has
                    // right 20.
                    outRect.right = position == itemCount - 1 ? spacing : 0;
                    outRect.top = spacing;
                    outRect.bottom = spacing;
                    break;
                case VERTICAL:
                    outRect.left = spacing;
                    outRect.right = spacing;
                    outRect.top = spacing;
                    // Vertical: every item gets left, right and top spacing and only the last gets
                    // bottom spacing, so neighbouring items are separated by one spacing rather
                    // than two.
                    outRect.bottom = position == itemCount - 1 ? spacing : 0;

                    break;

                case GRID:
                    // Grid spacing applies only to a GridLayoutManager; otherwise outRect is left
                    // unchanged.
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                        int totalSpanCount = gridLayoutManager.getSpanCount();
                        // The item count divided by the span count, rounded up, is the number of
                        // rows; with 6 items and span 3 this is 2, so positions 3 to 5 get bottom
                        // spacing.
                        int rowCount = (itemCount + totalSpanCount - 1) / totalSpanCount;
                        outRect.left = spacing;
                        // Only the last column gets right spacing; with span 3, positions 2, 5, 8
                        // and so on.
                        outRect.right = position % totalSpanCount == totalSpanCount - 1 ? spacing : 0;
                        outRect.top = spacing;
                        outRect.bottom = position / totalSpanCount == rowCount - 1 ? spacing : 0;
                    }
            }
        }

        /**
         * A GridLayoutManager is checked first because it also reports horizontal or vertical
         * scrolling; other managers are classed by whether they scroll horizontally.
         */
        private int resolveDisplayMode(RecyclerView.LayoutManager layoutManager) {
            if (layoutManager instanceof GridLayoutManager) {
                return GRID;
            }

            RecyclerView.LayoutManager lm = layoutManager;
            if (lm.canScrollHorizontally()) {
                return HORIZONTAL;
            } else {
                return VERTICAL;
            }
        }
    }

}
