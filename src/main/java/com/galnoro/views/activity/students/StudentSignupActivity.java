/*
 * Sign-up by mobile number: the user types a name and a 10-digit mobile number, "Get OTP" calls
 * Webservicelogin/mobileLogin and opens OtpActivity with the extras StudentLoginActivity sends.
 */
package com.galnoro.views.activity.students;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galnoro.R;
import com.galnoro.models.UserDetails;
import com.galnoro.services.service.NetworkApiCall;
import com.galnoro.services.service.ServiceResponse;
import com.galnoro.services.service.WebUrls;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentSignupActivity extends AppCompatActivity {

    private EditText etFullName, mobileNoEV;
    /**
     * This value is sent as phone_prifix and passed to OtpActivity as "CountryCode". Nothing on
     * this screen reassigns it, so every request uses 91.
     */
    private String countryCode = "91";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_signup);
        etFullName = findViewById(R.id.etFullName);
        mobileNoEV = findViewById(R.id.mobileNoEV);
        findViewById(R.id.layoutGetOTP).setOnClickListener(v -> {
            // The number is checked only for exactly 10 characters. An empty name or any other
            // length shows the hint and sends nothing to the server.
            if (etFullName.getText().toString().equals("") || mobileNoEV.getText().length() != 10) {
                Toast.makeText(this, R.string.signup_enter_name_mobile, Toast.LENGTH_SHORT).show();
            } else {
                sendOtpApi();
            }
        });
    }

    private void sendOtpApi() {
        // The GET query is built from the typed number, the country code and the referral link
        // stored in UserDetails. The typed name is not sent here; it is carried to OtpActivity
        // instead.
        String url = WebUrls.Baseurl + "Webservicelogin/mobileLogin?mobile=" + mobileNoEV.getText().toString() + "&phone_prifix=" + countryCode + "&refer=" + new UserDetails(this).getReferralLink();
        new NetworkApiCall(this, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String response) {
                try {
                    // The first DATA element holds message, result, email, name and UHID. Its
                    // message is toasted whatever the result is.
                    JSONObject data = new JSONObject(response).getJSONArray("DATA").getJSONObject(0);
                    Toast.makeText(StudentSignupActivity.this, data.getString("message"), Toast.LENGTH_SHORT).show();
                    // Only a success result moves on. Otherwise the user stays on this screen with
                    // the toast.
                    if (data.getString("result").equalsIgnoreCase("success")) {
                        // A new number comes back with an empty name: the OTP screen then saves the
                        // typed name (screentag 3); a known number just logs in (screentag 2).
                        Intent intent = new Intent(StudentSignupActivity.this, OtpActivity.class);
                        intent.putExtra("mobile", mobileNoEV.getText().toString());
                        intent.putExtra("CountryCode", countryCode);
                        intent.putExtra("Name", etFullName.getText().toString());
                        intent.putExtra("email", data.getString("email"));
                        if (data.getString("name").equalsIgnoreCase("")) {
                            intent.putExtra("screentag", "3");
                            // Only the new-user path passes the server's UHID as "UserID". The
                            // known-user path sends no UserID extra.
                            intent.putExtra("UserID", data.getString("UHID"));
                        } else {
                            intent.putExtra("screentag", "2");
                        }
                        startActivity(intent);
                        // finish() removes the sign-up screen, so Back from the OTP page does not
                        // return to it.
                        finish();
                    }
                } catch (JSONException e) {
                    // A malformed reply, or one missing a key such as email, is only logged. The
                    // user stays here, and if message was the missing key, no toast appears
                    // either.
                    e.printStackTrace();
                }
            }
        }).callGetUrl(url);
    }
}
