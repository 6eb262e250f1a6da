/*
 * Replaces the text view's typeface with the bold font loaded from the app's assets. It does this
 * in every constructor, so views built in code and views inflated from layout XML look the same.
 */
package com.galnoro.views.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BoldTextView extends AppCompatTextView {

    public BoldTextView(Context context) {
        super(context);
        setTypeface(setFont(context));
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(setFont(context));

    }

    public BoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(setFont(context));

    }

    /**
     * Despite its name, this only returns a new Typeface read from the assets folder; the
     * constructors pass the result to setTypeface.
     */
    public Typeface setFont(Context context) {
        Typeface tyFace = Typeface.createFromAsset(context.getAssets(), "fonts/Nunito-Bold.ttf");
        return tyFace;
    }
}
