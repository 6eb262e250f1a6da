/*
 * Shows the sub-categories of one course category, whose id arrives in the launching intent's
 * "CatID" extra. onCreate wires the views, then SetupRecylcerView prepares the list and calls
 * checkconntion, which either runs getSubCatPage or shows a retry dialog. getSubCatPage fetches
 * JSON with a Volley GET, turns up to eight entries into SubCourseCatgoryCarPro objects in the
 * shared master list, and binds them through SubCourseCatgoryListAdapter. The search box calls
 * filter1 on every keystroke, which gives the adapter a filtered copy of that master list. A side
 * drawer links to other screens, and a logout row is shown only while userDetails reports status
 * 1.
 */
package com.galnoro.views.activity.courses;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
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
import com.galnoro.views.activity.main.CatWiseCourseActivity;
import com.galnoro.views.activity.main.ChooseOptionActivity;
import com.galnoro.views.activity.main.DisclaimerExpressionActivity;
import com.galnoro.views.activity.payment.PaymentWebViewActivity;
import com.galnoro.views.activity.settings.AboutUsActivity;
import com.galnoro.views.activity.settings.ContactUsActivity;
import com.galnoro.views.activity.settings.NotificationsActivity;
import com.galnoro.views.activity.settings.PrivacyPolicyActivity;
import com.galnoro.views.activity.settings.TermsConditionsActivity;
import com.galnoro.views.activity.settings.TermsOfUseActivity;
import com.galnoro.views.activity.students.StudentDashBoardActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The inner classes are non-static, so each one belongs to an activity instance and can call
 * startActivity and Glide.with on it directly.
 */
public class CourseSubCategoryActivity extends AppCompatActivity {

    private ViewPager viewPager, viewPager1;
    private CardView eng1;

    private LinearLayout sliderDotspanel, filtlay, layougout;
    private LinearLayout lay;
    private DrawerLayout mDrawerLayout;
    private ImageView closemenu;
    private TextView viewallcat;

    LinearLayout mydashbord, Aboutus, Contactus, Privacy, Terms, Disclaimer, TermsConditions,Payment;

    /**
     * Master list, filled only in getSubCatPage's success path. filter1 reads it but never removes
     * from it, so clearing the search brings every loaded entry back.
     */
    private List<SubCourseCatgoryCarPro> SubCourseCatgoryCarProDataAdapterClassList;
    private RecyclerView subcourcatimterec;

    /**
     * Stays null until a successful response builds it. filter1 only touches it when the master
     * list is non-empty, and that happens only in the branches that also create the adapter.
     */
    private SubCourseCatgoryListAdapter SubCourseCatgoryrecyclerViewadapter;

    private ConnectionDetector connectionDetector;
    private Boolean isInternetPresent = false;
    /**
     * Sub-category request key, read from the intent in onCreate; it is put into the request URL
     * and passed on to CatWiseCourseActivity.
     */
    private String CatID;
    /**
     * Login status comes from GetStatus: 1 makes the logout row visible, and any other value hides
     * it.
     */
    private UserDetails userDetails;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below; otherwise every lookup returns
        // null.
        setContentView(R.layout.activity_courssubcat);
        userDetails = new UserDetails(this);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager1 = (ViewPager) findViewById(R.id.viewPager1);

