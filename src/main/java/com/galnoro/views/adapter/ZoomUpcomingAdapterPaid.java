/*
 * Shows paid live batches from a list of LivePaidListDTO items as rows with title, teacher, price,
 * image and an optional date-and-time line. The row itself has no click action; its two buttons
 * pass work to ClubCoursesActivity. "Add to cart" sends the batch id to addToCartService, and
 * "know more" sends the batch description to addBatchTime. Nothing is kept between binds apart
 * from the list passed to the constructor.
 */
package com.galnoro.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galnoro.R;
import com.galnoro.models.LivePaidListDTO;
import com.galnoro.views.activity.courses.ClubCoursesActivity;

import java.util.List;

public class ZoomUpcomingAdapterPaid extends RecyclerView.Adapter<ZoomUpcomingAdapterPaid.YouMightLikeTheseViewHolder> {
    private Context context;
    private List<LivePaidListDTO> CourseManiCarPro;
    YouMightLikeTheseViewHolder viewHolder;
    int pos = -1;
    String meetinid = "", meetingName = "", meetingDate = "";
    ClubCoursesActivity clubCoursesActivity;


    /**
     * The list is stored by reference, so changes made by the caller appear after the adapter is
     * notified.
     */
    public ZoomUpcomingAdapterPaid(Context context, List<LivePaidListDTO> coursesList, ClubCoursesActivity clubCoursesActivity) {
        this.context = context;
        this.CourseManiCarPro = coursesList;
        this.clubCoursesActivity = clubCoursesActivity;
    }

    @Override
    public YouMightLikeTheseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.zoom_adapter_paid, parent, false);
        return new YouMightLikeTheseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(YouMightLikeTheseViewHolder holder, final int position) {
        viewHolder = holder;
        final LivePaidListDTO item = CourseManiCarPro.get(position);
        holder.tvHeading.setText(item.getBtitle());
        // The empty check uses batch_time only; when batch_time is set, tvTime shows the batch
        // date and time joined by " - ".
        if (item.getBatch_time().equalsIgnoreCase("")) {
            holder.tvTime.setVisibility(View.GONE);
        } else {
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(item.getBatch_date() + " - " + item.getBatch_time());
        }

        holder.tvName.setText("By " + item.getBteacher());
        // The price is prefixed with the R.string.Rs resource and a single space.
        holder.tvPricing.setText(context.getResources().getString(R.string.Rs) + " " + item.getBprice());


        Glide.with(context)
                .load(item.getBimage())
                .error(R.color.black_color)
                .into(holder.ivProfile);

        holder.tvAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the batch id is passed; what adding to the cart does is decided by the
                // activity.
                clubCoursesActivity.addToCartService(item.getBatch_id());
            }
        });

        holder.tvKnowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the raw batch description with false as the second argument to the
                // activity's addBatchTime.
                clubCoursesActivity.addBatchTime(item.getBdesc(), false);
            }
        });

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
     * One view type per position means holders are never shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Returns 0 when getIdentifier finds no match; other failures are rethrown wrapped in a
     * RuntimeException.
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
     * Caches every view lookup once per inflated zoom_adapter_paid row.
     */
    class YouMightLikeTheseViewHolder extends RecyclerView.ViewHolder {
        TextView tvHeading, tvPricing;
        TextView tvAddToCart;
        TextView tvKnowMore;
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
            tvPricing = itemView.findViewById(R.id.tvPricing);
            tvKnowMore = itemView.findViewById(R.id.tvKnowMore);
            tvAddToCart = itemView.findViewById(R.id.tvAddToCart);
            ivProfile = itemView.findViewById(R.id.ivProfile);


        }
    }

}
