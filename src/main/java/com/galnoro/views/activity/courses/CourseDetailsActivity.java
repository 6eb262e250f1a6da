/*
 * Shows the detail page for one course and lets the user add it to the cart or buy it. The course
 * id comes from intent extras or from the host of a launching URI. getCourseDetails fetches the
 * course, and parseResponse fills the header, reviews, the two-language "learn" and "includes"
 * lists and the click handlers, then chains on to lesson material, recommendations and cached ads.
 * Cart, buy and ad clicks either open the live-batch screen or call a cart web service, whose
 * reply is routed in cartDataSubmition or setResponse. Many mutable fields (CouresId, liveTag,
 * languageChecked, tabChecked, readMoreChecked, courseid/course_type/course_app) carry state
 * between callbacks, so each handler acts on whatever the latest response or click left in them.
 */
package com.galnoro.views.activity.courses;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.facebook.applinks.AppLinkData;
import com.galnoro.R;
import com.galnoro.models.BatchTimeDateDTO;
import com.galnoro.models.CourseDetailsDTO;
import com.galnoro.models.CoursesAllDTO;
import com.galnoro.models.EnglishDTO;
import com.galnoro.models.HindiDTO;
import com.galnoro.models.LearnDTO;
import com.galnoro.models.SectionDataModel;
import com.galnoro.models.SingleItemModel;
import com.galnoro.models.SubCourseMainCarPro;
import com.galnoro.models.SubSingleItemModel;
import com.galnoro.models.TimeDTO;
import com.galnoro.models.UserDetails;
import com.galnoro.models.VideoCatgoryCarPro;
import com.galnoro.services.service.NetworkApiCall;
import com.galnoro.services.service.ServiceResponse;
import com.galnoro.services.service.WebUrls;
import com.galnoro.services.utility.ConnectionDetector;
import com.galnoro.services.utility.Utility;
import com.galnoro.views.activity.main.CartListActivity;
import com.galnoro.views.activity.students.StudentTestRulesActivity;
import com.galnoro.views.adapter.CourseDetailAdapter;
import com.galnoro.views.adapter.HindiAdapter;
import com.galnoro.views.adapter.HindiEnglishAdapter;
import com.galnoro.views.adapter.LearnAdapter;
import com.galnoro.views.adapter.SubCourseMainListAdapter;
import com.galnoro.views.adapter.YouMightLikeTheseAdapterCourse;
import com.galnoro.views.fragment.CourseAboutFragment;
import com.galnoro.views.widgets.BoldTextView;
import com.galnoro.views.widgets.RegularTextView;
import com.galnoro.views.widgets.SemiBoldTextView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity instance owns every view reference and every parsed list below. Network replies
 * come back through ServiceResponse callbacks that call the private parse methods of this same
 * instance.
 */
