/*
 * Collects stateless helpers for image loading, screen measurement, unit conversion, number
 * rounding, seek bar thumb location and a reusable purchase or advert dialog. The image helpers
 * hand a URL to Picasso with placeholder, error and sizing options, and Picasso loads it into the
 * given view asynchronously. The measuring helpers read DisplayMetrics from the activity's window
 * or from the context's resources. No helper keeps state, so they can be called in any order. The
 * three Picasso methods are instance methods and need a Utility object; the rest are static.
 */
package com.galnoro.services.utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.galnoro.R;
import com.galnoro.views.activity.students.StudentDashBoardActivity;
import com.galnoro.views.widgets.RegularTextView;
import com.galnoro.views.widgets.RoundedTransformation;
import com.ortiz.touchview.TouchImageView;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Utility {

    /**
     * Loads the image center-cropped into a square whose side in pixels is the int passed as
     * defultImage. errorImage is shown both while loading and on failure, and noFade makes the
     * result appear without Picasso's fade-in.
     */
    public void setPicassoImageRatio(Context context, String requestedImage, ImageView imageView, int defultImage, int errorImage) {
        Picasso.get()
                .load(requestedImage)
                .error(errorImage)
                .placeholder(errorImage)
                .resize(defultImage, defultImage)
                .centerCrop()
                .noFade()
                .into(imageView);
    }

    /**
     * Loads the image at its own size into a zoomable TouchImageView, showing the same drawable
     * while loading and on failure.
     */
    public void setPicassoImageTouch(Context context, String requestedImage, TouchImageView imageView, int defultImage) {
        Picasso.get()
                .load(requestedImage)
                .error(defultImage)
                .placeholder(defultImage)
                .noFade()
                .into(imageView);
    }


    /**
     * Resizes to 500x500 pixels before RoundedTransformation, built with the activity and the
     * white color resource, reshapes the bitmap; defalt serves as both placeholder and error
     * drawable.
     */
    public void setPicassoImageRounded(Activity activity, ImageView imgProfilePic, String imagePath, int defalt) {
        Picasso.get()
                .load(imagePath)
                .placeholder(defalt)
                .transform(new RoundedTransformation(activity, R.color.white_color))
                .error(defalt)
                .resize(500, 500)
                .into(imgProfilePic);
    }

    /**
     * Returns the default display's width in pixels as DisplayMetrics reports it for this
     * activity's window.
     */
    public static int getScreenWidth(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by densityDpi relative to the 160 dpi baseline, so 10 dp on a 480 dpi screen
        // gives 10 * 3 = 30 px. The result is not rounded, so callers needing whole pixels must
        // round or cast it themselves.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    public static double twoDigitDecimal(double value) {
        // The pattern keeps exactly one fractional digit, so 3.14159 formats to "3.1" and is
        // parsed back to 3.1. DecimalFormat rounds HALF_EVEN by default.
        DecimalFormat df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US));
        double changeValue=Double.parseDouble(df.format(value));
        LogPrint.getInstance().printP("twoDigitDecimal ","changeValue: "+changeValue+" value:"+value);
        return changeValue;
    }

    /**
     * Returns the thumb's horizontal centre in pixels and logs it.
     */
    public static int getSeekBarThumbPosX(SeekBar seekBar) {
        int posX = 0;
        if (Build.VERSION.SDK_INT >= 16) {
            // On API 16 and later the thumb drawable's bounds already follow progress, so their
            // centre is taken directly.
            posX = seekBar.getThumb().getBounds().centerX();
        } else {
            // Thumb position derived from the progress ratio across the usable track width
            int trackStart = seekBar.getLeft() + seekBar.getPaddingLeft();
            int trackEnd = seekBar.getRight() - seekBar.getPaddingRight();
            // Example: progress 50 of max 100 on a 400 px track gives round(50 * 400 / 100) = 200,
            // and the thumb offset is then added.
            int thumbMPos = Math.round((float) (seekBar.getProgress() * (trackEnd - trackStart)) / seekBar.getMax());
            posX = seekBar.getThumbOffset() + thumbMPos;
        }
        LogPrint.getInstance().printP("getSeekBarThumbPosX ", "posX: " + posX);
        return posX;
    }

    /**
     * Builds and shows a dialog from buy_course_dialog in one of two modes chosen by tag: tag 10
     * treats msg as an image URL, and any other tag shows msg as text with an OK button.
     */
    public static void buyCourseDialog(Context mContext, String msg,int tag,String accessType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.buy_course_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(rootView);
        final Dialog dialog = builder.create();
        // A color of 0 is fully transparent, so only the inflated layout's own background shows
        // around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
        final RegularTextView tvText = rootView.findViewById(R.id.tvText);
        ImageView ivPopad = rootView.findViewById(R.id.ivPopad);
        CardView cvCourseBuy = rootView.findViewById(R.id.cvCourseBuy);
        RelativeLayout rlCancel = rootView.findViewById(R.id.rlCancel);
        RegularTextView tvOk = rootView.findViewById(R.id.tvOK);
        // Advert mode hides the purchase card and has Glide load msg as the image, falling back to
        // home_advertise on failure. Tapping either the image or the cancel area closes the
        // dialog.
        if (tag == 10) {
            cvCourseBuy.setVisibility(View.GONE);
            Glide.with(mContext).load(msg).error(R.drawable.home_advertise).into(ivPopad);
            ivPopad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            rlCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } else {
            // Message mode has no cancel area, so tvOK is the only control wired here.
            rlCancel.setVisibility(View.GONE);
            tvText.setText(msg);

            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tag 2 and any unlisted tag just dismiss. Tag 4 instead opens
                    // StudentDashBoardActivity and leaves the dialog showing.
                    if (tag == 2) {
                        dialog.dismiss();
                    }else if(tag==4){
                        Intent intent=new Intent(mContext, StudentDashBoardActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }

    }

}
