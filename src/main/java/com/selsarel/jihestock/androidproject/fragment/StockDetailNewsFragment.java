/*
 * Shows either a stock's news list or its announcement list on the stock detail screen, chosen by
 * the string passed to setNewsType. initViews reads the stock code, name and security id from the
 * arguments and inflates a footer holding a "more" link. loadData posts one request, and onSuccess
 * then either attaches an adapter plus that footer or reveals the no-data panel. Tapping an item
 * opens its URL in CommentsActivity, and the footer link opens the full list screen for the same
 * type.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.AnnaMoreActivity;
import com.selsarel.jihestock.androidproject.CommentsActivity;
import com.selsarel.jihestock.androidproject.NewsMoreActivity;
import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.adapter.CommonAdapter;
import com.selsarel.jihestock.androidproject.adapter.ViewHolder;
import com.selsarel.jihestock.androidproject.bean.NewsNotice;
import com.selsarel.jihestock.androidproject.bean.NewsNoticeBean;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.widgt.MyListview;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 股票详情新闻、公告列表
 */
public class StockDetailNewsFragment extends BaseFragment {
    private Activity activity;
    private Context context;
    @Bind(R.id.myListView)
    MyListview myListView;
    @Bind(R.id.rl_no_data)
    LinearLayout rlNoData;
    /**
     * These come from the arguments bundle in initViews. stockCode goes into the request and into
     * the announcements screen; secId is used only by the news "more" screen.
     */
    private String stockCode, stockName, secId;
    /**
     * Expected to be "NEWS" or "NOTICE". It decides the request type, the title extra and which
     * "more" screen opens. Any other value, including null, is still sent as the type.
     */
    private String newsType;
    //数据
    private List<NewsNotice> newsList = new ArrayList<>();
    private PostRequester newsRequest;
    private Map<String, String> requestParams = new HashMap<>();
    /**
     * Inflated once in initViews and added below the rows after data arrives; moreView is the link
     * inside it.
     */
    private View footerView;
    private TextView moreView;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflating with a null root ignores the layout root's own layout params. Binding straight
        // after fills myListView and rlNoData, which every later step uses.
        View view = inflater.inflate(R.layout.fragment_stock_detail_news, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        activity = getActivity();
        context = getContext();
        stockCode = getArguments().getString("stockCode");
        stockName = getArguments().getString("stockName");
        secId = getArguments().getString("secId");
        footerView = LayoutInflater.from(context).inflate(R.layout.item_foot_stock_news_notice,
                null);
        moreView = (TextView) footerView.findViewById(R.id.tv_more);
    }

    @Override
    protected void setListeners() {
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //最后一项是footer
                if (position != newsList.size()) {
                    Intent intent = new Intent();
                    intent.setClass(context, CommentsActivity.class);
                    intent.putExtra("commentName", stockName);
                    intent.putExtra("status", 2);
                    intent.putExtra("position", 0);
                    intent.putExtra("h5url", newsList.get(position).getUrl());
                    if ("NEWS".equals(newsType)) {
                        intent.putExtra("name", getResources().getString(R.string.news));
                    } else if ("NOTICE".equals(newsType)) {
                        intent.putExtra("name", getResources().getString(R.string.anna));

                    }
                    startActivity(intent);
                }
            }
        });

        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                // News passes secId as "code", while announcements pass stockCode. Each branch
                // also logs its own MobclickAgent event.
                if ("NEWS".equals(newsType)) {
                    MobclickAgent.onEvent(getContext(), "StockDetailMoreNews");
                    intent.setClass(context, NewsMoreActivity.class);
                    intent.putExtra("commentName", stockName);
                    intent.putExtra("name", getResources().getString(R.string.news));
                    intent.putExtra("code", secId);
                    intent.putExtra("type", "STOCK");
                } else if ("NOTICE".equals(newsType)) {
                    MobclickAgent.onEvent(context, "StockDetailMoreNotice");
                    intent.setClass(context, AnnaMoreActivity.class);
                    intent.putExtra("commentName", stockName);
                    intent.putExtra("name", getResources().getString(R.string.anna));
                    intent.putExtra("code", stockCode);
                    intent.putExtra("type", "STOCK");
                }
                startActivity(intent);
            }
        });

    }

    @Override
    protected void loadData() {
        requestNews();
    }

    /**
     * Builds a fresh PostRequester and callback on each call. It then clears and refills the
     * shared parameter map, so no key from an earlier call is sent again.
     */
    private void requestNews() {
        newsRequest = new PostRequester(activity, new PostRequester.RequestCallback() {
            @Override
            public void onNoNetwork() {

            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onSuccess(String response, int id) {
                // If the reply code isn't 200, or the data list is null or empty, the only result
                // is that the no-data panel becomes visible.
                NewsNoticeBean bean = JsonUtils.fromJson(response, NewsNoticeBean.class);
                if (bean.getCode() == 200) {
                    // The reply's list replaces newsList, and the click listener uses it to map a
                    // position back to an item.
                    newsList = bean.getData();
                    if (newsList != null && !newsList.isEmpty()) {
                        myListView.setAdapter(new CommonAdapter<NewsNotice>(getContext(), newsList,
                                R.layout.item_stock_detail_news_list) {
                            @Override
                            public void bindItem(ViewHolder holder, NewsNotice newsNotice, int
                                    position) {
                                holder.setText(R.id.tv_title, newsNotice.getTitle());
                                holder.setText(R.id.tv_time, newsNotice.getCreateTimeStr());
                                holder.setText(R.id.tv_site, newsNotice.getSiteName());
                            }
                        });
                        //设置footer
                        myListView.addFooterView(footerView);

                        // Five or more items show the "more" link. With fewer, it keeps whatever
                        // visibility the footer layout gives it.
                        if (newsList.size() >= 5) {
                            moreView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    rlNoData.setVisibility(View.VISIBLE);

                }
            }
        });
        newsRequest.setShowDialog(false);
        requestParams.clear();
        // A null or empty stockCode is left out of the request rather than sent blank.
        if (!TextUtils.isEmpty(stockCode)) {
            requestParams.put("stockCode", stockCode);
        }
        requestParams.put("type", newsType);
        newsRequest.postWithToken(AppConfig.STOCK_NEWS_NOTICE_URL, requestParams, sharedPreferences.getString("access_token",
                ""), "");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls both view fields, which onSuccess writes to. cancelTag drops any
        // OkHttpUtils calls tagged with the host activity.
        ButterKnife.unbind(this);
        OkHttpUtils.getInstance().cancelTag(activity);
    }


    /**
     * requestNews reads this value when it builds its parameters, and the click listeners read it
     * on every tap. A later change therefore affects taps but not a request already sent.
     */
    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }
}
