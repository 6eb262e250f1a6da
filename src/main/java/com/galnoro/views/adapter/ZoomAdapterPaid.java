/*
 * Lists paid live batches from LivePaidListDTO items, showing title, time, teacher, price and
 * image, and sends the row's actions to ClubCoursesActivity. "Know more" passes the batch
 * description to addBatchTime with false. The action button depends on the order id. An empty
 * orderid keeps the layout's text and adds the batch to the cart by batch id. Otherwise the button
 * reads click_to_join: before the session is live it shows the meeting-start message through
 * addBatchTime with true, and once live it opens ZoomActivity with the meeting id, passcode and
 * batch id.
 */
package com.galnoro.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galnoro.R;
import com.galnoro.models.LivePaidListDTO;
import com.galnoro.views.activity.courses.ClubCoursesActivity;
import com.galnoro.views.activity.students.ZoomActivity;

import java.util.List;

import org.json.JSONObject;

public class ZoomAdapterPaid extends RecyclerView.Adapter<ZoomAdapterPaid.YouMightLikeTheseViewHolder> {
    private Context context;
    private List<LivePaidListDTO> CourseManiCarPro;
    com.galnoro.views.activity.courses.ClubCoursesActivity clubCoursesActivity;
    YouMightLikeTheseViewHolder viewHolder;
    int pos = -1;
    String meetinid = "", meetingName = "", meetingDate = "";

    public ZoomAdapterPaid(Context context, List<LivePaidListDTO> CourseManiCarPro, ClubCoursesActivity clubCoursesActivity) {
        this.context = context;
        this.CourseManiCarPro = CourseManiCarPro;
        this.clubCoursesActivity = clubCoursesActivity;
    }

    @Override
    public YouMightLikeTheseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.zoom_adapter_paid, viewGroup, false);
        return new YouMightLikeTheseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final YouMightLikeTheseViewHolder holder, final int position) {
        viewHolder = holder;
        final LivePaidListDTO item = CourseManiCarPro.get(position);

        holder.tvHeading.setText(item.getBtitle());
        // An empty batch time hides the time line; any other value is shown.
        if (item.getBatch_time().equalsIgnoreCase("")) {
            holder.tvTime.setVisibility(View.GONE);
        } else {
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(item.getBatch_time());
        }
        holder.tvName.setText("By " + item.getBteacher());
        // The price is prefixed with the Rs string and a space, as in "Rs 1500".
        holder.tvPricing.setText(context.getResources().getString(R.string.Rs) + " " + item.getBprice());
        Glide.with(context).load(item.getBimage()).error(R.color.black_color).into(holder.ivProfile);

        holder.tvKnowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clubCoursesActivity.addBatchTime(item.getBdesc(), false);
            }
        });

        // The live badge is only ever made visible here; a row that is not live keeps whatever
        // visibility the layout gives it.
        if (item.getLive()) {
            holder.rlLive.setVisibility(View.VISIBLE);
        }

        // The button's text is only replaced in the else branch.
        if(item.getOrderid().equalsIgnoreCase("")){
            holder.tvAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clubCoursesActivity.addToCartService(item.getBatch_id());
                }
            });
        }else{
            holder.tvAddToCart.setText(context.getResources().getString(R.string.click_to_join));
            holder.tvAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!item.getLive())
                        clubCoursesActivity.addBatchTime(context.getResources().getString(R.string.meeting_start_msg), true);
                    else {
                        JSONObject obj=null;
                        try {
                            obj.put("key",item.getKey());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Intent intent = new Intent(context, ZoomActivity.class);
                        // The meeting id is sent under both "Live" and "MeetingID", and
                        // ZoomActivity reads these extras by those keys.
                        intent.putExtra("Live", item.getMeeting_id());
                        intent.putExtra("passcode", item.getPassword());
                        intent.putExtra("batchid", item.getBatch_id());
                        intent.putExtra("MeetingID", item.getMeeting_id());
                        context.startActivity(intent);
                    }

                }
            });
        }
    }

    @Override
    public long getItemId(int position) {
        // Returns the position as the id, so ids follow positions rather than batches.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return CourseManiCarPro.size();
    }

    /**
     * Caches the views of one zoom_adapter_paid row, found once when the holder is created.
     */
    class YouMightLikeTheseViewHolder extends RecyclerView.ViewHolder {
        TextView tvHeading, tvTime, tvName, tvAddToCart, tvKnowMore, tvPricing;
        ImageView ivProfile;
        RelativeLayout rlLive;
        LinearLayout clView;
        ConstraintLayout clAll;

        public YouMightLikeTheseViewHolder(View itemView) {
            super(itemView);
            clAll = itemView.findViewById(R.id.clAll);
            rlLive = itemView.findViewById(R.id.rlLive);
            tvHeading = itemView.findViewById(R.id.tvHeading);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvName = itemView.findViewById(R.id.tvName);
            tvAddToCart = itemView.findViewById(R.id.tvAddToCart);
            tvKnowMore = itemView.findViewById(R.id.tvKnowMore);
            tvPricing = itemView.findViewById(R.id.tvPricing);
            ivProfile = itemView.findViewById(R.id.ivProfile);

        }
    }

    /**
     * Resolves a resource id by name through getIdentifier, which returns 0 when nothing matches;
     * any exception is rethrown wrapped in a RuntimeException.
     */
    public int getResourceId(Context context, String name, String defType, String defPackage) throws RuntimeException {
        try {
            return context.getResources().getIdentifier(name, defType, defPackage);
        } catch (Exception e) {
            throw new RuntimeException("Error getting Resource ID.", e);
        }
    }
}
