/*
 * Shows one course's description, lesson and test counts and duration, with a tab pair that
 * switches the description between English and Hindi. onCreateView binds the views, installs the
 * tab listeners and starts a Volley GET for the course id given to the constructor. The success
 * handler fills the counts, shows the English text and stores both descriptions, so the tabs swap
 * text later without another request. Errors are reported as toasts through the activity captured
 * in onAttach.
 */
package com.galnoro.views.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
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
import com.galnoro.services.service.WebUrls;
import com.galnoro.services.utility.UlTagHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseAboutFragment extends Fragment {

    /**
     * Set by the constructor, read back from the arguments in onCreateView, and appended as the
     * courseId query parameter of the details request.
     */
    String CouresId;
    TextView txtlesson, txttest, txtduration, txtskilllevel, abttxt, txtabut, txteng, txthind;
    LinearLayout mianlayout, progresslay, layeng, layhindi;
    /**
     * Remain null until a success response fills them; the tab listeners read them on each tap.
     */
    String TextAboutEng, TextAboutHindi;
    /**
     * Kept from onAttach so the error listener has a context for its toasts.
     */
    Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * The id is also kept in the fragment arguments, so a fragment the system recreates through
     * the no-argument constructor still has it.
     */
    public CourseAboutFragment(String couresId) {
           CouresId = couresId;
           Bundle args = new Bundle();
           args.putString("CouresId", couresId);
           setArguments(args);
    }

    public CourseAboutFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CouresId = getArguments().getString("CouresId");
        View view = inflater.inflate(R.layout.fragment_course_abt, container, false);
        mianlayout =  view.findViewById(R.id.mianlayout);
        progresslay =  view.findViewById(R.id.progresslay);
        txtlesson =  view.findViewById(R.id.txtlesson);
        txttest =  view.findViewById(R.id.txttest);
        txtduration =  view.findViewById(R.id.txtduration);
        txtskilllevel =  view.findViewById(R.id.txtskilllevel);
        txteng =  view.findViewById(R.id.txteng);
        txthind =  view.findViewById(R.id.txthind);
        abttxt =  view.findViewById(R.id.abttxt);
        txtabut =  view.findViewById(R.id.txtabut);
        layeng =  view.findViewById(R.id.layeng);
        layhindi =  view.findViewById(R.id.layhindi);

        // English tab: gives English the primary background with white text, gives Hindi the
        // reverse, and restores the English heading and stored English description rendered as
        // HTML.
        layeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layeng.setBackgroundColor( getResources().getColor(R.color.colorPrimary));
                layhindi.setBackgroundColor( getResources().getColor(R.color.white));
                txteng.setTextColor( getResources().getColor(R.color.white));
                txthind.setTextColor( getResources().getColor(R.color.colorPrimary));
                abttxt.setText("Description");
                txtabut.setText(Html.fromHtml(TextAboutEng, null, new UlTagHandler()));
            }
        });
        // Hindi tab mirrors the English one, swapping colors and showing the Hindi heading and
        // description.
        layhindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layeng.setBackgroundColor( getResources().getColor(R.color.white));
                layhindi.setBackgroundColor( getResources().getColor(R.color.colorPrimary));
                txteng.setTextColor( getResources().getColor(R.color.colorPrimary));
                txthind.setTextColor( getResources().getColor(R.color.white));
                abttxt.setText("विवरण");
                txtabut.setText(Html.fromHtml(TextAboutHindi, null, new UlTagHandler()));
            }
        });
        // A new request is issued every time the view is created.
        getCouseDetails();
        return view;
    }

    private void getCouseDetails() {
        // A new queue is built per call; clearing its cache makes the GET fetch from the server
        // instead of a stored response.
        RequestQueue requestQueue1 = Volley.newRequestQueue(getActivity());
        requestQueue1.getCache().clear();
        String url = WebUrls.Baseurl + "webservicecourse/coursedetails?courseId=" + CouresId;
        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        requestQueue1.stop();
                        // Hidden as soon as any response arrives, before parsing, so a non-success
                        // result or parse failure leaves neither the progress view nor the main
                        // layout visible.
                        progresslay.setVisibility(View.GONE);

                        try {
                            JSONArray jsonArray = response.getJSONArray("coursedata");
                            // Success is decided from the first coursedata element, and every
                            // field below is read from that same element.
                            if (jsonArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                                mianlayout.setVisibility(View.VISIBLE);
                                TextAboutEng = jsonArray.getJSONObject(0).getString("engdesc");
                                TextAboutHindi = jsonArray.getJSONObject(0).getString("hindidesc");
                                // English is shown by default on load, matching the value just
                                // stored in TextAboutEng.
                                txtabut.setText(Html.fromHtml(jsonArray.getJSONObject(0).getString("engdesc"), null, new UlTagHandler()));
                                txtlesson.setText(jsonArray.getJSONObject(0).getString("lessons"));
                                txttest.setText(jsonArray.getJSONObject(0).getString("tests"));
                                txtduration.setText(jsonArray.getJSONObject(0).getString("duration"));
                            }


                        } catch (JSONException e) {
                            // Any missing key only prints a trace; fields set before the failing
                            // key stay set.
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue1.stop();
                // Network, auth and timeout failures share one connection message; server and
                // parse errors get their own; any other VolleyError shows nothing. The progress
                // view stays visible on every error, since only onResponse hides it.
                if (error instanceof NetworkError) {
                    Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(activity, "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(activity, "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG).show();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                }

            }
        });
        requestQueue1.getCache().clear();
        requestQueue1.add(jsonObjectRequest);
    }
}
