/*
 * Shows course sections as an accordion: each row has a header, a description and a nested list of
 * that section's lessons, and at most one row is expanded at a time. Each bind builds a fresh
 * LessonSectionAdapter for the row from the section's items, the tag and the section's video
 * address. Expansion state lives in mExpandedPosition and previousExpandedPosition. A header tap
 * updates the first and asks both the old and the tapped rows to rebind, and binding the expanded
 * row records it as the previous one.
 */
package com.galnoro.views.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnoro.R;
import com.galnoro.models.SectionDataModel;
import com.galnoro.models.SingleItemModel;
import com.galnoro.views.widgets.BoldTextView;

import java.util.ArrayList;

public class LessonWiseAdapter extends RecyclerView.Adapter<LessonWiseAdapter.ItemRowHolder> {

    private ArrayList<SectionDataModel> dataList;
    private Context mContext;
    /**
     * Index of the open row. It starts at 0 so the first section shows expanded, and -1 means
     * every row is collapsed.
     */
    int mExpandedPosition = 0;
    /**
     * The last row seen expanded during a bind; a tap rebinds it so it can close when another row
     * opens.
     */
    int previousExpandedPosition = -1;
    /**
     * Passed through unchanged to every LessonSectionAdapter to pick its button style.
     */
    int tag;

    public LessonWiseAdapter(Context context, ArrayList<SectionDataModel> dataList, int tag) {
        this.dataList = dataList;
        this.mContext = context;
        this.tag = tag;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.submegamenumainitem, parent, false);
        ItemRowHolder mh = new ItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(final ItemRowHolder itemRowHolder, final int i) {

        final String sectionName = dataList.get(i).getHeaderTitle();

        itemRowHolder.itemTitle.setText(sectionName);
        itemRowHolder.crsdis.setText(dataList.get(i).getCategory_name());

        ArrayList<SingleItemModel> singleSectionItems = dataList.get(i).getAllItemsInSection();

        LessonSectionAdapter itemListDataAdapter = new LessonSectionAdapter(mContext, singleSectionItems,tag, dataList.get(i).getVideo());

        // A one-span grid with orientation 1, which is vertical, so lessons stack as a single
        // column.
        itemRowHolder.recycler_view_list.setLayoutManager(new GridLayoutManager(mContext, 1, 1, false));
        itemRowHolder.recycler_view_list.setAdapter(itemListDataAdapter);
        // Nested scrolling is off and the inner list's layout and scrolling are frozen, so
        // scrolling is left to the outer list.
        itemRowHolder.recycler_view_list.setNestedScrollingEnabled(false);
        itemRowHolder.recycler_view_list.setLayoutFrozen(true);
        int items = dataList.get(i).getAllItemsInSection().size();

        // A row is open only when its index matches mExpandedPosition; the list, the description
        // and the chevron all follow that one flag.
        final boolean isExpanded = i == mExpandedPosition;
        itemRowHolder.recycler_view_list.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        itemRowHolder.crsdis.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        itemRowHolder.haderclick.setActivated(isExpanded);
        itemRowHolder.imgexp.setImageDrawable(isExpanded ? mContext.getResources().getDrawable(R.drawable.upchevron) : mContext.getResources().getDrawable(R.drawable.downchevron));

        if(isExpanded){
            previousExpandedPosition = i;
        }

        itemRowHolder.haderclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: with row 0 open, a tap on row 2 sets mExpandedPosition to 2, so row 0
                // rebinds closed and row 2 rebinds open, setting previousExpandedPosition to 2.
                // Tapping row 2 again sets -1, and both notifications hit row 2, closing it.
                mExpandedPosition = isExpanded ? -1:i;
                notifyItemChanged(previousExpandedPosition);
                notifyItemChanged(i);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 200);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null section list counts as empty, so no headers are shown.
        return (null != dataList ? dataList.size() : 0);
    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {
        BoldTextView itemTitle;
        protected RecyclerView recycler_view_list;
        ImageView imgexp;
        protected TextView crsdis;
        LinearLayout haderclick;

        public ItemRowHolder(View view) {
            super(view);

            this.itemTitle = view.findViewById(R.id.subcatname);
            this.crsdis = (TextView) view.findViewById(R.id.crsdis);
            this.recycler_view_list = (RecyclerView) view.findViewById(R.id.recycler_view_list);
            this.imgexp = (ImageView) itemView.findViewById(R.id.imgexp);
            this.haderclick = (LinearLayout) itemView.findViewById(R.id.haderclick);
        }
    }
}