public class CourseDetailsActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate and used as the context for intents, adapters, Glide and
     * toasts.
     */
    Context mContext;
    String TAG = CourseDetailsActivity.class.getSimpleName();
    SemiBoldTextView tvViewAllReviews, tvViewAllVideos;
    RegularTextView tvNoOfStar, tvNoOfMember;
    ImageView imageVideo,ivPlayVideo;
    RelativeLayout rlPlay;
    BoldTextView tvCoursePrice, tvEnglish, tvHindi, tvHeadingCourse, tvAttemptTest,tvAddToCart;
    RegularTextView tvBuyNow;
    ImageView ivAdvertise, ivOffer;
    LinearLayout llPrevious, llNext, llSnackBar;
    BoldTextView tvWhatIwillLearn, tvCourseVideo, tvReadMore;

    RegularTextView tvCourseTag;
    RecyclerView rvCourseDetails, rvWhatPeopleSay, rvYouMightLikeThis;
    public RecyclerView rvWhatWillILearn;
    HindiAdapter hindiAdapter;
    HindiEnglishAdapter hindiEnglishAdapter;
    SubCourseMainListAdapter subCourseMainListAdapter;
    LearnAdapter learnAdapter,learnAdapterhindi;
    CourseDetailAdapter adapter1;
    YouMightLikeTheseAdapterCourse youMightLikeTheseAdapter;
    /**
     * One SectionDataModel per lesson, built by setLessonData and handed to CourseDetailAdapter.
     */
    ArrayList<SectionDataModel> allSampleData = new ArrayList<>();
    /**
     * Review rows parsed from the course's "Comments" array. The same list is passed as a
     * Serializable to the review list screen.
     */
    List<SubCourseMainCarPro> SubCourseMainCarProDataAdapterClassList = new ArrayList<>();
    List<HindiDTO> hindiDTOS = new ArrayList<>();
    List<VideoCatgoryCarPro> videoCatgoryCarPros = new ArrayList<>();
    List<EnglishDTO> englishDTOS = new ArrayList<>();
    /**
     * Short English list: the first five "learnhenglish" items only. learnDTOS2 holds every item,
     * and the Hindi pair below follows the same split.
     */
    List<LearnDTO> learnDTOS = new ArrayList<>();
    List<LearnDTO> learnDTOS2 = new ArrayList<>();
    List<LearnDTO> learnDTOSHindi = new ArrayList<>();
    List<LearnDTO> learnDTOS2Hindi = new ArrayList<>();

    /**
     * Never assigned in this class, so CourseDetailAdapter always receives an empty order id from
     * here.
     */
    private String productOrderID = "";

    ArrayList<SingleItemModel> singleItem = new ArrayList<SingleItemModel>();
    ArrayList<SubSingleItemModel> subsingleItem;
    /**
     * readMoreChecked is true after the short (at most five) list has been shown, and false after
     * the full list. languageChecked is false for Hindi and true for English. tabChecked is true
     * while the course-video tab, which shows the lesson adapter, is selected.
     */
    boolean readMoreChecked = true, languageChecked = false, tabChecked = false;
    SemiBoldTextView crstitle;

    ArrayList<CourseDetailsDTO> courseDetailsDTOS = new ArrayList<>();

    public UserDetails userDetails;
    /**
     * courseDetailFailed is set when the course identity is "PL" or "HC" or when lesson material
     * does not report success. couponCodeCheck turns true once the video ad is tapped or buy-now
     * applies the auto coupon, and setResponse uses it to choose which ad's course fields to route
     * with.
     */
    Boolean isInternetPresent = false, courseDetailFailed = false, couponCodeCheck = false;
    ConnectionDetector cd;
    /**
     * batchId is not assigned in this class, so addToCartService sends it empty. orderId and
     * categoryId come from parseResponse and feed the lesson and recommendation requests.
     */
    String orderId = "", categoryId = "", previewVideo = "", batchId = "",course_hybrid="",course_sub="";
    /**
     * courseid, course_type and course_app are the target of setToCart. They are filled from the
     * course response, the "video" ad, the bottom banner or the buy-now coupon path, and the last
     * writer wins.
     */
    String course_app="",course_type="",identity="",course_app2="",course_type2="",course_type_normal="",courseid="",courseid2="";
    /**
     * checkEng and checkHindi become 1 when their learn list has more than five items, which
     * enables the read-more toggle. checkBuyBtn is reset to 0 by buy-now and read in
     * cartDataSubmition.
     */
    private int checkEng = 0, checkHindi = 0,checkBuyBtn=0;
    int pos=0;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    /**
     * A non-empty liveTag puts the screen in live mode: it hides add-to-cart, switches ad screen
     * types and, when equal to "Live", sends buy clicks to LiveCourseBatchType. coursenumber is
     * forwarded unchanged to live screens.
     */
    String liveTag="",coursenumber="",launchLiveTag="";
    /**
     * Index of the current course within the cached course list, moved by the previous and next
     * controls.
     */
    int courseNumber=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_details);
        mContext = CourseDetailsActivity.this;
        crstitle = findViewById(R.id.crstitle);
        tvViewAllReviews = findViewById(R.id.tvViewAllReviews);
        tvViewAllVideos = findViewById(R.id.tvViewAllVideos);
        tvNoOfStar = findViewById(R.id.tvNoOfStar);
        tvNoOfMember = findViewById(R.id.tvNoOfMember);
        imageVideo = findViewById(R.id.imageVideo);
        rlPlay = findViewById(R.id.rlPlay);
        ivPlayVideo = findViewById(R.id.ivPlayVideo);
        tvCoursePrice = findViewById(R.id.tvCoursePrice);//price
        tvEnglish = findViewById(R.id.tvEnglish);
        tvHindi = findViewById(R.id.tvHindi);
        llSnackBar = findViewById(R.id.llSnackBar);
        tvHeadingCourse = findViewById(R.id.tvHeadingCourse);
        tvAttemptTest = findViewById(R.id.tvAttemptTest);
        ivOffer = findViewById(R.id.ivOffer);
        llPrevious = findViewById(R.id.llPrevious);
        llNext = findViewById(R.id.llNext);
        ivAdvertise = findViewById(R.id.ivAdvertise);
        tvAddToCart = findViewById(R.id.tvAddToCart);
        tvWhatIwillLearn = findViewById(R.id.tvWhatIwillLearn);
        tvCourseVideo = findViewById(R.id.tvCourseVideo);
        tvBuyNow = findViewById(R.id.tvBuyNow);
        tvCourseTag = findViewById(R.id.tvCourseTag);
        rvCourseDetails = findViewById(R.id.rvCourseDetails);
        rvWhatPeopleSay = findViewById(R.id.rvWhatPeopleSay);
        rvWhatWillILearn = findViewById(R.id.rvWhatWillILearn);
        tvReadMore = findViewById(R.id.tvReadMore);

        rvYouMightLikeThis = findViewById(R.id.rvYouMightLikeThis);
        // Source of the user id, the login status and the cached course list used below.
        userDetails = new UserDetails(this);


        // Requests deferred app-link data. Both completion handlers have empty bodies, so nothing
        // fetched is used by this screen.
        AppLinkData.fetchDeferredAppLinkData(this, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
            }
        });
        // Enables SDK auto-initialisation and initialises it fully before the second deferred
        // app-link fetch.
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        AppLinkData.fetchDeferredAppLinkData(this, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                return ;
            }
        });
        // Paired with the "Exit" call in onPause.
        setEntryAndExit("Entry");


        // Launching with a "Live" extra forces live mode up front: no teaser play button, no
        // add-to-cart, and the extra's coursenumber is kept for later live intents.
        if(getIntent().hasExtra("Live")){
            ivPlayVideo.setVisibility(View.GONE);
            liveTag=getIntent().getStringExtra("Live");
            coursenumber=getIntent().getStringExtra("coursenumber");
            tvAddToCart.setVisibility(View.GONE);
        }

        // For a URI launch the scheme string becomes liveTag, so any deep link counts as live mode
        // for the non-empty checks. A plain launch has no data, and the resulting exception is
        // caught here, leaving liveTag unchanged.
        try {
            liveTag = getIntent().getData().getScheme().toString();
            ivPlayVideo.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        launchLiveTag = liveTag;



        // Every list on this screen uses a vertical LinearLayoutManager. rvCourseDetails is
        // configured again below, and the last manager set is the one it keeps.
        rvCourseDetails.setHasFixedSize(true);
        LinearLayoutManager HorizontalLayout = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvCourseDetails.setLayoutManager(HorizontalLayout);
        rvWhatPeopleSay.setHasFixedSize(true);
        LinearLayoutManager WhatPeopleSayHorizontalLayout = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvWhatPeopleSay.setLayoutManager(WhatPeopleSayHorizontalLayout);

        rvCourseDetails.setHasFixedSize(true);
        LinearLayoutManager HorizontalLayout2 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvCourseDetails.setLayoutManager(HorizontalLayout2);


        rvWhatWillILearn.setHasFixedSize(true);
        LinearLayoutManager WhatWillILearnHorizontalLayout = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvWhatWillILearn.setLayoutManager(WhatWillILearnHorizontalLayout);

        rvYouMightLikeThis.setHasFixedSize(true);
        LinearLayoutManager YouMightLikeThisHorizontalLayout = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvYouMightLikeThis.setLayoutManager(YouMightLikeThisHorizontalLayout);

        // "position" is the index of this course in the JSON array cached by
        // userDetails.getCourseList(). The previous and next controls reload other courses in
        // place from that array.
        if (getIntent().hasExtra("position")) {
            courseNumber= getIntent().getIntExtra("position", 0);
            try {
                // Parsed once and captured by both listeners. If the cached string is not a JSON
                // array, the catch below skips wiring previous and next entirely.
                final JSONArray jsonArray = new JSONArray(userDetails.getCourseList());

                // At index 0 this leaves the screen. Otherwise it steps back one and reloads that
                // course; for example, index 3 becomes 2 and element 2's course id is fetched. The
                // loop only acts on the element whose index equals courseNumber.
                llPrevious.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (courseNumber > 0) {
                            courseNumber = courseNumber - 1;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                if(i==courseNumber){
                                    try {
                                        CoursesAllDTO coursesAllDTO = new Gson().fromJson(jsonArray.get(i).toString(), CoursesAllDTO.class);
                                        CouresId=coursesAllDTO.getCourseId();
                                        getCourseDetails();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            onBackPressed();
                        }

                    }
                });

                // Moves forward with no upper bound. With 4 cached courses at index 3, one tap
                // makes the index 4, no element matches and nothing reloads, and a later
                // "previous" tap back to 3 reloads the same course.
                llNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        courseNumber = courseNumber + 1;

                        for (int i = 0; i < jsonArray.length(); i++) {
                            if (i == courseNumber) {
                                try {
                                    CoursesAllDTO coursesAllDTO = new Gson().fromJson(jsonArray.get(i).toString(), CoursesAllDTO.class);
                                    CouresId = coursesAllDTO.getCourseId();
                                    getCourseDetails();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Interim handler until parseResponse installs its own. A non-live tap adds the course to
        // the cart through addToCartService.
        tvAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getIntent().hasExtra("Live")) {
                    Intent intent = new Intent(CourseDetailsActivity.this.mContext, LiveCourseBatchType.class);
                    intent.putExtra("CouresId", CouresId);
                    intent.putExtra("coursenumber", coursenumber);
                    intent.putExtra("Live", "Live");
                    finish();
                } else {
                    addToCartService();
                }
            }
        });


        // Interim buy handler. A live launch opens the batch picker. With no auto coupon it does a
        // plain cart add. With a coupon it copies CouresId and the intent's course type into the
        // setToCart fields before the coupon cart call.
        tvBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBuyBtn = 0;
                if(getIntent().hasExtra("Live")){
                    Intent intent = new Intent(mContext, LiveCourseBatchType.class);
                    intent.putExtra("CouresId", CouresId);
                    intent.putExtra("coursenumber", coursenumber);
                    intent.putExtra("Live","Live");
                    startActivity(intent);
                    finish();
                }else if(autocoupon.equalsIgnoreCase("")){
                    addToCartService();
                }else{
                    courseid=CouresId;
                    course_type=course_type_normal;
                    couponCodeCheck = true;
                    setToCart(autocoupon);
                    Log.e(TAG, "onClick: "+CouresId+" "+autocoupon );
                }
            }
        });
        LinearLayout back_lay = findViewById(R.id.backlay);
        back_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // An explicit "CouresId" extra wins. The auto coupon and its course type are read only
        // when an "autocoupon" extra is present and are otherwise reset to empty strings.
        if(getIntent().hasExtra("CouresId")){
            CouresId=getIntent().getStringExtra("CouresId");
            if(getIntent().hasExtra("autocoupon")){
                autocoupon=getIntent().getStringExtra("autocoupon");
                course_type_normal=getIntent().getStringExtra("course_type");
            }else{
                autocoupon="";
                course_type_normal="";
            }
        }else{
            // Without the extra, the host part of the launching URI, with spaces removed, is used
            // as the course id.
            String data = getIntent().getData().getHost().toString();
            Log.d("data",data);
            CouresId = data.replace(" ", "");
        }

        // Add-to-cart is made visible only for a plain launch with no coupon and no live mode;
        // otherwise it stays as the layout or the Live branch left it.
        if(autocoupon.equalsIgnoreCase("") && liveTag.equalsIgnoreCase("")){
            tvAddToCart.setVisibility(View.VISIBLE);
        }
        // First load of the course. Previous and next call this again after changing CouresId.
        getCourseDetails();
    }

    /**
     * Called with "Entry" from onCreate and "Exit" from onPause. It reads the base URL and the
     * user id.
     */
    private void setEntryAndExit(String type) {
        String url = WebUrls.Baseurl;
        String UHID = userDetails.getid();
    }

    /**
     * Builds the coursedetails GET request from CouresId, adding UHID only when GetStatus()
     * returns 1, and hands the raw reply to parseResponse.
     */
    private void getCourseDetails(){
        // The course's about and review fragments, shown below its reviews, replacing those of the course shown before.
        getSupportFragmentManager().beginTransaction().replace(R.id.llAboutReviews, new CourseAboutFragment(CouresId))
                .add(R.id.llAboutReviews, new CourseReviewFragment(CouresId, "yes")).commit();
        String url = "";
        if(userDetails.GetStatus()==1){
            url = WebUrls.Baseurl+"webservicecourse/coursedetails?" + "courseId="+CouresId+"&UHID="+userDetails.getid();
        }else {
            url = WebUrls.Baseurl+"webservicecourse/coursedetails?" + "courseId="+CouresId;
        }

        new NetworkApiCall(CourseDetailsActivity.this, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String response) {
                parseResponse(response);

            }
        }).callGetUrl(url);
    }


    /**
     * Requests the live batch list for CouresId and the current user; the reply is parsed into
     * batchTimeDateDTOS.
     */
    private void getBatchDetails(){
        String url = "";

        url = WebUrls.Baseurl+"webservicecourse/livecoursebatch?" + "courseId="+CouresId+"&UHID="+userDetails.getid();


        new NetworkApiCall(CourseDetailsActivity.this, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String response) {
                parseResponseBatchDetails(response);

            }
        }).callGetUrl(url);

    }


    /**
     * Rows for the batch table: a header row first, then one entry per batch date. Each call
     * appends to what is already there.
     */
    List<BatchTimeDateDTO> batchTimeDateDTOS = new ArrayList<>();
    /**
     * Current course id. Set in onCreate or by previous/next, and sent with every course and cart
     * request.
     */
    String CouresId="";
    /**
     * Auto coupon from the launching intent; an empty string means none.
     */
    String autocoupon="";
    /**
     * The outer try covers reading the reply as JSON. The inner try covers the "DATA" array, so a
     * bad row keeps the header and any rows parsed before it.
     */
    private void parseResponseBatchDetails(String response){
        try{
            JSONObject object = new JSONObject(response);

            // Header row shown above the real batch dates and times
            BatchTimeDateDTO batchTimeDateDTO1 = new BatchTimeDateDTO();
            ArrayList<TimeDTO> timeDTO = new ArrayList<>();
            TimeDTO timeDTO1 = new TimeDTO();
            {
                batchTimeDateDTO1.setBatch_date("Batch Starting From");


                timeDTO1.setId("");
                timeDTO1.setBatch_time("Batch Timing");
                timeDTO1.setBsequence("");
                batchTimeDateDTO1.setTimedata(timeDTO);
            }
                batchTimeDateDTOS.add(batchTimeDateDTO1);
                timeDTO.add(timeDTO1);

            try {
                JSONArray jsonArray = object.getJSONArray("DATA");
                // Each DATA item becomes one date with its own list of times. For example, 2 dates
                // with 3 and 1 times give [header, date1(3 times), date2(1 time)].
                for(int i = 0;i<jsonArray.length();i++){
                    BatchTimeDateDTO batchTimeDateDTO = new BatchTimeDateDTO();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    JSONArray jsonArray1 = jsonObject.getJSONArray("timedata");


                    batchTimeDateDTO.setBatch_date(jsonObject.getString("batch_date"));
                    ArrayList<TimeDTO> timeDTOS = new ArrayList<>();
                    for(int j=0;j<jsonArray1.length();j++){
                        TimeDTO timeDTO2=new TimeDTO();

                        JSONObject jsonObject1=jsonArray1.getJSONObject(j);

                        timeDTO2.setId(jsonObject1.getString("id"));
                        timeDTO2.setBatch_time(jsonObject1.getString("batch_time"));
                        timeDTO2.setBsequence(jsonObject1.getString("bsequence"));
                        timeDTOS.add(timeDTO2);
                    }
                    batchTimeDateDTO.setTimedata(timeDTOS);
                    batchTimeDateDTOS.add(batchTimeDateDTO);
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "parseResponseBatchDetails: " + e);
            }



        }catch (Exception e){
            e.printStackTrace();
            Log.e(TAG, "parseResponseBatchDetails:printStackTrace "+e );
        }
    }

    /**
     * Reads only the first element of "coursedata". Each later section has its own try, so a
     * missing array such as "Comments" is logged and the remaining sections still run. Only a
     * failure in the header fields skips everything up to the test button.
     */
    private void parseResponse(String response) {
        try {
            JSONObject jsonObject1 = new JSONObject(response);
            JSONArray jsonArray = jsonObject1.getJSONArray("coursedata");
            orderId = jsonArray.getJSONObject(0).getString("orderId");
            categoryId = jsonArray.getJSONObject(0).getString("category_id");
            previewVideo = jsonArray.getJSONObject(0).getString("preview_video");
            course_type = jsonArray.getJSONObject(0).getString("course_type");
            identity = jsonArray.getJSONObject(0).getString("identity");

            course_sub = jsonArray.getJSONObject(0).getString("course_sub");
            course_hybrid= jsonArray.getJSONObject(0).getString("course_hybrid");

            // Identities "PL" and "HC" are flagged here. The flag later preselects the learn tab,
            // and these identities skip the lesson-material request.
            if(identity.equalsIgnoreCase("PL")){
                courseDetailFailed=true;
            }else if(identity.equalsIgnoreCase("HC")){
                courseDetailFailed = true;
            }

            // The course itself can switch on live mode: type "L" with sub "Y", or hybrid "L".
            // Otherwise liveTag returns to the value it had at launch.
            liveTag = launchLiveTag;
            if(course_type.equalsIgnoreCase("L") && course_sub.equalsIgnoreCase("Y")){
                liveTag="Live";
            }

            if(course_hybrid.equalsIgnoreCase("L")){
                liveTag="Live";
            }

            // Replaces the interim onCreate handler. Routing now depends on liveTag, which the
            // checks just above may have changed.
            tvAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(liveTag.equalsIgnoreCase("Live")){
                        Intent intent = new Intent(CourseDetailsActivity.this.mContext, LiveCourseBatchType.class);
                        intent.putExtra("CouresId", CouresId);
                        intent.putExtra("coursenumber", coursenumber);
                        intent.putExtra("Live", "Live");
                        startActivity(intent);
                        finish();
                    } else {
                        addToCartService();
                    }
                }
            });

            // Same three-way routing as the interim buy handler, with the live test now based on
            // liveTag equalling "Live" rather than on the intent extra.
            tvBuyNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBuyBtn = 0;
                    if (liveTag.equalsIgnoreCase("Live")) {
                        Intent intent = new Intent(mContext, LiveCourseBatchType.class);
                        intent.putExtra("CouresId", CouresId);
                        intent.putExtra("coursenumber", coursenumber);
                        intent.putExtra("Live", "Live");
                        startActivity(intent);
                        finish();
                    } else if (autocoupon.equalsIgnoreCase("")) {
                        addToCartService();
                    } else {
                        courseid = CouresId;
                        course_type = course_type_normal;
                        couponCodeCheck = true;
                        setToCart(autocoupon);
                        Log.e(TAG, "onClick: " + CouresId + " " + autocoupon);
                    }
                }
            });


            // An empty preview URL hides the play button. Otherwise the button opens
            // FreeVideoActivity with the URL and the teaser title string.
            if (previewVideo.equalsIgnoreCase("")) {
                ivPlayVideo.setVisibility(View.GONE);
            } else {
                ivPlayVideo.setVisibility(View.VISIBLE);
                ivPlayVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, FreeVideoActivity.class);
                        intent.putExtra("CouserUrl", previewVideo);
                        intent.putExtra("CouserUrl", previewVideo);
                        intent.putExtra("Heading", getString(R.string.course_teaser_video));
                        startActivity(intent);
                    }
                });
            }

            // The tag label is shown only when the course has a non-empty course_tag.
            if (jsonArray.getJSONObject(0).getString("course_tag").equalsIgnoreCase("")) {
                tvCourseTag.setVisibility(View.GONE);
            } else {
                tvCourseTag.setVisibility(View.VISIBLE);
                tvCourseTag.setText(jsonArray.getJSONObject(0).getString("course_tag"));
            }

            // Header fields are copied straight from the response strings; the member count gets
            // the localised "enrolled" suffix.
            tvNoOfMember.setText(jsonArray.getJSONObject(0).getString("avgratingUsers") + " " + getResources().getString(R.string.enrolled));
            tvNoOfStar.setText(jsonArray.getJSONObject(0).getString("avgrating"));
            tvCoursePrice.setText(jsonArray.getJSONObject(0).getString("price"));
            crstitle.setText(jsonArray.getJSONObject(0).getString("title"));
            Glide.with(mContext).load(jsonArray.getJSONObject(0).getString("image")).into(imageVideo);
            try {
                JSONArray coursesArray = jsonArray.getJSONObject(0).getJSONArray("Comments");
                // An empty "Comments" array leaves the review list without an adapter and "view
                // all reviews" without a click handler.
                SubCourseMainCarProDataAdapterClassList.clear();
                if (coursesArray.length() > 0) {
                    for (int i = 0; i < coursesArray.length(); i++) {
                        SubCourseMainCarPro subcategoryMaincar = new SubCourseMainCarPro();

                        JSONObject subCourse = coursesArray.getJSONObject(i);
                        subcategoryMaincar.setProductname(subCourse.getString("username"));
                        subcategoryMaincar.setProductimage(subCourse.getString("userimage"));
                        subcategoryMaincar.setProductrat(subCourse.getString("rating"));
                        subcategoryMaincar.setProductcom(subCourse.getString("review"));
                        SubCourseMainCarProDataAdapterClassList.add(subcategoryMaincar);
                    }
                    subCourseMainListAdapter = new SubCourseMainListAdapter(mContext, SubCourseMainCarProDataAdapterClassList);
                    rvWhatPeopleSay.setAdapter(subCourseMainListAdapter);
                    // Opens the shared review list screen in mode "3", passing the parsed reviews
                    // in a bundle under "ARRAYLIST".
                    tvViewAllReviews.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, CourseReviewListActivity.class);
                            intent.putExtra("Android", "3");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ARRAYLIST", (Serializable) SubCourseMainCarProDataAdapterClassList);
                            intent.putExtra("BUNDLE", bundle);
                            startActivity(intent);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "parseResponse: coursesArrayrwvie" + e);
            }

            try {
                learnDTOS.clear();
                learnDTOS2.clear();
                JSONArray learnEnglish = jsonArray.getJSONObject(0).getJSONArray("learnhenglish");
                if (learnEnglish.length() > 0) {
                    // Items 0–4 go to both lists, and later items go only to the full list and set
                    // checkEng. For example, 7 items give learnDTOS 5 entries, learnDTOS2 7
                    // entries and checkEng 1; with 5 or fewer the toggle does nothing.
                    for (int i = 0; i < learnEnglish.length(); i++) {
                        if (i < 5) {
                            JSONObject enObj = learnEnglish.getJSONObject(i);
                            LearnDTO learnDTO = new LearnDTO();
                            learnDTO.setLearn_text(enObj.getString("learn_text"));
                            learnDTO.setIconimage(enObj.getString("iconimage"));
                            learnDTOS.add(learnDTO);
                        } else {
                            checkEng = 1;
                        }
                        JSONObject enObj = learnEnglish.getJSONObject(i);
                        LearnDTO learnDTO = new LearnDTO();
                        learnDTO.setLearn_text(enObj.getString("learn_text"));
                        learnDTO.setIconimage(enObj.getString("iconimage"));
                        learnDTOS2.add(learnDTO);
                    }
                    // English-only toggle. If the Hindi section below has items, its handler
                    // replaces this one.
                    tvReadMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkEng == 1) {
                                if (readMoreChecked) {
                                    learnAdapter = new LearnAdapter(mContext, learnDTOS2);
                                    rvWhatWillILearn.setAdapter(learnAdapter);
                                    readMoreChecked = false;
                                    tvReadMore.setText(getResources().getString(R.string.read_less));
                                } else {
                                    learnAdapter = new LearnAdapter(mContext, learnDTOS);
                                    rvWhatWillILearn.setAdapter(learnAdapter);
                                    readMoreChecked = true;
                                    tvReadMore.setText(getResources().getString(R.string.read_more));
                                }
                            }

                        }
                    });
                    // Switches to the learn tab and shows learnAdapter only while English is not
                    // selected. The Hindi section replaces this handler as well.
                    tvWhatIwillLearn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tvReadMore.setVisibility(View.VISIBLE);
                            Log.e("TAG", "onClick:eng " + languageChecked);

                            tabChecked = false;
                            if (!languageChecked) {
                                tvWhatIwillLearn.setBackground(getResources().getDrawable(R.drawable.rect_blue_bg));
                                tvCourseVideo.setBackground(getResources().getDrawable(R.drawable.rect_gray));
                                rvWhatWillILearn.setAdapter(learnAdapter);
                            }

                        }
                    });

                    learnAdapter = new LearnAdapter(mContext, learnDTOS);
                    // For flagged courses the learn tab is selected immediately instead of waiting
                    // for a tab click.
                    if (courseDetailFailed) {
                        tvReadMore.setVisibility(View.VISIBLE);
                        tabChecked = false;
                        tvWhatIwillLearn.setBackground(getResources().getDrawable(R.drawable.rect_blue_bg));
                        tvCourseVideo.setBackground(getResources().getDrawable(R.drawable.rect_gray));

                        rvWhatWillILearn.setAdapter(learnAdapter);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "parseResponse: courseslearnhenglish" + e);
            }

            try {
                learnDTOSHindi.clear();
                learnDTOS2Hindi.clear();
                JSONArray learnHindi = jsonArray.getJSONObject(0).getJSONArray("learnhindi");
                if (learnHindi.length() > 0) {
                    for (int i = 0; i < learnHindi.length(); i++) {
                        // Same split as English: five items in the short Hindi list, all items in
                        // the full list, and checkHindi set when a sixth item exists.
                        if (i < 5) {
                            JSONObject enObj = learnHindi.getJSONObject(i);
                            LearnDTO learnDTO = new LearnDTO();
                            learnDTO.setLearn_text(enObj.getString("learn_text"));
                            learnDTO.setIconimage(enObj.getString("iconimage"));
                            learnDTOSHindi.add(learnDTO);
                        } else {
                            checkHindi = 1;
                        }
                        JSONObject enObj = learnHindi.getJSONObject(i);
                        LearnDTO learnDTO = new LearnDTO();
                        learnDTO.setLearn_text(enObj.getString("learn_text"));
                        learnDTO.setIconimage(enObj.getString("iconimage"));
                        learnDTOS2Hindi.add(learnDTO);
                    }
                    // Combined toggle. languageChecked false uses the Hindi lists and needs
                    // checkHindi 1; true uses the English lists and needs checkEng 1. Each tap
                    // flips between the full list (label read_less) and the short list (label
                    // read_more).
                    tvReadMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!languageChecked) {

                                if (checkHindi == 1) {
                                    if (readMoreChecked) {
                                        learnAdapterhindi = new LearnAdapter(mContext, learnDTOS2Hindi);
                                        rvWhatWillILearn.setAdapter(learnAdapterhindi);
                                        readMoreChecked = false;
                                        tvReadMore.setText(getResources().getString(R.string.read_less));
                                    } else {
                                        learnAdapterhindi = new LearnAdapter(mContext, learnDTOSHindi);
                                        rvWhatWillILearn.setAdapter(learnAdapterhindi);
                                        readMoreChecked = true;
                                        tvReadMore.setText(getResources().getString(R.string.read_more));
                                    }
                                }
                            } else {
                                if (checkEng == 1) {
                                    if (readMoreChecked) {
                                        learnAdapter = new LearnAdapter(mContext, learnDTOS2);
                                        rvWhatWillILearn.setAdapter(learnAdapter);
                                        readMoreChecked = false;
                                        tvReadMore.setText(getResources().getString(R.string.read_less));
                                    } else {
                                        learnAdapter = new LearnAdapter(mContext, learnDTOS);
                                        rvWhatWillILearn.setAdapter(learnAdapter);
                                        readMoreChecked = true;
                                        tvReadMore.setText(getResources().getString(R.string.read_more));
                                    }

                                }

                            }

                        }
                    });
                    // Builds the short Hindi adapter now so the learn tab can show it before any
                    // language has been tapped.
                    learnAdapterhindi = new LearnAdapter(mContext, learnDTOSHindi);
                    // Always highlights the learn tab, then picks the Hindi or English adapter
                    // from languageChecked.
                    tvWhatIwillLearn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tvReadMore.setVisibility(View.VISIBLE);
                            Log.e(TAG, "onClick:hindi " + languageChecked);
                            tabChecked = false;
                            tvWhatIwillLearn.setBackground(getResources().getDrawable(R.drawable.rect_blue_bg));
                            tvCourseVideo.setBackground(getResources().getDrawable(R.drawable.rect_gray));
                            if (!languageChecked) {
                                rvWhatWillILearn.setAdapter(learnAdapterhindi);
                            } else {
                                rvWhatWillILearn.setAdapter(learnAdapter);
                            }

                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "parseResponse: learnhindi" + e);
            }

            try {
                // The Hindi includes list is shown in rvCourseDetails by default as soon as it is
                // parsed.
                hindiDTOS.clear();
                JSONArray includehindi = jsonArray.getJSONObject(0).getJSONArray("includeshindi");
                if (includehindi.length() > 0) {
                    for (int i = 0; i < includehindi.length(); i++) {
                        HindiDTO hindiDTO = new HindiDTO();
                        JSONObject subCourse = includehindi.getJSONObject(i);
                        hindiDTO.setInclude_text(subCourse.getString("include_text"));
                        hindiDTO.setUserimage(subCourse.getString("userimage"));
                        hindiDTOS.add(hindiDTO);
                    }
                    Log.e("TAG ", "parseResponse: hindiDTOS" + hindiDTOS.get(0).getInclude_text());

                    hindiAdapter = new HindiAdapter(mContext, hindiDTOS);
                    rvCourseDetails.setAdapter(hindiAdapter);

                    // Selecting Hindi resets languageChecked, restores the Hindi includes list,
                    // rebuilds the short Hindi learn adapter and lets tabcheck refresh the lower
                    // list.
                    tvHindi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            languageChecked = false;
                            tvHindi.setBackground(getResources().getDrawable(R.drawable.rect_blue_bg));
                            tvEnglish.setBackground(getResources().getDrawable(R.drawable.rect_gray));
                            rvCourseDetails.setAdapter(hindiAdapter);
                            learnAdapterhindi = new LearnAdapter(mContext, learnDTOSHindi);
                            tabcheck();
                        }
                    });


                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "parseResponse: hindiArray" + e);
            }

            try {
                englishDTOS.clear();
                JSONArray includeEn = jsonArray.getJSONObject(0).getJSONArray("includesenglish");
                if (includeEn.length() > 0) {
                    for (int i = 0; i < includeEn.length(); i++) {
                        EnglishDTO englishDTO = new EnglishDTO();
                        JSONObject subCourse = includeEn.getJSONObject(i);
                        englishDTO.setInclude_text(subCourse.getString("include_text"));
                        englishDTO.setUserimage(subCourse.getString("userimage"));
                        englishDTOS.add(englishDTO);
                    }
                    Log.e("TAG ", "parseResponse:eng;l " + englishDTOS.get(0).getInclude_text());

                    // The English includes adapter is built here but is shown only after tvEnglish
                    // is tapped.
                    hindiEnglishAdapter = new HindiEnglishAdapter(mContext, englishDTOS);
                    // Selecting English sets languageChecked, shows the English includes and
                    // rebuilds the short English learn adapter before tabcheck.
                    tvEnglish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            languageChecked = true;
                            tvHindi.setBackground(getResources().getDrawable(R.drawable.rect_gray));
                            tvEnglish.setBackground(getResources().getDrawable(R.drawable.rect_blue_bg));
                            rvCourseDetails.setAdapter(hindiEnglishAdapter);
                            learnAdapter = new LearnAdapter(mContext, learnDTOS);
                            tabcheck();
                        }
                    });
                }

                // Sits inside this try, so a missing or malformed "includesenglish" array also
                // skips the lesson request.
                if (!identity.equalsIgnoreCase("PL") && !identity.equalsIgnoreCase("HC")) {
                    getCourseLessons();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "parseResponse: EnglishArray" + e);
            }
            // Tapping the course image opens MyCourseDetailsActivity with an empty order id. The
            // live tag and coursenumber are added only in live mode.
            imageVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MyCourseDetailsActivity.class);
                    intent.putExtra("CouresId", CouresId);
                    intent.putExtra("ProductOrderID", "");

                    if (!liveTag.equalsIgnoreCase("")) {
                        intent.putExtra("LiveTag", liveTag);
                        intent.putExtra("coursenumber", coursenumber);
                    }

                    startActivity(intent);
                }
            });
            // Runs after categoryId and liveTag are final for this response. Both the
            // recommendation request and the ad screen-type choice depend on them.
            youMightLikeThisService();
            setAdvertise();


        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "parseResponse:JSONException All " + e);

        }
        // Set outside the try, so the test button works even if parsing failed. Test type "4" is
        // sent with empty order and lesson ids.
        tvAttemptTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StudentTestRulesActivity.class);
                intent.putExtra("testType", "4");
                intent.putExtra("CouresId", CouresId);
                intent.putExtra("ProductOrderID", "");
                intent.putExtra("lesson_id", "");
                startActivity(intent);
            }
        });
    }

    /**
     * Depends on orderId from parseResponse, so it must run after the course details are parsed.
     * The reply goes to setLessonData.
     */
    private void getCourseLessons() {
        String url = WebUrls.Baseurl+"webservicecourse/coursematerial?"+"courseId="+ CouresId+"&UHID="+userDetails.getid()+"&orderId="+this.orderId;

        new NetworkApiCall(CourseDetailsActivity.this, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String response) {
                setLessonData(response);
            }
        }).callGetUrlWithoutSpinner(url);

    }



    /**
     * Builds a three-level tree (lesson, then section, then subsection). Lessons and sections are
     * accepted when the first element of their array reports success; subsections are filtered one
     * by one.
     */
    private void setLessonData(String response) {
        allSampleData.clear();
        try {
            JSONObject jsonObject1 = new JSONObject(response);
            JSONArray jsonArray = jsonObject1.getJSONArray("courseMaterial");
            if (jsonArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {

                for (int i = 0; i < jsonArray.length(); i++) {

                    SectionDataModel dm = new SectionDataModel();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String headerTitle = jsonObject.getString("title");
                    String HeaderId = jsonObject.getString("lesson_id");
                    String testID = jsonObject.getString("lessonTestId");
                    String testType = jsonObject.getString("lessonactivity");
                    String head_desp=jsonObject.getString("long_description");
                    String tsttype=testType;
                    dm.setTestID(testID);
                    dm.setLessonactivity(tsttype);
                    dm.setCategory_name(head_desp);
                    dm.setHeaderTitle(headerTitle);
                    dm.setShowtest(jsonObject.getString("userLessonTestStatus"));
                    dm.setPid(HeaderId);

                    JSONArray jsonArray1 = jsonObject.getJSONArray("Section");

                    // Fresh lists for each lesson and each section, so no lesson shares its
                    // section list with another.
                    singleItem = new ArrayList<SingleItemModel>();
                    // When a lesson's first section does not report success, the lesson is still
                    // added, with an empty section list.
                    if (jsonArray1.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                        for (int k = 0; k < jsonArray1.length(); k++) {
                            SingleItemModel singleItemModel = new SingleItemModel();
                            JSONObject jsonObject3 = jsonArray1.getJSONObject(k);
                            String sectionTitle = jsonObject3.getString("title");
                            singleItemModel.setPrname(sectionTitle);
                            String myid = jsonObject3.getString("section_id");
                            singleItemModel.setPrid(myid);
                            String sectionid = jsonObject3.getString("section_id");

                            JSONArray jsonArray2 = jsonObject3.getJSONArray("Subsection");
                            subsingleItem = new ArrayList<SubSingleItemModel>();
                            for (int l = 0; l < jsonArray2.length(); l++) {
                                JSONObject jsonObject2 = jsonArray2.getJSONObject(l);
                                String result = jsonArray2.getJSONObject(l).getString("result");
                                // Subsections whose own result is not success are dropped without
                                // affecting their siblings.
                                if (result.equalsIgnoreCase("success")) {
                                    String subId = jsonObject2.getString("id");
                                    String subTitle = jsonObject2.getString("title");
                                    String url = jsonObject2.getString("URL");
                                    String type = jsonObject2.getString("type");
                                    SubSingleItemModel subSingleItemModel = new SubSingleItemModel(sectionid, subId, subTitle, url,type);
                                    subsingleItem.add(subSingleItemModel);
                                }
                            }

                            singleItemModel.setSuballItemsInSection(subsingleItem);
                            singleItem.add(singleItemModel);
                        }
                    }

                    dm.setAllItemsInSection(singleItem);
                    allSampleData.add(dm);
                }


                // The adapter receives this activity and is shown at once, so the lesson list
                // replaces whatever the learn tab was showing when the material arrives.
                adapter1 = new CourseDetailAdapter(mContext, allSampleData, CouresId, productOrderID, this);
                rvWhatWillILearn.setAdapter(adapter1);

                // The course-video tab hides read-more, sets tabChecked so later language changes
                // keep the lesson list, and shows adapter1.
                tvCourseVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvReadMore.setVisibility(View.GONE);
                        tabChecked = true;
                        tvCourseVideo.setBackground(getResources().getDrawable(R.drawable.rect_blue_bg));
                        tvWhatIwillLearn.setBackground(getResources().getDrawable(R.drawable.rect_gray));
                        rvWhatWillILearn.setAdapter(adapter1);

                    }
                });

            } else {
                // A top-level result other than success adds no lessons and flags the course.
                Log.e(TAG, "parseResponse: else");
                courseDetailFailed = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "parseResponse: Exception coursesArrayMaterial" + e);
        }

    }


    /**
     * Reads the cached ad array stored under "ADS". Outside live mode it uses the "video" and
     * "bottom" entries; in live mode it uses "video" and "livebottom". A later matching entry
     * overwrites an earlier one.
     */
    private void setAdvertise() {
        try {
            JSONArray jsonArray = new JSONArray(UserDetails.getAdsData(mContext, "ADS"));
            String coupon_code_video=""; String coupon_code_banner="";
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json_obj = jsonArray.getJSONObject(i);
                if(liveTag.equalsIgnoreCase("")) {
                    // The "video" ad writes courseid, course_type and course_app, replacing the
                    // course_type taken from the course response.
                    if (json_obj.getString("screen_type").equalsIgnoreCase("video")) {
                        Glide.with(mContext).load(json_obj.getString("image")).error(R.drawable.home_advertise).into(ivAdvertise);
                        coupon_code_video = json_obj.getString("coupon_code");
                        course_type = json_obj.getString("course_type");
                        courseid = json_obj.getString("courseid");
                        course_app = json_obj.getString("course_app");
                        Log.e("TAG", "setAndSaveAdvertise getJSONObject: " + jsonArray.getJSONObject(i).toString());
                    } else if (json_obj.getString("screen_type").equalsIgnoreCase("bottom")) {
                        Glide.with(mContext).load(json_obj.getString("image")).error(R.drawable.home_advertise).into(ivOffer);
                        coupon_code_banner = json_obj.getString("coupon_code");
                        course_type2 = json_obj.getString("course_type");
                        courseid2 = json_obj.getString("courseid");
                        course_app2 = json_obj.getString("course_app");
                    }
                }else{
                    if (json_obj.getString("screen_type").equalsIgnoreCase("video")) {
                        Glide.with(mContext).load(json_obj.getString("image")).error(R.drawable.home_advertise).into(ivAdvertise);
                        coupon_code_video = json_obj.getString("coupon_code");
                        course_type = json_obj.getString("course_type");
                        courseid = json_obj.getString("courseid");
                        course_app = json_obj.getString("course_app");
                        Log.e("TAG", "setAndSaveAdvertise getJSONObject: " + jsonArray.getJSONObject(i).toString());
                    } else if (json_obj.getString("screen_type").equalsIgnoreCase("livebottom")) {
                        Glide.with(mContext).load(json_obj.getString("image")).error(R.drawable.home_advertise).into(ivOffer);
                        coupon_code_banner = json_obj.getString("coupon_code");
                        course_type2 = json_obj.getString("course_type");
                        courseid2 = json_obj.getString("courseid");
                        course_app2 = json_obj.getString("course_app");
                    }
                }

            }
            // The coupons are copied into final locals so the click handlers can capture the
            // values found in this pass.
            final String finalCoupon_code_video = coupon_code_video;
            // Copies the video coupon to the clipboard and sets couponCodeCheck. If the ad has no
            // course id the user only sees a toast; otherwise the coupon is applied through
            // setToCart.
            ivAdvertise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                    myClip = ClipData.newPlainText("text", finalCoupon_code_video);
                    myClipboard.setPrimaryClip(myClip);
                    couponCodeCheck = true;
                    if(courseid.equalsIgnoreCase("")){
                        Toast.makeText(mContext, R.string.coupon_code_copied, Toast.LENGTH_SHORT).show();
                    }else{
                        setToCart(finalCoupon_code_video);
                    }
                }
            });

            final String finalCoupon_code_banner = coupon_code_banner;
            // Copies the banner coupon. When the banner names a course, its fields are moved into
            // the setToCart fields first. couponCodeCheck is left as it was.
            ivOffer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                    myClip = ClipData.newPlainText("text", finalCoupon_code_banner);
                    myClipboard.setPrimaryClip(myClip);

                    if(courseid2.equalsIgnoreCase("")){
                        Toast.makeText(mContext, R.string.coupon_code_copied, Toast.LENGTH_SHORT).show();
                    }else{
                        courseid = courseid2;
                        course_type = course_type2;
                        course_app = course_app2;
                        setToCart(finalCoupon_code_banner);
                    }
                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG, "setAdvertise: " + e);
        }
    }

    /**
     * Sends whatever courseid, course_type and the given coupon currently hold, so callers must
     * set those fields first. The reply goes to setResponse.
     */
    private void setToCart(String coupon_code){

        String url =WebUrls.Baseurl+"Webservicecart/autocouponcart?"+"UHID="+userDetails.getid()+"&courseId="+courseid +"&couponId="+coupon_code+"&type="+course_type;

        new NetworkApiCall(mContext, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String response) {
                setResponse(response);

            }
        }).callGetUrlWithoutSpinner(url);
    }
    /**
     * Which set of ad fields is routed on depends only on couponCodeCheck: true reads
     * courseid/course_type/course_app, false reads the "2" fields. A non-success reply shows the
     * server message in a dialog.
     */
    private void setResponse(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("cart");
            if (jsonArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {

                if(couponCodeCheck)
                {
                    // Live type "L" opens the batch picker with coursenumber "0" when course_app
                    // is "B" and "1" otherwise; any other type opens the cart.
                    if(course_type.equalsIgnoreCase("L")){
                        Intent intent = new Intent(mContext, LiveCourseBatchType.class);
                        if(course_app.equalsIgnoreCase("B")){
                            intent.putExtra("coursenumber","0");
                        }else{
                            intent.putExtra("coursenumber","1");
                        }
                        intent.putExtra("CouresId",courseid);
                        intent.putExtra("Live","Live");
                        startActivity(intent);
                    }else {
                        startActivity(new Intent(mContext, CartListActivity.class));
                    }
                }else{
                    if(course_type2.equalsIgnoreCase("L")){
                        Intent intent = new Intent(mContext, LiveCourseBatchType.class);
                        if(course_app2.equalsIgnoreCase("B")){
                            intent.putExtra("coursenumber","0");
                        }else{
                            intent.putExtra("coursenumber","1");
                        }
                        intent.putExtra("CouresId",courseid2);
                        intent.putExtra("Live","Live");
                        startActivity(intent);
                    }else {
                        startActivity(new Intent(mContext, CartListActivity.class));
                    }
                }
            }else {
                Utility.buyCourseDialog(mContext, jsonArray.getJSONObject(0).getString("msg"), 2,"");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the lower list after a language change. The video tab keeps the lesson adapter.
     * The learn tab shows the selected language's adapter and resets to the short-list state,
     * matching the short-list adapters the language handlers have just built.
     */
    private void tabcheck() {
        if (tabChecked) {
            rvWhatWillILearn.setAdapter(adapter1);
        } else {
            if (!languageChecked) {
                rvWhatWillILearn.setAdapter(learnAdapterhindi);
            } else {
                rvWhatWillILearn.setAdapter(learnAdapter);
            }
            readMoreChecked = true;
            tvReadMore.setText(getResources().getString(R.string.read_more));
        }
    }

    /**
     * Plain cart add for CouresId and batchId for the current user; the reply goes to
     * cartDataSubmition.
     */
    private void addToCartService() {
        String url = "";
        url = WebUrls.Baseurl+"Webservicecart?"+"UHID="+userDetails.getid()+"&courseId="+CouresId+"&batchId="+batchId;
        new NetworkApiCall(CourseDetailsActivity.this, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String response) {
                cartDataSubmition(response);
            }
        }).callGetUrl(url);
    }

    /**
     * Uses categoryId from parseResponse, so it is only meaningful after the course details have
     * been parsed.
     */
    public void youMightLikeThisService() {
        Log.e("TAG", "youMightLikeThisService: "+CouresId+"   categoryId"+categoryId );
        String url = WebUrls.Baseurl+"webservicecourse/getCourseLike?"+"courseId="+CouresId+"&categoryId="+categoryId+"&userId="+userDetails.getid();

        new NetworkApiCall(CourseDetailsActivity.this, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String response) {

                youMightLikeThis(response);

            }
        }).callGetUrl(url);

    }




    /**
     * The list is replaced on every reply. An empty "mightLike" array leaves the list and "view
     * all" unwired.
     */
    private void youMightLikeThis(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("mightLike");
            videoCatgoryCarPros = new ArrayList<>();
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    VideoCatgoryCarPro videoCatgoryCarPro = new VideoCatgoryCarPro();
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    videoCatgoryCarPro.setProductid(jsonObject2.getString("course_id"));
                    videoCatgoryCarPro.setProductcom(jsonObject2.getString("category_id"));
                    videoCatgoryCarPro.setProductname(jsonObject2.getString("title"));
                    videoCatgoryCarPro.setProductimage(jsonObject2.getString("image"));
                    videoCatgoryCarPro.setProductprice(jsonObject2.getString("price"));
                    videoCatgoryCarPro.setProductper(jsonObject2.getString("avgrating"));
                    videoCatgoryCarPro.setProducttime(jsonObject2.getString("coursetype"));
                    videoCatgoryCarPro.setBookmarkstatus(jsonObject2.getString("bookmarkstatus"));
                    videoCatgoryCarPros.add(videoCatgoryCarPro);
                }
                youMightLikeTheseAdapter = new YouMightLikeTheseAdapterCourse(mContext, videoCatgoryCarPros, this);
                rvYouMightLikeThis.setAdapter(youMightLikeTheseAdapter);
                // Opens the shared list screen in mode "2" with the category, the course and the
                // parsed recommendations.
                tvViewAllVideos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, CourseReviewListActivity.class);
                        intent.putExtra("Android", "2");
                        intent.putExtra("categoryId", categoryId);
                        intent.putExtra("CouresId", CouresId);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ARRAYLIST", (Serializable) videoCatgoryCarPros);
                        intent.putExtra("BUNDLE", bundle);
                        startActivity(intent);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "youMightLikeThis: " + e);
        }
    }

    /**
     * Success with checkBuyBtn 1 goes straight to the cart. Other successes show the server
     * message in a snackbar with a "View cart" action. Failures either open the cart (checkBuyBtn
     * 1) or show a toast.
     */
    private void cartDataSubmition(String response) {
        try {

            JSONObject jsonObject =new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("cart");


            if (jsonArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                if (checkBuyBtn == 1) {
                    if (jsonArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                        startActivity(new Intent(mContext, CartListActivity.class));
                        finish();
                    } else {
                        Intent intent = new Intent(mContext, MyCourseDetailsActivity.class);
                        intent.putExtra("CouresId", CouresId);
                        intent.putExtra("ProductOrderID", jsonArray.getJSONObject(0).getString("orderId"));
                        startActivity(intent);
                        finish();
                    }
                } else {
                    llSnackBar.setVisibility(View.VISIBLE);
                    // The custom duration is in milliseconds: 300000 keeps the snackbar up for
                    // five minutes unless the action is used.
                    Snackbar snackbar = Snackbar.make(llSnackBar, jsonArray.getJSONObject(0).getString("msg"), 300000)
                            .setAction("View cart", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The action hides the bar at once, also schedules a hide
                                    // after five minutes, then opens the cart and closes this
                                    // screen.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            llSnackBar.setVisibility(View.GONE);
                                        }
                                    }, 300000);
                                    llSnackBar.setVisibility(View.GONE);

                                    Intent intent = new Intent(mContext, CartListActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                    snackbar.setActionTextColor(getResources().getColor(android.R.color.holo_red_light));
                    snackbar.show();
                }
            } else {

                if (checkBuyBtn == 1) {
                    startActivity(new Intent(mContext, CartListActivity.class));
                    finish();
                } else {
                    Toast.makeText(this, jsonArray.getJSONObject(0).getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "cartDataSubmition: "+e );
        }
    }

    /**
     * Results returned to this activity are not acted on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks leaving the screen, the counterpart of the "Entry" call made in onCreate.
        setEntryAndExit("Exit");
    }
}
