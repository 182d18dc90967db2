/*
 * Shows a news screen: a banner of top news and a tab strip are added as list headers, followed by
 * a paged news list for the selected tab. A floating copy of the tab strip (llTop with
 * fvTopFilter) appears once the header strip scrolls past the top. loadTopData fetches the banner
 * and tab data first, builds the headers and adapters once, and then calls loadNewsList for the
 * current tab. Tab switches, pull-to-refresh, load-more and the live-refresh button all lead back
 * to loadNewsList, with pageNo as the shared page cursor. The first page of each tab is cached in
 * tabNewsLists. Scroll offsets are posted on RxBus, and incoming ViewStateEvents slide the
 * floating strip in and out.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.CommentsActivity;
import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.adapter.MainInformationAdapter;
import com.selsarel.jihestock.androidproject.adapter.LiveListAdapter;
import com.selsarel.jihestock.androidproject.b.ScrollEvent;
import com.selsarel.jihestock.androidproject.b.ViewStateEvent;
import com.selsarel.jihestock.androidproject.b.RefreshEvent;
import com.selsarel.jihestock.androidproject.bean.InformationTopBean;
import com.selsarel.jihestock.androidproject.bean.MainInformation;
import com.selsarel.jihestock.androidproject.bean.MainInformationInfo;
import com.selsarel.jihestock.androidproject.bean.MainInformationInfoNewBean;
import com.selsarel.jihestock.androidproject.bean.MapBean;
import com.selsarel.jihestock.androidproject.event.BaseSubscriber;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.event.SubscriptionManager;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.DensityUtil;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.widgt.ConvenientViewPager.ConvenientBanner;
import com.selsarel.jihestock.androidproject.widgt.HeaderStickMainInformationView;
import com.selsarel.jihestock.androidproject.widgt.InformationStickView;
import com.selsarel.jihestock.androidproject.widgt.BannerHeaderView;
import com.selsarel.jihestock.androidproject.widgt.smoothListView.SmoothListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import rx.Subscription;

/**
 * 信息页面
 */
