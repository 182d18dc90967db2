/*
 * Shows a stock's company profile as a list of name/value rows on the stock detail screen.
 * initViews takes the stock code from the arguments, and loadData posts it once. onSuccess then
 * either sets an adapter over the returned rows or reveals the no-data panel. It inflates the news
 * fragment's layout, so the same two views are bound in createView and released in onDestroyView,
 * which also cancels calls tagged with the host activity.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.adapter.CommonAdapter;
import com.selsarel.jihestock.androidproject.adapter.ViewHolder;
import com.selsarel.jihestock.androidproject.bean.MapBean;
import com.selsarel.jihestock.androidproject.bean.MapBeanBean;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.widgt.MyListview;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 股票详情、企业概要
 */

public class StockDetailOverviewFragment extends BaseFragment {
    private Activity activity;
    private Context context;
    @Bind(R.id.myListView)
    MyListview myListView;
    @Bind(R.id.rl_no_data)
    LinearLayout rlNoData;
    protected boolean loaded;
    private String stockCode;
    //数据
    private List<MapBean> overviewList;
    private PostRequester request;
    private Map<String, String> requestParams = new HashMap<>();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_stock_detail_news, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        activity = getActivity();
        context = getContext();
        // Needs an arguments bundle. Without a "stockCode" entry the field stays null and the
        // request is sent with no stock code.
        stockCode = getArguments().getString("stockCode");
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void loadData() {
        requestOverview();
    }

    /**
     * Each call builds a new PostRequester with its callback. The shared parameter map is cleared
     * before it is refilled, so nothing from a previous call is sent.
     */
    private void requestOverview() {
        request = new PostRequester(activity, new PostRequester.RequestCallback() {
            @Override
            public void onNoNetwork() {

            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onSuccess(String response, int id) {
                MapBeanBean bean = JsonUtils.fromJson(response, MapBeanBean.class);
                // If the code is anything but 200, or the list is null or empty, the list gets no
                // adapter and the no-data panel is shown instead.
                if (bean.getCode() == 200) {
                    overviewList = bean.getData();
                    if (overviewList != null && !overviewList.isEmpty()) {
                        myListView.setAdapter(new CommonAdapter<MapBean>(context, overviewList,
                                R.layout.item_stock_detail_survey) {
                            @Override
                            public void bindItem(ViewHolder holder, MapBean mapBean, int position) {
                                // Rows alternate shading by position: 0, 2, 4 get blue_F9FCFD and
                                // 1, 3, 5 get white. Both branches set a colour because a reused
                                // row view would otherwise keep the last colour applied to it.
                                if (position % 2 == 0) {
                                    holder.getConvertView().setBackgroundColor(getResources()
                                            .getColor(R.color.blue_F9FCFD));
                                } else {
                                    holder.getConvertView().setBackgroundColor(getResources()
                                            .getColor(R.color.white));
                                }
                                holder.setText(R.id.tv_name, mapBean.getName());
                                holder.setText(R.id.tv_value, mapBean.getValue());
                            }
                        });
                    } else {
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    rlNoData.setVisibility(View.VISIBLE);

                }
            }
        });
        request.setShowDialog(false);
        requestParams.clear();
        if (!TextUtils.isEmpty(stockCode)) {
            requestParams.put("stockCode", stockCode);
        }
        // The token comes from the inherited sharedPreferences and is an empty string when none is
        // stored.
        request.postWithToken(AppConfig.STOCK_OVERVIEW_URL, requestParams, sharedPreferences.getString("access_token",
                ""), "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views that onSuccess writes to, then drops the OkHttpUtils calls tagged
        // with the host activity.
        ButterKnife.unbind(this);
        OkHttpUtils.getInstance().cancelTag(activity);
    }
}
