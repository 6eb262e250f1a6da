/*
 * Shows upcoming meetings from a list of VideoCatgoryCarPro items as rows with a name, image,
 * optional time line and a live marker. A row whose bookmark status is "1" is marked live, and
 * clicking it calls zoomActivity.callApi. Clicking any other row either joins the meeting through
 * the activity or opens a dialog, depending on the activity's freeclasses value. The click first
 * copies the row's meeting id, name and date into adapter fields. The dialog's OK button later
 * reads those fields to send a GET request through NetworkApiCall, and a toast shows the reply.
 */
package com.galnoro.views.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galnoro.R;
import com.galnoro.models.VideoCatgoryCarPro;
import com.galnoro.services.service.NetworkApiCall;
import com.galnoro.services.service.ServiceResponse;
import com.galnoro.services.service.WebUrls;
import com.galnoro.views.activity.students.ZoomActivity;
import com.galnoro.views.widgets.RegularTextView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ZoomUpcomingAdapter extends RecyclerView.Adapter<ZoomUpcomingAdapter.YouMightLikeTheseViewHolder> {
    private Context context;
    private List<VideoCatgoryCarPro> CourseManiCarPro;
    YouMightLikeTheseViewHolder viewHolder;
    int pos = -1;
    ZoomActivity zoomActivity;
    /**
     * Written by every non-live row click and read only by setRemindarApi, so the dialog always
     * registers whichever row was clicked last.
     */
    String meetinid = "", meetingName = "", meetingDate = "";


    /**
     * The list is stored by reference, so changes the caller makes to coursesList appear once the
     * adapter is notified.
     */
    public ZoomUpcomingAdapter(Context context, List<VideoCatgoryCarPro> coursesList, ZoomActivity zoomActivity) {
        this.context = context;
        this.zoomActivity = zoomActivity;
        this.CourseManiCarPro = coursesList;
    }

    @Override
    public YouMightLikeTheseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.zoom_adapter, parent, false);
        return new YouMightLikeTheseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(YouMightLikeTheseViewHolder holder, final int position) {
        viewHolder = holder;
        final VideoCatgoryCarPro item = CourseManiCarPro.get(position);
        holder.tvHeading.setText("By " + item.getProductid());


        // The product price doubles as the time text; an empty value hides the view, and a null
        // value would throw here.
        if (item.getProductprice().equalsIgnoreCase("")) {
            holder.tvTime.setVisibility(View.GONE);
        } else {
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(item.getProductprice());
        }
        holder.tvName.setText(item.getProductname());

        // If loading fails, Glide shows the black colour resource instead of the image.
        Glide.with(context)
                .load(item.getProductimage())
                .error(R.color.black_color)
                .into(holder.ivProfile);

        // Only a bookmark status of "1" (case-insensitive) shows rlLive and routes the click to
        // callApi with the item's date, url and category.
        if (item.getBookmarkstatus().equalsIgnoreCase("1")) {
            holder.rlLive.setVisibility(View.VISIBLE);
            holder.clAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    zoomActivity.callApi(context, item.getProductdate(), item.getProducturl(), item.getProductCategory());
                }
            });

        } else {
            holder.clAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before branching so that buyCourseDialog's OK button can send this
                    // row's values later.
                    meetinid = item.getProducturl();
                    meetingName = item.getTopicdata();
                    meetingDate = item.getProductprice();
                    // A freeclasses value of exactly "0" joins the meeting directly; any other
                    // value asks the user first through the dialog.
                    if (zoomActivity.freeclasses.equalsIgnoreCase("0")) {
                        zoomActivity.joinMeeting(context, item.getProducturl(), item.getProductCategory());

                    } else {
                        buyCourseDialog(context);
                    }
                }
            });
            // Visibility is set in both branches so the row's state never depends on an earlier
            // bind.
            holder.rlLive.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return CourseManiCarPro.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * getIdentifier returns 0 when no resource matches; any exception it throws is rethrown
     * wrapped in a RuntimeException.
     */
    public int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
        try {
            return context.getResources().getIdentifier(pVariableName, pResourcename,
                    pPackageName);
        } catch (Exception e) {
            throw new RuntimeException("Error getting Resource ID.", e);
        }
    }


    /**
     * Looks up the row's views once per inflated layout so that binds do not repeat findViewById.
     */
    class YouMightLikeTheseViewHolder extends RecyclerView.ViewHolder {
        TextView tvHeading;
        TextView tvTime;
        TextView tvName;
        ConstraintLayout clAll;
        RelativeLayout rlLive;
        ImageView ivProfile;

        public YouMightLikeTheseViewHolder(View itemView) {
            super(itemView);

            clAll = itemView.findViewById(R.id.clAll);
            rlLive = itemView.findViewById(R.id.rlLive);
            tvHeading = itemView.findViewById(R.id.tvHeading);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvName = itemView.findViewById(R.id.tvName);
            ivProfile = itemView.findViewById(R.id.ivProfile);


        }
    }

    /**
     * Inflated with no parent because the AlertDialog supplies its own window; the transparent
     * background lets the layout's own shape show. OK registers the reminder and then closes the
     * dialog, while cancel only closes it.
     */
    public void buyCourseDialog(Context context) {
        View dialog = LayoutInflater.from(context).inflate(R.layout.meeting_dialog, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setView(dialog);
        final Dialog finalAlertDialogAndroid = alertDialog.create();
        finalAlertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        finalAlertDialogAndroid.show();
        RegularTextView tvText = dialog.findViewById(R.id.tvText);
        tvText.setText(context.getResources().getString(R.string.meeting_start_msg));
        final RegularTextView tvOK = dialog.findViewById(R.id.tvOK);
        RelativeLayout rlCancel = dialog.findViewById(R.id.rlCancel);


        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRemindarApi();
                finalAlertDialogAndroid.dismiss();
            }
        });
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalAlertDialogAndroid.dismiss();
            }
        });
    }

    /**
     * Builds the query from the activity's user id and the three stored meeting fields, then sends
     * it as a GET request with an empty JSON object. A toast of the "success" field appears only
     * when "status" is "true". Any other status is ignored, and a parse failure is only printed.
     */
    private void setRemindarApi() {
        String url = WebUrls.Baseurl + "Webservicecourse/reglivecourse?uhid=" + zoomActivity.userDetails.getid() + "&meetid=" + meetinid + "&meetname=" + Uri.encode(meetingName) + "&meetdate=" + Uri.encode(meetingDate);

        new NetworkApiCall(context, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String msg = jsonObject.getString("status");
                    if (msg.equalsIgnoreCase("true")) {
                        Toast.makeText(context, jsonObject.getString("success"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).callGetUrl(url);
    }
}
