/*
 * Shows a server-hosted page in a WebView, loading it only after a connectivity check and covering
 * the load with a progress dialog. checkconntion builds that dialog before calling renderWebPage.
 * The WebView callbacks then show it when a page starts and dismiss it when progress reaches 100.
 * Without a connection, a non-cancelable dialog retries the check each time OK is pressed.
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

public class PrivacyPolicyActivity extends AppCompatActivity {
    /**
     * Created only in checkconntion's connected branch. It is used by the WebView callbacks and by
     * onKeyDown.
     */
    private ProgressDialog mProgressDialog;
    private ProgressBar progressBar;

    private WebView web;
    private ConnectionDetector connectionDetector;
    private Boolean isInternetPresent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_expresssion);
        // The back layout closes the screen directly.
        LinearLayout ll=(LinearLayout)findViewById(R.id.backlay);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                finish();
            }
        });
        web = (WebView) findViewById(R.id.webview01);

        checkconntion();

    }
    public void checkconntion() {
        connectionDetector = new ConnectionDetector(this);
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            // The dialog must exist before renderWebPage, since the first page load calls show on
            // it from onPageStarted.
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            String coursedataUrl= WebUrls.Baseurl+"webservicepage/getpages?pageId=6";
            renderWebPage(coursedataUrl);
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder
                    .setMessage("Network Error \n\nA network error occurred while\ncommunicating with the server.\nPlease check your internet connection!")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                            checkconntion();
                        }
                    });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * Back with WebView history dismisses the dialog and returns to the previous page. Back
     * without history falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web.canGoBack()) {
            mProgressDialog.dismiss();
            web.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both clients are installed before loadUrl, so the first load reports to them.
     */
    protected void renderWebPage(String urlToRender) {


        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                mProgressDialog.show();
            }

        });
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                mProgressDialog.setProgress(newProgress);
                // At 100 the page is fully loaded, so the dialog is dismissed here while
                // onPageFinished stays empty.
                if (newProgress == 100) {
                    mProgressDialog.dismiss();
                }

            }

        });
        // Passing true also removes disk-cached files, so the page is fetched fresh each time this
        // runs.
        web.clearCache(true);
        web.getSettings().setJavaScriptEnabled(true);
        web.loadUrl(urlToRender);

    }
}
