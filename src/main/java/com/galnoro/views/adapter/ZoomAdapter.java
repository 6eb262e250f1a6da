/*
 * Lists meeting sessions stored in VideoCatgoryCarPro items. productid is shown after "By",
 * productprice as the time line, productname as the name and productimage as the picture. A
 * bookmarkstatus of "1" marks a row as live: it shows the live badge, and a tap passes the date,
 * url and category to ZoomActivity.callApi. Tapping any other row stores its meeting id, topic and
 * time in adapter fields. If the activity's freeclasses is "0", the tap joins through callApi;
 * otherwise it opens a dialog whose OK button sends a registration request built from those stored
 * fields and shows the server's success text.
 */
package com.galnoro.views.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ZoomAdapter extends RecyclerView.Adapter<ZoomAdapter.YouMightLikeTheseViewHolder> {
    private Context context;
    private List<VideoCatgoryCarPro> CourseManiCarPro;
    ZoomActivity zoomActivity;
    YouMightLikeTheseViewHolder viewHolder;
    int pos = -1;
    /**
     * These fields hold the last tapped non-live row. setRemindarApi reads them when the dialog's
     * OK is pressed, so a tap must set them before the dialog opens.
     */
    String meetinid = "",meetingName="",meetingDate="";

    public ZoomAdapter(Context context, List<VideoCatgoryCarPro> CourseManiCarPro, ZoomActivity zoomActivity) {
        this.context = context;
        this.CourseManiCarPro = CourseManiCarPro;
        this.zoomActivity = zoomActivity;
    }

    @Override
    public YouMightLikeTheseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.zoom_adapter, viewGroup, false);
        return new YouMightLikeTheseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final YouMightLikeTheseViewHolder holder, final int position) {
        viewHolder = holder;
        final VideoCatgoryCarPro item = CourseManiCarPro.get(position);

        holder.tvHeading.setText("By " + item.getProductid());
        // An empty productprice hides the time line. Both branches set visibility explicitly, so a
        // holder never keeps a stale state.
        if (item.getProductprice().equalsIgnoreCase("")) {
            holder.tvTime.setVisibility(View.GONE);
        }
        else{
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(item.getProductprice());
        }
        holder.tvName.setText(item.getProductname());
        // Shows the black colour in place of the picture if the image fails to load.
        Glide.with(context).load(item.getProductimage()).error(R.color.black_color).into(holder.ivProfile);

        // A live row joins through callApi no matter what freeclasses holds.
        if (item.getBookmarkstatus().equalsIgnoreCase("1")) {
            holder.rlLive.setVisibility(View.VISIBLE);
            holder.clAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    zoomActivity.callApi(context,item.getProductdate(),item.getProducturl(),item.getProductCategory());
                }
            });
        }
        else {
            holder.clAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    meetinid=item.getProducturl();
                    meetingName=item.getTopicdata();
                    meetingDate=item.getProductprice();
                    // Only freeclasses "0" joins straight away; any other value, including an
                    // empty one, shows the reminder dialog.
                    if(zoomActivity.freeclasses.equalsIgnoreCase("0")){
                        zoomActivity.callApi(context,item.getProductdate(),item.getProducturl(),item.getProductCategory());
                    }else{
                        buyCourseDialog(context);
                    }
                }
            });
            holder.rlLive.setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return CourseManiCarPro.size();
    }

    /**
     * Caches the views of one zoom_adapter row, found once when the holder is created.
     */
    class YouMightLikeTheseViewHolder extends RecyclerView.ViewHolder {
        TextView tvHeading, tvTime, tvName;
        ImageView ivProfile;
        RelativeLayout rlLive;
        LinearLayout clView;
        ConstraintLayout clAll;

        public YouMightLikeTheseViewHolder(View itemView) {
            super(itemView);
            clAll=itemView.findViewById(R.id.clAll);
            rlLive = itemView.findViewById(R.id.rlLive);
            tvHeading = itemView.findViewById(R.id.tvHeading);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvName = itemView.findViewById(R.id.tvName);
            ivProfile = itemView.findViewById(R.id.ivProfile);

        }
    }

    /**
     * Returns 0 when no resource matches the name; any exception is rethrown wrapped in a
     * RuntimeException.
     */
    public int getResourceId(Context context, String name, String defType, String defPackage) throws RuntimeException {
        try {
            return context.getResources().getIdentifier(name, defType, defPackage);
        } catch (Exception e) {
            throw new RuntimeException("Error getting Resource ID.", e);
        }
    }

    /**
     * Builds the reminder dialog from meeting_dialog with a transparent window background, so only
     * the layout's own shape shows. OK registers the reminder and closes the dialog; cancel only
     * closes it.
     */
    public void buyCourseDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.meeting_dialog, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        final Dialog finalAlertDialogAndroid = builder.create();
        // getWindow is called after create, because the builder itself has no window.
        finalAlertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        finalAlertDialogAndroid.show();
        RegularTextView tvText = view.findViewById(R.id.tvText);
        tvText.setText(context.getResources().getString(R.string.meeting_start_msg));
        final RegularTextView okView = view.findViewById(R.id.tvOK);
        RelativeLayout cancelLayout = view.findViewById(R.id.rlCancel);

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {

                setRemindarApi();

                finalAlertDialogAndroid.dismiss();

            }
        });
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalAlertDialogAndroid.dismiss();
            }
        });
    }

    private void setRemindarApi() {
        // The query carries the user id from the activity's userDetails and the stored meeting id,
        // name and date, so it reflects the last non-live row tapped.
        String url = WebUrls.Baseurl + "Webservicecourse/reglivecourse" + "?uhid=" + zoomActivity.userDetails.getid() + "&meetid=" + Uri.encode(meetinid)+"&meetname=" + Uri.encode(meetingName) + "&meetdate=" + Uri.encode(meetingDate);
        NetworkApiCall networkApiCall = new NetworkApiCall(context, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String response) {
                JSONObject jsonObject = null;
                String status = "";
                String success = "";
                try {
                    // The success text appears only when "status" reads as "true"; getString also
                    // turns a JSON boolean true into "true". A missing key or bad JSON raises
                    // JSONException, which is printed, and no toast is shown.
                    jsonObject = new JSONObject(response);
                    status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("true")) {
                        success=jsonObject.getString("success");
                        Toast.makeText(context, success, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        networkApiCall.callGetUrl(url);
    }
}
