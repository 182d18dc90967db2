/*
 * Pages a list of ImageViews in a ViewPager; with two or more images it reports Integer.MAX_VALUE
 * pages and maps each position back onto an image by modulo.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class HeaderAdAdapter extends PagerAdapter {
    private List<ImageView> imageViews;
    private Context context;
    private int pageCount = 1;//页面次数

    public HeaderAdAdapter(Context context, List<ImageView> imageViews) {
        this.context = context;
        this.imageViews = imageViews;
        if (imageViews != null && imageViews.size() > 0) {
            this.pageCount = this.imageViews.size();
        }
    }

    @Override
    public int getCount() {
        // One image gives exactly one page; a null or empty list gives none.
        if (imageViews == null || imageViews.isEmpty()) {
            return 0;
        }
        return pageCount != 1 ? Integer.MAX_VALUE : 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //根据图片的张数设置下标
        final int index = position % pageCount;

        ImageView v = imageViews.get(index);
        // The same ImageView serves many positions and a view can have only one parent, so it is
        // detached before being added again.
        container.removeView(v);
        container.addView(v);

        return v;
    }

}
