/*
 * Lists items as rows of an image and text, loading each image with Glide and giving the first
 * three rows' text the primary colour. The constructor keeps the caller's list rather than a copy,
 * and a null list gives an empty adapter.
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
import com.galnoro.models.HindiDTO;

import java.util.List;

public class HindiAdapter extends RecyclerView.Adapter<HindiAdapter.SingleItemRowHolder> {

    private List<HindiDTO> itemsList;
    private Context mContext;
    int currentColor;

    public HindiAdapter(Context context, List<HindiDTO> itemsList) {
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
    public void onBindViewHolder(final SingleItemRowHolder holder, int i) {
        final HindiDTO singleItem = itemsList.get(i);
        final int i1=i+1;
        String countTxt = String.valueOf(i1);
        // Positions 0, 1 and 2 get colorPrimary text. Other positions get the layout's original
        // text colour back.
        if (i<3)
        {
            holder.tvContentName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }
        else
        {
            holder.tvContentName.setTextColor(holder.defaultTextColors);
        }
        holder.tvContentName.setText(singleItem.getInclude_text());
        // Glide shows the timing drawable when the image cannot be loaded.
        Glide.with(mContext).load(singleItem.getUserimage()).error(R.drawable.timing).into(holder.ivContentImage);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return (null != itemsList ? itemsList.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        TextView tvContentName;
        ImageView ivContentImage;
        ColorStateList defaultTextColors;

        public SingleItemRowHolder(View view) {
            super(view);

            this.ivContentImage = (ImageView) view.findViewById(R.id.ivContentImage);
            this.tvContentName = (TextView) view.findViewById(R.id.tvContentName);
            this.defaultTextColors = tvContentName.getTextColors();

        }

    }

}
