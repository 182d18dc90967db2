/*
 * Adds a ListView header inflated from the three-filter layout and exposes its
 * StrategyFilterThreeView.
 */
package com.selsarel.jihestock.androidproject.widgt;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;

public class HeaderStrategyFilterThreeViewView extends BaseHeaderView<String> {
    // Inflated views
    private View headerView;
    @Bind(R.id.fv_filter)
    StrategyFilterThreeView fv_filter;

    public HeaderStrategyFilterThreeViewView(Activity activity) {
        super(activity);
    }

    /**
     * listView supplies only layout params here, since addHeaderView attaches the header.
     */
    @Override
    protected void fillHeader(final String headerData, ListView listView) {
        headerView = inflater.inflate(R.layout.header_strategy_filter_three_layout, listView, false);
        ButterKnife.bind(this, headerView);
        setupViews();
        listView.addHeaderView(headerView);
    }

    private void setupViews() {


    }


    /**
     * Null until fillHeader has bound the header.
     */
    public StrategyFilterThreeView getFilterView() {
        return fv_filter;
    }


}
