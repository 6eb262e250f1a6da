/*
 * Stand-in for the meeting SDK host's multitasking top bar: a row with the title and a button row
 * holding one text button per item; a tap on an item's button goes to onItemClick.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import us.zoom.proguard.MultitaskingTopbarItem;
import us.zoom.proguard.MultitaskingTopbarTitle;

public abstract class AbsMultitaskingTopbar extends LinearLayout {
    protected View moreButtonView;
    protected View titleView;

    public AbsMultitaskingTopbar(Context context) {
        this(context, null);
    }

    public AbsMultitaskingTopbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsMultitaskingTopbar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AbsMultitaskingTopbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TextView title = new TextView(context);
        MultitaskingTopbarTitle topbarTitle = createTitle();
        if (topbarTitle != null) {
            title.setText(topbarTitle.title);
        }
        titleView = title;
        addView(titleView);
        moreButtonView = new LinearLayout(context);
        addView(moreButtonView);
        initCustomView();
        updateItems(getItems());
    }

    protected void updateItems(List<MultitaskingTopbarItem> items) {
        LinearLayout buttons = (LinearLayout) moreButtonView;
        buttons.removeAllViews();
        for (MultitaskingTopbarItem item : items) {
            TextView button = new TextView(getContext());
            button.setText(item.text);
            button.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
            button.setOnClickListener(v -> onItemClick(item));
            buttons.addView(button);
        }
    }

    protected abstract void onItemClick(MultitaskingTopbarItem item);

    protected abstract List<MultitaskingTopbarItem> getItems();

    protected abstract MultitaskingTopbarTitle createTitle();

    protected abstract void initCustomView();
}
