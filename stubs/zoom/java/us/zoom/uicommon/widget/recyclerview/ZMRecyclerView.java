/*
 * Stand-in for the meeting SDK host's RecyclerView: a plain RecyclerView.
 */
package us.zoom.uicommon.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class ZMRecyclerView extends RecyclerView {

    public ZMRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
