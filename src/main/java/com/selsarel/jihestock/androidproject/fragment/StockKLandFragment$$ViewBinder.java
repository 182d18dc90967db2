/*
 * Binds the six chart and label views of a StockKLandFragment from a layout source into its
 * package-private fields with ButterKnife, and clears those fields again in unbind.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;

import com.selsarel.jihestock.androidproject.R;

public class StockKLandFragment$$ViewBinder<T extends StockKLandFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair looks up the id with findRequiredView, which fails with the quoted field text
        // if the layout lacks the view, and then casts the view to the field's declared type. The
        // local view variable is reused for every lookup.
        view = finder.findRequiredView(source, R.id.tv_ma5, "field 'tvMa5'");
        target.tvMa5 = finder.castView(view, R.id.tv_ma5, "field 'tvMa5'");
        view = finder.findRequiredView(source, R.id.tv_ma10, "field 'tvMa10'");
        target.tvMa10 = finder.castView(view, R.id.tv_ma10, "field 'tvMa10'");
        view = finder.findRequiredView(source, R.id.tv_ma20, "field 'tvMa20'");
        target.tvMa20 = finder.castView(view, R.id.tv_ma20, "field 'tvMa20'");
        view = finder.findRequiredView(source, R.id.combinedchart, "field 'combinedchart'");
        target.combinedchart = finder.castView(view, R.id.combinedchart, "field 'combinedchart'");
        view = finder.findRequiredView(source, R.id.bar_chart, "field 'barChart'");
        target.barChart = finder.castView(view, R.id.bar_chart, "field 'barChart'");
        view = finder.findRequiredView(source, R.id.tv_volume, "field 'tvVolume'");
        target.tvVolume = finder.castView(view, R.id.tv_volume, "field 'tvVolume'");
    }

    @Override
    public void unbind(T target) {
        // These six lines mirror the six assignments in bind. A field added there needs a matching
        // line here, or the fragment keeps a reference to a view from the destroyed layout.
        target.tvMa5 = null;
        target.tvMa10 = null;
        target.tvMa20 = null;
        target.combinedchart = null;
        target.barChart = null;
        target.tvVolume = null;
    }
}
