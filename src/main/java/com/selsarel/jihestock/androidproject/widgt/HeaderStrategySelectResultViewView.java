/*
 * Adds a list header that shows a selection name and the chosen indicators as tags. fillHeader
 * inflates and binds the header and adds it to the list; showResult then writes the name into
 * tvName and gives the TagFlowLayout a new ResultTagAdapter. showResult needs fillHeader to have
 * run first, since the bound views are null until then.
 */
package com.selsarel.jihestock.androidproject.widgt;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.StockIndexSelector;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 个股Item头部筛选
 */
public class HeaderStrategySelectResultViewView extends BaseListHeaderView<String> {
    @Bind(R.id.flowlayout_select)
    TagFlowLayout flowlayoutSelect;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.scrollView)
    HeaderScrollView scrollView;
    @Bind(R.id.rl_select)
    RelativeLayout rlSelect;
    /**
     * Kept from the constructor so the inner adapter can inflate its tag views.
     */
    private Context context;
    private ResultTagAdapter adapter;
    private View headerView;

    public HeaderStrategySelectResultViewView(Activity activity) {
        super(activity);
        this.context = activity;
    }

    @Override
    protected void fillHeader(final String data, ListView listView) {
        headerView = inflater.inflate(R.layout.header_strategy_select_result_layout, listView, false);
        ButterKnife.bind(this, headerView);
        setupHeader();
        listView.addHeaderView(headerView);
    }

    private void setupHeader() {

    }


    public void showResult(String name, final List<StockIndexSelector> tags){
        tvName.setText(name);
        // A fresh adapter is built on every call, so each call replaces the whole tag set rather
        // than updating it.
        adapter = new ResultTagAdapter(tags);
        flowlayoutSelect.setAdapter(adapter);
    }

    public class ResultTagAdapter extends TagAdapter {
        public ResultTagAdapter(List<StockIndexSelector> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            // TagAdapter hands items over as Object, so every list element must be a
            // StockIndexSelector or this cast throws.
            return createTagView(parent, position, (StockIndexSelector) o);
        }

        public View createTagView(FlowLayout parent, int position, StockIndexSelector o) {
            TextView tv = (TextView)
                    LayoutInflater.from(context).inflate(R.layout.item_stock_index_select_result, flowlayoutSelect, false);
            tv.setText(o.getName());
            return tv;
        }
    }
}
