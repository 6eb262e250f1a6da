/*
 * Drives a four-box one-time-password screen that signs a user in. onCreate reads the mobile
 * number, country prefix, user id and a numeric screen tag from the launching Intent, may first
 * show a dialog to collect a missing name or phone, and then wires the listeners. The tag picks
 * one of three send-and-verify pairs against the backend: corporate (1), mobile login (2), or
 * update-user (any other value), and both the resend link and the verify actions route by it.
 * Requests go through a lazily created Volley queue owned by the activity, or through
 * NetworkApiCall, whose reply parseResponse handles. A successful verification stores the user in
 * UserDetails and replaces this screen with the student dashboard.
 */
package com.galnoro.views.activity.students;

import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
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
import com.galnoro.models.UserDetails;
import com.galnoro.services.service.NetworkApiCall;
import com.galnoro.services.service.ServiceResponse;
import com.galnoro.services.service.WebUrls;
import androidx.autofill.HintConstants;
import com.galnoro.views.widgets.RegularEditText;
import com.galnoro.views.widgets.RegularTextView;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtpActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public static final String AUTOFILL_HINT_SMS_OTP = "";
    /**
     * The four single-character boxes whose texts are joined in order (box 1 first) to form the
     * code sent to the server, so entering 1, 2, 3, 4 sends "1234".
     */
    private EditText UOtp1, UOtp2, UOtp3, UOtp4;
    private Button txtotpveryfy;
    private String Unamemobile = "";
    private String countryCode = "";
    private String userid = "";
    private String email = "";
    private String referral = "";
    private String name = "";
    private TextView ReSendOtp;
    private UserDetails userDetails;
    /**
     * Selects the backend flow: 1 uses the corporate endpoints, 2 uses mobileLogin/matchOtp, and
     * any other value, including the default 0, uses updateOtp/updateUser.
     */
    private int tag = 0;
    private GoogleApiClient mGoogleApiClient;
    private int RESOLVE_HINT = 2;
    private String profilePic = "";
    /**
     * Gate flags for the name-and-phone dialog: its OK button only acts once nameChecked and
     * phoneChecked are both true, and dialogChecked records that no name arrived with the Intent.
     */
    public Boolean nameChecked = false;
    public Boolean phoneChecked = false;
    public Boolean dialogChecked = false;
    /**
     * Kept as a field so the OK listener created in addNameNumberDialog can dismiss the dialog
     * after it has been shown.
     */
    Dialog finalAlertDialogAndroid;
    /**
     * Its default toString, cut after the first "$", is what the verify URLs send as the access
     * token.
     */
    OnTokenAcquired onTokenAcquired;
    /**
     * Created on first use by getSharedRequestQueue and stopped in onDestroy; every Volley request
     * in this activity goes through it.
     */
    private RequestQueue sharedRequestQueue;

    /**
     * Reads the Intent extras into fields, decides whether to ask for a name or phone first, and
     * attaches the click, text, key and editor listeners. The "screentag" extra must be a decimal
     * string, since Integer.parseInt throws on anything else.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        userDetails = new UserDetails(OtpActivity.this);
        onTokenAcquired = new OnTokenAcquired();
        Log.e("TAG", "onCreate: onTokenAcquired:--" + substringAfter(onTokenAcquired.toString(), "$"));
        UOtp1 = (EditText) findViewById(R.id.otp1);
        UOtp2 = (EditText) findViewById(R.id.otp2);
        UOtp3 = (EditText) findViewById(R.id.otp3);
        UOtp4 = (EditText) findViewById(R.id.otp4);
        txtotpveryfy = (Button) findViewById(R.id.btn_otpveryfy);
        ReSendOtp = (TextView) findViewById(R.id.ReSendOtp);

        // The country code is read only together with "mobile"; without it countryCode stays an
        // empty string and the send URLs carry an empty prefix.
        if (getIntent().hasExtra("mobile")) {
            Unamemobile = getIntent().getStringExtra("mobile");
            countryCode = getIntent().getStringExtra("CountryCode");
        }
        if (getIntent().hasExtra("screentag")) {
            tag = Integer.parseInt(getIntent().getStringExtra("screentag"));
        }

        if (getIntent().hasExtra("CouresId")) {
            userid = getIntent().getStringExtra("CouresId");
        }

        // The "Name" extra marks the profile-completion path; here userid is replaced by "UserID",
        // so it wins over any "CouresId" read just above. The name and mobile values must be
        // non-null, because equalsIgnoreCase is called on them below.
        if (getIntent().hasExtra("Name")) {
            userid = getIntent().getStringExtra("UserID");
            name = getIntent().getStringExtra("Name");
            Unamemobile = getIntent().getStringExtra("mobile");
            email = getIntent().getStringExtra("email");
            // With "sType" present, the prefix is forced to +91 and a code is requested at once
            // through mobileLogin, before any dialog is shown.
            if (getIntent().hasExtra("sType")) {
                countryCode = "+91";
                sendOtp();
            }

            if (!name.equalsIgnoreCase("")) {
                nameChecked = true;
            }
            if (!Unamemobile.equalsIgnoreCase("")) {
                phoneChecked = true;
            }
            if (name.equalsIgnoreCase("")) {
                Log.e("TAG", "onClick: " + nameChecked + "OnClick: phoneChecked--->" + phoneChecked);
                dialogChecked = true;
            } else {
                nameChecked = true;
            }

            if (!Unamemobile.equalsIgnoreCase("")) {
                phoneChecked = true;
            }
            // Because phoneChecked is true whenever a mobile number arrived, the dialog appears
            // when the name or the phone is empty; for example, a name of "" with mobile
            // "9876543210" still opens it so the name can be typed.
            if (dialogChecked || !phoneChecked) {
                addNameNumberDialog(OtpActivity.this);
            }
        }

        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle;
        // the connection callbacks implemented below are empty.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .enableAutoManage(this, this)
                .addApi(Auth.CREDENTIALS_API)
                .build();

        // Resend calls the same send method the tag chose for the first request, so a corporate
        // user (tag 1) is never sent through updateOtp.
        ReSendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tag == 1) {
                    sendOtpCorporate();
                } else if (tag == 2) {
                    sendOtp();
                } else {
                    sendOtpCheck();
                }
            }
        });

        // Checks the boxes in order and marks only the first empty one; verification runs only
        // when all four hold text.
        txtotpveryfy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UOtp1.getText().toString().isEmpty()) {
                    UOtp1.setError("Please enter OTP");
                } else if (UOtp2.getText().toString().isEmpty()) {
                    UOtp2.setError("Please enter OTP");
                } else if (UOtp3.getText().toString().isEmpty()) {
                    UOtp3.setError("Please enter OTP");
                } else if (UOtp4.getText().toString().isEmpty()) {
                    UOtp4.setError("Please enter OTP");
                } else {
                    OtpActivity.hideSoftKeyboard(OtpActivity.this);
                    if (tag == 1) {
                        VerfyOtpCorporate();
                    } else if (tag == 2) {
                        VerfyOtp();
                    } else {
                        VerfyOtpNumber();
                    }
                }
            }
        });

        UOtp1.addTextChangedListener(textWatcher);
        UOtp2.addTextChangedListener(textWatcher);
        UOtp3.addTextChangedListener(textWatcher);
        UOtp4.addTextChangedListener(textWatcher);

        // The key listener only watches the delete key and returns false, so the EditText still
        // handles the deletion itself.
        UOtp1.setOnKeyListener(keyListener);
        UOtp2.setOnKeyListener(keyListener);
        UOtp3.setOnKeyListener(keyListener);
        UOtp4.setOnKeyListener(keyListener);

        // Pressing Done on the last box verifies at once, without the empty-box checks the button
        // runs.
        UOtp4.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (tag == 1) {
                        VerfyOtpCorporate();
                    } else if (tag == 2) {
                        VerfyOtp();
                    } else {
                        VerfyOtpNumber();
                    }
                    return true;
                }
                return false;
            }
        });

        // Autofill hints exist only from API 26 (O) onward, which is why the method carries
        // @RequiresApi and the call is guarded by the version check.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N_MR1) {
            requestAutofillIfEmptyCardholder();
        }
    }

    /**
     * Builds and shows a dialog asking for whichever of name, phone and email the Intent did not
     * supply, plus an optional referral code. Text watchers keep nameChecked and phoneChecked
     * current, and OK only acts when both are true.
     */
    public void addNameNumberDialog(Context mContext) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        final View dialogView = layoutInflater.inflate(R.layout.add_name_dialog, null);
        final AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(mContext);
        alertDialogBuilderUserInput.setView(dialogView);

        final Dialog alertDialogAndroid = alertDialogBuilderUserInput.create();
        // Not cancelable, so the user cannot dismiss it with back or an outside tap; only the OK
        // button closes it. The colour 0 is fully transparent, so only the inflated layout's own
        // background shows.
        alertDialogAndroid.setCancelable(false);
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialogAndroid.show();

        final RegularEditText etName = dialogView.findViewById(R.id.etName);
        final RegularEditText etPhone = dialogView.findViewById(R.id.etPhone);
        final RegularEditText etEmail = dialogView.findViewById(R.id.etEmail);
        final RegularEditText etReferral = dialogView.findViewById(R.id.etReferral);
        final RegularTextView tvOk = dialogView.findViewById(R.id.tvOK);
        finalAlertDialogAndroid = alertDialogAndroid;


        // Each field is hidden when its value is already known; hiding the name or phone field
        // also sets its flag, because the user cannot edit that value any more.
        if (name.equalsIgnoreCase("")) {
            etName.setVisibility(View.VISIBLE);
        } else {
            etName.setVisibility(View.GONE);
            nameChecked = true;
        }
        if (Unamemobile.equalsIgnoreCase("")) {
            etPhone.setVisibility(View.VISIBLE);
        } else {
            etPhone.setVisibility(View.GONE);
            phoneChecked = true;
        }
        if (email.equalsIgnoreCase("")) {
            etEmail.setVisibility(View.VISIBLE);
        } else {
            etEmail.setVisibility(View.GONE);
        }

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty name counts as valid; clearing the field blocks OK again.
                if (editable.length() > 0) {
                    nameChecked = true;
                } else {
                    nameChecked = false;
                }
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The phone flag is set only for exactly ten characters that also match
                // Patterns.PHONE, so "98765" leaves it false and "9876543210" sets it true.
                if (editable.length() > 0) {
                    if (isValidPhone(editable.toString())) {
                        phoneChecked = true;
                    } else {
                        phoneChecked = false;
                    }
                } else {
                    phoneChecked = false;
                }
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When a flag is false the press is only logged and the dialog stays open, with no
                // message shown to the user.
                if (!nameChecked) {
                    Log.e("TAG", "onClick:1 " + nameChecked + "onClick: phoneChecked" + phoneChecked);
                } else if (!phoneChecked) {
                    Log.e("TAG", "onClick:2 " + nameChecked + "onClick: phoneChecked" + phoneChecked);
                } else {
                    // A name that came with the Intent is never replaced, even if the hidden name
                    // field somehow held text.
                    if (name.equalsIgnoreCase("")) {
                        name = etName.getText().toString();
                    }
                    // A blank email field keeps whatever email was already known; only typed text
                    // replaces it.
                    if (etEmail.getText().toString().equalsIgnoreCase("")) {
                        if (email.equalsIgnoreCase("")) {
                            email = "";
                        }
                    } else {
                        email = etEmail.getText().toString();
                        Log.d("TAG", "onClick: etEmail" + email);
                    }
                    if (etReferral.getText().toString().equalsIgnoreCase("")) {
                        referral = "";
                    } else {
                        referral = etReferral.getText().toString();
                        Log.d("TAG", "onClick: referral" + referral);
                    }
                    // Only when no number came with the Intent is the typed phone used, with the
                    // prefix fixed to +91, and a code is requested through updateOtp; when a
                    // number was already known, no code is sent from here.
                    if (Unamemobile.equalsIgnoreCase("")) {
                        Unamemobile = etPhone.getText().toString();
                        countryCode = "+91";
                        sendOtpCheck();
                        finalAlertDialogAndroid.dismiss();
                    }
                    Log.e("TAG", "onClick:2 " + nameChecked + "onClick: phoneChecked" + phoneChecked);
                    finalAlertDialogAndroid.dismiss();
                }
            }
        });
    }

    /**
     * Account-manager callback: when the returned bundle holds KEY_INTENT, that Intent (for
     * example, a prompt for the user's consent) is started for a result with request code 0. Any
     * failure while getting the result is only printed and nothing is launched.
     */
    private class OnTokenAcquired implements AccountManagerCallback<Bundle> {
        @Override
        public void run(AccountManagerFuture<Bundle> result) {
            Intent launch = null;
            try {
                launch = (Intent) result.getResult().get(AccountManager.KEY_INTENT);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (launch != null) {
                startActivityForResult(launch, 0);
            }
        }
    }

    /**
     * Returns true only for exactly ten characters that also match Android's PHONE pattern; null,
     * "12345" or an eleven-digit string all give false.
     */
    public static boolean isValidPhone(CharSequence phone) {
        if (phone == null || phone.length() > 10 || phone.length() < 10) {
            return false;
        } else {
            return android.util.Patterns.PHONE.matcher(phone).matches();
        }
    }

    //verification number
    private void VerfyOtpNumber() {
        // Joins the four digits and sends them with the user's details to updateUser. Only the
        // name, email and referral are URI-encoded; the mobile number, prefix and uhid are
        // appended as they are. The reply goes to parseResponse, the same handler VerfyOtp uses.
        String url = WebUrls.Baseurl + "Webservicelogin/updateUser?otp=" + UOtp1.getText().toString() + UOtp2.getText().toString() + UOtp3.getText().toString() + UOtp4.getText().toString() +
                "&mobile=" + Unamemobile + "&name=" + Uri.encode(name) + "&email=" + Uri.encode(email) + "&refer=" + Uri.encode(referral) + "&prefix=" + countryCode + "&uhid=" + userid + "&accesstoken=" + substringAfter(onTokenAcquired.toString(), "$");
        NetworkApiCall networkApiCall = new NetworkApiCall(this, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String resposnse) {
                parseResponse(resposnse);
            }
        });
        networkApiCall.callGetUrl(url);
    }

    //Get Number and send otp
    private void sendOtpCheck() {
        // Requests a code through updateOtp for the current mobile number, prefix and user id,
        // showing a progress dialog until Volley answers. The server's message is toasted briefly
        // on success and for longer otherwise; a reply without a DATA array or its expected fields
        // is only logged.
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.show();
        // The queue cache is cleared before the request is built and again just before it is
        // queued.
        final RequestQueue mNetworkRequest = getSharedRequestQueue();
        mNetworkRequest.getCache().clear();
        String url = WebUrls.Baseurl + "Webservicelogin/updateOtp?mobile=" + Unamemobile + "&phone_prifix=" + countryCode + "&uhid=" + userid;
        Log.e("Utl-->", "Url-->" + url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mProgressDialog.dismiss();
                try {
                    JSONArray jsonArray = response.getJSONArray("DATA");
                    JSONObject dataobject = jsonArray.getJSONObject(0);
                    String result = dataobject.getString("result");
                    if (result.equalsIgnoreCase("success")) {
                        Toast.makeText(OtpActivity.this, dataobject.getString("message"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(OtpActivity.this, dataobject.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is dismissed before the error type is examined, so it closes for
                // every error; a VolleyError that matches none of the listed types closes the
                // dialog without showing a toast.
                mProgressDialog.dismiss();
                if (error instanceof
                        NetworkError) {
                    Toast.makeText(getApplicationContext(), "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(OtpActivity.this, "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(OtpActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(OtpActivity.this, "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG).show();
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(OtpActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(OtpActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                }
            }
        });
        mNetworkRequest.getCache().clear();
        mNetworkRequest.add(jsonObjectRequest);
    }

    /**
     * Lazily creates a single queue the first time it is needed; after onDestroy sets the field to
     * null, a later call would build a new one.
     */
    private RequestQueue getSharedRequestQueue() {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(this);
        }
        return sharedRequestQueue;
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue before the activity is destroyed halts its dispatchers, so no pending
        // request keeps running against this closing screen.
        if (sharedRequestQueue != null) {
            sharedRequestQueue.stop();
            sharedRequestQueue = null;
        }
        super.onDestroy();
    }

    /**
     * Hides the soft keyboard of the focused view. If no view has focus, getCurrentFocus returns
     * null and the resulting exception is caught and only printed.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                    Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While box 1 is empty, gives each box its SMS one-time-code position hint (0 to 3) so an
     * autofill service can split a received code across the four boxes, but only if autofill is
     * enabled. All four boxes are then cleared, whether or not the hints were set or an exception
     * occurred.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void requestAutofillIfEmptyCardholder() {

        try {
            if (UOtp1.getText().toString().isEmpty()) {
                UOtp1.setAutofillHints("smsOTPCode");
                AutofillManager autofillManager = getSystemService(AutofillManager.class);
                if (autofillManager != null && autofillManager.isEnabled()) {
                    UOtp1.setAutofillHints(HintConstants.generateSmsOtpHintForCharacterPosition(0));
                    UOtp2.setAutofillHints(HintConstants.generateSmsOtpHintForCharacterPosition(1));
                    UOtp3.setAutofillHints(HintConstants.generateSmsOtpHintForCharacterPosition(2));
                    UOtp4.setAutofillHints(HintConstants.generateSmsOtpHintForCharacterPosition(3));
                }
            }
            UOtp1.setText("");
            UOtp2.setText("");
            UOtp3.setText("");
            UOtp4.setText("");
        } catch (Exception e) {
            e.printStackTrace();
            UOtp1.setText("");
            UOtp2.setText("");
            UOtp3.setText("");
            UOtp4.setText("");
        }
    }

    /**
     * Requests a login code through mobileLogin for the current number and prefix. Unlike the
     * other send methods, a failed result reads its toast text from "msg" rather than "message".
     */
    private void sendOtp() {
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.show();
        final RequestQueue mNetworkRequest = getSharedRequestQueue();
        mNetworkRequest.getCache().clear();
        String url = WebUrls.Baseurl + "Webservicelogin/mobileLogin?mobile=" + Unamemobile + "&phone_prifix=" + countryCode;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mProgressDialog.dismiss();
                try {
                    JSONArray jsonArray = response.getJSONArray("DATA");
                    JSONObject dataobject = jsonArray.getJSONObject(0);
                    String result = dataobject.getString("result");
                    if (result.equalsIgnoreCase("success")) {
                        Toast.makeText(OtpActivity.this, dataobject.getString("message"), Toast.LENGTH_SHORT).show();
                        // If the "otp" key is missing, getString throws after the success toast
                        // has already been shown, and the exception is only printed.
                        dataobject.getString("otp");
                    } else {
                        Toast.makeText(OtpActivity.this, dataobject.getString("msg"), Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressDialog.dismiss();
                if (error instanceof
                        NetworkError) {
                    Toast.makeText(getApplicationContext(), "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(OtpActivity.this, "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(OtpActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(OtpActivity.this, "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG).show();
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(OtpActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(OtpActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                }
            }
        });
        mNetworkRequest.getCache().clear();
        mNetworkRequest.add(jsonObjectRequest);
    }

    /**
     * Returns the text after the first occurrence of separator; an empty or null str is returned
     * as is, and a null separator gives "". A separator at index 0 returns the whole string. For
     * example, "A$B$C" with "$" gives "B$C"; with "$" and no match, pos is -1 and substring(0)
     * returns the whole string.
     */
    public static String substringAfter(String str, String separator) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        if (separator == null) {
            return "";
        }
        int pos = str.indexOf(separator);
        if (pos == 0) {
            return str;
        }
        return str.substring(pos + separator.length());
    }

    /**
     * Verifies the joined digits through matchOtp, also sending the device token from UserDetails,
     * the name without encoding, and the prefix; the reply goes to parseResponse.
     */
    private void VerfyOtp() {
        String url = WebUrls.Baseurl + "Webservicelogin/matchOtp?mobile=" + Unamemobile + "&otp=" + UOtp1.getText().toString() + UOtp2.getText().toString() + UOtp3.getText().toString() + UOtp4.getText().toString() +
                "&accesstoken=" + substringAfter(onTokenAcquired.toString(), "$") + "&deviceId=" + userDetails.getDeviceToken() + "&name=" + name + "&phone_prifix=" + countryCode;
        NetworkApiCall networkApiCall = new NetworkApiCall(this, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String resposnse) {
                parseResponse(resposnse);
            }
        });
        networkApiCall.callGetUrl(url);
    }

    /**
     * Parses the first element of the DATA array. On "success" it saves login state and the
     * profile for a Student user, then opens the dashboard and finishes so back does not return
     * here. If a required key is missing, the setters already called stay applied and only the
     * parsing-error toast appears.
     */
    private void parseResponse(String response) {
        try {
            JSONObject jsonOBJECT = new JSONObject(response);
            JSONArray jsonArray = jsonOBJECT.getJSONArray("DATA");
            JSONObject dataobject = jsonArray.getJSONObject(0);
            String result = dataobject.getString("result");
            if (result.equalsIgnoreCase("success")) {
                userDetails.setStatusDaily(0);
                userDetails.SetStatus(1);
                userDetails.setid(dataobject.getString("UHID"));
                userDetails.setUserType("Student");
                userDetails.setMailId(dataobject.getString("email"));
                userDetails.setName(dataobject.getString("name"));
                userDetails.setPhoneno(Unamemobile);
                // A missing nested "data" object or "image" key does not fail the login; the image
                // URL falls back to the bare image base URL.
                try {
                    userDetails.setUserImage(WebUrls.IMAGEURL + dataobject.getJSONObject("data").getString("image"));
                } catch (Exception e) {
                    e.printStackTrace();
                    userDetails.setUserImage(WebUrls.IMAGEURL + "");
                }
                Intent intent = new Intent(OtpActivity.this, StudentDashBoardActivity.class);
                intent.putExtra("GotoLogin", "1");
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(OtpActivity.this, dataobject.getString("message"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(OtpActivity.this, "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG).show();
        }
    }

    // check otp
    private boolean isCheckOTP() {
        // Moves focus to the first empty box, scanning from box 1, and returns true only when all
        // four hold text. Called after every text change, this advances the cursor: typing a digit
        // in box 1 while box 2 is empty puts focus on box 2.
        if (UOtp1.length() > 0) {
            if (UOtp2.length() > 0) {
                if (UOtp3.length() > 0) {
                    if (UOtp4.length() > 0) {
                        return true;
                    } else {
                        UOtp4.requestFocus();
                        UOtp4.setFocusable(true);
                    }
                } else {
                    UOtp3.requestFocus();
                    UOtp3.setFocusable(true);
                }
            } else {
                UOtp2.requestFocus();
                UOtp2.setFocusable(true);
            }
        } else {
            UOtp1.setFocusable(true);
            UOtp1.requestFocus();
        }
        return false;
    }

    // check after remove
    private void isCheckRemove() {

        // On delete, focuses the box just before the first empty box (box 1 when box 1 or 2 is
        // empty). For example, with boxes 1 and 2 filled and box 3 empty, focus goes to box 2;
        // with all four filled, it stays on box 4.
        if (UOtp1.length() == 0) {
            UOtp1.setFocusable(true);
            UOtp1.requestFocus();
        } else if (UOtp2.length() == 0) {
            UOtp1.setFocusable(true);
            UOtp1.requestFocus();
        } else if (UOtp3.length() == 0) {
            UOtp2.setFocusable(true);
            UOtp2.requestFocus();
        } else if (UOtp4.length() == 0) {
            UOtp3.requestFocus();
            UOtp3.setFocusable(true);
        } else {
            UOtp4.requestFocus();
            UOtp4.setFocusable(true);
        }
    }

    //text listner to chech the value removed and add
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Shared by all four boxes, so a change in any box reruns the focus scan across the whole
        // row.
        @Override
        public void afterTextChanged(Editable editable) {
            isCheckOTP();
        }
    };

    //keypad change listner to in case of delete button pressed
    View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // onKey fires for both the key-down and the key-up of one press, so isCheckRemove can
            // run twice per delete.
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                isCheckRemove();
            }
            return false;
        }
    };

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    //======================================================================= Corporate Part =================================================================================

    //Get Number and send otp
    private void sendOtpCorporate() {
        // Corporate counterpart of sendOtp: it sends only the mobile number, with no prefix or
        // user id, to corporateMobileLogin, and reads the failure text from "msg".
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.show();
        final RequestQueue mNetworkRequest = getSharedRequestQueue();
        mNetworkRequest.getCache().clear();
        String url = WebUrls.Baseurl + "Webservicelogin/corporateMobileLogin?mobile=" + Unamemobile;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mProgressDialog.dismiss();
                try {

                    JSONArray jsonArray = response.getJSONArray("DATA");
                    JSONObject dataobject = jsonArray.getJSONObject(0);
                    String result = dataobject.getString("result");

                    if (result.equalsIgnoreCase("success")) {
                        Toast.makeText(OtpActivity.this, dataobject.getString("message"), Toast.LENGTH_LONG).show();
                        String upotp = dataobject.getString("otp");

                    } else {
                        Toast.makeText(OtpActivity.this, dataobject.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressDialog.dismiss();
                if (error instanceof NetworkError) {
                    Toast.makeText(getApplicationContext(), "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(OtpActivity.this, "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(OtpActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(OtpActivity.this, "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG).show();
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(OtpActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(OtpActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                }
            }
        });
        mNetworkRequest.getCache().clear();
        mNetworkRequest.add(jsonObjectRequest);
    }

    //verification Corporate
    private void VerfyOtpCorporate() {
        // Verifies the joined digits through corporateMatchotp and handles the reply inline rather
        // than through parseResponse. On success it saves the id, email, name and the "CorEmp"
        // type, but not the phone, image or daily status, then opens the dashboard and finishes; a
        // malformed reply is only logged, with no toast.
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.show();
        final RequestQueue mNetworkRequest = getSharedRequestQueue();
        mNetworkRequest.getCache().clear();
        String url = WebUrls.Baseurl + "Webservicelogin/corporateMatchotp?mobile=" + Unamemobile + "&otp=" + UOtp1.getText().toString() + UOtp2.getText().toString() + UOtp3.getText().toString() + UOtp4.getText().toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mProgressDialog.dismiss();
                try {
                    JSONArray jsonArray = response.getJSONArray("DATA");
                    Log.e("TAG", "onResponse: " + jsonArray);
                    JSONObject dataobject = jsonArray.getJSONObject(0);
                    String result = dataobject.getString("result");
                    if (result.equalsIgnoreCase("success")) {
                        userDetails.SetStatus(1);
                        userDetails.setid(dataobject.getString("UHID"));
                        userDetails.setUserType("CorEmp");
                        userDetails.setMailId(dataobject.getString("email"));
                        userDetails.setName(dataobject.getString("name"));
                        Intent intent = new Intent(OtpActivity.this, StudentDashBoardActivity.class);
                        intent.putExtra("GotoLogin", "1");
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(OtpActivity.this, dataobject.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressDialog.dismiss();
                if (error instanceof
                        NetworkError) {
                    Toast.makeText(getApplicationContext(), "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(OtpActivity.this, "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(OtpActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(OtpActivity.this, "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG).show();
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(OtpActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(OtpActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                }
            }
        });
        mNetworkRequest.getCache().clear();
        mNetworkRequest.add(jsonObjectRequest);
    }
}
