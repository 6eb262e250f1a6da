/*
 * Holds the date, time, place, name, image and clickable area of a newslistitem row, looked up
 * once, for NewsCatgoryListAdapter.
 */
package com.galnoro.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnoro.R;

class NewsCatgoryViewHolder extends RecyclerView.ViewHolder {
    TextView date, time, address, newsname;
    ImageView newsimage;
    View corclicklay;

    public NewsCatgoryViewHolder(View itemView) {
        super(itemView);
        date = itemView.findViewById(R.id.date);
        time = itemView.findViewById(R.id.time);
        address = itemView.findViewById(R.id.address);
        newsname = itemView.findViewById(R.id.newsname);
        newsimage = itemView.findViewById(R.id.newsimage);
        corclicklay = itemView.findViewById(R.id.corclicklay);
    }
}
