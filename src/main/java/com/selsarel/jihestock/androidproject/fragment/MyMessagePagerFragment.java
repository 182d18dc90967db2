/*
 * Shows a paged list of messages for one message type, taken from the fragment arguments, where
 * each pull-down fetches the next page and inserts it above the rows already shown.
 * configureByType maps the type to a request url and a row layout, which setupAdapter and loadPage
 * then use, so loadData runs them in that order. The adapter and the accumulated messages are
 * fields reused across view recreation. pageNo moves forward on each pull and back when the pull
 * fails, and once pageNo reaches totalPage the swipe layout is disabled. STOCK_NEW_APPLY requests
 * go out without the access token.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.adapter.MessagePagerAdapter;
import com.selsarel.jihestock.androidproject.bean.MessageDetail;
import com.selsarel.jihestock.androidproject.bean.MessageDetailInfo;
import com.selsarel.jihestock.androidproject.bean.MessageDetailInfoBean;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 消息详情列表
 */

public class MyMessagePagerFragment extends BaseFragment {

    private Context context;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.rl_no_data)
    LinearLayout rlNoData;
    private Activity activity;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private PostRequester request;
    private String messageType;

    private Map<String, String> params = new HashMap<>();

    /**
     * Page last requested, starting at 1, and the value sent as pageNo.
     */
    private long pageNo = 1;
    /**
     * From the latest successful response. It is 0 until one arrives, which makes the end-of-pages
     * check pass at once.
     */
    private long totalPage;
    /**
     * Pages accumulate here, and each new page is inserted at index 0, ahead of the earlier ones.
     */
    private List<MessageDetail> messages = new ArrayList<>();
    MessagePagerAdapter adapter;
    /**
     * Size minus one of the latest non-empty page, which after insertion is the index of the row
     * just above the previous first row.
     */
    private int lastPosition;

    private String url;
    private int layoutRes;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_my_message, null);
        ButterKnife.bind(this, view);
        context = getContext();
        activity = getActivity();
        return view;
    }

    @Override
    protected void readArguments(View view) {
        // messageType must be present in the arguments, because configureByType switches on it and
        // a switch on a null string throws NullPointerException.
        messageType = getArguments().getString("messageType");
    }

    @Override
    protected void setListeners() {
        //下拉加载更多
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Advanced before the request so it asks for the next page. The failure handlers
                // decrement it again.
                pageNo++;
                loadPage(false, messageType);
            }
        });
    }

    @Override
    protected void loadData() {
        // configureByType must come before the other two calls, since the adapter needs layoutRes
        // and the request needs url.
        configureByType();
        setupAdapter();
        loadPage(true, messageType);
    }

    //首次创建适配器
    private void setupAdapter() {
        // Built once with the type's layout. On later views the same adapter and rows are attached
        // again.
        if (adapter == null) {
            adapter = new MessagePagerAdapter(context, messages, layoutRes, messageType);
        }
        listview.setAdapter(adapter);
    }

    private void loadPage(final boolean show, String type) {
        request = new PostRequester(activity, new PostRequester.RequestCallback() {
            @Override
            public void onStart() {
                // Stops the pull spinner when the request starts, and the outcome handlers stop it
                // again.
                if (swipeLayout != null)
                    swipeLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(String data, int flag) {

                MessageDetailInfoBean bean = JsonUtils.fromJson(data, MessageDetailInfoBean.class);
                if (bean.getCode() == 200) {
                    if (swipeLayout != null) {
                        swipeLayout.setRefreshing(false);
                    }
                    MessageDetailInfo current = bean.getData();
                    if (current != null) {
                        // Updated before the empty check, so an empty last page still records the
                        // total.
                        totalPage = current.getTotalPage();
                        if (current.getResults() != null && !current.getResults().isEmpty()) {
                            // Example: with 8 rows shown and a 4-row page arriving, lastPosition
                            // is 3. The new rows fill 0 to 3, the old first row moves to 4, and
                            // the list moves to row 3.
                            lastPosition = current.getResults().size() - 1;
                            messages.addAll(0, current.getResults());
                            adapter.notifyDataSetChanged();
                            if (listview != null)
                                listview.setSelection(lastPosition);
                        }
                    }
                } else {
                    // Only a pull (show false) is rolled back. A failed request for page 3 resets
                    // pageNo to 2, so the next pull retries page 3.
                    if (!show)
                        pageNo--;
                    if (swipeLayout != null)
                        swipeLayout.setRefreshing(false);
                }
                // Checked after every response, including a non-200 one. With totalPage 4, the
                // response to the page-4 request disables further pulls.
                if (pageNo >= totalPage) {
                    if (swipeLayout != null)
                        swipeLayout.setEnabled(false);
                }
            }

            @Override
            public void onError(Call call, Exception e, int flag) {
                // A network error rolls back a pull the same way but leaves the swipe layout
                // enabled.
                if (!show)
                    pageNo--;
                if (swipeLayout != null)
                    swipeLayout.setRefreshing(false);
            }

        });
        request.execute(show);
        params.clear();
        params.put("pageNo", pageNo + "");
        // STOCK_NEW_APPLY uses the three-argument post, which passes no access token. Every other
        // type sends the stored token.
        if ("STOCK_NEW_APPLY".equals(type)) {
            request.post(url, params, "");
        } else {
            request.post(url, params, preferences.getString("access_token", ""), "");
        }
    }

    //根据消息类型配置请求参数
    private void configureByType() {
        //根据消息类型确定请求的参数
        switch (messageType) {
            //跟单
            case "FOLLOW_STOCK_NOTICE":
                url = AppConfig.followStockUrl;
                layoutRes = R.layout.item_anna_person_stock;
                break;
            case "NOTICE":
                url = AppConfig.noticeUrl;
                layoutRes = R.layout.item_person_stock_notice;
                break;
            case "STOCK_NEW_APPLY":
                url = AppConfig.stockNewApplyUrl;
                layoutRes = R.layout.item_person_stock_apply;
                break;
            case "JIHE_NOTICE":
                url = AppConfig.jiheNoticeUrl;
                layoutRes = R.layout.item_anna_jihe_person;
                break;
            case "STOCK_MARKET_BROADCAST":
                url = AppConfig.stockMarketBroadcastUrl;
                layoutRes = R.layout.item_jihe_stock_broadcast;
                break;
            // Any other type leaves url and layoutRes unchanged.
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels OkHttpUtils calls tagged with this fragment before unbinding. The callbacks
        // guard swipeLayout and listview against the nulls that unbind leaves.
        OkHttpUtils.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }
}
