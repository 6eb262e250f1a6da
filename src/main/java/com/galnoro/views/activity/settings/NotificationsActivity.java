/*
 * Shows two notification lists for the signed-in user, each filled from its own GET request whose
 * URL carries the id from UserDetails. onCreateView inflates the layout and sets up both
 * RecyclerViews, then checkconntion either starts loading or shows a blocking dialog that retries
 * until a connection exists. The second request is sent only from inside the first request's
 * response callback, so the two lists are always parsed in the same order. Parsed DTOs are
 * appended to lists owned by the fragment, and each parse step then builds a fresh adapter over
 * that list. Tapping a row in the second list writes course and coupon data into the shared
 * UserDetails before navigating.
 */
package com.galnoro.views.activity.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galnoro.R;
import com.galnoro.models.NotificationDTO;
import com.galnoro.models.OtherNotificationDTO;
import com.galnoro.models.UserDetails;
import com.galnoro.services.service.NetworkApiCall;
import com.galnoro.services.service.ServiceResponse;
import com.galnoro.services.service.WebUrls;
import com.galnoro.services.utility.ConnectionDetector;
import com.galnoro.views.activity.students.StudentDashBoardActivity;
import com.galnoro.views.widgets.BoldTextView;
import com.galnoro.views.widgets.RegularTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsActivity extends Fragment {
    /**
     * Root of the inflated layout. setUpRecyclerView looks up its views through this field, so it
     * must be assigned first in onCreateView.
     */
    View view;

    /**
     * Backing list for the first RecyclerView. It is created empty in setUpRecyclerView and
     * appended to by setNotifications, and the adapter is handed this same list object.
     */
    private List<NotificationDTO> SubCourseMainCarProDataAdapterClassList;
    /**
     * Backing list for the second RecyclerView, filled by setOtherNotifications.
     */
    private List<OtherNotificationDTO> otherNotificationDTOS;

    private RecyclerView submaincourcecatrec;
    private RecyclerView rvOtherNotification;
    /**
     * Hidden only by setNotifications when the first response passes its success check; otherwise
     * its visibility stays as the layout defines it.
     */
    LinearLayout llNoNotification;

    private SubCourseMainListAdapter SubCourseMainrecyclerViewadapter;

    private SubCourseMainListOtherAdapter subCourseMainListOtherAdapter;

    private ConnectionDetector connectionDetector;
    private Boolean isInternetPresent = false;
    private UserDetails userDetails;


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.activity_notification_listactivty, container, false);
        // UserDetails must exist before setUpRecyclerView, because that call leads straight to
        // checkconntion and both request URLs read userDetails.getid().
        userDetails=new UserDetails(getActivity());
        llNoNotification = (LinearLayout) view.findViewById(R.id.llNoNotification);
        setUpRecyclerView();
        return view;

    }

    /**
     * Creates the empty data lists and binds both RecyclerViews, then starts the connectivity
     * check that kicks off loading. The lists must exist before any response arrives, because the
     * parse methods add to them.
     */
    private void setUpRecyclerView() {
        SubCourseMainCarProDataAdapterClassList = new ArrayList<>();
        otherNotificationDTOS = new ArrayList<>();

        submaincourcecatrec = (RecyclerView) view.findViewById(R.id.mycousreycler);

        rvOtherNotification = (RecyclerView) view.findViewById(R.id.rvOtherNotification);

        // Tells each RecyclerView that its own size does not depend on adapter contents, so
        // content changes do not force a relayout of the view itself.
        submaincourcecatrec.setHasFixedSize(true);
        rvOtherNotification.setHasFixedSize(true);
        LinearLayoutManager verticalLayoutMaganer
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        submaincourcecatrec.setLayoutManager(verticalLayoutMaganer);
        // A separate manager is needed for the second list, because one LinearLayoutManager can be
        // attached to only one RecyclerView.
        LinearLayoutManager verticalLayoutOther
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvOtherNotification.setLayoutManager(verticalLayoutOther);
        checkconntion();
    }

    /**
     * Checks connectivity once. With a connection it starts loading. Without one it shows a
     * non-cancelable dialog whose OK button calls this method again, so the user loops through the
     * dialog until a connection is found.
     */
    public void checkconntion() {
        connectionDetector = new ConnectionDetector(getActivity());
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            getCouseList();
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder
                    .setMessage("Network Error \n\nA network error occurred while\ncommunicating with the server.\nPlease check your internet connection!")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            checkconntion();
                        }
                    });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * Requests the first notification list and parses the response into the first RecyclerView.
     * Only after that is the second list requested, so a JSON parse failure in the first response,
     * which setNotifications catches, still lets the second request go out.
     */
    private void getCouseList() {
        String couseListUrl = WebUrls.Baseurl + "Webservicestudentdashboard/" + "getNotificationList?" + "UHID=" + userDetails.getid();
        NetworkApiCall mNewtworkApiCallSubmitMobileNo = new NetworkApiCall(getActivity(), new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String resultresponse) {
                // A reply that arrives after the user has left this tab has no screen to fill.
                if (!isAdded()) return;
                setNotifications(resultresponse);
                getOtherNotificationList();
            }
        });
        mNewtworkApiCallSubmitMobileNo.callGetUrl(couseListUrl);
    }

