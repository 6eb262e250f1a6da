/*
 * Shows each ImagesDTO image full size in a zoomable TouchImageView, one per row, for
 * ViewDocumentActivity. The constructor keeps the list by reference, along with the activity and
 * fragment manager. onCreateViewHolder inflates image_full_view_adapter, and the holder finds the
 * ivImageZoom view. Binding hands the image address, that view and the place_holder drawable to
 * Utility.setPicassoImageTouch, which does the load.
 */
package com.galnoro.views.adapter;

import android.app.FragmentManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galnoro.R;
import com.galnoro.models.ImagesDTO;
import com.galnoro.services.utility.Utility;
import com.galnoro.views.activity.courses.ViewDocumentActivity;
import com.ortiz.touchview.TouchImageView;

import java.util.List;

public class ImageFullViewAdapter extends RecyclerView.Adapter<ImageFullViewAdapter.SingleItemRowHolder> {

    private List<ImagesDTO> itemsList;
    private Context mContext;
    int currentColor;
    FragmentManager fragmentManager;
    ViewDocumentActivity viewDocumentActivity;
    /**
     * Replaced by a new Utility on every bind, so each row's load goes through a fresh instance.
     */
    private Utility utility;

    public ImageFullViewAdapter(List<ImagesDTO> itemsList, ViewDocumentActivity context, FragmentManager fragmentmanager) {
        this.itemsList = itemsList;
        this.mContext = context;
        this.fragmentManager = fragmentmanager;
        this.viewDocumentActivity = context;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_full_view_adapter, parent, false);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int i) {

        ImagesDTO singleItem = itemsList.get(i);

        utility = new Utility();
        utility.setPicassoImageTouch(mContext, singleItem.getImage(), holder.ivImageZoom,
                R.drawable.place_holder);

        holder.ivImageZoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the pager of full images simply has no rows.
        return (null != itemsList ? itemsList.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        TouchImageView ivImageZoom;

        public SingleItemRowHolder(View view) {
            super(view);

            // The cast requires the ivImageZoom view in the layout to be a TouchImageView, or
            // building the holder fails with a ClassCastException.
            this.ivImageZoom = (TouchImageView) view.findViewById(R.id.ivImageZoom);

        }

    }
}
