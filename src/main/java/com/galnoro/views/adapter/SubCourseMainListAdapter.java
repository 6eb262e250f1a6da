/*
 * Displays a list of entries, each with an image that Glide loads from getProductimage, a name, a
 * star rating parsed from a string, and the getProductcom text. Rows have no click handling.
 * Layout, count and view type all follow the list passed to the constructor.
 */
package com.galnoro.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galnoro.R;
import com.galnoro.models.SubCourseMainCarPro;

import java.util.List;

public class SubCourseMainListAdapter extends RecyclerView.Adapter<SubCourseMainListAdapter.SubCourseMainViewHolder>{

  private Context context;
 private List<SubCourseMainCarPro> SubCourseMainCarPro;

    /**
     * The list is kept by reference, so later changes to it appear after a notify call.
     */
    public SubCourseMainListAdapter(Context context,List<SubCourseMainCarPro> SubCourseMainCarPro) {
        this.context = context;
        this.SubCourseMainCarPro = SubCourseMainCarPro;
      }

    @NonNull
    @Override
    public SubCourseMainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.courserivewitem, parent, false);
        return new SubCourseMainListAdapter.SubCourseMainViewHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull final SubCourseMainListAdapter.SubCourseMainViewHolder holder, final int position) {
        final SubCourseMainCarPro item = SubCourseMainCarPro.get(position);

        // Glide loads the image asynchronously, and with(context) ties the request to that
        // context's lifecycle.
        Glide.with(context).load(item.getProductimage()).into(holder.imageViewuser);

        holder.txtusername.setText(item.getProductname());
        // The rating comes as text: "4.5" gives 4.5 stars. A non-numeric value throws
        // NumberFormatException, and a null throws NullPointerException, either one during
        // binding.
        holder.rbPeople.setRating(Float.parseFloat(item.getProductrat()));
        holder.txtdis.setText(item.getProductcom());
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list passed in.
        return SubCourseMainCarPro.size();
    }

    public class SubCourseMainViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewuser;
       TextView txtusername, txtdis;
       RatingBar rbPeople;

        public SubCourseMainViewHolder(@NonNull View itemView) {
            super(itemView);
            imageViewuser = itemView.findViewById(R.id.imageViewuser);
            txtusername = itemView.findViewById(R.id.txtusername);
            txtdis = itemView.findViewById(R.id.txtdis);
            rbPeople = itemView.findViewById(R.id.rbPeople);
        }
    }
    /**
     * getIdentifier returns 0 when no resource matches, and any exception from it is rethrown
     * wrapped in a RuntimeException.
     */
    public int getResourceId(Context context, String name, String resourceType, String appName) throws RuntimeException {
        try {
            return context.getResources().getIdentifier(name, resourceType, appName);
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
        return position;
    }
}
