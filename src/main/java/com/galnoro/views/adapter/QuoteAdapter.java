/*
 * Displays a list of quote images, one per QuotesDTO, loading each image URL with Glide into a
 * card inflated from the club courses layout. If an image fails to load, the courses drawable is
 * shown in its place, and a null list simply produces no rows.
 */
package com.galnoro.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galnoro.R;
import com.galnoro.models.QuotesDTO;

import java.util.ArrayList;

public class QuoteAdapter extends RecyclerView.Adapter<QuoteAdapter.SingleItemRowHolder> {

    int currentColor;

    private ArrayList<QuotesDTO> itemsList;
    private Context mContext;

    public QuoteAdapter(Context context, ArrayList<QuotesDTO> itemsList) {
        this.itemsList = itemsList;
        this.mContext = context;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.club_courses_adapter, viewGroup, false);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int i) {
        QuotesDTO singleItem = itemsList.get(i);
        String c = String.valueOf(i + 1);
        // Glide loads asynchronously and binds the request to the ImageView, so a recycled view's
        // earlier load is replaced by this one.
        Glide.with(mContext).load(singleItem.getImage()).error(R.drawable.courses)
                .into(holder.ivContentImage);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return (null != itemsList ? itemsList.size() : 0);
    }

    public static class SingleItemRowHolder extends RecyclerView.ViewHolder {
        ImageView ivContentImage;

        public SingleItemRowHolder(View view) {
            super(view);
            ivContentImage = view.findViewById(R.id.ivContentImage);
        }
    }
}
