/*
 * Shows a row of ImagesDTO thumbnails for ViewDocumentActivity and hands taps back to it. The
 * constructor takes the activity as both the Glide context and the receiver of taps, so only that
 * activity can build this adapter. Each bind loads the item's image into the ivPDF view, with the
 * timing drawable on error. It also sets a click listener that passes the tapped position to
 * setImageFullView.
 */
package com.galnoro.views.adapter;

import android.app.FragmentManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galnoro.R;
import com.galnoro.models.ImagesDTO;
import com.galnoro.views.activity.courses.ViewDocumentActivity;
import com.galnoro.views.widgets.ImageFullViewDialog;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.SingleItemRowHolder> {

    private List<ImagesDTO> itemsList;
    private Context mContext;
    int currentColor;
    FragmentManager fragmentManager;
    /**
     * Same object as mContext, kept with its concrete type so setImageFullView can be called
     * without a cast.
     */
    ViewDocumentActivity viewDocumentActivity;
    ImageFullViewDialog imageFullViewDialog;

    public ImageAdapter(List<ImagesDTO> itemsList, ViewDocumentActivity context, FragmentManager fragmentmanager) {
        this.itemsList = itemsList;
        this.mContext = context;
        this.fragmentManager = fragmentmanager;
        this.viewDocumentActivity = context;
        imageFullViewDialog = new ImageFullViewDialog();
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_adapter, parent, false);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int i) {

        ImagesDTO singleItem = itemsList.get(i);

        Glide.with(mContext).load(singleItem.getImage())
                .error(R.drawable.timing)
                .into(holder.ivContentImage);

        holder.ivContentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the index i this row was bound with, so the activity learns which entry of
                // the list was tapped.
                viewDocumentActivity.setImageFullView(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no thumbnails are shown and nothing throws.
        return (null != itemsList ? itemsList.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        ImageView ivContentImage;

        public SingleItemRowHolder(View view) {
            super(view);

            // The thumbnail lives in the view with id ivPDF, so the inflated image_adapter layout
            // must contain it.
            this.ivContentImage = (ImageView) view.findViewById(R.id.ivPDF);
        }
    }
}
