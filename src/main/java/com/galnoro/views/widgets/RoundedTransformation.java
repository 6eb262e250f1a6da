/*
 * A Picasso transformation that draws a bitmap as a circle with a solid ring around it. The
 * constructor turns a colour resource id into a colour through the activity's resources. transform
 * paints the source through a shader into a slightly larger new bitmap, then strokes the border
 * over its edge.
 */
package com.galnoro.views.widgets;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

public class RoundedTransformation implements Transformation {

    private int borderColor;

    private Activity mActivity;

    private int borderWidth = 10;

    public RoundedTransformation(Activity activity, int borderColor) {
        this.mActivity = activity;
        this.borderColor = mActivity.getResources().getColor(borderColor);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        if (source == null || source.isRecycled()) {
            return null;
        }

        // The output grows by borderWidth in each dimension: a 100x80 source gives a 110x90 bitmap
        // and a radius of 45.
        final int desiredWidth = source.getWidth() + borderWidth;
        final int desiredHeight = source.getHeight() + borderWidth;

        Bitmap output = Bitmap.createBitmap(desiredWidth,
                desiredHeight, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);

        Canvas mCanvas = new Canvas(output);
        float radius = (float) (desiredWidth > desiredHeight ? desiredHeight : desiredWidth) / 2;
        mCanvas.drawCircle(desiredWidth / 2, desiredHeight / 2, radius, paint);

        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        // A stroke is centred on its path, so shrinking the radius by half the width keeps the
        // whole ring inside the circle. With radius 45, the path sits at 40 and the 10-pixel
        // stroke spans 35 to 45.
        mCanvas.drawCircle(desiredWidth / 2, desiredHeight / 2, radius - borderWidth / 2, paint);

        if (output != source) {
            source.recycle();
        }
        return output;
    }

    @Override
    public String key() {
        return "circle-" + borderColor;
    }
}
