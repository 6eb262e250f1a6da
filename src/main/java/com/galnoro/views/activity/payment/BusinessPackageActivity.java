/*
 * Fetches four step entries, each with an image, title and description, from the business web
 * service and fills four fixed rows of the layout. A text button opens the package plans screen,
 * and a back area closes this screen. checkconntion either starts the request or shows a
 * non-cancelable retry dialog. The dialog's OK button calls checkconntion again, so the prompt
 * repeats until the device is online. The success and error handlers both stop the per-request
 * queue and dismiss the loading dialog before doing anything else.
 */
package com.galnoro.views.activity.payment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import com.bumptech.glide.Glide;
import com.galnoro.R;
import com.galnoro.services.service.WebUrls;
import com.galnoro.services.utility.ConnectionDetector;
import com.galnoro.services.utility.UlTagHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessPackageActivity extends AppCompatActivity {

    ImageView imageone,imagetwo,imagethree,imagefour;
    TextView steponetitle,steptwotitle,stepthreetitle,stepfourtitle,minaitemone,minaitemtwo,minaitemthree,minaitemfour;

    RecyclerView stepone,steptwo,stepthree,stepfour;

    /**
     * Holds the result of the latest connectivity check and is overwritten on every checkconntion
     * call.
     */
    Boolean isInternetPresent = false;
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_pakage);

        TextView srtbusnies=(TextView)findViewById(R.id.srtbusnies);
        srtbusnies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(BusinessPackageActivity.this,PackagePlansActivity.class);
                startActivity(intent);
            }
        });


        LinearLayout backlay=(LinearLayout)findViewById(R.id.backlay);
        backlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imageone=(ImageView)findViewById(R.id.imageone);
        imagetwo=(ImageView)findViewById(R.id.imagetwo);
        imagethree=(ImageView)findViewById(R.id.imagethree);
        imagefour=(ImageView)findViewById(R.id.imagefour);

        steponetitle=(TextView)findViewById(R.id.steponetitle);
        steptwotitle=(TextView)findViewById(R.id.steptwotitle);
        stepthreetitle=(TextView)findViewById(R.id.stepthreetitle);
        stepfourtitle=(TextView)findViewById(R.id.stepfourtitle);

        minaitemone=(TextView)findViewById(R.id.minaitemone);
        minaitemtwo=(TextView)findViewById(R.id.minaitemtwo);
        minaitemthree=(TextView)findViewById(R.id.minaitemthree);
        minaitemfour=(TextView)findViewById(R.id.minaitemfour);


        // The check runs once at creation; any later attempts come only from the retry dialog.
        checkconntion();

    }


    /**
     * Builds a new ConnectionDetector on each call and branches on its current answer; nothing is
     * retried automatically.
     */
    public void checkconntion() {
        cd = new ConnectionDetector(this);
        // get Internet status
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            getPakagesItme();
        } else {

            showRetryDialog();
        }
    }

    /**
     * setCancelable(false) leaves OK as the only way out, and OK re-runs the connectivity check; a
     * new dialog is built on each call.
     */
    private void showRetryDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage("Network Error \n\nA network error occurred while\ncommunicating with the server.\n" +
                "Please check your internet connection!").setCancelable(false).setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        checkconntion();
                    }
                });

        AlertDialog alert = alertDialog.create();
        alert.show();
    }



    /**
     * Each call creates its own RequestQueue and a non-cancelable progress dialog; whichever
     * listener runs stops the queue and dismisses the dialog.
     */
    private void getPakagesItme() {
        final ProgressDialog mProgressDialog;
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        // The listeners capture this queue so they can stop it once the single request has
        // finished.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjectRequest;

        requestQueue.getCache().clear();
        String url = WebUrls.Baseurl+"Webservicebusiness";

        jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                requestQueue.stop();

                mProgressDialog.dismiss();
                try {

                    JSONArray jsonArray = response.getJSONArray("data");

                    // Only element 0's "result" field is checked. On success, elements 0 to 3 each
                    // fill one image, one title and one description. With fewer than four
                    // elements, getJSONObject throws JSONException after the earlier rows are
                    // already filled. If "result" is anything else, the views keep their layout
                    // defaults and no message is shown.
                    if (jsonArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {

                        // Glide fetches and decodes the image asynchronously and sets it on the
                        // view when it is ready.
                        Glide.with(BusinessPackageActivity.this).load(jsonArray.getJSONObject(0).getString("image")).into(imageone);
                        // Titles and descriptions are parsed as HTML; any tag the framework does
                        // not handle is passed to UlTagHandler.
                        steponetitle.setText(Html.fromHtml(jsonArray.getJSONObject(0).getString("title"),null,new UlTagHandler()));
                        minaitemone.setText(Html.fromHtml(jsonArray.getJSONObject(0).getString("description"),null,new UlTagHandler()));

                        Glide.with(BusinessPackageActivity.this).load(jsonArray.getJSONObject(1).getString("image")).into(imagetwo);
                        steptwotitle.setText(Html.fromHtml(jsonArray.getJSONObject(1).getString("title"),null,new UlTagHandler()));
                        minaitemtwo.setText(Html.fromHtml(jsonArray.getJSONObject(1).getString("description"),null,new UlTagHandler()));


                        Glide.with(BusinessPackageActivity.this).load(jsonArray.getJSONObject(2).getString("image")).into(imagethree);
                        stepthreetitle.setText(Html.fromHtml(jsonArray.getJSONObject(2).getString("title"),null,new UlTagHandler()));
                        minaitemthree.setText(Html.fromHtml(jsonArray.getJSONObject(2).getString("description"),null,new UlTagHandler()));


                        Glide.with(BusinessPackageActivity.this).load(jsonArray.getJSONObject(3).getString("image")).into(imagefour);
                        stepfourtitle.setText(Html.fromHtml(jsonArray.getJSONObject(3).getString("title"),null,new UlTagHandler()));
                        minaitemfour.setText(Html.fromHtml(jsonArray.getJSONObject(3).getString("description"),null, new UlTagHandler()));

                    }


                } catch (JSONException e) {
                    // The loading dialog is already dismissed at this point, so the screen stays
                    // as it is with no prompt to the user.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                requestQueue.stop();
                mProgressDialog.dismiss();

                // Network, auth-failure, no-connection and timeout errors reopen the retry dialog;
                // server and parse errors leave the screen unfilled and show no dialog.
                if (volleyError instanceof NetworkError) {
                    showRetryDialog();
                } else if (volleyError instanceof ServerError) {
                    // server errors are ignored
                } else if (volleyError instanceof AuthFailureError) {
                    showRetryDialog();
                } else if (volleyError instanceof ParseError) {
                    // parse errors are ignored
                } else if (volleyError instanceof NoConnectionError) {
                    showRetryDialog();
                } else if (volleyError instanceof TimeoutError) {
                    showRetryDialog();
                }

            }
        });
        // The request starts only once it is added here; Volley delivers the listener callbacks on
        // the main thread.
        requestQueue.getCache().clear();
        requestQueue.add(jsonObjectRequest);
    }

}
