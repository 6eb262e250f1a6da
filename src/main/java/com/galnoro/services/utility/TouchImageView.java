/*
 * The zoomable image view of the full-size image dialog, under the name that dialog imports.
 */
package com.galnoro.services.utility;

import android.content.Context;
import android.util.AttributeSet;

public class TouchImageView extends com.ortiz.touchview.TouchImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
