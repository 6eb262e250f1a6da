/*
 * Runs the student's main screen: a bottom tab bar that swaps five reused fragments in one
 * container, a side drawer of links to other screens, badge counters for cart and notifications,
 * and a full-screen promo overlay built from cached ads JSON. onCreate binds the views, wires the
 * drawer, adds the home fragment, then calls setSelected to highlight the home tab and register
 * the tab listeners, and advertise(0) to prepare the overlay without showing it. Back presses on
 * other tabs return to home; on home the first press shows the overlay and only a press with
 * closeApp already true exits. Tapping the overlay copies its coupon and may call the cart
 * endpoint, whose reply routes to the cart or a live-batch screen. Inner model, adapter and
 * view-holder classes back four dashboard lists that serviceResponse fills from one JSON reply,
 * plus two spacing decorations for those lists.
 */
package com.galnoro.views.activity.students;

import android.app.Dialog;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galnoro.BaseCompatActivity;
import com.galnoro.R;
import com.galnoro.models.UserDetails;
import com.galnoro.services.service.NetworkApiCall;
import com.galnoro.services.service.ServiceResponse;
import com.galnoro.services.service.WebUrls;
import com.galnoro.services.utility.ConnectionDetector;
import com.galnoro.services.utility.LogConfig;
import com.galnoro.services.utility.Utility;
import com.galnoro.views.activity.courses.CourseCertificateActivity;
import com.galnoro.views.activity.courses.CourseDetailsActivity;
import com.galnoro.views.activity.courses.CourseWiseResultsActivity;
import com.galnoro.views.activity.courses.LiveCourseBatchType;
import com.galnoro.views.activity.courses.MyCourseDetailsActivity;
import com.galnoro.views.activity.courses.MyCoursesActivity;
import com.galnoro.views.activity.main.CartListActivity;
import com.galnoro.views.activity.main.DisclaimerExpressionActivity;
import com.galnoro.views.activity.main.SearchActivity;
import com.galnoro.views.activity.payment.PaymentWebViewActivity;
import com.galnoro.views.activity.settings.AboutUsActivity;
import com.galnoro.views.activity.settings.ContactUsActivity;
import com.galnoro.views.activity.settings.FeedBackActivity;
import com.galnoro.views.activity.settings.NotificationsActivity;
import com.galnoro.views.activity.settings.PrivacyPolicyActivity;
import com.galnoro.views.activity.students.StudentProfileSettingsActivity;
import com.galnoro.views.activity.settings.TermsConditionsActivity;
import com.galnoro.views.activity.settings.TermsOfUseActivity;
import com.galnoro.views.fragment.BookMarkFragment;
import com.galnoro.views.widgets.LightTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentDashBoardActivity extends BaseCompatActivity implements View.OnClickListener {

    Context mContext;
    /**
     * Rows for the my-course list. serviceResponse appends to this list without clearing it, so
     * every pass adds its rows after any earlier ones.
     */
    List<MycourseListCarPro> SubCourseMainCarProDataAdapterClassList = new ArrayList<>();
    LinearLayout Payment;
    MycourseListListAdapter SubCourseMainrecyclerViewadapter;
    LinearLayout layhomepage, searchLL, bookmarkLL, my_course, notificalist, layougout;
    /**
     * Future of the daily reset task from onStartCommand; it stays null until the first schedule,
     * and that null check is what stops a second call from scheduling a second task.
     */
    private ScheduledFuture mHandle;
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    CircleImageView civProfilePic;
    LinearLayout llFeedBack, myProfile, LiveClasses, llRating, Terms,llNewsScreen;
    LinearLayout Contactus, Disclaimer, Aboutus, TermsConditions, backlay, Privacy;
    LightTextView heardexpnetxt;
    DrawerLayout mDrawerLayout;
    ImageView closemenu;
    CardView freecouse, cardCr1, seletecousr;
    FrameLayout flFrame;
    RelativeLayout rlAdvertise;
    /**
     * Both clipboard fields are set only inside the overlay's click handler, each time it copies
     * the coupon code.
     */
    private ClipboardManager myClipboard;
    private ClipData myClip;
    ImageView ivAdvertise,ivHome, ivSearch, ivMyCourse, ivNotification, ivBookMark;
    /**
     * Public so outside callers can reach the labels; tvCart and tvNoOfNotification are the badges
     * that setCartValue and setNotificationValue show, fill or hide.
     */
    public TextView tvHome, tvMyCourse, tvNoOfNotification, tvNotification, tvBookMark, tvSearch, tvCart;
    TextView mycouseviewalllist, txtvieallResults, mycirficatviewall;
    LinearLayout mycirficat, mycouselayview, resultlay;
    private RecyclerView Resultsrec;
    private Dialog alertDialogAndroid;

    /**
     * Each tab fragment is created once per activity and reused on every switch; onBackPressed
     * decides where to go by asking these exact instances isVisible(), so replacing them with new
     * objects would break that check.
     */
    public StudentHomeActivity homeFragment = new StudentHomeActivity();
    public SearchActivity searchFragment = new SearchActivity();
    public MyCoursesActivity allCourseResultFragment = new MyCoursesActivity();
    public NotificationsActivity notificationFragment = new NotificationsActivity();
    public BookMarkFragment bookMarkFragment = new BookMarkFragment();
    /**
     * Reassigned from getSupportFragmentManager() on each tab switch; onBackPressed uses whatever
     * value is stored here, which onCreate sets first.
     */
    public FragmentManager fragmentManager;
    /**
     * Test-result rows, filled by serviceResponse from "testCourses" with at most 8 entries,
     * appended without clearing.
     */
    List<MyResultCarPro> MyResultDataAdapterClassList = new ArrayList<>();
    MyResultListAdapter MyResultrecyclerViewadapter;

    /**
     * Certificate rows, filled by serviceResponse from "certificatedata" with at most 6 entries,
     * appended without clearing.
     */
    List<MycourseCerListCarPro> mycourseCerListCarPros = new ArrayList<>();
    MycourseCerListListAdapter mycourseCerListListAdapter;

    RecyclerView mycouserlist;

    RecyclerView mycousercertificatlist;
    private RecyclerView submaincourcecatrec;
    /**
     * Recommended-course rows, filled by serviceResponse from "recomCourses" with at most 8
     * entries, appended without clearing.
     */
    List<SubCourseMainCarPro> RecCourseMainCarProDataAdapterClassList = new ArrayList<>();
    SubCourseMainListAdapter RecCourseMainrecyclerViewadapter;
    int i = 0;
    LinearLayout sideMenu;
    /**
     * Drives the two-step exit from the home tab. It is false after any tab click, so the next
     * back press on home shows the overlay. advertise sets it to true when the last ads entry is
     * not full-screen or the ads fail to parse with type 1, and the overlay click also sets it.
     * Once it is true, a back press on home finishes the task affinity.
     */
    boolean closeApp = false;
    /**
     * Single-thread scheduler that runs the once-a-day status reset from onStartCommand.
     */
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    private boolean flagDecoration = false;
    private boolean flagDecoration1 = false;
    private boolean flagDecoration2 = false;
    private boolean flagDecoration3 = false;
    /**
     * Read from preferences under "Tokanid" in onCreate and sent as the playerId query value by
     * updatePlayerId.
     */
    String tokenId = "";
    String gotoLogin = "";
    /**
     * "123" is the default. An incoming SCREEN_TAG replaces it only when auto-cart is in use.
     * onCreate passes it to the home fragment and then resets it to "123", so later readers such
     * as setResponse see the default again.
     */
    String screenTag = "123";

    /**
     * Course data copied from the tapped overlay. setToCart uses courseid and course_type to build
     * its URL, and setResponse uses all three to pick the next screen; setResponse may overwrite
     * course_type with the server's "cart" value.
     */
    String course_type = "", course_app = "", courseid = "";
    Boolean routeCheck = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before any findViewById below, because every lookup reads
        // from activity_student_dashbord.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_dashbord);
        mContext = this;
        // userDetails comes from BaseCompatActivity and has to be ready before onCreate reads the
        // token, image and name from it.
        tokenId = userDetails.getPreferencesStr(this, "Tokanid");
        if (getIntent().hasExtra("GotoLogin")) {
            gotoLogin = getIntent().getStringExtra("GotoLogin");
        }
        // SCREEN_TAG is honoured only while auto-cart is in use; otherwise the default "123" is
        // kept even when the extra is present.
        if (getIntent().hasExtra("SCREEN_TAG")) {
            if (userDetails.isAutoCartUsed()) {
                screenTag = getIntent().getStringExtra("SCREEN_TAG");
                // Removing the extra from this activity's intent means later getIntent() reads do
                // not pick up the same tag again.
                getIntent().removeExtra("SCREEN_TAG");
                Log.e("TAG", "onCreate: " + screenTag);
            } else {
                screenTag = "123";
            }
        }


        // sideMenu is the drawer child passed to every isDrawerOpen, openDrawer and closeDrawer
        // call in this class.
        sideMenu = findViewById(R.id.lay);
        tvCart = findViewById(R.id.tvCart);
        tvNoOfNotification = findViewById(R.id.tvNoOfNotification);
        backlay = findViewById(R.id.backlay);
        civProfilePic = findViewById(R.id.civProfilePic);

        heardexpnetxt = findViewById(R.id.heardexpnetxt);
        llRating = findViewById(R.id.llRating);
        myProfile = findViewById(R.id.myProfile);
        llFeedBack = (LinearLayout) findViewById(R.id.llFeedBack);
        llNewsScreen = (LinearLayout) findViewById(R.id.llNewsScreen);
        closemenu = (ImageView) findViewById(R.id.closemenu);
        flFrame = (FrameLayout) findViewById(R.id.flFrame);
        layhomepage = findViewById(R.id.layhomepage);
        ivAdvertise = findViewById(R.id.ivAdvertise);
        searchLL = findViewById(R.id.searchLL);
        my_course = findViewById(R.id.my_course);
        notificalist = findViewById(R.id.notificalist);
        bookmarkLL = findViewById(R.id.bookmarkLL);
        ivHome = findViewById(R.id.ivHome);
        ivSearch = findViewById(R.id.ivSearch);
        rlAdvertise = findViewById(R.id.rlAdvertise);
        ivMyCourse = findViewById(R.id.ivMyCourse);
        ivNotification = findViewById(R.id.ivNotification);
        ivBookMark = findViewById(R.id.ivBookMark);
        tvHome = findViewById(R.id.tvHome);
        tvSearch = findViewById(R.id.tvSearch);
        tvMyCourse = findViewById(R.id.tvMyCourse);
        tvNotification = findViewById(R.id.tvNotification);
        tvBookMark = findViewById(R.id.tvBookMark);
        layhomepage = findViewById(R.id.layhomepage);
        searchLL = findViewById(R.id.searchLL);
        bookmarkLL = findViewById(R.id.bookmarkLL);
        my_course = findViewById(R.id.my_course);
        notificalist = findViewById(R.id.notificalist);
        layougout = findViewById(R.id.layougout);


        mDrawerLayout = findViewById(R.id.drawer_layout);
        // An empty click listener still makes the view clickable, so taps on the picture are
        // consumed and do nothing; backlay below works the same way.
        civProfilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Each drawer entry toggles the drawer, closing it when it is open and opening it
        // otherwise, and then starts its screen. The same pattern repeats for the profile, quiz
        // and rating entries here and for every entry in initDrawer.
        llFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDrawerLayout.isDrawerOpen(sideMenu)) {
                    mDrawerLayout.closeDrawer(sideMenu);
                } else {
                    mDrawerLayout.openDrawer(sideMenu);
                }
                Intent intent = null;
                intent = new Intent(mContext, FeedBackActivity.class);
                startActivity(intent);
            }
        });
        myProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDrawerLayout.isDrawerOpen(sideMenu)) {
                    mDrawerLayout.closeDrawer(sideMenu);
                } else {
                    mDrawerLayout.openDrawer(sideMenu);
                }
                Intent intent = null;
                intent = new Intent(mContext, StudentProfileSettingsActivity.class);
                startActivity(intent);
            }
        });

        llNewsScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDrawerLayout.isDrawerOpen(sideMenu)) {
                    mDrawerLayout.closeDrawer(sideMenu);
                } else {
                    mDrawerLayout.openDrawer(sideMenu);
                }
                Intent intent = null;
                intent = new Intent(mContext, StartQuizActivity.class);
                startActivity(intent);
            }
        });




        llRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDrawerLayout.isDrawerOpen(sideMenu)) {
                    mDrawerLayout.closeDrawer(sideMenu);
                } else {
                    mDrawerLayout.openDrawer(sideMenu);
                }
                // The package name identifies this app on the store page for the rating link.
                final String appPackageName = getPackageName();
                try {
                    // The market: scheme needs an installed store app. When no activity handles
                    // it, ActivityNotFoundException switches to the web store page with the same
                    // id.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        // Logout goes through the server first; the local logOut runs only when setResponseLogout
        // sees a success status.
        layougout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vieww) {
                setLogOut();
            }
        });


        // Empty listener: makes backlay consume clicks so taps there do not reach views beneath
        // it.
        backlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // An empty image string skips loading and keeps whatever the layout shows. Any exception
        // while reading or loading falls to the catch, which loads an empty model with the same
        // error drawable so the logo appears.
        try {
            if (!userDetails.getUserImage().equalsIgnoreCase("")) {
                Glide.with(mContext).load(userDetails.getUserImage()).error(R.drawable.expression_logo).into(civProfilePic);
            }
        } catch (Exception e) {
            Glide.with(mContext).load("").error(R.drawable.expression_logo).into(civProfilePic);
        }
        // The name label keeps its layout text when the stored name is empty.
        if(!userDetails.getName().equalsIgnoreCase("")){
            heardexpnetxt.setText(userDetails.getName());
        }
        // The cart button opens the cart list directly without touching the drawer, unlike the
        // drawer entries.
        RelativeLayout llCart=(RelativeLayout) findViewById(R.id.llCart);
        llCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StudentDashBoardActivity.this, CartListActivity.class);
                startActivity(intent);
            }
        });





        // This icon only toggles the side drawer; it starts no screen.
        ImageView mycart=(ImageView) findViewById(R.id.mycart);
        mycart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDrawerLayout.isDrawerOpen(sideMenu)) {
                    mDrawerLayout.closeDrawer(sideMenu);
                } else {
                    mDrawerLayout.openDrawer(sideMenu);
                }
            }
        });
        closemenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDrawerLayout.isDrawerOpen(sideMenu)) {
                    mDrawerLayout.closeDrawer(sideMenu);
                } else {
                    mDrawerLayout.openDrawer(sideMenu);
                }
            }
        });

        // Wires the remaining drawer rows; their listeners read mDrawerLayout and sideMenu when
        // clicked.
        initDrawer();

        cardCr1 = findViewById(R.id.cardCr1);
        // The drawer's course, certificate, result and recommendation lists, filled by getDashBordDATA.
        mycouselayview = findViewById(R.id.mycouselayview);
        mycouserlist = findViewById(R.id.mycouserlist);
        mycirficat = findViewById(R.id.mycirficat);
        mycousercertificatlist = findViewById(R.id.mycousercertificatlist);
        resultlay = findViewById(R.id.resultlay);
        Resultsrec = findViewById(R.id.Resultsrec);
        submaincourcecatrec = findViewById(R.id.submaincourcecatrec);
        getDashBordDATA();

        // Arguments are attached before the fragment is committed, because a fragment's arguments
        // can only be set before it is added.
        Bundle bn = new Bundle();
        bn.putString("SCREEN_TAG", screenTag);
        homeFragment.setArguments(bn);
        fragmentManager = getSupportFragmentManager();
        // The first content is added rather than replaced, since the container is empty; every
        // later switch uses replace on the same flFrame.
        fragmentManager.beginTransaction().add(R.id.flFrame, homeFragment).commit();
        // Besides highlighting home, this first call registers the five tab listeners, so the tab
        // bar does not react until it has run.
        setSelected(true, false, false, false, false);
        // The tag has already been handed to the home fragment; resetting it means later intents,
        // such as the live-batch one in setResponse, carry "123".
        screenTag = "123";
        // Type 0 loads the overlay image and click handler but leaves the overlay hidden; back
        // presses later call advertise(1) to show it.
        advertise(0);
        // Screens outside the dashboard open a tab by passing its tab-bar id as "TAB".
        if (getIntent().hasExtra("TAB")) {
            findViewById(getIntent().getIntExtra("TAB", 0)).performClick();
        }

    }

    /**
     * Reached only after the server confirms logout.
     */
    public void logOut() {
        Intent intent = new Intent(mContext, StudentLoginActivity.class);
        // Clears the stored login status before the login screen opens.
        userDetails.SetStatus(0);
        startActivity(intent);
        // Finishing here removes the dashboard so back from the login screen does not return to
        // it.
        finish();
    }


    /**
     * A visibleCart of 1 shows the badge with the given text. Any other value hides it and leaves
     * the old text in place; for example (\"3\", 1) shows \"3\" and (\"3\", 0) hides the badge.
     */
    public void setCartValue(String cartValue, int visibleCart) {
        if (visibleCart == 1) {
            tvCart.setVisibility(View.VISIBLE);
            tvCart.setText(cartValue);
        } else {
            tvCart.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as setCartValue, applied to the notification badge: only 1 shows it.
     */
    public void setNotificationValue(String cartValue, int visibleCart) {
        if (visibleCart == 1) {
            tvNoOfNotification.setVisibility(View.VISIBLE);
            tvNoOfNotification.setText(cartValue);
        } else {
            tvNoOfNotification.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up each remaining drawer row and gives it the shared toggle-then-launch listener; each
     * row starts a different screen.
     */
    private void initDrawer() {
        Aboutus = (LinearLayout) findViewById(R.id.Aboutus);
        Aboutus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDrawerLayout.isDrawerOpen(sideMenu)) {
                    mDrawerLayout.closeDrawer(sideMenu);
                } else {
                    mDrawerLayout.openDrawer(sideMenu);
                }
                Intent intent = null;
                intent = new Intent(mContext, AboutUsActivity.class);
                startActivity(intent);
            }
        });
        // The live-classes row opens ExampleWeb.
        LiveClasses = (LinearLayout) findViewById(R.id.LiveClasses);
        LiveClasses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDrawerLayout.isDrawerOpen(sideMenu)) {
                    mDrawerLayout.closeDrawer(sideMenu);
                } else {
                    mDrawerLayout.openDrawer(sideMenu);
                }
                Intent intent = null;
                intent = new Intent(mContext, ExampleWeb.class);
                startActivity(intent);
            }
        });
        Contactus = (LinearLayout) findViewById(R.id.Contactus);
        Contactus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDrawerLayout.isDrawerOpen(sideMenu)) {
                    mDrawerLayout.closeDrawer(sideMenu);
                } else {
                    mDrawerLayout.openDrawer(sideMenu);
                }
                Intent intent = null;
                intent = new Intent(mContext, ContactUsActivity.class);
                startActivity(intent);
            }
        });
        Privacy = (LinearLayout) findViewById(R.id.Privacy);
        Privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDrawerLayout.isDrawerOpen(sideMenu)) {
                    mDrawerLayout.closeDrawer(sideMenu);
                } else {
                    mDrawerLayout.openDrawer(sideMenu);
                }
                Intent intent = null;
                intent = new Intent(mContext, PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        });
        Terms = (LinearLayout) findViewById(R.id.Terms);
        Terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDrawerLayout.isDrawerOpen(sideMenu)) {
                    mDrawerLayout.closeDrawer(sideMenu);
                } else {
                    mDrawerLayout.openDrawer(sideMenu);
                }
                Intent intent = null;
                intent = new Intent(mContext, TermsOfUseActivity.class);
                startActivity(intent);
            }
        });
        Disclaimer = (LinearLayout) findViewById(R.id.Disclaimer);
        Disclaimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDrawerLayout.isDrawerOpen(sideMenu)) {
                    mDrawerLayout.closeDrawer(sideMenu);
                } else {
                    mDrawerLayout.openDrawer(sideMenu);
                }
                Intent intent = null;
                intent = new Intent(mContext, DisclaimerExpressionActivity.class);
                startActivity(intent);
            }
        });
        TermsConditions = (LinearLayout) findViewById(R.id.TermsConditions);
        TermsConditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDrawerLayout.isDrawerOpen(sideMenu)) {
                    mDrawerLayout.closeDrawer(sideMenu);
                } else {
                    mDrawerLayout.openDrawer(sideMenu);
                }
                Intent intent = null;
                intent = new Intent(mContext, TermsConditionsActivity.class);
                startActivity(intent);
            }
        });

        // The payment row opens PaymentWebViewActivity.
        Payment = (LinearLayout) findViewById(R.id.Payment);
        Payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDrawerLayout.isDrawerOpen(sideMenu)) {
                    mDrawerLayout.closeDrawer(sideMenu);
                } else {
                    mDrawerLayout.openDrawer(sideMenu);
                }
                Intent intent = null;
                intent = new Intent(mContext, PaymentWebViewActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Tab-bar dispatcher, registered by setSelected. Each tab replaces whatever is in flFrame with
     * its reused fragment and then repaints the bar.
     */
    @Override
    public void onClick(View v) {
        // Ids not listed fall through with no switch, but they still reset closeApp below.
        switch (v.getId()) {
            case R.id.layhomepage:
                fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.flFrame, homeFragment).commit();
                setSelected(true, false, false, false, false);
                break;


            case R.id.searchLL:
                fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.flFrame, searchFragment).commit();
                setSelected(false, true, false, false, false);
                break;
            case R.id.my_course:
                fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.flFrame, allCourseResultFragment).commit();
                setSelected(false, false, true, false, false);
                break;
            case R.id.notificalist:
                fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.flFrame, notificationFragment).commit();
                setSelected(false, false, false, true, false);
                break;
            case R.id.bookmarkLL:
                fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.flFrame, bookMarkFragment).commit();
                setSelected(false, false, false, false, true);
                break;

        }
        // Any tab click re-arms the two-step exit, so after leaving home and coming back the next
        // back press shows the overlay again before exiting.
        closeApp = false;
    }


    /**
     * Callers pass exactly one true flag. Each true flag's block repaints all five icons and
     * labels, so if several were true the later block would win, bookmark last. With all flags
     * false nothing is repainted, but every icon's selected state is cleared.
     */
    public void setSelected(boolean isHome, boolean isSearch, boolean ismyCourses, boolean isNotification, boolean isbookMark) {
        if (isHome) {
            ivHome.setImageDrawable(getResources().getDrawable(R.drawable.fthome));
            ivSearch.setImageDrawable(getResources().getDrawable(R.drawable.ftsearch));
            ivMyCourse.setImageDrawable(getResources().getDrawable(R.drawable.ftmycourse));
            ivNotification.setImageDrawable(getResources().getDrawable(R.drawable.ftnotification));
            ivBookMark.setImageDrawable(getResources().getDrawable(R.drawable.ftbookmark));

            tvHome.setTextColor(getResources().getColor(R.color.bluetxt));
            tvSearch.setTextColor(getResources().getColor(R.color.grytxt));
            tvMyCourse.setTextColor(getResources().getColor(R.color.grytxt));
            tvNotification.setTextColor(getResources().getColor(R.color.grytxt));
            tvBookMark.setTextColor(getResources().getColor(R.color.grytxt));
        }


        // The search, courses, notification and bookmark blocks use the home_unselected drawable
        // for home, while the home block shows fthome for it.
        if (isSearch) {

            ivHome.setImageDrawable(getResources().getDrawable(R.drawable.home_unselected));
            ivSearch.setImageDrawable(getResources().getDrawable(R.drawable.search_selected));
            ivMyCourse.setImageDrawable(getResources().getDrawable(R.drawable.ftmycourse));
            ivNotification.setImageDrawable(getResources().getDrawable(R.drawable.ftnotification));
            ivBookMark.setImageDrawable(getResources().getDrawable(R.drawable.ftbookmark));

            tvHome.setTextColor(getResources().getColor(R.color.grytxt));
            tvSearch.setTextColor(getResources().getColor(R.color.bluetxt));
            tvMyCourse.setTextColor(getResources().getColor(R.color.grytxt));
            tvNotification.setTextColor(getResources().getColor(R.color.grytxt));
            tvBookMark.setTextColor(getResources().getColor(R.color.grytxt));
        }
        if (ismyCourses) {
            ivHome.setImageDrawable(getResources().getDrawable(R.drawable.home_unselected));
            ivSearch.setImageDrawable(getResources().getDrawable(R.drawable.ftsearch));
            ivMyCourse.setImageDrawable(getResources().getDrawable(R.drawable.mycourse_selected));
            ivNotification.setImageDrawable(getResources().getDrawable(R.drawable.ftnotification));
            ivBookMark.setImageDrawable(getResources().getDrawable(R.drawable.ftbookmark));

            tvHome.setTextColor(getResources().getColor(R.color.grytxt));
            tvSearch.setTextColor(getResources().getColor(R.color.grytxt));
            tvMyCourse.setTextColor(getResources().getColor(R.color.bluetxt));
            tvNotification.setTextColor(getResources().getColor(R.color.grytxt));
            tvBookMark.setTextColor(getResources().getColor(R.color.grytxt));
        }
        if (isNotification) {
            ivHome.setImageDrawable(getResources().getDrawable(R.drawable.home_unselected));
            ivSearch.setImageDrawable(getResources().getDrawable(R.drawable.ftsearch));
            ivMyCourse.setImageDrawable(getResources().getDrawable(R.drawable.ftmycourse));
            ivNotification.setImageDrawable(getResources().getDrawable(R.drawable.notification_selected));
            ivBookMark.setImageDrawable(getResources().getDrawable(R.drawable.ftbookmark));

            tvHome.setTextColor(getResources().getColor(R.color.grytxt));
            tvSearch.setTextColor(getResources().getColor(R.color.grytxt));
            tvMyCourse.setTextColor(getResources().getColor(R.color.grytxt));
            tvNotification.setTextColor(getResources().getColor(R.color.bluetxt));
            tvBookMark.setTextColor(getResources().getColor(R.color.grytxt));
        }
        if (isbookMark) {
            ivHome.setImageDrawable(getResources().getDrawable(R.drawable.home_unselected));
            ivSearch.setImageDrawable(getResources().getDrawable(R.drawable.ftsearch));
            ivMyCourse.setImageDrawable(getResources().getDrawable(R.drawable.ftmycourse));
            ivNotification.setImageDrawable(getResources().getDrawable(R.drawable.ftnotification));
            ivBookMark.setImageDrawable(getResources().getDrawable(R.drawable.bookmark_selected));

            tvHome.setTextColor(getResources().getColor(R.color.grytxt));
            tvSearch.setTextColor(getResources().getColor(R.color.grytxt));
            tvMyCourse.setTextColor(getResources().getColor(R.color.grytxt));
            tvNotification.setTextColor(getResources().getColor(R.color.grytxt));
            tvBookMark.setTextColor(getResources().getColor(R.color.bluetxt));
        }

        // The views' selected state mirrors the flags so state-based drawables and selectors
        // follow the chosen tab.
        ivHome.setSelected(isHome);
        ivSearch.setSelected(isSearch);
        ivMyCourse.setSelected(ismyCourses);
        ivNotification.setSelected(isNotification);
        ivBookMark.setSelected(isbookMark);
        // Registering the tab listeners here, on every call, is what makes the tab bar live after
        // the first call in onCreate; setting them again just replaces the same listener.
        layhomepage.setOnClickListener(this);
        searchLL.setOnClickListener(this);
        bookmarkLL.setOnClickListener(this);
        my_course.setOnClickListener(this);
        notificalist.setOnClickListener(this);
    }


    /**
     * Any non-home tab returns to home. On home, the first press calls advertise(1) and a later
     * press with closeApp true exits. If no known fragment is visible, the task is finished at
     * once.
     */
    @Override
    public void onBackPressed() {
        // The null checks always pass here, because the fields are created at construction; the
        // real test is isVisible on each reused instance.
        if (searchFragment != null && searchFragment.isVisible()) {

            setSelected(true, false, false, false, false);
            fragmentManager.beginTransaction().replace(R.id.flFrame, homeFragment).commit();


        } else if (bookMarkFragment != null && bookMarkFragment.isVisible()) {

            setSelected(true, false, false, false, false);
            fragmentManager.beginTransaction().replace(R.id.flFrame, homeFragment).commit();

        } else if (allCourseResultFragment != null && allCourseResultFragment.isVisible()) {

            setSelected(true, false, false, false, false);
            fragmentManager.beginTransaction().replace(R.id.flFrame, homeFragment).commit();

        } else if (notificationFragment != null && notificationFragment.isVisible()) {

            setSelected(true, false, false, false, false);
            fragmentManager.beginTransaction().replace(R.id.flFrame, homeFragment).commit();

        } else if (homeFragment != null && homeFragment.isVisible()) {
            // First press on home: advertise(1) may show the overlay, and closeApp is then set
            // true so the following press exits.
            if (!closeApp) {
                advertise(1);
                closeApp = true;
            } else {
                // finishAffinity closes this activity and the activities below it in the task that
                // share its affinity, leaving the app rather than going to an earlier screen.
                ActivityCompat.finishAffinity(this);

            }

        } else {
            // Reached when none of the five fragments reports visible, for example before the
            // first transaction is shown; the task is finished immediately.
            ActivityCompat.finishAffinity(this);
        }
    }

    /**
     * Reads the cached ads array saved under \"ADS\". Every entry whose screen_type is \"full\"
     * loads its image and records its coupon and course fields, so with several full entries the
     * last one wins. type 1 also makes the overlay visible. At the end the overlay's click handler
     * is rebuilt from the recorded values.
     */
    public void advertise(int type) {
        try {

            // Text that does not parse as a JSON array throws JSONException, which goes to the
            // catch below.
            String currentDate = UserDetails.getAdsData(mContext, "ADS");
            JSONArray jo = new JSONArray(currentDate);
            String couponCode = "",courseIds="",course_types="",course_apps="";

            // An empty array runs no iteration: nothing is loaded, no toast appears, closeApp
            // keeps its value, and the click handler gets empty strings.
            for (int i = 0; i < jo.length(); i++) {
                JSONObject jsonObject = jo.getJSONObject(i);
                // Entries that are not full-screen are skipped unless they are the last one.
                if (jsonObject.getString("screen_type").equalsIgnoreCase("full")) {
                    Glide.with(mContext).load(jsonObject.getString("image")).error(R.drawable.home_advertise).into(ivAdvertise);
                    couponCode = jsonObject.getString("coupon_code");
                    // Only type 1, from a back press, shows the overlay; type 0 from onCreate just
                    // prepares it.
                    if (type == 1) {
                        rlAdvertise.setVisibility(View.VISIBLE);

                    }
                    // A missing key here throws JSONException. With type 1 that lands in the
                    // catch, which shows the exit toast and sets closeApp.
                    course_types = jsonObject.getString("course_type");
                    courseIds = jsonObject.getString("courseid");
                    course_apps = jsonObject.getString("course_app");
                    Log.e("TAG", "setAndSaveAdvertise getJSONObject: " + jo.getJSONObject(i).toString());

                } else if ((i + 1) == jo.length() && type == 1) {
                    // Runs only for type 1 when the last entry is not full-screen. Tracing
                    // [full, banner] with type 1: index 0 shows the overlay, then
                    // index 1 is last and not full, so the toast appears and closeApp becomes
                    // true. [banner] alone gives only the toast.
                    Toast.makeText(mContext, "Press back again to exit", Toast.LENGTH_SHORT).show();
                    closeApp = true;
                }
            }

            // The anonymous listener can capture only effectively final locals, so the loop
            // results are copied into finals first.
            String finalCouponCode = couponCode;
            String finalCourseidTemp = courseIds;
            String finalcourse_typeTemp = course_types;
            String finalcourse_appTemp = course_apps;

            // Every advertise call installs a new listener that replaces the old one, holding that
            // call's coupon and course values.
            ivAdvertise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The coupon is copied even when it is empty, before any other step.
                    myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    myClip = ClipData.newPlainText("text", finalCouponCode);
                    myClipboard.setPrimaryClip(myClip);
                    rlAdvertise.setVisibility(View.GONE);
                    // Tapping the overlay also arms the exit, so the next back press on home
                    // closes the app.
                    closeApp = true;

                    // The activity fields are set here because setToCart and setResponse read
                    // courseid, course_type and course_app from them rather than from parameters.
                    courseid = finalCourseidTemp;
                    course_type = finalcourse_typeTemp;
                    course_app = finalcourse_appTemp;
                    // With no course id only a toast follows: the copied-coupon message when a
                    // coupon exists, else the exit hint. With a course id the coupon is applied
                    // through the cart endpoint.
                    if (courseid.equalsIgnoreCase("")) {
                        if (finalCouponCode.equalsIgnoreCase("")) {
                            Toast.makeText(mContext, "Press back again to exit", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, R.string.coupon_code_copied, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        setToCart(finalCouponCode);
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure shows the exit hint and arms closeApp only when the call came from a
            // back press, so a failure during onCreate is silent.
            if (type == 1) {
                Toast.makeText(mContext, "Press back again to exit", Toast.LENGTH_SHORT).show();
                closeApp = true;
            }
        }

    }

    /**
     * Stores the coupon, then calls the auto-coupon cart endpoint with the user id, courseid,
     * coupon and course_type; the reply goes to setResponse.
     */
    private void setToCart(String coupenCode) {
        userDetails.setCouponCode(coupenCode);
        // The query values are appended exactly as they are stored.
        String url = WebUrls.Baseurl + "Webservicecart/autocouponcart?UHID=" + userDetails.getid() + "&courseId=" + courseid + "&couponId=" + coupenCode + "&type=" + course_type;
        // An empty JSONObject is passed as the body argument while the request itself goes out
        // through callGetUrl; the reply arrives later in requestResponse.
        new NetworkApiCall(mContext, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String result) {
                setResponse(result);

            }
        }).callGetUrl(url);
    }

    /**
     * Sends the logout request for the current user id; the reply decides in setResponseLogout
     * whether the app logs out locally.
     */
    private void setLogOut() {
        String url = WebUrls.Baseurl + "Webservicelogin/logout?UHID=" + userDetails.getid();
        new NetworkApiCall(mContext, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String result) {
                setResponseLogout(result);

            }
        }).callGetUrl(url);
    }

    /**
     * Unparseable JSON, a missing "status" key or any status other than success returns with the
     * user still logged in and no message.
     */
    private void setResponseLogout(String result) {
        JSONObject obj = null;
        try {
            obj = new JSONObject(result);
            // Only "success", compared without regard to case, lets logout proceed.
            if (!obj.getString("status").equalsIgnoreCase("success")) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // Exceptions from the local logout are swallowed, so a failure there leaves the user
            // on this screen with no message.
            logOut();

        } catch (Exception e) {
        }
    }

    /**
     * Expects {"cart":[{"result":...,"msg":...,"cart":...}]} and reads only element 0. A
     * non-success result shows msg in the buy-course dialog and stops; a parse failure stops
     * silently. On success it picks the next screen from course_type and course_app.
     */
    private void setResponse(String result) {
        JSONObject obj = null;
        JSONArray jLogin = null;
        try {
            obj = new JSONObject(result);
            jLogin = obj.getJSONArray("cart");
            // An empty "cart" array makes getJSONObject(0) throw, which is caught below and stops
            // silently.
            if (!jLogin.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                Utility.buyCourseDialog(mContext, jLogin.getJSONObject(0).getString("msg"), 2, "");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // A non-empty "cart" string replaces the course_type taken from the overlay; a missing
            // key or an empty value keeps the overlay's value.
            String types = jLogin.getJSONObject(0).getString("cart");
            if (!types.equalsIgnoreCase("")) {
                course_type = types;
            }
        } catch (Exception e) {
        }

        // The cart list is the default destination; course type "L" switches to the live-batch
        // screen instead.
        try {
            Intent intent = new Intent(mContext, CartListActivity.class);
            // The comparison ignores case, so "l" also routes to the live-batch screen.
            if (course_type.equalsIgnoreCase("L")) {
                intent = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent = new Intent(mContext, LiveCourseBatchType.class);
                }
                if (intent == null) {
                    startActivity(new Intent(mContext, CartListActivity.class));
                    return;
                }

                // course_app "B" sends coursenumber "0"; any other value, including empty, sends
                // "1". For example, type "L" with app "B" opens the batch screen with "0".
                if (course_app.equalsIgnoreCase("B")) {
                    intent.putExtra("coursenumber", "0");
                } else {
                    intent.putExtra("coursenumber", "1");
                }
                // screentag is always "123" by now, because onCreate resets screenTag after
                // handing it to the home fragment.
                intent.putExtra("CouresId", courseid);
                intent.putExtra("screentag", screenTag);
                intent.putExtra("Live", "Live");
                startActivity(intent);
                return;
            }
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The task sets the daily status to 0 and then cancels its own future, so it runs once.
        // mHandle is assigned as soon as scheduling returns, a full day before the first run, so
        // it is never null inside the task.
        final Runnable mTask = new Runnable() {
            @Override
            public void run() {
                userDetails.setStatusDaily(0);
                mHandle.cancel(false);
            }
        };
        // After the first schedule mHandle stays set, even once cancelled, so later calls never
        // schedule the reset again.
        if (mHandle == null) {
            // 86400 seconds is 24 × 60 × 60, so the first and only run comes one day after
            // scheduling.
            mHandle = scheduler.scheduleAtFixedRate(mTask, 86400, 86400, TimeUnit.SECONDS);
        }
        // Returns the platform's START_STICKY constant.
        return Service.START_STICKY;
    }


    /**
     * Requests the student dashboard for the current user and passes the raw reply, after logging
     * it, to serviceResponse.
     */
    private void getDashBordDATA() {
        String url = WebUrls.Baseurl + "Webservicestudentdashboard?UHID=" + userDetails.getid();
        new NetworkApiCall(this, null, new ServiceResponse() {

            @Override
            public void requestResponse(String result) {
                LogConfig.getInstance();
                LogConfig.printP("updateversion ", "result:" + result);
                serviceResponse(result);

            }

        }).callGetUrl(url);
    }

    /**
     * Fills four lists from one reply. "Data" gives at most 4 courses, "certificatedata" at most 6
     * certificates, "recomCourses" at most 8 recommendations and "testCourses" at most 8 results.
     * Each section runs only when element 0 has result "success", and element 0 is also read as
     * the first row. Everything sits in one try, so a missing array or key ends the method and
     * skips every later section.
     */
    private void serviceResponse(String s) {
        try {
            JSONObject obj = new JSONObject(s);
            // An empty array makes getJSONObject(0) throw, which ends the whole method, including
            // the sections after this one.
            JSONArray mycousrdata = obj.getJSONArray("Data");
            if (mycousrdata.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                // The cap takes the first N rows: with 10 courses only indices 0 to 3 are added,
                // and with 3 courses all three are. Four rows also stay within the 40-entry
                // mColors table that the adapter indexes by position.
                if (mycousrdata.length() > 4) {
                    for (int i = 0; i < 4; i++) {
                        MycourseListCarPro pr = new MycourseListCarPro();
                        JSONObject json = mycousrdata.getJSONObject(i);
                        pr.setProductname(json.getString("title"));
                        pr.setProductid(json.getString("courseId"));
                        pr.setProductnorat(json.getString("duration"));
                        pr.setProductper(json.getString("complete"));
                        pr.setProductOrderID(json.getString("orderId"));
                        pr.setAddtocart(json.getString("addtocartStatus"));

                        SubCourseMainCarProDataAdapterClassList.add(pr);
                    }
                    SubCourseMainrecyclerViewadapter = new MycourseListListAdapter(this, SubCourseMainCarProDataAdapterClassList);
                    mycouserlist.setAdapter(SubCourseMainrecyclerViewadapter);
                } else {
                    for (int i = 0; i < mycousrdata.length(); i++) {
                        MycourseListCarPro pr = new MycourseListCarPro();
                        JSONObject json = mycousrdata.getJSONObject(i);
                        pr.setProductname(json.getString("title"));
                        pr.setProductid(json.getString("courseId"));
                        pr.setProductnorat(json.getString("duration"));
                        pr.setProductper(json.getString("complete"));
                        pr.setProductOrderID(json.getString("orderId"));
                        pr.setAddtocart(json.getString("addtocartStatus"));

                        SubCourseMainCarProDataAdapterClassList.add(pr);
                    }
                    SubCourseMainrecyclerViewadapter = new MycourseListListAdapter(this, SubCourseMainCarProDataAdapterClassList);
                    mycouserlist.setAdapter(SubCourseMainrecyclerViewadapter);
                }
                // The my-course block is shown only when that section succeeded and hidden
                // otherwise; the certificate and result sections toggle their own blocks the same
                // way.
                mycouselayview.setVisibility(View.VISIBLE);
            } else {
                mycouselayview.setVisibility(View.GONE);
            }
            // The certificate rows keep the title, the course id and the certificate "url", which
            // the row click passes to CourseCertificateActivity.
            JSONArray certdata = obj.getJSONArray("certificatedata");
            if (certdata.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                // Same cap pattern with 6: a 9-entry array shows indices 0 to 5.
                if (certdata.length() > 6) {
                    for (int i = 0; i < 6; i++) {
                        MycourseCerListCarPro pr = new MycourseCerListCarPro();
                        JSONObject json = certdata.getJSONObject(i);
                        pr.setProductname(json.getString("title"));
                        pr.setProductid(json.getString("courseId"));
                        pr.setProductcom(json.getString("url"));
                        mycourseCerListCarPros.add(pr);
                    }
                    mycourseCerListListAdapter = new MycourseCerListListAdapter(this, mycourseCerListCarPros);
                    mycousercertificatlist.setAdapter(mycourseCerListListAdapter);
                } else {
                    for (int i = 0; i < certdata.length(); i++) {
                        MycourseCerListCarPro pr = new MycourseCerListCarPro();
                        JSONObject json = certdata.getJSONObject(i);
                        pr.setProductname(json.getString("title"));
                        pr.setProductid(json.getString("courseId"));
                        pr.setProductcom(json.getString("url"));
                        mycourseCerListCarPros.add(pr);
                    }
                    mycourseCerListListAdapter = new MycourseCerListListAdapter(this, mycourseCerListCarPros);
                    mycousercertificatlist.setAdapter(mycourseCerListListAdapter);
                }
                mycirficat.setVisibility(View.VISIBLE);
            } else {
                mycirficat.setVisibility(View.GONE);
            }


            // Recommended courses use "course_id" rather than "courseId", and their rating, user
            // count, member count and comment count are stored as strings for the adapter to show.
            JSONArray RecCrsdata = obj.getJSONArray("recomCourses");
            // No visibility change happens in this section, whether it succeeds or fails.
            if (RecCrsdata.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                if (RecCrsdata.length() > 8) {
                    for (int i = 0; i < 8; i++) {
                        SubCourseMainCarPro pr = new SubCourseMainCarPro();
                        JSONObject json = RecCrsdata.getJSONObject(i);
                        pr.setProductname(json.getString("title"));
                        pr.setProductid(json.getString("course_id"));
                        pr.setProductimage(json.getString("image"));
                        pr.setProductprice(json.getString("price"));
                        pr.setProductrat(json.getString("avgrating"));
                        pr.setProductnorat(json.getString("avgratingUsers"));
                        pr.setProductper(json.getString("countMembers"));
                        pr.setProductcom(json.getString("countComments"));

                        RecCourseMainCarProDataAdapterClassList.add(pr);
                    }
                    RecCourseMainrecyclerViewadapter = new SubCourseMainListAdapter(this, RecCourseMainCarProDataAdapterClassList);
                    submaincourcecatrec.setAdapter(RecCourseMainrecyclerViewadapter);
                } else {
                    for (int i = 0; i < RecCrsdata.length(); i++) {
                        SubCourseMainCarPro pr = new SubCourseMainCarPro();
                        JSONObject json = RecCrsdata.getJSONObject(i);
                        pr.setProductname(json.getString("title"));
                        pr.setProductid(json.getString("course_id"));
                        pr.setProductimage(json.getString("image"));
                        pr.setProductprice(json.getString("price"));
                        pr.setProductrat(json.getString("avgrating"));
                        pr.setProductnorat(json.getString("avgratingUsers"));
                        pr.setProductper(json.getString("countMembers"));
                        pr.setProductcom(json.getString("countComments"));

                        RecCourseMainCarProDataAdapterClassList.add(pr);
                    }
                    RecCourseMainrecyclerViewadapter = new SubCourseMainListAdapter(this, RecCourseMainCarProDataAdapterClassList);
                    submaincourcecatrec.setAdapter(RecCourseMainrecyclerViewadapter);
                }
            }


            // Test-result rows keep title, courseId, image and orderId, and the row click passes
            // courseId and orderId to CourseWiseResultsActivity.
            JSONArray resuaiadata = obj.getJSONArray("testCourses");
            if (resuaiadata.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                if (resuaiadata.length() > 8) {
                    for (int i = 0; i < 8; i++) {
                        MyResultCarPro pr = new MyResultCarPro();
                        JSONObject json = resuaiadata.getJSONObject(i);
                        pr.setProductname(json.getString("title"));
                        pr.setProductid(json.getString("courseId"));
                        pr.setProductimage(json.getString("image"));
                        pr.setProductcom(json.getString("orderId"));


                        MyResultDataAdapterClassList.add(pr);
                    }
                    MyResultrecyclerViewadapter = new MyResultListAdapter(this, MyResultDataAdapterClassList);
                    Resultsrec.setAdapter(MyResultrecyclerViewadapter);
                } else {
                    for (int i = 0; i < resuaiadata.length(); i++) {
                        MyResultCarPro pr = new MyResultCarPro();
                        JSONObject json = resuaiadata.getJSONObject(i);
                        pr.setProductname(json.getString("title"));
                        pr.setProductid(json.getString("courseId"));
                        pr.setProductimage(json.getString("image"));
                        pr.setProductcom(json.getString("orderId"));

                        MyResultDataAdapterClassList.add(pr);
                    }
                    MyResultrecyclerViewadapter = new MyResultListAdapter(this, MyResultDataAdapterClassList);
                    Resultsrec.setAdapter(MyResultrecyclerViewadapter);
                }
                resultlay.setVisibility(View.VISIBLE);
            } else {
                resultlay.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers tokenId as this user's playerId. The reply is only logged and parsed; neither
     * outcome changes any state.
     */
    private void updatePlayerId() {
        String url = WebUrls.Baseurl + "webservicelogin/addUserPlayer?UHID=" + userDetails.getid() + "&playerId=" + tokenId;
        new NetworkApiCall(this, null, new ServiceResponse() {

            @Override
            public void requestResponse(String result) {
                LogConfig.getInstance();
                LogConfig.printP("updateversion ", "result:" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    JSONArray jLogin = obj.getJSONArray("data");
                    // The success branch is empty, so success and failure end the same way apart
                    // from the log.
                    if (jLogin.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }).callGetUrl(url);
    }

    /**
     * Row model for a recommended course, holding server strings as received. productnorat holds
     * avgratingUsers, productper holds countMembers and productcom holds countComments, so the
     * names do not match the JSON keys.
     */
    public class SubCourseMainCarPro {
        String productid;
        String productimage;
        String productname;
        String productrat;
        /**
         * productrat keeps the average rating as text; onBindViewHolder parses it into a float.
         */
        String productnorat;
        String productprice;
        String productcom;
        String productper;


        public void setProductid(String product) {
            this.productid = product;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductimage(String product) {
            this.productimage = product;
        }

        public String getProductimage() {
            return productimage;
        }

        public void setProductname(String product) {
            this.productname = product;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductrat(String productRat) {
            this.productrat = productRat;
        }

        public String getProductrat() {
            return productrat;
        }

        public void setProductnorat(String productNoRat) {
            this.productnorat = productNoRat;
        }

        public String getProductnorat() {
            return productnorat;
        }

        public void setProductprice(String productPrice) {
            this.productprice = productPrice;
        }

        public String getProductprice() {
            return productprice;
        }

        public void setProductcom(String productCom) {
            this.productcom = productCom;
        }

        public String getProductcom() {
            return productcom;
        }

        public void setProductper(String productPer) {
            this.productper = productPer;
        }

        public String getProductper() {
            return productper;
        }


    }

    /**
     * Adapter for the recommended-course list. It holds the caller's list, so the rows are
     * whatever serviceResponse appended before creating it.
     */
    public class SubCourseMainListAdapter extends RecyclerView.Adapter<SubCourseMainViewHolder> {
        private List<SubCourseMainCarPro> SubCourseMainCarPro;
        private Context context;

        public SubCourseMainListAdapter(Context con, List<SubCourseMainCarPro> SubCourseMainCarPro) {
            this.context = con;
            this.SubCourseMainCarPro = SubCourseMainCarPro;
        }

        @Override
        public SubCourseMainViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            // Every row inflates subcourseitem; attachToRoot is false so the RecyclerView attaches
            // the view itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.subcourseitem, parent, false);
            return new SubCourseMainViewHolder(itemView);
        }


        /**
         * Fills one recommended-course row from its model and makes the row open the course's
         * details.
         */
        @Override
        public void onBindViewHolder(final SubCourseMainViewHolder holder, final int position) {

            final SubCourseMainCarPro SubCourseMainCarProp = SubCourseMainCarPro.get(position);
            Glide.with(StudentDashBoardActivity.this).load(SubCourseMainCarProp.getProductimage()).into(holder.subcorimg);
            holder.courname.setText(SubCourseMainCarProp.getProductname());
            // The rating-user count is wrapped in parentheses, for example "12" is shown as
            // "(12)".
            holder.nofoperret.setText("(" + SubCourseMainCarProp.getProductnorat() + ")");
            holder.nocomtuser.setText(SubCourseMainCarProp.getProductcom());
            holder.noofbyper.setText(SubCourseMainCarProp.getProductper());
            holder.price.setText("\u20B9" + SubCourseMainCarProp.getProductprice());
            // avgrating must be a numeric string; anything Float.parseFloat rejects throws
            // NumberFormatException while this row is being bound.
            holder.rating.setRating(Float.parseFloat(SubCourseMainCarProp.getProductrat()));

            // The click passes only the course id, under the extra key "CouresId", to
            // CourseDetailsActivity.
            holder.corclicklay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(StudentDashBoardActivity.this, CourseDetailsActivity.class);
                    intent.putExtra("CouresId", SubCourseMainCarProp.getProductid());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return SubCourseMainCarPro.size();
        }

        /**
         * getIdentifier looks up a resource id by name, type and package and returns 0 when
         * nothing matches; any exception it throws is wrapped in a RuntimeException.
         */
        public int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returning the position gives every row its own view type, so a holder is never reused
         * for a different position and each position inflates its own view.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

    }

    /**
     * Caches the subcourseitem views so onBindViewHolder does not look them up again.
     */
    public class SubCourseMainViewHolder extends RecyclerView.ViewHolder {

        ImageView subcorimg;
        TextView courname, nofoperret, nocomtuser, noofbyper, price;
        RatingBar rating;
        LinearLayout corclicklay;


        public SubCourseMainViewHolder(View itemView) {
            super(itemView);
            this.subcorimg = (ImageView) itemView.findViewById(R.id.subcorimg);
            this.courname = (TextView) itemView.findViewById(R.id.courname);
            this.nofoperret = (TextView) itemView.findViewById(R.id.nofoperret);
            this.nocomtuser = (TextView) itemView.findViewById(R.id.nocomtuser);
            this.noofbyper = (TextView) itemView.findViewById(R.id.noofbyper);
            this.price = (TextView) itemView.findViewById(R.id.price);
            this.rating = (RatingBar) itemView.findViewById(R.id.rating);
            this.corclicklay = (LinearLayout) itemView.findViewById(R.id.corclicklay);
        }
    }


    ///////////////////////////////My Course data list//////////////////
    public class MycourseListCarPro {
        /**
         * Row model for the my-course list. productnorat holds the course "duration", productper
         * the "complete" percentage, Addtocart the "addtocartStatus" flag and ProductOrderID the
         * "orderId"; other fields are not filled by serviceResponse.
         */
        String productid;
        String productimage;
        String productname;
        String productrat;
        String productnorat;
        String productprice;
        String productcom;
        String productper;
        /**
         * Addtocart decides which screen a tap opens; ProductOrderID is forwarded only to
         * MyCourseDetailsActivity.
         */
        String Addtocart,ProductOrderID;

        public void setAddtocart(String Addtocart) {
            this.Addtocart = Addtocart;
        }

        public String getAddtocart() {
            return Addtocart;
        }

        public void setProductid(String product) {
            this.productid = product;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductimage(String product) {
            this.productimage = product;
        }

        public String getProductimage() {
            return productimage;
        }

        public void setProductname(String product) {
            this.productname = product;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductrat(String productRat) {
            this.productrat = productRat;
        }

        public String getProductrat() {
            return productrat;
        }

        public void setProductnorat(String productNoRat) {
            this.productnorat = productNoRat;
        }

        public String getProductnorat() {
            return productnorat;
        }

        public void setProductprice(String productPrice) {
            this.productprice = productPrice;
        }

        public String getProductprice() {
            return productprice;
        }

        public void setProductcom(String productCom) {
            this.productcom = productCom;
        }

        public String getProductcom() {
            return productcom;
        }

        public void setProductper(String productPer) {
            this.productper = productPer;
        }

        public String getProductper() {
            return productper;
        }

        public void setProductOrderID(String ProductOrderID) {
            this.ProductOrderID = ProductOrderID;
        }

        public String getProductOrderID() {
            return ProductOrderID;
        }


    }

    /**
     * Adapter for the my-course list: it colours each card by position, shows the duration and
     * completion, and routes taps by the add-to-cart flag.
     */
    public class MycourseListListAdapter extends RecyclerView.Adapter<MycourseListViewHolder> {
        /**
         * Forty card colours indexed directly by row position, so position 0 gets the first
         * colour, position 3 the fourth, and so on.
         */
        String[] mColors = {
                "#00BDB7",
                "#3F5554",
                "#0092D1",
                "#7e57c2",
                "#5c6bc0",
                "#738ffe",
                "#29b6f6",
                "#26c6da",
                "#26a69a",
                "#2baf2b",
                "#9ccc65",
                "#d4e157",
                "#ffa726",
                "#ff7043",
                "#8d6e63",
                "#800080",
                "#f40059",
                "#0080b8",
                "#350040",
                "#650040",
                "#750040",
                "#45ddc0",
                "#dea42d",
                "#b83800",
                "#dd0244",
                "#c90000",
                "#465400",
                "#ff004d",
                "#ff6700",
                "#5d6eff",
                "#3955ff",
                "#0a24ff",
                "#004380",
                "#6b2e53",
                "#a5c996",
                "#f94fad",
                "#ff85bc",
                "#ff906b",
                "#b6bc68",
                "#296139"
        };
        private List<MycourseListCarPro> MycourseListCarPro;
        private Context context;

        public MycourseListListAdapter(Context con, List<MycourseListCarPro> MycourseListCarPro) {
            this.context = con;
            this.MycourseListCarPro = MycourseListCarPro;
        }

        @Override
        public MycourseListViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mycoursitemdasbord, parent, false);
            return new MycourseListViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(final MycourseListViewHolder holder, final int position) {

            // The local name shadows the list field, which is why the list is reached through
            // this.
            final MycourseListCarPro MycourseListCarPro = this.MycourseListCarPro.get(position);
            // Color.parseColor turns the "#RRGGBB" string into a colour int for the card
            // background.
            holder.crslay.setBackgroundColor(Color.parseColor(mColors[position]));
            holder.courname.setText(MycourseListCarPro.getProductname());
            holder.txtleftdays.setText(MycourseListCarPro.getProductnorat());
            // Shows the server percentage with a suffix, for example "45" becomes "45% complete".
            holder.txtper.setText(MycourseListCarPro.getProductper() + "% complete");
            // "complete" must be an integer string; a value such as "45.5" makes Integer.parseInt
            // throw NumberFormatException.
            holder.progressBarper.setProgress(Integer.parseInt(MycourseListCarPro.getProductper()));


            holder.crslay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // An addtocartStatus of "yes", compared without regard to case, opens the
                    // public course details with the id only. Any other value opens
                    // MyCourseDetailsActivity and also passes the order id.
                    if(MycourseListCarPro.getAddtocart().equalsIgnoreCase("yes")){
                        Intent intent = new Intent(StudentDashBoardActivity.this, CourseDetailsActivity.class);
                        intent.putExtra("CouresId", MycourseListCarPro.getProductid());
                        startActivity(intent);
                    }else{

                        Intent intent = new Intent(StudentDashBoardActivity.this, MyCourseDetailsActivity.class);
                        intent.putExtra("CouresId", MycourseListCarPro.getProductid());
                        intent.putExtra("ProductOrderID", MycourseListCarPro.getProductOrderID());
                        startActivity(intent);
                    }

                }
            });


        }

        @Override
        public int getItemCount() {
            return MycourseListCarPro.size();
        }

        public int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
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
     * courname is bound to the crstitle view, not to a view with its own name.
     */
    public class MycourseListViewHolder extends RecyclerView.ViewHolder {

        TextView courname, txtleftdays, txtper;
        ProgressBar progressBarper;
        LinearLayout crslay;


        public MycourseListViewHolder(View itemView) {
            super(itemView);
            this.courname = (TextView) itemView.findViewById(R.id.crstitle);
            this.txtleftdays = (TextView) itemView.findViewById(R.id.txtleftdays);
            this.txtper = (TextView) itemView.findViewById(R.id.txtper);
            this.progressBarper = (ProgressBar) itemView.findViewById(R.id.progressBarper);
            this.crslay = (LinearLayout) itemView.findViewById(R.id.crslay);
        }
    }

    ///////////////////////////////My Course data list//////////////////////////

////////////////////////////My CER data list//////////////////
    public class MycourseCerListCarPro {
        /**
         * Certificate row model: the name and course id come from the reply, and productcom holds
         * the certificate "url".
         */
        String productid;
        String productimage;
        String productname;
        /**
         * productcom carries the certificate URL that the click passes on as "CouserUrl".
         */
        String productcom;


        public void setProductid(String product) {
            this.productid = product;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductimage(String product) {
            this.productimage = product;
        }

        public String getProductimage() {
            return productimage;
        }

        public void setProductname(String product) {
            this.productname = product;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductcom(String productCom) {
            this.productcom = productCom;
        }

        public String getProductcom() {
            return productcom;
        }
    }

    /**
     * Adapter for the certificate list, limited by serviceResponse to six rows; each row shows the
     * course name and opens its certificate.
     */
    public class MycourseCerListListAdapter extends RecyclerView.Adapter<MycourseCerListViewHolder> {
        private List<MycourseCerListCarPro> MycourseCerListCarPro;
        private Context context;

        public MycourseCerListListAdapter(Context con, List<MycourseCerListCarPro> MycourseCerListCarPro) {
            this.context = con;
            this.MycourseCerListCarPro = MycourseCerListCarPro;
        }

        @Override
        public MycourseCerListViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mycoursceritemdasbord, parent, false);
            return new MycourseCerListViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(final MycourseCerListViewHolder holder, final int position) {

            final MycourseCerListCarPro MycourseCerListCarPro = this.MycourseCerListCarPro.get(position);

            holder.courname.setText(MycourseCerListCarPro.getProductname());
            holder.crslay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The certificate screen receives the URL and the course name under the keys
                    // "CouserUrl" and "CouserName".
                    Intent intent = new Intent(StudentDashBoardActivity.this, CourseCertificateActivity.class);
                    intent.putExtra("CouserUrl", MycourseCerListCarPro.getProductcom());
                    intent.putExtra("CouserName", MycourseCerListCarPro.getProductname());
                    startActivity(intent);
                }
            });


        }

        @Override
        public int getItemCount() {
            return MycourseCerListCarPro.size();
        }

        public int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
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
     * Only courname, from txtcericorsname, and crslay, from corclicklay, are looked up; the other
     * declared views are never assigned here and remain null.
     */
    public class MycourseCerListViewHolder extends RecyclerView.ViewHolder {

        TextView courname, txtleftdays, txtper;
        ProgressBar progressBarper;
        LinearLayout crslay;


        public MycourseCerListViewHolder(View itemView) {
            super(itemView);
            this.courname = (TextView) itemView.findViewById(R.id.txtcericorsname);
            this.crslay = (LinearLayout) itemView.findViewById(R.id.corclicklay);
        }
    }
////////////////////////////My CER data list//////////////////////////


    //////////////////////My Result list//////////////////////////
    public class MyResultCarPro {
        /**
         * Test-result row model; serviceResponse fills the name, the course id, the image and
         * productcom with the "orderId".
         */
        String productid;
        String productimage;
        String productname;
        String productrat;
        String productnorat;
        String productprice;
        /**
         * productcom holds the order id, passed on as "orderId" when the row is tapped.
         */
        String productcom;
        String productper;

        public void setProductid(String product) {
            this.productid = product;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductimage(String product) {
            this.productimage = product;
        }

        public String getProductimage() {
            return productimage;
        }

        public void setProductname(String product) {
            this.productname = product;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductrat(String productRat) {
            this.productrat = productRat;
        }

        public String getProductrat() {
            return productrat;
        }

        public void setProductnorat(String productNoRat) {
            this.productnorat = productNoRat;
        }

        public String getProductnorat() {
            return productnorat;
        }

        public void setProductprice(String productPrice) {
            this.productprice = productPrice;
        }

        public String getProductprice() {
            return productprice;
        }

        public void setProductcom(String productCom) {
            this.productcom = productCom;
        }

        public String getProductcom() {
            return productcom;
        }

        public void setProductper(String productPer) {
            this.productper = productPer;
        }

        public String getProductper() {
            return productper;
        }
    }

    /**
     * Adapter for the test-result list: it loads each course image with Glide, shows the title,
     * and opens the course-wise results on tap.
     */
    public class MyResultListAdapter extends RecyclerView.Adapter<MyResultViewHolder> {
        private List<MyResultCarPro> MyResultCarPro;
        private Context context;

        public MyResultListAdapter(Context con, List<MyResultCarPro> MyResultCarPro) {
            this.context = con;
            this.MyResultCarPro = MyResultCarPro;
        }

        @Override
        public MyResultViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.myresultmaintime, parent, false);
            return new MyResultViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(final MyResultViewHolder holder, final int position) {

            final MyResultCarPro MyResultCarPri = MyResultCarPro.get(position);
            Glide.with(StudentDashBoardActivity.this).load(MyResultCarPri.getProductimage()).into(holder.subcorimg);
            holder.courname.setText(MyResultCarPri.getProductname());

            holder.corclicklay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The results screen needs both the course id and the order id that
                    // serviceResponse stored in productcom.
                    Intent intent = new Intent(StudentDashBoardActivity.this, CourseWiseResultsActivity.class);
                    intent.putExtra("CouresId", MyResultCarPri.getProductid());
                    intent.putExtra("orderId", MyResultCarPri.getProductcom());
                    startActivity(intent);
                }
            });


        }

        @Override
        public int getItemCount() {
            return MyResultCarPro.size();
        }

        public int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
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
     * Caches the image, the title and the clickable layout of a myresultmaintime row.
     */
    public class MyResultViewHolder extends RecyclerView.ViewHolder {

        ImageView subcorimg;
        TextView courname;
        LinearLayout corclicklay;


        public MyResultViewHolder(View itemView) {
            super(itemView);
            this.subcorimg = (ImageView) itemView.findViewById(R.id.subcorimg);
            this.courname = (TextView) itemView.findViewById(R.id.courname);
            this.corclicklay = (LinearLayout) itemView.findViewById(R.id.corclicklay);
        }
    }

    //////////////////////My Result list//////////////////////////


    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * spanCount is the number of columns and spacing is the gap in pixels; includeEdge decides
         * whether the outer edges also get the full gap.
         */
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        /**
         * Offsets are derived from the column, position % spanCount, so adjacent items always add
         * up to one full gap between them.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spanCount 3 and spacing 30 this gives left/right of 30/10, 20/20 and 10/30
                // for columns 0 to 2. The gaps between columns are 10 + 20 = 30, and both outer
                // edges are 30.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // With edges, the first row also gets top spacing and every item gets bottom
                // spacing, so vertical gaps equal the horizontal ones.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the same numbers give left/right of 0/20, 10/10 and 20/0. The
                // inner gaps are still 30 and the outer edges are 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                // Without edges only rows after the first get top spacing, so the grid has no
                // space above it.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }


    public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {
        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;
        public static final int GRID = 2;

        /**
         * -1 means not yet resolved. The first offset pass replaces it with the mode detected from
         * the layout manager, and that mode is kept for later passes.
         */
        private int displayMode;
        private final int spacing;

        /**
         * This single-argument form leaves the mode at -1 so it is detected automatically.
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
            // Offsets depend on the holder's adapter position and the state's item count, which is
            // how the last item is recognised.
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            int index = holder.getAdapterPosition();
            int itemCount = state.getItemCount();

            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            setSpacingForDirection(outRect, layoutManager, index, itemCount);
        }

        private void setSpacingForDirection(Rect outRect, RecyclerView.LayoutManager layoutManager,
                                            int position, int itemCount) {
            // Resolve display mode automatically
            if (displayMode == -1) {
                displayMode = resolveDisplayMode(layoutManager);
            }
            // Every item gets the gap on its leading side and the last item also gets it on its
            // trailing side. With n items that makes n + 1 equal gaps, and there is no doubled gap
            // between neighbours.
            switch (displayMode) {
                // Horizontal lists get top and bottom gaps on every item, a left gap on each item
                // and a right gap only on the last one.
                case HORIZONTAL:
                    outRect.left = spacing;
                    outRect.right = position == itemCount - 1 ? spacing : 0;
                    outRect.top = spacing;
                    outRect.bottom = spacing;
                    break;
                // Vertical lists get side and top gaps on every item and a bottom gap only on the
                // last one.
                case VERTICAL:
                    outRect.left = spacing;
                    outRect.right = spacing;
                    outRect.top = spacing;
                    outRect.bottom = position == itemCount - 1 ? spacing : 0;
                    break;
                // With a manager that is not a GridLayoutManager this mode changes nothing,
                // leaving zero offsets.
                case GRID:
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                        int cols = gridLayoutManager.getSpanCount();
                        // rows is rounded up, and the bottom gap goes to items in row index
                        // rows - 1. For 6 items in 3 columns, rows is 2 and positions 3 to 5 get
                        // it; for 7 items rows is 3, so only position 6 gets it.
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
         * GridLayoutManager is tested first because it extends LinearLayoutManager; a horizontally
         * scrolling grid would otherwise be resolved as HORIZONTAL.
         */
        private int resolveDisplayMode(RecyclerView.LayoutManager layoutManager) {
            if (layoutManager instanceof GridLayoutManager) return GRID;
            if (layoutManager.canScrollHorizontally()) return HORIZONTAL;
            return VERTICAL;
        }
    }

    /**
     * Builds an opaque colour from three independent random channels.
     */
    public int getRandomColorCode(){
        new Random();
        Random random = new Random();
        // nextInt(256) returns 0 to 255 inclusive, which is the full range Color.rgb accepts for
        // each channel.
        return Color.rgb(random.nextInt(256) + 0, random.nextInt(256) + 0, random.nextInt(256) + 0);
    }

}