/**
 * Requests the second notification list. It is called only from getCouseList's response callback.
 */
private void getOtherNotificationList(){
    String couseListUrl = WebUrls.Baseurl + "Webnotification/" + "inAppNotifications?" + "uhid=" + userDetails.getid();
    NetworkApiCall mNewtworkApiCallSubmitMobileNo = new NetworkApiCall(getActivity(), new JSONObject(), new ServiceResponse() {
        @Override
        public void requestResponse(String resultresponse) {
            setOtherNotifications(resultresponse);
        }
    });
    mNewtworkApiCallSubmitMobileNo.callGetUrl(couseListUrl);
}
    /**
     * Parses a body of the form {"data": [...]} and proceeds only when the first element's result
     * field equals success, ignoring case. Every element, including that first one, then becomes a
     * row: three elements whose first has result Success give three appended NotificationDTOs. A
     * JSONException anywhere, such as an empty data array or a missing text or created_at field,
     * skips the adapter setup, so rows already appended are not displayed.
     */
    private void setNotifications(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            JSONObject jsonObject1 = jsonArray.getJSONObject(0);
            if (jsonObject1.getString("result").equalsIgnoreCase("success")) {

                for (int i = 0; i < jsonArray.length(); i++) {
                    NotificationDTO notificationDTO = new NotificationDTO();
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    notificationDTO.setText(jsonObject2.getString("text"));
                    notificationDTO.setCreated_at(jsonObject2.getString("created_at"));
                    // Title is read in its own try, so a missing title leaves that row's title
                    // unset instead of aborting the whole parse.
                    try {
                        if (jsonObject2.getString("title") == null) {
                            notificationDTO.setTitle("");
                        } else {
                            notificationDTO.setTitle(jsonObject2.getString("title"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }



                    SubCourseMainCarProDataAdapterClassList.add(notificationDTO);
                }
                // A new adapter is created over the accumulated list each time, replacing any
                // adapter set before.
                SubCourseMainrecyclerViewadapter = new SubCourseMainListAdapter(getActivity(),
                        SubCourseMainCarProDataAdapterClassList);
                submaincourcecatrec.setAdapter(SubCourseMainrecyclerViewadapter);
                // The placeholder is swapped for the list only after the success check has passed
                // and every element parsed.
                llNoNotification.setVisibility(View.GONE);
                submaincourcecatrec.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a body of the form {"notifications": [...]} without any result check. Each element
     * must carry title, body, coupon, course, fdate, img, tag, url and course_type, or a
     * JSONException ends parsing and no adapter is set. An empty array still sets an adapter with
     * zero rows. Unlike setNotifications, this method never touches the placeholder's visibility.
     */
    private void setOtherNotifications(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray1 = jsonObject.getJSONArray("notifications");

                for (int i = 0; i < jsonArray1.length(); i++) {
                    OtherNotificationDTO notificationDTO = new OtherNotificationDTO();
                    JSONObject jsonObject2 = jsonArray1.getJSONObject(i);
                    notificationDTO.setTitle(jsonObject2.getString("title"));
                    notificationDTO.setBody(jsonObject2.getString("body"));
                    notificationDTO.setCoupon(jsonObject2.getString("coupon"));
                    notificationDTO.setCourse(jsonObject2.getString("course"));
                    notificationDTO.setFdate(jsonObject2.getString("fdate"));
                    notificationDTO.setImg(jsonObject2.getString("img"));
                    notificationDTO.setTag(jsonObject2.getString("tag"));
                    notificationDTO.setUrl(jsonObject2.getString("url"));
                    notificationDTO.setCourse_type(jsonObject2.getString("course_type"));
                    try {
                        if (jsonObject2.getString("title") == null) {
                            notificationDTO.setTitle("");
                        } else {
                            notificationDTO.setTitle(jsonObject2.getString("title"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    otherNotificationDTOS.add(notificationDTO);
                }
                subCourseMainListOtherAdapter = new SubCourseMainListOtherAdapter(getActivity(),
                        otherNotificationDTOS);
                rvOtherNotification.setAdapter(subCourseMainListOtherAdapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holder for rows of the second list. Beyond the text views, it also finds the image view and
     * the clickable containers.
     */
    public class SubCourseMainOtherViewHolder extends RecyclerView.ViewHolder {
        RegularTextView tvNotificationDescription, txtper;
        ImageView ivDataImage;
        LinearLayout llNotification;
        LinearLayout llClick;
        BoldTextView tvNotificationTitle;

        public SubCourseMainOtherViewHolder(View itemView) {
            super(itemView);
            tvNotificationDescription = (RegularTextView) itemView.findViewById(R.id.tvNotificationDescription);
            tvNotificationTitle = (BoldTextView) itemView.findViewById(R.id.tvNotificationTitle);
            txtper = (RegularTextView) itemView.findViewById(R.id.txtper);
            ivDataImage = (ImageView) itemView.findViewById(R.id.ivDataImage);
            llNotification = (LinearLayout)itemView.findViewById(R.id.llNotification);
            llClick = (LinearLayout)itemView.findViewById(R.id.llClick);
        }
    }

    /**
     * Holder for rows of the first list. Only the three text views are looked up.
     */
    public class SubCourseMainViewHolder extends RecyclerView.ViewHolder {
        RegularTextView tvNotificationDescription, txtper;
        BoldTextView tvNotificationTitle;

        public SubCourseMainViewHolder(View itemView) {
            super(itemView);
            tvNotificationDescription = (RegularTextView) itemView.findViewById(R.id.tvNotificationDescription);
            tvNotificationTitle = (BoldTextView) itemView.findViewById(R.id.tvNotificationTitle);
            txtper = (RegularTextView) itemView.findViewById(R.id.txtper);
        }
    }

    /**
     * Inner, non-static class, so its click handler can write to the fragment's userDetails field.
     */
    public class SubCourseMainListOtherAdapter extends RecyclerView.Adapter<SubCourseMainOtherViewHolder> {
        String TAG=SubCourseMainListOtherAdapter.class.getSimpleName();
        private List<OtherNotificationDTO> SubCourseMainCarPro;
        private Context context;


        public SubCourseMainListOtherAdapter(Context context, List<OtherNotificationDTO> gridItemDetails) {
            this.context = context;
            SubCourseMainCarPro = gridItemDetails;
        }

        @Override
        public SubCourseMainOtherViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

            // Both adapters inflate the same row layout. The first list's holder simply never
            // looks up the image and container views.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.notificationitemlist, parent, false);

            return new SubCourseMainOtherViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SubCourseMainOtherViewHolder holder, int position) {
            // Declared final so the click listener created below can capture this row's DTO.
            final OtherNotificationDTO SubCourseMainCarPro1 = SubCourseMainCarPro.get(position);
            holder.tvNotificationDescription.setText(SubCourseMainCarPro1.getBody());
            holder.tvNotificationTitle.setText(SubCourseMainCarPro1.getTitle());
            holder.txtper.setText("Date: " + SubCourseMainCarPro1.getFdate());
            holder.ivDataImage.setVisibility(View.VISIBLE);
            // Glide loads the img value asynchronously into this row's image view, using the
            // adapter's context.
            Glide.with(context)
                    .load(SubCourseMainCarPro1.getImg())
                    .into(holder.ivDataImage);

            // Tapping a row does nothing when its tag is empty. Otherwise course, coupon and
            // course_type are stored in UserDetails with the auto-cart flag set, and the url then
            // decides the target. Tag "t" with url "" opens StudentDashBoardActivity with
            // SCREEN_TAG "t", while a non-empty url is opened through ACTION_VIEW, leaving the
            // choice of handler to the system.
            holder.llNotification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!SubCourseMainCarPro1.getTag().equalsIgnoreCase("")){
                        Log.e(TAG, "onClick:" + "getCourse "+SubCourseMainCarPro1.getCourse()+"onClick:"+"getCoupon "+SubCourseMainCarPro1.getCoupon()+
                                "onClick:"+"getCourse_type "+SubCourseMainCarPro1.getCourse_type()+"onClick:"+"getTag "+SubCourseMainCarPro1.getTag());
                        userDetails.setcourseid(SubCourseMainCarPro1.getCourse());
                        userDetails.setCouponCode(SubCourseMainCarPro1.getCoupon());
                        userDetails.setcourse_type(SubCourseMainCarPro1.getCourse_type());
                        // These values are written before either intent starts, so they are
                        // already stored whichever branch runs.
                        userDetails.setAutoCartUsed(true);
                        if(SubCourseMainCarPro1.getUrl().equalsIgnoreCase("")){
                            Intent couseintent = new Intent(context, StudentDashBoardActivity.class);
                            couseintent.putExtra("SCREEN_TAG", SubCourseMainCarPro1.getTag());

                            context.startActivity(couseintent);

                        }else{
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SubCourseMainCarPro1.getUrl()));
                            context.startActivity(intent);
                        }

                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return SubCourseMainCarPro.size();
        }

        public int getResourceId(Context pContext, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return pContext.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

        /**
         * The item id is just the row index.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returning the position makes every row its own view type, so a holder created for one
         * position is never rebound to another position's row.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * Adapter for the first list. Its rows are display-only and have no click handling.
     */
    public class SubCourseMainListAdapter extends RecyclerView.Adapter<SubCourseMainViewHolder> {

        private List<NotificationDTO> SubCourseMainCarPro;
        private Context context;


        public SubCourseMainListAdapter(Context context, List<NotificationDTO> gridItemDetails) {
            this.context = context;
            SubCourseMainCarPro = gridItemDetails;

        }


        @Override
        public SubCourseMainViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.notificationitemlist, parent, false);

            return new SubCourseMainViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SubCourseMainViewHolder holder, int position) {
            final NotificationDTO SubCourseMainCarPro1 = SubCourseMainCarPro.get(position);
            holder.tvNotificationDescription.setText(SubCourseMainCarPro1.getText());
            holder.tvNotificationTitle.setText(SubCourseMainCarPro1.getTitle());
            // The date label shows created_at exactly as the server sent it.
            holder.txtper.setText("Date: " + SubCourseMainCarPro1.getCreated_at());
        }

        @Override
        public int getItemCount() {
            return SubCourseMainCarPro.size();
        }

        public int getResourceId(Context pContext, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return pContext.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * As in the other adapter, each position is its own view type.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

}
