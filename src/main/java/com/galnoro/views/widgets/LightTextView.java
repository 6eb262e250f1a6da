/*
 * Swaps the text view's typeface for the light font from the assets in each of its three
 * constructors. This covers creation from code, from layout XML and with a default style.
 */
package com.galnoro.views.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LightTextView extends AppCompatTextView {

    public LightTextView(Context context) {
        super(context);
        setTypeface(setFont(context));
    }

    public LightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(setFont(context));
    }

    public LightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(setFont(context));
    }

    /**
     * Loads a new Typeface from the assets on every call and only returns it.
     */
    public Typeface setFont(Context context) {
        Typeface tyFace = Typeface.createFromAsset(context.getAssets(), "fonts/Nunito-Light.ttf");
        return tyFace;
    }
}
