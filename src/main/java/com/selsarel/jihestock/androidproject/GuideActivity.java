/*
 * Shows a four-page intro in a ViewPager with a circle indicator. The start button is visible only
 * on the last page. initGuidePages inflates the pages once, and the adapter adds and removes those
 * same views as the user swipes. A static instance field lets another activity finish this screen.
 */
package com.selsarel.jihestock.androidproject;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class GuideActivity extends BaseActivity {
    /**
     * The running intro pager. Guide2Activity finishes it when the user moves on to the main
     * screen.
     */
    static GuideActivity instance;
    /**
     * Pages indexed by position; the adapter attaches and detaches these same instances and never
     * inflates new ones.
     */
    private List<View> pageViews;
    /**
     * Its length sets the page count, so it must match the number of views added to pageViews.
     */
    private int[] backgroundResIds;
    @Bind(R.id.viewpager) ViewPager viewpager;
    @Bind(R.id.indicator) CircleIndicator indicator;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout is built, so the instance field refers to this activity for its
        // whole life.
        instance = this;
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        initGuidePages();
        setupViewPager();
    }

    private void setupViewPager() {
        viewpager.setAdapter(new GuidePagerAdapter());
        indicator.setViewPager(viewpager);
    }

    private void initGuidePages() {
        // Every page uses the same background image.
        backgroundResIds = new int[] { R.mipmap.bg_splash, R.mipmap.bg_splash, R.mipmap.bg_splash,
                R.mipmap.bg_splash };
        pageViews = new ArrayList<>();
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view1 = inflater.inflate(R.layout.guide_item, null);
        view1.setBackgroundResource(backgroundResIds[0]);
        pageViews.add(view1);
        View view2 = inflater.inflate(R.layout.guide_item, null);
        view2.setBackgroundResource(backgroundResIds[1]);
        pageViews.add(view2);
        View view3 = inflater.inflate(R.layout.guide_item, null);
        view3.setBackgroundResource(backgroundResIds[2]);
        pageViews.add(view3);
        View view4 = inflater.inflate(R.layout.guide_item, null);
        view4.setBackgroundResource(backgroundResIds[3]);
        pageViews.add(view4);
        // only the last page shows the start button
        TextView btStart = (TextView) view4.findViewById(R.id.start);
        btStart.setVisibility(View.VISIBLE);

        // The listener receives this activity.
        btStart.setOnClickListener(new GuideStartClickListener(this));
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Kept when the system destroys the pager without finishing it: Guide2Activity still finishes it.
        if (instance == this && isFinishing()) {
            instance = null;
        }
    }

    private class GuidePagerAdapter extends PagerAdapter {

        /**
         * Returns 4, the array's length, which equals pageViews' size, so get(position) stays in
         * range.
         */
        @Override public int getCount() {
            return backgroundResIds.length;
        }

        /**
         * Adds the cached page to the container and returns it as the page's key.
         */
        @Override public Object instantiateItem(View v, int position) {
            ((ViewPager) v).addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override public void destroyItem(View v, int position, Object arg2) {
            ((ViewPager) v).removeView((View) arg2);
        }

        /**
         * Each page's key is its own view, so identity comparison is enough.
         */
        @Override public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Nothing is saved or restored; the pages are rebuilt in onCreate.
         */
        @Override public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override public Parcelable saveState() {
            return null;
        }
    }
}
