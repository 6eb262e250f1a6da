/*
 * Shows the server's contact details and sends a contact message built from four input fields.
 * onCreate binds the views, then checkconntion either loads the details through getUserProfiledata
 * when online or shows a blocking alert that retries. The send button validates name, email
 * presence, email format, subject and message in that order. It stops at the first failure and
 * marks that field. Only when every check passes does updateProfile encode the values into a GET
 * query handled by NetworkApiCall, and a success reply clears the fields and shows a toast.
 */
package com.galnoro.views.activity.settings;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.galnoro.R;
import com.galnoro.services.service.NetworkApiCall;
import com.galnoro.services.service.ServiceResponse;
import com.galnoro.services.service.WebUrls;
import com.galnoro.services.utility.ConnectionDetector;

import java.net.URLEncoder;

import org.apache.http.util.TextUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactUsActivity extends AppCompatActivity {

    EditText edtfname, edtSubject, edtemail, edtAddress;
    TextView txtlocation, txtpone, txtmail;
    TextView next;

    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus_expresssion);

        LinearLayout back = (LinearLayout) findViewById(R.id.backlay);
        mContext = this;
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactUsActivity.this.finish();
            }
        });

        edtfname = (EditText) findViewById(R.id.edtfname);
        edtSubject = (EditText) findViewById(R.id.edtSubject);
        edtemail = (EditText) findViewById(R.id.edtemail);
        edtAddress = (EditText) findViewById(R.id.edtAddress);
        txtlocation = (TextView) findViewById(R.id.txtlocation);

        txtpone = (TextView) findViewById(R.id.txtpone);
        txtmail = (TextView) findViewById(R.id.txtmail);

        // checkconntion runs before the send button is bound; the retry loop lives in the dialog
        // callback, so onCreate carries on without waiting for it.
        checkconntion();

        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Each branch flags one field and ends the handler, so at most one error appears
                // per tap; an empty name together with a bad email shows only the name error.
                if (org.apache.http.util.TextUtils.isEmpty(edtfname.getText().toString())) {
                    edtfname.setError("Please enter full name");
                } else if (android.text.TextUtils.isEmpty(edtemail.getText().toString())) {
                    edtemail.setError("Please enter email address");
                } else if (!isValidEmail(edtemail.getText().toString())) {
                    edtemail.setError("Please enter valid email address");
                } else if (org.apache.http.util.TextUtils.isEmpty(edtSubject.getText().toString())) {
                    edtSubject.setError("Please enter subject");
                } else if (org.apache.http.util.TextUtils.isEmpty(edtAddress.getText().toString())) {
                    edtAddress.setError("Please enter message");
                } else {

                    updateProfile();
                }
            }
        });

    }

    /**
     * Null yields false; otherwise matches() requires the whole sequence to fit Android's
     * EMAIL_ADDRESS pattern, so text with a leading or trailing space fails.
     */
    public final static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    // Only exactly ten characters are checked against the phone pattern
    public final static boolean isValidPhone(CharSequence phone) {
        // A nine- or eleven-character value returns false without consulting the PHONE pattern.
        if (phone != null && phone.length() <= 10 && phone.length() >= 10) {
            return android.util.Patterns.PHONE.matcher(phone).matches();
        } else {
            return false;
        }
    }

    private void updateProfile() {

        // URLEncoder.encode applies form encoding, so a space becomes '+' and '&' becomes %26,
        // keeping each value inside its own query parameter.
        String serverLink = WebUrls.Baseurl + "webservicepage/contactRequest?name=" + URLEncoder.encode(edtfname.getText().toString()) + "&email=" + URLEncoder.encode(edtemail.getText().toString()) + "&message=" + URLEncoder.encode(edtAddress.getText().toString()) + "&subject=" + URLEncoder.encode(edtSubject.getText().toString());

        JSONObject jsonObject = new JSONObject();
        // The form values travel in the URL above, not in this empty JSONObject passed alongside
        // the callback.
        NetworkApiCall mContactApi = new NetworkApiCall(mContext, jsonObject, new ServiceResponse() {
            private JSONObject jsonObject;
            private JSONArray jsonArray;

            @Override
            public void requestResponse(String response) {
                try {
                    jsonObject = new JSONObject(response);
                    jsonArray = jsonObject.getJSONArray("data");

                    // The handler expects a reply shaped like {"data":[{"result":"success"}]} and
                    // reads only the first element. Any other result value leaves the fields
                    // filled and shows nothing. A missing key throws JSONException, which is
                    // printed and reported with a toast.
                    JSONObject colObj = jsonArray.getJSONObject(0);
                    String result = colObj.getString("result");

                    if (result.equalsIgnoreCase("success")) {
                        edtfname.setText("");
                        edtemail.setText("");
                        edtAddress.setText("");
                        edtSubject.setText("");

                        Toast.makeText(ContactUsActivity.this, "Your message send successfully", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                    Toast.makeText(ContactUsActivity.this, "Unable to send your message, please try again", Toast.LENGTH_SHORT).show();
                }


            }
        });
        mContactApi.callGetUrl(serverLink);
    }


    public void checkconntion() {
        cd = new ConnectionDetector(ContactUsActivity.this);
        isInternetPresent = cd.isConnectingToInternet();

        if (isInternetPresent) {
            getUserProfiledata();
        } else {
            showRetryDialog();
        }
    }

    private void showRetryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ContactUsActivity.this);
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

    private void getUserProfiledata() {

        // The dialog is non-cancelable so the user cannot dismiss it, and both the success and the
        // error listener dismiss it before doing anything else.
        final ProgressDialog mProgressDialog = new ProgressDialog(ContactUsActivity.this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        final RequestQueue queue = Volley.newRequestQueue(this);
        queue.getCache().clear();

        String url = WebUrls.Baseurl + "Webservicehome/contactDetail";
        // On success, data[0] must carry contactAddress, contactNumber and contactEmail, and each
        // value goes through Html.fromHtml, so markup stored on the server appears formatted.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            private JSONArray jsonArray;

            @Override
            public void onResponse(JSONObject response) {

                mProgressDialog.dismiss();
                queue.stop();

                try {
                    jsonArray = response.getJSONArray("data");
                    txtlocation.setText(Html.fromHtml(jsonArray.getJSONObject(0).getString("contactAddress")));
                    txtpone.setText(Html.fromHtml(jsonArray.getJSONObject(0).getString("contactNumber")));
                    txtmail.setText(Html.fromHtml(jsonArray.getJSONObject(0).getString("contactEmail")));

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ContactUsActivity.this, "Unable to load contact details", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                mProgressDialog.dismiss();
                queue.stop();
                // Network, auth, no-connection and timeout errors show the network alert, whose OK
                // reruns checkconntion; server and parse errors leave the text views unchanged.
                if (error instanceof NetworkError) {
                    showRetryDialog();
                } else if (error instanceof ServerError) {
                    Toast.makeText(ContactUsActivity.this, "Unable to load contact details", Toast.LENGTH_SHORT).show();
                } else if (error instanceof AuthFailureError) {
                    showRetryDialog();
                } else if (error instanceof ParseError) {
                    Toast.makeText(ContactUsActivity.this, "Unable to load contact details", Toast.LENGTH_SHORT).show();
                } else if (error instanceof NoConnectionError) {
                    showRetryDialog();
                } else if (error instanceof TimeoutError) {
                    showRetryDialog();
                }
            }
        });
        queue.getCache().clear();
        // The request runs on the queue created here, and Volley delivers both listeners on the
        // main thread, so they can update views directly.
        queue.add(request);
    }
}
