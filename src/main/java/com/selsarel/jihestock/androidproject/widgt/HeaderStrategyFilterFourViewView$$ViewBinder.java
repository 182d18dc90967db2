/*
 * Binds HeaderStrategyFilterFourViewView's fv_filter to the view with ID fv_filter, failing with
 * the field description if it is absent or of another type. unbind sets the field back to null.
 */
package com.selsarel.jihestock.androidproject.widgt;

import android.view.View;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;

public class HeaderStrategyFilterFourViewView$$ViewBinder<T extends HeaderStrategyFilterFourViewView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fv_filter, "field 'fv_filter'");
        target.fv_filter = finder.castView(view, R.id.fv_filter, "field 'fv_filter'");
    }

    @Override
    public void unbind(T target) {
        target.fv_filter = null;
    }
}
