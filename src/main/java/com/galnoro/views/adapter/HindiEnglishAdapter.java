/*
 * Shows a list of EnglishDTO entries as rows of text and image in a RecyclerView. The constructor
 * keeps the caller's list and context. onCreateViewHolder inflates hindi_english_adapter, and the
 * holder caches its two views. onBindViewHolder then fills those views from the entry at the bound
 * position. The first three positions get colorPrimary text, and Glide loads each row's image,
 * using the timing drawable when the load fails.
 */
package com.galnoro.views.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galnoro.R;
import com.galnoro.models.EnglishDTO;

import java.util.List;

public class HindiEnglishAdapter extends RecyclerView.Adapter<HindiEnglishAdapter.SingleItemRowHolder> {

    /**
     * Stored by reference from the constructor, so the rows reflect whatever the caller's list
     * holds when a bind happens.
     */
    private List<EnglishDTO> itemsList;
    private Context mContext;
    int currentColor;

    public HindiEnglishAdapter(Context context, List<EnglishDTO> itemsList) {
        this.itemsList = itemsList;
        this.mContext = context;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hindi_english_adapter, parent, false);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int i) {
        EnglishDTO singleItem = itemsList.get(i);
        String pos = String.valueOf(i+1);
        // Only positions 0, 1 and 2 are highlighted: for example i = 2 passes the test and i = 3
        // does not.
        if (i < 3) {
            holder.tvContentName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.tvContentName.setTextColor(holder.defaultTextColors);
        }

        holder.tvContentName.setText(singleItem.getInclude_text());
        Glide.with(mContext).load(singleItem.getUserimage())
                .error(R.drawable.timing)
                .into(holder.ivContentImage);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of throwing.
        return (null != itemsList ? itemsList.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        ImageView ivContentImage;
        TextView tvContentName;
        ColorStateList defaultTextColors;

        public SingleItemRowHolder(View view) {
            super(view);

            this.ivContentImage = (ImageView) view.findViewById(R.id.ivContentImage);
            this.tvContentName = (TextView) view.findViewById(R.id.tvContentName);
            this.defaultTextColors = this.tvContentName.getTextColors();
        }
    }
}
