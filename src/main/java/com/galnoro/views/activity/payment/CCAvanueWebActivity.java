/*
 * Runs a payment in a WebView. A background task posts access_code and order_id to the key URL
 * taken from the intent. If the reply is non-empty and lacks "ERROR", the task RSA-encrypts the
 * amount and currency into encVal. onPostExecute then configures the WebView and registers a
 * JavaScript bridge. The bridge reads the gateway's response page and forwards a status string to
 * the student dashboard. Finally it posts the order fields to the gateway's transaction start
 * endpoint. Every input comes from string extras on the launching intent.
 */
package com.galnoro.views.activity.payment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galnoro.R;
import com.galnoro.services.utility.RSAUtility;
import com.galnoro.services.utility.ServiceHandler;
import com.galnoro.services.utility.ServiceUtility;
import com.galnoro.views.activity.students.StudentDashBoardActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EncodingUtils;

public class CCAvanueWebActivity extends AppCompatActivity {

	/**
	 * encVal is assigned only on the background thread, and only when the key fetch succeeds;
	 * otherwise it stays null.
	 */
	private String html, encVal;
	private Intent mainIntent;
	private ProgressDialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ccavanewwebpage);
		// Kept so that both the background step and the post-execute step can read the same
		// extras.
		mainIntent = getIntent();

		// Calling async task to get display content
		new RenderView().execute();
	}

	/**
	 * Async task class that fetches the RSA key and then loads the payment page
	 * */
	private class RenderView extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			dialog = new ProgressDialog(CCAvanueWebActivity.this);
			dialog.setMessage("Please wait...");
			dialog.setCancelable(false);
			dialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			// Creating service handler class instance
			ServiceHandler sh = new ServiceHandler();

			// Building post parameters, key and value pair
			List<NameValuePair> postParams = new ArrayList<>();
			postParams.add(new BasicNameValuePair("access_code", mainIntent.getStringExtra("access_code")));
			postParams.add(new BasicNameValuePair("order_id", mainIntent.getStringExtra("order_id")));

			// Making a request to url and getting response (2 = POST)
			String jsonStr = sh.makeServiceCall(mainIntent.getStringExtra("rsa_key_url"), 2, postParams);
			System.out.println(jsonStr);

			// chkNull is applied before the comparison and the "ERROR" search, so a failed or
			// error reply skips encryption and leaves encVal unchanged.
			if(!ServiceUtility.chkNull(jsonStr).equals("") && ServiceUtility.chkNull(jsonStr)
					.toString().indexOf("ERROR")==-1) {
				StringBuffer vEncVal = new StringBuffer("");
				vEncVal.append(ServiceUtility.addToPostParams("amount",
						mainIntent.getStringExtra("amount")));
				vEncVal.append(ServiceUtility.addToPostParams("currency",
						mainIntent.getStringExtra("currency")));
				// The fetched reply text serves as the key; the substring drops the final
				// character of the joined parameter string before encryption.
				encVal = RSAUtility.encrypt(vEncVal.substring(0,vEncVal.length()-1), jsonStr);
			}
		return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// Dismiss the progress dialog
			if (dialog.isShowing())
				dialog.dismiss();

			// The WebView is set up after the background step whether or not encryption happened.
			WebView webview = (WebView) findViewById(R.id.webview);
			webview.getSettings().setJavaScriptEnabled(true);
			final class MyJavaScriptInterface {
				@SuppressWarnings("unused")
				@JavascriptInterface
				public void processHTML(String html)
				{
					String transStatus;
					// The checks run in this order, so a page containing both "Failure" and
					// "Success" is reported as declined; a page with none of the three words gives
					// "Status Not Known!".
					if(html.indexOf("Failure")!=-1){
						transStatus = "Transaction Declined!";
					}else if(html.indexOf("Success")!=-1){
						transStatus = "Transaction Successful!";
					}else if(html.indexOf("Aborted")!=-1){
						transStatus = "Transaction Cancelled!";
					}else{
						transStatus = "Status Not Known!";
					}
					Toast.makeText(getApplicationContext(), transStatus, Toast.LENGTH_SHORT).show();
					// The dashboard receives the status text as the "transStatus" extra; this
					// activity is not finished here.
					Intent intent = new Intent(getApplicationContext(), StudentDashBoardActivity.class);
					intent.putExtra("transStatus", transStatus);
					startActivity(intent);
				}
			}
			/* An instance of this class will be registered as a JavaScript interface */
			webview.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");

			webview.setWebViewClient(new WebViewClient() {
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(webview, url);
					// Only when the loaded URL contains the response-handler path is the page's
					// html innerHTML passed through the HTMLOUT bridge to processHTML, wrapped in
					// head tags.
					if(url.indexOf("/ccavResponseHandler.jsp")!=-1) {
						webview.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
					}
				}
				public void onReceivedError(WebView view,int errorCode,String description, String failingUrl)
				{
					Toast.makeText(getApplicationContext(), "Oh no! " + description, Toast.LENGTH_SHORT).show();
				}
			});

			// Builds the form body from intent extras in a fixed order.
			StringBuffer params = new StringBuffer();
			params.append(ServiceUtility.addToPostParams("access_code",
					mainIntent.getStringExtra("access_code")));
			params.append(ServiceUtility.addToPostParams("merchant_id",
					mainIntent.getStringExtra("merchant_id")));
			params.append(ServiceUtility.addToPostParams("order_id",
					mainIntent.getStringExtra("order_id")));
			params.append(ServiceUtility.addToPostParams("redirect_url",
					mainIntent.getStringExtra("redirect_url")));
			params.append(ServiceUtility.addToPostParams("cancel_url",
					mainIntent.getStringExtra("cancel_url")));
			params.append(ServiceUtility.addToPostParams("enc_val",
					URLEncoder.encode("FABE114254BDBC7823534894FFFCCC")));
			
			// Drops the final character that the last addToPostParams call appended.
			String vPostParams = params.substring(0,params.length()-1);
			try {
				// The host comes from the galnoro.payhost system property and falls back to the
				// built-in gateway host; the body is sent as UTF-8 bytes.
				webview.postUrl(System.getProperty("galnoro.payhost", "https://secure.ccavenue.com/") + "transaction/initTrans", EncodingUtils.getBytes(vPostParams, "UTF-8"));
			} catch (Exception e) {
				showToast("Exception occured while opening webview.");
			}
		}

	}

	/**
	 * Shows a long toast with the message prefixed by "Toast: ".
	 */
	public void showToast(String msg) {
		Toast.makeText(this, "Toast: " + msg, Toast.LENGTH_LONG).show();
	}
}
