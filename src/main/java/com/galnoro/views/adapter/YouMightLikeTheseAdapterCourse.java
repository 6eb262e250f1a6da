/*
 * Shows related course items on the course details screen as cards with an image, a star count and
 * rating, a course time, a price and a name, plus a bookmark toggle and a tap that opens that
 * course's details. Each bind copies the item's server bookmark status into its checked flag and
 * its icon. A bookmark click stores the row in pos and sends a GET to the bookmark service. On the
 * response, the checked flag of the row at pos is updated, all rows are redrawn and the owning
 * CourseDetailsActivity reloads the list. That activity also supplies the user id, so its
 * userDetails must be non-null before a bookmark click.
 */
package com.galnoro.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galnoro.R;
import com.galnoro.models.VideoCatgoryCarPro;
import com.galnoro.services.service.NetworkApiCall;
import com.galnoro.services.service.ServiceResponse;
import com.galnoro.services.service.WebUrls;
import com.galnoro.views.activity.courses.CourseDetailsActivity;

import java.util.List;

import org.json.JSONObject;

public class YouMightLikeTheseAdapterCourse extends RecyclerView.Adapter<YouMightLikeTheseAdapterCourse.YouMightLikeTheseViewHolder>  {
    private Context context;
    /**
     * Caller's list, stored by reference; the row count and the checked flags both come from it.
     */
    private List<VideoCatgoryCarPro> CourseManiCarPro;
    /**
     * Reassigned to the most recently bound holder on each bind.
     */
    YouMightLikeTheseViewHolder viewHolder;
    CourseDetailsActivity courseDetailsActivity;
    public YouMightLikeTheseAdapterCourse(Context applicationContext, List<VideoCatgoryCarPro> coursemanicarpro,CourseDetailsActivity courseDetailsActivity) {
        this.context = applicationContext;
        this.CourseManiCarPro = coursemanicarpro;
        this.courseDetailsActivity=courseDetailsActivity;
    }

    /**
     * -1 until the first bookmark click; afterwards it holds the clicked position that the
     * response handler updates.
     */
    int pos=-1;
    @NonNull
    @Override
    public YouMightLikeTheseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.you_might_like_this, parent, false);
        return new YouMightLikeTheseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull YouMightLikeTheseViewHolder holder, int position) {
        viewHolder=holder;
        final VideoCatgoryCarPro item = CourseManiCarPro.get(position);
        // RESOURCE keeps the decoded image in the disk cache; testimonial_thumb is the fallback on
        // failure.
        Glide.with(context)
                .load(item.getProductimage())
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE)
                        .error(R.drawable.testimonial_thumb))
                .into(holder.crsimg);
        // productper is shown as text here and parsed for the rating further down.
        holder.tvNoOfStar.setText(item.getProductper());
        // Only "0" (any case) means not bookmarked; the checked flag is reset from this value on
        // every bind.
        if (CourseManiCarPro.get(position).getBookmarkstatus().equalsIgnoreCase("0")) {
            holder.ivBookmark.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bookmark_white));
            CourseManiCarPro.get(position).setChecked(false);
        } else {
            holder.ivBookmark.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bookmark_filled));
            CourseManiCarPro.get(position).setChecked(true);
        }
        holder.ivBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is fixed when this listener is created at bind time.
                pos=position;
                // A checked row sends "0" and an unchecked row sends "1"; the icon set here lasts
                // only until the redraw that follows the response.
                if (CourseManiCarPro.get(position).getChecked()) {
                    holder.ivBookmark.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bookmark_filled));
                    addAndRemoveBookMark(CourseManiCarPro.get(position).getProductid(), "0");
                } else {
                    holder.ivBookmark.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bookmark_white));
                    addAndRemoveBookMark(CourseManiCarPro.get(position).getProductid(), "1");
                }
            }
        });
        // The rating parse throws NumberFormatException when productper is not a number.
        holder.rbPeople.setRating(Float.parseFloat(item.getProductper()));
        holder.tvCourseType.setText(item.getProducttime());
        holder.price.setText("₹ "+item.getProductprice());
        holder.courname.setText(CourseManiCarPro.get(position).getProductname());
        // Starts another CourseDetailsActivity for the tapped course, with its id under the
        // "CouresId" key.
        holder.crsfram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CourseDetailsActivity.class);
                intent.putExtra("CouresId",item.getProductid());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return CourseManiCarPro.size();
    }
    /**
     * Looks up a resource id by name; an unknown name makes getIdentifier return 0 instead of
     * throwing.
     */
    public int getResourceId(Context pContext, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
        try {
            return pContext.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
        } catch (Exception e) {
            throw new RuntimeException("Error getting Resource ID.", e);
        }
    }



    /**
     * Builds a GET URL from course id s, the activity's user id and status (for example course 15
     * with status "1" ends in courseId=15&userId=<id>&bookmarkstatus=1). The response and the same
     * status are passed to addAndRemove.
     */
    private void addAndRemoveBookMark(String s, String status) {
        String baseUrl= WebUrls.Baseurl+"webservicecourse/addBookMark?courseId="+s+"&userId="+courseDetailsActivity.userDetails.getid()+"&bookmarkstatus="+status;
        Log.e("TAG", "addAndRemoveBookMark: "+baseUrl );
        new NetworkApiCall(context, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String response) {
                addAndRemove(response,status);
            }
        })
                .callGetUrl(baseUrl);

    }

    /**
     * Reads "product" only to check that it exists and discards the value. A parse failure is
     * printed and ignored, so the update below always runs.
     */
    private void addAndRemove(String response,String status) {
        try {
            Log.e("TAG", "addAndRemove: "+response );
            JSONObject jsonObject=new JSONObject(response);
            jsonObject.getString("product");


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Status "0" marks the row at pos unchecked and any other status marks it checked; each
        // branch redraws every row.
        if(status.equalsIgnoreCase("0")) {
            CourseManiCarPro.get(pos).setChecked(false);
            notifyDataSetChanged();
        } else {
            CourseManiCarPro.get(pos).setChecked(true);
            notifyDataSetChanged();
        }
        // The activity reload runs after the local redraw, so the list is shown once from local
        // flags before the fresh data arrives.
        courseDetailsActivity.youMightLikeThisService();



    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type equals the position, so each row gets its own type and holders are not
        // reused across positions.
        return position;
    }

    /**
     * Caches the card's child views once per inflated row for use by onBindViewHolder.
     */
    class YouMightLikeTheseViewHolder extends RecyclerView.ViewHolder {
        ImageView crsimg,ivBookmark;
        TextView courname,price,tvNoOfStar,tvCourseType;
        FrameLayout crsfram;
        RatingBar rbPeople;
        public YouMightLikeTheseViewHolder(@NonNull View itemView) {
            super(itemView);
            crsimg = itemView.findViewById(R.id.crsimg);
            ivBookmark = itemView.findViewById(R.id.ivBookMark);
            courname = itemView.findViewById(R.id.crstitle);
            tvNoOfStar = itemView.findViewById(R.id.tvNoOfStar);
            tvCourseType = itemView.findViewById(R.id.tvCourseType);
            price = itemView.findViewById(R.id.crsprice);
            crsfram=itemView.findViewById(R.id.crsfram);
            rbPeople=itemView.findViewById(R.id.rbPeople);
        }
    }
}
