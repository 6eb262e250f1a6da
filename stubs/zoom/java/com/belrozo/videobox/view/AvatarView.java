/*
 * Stand-in for the meeting SDK host's avatar view: shows the avatar resource it is given, with the
 * name as its content description. Pictures from a path are not loaded.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AvatarView extends ImageView {

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(ParamsBuilder params) {
        setImageResource(params.resId);
        setContentDescription(params.name);
    }

    public static class ParamsBuilder {
        private int resId;
        private String name;

        public ParamsBuilder(int style, boolean round) {
        }

        public ParamsBuilder setResource(int resId, String guid) {
            this.resId = resId;
            return this;
        }

        public ParamsBuilder setName(String name, String key) {
            this.name = name;
            return this;
        }

        public ParamsBuilder setPath(String path) {
            return this;
        }
    }
}
