/*
 * Shows bookmarked course items as cards with an image, a star count and rating, a course time, a
 * price and a name, plus a bookmark toggle and a tap that opens the course details. Each bind
 * copies the item's server bookmark status into its checked flag and its icon. A bookmark click
 * records the row in pos, swaps the icon right away and sends a GET to the bookmark service. On
 * the response, the owning BookMarkFragment reloads for the stored user, the checked flag of the
 * row at pos is updated and all rows are redrawn. userDetails supplies the user id for both the
 * request and the reload, so it must be non-null before a bookmark click.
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
import com.galnoro.models.UserDetails;
import com.galnoro.models.VideoCatgoryCarPro;
import com.galnoro.services.service.NetworkApiCall;
import com.galnoro.services.service.ServiceResponse;
import com.galnoro.services.service.WebUrls;
import com.galnoro.views.activity.courses.CourseDetailsActivity;
import com.galnoro.views.fragment.BookMarkFragment;

import java.util.List;

import org.json.JSONObject;

public class YouMightLikeTheseAdapterBookMark extends RecyclerView.Adapter<YouMightLikeTheseAdapterBookMark.YouMightLikeTheseViewHolder>  {
    private Context context;
    /**
     * Caller's list, stored by reference; the checked flags written here change the caller's items
     * too.
     */
    private List<VideoCatgoryCarPro> CourseManiCarPro;
    UserDetails userDetails;
    BookMarkFragment bookMarkFragment;
    public YouMightLikeTheseAdapterBookMark(Context applicationContext, List<VideoCatgoryCarPro> coursemanicarpro, UserDetails userDetails,BookMarkFragment bookMarkFragment) {
        this.context = applicationContext;
        this.CourseManiCarPro = coursemanicarpro;
        this.userDetails=userDetails;
        this.bookMarkFragment=bookMarkFragment;

    }
    /**
     * Replaced by the most recently bound holder on every bind.
     */
    YouMightLikeTheseViewHolder viewHolder;
    /**
     * Stays -1 until the first bookmark click, then holds the clicked position that addAndRemove
     * reads when the response arrives.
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
        // RESOURCE caches the decoded image; testimonial_thumb is shown when loading fails.
        Glide.with(context)
                .load(item.getProductimage())
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE)
                        .error(R.drawable.testimonial_thumb))
                .into(holder.crsimg);
        // The same productper string is shown here as text and is parsed into the rating below.
        holder.tvNoOfStar.setText(item.getProductper());
        // Only "0" (any case) means not bookmarked, and every bind resets the checked flag from
        // this server value.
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
                // position is the bind-time index captured by this listener.
                pos=position;
                // A checked row sends "0" and turns white; an unchecked row sends "1" and turns
                // filled. The request is sent first, so the icon changes before any response
                // arrives.
                if (CourseManiCarPro.get(position).getChecked()) {

                    addAndRemoveBookMark(CourseManiCarPro.get(position).getProductid(), "0");
                    holder.ivBookmark.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bookmark_white));
                } else {

                    addAndRemoveBookMark(CourseManiCarPro.get(position).getProductid(), "1");
                    holder.ivBookmark.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bookmark_filled));
                }
            }
        });
        // The rating is parsed from a string, so a non-numeric value throws NumberFormatException
        // while binding.
        holder.rbPeople.setRating(Float.parseFloat(item.getProductper()));
        holder.tvCourseType.setText(item.getProducttime());
        // The price is shown as the raw string after a rupee sign.
        holder.price.setText("₹ "+item.getProductprice());
        holder.courname.setText(CourseManiCarPro.get(position).getProductname());
        // Opens the details screen with the course id under "CouresId", the key the receiving
        // activity must use.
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
     * Resolves a resource id by name; getIdentifier returns 0 rather than throwing for an unknown
     * name.
     */
    public int getResourceId(Context pContext, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
        try {
            return pContext.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
        } catch (Exception e) {
            throw new RuntimeException("Error getting Resource ID.", e);
        }
    }


    /**
     * Builds a GET URL from course id s, the stored user id and status (for example course 7 with
     * status "0" ends in courseId=7&userId=<id>&bookmarkstatus=0). The response and the same
     * status go to addAndRemove.
     */
    private void addAndRemoveBookMark(String s, String status) {

        final int requestPos = pos;
        String baseUrl= WebUrls.Baseurl+"webservicecourse/addBookMark?courseId="+s+"&userId="+userDetails.getid()+"&bookmarkstatus="+status;
        Log.e("TAG", "addAndRemoveBookMark: "+baseUrl );
        new NetworkApiCall(context, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String response) {
                pos = requestPos;
                addAndRemove(response,status);
            }
        })
                .callGetUrl(baseUrl);

    }

    /**
     * Tries to read "product" from the response and ignores the value. Parse errors are only
     * printed, so the reload and flag update below always run.
     */
    private void addAndRemove(String response,String status) {
        try {
            Log.e("TAG", "addAndRemove: "+response );
            JSONObject jsonObject=new JSONObject(response);
            jsonObject.getString("product");


        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fragment reload is started before the local flag changes, and its user id comes from
        // the stored userDetails.
        bookMarkFragment.youMightLikeThisService(userDetails.getid());
        // Status "0" marks the row at pos unchecked and any other status marks it checked; each
        // branch then redraws every row.
        if(status.equalsIgnoreCase("0")) {
            CourseManiCarPro.get(pos).setChecked(false);
            notifyDataSetChanged();
        } else {
            CourseManiCarPro.get(pos).setChecked(true);
            notifyDataSetChanged();
        }


    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every row its own type, so holders are never
        // shared between positions.
        return position;
    }

    /**
     * Caches the card's child views, including the star-count and course-type text, once per
     * inflated row.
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
