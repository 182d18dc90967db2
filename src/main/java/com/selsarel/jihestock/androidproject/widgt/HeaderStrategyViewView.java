/*
 * Adds a ListView header showing a name, a description and a time, and hands out its tvMore view
 * so the caller can attach behaviour to it.
 */
package com.selsarel.jihestock.androidproject.widgt;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;

public class HeaderStrategyViewView extends BaseHeaderView<String> {
    // Inflated views
    private View headerView;
    @Bind(R.id.tv_more)
    TextView tvMore;
    private Context context;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_name)
    TextView tvName;

    public HeaderStrategyViewView(Activity activity) {
        super(activity);
        this.context = activity;
    }

    @Override
    protected void fillHeader(final String headerData, ListView listView) {
        headerView = inflater.inflate(R.layout.header_strategy_layout, listView, false);
        ButterKnife.bind(this, headerView);
        setupViews();
        listView.addHeaderView(headerView);
    }

    private void setupViews() {
    }

    /**
     * Requires fillHeader to have bound the fields first. Name and time are always set, but a null
     * desc leaves the description's current text in place rather than clearing it.
     */
    public void setHeaderData(String name, String desc, String time) {
        tvName.setText(name);
        if (desc != null) {
            tvDesc.setText(desc);
        }
        tvTime.setText(time);
    }

    /**
     * Returned for the caller to configure, for example with a click listener.
     */
    public TextView getMoreView() {
        return tvMore;
    }
}
