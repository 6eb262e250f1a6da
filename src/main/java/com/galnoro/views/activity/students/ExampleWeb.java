/*
 * Opens an assessment page in a WebView, chosen from Intent extras plus the user id from
 * UserDetails. onCreate reads the extras, enables JavaScript, popups and DOM storage, clears cache
 * and history, then picks one of three URLs and loads it.
 */
package com.galnoro.views.activity.students;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.galnoro.R;
import com.galnoro.models.UserDetails;
import com.galnoro.services.service.WebUrls;

public class ExampleWeb extends AppCompatActivity {
    /**
     * All five come from the launching Intent's extras in onCreate; any extra not supplied is
     * null.
     */
    String CouresId, testType, ProductOrderID, lesson_id, answersheet;
    UserDetails userDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_example_web);
        // Supplies the user id sent as the UHID query value.
        userDetails = new UserDetails(ExampleWeb.this);

        CouresId = getIntent().getStringExtra("CouresId");
        testType = getIntent().getStringExtra("testType");
        ProductOrderID = getIntent().getStringExtra("ProductOrderID");
        lesson_id = getIntent().getStringExtra("lesson_id");
        answersheet = getIntent().getStringExtra("answersheet");
        Log.e("TAG", "CouresId: " + CouresId + "testType: " + testType + "ProductOrderID: " + ProductOrderID + "lesson_id: " + lesson_id);

        WebView myWebView = (WebView) findViewById(R.id.webview);

        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.clearCache(true);
        myWebView.clearHistory();
        myWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        myWebView.getSettings().setDomStorageEnabled(true);

        // Branch order matters: an empty lesson id wins over the answer-sheet flag and loads a
        // fixed activities URL with hard-coded query values. Otherwise answersheet "1", in any
        // case, opens the answer sheet, and anything else uses testType as the path segment.
        if (lesson_id == null || lesson_id.equalsIgnoreCase("")) {
            String url = WebUrls.Baseurl + "Webserviceassesmenttest/activities?testType=1&orderId=&course_id=71&lesson_id=&UHID=EUM00000001";
            myWebView.loadUrl(url);
        } else if ("1".equalsIgnoreCase(answersheet)) {
            String answerhsheetUrl = WebUrls.Baseurl + "Webserviceassesmenttest/answersheet?orderId=" + ProductOrderID + "&course_id=" + CouresId + "&lesson_id=" + lesson_id + "&UHID=" + userDetails.getid();
            myWebView.loadUrl(answerhsheetUrl);
            Log.e("TAG", "onCreate: url answersheet" + answerhsheetUrl);
        } else {
            // Example: testType "quiz", order "9", course "71", lesson "4" gives the path ending
            // in quiz with orderId=9&course_id=71&lesson_id=4&UHID set to the user id.
            myWebView.loadUrl(WebUrls.Baseurl + "Webserviceassesmenttest/" + testType + "?orderId=" + ProductOrderID + "&course_id=" + CouresId + "&lesson_id=" + lesson_id + "&UHID=" + userDetails.getid());
            Log.e("TAG", "onCreate: url " + WebUrls.Baseurl + "Webserviceassesmenttest/" + testType + "?orderId=" + ProductOrderID + "&course_id=" + CouresId + "&lesson_id=" + lesson_id + "&UHID=" + userDetails.getid());
        }
    }
}
