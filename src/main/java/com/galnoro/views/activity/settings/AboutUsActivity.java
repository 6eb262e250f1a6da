/*
 * Shows a server-hosted page in a WebView once the device reports connectivity, with a progress
 * dialog tracking the load. onCreate binds the back control and the WebView, then calls
 * checkConnection. When online, checkConnection builds the dialog and calls renderWebPage. When
 * offline, it shows a non-cancelable alert whose OK button calls checkConnection again, so the
 * user stays in that loop until a connection appears. The dialog field is shared: renderWebPage's
 * clients show, update and dismiss it, and onKeyDown dismisses it, yet it is assigned only on the
 * connected path.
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

public class AboutUsActivity extends AppCompatActivity {

    WebView web;
    ProgressDialog mProgressDialog;
    ProgressBar progressBar;

    ConnectionDetector cd;

    Boolean isInternetPresent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus_expresssion);

        LinearLayout mback = (LinearLayout) findViewById(R.id.backlay);
        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                AboutUsActivity.this.finish();
            }
        });

        // web must be assigned before checkConnection runs, because renderWebPage configures and
        // loads this view.
        web = (WebView) findViewById(R.id.webview01);

        checkConnection();

    }

    public void checkConnection() {
        cd = new ConnectionDetector(AboutUsActivity.this);
        isInternetPresent = cd.isConnectingToInternet();

        if (isInternetPresent) {

            mProgressDialog = new ProgressDialog(AboutUsActivity.this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCanceledOnTouchOutside(false);

            // The dialog is only configured here; it is first shown when the WebViewClient reports
            // that the page has started loading.
            renderWebPage(WebUrls.Baseurl + "webservicepage/getpages?pageId=1");
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(AboutUsActivity.this);
            builder.setMessage("Network Error \n\nA network error occurred while\ncommunicating with the server.\nPlease check your internet connection!")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Tapping OK re-tests connectivity; if still offline, a fresh alert is
                            // built and shown, so the prompt repeats until a connection is found.
                            checkConnection();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web.canGoBack()) {
            // When the WebView has history, Back returns to the previous page, and the dialog is
            // dismissed first.
            mProgressDialog.dismiss();
            web.goBack();

            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    protected void renderWebPage(String urlToRender) {
        // onPageStarted shows the dialog for every navigation, including links followed inside the
        // page, while onPageFinished does nothing, so dismissal depends entirely on the chrome
        // client below.
        web.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressDialog.show();
            }

            @Override
            public void onPageFinished(WebView view, final String url) {
            }


        });
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressDialog.setProgress(newProgress);
                // Progress runs from 0 to 100 and only the report of 100 closes the dialog; for
                // example, reports of 10, 60 and 100 keep it visible until the last one.
                if (newProgress == 100) {
                    mProgressDialog.dismiss();
                }
            }
        });

        // Passing true also removes cached disk files, so each visit fetches the page again.
        web.clearCache(true);
        web.getSettings().setJavaScriptEnabled(true);
        web.loadUrl(urlToRender);
    }

}
