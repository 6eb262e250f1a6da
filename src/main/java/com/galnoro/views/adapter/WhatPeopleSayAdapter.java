/*
 * Shows testimonials as rows holding a photo, name, comment and star rating, using
 * WhatPeopleSayViewHolder. tag decides the row count: 1 shows the whole list, and any other value
 * limits it to a preview of the first three. getItemViewType returns the position, so RecyclerView
 * treats every row as its own view type and never reuses a holder across positions.
 */
package com.galnoro.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galnoro.R;
import com.galnoro.models.testimonialPro;

import java.util.List;

public class WhatPeopleSayAdapter extends RecyclerView.Adapter<WhatPeopleSayViewHolder> {

    private List<testimonialPro> CourseManiCarPro;
    private Context context;
    /**
     * Set once in the constructor; only the value 1 disables the three-row limit.
     */
    int tag;

    public WhatPeopleSayAdapter(Context context, List<testimonialPro> CourseManiCarPro, int tag) {

        this.context = context;
        this.CourseManiCarPro = CourseManiCarPro;
        this.tag=tag;
    }

    @Override
    public WhatPeopleSayViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.homeclintside, viewGroup, false);
        return new WhatPeopleSayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final WhatPeopleSayViewHolder viewHolder, final int i) {

        testimonialPro courseMainCatItemPro = CourseManiCarPro.get(i);
        Glide.with(context).load(courseMainCatItemPro.getProductimage())
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE)).error(R.drawable.testimonial_thumb).into(viewHolder.featureditem);

        viewHolder.txtname.setText(courseMainCatItemPro.getProductper());
        viewHolder.txtdis.setText(courseMainCatItemPro.getProductcom());
        // An empty rating leaves the bar untouched. A value such as "4.5" becomes 4.5f, while text
        // that cannot be parsed is printed and also leaves the bar unchanged.
        if (!courseMainCatItemPro.getProductrat().equalsIgnoreCase("")){
            try{
                viewHolder.rbPeople.setRating(Float.parseFloat(courseMainCatItemPro.getProductrat()));
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }


    }

    @Override
    public int getItemCount() {
        // With five testimonials, tag 1 gives 5 rows and any other tag gives 3; with two
        // testimonials both give 2.
        if(tag==1)
        {
            return CourseManiCarPro.size();
        } else {
            // Preview shows at most three entries
            return Math.min(3, CourseManiCarPro.size());
        }

    }

    /**
     * getIdentifier returns 0 when no resource matches, so 0 comes back rather than an exception;
     * only other failures are rethrown as RuntimeException.
     */
    public int getResourceId(Context pContext, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
        try {
            return pContext.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
        } catch (Exception e) {
            throw new RuntimeException("Error getting Resource ID.", e);
        }
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the stable id.
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position gets a distinct view type, so onCreateViewHolder runs for every position
        // and holders are never shared between rows.
        return i;
    }
}