        sliderDotspanel = (LinearLayout) findViewById(R.id.SliderDots);
        eng1 = (CardView) findViewById(R.id.eng1);
        eng1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Starts the details screen with no extras, so nothing about this category reaches
                // it.
                final Intent i = new Intent(CourseSubCategoryActivity.this, CourseDetailsActivity.class);
                startActivity(i);

            }
        });

        filtlay = (LinearLayout) findViewById(R.id.menulay);
        lay = (LinearLayout) findViewById(R.id.lay);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        filtlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The "menulay" row works as a back button: it closes this screen and returns to
                // the one beneath it.
                finish();
            }
        });

        closemenu = (ImageView) findViewById(R.id.closemenu);
        closemenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Toggles the drawer whose content view is "lay": it closes if open, otherwise it
                // opens.
                if (mDrawerLayout.isDrawerOpen(lay)) {
                    mDrawerLayout.closeDrawer(lay);
                } else {
                    mDrawerLayout.openDrawer(lay);
                }
            }
        });
        // CatID must be read before SetupRecylcerView, because that call leads straight into the
        // request whose URL embeds it.
        final Intent getIntent = getIntent();
        CatID = getIntent.getStringExtra("CatID");

        SetupRecylcerView();


        viewallcat = (TextView) findViewById(R.id.viewallcat);
        viewallcat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final Intent i = new Intent(CourseSubCategoryActivity.this, CatWiseCourseActivity.class);
                // Forwards the same category id, so the full list opens on the same category.
                i.putExtra("CatID", CatID);
                startActivity(i);

            }
        });


        mydashbord = (LinearLayout) findViewById(R.id.mydashbord);
        mydashbord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Every drawer row toggles the drawer rather than only closing it, then starts its
                // screen. If the drawer was closed, it opens just as the new activity covers this
                // one.
                if (mDrawerLayout.isDrawerOpen(lay)) {
                    mDrawerLayout.closeDrawer(lay);
                } else {
                    mDrawerLayout.openDrawer(lay);
                }
                final Intent i = new Intent(CourseSubCategoryActivity.this, StudentDashBoardActivity.class);
                startActivity(i);

            }
        });

        Aboutus = (LinearLayout) findViewById(R.id.Aboutus);
        Aboutus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (mDrawerLayout.isDrawerOpen(lay)) {
                    mDrawerLayout.closeDrawer(lay);
                } else {
                    mDrawerLayout.openDrawer(lay);
                }
                final Intent i = new Intent(CourseSubCategoryActivity.this, AboutUsActivity.class);
                startActivity(i);

            }
        });

        Contactus = (LinearLayout) findViewById(R.id.Contactus);
        Contactus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (mDrawerLayout.isDrawerOpen(lay)) {
                    mDrawerLayout.closeDrawer(lay);
                } else {
                    mDrawerLayout.openDrawer(lay);
                }
                final Intent i = new Intent(CourseSubCategoryActivity.this, ContactUsActivity.class);
                startActivity(i);

            }
        });

        Privacy = (LinearLayout) findViewById(R.id.Privacy);
        Privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (mDrawerLayout.isDrawerOpen(lay)) {
                    mDrawerLayout.closeDrawer(lay);
                } else {
                    mDrawerLayout.openDrawer(lay);
                }
                final Intent i = new Intent(CourseSubCategoryActivity.this, PrivacyPolicyActivity.class);
                startActivity(i);

            }
        });

        Terms = (LinearLayout) findViewById(R.id.Terms);
        Terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (mDrawerLayout.isDrawerOpen(lay)) {
                    mDrawerLayout.closeDrawer(lay);
                } else {
                    mDrawerLayout.openDrawer(lay);
                }
                final Intent i = new Intent(CourseSubCategoryActivity.this, TermsOfUseActivity.class);
                startActivity(i);

            }
        });

        Disclaimer = (LinearLayout) findViewById(R.id.Disclaimer);
        Disclaimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (mDrawerLayout.isDrawerOpen(lay)) {
                    mDrawerLayout.closeDrawer(lay);
                } else {
                    mDrawerLayout.openDrawer(lay);
                }
                final Intent i = new Intent(CourseSubCategoryActivity.this, DisclaimerExpressionActivity.class);
                startActivity(i);

            }
        });

        TermsConditions = (LinearLayout) findViewById(R.id.TermsConditions);
        TermsConditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (mDrawerLayout.isDrawerOpen(lay)) {
                    mDrawerLayout.closeDrawer(lay);
                } else {
                    mDrawerLayout.openDrawer(lay);
                }
                final Intent i = new Intent(CourseSubCategoryActivity.this, TermsConditionsActivity.class);
                startActivity(i);

            }
        });

        Payment = (LinearLayout) findViewById(R.id.Payment);
        Payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (mDrawerLayout.isDrawerOpen(lay)) {
                    mDrawerLayout.closeDrawer(lay);
                } else {
                    mDrawerLayout.openDrawer(lay);
                }
                final Intent i = new Intent(CourseSubCategoryActivity.this, PaymentWebViewActivity.class);
                startActivity(i);

            }
        });


        layougout = (LinearLayout) findViewById(R.id.layougout);
        // Initial visibility of the logout row; onResume repeats this check whenever the screen
        // returns.
        if (userDetails.GetStatus() == 1) {
            layougout.setVisibility(View.VISIBLE);
        } else {
            layougout.setVisibility(View.GONE);
        }
        layougout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final Intent i = new Intent(getApplicationContext(), ChooseOptionActivity.class);
                // Status is reset to 0 before leaving. finish() then removes this screen, so Back
                // from the next screen does not return here.
                userDetails.SetStatus(0);
                startActivity(i);
                finish();
            }
        });

        EditText editserach = (EditText) findViewById(R.id.editserach);
        editserach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {
                // Runs on every character change, and each call refilters the whole master list
                // from scratch.
                filter1(charSequence.toString());

            }

            @Override
            public void afterTextChanged(final Editable editable) {

            }
        });


        ImageView notifiocaicon = (ImageView) findViewById(R.id.notifiocaicon);
        notifiocaicon.setOnClickListener(new View.OnClickListener() {
            // The listener is empty, so a tap on the notification icon is consumed and does
            // nothing.
            @Override
            public void onClick(final View v) {

            }
        });
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only the pair requestCode 1 and resultCode 1 opens the notifications screen. Every other
        // result is ignored.
        if (requestCode == 1) {
            if (resultCode == 1) {
                final Intent i = new Intent(CourseSubCategoryActivity.this, StudentDashBoardActivity.class);
                i.putExtra("TAB", R.id.notificalist);
                startActivity(i);
            }
        }
    }

    /**
     * Creates a fresh master list, configures the RecyclerView and then starts loading. Because
     * loading may finish before or after this returns, the adapter is attached later in the
     * response callback, not here.
     */
    public void SetupRecylcerView() {
        SubCourseCatgoryCarProDataAdapterClassList = new ArrayList<>();
        subcourcatimterec = (RecyclerView) findViewById(R.id.subcourcatimterec);
        subcourcatimterec.setHasFixedSize(true);
        // Single-column vertical layout. The grid decoration below still derives a column from
        // position % 2, so rows alternate their side insets.
        LinearLayoutManager LayoutManagerFruits = new LinearLayoutManager(CourseSubCategoryActivity.this, LinearLayoutManager.VERTICAL, false);
        // With span 2 and spacing 12, even positions get 12 on the left and 6 on the right, and
        // odd positions get 6 and 12. Only positions 0 and 1 get a top of 12, and every item gets
        // a bottom of 12.
        subcourcatimterec.addItemDecoration( new GridSpacingItemDecoration(2, 12, true));
        subcourcatimterec.setLayoutManager(LayoutManagerFruits);
        checkconntion();
    }

    /**
     * Rebuilds the detector on every call and asks it for connectivity. When connected, it starts
     * the request. Otherwise it shows a dialog whose OK calls this method again, so the prompt
     * repeats until a connection is found.
     */
    public void checkconntion() {
        connectionDetector = new ConnectionDetector(CourseSubCategoryActivity.this);
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {

            getSubCatPage();
        } else {

            // setCancelable(false) means Back cannot dismiss this dialog. The only way out is OK,
            // which re-runs the check.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Network Error \n\nA network error occurred while\ncommunicating with the server.\n"
                    + "Please check your internet connection!").setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            checkconntion();

                        }
                    });
            final AlertDialog alert = builder.create();
            alert.show();

        }

    }

    /**
     * Shows a blocking progress dialog, then sends one GET for the sub-categories of CatID. Both
     * the success and error listeners dismiss the dialog first, so it never stays up after a
     * reply. The error listener can re-enter checkconntion, which starts the whole sequence again.
     */
    private void getSubCatPage() {
        final ProgressDialog mProgressDialog = new ProgressDialog(CourseSubCategoryActivity.this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        // Not cancelable, so the user cannot interact until one of the two listeners runs.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        final RequestQueue requestQueue = Volley.newRequestQueue(CourseSubCategoryActivity.this);
        requestQueue.getCache().clear();
        // CatID is concatenated as-is into the query string, with no URL encoding.
        String url = WebUrls.Baseurl + "webservicehome/getsubcatbycat?catId=" + CatID;
        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(JsonObjectRequest.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                mProgressDialog.dismiss();
                requestQueue.stop();
                try {
                    // The reply must contain a "subCategories" array. If it is missing or empty,
                    // getJSONArray or getJSONObject(0) throws a JSONException, which is caught
                    // below.
                    JSONArray courseCategories = response.getJSONArray("subCategories");
                    JSONObject statusname = courseCategories.getJSONObject(0);
                    // Status lives in the first array element's "result" field and is compared
                    // without regard to case. Any other value leaves the list empty and no adapter
                    // is set.
                    if (statusname.getString("result").equalsIgnoreCase("success")) {
                        // At most eight entries are shown. For example, 11 returned entries yield
                        // items 0 to 7, while 5 entries yield all five.
                        if (courseCategories.length() > 8) {
                            for (int i = 0; i < 8; i++) {
                                final SubCourseCatgoryCarPro SubCourseCatgoryCarProData = new SubCourseCatgoryCarPro();
                                JSONObject json = courseCategories.getJSONObject(i);
                                SubCourseCatgoryCarProData.setProductname(json.getString("categoryName"));
                                SubCourseCatgoryCarProData.setProductid(json.getString("catId"));
                                SubCourseCatgoryCarProData.setProductimage(json.getString("featuredImage"));
                                SubCourseCatgoryCarProData.setProductcom(json.getString("coursecount"));
                                // Entries are appended to the list created in SetupRecylcerView,
                                // which is not cleared here.
                                SubCourseCatgoryCarProDataAdapterClassList.add(SubCourseCatgoryCarProData);
                            }
                            SubCourseCatgoryrecyclerViewadapter = new SubCourseCatgoryListAdapter(CourseSubCategoryActivity.this, SubCourseCatgoryCarProDataAdapterClassList);
                            subcourcatimterec.setAdapter(SubCourseCatgoryrecyclerViewadapter);
                        } else {

                            for (int i = 0; i < courseCategories.length(); i++) {
                                final SubCourseCatgoryCarPro SubCourseCatgoryCarProData = new SubCourseCatgoryCarPro();
                                JSONObject json = courseCategories.getJSONObject(i);
                                SubCourseCatgoryCarProData.setProductname(json.getString("categoryName"));
                                SubCourseCatgoryCarProData.setProductid(json.getString("catId"));
                                SubCourseCatgoryCarProData.setProductimage(json.getString("featuredImage"));
                                SubCourseCatgoryCarProData.setProductcom(json.getString("coursecount"));

                                SubCourseCatgoryCarProDataAdapterClassList.add(SubCourseCatgoryCarProData);
                            }
                            SubCourseCatgoryrecyclerViewadapter = new SubCourseCatgoryListAdapter(CourseSubCategoryActivity.this, SubCourseCatgoryCarProDataAdapterClassList);
                            subcourcatimterec.setAdapter(SubCourseCatgoryrecyclerViewadapter);
                        }
                    }


                } catch (final JSONException e) {
                    // A parse failure is logged and reported to the user. The progress dialog was
                    // already dismissed and no adapter is attached, so the list stays blank.
                    e.printStackTrace();
                    Toast.makeText(CourseSubCategoryActivity.this, "Unable to read the data from the server.", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(final VolleyError error) {
                mProgressDialog.dismiss();
                requestQueue.stop();

                // Every error shows a dialog whose Retry goes back through checkconntion, which
                // either starts the request again or shows the offline dialog.
                if (error instanceof NetworkError) {
                    showRetryDialog();
                } else if (error instanceof ServerError) {
                    showRetryDialog();
                } else if (error instanceof AuthFailureError) {
                    showRetryDialog();
                } else if (error instanceof ParseError) {
                    showRetryDialog();
                } else if (error instanceof NoConnectionError) {
                    showRetryDialog();
                } else if (error instanceof TimeoutError) {
                    showRetryDialog();
                }
            }
        });
        requestQueue.getCache().clear();
        requestQueue.add(jsonObjectRequest);
    }

    private void showRetryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Unable to load data from the server.")
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        checkconntion();
                    }
                })
                .setNegativeButton("Cancel", null);
        builder.create().show();
    }


    /**
     * Hides the soft keyboard for whatever view currently has focus. If nothing is focused, there
     * is no window token to use, so it does nothing.
     */
    public static void hideSoftKeyboard(final Activity activity) {
        final InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Keeps the entries whose name contains the typed text, ignoring case and surrounding spaces.
     * Typing "Eng" keeps "English Basics", because both sides are lowercased to "eng" and "english
     * basics". An empty string is contained in every name, so clearing the box restores the full
     * list. With no data loaded, the method returns without doing anything.
     */
    void filter1(final String text) {

        if (SubCourseCatgoryCarProDataAdapterClassList != null && !SubCourseCatgoryCarProDataAdapterClassList.isEmpty()) {
            final List<SubCourseCatgoryCarPro> temp = new ArrayList<SubCourseCatgoryCarPro>();
            String str_title = text.toString().toLowerCase().trim();
            for (final SubCourseCatgoryCarPro d : SubCourseCatgoryCarProDataAdapterClassList) {
                // getProductname must be non-null here. Names come from getString in
                // getSubCatPage, which yields a string for every stored entry.
                if (d.getProductname().toLowerCase().trim().contains(str_title)) {
                    temp.add(d);
                }
            }
            // The adapter receives the new list in place of its old reference, which leaves the
            // master list untouched for the next keystroke.
            SubCourseCatgoryrecyclerViewadapter.updateList(temp);
            if (SubCourseCatgoryrecyclerViewadapter.getItemCount() < 1) {
                // The toast fires on every keystroke that matches nothing, so typing further
                // letters after a miss shows it again each time.
                Toast.makeText(CourseSubCategoryActivity.this, "No data found.", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the status each time the activity comes back to the foreground, so the logout
        // row follows any change made while it was hidden.
        if (userDetails.GetStatus() == 1) {
            layougout.setVisibility(View.VISIBLE);
        } else {
            layougout.setVisibility(View.GONE);
        }
    }

    /**
     * Holds one sub-category row. In the shown code only name, id, image URL and course count are
     * set from the JSON fields "categoryName", "catId", "featuredImage" and "coursecount", all as
     * strings.
     */
    public class SubCourseCatgoryCarPro {
        String productid, productimage, productname, productrat, productnorat, productprice, productcom, productper;

        public void setProductid(final String productid) {
            this.productid = productid;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductimage(final String productimage) {
            this.productimage = productimage;
        }

        public String getProductimage() {
            return productimage;
        }

        public void setProductname(final String productname) {
            this.productname = productname;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductrat(final String productrat) {
            this.productrat = productrat;
        }

        public String getProductrat() {
            return productrat;
        }

        public void setProductnorat(final String productnorat) {
            this.productnorat = productnorat;
        }

        public String getProductnorat() {
            return productnorat;
        }

        public void setProductprice(final String productprice) {
            this.productprice = productprice;
        }

        public String getProductprice() {
            return productprice;
        }

        public void setProductcom(final String productcom) {
            this.productcom = productcom;
        }

        public String getProductcom() {
            return productcom;
        }

        public void setProductper(final String productper) {
            this.productper = productper;
        }

        public String getProductper() {
            return productper;
        }
    }

    /**
     * A {@link RecyclerView.ItemDecoration} that provides equal spacing between items in a {@link RecyclerView}.
     * This is suitable for both vertical and horizontal display, including {@link GridLayoutManager}.
     */
    public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Display modes picked by setSpacingForDirection; -1 passed to the constructor means "work
         * it out from the layout manager".
         */
        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;
        public static final int GRID = 2;

        private final int spacing;
        /**
         * Not final, because the automatic value is resolved on first use and then kept for all
         * later items.
         */
        private int displayMode;

        public EqualSpacingItemDecoration(final int spacing) {
            this(spacing, -1);
        }

        public EqualSpacingItemDecoration(final int spacing, final int displayMode) {
            this.spacing = spacing;
            this.displayMode = displayMode;
        }

        @Override
        public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
            // The adapter position and the state's item count together decide whether this item is
            // the last one, which needs the closing edge space.
            int itemPosition = parent.getChildViewHolder(view).getAdapterPosition();
            final int itemCount = state.getItemCount();
            setSpacingForDirection(outRect, parent.getLayoutManager(), itemPosition, itemCount);
        }

        private void setSpacingForDirection(final Rect outRect, final RecyclerView.LayoutManager layoutManager, final int itemPosition, final int itemCount) {

            // Resolve display mode automatically
            if (displayMode == -1) {
                // Resolved only once. If the RecyclerView later switches layout managers, the
                // first resolved mode stays in use.
                displayMode = resolveDisplayMode(layoutManager);
            }

            switch (displayMode) {
                case HORIZONTAL:
                    // Horizontal: every item gets left, top and bottom spacing, and only the last
                    // item also gets right spacing. Gaps between neighbours are therefore one
                    // spacing wide, not two.
                    outRect.left = spacing;
                    outRect.right = itemPosition == itemCount - 1 ? spacing : 0;
                    outRect.top = spacing;
                    outRect.bottom = spacing;
                    break;
                case VERTICAL:
                    outRect.left = spacing;
                    outRect.right = spacing;
                    outRect.top = spacing;
                    // Vertical mirrors the horizontal rule: only the last item adds bottom
                    // spacing, so every gap and both ends measure one spacing.
                    outRect.bottom = itemPosition == itemCount - 1 ? spacing : 0;
                    break;
                case GRID:
                    // In GRID mode with any other layout manager the Rect is left as it was, so
                    // those items get no offset from this decoration.
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

                        final int cols = gridLayoutManager.getSpanCount();
                        // rows rounds up, so a partly filled last row counts. With 6 items in 3
                        // columns, rows is 2. Item 4 sits in column 1, so its right is 0. It sits
                        // in row 1, which equals rows - 1, so its bottom is spacing.
                        final int rows = (itemCount + cols - 1) / cols;

                        outRect.left = spacing;
                        // Only the last column adds right spacing, so interior gaps come only from
                        // each item's left offset.
                        outRect.right = itemPosition % cols == cols - 1 ? spacing : 0;
                        outRect.top = spacing;
                        outRect.bottom = itemPosition / cols == rows - 1 ? spacing : 0;
                    }
                    break;
            }
        }

        /**
         * Grid is tested first because GridLayoutManager is itself a linear layout manager.
         * Otherwise its scroll direction would decide the mode.
         */
        private int resolveDisplayMode(final RecyclerView.LayoutManager layoutManager) {
            if (layoutManager instanceof GridLayoutManager) return GRID;
            if (layoutManager.canScrollHorizontally()) return HORIZONTAL;
            return VERTICAL;
        }
    }

    /**
     * Shows whichever list it was given last: the constructor's list at first, then each list
     * passed to updateList.
     */
    public class SubCourseCatgoryListAdapter extends RecyclerView.Adapter<SubCourseCatgoryViewHolder> {

        private List<SubCourseCatgoryCarPro> SubCourseCatgoryCarPro;
        private Context context;

        public SubCourseCatgoryListAdapter(final Context context, final List<SubCourseCatgoryCarPro> recipeses) {
            this.context = context;
            this.SubCourseCatgoryCarPro = recipeses;
        }

        public void updateList(final List<SubCourseCatgoryCarPro> newlist) {
            SubCourseCatgoryCarPro = newlist;
            // notifyDataSetChanged redraws every row, because the new list may differ from the old
            // one at any position.
            notifyDataSetChanged();
        }

        @Override
        public SubCourseCatgoryViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {


            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.coursesubcatitem,
                    parent, false);
            return new SubCourseCatgoryViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final SubCourseCatgoryViewHolder holder, final int position) {
            final SubCourseCatgoryCarPro recipes = SubCourseCatgoryCarPro.get(position);
            // Glide loads the "featuredImage" URL into the row's image and ties the request to
            // this activity's lifecycle.
            Glide.with(CourseSubCategoryActivity.this).load(recipes.getProductimage()).into(holder.catimage);

            holder.subcattitle.setText(recipes.getProductname());
            // The count string is shown with a suffix, so "12" from the server becomes "12
            // Courses".
            holder.noofcourse.setText(recipes.getProductcom() + " Courses");

            // Only the image is clickable. It opens the sub-category's course list.
            holder.catimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    final Intent i = new Intent(CourseSubCategoryActivity.this, CatWiseCourseActivity.class);
                    i.putExtra("CatID", recipes.getProductid());
                    startActivity(i);
                }
            });


        }

        @Override
        public int getItemCount() {
            return SubCourseCatgoryCarPro.size();
        }

        public int getResourceId(final Context pContext, final String pVariableName, final String pResourcename, final String pPackageName) throws RuntimeException {
            try {
                // getIdentifier returns 0 when no such resource exists. Only thrown exceptions are
                // wrapped into the RuntimeException below.
                return pContext.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (final Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

        @Override
        public long getItemId(final int position) {

            // The id is simply the row's position, so after filtering a given id may refer to a
            // different entry.
            return position;
        }

        @Override
        public int getItemViewType(final int position) {

            // Every position gets its own view type. RecyclerView reuses holders only within one
            // type, so a row's holder is never reused for a different position.
            return position;
        }
    }


    public class SubCourseCatgoryViewHolder extends RecyclerView.ViewHolder {
        TextView subcattitle, noofcourse;
        ImageView catimage;

        /**
         * Looks up the three row views once, so onBindViewHolder can set them without searching
         * again.
         */
        public SubCourseCatgoryViewHolder(final View itemLayoutView) {
            super(itemLayoutView);
            subcattitle = (TextView) itemLayoutView.findViewById(R.id.subcattitle);
            noofcourse = (TextView) itemLayoutView.findViewById(R.id.noofcourse);
            catimage = (ImageView) itemLayoutView.findViewById(R.id.catimage);
        }
    }



    /**
     * Splits a fixed spacing among the columns so every column ends up the same width, whether or
     * not the outer edges are padded.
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
            // position is the adapter position, and the column is derived only from it and
            // spanCount. This assumes every item spans exactly one column.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spanCount 2 and spacing 12, column 0 gets left 12 and right 6, and column 1
                // gets left 6 and right 12. Each inner gap is 6 + 6 = 12, matching both outer
                // edges.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing. Every row's bottom supplies the gap below
                // it, so the spacing is never doubled between rows.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spanCount 2 and spacing 12 give column 0 left 0 and right 6, and
                // column 1 left 6 and right 0. The outer sides are flush, and the middle gap is
                // 12.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                // Every row after the first gets top spacing, and none gets bottom spacing, so the
                // list starts and ends flush.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
