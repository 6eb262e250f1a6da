/*
 * Shows course items as cards with an image, a star rating, a price and a name, plus a bookmark
 * toggle and a tap that opens the course details. Each bind copies the item's server bookmark
 * status into its checked flag and its icon. A bookmark click stores the row in pos and sends a
 * GET to the bookmark service. The response handler then sets the checked flag of the row at pos,
 * asks the owning FreeVideoCourse to reload, and redraws every row. The FreeVideoCourse also
 * supplies the user id for each request, so its userDetails must be non-null before any bookmark
 * click.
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
import com.galnoro.views.activity.courses.FreeVideoCourse;

import java.util.List;

import org.json.JSONObject;

public class YouMightLikeTheseAdapter extends RecyclerView.Adapter<YouMightLikeTheseAdapter.YouMightLikeTheseViewHolder>  {
    private Context context;
    /**
     * Caller's list, stored by reference, so the checked flags set here are visible to the caller;
     * its size is the row count.
     */
    private List<VideoCatgoryCarPro> CourseManiCarPro;
    FreeVideoCourse freeVideoCourse;
    /**
     * Overwritten with the most recently bound holder on every bind.
     */
    YouMightLikeTheseViewHolder viewHolder;

    public YouMightLikeTheseAdapter(Context applicationContext, List<VideoCatgoryCarPro> coursemanicarpro , FreeVideoCourse freeVideoCourse) {
        this.context = applicationContext;
        this.CourseManiCarPro = coursemanicarpro;
        this.freeVideoCourse=freeVideoCourse;
    }
    /**
     * Starts at -1 and holds the position of the last bookmark click; addAndRemove reads it when
     * the response arrives, so it must be set before the request is sent.
     */
    int pos=-1;
    @NonNull
    @Override
    public YouMightLikeTheseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.you_might_like_this, parent, false);
        return new YouMightLikeTheseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull YouMightLikeTheseViewHolder holder, int position) {
        viewHolder = holder;
        final VideoCatgoryCarPro item = CourseManiCarPro.get(position);
        // RESOURCE caches the decoded image rather than the source bytes; the logo drawable is
        // shown when loading fails.
        Glide.with(context)
                .load(item.getProductimage())
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE)
                        .error(R.drawable.logo))

                .into(holder.crsimg);
        // The rating comes from a string, so a non-numeric value throws NumberFormatException
        // during binding.
        holder.rbPeople.setRating(Float.parseFloat(item.getProductper()));
        // Only "0" (any case) counts as not bookmarked and any other status counts as bookmarked.
        // The flag is rebuilt from the server status on every bind, so a local toggle lasts only
        // until the list is reloaded.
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
                // position is the value captured at bind time, not the holder's current adapter
                // position.
                pos = position;
                // A checked row sends status "0" and an unchecked row sends "1"; the icon set here
                // is replaced when the response triggers a redraw.
                if (CourseManiCarPro.get(position).getChecked()) {
                    holder.ivBookmark.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bookmark_filled));
                    addAndRemoveBookMark(CourseManiCarPro.get(position).getProductid(), "0");
                } else {
                    holder.ivBookmark.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bookmark_white));
                    addAndRemoveBookMark(CourseManiCarPro.get(position).getProductid(), "1");
                }
            }
        });
        // The raw price string is shown after a rupee sign, with no number formatting.
        holder.price.setText("₹ "+CourseManiCarPro.get(position).getProductprice());
        holder.courname.setText(CourseManiCarPro.get(position).getProductname());
        holder.crsimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // The course id is passed under the extra key "CouresId", and the details screen must read
        // that exact spelling.
        holder.crsfram.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CourseDetailsActivity.class);
                intent.putExtra("CouresId",item.getProductid());
                context.startActivity(intent);
            }
        });


    }

    /**
     * Builds a GET URL from the course id s, the user id and status (for example course 42 with
     * status "1" ends in courseId=42&userId=<id>&bookmarkstatus=1) and passes the response,
     * together with the same status, to addAndRemove.
     */
    private void addAndRemoveBookMark(String s, String status) {

        String baseUrl= WebUrls.Baseurl+"webservicecourse/addBookMark?courseId="+s+"&userId="+freeVideoCourse.userDetails.getid()+"&bookmarkstatus="+status;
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
     * Parses the response only to check that the "product" key exists and discards the value. Any
     * parse failure is printed and ignored, so the flag update below runs whatever the server
     * returned.
     */
    private void addAndRemove(String response,String status) {
        try {
            Log.e("TAG", "addAndRemove: "+response );
            JSONObject jsonObject=new JSONObject(response);
            jsonObject.getString("product");


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Status "0" leaves the row at pos unchecked and any other status leaves it checked.
        if(status.equalsIgnoreCase("0")) {
            CourseManiCarPro.get(pos).setChecked(false);
        } else {
            CourseManiCarPro.get(pos).setChecked(true);
        }
        // Asks the owner to fetch the list again, then redraws every row from the current list.
        freeVideoCourse.youMightLikeThisService();
        notifyDataSetChanged();



    }

    @Override
    public int getItemCount() {

        return CourseManiCarPro.size();
    }


    /**
     * Resolves a resource id by name; getIdentifier returns 0 for an unknown name instead of
     * throwing, so the wrapper only rethrows other failures.
     */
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

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }

    /**
     * Looks up the card's child views once per inflated row so binding doesn't search the tree
     * again.
     */
    class YouMightLikeTheseViewHolder extends RecyclerView.ViewHolder {
        ImageView crsimg,ivBookmark;
        TextView courname,price;
        FrameLayout crsfram;
        RatingBar rbPeople;
        public YouMightLikeTheseViewHolder(@NonNull View itemView) {
            super(itemView);
            crsimg = itemView.findViewById(R.id.crsimg);
            ivBookmark = itemView.findViewById(R.id.ivBookMark);
            courname = itemView.findViewById(R.id.crstitle);
            price = itemView.findViewById(R.id.crsprice);
            crsfram=itemView.findViewById(R.id.crsfram);
            rbPeople=itemView.findViewById(R.id.rbPeople);
        }
    }
}
