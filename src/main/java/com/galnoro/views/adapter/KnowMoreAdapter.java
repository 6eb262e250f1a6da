/*
 * Lists KnowMoreDTO entries as rows with a title and an icon, reusing the learn_adapter layout
 * that LearnAdapter also inflates. The holder looks up ivContentImage and tvContentName once per
 * inflated view. Each bind sets the title text and loads the icon with Glide, showing the timing
 * drawable if that load fails.
 */
package com.galnoro.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galnoro.R;
import com.galnoro.models.KnowMoreDTO;

import java.util.ArrayList;

public class KnowMoreAdapter extends RecyclerView.Adapter<KnowMoreAdapter.SingleItemRowHolder> {

    /**
     * Typed as ArrayList, so callers must pass that concrete type; it is kept by reference, not
     * copied.
     */
    private ArrayList<KnowMoreDTO> itemsList;
    private Context mContext;
    int currentColor;

    public KnowMoreAdapter(Context context, ArrayList<KnowMoreDTO> itemsList) {
        this.itemsList = itemsList;
        this.mContext = context;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.learn_adapter, parent, false);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int i) {
        KnowMoreDTO singleItem = itemsList.get(i);
        String pos = String.valueOf(i+1);

        holder.tvContentName.setText(singleItem.getTitle());
        Glide.with(mContext).load(singleItem.getIcon())
                .error(R.drawable.timing)
                .into(holder.ivContentImage);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing instead of throwing.
        return (null != itemsList ? itemsList.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        ImageView ivContentImage;
        TextView tvContentName;

        public SingleItemRowHolder(View view) {
            super(view);

            this.ivContentImage = (ImageView) view.findViewById(R.id.ivContentImage);
            this.tvContentName = (TextView) view.findViewById(R.id.tvContentName);
        }
    }
}
