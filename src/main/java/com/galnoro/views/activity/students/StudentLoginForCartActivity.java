/*
 * Signs a student in from the cart flow and, on success, returns to the calling screen with a
 * result instead of opening a new one. Two radio buttons switch between a mobile path and an
 * email-and-password path. On the mobile path, a valid ten-digit number reveals a send-OTP
 * control, and a successful send reveals OTP entry and verification. Each network step builds a
 * GET URL from the current field text, runs it on one lazily created Volley queue, and reads a
 * JSON array from the reply. A successful password login or OTP match records the user on
 * userDetails, sets result code 1 and finishes.
 */
package com.galnoro.views.activity.students;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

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
import com.galnoro.services.service.WebUrls;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentLoginForCartActivity extends AppCompatActivity {
    /**
     * These views are looked up once in onCreate. The request methods read their text when they
     * build a URL, so each request uses whatever the fields hold at that moment.
     */
    EditText username, password, UPass;
    LinearLayout signuplay;
    UserDetails userDetails;
    RadioButton rd1, rd2;
    TextView txtlogin;
    LinearLayout mianmobilelay, mianemaillay;
    LinearLayout SendOtplay;
    EditText Unamemobile;
    EditText UOtp;
    TextView txtotpveryfy;
    TextView ReSendOtp;
    LinearLayout otplay, layferyfly;
    EditText Uemail;
    TextView forgotpassword;
    TextView cancle, apply;
    /**
     * alertDialogAndroid, cancle, apply and edtcupondoe are replaced on every forgotpasowrd call.
     * The success callback in submitcuponcode dismisses whichever dialog the field holds at that
     * time.
     */
    AlertDialog alertDialogAndroid;
    EditText edtcupondoe;
    /**
     * Null until getQueue first runs. After that, the one queue is shared by all four request
     * methods and stopped in onDestroy.
     */
    RequestQueue requestQueue;
    /**
     * Looks up the views and wires every listener. Nothing is sent to the server until the user
     * taps a control.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_login);
        // The layout is shared with StudentLoginActivity; its controls are not wired here.
        findViewById(R.id.studentloginlay).setVisibility(View.GONE);
        userDetails = new UserDetails(StudentLoginForCartActivity.this);
        username = findViewById(R.id.username);
        password = findViewById(R.id.password);
        signuplay = findViewById(R.id.signuplay);
        // Signing up replaces this screen. finish() runs without setResult, so the caller receives
        // the default canceled result rather than code 1.
        signuplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StudentLoginForCartActivity.this,StudentSignupActivity.class);
                startActivity(intent);
                finish();
            }
        });

        rd1 = findViewById(R.id.rd1);
        rd2 = findViewById(R.id.rd2);
        mianmobilelay = findViewById(R.id.mianmobilelay);
        SendOtplay = findViewById(R.id.SendOtplay);
        otplay = findViewById(R.id.otplay);
        layferyfly = findViewById(R.id.layferyfly);
        Unamemobile = findViewById(R.id.Unamemobile);
        UOtp = findViewById(R.id.UOtp);
        txtotpveryfy = findViewById(R.id.txtotpveryfy);
        ReSendOtp = findViewById(R.id.ReSendOtp);
        mianemaillay = findViewById(R.id.mianemaillay);
        Uemail = findViewById(R.id.Uemail);
        UPass = findViewById(R.id.UPass);
        forgotpassword = findViewById(R.id.forgotpassword);
        txtlogin = findViewById(R.id.txtlogin);


        // rd1 is checked before its listener is attached, so the reset below does not run at
        // startup. The initial visibility of the mobile and email layouts comes from the layout
        // file.
        rd1.setChecked(true);
        // Selecting the mobile mode unchecks rd2 so only one mode stays selected. It shows the
        // mobile layout and clears the number, the OTP and its error. It also hides every OTP
        // control, so the flow restarts from entering a number.
        rd1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rd2.setChecked(false);
                    mianmobilelay.setVisibility(View.VISIBLE);
                    mianemaillay.setVisibility(View.GONE);
                    Unamemobile.setText("");
                    UOtp.setText("");
                    UOtp.setError(null);
                    SendOtplay.setVisibility(View.GONE);
                    otplay.setVisibility(View.GONE);
                    layferyfly.setVisibility(View.GONE);

                }
            }
        });


        // Mirror of the rd1 listener for the email mode. The uncheck it triggers on rd1 arrives
        // with isChecked false, so the other listener does nothing and the two do not loop.
        rd2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rd1.setChecked(false);
                    mianemaillay.setVisibility(View.VISIBLE);
                    mianmobilelay.setVisibility(View.GONE);
                    SendOtplay.setVisibility(View.GONE);
                    otplay.setVisibility(View.GONE);
                    layferyfly.setVisibility(View.GONE);
                    Uemail.setText("");
                    UPass.setText("");
                    Uemail.setError(null);
                    UPass.setError(null);
                }
            }
        });

        Unamemobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after every edit of the mobile number. Only a string that passes isValidPhone
            // shows the send control. Any other content, including empty text, clears the OTP and
            // hides all OTP controls. For example, deleting one digit from a valid number hides
            // verification until ten characters are back.
            @Override
            public void afterTextChanged(Editable s) {
                // The valid branch only reveals SendOtplay. Controls already revealed by an
                // earlier successful send are left as they are.
                if (s.length() > 0) {
                    if (isValidPhone(s.toString())) {
                        SendOtplay.setVisibility(View.VISIBLE);
                    } else {

                        UOtp.setText("");
                        UOtp.setError(null);
                        layferyfly.setVisibility(View.GONE);
                        otplay.setVisibility(View.GONE);
                        UOtp.setVisibility(View.GONE);
                        SendOtplay.setVisibility(View.GONE);

                    }
                } else {
                    UOtp.setText("");
                    UOtp.setError(null);
                    layferyfly.setVisibility(View.GONE);
                    otplay.setVisibility(View.GONE);
                    UOtp.setVisibility(View.GONE);
                    SendOtplay.setVisibility(View.GONE);
                }

            }
        });

        // The keyboard is hidden before sending so the progress dialog and toast are not covered.
        // The resend control below calls sendOtp directly without hiding it.
        SendOtplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard(StudentLoginForCartActivity.this);
                sendOtp();
            }
        });

        ReSendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendOtp();
            }
        });
        txtotpveryfy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked here. Whether the code is right is decided by the
                // server in VerfyOtp.
                if (UOtp.getText().toString().isEmpty()) {
                    UOtp.setError("Please enter OTP");
                } else {
                    hideSoftKeyboard(StudentLoginForCartActivity.this);
                    VerfyOtp();
                }
            }
        });
        txtlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first failure, so only one field shows an
                // error at a time. For example, an empty email shows only the email error, even if
                // the password is empty too.
                if (TextUtils.isEmpty(Uemail.getText().toString())) {
                    Uemail.setError("Please enter email address");
                } else if (!isValidEmail(Uemail.getText().toString())) {
                    Uemail.setError("Please enter valid email address");
                } else if (TextUtils.isEmpty(UPass.getText().toString())) {
                    UPass.setError("Please enter password");
                } else {
                    UserLign();
                }

            }
        });
        forgotpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forgotpasowrd();
            }
        });
    }

    /**
     * Sends the email and password, and on success stores the returned identity and closes with
     * result code 1. The progress dialog is dismissed first in both callbacks, so it closes
     * whatever the outcome.
     */
    private void UserLign() {
        final ProgressDialog mProgressDialog = new ProgressDialog(StudentLoginForCartActivity.this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.show();
        RequestQueue queue = getQueue();
        // Clearing the cache keeps a stored reply to an earlier identical GET from being returned
        // for this request. The same clear is repeated just before the request is queued.
        queue.getCache().clear();

        final String url = WebUrls.Baseurl + "Webservicelogin?username=" + URLEncoder.encode(Uemail.getText().toString()) + "&password=" + URLEncoder.encode(UPass.getText().toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mProgressDialog.dismiss();
                try {
                    // Expects a "login" array whose first element carries "result". An empty array
                    // or a missing key throws JSONException and lands in the catch below.
                    JSONArray jsonArray = response.getJSONArray("login");
                    if (jsonArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                        userDetails.SetStatus(1);
                        userDetails.setid(jsonArray.getJSONObject(0).getString("UHID"));
                        userDetails.setUserType("Student");
                        userDetails.setMailId(jsonArray.getJSONObject(0).getString("email"));
                        userDetails.setName(jsonArray.getJSONObject(0).getString("name"));
                        Intent intent=new Intent();
                        // Result code 1 with an empty intent is what the caller receives. The user
                        // details themselves are stored through userDetails, not passed in the
                        // intent.
                        setResult(1,intent);
                        finish();
                    } else {
                        // On failure, the server's "msg" text is shown as is, and the form stays
                        // open for another try.
                        Toast.makeText(StudentLoginForCartActivity.this, jsonArray.getJSONObject(0).getString("msg"), Toast.LENGTH_LONG).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unlike the OTP and forgot-password handlers, this one tells the user when
                    // the reply could not be read.
                    Toast.makeText(StudentLoginForCartActivity.this, "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Each Volley error type is mapped to a fixed message. An error of a type not
                // listed only dismisses the dialog, with no message.
                mProgressDialog.dismiss();
                if (error instanceof NetworkError) {
                    Toast.makeText(StudentLoginForCartActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(StudentLoginForCartActivity.this, "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(StudentLoginForCartActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(StudentLoginForCartActivity.this, "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG).show();

                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(StudentLoginForCartActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(StudentLoginForCartActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                }
            }
        });
        queue.getCache().clear();
        queue.add(request);
    }

    /**
     * Asks the server to send an OTP to the typed number. It is used both for the first send and
     * for resend, so every press issues a new request.
     */
    private void sendOtp() {
        final ProgressDialog mProgressDialog = new ProgressDialog(StudentLoginForCartActivity.this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.show();
        RequestQueue queue = getQueue();
        queue.getCache().clear();

        // By the time the send control is visible, the text watcher has accepted the number as ten
        // characters matching Patterns.PHONE.
        final String url = WebUrls.Baseurl + "Webservicelogin/mobileLogin?mobile=" + Unamemobile.getText().toString();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mProgressDialog.dismiss();
                try {
                    // This reply uses a "DATA" array. Its success text is under "message", while
                    // its failure text is under "msg".
                    JSONArray jsonArray = response.getJSONArray("DATA");
                    if (jsonArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {

                        Toast.makeText(StudentLoginForCartActivity.this, jsonArray.getJSONObject(0).getString("message"), Toast.LENGTH_LONG).show();
                        // After a successful send, the send control is swapped for OTP entry,
                        // verify and resend. The user cannot press send again until the number is
                        // edited or the mode is switched.
                        SendOtplay.setVisibility(View.GONE);
                        layferyfly.setVisibility(View.VISIBLE);
                        otplay.setVisibility(View.VISIBLE);
                        UOtp.setVisibility(View.VISIBLE);

                    } else {
                        Toast.makeText(StudentLoginForCartActivity.this, jsonArray.getJSONObject(0).getString("msg"), Toast.LENGTH_LONG).show();

                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged. The dialog is already dismissed, so the
                    // user sees no message.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressDialog.dismiss();
                if (error instanceof NetworkError) {
                    Toast.makeText(StudentLoginForCartActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(StudentLoginForCartActivity.this, "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(StudentLoginForCartActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(StudentLoginForCartActivity.this, "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG).show();

                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(StudentLoginForCartActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(StudentLoginForCartActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                }
            }
        });
        queue.getCache().clear();
        queue.add(request);
    }


    /**
     * Checks the typed OTP against the number. A match signs the user in exactly as the password
     * login does.
     */
    private void VerfyOtp() {
        final ProgressDialog mProgressDialog = new ProgressDialog(StudentLoginForCartActivity.this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.show();
        RequestQueue queue = getQueue();
        queue.getCache().clear();

        // Both the number and the OTP are read from the fields at call time. Editing the number
        // after sending therefore verifies against the new number.
        final String url = WebUrls.Baseurl + "Webservicelogin/matchOtp?mobile=" + Unamemobile.getText().toString() + "&otp=" + UOtp.getText().toString();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mProgressDialog.dismiss();
                try {
                    // In this reply the failure text is under "message", not under "msg" as in the
                    // send-OTP reply.
                    JSONArray jsonArray = response.getJSONArray("DATA");
                    if (jsonArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                        // The same five values as in the password login are recorded, taken here
                        // from the OTP reply.
                        userDetails.SetStatus(1);
                        userDetails.setid(jsonArray.getJSONObject(0).getString("UHID"));
                        userDetails.setUserType("Student");
                        userDetails.setMailId(jsonArray.getJSONObject(0).getString("email"));
                        userDetails.setName(jsonArray.getJSONObject(0).getString("name"));
                        Intent intent = new Intent();
                        setResult(1, intent);
                        finish();
                    } else {
                        Toast.makeText(StudentLoginForCartActivity.this, jsonArray.getJSONObject(0).getString("message"), Toast.LENGTH_LONG).show();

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
                    Toast.makeText(StudentLoginForCartActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(StudentLoginForCartActivity.this, "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(StudentLoginForCartActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(StudentLoginForCartActivity.this, "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG).show();

                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(StudentLoginForCartActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(StudentLoginForCartActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                }
            }
        });
        queue.getCache().clear();
        queue.add(request);
    }

    /**
     * Returns false for null, and otherwise requires the whole string to match
     * Patterns.EMAIL_ADDRESS, not just a part of it.
     */
    public final static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * The length must be exactly 10 before the pattern is tried. "9876543210" passes; "987654321"
     * (9 characters) and "+919876543210" (13 characters) fail on length alone.
     */
    public final static boolean isValidPhone(CharSequence target) {
        if (target == null || target.length() > 10 || target.length() < 10) {
            return false;
        } else {
            return android.util.Patterns.PHONE.matcher(target).matches();
        }
    }

    /**
     * Uses the window token of the view that currently has focus, and passes 0 as flags, which
     * means no special hide conditions.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Builds a new dialog on every call and stores it and its controls in fields, so the request
     * callback can dismiss it later.
     */
    public void forgotpasowrd() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.forgotpassordlay, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(dialogView);
        alertDialogAndroid = alertDialogBuilder.create();
        // A transparent window background lets the inflated layout's own background show without
        // the default dialog frame.
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid.show();
        cancle = (TextView) dialogView.findViewById(R.id.cancel);
        apply = (TextView) dialogView.findViewById(R.id.submit);
        edtcupondoe = (EditText) dialogView.findViewById(R.id.edtcupondoe);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogAndroid.dismiss();
            }
        });
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked. The format is judged by the server, and a rejection
                // shows "Invalid email address".
                if (TextUtils.isEmpty(edtcupondoe.getText().toString())) {
                    edtcupondoe.setError("please enter your email address");
                } else {
                    submitcuponcode(edtcupondoe.getText().toString());
                }
            }
        });
    }


    /**
     * Sends the entered email to the forgot-password endpoint. The dialog closes only on success,
     * so after a rejection the user can correct the address and submit again.
     */
    public void submitcuponcode(String value) {
        final ProgressDialog mProgressDialog = new ProgressDialog(StudentLoginForCartActivity.this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        // Unlike the other progress dialogs, this one cannot be dismissed by the user, so it stays
        // until a callback closes it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        RequestQueue queue = getQueue();
        queue.getCache().clear();
        // The email is URL-encoded, and the type parameter is always "user" for this screen.
        final String url = WebUrls.Baseurl + "Webservicelogin/forgotpassword?email=" + URLEncoder.encode(value) + "&type=user";
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mProgressDialog.dismiss();
                try {
                    // Expects a "forgot" array. The success text comes from "msg", while the
                    // failure text is fixed here rather than taken from the server.
                    JSONArray jsonArray = response.getJSONArray("forgot");
                    if (jsonArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                        // The dismissed dialog is the one in alertDialogAndroid when the reply
                        // arrives, which is the most recently opened forgot-password dialog.
                        alertDialogAndroid.dismiss();
                        Toast.makeText(StudentLoginForCartActivity.this,jsonArray.getJSONObject(0).getString("msg"),Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toast.makeText(StudentLoginForCartActivity.this, "Invalid email address", Toast.LENGTH_SHORT).show();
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
                    // This branch uses the application context for the toast. The other branches
                    // use the activity.
                    Toast.makeText(getApplicationContext(), "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(StudentLoginForCartActivity.this, "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(StudentLoginForCartActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(StudentLoginForCartActivity.this, "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG).show();

                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(StudentLoginForCartActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(StudentLoginForCartActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                }
            }
        });
        queue.getCache().clear();
        queue.add(request);
    }

    /**
     * Creates the queue on first use and then returns the same one, so all requests share one
     * cache. That is why each method clears it before queuing.
     */
    private RequestQueue getQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(StudentLoginForCartActivity.this);
        }
        return requestQueue;
    }

    @Override
    protected void onDestroy() {
        // Stops the shared queue if one was created, so its dispatchers stop processing requests
        // once the activity is destroyed.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

}
