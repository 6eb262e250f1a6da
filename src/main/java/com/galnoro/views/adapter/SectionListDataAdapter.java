/*
 * Shows the sections of one lesson as rows titled "Section n:" followed by the section name. Each
 * row holds its own nested list built by SubSectionListDataAdapter. One section is open at a time:
 * mExpandedPosition1 starts at 0, so the first section opens, and tapping a closed header makes
 * that section the open one while the previously open row rebinds closed. ProductOrderID is only
 * handed on to each nested adapter.
 */
package com.galnoro.views.adapter;

import android.content.Context;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnoro.R;
import com.galnoro.models.SingleItemModel;
import com.galnoro.models.SubSingleItemModel;
import com.galnoro.views.widgets.BoldTextView;

import java.util.ArrayList;

public class SectionListDataAdapter extends RecyclerView.Adapter<SectionListDataAdapter.SingleItemRowHolder> {
    private ArrayList<SingleItemModel> itemsList;
    private Context mContext;
    String ProductOrderID;
    /**
     * mExpandedPosition1 is the open row. previousExpandedPosition1 is refreshed during binding to
     * the last open row seen, so a tap elsewhere can rebind that row and close it.
     */
    int mExpandedPosition1 = 0;
    int previousExpandedPosition1 = -1;
    int currentColor;



    public SectionListDataAdapter(Context context, ArrayList<SingleItemModel> itemsList, String ProductOrderID) {
        this.itemsList = itemsList;
        this.mContext = context;
        this.ProductOrderID = ProductOrderID;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sectioncontinmain, viewGroup, false);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);
        return mh;
    }



    @Override
    public void onBindViewHolder(final SingleItemRowHolder holder, final int position) {

        SingleItemModel singleItem = itemsList.get(position);
        // The section number is 1-based, so position 0 is titled "Section 1:" followed by the
        // name.
        String secno = String.valueOf(position + 1);

        holder.itemTitle.setText("Section " + secno + ":" + singleItem.getPrname());


          ArrayList<SubSingleItemModel> singleSectionItems = itemsList.get(position).getSuballItemsInSection();

          SubSectionListDataAdapter itemListDataAdapter = new SubSectionListDataAdapter(mContext, singleSectionItems,ProductOrderID);

          // Span count 1 with orientation 1, which is RecyclerView.VERTICAL, lays the nested items
          // out as a single vertical column.
          holder.recycler_view_list.setLayoutManager(new GridLayoutManager(mContext, 1, 1 , false));
          holder.recycler_view_list.setAdapter(itemListDataAdapter);


          holder.recycler_view_list.setNestedScrollingEnabled(false);

        // Open or closed is decided only by comparing the position with mExpandedPosition1, so
        // rebinding a row is enough to change its state.
        final boolean isExpanded = position ==mExpandedPosition1;
        holder.recycler_view_list.setVisibility(isExpanded?View.VISIBLE:View.GONE);
        holder. haderclick. setActivated(isExpanded);
        holder.imgexp.setImageDrawable(mContext.getResources().getDrawable(isExpanded ?R.drawable.upchevron : R.drawable.downchevron));
        if (isExpanded)
             previousExpandedPosition1 = position;

        holder. haderclick. setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check reads the nested list's real visibility, so tapping the open section
                // does nothing. A section closes only when another one opens. Because only closed
                // rows get past this check, isExpanded is false there and mExpandedPosition1
                // becomes the tapped position. Example: with section 0 open, tapping section 3
                // sets it to 3, and rows 0 and 3 rebind.
                boolean expanded = holder.recycler_view_list.getVisibility() ==View.VISIBLE;
                // Only a collapsed section reacts to a click
                if (!expanded) {
                    mExpandedPosition1 =isExpanded ? -1 : position;

                    notifyItemChanged(previousExpandedPosition1);
                    notifyItemChanged(position);

                    // Starts a transition on the nested list so that the coming layout change is
                    // animated rather than applied instantly.
                    TransitionManager.beginDelayedTransition(holder.recycler_view_list);
                }
            }

        });



    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return (null != itemsList ? itemsList.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        protected BoldTextView itemTitle;

        protected RecyclerView recycler_view_list;
        ImageView imgexp;
        LinearLayout haderclick;

        public SingleItemRowHolder(View view) {
            super(view);
            this.itemTitle = (BoldTextView) view.findViewById(R.id.subcatname);
            this.recycler_view_list = (RecyclerView) view.findViewById(R.id.recycler_view_list);
            this.imgexp = (ImageView) itemView.findViewById(R.id.imgexp);
            this.haderclick = (LinearLayout) itemView.findViewById(R.id.haderclick);
        }

    }

}
