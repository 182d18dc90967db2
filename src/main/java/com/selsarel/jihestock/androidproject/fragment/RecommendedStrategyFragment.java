/*
 * Lists recommended strategies of one type and opens a strategy's detail screen when it is tapped.
 * setStrategyType must be called before loadData, because the type controls both the request's
 * "type" value and whether a loading dialog is shown. A reply with code 200 and a non-empty list
 * replaces the adapter. Otherwise the no-data view appears if nothing has been loaded yet. Tapping
 * the no-data view hides it and retries with a dialog. When the view is destroyed, OkHttp requests
 * tagged with the activity are cancelled and the views are unbound.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.StockStrategyDetailActivity;
import com.selsarel.jihestock.androidproject.adapter.StrategyAdapter;
import com.selsarel.jihestock.androidproject.bean.HomeStrategy;
import com.selsarel.jihestock.androidproject.bean.HomeStrategyBean;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 推荐策略
 */

public class RecommendedStrategyFragment extends BaseFragment {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.rl_no_data)
    RelativeLayout rlNoData;

    /**
     * Defaults to 0 when setStrategyType is never called. With 0, no type parameter is sent and no
     * dialog is shown.
     */
    private int strategyType;
    private Context context;
    private Activity activity;
    private List<HomeStrategy> strategies;
    private PostRequester httpRequest;
    private Map<String, String> params = new HashMap<>();
    private StrategyAdapter adapter;
    private boolean isLoggedIn;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_recommended_strategy, null);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected void initViews(View view) {
        isLoggedIn = sharedPreferences.getBoolean("isLogin", false);
        activity = getActivity();
        context = getContext();
    }

    @Override
    protected void setListeners() {
        // The retry always shows a dialog, whatever the strategy type is.
        rlNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlNoData.setVisibility(View.GONE);
                loadStrategies(true);
            }
        });
        listview.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, StockStrategyDetailActivity.class);
                // No header is added to this list, so position indexes strategies directly.
                // getStrategyId must return a numeric string, because Integer.parseInt throws
                // NumberFormatException on anything else.
                intent.putExtra("StrategyTitle", strategies.get(position).getStrategyName());
                intent.putExtra("StrategyType", "");
                intent.putExtra("StrategyTypeId", Integer.parseInt(strategies.get(position).getStrategyId()));
                startActivity(intent);
            }
        });

    }

    @Override
    protected void loadData() {
        // Only type 1 shows a loading dialog on its first load.
        if (strategyType == 1) {
            loadStrategies(true);
        } else {
            loadStrategies(false);
        }

    }


    private void setupAdapter() {
        adapter = new StrategyAdapter(context, strategies, R.layout.item_recommended_strategy_adapter);
        listview.setAdapter(adapter);
    }


    /**
     * 获取推荐策略
     */
    private void loadStrategies(boolean hasDialog) {
        httpRequest = new PostRequester(activity, new PostRequester.RequestCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // An error hides nothing. The no-data view appears only when no strategies have
                // been loaded yet, so a list already on screen stays visible.
                if (strategies == null || strategies.size() == 0) {
                    if (rlNoData != null) {
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onSuccess(String response, int id) {
                // Both branches below decide only what the list and no-data view show. The parsed
                // bean must not be null, because getCode is called on it directly.
                HomeStrategyBean bean = JsonUtils.fromJson(response, HomeStrategyBean.class);
                if (bean.getCode() == 200) {
                    rlNoData.setVisibility(View.GONE);
                    // A 200 reply with an empty or null list leaves the previous adapter in place
                    // and shows the no-data view.
                    strategies = bean.getData();
                    if (strategies != null && strategies.size() > 0) {
                        setupAdapter();
                    } else {
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    // When the code is not 200, any list already on screen is kept and the no-data
                    // view appears only if nothing has been loaded.
                    if (strategies == null || strategies.size() == 0) {
                        if (rlNoData != null) {
                            rlNoData.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onNoNetwork() {
                // This repeats the empty-list check, so without a network the no-data view shows
                // while nothing has been loaded.
                if (strategies == null || strategies.size() == 0) {
                    if (rlNoData != null) {
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        httpRequest.setShowDialog(hasDialog);
        params.clear();

        // Types 1, 2 and 3 each map to one request type. Any other value adds no "type" parameter
        // at all.
        if (strategyType == 1) {
            params.put("type", "JIHE_SPECIALITIES");
        } else if (strategyType == 2) {
            params.put("type", "TECHNOLOGIES");
        } else if (strategyType == 3) {
            params.put("type", "BASICS");
        }


        // If no token is stored, an empty string is sent as the token.
        httpRequest.postWithToken(AppConfig.RECOMMENDED_STRATEGIES, params, sharedPreferences.getString("access_token", ""), "");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * This must be called before loadData runs, because both loadData and loadStrategies read the
     * field.
     */
    public void setStrategyType(int strategyType) {
        this.strategyType = strategyType;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This cancels every OkHttp request tagged with the activity, so a reply cannot reach
        // views that are about to be unbound.
        OkHttpUtils.getInstance().cancelTag(activity);
        ButterKnife.unbind(this);
    }
}
