/*
 * Runs a student test in a WebView and moves to the result screen when the page signals that it is
 * done. onCreate reads course, test type, order and lesson from the Intent, then checkconntion
 * either builds the progress dialog and renders the applytest URL or shows a blocking alert that
 * retries. renderWebPage sets clients that show and hide the dialog and rerun the connection check
 * when a load fails with no network. It also exposes a script object named "ok" whose performClick
 * opens StudentTestResultActivity with the same extras and closes this screen.
 */
package com.galnoro.views.activity.students;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galnoro.R;
import com.galnoro.models.UserDetails;
import com.galnoro.services.service.WebUrls;
import com.galnoro.services.utility.ConnectionDetector;

public class StartTestStudentActivity extends AppCompatActivity {

    /**
     * Filled from Intent extras in onCreate and reused both in the test URL and in the extras
     * passed to the result screen.
     */
    private String CouresId, testType, ProductOrderID, lesson_id;
    private UserDetails userDetails;
    private LinearLayout rootView;
    private TextView mainqua;
    private ProgressDialog mProgressDialog;
    private ProgressBar progressBar;
    private String CouserName;
    private String CouserUrl;
    private WebView web;
    /**
     * Last answer from ConnectionDetector, refreshed on every checkconntion call.
     */
    private Boolean isInternetPresent = false;
    private ConnectionDetector cd;
    private AlertDialog networkAlert;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_testforstudent);

        userDetails = new UserDetails(StartTestStudentActivity.this);

        rootView = (LinearLayout) findViewById(R.id.rootview);

        CouresId = getIntent().getStringExtra("CouresId");
        testType = getIntent().getStringExtra("testType");
        ProductOrderID = getIntent().getStringExtra("ProductOrderID");
        // A null or empty lesson id becomes "", so the URL gets "lesson_id=" instead of the text
        // "null".
        if (!TextUtils.isEmpty(getIntent().getStringExtra("lesson_id")) && getIntent().getStringExtra("lesson_id") != null) {
            lesson_id = getIntent().getStringExtra("lesson_id");
        } else {
            lesson_id = "";
        }

        mainqua = (TextView) findViewById(R.id.mainqua);
        CouserName = getIntent().getStringExtra("CouserName");

        web = (WebView) findViewById(R.id.webview01);

        // Runs before the back row is wired, so the first load or the network alert starts at
        // once.
        checkconntion();

        LinearLayout backlay = (LinearLayout) findViewById(R.id.backlay);
        backlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public void checkconntion() {
        cd = new ConnectionDetector(this);
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            // A new dialog is built on every connected call, including retries started from the
            // load-error callbacks; any earlier one is closed first.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCanceledOnTouchOutside(false);


            // Example: testType "2", order "15", course "71", empty lesson gives
            // applytest?testType=2&orderId=15&course_id=71&lesson_id=&UHID followed by the user
            // id. Values are joined as they are, with no URL encoding.
            String strURL = WebUrls.Baseurl + "Webserviceassesmenttest/applytest?testType=" + testType + "&orderId=" + ProductOrderID + "&course_id=" + CouresId + "&lesson_id=" + lesson_id + "&UHID=" + userDetails.getid();
            renderWebPage(strURL);

        } else {

            // The alert has no cancel; OK calls checkconntion again, repeating until a network is
            // found.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setMessage("Network Error \n\nA network error occurred while\ncommunicating with the server.\nPlease check your internet connection!")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            checkconntion();
                        }
                    });

            networkAlert = builder.create();
            networkAlert.show();

        }


    }

    protected void renderWebPage(String urlToRender) {
        Log.e("TAG", "renderWebPage: " + urlToRender);
        // setWebContentsDebuggingEnabled exists only from API 19, hence the version check; it is
        // static and applies to every WebView in the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging stays off
            WebView.setWebContentsDebuggingEnabled(false);
        }

        web.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shown at every page start, including pages reached from within the test.
                mProgressDialog.show();

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // A retry happens only when the device is offline; errors while online go to
                // default handling alone. When it runs, checkconntion reloads the test URL,
                // restarting the test page, or shows the alert unless one is already open.
                if (!isConnected() && (networkAlert == null || !networkAlert.isShowing())) {
                    checkconntion();
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

                // HTTP error responses get the same rule: with no network the test is requested
                // again or the alert appears.
                if (!isConnected() && (networkAlert == null || !networkAlert.isShowing())) {
                    checkconntion();

                }
                super.onReceivedHttpError(view, request, errorResponse);
            }

            public void onPageFinished(WebView view, String url) {

            }


        });
        web.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // The progress meter will automatically disappear when we reach 100%
                mProgressDialog.setProgress(progress);
                // Progress runs from 0 to 100; the dialog closes only at exactly 100.
                if (progress == 100) {
                    mProgressDialog.dismiss();

                }
            }
        });

        web.getSettings().setJavaScriptEnabled(true);

        web.loadUrl(urlToRender);

        // Page script finishes the test by calling ok.performClick(); only methods marked
        // @JavascriptInterface are reachable from script, and WebView invokes them on a background
        // thread rather than the UI thread.
        web.addJavascriptInterface(new Object(){
            @JavascriptInterface
            public void performClick() {
                // The result screen receives the same four identifiers this screen was opened
                // with, and finish removes the test page from the back stack.
                Intent intent = new Intent (getApplicationContext(), StudentTestResultActivity.class);
                intent.putExtra("testType", testType);
                intent.putExtra("CouresId", CouresId);
                intent.putExtra("lesson_id", lesson_id);
                intent.putExtra("ProductOrderID", ProductOrderID);
                startActivity(intent);
                finish();
            }
        }, "ok");


    }

    @Override
    public void onBackPressed() {
        // The WebView is destroyed before finishing so the test page stops; web must not be used
        // after this.
        web.destroy();
        finish();

    }

    /**
     * true only when the active network is non-null and reports both connected and available; the
     * error callbacks use it to decide whether to retry.
     */
    public boolean isConnected() {

        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            return true;
        }
        return false;

    }
}