public class MainInformationMoreFragment extends BaseFragment {
    /**
     * Replaced by every request method, so it only ever refers to the most recently started
     * request.
     */
    private PostRequester httpClient;
    private Activity activity;
    @Bind(R.id.fv_top_filter)
    InformationStickView fvTopFilter;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.listview)
    SmoothListView listview;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.rl_no_data)
    RelativeLayout rlNoData;
    private LayoutInflater inflater;
    /**
     * One-based page cursor shared by every loading path. It is reset to 1 on refresh, tab switch
     * and live refresh, raised by load-more, and lowered again when a load-more request fails.
     */
    private long pageNo = 1;
    /**
     * Page count from the latest news-list response. Load-more compares against it.
     */
    private long totalPages;
    /**
     * A single map shared by all requests. Each request clears it before filling it.
     */
    private Map<String, String> requestParams = new HashMap<>();
    private BannerHeaderView bannerHeader;
    private List<MainInformation> topNewsList = new ArrayList<>();
    private List<MainInformation> newsList = new ArrayList<>();
    private List<MapBean> navigationList = new ArrayList<>();
    private HeaderStickMainInformationView headerStickView;
    private MainInformationAdapter normalAdapter;
    private LiveListAdapter liveAdapter;
    private ConvenientBanner bannerView;
    private FrameLayout.LayoutParams layoutParams;
    @Bind(R.id.view_top)
    View viewTop;

    /**
     * True while the scroll position calls for the floating strip. The ViewStateEvent handler only
     * animates the strip when this is set.
     */
    private boolean stickyVisible = false;
    private boolean isScrollIdle = true;

    private int secondChildTop;

    private View firstChildView;
    private int firstChildTop;
    /**
     * Height in dp. 130 is used until the header row is first measured during a scroll.
     */
    private int firstChildHeight = 130;
    private View secondChildView;
    private boolean isRequesting = false;

    private int currentTabIndex;
    private int lastTabIndex;
    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * List position of the header tab strip. It starts at 2 and, once the headers are added,
     * becomes the header count minus one; for example, three header views give 2.
     */
    private int headerPosition = 2;

    /**
     * Index into newsList of the first visible data row. The live tab uses it for its date header.
     */
    private int firstVisibleIndex;
    /**
     * Offset in dp that the header strip's top must reach before the floating strip shows. It is
     * 35 while viewTop is visible, otherwise 0.
     */
    private int topThreshold = 0;
    //缓存每个频道的新闻列表数据
    private List<List<MainInformation>> tabNewsLists = new ArrayList<>();
    /**
     * Set when a hide animation has run, so that state 3 shows the strip only if it was hidden.
     */
    private boolean isHidden;
    private Subscription busSubscription;


    /**
     * Message 0 reloads the current tab. delayedRefresh posts it from a background thread so that
     * the load runs on the looper of the thread that created this handler.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    loadNewsList(false, navigationList.get(currentTabIndex).getType(), navigationList.get(lastTabIndex).getType());
                    break;
            }
        }
    };

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent; the fragment base class places the returned view.
        View view = inflater.inflate(R.layout.fragment_main_information, null);
        this.inflater = inflater;
        // Must run before setupViews and setListeners, which use the bound views.
        ButterKnife.bind(this, view);
        com.umeng.socialize.utils.d.e = getContext();
        activity = getActivity();

        return view;
    }


    @Override
    protected void setupViews(View view) {
        // Moves the refresh spinner 80dp down so it clears the headers above the list.
        swipeLayout.setProgressViewOffset(true, 0, DensityUtil.dip2px(getContext(), 80));

    }

    @Override
    protected void setListeners() {

        // Positions below 2 are treated as header rows. List position p maps to newsList index p -
        // 2, so position 5 opens newsList[3]. Rows in the live tab open nothing.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                //点击实时直播列表不需要跳转新闻详情
                if (!"TRANSMITTED".equals(navigationList.get(currentTabIndex).getType())) {
                    //跳转H5新闻详情页面
                    if (position >= 2) {
                        MobclickAgent.onEvent(getContext(),"MineInformationSelect");
                        Intent intent = new Intent();
                        intent.setClass(getContext(), CommentsActivity.class);
                        intent.putExtra("h5url", newsList.get(position - 2).getUrl());
                        intent.putExtra("status", 2);
                        intent.putExtra("position", 0);
                        intent.putExtra("name", "新闻");
                        intent.putExtra("commentName", "");
                        startActivity(intent);
                        // The row is marked read, and the server told, only the first time it is
                        // opened. Later taps only open the page.
                        if (!newsList.get(position - 2).isRead()) {
                            //标记新闻已读
                            newsList.get(position - 2).setRead(true);
                            normalAdapter.notifyDataSetChanged();
                            postNewsRead(newsList.get(position - 2).getId(), navigationList.get(currentTabIndex).getType());
                        }

                    }
                }
            }
        });
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts at page 1 by reloading the banner and tab data, whose success path then
                // reloads the news list.
                pageNo = 1;
                loadTopData(false, true);
                //发送刷新事件
                RxBus.getInstance().post(new RefreshEvent());
            }
        });

        listview.setSmoothListViewListener(new SmoothListView.LoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page is raised before the check. For example, with totalPages 3 and pageNo
                // 3, it becomes 4, no request is made and load-more is switched off.
                pageNo++;
                if (pageNo <= totalPages) {
                    loadNewsList(false, navigationList.get(currentTabIndex).getType(), navigationList.get(lastTabIndex).getType());
                } else {
                    listview.setLoadMoreEnable(false);
                }
            }
        });

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Used in onScroll to skip layout work for a list that has come to rest with the
                // first row scrolled off.
                isScrollIdle = scrollState == SCROLL_STATE_IDLE;
            }

            // Height and top of the first visible child, recorded for each list position as it
            // reaches the top. computeScrollOffset adds these up to estimate the total scroll
            // distance.
            SparseArray itemSizes = new SparseArray(0);
            int firstVisibleItem = 0;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (navigationList != null && !navigationList.isEmpty()) {
                    if ("TRANSMITTED".equals(navigationList.get(currentTabIndex).getType())) {
                        // Subtracts the two header rows and clamps at 0. For example, first
                        // visible item 5 gives newsList index 3, and items 0 to 2 give 0.
                        firstVisibleIndex = firstVisibleItem > 2 ? firstVisibleItem - 2 : 0;
                        refreshDateHeader();
                    }
                }

                // When idle and the first header row is above the top, the whole sticky and offset
                // update is skipped.
                if (isScrollIdle && firstChildTop < 0) {

                } else {
                    // getChildAt counts from the first visible item, so 1 - firstVisibleItem
                    // addresses list position 1. The result is null when that row is off screen,
                    // and it is cached once found.
                    if (firstChildView == null) {
                        firstChildView = listview.getChildAt(1 - firstVisibleItem);
                    }

                    if (firstChildView != null) {
                        // Converted to dp so it can be compared with thresholds that are given in
                        // dp.
                        firstChildTop = DensityUtil.px2dip(getContext(), firstChildView.getTop());
                        firstChildHeight = DensityUtil.px2dip(getContext(), firstChildView.getHeight());
                    }
                    // Same lookup for the header tab strip at headerPosition, cached after the
                    // first hit.
                    if (secondChildView == null) {
                        secondChildView = listview.getChildAt(headerPosition - firstVisibleItem);
                    }
                    if (secondChildView != null) {
                        secondChildTop = DensityUtil.px2dip(getContext(), secondChildView.getTop());
                    }


                    // 35 matches the 35dp slide used by the show and hide animations while viewTop
                    // takes space.
                    if (viewTop.getVisibility() == View.VISIBLE) {
                        topThreshold = 35;
                    } else {
                        topThreshold = 0;
                    }
                    // Floating strip follows the header strip. For example, with topThreshold 35,
                    // a header top of 50 hides it and a top of 20 shows it.
                    if (secondChildTop > topThreshold) {
                        stickyVisible = false;
                        llTop.clearAnimation();
                        llTop.setVisibility(View.INVISIBLE);

                    } else {
                        stickyVisible = true;
                        llTop.setVisibility(View.VISIBLE);
                    }
                    // Once the list has scrolled past the header position, the cached header view
                    // may be reused for another row, so visibility is forced here.
                    if (firstVisibleItem > headerPosition) {
                        stickyVisible = true;
                        llTop.setVisibility(View.VISIBLE);
                    }

                    this.firstVisibleItem = firstVisibleItem;
                    View firstVisibleChild = view.getChildAt(0);
                    if (firstVisibleChild != null) {
                        // Reuses the existing record for this position so the map keeps one
                        // ItemSize per position.
                        ItemSize itemSize = (ItemSize) itemSizes.get(firstVisibleItem);
                        if (itemSize == null) {
                            itemSize = new ItemSize();
                        }
                        itemSize.height = firstVisibleChild.getHeight();
                        itemSize.top = firstVisibleChild.getTop();
                        itemSizes.append(firstVisibleItem, itemSize);
                        // Type 2 marks this screen's scroll events for their listeners.
                        int distance = computeScrollOffset();
                        RxBus.getInstance().post(new ScrollEvent(2, distance));
                    }
                }
            }

            // Adds the recorded heights of every position above the first visible one and
            // subtracts that item's top, which is zero or negative. For example, heights 200 and
            // 100 with a top of -30 give 330. Positions never recorded add 0.
            private int computeScrollOffset() {
                int distance = 0;
                for (int i = 0; i < firstVisibleItem; i++) {
                    ItemSize itemSize = (ItemSize) itemSizes.get(i);
                    if (itemSize != null) {
                        distance = distance + itemSize.height;
                    }
                }
                ItemSize itemSize = (ItemSize) itemSizes.get(firstVisibleItem);
                if (itemSize == null) {
                    itemSize = new ItemSize();
                }
                distance = distance - itemSize.top;
                return distance;
            }

            // Pixel height and top of one list item, as captured when it was first visible.
            class ItemSize {
                int height = 0;
                int top = 0;
            }
        });
    }

    /**
     * 标记新闻已读
     *
     * @param newsId
     * @param newsType
     */
    private void postNewsRead(long newsId, String newsType) {
        // The callbacks do nothing, because the row has already been marked read locally before
        // this call.
        httpClient = new PostRequester(activity, new PostRequester.RequestCallback() {

            @Override
            public void onFailure(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {

            }

            @Override
            public void onFinish() {
            }
        });
        // 是否需要显示遮罩
        httpClient.setShowProgress(false);
        // Cleared because requestParams is shared, so keys from an earlier request would otherwise
        // be sent as well.
        requestParams.clear();
        requestParams.put("newsId", newsId + "");
        requestParams.put("newsType", newsType);
        requestParams.put("deviceNumber", AppUtil.getDeviceNumber(getContext()));
        httpClient.request(AppConfig.MARK_NEWS_READ, requestParams, sharedPreferences.getString("access_token", ""), "");
    }


    @Override
    protected void lazyLoad() {
        subscribeEvents();
        loadTopData(false, false);
        initAnimations();

    }

    /**
     * rxbus订阅事件
     */
    private void subscribeEvents() {
        // Drops any earlier subscription first, so re-entry, including from onError, never leaves
        // two handlers active.
        SubscriptionManager.removeSubscription(busSubscription);
        busSubscription = RxBus.getInstance().toObservable(ViewStateEvent.class)
                .subscribe(new BaseSubscriber<ViewStateEvent>() {
                    @Override
                    protected void onEvent(ViewStateEvent viewStateEvent) {
                        // Only type 2 events are handled. State 1 shows the strip, state 2 hides
                        // it, and state 3 shows it only if the last action hid it.
                        if (viewStateEvent.type == 2) {
                            switch (viewStateEvent.state) {
                                case 1:
                                    if (stickyVisible && llTop.getVisibility() == View.VISIBLE) {
                                        isHidden = false;
                                        llTop.startAnimation(showAnimation);
                                    }
                                    break;
                                case 2:
                                    if (stickyVisible && llTop.getVisibility() == View.VISIBLE) {
                                        isHidden = true;
                                        llTop.startAnimation(hideAnimation);
                                    }
                                    break;
                                case 3:
                                    if (stickyVisible && isHidden && llTop.getVisibility() == View.VISIBLE) {
                                        isHidden = false;
                                        llTop.startAnimation(showAnimation);
                                    }
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        //异常后重新订阅
                        subscribeEvents();
                    }
                });
        SubscriptionManager.addSubscription(busSubscription);
    }


    private void loadTopData(boolean isShowProcess, final boolean isRefresh) {
        // Fetches banner and tab data, builds the header views and adapters on first success,
        // re-attaches the tab listeners, and finishes by loading the current tab's news.
        httpClient = new PostRequester(activity, new PostRequester.RequestCallback() {

            @Override
            public void onFailure(Call call, Exception e, int id) {
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                // A failure during load-more, rather than refresh, switches further load-more off.
                if (!isRefresh && pageNo > 1) {
                    listview.setLoadMoreEnable(false);
                }

                // The no-data view appears only when no tabs were ever loaded; a screen that
                // already has content keeps it.
                if (navigationList == null || navigationList.size() == 0) {
                    //显示没有数据的控件
                    if (rlNoData != null) {
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onResponse(String response, int id) {

                // Only code 200 counts as success. Other codes fall through to the no-data check.
                InformationTopBean informationTopBean = JsonUtils.fromJson(response, InformationTopBean.class);
                swipeLayout.setRefreshing(false);
                if (informationTopBean.getCode() == 200) {
                    //隐藏无数据页面
                    if (rlNoData.getVisibility() == View.VISIBLE) {
                        rlNoData.setVisibility(View.GONE);
                    }
                    topNewsList = informationTopBean.getData().getTopNewsList();
                    navigationList = informationTopBean.getData().getNavigationList();
                    //新闻栏目个数大于内存中的缓存新闻列表数据时进行初始化
                    if (navigationList.size() > tabNewsLists.size()) {
                        tabNewsLists.clear();
                        for (int i = 0; i < navigationList.size(); i++) {
                            tabNewsLists.add(new ArrayList<MainInformation>());
                        }
                    }


                    // Headers are built once. Later refreshes only replace the banner data.
                    if (bannerHeader == null) {
                        bannerHeader = new BannerHeaderView(activity, topNewsList);
                        bannerHeader.fillView("", listview);

                        bannerView = bannerHeader.getBanner();
                    } else {
                        bannerHeader.setData(topNewsList);
                    }
                    // Both adapters are created once and share newsList, so clearing or filling
                    // that list updates whichever adapter is attached.
                    if (headerStickView == null) {
                        headerStickView = new HeaderStickMainInformationView(activity, navigationList);
                        headerStickView.fillView("", listview);
                        //设置悬浮栏目数据
                        fvTopFilter.setDatas(navigationList);
                        // Depends on the header strip having just been added to the list.
                        headerPosition = listview.getHeaderViewsCount() - 1;

                        normalAdapter = new MainInformationAdapter(getContext(),
                                newsList, R.layout.item_main_information_list);
                        liveAdapter = new LiveListAdapter(getContext(),
                                newsList, R.layout.item_main_information_live_list);
                        listview.setAdapter(normalAdapter);
                    }
                    headerStickView.getStickView().setOnTabSelectListener(new InformationStickView.OnTabSelectListener() {
                        @Override
                        public void onTabSelected(int position) {
                            // Sets page 1, toggles the live controls, shows the tab's cached rows
                            // and swaps adapter if needed, then fetches page 1. lastTabIndex is
                            // updated only afterwards, so both calls still see the previous tab's
                            // type.
                            currentTabIndex = position;

                            pageNo = 1;
                            if ("TRANSMITTED".equals(navigationList.get(currentTabIndex).getType())) {
                                headerStickView.getStickView().setRlLiveTopVisible(true);
                                fvTopFilter.setRlLiveTopVisible(true);
                            } else {
                                headerStickView.getStickView().setRlLiveTopVisible(false);
                                fvTopFilter.setRlLiveTopVisible(false);
                            }
                            // Stays off until the response shows whether more pages exist.
                            listview.setLoadMoreEnable(false);
                            newsList.clear();
                            newsList.addAll(tabNewsLists.get(position));
                            updateListAdapter(navigationList.get(currentTabIndex).getType(), navigationList.get(lastTabIndex).getType());
                            loadNewsList(true, navigationList.get(currentTabIndex).getType(), navigationList.get(lastTabIndex).getType());
                            lastTabIndex = currentTabIndex;

                            fvTopFilter.setTabSelectPosition(currentTabIndex);
                        }
                    });
                    // Updates currentTabIndex and mirrors the selection onto the header strip.
                    // This listener does not load news itself.
                    fvTopFilter.setOnTabSelectListener(new InformationStickView.OnTabSelectListener() {
                        @Override
                        public void onTabSelected(int position) {
                            currentTabIndex = position;

                            headerStickView.getStickView().setTabSelectPosition(currentTabIndex);
                        }
                    });
                    fvTopFilter.setOnLiveRefreshListener(new InformationStickView.OnLiveRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // Restarts the live tab at page 1 after a 500ms delay, during which
                            // both strips show their refresh animation.
                            pageNo = 1;
                            delayedRefresh(500);
                        }
                    });
                    headerStickView.getStickView().setOnLiveRefreshListener(new InformationStickView.OnLiveRefreshListener() {
                        @Override
                        public void onRefresh() {
                            pageNo = 1;
                            delayedRefresh(500);
                        }
                    });
                    //banner和listview分开手势滑动
                    bannerView.getViewPager().setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                listview.requestDisallowInterceptTouchEvent(false);
                            } else {
                                listview.requestDisallowInterceptTouchEvent(true);
                            }
                            return false;
                        }
                    });
                    //获取新闻列表数据
                    loadNewsList(false, navigationList.get(currentTabIndex).getType(), navigationList.get(lastTabIndex).getType());
                } else {
                    //数据错误显示没有数据的控件
                    if (navigationList == null || navigationList.size() == 0) {
                        //显示没有数据的控件
                        if (rlNoData != null) {
                            rlNoData.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                // Same cleanup as onFailure.
                if (!isRefresh && pageNo > 1) {
                    listview.setLoadMoreEnable(false);
                }

                if (navigationList == null || navigationList.size() == 0) {
                    //显示没有数据的控件
                    if (rlNoData != null) {
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // 是否需要显示遮罩
        httpClient.setShowProgress(isShowProcess);
        // Sent with no extra parameters, only the stored access token.
        requestParams.clear();
        httpClient.request(AppConfig.INFORMATION_TOP, requestParams, sharedPreferences.getString("access_token", ""), "");
    }

    /**
     * @param delay 刷新动画延迟时长
     */
    private void delayedRefresh(final long delay) {
        // Both strips start spinning right away. A background thread waits delay ms and then posts
        // message 0, and the spinners stop in loadNewsList's callbacks once a live tab's page 1 is
        // answered.
        headerStickView.getStickView().startRefreshAnimation();
        fvTopFilter.startRefreshAnimation();
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(delay);
                    handler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * Requests pageNo for the current tab. The page and tab are captured first so that a late
     * response can be told apart from the current state. currentType and lastType only steer the
     * adapter choice.
     */
    private void loadNewsList(boolean isShowProcess, final String currentType, final String lastType) {
        final long requestedPage = pageNo;
        final int requestTabIndex = currentTabIndex;
        httpClient = new PostRequester(activity, new PostRequester.RequestCallback() {

            @Override
            public void onFailure(Call call, Exception e, int id) {
                if ("TRANSMITTED".equals(currentType) && pageNo == 1) {
                    headerStickView.getStickView().stopRefreshAnimation();
                    fvTopFilter.stopRefreshAnimation();
                }
                // Undoes a failed load-more only if the page hasn't moved since. For example,
                // load-more raised the page from 2 to 3 and the request failed, so it goes back to
                // 2 and the next load-more asks for 3 again.
                if (requestedPage > 1 && pageNo == requestedPage) {
                    pageNo--;
                }
                if ("TRANSMITTED".equals(navigationList.get(currentTabIndex).getType())) {
                    headerStickView.getStickView().setRlLiveTopVisible(true);
                    fvTopFilter.setRlLiveTopVisible(true);
                } else {
                    headerStickView.getStickView().setRlLiveTopVisible(false);
                    fvTopFilter.setRlLiveTopVisible(false);
                }

            }

            @Override
            public void onResponse(String response, int id) {
                if ("TRANSMITTED".equals(currentType) && pageNo == 1) {
                    headerStickView.getStickView().stopRefreshAnimation();
                    fvTopFilter.stopRefreshAnimation();
                }
                if ("TRANSMITTED".equals(navigationList.get(currentTabIndex).getType())) {
                    headerStickView.getStickView().setRlLiveTopVisible(true);
                    fvTopFilter.setRlLiveTopVisible(true);
                } else {
                    headerStickView.getStickView().setRlLiveTopVisible(false);
                    fvTopFilter.setRlLiveTopVisible(false);
                }

                // A response for a tab that is no longer selected is dropped after the strip
                // controls are restored.
                if (requestTabIndex != currentTabIndex) {
                    return;
                }
                MainInformationInfoNewBean mainInformationInfoNewBean = JsonUtils.fromJson(response, MainInformationInfoNewBean.class);
                if (mainInformationInfoNewBean.getCode() == 200) {

                    MainInformationInfo mainInformationInfo = mainInformationInfoNewBean.getData();
                    totalPages = mainInformationInfo.getTotalPage();
                    // Page 1 replaces both the list and that tab's cache. An empty result also
                    // hides the floating strip. Later pages only add to newsList, so the cache
                    // keeps the first page only.
                    if (pageNo == 1) {
                        newsList.clear();
                        if (mainInformationInfo.getResults() != null) {
                            newsList.addAll(mainInformationInfo.getResults());
                        }
                        if (mainInformationInfo.getResults() == null || mainInformationInfo.getResults().isEmpty()) {
                            llTop.setVisibility(View.INVISIBLE);
                        }
                        //缓存数据
                        tabNewsLists.get(currentTabIndex).clear();
                        if (mainInformationInfo.getResults() != null) {
                            tabNewsLists.get(currentTabIndex).addAll(mainInformationInfo.getResults());
                        }
                    } else {
                        newsList.addAll(mainInformationInfo.getResults());
                    }

                    updateListAdapter(currentType, lastType);
                    // Load-more stays on while pages remain. For example, totalPages 5 with pageNo
                    // 4 keeps it on, and pageNo 5 turns it off.
                    if (totalPages > pageNo) {
                        listview.setLoadMoreEnable(true);
                    } else {
                        listview.setLoadMoreEnable(false);

                    }
                }
            }

            @Override
            public void onFinish() {
                if ("TRANSMITTED".equals(currentType) && pageNo == 1) {
                    headerStickView.getStickView().stopRefreshAnimation();
                    fvTopFilter.stopRefreshAnimation();
                }
                if ("TRANSMITTED".equals(navigationList.get(currentTabIndex).getType())) {
                    headerStickView.getStickView().setRlLiveTopVisible(true);
                    fvTopFilter.setRlLiveTopVisible(true);
                } else {
                    headerStickView.getStickView().setRlLiveTopVisible(false);
                    fvTopFilter.setRlLiveTopVisible(false);
                }
            }
        });
        // 是否需要显示遮罩
        httpClient.setShowProgress(false);
        requestParams.clear();
        requestParams.put("pageNo", pageNo + "");
        requestParams.put("newsType", navigationList.get(currentTabIndex).getType());
        requestParams.put("deviceNumber", AppUtil.getDeviceNumber(getContext()));
        httpClient.request(ApiUrls.INFORMATION_NEWS_LIST, requestParams, sharedPreferences.getString("access_token", ""), "");
    }

    /**
     * Picks one of four cases from the current and previous tab types: live to live, news to live,
     * live to news, and news to news. The adapter is swapped only when the kind of list changes.
     */
    public void updateListAdapter(String currentType, String lastType) {
        //当前tab与前一个tab均为实时直播列表
        if ("TRANSMITTED".equals(currentType) && "TRANSMITTED".equals(lastType)) {
            // The live-to-live case refreshes the date header before the rows.
            refreshDateHeader();

            liveAdapter.notifyDataSetChanged();
        }
        //由新闻列表切换到实时直播列表
        else if ("TRANSMITTED".equals(currentType) && !"TRANSMITTED".equals(lastType)) {
            //粘性tab栏显示时将其隐藏
            if (llTop.getVisibility() == View.VISIBLE) {
                // On an adapter swap, a visible floating strip is hidden and offset 0 is posted,
                // because the list restarts from the top.
                viewTop.setVisibility(View.VISIBLE);
                llTop.setVisibility(View.INVISIBLE);
                RxBus.getInstance().post(new ScrollEvent(2, 0));
            }
            refreshDateHeader();
            listview.setAdapter(liveAdapter);
            liveAdapter.notifyDataSetChanged();

        }
        //由实时直播列表切换到新闻列表
        else if (!"TRANSMITTED".equals(currentType) && "TRANSMITTED".equals(lastType)) {
            //粘性tab栏显示时将其隐藏
            if (llTop.getVisibility() == View.VISIBLE) {
                viewTop.setVisibility(View.VISIBLE);
                llTop.setVisibility(View.INVISIBLE);
                RxBus.getInstance().post(new ScrollEvent(2, 0));
            }
            listview.setAdapter(normalAdapter);
            normalAdapter.notifyDataSetChanged();

        }
        //两个tab均不是实时直播列表，使用正常新闻列表数据适配器
        else {
            normalAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新时间线显示的日期
     */
    public void refreshDateHeader() {
        // Bounds check on the index. For example, with 10 rows, index 10 leaves the date
        // unchanged.
        if (newsList != null && newsList.size() > firstVisibleIndex) {
            fvTopFilter.setDateTime(newsList.get(firstVisibleIndex).getMonthStr(), newsList.get(firstVisibleIndex).getDayStr(), newsList.get(firstVisibleIndex).getPublishTime());
            headerStickView.getStickView().setDateTime(newsList.get(firstVisibleIndex).getMonthStr(), newsList.get(firstVisibleIndex).getDayStr(), newsList.get(firstVisibleIndex).getPublishTime());
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels requests tagged with the activity, unbinds the views, removes the event
        // subscription and releases the bus.
        super.onDestroyView();
        // 界面销毁时取消网络请求
        OkHttpUtils.getInstance().cancelTag(activity);
        ButterKnife.unbind(this);
        //取消rx订阅
        SubscriptionManager.removeSubscription(busSubscription);
        RxBus.getInstance().release();
    }

    @OnClick(R.id.rl_no_data)
    public void onClick() {
        // Hides the no-data view and retries the banner and tab load, this time with the progress
        // overlay.
        rlNoData.setVisibility(View.INVISIBLE);
        loadTopData(true, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 开始自动翻页
        if (bannerView != null && topNewsList != null && topNewsList.size() > 1) {
            if (!bannerView.isTurning()) {
                bannerView.startTurning(5000);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paging stops whenever the fragment is no longer visible; onResume starts it again.
        if (bannerView != null && topNewsList != null && topNewsList.size() > 1) {
            bannerView.stopTurning();
        }
    }


    public void initAnimations() {
        // Both animations slide 35dp vertically over 300ms. fillAfter keeps the strip at its end
        // position. Showing makes viewTop visible at the start, and hiding clears the animation
        // and removes viewTop at the end.
        showAnimation = new TranslateAnimation(0, 0, -DensityUtil.dip2px(getContext(), 35), 0);
        showAnimation.setDuration(300);
        showAnimation.setInterpolator(new AccelerateInterpolator());
        showAnimation.setFillEnabled(true);
        showAnimation.setFillAfter(true);
        hideAnimation = new TranslateAnimation(0, 0, 0, -DensityUtil.dip2px(getContext(), 35));
        hideAnimation.setDuration(300);
        hideAnimation.setInterpolator(new AccelerateInterpolator());
        hideAnimation.setFillEnabled(true);
        hideAnimation.setFillAfter(true);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                viewTop.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llTop.clearAnimation();
                viewTop.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
