/*
 * Binds a list of lesson sections into expandable rows, and each row holds a nested vertical list
 * that SectionListDataAdapter builds from that section's items. Only one row is expanded at a
 * time. mExpandedPosition names that row, and a header tap changes it, rebinds the old and new
 * rows, and then scrolls the activity's rvLessonsAndDouts list to the tapped row after 200 ms.
 * Each row also shows or hides its test, activity and answer-sheet buttons from the section's
 * string flags. Those buttons start StudentTestRulesActivity or ExampleWeb, passing the course id,
 * order id and lesson id as extras.
 */
package com.galnoro.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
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
import com.galnoro.views.activity.courses.MyCourseDetailsActivity;
import com.galnoro.views.activity.students.ExampleWeb;
import com.galnoro.views.activity.students.StudentTestRulesActivity;
import com.galnoro.views.widgets.BoldTextView;

import java.util.ArrayList;

public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {
    private ArrayList<SectionDataModel> dataList;
    private Context mContext;

    /**
     * mExpandedPosition starts at 0, so the first row is open on first display, and -1 means no
     * row is open. previousExpandedPosition is updated during binding to the last open row seen,
     * so that a later tap can rebind that row and close it.
     */
    int mExpandedPosition = 0;
    int previousExpandedPosition = -1;
    String ProductOrderID;
    String CouresId;

    MyCourseDetailsActivity myCourseDetailsActivity;


    /**
     * mContext is used both to read resources and to start activities. myCourseDetailsActivity
     * must be non-null, because every header tap scrolls its list.
     */
    public RecyclerViewDataAdapter(Context context, ArrayList<SectionDataModel> dataList,String CouresId, String ProductOrderID,MyCourseDetailsActivity myCourseDetailsActivity) {
        this.dataList = dataList;
        this.mContext = context;
        this.CouresId = CouresId;
        this.ProductOrderID = ProductOrderID;
        this.myCourseDetailsActivity  = myCourseDetailsActivity;
        }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.coursecontentmianitme, viewGroup, false);
        ItemRowHolder mh = new ItemRowHolder(v);
        return mh;
    }



    @Override
    public void onBindViewHolder(final ItemRowHolder itemRowHolder, final int i) {

        // showtest and lessonactivity are later compared with equalsIgnoreCase outside any try
        // block, so a null value from either getter throws during binding.
        final String sectionName = dataList.get(i).getHeaderTitle();
        final String Sectinid = dataList.get(i).getPid();
        final String showtest = dataList.get(i).getShowtest();
        final String lessonactivity = dataList.get(i).getLessonactivity();
        final String answersheet = dataList.get(i).getAnswersheet();
        // displayNumber is the 1-based row number: the row at index 0 gets 1. The activity button
        // uses this number to treat the first lesson differently.
        final int displayNumber = i+1;
        String count = String.valueOf(displayNumber);

        itemRowHolder.itemTitle.setText(sectionName);

        // The visibility chosen here is replaced further down by the expansion state. Only the
        // text set here lasts, so an expanded row shows crsdis even when the
        // category name is empty.
        if (dataList.get(i).getCategory_name().equalsIgnoreCase("")) {
            itemRowHolder.crsdis.setVisibility(View.GONE);
            itemRowHolder.crsdis.setText("");
            Log.e("TAG", "onBindViewHolder:crsdiss " );

        }else {
            itemRowHolder.crsdis.setVisibility(View.VISIBLE);
            itemRowHolder.crsdis.setText(dataList.get(i).getCategory_name());
        }


        ArrayList<SingleItemModel> singleSectionItems = dataList.get(i).getAllItemsInSection();

        // A new inner adapter and layout manager are created on every bind. This way a recycled
        // row always shows the items of the section it is now bound to.
        SectionListDataAdapter itemListDataAdapter = new SectionListDataAdapter(mContext, singleSectionItems,ProductOrderID);

        itemRowHolder.recycler_view_list.setAdapter(itemListDataAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        itemRowHolder.recycler_view_list.setLayoutManager(layoutManager);
        itemRowHolder.recycler_view_list.setNestedScrollingEnabled(false);

        // A row is only bound when dataList has at least one entry, so this test always takes the
        // first branch and the nested list is shown here. The expansion state then hides it
        // through sublay.
        if (dataList.size() > 0){
            Log.e("TAG", "onBindViewHolder:recycler_view_list " );
            itemRowHolder.recycler_view_list.setVisibility(View.VISIBLE);
        }else {
            itemRowHolder.recycler_view_list.setVisibility(View.GONE);
        }

        final ItemRowHolder holder = itemRowHolder;
         // isExpanded is captured at bind time, and the header listener uses that snapshot rather
         // than rereading mExpandedPosition.
         final boolean isExpanded = i == mExpandedPosition;
        itemRowHolder.sublay.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        itemRowHolder.crsdis.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        itemRowHolder. haderclick. setActivated(isExpanded);
        holder.imgexp.setImageDrawable(mContext.getResources().getDrawable(isExpanded ? R.drawable.upchevron : R.drawable.downchevron));
        if (isExpanded)
            previousExpandedPosition = i;
        // Any exception while wiring the answer-sheet button is only
        // logged, and binding carries on with the remaining buttons.
        try {
            Log.e("TAG", "tvAnswerSheet: ");
            // An answersheet value of "1", in any case, shows the button. It opens ExampleWeb with
            // the same extras the activity button sends.
            if ("1".equalsIgnoreCase(answersheet)) {
                holder.tvAnswerSheet.setVisibility(View.VISIBLE);


                holder.tvAnswerSheet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(mContext, ExampleWeb.class);
                        intent.putExtra("testType", lessonactivity);
                        intent.putExtra("CouresId", CouresId);
                        intent.putExtra("ProductOrderID", ProductOrderID);
                        intent.putExtra("lesson_id", Sectinid);
                        intent.putExtra("answersheet", answersheet);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                holder.tvAnswerSheet.setVisibility(View.GONE);
            }
        }catch (Exception e){
            Log.e("TAG", "onBindViewHolder: "+e );
        }

        itemRowHolder.haderclick. setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the open row sets -1 and closes it, and tapping a closed row makes it
                // the open one. Example: row 0 is open and row 2 is tapped, so mExpandedPosition
                // becomes 2, row 0 rebinds closed and row 2 rebinds open. Tapping row 2 again sets
                // -1 and rebinds row 2 twice.
                mExpandedPosition = isExpanded ? -1 : i;
                notifyItemChanged(previousExpandedPosition);
                notifyItemChanged(i);
                // A Handler made without a Looper posts to the current thread's looper, which is
                // the main thread inside a click. The 200 ms delay lets the two rebinds be laid
                // out before the scroll.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        myCourseDetailsActivity.rvLessonsAndDouts.scrollToPosition(i);
                    }
                }, 200);


            }
     });


        // The test button appears only when showtest equals "Show", ignoring case.
        if (showtest.equalsIgnoreCase("Show")) {
            itemRowHolder.amttest.setVisibility(View.VISIBLE);
        } else {
            itemRowHolder.amttest.setVisibility(View.GONE);

        }

        // The three values "add_activities", "activities" and the empty string are handled. Any
        // other value leaves the activity button in whatever visibility the recycled view last
        // had.
        if (lessonactivity.equalsIgnoreCase("add_activities")) {
            itemRowHolder.amtActivity.setVisibility(View.VISIBLE);

        }else  if (lessonactivity.equalsIgnoreCase("activities")) {
            itemRowHolder.amtActivity.setVisibility(View.VISIBLE);

        }else  if (lessonactivity.equalsIgnoreCase("")) {
            itemRowHolder.amtActivity.setVisibility(View.GONE);

        }

        itemRowHolder.amttest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, StudentTestRulesActivity.class);
                // The test screen always receives testType "2", whatever the section's
                // lessonactivity is.
                intent.putExtra("testType", "2");
                intent.putExtra("CouresId", CouresId);
                intent.putExtra("ProductOrderID", ProductOrderID);
                intent.putExtra("lesson_id", Sectinid);
                mContext.startActivity(intent);
            }
        });




        itemRowHolder.amtActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first lesson's workbook is not opened; a message is shown instead
                if (displayNumber == 1) {
                    Utility.buyCourseDialog(mContext,
                            mContext.getResources().getString(R.string.interactive_workbook_first_msg),0,"");

                } else {
                    // Every lesson after the first opens the web screen, with lessonactivity
                    // passed as testType together with the answersheet flag.
                    Intent intent = new Intent(mContext, ExampleWeb.class);
                    intent.putExtra("testType", lessonactivity);
                    intent.putExtra("CouresId", CouresId);
                    intent.putExtra("ProductOrderID", ProductOrderID);
                    intent.putExtra("lesson_id", Sectinid);
                    intent.putExtra("answersheet", answersheet);
                    mContext.startActivity(intent);
                }
            }
        });



    }
    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return (null != dataList ? dataList.size() : 0);
    }

    /**
     * Caches the row's views once per inflated layout. Note that tvAnswerSheet is looked up under
     * the id amtAnswerSheet.
     */
    public class ItemRowHolder extends RecyclerView.ViewHolder {
        protected TextView crsdis;
        protected RecyclerView recycler_view_list;
        ImageView imgexp;
        LinearLayout haderclick,sublay;
        BoldTextView itemTitle;
        TextView  amttest,amtActivity,tvAnswerSheet;



        public ItemRowHolder(View view) {
            super(view);

            this.itemTitle = (BoldTextView) view.findViewById(R.id.subcatname);
            this.crsdis = (TextView) view.findViewById(R.id.crsdis);
             this.recycler_view_list = (RecyclerView) view.findViewById(R.id.recycler_view_list);
            this.imgexp = (ImageView) view.findViewById(R.id.imgexp);
            this.haderclick = (LinearLayout) view.findViewById(R.id.haderclick);
            this.sublay = (LinearLayout) view.findViewById(R.id.sublay);
            this.amttest = (TextView) view.findViewById(R.id.amttest);
            this.amtActivity = (TextView) view.findViewById(R.id.amtActivity);
            this.tvAnswerSheet = (TextView) view.findViewById(R.id.amtAnswerSheet);

        }

    }

}
