/*
 * Shows a stock's shareholders on the stock detail screen: name, share, a change label and an
 * optional change value per row, under a column header. initViews reads the stock code from the
 * arguments, and loadData posts it once. onSuccess adds the header and adapter, or reveals the
 * no-data panel when the reply has no usable rows. It uses the news fragment's layout, and
 * onDestroyView releases the views and cancels calls tagged with the host activity.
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
import com.selsarel.jihestock.androidproject.bean.Shareholder;
import com.selsarel.jihestock.androidproject.bean.ShareholderBean;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.widgt.MyListview;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

//股东信息
public class StockDetailShareholderFragment
        extends BaseFragment {
    private Activity activity;
    private Context context;
    @Bind(R.id.myListView)
    MyListview myListView;
    @Bind(R.id.rl_no_data)
    LinearLayout rlNoData;
    private String stockCode;
    //数据
    private List<Shareholder> shareholderList;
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
        // Needs an arguments bundle. Without "stockCode" the field stays null and the request is
        // sent without a stock code.
        stockCode = getArguments().getString("stockCode");
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void loadData() {
        requestShareholders();
    }

    /**
     * Builds a new requester and callback each time. It empties the shared parameter map before
     * refilling it so earlier values are never resent.
     */
    private void requestShareholders() {
        request = new PostRequester(activity, new PostRequester.RequestCallback() {
            @Override
            public void onNoNetwork() {

            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onSuccess(String response, int id) {
                ShareholderBean bean = JsonUtils.fromJson(response, ShareholderBean.class);
                // If the code is not 200, or the list is null or empty, no header or adapter is
                // added and only the no-data panel appears.
                if (bean.getCode() == 200) {
                    shareholderList = bean.getData();
                    if (shareholderList != null && !shareholderList.isEmpty()) {
                        // The header goes in before the adapter, which ListView requires before
                        // Android 4.4.
                        myListView.addHeaderView(LayoutInflater.from(context).inflate(R.layout
                                .item_header_stock_detail_shareholder, null));
                        myListView.setAdapter(new CommonAdapter<Shareholder>(context,
                                shareholderList,
                                R.layout.item_stock_detail_shareholder) {
                            @Override
                            public void bindItem(ViewHolder holder, Shareholder shareholder, int
                                    position) {
                                // Rows alternate by position: 0, 2, 4 get blue_F9FCFD and 1, 3, 5
                                // get white. Both branches set a colour so a reused row view never
                                // keeps an old one.
                                if (position % 2 == 0) {
                                    holder.getConvertView().setBackgroundColor(getResources()
                                            .getColor(R.color.blue_F9FCFD));
                                } else {
                                    holder.getConvertView().setBackgroundColor(getResources()
                                            .getColor(R.color.white));
                                }
                                holder.setText(R.id.tv_name, shareholder.getName());
                                holder.setText(R.id.tv_cent, shareholder.getCent());
                                holder.setText(R.id.tv_change_name, shareholder.getChangeName());
                                // The change value is optional per row. A null or empty value
                                // hides tv_chang, and the explicit hide matters because a reused
                                // row view may still be showing a previous shareholder's change.
                                if (!TextUtils.isEmpty(shareholder.getChange())) {
                                    holder.setVisible(R.id.tv_chang,true);
                                    holder.setText(R.id.tv_chang, shareholder.getChange());
                                }else {
                                    holder.setVisible(R.id.tv_chang,false);

                                }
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
            // An empty or null stock code is omitted rather than sent as a blank value.
            requestParams.put("stockCode", stockCode);
        }
        request.postWithToken(AppConfig.STOCK_SHAREHOLDER_URL, requestParams, sharedPreferences.getString("access_token",
                ""), "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the two bound fields, which onSuccess writes to, and cancels OkHttpUtils calls
        // tagged with the host activity.
        ButterKnife.unbind(this);
        OkHttpUtils.getInstance().cancelTag(activity);
    }
}
