/*
 * Loads the semi-bold font from the assets and sets it as the typeface in every constructor, so
 * instances built in code and inflated instances render the same.
 */
package com.galnoro.views.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SemiBoldTextView extends AppCompatTextView {

    public SemiBoldTextView(Context context) {
        super(context);
        setTypeface(setFont(context));
    }

    public SemiBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(setFont(context));
    }

    public SemiBoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(setFont(context));
    }

    /**
     * Creates and returns a new Typeface on each call; nothing is cached between views.
     */
    public Typeface setFont(Context context) {
        Typeface tyFace = Typeface.createFromAsset(context.getAssets(), "fonts/Nunito-SemiBold.ttf");
        return tyFace;
    }
}
