/*
 * Shows one club's course page, loading its content from two web services chosen by the launching
 * intent's extras. onCreate needs a "pos" extra that indexes the club JSON array cached in
 * UserDetails. With a "productID" extra it fetches course details, and setData turns them into the
 * header image, a saved course list, an English/Hindi "know more" list with read-more toggling
 * and, unless "coursetype" is present, the course list. With "coursetype" it also fetches live
 * sessions, which setChaptersData shows as today and upcoming lists and which set course_id.
 * addToCartService depends on that course_id and, on success, replaces this screen with the cart;
 * every reply is handled in a callback, and parse errors are caught and printed, leaving the views
 * as they were.
 */
package com.galnoro.views.activity.courses;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galnoro.R;
import com.galnoro.databinding.ActivityClubCoursesBinding;
import com.galnoro.models.ClubDTO;
import com.galnoro.models.CoursesAllDTO;
import com.galnoro.models.KnowMoreDTO;
import com.galnoro.models.LivePaidListDTO;
import com.galnoro.models.UserDetails;
import com.galnoro.services.service.NetworkApiCall;
import com.galnoro.services.service.ServiceResponse;
import com.galnoro.services.service.WebUrls;
import com.galnoro.services.utility.Constants;
import com.galnoro.views.activity.main.CartListActivity;
import com.galnoro.views.adapter.ClubCourseAdapter;
import com.galnoro.views.adapter.KnowMoreAdapter;
import com.galnoro.views.adapter.ZoomAdapterPaid;
import com.galnoro.views.adapter.ZoomUpcomingAdapterPaid;
import com.galnoro.views.widgets.RegularTextView;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClubCoursesActivity extends AppCompatActivity {
    ActivityClubCoursesBinding binding;
    Context mContext;
    public UserDetails userDetails;
    /**
     * Position string from the intent, parsed as an int index into the cached club array.
     */
    String pos = "";
    ArrayList<CoursesAllDTO> coursesAllDTOS = new ArrayList<>();
    ArrayList<KnowMoreDTO> knowMoreDTOS = new ArrayList<>();
    /**
     * The short lists hold at most the first five entries of each language, and the full lists
     * hold every entry. This class only appends to them and never clears them.
     */
    ArrayList<KnowMoreDTO> shortKnowMoreDTOS = new ArrayList<>();
    ArrayList<KnowMoreDTO> shortHindiKnowMoreDTOS = new ArrayList<>();
    ArrayList<KnowMoreDTO> hindiKnowMoreDTOS = new ArrayList<>();

    /**
     * Today's sessions fill livePaidListDTOS, and livePaidListDTOArrayList holds the upcoming
     * ones.
     */
    ArrayList<LivePaidListDTO> livePaidListDTOS = new ArrayList<>();
    ArrayList<LivePaidListDTO> livePaidListDTOArrayList = new ArrayList<>();
    ClubCourseAdapter clubCourseAdapter;
    ZoomAdapterPaid zoomAdapterPaid;
    ZoomUpcomingAdapterPaid zoomUpcomingAdapterPaid;
    KnowMoreAdapter learnAdapter;
    /**
     * languageChecked is true while English is selected and false for Hindi, which is the initial
     * choice. readMoreChecked is shared by both languages, so switching tabs keeps the expanded or
     * collapsed state.
     */
    boolean languageChecked = false, readMoreChecked = false;
    /**
     * Set from the chapters reply; it stays empty until setChaptersData succeeds, and
     * addToCartService sends whatever value it holds.
     */
    String course_id = "";
    /**
     * Set to 1 when a language has more than five entries, which makes the read-more button
     * visible and active for that language.
     */
    private int checkEng = 0, checkHindi = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_club_courses);
        mContext = this;
        userDetails = new UserDetails(mContext);

        binding.backlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Without a "pos" extra nothing is requested and the screen keeps its layout defaults.
        if (getIntent().hasExtra("pos")) {
            pos = getIntent().getStringExtra("pos");
            try {

                // A non-numeric or out-of-range pos throws here, and the catch below then skips
                // both requests.
                JSONObject jsonObject = new JSONArray(UserDetails.getALLClubData(mContext, Constants.CLUBCOURSE))
                        .getJSONObject(Integer.parseInt(pos));
                ClubDTO clubDTO = new Gson().fromJson(jsonObject.toString(), ClubDTO.class);

                Log.e("TAG", "onCreate: " + clubDTO.getImage());
                if (getIntent().hasExtra("productID")) {
                    getClubCourseDetails(getIntent().getStringExtra("productID"));
                }
                // Both requests may run, and their replies arrive independently. In coursetype
                // mode setData skips binding rvCourseList and setChaptersData hides it.
                if (getIntent().hasExtra("coursetype"))
                    getChapters();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void getChapters() {

        // Passes the user id from UserDetails as UHID; the reply body is handed to
        // setChaptersData.
        String url = WebUrls.Baseurl + "webservicecourse/minicapcourses?UHID=" + userDetails.getid();
        NetworkApiCall apiCall = new NetworkApiCall(mContext, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String response) {
                setChaptersData(response);
            }
        });
        apiCall.callGetUrl(url);

    }

    private void setChaptersData(String response) {

        try {
            // The live section is shown and the course list hidden before any parsing, so a
            // malformed reply still leaves this layout switch in place.
            binding.llLive.setVisibility(View.VISIBLE);
            binding.rvCourseList.setVisibility(View.GONE);
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
            // Recorded for addToCartService. Every key read in this block is required, and a
            // missing one aborts the rest of the method.
            course_id = jsonObjectData.getString("course_id");
            JSONObject jsonObjectToday = jsonObjectData.getJSONObject("today");
            JSONObject jsonObjectUpcoming = jsonObjectData.getJSONObject("upcoming");


            // Each section carries its own status flag. When the flag is false, that section's
            // title and list are hidden rather than shown empty.
            if (jsonObjectToday.getBoolean("status")) {

                JSONArray arrayList = jsonObjectToday.getJSONArray("list");
                for (int i = 0; i < arrayList.length(); i++) {
                    LivePaidListDTO paidListDTO = new Gson().fromJson(arrayList.get(i).toString(), LivePaidListDTO.class);
                    livePaidListDTOS.add(paidListDTO);
                }
                Log.e("TAG", "setChaptersData: " + livePaidListDTOS.size());
                binding.rvYouMightLikeThis.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                // The adapters receive this activity itself, not only a context.
                zoomAdapterPaid = new ZoomAdapterPaid(mContext, livePaidListDTOS, this);
                binding.rvYouMightLikeThis.setAdapter(zoomAdapterPaid);

            } else {
                binding.tvLiveClassName.setVisibility(View.GONE);
                binding.rvYouMightLikeThis.setVisibility(View.GONE);
            }

            if (jsonObjectUpcoming.getBoolean("status")) {

                JSONArray arrayList = jsonObjectUpcoming.getJSONArray("list");
                for (int i = 0; i < arrayList.length(); i++) {
                    LivePaidListDTO paidListDTO = new Gson().fromJson(arrayList.get(i).toString(), LivePaidListDTO.class);
                    livePaidListDTOArrayList.add(paidListDTO);
                }
                Log.e("TAG", "setChaptersData: " + livePaidListDTOArrayList.size());
                binding.rvUpComing.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                zoomUpcomingAdapterPaid = new ZoomUpcomingAdapterPaid(mContext, livePaidListDTOArrayList, this);
                binding.rvUpComing.setAdapter(zoomUpcomingAdapterPaid);

            } else {
                binding.tvUpComing.setVisibility(View.GONE);
                binding.rvUpComing.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addToCartService(String batchid) {

        // Sends the user id, the course_id from the chapters reply and the chosen batch as query
        // parameters; the reply goes to cartDataSubmition.
        String url = WebUrls.Baseurl + "Webservicecart?UHID=" + userDetails.getid() + "&courseId=" + course_id + "&batchId=" + batchid;
        NetworkApiCall apiCall = new NetworkApiCall(this, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String response) {
                cartDataSubmition(response);
            }
        });
        apiCall.callGetUrl(url);
    }

    private void cartDataSubmition(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("cart");

            // Only the first element of the cart array is checked. An empty array throws
            // JSONException, which is logged and leaves the screen unchanged.
            if (jsonArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {

                if (jsonArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {

                    Intent intent = new Intent(mContext, CartListActivity.class);
                    startActivity(intent);
                    // finish removes this screen from the back stack, so leaving the cart does not
                    // return here.
                    finish();
                }


            } else {
                // On any result other than success, the server's msg text is shown as a toast.
                Toast.makeText(this, jsonArray.getJSONObject(0).getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("TAG", "cartDataSubmition: " + e);
        }
    }

    private void getClubCourseDetails(String productID) {

        String url = WebUrls.Baseurl + "webservicecourse/courses?ctype=" + productID + "&UHID=" + userDetails.getid();
        NetworkApiCall apiCall = new NetworkApiCall(mContext, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String response) {
                setData(response);
            }
        });
        apiCall.callGetUrl(url);
    }

    /**
     * Reads data.image, data.courses and data.knowmore in that order. A missing key stops
     * everything after it, including filling the course list.
     */
    private void setData(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
            Glide.with(mContext)
                    .load(jsonObjectData.getString("image")).error(R.drawable.courses)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.imageVideo);

            JSONArray myCourseArray = jsonObjectData.getJSONArray("courses");
            // The raw courses array is saved to UserDetails before the know-more section is read,
            // so it is stored even if later parsing fails.
            userDetails.setCourseList(myCourseArray.toString());

            JSONObject jsonObjectKnowMore = jsonObjectData.getJSONObject("knowmore");
            // The layout manager is set once; later taps only swap adapters.
            binding.rvCourseDetails.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            if (jsonObjectKnowMore.getBoolean("status")) {
                try {
                    JSONArray englishArray = jsonObjectKnowMore.getJSONArray("english");
                    for (int i = 0; i < englishArray.length(); i++) {

                        KnowMoreDTO knowMoreDTO = new Gson().fromJson(englishArray.get(i).toString(), KnowMoreDTO.class);
                        // Example: 7 English entries put indices 0-4 in the short list, set
                        // checkEng at index 5 and put all 7 in the full list.
                        if (i < 5)
                            shortKnowMoreDTOS.add(knowMoreDTO);
                        else
                            checkEng = 1;

                        knowMoreDTOS.add(knowMoreDTO);
                    }
                    // English is displayed only after this tab is tapped. The tap marks English as
                    // selected and shows its short or full list according to the shared read-more
                    // state.
                    binding.tvEnglish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            languageChecked = true;

                            binding.tvHindi.setBackground(getResources().getDrawable(R.drawable.rect_gray));
                            binding.tvEnglish.setBackground(getResources().getDrawable(R.drawable.rect_blue_bg));
                            if (readMoreChecked) {
                                learnAdapter = new KnowMoreAdapter(mContext, knowMoreDTOS);
                            } else {
                                learnAdapter = new KnowMoreAdapter(mContext, shortKnowMoreDTOS);
                            }
                            binding.rvCourseDetails.setAdapter(learnAdapter);
                            if (checkEng == 1)
                                binding.tvReadMore.setVisibility(View.VISIBLE);
                            else
                                binding.tvReadMore.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // If the English array is missing, the heading is hidden, but the Hindi
                    // section below is still parsed.
                    binding.tvHeadingCourse.setVisibility(View.GONE);
                }

                try {
                    JSONArray hindiArray = jsonObjectKnowMore.getJSONArray("hindi");
                    // An empty or missing Hindi array leaves the list without an adapter and the
                    // Hindi tab without a listener.
                    if (hindiArray.length() > 0) {
                        for (int i = 0; i < hindiArray.length(); i++) {
                            KnowMoreDTO knowMoreDTO = new Gson().fromJson(hindiArray.get(i).toString(), KnowMoreDTO.class);
                            if (i < 5) {
                                shortHindiKnowMoreDTOS.add(knowMoreDTO);
                            } else {
                                checkHindi = 1;
                            }
                            hindiKnowMoreDTOS.add(knowMoreDTO);
                        }
                        // The short Hindi list is the initial content, matching languageChecked
                        // starting false.
                        learnAdapter = new KnowMoreAdapter(mContext, shortHindiKnowMoreDTOS);
                        binding.rvCourseDetails.setAdapter(learnAdapter);

                        binding.tvHindi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                languageChecked = false;
                                binding.tvHindi.setBackground(getResources().getDrawable(R.drawable.rect_blue_bg));
                                binding.tvEnglish.setBackground(getResources().getDrawable(R.drawable.rect_gray));
                                if (readMoreChecked) {
                                    learnAdapter = new KnowMoreAdapter(mContext, hindiKnowMoreDTOS);
                                } else {
                                    learnAdapter = new KnowMoreAdapter(mContext, shortHindiKnowMoreDTOS);
                                }
                                binding.rvCourseDetails.setAdapter(learnAdapter);
                                if (checkHindi == 1)
                                    binding.tvReadMore.setVisibility(View.VISIBLE);
                                else
                                    binding.tvReadMore.setVisibility(View.GONE);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("TAG", "parseResponse: hindiArray" + e);
                }

                // Toggles between the short and full list of the selected language and switches
                // the label between read more and read less. When that language has five entries
                // or fewer, a tap changes nothing.
                binding.tvReadMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!languageChecked) {
                            if (checkHindi == 1) {
                                if (readMoreChecked) {
                                    learnAdapter = new KnowMoreAdapter(mContext, shortHindiKnowMoreDTOS);
                                    binding.rvCourseDetails.setAdapter(learnAdapter);
                                    readMoreChecked = false;
                                    binding.tvReadMore.setText(getResources().getString(R.string.read_more));
                                } else {
                                    learnAdapter = new KnowMoreAdapter(mContext, hindiKnowMoreDTOS);
                                    binding.rvCourseDetails.setAdapter(learnAdapter);
                                    readMoreChecked = true;
                                    binding.tvReadMore.setText(getResources().getString(R.string.read_less));
                                }
                            }
                        } else {
                            if (checkEng == 1) {
                                if (readMoreChecked) {
                                    learnAdapter = new KnowMoreAdapter(mContext, shortKnowMoreDTOS);
                                    binding.rvCourseDetails.setAdapter(learnAdapter);
                                    readMoreChecked = false;
                                    binding.tvReadMore.setText(getResources().getString(R.string.read_more));
                                } else {
                                    learnAdapter = new KnowMoreAdapter(mContext, knowMoreDTOS);
                                    binding.rvCourseDetails.setAdapter(learnAdapter);
                                    readMoreChecked = true;
                                    binding.tvReadMore.setText(getResources().getString(R.string.read_less));
                                }
                            }
                        }
                    }
                });
            } else {
                // With know-more status false, the heading, the language tabs and the read-more
                // button are all hidden.
                binding.tvHeadingCourse.setVisibility(View.GONE);
                binding.llLanguage.setVisibility(View.GONE);
                binding.tvReadMore.setVisibility(View.GONE);
            }


            // Course entries are parsed after the know-more section and are appended to
            // coursesAllDTOS even in coursetype mode, where the list is not bound.
            for (int i = 0; i < myCourseArray.length(); i++) {
                CoursesAllDTO coursesAllDTO = new Gson().fromJson(myCourseArray.get(i).toString(), CoursesAllDTO.class);
                coursesAllDTOS.add(coursesAllDTO);
            }
            // In coursetype mode the course list gets no adapter, consistent with setChaptersData
            // hiding it.
            if (!getIntent().hasExtra("coursetype")) {
                binding.rvCourseList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                clubCourseAdapter = new ClubCourseAdapter(mContext, coursesAllDTOS);
                binding.rvCourseList.setAdapter(clubCourseAdapter);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable message dialog from add_batch_time with title as its text. Only the
     * cancel area or the OK button closes it.
     */
    public void addBatchTime(String title, Boolean isDate) {
        View stockView = LayoutInflater.from(this).inflate(R.layout.add_batch_time, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
        dialogBuilder.setView(stockView);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
        AppCompatSpinner spinnerDate = stockView.findViewById(R.id.spinnerDate);
        AppCompatSpinner spinnerTime = stockView.findViewById(R.id.spinnerTime);

        RegularTextView tvOK = stockView.findViewById(R.id.tvOK);
        RegularTextView ctaText = stockView.findViewById(R.id.tvText);
        RelativeLayout rlCancel = stockView.findViewById(R.id.rlCancel);
        LinearLayout llSpinnerView = stockView.findViewById(R.id.llSpinnerView);
        LinearLayout llHeader = stockView.findViewById(R.id.llHeader);
        // Both modes hide the spinner row. isDate also hides the header, while the other mode
        // shows the header and left-aligns the text.
        if (isDate) {
            llSpinnerView.setVisibility(View.GONE);
            llHeader.setVisibility(View.GONE);


        } else {
            llSpinnerView.setVisibility(View.GONE);
            llHeader.setVisibility(View.VISIBLE);
            ctaText.setGravity(Gravity.LEFT);

        }

        ctaText.setText(title);
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


}
