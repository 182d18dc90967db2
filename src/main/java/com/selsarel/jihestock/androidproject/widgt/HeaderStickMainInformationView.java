/*
 * Builds a list header around an InformationStickView. The constructor keeps the tab data, and
 * fillHeader inflates the header layout, binds stickView with ButterKnife, passes it the data,
 * then adds the header to the list. getStickView returns null until fillHeader has run.
 */
package com.selsarel.jihestock.androidproject.widgt;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.MapBean;

import java.util.List;

/**
 * 首页资讯咨询头布局
 */
public class HeaderStickMainInformationView extends BaseListHeaderView<String> {
    @Bind(R.id.stick_view)
    InformationStickView stickView;
    private View headerView;
    private List<MapBean> datas;

    public HeaderStickMainInformationView(Activity activity,List<MapBean> datas) {
        super(activity);
        this.datas = datas;
    }

    @Override
    protected void fillHeader(final String data, ListView listView) {
        headerView = inflater.inflate(R.layout.layout_header_stick_main_information, listView, false);
        // Binding must come before setupHeader, because initStickView dereferences stickView,
        // which is null until bound.
        ButterKnife.bind(this, headerView);
        setupHeader();
        listView.addHeaderView(headerView);
    }

    private void setupHeader() {
        initStickView();
    }

    private void initStickView() {
        // The same list object passed to the constructor is handed on; the stick view builds one
        // tab per element.
        stickView.setDatas(datas);
    }

    public InformationStickView getStickView() {
        return stickView;
    }
}
