/*
 * Builds the student home screen inside a dashboard host and fills it from one home web-service
 * response. Each time the view is set up, and again on every resume, setUpRecyclerView resets the
 * lists and configures the lists, which fires Homepage; setHomeData then parses course types,
 * news, quotes, free videos, testimonials and the cart and notification counts, and may force a
 * logout. After parsing, a pending screen_tag routes the user to a live, course or cart flow, and
 * advertiseApi loads the home banner. A banner tap copies its coupon and, when a course is
 * attached, calls the auto-coupon cart endpoint, whose reply opens batch selection or the cart.
 * The fields courseid, course_type, course_app and screen_tag carry state between these
 * asynchronous callbacks, and onAttach requires the host to be StudentDashBoardActivity.
 */
package com.galnoro.views.activity.students;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.login.LoginManager;
import com.galnoro.R;
import com.galnoro.models.CourseManiCarPro;
import com.galnoro.models.CourseManiCarProOther;
import com.galnoro.models.UserDetails;
import com.galnoro.models.VideoCatgoryCarPro;
import com.galnoro.models.testimonialPro;
import com.galnoro.services.service.NetworkApiCall;
import com.galnoro.services.service.ServiceResponse;
import com.galnoro.services.service.WebUrls;
import com.galnoro.services.utility.ConnectionDetector;
import com.galnoro.services.utility.Constants;
import com.galnoro.services.utility.SnapHelperOneByOne;
import com.galnoro.services.utility.Utility;
import com.galnoro.views.activity.courses.ClubCoursesActivity;
import com.galnoro.views.activity.courses.CourseDetailsActivity;
import com.galnoro.views.activity.courses.CourseReviewListActivity;
import com.galnoro.views.activity.courses.FreeVideoActivity;
import com.galnoro.views.activity.courses.FreeVideoCourse;
import com.galnoro.views.activity.courses.LiveCourseBatchType;
import com.galnoro.views.activity.main.CartListActivity;
import com.galnoro.views.activity.main.NewsActivity;
import com.galnoro.views.adapter.CourseManiListAdapterOther;
import com.galnoro.views.adapter.FreeViewPagerAdapter2;
import com.galnoro.views.adapter.NewsCatgoryListAdapter;
import com.galnoro.views.adapter.WhatPeopleSayAdapter;
import com.galnoro.views.widgets.AutoScrollViewPager;
import com.galnoro.views.widgets.SemiBoldTextView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentHomeActivity extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_student_homepage, container, false);
        userDetails = new UserDetails(getActivity());
        // The SCREEN_TAG argument is read only when the stored auto-cart flag is set. The flag is
        // cleared straight away, so a later recreation of this view ignores the same argument.
        if (userDetails.isAutoCartUsed()) {
            screen_tag = getArguments().getString("SCREEN_TAG");
            // A copy is kept because the Cart route in setHomeData clears screen_tag as soon as
            // setToCart is called. That happens before the cart reply arrives, so setResponse
            // reads the copy when it passes the tag to LiveCourseBatchType.
            screen_tagCustom = screen_tag;
            userDetails.setAutoCartUsed(false);
        }
        type = getActivity().getIntent().getStringExtra("type");
        Log.e("TAG", "onCreateView: " + screen_tag);
        nScrollView = (NestedScrollView) view.findViewById(R.id.nScrollView);
        arrleftimg = (ImageView) view.findViewById(R.id.arrleftimg);
        backImage = (ImageView) view.findViewById(R.id.backImage);
        forwardImage = (ImageView) view.findViewById(R.id.forwardImage);
        indicatorView = (DotsIndicator) view.findViewById(R.id.diQuotes);
        arrrghtimg = (ImageView) view.findViewById(R.id.arrrghtimg);
        ivAdvertise = (ImageView) view.findViewById(R.id.ivAdvertise);
        cvFreeVideo = (CardView) view.findViewById(R.id.cvFreeVideo);
        ivLiveClasses = (ImageView) view.findViewById(R.id.ivLiveClasses);
        ivFreeVideo = (ImageView) view.findViewById(R.id.ivFreeVideo);
        youTubePlayerView = (YouTubePlayerView) view.findViewById(R.id.youtube_player_view);
        llVideoPlayer = (LinearLayout) view.findViewById(R.id.llVideoPlayer);
        viewPager1 = (AutoScrollViewPager) view.findViewById(R.id.viewPager1);
        viewPager2 = (ViewPager) view.findViewById(R.id.viewPager2);
        tvViewAll = (SemiBoldTextView) view.findViewById(R.id.tvViewAll);

        nScrollView.fling(0);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps the free-video pager back one page. At page 0 it stays on the first page.
                int pos = viewPager2.getCurrentItem();
                if (pos > 0) {
                    pos = pos - 1;
                    viewPager2.setCurrentItem(pos);
                } else if (pos == 0) {
                    viewPager2.setCurrentItem(pos);
                }

            }
        });

        forwardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps forward without checking the page count. ViewPager clamps an index past
                // the last page to the last page, so repeated taps stay on the final item.
                int forwardpos = viewPager2.getCurrentItem();
                forwardpos = forwardpos + 1;
                viewPager2.setCurrentItem(forwardpos);

            }
        });

        // onResume also calls setUpRecyclerView, so the lists are rebuilt and the home request is
        // sent again each time the fragment resumes.
        setUpRecyclerView();
        viewallnews = (LinearLayout) view.findViewById(R.id.viewallnews);
        viewallnews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NewsActivity.class);
                startActivity(intent);
            }
        });

        return view;
    }

    private RecyclerView maincourcecatrec, maincourcecatrecAnother;
    CourseManiListAdapter CourseManirecyclerViewadapter;
    CourseManiListAdapterOther courseManiListAdapterOther;
    List<CourseManiCarPro> CourseManiCarProDataAdapterClassList;
    List<CourseManiCarProOther> CourseManiCarProDataAdapterClassList2;
    LinearLayout llVideoPlayer;

    /**
     * Recreates the backing lists and finds and configures each RecyclerView before Homepage runs,
     * because setHomeData sets adapters on these views and appends to these lists. The news list
     * is recreated here, so each response's news starts from empty.
     */
    public void setUpRecyclerView() {
        CourseManiCarProDataAdapterClassList = new ArrayList<>();
        CourseManiCarProDataAdapterClassList2 = new ArrayList<>();
        maincourcecatrec = (RecyclerView) view.findViewById(R.id.maincourcecatrec);
        nScrollView.smoothScrollTo(0, maincourcecatrec.getTop());
        nScrollView.setNestedScrollingEnabled(true);
        // Nested scrolling is turned off on the inner course list so that the outer
        // NestedScrollView handles scrolling for the whole page.
        ViewCompat.setNestedScrollingEnabled(maincourcecatrec, false);
        maincourcecatrecAnother = (RecyclerView) view.findViewById(R.id.maincourcecatrecAnother);
        maincourcecatrec.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        maincourcecatrec.setLayoutManager(layoutManager);
        maincourcecatrecAnother.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        maincourcecatrecAnother.setLayoutManager(layoutManager1);
        VideoProDataAdapterClassList = new ArrayList<>();
        videolay = (LinearLayout) view.findViewById(R.id.videolay);
        newsProDataAdapterClassList = new ArrayList<>();

        newslistrecy = (RecyclerView) view.findViewById(R.id.newsListRecy);
        newslistrecy.setHasFixedSize(true);
        // The news list scrolls horizontally, unlike the vertical course lists, and gets
        // NewsActivity's spacing decoration.
        RecyclerView.LayoutManager layoutManagernews = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        if (newslistrecy.getItemDecorationCount() == 0) {
            newslistrecy.addItemDecoration(new NewsActivity.EqualSpacingItemDecoration(20, 0));
        }
        newslistrecy.setLayoutManager(layoutManagernews);
        newslay = (LinearLayout) view.findViewById(R.id.newslay);


        Homepage();


    }

    /**
     * Sends a GET for the home data with the user id and device token as the UHID and deviceId
     * query parameters. setHomeData handles the raw response string.
     */
    private void Homepage() {

        Log.e("TAG", "Homepage: " + userDetails.getid());
        String GetCarCatgory = WebUrls.Baseurl + "webservicehome?" + "UHID=" + userDetails.getid() + "&" + "deviceId=" + userDetails.getDeviceToken();
        // The testimonial list is reset before the request. setHomeData replaces it again when it
        // reaches the testimonials section.
        testimonialProList = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        NetworkApiCall carRequest = new NetworkApiCall(getActivity(), jsonObject, new ServiceResponse() {
            @Override
            public void requestResponse(String response) {
                // Another tab may have replaced this one before the reply came.
                if (isAdded()) {
                    setHomeData(response);
                }
            }
        });
        carRequest.callGetUrl(GetCarCatgory);
    }

    /**
     * Fetches the marketing banners. It is called only at the end of setHomeData, so the banner
     * request always follows the home data. It uses the no-spinner variant of the GET call.
     */
    private void advertiseApi() {

        Log.e("TAG", "Homepage: " + userDetails.getid());
        String GetCarCatgory = WebUrls.Baseurl + "webservicehome/marketAdvertising";
        JSONObject jsonObject = new JSONObject();
        NetworkApiCall carRequest = new NetworkApiCall(getActivity(), jsonObject, new ServiceResponse() {
            @Override
            public void requestResponse(String response) {
                setAndSaveAdvertise(response);
            }
        });
        carRequest.callGetUrlWithoutSpinner(GetCarCatgory);
    }

    /**
     * Parses the banner reply. On result "success" it stores the marketAdvertising array under the
     * key "ADS", reads it back, and applies every entry whose screen_type is "home" to
     * ivAdvertise.
     */
    private void setAndSaveAdvertise(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            Log.e("TAG", "setAndSaveAdvertise: ");
            if (jsonObject.getString("result").equalsIgnoreCase("success")) {
                JSONArray jsonArray = jsonObject.getJSONArray("marketAdvertising");

                UserDetails.saveAdsData(getActivity(), "ADS", jsonArray.toString());
                // The loop bound comes from the array read back from storage, while the entries
                // themselves are read from the parsed jsonArray.
                JSONArray jsonArraynew = new JSONArray(UserDetails.getAdsData(getActivity(), "ADS"));
                Log.e("TAG", "setAndSaveAdvertise jsonArray: " + jsonArraynew.toString());

                // These are one-element arrays because the click listener below is an anonymous
                // class and can only capture effectively final locals. The loop writes into slot 0
                // instead.
                final String[] couponCode = {""};
                final String[] courseidTemp = {""};
                final String[] course_typeTemp = {""};
                final String[] course_appTemp = {""};
                for (int i = 0; i < jsonArraynew.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    // Each home entry overwrites the image and the four captured values, so the
                    // last home entry wins. For entries [home A, banner, home B], the image and
                    // the coupon both come from B.
                    if (jsonObject1.getString("screen_type").equalsIgnoreCase("home")) {
                        Glide.with(getActivity())
                                .load(jsonObject1.getString("image"))
                                .error(R.drawable.home_advertise)
                                .into(ivAdvertise);
                        couponCode[0] = jsonObject1.getString("coupon_code");
                        course_typeTemp[0] = jsonObject1.getString("course_type");
                        courseidTemp[0] = jsonObject1.getString("courseid");
                        course_appTemp[0] = jsonObject1.getString("course_app");
                        Log.e("TAG", "setAndSaveAdvertise getJSONObject: " + jsonArraynew.getJSONObject(i).toString());
                    }
                }
                // The listener is installed even when no entry matched "home". In that case every
                // captured value is still the empty string.
                ivAdvertise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myClipboard =
                                (ClipboardManager)
                                        getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        // The coupon is always copied to the clipboard, even when it is empty.
                        myClip = ClipData.newPlainText("text", couponCode[0]);
                        myClipboard.setPrimaryClip(myClip);
                        // The captured values are copied into fields because setToCart builds its
                        // URL from courseid and course_type, and setResponse later reads
                        // course_type and course_app.
                        courseid = courseidTemp[0];
                        course_type = course_typeTemp[0];
                        course_app = course_appTemp[0];
                        // With no course id the tap only shows the copied-coupon toast. Otherwise
                        // the coupon is applied to that course through the cart endpoint.
                        if (courseid.equalsIgnoreCase("")) {
                            Toast.makeText(getActivity(), R.string.coupon_code_copied, Toast.LENGTH_SHORT).show();
                        } else {
                            setToCart(couponCode[0]);
                        }

                    }
                });

            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG", "setAndSaveAdvertise: " + e);

        }
    }

    /**
     * Stores the coupon in UserDetails so the Cart route in setHomeData can read it back later. It
     * then calls autocouponcart with UHID, courseId, couponId and type, taken from the courseid
     * and course_type fields, so those fields must be set before this call.
     */
    private void setToCart(String couponCode) {
        userDetails.setCouponCode(couponCode);
        String carRegister = WebUrls.Baseurl + "Webservicecart/" + "autocouponcart" + "?UHID=" + userDetails.getid() + "&courseId=" + courseid + "&couponId=" + couponCode + "&type=" + course_type;
        JSONObject jsonObject = new JSONObject();
        NetworkApiCall carRequest = new NetworkApiCall(getActivity(), jsonObject, new ServiceResponse() {
            @Override
            public void requestResponse(String response) {
                // The reply is processed only on API 24 and above. On older versions the request
                // is sent but nothing follows.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    setResponse(response);
                }
            }
        });
        carRequest.callGetUrl(carRegister);

    }

    /**
     * Expects a "cart" array whose first object carries result, msg and optionally course_type.
     * Any result other than "success" shows the server message in a dialog of kind 2 and stops.
     */
    private void setResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("cart");
            try {
                if (jsonArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {

                } else {
                    Utility.buyCourseDialog(getActivity(), jsonArray.getJSONObject(0).getString("msg"), 2, "");
                    return;

                }


            } catch (Exception e) {
                e.printStackTrace();
                // A missing cart entry or a missing result key also ends the flow here, without a
                // dialog.
                return;
            }
            try {
                // A non-empty course_type from the server replaces the local one. A missing key or
                // an empty value leaves the local value unchanged.
                String temp = jsonArray.getJSONObject(0).getString("course_type");
                if (!temp.equalsIgnoreCase("")) {
                    course_type = temp;
                }
            } catch (Exception e) {

            }


            try {
                Log.e("TAG", "setResponse: " + course_type);
                Log.e("TAG", "setResponse: " + screen_tagCustom);

                Intent intent = new Intent(getActivity(), CartListActivity.class);
                // Live courses ("L") go to batch selection. Its coursenumber extra is "0" when
                // course_app is "B" and "1" for any other value, including empty. Every other type
                // opens the cart list.
                if (course_type.equalsIgnoreCase("L")) {
                    Intent intent1 = new Intent(getActivity(), LiveCourseBatchType.class);
                    if (course_app.equalsIgnoreCase("B")) {
                        intent1.putExtra("coursenumber", "0");
                    } else {
                        intent1.putExtra("coursenumber", "1");
                    }
                    intent1.putExtra("CouresId", courseid);
                    intent1.putExtra("screentag", screen_tagCustom);
                    intent1.putExtra("Live", "Live");

                    startActivity(intent1);
                } else {

                    startActivity(intent);
                }
                // Clears the pending tag so a later response does not repeat the navigation.
                screen_tag = "";
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Each optional section is parsed in its own try block, so a bad freevideos, latestnews, popad
     * or freeclasses entry skips only that section. A missing coursetype, carttotal,
     * notificationtotal, showvideo, showfreevideo, quotes or testimonials key throws a
     * JSONException that abandons all remaining parsing. The screen_tag routing and advertiseApi
     * still run after that catch.
     */
    private void setHomeData(String response) {
        try {
            // The lists are recreated for each response. The routing at the end indexes
            // into the main list, so when parsing fails before coursetype, that list is empty.
            CourseManiCarProDataAdapterClassList2 = new ArrayList<>();
            CourseManiCarProDataAdapterClassList = new ArrayList<>();
            newsProDataAdapterClassList = new ArrayList<>();
            VideoProDataAdapterClassListFreeVideo = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(response);
            try {
                Log.e("TAG", "onClick: " + jsonObject.getString("userphone"));
                Log.e("TAG", "onClick:logout " + jsonObject.getString("logout"));

                // userphone "false" forces a full sign-out: the server logout call, Google and
                // Facebook sign-out, status 0, the login screen with the user id, and finishing
                // the host. A logout value of "true" only calls the server logout, whose reply
                // then asks the dashboard to log out.
                if (jsonObject.getString("userphone").equalsIgnoreCase("false")) {
                    setLogOut();

                    GoogleSignInOptions gso = new GoogleSignInOptions
                            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .build();

                    GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(getActivity(), gso);
                    googleSignInClient.signOut();
                    LoginManager.getInstance().logOut();

                    Intent intent = new Intent(getActivity(), StudentLoginActivity.class);
                    userDetails.SetStatus(0);
                    intent.putExtra("UserId", userDetails.getid());
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    if (jsonObject.getString("logout").equalsIgnoreCase("true")) {
                        setLogOut();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Log.e("TAG", "freevideos: " + jsonObject.getJSONArray("freevideos"));
                // Reading index 0 first gates the whole section on the first entry's result. An
                // empty or missing array throws here, and the catch below handles it.
                JSONObject CarDetails = jsonObject.getJSONArray("freevideos").getJSONObject(0);
                JSONArray course_jsonArray = jsonObject.getJSONArray("freevideos");
                if (CarDetails.getString("result").equalsIgnoreCase("success")) {

                    for (int i = 0; i < course_jsonArray.length(); i++) {

                        VideoCatgoryCarPro item = new VideoCatgoryCarPro();
                        JSONObject course_jsonObject1 = course_jsonArray.getJSONObject(i);
                        item.setProducturl(course_jsonObject1.getString("url"));
                        item.setProductCategory(course_jsonObject1.getString("category_id"));
                        item.setProductid(course_jsonObject1.getString("video_id"));
                        item.setProductimage(course_jsonObject1.getString("image"));
                        item.setProductname(course_jsonObject1.getString("title"));
                        item.setBookmarkstatus(course_jsonObject1.getString("type"));
                        item.setProductper(course_jsonObject1.getString("rating"));
                        // Items are appended to the list created for this response. The
                        // ivFreeVideo click later passes this same list to FreeVideoCourse.
                        VideoProDataAdapterClassListFreeVideo.add(item);
                    }

                    viewPagerAdapter23 = new FreeViewPagerAdapter2(getActivity(), VideoProDataAdapterClassListFreeVideo, StudentHomeActivity.this);
                    viewPager2.setAdapter(viewPagerAdapter23);
                    cvFreeVideo.setVisibility(View.GONE);

                } else {
                    cvFreeVideo.setVisibility(View.GONE);

                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("TAG", "setHomeData:freevideos " + e);
                // Only a parsing failure in this section makes the free-video card visible. Both
                // the success and failure branches above hide it.
                cvFreeVideo.setVisibility(View.VISIBLE);
            }
            try {
                Log.e("TAG", "freevideos: " + jsonObject.getJSONArray("latestnews"));
                JSONObject CarDetails = jsonObject.getJSONArray("latestnews").getJSONObject(0);

                JSONArray course_news = jsonObject.getJSONArray("latestnews");
                if (CarDetails.getString("result").equalsIgnoreCase("success")) {

                    // For example, 12 news items put the first 8 into the list, while 5 items put
                    // in all 5. Both branches build the same adapter.
                    if (course_news.length() > 8) {
                        // only the first eight news items are shown on the home page
                        for (int i = 0; i < 8; i++) {
                            NewsActivity.NewsCatgoryCarPro item1 = new NewsActivity.NewsCatgoryCarPro();
                            JSONObject course_jsonObject1 = course_news.getJSONObject(i);
                            item1.setProductname(course_jsonObject1.getString("title"));
                            item1.setProductid(course_jsonObject1.getString("newsId"));
                            item1.setProductimage(course_jsonObject1.getString("image"));
                            item1.setProducttime(course_jsonObject1.getString("time"));
                            item1.setProductdate(course_jsonObject1.getString("date"));
                            item1.setProductcom(course_jsonObject1.getString("location"));
                            newsProDataAdapterClassList.add(item1);
                        }
                        newsCatgoryRecyclerViewadapter = new NewsCatgoryListAdapter(getActivity(), newsProDataAdapterClassList);
                        newslistrecy.setAdapter(newsCatgoryRecyclerViewadapter);

                    } else {
                        for (int i = 0; i < course_news.length(); i++) {
                            NewsActivity.NewsCatgoryCarPro item1 = new NewsActivity.NewsCatgoryCarPro();
                            JSONObject course_jsonObject1 = course_news.getJSONObject(i);
                            item1.setProductname(course_jsonObject1.getString("title"));
                            item1.setProductid(course_jsonObject1.getString("newsId"));
                            item1.setProductimage(course_jsonObject1.getString("image"));
                            item1.setProducttime(course_jsonObject1.getString("time"));
                            item1.setProductdate(course_jsonObject1.getString("date"));
                            item1.setProductcom(course_jsonObject1.getString("location"));
                            newsProDataAdapterClassList.add(item1);
                        }
                        newsCatgoryRecyclerViewadapter = new NewsCatgoryListAdapter(getActivity(), newsProDataAdapterClassList);
                        newslistrecy.setAdapter(newsCatgoryRecyclerViewadapter);
                    }
                    try {
                        // Attaching the snap helper has its own try block, so an exception here
                        // skips only the one-by-one snapping and keeps the news adapter set above.
                        SnapHelperOneByOne snapHelperOneByOne = new SnapHelperOneByOne();
                        snapHelperOneByOne.attachToRecyclerView(newslistrecy);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("TAG", "setHomeData:freevideos " + e);
                    }

                } else {
                    // Only a non-success result hides the news block. A parsing failure leaves it
                    // as it was.
                    newslay.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("TAG", "setHomeData:freevideos " + e);

            }
            try {
                JSONObject jsonObjectpopad = jsonObject.getJSONObject("popad");
                // The pop-up ad opens when status is true and the stored popad flag is "0", with
                // the image URL passed as a kind-10 dialog. The flag is then set to "1", so later
                // responses skip it while the stored flag remains "1".
                if (jsonObjectpopad.getBoolean("status")) {
                    if (userDetails.getPopad().equalsIgnoreCase("0")) {
                        Utility.buyCourseDialog(getContext(), jsonObjectpopad.getString("img"), 10, "");
                        userDetails.setPopad("1");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                userDetails.setfreeclasses(jsonObject.getString("freeclasses"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Resets the live-classes image to a listener that does nothing, replacing one set by
            // an earlier response. It is replaced again below only when showvideo is true.
            ivLiveClasses.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            JSONObject CarDetails2 = jsonObject.getJSONObject("coursetype");
            int ABC = 0;
            if (CarDetails2.getString("result").equalsIgnoreCase("success")) {
                JSONArray course_jsonArray = CarDetails2.getJSONArray("data");
                // The raw course-type array is saved under Constants.CLUBCOURSE through the host
                // activity before it is split into the two lists.
                UserDetails.saveALLClubData(studentDashBoardActivity, Constants.CLUBCOURSE, course_jsonArray.toString());
                // the first three course types go to the main list, the rest to the second list
                for (int i = 0; i < course_jsonArray.length(); i++) {
                    // ABC becomes 2 once any item lies beyond index 2. For example, 5 course types
                    // give 3 items in the main list and 2 in the other, with both adapters set.
                    // With 3 or fewer, the second list gets no new adapter.
                    if (i > 2) {
                        ABC = 2;
                        CourseManiCarProOther item = new CourseManiCarProOther();
                        JSONObject course_jsonObject1 = course_jsonArray.getJSONObject(i);
                        item.setProductname(course_jsonObject1.getString("name"));
                        item.setProductid(course_jsonObject1.getString("id"));
                        item.setCourse_id(course_jsonObject1.getString("course_id"));
                        item.setProductimage(course_jsonObject1.getString("image"));
                        item.setSubcategory(course_jsonObject1.getString("subcategory"));
                        item.setCoursetype(course_jsonObject1.getString("type"));
                        item.setProducitem(course_jsonObject1.getString("coursecount"));
                        CourseManiCarProDataAdapterClassList2.add(item);

                    } else {
                        CourseManiCarPro item = new CourseManiCarPro();
                        JSONObject course_jsonObject1 = course_jsonArray.getJSONObject(i);
                        item.setProductname(course_jsonObject1.getString("name"));
                        item.setProductid(course_jsonObject1.getString("id"));
                        item.setCourse_id(course_jsonObject1.getString("course_id"));
                        item.setProductimage(course_jsonObject1.getString("image"));
                        item.setSubcategory(course_jsonObject1.getString("subcategory"));
                        item.setCoursetype(course_jsonObject1.getString("type"));
                        item.setProducitem(course_jsonObject1.getString("coursecount"));
                        CourseManiCarProDataAdapterClassList.add(item);
                    }


                }
                CourseManirecyclerViewadapter = new CourseManiListAdapter(getActivity(), CourseManiCarProDataAdapterClassList);
                maincourcecatrec.setAdapter(CourseManirecyclerViewadapter);
                if (ABC == 2) {
                    courseManiListAdapterOther = new CourseManiListAdapterOther(getActivity(), CourseManiCarProDataAdapterClassList2);
                    maincourcecatrecAnother.setAdapter(courseManiListAdapterOther);
                }
            }
            JSONArray CarDetails1 = jsonObject.getJSONArray("carttotal");

            // A successful cart total shows its itemcount on the dashboard with mode 1. Any other
            // result clears the count with an empty value and mode 0. The notification count below
            // follows the same pattern.
            if (CarDetails1.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                studentDashBoardActivity.setCartValue(CarDetails1.getJSONObject(0).getString("itemcount"), 1);
            } else {
                studentDashBoardActivity.setCartValue("", 0);
            }
            JSONArray notificationtotal = jsonObject.getJSONArray("notificationtotal");
            if (notificationtotal.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                studentDashBoardActivity.setNotificationValue(notificationtotal.getJSONObject(0).getString("notificationcount"), 1);
            } else {
                studentDashBoardActivity.setNotificationValue("", 0);
            }


            // getBoolean throws when these keys are missing, which ends parsing for the quotes and
            // testimonials below.
            boolean showVideo = jsonObject.getBoolean("showvideo");
            boolean showFreeVideo = jsonObject.getBoolean("showfreevideo");
            if (showVideo) {

                // showVideoLink and videoLink both read dvideolink. The captured showVideoLink is
                // the URL handed to FreeVideoActivity on tap.
                String showVideoLink = jsonObject.getString("dvideolink");
                String videoImage = jsonObject.getString("videoimg");
                String videoLink = jsonObject.getString("dvideolink");
                Log.e("videoimg " + videoImage, "setHomeData: " + videoLink);
                Glide.with(getActivity())
                        .load(videoImage)

                        .into(ivLiveClasses);
                ivLiveClasses.setVisibility(View.VISIBLE);
                llVideoPlayer.setVisibility(View.GONE);

                // This listener replaces the no-op one set earlier, so the image opens the
                // app-info video only when showvideo is true.
                ivLiveClasses.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), FreeVideoActivity.class);
                        intent.putExtra("CouserUrl", showVideoLink);
                        intent.putExtra("CouserUrl", showVideoLink);
                        intent.putExtra("Heading", getString(R.string.app_info_video));
                        startActivity(intent);
                    }
                });
            }

            if (showFreeVideo) {

                String videoLink = jsonObject.getString("dvideolink");
                // The free-video tile uses freevideoimg for its image. Its click opens
                // FreeVideoCourse at position 0 with the accumulated free-video list.
                String videoImage = jsonObject.getString("freevideoimg");
                Log.e("videoimg " + videoImage, "setHomeData: " + videoImage);
                Glide.with(getActivity())
                        .load(videoImage)

                        .into(ivFreeVideo);
                ivFreeVideo.setVisibility(View.VISIBLE);

                ivFreeVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), FreeVideoCourse.class);
                        intent.putExtra("position", 0);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ARRAYLIST", (Serializable) VideoProDataAdapterClassListFreeVideo);
                        intent.putExtra("BUNDLE", bundle);
                        getActivity().startActivity(intent);
                    }
                });
            }
            JSONObject jsonObjectQuotes = jsonObject.getJSONObject("quotes");
            // The quotes status is compared as the string "true", not as a boolean. Each quote's
            // "type" is stored through setBookmarkstatus, which ViewPagerAdapter2 reads to choose
            // between an image page and a text page.
            if (jsonObjectQuotes.getString("status").equalsIgnoreCase("true")) {
                JSONArray JAObject = jsonObjectQuotes.getJSONArray("list");
                VideoProDataAdapterClassList = new ArrayList<>();
                for (int i = 0; i < JAObject.length(); i++) {
                    VideoCatgoryCarPro item = new VideoCatgoryCarPro();
                    JSONObject JO1 = JAObject.getJSONObject(i);
                    item.setProductimage(JO1.getString("image"));
                    item.setProducturl(JO1.getString("link"));
                    item.setProductname(JO1.getString("title"));
                    item.setBookmarkstatus(JO1.getString("type"));
                    VideoProDataAdapterClassList.add(item);
                }
                viewPagerAdapter2 = new ViewPagerAdapter2(getActivity(), VideoProDataAdapterClassList, StudentHomeActivity.this);
                viewPager1.setAdapter(viewPagerAdapter2);
                videolay.setVisibility(View.VISIBLE);
                // The quote pager auto-advances every 2500 ms and wraps from the last page back to
                // the first.
                viewPager1.startAutoScroll();
                viewPager1.setInterval(AUTO_SCROLL_THRESHOLD_IN_MILLI);
                viewPager1.setCycle(true);
            } else {
                videolay.setVisibility(View.GONE);
            }
            // The dots indicator is bound to the quote pager whether or not quotes were loaded in
            // this response.
            indicatorView.setViewPager(viewPager1);
            indicatorView.setSelectedDotColor(getResources().getColor(R.color.gray));
            indicatorView.setDotsColor(getResources().getColor(R.color.gray_light_color));
            JSONArray JAObjecttestimonials = jsonObject.getJSONArray("testimonials");
            testimonialProList = new ArrayList<>();
            try {
                // The raw testimonials are saved under "REVIEW" through the host activity. A
                // failure to save does not stop the list from being built.
                UserDetails.saveReviewData(studentDashBoardActivity, "REVIEW", JAObjecttestimonials.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < JAObjecttestimonials.length(); i++) {
                testimonialPro item = new testimonialPro();
                JSONObject JO1 = JAObjecttestimonials.getJSONObject(i);
                item.setProductimage(JO1.getString("image"));
                item.setProductper(JO1.getString("authorName"));
                item.setProductname(JO1.getString("jobTitle"));
                item.setProductcom(JO1.getString("description"));
                item.setProductrat(JO1.getString("rating"));
                testimonialProList.add(item);
            }

            rvWhatPeopleSay = (RecyclerView) view.findViewById(R.id.rvWhatPeopleSay);
            rvWhatPeopleSay.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            rvWhatPeopleSay.setLayoutManager(layoutManager);
            whatPeopleSayAdapter = new WhatPeopleSayAdapter(getActivity(), testimonialProList, 0);
            rvWhatPeopleSay.setAdapter(whatPeopleSayAdapter);
            // "View all" passes the full testimonial list as a serializable extra in the bundle,
            // along with the flag "Android"="1".
            tvViewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), CourseReviewListActivity.class);
                    intent.putExtra("Android", "1");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ARRAYLIST", (Serializable) testimonialProList);
                    intent.putExtra("BUNDLE", bundle);
                    startActivity(intent);

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("TAG", "onResponse: " + e);
        }
        try {
            // The pending tag routes once the home data is in. "Advanced" and "Beginner" open the
            // main course at index 1 and 0. If parsing left that list short, the get throws and
            // the catch ends routing with the tag still set. Every successful branch clears the
            // tag so a later response does not navigate again.
            if (screen_tag.equalsIgnoreCase("Live")) {
                startActivity(new Intent(getContext(), ZoomActivity.class));
                screen_tag = "";
            } else if (screen_tag.equalsIgnoreCase("Advanced")) {
                openCourse(CourseManiCarProDataAdapterClassList.get(1).getProductid(), CourseManiCarProDataAdapterClassList.get(1).getProductorderid());
                screen_tag = "";

            } else if (screen_tag.equalsIgnoreCase("Beginner")) {
                openCourse(CourseManiCarProDataAdapterClassList.get(0).getProductid(), CourseManiCarProDataAdapterClassList.get(0).getProductorderid());
                screen_tag = "";

            } else if (screen_tag.equalsIgnoreCase("Cart")) {
                // The Cart route restores the course id, course type and coupon that an earlier
                // setToCart call stored, then replays the auto-coupon cart call. course_app keeps
                // its current field value.
                courseid = userDetails.getcourseid();
                course_type = userDetails.getcourse_type();
                String couponIdOld = userDetails.getCouponCode();
                setToCart(couponIdOld);
                screen_tag = "";

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            advertiseApi();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Calls the server logout for the current UHID. Only a "success" status in the reply goes on
     * to the dashboard logout.
     */
    private void setLogOut() {
        String GetCarCatgory = WebUrls.Baseurl + "Webservicelogin/logout?" + "UHID=" + userDetails.getid();
        JSONObject jsonObject = new JSONObject();
        NetworkApiCall carRequest = new NetworkApiCall(getActivity(), jsonObject, new ServiceResponse() {
            @Override
            public void requestResponse(String response) {
                setResponseLogout(response);
            }
        });

        carRequest.callGetUrl(GetCarCatgory);

    }

    private void setResponseLogout(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                try {
                    // Any exception from the dashboard logout is ignored.
                    studentDashBoardActivity.logOut();
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.studentDashBoardActivity = (StudentDashBoardActivity) activity;
    }

    @Override
    public void onResume() {
        // Rebuilding here refreshes the counts and lists whenever the fragment comes back into
        // view, at the cost of another home request each time.
        super.onResume();
        setUpRecyclerView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("TAG", "onDestroyView: ");
        // The player view is found in onCreateView, so each of these release calls depends on the
        // view having been created.
        youTubePlayerView.release();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("TAG", "onDetach: ");
        youTubePlayerView.release();
    }

    @Override
    public void onPause() {
        Log.e("TAG", "onPause: ");
        // The player is released before super.onPause, and again in onDestroyView and onDetach.
        youTubePlayerView.release();
        super.onPause();
    }

    /**
     * Holds the image, title and count text of one course-type card from the coursemaincatlite
     * layout.
     */
    public class CourseManiViewHolder extends RecyclerView.ViewHolder {
        public TextView coursttitle, courseitem;
        ImageView featureditem;

        public CourseManiViewHolder(View view) {
            super(view);
            featureditem = (ImageView) view.findViewById(R.id.featureditem);
            coursttitle = (TextView) view.findViewById(R.id.coursttitle);
            courseitem = (TextView) view.findViewById(R.id.courseitem);
        }
    }

    /**
     * Opens course details with the given course id and auto-coupon, and always sends course type
     * "B". It then clears the pending tag.
     */
    public void openCourse(String ID, final String autocoupon) {
        Log.e("TAG", "openCourse: " + ID + "  " + autocoupon);
        Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
        intent.putExtra("CouresId", ID);
        intent.putExtra("autocoupon", autocoupon);
        intent.putExtra("course_type", "B");
        startActivity(intent);
        screen_tag = "";
    }

    /**
     * Binds the first three course types. Each card's click routes by subcategory and type.
     */
    public class CourseManiListAdapter extends RecyclerView.Adapter<CourseManiViewHolder> {
        private List<CourseManiCarPro> courseList;
        private Context context;

        public CourseManiListAdapter(Context context, List<CourseManiCarPro> courseList) {
            this.context = context;
            this.courseList = courseList;
        }

        @NonNull
        @Override
        public CourseManiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


            View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.coursemaincatlite, parent, false);

            return new CourseManiViewHolder(view2);
        }

        @Override
        public void onBindViewHolder(CourseManiViewHolder holder, int position) {
            final CourseManiCarPro item = courseList.get(position);
            Glide.with(getActivity())
                    .load(item.getProductimage())
                    .into(holder.featureditem);
            holder.coursttitle.setText(item.getProductname());
            // The count text is built as "Over N Courses" from the item's getProducitem value.
            holder.courseitem.setText("Over " + item.getProducitem() + " Courses");
            holder.featureditem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The checks run in order. A "Y" subcategory always goes to
                    // ClubCoursesActivity without a coursetype extra, even for type "L". Type "F"
                    // opens ZoomActivity with course_id. Type "L" opens ClubCoursesActivity with
                    // coursetype. Anything else opens course details.
                    if (item.getSubcategory().equalsIgnoreCase("Y")) {
                        Intent intent = new Intent(getContext(), ClubCoursesActivity.class);
                        intent.putExtra("pos", position + "");
                        intent.putExtra("productID", item.getProductid());
                        startActivity(intent);
                    } else if (item.getCoursetype().equalsIgnoreCase("F")) {
                        Intent intent = new Intent(getContext(), ZoomActivity.class);
                        intent.putExtra("CouresId", item.getCourse_id());
                        startActivity(intent);
                        Log.e("TAG", "onClick: " + item.getProductid());

                    } else if (item.getCoursetype().equalsIgnoreCase("L")) {
                        Intent intent = new Intent(getContext(), ClubCoursesActivity.class);
                        intent.putExtra("pos", position + "");
                        intent.putExtra("productID", item.getProductid());
                        intent.putExtra("coursetype", item.getCoursetype());
                        startActivity(intent);

                    } else {
                        Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
                        intent.putExtra("CouresId", item.getCourse_id());
                        intent.putExtra("coursetype", item.getCoursetype());
                        startActivity(intent);
                    }
                }
            });

        }

        /**
         * Looks up a resource id by name, type and package. Resources.getIdentifier returns 0 when
         * nothing matches, and any exception from the lookup is rethrown as a RuntimeException.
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
            return courseList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returning the position as the view type gives each position its own type, so
         * RecyclerView never reuses one card's holder for another position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }


    }

    /**
     * Pages the quote list. An item whose stored type is "image" shows its image, and any other
     * item shows that type text in the quote view.
     */
    public class ViewPagerAdapter2 extends PagerAdapter {
        private LayoutInflater layoutInflater;
        private List<VideoCatgoryCarPro> testimonialPro;
        private Context context;
        StudentHomeActivity studentHomeActivity;


        public ViewPagerAdapter2(Context context, List<VideoCatgoryCarPro> testimonialPro,
                                 StudentHomeActivity studentHomeActivity) {
            this.context = context;
            this.testimonialPro = testimonialPro;
            this.studentHomeActivity = studentHomeActivity;
        }

        @Override
        public int getCount() {
            return testimonialPro.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each page is inflated with a null parent and attached to the pager by hand at the
            // end of instantiateItem.
            View view = layoutInflater.inflate(R.layout.freevideohomeitem, null);

            final ImageView image = (ImageView) view.findViewById(R.id.crsimg);
            TextView coursetitle = (TextView) view.findViewById(R.id.crstitle);
            TextView courseprice = (TextView) view.findViewById(R.id.crsprice);
            TextView tvQuotes = (TextView) view.findViewById(R.id.tvQuotes);
            FrameLayout crsfram = (FrameLayout) view.findViewById(R.id.crsfram);
            LinearLayout llImage = (LinearLayout) view.findViewById(R.id.llImage);


            // The image is cached in its decoded form, and free_video_thumbnail is shown if the
            // load fails.
            if (testimonialPro.get(position).getBookmarkstatus().equalsIgnoreCase("image")) {
                llImage.setVisibility(View.VISIBLE);
                Glide.with(getActivity())
                        .load(testimonialPro.get(position).getProductimage())
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE))
                        .error(R.drawable.free_video_thumbnail)
                        .into(image);

            } else {
                tvQuotes.setVisibility(View.VISIBLE);
                tvQuotes.setText(testimonialPro.get(position).getBookmarkstatus());
            }

            // Every page opens FreeVideoCourse with no extras, whichever quote was tapped.
            crsfram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FreeVideoCourse.class);
                    context.startActivity(intent);
                }
            });


            // The page view itself is the key object, which is why isViewFromObject compares by
            // identity and destroyItem removes that same view.
            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ViewPager vp = (ViewPager) container;
            View view = (View) object;
            vp.removeView(view);
        }
    }

    private ClipData myClip;
    private ClipboardManager myClipboard;
    private static final int AUTO_SCROLL_THRESHOLD_IN_MILLI = 2500;

    ImageView arrleftimg, arrrghtimg, ivAdvertise;
    DotsIndicator indicatorView;
    AutoScrollViewPager viewPager1;
    ViewPager viewPager2;
    LinearLayout videolay, newslay;
    LinearLayout viewallnews;
    LinearLayout laylatestbolg;
    StudentDashBoardActivity studentDashBoardActivity;
    SemiBoldTextView tvViewAll;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    List<testimonialPro> testimonialProList;
    WhatPeopleSayAdapter whatPeopleSayAdapter;
    ImageView backImage, forwardImage, ivFreeVideo, ivLiveClasses;
    RecyclerView rvWhatPeopleSay;
    CardView cvFreeVideo;
    ViewPagerAdapter2 viewPagerAdapter2;
    FreeViewPagerAdapter2 viewPagerAdapter23;
    YouTubePlayerView youTubePlayerView;
    YouTubePlayerListener listener;
    View view;
    String type;
    UserDetails userDetails;
    /**
     * Defaults to empty, so the routing at the end of setHomeData matches nothing when no tag came
     * in with the arguments.
     */
    String screen_tag = "";
    String screen_tagCustom = "";
    String course_type = "";
    String course_app = "";
    String courseid = "";
    RecyclerView newslistrecy;
    NewsCatgoryListAdapter newsCatgoryRecyclerViewadapter;
    List<NewsActivity.NewsCatgoryCarPro> newsProDataAdapterClassList;
    public List<VideoCatgoryCarPro> VideoProDataAdapterClassList;
    /**
     * Recreated by setHomeData for each response, which appends to it, and the free-video click
     * passes it on.
     */
    public List<VideoCatgoryCarPro> VideoProDataAdapterClassListFreeVideo = new ArrayList<>();
    NestedScrollView nScrollView;
    int currentPage = -1;
    Timer timer;
    final long DELAY_MS = 5000;
    final long PERIOD_MS = 3000;
    Boolean checkTimer = false;
}
