/*
 * Shows one image in a frameless dialog that closes on any tap. show applies the no-frame style
 * and custom theme before the framework builds the dialog. onCreateView then removes the title,
 * centres the window and inflates the image layout. The submit button, the description area and
 * the image itself all call dismiss, so tapping any visible part closes it. setParameter stores a
 * host activity and an image string, which callers set before showing; onCreateView loads that
 * image into the zoomable view.
 */
package com.galnoro.views.widgets;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.galnoro.R;
import com.galnoro.services.utility.TouchImageView;
import com.galnoro.services.utility.Utility;

public class ImageFullViewDialog extends DialogFragment {


    private TouchImageView touchImageView;
    private Activity activity;
    private String mImage;
    RegularTextView submit_btn;
    private Utility utility;
    private RelativeLayout descriptionLayout;

    public void setParameter(Activity activity, String mImage) {
        this.activity = activity;
        this.mImage = mImage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // requestWindowFeature has to run before the dialog's content is set, which is why it
        // happens here, before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        utility = new Utility();
        View view = inflater.inflate(R.layout.dialog_large_image, container, false);
        touchImageView = (TouchImageView) view.findViewById(R.id.item_image);
        utility.setPicassoImageTouch(activity, mImage, touchImageView, R.drawable.place_holder);
        submit_btn = (RegularTextView) view.findViewById(R.id.submit_btn);
        descriptionLayout = view.findViewById(R.id.descriptionLayout);
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        descriptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        touchImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // setStyle only takes effect before the dialog is created, so it is called here, ahead of
        // super.show, and not in onCreateView.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomDialog);
        super.show(manager, tag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


}
