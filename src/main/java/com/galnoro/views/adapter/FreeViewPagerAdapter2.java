/*
 * Builds ViewPager pages for free video items, each showing a thumbnail whose frame opens
 * FreeVideoCourse. Pages are created on demand in instantiateItem and removed in destroyItem. The
 * page view itself serves as the key object, which is why isViewFromObject compares by identity.
 * Each click passes on the whole list and the tapped position, so the next screen receives the
 * same items.
 */
package com.galnoro.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galnoro.R;
import com.galnoro.models.VideoCatgoryCarPro;
import com.galnoro.views.activity.courses.FreeVideoCourse;
import com.galnoro.views.activity.students.StudentHomeActivity;

import java.io.Serializable;
import java.util.List;

public class FreeViewPagerAdapter2 extends PagerAdapter {

    private LayoutInflater layoutInflater;
    private Context context;

    private List<VideoCatgoryCarPro> testimonialPro;
    StudentHomeActivity studentHomeActivity;

    public FreeViewPagerAdapter2(Context activity, List<VideoCatgoryCarPro> freePor, StudentHomeActivity studentHomeActivity) {
        this.context = activity;
        this.testimonialPro = freePor;
        this.studentHomeActivity = studentHomeActivity;
    }

    @Override
    public int getCount() {
        return testimonialPro.size();
    }

    @Override
    public boolean isViewFromObject(View view, @NonNull Object object) {
        // instantiateItem returns the page view as its key, so an identity comparison is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // The inflater is fetched from the system service for each page. Inflating with a null
        // root means the layout's root parameters are not applied until the pager adds the view.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.freevideohomeitem, null);
        ImageView crsimg = (ImageView) view.findViewById(R.id.crsimg);
        TextView crstitle = (TextView) view.findViewById(R.id.crstitle);
        TextView crsprice = (TextView)view.findViewById(R.id.crsprice);
        TextView tvQuotes = (TextView)view.findViewById(R.id.tvQuotes);

        FrameLayout crsfram = (FrameLayout) view.findViewById(R.id.crsfram);
        LinearLayout llImage = (LinearLayout) view.findViewById(R.id.llImage);
        llImage.setVisibility(View.VISIBLE);

        Log.e("TAG", "instantiateItem: "+testimonialPro.get(position).getProductimage() );

        // RESOURCE disk caching stores the decoded, transformed image rather than the original
        // download. If the load fails, the free_video_thumbnail drawable is shown.
        Glide.with(context).load(testimonialPro.get(position).getProductimage()).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE)).error(R.drawable.free_video_thumbnail).into(crsimg);

        crsfram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FreeVideoCourse.class);
                intent.putExtra("position",position);
                Bundle args = new Bundle();
                // The list is cast to Serializable for the bundle, so the List implementation
                // passed in must itself be serializable, or the cast throws ClassCastException on
                // tap.
                args.putSerializable("ARRAYLIST",(Serializable)testimonialPro);
                intent.putExtra("BUNDLE",args);
                context.startActivity(intent);
            }
        });

        ((ViewPager) container).addView(view, 0);

        return view;
    }


    /**
     * Removes exactly the view that instantiateItem returned for this position.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
