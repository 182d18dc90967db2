/*
 * Gives TagFlowLayout one text tag per search-history entry of SearchHistoryFragment, each showing
 * the entry's name. Each tag is inflated from item_history_stock with the fragment's inflater.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;
import android.widget.TextView;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.History;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class HistoryTagAdapter extends TagAdapter<History> {

    final SearchHistoryFragment fragment;

    HistoryTagAdapter(SearchHistoryFragment fragment, List<History> datas) {
        super(datas);
        this.fragment = fragment;
    }

    @Override
    public View getView(FlowLayout parent, int position, History history) {
        return createHistoryView(parent, position, history);
    }

    public View createHistoryView(FlowLayout parent, int position, History history) {
        // Inflated against flowlayout_search with attachToRoot set to false. The layout params
        // apply, but adding the view is left to TagFlowLayout.
        TextView tv = (TextView) fragment.inflater.inflate(R.layout.item_history_stock, fragment
                .flowlayout_search, false);
        tv.setText(history.getName());
        return tv;
    }
}
