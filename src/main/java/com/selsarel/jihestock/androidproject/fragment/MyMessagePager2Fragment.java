/*
 * Shows a paged message list for one message type, where each pull-down fetches the next page and
 * inserts it above the rows already shown. loadData calls configureByType first, since it sets the
 * url and row layout that setupAdapter and loadPage use. Here, only OPEN_OR_CLOSE assigns them.
 * messages and adapter are fields kept across view recreation, and lastPosition restores the
 * scroll spot. pageNo advances on each pull and is rolled back when a pull fails, and the swipe
 * layout is disabled once pageNo reaches totalPage.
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
import com.selsarel.jihestock.androidproject.adapter.MessagePager2Adapter;
import com.selsarel.jihestock.androidproject.bean.MessageDelist;
import com.selsarel.jihestock.androidproject.bean.MessageDelistInfo;
import com.selsarel.jihestock.androidproject.bean.MessageDelistInfoBean;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyMessagePager2Fragment extends BaseFragment {
    @Bind(R.id.listview)
    ListView listview;
    private Context context;
    @Bind(R.id.rl_no_data)
    LinearLayout rlNoData;
    private Activity activity;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private PostRequester request;
    private String messageType;

    private Map<String, String> params = new HashMap<>();

    /**
     * Page last requested, starting at 1, and sent as the pageNo parameter.
     */
    private long pageNo = 1;
    /**
     * Taken from each successful response, and 0 until one arrives.
     */
    private long totalPage;
    /**
     * Rows from all fetched pages. Each new page is inserted at index 0, ahead of the pages
     * fetched before it.
     */
    private List<MessageDelist> messages = new ArrayList<>();
    MessagePager2Adapter adapter;
    /**
     * Index of the last row of the most recently inserted page, used to keep the previous top row
     * in view.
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
        messageType = getArguments().getString("messageType");
    }

    @Override
    protected void setListeners() {
        //下拉加载更多
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Incremented first so the request asks for the next page. loadPage rolls it back
                // if the pull fails.
                pageNo++;
                loadPage(false, messageType);
            }
        });
    }

    @Override
    protected void loadData() {
        // Order matters: building the adapter needs layoutRes and the request needs url, and
        // configureByType sets both.
        configureByType();
        setupAdapter();
        loadPage(true, messageType);
    }

    //首次创建适配器，并定位到上次的位置
    private void setupAdapter() {
        // The adapter is created once and reused on later views, so rows already loaded are shown
        // again after view recreation.
        if (adapter == null) {
            adapter = new MessagePager2Adapter(context, messages, layoutRes, messageType);
        }
        listview.setAdapter(adapter);
        // Restores the position set after the last inserted page. It is 0 before any page has
        // arrived.
        listview.setSelection(lastPosition);
    }

    //根据消息类型配置请求参数
    private void configureByType() {
        //根据消息类型确定请求的参数
        switch (messageType) {
            // This is the only case that assigns url and layoutRes. The other cases leave both
            // unchanged.
            case "OPEN_OR_CLOSE":
                url = AppConfig.openOrCloseUrl;
                layoutRes = R.layout.item_anna_person_stock_delist;
                break;
            //跟单
            case "FOLLOW_STOCK_NOTICE":
                break;
            case "NOTICE":
                break;
            case "STOCK_NEW_APPLY":
                break;
            case "JIHE_NOTICE":
                break;
            default:
                break;
        }
    }

    private void loadPage(final boolean show, String type) {
        request = new PostRequester(activity, new PostRequester.RequestCallback() {
            @Override
            public void onStart() {
                // The spinner is cleared as soon as the request starts, and again on each outcome.
                if (swipeLayout != null)
                    swipeLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(String data, int flag) {

                MessageDelistInfoBean bean = JsonUtils.fromJson(data, MessageDelistInfoBean.class);
                if (bean.getCode() == 200) {
                    if (swipeLayout != null) {
                        swipeLayout.setRefreshing(false);
                    }
                    MessageDelistInfo current = bean.getData();
                    if (current != null) {
                        // totalPage is refreshed even when the page carries no rows.
                        totalPage = current.getTotalPage();
                        if (current.getResults() != null && !current.getResults().isEmpty()) {
                            // Example: with 10 rows shown and a page of 5 arriving, lastPosition
                            // becomes 4. The new rows take indices 0 to 4, the old first row moves
                            // to 5, and the list is moved to index 4.
                            lastPosition = current.getResults().size() - 1;
                            messages.addAll(0, current.getResults());
                            adapter.notifyDataSetChanged();
                            if (listview != null)
                                listview.setSelection(lastPosition);
                        }
                    }
                } else {
                    if (swipeLayout != null)
                        swipeLayout.setRefreshing(false);
                    // Only pulls roll back, while the initial load (show true) keeps pageNo. For
                    // example, a failed pull for page 2 returns pageNo to 1, so the next pull asks
                    // for page 2 again.
                    if (!show)
                        pageNo--;
                }
                // Checked after both 200 and non-200 codes. With totalPage 3, the response to the
                // page-3 request disables further pulls. If the first response is non-200,
                // totalPage is still 0, so pulling is disabled at once.
                if (pageNo >= totalPage) {
                    if (swipeLayout != null)
                        swipeLayout.setEnabled(false);
                }
            }

            @Override
            public void onError(Call call, Exception e, int flag) {
                if (swipeLayout != null)
                    swipeLayout.setRefreshing(false);
                // A network error rolls back a pull the same way, but it does not reach the
                // end-of-pages check.
                if (!show)
                    pageNo--;
            }

        });
        request.execute(show);
        // Cleared so that only the current pageNo is sent.
        params.clear();
        params.put("pageNo", pageNo + "");
        // Posts to the url chosen by configureByType, with the stored access token.
        request.post(url, params, preferences.getString("access_token", ""), "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels OkHttpUtils calls tagged with this fragment. The callbacks still check
        // swipeLayout and listview for null, because unbind clears them.
        OkHttpUtils.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }
}
