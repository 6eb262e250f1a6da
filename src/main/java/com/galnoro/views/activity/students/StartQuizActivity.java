/*
 * Shows a fixed embedded page in a WebView by wrapping youTubeUrl in an iframe held in frameVideo
 * and loading that markup directly. onCreate tests the address against a pattern; on a match it
 * enables JavaScript, DOM storage, popups, multiple windows and file access and loads the markup,
 * otherwise it only shows a toast. Back, from the system key or the back row, destroys the WebView
 * and finishes. isConnected is a separate network check not called from onCreate.
 */
package com.galnoro.views.activity.students;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galnoro.R;
import com.galnoro.models.UserDetails;
import com.galnoro.services.utility.ConnectionDetector;

public class StartQuizActivity extends AppCompatActivity {

    private String CouresId;
    private String testType;
    private String ProductOrderID;
    private String lesson_id;
    private UserDetails userDetails;
    private LinearLayout llMain;
    private TextView mainqua;
    private ProgressDialog mProgressDialog;
    private ProgressBar progressBar;
    private String CouserName;
    private String CouserUrl;
    private WebView web;
    private LinearLayout rootView;
    private Boolean isInternetPresent = false;
    private ConnectionDetector cd;
    /**
     * frameVideo is built from this value when the fields initialise, so changing it later does
     * not change frameVideo.
     */
    String youTubeUrl = "https://create.duonut.com/duonut/3625445748";
    /**
     * The iframe is sized to 100% width and height, so the embedded content fills the WebView.
     */
    String frameVideo = "<html><body><iframe width=\"100%\" height=\"100%\" src='"+youTubeUrl+"' frameborder=\"0\" allowfullscreen></iframe></body></html>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_quiz);

        userDetails = new UserDetails(StartQuizActivity.this);

        rootView = (LinearLayout)findViewById(R.id.rootview);



        web = (WebView) findViewById(R.id.webView);

        // The pattern accepts an optional http or https scheme and an optional subdomain prefix
        // before the expected host, and requires at least one character after the slash. Since the
        // value is a fixed field, the branch taken is the same on every launch.
        if (youTubeUrl.matches("^(http(s)?:\\/\\/)?(create.)?duonut(\\.com)?\\/.+")){

            web.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return false;
                }
            });
            WebSettings webSettings = web.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);

                webSettings.setEnableSmoothTransition(true);

            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setSupportMultipleWindows(true);
            webSettings.setAllowFileAccess(true);
            // loadData takes the HTML itself rather than a URL; the iframe then fetches the embed
            // address.
            web.loadData(frameVideo ,"text/html", "utf-8");


        } else{

            Toast.makeText(this, "This is other video", Toast.LENGTH_SHORT).show();

        }

        LinearLayout backlay = (LinearLayout) findViewById(R.id.backlay);
        backlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Destroying before finish stops the page and releases the WebView; nothing may call into
        // web after this.
        web.destroy();
        finish();
    }

    /**
     * Returns true only when an active network exists and reports both connected and available; a
     * null active network gives false.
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
