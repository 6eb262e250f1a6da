/*
 * Signs a student in, either by mobile number with an emailed or texted OTP or through Google or
 * Facebook, and records the session in UserDetails. Typing a valid number shows the OTP button,
 * and tapping it sends mobileLogin. The reply then opens OtpActivity with the number, the
 * countryCode field, the name and a screentag. When started with a "UserId" extra, the same button
 * calls updateOtp for that user instead. Google and Facebook callbacks fill the sname, sEmail,
 * sToken, sPhone and sType fields, and sLogin sends them to signin. Depending on the reply, sLogin
 * either opens OtpActivity to collect a missing phone or name, or stores the user and opens
 * StudentDashBoardActivity.
 */
package com.galnoro.views.activity.students;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.galnoro.BaseCompatActivity;
import com.galnoro.R;
import com.galnoro.models.CountryCodeDTO;
import com.galnoro.models.UserDetails;
import com.galnoro.services.OnSpinerItemClick;
import com.galnoro.services.service.NetworkApiCall;
import com.galnoro.services.service.ServiceResponse;
import com.galnoro.services.service.WebUrls;
import com.galnoro.services.utility.SpinnerDialog;
import com.galnoro.services.utility.SysApplication;
import com.galnoro.services.utility.Utility;
import com.galnoro.views.activity.settings.PrivacyPolicyActivity;
import com.galnoro.views.widgets.RegularEditText;
import com.galnoro.views.widgets.RegularTextView;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.auth.FirebaseAuth;
import com.hbb20.CountryCodePicker;

