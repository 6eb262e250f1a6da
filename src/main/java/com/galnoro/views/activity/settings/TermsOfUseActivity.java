/*
 * Loads the server page with pageId 5 into a WebView, keeping a progress dialog up while it loads
 * and a back row that closes the screen. onCreate calls checkconntion, which either prepares the
 * dialog and hands the URL to renderWebPage or shows an uncancellable network alert that retries
 * on OK. renderWebPage installs the clients before loading, and those clients depend on
 * mProgressDialog already being set.
 */
package com.galnoro.views.activity.settings;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.galnoro.R;
import com.galnoro.services.service.WebUrls;
import com.galnoro.services.utility.ConnectionDetector;

public class TermsOfUseActivity extends AppCompatActivity {
    WebView web;
    /**
     * Assigned only when a connection was found; the page callbacks and onKeyDown use it.
     */
    ProgressDialog mProgressDialog;
    ProgressBar progressBar;

    ConnectionDetector cd;
    /**
     * Result of the most recent ConnectionDetector query; each retry overwrites it.
     */
    Boolean isInternetPresent = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_expresssion);

        LinearLayout backlay = (LinearLayout)findViewById(R.id.backlay);
        backlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                finish();
            }
        });
        // Assigned before checkconntion runs, since renderWebPage configures and loads into this
        // view.
        web = (WebView) findViewById(R.id.webview01);


        checkconntion();
    }

    public void checkconntion() {
        // Recreated on each call so a retry from the alert sees the network as it is now.
        cd = new ConnectionDetector(this);
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            // Created ahead of renderWebPage because onPageStarted shows it at the first page
            // start.
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCanceledOnTouchOutside(false);

            // pageId=5 picks the page served by the shared getpages endpoint.
            String Url = WebUrls.Baseurl+"webservicepage/getpages?pageId=5";
            renderWebPage(Url);
        } else {

            // Without cancel, the user must press OK, which repeats the whole check and either
            // loads or alerts again.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setMessage("Network Error \n\nA network error occurred while\ncommunicating with the server.\nPlease check your internet connection!")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            checkconntion();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();

        }

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web.canGoBack()) {
            mProgressDialog.dismiss();
            web.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void renderWebPage(String urlToRender) {

        web.setWebViewClient(new WebViewClient() {
            // Runs on each page start, so following a link inside the page shows the dialog again.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressDialog.show();

            }

            public void onPageFinished(WebView view, String url) {
            }


        });
        web.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // The progress meter will automatically disappear when we reach 100%
                mProgressDialog.setProgress(progress);
                // The dialog stays until progress equals 100 exactly.
                if (progress == 100) {
                    mProgressDialog.dismiss();

                }
            }
        });
        // true clears disk files too, forcing a fresh download of the page.
        web.clearCache(true);
        web.getSettings().setJavaScriptEnabled(true);

        // Both clients are attached first so the start and progress callbacks of this load are
        // handled.
        web.loadUrl(urlToRender);

    }
}
