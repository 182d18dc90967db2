/*
 * Binds the intro pager's ViewPager and CircleIndicator for ButterKnife, and unbind nulls both
 * fields.
 */
package com.selsarel.jihestock.androidproject;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import me.relex.circleindicator.CircleIndicator;

public class GuideActivity$$ViewBinder<T extends com.selsarel.jihestock.androidproject.GuideActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both ids must exist in the layout, or findRequiredView fails with the quoted field name.
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    }

    @Override public void unbind(T target) {
        target.viewpager = null;
        target.indicator = null;
    }
}
