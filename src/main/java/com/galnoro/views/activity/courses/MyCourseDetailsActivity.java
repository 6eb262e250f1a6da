/*
 * Shows one purchased course in one of two modes, chosen once in onCreate by whether the launching
 * Intent carries a "LiveTag" extra. In regular mode it fires two GET requests: one for the course
 * header and test button, and one for the lesson/section/subsection tree shown in
 * rvLessonsAndDouts. Live mode fetches batch data instead and fills the past, today and upcoming
 * class lists. Each NetworkApiCall hands its raw response string to a parse method, and that
 * method writes the views and the list fields. Later the two tab buttons and the back key decide
 * which list is visible by checking tvLessons for the live-mode text.
 */
package com.galnoro.views.activity.courses;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnoro.R;
import com.galnoro.models.LiveCourseDetailsDTO;
import com.galnoro.models.QuestionAnswerDTO;
import com.galnoro.models.SectionDataModel;
import com.galnoro.models.SingleItemModel;
import com.galnoro.models.SubSingleItemModel;
import com.galnoro.models.UserDetails;
import com.galnoro.services.service.NetworkApiCall;
import com.galnoro.services.service.ServiceResponse;
import com.galnoro.services.service.WebUrls;
import com.galnoro.services.utility.ConnectionDetector;
import com.galnoro.services.utility.LogConfig;
import com.galnoro.services.utility.UlTagHandler;
import com.galnoro.views.activity.students.StudentTestRulesActivity;
import com.galnoro.views.adapter.LessonWiseAdapter;
import com.galnoro.views.adapter.PaidLiveListAdapter;
import com.galnoro.views.adapter.QuestionAnswerAdapter;
import com.galnoro.views.adapter.RecyclerViewDataAdapter;
import com.galnoro.views.fragment.CourseConExamFragment;
import com.galnoro.views.widgets.BoldTextView;
import com.galnoro.views.widgets.RegularEditText;
import com.galnoro.views.widgets.RegularTextView;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCourseDetailsActivity extends AppCompatActivity {

    /**
     * Read from the Intent in live mode only; no other code here reads it.
     */
    String coursenumber;

    /**
     * cvAskDoubt holds the question input and is shown only on the regular-mode doubts tab;
     * cvWBAnswer is shown only in live mode, where it opens the regular lesson list.
     */
    CardView cvAskDoubt, cvWBAnswer;

    /**
     * Rebuilt as a new list for every section in parseLessons, so each SingleItemModel keeps its
     * own subsection list rather than a shared one.
     */
    ArrayList<SubSingleItemModel> subsingleItem;
    /**
     * Reassigned for every lesson in parseLessons; each SectionDataModel gets the list that was
     * current when it was built.
     */
    ArrayList<SingleItemModel> singleItem = new ArrayList<>();
    /**
     * Backs adapter1 and is cleared at the start of every parseLessons call, so a repeat fetch
     * replaces the lessons instead of adding to them.
     */
    ArrayList<SectionDataModel> allSampleData = new ArrayList<>();
    /**
     * Filled by parseLiveLessons and never cleared there, so a second parse of the same activity
     * would append duplicates.
     */
    ArrayList<LiveCourseDetailsDTO> liveCourseDetailsDTOSPast = new ArrayList<>();
    ArrayList<LiveCourseDetailsDTO> liveCourseDetailsDTOSUpcoming = new ArrayList<>();
    ArrayList<LiveCourseDetailsDTO> liveCourseDetailsDTOSToday = new ArrayList<>();
    /**
     * Both come from Intent extras and are sent as query parameters; if an extra is missing,
     * getStringExtra gives null and the URL carries the text "null".
     */
    private String CouresId, productOrderID;
    /**
     * Its "" start value is overwritten in onCreate by getStringExtra, which returns null when
     * there is no "batchID" extra.
     */
    private String batchID = "";
    LinearLayout llTest, llLiveClass;
    public RegularTextView tvCourseName, amtAnswerSheet;
    BoldTextView tvAskYourDoubts, tvCourseContent, tvAttemptTest, tvRateUS;
    Context mContext;

    public RegularTextView txtlesson;
    public RegularTextView txttest;
    public RegularTextView txtduration;
    public RegularTextView tvLessons;
    public RegularTextView tvHours;

    private ConnectionDetector cd;
    RecyclerViewDataAdapter adapter1;
    LessonWiseAdapter lessonWiseAdapter;
    QuestionAnswerAdapter questionAnswerAdapter;
    /**
     * Rating picked in the dialog, kept as a whole-number string; "0" means nothing was picked.
     */
    private String srtingno;
    /**
     * Kept as a field because SendReview's response handler dismisses it after the dialog method
     * has returned.
     */
    Dialog alertDialogAndroid;
    /**
     * Feedback text that SendReview reads directly from this field, not from a parameter.
     */
    private String srtingtxt;
    ImageView ivTest;
    BoldTextView tvSubmit;
    public RecyclerView rvLessonsAndDouts, rvToday, rvUpComing;
    RegularEditText etQuestion;
    /**
     * Replaced with a new list on each successful doubts response, not cleared in place.
     */
    ArrayList<QuestionAnswerDTO> questionAnswerDTOS = new ArrayList<>();
    UserDetails userDetails;
    /**
     * Each stays null when its source list came back empty.
     */
    PaidLiveListAdapter paidLiveListAdapterPast, paidLiveListAdapterToday, paidLiveListAdapterUpcoming;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below or in setUpRecyclerView.
        setContentView(R.layout.activity_my_couser_detials);
        CouresId = getIntent().getStringExtra("CouresId");
        // Must be assigned before UserDetails and setUpRecyclerView, which build objects from
        // mContext.
        mContext = this;
        productOrderID = getIntent().getStringExtra("ProductOrderID");
        batchID = getIntent().getStringExtra("batchID");
        userDetails = new UserDetails(mContext);
        // Finds and sets up the three RecyclerViews itself, so it can run before the other view
        // lookups; the lookups below then fetch the same views again.
        setUpRecyclerView();

        tvCourseName = findViewById(R.id.tvCourseName);
        llTest = findViewById(R.id.llTest);
        llLiveClass = findViewById(R.id.llLiveClass);
        rvToday = findViewById(R.id.rvToday);
        rvUpComing = findViewById(R.id.rvUpComing);
        tvRateUS = findViewById(R.id.tvRateUS);
        tvAttemptTest = findViewById(R.id.tvAttemptTest);
        tvCourseContent = findViewById(R.id.tvCourseContent);
        etQuestion = findViewById(R.id.etQuestion);
        tvAskYourDoubts = findViewById(R.id.tvAskYourDoubts);
        rvLessonsAndDouts = findViewById(R.id.rvLessonsAndDouts);
        tvSubmit = findViewById(R.id.tvSubmit);
        tvLessons = findViewById(R.id.tvLessons);
        ivTest = findViewById(R.id.ivTest);
        tvHours = findViewById(R.id.tvHours);
        cvAskDoubt = findViewById(R.id.cvAskDoubt);
        txtlesson = findViewById(R.id.txtlesson);
        txttest = findViewById(R.id.txttest);
        txtduration = findViewById(R.id.txtduration);
        amtAnswerSheet = findViewById(R.id.amtAnswerSheet);
        cvWBAnswer = findViewById(R.id.cvWBAnswer);
        ((LinearLayout) findViewById(R.id.backlay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a truly empty field is rejected; text made of spaces passes and is sent as
                // the question.
                if (etQuestion.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(mContext, R.string.add_quetion_first, Toast.LENGTH_SHORT).show();
                } else {
                    askQuestion(etQuestion.getText().toString());
                }
            }
        });

        // Live mode changes tvLessons to R.string.live_class. Every later live-mode check compares
        // that displayed text with "Live CLasses", ignoring case, so the resource text and those
        // literals must stay the same.
        if (getIntent().hasExtra("LiveTag")) {
            tvLessons.setText(getResources().getString(R.string.live_class));
            llLiveClass.setVisibility(View.VISIBLE);
            // In live mode the tab labelled by tvAskYourDoubts shows past classes and
            // tvCourseContent shows current ones; the test button is cleared here and hidden once
            // the live data arrives.
            tvAttemptTest.setText("");
            tvCourseContent.setText(getResources().getString(R.string.current_classes));
            tvHours.setText(getResources().getString(R.string.no_of_hours));
            tvAskYourDoubts.setText(getResources().getString(R.string.past_classes));
            coursenumber = getIntent().getStringExtra("coursenumber");
            getLiveCourseLessonWise();
        } else {
            ivTest.setImageDrawable(getResources().getDrawable(R.drawable.abttest));
            tvRateUS.setVisibility(View.VISIBLE);
            // The two requests run independently and write different views, so their replies can
            // arrive in either order.
            getCourseDetails();
            getCourseLessonwise();
            // The pre- and post-assessment of the enrolled course, shown with the course content.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.flCourseConExam, new CourseConExamFragment(CouresId, productOrderID)).commit();
            }
        }

    }

    /**
     * Requests the lesson tree for this course, order and user (UHID) and hands the reply to
     * parseLessons. It is also the path live mode uses when cvWBAnswer is tapped.
     */
    private void getCourseLessonwise() {
        String urlAppend = "?courseId=" + CouresId + "&orderId=" + productOrderID
                + "&UHID=" + userDetails.getid();
        String URL = WebUrls.Baseurl + "Webservicestudentdashboard/coursedetails" + urlAppend;
        JSONObject jsonObject = new JSONObject();
        NetworkApiCall loginAsync = new NetworkApiCall(MyCourseDetailsActivity.this, jsonObject, new ServiceResponse() {

            @Override
            public void requestResponse(String result) {
                parseLessons(result);
            }
        });
        loginAsync.callGetUrl(URL);
    }


    /**
     * Same endpoint family as getCourseLessonwise, but it adds batchId and the reply goes to
     * parseLiveLessons. The try only catches errors raised while building and starting the call;
     * errors in parsing are caught inside parseLiveLessons.
     */
    private void getLiveCourseLessonWise() {

        try {
            String urlAppend = "?courseId=" + CouresId + "&batchId=" + batchID
                    + "&orderId=" + productOrderID
                    + "&UHID=" + userDetails.getid();
            String URL = WebUrls.Baseurl + "Webservicestudentdashboard/liveCoursedetails" + urlAppend;
            JSONObject jsonObject = new JSONObject();
            NetworkApiCall loginAsync = new NetworkApiCall(MyCourseDetailsActivity.this, jsonObject, new ServiceResponse() {

                @Override
                public void requestResponse(String result) {
                    parseLiveLessons(result);
                }
            });
            loginAsync.callGetUrl(URL);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Needs "coursedetail", "batchdetail" and "class" objects at the top level; if any is missing,
     * the outer catch skips everything, including the click handlers and adapters set below.
     */
    private void parseLiveLessons(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject jsonObjectCoursedetail = jsonObject.getJSONObject("coursedetail");
            JSONObject jsonObjectbatchdetail = jsonObject.getJSONObject("batchdetail");
            txtlesson.setText(jsonObjectCoursedetail.getString("lessons"));
            // In live mode the middle counter shows the course's "hours" value in the view that
            // regular mode uses for the test count.
            txttest.setText(jsonObjectCoursedetail.getString("hours"));
            // Appends a unit suffix, so a duration of "30" shows as "30 Days"; regular mode shows
            // duration without it.
            txtduration.setText(jsonObjectCoursedetail.getString("duration") + " Days");
            JSONObject classes = jsonObject.getJSONObject("class");
            Gson gson = new Gson();

            // Each of the three class arrays has its own try, so a missing or bad "past" array
            // still lets "upcoming" and "today" load. An error partway through an array keeps the
            // items added before it.
            try {
                JSONArray courseMeterialArray = classes.getJSONArray("past");
                for (int i = 0; i < courseMeterialArray.length(); i++) {
                    LiveCourseDetailsDTO liveCourseDetailsDTO = new LiveCourseDetailsDTO();
                    JSONObject jsonObjectClass = courseMeterialArray.getJSONObject(i);
                    liveCourseDetailsDTO.setId(jsonObjectClass.getString("id"));
                    liveCourseDetailsDTO.setBatch_date(jsonObjectClass.getString("batch_date"));
                    liveCourseDetailsDTO.setBatch_time(jsonObjectClass.getString("batch_time"));
                    // batch_video and batch_pdf are optional: a missing key throws JSONException,
                    // which is caught and stored as "", so the class is still added. Every other
                    // key here is required, and its absence drops the rest of the past list.
                    try {
                        liveCourseDetailsDTO.setBatch_video(jsonObjectClass.getString("batch_video"));
                    } catch (Exception e) {
                        liveCourseDetailsDTO.setBatch_video("");
                        Log.e("TAG", "parseLiveLessons:setBatch_video " + e);
                        e.printStackTrace();
                    }
                    try {
                        liveCourseDetailsDTO.setBatch_pdf(jsonObjectClass.getString("batch_pdf"));
                    } catch (Exception e) {
                        liveCourseDetailsDTO.setBatch_pdf("");
                        Log.e("TAG", "parseLiveLessons:setBatch_pdf " + e);
                        e.printStackTrace();
                    }
                    liveCourseDetailsDTO.setBatch_duration(jsonObjectClass.getString("batch_duration"));
                    liveCourseDetailsDTO.setBatch_status(jsonObjectClass.getString("batch_status"));
                    liveCourseDetailsDTO.setMeeting_id(jsonObjectClass.getString("meeting_id"));
                    liveCourseDetailsDTO.setPasscode(jsonObjectClass.getString("passcode"));
                    liveCourseDetailsDTO.setUser_status(jsonObjectClass.getString("user_status"));
                    LogConfig.printP("Item name", "" + liveCourseDetailsDTO.getBatch_date());
                    liveCourseDetailsDTOSPast.add(liveCourseDetailsDTO);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                JSONArray courseMeterialArray2 = classes.getJSONArray("upcoming");
                for (int i = 0; i < courseMeterialArray2.length(); i++) {
                    JSONObject jsonObjectClass = courseMeterialArray2.getJSONObject(i);
                    // Upcoming and today entries are mapped by Gson from the raw object, so
                    // missing fields stay at the DTO defaults instead of aborting the loop as in
                    // the hand-written past loop.
                    LiveCourseDetailsDTO liveCourseDetailsDTO = gson.fromJson(jsonObjectClass.toString(), LiveCourseDetailsDTO.class);
                    LogConfig.printP("Item name", "" + liveCourseDetailsDTO.getBatch_date());
                    liveCourseDetailsDTOSUpcoming.add(liveCourseDetailsDTO);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                JSONArray courseMeterialArray3 = classes.getJSONArray("today");
                for (int i = 0; i < courseMeterialArray3.length(); i++) {
                    JSONObject jsonObjectClass = courseMeterialArray3.getJSONObject(i);
                    LiveCourseDetailsDTO liveCourseDetailsDTO = gson.fromJson(jsonObjectClass.toString(), LiveCourseDetailsDTO.class);
                    LogConfig.printP("Item name", "" + liveCourseDetailsDTO.getBatch_date());
                    liveCourseDetailsDTOSToday.add(liveCourseDetailsDTO);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            tvCourseName.setText(jsonObjectbatchdetail.getString("btitle"));
            // Saves the whole batchdetail object as a JSON string through UserDetails under the
            // key "zoomApiData".
            UserDetails.saveZoomApiData(mContext, "zoomApiData", jsonObjectbatchdetail.toString());

            tvAttemptTest.setVisibility(View.GONE);
            cvWBAnswer.setVisibility(View.VISIBLE);
            // Loads the regular lesson list into the shared RecyclerView and hides the tabs and
            // live lists. It resets the back flag so the next back press brings the tabs back
            // instead of closing the screen.
            cvWBAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCourseLessonwise();
                    rvLessonsAndDouts.setVisibility(View.VISIBLE);
                    tvAskYourDoubts.setVisibility(View.GONE);
                    tvCourseContent.setVisibility(View.GONE);
                    llLiveClass.setVisibility(View.GONE);
                    doubleBackToExitPressedOnce = false;

                }
            });


            // Adapters are built only for non-empty lists. An empty list leaves its field null, so
            // the matching setAdapter call below removes any adapter and the list shows nothing.
            if (liveCourseDetailsDTOSPast.size() > 0) {
                paidLiveListAdapterPast = new PaidLiveListAdapter(mContext, liveCourseDetailsDTOSPast, 3);
            }
            if (liveCourseDetailsDTOSToday.size() > 0) {
                paidLiveListAdapterToday = new PaidLiveListAdapter(mContext, liveCourseDetailsDTOSToday, 2);
            }
            if (liveCourseDetailsDTOSUpcoming.size() > 0) {
                paidLiveListAdapterUpcoming = new PaidLiveListAdapter(mContext, liveCourseDetailsDTOSUpcoming, 1);
            }


            // Must run after the adapters are built, because the past-classes tab handler reads
            // paidLiveListAdapterPast when it is clicked.
            setCourseContentClick();
            rvToday.setAdapter(paidLiveListAdapterToday);
            rvUpComing.setAdapter(paidLiveListAdapterUpcoming);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Set by the first live-mode back press and cleared only by the cvWBAnswer click, so it
     * decides whether back restores the tabs or leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {

        // In live mode the first back press returns to the class lists
        if (tvLessons.getText().toString().equalsIgnoreCase("Live CLasses")) {
            // Example: the user opens cvWBAnswer (flag false), presses back once and the tabs
            // return with the flag now true; the next back press closes the screen. Without a
            // cvWBAnswer tap in between, every later back press closes the screen at once.
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }
            doubleBackToExitPressedOnce = true;
            tvAskYourDoubts.setVisibility(View.VISIBLE);
            tvCourseContent.setVisibility(View.VISIBLE);
            rvLessonsAndDouts.setVisibility(View.GONE);
            llLiveClass.setVisibility(View.VISIBLE);

        } else {
            super.onBackPressed();
        }
    }

    /**
     * Expects a "courseMaterial" array, each entry holding lesson fields plus a "Section" array
     * whose entries hold a "Subsection" array. A JSONException anywhere stops the whole parse
     * before the adapter is created, so the list keeps whatever adapter it had.
     */
    private void parseLessons(String result) {
        allSampleData.clear();
        try {
            JSONObject jsonObj = new JSONObject(result);
            JSONArray courseMeterialArray = jsonObj.getJSONArray("courseMaterial");


            for (int i = 0; i < courseMeterialArray.length(); i++) {
                SectionDataModel lessonDataModel = new SectionDataModel();

                JSONObject jsonObjectSectionAnswer = courseMeterialArray.getJSONObject(i);
                String lessonName = jsonObjectSectionAnswer.getString("title");
                String lessonID = jsonObjectSectionAnswer.getString("lesson_id");
                // Every key read here is required; a lesson without "lessonTestId" or
                // "userLessonTestStatus" throws and ends the whole parse.
                String testID = jsonObjectSectionAnswer.getString("lessonTestId");
                lessonDataModel.setTestID(testID);
                lessonDataModel.setLessonactivity(jsonObjectSectionAnswer.getString("lessonactivity"));
                lessonDataModel.setAnswersheet(jsonObjectSectionAnswer.getString("answersheet"));
                // The lesson's long_description is stored through setCategory_name.
                lessonDataModel.setCategory_name(jsonObjectSectionAnswer.getString("long_description"));
                lessonDataModel.setHeaderTitle(lessonName);
                lessonDataModel.setShowtest(jsonObjectSectionAnswer.getString("userLessonTestStatus"));
                lessonDataModel.setPid(lessonID);
                JSONArray sectionArray = jsonObjectSectionAnswer.getJSONArray("Section");
                singleItem = new ArrayList<>();

                // Only the first section's "result" decides whether the sections are read. If it
                // is not "success", the lesson is still added with an empty section list. An empty
                // "Section" array throws here and ends the parse.
                if (sectionArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                    for (int j = 0; j < sectionArray.length(); j++) {
                        SingleItemModel productItemModel = new SingleItemModel();
                        JSONObject subsectionObject = sectionArray.getJSONObject(j);
                        productItemModel.setPrname(subsectionObject.getString("title"));
                        productItemModel.setPrid(subsectionObject.getString("section_id"));
                        String sectionID = subsectionObject.getString("section_id");

                        JSONArray subsectionArray = subsectionObject.getJSONArray("Subsection");
                        subsingleItem = new ArrayList<>();

                        for (int k = 0; k < subsectionArray.length(); k++) {
                            JSONObject subAnswerheetObject = subsectionArray.getJSONObject(k);

                            String suid = subAnswerheetObject.getString("id");
                            String subName = subAnswerheetObject.getString("title");
                            String subName1 = subAnswerheetObject.getString("URL");
                            String type = subAnswerheetObject.getString("type");

                            // Each subsection record carries its parent section_id, followed by
                            // its own id, title, URL and type, in the order the constructor takes
                            // them.
                            subsingleItem.add(new SubSingleItemModel(sectionID, suid, subName, subName1, type));
                        }
                        productItemModel.setSuballItemsInSection(subsingleItem);
                        singleItem.add(productItemModel);
                    }
                }
                lessonDataModel.setAllItemsInSection(singleItem);
                allSampleData.add(lessonDataModel);
            }
            // Rebuilt on every parse, and the course and order ids are passed through so the
            // adapter can use them for lesson actions.
            adapter1 = new RecyclerViewDataAdapter(mContext, allSampleData, CouresId, productOrderID, MyCourseDetailsActivity.this);
            rvLessonsAndDouts.setAdapter(adapter1);
            tvRateUS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ratingdialog();
                }
            });
            // Called from both parse methods; running it again just replaces the two tab listeners
            // with identical ones.
            setCourseContentClick();
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("TAG", "parseLessons: " + e);
            if (adapter1 != null) {
                adapter1.notifyDataSetChanged();
            }
        }

    }

    /**
     * Wires the two tab buttons. Each branches on the live-mode text in tvLessons, and both swap
     * the blue and gray backgrounds to show which tab is active.
     */
    private void setCourseContentClick() {
        tvCourseContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvLessons.getText().toString().equalsIgnoreCase("Live CLasses")) {
                    rvLessonsAndDouts.setVisibility(View.GONE);
                    llLiveClass.setVisibility(View.VISIBLE);
                    tvRateUS.setVisibility(View.GONE);
                } else {
                    tvRateUS.setVisibility(View.VISIBLE);
                    // Reattaches adapter1 because the doubts tab puts the question adapter on the
                    // same RecyclerView.
                    rvLessonsAndDouts.setAdapter(adapter1);
                    cvAskDoubt.setVisibility(View.GONE);
                    findViewById(R.id.flCourseConExam).setVisibility(View.VISIBLE);
                    rvLessonsAndDouts.setVisibility(View.VISIBLE);
                }
                tvCourseContent.setBackground(getResources().getDrawable(R.drawable.rect_blue_bg));
                tvAskYourDoubts.setBackground(getResources().getDrawable(R.drawable.rect_gray));

            }
        });
        tvAskYourDoubts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvLessons.getText().toString().equalsIgnoreCase("Live CLasses")) {
                    rvLessonsAndDouts.setVisibility(View.VISIBLE);
                    // Past classes share rvLessonsAndDouts with the lessons; if the past list was
                    // empty, this adapter is null and the list shows nothing.
                    rvLessonsAndDouts.setAdapter(paidLiveListAdapterPast);
                    llLiveClass.setVisibility(View.GONE);
                } else {
                    rvLessonsAndDouts.setVisibility(View.GONE);
                    // The doubts list is loaded by sending askQuestion with an empty string; the
                    // list itself is filled in quetionResponse when the reply arrives.
                    askQuestion("");
                    tvRateUS.setVisibility(View.GONE);
                    cvAskDoubt.setVisibility(View.VISIBLE);
                    findViewById(R.id.flCourseConExam).setVisibility(View.GONE);
                }

                tvAskYourDoubts.setBackground(getResources().getDrawable(R.drawable.rect_blue_bg));
                tvCourseContent.setBackground(getResources().getDrawable(R.drawable.rect_gray));

            }

        });
    }


    /**
     * All three lists use a vertical LinearLayoutManager; setHasFixedSize(true) tells each
     * RecyclerView that adapter changes will not change its own size.
     */
    private void setUpRecyclerView() {
        rvLessonsAndDouts = (RecyclerView) findViewById(R.id.rvLessonsAndDouts);
        rvLessonsAndDouts.setHasFixedSize(true);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvLessonsAndDouts.setLayoutManager(layoutManager3);

        rvToday = (RecyclerView) findViewById(R.id.rvToday);
        rvToday.setHasFixedSize(true);
        LinearLayoutManager layoutManager6 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvToday.setLayoutManager(layoutManager6);

        rvUpComing = (RecyclerView) findViewById(R.id.rvUpComing);
        rvUpComing.setHasFixedSize(true);
        LinearLayoutManager layoutManager9 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvUpComing.setLayoutManager(layoutManager9);
    }


    /**
     * Fetches only the course header. The reply decides whether the attempt-test button gets a
     * click handler. It is called again after a review is accepted, to refresh the header.
     */
    private void getCourseDetails() {
        String urlAppend = "?courseId=" + CouresId;
        String URL = WebUrls.Baseurl + "webservicecourse/coursedetails" + urlAppend;
        JSONObject jsonObject = new JSONObject();
        NetworkApiCall loginAsync = new NetworkApiCall(MyCourseDetailsActivity.this, jsonObject, new ServiceResponse() {

            @Override
            public void requestResponse(String result) {
                parseResponse(result);
            }
        });
        loginAsync.callGetUrl(URL);
    }


    private void parseResponse(String result) {
        try {
            JSONObject jsonObj = new JSONObject(result);
            JSONArray courseInfoArray = jsonObj.getJSONArray("coursedata");
            // The title is rendered as HTML with UlTagHandler handling list tags; only the first
            // entry of "coursedata" is used.
            tvCourseName.setText(Html.fromHtml(courseInfoArray.getJSONObject(0).getString("title"), null, new UlTagHandler()));
            txtlesson.setText(courseInfoArray.getJSONObject(0).getString("lessons"));
            txttest.setText(courseInfoArray.getJSONObject(0).getString("tests"));
            txtduration.setText(courseInfoArray.getJSONObject(0).getString("duration"));
            JSONArray courseansArray = jsonObj.getJSONArray("courseMaterial");
            // If the first courseMaterial entry is not "success", the button never gets a listener
            // and taps do nothing.
            if (courseansArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                tvAttemptTest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the test count that was just written to txttest, so a count of "0"
                        // (spaces trimmed) blocks the launch.
                        if (!txttest.getText().toString().trim().equalsIgnoreCase("0")) {
                            Intent intent = new Intent(mContext, StudentTestRulesActivity.class);
                            // Starts a course-level test: testType "1", with ProductOrderID and
                            // lesson_id sent as empty strings.
                            intent.putExtra("testType", "1");
                            intent.putExtra("CouresId", CouresId);
                            intent.putExtra("ProductOrderID", "");
                            intent.putExtra("lesson_id", "");
                            startActivity(intent);
                        }
                    }
                });

            } else {
                Log.e("TAG", "parseResponse: else");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("TAG", "parseResponse:JSONException " + e);
        }
    }

    /**
     * Sends the question through GET as the URL-encoded "doubts" parameter. The single-argument
     * URLEncoder.encode uses the platform default charset, which on Android is UTF-8. The same
     * call with "" is used to fetch the doubts list.
     */
    public void askQuestion(String ques) {
        String urlAppend = "?courseId=" + CouresId + "&userId=" + userDetails.getid() + "&doubts=" + URLEncoder.encode(ques);
        String URL = WebUrls.Baseurl + "webservicecourse/addAskDoubts" + urlAppend;
        JSONObject jsonObject = new JSONObject();
        NetworkApiCall loginAsync = new NetworkApiCall(MyCourseDetailsActivity.this, jsonObject, new ServiceResponse() {

            @Override
            public void requestResponse(String result) {
                quetionResponse(result);
            }
        });
        loginAsync.callGetUrl(URL);
    }

    private void quetionResponse(String result) {
        try {
            JSONObject jsonObj = new JSONObject(result);
            // Only a "status" of "true" updates the screen; any other status leaves the input and
            // the list as they were.
            if (jsonObj.getString("status").equalsIgnoreCase("true")) {
                // Clears the input only after the server accepts, so a failed send keeps the typed
                // question.
                etQuestion.setText("");
                questionAnswerDTOS = new ArrayList<>();
                JSONArray dataArray = jsonObj.getJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    QuestionAnswerDTO questionAnswerDTO = new QuestionAnswerDTO();
                    JSONObject jsonObject = dataArray.getJSONObject(i);
                    questionAnswerDTO.setAsk_doubts(jsonObject.getString("ask_doubts"));
                    questionAnswerDTO.setAnswer(jsonObject.getString("answer"));
                    questionAnswerDTOS.add(questionAnswerDTO);

                }
                // The reply's "data" array is the full doubts list, so a new adapter replaces the
                // old one instead of adding items.
                questionAnswerAdapter = new QuestionAnswerAdapter(mContext, questionAnswerDTOS, MyCourseDetailsActivity.this);
                if (cvAskDoubt.getVisibility() == View.VISIBLE) {
                    rvLessonsAndDouts.setAdapter(questionAnswerAdapter);
                    rvLessonsAndDouts.setVisibility(View.VISIBLE);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the rating state each time it opens, so values from a closed dialog are never sent.
     */
    public void ratingdialog() {
        srtingno = "0";
        srtingtxt = "";
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.ratingdilog, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
        dialogBuilder.setView(dialogView);
        alertDialogAndroid = dialogBuilder.create();
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
        // shows.
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialogAndroid.show();
        final TextView cancelButton = (TextView) dialogView.findViewById(R.id.cancel);
        final TextView submitButton = (TextView) dialogView.findViewById(R.id.submit);
        final EditText feedbacktext = (EditText) dialogView.findViewById(R.id.feedbacktext);
        final RatingBar simpleRatingBarNew = (RatingBar) dialogView.findViewById(R.id.ratingBarnew);
        simpleRatingBarNew.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar simpleRatingBar, float rating, boolean fromUser) {
                // Rounds the star value to a whole number: 3.5 stars becomes "4", and 0.4 becomes
                // "0", which submit treats as no rating.
                int answer = Math.round(Float.parseFloat(String.valueOf(rating)));
                srtingno = String.valueOf(answer);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid.dismiss();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Feedback is optional; an empty box sends an empty review with the rating.
                if (!TextUtils.isEmpty(feedbacktext.getText().toString())) {
                    srtingtxt = feedbacktext.getText().toString();
                } else {
                    srtingtxt = "";
                }


                // A rating of "0" is rejected with the same toast as an empty one, and the dialog
                // stays open.
                if (TextUtils.isEmpty(srtingno)) {
                    Toast.makeText(mContext, "Please select rate", Toast.LENGTH_LONG).show();
                } else if (srtingno.equalsIgnoreCase("0")) {
                    Toast.makeText(mContext, "Please select rate", Toast.LENGTH_LONG).show();
                } else {

                    // The review is sent only when GetStatus() returns 1; for any other value,
                    // submit does nothing and the dialog stays open.
                    if (userDetails.GetStatus() == 1) {
                        SendReview(srtingno, userDetails.getid());
                    }
                }
            }
        });
    }

    /**
     * The review text comes from srtingtxt, which the dialog's submit handler fills, not from a
     * parameter. The rate and userid arguments are sent as they are.
     */
    public void SendReview(String rate, String userid) {
        String urlAppend = "?UHID=" + userid + "&courseId=" + CouresId + "&review=" + URLEncoder.encode(srtingtxt) + "&rating=" + rate;
        String URL = WebUrls.Baseurl + "Webservicestudentdashboard/addreview" + urlAppend;
        JSONObject jsonObject = new JSONObject();
        NetworkApiCall loginAsync = new NetworkApiCall(MyCourseDetailsActivity.this, jsonObject, new ServiceResponse() {

            @Override
            public void requestResponse(String result) {
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    JSONArray courseMeterialArray = jsonObj.getJSONArray("courseAns");
                    // On "success" in courseAns[0], the header is reloaded after the dialog
                    // closes. Other results just close it. A reply that cannot be parsed leaves
                    // the dialog open.
                    if (courseMeterialArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                        alertDialogAndroid.dismiss();
                        getCourseDetails();
                    } else {
                        alertDialogAndroid.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        loginAsync.callGetUrl(URL);
    }
}
