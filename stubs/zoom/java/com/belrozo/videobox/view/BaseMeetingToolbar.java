/*
 * Stand-in for the meeting SDK host's meeting toolbar: a row that the subclass fills in initView,
 * holding its five buttons; button clicks go to the subclass's onClick.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public abstract class BaseMeetingToolbar extends LinearLayout implements View.OnClickListener {
    protected View joinButton;
    protected View startButton;
    protected View shareScreenButton;
    protected View scheduleButton;
    protected View callRoomButton;

    public BaseMeetingToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    protected abstract void initView(Context context);

    /**
     * The stand-in toolbar has no state of its own to refresh.
     */
    public void refreshState() {
    }

    protected void setupToolbarButton(View button, int sizePx, int drawableRes) {
        button.setMinimumWidth(sizePx);
        button.setMinimumHeight(sizePx);
        button.setBackgroundResource(drawableRes);
    }
}
