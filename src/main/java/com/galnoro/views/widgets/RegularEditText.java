/*
 * An editable text field that keeps all AppCompatEditText behaviour but replaces its typeface with
 * the regular asset font right after each constructor's super call.
 */
package com.galnoro.views.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class RegularEditText extends AppCompatEditText {
    public RegularEditText(Context context) {
        super(context);
        setTypeface(setFont(context));
    }

    public RegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(setFont(context));
    }

    public RegularEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(setFont(context));
    }

    /**
     * Despite its name, this returns the font rather than applying it; the constructors pass the
     * result to setTypeface.
     */
    public Typeface setFont(Context context) {
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Nunito-Regular.ttf");
        return typeFace;
    }
}
