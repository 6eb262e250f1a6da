/*
 * Live classes. Opened with "Live" (plus "MeetingID" and "passcode") it hands that meeting to the
 * meeting host at once and closes. Otherwise it lists today's and upcoming free classes of the
 * "CouresId" course from webservicecourse/freeliveclasses with ZoomAdapter and
 * ZoomUpcomingAdapter, which call back callApi / joinMeeting and read freeclasses and userDetails.
 */
package com.galnoro.views.activity.students;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnoro.R;
import com.galnoro.models.UserDetails;
import com.galnoro.models.VideoCatgoryCarPro;
import com.galnoro.services.service.NetworkApiCall;
import com.galnoro.services.service.ServiceResponse;
import com.galnoro.services.service.WebUrls;
import com.galnoro.views.adapter.ZoomAdapter;
import com.galnoro.views.adapter.ZoomUpcomingAdapter;
import com.google.gson.Gson;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class ZoomActivity extends AppCompatActivity {

    public UserDetails userDetails;
    /**
     * The home page's "freeclasses" value: "0" joins a free class straight away, anything else
     * first offers a reminder.
     */
    public String freeclasses;
    private RecyclerView todayRecycler, upcomingRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userDetails = new UserDetails(this);
        if (getIntent().hasExtra("Live")) {
            joinMeeting(this, getIntent().getStringExtra("MeetingID"), getIntent().getStringExtra("passcode"));
            finish();
            return;
        }
        setContentView(R.layout.activity_zoom);
        findViewById(R.id.backlay).setOnClickListener(v -> finish());
        freeclasses = userDetails.getfreeclasses() == null ? "" : userDetails.getfreeclasses();
        todayRecycler = findViewById(R.id.todayRecycler);
        todayRecycler.setLayoutManager(new LinearLayoutManager(this));
        upcomingRecycler = findViewById(R.id.upcomingRecycler);
        upcomingRecycler.setLayoutManager(new LinearLayoutManager(this));

        String courseId = getIntent().hasExtra("CouresId") ? getIntent().getStringExtra("CouresId") : "";
        String url = WebUrls.Baseurl + "webservicecourse/freeliveclasses?courseId=" + courseId + "&UHID=" + userDetails.getid();
        new NetworkApiCall(this, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String response) {
                setClasses(response);
            }
        }).callGetUrl(url);
    }

    /**
     * Reads {"status":"true","today":[...],"upcoming":[...]}; each class carries the
     * VideoCatgoryCarPro keys the adapters show: productname, productid (teacher), productimage,
     * productprice (time text), productdate, producturl (meeting id), productCategory (passcode),
     * topicdata (topic) and bookmarkstatus ("1" when live).
     */
    private void setClasses(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("status").equalsIgnoreCase("true")) {
                Gson gson = new Gson();
                todayRecycler.setAdapter(new ZoomAdapter(this, Arrays.asList(gson.fromJson(jsonObject.getJSONArray("today").toString(), VideoCatgoryCarPro[].class)), this));
                upcomingRecycler.setAdapter(new ZoomUpcomingAdapter(this, Arrays.asList(gson.fromJson(jsonObject.getJSONArray("upcoming").toString(), VideoCatgoryCarPro[].class)), this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void callApi(Context context, String productdate, String producturl, String productCategory) {
        joinMeeting(context, producturl, productCategory);
    }

    /**
     * Hands the meeting to the meeting host as an Intent with action "com.galnoro.JOIN_MEETING".
     */
    public void joinMeeting(Context context, String meetingId, String passcode) {
        Intent intent = new Intent("com.galnoro.JOIN_MEETING");
        intent.putExtra("meetingId", meetingId);
        intent.putExtra("passcode", passcode);
        intent.putExtra("displayName", userDetails.getName());
        context.startActivity(intent);
    }
}
