/*
 * Builds the app's home screen: a pull-to-refresh scroll view holding a banner carousel, a grid of
 * strategy tabs, a paged daily-picks carousel, a topic grid with a rotating comment ticker, a
 * stock-news list and a rotating message ticker. loadData fires refreshListener, which posts a
 * RefreshEvent and calls requestHomeData. A response with code 200 stores homeData, fills each
 * section whose list is non-empty and chains requestBubbles, whose result feeds the message
 * ticker. Both tickers run on java.util.Timer tasks that hop to the UI thread every 3 seconds;
 * onPause cancels them and onResume restarts them through paused flags. isLogin, read from
 * preferences and then updated by RxBus login events and by the login activity's result, decides
 * where the account tab and stock taps lead.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.CommentsActivity;
import com.selsarel.jihestock.androidproject.FinanceActivity;
import com.selsarel.jihestock.androidproject.H5WebviewActivity;
import com.selsarel.jihestock.androidproject.LoginActivity;
import com.selsarel.jihestock.androidproject.MediaFocusActivity;
import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.RecommendedStrategyActivity;
import com.selsarel.jihestock.androidproject.StockDetailActivity;
import com.selsarel.jihestock.androidproject.StockIndexActivity;
import com.selsarel.jihestock.androidproject.StockIndexSelectResultActivity;
import com.selsarel.jihestock.androidproject.StockNewDetailActivity;
import com.selsarel.jihestock.androidproject.TradingAccountsActivity;
import com.selsarel.jihestock.androidproject.database.StockDataSource;
import com.selsarel.jihestock.androidproject.database.OrmStockDataSource;
import com.selsarel.jihestock.androidproject.adapter.DailyStockAdapter;
import com.selsarel.jihestock.androidproject.adapter.HomeAdapter;
import com.selsarel.jihestock.androidproject.adapter.StockNewsAdapter;
import com.selsarel.jihestock.androidproject.adapter.TabAdapter2;
import com.selsarel.jihestock.androidproject.adapter.TopicAdapter;
import com.selsarel.jihestock.androidproject.event.LoginStateEvent;
import com.selsarel.jihestock.androidproject.event.RefreshEvent;
import com.selsarel.jihestock.androidproject.event.ScrollEvent;
import com.selsarel.jihestock.androidproject.bean.HomeBanner;
import com.selsarel.jihestock.androidproject.bean.HomeBubble;
import com.selsarel.jihestock.androidproject.bean.HomeBubbleBean;
import com.selsarel.jihestock.androidproject.bean.HomeInterface;
import com.selsarel.jihestock.androidproject.bean.HomeInterfaceBean;
import com.selsarel.jihestock.androidproject.bean.HomeNewsStock;
import com.selsarel.jihestock.androidproject.bean.HomeStrategy;
import com.selsarel.jihestock.androidproject.bean.HomeTopic;
import com.selsarel.jihestock.androidproject.bean.HomeTopicComment;
import com.selsarel.jihestock.androidproject.bean.MainChoseStock;
import com.selsarel.jihestock.androidproject.bean.MainChoseStockInfo;
import com.selsarel.jihestock.androidproject.bean.MainHomeTab;
import com.selsarel.jihestock.androidproject.util.ImageLoader;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.event.BaseSubscriber;
import com.selsarel.jihestock.androidproject.event.SubscriptionManager;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.DensityUtil;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.widgt.ConvenientViewPager.ConvenientBanner;
import com.selsarel.jihestock.androidproject.widgt.ConvenientViewPager.Holder;
import com.selsarel.jihestock.androidproject.widgt.ConvenientViewPager.HolderCreator;
import com.selsarel.jihestock.androidproject.widgt.ConvenientViewPager.OnPageClickListener;
import com.selsarel.jihestock.androidproject.widgt.MyGridView;
import com.selsarel.jihestock.androidproject.widgt.MyListview;
import com.selsarel.jihestock.androidproject.widgt.MySwipeRefreshLayout;
import com.selsarel.jihestock.androidproject.widgt.StickScrollView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import rx.Subscription;
import rx.functions.Func1;

public class MainHomeFragment extends BaseFragment implements View.OnClickListener {
    @Bind((R.id.myScrollView))
    StickScrollView myScrollView;
    @Bind((R.id.swipeLayout))
    MySwipeRefreshLayout swipeLayout;
    @Bind(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @Bind(R.id.rl_card)
    RelativeLayout rlCard;
    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @Bind(R.id.rl_strategy)
    RelativeLayout rlStrategy;
    @Bind(R.id.tv_topic_desc)
    TextView tvTopicDesc;
    @Bind(R.id.rl_topic)
    RelativeLayout rlTopic;
    @Bind(R.id.gv_home_topic)
    MyGridView gvHomeTopic;
    @Bind(R.id.topic_vf)
    ViewFlipper topicVf;
    @Bind(R.id.rl_topic_comment)
    RelativeLayout rlTopicComment;
    @Bind(R.id.tv_media_desc)
    TextView tvMediaDesc;
    @Bind(R.id.stock_news_lv)
    MyListview stockNewsLv;
    @Bind(R.id.rl_stock_news)
    RelativeLayout rlStockNews;
    @Bind(R.id.rl_media_title)
    LinearLayout rlMediaTitle;
    @Bind(R.id.gv_strategy)
    GridView gvStrategy;
    @Bind(R.id.letters_vf)
    ViewFlipper lettersVf;
    @Bind(R.id.rl_more)
    RelativeLayout rlMore;
    @Bind(R.id.tv_daily_desc)
    TextView tvDailyDesc;
    @Bind(R.id.rl_daliy)
    RelativeLayout rlDaliy;
    @Bind(R.id.dailyConvenientBanner)
    ConvenientBanner dailyConvenientBanner;

    /**
     * Starts from the "isLogin" preference in initViews. It is then changed by a LoginStateEvent
     * or by a 201 result from the login screen.
     */
    private boolean isLogin;
    /**
     * Index into topicComments of the comment most recently added to topicVf. Because it starts at
     * 0, the first tick shows element 1 whenever there are at least two comments.
     */
    private int topicIndex;
    /**
     * Plays the same role as topicIndex, but for bubbles. The lettersVf click handler opens
     * bubbles.get(letterIndex), which is the bubble added by the latest tick.
     */
    private int letterIndex;
    /**
     * A java.util.Timer cannot schedule again once cancelled, so the start methods build a fresh
     * Timer and TimerTask every time.
     */
    private Timer topicTimer;
    private TimerTask topicTask;
    private Timer letterTimer;
    private TimerTask letterTask;
    /**
     * Starts as an empty list and is replaced by the server's tab list on each successful load.
     * Tab clicks look up their entry by grid position.
     */
    private List<MainHomeTab> tabs = new ArrayList<>();
    private Activity activity;
    private Subscription subscription;
    private TopicAdapter topicGridAdapter;
    private StockNewsAdapter stockNewsAdapter;
    private PostRequester dataRequest;
    /**
     * Non-null once a 200 response carried data. The error paths use it to show rlNoData only when
     * nothing has loaded yet.
     */
    private HomeInterface homeData;
    private List<HomeBanner> banners;
    private List<HomeTopic> topics;
    private List<HomeNewsStock> stockNews;
    private List<HomeStrategy> strategies;
    private List<HomeBubble> bubbles;
    private List<HomeTopicComment> topicComments;
    private MainChoseStockInfo dailyInfo;
    private List<List<MainChoseStock>> dailyStockLists;

    /**
     * One map shared by every click that opens H5WebviewActivity. Each handler clears it first, so
     * optional flags such as isHaveShare from an earlier tap do not leak into the next intent.
     */
    private HashMap<String, String> params = new HashMap();
    private ImageLoader imageLoader;
    private Context context;
    private HomeAdapter homeAdapter;
    /**
     * scrollY of the last ScrollEvent that was posted; used to throttle events below the 1500 px
     * mark.
     */
    private int lastScrollY;
    private Map<String, String> extraParams = new HashMap();
    private LayoutInflater inflater;
    /**
     * Set only by onPause when it cancels a ticker, so onResume restarts only tickers that were
     * actually running.
     */
    private boolean topicTimerPaused;
    private boolean letterTimerPaused;
    private StockDataSource optionalStore;
    private TabAdapter2 tabAdapter;

    /**
     * Views are bound before anything reads them. The inflater is kept for DailyStocksHolder
     * pages. subscribeEvents runs on each view creation and first drops any earlier subscription.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = null;
        rootView = inflater.inflate(R.layout.fragment_home, null);
        this.inflater = inflater;
        ButterKnife.bind(this, rootView);
        context = getContext();
        activity = getActivity();
        imageLoader = new ImageLoader(context);
        subscribeEvents();
        return rootView;
    }

    /**
     * Relies on the views bound in createView. The refresh spinner's travel is set from 0 to 80 dp
     * below the top, with scaling on.
     */
    @Override
    protected void initViews(View rootView) {
        optionalStore = new OrmStockDataSource(getContext());//自选股
        isLogin = sharedPrefs.getBoolean("isLogin", false);//是否已经登录
        rlMore.setOnClickListener(this);
        swipeLayout.setOnRefreshListener(refreshListener);
        swipeLayout.setProgressViewOffset(true, 0, DensityUtil.dip2px(context, 80));
    }

    @Override
    protected void bindListeners() {
        // Routes by tabType. CALENDAR, STOCKINDEX and ACCOUNT open native screens, and any other
        // type opens the tab's url in the web view with empty title and content.
        gvStrategy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                if ("CALENDAR".equals(tabs.get(position).getTabType())) {
                    intent.setClass(context, FinanceActivity.class);
                } else if ("STOCKINDEX".equals(tabs.get(position).getTabType())) {
                    intent.setClass(context, StockIndexActivity.class);
                } else if ("ACCOUNT".equals(tabs.get(position).getTabType())) {
                    if (isLogin) {
                        intent.setClass(context, TradingAccountsActivity.class);
                    } else {
                        intent.setClass(context, LoginActivity.class);
                    }
                } else {
                    intent.setClass(context, H5WebviewActivity.class);
                    params.clear();
                    params.put("title", "");
                    params.put("url", tabs.get(position).getUrl());
                    params.put("content", "");
                    intent.putExtra("params", params);
                }
                // Only a logged-out ACCOUNT tap needs a result. For example, "ACCOUNT" with
                // isLogin false starts LoginActivity for result 1111, which onActivityResult
                // handles. With isLogin true it plainly starts TradingAccountsActivity.
                if ("ACCOUNT".equals(tabs.get(position).getTabType()) && !isLogin) {
                    startActivityForResult(intent, 1111);
                } else {
                    startActivity(intent);
                }
            }
        });
        lettersVf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // letterIndex names the bubble added on the latest tick, so the tap opens what the
                // ticker is currently showing. The bubble's messageType picks the target: TOPIC
                // opens a web page with comments enabled, NEWS opens CommentsActivity and ANALYSIS
                // opens a strategy result by id.
                HomeBubble items = bubbles.get(letterIndex);
                Intent intent = new Intent();
                if (items.getMessageType().equals("TOPIC")) {
                    intent.setClass(context, H5WebviewActivity.class);
                    params.clear();
                    params.put("title", "");
                    params.put("url", items.getMessageUrl());
                    params.put("content", "");
                    params.put("isHaveComment", "1");
                    intent.putExtra("params", params);
                } else if (items.getMessageType().equals("NEWS")) {
                    intent.setClass(context, CommentsActivity.class);
                    intent.putExtra("commentName", "");
                    intent.putExtra("h5url", items.getMessageUrl());
                    intent.putExtra("status", 2);
                    intent.putExtra("position", 0);
                    intent.putExtra("name", items.getMessageContent());
                } else if (items.getMessageType().equals("ANALYSIS")) {
                    intent.setClass(context, StockIndexSelectResultActivity.class);
                    intent.putExtra("IndexSelectName", items.getName());
                    intent.putExtra("IndexSelectJson", "");
                    intent.putExtra("IndexSelectId", items.getStrategyID());
                }
                startActivity(intent);

            }
        });

        stockNewsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Index entries (securityType "IDX") and Hong Kong entries (market "HK", compared
                // case-insensitively) open StockDetailActivity. All other entries open
                // StockNewDetailActivity.
                if ("IDX".equals(stockNews.get(position).getSecurityType()) || "HK".equalsIgnoreCase
                        (stockNews.get(position).getExchangeMarket())) {
                    intent.setClass(getContext(), StockDetailActivity.class);
                } else {
                    intent.setClass(getContext(), StockNewDetailActivity.class);
                }
                // Logged-in users get isOptional false. Logged-out users get the answer from the
                // local optional-stock store, keyed by the entry's honey code.
                if (isLogin) {
                    intent.putExtra("isOptional", false);
                } else {
                    intent.putExtra("isOptional", optionalStore.isOptionalStock(stockNews.get
                            (position).getHoneyCode()));
                }
                intent.putExtra("status", 0);
                intent.putExtra("type", stockNews.get(position).getExchangeMarket());
                intent.putExtra("fundCode", stockNews.get(position).getHoneyCode());
                intent.putExtra("securityType", stockNews.get(position).getSecurityType());
                startActivity(intent);
            }
        });

        // Uses the same parameter pattern as the banner click. Each of the three flags is added
        // only when true, and always as the string "1".
        gvHomeTopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, H5WebviewActivity.class);
                params.clear();
                params.put("title", "");
                params.put("url", topics.get(position).getJumpUrl());
                params.put("content", "");
                if (topics.get(position).isHaveShare()) {
                    params.put("isHaveShare", "1");
                }
                if (topics.get(position).isHiddenNavagation()) {
                    params.put("isHiddenNavagation", "1");
                }
                if (topics.get(position).isHaveComment()) {
                    params.put("isHaveComment", "1");
                }
                intent.putExtra("params", params);
                startActivity(intent);
            }
        });

        // Tapping the empty-state view hides it and retries with toasts enabled, whereas
        // pull-to-refresh passes false.
        rlNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlNoData.setVisibility(View.GONE);
                requestHomeData(true);
            }
        });

        convenientBanner.setOnPageClickListener(new OnPageClickListener() {
            @Override
            public void onPageClick(int position) {
                Intent intent = new Intent(context, H5WebviewActivity.class);
                params.clear();
                params.put("title", "");
                params.put("url", banners.get(position).getJumpUrl());
                params.put("content", "");
                if (banners.get(position).isHaveShare()) {
                    params.put("isHaveShare", "1");
                }
                if (banners.get(position).isHiddenNavagation()) {
                    params.put("isHiddenNavagation", "1");
                }
                if (banners.get(position).isHaveComment()) {
                    params.put("isHaveComment", "1");
                }
                intent.putExtra("params", params);
                startActivity(intent);
            }
        });
        // While a finger is on the banner pager, the scroll view is told not to intercept, so
        // horizontal swipes reach the pager. ACTION_UP hands interception back. Returning false
        // leaves the pager's own touch handling unchanged.
        convenientBanner.getViewPager().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    myScrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    myScrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        myScrollView.setOnScrollListener(new StickScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Every change at or below 1500 px is posted. Above that, only a downward move of
                // more than 5 px since the last post is sent. For example, with lastScrollY 1600,
                // scrollY 1604 posts nothing, while 1606 posts and sets lastScrollY to 1606.
                // Scrolling back up to 1550 posts nothing until scrollY reaches 1500 or less.
                if (scrollY > 1500) {
                    if (scrollY - lastScrollY > 5) {
                        RxBus.getInstance().post(new ScrollEvent(0, scrollY));
                        lastScrollY = scrollY;
                    }
                } else {
                    RxBus.getInstance().post(new ScrollEvent(0, scrollY));
                    lastScrollY = scrollY;
                }
            }
        });
    }

    /**
     * Drops the previous subscription so that repeated calls keep a single listener. On error the
     * base handler runs and the method subscribes again, because an RxJava stream stops delivering
     * after onError.
     */
    private void subscribeEvents() {
        SubscriptionManager.removeSubscription(subscription);//防止重复订阅
        subscription = RxBus.getInstance()
                .toObservable(LoginStateEvent.class)
                .map(new Func1<Object, LoginStateEvent>() {
                    @Override
                    public LoginStateEvent call(Object o) {
                        // Only casts each bus item to LoginStateEvent.
                        return passThrough((LoginStateEvent) o);
                    }

                    public LoginStateEvent passThrough(LoginStateEvent event) {
                        return event;
                    }
                })
                .subscribe(new BaseSubscriber<LoginStateEvent>() {
                    @Override
                    protected void onEvent(LoginStateEvent event) {
                        // Updates the flag alone; views already on screen are not redrawn.
                        isLogin = event.isLogin;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        subscribeEvents();//异常后再次订阅
                    }
                });
        SubscriptionManager.addSubscription(subscription);
    }

    /**
     * The banner resumes turning only when there is more than one banner and it is not already
     * turning. A ticker is restarted only if its Timer exists and onPause marked it paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (convenientBanner != null && banners != null && banners.size() > 1 && !convenientBanner
                .isTurning()) {
            convenientBanner.startTurning(5000L);
        }
        //topic flipper
        if (topicTimer != null) {
            if (topicTimerPaused) {
                topicTimerPaused = false;
                startTopicFlipping();
            }
        }
        //letter flipper
        if (letterTimer != null) {
            if (letterTimerPaused) {
                letterTimerPaused = false;
                startLetterFlipping();
            }
        }
    }

    /**
     * The Timer object is left non-null after cancel, and onResume checks that to know the ticker
     * had been started.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (topicTimer != null) {
            topicTask.cancel();
            topicTimer.cancel();
            topicTimerPaused = true;
        }
        if (letterTimer != null) {
            letterTask.cancel();
            letterTimer.cancel();
            letterTimerPaused = true;
        }
    }

    /**
     * Turning stops here in onStop but restarts in onResume, so a pause that does not reach onStop
     * leaves the banner rotating.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (convenientBanner != null && banners != null && banners.size() > 1) {
            convenientBanner.stopTurning();
        }
    }

    /**
     * setRefreshing is posted so that it runs once the layout is attached. Setting it from code
     * does not call the listener, so onRefresh is invoked directly to start the load.
     */
    @Override
    protected void loadData() {
        imageLoader = new ImageLoader(context);
        adjustBannerHeight();
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        });
        refreshListener.onRefresh();
    }

    /**
     * isShowToast is passed on to PostRequester.setShowToast. The retry from the empty view passes
     * true and pull-to-refresh passes false.
     */
    private void requestHomeData(boolean isShowToast) {
        dataRequest = new PostRequester(activity, new PostRequester.RequestCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // These callbacks can arrive after unbind, hence the null checks. rlNoData appears
                // only if nothing has loaded yet, so a failed refresh keeps the content already
                // shown.
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                if (homeData == null && rlNoData != null) {
                    rlNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponse(String s, int id) {
                HomeInterfaceBean result = JsonUtils.fromJson(s,
                        HomeInterfaceBean.class);
                swipeLayout.setRefreshing(false);
                // Only code 200 counts as success. Any other code leaves the existing sections
                // alone and shows rlNoData only on a first load.
                if (result.getCode() == 200) {
                    rlNoData.setVisibility(View.GONE);
                    homeData = result.getData();
                    // homeData is assigned before this check, so a 200 response without data
                    // resets it to null and returns before any section changes.
                    if (homeData == null) {
                        return;
                    }
                    //请求气泡
                    requestBubbles();
                    //banner
                    banners = homeData.getBanners();
                    // Each section is made visible and filled only when its list is non-empty. A
                    // section shown by an earlier load is not hidden when a later response lacks
                    // it.
                    if (banners != null && banners.size() > 0) {
                        rlCard.setVisibility(View.VISIBLE);
                        showBanners();
                    }
                    //tab
                    tabs = homeData.getTabList();
                    if (tabs != null && tabs.size() > 0) {
                        rlStrategy.setVisibility(View.VISIBLE);
                        showStrategyTabs();
                    }
                    //每日精选
                    dailyInfo = homeData.getDayFiveVo();
                    // Daily picks need both the info object and a non-empty list. Each inner list
                    // becomes one carousel page.
                    if (dailyInfo != null) {
                        dailyStockLists = dailyInfo.getVoList();
                        if (dailyStockLists != null && !dailyStockLists.isEmpty()) {
                            rlDaliy.setVisibility(View.VISIBLE);
                            showDailyStocks();
                        }
                    }
                    //话题
                    topics = homeData.getTopics();
                    // Read even when there are no topics. The comment ticker starts only from
                    // showTopics, so comments arriving without topics are not shown.
                    topicComments = homeData.getTopicComents();
                    if (topics != null && topics.size() > 0) {
                        rlTopic.setVisibility(View.VISIBLE);
                        showTopics();
                    }
                    //股票资讯
                    stockNews = homeData.getStockNewsCount();
                    if (stockNews != null && stockNews.size() > 0) {
                        rlStockNews.setVisibility(View.VISIBLE);
                        showStockNews();
                    }

                } else {
                    if (homeData == null && rlNoData != null) {
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure() {
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                if (homeData == null && rlNoData != null) {
                    rlNoData.setVisibility(View.VISIBLE);
                }
            }
        });
        dataRequest.setShowToast(isShowToast);
        // Posts an empty body to HOME_INTERFACE with the stored access token, or "" when none is
        // saved.
        dataRequest.request(AppConfig.HOME_INTERFACE, new HashMap(),
                sharedPrefs.getString("access_token", ""), "");
    }

    private void showDailyStocks() {
        // A null title detail leaves the layout's default text in place.
        if (dailyInfo.getTitleDetail() != null) {
            tvDailyDesc.setText(dailyInfo.getTitleDetail());
        }
        setupDailyBanner();
    }

    /**
     * The carousel creates one DailyStocksHolder per page and binds each one to the matching inner
     * list of dailyStockLists.
     */
    private void setupDailyBanner() {
        dailyConvenientBanner.setPages(new HolderCreator<DailyStocksHolder>() {
            @Override
            public DailyStocksHolder createHolder() {
                return new DailyStocksHolder();
            }
        }, dailyStockLists).setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap
                .ic_page_indicator_focused});
    }

    private void showStrategyTabs() {
        // For example, 3 tabs give 3 columns, while 2, 4 or 5 tabs give 4 columns. A new
        // TabAdapter2 is set on every call, whether or not one already exists.
        if (tabs.size() == 3) {
            gvStrategy.setNumColumns(3);
        } else {
            gvStrategy.setNumColumns(4);
        }
        if (tabAdapter == null) {
            tabAdapter = new TabAdapter2(context, tabs, R.layout
                    .item_gv_home_tab);
            gvStrategy.setAdapter(tabAdapter);
        } else {
            tabAdapter = new TabAdapter2(context, tabs, R.layout
                    .item_gv_home_tab);
            gvStrategy.setAdapter(tabAdapter);
        }
    }

    private void showStockNews() {
        if (!TextUtils.isEmpty(homeData.getStocknewscountTip())) {
            tvMediaDesc.setText(homeData.getStocknewscountTip());
        }
        // The adapter is created on the first load and reused on later refreshes through
        // setStockNews.
        if (stockNewsAdapter == null) {
            stockNewsAdapter = new StockNewsAdapter(context, stockNews, R.layout
                    .item_home_stock_news_list);
            stockNewsLv.setAdapter(stockNewsAdapter);
        } else {
            stockNewsAdapter.setStockNews(stockNews);
        }
    }

    private void showTopics() {
        if (!TextUtils.isEmpty(homeData.getTopicTip())) {
            tvTopicDesc.setText(homeData.getTopicTip());
        }
        // The adapter is built once and then updated through setTopics.
        if (topicGridAdapter == null) {
            topicGridAdapter = new TopicAdapter(context, topics, R
                    .layout.item_home_topic_grid);
            gvHomeTopic.setAdapter(topicGridAdapter);
        } else {
            topicGridAdapter.setTopics(topics);
        }
        // Each refresh that has comments calls startTopicFlipping, which cancels the previous
        // timer and starts over from the current topicIndex.
        if (topicComments != null && topicComments.size() > 0) {
            rlTopicComment.setVisibility(View.VISIBLE);
            startTopicFlipping();
        }
    }

    private void adjustBannerHeight() {
        /*
         * 修改控件的高 = 屏宽*0.3
         */
        int banner_height = (int) (DensityUtil.getScreenWidth(context) * 0.3);
        FrameLayout.LayoutParams ll_params = new FrameLayout.LayoutParams(DensityUtil.getScreenWidth
                (context),
                banner_height);
        convenientBanner.setLayoutParams(ll_params);
    }

    private void showBanners() {
        // Turning starts before the pages are set. A single banner stays still.
        if (banners.size() > 1 && !convenientBanner.isTurning()) {
            convenientBanner.startTurning(5000L);
        }
        convenientBanner.setPages(new HolderCreator<BannerHolder>() {
            @Override
            public BannerHolder createHolder() {
                return new BannerHolder();
            }
        }, banners).setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap
                .ic_page_indicator_focused});
        convenientBanner.setcurrentitem(1);
    }

    /**
     * Any earlier topic timer is cancelled first so that only one ticks. The first tick runs at
     * once and then repeats every 3000 ms.
     */
    private void startTopicFlipping() {
        if (topicTimer != null) {
            topicTimer.cancel();
        }
        topicTimer = new Timer();
        topicTask = new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's own background thread, so the view change is
                // posted to the UI thread through the host activity.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        flipTopic();
                    }
                });
            }
        };
        int delay = 0; // delay for 0 sec.
        int period = 3000; // repeat every 3 sec.
        topicTimer.schedule(topicTask, delay, period);
    }

    public void flipTopic() {
        // The next comment's view must be added to the flipper before showNext so the animation
        // lands on it.
        showTopicComment(topicIndex, topicIndex + 1);
        topicVf.setInAnimation(context, R.anim.in_bottomtop);
        topicVf.setOutAnimation(context, R.anim.out_bottomtop);
        topicVf.showNext();

    }

    /**
     * Callers pass (current, current + 1). An index past the end wraps to 0; for example, with 3
     * comments and topicIndex 2, index 3 becomes 0. The second branch wraps a backward step below
     * 0 to the last element.
     */
    private void showTopicComment(int last, int index) {
        View view = activity.getLayoutInflater().inflate(R.layout
                .item_main_home_comment_move, null);
        TextView name = (TextView) view.findViewById(R.id.tv_comment_name);
        // The content width is capped at the screen width minus 130 dp and 16 dp. For example, at
        // 3 px per dp on a 1080 px screen that is about 1080 − 390 − 48 = 642 px.
        TextView content = (TextView) view.findViewById(R.id.tv_comment_content);
        //防止后边的复地遮盖住文字
        content.setMaxWidth(DensityUtil.getScreenWidth(activity) - DensityUtil.dip2px(context, 130)
                - DensityUtil.dip2px(context, 16));
        if (last < index && index > topicComments.size() - 1) { //last=0,index=1
            index = 0;
        } else if (last > index && index < 0) {
            index = topicComments.size() - 1;
        }
        // Content becomes "nickname comment". The span colors the first nickname.length characters
        // in the nickname color, and the rest is gray; for example, "Amy" and "nice" color
        // characters 0–2. Color.parseColor throws on an unparseable string, and the catch keeps
        // the tick going, so the view is still added.
        try {
            name.setText(topicComments.get(index).getNickName());
            content.setText(topicComments.get(index).getNickName() + " " +
                    topicComments.get(index).getComment());
            name.setTextColor(Color.parseColor(topicComments.get(index).getNickNameColor()));
            SpannableString string = new SpannableString(content.getText().toString());
            string.setSpan(new ForegroundColorSpan(Color.parseColor(topicComments.get(index)
                            .getNickNameColor())), 0, topicComments.get(index).getNickName()
                            .length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            content.setText(string);
            content.setTextColor(context.getResources().getColor(R.color.gray_bebebe));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Keeps at most two children: the oldest is removed once there are two, and the new view
        // is appended at the end for showNext to move to.
        if (topicVf.getChildCount() > 1) {
            topicVf.removeViewAt(0);
        }
        topicVf.addView(view, topicVf.getChildCount());
        // Stores the wrapped index so that the next tick continues from it.
        topicIndex = index;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Dispatches on the tapped view's id. In this class the fragment registers itself only on
        // rlMore, in initViews.
        switch (v.getId()) {
            case R.id.rl_strategy_title:
                intent.setClass(context, RecommendedStrategyActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_more:
                intent.setClass(context, MediaFocusActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }

    }

    /**
     * Initialized with the fragment, so it is ready before initViews and loadData use it. It
     * notifies other bus listeners with a RefreshEvent and then reloads without toasts.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new
            SwipeRefreshLayout
                    .OnRefreshListener() {
                @Override
                public void onRefresh() {
                    RxBus.getInstance().post(new RefreshEvent());
                    requestHomeData(false);
                }
            };


    @Override
    public void onDestroyView() {
        // Cancels in-flight OkHttp requests tagged with the activity, nulls the bound views, drops
        // the login subscription and calls clear on the shared RxBus instance.
        super.onDestroyView();
        OkHttpUtils.getInstance().cancelTag(activity);
        ButterKnife.unbind(this);
        SubscriptionManager.removeSubscription(subscription);//取消订阅
        RxBus.getInstance().clear();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // onDestroyView runs before onDetach, and its unbind normally nulls these fields first, so
        // the checks matter.
        if (topicVf != null) {
            topicVf.stopFlipping();
        }
        if (lettersVf != null) {
            lettersVf.stopFlipping();
        }
    }

    private void requestBubbles() {
        // Runs after each successful home load. Both error callbacks do nothing, so the previous
        // bubbles and ticker stay as they were. It also replaces dataRequest with this request.
        dataRequest = new PostRequester(activity, new PostRequester.RequestCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String s, int id) {
                HomeBubbleBean result = JsonUtils.fromJson(s, HomeBubbleBean.class);
                if (result.getCode() == 200) {
                    bubbles = result.getData();
                    // A null or empty list returns before the ticker is restarted.
                    if (bubbles == null || bubbles.size() <= 0) {
                        return;
                    }
                    startLetterFlipping();
                }
            }

            @Override
            public void onFailure() {

            }
        });
        dataRequest.setShowToast(false);
        dataRequest.request(AppConfig.HOME_BUBBLE, new HashMap<String, String>(), sharedPrefs.getString
                ("access_token", ""), "");
    }

    private void startLetterFlipping() {
        // Unlike startTopicFlipping, this cancels both the old task and the old timer before
        // building new ones.
        if (letterTimer != null) {
            letterTask.cancel();
            letterTimer.cancel();
        }
        letterTimer = new Timer();
        letterTask = new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        flipLetter();
                    }
                });
            }
        };
        int delay = 0; // delay for 0 sec.
        int period = 3000; // repeat every 3 sec.
        letterTimer.schedule(letterTask, delay, period);
    }

    public void flipLetter() {
        showLetterBubble(letterIndex, letterIndex + 1);
        lettersVf.setInAnimation(context, R.anim.in_bottomtop);
        lettersVf.setOutAnimation(context, R.anim.out_bottomtop);
        lettersVf.showNext();

    }

    private void showLetterBubble(int last, int index) {
        View view = activity.getLayoutInflater().inflate(R.layout
                .item_main_home_letter_text, null);
        TextView letter = (TextView) view.findViewById(R.id.tv_letter);

        // Uses the same wrap rule as showTopicComment; for example, with 2 bubbles and letterIndex
        // 1, index 2 becomes 0. There is no try here, and bubbles.get(index) needs a non-empty
        // list.
        if (last < index && index > bubbles.size() - 1) { //last=0,index=1
            index = 0;
        } else if (last > index && index < 0) {
            index = bubbles.size() - 1;
        }
        letter.setText(bubbles.get(index).getMessageContent());
        if (lettersVf.getChildCount() > 1) {
            lettersVf.removeViewAt(0);
        }
        lettersVf.addView(view, lettersVf.getChildCount());
        letterIndex = index;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request 1111, the login started from the account tab, with result 201. data
        // is read only in that branch, and a score tip is shown when it carries a non-empty
        // scoreNum.
        if (1111 == requestCode) {
            switch (resultCode) {
                case 201:
                    //登录成功
                    isLogin = true;
                    if (!TextUtils.isEmpty(data.getStringExtra("scoreNum"))) {
                        CommonUtils.showScoreTip(context, 3, data.getStringExtra("scoreNum"));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The carousel calls createItemView before bindData, and bindData relies on the ImageView
     * stored there. Images load through the fragment's imageLoader and are stretched to fill the
     * banner.
     */
    public class BannerHolder implements Holder<HomeBanner> {
        private ImageView bannerImage;

        @Override
        public View createItemView(Context context) {
            bannerImage = new ImageView(context);
            bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
            return bannerImage;
        }

        @Override
        public void bindData(Context context, int position, HomeBanner data) {
            imageLoader.displayImage(data.getImageUrl(), bannerImage);
        }
    }

    /**
     * Inflates each page with the inflater saved in createView. The grid adapter is made on the
     * first bind and later binds only notify it.
     */
    public class DailyStocksHolder implements Holder<List<MainChoseStock>> {
        private DailyStockAdapter dailyAdapter;
        private MyGridView dailyGrid;
        private View rootView;

        @Override
        public View createItemView(Context context) {
            rootView = inflater.inflate(R.layout.item_main_home_daily_gv, null);
            dailyGrid = (MyGridView) rootView.findViewById(R.id.gv_daily);
            return rootView;
        }

        @Override
        public void bindData(Context context, final int position, final List<MainChoseStock> stocks) {
            if (dailyAdapter == null) {
                dailyAdapter = new DailyStockAdapter(context, stocks,
                        R.layout.item_main_home_daily_gv_item);
                dailyGrid.setAdapter(dailyAdapter);
            } else {
                dailyAdapter.notifyDataSetChanged();
            }
            // The listener is reattached on each bind and captures this page's stocks. Its
            // position is the cell index within that list and shadows the page position.
            // isOptional follows the same login rule as the news list, and type is the upper-cased
            // stock type.
            dailyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), StockNewDetailActivity.class);
                    if (isLogin) {
                        intent.putExtra("isOptional", false);
                    } else {
                        intent.putExtra("isOptional", optionalStore.isOptionalStock(stocks.get
                                (position).getStockCode()));
                    }
                    intent.putExtra("status", 0);
                    intent.putExtra("type", stocks.get(position).getStockType().toUpperCase());
                    intent.putExtra("fundCode", stocks.get(position).getStockCode());
                    intent.putExtra("securityType", "");
                    startActivity(intent);
                }
            });
        }
    }
}
