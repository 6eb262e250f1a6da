/*
 * Pages through a list of images at full screen, each shown in a TouchImageView that can be
 * zoomed. instantiateItem inflates a page, loads the image through Utility.setPicassoImageTouch
 * with a placeholder, adds the page to the pager and returns the page view itself as the key.
 * isViewFromObject and destroyItem depend on that key being the view.
 */
package com.galnoro.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galnoro.R;
import com.galnoro.models.ImagesDTO;
import com.galnoro.services.utility.Utility;
import com.ortiz.touchview.TouchImageView;

import java.util.List;

public class ViewPagerFullViewImageAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<ImagesDTO> itemsList;
    private Utility utility;

    public ViewPagerFullViewImageAdapter(Context context, List<ImagesDTO> itemsList) {
        this.context = context;
        this.itemsList = itemsList;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since its size is read directly.
        return itemsList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.image_full_view_adapter, null);
        ImagesDTO item = itemsList.get(position);
        // A fresh Utility is created for each page and stored in the field, which holds only the
        // latest one.
        utility = new Utility();
        TouchImageView imageView = (TouchImageView) view.findViewById(R.id.ivImageZoom);
        utility.setPicassoImageTouch(context, item.getImage(), imageView, R.drawable.place_holder);
        ViewPager vp = (ViewPager) container;
        // Child index 0 does not set the page order, because ViewPager lays children out by their
        // position.
        vp.addView(view, 0);
        return view;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager vp = (ViewPager) container;
        View view = (View) object;
        vp.removeView(view);
    }
}
