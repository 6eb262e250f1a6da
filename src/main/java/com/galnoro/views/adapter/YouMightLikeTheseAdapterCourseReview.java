/*
 * Shows a list of courses as cards with image, rating, duration, price and name, and keeps each
 * card's bookmark icon in step with the server. onBindViewHolder fills a card and wires two taps:
 * the card opens CourseDetailsActivity, and the bookmark icon calls addAndRemoveBookMark. That
 * method sends a GET request whose response reaches addAndRemove. addAndRemove updates the item at
 * the shared pos index, rebinds every row and asks the owning CourseReviewListActivity to reload
 * its list. pos is written on each bookmark tap and read when the response arrives, so the last
 * tap decides which item the response updates.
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
import com.galnoro.views.activity.courses.CourseReviewListActivity;

import java.util.List;

import org.json.JSONObject;

public class YouMightLikeTheseAdapterCourseReview extends RecyclerView.Adapter<YouMightLikeTheseAdapterCourseReview.YouMightLikeTheseViewHolder>
{
    private Context context;
    private List<VideoCatgoryCarPro> CourseManiCarPro;
    CourseReviewListActivity courseDetailsActivity;
    YouMightLikeTheseViewHolder viewHolder;
    /**
     * Index of the row whose bookmark was tapped last; it starts at -1 before any tap and is read
     * later by addAndRemove.
     */
    int pos=-1;

    public YouMightLikeTheseAdapterCourseReview(Context context, List<VideoCatgoryCarPro> CourseManiCarPro , CourseReviewListActivity courseDetailsActivity)
    {
        this.context = context;
        this.CourseManiCarPro = CourseManiCarPro;
        this.courseDetailsActivity = courseDetailsActivity;
    }

    @Override
    public YouMightLikeTheseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.you_might_like_this, viewGroup, false);
        return new YouMightLikeTheseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final YouMightLikeTheseViewHolder holder, final int position)
    {
        // Holds the most recently bound holder; each bind overwrites it.
        viewHolder = holder;
        final VideoCatgoryCarPro item = CourseManiCarPro.get(position);

        // Glide caches the decoded image on disk and shows testimonial_thumb if loading fails.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.drawable.testimonial_thumb);

        Glide.with(context)
                .load(item.getProductimage())
                .apply(options)
                .into(holder.crsimg);

        // productper is shown as text here and parsed as a float for the rating bar below, so it
        // must be numeric, such as "4.5"; parseFloat throws NumberFormatException otherwise.
        holder.tvNoOfStar.setText(item.getProductper());

        // The checked flag is rebuilt from bookmarkstatus on every bind: "0" gives the white icon
        // and false, and any other value gives the filled icon and true.
        if (CourseManiCarPro.get(position).getBookmarkstatus().equalsIgnoreCase("0")) {
            holder. ivBookmark.setImageDrawable(context.getResources().
                    getDrawable(R.drawable.ic_bookmark_white));
            CourseManiCarPro.get(position).setChecked(false);
        }
        else {
            holder. ivBookmark.setImageDrawable(context.getResources().
                    getDrawable(R.drawable.ic_bookmark_filled));
            CourseManiCarPro.get(position).setChecked(true);
        }

        holder.ivBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos=position;
                // The status sent is the opposite of the current flag; for example, a checked item
                // sends bookmarkstatus=0 and an unchecked one sends 1.
                if (CourseManiCarPro.get(position).getChecked()) {
                    holder.ivBookmark.setImageDrawable(context.getResources().
                            getDrawable(R.drawable.ic_bookmark_filled));
                    addAndRemoveBookMark(CourseManiCarPro.get(position).getProductid(), "0");
                } else {
                    holder.ivBookmark.setImageDrawable(context.getResources().
                            getDrawable(R.drawable.ic_bookmark_white));
                    addAndRemoveBookMark(CourseManiCarPro.get(position).getProductid(), "1");

                }
            }
        });
        holder.rbPeople.setRating(Float.parseFloat(item.getProductper()));
        holder.tvCourseType.setText(item.getProducttime());
        // The price is shown after a rupee sign, as in "₹ 499".
        holder.price.setText("₹ " + item.getProductprice());
        holder.courname.setText(CourseManiCarPro.get(position).getProductname());

        holder.crsfram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CourseDetailsActivity.class);
                // The extra key is spelled "CouresId", and CourseDetailsActivity must read the
                // same key.
                intent.putExtra("CouresId", item.getProductid());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Returns the position as the id, so ids follow positions rather than items.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position.
        return position;
    }

    @Override
    public int getItemCount()
    {
        return CourseManiCarPro.size();
    }

    class YouMightLikeTheseViewHolder extends RecyclerView.ViewHolder
    {
        ImageView crsimg, ivBookmark;
        TextView  courname, price, tvNoOfStar, tvCourseType;
        FrameLayout crsfram;
        RatingBar rbPeople;
        public YouMightLikeTheseViewHolder(View itemView) {
            super(itemView);
            crsimg = itemView.findViewById(R.id.crsimg);
            ivBookmark = itemView.findViewById(R.id.ivBookMark);
            courname = itemView.findViewById(R.id.crstitle);
            tvNoOfStar = itemView.findViewById(R.id.tvNoOfStar);
            tvCourseType = itemView.findViewById(R.id.tvCourseType);
            price = itemView.findViewById(R.id.crsprice);
            crsfram = itemView.findViewById(R.id.crsfram);
            rbPeople = itemView.findViewById(R.id.rbPeople);

        }
    }
    /**
     * Resolves a resource id by name through getIdentifier, which returns 0 when nothing matches;
     * any exception is rethrown wrapped in a RuntimeException.
     */
    public int getResourceId(Context context, String name, String defType, String defPackage) throws RuntimeException
    {
        try {
            return context.getResources().getIdentifier(name, defType, defPackage);
        } catch (Exception e) {
            throw new RuntimeException("Error getting Resource ID.", e);
        }
    }

    private void addAndRemoveBookMark(String id, String status) {
        // The query carries the course id, the user id from the activity's userDetails and the
        // requested status; status is captured so the callback knows which change was asked for.
        String url =WebUrls.Baseurl+"webservicecourse/addBookMark?courseId="+id+"&userId="+courseDetailsActivity.userDetails.getid()+"&bookmarkstatus="+status;
        Log.e("TAG", "addAndRemoveBookMark: "+url );
        NetworkApiCall networkApiCall = new NetworkApiCall(context, new JSONObject(), new ServiceResponse() {
            @Override
            public void requestResponse(String response) {
                addAndRemove(response,status);

            }
        });
        networkApiCall.callGetUrl(url);

    }

    private void addAndRemove(String response,String status) {
        try {
            Log.e("TAG", "addAndRemove: "+response );
            // Parses the response and reads "product" only so that bad JSON gets logged; the value
            // is discarded and processing continues either way.
            new JSONObject(response).getString("product");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Status "0" means the bookmark was removed, so the flag becomes false; otherwise it
        // becomes true, and notifyDataSetChanged rebinds every row.
        if (status.equalsIgnoreCase("0")) {
            CourseManiCarPro.get(pos).setChecked(false);
            notifyDataSetChanged();

        } else {
            CourseManiCarPro.get(pos).setChecked(true);
            notifyDataSetChanged();
        }
        // Asks the activity to fetch its list again after the change.
        courseDetailsActivity.youMightLikeThisService();
    }
}
