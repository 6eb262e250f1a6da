/*
 * Collects a feedback title and description and sends them, with the user's id, to the server. The
 * submit button rejects either empty field with a toast; otherwise addFeedback builds an encoded
 * GET URL and hands it to NetworkApiCall. Its callback passes the raw reply to feedBackresponce,
 * which reads a flat result/msg object, leaves the screen on success and shows the server's
 * message in either case.
 */
package com.galnoro.views.activity.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galnoro.R;
import com.galnoro.models.UserDetails;
import com.galnoro.services.service.NetworkApiCall;
import com.galnoro.services.service.ServiceResponse;
import com.galnoro.services.service.WebUrls;
import com.galnoro.views.widgets.BoldTextView;
import com.galnoro.views.widgets.RegularEditText;

import java.net.URLEncoder;

import org.json.JSONObject;

public class FeedBackActivity extends AppCompatActivity {

    RegularEditText etTitle, etDescription;
    BoldTextView tvSubmit;
    LinearLayout backlay;
    Context mContext;
    UserDetails userDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);

        etTitle = findViewById(R.id.etTitle);
        etDescription = findViewById(R.id.etDescription);
        tvSubmit = findViewById(R.id.tvSubmit);

        backlay = findViewById(R.id.backlay);

        mContext = FeedBackActivity.this;
        // UserDetails is built once from the context here, and addFeedback reads the id from this
        // instance.
        userDetails = new UserDetails(mContext);

        backlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty string is rejected, so whitespace-only text such as two
                // spaces passes and is sent; both checks show the same string resource.
                if (etTitle.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(mContext, R.string.add_quetion_first, Toast.LENGTH_SHORT).show();
                } else if (etDescription.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(mContext, R.string.add_quetion_first, Toast.LENGTH_SHORT).show();
                } else {
                    addFeedback(etTitle.getText().toString(), etDescription.getText().toString());
                }
            }
        });
    }

    public void addFeedback(String title, String content) {
        // The id is appended as returned, while title and content are encoded; a title "a&b" is
        // sent as a%26b.
        String serverLink = WebUrls.Baseurl + "webservicelogin/addUserFeedback?UHID=" + userDetails.getid() + "&title=" + URLEncoder.encode(title) + "&content=" + URLEncoder.encode(content);

        JSONObject jsonObject = new JSONObject();
        NetworkApiCall mContactApi = new NetworkApiCall(FeedBackActivity.this, jsonObject, new ServiceResponse() {
            @Override
            public void requestResponse(String response) {

                feedBackresponce(response);
            }
        });
        mContactApi.callGetUrl(serverLink);
    }

    private void feedBackresponce(String response) {
        // The expected reply is {"result":"success","msg":"..."}. On success, onBackPressed runs
        // before the toast, and the toast still uses the activity context. Any exception,
        // including a missing key, is caught with no action, so a malformed reply leaves the
        // screen unchanged.
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("result").equalsIgnoreCase("success")) {
                onBackPressed();
                Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }
}
