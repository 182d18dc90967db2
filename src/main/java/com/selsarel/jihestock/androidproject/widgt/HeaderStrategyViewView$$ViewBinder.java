/*
 * Binds HeaderStrategyViewView's four TextViews (tvMore, tvDesc, tvTime and tvName) by ID inside
 * the inflated header. Each lookup fails with that field's description if the view is absent or is
 * not a TextView. unbind sets all four back to null, after which setHeaderData would fail on a
 * null field.
 */
package com.selsarel.jihestock.androidproject.widgt;

import android.view.View;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;

public class HeaderStrategyViewView$$ViewBinder<T extends HeaderStrategyViewView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
        target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
        target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    }

    @Override
    public void unbind(T target) {
        target.tvMore = null;
        target.tvDesc = null;
        target.tvTime = null;
        target.tvName = null;
    }
}
