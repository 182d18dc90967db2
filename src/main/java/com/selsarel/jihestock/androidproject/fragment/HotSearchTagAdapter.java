/*
 * Builds one text tag per hot-search query for flowlayout_hot_search, showing the query name. It
 * reaches the fragment's inflater and layout through the HotSearchCallback that created it.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;
import android.widget.TextView;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.TopQuery;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class HotSearchTagAdapter extends TagAdapter<TopQuery> {

    final HotSearchCallback parent;

    HotSearchTagAdapter(HotSearchCallback parent, List<TopQuery> datas) {
        super(datas);
        this.parent = parent;
    }

    @Override
    public View getView(FlowLayout parent, int position, TopQuery topQuery) {
        return createTagView(parent, position, topQuery);
    }

    public View createTagView(FlowLayout parent, int position, TopQuery query) {
        // this.parent is the callback. The parent argument (the FlowLayout) shadows the field and
        // is not used here.
        TextView tv = (TextView) this.parent.fragment.inflater.inflate(R.layout.item_history_stock,
                this.parent.fragment.flowlayout_hot_search, false);
        tv.setText(query.getQueryName());
        return tv;
    }
}
