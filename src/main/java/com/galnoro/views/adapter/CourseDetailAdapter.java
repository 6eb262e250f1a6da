/*
 * Renders course sections as collapsible headers, each holding a nested vertical list of its items
 * built with SectionListDataAdapter. Only one section is open at a time. mExpandedPosition names
 * that section and starts at 0, so the first section opens by default. previousExpandedPosition
 * remembers the last section drawn open, so a tap can redraw both the old and the new one. After a
 * tap, the hosting CourseDetailsActivity's rvWhatWillILearn scrolls to the tapped section, and the
 * test and activity labels on each header only open a message dialog through
 * Utility.buyCourseDialog.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnoro.R;
import com.galnoro.models.SectionDataModel;
import com.galnoro.models.SingleItemModel;
import com.galnoro.services.utility.Utility;
import com.galnoro.views.activity.courses.CourseDetailsActivity;
import com.galnoro.views.widgets.BoldTextView;

import java.util.ArrayList;

public class CourseDetailAdapter extends RecyclerView.Adapter<CourseDetailAdapter.ItemRowHolder> {

    private ArrayList<SectionDataModel> dataList;
    private Context mContext;
    String CouresId;
    String ProductOrderID;
    CourseDetailsActivity  myCourseDetailsActivity;
    /**
     * Index of the one open section, or -1 when all sections are closed.
     */
    int mExpandedPosition = 0;
    /**
     * Set during binding whenever the open section is drawn, so it tracks the row that must be
     * redrawn closed on the next tap.
     */
    int previousExpandedPosition = -1;


    public CourseDetailAdapter(Context context, ArrayList<SectionDataModel> dataList, String couresId, String productOrderID, CourseDetailsActivity myCourseDetailsActivity) {
        this.dataList = dataList;
        this.mContext = context;
        this.CouresId = couresId;
        this.ProductOrderID = productOrderID;
        this.myCourseDetailsActivity = myCourseDetailsActivity;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.coursecontentmianitme, parent, false);
        ItemRowHolder mh = new ItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(ItemRowHolder itemRowHolder, final int i) {

        final String sectionName = dataList.get(i).getHeaderTitle();
        final  String courseid=dataList.get(i).getPid();
        final String showtest=dataList.get(i).getShowtest();
        final String lessonactivity=dataList.get(i).getLessonactivity();

        final  int i1=i+1;
        String countTxt = String.valueOf(i1);

        itemRowHolder.itemTitle.setText(sectionName);
        itemRowHolder.crsdis.setText(dataList.get(i).getCategory_name());
        ArrayList<SingleItemModel> singleSectionItems = dataList.get(i).getAllItemsInSection();
        // A fresh inner adapter and layout manager are created on every bind, so the nested list
        // always shows the section currently bound to this holder.
        SectionListDataAdapter itemListDataAdapter = new SectionListDataAdapter(mContext, singleSectionItems,ProductOrderID);
        itemRowHolder.recycler_view_list.setAdapter(itemListDataAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);

        itemRowHolder.recycler_view_list.setLayoutManager(layoutManager);
        // Nested scrolling is off, so the inner list moves with the outer list rather than
        // scrolling on its own.
        itemRowHolder.recycler_view_list.setNestedScrollingEnabled(false);
      // Expansion is decided from the shared state at bind time, so a change to mExpandedPosition
      // only shows once the rows are rebound.
      final boolean isExpanded = i==mExpandedPosition;
      itemRowHolder.sublay.setVisibility(isExpanded?View.VISIBLE:View.GONE);
      itemRowHolder.crsdis.setVisibility(isExpanded?View.VISIBLE:View.GONE);
      itemRowHolder.haderclick.setActivated(isExpanded);
      itemRowHolder.imgexp.setImageDrawable(mContext.getResources().getDrawable((isExpanded==true) ? R.drawable.upchevron : R.drawable.downchevron));
      if (isExpanded)
          previousExpandedPosition = i;

        itemRowHolder.haderclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isExpanded is the state captured when this row was bound: tapping an open
                // section sets -1 and closes it, and tapping a closed one makes it the open one.
                // Trace: with section 0 open, a tap on section 2 sets mExpandedPosition to 2 and
                // rebinds rows 0 and 2. Row 0 then draws closed, row 2 draws open, and 2 becomes
                // previousExpandedPosition.
                mExpandedPosition = isExpanded ? -1:i;
                notifyItemChanged(previousExpandedPosition);
                notifyItemChanged(i);

                // The scroll waits 200 ms so the rebinding of the changed rows can settle first.
                // The no-argument Handler posts to the looper of the thread that handled the
                // click.
                new Handler().postDelayed(new Runnable() {
                  @Override
                  public void run() {
                    myCourseDetailsActivity.rvWhatWillILearn.scrollToPosition(i);
                  }
                }, 200);

            }

        });
        // Only the text "Show", in any letter case, displays the test label.
        if (showtest.equalsIgnoreCase("Show")){
            itemRowHolder.amttest.setVisibility(View.VISIBLE );
        }else {
            itemRowHolder.amttest.setVisibility(View.GONE );
        }
        itemRowHolder.amttest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.buyCourseDialog(mContext,mContext.getResources().getString(R.string.test_msg)
                        ,0,"");
            }
        });
        // Both "add_activities" and "activities" show the activity label, and an empty value hides
        // it. Any other value leaves its visibility as the layout or an earlier binding set it.
        if (lessonactivity.equalsIgnoreCase("add_activities")){
            itemRowHolder.amtActivity.setVisibility(View.VISIBLE );
        }else if (lessonactivity.equalsIgnoreCase("activities")){
            itemRowHolder.amtActivity.setVisibility(View.VISIBLE);
        }
        else if (lessonactivity.equalsIgnoreCase("")){
            itemRowHolder.amtActivity.setVisibility(View.GONE );
        }

        itemRowHolder.amtActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // i1 is the one-based section number, so only the first section shows the
                // first-workbook message and every later section shows the second.
                if (i1==1)
                {
                    Utility.buyCourseDialog(mContext,mContext.getResources().getString(R.string.interactive_workbook_first_msg)
                            ,0,"");
                }else
                {
                    Utility.buyCourseDialog(mContext,mContext.getResources().getString(R.string.interactive_workbook_second_msg)
                            ,0,"");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero sections.
        return (null != dataList ? dataList.size() : 0);
    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView crsdis;
        protected BoldTextView itemTitle;

        protected RecyclerView recycler_view_list;
        ImageView imgexp;
        LinearLayout haderclick;
        LinearLayout sublay;
        TextView amttest ;
        TextView amtActivity ;

        public ItemRowHolder(View view) {
            super(view);
            this.itemTitle = (BoldTextView) view.findViewById(R.id.subcatname);
            this.crsdis = (TextView) view.findViewById(R.id.crsdis);
            this.recycler_view_list = (RecyclerView) view.findViewById(R.id.recycler_view_list);
            // itemView is the same view passed to super, so these lookups find the same views as
            // the ones made through view above.
            imgexp = (ImageView) itemView.findViewById(R.id.imgexp);
            haderclick = (LinearLayout) itemView.findViewById(R.id.haderclick);
            sublay = (LinearLayout) itemView.findViewById(R.id.sublay);
            amttest = (TextView) itemView.findViewById(R.id.amttest);
            amtActivity = (TextView) itemView.findViewById(R.id.amtActivity);

        }

    }

}
