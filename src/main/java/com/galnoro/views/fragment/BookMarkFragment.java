/*
 * Shows the user's bookmarked courses in a vertical list. onCreateView inflates the layout,
 * prepares the RecyclerView, then asks the server for the bookmarks of the id held in UserDetails.
 * The raw reply comes back through a ServiceResponse callback, is parsed into VideoCatgoryCarPro
 * items and handed to a new YouMightLikeTheseAdapterBookMark. The search field is looked up but
 * given no behavior here.
 */
package com.galnoro.views.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnoro.R;
import com.galnoro.models.UserDetails;
import com.galnoro.models.VideoCatgoryCarPro;
import com.galnoro.services.service.NetworkApiCall;
import com.galnoro.services.service.ServiceResponse;
import com.galnoro.services.service.WebUrls;
import com.galnoro.views.adapter.YouMightLikeTheseAdapterBookMark;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookMarkFragment extends Fragment {
    View view;
    private RecyclerView rvBookMark;
    /**
     * Replaced with a new list on each parsed response, so the adapter receives only the latest
     * server items.
     */
    List<VideoCatgoryCarPro> videoCatgoryCarPros = new ArrayList<>();
    YouMightLikeTheseAdapterBookMark youMightLikeTheseAdapter;
    private EditText edtsearech;
    UserDetails userDetails;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_book_mark, container, false);

        // Must run after the inflate above, since it finds the list through the view field, and
        // before the request, whose callback sets an adapter on rvBookMark.
        setUpRecyclerView();
        userDetails = new UserDetails(getActivity());
        edtsearech = view.findViewById(R.id.edtsearech);
        youMightLikeThisService(userDetails.getid());
        return view;

    }

    private void setUpRecyclerView() {
        rvBookMark = (RecyclerView) view.findViewById(R.id.rvBookMark);
        rvBookMark.setHasFixedSize(true);


        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        rvBookMark.setLayoutManager(llm);
    }

    public void youMightLikeThisService( String userId) {
        String url = WebUrls.Baseurl + "webservicecourse/getCourseBookMark?userId=" + userId;

        // The empty JSONObject is passed to NetworkApiCall with the GET; only the response string
        // reaches this fragment, through requestResponse.
        new NetworkApiCall(getActivity(), new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String response) {
                youMightLikeThis(response);
            }
        }).callGetUrl(url);
    }
    private void youMightLikeThis(String result) {

        videoCatgoryCarPros = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            JSONArray jsonArray = object.getJSONArray("bookmark");

            // Success is read from the first element only. An empty bookmark array makes
            // getJSONObject(0) throw, which the catch below logs without changing the list's
            // visibility.
            if (jsonArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                if (jsonArray.length() > 0) {
                    // Every element, the first included, becomes one item; all eight keys must be
                    // present, since a missing one throws and abandons the parse before any
                    // adapter is set.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        VideoCatgoryCarPro videoCatgoryCarPro = new VideoCatgoryCarPro();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        videoCatgoryCarPro.setProductid(jsonObject.getString("course_id"));
                        videoCatgoryCarPro.setProductcom(jsonObject.getString("category_id"));
                        videoCatgoryCarPro.setProductname(jsonObject.getString("title"));
                        videoCatgoryCarPro.setProductimage(jsonObject.getString("image"));
                        videoCatgoryCarPro.setProductprice(jsonObject.getString("price"));
                        videoCatgoryCarPro.setProductper(jsonObject.getString("avgrating"));
                        videoCatgoryCarPro.setProducttime(jsonObject.getString("coursetype"));
                        videoCatgoryCarPro.setBookmarkstatus(jsonObject.getString("bookmark_status"));
                        videoCatgoryCarPros.add(videoCatgoryCarPro);
                    }
                    rvBookMark.setVisibility(View.VISIBLE);

                    // The adapter also receives the UserDetails and this fragment, so it can reach
                    // back into this screen.
                    youMightLikeTheseAdapter = new YouMightLikeTheseAdapterBookMark(getContext(), videoCatgoryCarPros, userDetails, this);
                    rvBookMark.setAdapter(youMightLikeTheseAdapter);

                }
            } else {
                // A reply whose first result is not success hides the list entirely.
                rvBookMark.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            // Malformed JSON or missing keys are only logged; the screen keeps whatever it showed
            // before.
            ex.printStackTrace();
            Log.e("TAG", "youMightLikeThis: " + ex);
        }
    }

}
