/*
 * Shows a server-hosted page (pageId 3) in a WebView, with a back row that closes the screen.
 * onCreate finds the views and calls checkconntion, which either builds the progress dialog and
 * calls renderWebPage or shows a blocking network alert whose OK button runs the check again.
 * renderWebPage attaches clients that show the dialog when a page starts and dismiss it at full
 * progress, so mProgressDialog must exist before any load begins.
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

public class TermsConditionsActivity extends AppCompatActivity {
    WebView web;
    /**
     * Created only on the connected path of checkconntion; the WebView callbacks and onKeyDown
     * read it afterwards.
     */
    ProgressDialog mProgressDialog;
    ProgressBar progressBar;

    ConnectionDetector cd;
    /**
     * Holds the result of the latest connectivity check and is overwritten on every checkconntion
     * call.
     */
    Boolean isInternetPresent = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_conditions_expresssion);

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
        // Must be assigned before checkconntion, because the connected branch passes the URL
        // straight to renderWebPage, which configures this view.
        web = (WebView) findViewById(R.id.webview01);


        checkconntion();
    }

    public void checkconntion() {
        // A fresh detector on every call means each OK press on the alert re-queries the current
        // network state.
        cd = new ConnectionDetector(this);
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            // Built before renderWebPage so onPageStarted has a dialog to show; every connected
            // check replaces the previous instance.
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCanceledOnTouchOutside(false);

            // The pageId query value selects which server page this screen shows.
            String Url = WebUrls.Baseurl + "webservicepage/getpages?pageId=3";
            renderWebPage(Url);
        } else {

            // The alert cannot be cancelled, so OK is the only way out; it calls checkconntion
            // again, which loads the page or shows another alert.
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
            // Fires for every page start, including links followed inside the view, so the dialog
            // reappears on each navigation.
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
                // Progress runs from 0 to 100; the dialog closes only when it reaches exactly 100.
                if (progress == 100) {
                    mProgressDialog.dismiss();

                }
            }
        });
        // Passing true also drops disk-cached files, so each visit fetches the page from the
        // server.
        web.clearCache(true);
        web.getSettings().setJavaScriptEnabled(true);

        // Loading starts only after both clients are set, so the first onPageStarted already
        // reaches the dialog.
        web.loadUrl(urlToRender);

    }
}
