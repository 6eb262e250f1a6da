/*
 * Builds a swipeable carousel of free video cards from VideoCatgoryCarPro entries. Each page shows
 * the product image, falling back to a default thumbnail when the load fails, along with the
 * title, the getProductper text and an enrolled label. Tapping a card starts FreeVideoActivity
 * with the product url and id. Like the image pager, each page view is its own key, so
 * isViewFromObject compares identity and destroyItem removes that same view.
 */
package com.galnoro.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galnoro.R;
import com.galnoro.models.VideoCatgoryCarPro;
import com.galnoro.views.activity.courses.FreeVideoActivity;
import com.galnoro.views.widgets.RegularTextView;
import com.galnoro.views.widgets.SemiBoldTextView;

import java.util.List;

public class ViewPagerInnerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<VideoCatgoryCarPro> testimonialPro;

    public ViewPagerInnerAdapter(Context context, List<VideoCatgoryCarPro> testimonialPro) {

        this.context = context;
        this.testimonialPro = testimonialPro;
    }

    @Override
    public int getCount() {
        // The list must be non-null; its size is the page count.
        return testimonialPro.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the root layout params of freevideoinneritem are dropped, and
        // ViewPager applies its own when the view is added.
        View view = layoutInflater.inflate(R.layout.freevideoinneritem, null);

        RegularTextView txtnoOfLikes = (RegularTextView)view.findViewById(R.id.tvNoOfLikes);
        RegularTextView noOffVideo= (RegularTextView) view.findViewById(R.id.tvNoOfMember);
        ImageView imageVideocover = (ImageView) view.findViewById(R.id.imageVideo);
        SemiBoldTextView textTitiile = (SemiBoldTextView) view.findViewById(R.id.crstitle);
        LinearLayout llIteemAll = (LinearLayout)view.findViewById(R.id.llAll) ;

        Log.e("TAG", "instantiateItem: " + testimonialPro.get(position).getProductper());
        // DiskCacheStrategy.RESOURCE stores only the decoded and transformed image, and
        // free_video_thumbnail is shown when loading fails.
        Glide.with(context).load(testimonialPro.get(position).getProductimage())
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE)).error(R.drawable.free_video_thumbnail).into(imageVideocover);
        Log.e("TAG", "instantiateItem: " + testimonialPro.get(position).getProductimage());

        textTitiile.setText(testimonialPro.get(position).getProductname());
        // The likes field shows getProductper exactly as received, with no number formatting.
        txtnoOfLikes.setText(testimonialPro.get(position).getProductper());
        // Every card shows the same label, "Video " followed by the enrolled string, whatever the
        // item is.
        noOffVideo.setText("Video " +context.getResources().getString(R.string.enrolled));

        llIteemAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured as final, so each card opens its own entry; the list must
                // still hold that index when the card is tapped.
                Intent intent= new Intent(context, FreeVideoActivity.class) ;
                intent.putExtra("CouserUrl", testimonialPro.get(position).getProducturl());
                intent.putExtra("id", testimonialPro.get(position).getProductid());
                context.startActivity(intent);
            }
        });
        ViewPager vp = (ViewPager) container;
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
