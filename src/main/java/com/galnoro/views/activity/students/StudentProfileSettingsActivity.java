/*
 * Lets a student edit their profile (name, phone, email, state, city, address, pin code) and pick
 * a cropped profile picture, then upload everything in one multipart call. Stored UserDetails fill
 * the form first, then getState loads the state list into the first spinner. Picking a state calls
 * getCitydata, which fills the second spinner with that state's cities. Both spinners try to
 * preselect the names held in myString and myString2, which parseResponse sets from server data.
 * The update button checks each field in turn and only calls updateProfle once a cropped image has
 * set resultUri and cleared checkImage.
 */
package com.galnoro.views.activity.students;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.galnoro.R;
import com.galnoro.models.Productvariant1;
import com.galnoro.models.Productvariant2;
import com.galnoro.models.UserDetails;
import com.galnoro.services.service.NetworkApiCall;
import com.galnoro.services.service.ServiceResponse;
import com.galnoro.services.service.WebUrls;
import com.galnoro.services.utility.MarshMallowPermission;
import com.galnoro.services.utility.Utility;
import com.galnoro.views.widgets.RegularEditText;
import com.galnoro.views.widgets.RegularTextView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

import org.apache.http.util.TextUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentProfileSettingsActivity extends AppCompatActivity {

    CircleImageView civProfilePic;
    RegularEditText edtfname, edtlname, edtphone, edtemail, edtAddress, edtPin;
    LinearLayout backlay;
    RegularTextView tvUpdate;
    Spinner variantpro1, variantpro2;
    UserDetails userDetails;
    File file;
    Context mContext;
    RequestBody requestFile;
    Utility mutility;
    /**
     * Stays true until setCaptureImageInFragment runs after a successful crop; while true, the
     * update button shows a toast instead of uploading.
     */
    private boolean checkImage = true;
    /**
     * Set only in onActivityResult on a successful crop; updateProfle reads its path, so it must
     * be set before an upload can start.
     */
    private Uri resultUri;
    /**
     * Both lists get the same Productvariant1 objects in the same order, so an index into either
     * matches the same position in the state spinner.
     */
    private ArrayList<Productvariant1> VariantName1, VariantID1;
    /**
     * Filled in step with Variantname2, so spinner position i on variantpro2 indexes the same city
     * in either list.
     */
    private ArrayList<Productvariant2> VariantName2, VariantID2;
    private ArrayList<String> Variantname1;
    private ArrayList<String> Variantname2;
    private ArrayList<String> Variantid1;
    private ArrayList<String> Variantid2;
    /**
     * Server ids of the chosen state and city; these, not the names, are sent in the update map.
     */
    private String SelectedVationOneID, SelectedVationTwoID;
    /**
     * myString and myString2 hold the state and city names to preselect after each list loads; the
     * Selected...Name pair holds the names now shown, which validation compares to the placeholder
     * texts.
     */
    private String myString, myString2, SelectedVationOneName, SelectedVationTwoName;
    private int spinnerPosition, spinnerPosition2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_profilesetting);
        // Views must be bound and userDetails built before setDate runs, because it reads both
        // right away.
        mutility = new Utility();
        civProfilePic = findViewById(R.id.civProfilePic);
        edtfname = findViewById(R.id.edtfname);
        edtlname = findViewById(R.id.edtlname);
        edtphone = findViewById(R.id.edtphone);
        edtemail = findViewById(R.id.edtemail);
        edtAddress = findViewById(R.id.edtAddress);
        edtPin = findViewById(R.id.edtPin);
        backlay = findViewById(R.id.backlay);
        tvUpdate = findViewById(R.id.tvUpdate);
        variantpro1 = findViewById(R.id.variantpro1);
        variantpro2 = findViewById(R.id.variantpro2);
        mContext = this;
        userDetails = new UserDetails(mContext);
        setDate();
    }

    /**
     * Wires the picture, spinner and update listeners, fills the form from stored user data, and
     * starts the state download.
     */
    private void setDate() {
        Log.e("TAG", "setDate: " + userDetails.getid());
        civProfilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MarshMallowPermission marshMallowPermission = new MarshMallowPermission(StudentProfileSettingsActivity.this);
                // Camera permission is checked first and storage second; each click asks for at
                // most one missing permission, so the cropper opens only on a click where both are
                // already granted.
                if (!marshMallowPermission.checkPermissionForCamera()) {
                    marshMallowPermission.requestPermissionForCamera();
                } else {
                    if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                        marshMallowPermission.requestPermissionForExternalStorage();
                    } else {
                        CropImage.activity()
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .start(StudentProfileSettingsActivity.this);
                    }
                }
            }
        });

        variantpro1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the picked state from VariantName1 by spinner index, then loads that
                // state's cities, so each new state choice rebuilds the city list.
                SelectedVationOneID = VariantName1.get(i).getVariantid1();
                SelectedVationOneName = VariantName1.get(i).getVariantname1();
                SelectedVationTwoID = null;
                SelectedVationTwoName = null;
                getCitydata();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        variantpro2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the picked city from VariantID2, which holds the same objects in the same
                // order as the spinner's names.
                SelectedVationTwoID = VariantID2.get(i).getVariantid2();
                SelectedVationTwoName = VariantID2.get(i).getVariantname2();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Each stored value is applied only when it is not empty, so blank values leave the field
        // untouched.
        if (!userDetails.getUserImage().equalsIgnoreCase("")) {
            Glide.with(mContext)
                    .load(userDetails.getUserImage())
                    .error(R.drawable.expression_logo)
                    .into(civProfilePic);
        }
        if (!userDetails.getPhoneno().equalsIgnoreCase("")) {
            edtphone.setText(userDetails.getPhoneno());
        }
        if (!userDetails.getMailId().equalsIgnoreCase("")) {
            edtemail.setText(userDetails.getMailId());
        }
        // Splits the stored name on runs of whitespace and puts only the first word in the first
        // name; for "first second" the field gets "first". Last name is not filled from here.
        String[] result = userDetails.getName().split("\\s+");
        edtfname.setText(result[0]);

        // Loads the saved profile; its reply sets myString and myString2, then loads the states.
        getUserProfiledata();
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first failure, so only one error shows
                // per tap.
                if (TextUtils.isEmpty(edtfname.getText().toString())) {
                    edtfname.setError("Please enter first name");
                } else if (TextUtils.isEmpty(edtlname.getText().toString())) {
                    edtlname.setError("Please enter last name");
                } else if (!isValidPhone(edtphone.getText().toString())) {
                    edtphone.setError("Please enter 10 digit phone number");
                } else if (android.text.TextUtils.isEmpty(edtemail.getText().toString())) {
                    edtemail.setError("Please enter email address");
                } else if (!isValidEmail(edtemail.getText().toString())) {
                    edtemail.setError("Please enter valid email address");
                } else if (SelectedVationOneName == null || SelectedVationOneName.equalsIgnoreCase("Select State")) {
                    Toast.makeText(mContext, "Please select state", Toast.LENGTH_LONG).show();
                } else if (SelectedVationTwoName == null || SelectedVationTwoName.equalsIgnoreCase("Select City")) {
                    Toast.makeText(mContext, "Please select city", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(edtAddress.getText().toString())) {
                    edtAddress.setError("Please enter address");
                } else if (edtPin.getText().toString().length() < 6) {
                    edtPin.setError("Please enter valid pincode");
                } else {
                    // With all fields valid, a missing picture still blocks the upload.
                    if (checkImage) {
                        Toast.makeText(mContext, "Please select Profile Picture", Toast.LENGTH_LONG).show();
                    } else {
                        updateProfle();
                    }
                }

            }
        });
    }

    private void updateProfle() {
        // Responses passed to this callback go to parseResponse, which expects a billingdetail
        // array.
        NetworkApiCall networkApiCall = new NetworkApiCall(StudentProfileSettingsActivity.this, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String resp) {
                parseResponse(resp);
            }
        });
        HashMap<String, String> profilemap = new HashMap<>();
        profilemap.put("UHID", userDetails.getid());
        // First and last name are joined with one space into a single name field.
        profilemap.put("name", edtfname.getText().toString() + " " + edtlname.getText().toString());
        profilemap.put("gender", "");
        profilemap.put("email", edtemail.getText().toString());
        profilemap.put("phone", edtphone.getText().toString());
        // State and city are sent as the ids picked in the spinners, not their names.
        profilemap.put("state", SelectedVationOneID);
        profilemap.put("city", SelectedVationTwoID);
        profilemap.put("address", edtAddress.getText().toString());
        // The pin code text is sent under the key phone_prifix.
        profilemap.put("phone_prifix", edtPin.getText().toString());
        Log.e("TAG", "updateProfle: " + profilemap);
        // Sends the cropped file's path with the map; the callback given here does nothing with
        // the response.
        networkApiCall.uploadSingleImage(resultUri.getPath(), profilemap, new ServiceResponse() {
            @Override
            public void requestResponse(String resp) {
            }
        });
    }


    /**
     * Null is rejected up front; any other text must match the platform email pattern.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    public static final boolean isValidPhone(CharSequence target) {
        // Any length other than 10 fails before the pattern runs; "123456789" with nine digits
        // returns false.
        if (target == null || target.length() > 10 || target.length() < 10) {
            return false;
        } else {
            return Patterns.PHONE.matcher(target).matches();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with the cropper's request code are handled, and they are read as crop
        // results through CropImage.getActivityResult.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // On success the cropped image URI is kept for the later upload and its path is
                // shown in the avatar.
                resultUri = result.getUri();
                Log.e("TAG", "onActivityResult: " + resultUri.getPath());
                setCaptureImageInFragment(resultUri.getPath());

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Log.e("TAG", "onActivityResult: " + result.getError());
            }
            Log.e("TAG", "onActivityResult: " + result);
        }

    }

    void setCaptureImageInFragment(String uri) {

        mutility.setPicassoImageRounded(StudentProfileSettingsActivity.this, civProfilePic, "file://" + uri, R.drawable.ic_user);
        // Clearing this flag is what lets the update button proceed to updateProfle.
        checkImage = false;
        file = new File(uri);
    }

    private void getUserProfiledata() {
        // Adds the user's UHID as a query parameter and sends the response to parseResponse.
        String url = WebUrls.Baseurl + "Webservicecheckout?UHID=" + userDetails.getid();
        NetworkApiCall networkApiCall = new NetworkApiCall(StudentProfileSettingsActivity.this, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String resp) {
                parseResponse(resp);
            }
        });
        networkApiCall.callGetUrl(url);

    }

    private void parseResponse(String resp) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(resp);
            JSONArray jsonArray = jsonObject.getJSONArray("billingdetail");
            // Only the first entry of billingdetail is read; its result field must equal
            // "success", in any case, for the fields to be applied.
            if (jsonArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                if (!TextUtils.isEmpty(jsonArray.getJSONObject(0).getString("fname"))) {
                    edtfname.setText(jsonArray.getJSONObject(0).getString("fname"));
                }
                if (!TextUtils.isEmpty(jsonArray.getJSONObject(0).getString("lname"))) {
                    edtlname.setText(jsonArray.getJSONObject(0).getString("lname"));

                }
                // Phone and email are always overwritten, even with empty strings, while the other
                // fields change only when the server value is not empty.
                edtphone.setText(jsonArray.getJSONObject(0).getString("phone"));
                edtemail.setText(jsonArray.getJSONObject(0).getString("email"));
                if (!TextUtils.isEmpty(jsonArray.getJSONObject(0).getString("address"))) {
                    edtAddress.setText(jsonArray.getJSONObject(0).getString("address"));

                }
                if (!TextUtils.isEmpty(jsonArray.getJSONObject(0).getString("pincode"))) {
                    edtPin.setText(jsonArray.getJSONObject(0).getString("pincode"));
                }
                // An empty state or city falls back to the placeholder text, which the list lookup
                // then uses for preselection.
                if (TextUtils.isEmpty(jsonArray.getJSONObject(0).getString("state"))) {
                    myString = "Select State";
                } else {
                    myString = jsonArray.getJSONObject(0).getString("state");
                }
                if (TextUtils.isEmpty(jsonArray.getJSONObject(0).getString("city"))) {
                    myString2 = "Select City";
                } else {
                    myString2 = jsonArray.getJSONObject(0).getString("city");
                }

                // Reloads states so the new myString and myString2 can be preselected once the
                // lists arrive.
                getState();
            } else {
                // Any result other than success resets both targets to the placeholders before
                // reloading.
                myString2 = "Select City";
                myString = "Select State";
                getState();
            }


        } catch (JSONException e) {
            e.printStackTrace();
            getState();
        }

    }

    /**
     * Replaces all eight lists with new empty ones before the request, so old state and city data
     * is dropped even before the response comes.
     */
    private void getState() {
        String url = WebUrls.Baseurl + "Webservicestatecity/state";
        VariantName1 = new ArrayList<Productvariant1>();
        VariantID1 = new ArrayList<Productvariant1>();
        VariantName2 = new ArrayList<Productvariant2>();
        VariantID2 = new ArrayList<Productvariant2>();
        Variantname1 = new ArrayList<String>();
        Variantname2 = new ArrayList<String>();
        Variantid1 = new ArrayList<String>();
        Variantid2 = new ArrayList<String>();
        NetworkApiCall networkApiCall = new NetworkApiCall(StudentProfileSettingsActivity.this, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String resp) {
                parseStateResponse(resp);
            }
        });
        networkApiCall.callGetUrl(url);
    }

    private void parseStateResponse(String resp) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(resp);
            // Each entry's Name and stateId are added in the same order to the model lists and the
            // plain string lists, keeping all indexes aligned.
            JSONArray jsonArray = jsonObject.getJSONArray("state");
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonObject4 = jsonArray.getJSONObject(j);
                Productvariant1 model = new Productvariant1();
                model.setVariantname1(jsonObject4.getString("Name"));
                model.setVariantid1(jsonObject4.getString("stateId"));
                VariantName1.add(model);
                VariantID1.add(model);
                Variantname1.add(jsonObject4.getString("Name"));
                Variantid1.add(jsonObject4.getString("stateId"));

            }
            // The spinner shows Variantname1, so its positions match VariantName1 as read by the
            // selection listener.
            ArrayAdapter<String> variantproAdapter1 = new ArrayAdapter(mContext, R.layout.varaintspinnerforsignup, Variantname1);
            variantpro1.setAdapter(variantproAdapter1);
            variantpro1.setSelected(false);
            // Starts at position 0 without animation, then moves to the saved state name if it is
            // in the list.
            variantpro1.setSelection(0, false);
            // Looks up myString by exact text match; a missing or null name gives -1 and leaves
            // position 0.
            spinnerPosition = getCategoryPos(myString);
            if (spinnerPosition != -1) {
                variantpro1.setSelection(spinnerPosition);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private int getCategoryPos(String categoryTitle) {
        int newpos = Variantname1.indexOf(categoryTitle);
        return newpos;
    }

    private void getCitydata() {
        // Builds a Volley queue and clears its cache before adding the city request.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.getCache().clear();

        // Uses the state id just picked, so cities always match the current state choice.
        String url = WebUrls.Baseurl + "Webservicestatecity/city?stateId=" + SelectedVationOneID;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                queue.stop();
                // Both branches clear all four city lists, so each response replaces the old
                // cities.
                if (VariantName2.size() > 1) {
                    VariantName2.clear();
                    VariantID2.clear();
                    Variantname2.clear();
                    Variantid2.clear();
                } else {
                    if (VariantID2 != null) {
                        VariantName2.clear();
                        VariantID2.clear();
                        Variantname2.clear();
                        Variantid2.clear();
                    }
                }

                JSONArray jsonArray = null;
                try {
                    jsonArray = response.getJSONArray("city");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(j);
                        Productvariant2 model = new Productvariant2();
                        // The city name comes from "city" and the id from "cityId" in each array
                        // entry.
                        model.setVariantname2(jsonObject.getString("city"));
                        model.setVariantid2(jsonObject.getString("cityId"));
                        VariantName2.add(model);
                        VariantID2.add(model);
                        Variantname2.add(jsonObject.getString("city"));
                        Variantid2.add(jsonObject.getString("cityId"));
                    }
                    // The city adapter is rebuilt for every response, and the city name in
                    // myString2 is preselected when it appears in the new list.
                    ArrayAdapter<String> myAdap = new ArrayAdapter(mContext, R.layout.varaintspinnerforsignup, Variantname2);
                    variantpro2.setAdapter(myAdap);
                    spinnerPosition2 = getCategoryPos2(myString2);
                    if (spinnerPosition2 != -1) {
                        variantpro2.setSelection(spinnerPosition2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                VariantName2.clear();
                VariantID2.clear();
                Variantname2.clear();
                Variantid2.clear();
                variantpro2.setAdapter(new ArrayAdapter(mContext, R.layout.varaintspinnerforsignup, Variantname2));
                Toast.makeText(mContext, "Unable to load cities", Toast.LENGTH_LONG).show();
            }

        });
        queue.getCache().clear();
        // The request goes to the same queue, which is stopped once the request answers.
        queue.add(jsonObjectRequest);

    }

    private int getCategoryPos2(String categoryTitle) {

        // Exact text match against the city names; -1 means the wanted city is not in the current
        // state's list.
        int newpos2 = Variantname2.indexOf(categoryTitle);
        return newpos2;


    }
}
