/*
 * Shows the instructions for a test and starts it only after the student ticks the checkbox.
 * onCreate reads the test ids from the Intent, and the same connectivity-retry dialog gates the
 * instruction request. setStartTest reads the first "data" entry. On success it renders
 * courseTitle and instruction as HTML through UlTagHandler and enables the start button. Pressing
 * that button with the box ticked opens StartTestStudentActivity with the same four extras and
 * closes this screen. On failure a toast names the assessment kind by testType, and the screen
 * goes back.
 */
package com.galnoro.views.activity.students;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galnoro.R;
import com.galnoro.services.service.NetworkApiCall;
import com.galnoro.services.service.ServiceResponse;
import com.galnoro.services.service.WebUrls;
import com.galnoro.services.utility.ConnectionDetector;
import com.galnoro.services.utility.UlTagHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentTestRulesActivity extends AppCompatActivity {
    TextView title,instetxt;
    Context mContext;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    /**
     * ische mirrors the checkbox as "1" or "0", but the start button reads checkbox.isChecked()
     * directly.
     */
    String  CouresId,testType,lesson_id,ProductOrderID,ische="0";
    TextView starttest;
    CheckBox checkbox;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_test_rules);
         mContext=StudentTestRulesActivity.this;
        CouresId = getIntent().getStringExtra("CouresId");
        testType = getIntent().getStringExtra("testType");
        ProductOrderID = getIntent().getStringExtra("ProductOrderID");
        // A missing or empty lesson_id becomes "", so the instruction query and the next screen
        // always get a non-null value.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("lesson_id")) && getIntent().getStringExtra("lesson_id")!=null) {
            lesson_id = getIntent().getStringExtra("lesson_id");
        }else {
            lesson_id="";
        }
        title=findViewById(R.id.title);
        instetxt=findViewById(R.id.instetxt);
        checkconntion();
        LinearLayout close=findViewById(R.id.backlay);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout checkboxlay=findViewById(R.id.checkboxlay);
        checkbox=findViewById(R.id.checkbox);
        // The whole row toggles the checkbox, so a tap anywhere on it flips both the box and
        // ische.
        checkboxlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkbox.isChecked())
                {
                    checkbox.setChecked(false);
                    ische="0";
                }else {
                    ische="1";
                    checkbox.setChecked(true);
                }
            }
        });
        // starttest has no click listener until a successful response arrives, so tapping it
        // earlier does nothing.
        starttest=findViewById(R.id.starttest);
    }
    public void checkconntion() {
        cd = new ConnectionDetector(StudentTestRulesActivity.this);
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            getCouseDetails();
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(StudentTestRulesActivity.this);
            alert.setMessage("Network Error \n\n" +
                    "A network error occurred while\n" +
                    "communicating with the server.\n" +
                    "Please check your internet connection!")
                    .setCancelable(false)
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    checkconntion();
                                }
                            });
            alert.create().show();
        }
    }
    private void getCouseDetails(){
        // Only the test type, course id and lesson id are sent here. The order id is just passed
        // on to the test screen.
        String url = WebUrls.Baseurl + "Webserviceassesmenttest/instruction?testType=" + testType + "&course_id=" + CouresId + "&lesson_id=" + lesson_id;
        JSONObject post_dict = new JSONObject();
        NetworkApiCall cal = new NetworkApiCall(StudentTestRulesActivity.this, post_dict, new ServiceResponse() {
            @Override
            public void requestResponse(String responce) {
               setStartTest(responce);
            }
        });
        cal.callGetUrl(url);
    }
    private void setStartTest(String responce) {
        try {
            JSONArray data = new JSONObject(responce).getJSONArray("data");
            // Only the first entry of "data" is read, both for the result flag and for the content
            // shown.
            if (data.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                // UlTagHandler is passed as the tag handler for list tags in the HTML, so the
                // instructions keep their list structure.
                title.setText(Html.fromHtml(data.getJSONObject(0).getString("courseTitle"),null, new UlTagHandler()));
                instetxt.setText(Html.fromHtml(data.getJSONObject(0).getString("instruction"),null, new UlTagHandler()));
                starttest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The checkbox state is read at click time, so it can be ticked or
                        // unticked any number of times before starting.
                        if(checkbox.isChecked()) {
                            Intent intent = new Intent(StudentTestRulesActivity.this, StartTestStudentActivity.class);
                            intent.putExtra("testType", testType);
                            intent.putExtra("CouresId", CouresId);
                            intent.putExtra("lesson_id", lesson_id);
                            intent.putExtra("ProductOrderID", ProductOrderID);
                            startActivity(intent);
                            // This screen finishes when the test opens, so going back from the
                            // test skips the rules.
                            finish();
                        }else {
                            Toast.makeText(StudentTestRulesActivity.this, "Please click on instruction checkbox to proceed",   Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                // testType "1", "2" and "3" pick the pre, lesson and post assessment labels, and
                // any other value gets the self assessment label. Each label is followed by the
                // server's msg text.
                if(testType.equalsIgnoreCase("1")){
                    Toast.makeText(mContext, getString(R.string.pre_assessment) + " " + data.getJSONObject(0).getString("msg"), Toast.LENGTH_SHORT).show();
                }else if(testType.equalsIgnoreCase("2")){
                    Toast.makeText(mContext, getString(R.string.lesson_assessment) + " " + data.getJSONObject(0).getString("msg"), Toast.LENGTH_SHORT).show();
                }else if(testType.equalsIgnoreCase("3")){
                    Toast.makeText(mContext, getString(R.string.post_assessment) + " " + data.getJSONObject(0).getString("msg"), Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(mContext, getString(R.string.self_assessment) + " " + data.getJSONObject(0).getString("msg"), Toast.LENGTH_SHORT).show();
                }
                // Leaves the screen after the toast, because without instructions the test can't
                // start.
                onBackPressed();
            }
        } catch (
                JSONException e) {
            // A parse failure is logged, a message is shown and the screen goes back, because
            // without instructions the test can't start.
            e.printStackTrace();
            Toast.makeText(mContext, "Unable to load instructions, please try again", Toast.LENGTH_SHORT).show();
            onBackPressed();
        }

    }

}
