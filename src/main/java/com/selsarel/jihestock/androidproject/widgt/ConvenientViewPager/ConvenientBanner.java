/*
 * Builds its ViewPager and a row of dots in code; setPages then installs an adapter that makes one
 * page per item through the holder creator. The dot row is rebuilt whenever the data or the
 * indicator images change, and a page-change listener recolors the dots. Auto-turning is a
 * Runnable that reposts itself on the view's handler while turning is true. stopTurning and
 * detaching from the window remove it.
 */
package com.selsarel.jihestock.androidproject.widgt.ConvenientViewPager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: a ViewPager of pages made by Holders, with a row of indicator dots at the bottom,
 * that can turn its pages on a timer (wrapping from the last page to the first).
 */
public class ConvenientBanner<T> extends RelativeLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicatorRow;
    private final List<ImageView> dots = new ArrayList<>();
    private List<T> data = new ArrayList<>();
    /**
     * Set only by setPages; instantiateItem calls it, so no page can be built before setPages
     * runs.
     */
    private HolderCreator<? extends Holder<T>> creator;
    private OnPageClickListener pageClickListener;
    private int[] indicatorIds;
    private boolean turning;
    private long turnInterval;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one page there is nothing to turn, and the task stops reposting while
            // turning stays true; only startTurning queues it again.
            if (turning && data.size() > 1) {
                // The modulo wraps around: with 3 pages, from page 2 the next item is (2 + 1) % 3
                // = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % data.size(), true);
                postDelayed(this, turnInterval);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // Gives the pager a unique id; View.generateViewId exists from API level 17.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorRow = new LinearLayout(context);
        indicatorRow.setOrientation(LinearLayout.HORIZONTAL);
        indicatorRow.setGravity(Gravity.CENTER);
        LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowParams.addRule(ALIGN_PARENT_BOTTOM);
        // The dots sit 8 dp above the bottom, converted by density: at density 2 that is 16 px.
        rowParams.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(indicatorRow, rowParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    public ConvenientBanner<T> setPages(HolderCreator<? extends Holder<T>> creator, List<T> data) {
        this.creator = creator;
        // Null data becomes an empty list, so getCount and the dot loop never see null; a non-null
        // list is kept by reference, not copied.
        this.data = data == null ? new ArrayList<T>() : data;
        viewPager.setAdapter(new BannerAdapter());
        // Rebuilds the dots for the new data when an indicator was set earlier, so
        // setPageIndicator works whether it is called before or after setPages.
        if (indicatorIds != null) {
            setPageIndicator(indicatorIds);
        }
        return this;
    }

    /** ids[0] is the dot of other pages, ids[1] the dot of the page shown. */
    public ConvenientBanner<T> setPageIndicator(int[] ids) {
        indicatorIds = ids;
        indicatorRow.removeAllViews();
        dots.clear();
        // Each dot gets 3 dp on both sides, so neighboring dots sit 6 dp apart.
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        // One dot per item, so with empty data the row stays empty.
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            indicatorRow.addView(dot, lp);
            dots.add(dot);
        }
        // Colors the dots at once for the page now shown, rather than waiting for the next page
        // change.
        updateDots(viewPager.getCurrentItem());
        return this;
    }

    private void updateDots(int selected) {
        // Without two image ids there is nothing to draw, so the dots stay blank.
        if (indicatorIds == null || indicatorIds.length < 2) {
            return;
        }
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(i == selected ? indicatorIds[1] : indicatorIds[0]);
        }
    }

    public ConvenientBanner<T> startTurning(long interval) {
        // Clears any pending task first, so repeated calls never queue two turn loops.
        stopTurning();
        turnInterval = interval;
        turning = true;
        // The first turn waits a full interval; with 3000 ms the first page shows for 3 seconds.
        postDelayed(turnTask, interval);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    public boolean isTurning() {
        return turning;
    }

    public ConvenientBanner<T> setOnPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
        return this;
    }

    /** Shows the page at index position (kept within the pages there are). */
    public void setcurrentitem(int position) {
        // With no pages there is no valid index, so the call does nothing.
        if (data.isEmpty()) {
            return;
        }
        // Clamps the index into range and moves without animation: with 4 pages, 9 becomes 3 and
        // -2 becomes 0.
        viewPager.setCurrentItem(Math.max(0, Math.min(position, data.size() - 1)), false);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops further turns once the banner leaves the window; isTurning still returns true, and
        // only startTurning queues the task again.
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One page per item with no extra pages, so the wrap from last to first comes from the
            // turn task, not from the adapter.
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page view is its own key, so a view matches only the object it was returned as.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new holder and view are built each time the pager asks for a page; nothing is
            // reused between calls.
            Holder<T> holder = creator.createHolder();
            View page = holder.createItemView(getContext());
            holder.bindData(getContext(), position, data.get(position));
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageClickListener != null) {
                        // Pages map one to one onto items, so position here is also the data
                        // index.
                        pageClickListener.onPageClick(position);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem returned as its key.
            container.removeView((View) object);
        }
    }
}
