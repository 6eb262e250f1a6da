/*
 * Shows each club course as a banner image in a RecyclerView list and turns a tap on the banner
 * into navigation. onCreateViewHolder inflates a row layout that holds only the image.
 * onBindViewHolder loads the banner and attaches a click listener, and that listener picks the
 * target activity from the course type and from whether an order id is present. The constructor
 * keeps the caller's list rather than a copy, so later changes to it need the caller to notify the
 * adapter.
 */
package com.galnoro.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galnoro.R;
import com.galnoro.models.CoursesAllDTO;
import com.galnoro.views.activity.courses.CourseDetailsActivity;
import com.galnoro.views.activity.courses.MyCourseDetailsActivity;
import com.galnoro.views.activity.students.ZoomActivity;

import java.util.ArrayList;

public class ClubCourseAdapter extends RecyclerView.Adapter<ClubCourseAdapter.SingleItemRowHolder> {

    private ArrayList<CoursesAllDTO> itemsList;
    private Context mContext;
    int currentColor;

    public ClubCourseAdapter(Context context, ArrayList<CoursesAllDTO> itemsList) {
        this.itemsList = itemsList;
        this.mContext = context;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_courses_adapter, parent, false);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(final SingleItemRowHolder holder, int i) {
        final CoursesAllDTO singleItem = itemsList.get(i);
        final int i1=i+1;
        String countTxt = String.valueOf(i1);

        // Glide loads the banner URL into the row in the background. If the load fails, the
        // courses drawable is shown instead, so a missing or bad URL still leaves a placeholder.
        Glide.with(mContext).load(singleItem.getBannerimg()).error(R.drawable.courses).into(holder.ivContentImage);

        holder.ivContentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCoursetype and getOrderId must both return non-null values, since
                // equalsIgnoreCase is called on them. The comparison ignores case, so "fl" and
                // "FL" take the same branch.
                if (singleItem.getCoursetype().equalsIgnoreCase("FL"))
                {
                    Intent zom = new Intent(mContext, ZoomActivity.class);
                    // The extra key is spelled "CouresId", the same key every branch here and the
                    // other adapters use.
                    zom.putExtra("CouresId", singleItem.getCourseId());
                        mContext.startActivity(zom);
                        Log.e("TAG", "onClick: "+singleItem.getCourseId() );
                }
                else if (singleItem.getCoursetype().equalsIgnoreCase("L"))
                {
                    // An empty order id sends the user to CourseDetailsActivity with the row
                    // position. Any other value goes to MyCourseDetailsActivity with the order id,
                    // the batch id and the LiveTag marker.
                    if (singleItem.getOrderId().equalsIgnoreCase("")) {
                            Intent intent = new Intent(mContext, CourseDetailsActivity.class);
                            intent.putExtra("CouresId", singleItem.getCourseId());
                            intent.putExtra("position", i);
                            mContext.startActivity(intent);
                    } else {
                            Intent intent = new Intent(mContext, MyCourseDetailsActivity.class);
                            intent.putExtra("CouresId", singleItem.getCourseId());
                            intent.putExtra("ProductOrderID", singleItem.getOrderId());
                            intent.putExtra("batchID", singleItem.getBatchId());
                            intent.putExtra("LiveTag", "liveTag");
                            mContext.startActivity(intent);
                    }
                }
                else if (singleItem.getOrderId().equalsIgnoreCase("")) {
                        Intent intent = new Intent(mContext, CourseDetailsActivity.class);
                        intent.putExtra("CouresId", singleItem.getCourseId());
                        intent.putExtra("position", i);
                        mContext.startActivity(intent);
                } else
                    {
                        Intent intent = new Intent(mContext, MyCourseDetailsActivity.class);
                        intent.putExtra("CouresId", singleItem.getCourseId());
                        intent.putExtra("ProductOrderID", singleItem.getOrderId());
                        mContext.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return (null != itemsList ? itemsList.size() : 0);
    }

    public static class SingleItemRowHolder extends RecyclerView.ViewHolder {

        ImageView ivContentImage;

        public SingleItemRowHolder(View view) {
            super(view);

            // findViewById runs once per holder, so each later bind reuses the cached image view.
            this.ivContentImage = (ImageView) view.findViewById(R.id.ivContentImage);

        }

    }

}
