/*
 * Stand-in for the meeting SDK host's main meeting layout: holds the scene pager, the switch-scene
 * button list and the page indicator's adapter. The stand-in has no scenes to redraw on a scene
 * change.
 */
package com.belrozo.videobox.conference.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import us.zoom.proguard.PageIndicatorAdapter;

public class ZmMainContentLayout extends FrameLayout {
    private final PageIndicatorAdapter indicatorAdapter = new PageIndicatorAdapter();
    private final ViewPager viewPager;
    private final RecyclerView panelSwitchSceneButtons;

    public ZmMainContentLayout(Context context) {
        super(context);
        viewPager = new ViewPager(context);
        addView(viewPager);
        panelSwitchSceneButtons = new RecyclerView(context);
        addView(panelSwitchSceneButtons);
    }

    public PageIndicatorAdapter getIndicatorAdapter() {
        return indicatorAdapter;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public RecyclerView getPanelSwitchSceneButtons() {
        return panelSwitchSceneButtons;
    }

    void onSceneChanged() {
    }
}
