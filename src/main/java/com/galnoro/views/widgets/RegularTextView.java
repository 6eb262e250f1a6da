/*
 * Sets the text view to the regular font from the assets in all three constructors. The font
 * therefore applies whether the view comes from code or from layout inflation, as with the
 * dialog's close button.
 */
package com.galnoro.views.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RegularTextView extends AppCompatTextView {

    public RegularTextView(Context context) {
        super(context);
        setTypeface(setFont(context));
    }

    public RegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(setFont(context));
    }

    public RegularTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(setFont(context));
    }

    /**
     * Reads the font asset afresh on each call and returns it without applying it.
     */
    public Typeface setFont(Context context) {
        Typeface tyFace = Typeface.createFromAsset(context.getAssets(), "fonts/Nunito-Regular.ttf");
        return tyFace;
    }
}
