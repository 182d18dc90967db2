/*
 * Adds a list header that holds a StrategySelectResultFiterView. fillHeader inflates the header
 * layout with the list as parent but not attached, binds fv_filter with ButterKnife, then
 * registers the header with the list. getFilterView returns the bound view, which is null before
 * fillHeader.
 */
package com.selsarel.jihestock.androidproject.widgt;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;

/**
 * 策略选股Item头部筛选
 */
public class HeaderStrategySelectResultFilterView extends BaseListHeaderView<String> {
    @Bind(R.id.fv_filter)
    StrategySelectResultFiterView fv_filter;
    private View headerView;

    public HeaderStrategySelectResultFilterView(Activity activity) {
        super(activity);
    }

    @Override
    protected void fillHeader(final String data, ListView listView) {
        // Passing the list as parent without attaching lets the layout's root params be resolved
        // against the list; addHeaderView then does the actual attaching.
        headerView = inflater.inflate(R.layout.header_strategy_select_result_filter_layout, listView, false);
        ButterKnife.bind(this, headerView);
        setupHeader();
        listView.addHeaderView(headerView);
    }

    private void setupHeader() {
    }

    public StrategySelectResultFiterView getFilterView() {
        return fv_filter;
    }
}
