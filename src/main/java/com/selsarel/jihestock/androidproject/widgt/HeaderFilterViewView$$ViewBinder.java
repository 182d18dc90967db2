/*
 * Binds HeaderFilterViewView's fvFilter to the fv_filter view in the header layout, failing with
 * the field description if the view is missing or is not a FilterView. unbind clears the field
 * again.
 */
package com.selsarel.jihestock.androidproject.widgt;

import android.view.View;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;

public class HeaderFilterViewView$$ViewBinder<T extends HeaderFilterViewView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fv_filter, "field 'fvFilter'");
        target.fvFilter = finder.castView(view, R.id.fv_filter, "field 'fvFilter'");
    }

    @Override
    public void unbind(T target) {
        target.fvFilter = null;
    }
}
