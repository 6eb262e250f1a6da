/*
 * Shows a four-page introductory pager and then opens the student login screen and closes itself,
 * either when the last page is reached or when skip or login is tapped. The isLastPageSwiped flag
 * is shared by the page listener, the click handler and changeActivity. changeActivity navigates
 * only while that flag is set and the activity is not finishing. Because of this, a delayed
 * navigation queued from the last page does nothing if the user swipes back before it fires.
 */
package com.galnoro.views.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galnoro.BaseFragmentActivity;
import com.galnoro.R;
import com.galnoro.views.activity.students.StudentLoginActivity;
import com.galnoro.views.fragment.FourFragment;
import com.galnoro.views.fragment.OneFragment;
import com.galnoro.views.fragment.ThreeFragment;
import com.galnoro.views.fragment.TwoFragment;
import com.galnoro.views.widgets.RegularTextView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseFragmentActivity implements View.OnClickListener {

    DotsIndicator indicatorView;
    RegularTextView skipTV, loginTV;
    ViewPager viewPagerWelcome;
    /**
     * Set when the last page is selected or when skip or login is tapped, and cleared when any
     * other page is selected; changeActivity reads it at the moment it runs.
     */
    boolean isLastPageSwiped = false;
    /**
     * Counts consecutive onPageScrolled calls that sit exactly on page index 3 while the flag is
     * still clear; any other scroll state resets it to 0.
     */
    int counterPageScroll =0;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        indicatorView = (DotsIndicator) findViewById(R.id.indicatorView);
        skipTV = (RegularTextView) findViewById(R.id.skipTV);
        loginTV = (RegularTextView) findViewById(R.id.loginTV);

        viewPagerWelcome = (ViewPager) findViewById(R.id.viewPagerWelcome);
        // Pages appear in the order they are added, so getCount is 4 and the last index is 3.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new OneFragment(), "");
        adapter.addFragment(new TwoFragment(), "");
        adapter.addFragment(new ThreeFragment(), "");
        adapter.addFragment(new FourFragment(), "");
        viewPagerWelcome.setAdapter(adapter);

        indicatorView.setViewPager(viewPagerWelcome);
        indicatorView.setSelectedDotColor(getResources().getColor(R.color.gray));
        indicatorView.setDotsColor(getResources().getColor(R.color.gray_light_color));

        // Sets the first-time-launch flag to true each time this screen is created.
        userDetails.setFirstTimeLaunch(true);


        viewPagerWelcome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Offset 0.0 means the pager rests exactly on index 3 rather than between pages;
                // the flag check limits this branch to the time before onPageSelected has marked
                // the last page.
                if (position == 3 && positionOffset == 0.0 && !isLastPageSwiped) {
                    // On the first matching call the counter is still 0, so only "next2" appears;
                    // each later consecutive match shows "next1" as well.
                    if (counterPageScroll!= 0)
                    {
                        Toast.makeText(WelcomeActivity.this.context, "next1", Toast.LENGTH_SHORT).show();
                    }
                    counterPageScroll++;

                    Toast.makeText(WelcomeActivity.this.context, "next2", Toast.LENGTH_SHORT).show();
                } else {
                    counterPageScroll=0;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // With four pages this fires for position 3 and schedules navigation after 3000
                // ms; selecting any other page clears the flag, so the pending runnable's call
                // does nothing.
                if (position == viewPagerWelcome.getAdapter().getCount() -1 ){
                    isLastPageSwiped = true;
                    // A Handler built without a looper binds to the calling thread's looper, which
                    // here is the main thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            changeActivity();
                        }
                    }, 3000);
                } else {
                    isLastPageSwiped = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                adapter.getCount();
            }
        });

        skipTV.setOnClickListener(this);
        loginTV.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        logConfig.hideKeyBoard(WelcomeActivity.this);
        // Both views follow the same path: setting the flag first makes changeActivity navigate at
        // once, whatever page is showing.
        switch (view.getId()) {
            case R.id.skipTV:
                isLastPageSwiped = true;
                changeActivity();
                break;
            case R.id.loginTV:
                isLastPageSwiped = true;
                changeActivity();
                break;
        }

    }

    private void changeActivity() {
        // isFinishing stops a second launch when skip or login has already finished the activity
        // and the delayed runnable fires afterwards.
        if(isLastPageSwiped && !isFinishing()) {
            startActivity(new Intent(WelcomeActivity.this, StudentLoginActivity.class));
            finish();
        }
    }


    /**
     * Backed by two parallel lists filled through addFragment; getItem and getPageTitle index them
     * directly, so a position outside 0..getCount()-1 throws IndexOutOfBoundsException.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mList = new ArrayList<>();
        private final List<String> mTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mList.get(position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mList.add(fragment);
            mTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }
    }


}