import java.net.URLEncoder;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentLoginActivity extends BaseCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener {

    /**
     * Request code for the Google sign-in intent started in initViews; onActivityResult reads the
     * account only when it sees this code.
     */
    private static final int RC_SIGN_IN = 1;
    String profilePic = "";
    CallbackManager callbackManager;
    Boolean ccppCheck = false;
    /**
     * Evaluated once, when the activity object is constructed, before onCreate runs. initViews
     * reads it to decide whether an existing Facebook token should trigger an immediate profile
     * fetch and login.
     */
    boolean loggedOut = AccessToken.getCurrentAccessToken() == null;
    CountryCodePicker ccp;
    RegularTextView rtvPrivacyPolicy;
    TextView tvCorporateUser;
    /**
     * Request code for the phone-number hint result; onActivityResult copies the chosen
     * credential's id into mobileNoEV.
     */
    private int RESOLVE_HINT = 2;
    LinearLayout llGoolge, llFaceBook, layoutGetOTP, layoutMobileMain;
    LoginButton loginButton;
    GoogleSignInClient mGoogleSignInClient;
    private GoogleApiClient googleApiClient;
    private FirebaseAuth mAuth;
    private String m_deviceId;
    RelativeLayout layoutTop;
    TextView loginWithTV;
    CardView cvUpdate;
    Context mContext;
    RegularTextView tvcountryCodeHolder;
    RegularEditText mobileNoEV;
    SpinnerDialog spinnerDialog;
    /**
     * Profile filled by the Google result or the Facebook Graph callback, then read by sLogin to
     * build the signin query; sType is "Google" or "Facebook".
     */
    private String sname = "", sEmail = "", sType = "", sToken = "", sPhone = "";
    /**
     * Dial code sent as phone_prifix by sendOtpApi and updateMobileNumber and passed to
     * OtpActivity as "CountryCode". It starts as "91" and is replaced in onCreate by the network
     * country match, by a spinner pick, or by "+91" on the panel's OK path.
     */
    private String countryCode = "91";
    private UserDetails userDetails;
    SysApplication sysApplication;
    /**
     * Flips on each tap of the country holder; both branches open the same country dialog.
     */
    private boolean ccChecked = false;
    /**
     * Empty unless the activity was started with a "UserId" extra; a non-empty value makes the OTP
     * button call updateMobileNumber instead of sendOtpApi.
     */
    String userId = "";
    RegularEditText etFullName;
    /**
     * Sent as the refer parameter of mobileLogin; falls back to empty when reading the stored
     * referral link throws.
     */
    String referrerUrlFB = "";
    /**
     * Gates the panel's OK button: nameChecked follows whether a name is known or typed,
     * phoneChecked starts true and is forced true when the panel opens.
     */
    public Boolean nameChecked = false, phoneChecked = true, dialogChecked = false;
    /**
     * Unamemobile stays empty until the panel's first accepted OK, so only that first OK calls
     * sendOtpApi. otp keeps the code returned by mobileLogin so it can be forwarded to
     * OtpActivity.
     */
    private String Unamemobile = "", userid = "", email = "", referral = "", name = "", otp = "";

    /**
     * Binds the views, loads the referral link, and switches to update-mobile mode when a "UserId"
     * extra is present. It also picks an initial country code from the network, sets up the
     * country dialog and the Google client, and registers click listeners. The Google client must
     * exist before initViews, because the Google click handler passes it to getSignInIntent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_login);
        // The layout is shared with StudentLoginForCartActivity; its controls are not wired here.
        findViewById(R.id.cartloginlay).setVisibility(View.GONE);
        mContext = this;
        userDetails = new UserDetails(this);
        sysApplication = SysApplication.getInstance(this);
        // Created before any sign-in can start, because sLogin puts this object's text into the
        // accesstoken parameter.
        onTokenAcquired = new OnTokenAcquired();
        cvUpdate = findViewById(R.id.cvUpdate);
        etFullName = findViewById(R.id.etFullName);
        loginWithTV = findViewById(R.id.loginWithTV);
        tvCorporateUser = findViewById(R.id.tvCorporateUser);
        layoutTop = findViewById(R.id.layoutTop);
        mobileNoEV = findViewById(R.id.mobileNoEV);
        layoutMobileMain = findViewById(R.id.layoutMobileMain);
        layoutGetOTP = findViewById(R.id.layoutGetOTP);
        rtvPrivacyPolicy = findViewById(R.id.rtvPrivacyPolicy);
        tvcountryCodeHolder = findViewById(R.id.tvcountryCodeHolder);
        llGoolge = (LinearLayout) findViewById(R.id.llGoolge);
        llFaceBook = (LinearLayout) findViewById(R.id.llFaceBook);
        ccp = findViewById(R.id.ccp);
        llFaceBook.setVisibility(View.GONE);
        // The Facebook SDK is initialised here, before initViews creates the CallbackManager and
        // uses LoginManager and AccessToken.
        FacebookSdk.sdkInitialize(getApplicationContext());
        try {
            referrerUrlFB = userDetails.getReferralLink();
        } catch (Exception e) {
            referrerUrlFB = "";
        }
        // Update-mobile mode: the heading changes, a dialog of type 2 is shown, and userId becomes
        // non-empty so the OTP button later calls updateMobileNumber.
        if (getIntent().hasExtra("UserId")) {
            userId = getIntent().getStringExtra("UserId");
            loginWithTV.setText(R.string.update_mobile);
            Utility.buyCourseDialog(mContext, getResources().getString(R.string.mobile_number), 2, "");
        }
        // A non-empty number that passes isValidPhone shows the OTP button. Any other text goes
        // through setData, which hides both the button and the cvUpdate panel, so editing the
        // number also closes an open name and email panel.
        mobileNoEV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if (isValidPhone(s.toString())) {
                        layoutGetOTP.setVisibility(View.VISIBLE);
                    } else {
                        setData();
                    }
                } else {
                    setData();
                }
            }
        });
        tvCorporateUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // ccppCheck starts false, so on creation this only sets it to true and
        // onCountryPickerClick is not reached from here.
        if (ccppCheck) {
            ccppCheck = false;
            onCountryPickerClick();
        } else {
            ccppCheck = true;
        }
        // getNetworkCountryIso returns a lowercase ISO code, which is compared case-insensitively
        // with each CountryCodeDTO code. On a match, the holder shows "code dial" and the field
        // takes the dial code. If several entries match, the last one wins; if none match, "91"
        // stays. The local variable shadows the field, which is why this.countryCode is used for
        // the assignment.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = telephonyManager.getNetworkCountryIso();
        Log.e("TAG", "init: " + countryCode);
        for (int i = 0; i < sysApplication.countryCodeDTOArrayList().size(); i++) {
            if (countryCode.equalsIgnoreCase(((CountryCodeDTO) sysApplication.countryCodeDTOArrayList().get(i)).getCode())) {
                tvcountryCodeHolder.setText(((CountryCodeDTO) sysApplication.countryCodeDTOArrayList().get(i)).getCode() + " " + ((CountryCodeDTO) sysApplication.countryCodeDTOArrayList().get(i)).getDial_code());
                this.countryCode = ((CountryCodeDTO) sysApplication.countryCodeDTOArrayList().get(i)).getDial_code();
            }
        }
        // A pick in the searchable country dialog overwrites countryCode and shows the item text
        // followed by its code.
        spinnerDialog = new SpinnerDialog(StudentLoginActivity.this, sysApplication.countryCodeDTOArrayList());
        spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, String countryCode, int position) {
                StudentLoginActivity.this.countryCode = countryCode;
                tvcountryCodeHolder.setText(item + " " + countryCode);
            }
        });
        tvcountryCodeHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ccChecked) {
                    spinnerDialog.showDialog();
                    ccChecked = false;
                } else {
                    ccChecked = true;
                    spinnerDialog.showDialog();
                }
            }
        });
        // The client requests the default sign-in scopes plus email; connection events only reach
        // the logging callbacks below.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build())
                .build();
        // Must run after googleApiClient is assigned, because the Google row's click handler uses
        // it.
        initViews();
        layoutGetOTP.setOnClickListener(this);
        rtvPrivacyPolicy.setOnClickListener(this);
    }

    /**
     * Only registers a listener that logs the selection; it does not change countryCode or the
     * holder text.
     */
    public void onCountryPickerClick() {
        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                Log.e("TAG", "onCountrySelected: ");
            }
        });
    }

    /**
     * Hides the OTP button and the cvUpdate name and email panel together.
     */
    private void setData() {
        layoutGetOTP.setVisibility(View.GONE);
        cvUpdate.setVisibility(View.GONE);
    }

    /**
     * onCreate registers this listener on layoutGetOTP and rtvPrivacyPolicy. Tapping signup
     * replaces this screen with StudentSignupActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgotPasswordTV:
                forgotPassword();
                break;
            case R.id.layoutSignup:
                startActivity(new Intent(this, StudentSignupActivity.class));
                finish();
                break;
            case R.id.layoutGetOTP:
                hideSoftKeyboard(this);
                Log.e("TAG", "onClick: "+userId );
                // Login mode requires a non-empty full name, which sendOtpApi forwards as "Name";
                // update mode skips the name check and uses userId.
                if (userId.equalsIgnoreCase("")) {
                    if (!etFullName.getText().toString().equalsIgnoreCase("")) {
                        name = etFullName.getText().toString();
                        sendOtpApi();
                    } else {
                        Toast.makeText(mContext, "Please enter name", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    updateMobileNumber();
                }
                break;
            case R.id.rtvPrivacyPolicy:
                startActivity(new Intent(mContext, PrivacyPolicyActivity.class));
                break;
        }
    }

    /**
     * Sends the typed number, countryCode and userId to updateOtp. On "success" it opens
     * OtpActivity with screentag "3" and the user id under "CouresId", then finishes. Any other
     * result shows the please_login dialog, and a malformed reply shows a generic toast.
     */
    private void updateMobileNumber() {
        String url = WebUrls.Baseurl + "Webservicelogin/updateOtp?mobile=" + mobileNoEV.getText().toString() + "&phone_prifix=" + countryCode + "&uhid=" + userId;
        new NetworkApiCall(this, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The reply must look like {"DATA":[{"result":..,"message":..}]}; a missing
                    // key throws JSONException and lands in the catch below.
                    JSONArray dataArray = jsonObject.getJSONArray("DATA");
                    String result = dataArray.getJSONObject(0).getString("result");
                    String message = dataArray.getJSONObject(0).getString("message");
                    if (result.equalsIgnoreCase("success")) {
                        Toast.makeText(StudentLoginActivity.this, message, Toast.LENGTH_SHORT).show();
                        Intent intentRegister = new Intent(StudentLoginActivity.this, OtpActivity.class);
                        intentRegister.putExtra("mobile", mobileNoEV.getText().toString());
                        intentRegister.putExtra("CountryCode", countryCode);
                        intentRegister.putExtra("screentag", "3");
                        intentRegister.putExtra("CouresId", userId);
                        startActivity(intentRegister);
                        finish();
                    } else {
                        Utility.buyCourseDialog(mContext, mContext.getResources().getString(R.string.please_login), 0, "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("TAG", "requestResponse: " + e);
                    Toast.makeText(StudentLoginActivity.this, "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                }
            }
        }).callGetUrl(url);
    }

    /**
     * Asks checkuser about the typed number. On "success" with an empty name in the reply, it
     * copies that name and email and opens the inline panel with addNameNumberDialog. With a
     * non-empty name it goes straight to sendOtpApi. Other results and any parsing error do
     * nothing visible.
     */
    private void checkNumber() {
        String checkNumberUrl = WebUrls.Baseurl + "Webservicelogin/checkuser?mobile=" + mobileNoEV.getText().toString();
        new NetworkApiCall(this, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray dataArray = jsonObject.getJSONArray("DATA");
                    String result = dataArray.getJSONObject(0).getString("result");
                    if (result.equalsIgnoreCase("success")) {
                        if (dataArray.getJSONObject(0).getString("name").equalsIgnoreCase("")) {
                            name = dataArray.getJSONObject(0).getString("name");
                            email = dataArray.getJSONObject(0).getString("email");
                            if (!name.equalsIgnoreCase("")) {
                                nameChecked = true;
                            }
                            if (name.equalsIgnoreCase("")) {
                                Log.e("TAG", "onClick: " + nameChecked + "OnClick: phoneChecked--->" + phoneChecked);
                                addNameNumberDialog(StudentLoginActivity.this);
                                dialogChecked = true;
                            } else {
                                nameChecked = true;
                            }
                        } else {
                            sendOtpApi();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).callGetUrl(checkNumberUrl);
    }

    /**
     * Requests an OTP from mobileLogin using the typed number, countryCode and referral link. On
     * "success" it keeps the returned otp and opens OtpActivity with the number, code, name, email
     * and otp, then finishes. Otherwise it toasts the server message; JSON errors are only logged.
     */
    private void sendOtpApi() {
        String url = WebUrls.Baseurl + "Webservicelogin/mobileLogin?mobile=" + mobileNoEV.getText().toString() + "&phone_prifix=" + countryCode + "&refer=" + referrerUrlFB;
        new NetworkApiCall(this, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray dataArray = jsonObject.getJSONArray("DATA");
                    String result = dataArray.getJSONObject(0).getString("result");
                    String message = dataArray.getJSONObject(0).getString("message");
                    if (result.equalsIgnoreCase("success")) {
                        Toast.makeText(StudentLoginActivity.this, message, Toast.LENGTH_SHORT).show();
                        otp = dataArray.getJSONObject(0).getString("otp");
                        Intent intentRegister = new Intent(StudentLoginActivity.this, OtpActivity.class);
                        intentRegister.putExtra("mobile", mobileNoEV.getText().toString());
                        intentRegister.putExtra("CountryCode", countryCode);
                        intentRegister.putExtra("Name", name);
                        // The reply's email is preferred; when it is empty, the email collected in
                        // the panel or from checkuser is sent instead.
                        if (dataArray.getJSONObject(0).getString("email").equalsIgnoreCase("")) {
                            intentRegister.putExtra("email", email);
                        } else {
                            intentRegister.putExtra("email", dataArray.getJSONObject(0).getString("email"));
                        }
                        // An empty name in the reply marks an unfinished profile: screentag "3"
                        // plus the account's UHID as "UserID". A known name gets screentag "2" and
                        // no UserID.
                        if (dataArray.getJSONObject(0).getString("name").equalsIgnoreCase("")) {
                            intentRegister.putExtra("screentag", "3");
                            intentRegister.putExtra("UserID", dataArray.getJSONObject(0).getString("UHID"));
                        } else {
                            intentRegister.putExtra("screentag", "2");
                        }
                        intentRegister.putExtra("otp", otp);
                        startActivity(intentRegister);
                        finish();
                    } else {
                        Toast.makeText(StudentLoginActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("TAG", "requestResponse: " + e);
                }
            }
        }).callGetUrl(url);
    }

    /**
     * Shows the inline cvUpdate panel rather than a separate dialog, and hides the OTP button. The
     * name and email fields appear only when those values are still empty. The phone field is
     * always hidden, and phoneChecked is set true so that only the name can block OK.
     */
    public void addNameNumberDialog(Context context) {
        cvUpdate.setVisibility(View.VISIBLE);
        layoutGetOTP.setVisibility(View.GONE);
        RegularEditText etName = findViewById(R.id.etName);
        RegularEditText etPhone = findViewById(R.id.etPhone);
        RegularEditText etEmail = findViewById(R.id.etEmail);
        RegularEditText etReferral = findViewById(R.id.etReferral);
        RegularTextView tvOK = findViewById(R.id.tvOK);
        if (name.equalsIgnoreCase("")) {
            etName.setVisibility(View.VISIBLE);
        } else {
            etName.setVisibility(View.GONE);
            nameChecked = true;
        }
        etPhone.setVisibility(View.GONE);
        phoneChecked = true;
        if (email.equalsIgnoreCase("")) {
            etEmail.setVisibility(View.VISIBLE);
        } else {
            etEmail.setVisibility(View.GONE);
        }
        // Keeps nameChecked in step with whether the name field has any text, so clearing it
        // blocks OK again.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    nameChecked = true;
                } else {
                    nameChecked = false;
                }
            }
        });
        // Tracks validity of the phone field the same way the main number field does, although the
        // field is hidden by this method.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if (isValidPhone(s.toString())) {
                        phoneChecked = true;
                    } else {
                        phoneChecked = false;
                    }
                } else {
                    phoneChecked = false;
                }
            }
        });
        // OK does nothing but log until both flags are true. Then it fills name if still empty,
        // takes the typed email and referral, and, if Unamemobile is still empty, copies the phone
        // field and calls sendOtpApi. Later taps skip the request because Unamemobile is no longer
        // empty, unless the phone field itself was blank.
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!nameChecked) {
                    Log.e("TAG", "onClick:1 " + nameChecked + "onClick: phoneChecked" + phoneChecked);
                } else if (!phoneChecked) {
                    Log.e("TAG", "onClick:2 " + nameChecked + "onClick: phoneChecked" + phoneChecked);
                } else {
                    if (name.equalsIgnoreCase("")) {
                        name = etName.getText().toString();
                    }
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
                    if (Unamemobile.equalsIgnoreCase("")) {
                        Unamemobile = etPhone.getText().toString();
                        // Overrides any country picked earlier; sendOtpApi reads this value when
                        // it builds its URL.
                        countryCode = "+91";
                        sendOtpApi();
                    }
                    Log.e("TAG", "onClick:2 " + nameChecked + "onClick: phoneChecked" + phoneChecked);
                }
            }
        });
    }

    /**
     * Inflates the forgot-password layout into an AlertDialog with a transparent window
     * background. Cancel dismisses it. Submit refuses an empty field with an inline error, and
     * otherwise passes the text and the dialog to submitCuponCode so the dialog can be closed on
     * success.
     */
    private void forgotPassword() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.forgotpassordlay, null);
        final AlertDialog.Builder alerError = new AlertDialog.Builder(this);
        alerError.setView(dialogView);
        final AlertDialog alertDialogAndroid = alerError.create();
        alertDialogAndroid.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid.show();
        TextView cancel = (TextView) dialogView.findViewById(R.id.cancel);
        TextView submit = (TextView) dialogView.findViewById(R.id.submit);
        final EditText edtcupondoe = (EditText) dialogView.findViewById(R.id.edtcupondoe);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialogAndroid.dismiss();

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(edtcupondoe.getText().toString())) {
                    edtcupondoe.setError("please enter your email address");
                } else {
                    submitCuponCode(edtcupondoe.getText().toString(), alertDialogAndroid);
                }
            }
        });
    }

    /**
     * Sends the URL-encoded email with type=user to forgotpassword and reads the reply array under
     * "forgot". On success it dismisses the dialog and toasts the server's msg. Any other result
     * keeps the dialog open and toasts "Invalid email address"; JSON errors are only printed.
     */
    private void submitCuponCode(String offerCode, AlertDialog alertDialog) {
        String getOfferCode = WebUrls.Baseurl + "Webservicelogin/forgotpassword?email=" + URLEncoder.encode(offerCode) + "&type=user";
        new NetworkApiCall(this, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("forgot");
                    if (jsonArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                        alertDialog.dismiss();
                        Toast.makeText(StudentLoginActivity.this, jsonArray.getJSONObject(0).getString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(StudentLoginActivity.this, "Invalid email address", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }).callGetUrl(getOfferCode);
    }

    /**
     * Back asks for confirmation instead of leaving. "Yes" first moves the task to the background
     * on API 29 and above, then finishAffinity finishes this activity and the ones below it in the
     * task. "No" just closes the dialog.
     */
    @Override
    public void onBackPressed() {
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(StudentLoginActivity.this);
        alertDialogBuilder.setTitle(R.string.leave_Application);
        alertDialogBuilder.setMessage(R.string.are_you_sure);
        alertDialogBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                if (Build.VERSION.SDK_INT >= 29) {
                    moveTaskToBack(true);
                }
                arg0.dismiss();
                ActivityCompat.finishAffinity(StudentLoginActivity.this);
            }
        });
        alertDialogBuilder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });
        alertDialogBuilder.create().show();
    }

    /**
     * Sets up both social sign-in routes. The Google row starts the sign-in intent with
     * RC_SIGN_IN. The Facebook row asks for email and public_profile and registers a callback that
     * fetches the profile on success.
     */
    private void initViews() {
        llGoolge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
                startActivityForResult(signInIntent, RC_SIGN_IN);
            }
        });
        // Created before any result can arrive, because onActivityResult forwards every result to
        // callbackManager without a null check.
        callbackManager = CallbackManager.Factory.create();
        // A Facebook token already present when the activity was constructed logs in right away
        // through getUserProfile and sLogin, with no tap needed.
        if (!loggedOut) {
            getUserProfile(AccessToken.getCurrentAccessToken());
        }
        llFaceBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login result comes back through onActivityResult, callbackManager and then
                // the callback registered on the next line.
                LoginManager.getInstance().logInWithReadPermissions(StudentLoginActivity.this, Arrays.asList("email", "public_profile"));
                LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // This local shadows the field and re-reads the token after login, since
                        // the field still holds the value from construction.
                        boolean loggedOut = AccessToken.getCurrentAccessToken() == null;
                        Log.d("API123", loggedOut + " ??");
                        if (!loggedOut) {
                            getUserProfile(AccessToken.getCurrentAccessToken());
                        }
                        Toast.makeText(context, "onSuccess", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel() {
                        Log.e("TAG", "onCancel: ");
                        Toast.makeText(context, "onCancel", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.e("TAG", "onError: " + exception);
                        Toast.makeText(context, "onError", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Runs a Graph "me" request asynchronously. Its callback fills sname as first name plus space
     * plus last name, and sEmail and sToken from email and id, then calls sLogin with sType
     * "Facebook". Each field sits in its own try, so a missing field keeps the previous value. For
     * example, if first_name is missing but last_name is "Rao", sname becomes the old value
     * followed by " Rao".
     */
    private void getUserProfile(AccessToken currentAccessToken) {
        GraphRequest request = GraphRequest.newMeRequest(currentAccessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                Log.d("TAG", object.toString());
                try {
                    sname = object.getString("first_name");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    sname = sname + " " + object.getString("last_name");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    sEmail = object.getString("email");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    sToken = object.getString("id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // mobile_phone is not among the requested fields, so a JSONException here resets
                // sPhone to empty.
                try {
                    sPhone = object.getString("mobile_phone");
                } catch (JSONException e) {
                    e.printStackTrace();
                    sPhone = "";
                }
                try {
                    String id = "";
                    profilePic = "https://graph.facebook.com/" + id + "/picture?type=normal";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sType = "Facebook";
                sLogin();
            }
        });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "first_name,last_name,email,id");
        request.setParameters(parameters);
        // Returns at once; the callback and sLogin run later, after the response arrives.
        request.executeAsync();
    }

    /**
     * Every result is first forwarded to the Facebook callbackManager, then checked for the Google
     * sign-in and phone-hint request codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // On a cancelled or failed sign-in, getSignInAccount() returns null, and the first
                // dereference throws into the catch, so sLogin is not called.
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                Log.e("Login Data", "Email " + result.getSignInAccount().getEmail());
                Log.e("Login Data", "Name " + result.getSignInAccount().getDisplayName());
                Log.e("Login Data", "id " + result.getSignInAccount().getId());
                sname = result.getSignInAccount().getDisplayName();
                sEmail = result.getSignInAccount().getEmail();
                sToken = result.getSignInAccount().getId();
                sPhone = "";
                // An account without a photo leaves profilePic empty, and sLogin stores that value
                // as the user image.
                profilePic = result.getSignInAccount().getPhotoUrl() != null
                        ? result.getSignInAccount().getPhotoUrl().toString() : "";
                sType = "Google";
                sLogin();
                // Clears any Facebook token, so the next construction sees loggedOut true and
                // initViews skips the automatic Facebook profile fetch.
                LoginManager.getInstance().logOut();
            } catch (Exception e) {
                // Google sign in failed
                Log.w("Login", "Google sign in failed", e);
            }
        }
        // Setting the picked number into mobileNoEV fires its watcher, which shows the OTP button
        // when the number is valid.
        if (requestCode == RESOLVE_HINT) {
            if (resultCode == RESULT_OK && data != null) {
                //Hint selected
                Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                mobileNoEV.setText(credential.getId());
            }
        }
    }

    /**
     * Returns the text after the first separator. Empty or null input comes back unchanged, a null
     * separator gives "", and a separator at index 0 returns the whole string. Example: ("ab$cd",
     * "$") finds pos 2 and returns "cd". An absent one-character separator gives pos -1 and
     * substring(0), the whole string. An absent two-character separator gives substring(1), which
     * drops the first character.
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
     * Sends the social profile, URL-encoded, to signin with type=4. accesstoken is the text after
     * "$" in onTokenAcquired's default toString. For example,
     * "com.galnoro.views.activity.students.StudentLoginActivity$OnTokenAcquired@1b2c3d" yields
     * "OnTokenAcquired@1b2c3d".
     */
    private void sLogin() {
        String loginUrl = WebUrls.Baseurl + "Webservicelogin/signin?username=" + Uri.encode(sname) + "&email=" + Uri.encode(sEmail) + "&phone=" + Uri.encode(sPhone) + "&type=4&sign_type=" + sType + "&sign_id=" + Uri.encode(sToken) + "&accesstoken=" + substringAfter(onTokenAcquired.toString(), "$");
        new NetworkApiCall(this, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // There are three outcomes on "success". An empty phone opens OtpActivity with
                    // screentag "3" to collect a number. An empty name opens OtpActivity the same
                    // way with an extra "sType". Otherwise the user is stored and the dashboard
                    // opens. Each optional extra falls back to "" on a missing key, so navigation
                    // still happens.
                    JSONArray jsonArray = jsonObject.getJSONArray("register");
                    if (jsonArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                        if (jsonArray.getJSONObject(0).getString("phone").equalsIgnoreCase("")) {
                            Intent intentRegister = new Intent(StudentLoginActivity.this, OtpActivity.class);
                            try {
                                intentRegister.putExtra("mobile", jsonArray.getJSONObject(0).getString("phone"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                intentRegister.putExtra("mobile", "");
                            }
                            try {
                                intentRegister.putExtra("UserID", jsonArray.getJSONObject(0).getString("UHID"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                intentRegister.putExtra("UserID", "");
                            }
                            try {
                                intentRegister.putExtra("Name", jsonArray.getJSONObject(0).getString("name"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                intentRegister.putExtra("Name", "");
                            }
                            try {
                                intentRegister.putExtra("email", jsonArray.getJSONObject(0).getString("email"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                intentRegister.putExtra("email", "");
                            }
                            intentRegister.putExtra("screentag", "3");
                            startActivity(intentRegister);
                            finish();
                        } else if (jsonArray.getJSONObject(0).getString("name").equalsIgnoreCase("")) {
                            Intent intentRegister = new Intent(StudentLoginActivity.this, OtpActivity.class);
                            try {
                                intentRegister.putExtra("mobile", jsonArray.getJSONObject(0).getString("phone"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                intentRegister.putExtra("mobile", "");
                            }
                            try {
                                intentRegister.putExtra("UserID", jsonArray.getJSONObject(0).getString("UHID"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                intentRegister.putExtra("UserID", "");
                            }
                            try {
                                intentRegister.putExtra("Name", jsonArray.getJSONObject(0).getString("name"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                intentRegister.putExtra("Name", "");
                            }
                            try {
                                intentRegister.putExtra("email", jsonArray.getJSONObject(0).getString("email"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                intentRegister.putExtra("email", "");
                            }
                            intentRegister.putExtra("sType", "sType");
                            intentRegister.putExtra("screentag", "3");
                            startActivity(intentRegister);
                            finish();
                        } else {
                            // Records the signed-in student in UserDetails. The image is the
                            // profile picture from the sign-in provider, not from the server
                            // reply.
                            userDetails.setStatusDaily(0);
                            userDetails.SetStatus(1);
                            userDetails.setid(jsonArray.getJSONObject(0).getString("UHID"));
                            userDetails.setUserType("Student");
                            userDetails.setMailId(jsonArray.getJSONObject(0).getString("email"));
                            userDetails.setName(jsonArray.getJSONObject(0).getString("name"));
                            userDetails.setPhoneno(jsonArray.getJSONObject(0).getString("phone"));
                            userDetails.setUserImage(profilePic);
                            Intent intent = new Intent(StudentLoginActivity.this, StudentDashBoardActivity.class);
                            intent.putExtra("GotoLogin", "1");
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // A non-success result toasts the server's message; any exception,
                        // including a missing key, shows the generic retry toast instead.
                        Toast.makeText(StudentLoginActivity.this, jsonArray.getJSONObject(0).getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(StudentLoginActivity.this, "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                }
            }
        }).callGetUrl(loginUrl);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return 0;
    }

    /**
     * Connection callbacks for googleApiClient only log; sign-in itself goes through the intent
     * started in initViews.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Log.e("TAG", "onConnected: " + bundle.toString());
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e("TAG", "onConnectionFailed: " + connectionResult.getErrorMessage());
    }

    /**
     * Assigned in onCreate; sLogin reads only its toString text.
     */
    OnTokenAcquired onTokenAcquired;

    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * Handles an AccountManager result. If the returned bundle holds an "intent", that intent is
     * launched with request code 0. getResult can throw on cancellation, authenticator or I/O
     * failure; the exception is printed, launch stays null and nothing starts.
     */
    private class OnTokenAcquired implements AccountManagerCallback<Bundle> {
        @Override
        public void run(AccountManagerFuture<Bundle> result) {
            Bundle bundle = null;
            Intent launch = null;
            try {
                bundle = result.getResult();
                launch = (Intent) bundle.get("intent");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (launch != null) {
                startActivityForResult(launch, 0);
            }
        }
    }
}
