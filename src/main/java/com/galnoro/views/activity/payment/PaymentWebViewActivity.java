/*
 * Shows a backend-hosted page (pageId 2) inside a WebView once a connection check passes, and
 * retries through a non-cancelable alert while offline. A progress dialog, created only on the
 * connected path, is shown whenever a page starts loading and dismissed when the WebChromeClient
 * reports progress 100.
 */
package com.galnoro.views.activity.payment;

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

import androidx.appcompat.app.AppCompatActivity;

import com.galnoro.R;
import com.galnoro.services.service.WebUrls;
import com.galnoro.services.utility.ConnectionDetector;

public class PaymentWebViewActivity extends AppCompatActivity {
    WebView web;
    ProgressDialog mProgressDialog;
    ConnectionDetector connectionDetector;
    Boolean isInternetPresent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_expresssion);

        LinearLayout backlay = (LinearLayout) findViewById(R.id.backlay);
        backlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentWebViewActivity.this.finish();
            }
        });

        web = (WebView) findViewById(R.id.webview01);
       checkConnection();

    }

    /**
     * The progress dialog must exist before renderWebPage, because the WebView callbacks show and
     * update it.
     */
    public void checkConnection() {

        connectionDetector = new ConnectionDetector(PaymentWebViewActivity.this);
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            mProgressDialog = new ProgressDialog(PaymentWebViewActivity.this);
            // Set progressdialog message
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            // Page 2 is requested by id from the same base URL the other backend calls use.
            renderWebPage(WebUrls.Baseurl+"webservicepage/getpages?pageId=2");

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(PaymentWebViewActivity.this);
            builder.setMessage("Network Error \n\nA network error occurred while\n" +
                    "communicating with the server.\nPlease check your internet connection!")
                    .setCancelable(false)
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                   // Pressing OK re-runs the whole check, so the alert keeps
                                   // returning until a connection is found.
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
            mProgressDialog.dismiss();
            web.goBack();
            return true;
        }
        // Otherwise fall back to the default system behavior
        return super.onKeyDown(keyCode, event);
    }


    protected void renderWebPage(String urlToRender) {

        // Clients are installed before loadUrl so that the first page's start and progress events
        // are already delivered to them.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
               // Fires for every navigation inside the WebView, so the dialog reappears on each
               // new page.
               mProgressDialog.show();

            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });

        web.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Set the progress value of the progress dialog
      mProgressDialog.setProgress(newProgress);
                // Progress runs 0–100, and only the final value of 100 closes the dialog.
                if (newProgress == 100) {
                    mProgressDialog.dismiss();
                }

            }
        });

        // Clearing with true also drops disk-cached files, so the page is fetched fresh on each
        // render.
        web.clearCache(true);

        web.getSettings().setJavaScriptEnabled(true);

        web.loadUrl(urlToRender);

    }

}
