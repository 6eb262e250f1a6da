/*
 * Sets the text view's typeface from an asset font in each constructor. The asset it loads is the
 * same light font file that LightTextView uses.
 */
package com.galnoro.views.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ThinTextView extends AppCompatTextView {

    public ThinTextView(Context context) {
        super(context);
        setTypeface(setFont(context));
    }

    public ThinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(setFont(context));
    }

    public ThinTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(setFont(context));
    }

    /**
     * Returns a freshly loaded Typeface and leaves it to the constructors to apply it.
     */
    public Typeface setFont(Context context) {
        Typeface tyFace = Typeface.createFromAsset(context.getAssets(), "fonts/Nunito-Light.ttf");
        return tyFace;
    }
}
