/*
 * Shows a list of saved stock-screening strategies, either the user's own or popular ones
 * depending on the "type" argument, and opens the result screen for a tapped item. Own strategies
 * get a swipe delete menu that removes the row at once and sends a delete request, reloading from
 * the server when that request fails. requestUrl is chosen in initViews and read by
 * loadStrategies, which runs on every onResume so the list refreshes whenever the fragment returns
 * to view.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.StockIndexSelectResultActivity;
import com.selsarel.jihestock.androidproject.adapter.CustomStrategyAdapter;
import com.selsarel.jihestock.androidproject.bean.CustomStrategy;
import com.selsarel.jihestock.androidproject.bean.CustomStrategyBean;
import com.selsarel.jihestock.androidproject.bean.SendCodeBean;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.DensityUtil;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.widgt.swipemenulistview.SwipeMenuCreator;
import com.selsarel.jihestock.androidproject.widgt.swipemenulistview.SwipeMenu;
import com.selsarel.jihestock.androidproject.widgt.swipemenulistview.SwipeMenuItem;
import com.selsarel.jihestock.androidproject.widgt.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class StockIndexSelectMyFragment extends BaseFragment {
    @Bind(R.id.listview)
    SwipeMenuListView listview;
    private Context context;
    private Activity activity;
    private PostRequester request;
    private CustomStrategyAdapter adapter;
    private List<CustomStrategy> strategies = new ArrayList<>();
    private String requestUrl;
    /**
     * Read from the fragment arguments; "popularStrategy" selects the popular list and suppresses
     * the delete menu, any other value selects the user's own strategies.
     */
    private String type;//条件选股 popularStrategy
    /**
     * Reused for each delete request and cleared first, so only the "id" entry is sent.
     */
    private Map<String, String> params = new HashMap<>();
    @Bind(R.id.rl_no_data)
    LinearLayout rlNoData;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_stock_index_select_my, null);
        ButterKnife.bind(this, view);
        activity = getActivity();
        context = getContext();
        return view;
    }

    @Override
    protected void initViews(View view) {
        // Requires arguments to be set with a "type" entry before the views are built.
        type = getArguments().getString("type");
        adapter = new CustomStrategyAdapter(context, strategies, R.layout.item_stock_index_select_my);
        // The list shows everything it is given at once, with load-more switched off.
        listview.setLoadMoreEnable(false);
        listview.setAdapter(adapter);

        //我的选股 删除
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        context.getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xEE, 0x5E,
                        0x5E)));
                deleteItem.setWidth(DensityUtil.dip2px(context, 65f));
                deleteItem.setTitle(getResources().getString(R.string.delete));
                deleteItem.setTitleColor(getResources().getColor(R.color.bg_color));
                deleteItem.setTitleSize(16);
                menu.addMenuItem(deleteItem);
            }
        };

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes only the strategy's name and id; the result screen is given no condition
                // JSON here, unlike the custom screen's id of -1.
                Intent intent = new Intent(context, StockIndexSelectResultActivity.class);
                intent.putExtra("IndexSelectName", strategies.get(position).getName());
                intent.putExtra("IndexSelectId", strategies.get(position).getId());
                startActivity(intent);
            }
        });
        listview.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {

            }

            @Override
            public void onSwipeEnd(int position) {

            }
        });
        // Only the user's own strategies can be deleted; popular ones get no swipe menu.
        if (!"popularStrategy".equals(type)) {
            listview.setMenuCreator(creator);
            listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                    // The strategy is read before removal so its id is still available for the
                    // request.
                    CustomStrategy strategy = strategies.get(position);
                    switch (index) {
                        case 0:
                            // Removed from the list before the request is sent; a failed delete
                            // reloads the list from the server.
                            strategies.remove(position);
                            adapter.notifyDataSetChanged();
                            //删除
                            deleteStrategy("" + strategy.getId());
                            // Removing the last row shows the placeholder immediately without
                            // waiting for the server.
                            if (strategies.size() == 0) {
                                rlNoData.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                }
            });
            requestUrl = AppConfig.CUSTOM_STRATEGIES;
        } else {
            requestUrl = AppConfig.POPULAR_STRATEGIES;
        }
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        loadStrategies();
    }

    /**
     * 删除自建选股 或自选收藏 条件
     */
    private void deleteStrategy(String id) {
        request = new PostRequester(activity, new PostRequester.RequestCallback() {
            @Override
            public void onSuccess(String result, int requestId) {
                SendCodeBean codeBean = JsonUtils.fromJson(result, SendCodeBean.class);
                // A missing body or any code other than 200 counts as failure and refetches the
                // list, restoring the row removed optimistically.
                if (codeBean == null || codeBean.getCode() != 200) {
                    loadStrategies();
                }
            }

            @Override
            public void onNoNetwork() {
                loadStrategies();
            }

            @Override
            public void onError(Call call, Exception e, int requestId) {
                loadStrategies();
            }
        });
        request.setShowDialog(false);
        params.clear();
        params.put("id", id);
        request.postWithToken(AppConfig.DELETE_STRATEGY, params, sharedPreferences.getString("access_token", ""), "");
    }

    /**
     * 获取选股条件列表
     */
    private void loadStrategies() {
        request = new PostRequester(activity, new PostRequester.RequestCallback() {
            @Override
            public void onSuccess(String result, int requestId) {
                // Callbacks can arrive after onDestroyView has unbound the views; returning here
                // avoids touching null views.
                if (rlNoData == null) {
                    return;
                }
                CustomStrategyBean customStrategyBean = JsonUtils.fromJson(result, CustomStrategyBean.class);
                if (customStrategyBean.getCode() == 200) {
                    // Missing or empty data clears the list and shows the placeholder.
                    if (customStrategyBean.getData() != null && !customStrategyBean.getData().isEmpty()) {
                        rlNoData.setVisibility(View.GONE);
                        strategies.clear();
                        strategies.addAll(customStrategyBean.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        strategies.clear();
                        adapter.notifyDataSetChanged();
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    rlNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNoNetwork() {

            }

            @Override
            public void onError(Call call, Exception e, int requestId) {
            }
        });
        request.setShowDialog(false);
        // Posts an empty body with the stored access token to the URL chosen by type; no-network
        // and error callbacks leave the list unchanged.
        request.postWithToken(requestUrl, new HashMap(), sharedPreferences.getString("access_token", ""), "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; loadStrategies' null check on rlNoData depends on this.
        ButterKnife.unbind(this);
    }
}
