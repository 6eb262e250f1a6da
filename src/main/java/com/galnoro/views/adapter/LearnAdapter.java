/*
 * Lists LearnDTO entries as rows with text and an icon in a RecyclerView. onCreateViewHolder
 * inflates learn_adapter, whose ivContentImage and tvContentName views the holder caches.
 * onBindViewHolder writes the entry's learn text and loads its icon image through Glide, using the
 * timing drawable as the error image.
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
import com.galnoro.models.LearnDTO;

import java.util.List;

public class LearnAdapter extends RecyclerView.Adapter<LearnAdapter.SingleItemRowHolder> {

    /**
     * Kept by reference from the constructor; the adapter only reads it.
     */
    private List<LearnDTO> itemsList;
    private Context mContext;
    int currentColor;

    public LearnAdapter(Context context, List<LearnDTO> itemsList) {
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
        LearnDTO singleItem = itemsList.get(i);

        String pos = String.valueOf(i+1);

        holder.tvContentName.setText(singleItem.getLearn_text());
        Glide.with(mContext).load(singleItem.getIconimage())
                .error(R.drawable.timing)
                .into(holder.ivContentImage);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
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
