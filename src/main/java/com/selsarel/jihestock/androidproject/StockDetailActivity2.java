/*
 * Runs a stock detail screen: header prices, a chart area built from minute, day, week and month
 * fragments, analysis tags, news and notices, and actions for the watchlist (optional list), price
 * alerts, comments and sharing. onCreate binds views and reads the intent extras in initViews.
 * loadData then sends the detail and analysis POSTs, whose callback objects are built with this
 * activity. Every request method reuses the shared params map and request field, so each one
 * clears params before filling it. The chart tabs rely on currentTab naming the fragment that is
 * visible: switchKlineTab hides getCurrentFragment() first, and only afterwards does onClick
 * update currentTab.
 */
package com.selsarel.jihestock.androidproject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selsarel.jihestock.androidproject.database.OrmStockDataSource;
import com.selsarel.jihestock.androidproject.database.StockDataSource;
import com.selsarel.jihestock.androidproject.adapter.AnalysisAdapter;
import com.selsarel.jihestock.androidproject.adapter.AnalysisTagAdapter;
import com.selsarel.jihestock.androidproject.adapter.NewsAdapter;
import com.selsarel.jihestock.androidproject.adapter.NewsAndNoticeAdapter;
import com.selsarel.jihestock.androidproject.adapter.NoticeListAdapter;
import com.selsarel.jihestock.androidproject.event2.BoolEvent;
import com.selsarel.jihestock.androidproject.event2.BoolIntFlagEvent;
import com.selsarel.jihestock.androidproject.event2.IntEvent;
import com.selsarel.jihestock.androidproject.bean.Analysis;
import com.selsarel.jihestock.androidproject.bean.News;
import com.selsarel.jihestock.androidproject.bean.NewsAndNotice;
import com.selsarel.jihestock.androidproject.bean.Notice;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.bean.StockDetail;
import com.selsarel.jihestock.androidproject.bean.StockLandTitleBean;
import com.selsarel.jihestock.androidproject.bean.StockPriceDetail;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.event.SubscriptionManager;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.DensityUtil;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ToastUtils;
import com.selsarel.jihestock.androidproject.fragment.StockKFragment;
import com.selsarel.jihestock.androidproject.fragment.StockMinuFragment;
import com.selsarel.jihestock.androidproject.widgt.MyListview;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 股票详情页
 */
public class StockDetailActivity2 extends BaseActivity implements View.OnClickListener, StockTitleHost {

    /**
     * Request code used both for LoginActivity and for CommentsSendActivity. onActivityResult only
     * reacts when this code arrives together with result code 201 or 802.
     */
    public static final int REQUEST_LOGIN = 601;

    /**
     * A single map shared by every request method and by the analytics calls in onClick. Each user
     * clears it before adding keys, so one call never inherits keys from another.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Holds only the requester created most recently; every request method replaces it.
     */
    private PostRequester request;
    /**
     * Local watchlist store, used in onClick to save or remove a stock when the user is not logged
     * in.
     */
    private StockDataSource optionalStore;  // 存数据库
    /**
     * Stock code taken from the intent extra "fundCode". It is sent as "stockCode" in the detail
     * and analysis requests and put into every chart fragment's arguments.
     */
    private String fundCode;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    /**
     * Intent extra "status", defaulting to 0. In onClick, 0 and values of 1 or more take separate
     * branches. Only the branch for 1 or more posts an optional-change event on RxBus when the
     * user is logged out.
     */
    int status;

    @Bind(R.id.ll_news)
    LinearLayout llNews;
    @Bind(R.id.pop_bg)
    View popBg;

    @Bind(R.id.tv_stock_apply)
    TextView tvStockApply;  //涨跌
    @Bind(R.id.day_minimum)
    TextView dayMinimum;  // 最低
    @Bind(R.id.day_highest)
    TextView dayHighest; // 最高
    @Bind(R.id.day_open)
    TextView dayOpen; //今开
    private List<Fragment> fragments;   //所有fragment的集合
    /**
     * The four chart fragments are created lazily on the first selection of their tab and then
     * shown or hidden on later selections; replaceKlineFragment can replace the day, week or month
     * one.
     */
    private StockMinuFragment minuteFragment;//分时
    private StockKFragment dayKFragment;
    private StockKFragment weekKFragment;
    private StockKFragment monthKFragment;
    /**
     * Read from the preference "isRisked" in onCreate.
     */
    private boolean isRisked;   //风险测评
    @Bind(R.id.tv_remind)
    TextView tvRemind;    //提醒
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;//swipe 刷新控件
    /**
     * Built once in initSharePopup and reused each time the share menu opens.
     */
    PopupWindow sharePopup; //分享弹框

    @Bind(R.id.title2)
    TextView title2;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;

    /**
     * Read from the preference "isLogin" in onCreate, and set to true when a login result comes
     * back. It decides between token-authenticated requests and the local store, and whether a
     * share score is reported.
     */
    boolean isLoggedIn;
    @Bind(R.id.rl_stock_k)
    RelativeLayout rlStockK;
    @Bind(R.id.rl_no_data)
    RelativeLayout rlNoData;   //沒数据时的布局

    private LayoutInflater inflater;  //布局填充器
    private View rootView;
    boolean isLandscape;
    /**
     * Share image, decoded the first time shareTo runs and reused for later shares.
     */
    private com.umeng.socialize.media.UMImage shareMedia;

    @Bind(R.id.myScrollView)
    ScrollView myScrollView;

    private RecommendStock recommendStock;

    Context context;
    private Activity activity;
    /**
     * Records which list lvNews is showing. updateNews and switchNewsTab set it, and the "more"
     * button reads it to pick the target screen.
     */
    int newsMode;     // 0是新闻，1是公告

    /**
     * onClick assigns this only after switchKlineTab returns. Because of that order,
     * getCurrentFragment() inside the switch still returns the fragment being hidden.
     */
    int currentTab;   // 当前选中的K线页   0分时  1日K  2周k 3是月k，默认为0

    private AnalysisAdapter pagerAdapter;
    private AnalysisTagAdapter tagAdapter;  //分析数据
    @Bind(R.id.gv_analysis)
    TagFlowLayout gvAnalysis;

    StockDetail stockDetail;
    StockPriceDetail stockPriceDetail;

    /**
     * Backing list handed to AnalysisTagAdapter in setupAnalysisTags.
     */
    List<Analysis> analysisList = new ArrayList<>();  //分析数据
    private List<Analysis> analysisListA = new ArrayList<>();
    private List<Analysis> analysisListB = new ArrayList<>();
    private String securityType;  //证券类型
    @Bind(R.id.rl_add_optional)
    RelativeLayout rlAddOptional;   //加自选
    @Bind(R.id.tv_comments)
    TextView tvComments;      //评论
    private String stockName;
    private List<NewsAndNotice> newsAndNoticeList = new ArrayList<>();
    private NewsAndNoticeAdapter optionalAdapter;

    private NewsAdapter newsAdapter;       //新闻 adapter
    private NoticeListAdapter noticeAdapter;  //公告列表adapter
    List<News> newsList = new ArrayList<>();
    List<Notice> noticeList = new ArrayList<>();
    int lastNewsIndex = -1;

    /**
     * pendingShareText is reset to an empty string after each SMS or platform share.
     */
    String shareTitle, shareText, shareUrl, type, pendingShareText = ""; //分享
    @Bind(R.id.ll_k)
    LinearLayout llK;
    @Bind(R.id.fl_k)
    FrameLayout fl_k;
    @Bind(R.id.refresh_view)
    RelativeLayout pullToRefreshLayout;

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_news)
    TextView tvNews;    //新闻
    @Bind(R.id.rl_news)
    RelativeLayout rlNews;
    @Bind(R.id.tv_anna)
    TextView tvAnna;   //公告
    @Bind(R.id.rl_anna)
    RelativeLayout rlAnna;

    @Bind(R.id.view_day_k)
    View viewDayK;  //选中 日k下面的那条红线
    @Bind(R.id.view_minimum)
    View viewMinimum;//选中 分时下面的那条红线
    @Bind(R.id.view_week_k)
    View viewWeekK;//选中 周k下面的那条红线
    @Bind(R.id.view_month)
    View viewMonth;//选中 月k下面的那条红线
    @Bind(R.id.view_news)
    View viewNews;
    @Bind(R.id.view_anna)
    View viewAnna;   // 公告
    @Bind(R.id.rl_month_k)
    RelativeLayout rlMonthK;
    @Bind(R.id.rl_minimum)
    RelativeLayout rlMinimum;   //分时
    @Bind(R.id.rl_day_k)
    RelativeLayout rlDayK;
    @Bind(R.id.rl_week_k)
    RelativeLayout rlWeekK;
    @Bind(R.id.rl_tag)
    RelativeLayout rl_tag;
    @Bind(R.id.tv_minimum)
    TextView tvMinimum;    //分时

    @Bind(R.id.tv_week_k)
    TextView tvWeekK;
    @Bind(R.id.rl_day_max)
    RelativeLayout rlDayMax;
    @Bind(R.id.tv_day_k)
    TextView tvDayK;  //日k
    @Bind(R.id.tv_day_highest)
    TextView tvDayHighest;   //最高
    @Bind(R.id.tv_day_minimum)
    TextView tvDayMinimum;  //最低
    @Bind(R.id.tv_month_k)
    TextView tvMonthK;     //月k
    @Bind(R.id.tv_day_open)
    TextView tvDayOpen;   //今开
    @Bind(R.id.tv_stock_price)
    TextView tvStockPrice;

    @Bind(R.id.tv_yesterday_closed)
    TextView tvYesterdayClosed;  //昨收
    @Bind(R.id.yesterday_closed)
    TextView yesterdayClosed;  //昨收
    @Bind(R.id.tv_news_title)
    TextView tvNewsTitle;      //新闻公告栏 之下的框 的标题

    @Bind(R.id.rl_news_notice)
    RelativeLayout rlNewsNotice; //新闻公告栏

    @Bind(R.id.tv_more)
    TextView tvMore;             //查看更多
    @Bind(R.id.lv_news)
    MyListview lvNews;
    @Bind(R.id.rl_analysis)
    RelativeLayout rlAnalysis;  //分析
    /**
     * Starts from the intent extra "isOptional". onClick flips it before sending the follow
     * request or writing to the local store, and updateOptionalButton draws the button from it.
     */
    boolean isOptional; //是否为自选
    /**
     * Rebuilt on every expand or collapse of the analysis grid.
     */
    RelativeLayout.LayoutParams gridLayoutParams;  //分析表格的布局参数
    @Bind(R.id.tv_grid_more)
    TextView tvGridMore;   //展开

    /**
     * false means the grid uses the collapsed 110dp height that the tv_grid_more branch sets.
     */
    private boolean gridExpanded;   //是否展开
    /**
     * Both subscriptions are kept so that subscribeEvents can remove the earlier ones before
     * subscribing again.
     */
    private rx.Subscription optionalSubscription;

    private rx.Subscription refreshSubscription;
    @Bind(R.id.iv_add_optional)
    ImageView ivAddOptional;     //加自选 图

    @Bind(R.id.tv_add_optional)
    TextView tvAddOptional;     //加自选 文字

    @Bind(R.id.left)
    ImageView left;  //返回键
    @Bind(R.id.iv_right)
    ImageView ivRight;  // 三个点

    /**
     * onClick uses this to choose between the screens: above 0 opens the comment list, otherwise
     * the comment composer opens.
     */
    int commentCount;  //评论条数

    /**
     * Receives the share platform's results for every ShareAction started in shareTo.
     */
    UMShareListener shareListener = new ShareResultListener(this);
    /**
     * Filled by fillTitleBean and handed out through getTitleBean, the StockTitleHost accessor.
     */
    private StockLandTitleBean titleBean = new StockLandTitleBean();   //横屏标题栏

    /**
     * The order of steps matters. setContentView must come before ButterKnife.bind so the ids can
     * be found. initViews must read fundCode and securityType from the intent before loadData puts
     * them into requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_detail2);
        ButterKnife.bind(this);
        findViewById(R.id.iv_error).setVisibility(View.GONE);  // the shared layout's error icon is StockDetailActivity's
        inflater = LayoutInflater.from(this);
        // Both flags come from the sharedPreferences instance provided by BaseActivity, defaulting
        // to false.
        isLoggedIn = sharedPreferences.getBoolean("isLogin", false);
        isRisked = sharedPreferences.getBoolean("isRisked", false);
        // rootView is a second, separate inflation of the content layout and not the bound content
        // view. It is not attached to the window, so the share popup is anchored elsewhere.
        rootView = inflater.inflate(R.layout.activity_stock_detail2, null);
        context = this;
        activity = this;
        // The store must exist before any click on the add-optional button, because that branch
        // writes to it.
        optionalStore = new OrmStockDataSource(context);
        initViews();
        loadData();
        bindListeners();
    }

    /**
     * Each listener object receives this activity and works through it.
     */
    private void bindListeners() {
        rlStockK.setOnClickListener(new NoDataClickListener(this));
        lvNews.setOnItemClickListener(new NewsNoticeItemClickListener(this)); //点新闻条目

        /* 下拉动作 */
        swipeLayout.setOnRefreshListener(new StockRefreshListener(this));
    }

    /**
     * 加载详情和分析数据
     */
    private void loadData() {
        // true makes the detail request show a progress dialog and is also passed on to
        // StockDetailCallback.
        loadDetail(true);    //得到stockDetail
        requestStockDetail();   //分析

    }

    /**
     * Sends the analysis request to stockAnalysisDayUrl with only stockCode, without a progress
     * dialog. The reply goes to AnalysisCallback.
     */
    private void requestStockDetail() {
        request = new PostRequester(activity, new AnalysisCallback(this));
        request.setShowDialog(false);
        // The clear is needed because loadDetail has just put securityType into the shared map.
        // Without it, that key would also be sent with this request.
        params.clear();
        params.put("stockCode", fundCode);
        request.post(AppConfig.stockAnalysisDayUrl, params, "");
    }

    /**
     * 填充分析表格的数据
     */
    final void setupAnalysisTags() {
        tagAdapter = new AnalysisTagAdapter(context, analysisList);
        gvAnalysis.setAdapter(tagAdapter);
        gvAnalysis.getViewTreeObserver().addOnGlobalLayoutListener(new AnalysisLayoutListener(this));
        //添加tag的点击监听
        gvAnalysis.setOnTagClickListener(new TagClickListener(this));
    }


    /**
     * Builds the share popup first, so its buttons and the screen's header, tab and "more" views
     * all send their clicks to onClick.
     */
    private void initViews() {

        initSharePopup();
        left.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        rlAddOptional.setOnClickListener(this);
        tvRemind.setOnClickListener(this);
        tvComments.setOnClickListener(this);
        popBg.setOnClickListener(this);
        rlDayMax.setOnClickListener(this);
        rlMinimum.setOnClickListener(this);
        rlDayK.setOnClickListener(this);
        rlWeekK.setOnClickListener(this);
        rlMonthK.setOnClickListener(this);
        rlNews.setOnClickListener(this);
        rlAnna.setOnClickListener(this);
        tvGridMore.setOnClickListener(this);
        tvMore.setOnClickListener(this);

        // When the intent carries no extras, fundCode, type and securityType stay null, isOptional
        // stays false and status stays 0. The requests that follow then go out with a null stock
        // code.
        if (getIntent() != null && getIntent().getExtras() != null) {
            isOptional = getIntent().getBooleanExtra("isOptional", false);  // 设置是否为自选
            status = getIntent().getIntExtra("status", 0);
            type = getIntent().getStringExtra("type");
            fundCode = getIntent().getStringExtra("fundCode");    //股票代码
            securityType = getIntent().getStringExtra("securityType");
        }

        // Keeps the list inside the scroll view from taking focus.
        lvNews.setFocusable(false);
        subscribeEvents();
    }

    /**
     * The first call adds the minute fragment with a plain commit. Later calls only post
     * IntEvent(0) on RxBus and do not add it again. It reads stockDetail.getStockMarket(), so
     * stockDetail must already be set.
     */
    final void showMinuteFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (minuteFragment == null) {
            minuteFragment = new StockMinuFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", stockDetail.getStockMarket());
            bundle.putString("stockCode", fundCode);
            bundle.putString("securityType", securityType);
            minuteFragment.setArguments(bundle);
            transaction.add(R.id.fl_k, minuteFragment);
            transaction.commit();
        } else {
            RxBus.getInstance().post(new IntEvent(0));
        }
    }

    /**
     * One dispatcher handles both the screen's views and the share popup's buttons (tv_qq,
     * tv_weixin, tv_weixin_circle, tv_sms, tv_cancel), which exist only in the popup layout.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {

            case R.id.left:  //左上角的返回键
                this.finish();
                break;
            case R.id.iv_right:
                showSharePopup();  //弹出分享框
                break;
            case R.id.pop_bg:
                sharePopup.dismiss();
                popBg.setVisibility(View.GONE);
                break;
            // Logged in, removing goes through followStock, which posts to deleteMyFollowUrl, and
            // adding goes through unfollowStock, which posts to addMyFollowUrl. Logged out, both
            // directions use optionalStore.
            case R.id.rl_add_optional:  //添加/删除自选
                if (stockDetail != null) {
                    if (isOptional) {  //如果已经是自选  设置删除
                        MobclickAgent.onEvent(this, "StockDetailDele");
                        isOptional = false;
                        // A negative status matches neither branch. The flag still flips and the
                        // button updates, but nothing is sent or stored.
                        if (status == 0) {
                            if (isLoggedIn)
                                followStock(stockDetail.getStockCode(), stockDetail.getStockMarket());
                            else {
                                optionalStore.removeRecommendStock(stockDetail.getStockCode(), stockDetail.getStockMarket());
                            }
                        } else if (status >= 1) {

                            if (isLoggedIn)
                                followStock(stockDetail.getStockCode(), stockDetail.getStockMarket());
                            else {
                                optionalStore.removeRecommendStock(stockDetail.getStockCode(), stockDetail.getStockMarket());
                                // Posts (type, status, false) so other screens can react to the
                                // removal.
                                RxBus.getInstance().postOptionalChange(type, status, false);  //更改自选
                            }
                        }
                    } else {
                        isOptional = true;
                        MobclickAgent.onEvent(this, "StockDetailAdd");
                        if (status == 0) {
                            if (isLoggedIn) {
                                unfollowStock(stockDetail.getStockCode(), stockDetail.getStockMarket());

                            } else {
                                // Saves the market, stock code and security id from the loaded
                                // detail as a new local watchlist entry.
                                recommendStock = new RecommendStock();
                                recommendStock.setConcreteType(stockDetail.getStockMarket());
                                recommendStock.setRecommendCode(stockDetail.getStockCode());
                                recommendStock.setSecurityId(stockDetail.getSecurityId());
                                optionalStore.saveRecommendStock(recommendStock);
                            }
                        } else if (status >= 1) {
                            if (isLoggedIn) {
                                unfollowStock(stockDetail.getStockCode(), stockDetail.getStockMarket());

                            } else {
                                recommendStock = new RecommendStock();
                                recommendStock.setConcreteType(stockDetail.getStockMarket());
                                recommendStock.setRecommendCode(stockDetail.getStockCode());
                                recommendStock.setSecurityId(stockDetail.getSecurityId());
                                optionalStore.saveRecommendStock(recommendStock);
                                RxBus.getInstance().postOptionalChange(type, status, true);  //更改自选
                            }
                        }
                    }
                    updateOptionalButton();   //刷新是否为自选的标志
                }
                break;
            // Alerts are only available for stocks in the watchlist. A logged-in user opens
            // RemindActivity with fundCode passed as "observableId"; otherwise the login screen
            // opens for a result.
            case R.id.tv_remind: //预警
                if (isOptional) {   //预警
                    MobclickAgent.onEvent(this, "StockDetailRemind");
                    if (isLoggedIn) {
                        intent.setClass(context, RemindActivity.class);
                        intent.putExtra("observableId", fundCode);
                        intent.putExtra("type", type);
                        intent.putExtra("SecurityType", securityType);
                        startActivity(intent);
                    } else {  //未登录，跳登录
                        intent.setClass(context, LoginActivity.class);
                        startActivityForResult(intent, REQUEST_LOGIN);
                    }
                } else {
                    ToastUtils.showToastNow(context, getResources().getString(R.string.please_add_optional));
                }
                break;
            case R.id.tv_comments:  //评论
                if (isLoggedIn) {
                    if (stockDetail != null) {
                        // With at least one comment, the web comment list opens at position 0.
                        // With none, the composer opens for a result under REQUEST_LOGIN, which
                        // onActivityResult handles together with the login result codes.
                        if (commentCount > 0) {
                            intent.setClass(context, CommentsActivity.class);
                            intent.putExtra("commentName", stockDetail.getSecurityName());
                            intent.putExtra("h5url", stockDetail.getCommentListUrl());
                            intent.putExtra("status", 1);
                            intent.putExtra("name", "");
                            intent.putExtra("position", 0); //位置
                            startActivity(intent);
                        } else {
                            intent.setClass(context, CommentsSendActivity.class);
                            intent.putExtra("commentId", stockDetail.getStockCode());
                            intent.putExtra("commentType", "STOCK");
                            intent.putExtra("commentName", stockDetail.getSecurityName());
                            intent.putExtra("isReply", false);
                            intent.putExtra("replyId", "");
                            startActivityForResult(intent, REQUEST_LOGIN);
                        }
                    }
                } else {
                    intent.setClass(context, LoginActivity.class);
                    startActivityForResult(intent, REQUEST_LOGIN);
                }
                break;
            // Each platform button starts the share, then records the analytics event
            // "FundDetailShare" with the platform in the "type" parameter, using the shared params
            // map.
            case R.id.tv_weixin:
                shareTo(SHARE_MEDIA.WEIXIN);
                params.clear();
                params.put("type", "WEIXIN");
                MobclickAgent.onEvent(this, "FundDetailShare", params);
                break;
            case R.id.rl_minimum://分时
                // The guard ignores taps on the tab already selected and taps made before
                // stockDetail has loaded, because creating a fragment reads
                // stockDetail.getStockMarket().
                if (currentTab != 0 && stockDetail != null) {
                    MobclickAgent.onEvent(this, "StockDetailMinute");
                    // switchKlineTab runs before currentTab changes, so it hides the outgoing
                    // fragment. Swapping these two lines would make it hide the incoming one.
                    switchKlineTab(0);
                    currentTab = 0;
                }
                break;
            case R.id.rl_day_k://日k
                if (currentTab != 1 && stockDetail != null) {
                    MobclickAgent.onEvent(this, "StockDetailDate");
                    switchKlineTab(1);
                    currentTab = 1;
                }
                break;
            case R.id.rl_week_k://周k
                if (currentTab != 2 && stockDetail != null) {
                    MobclickAgent.onEvent(this, "StockDetailWeek");
                    switchKlineTab(2);
                    currentTab = 2;
                }
                break;
            case R.id.rl_month_k://月k
                if (currentTab != 3 && stockDetail != null) {
                    MobclickAgent.onEvent(this, "StockDetailMonth");
                    switchKlineTab(3);
                    currentTab = 3;
                }
                break;
            // Acts only while "more" is visible. News mode sends getSecId() as "code"; notice mode
            // sends getStockCode().
            case R.id.tv_more: //查看更多
                if (tvMore.getVisibility() == View.VISIBLE) {
                    if (newsMode == 0) {
                        MobclickAgent.onEvent(this, "StockDetailMoreNews");
                        intent.setClass(context, NewsMoreActivity.class);
                        intent.putExtra("commentName", stockDetail.getSecurityName());
                        intent.putExtra("name", getResources().getString(R.string.news));
                        intent.putExtra("code", stockDetail.getSecId());
                        intent.putExtra("type", "STOCK");
                        startActivity(intent);
                    } else {
                        MobclickAgent.onEvent(this, "StockDetailMoreNotice");
                        intent.setClass(context, AnnaMoreActivity.class);
                        intent.putExtra("commentName", stockDetail.getSecurityName());
                        intent.putExtra("name", getResources().getString(R.string.anna));
                        intent.putExtra("code", stockDetail.getStockCode());
                        intent.putExtra("type", "STOCK");
                        startActivity(intent);
                    }
                }
                break;
            // Opens the full quote screen with the market, the stockPriceDetail object, the status
            // text and the security type.
            case R.id.rl_day_max: //更多行情数据
                if (stockDetail != null) {
                    MobclickAgent.onEvent(this, "StockDetailMoreData");
                    intent.setClass(context, ReferenceDataActivity.class);
                    intent.putExtra("ReferenceType", stockDetail.getStockMarket());
                    intent.putExtra("ReferenceData", stockPriceDetail);
                    intent.putExtra("ReferenceStatusType", stockDetail.getStatusStr());
                    intent.putExtra("ReferenceSecurityType", stockDetail.getSecurityType());
                    startActivity(intent);
                }
                break;
            case R.id.rl_news:
                if (newsMode != 0) {
                    switchNewsTab(0);  //切换到新闻
                    newsMode = 0;
                }
                break;
            // Collapsed uses a fixed 110dp height and expanded uses WRAP_CONTENT, both with a 25dp
            // bottom margin. The new RelativeLayout.LayoutParams carry no positioning rules, so
            // only width, height and margin apply after the switch.
            case R.id.tv_grid_more:  //展开 分析
                if (gridExpanded) {
                    gridExpanded = false;
                    gridLayoutParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 110.0F));
                    gridLayoutParams.setMargins(0, 0, 0, DensityUtil.dip2px(context, 25.0F));
                    gvAnalysis.setLayoutParams(gridLayoutParams);
                    tvGridMore.setText(getString(R.string.more));
                } else {
                    gridExpanded = true;
                    gridLayoutParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    gridLayoutParams.setMargins(0, 0, 0, DensityUtil.dip2px(context, 25.0F));
                    gvAnalysis.setLayoutParams(gridLayoutParams);
                    tvGridMore.setText(getString(R.string.close));
                }
                break;
            case R.id.rl_anna:      //公告
                if (newsMode != 1) {
                    switchNewsTab(1);
                    newsMode = 1;
                }
                break;
            // Same sequence as the WeChat branch, with the platform and the event parameter set to
            // QQ.
            case R.id.tv_qq:
                shareTo(SHARE_MEDIA.QQ);
                params.clear();
                params.put("type", "QQ");
                MobclickAgent.onEvent(this, "FundDetailShare", params);
                break;
            case R.id.tv_weixin_circle:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                params.clear();
                params.put("type", "WEIXIN_CIRCLE");
                MobclickAgent.onEvent(this, "FundDetailShare", params);
                break;
            // Unlike the platform shares, SMS also dismisses the popup and hides popBg itself.
            case R.id.tv_sms:
                sendSms(shareTitle, shareText, shareUrl);
                sharePopup.dismiss();
                popBg.setVisibility(View.GONE);
                params.clear();
                params.put("type", "SMS");
                MobclickAgent.onEvent(this, "FundDetailShare", params);
                break;

            case R.id.tv_cancel:
                sharePopup.dismiss();
                popBg.setVisibility(View.GONE);
                break;
            default:
                break;

        }

    }


    /**
     * Passes the result to UMShareAPI first so the share SDK sees every result. It then handles
     * the login request code: 201 marks the user logged in and shows the reward dialog as kind 3,
     * while 802 only shows it as kind 4, each time only when "scoreNum" is non-empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN && resultCode == 201) { //登录
            isLoggedIn = true;
            if (!TextUtils.isEmpty(data.getStringExtra("scoreNum"))) {
                CommonUtils.showGoldWinDialog(context, 3, data.getStringExtra("scoreNum"));
            }

        } else if (requestCode == REQUEST_LOGIN && resultCode == 802) {
            if (!TextUtils.isEmpty(data.getStringExtra("scoreNum"))) {
                CommonUtils.showGoldWinDialog(context, 4, data.getStringExtra("scoreNum"));
            }
        }

    }

    /**
     * 加载头部详情数据
     *
     * @param refresh
     */
    void loadDetail(final boolean refresh) {
        request = new PostRequester(this, new StockDetailCallback(this, refresh));
        request.setShowDialog(refresh);
        params.clear();
        params.put("stockCode", fundCode);
        params.put("securityType", securityType);
        if (isLoggedIn)   // 如果登录+token
            request.postWithToken(AppConfig.findStockByCodeUrl, params, sharedPreferences.getString("access_token", ""), "");
        else
            request.post(AppConfig.findStockByCodeUrl, params, ""); //请求网络

    }

    /**
     * 填充横屏时需要显示的标题数据
     */
    final void fillTitleBean() {
        titleBean.setName(stockDetail.getSecurityName());
        titleBean.setType(stockDetail.getStockMarket());
        titleBean.setCode(stockDetail.getSecurityId());
        titleBean.setApply(stockDetail.getChangePercent());
        titleBean.setRice(stockDetail.getAmplitude());
        titleBean.setLastPrice(tvStockPrice.getText().toString());
        titleBean.setUpdate(stockDetail.getUpdateTime());
    }

    public StockLandTitleBean getTitleBean() {
        return titleBean;
    }


    /**
     * 更新新闻和公告
     */
    final void updateNews() {
        newsList = stockDetail.getNews();
        noticeList = stockDetail.getNotices();
        if (noticeList != null && noticeList.size() > 0) {  //有公告
            rlNewsNotice.setVisibility(View.VISIBLE);
            if (newsList != null && newsList.size() > 0) {
                tvNewsTitle.setVisibility(View.GONE);
                llNews.setVisibility(View.VISIBLE);
                // Both adapters are built up front so switchNewsTab can swap lists without
                // rebuilding them.
                newsAdapter = new NewsAdapter(context, newsList, R.layout.item_stock_detail_news_list);
                noticeAdapter = new NoticeListAdapter(context, noticeList, R.layout.item_stock_detail_news_list);

                lvNews.setAdapter(newsAdapter);
                highlightNewsTab(tvNews);
                showNewsIndicator(viewNews);
                // "More" appears only once a list holds 5 or more items; below that it is
                // INVISIBLE, so it keeps its space in the layout.
                if (newsList.size() >= 5) {
                    tvMore.setVisibility(View.VISIBLE);  //查看更多
                } else {
                    tvMore.setVisibility(View.INVISIBLE);
                }

                newsMode = 0;

            } else {
                tvNewsTitle.setVisibility(View.VISIBLE);
                llNews.setVisibility(View.INVISIBLE);
                tvNewsTitle.setText(getResources().getString(R.string.anna)); //只显示公告
                noticeAdapter = new NoticeListAdapter(context, noticeList, R.layout.item_stock_detail_news_list);

                lvNews.setAdapter(noticeAdapter);
                if (noticeList.size() >= 5) {
                    tvMore.setVisibility(View.VISIBLE);  //查看更多
                } else {
                    tvMore.setVisibility(View.INVISIBLE);
                }
                newsMode = 1;

            }


        } else { //无公告
            if (newsList != null && newsList.size() > 0) {   //有新闻
                rlNewsNotice.setVisibility(View.VISIBLE);
                tvNewsTitle.setVisibility(View.VISIBLE);
                llNews.setVisibility(View.INVISIBLE);
                tvNewsTitle.setText(getResources().getString(R.string.news)); //只显示新闻
                newsAdapter = new NewsAdapter(context, newsList, R.layout.item_stock_detail_news_list);
                lvNews.setAdapter(newsAdapter);

                if (newsList.size() >= 5) {
                    tvMore.setVisibility(View.VISIBLE);  //查看更多
                } else {
                    tvMore.setVisibility(View.INVISIBLE);
                }
                newsMode = 0;
            } else { // 都没有
                rlNewsNotice.setVisibility(View.GONE); // 消失
            }
        }
    }


    /**
     * 更新价格信息
     */
    final void updateStockPrice() {

        // 状态
        tvStatus.setText(stockDetail.getStatusStr());

        if (stockDetail.getLastPriceD() != 0) {
            String stockPriceText = CommonUtils.formatPrice(stockDetail.getStockMarket(), stockDetail.getLastPriceD());
            // Above 10, the text is split at the last "." into two styles. For "12.34", characters
            // 0–2 ("12") get style0 and 2–5 (".34") get style1.
            if (stockDetail.getLastPriceD() > 10) {
                SpannableString ss = new SpannableString(stockPriceText);
                ss.setSpan(new TextAppearanceSpan(this, R.style.style0),
                        0, stockPriceText.lastIndexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new TextAppearanceSpan(this, R.style.style1),
                        stockPriceText.lastIndexOf("."), stockPriceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvStockPrice.setText(ss, TextView.BufferType.SPANNABLE);
            } else {
                tvStockPrice.setText(stockPriceText);
            }
        }
        // 昨收
        if (stockDetail.getPreCloPriceD() != 0) {
            String preCloPriceD = CommonUtils.formatPrice(stockDetail.getStockMarket(), stockDetail.getPreCloPriceD());
            tvYesterdayClosed.setText(preCloPriceD);

        }
        //涨跌
        if (stockDetail.getStatusStr().equals("实时")) {  // 只有实时状态才显示涨跌
            // The text is the formatted amplitude followed by the change percent in brackets, for
            // example a value like "0.12[1.05%]". The color comes from the percent's sign: red
            // above 0, green below, gray at 0.
            tvStockApply.setText(CommonUtils.formatPrice(stockDetail.getStockMarket(), stockDetail.getAmplitude()) + "[" + CommonUtils.formatPriceByMarket(stockDetail.getStockMarket(), stockDetail.getChangePercent()) + "%]");   // 股票涨跌幅
            if (stockDetail.getChangePercent() > 0) {
                tvStockApply.setTextColor(this.getResources().getColor(R.color.red_ef6b6b));
            } else if (stockDetail.getChangePercent() < 0) {
                tvStockApply.setTextColor(this.getResources().getColor(R.color.grenn));
            } else {
                tvStockApply.setTextColor(this.getResources().getColor(R.color.gray_bebebe));
            }
            // 今开
            if (stockDetail.getOpenPriceD() != 0) {
                tvDayOpen.setText(CommonUtils.formatPrice(stockDetail.getStockMarket(), stockDetail.getOpenPriceD()));
            }
            //最低
            if (stockDetail.getLowPriceD() != 0) {
                tvDayMinimum.setText(CommonUtils.formatPrice(stockDetail.getStockMarket(), stockDetail.getLowPriceD()));
            }
            //最高
            if (stockDetail.getHighPriceD() != 0) {
                tvDayHighest.setText(CommonUtils.formatPrice(stockDetail.getStockMarket(), stockDetail.getHighPriceD()));
            }
        }


    }


    /**
     * The popup's buttons send their clicks to onClick. The popup takes the screen's full width
     * and the height of its content.
     */
    private void initSharePopup() {
        View view = inflater.inflate(R.layout.popu_share, null);
        TextView tvQQ = (TextView) view.findViewById(R.id.tv_qq);
        TextView tvWeixinCircle = (TextView) view.findViewById(R.id.tv_weixin_circle);
        TextView tvWeixin = (TextView) view.findViewById(R.id.tv_weixin);
        TextView tvSms = (TextView) view.findViewById(R.id.tv_sms);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvQQ.setOnClickListener(this);
        tvWeixinCircle.setOnClickListener(this);
        tvWeixin.setOnClickListener(this);
        tvSms.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // 设置分享弹框的宽度和高度
        sharePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.gray_eaeaea));
        // The background drawable is set together with outside touchability so that touches
        // outside the popup can dismiss it.
        sharePopup.setBackgroundDrawable(colorDrawable);
        sharePopup.setTouchable(true);
        sharePopup.setOutsideTouchable(true);
        sharePopup.setAnimationStyle(R.style.PopupAnimation);
    }


    // 在底部显示分享popup
    private void showSharePopup() {
        popBg.setVisibility(View.VISIBLE);
        sharePopup.showAtLocation(ivRight, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens the SMS app with no recipient ("smsto:") and a body joining title, text and link with
     * CRLF, e.g. "T\r\nX\r\nU". A share score is reported only when logged in.
     */
    private void sendSms(String shareTitle, String shareText, String mUrl) {
        String smsBody = shareTitle + "\r\n" + shareText + "\r\n" + mUrl;
        Uri smsToUri = Uri.parse("smsto:");
        Intent sendIntent = new Intent(
                android.content.Intent.ACTION_VIEW,
                smsToUri);
        sendIntent.putExtra("sms_body", smsBody);
        sendIntent.setType("vnd.android-dir/mms-sms");
        startActivity(sendIntent);
        pendingShareText = "";

        if (isLoggedIn)
            reportShare();
    }

    /**
     * The score report is sent right after the share starts, without waiting for shareListener to
     * report the share's result.
     */
    private void shareTo(SHARE_MEDIA platform) {
        if (shareMedia == null)
            shareMedia = new com.umeng.socialize.media.UMImage(this,
                    BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share));
        new ShareAction(this).setPlatform(platform).
                setCallback(shareListener).
                withTitle(shareTitle).
                withText(shareText).
                withTargetUrl(shareUrl).
                withMedia(shareMedia).
                share();
        pendingShareText = "";
        if (isLoggedIn)
            reportShare();
    }

    /**
     * Reports a SHARE score event with the access token. The reply goes to SaveScoreCallback.
     */
    private void reportShare() {
        request = new PostRequester(this, new SaveScoreCallback(this));
        request.setShowDialog(false);
        params.clear();
        params.put("sourceType", "SHARE");
        request.postWithToken(AppConfig.saveUserScoreBySourceTypeUrl, params, sharedPreferences.getString("access_token", ""), "");
    }

    /**
     * Posts followId and followType with the token to deleteMyFollowUrl. The reply goes to
     * StockCollectEnableCallback.
     */
    private void followStock(String followId, String followType) {
        request = new PostRequester(activity, new StockCollectEnableCallback(this));
        request.setShowDialog(false);
        params.clear();
        params.put("followId", followId);
        params.put("followType", followType);
        request.postWithToken(AppConfig.deleteMyFollowUrl, params, sharedPreferences.getString("access_token", ""), "");
    }

    /**
     * Posts followId and followType with the token to addMyFollowUrl. The reply goes to
     * StockCollectDisableCallback.
     */
    private void unfollowStock(String followId, String followType) {
        request = new PostRequester(activity, new StockCollectDisableCallback(this));
        request.setShowDialog(false);
        params.clear();
        params.put("followId", followId);
        params.put("followType", followType);
        request.postWithToken(AppConfig.addMyFollowUrl, params, sharedPreferences.getString("access_token", ""), "");
    }

    /**
     * 更新自选按钮的样式
     */
    final void updateOptionalButton() {
        if (isOptional) {
            ivAddOptional.setImageResource(R.mipmap.optional_delete);
            tvAddOptional.setText(getResources().getString(R.string.delete_optional));
        } else {
            ivAddOptional.setImageResource(R.mipmap.optional_add);
            tvAddOptional.setText(getResources().getString(R.string.add_optional));
        }
    }


    /**
     * Ends the analytics page that onResume started, so every resume is matched by a pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("StockDetailScreen");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("StockDetailScreen");
        MobclickAgent.onResume(this);
    }

    /**
     * Unbinds the view fields, clears RxBus sticky events and cancels OkHttp requests tagged with
     * this activity.
     */
    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
        RxBus.getInstance().clearSticky();
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * 新闻公告切换
     */
    private void switchNewsTab(int index) {
        switch (index) {
            case 0:
                highlightNewsTab(tvNews);
                showNewsIndicator(viewNews);
                newsMode = 0;
                lvNews.setAdapter(newsAdapter);

                if (newsList.size() >= 5) {
                    tvMore.setVisibility(View.VISIBLE);  //查看更多
                } else {
                    tvMore.setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                highlightNewsTab(tvAnna);
                showNewsIndicator(viewAnna);
                newsMode = 1;
                lvNews.setAdapter(noticeAdapter);

                if (noticeList.size() >= 5) {
                    tvMore.setVisibility(View.VISIBLE);  //查看更多
                } else {
                    tvMore.setVisibility(View.INVISIBLE);
                }
                break;

        }
    }

    /**
     * K线切换
     */
    void switchKlineTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (index) {
            case 0:
                highlightKlineTab(tvMinimum);
                showKlineIndicator(viewMinimum);

                if (minuteFragment == null) {
                    minuteFragment = new StockMinuFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", stockDetail.getStockMarket());
                    bundle.putString("stockCode", fundCode);
                    bundle.putString("securityType", securityType);
                    minuteFragment.setArguments(bundle);
                    transaction.hide(getCurrentFragment()).add(R.id.fl_k, minuteFragment).commitAllowingStateLoss();
                } else {
                    transaction.hide(getCurrentFragment()).show(minuteFragment).commitAllowingStateLoss();
                }

                break;
            case 1:
                highlightKlineTab(tvDayK);
                showKlineIndicator(viewDayK);
                if (dayKFragment == null) {   //创建
                    dayKFragment = new StockKFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", stockDetail.getStockMarket());
                    bundle.putString("stockCode", fundCode);
                    bundle.putString("securityType", securityType);
                    bundle.putInt("status", 1);
                    dayKFragment.setArguments(bundle);
                    transaction.hide(getCurrentFragment()).add(R.id.fl_k, dayKFragment).commitAllowingStateLoss();
                } else {
                    // 这段是复用的
                    transaction.hide(getCurrentFragment()).show(dayKFragment).commitAllowingStateLoss();
                    RxBus.getInstance().post(new IntEvent(1));

                }
                break;
            case 2:
                highlightKlineTab(tvWeekK);
                showKlineIndicator(viewWeekK);
                if (weekKFragment == null) {
                    weekKFragment = new StockKFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", stockDetail.getStockMarket());
                    bundle.putString("stockCode", fundCode);
                    bundle.putString("securityType", securityType);
                    bundle.putInt("status", 2);
                    weekKFragment.setArguments(bundle);
                    transaction.hide(getCurrentFragment()).add(R.id.fl_k, weekKFragment).commitAllowingStateLoss();
                } else {
                    transaction.hide(getCurrentFragment()).show(weekKFragment).commitAllowingStateLoss();
                    RxBus.getInstance().post(new IntEvent(2));
                }
                break;
            case 3:
                highlightKlineTab(tvMonthK);
                showKlineIndicator(viewMonth);
                if (monthKFragment == null) {
                    monthKFragment = new StockKFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", stockDetail.getStockMarket());
                    bundle.putString("stockCode", fundCode);
                    bundle.putString("securityType", securityType);
                    bundle.putInt("status", 3);
                    monthKFragment.setArguments(bundle);
                    transaction.hide(getCurrentFragment()).add(R.id.fl_k, monthKFragment).commitAllowingStateLoss();
                } else {
                    transaction.hide(getCurrentFragment()).show(monthKFragment).commitAllowingStateLoss();
                    RxBus.getInstance().post(new IntEvent(3));
                }
                break;
        }
    }

    /**
     * 获取当前选中的fragment
     */
    private Fragment getCurrentFragment() {
        Fragment f = new Fragment();
        if (currentTab == 0) {
            f = minuteFragment;
        } else if (currentTab == 1) {
            f = dayKFragment;
        } else if (currentTab == 2) {
            f = weekKFragment;
        } else if (currentTab == 3) {
            f = monthKFragment;
        }
        return f;
    }

    /**
     * Resets both news tabs to gray, then colors the chosen one red.
     */
    private void highlightNewsTab(TextView tvTab) {
        tvNews.setTextColor(getResources().getColor(R.color.gray_666666));
        tvAnna.setTextColor(getResources().getColor(R.color.gray_666666));
        tvTab.setTextColor(getResources().getColor(R.color.red_ee5e5e));
    }

    private void showNewsIndicator(View viewIndicator) {
        viewNews.setVisibility(View.INVISIBLE);
        viewAnna.setVisibility(View.INVISIBLE);
        viewIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Same reset-then-highlight pattern as highlightNewsTab, applied to the four chart tabs.
     */
    private void highlightKlineTab(TextView tvTab) {
        tvMinimum.setTextColor(getResources().getColor(R.color.gray_666666));
        tvDayK.setTextColor(getResources().getColor(R.color.gray_666666));
        tvWeekK.setTextColor(getResources().getColor(R.color.gray_666666));
        tvMonthK.setTextColor(getResources().getColor(R.color.gray_666666));
        tvTab.setTextColor(getResources().getColor(R.color.red_ee5e5e));
    }

    private void showKlineIndicator(View viewIndicator) {
        viewMinimum.setVisibility(View.INVISIBLE);
        viewDayK.setVisibility(View.INVISIBLE);
        viewWeekK.setVisibility(View.INVISIBLE);
        viewMonth.setVisibility(View.INVISIBLE);
        viewIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * 获取当前Activity ScrollView
     *
     * @return
     */
    public ScrollView getScrollView() {
        return myScrollView;
    }

    /**
     * 提交推荐
     */
    private void submitAssessRecommend() {
        request = new PostRequester(this, new ShareDataCallback(this));
        request.setShowDialog(false);
        params.clear();
        params.put("assessRecommendStrs", new GsonBuilder().disableHtmlEscaping().create().toJson(optionalStore.getAll(RecommendStock.class)));
        request.postWithToken(AppConfig.findMyFollowListUrl, params, sharedPreferences.getString("access_token", ""), "");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 订阅Rx事件
     */
    final void subscribeEvents() {
        SubscriptionManager.removeSubscription(refreshSubscription);
        SubscriptionManager.removeSubscription(optionalSubscription);
        refreshSubscription = RxBus.getInstance().observe(BoolIntFlagEvent.class)
                .map(new PassThroughMapper(this)).subscribe(new StockDetailStateSubscriber(this));

        optionalSubscription = RxBus.getInstance().observe(BoolEvent.class)
                .subscribe(new CommentCountSubscriber(this));

        SubscriptionManager.addSubscription(refreshSubscription);
        SubscriptionManager.addSubscription(optionalSubscription);

    }

    /**
     * 重新创建当前K线相关的Fragment
     */
    final void replaceKlineFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(getCurrentFragment()).commit();
        // 先remove掉之前的，然后新建
        transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        switch (currentTab) {
            case 1:
                dayKFragment = new StockKFragment();
                bundle.putString("type", stockDetail.getStockMarket());
                bundle.putString("stockCode", fundCode);
                bundle.putString("securityType", securityType);
                bundle.putInt("status", 1);
                dayKFragment.setArguments(bundle);
                transaction.add(R.id.fl_k, dayKFragment).commit();
                break;
            case 2:
                weekKFragment = new StockKFragment();
                bundle.putString("type", stockDetail.getStockMarket());
                bundle.putString("stockCode", fundCode);
                bundle.putString("securityType", securityType);
                bundle.putInt("status", 2);
                weekKFragment.setArguments(bundle);
                transaction.add(R.id.fl_k, weekKFragment).commit();
                break;
            case 3:
                monthKFragment = new StockKFragment();
                bundle.putString("type", stockDetail.getStockMarket());
                bundle.putString("stockCode", fundCode);
                bundle.putString("securityType", securityType);
                bundle.putInt("status", 3);
                monthKFragment.setArguments(bundle);
                transaction.add(R.id.fl_k, monthKFragment).commit();
                break;
        }
    }

    /**
     * Serves fragments from the fragments list, by position and count.
     */
    class StockDetailPagerAdapter extends FragmentPagerAdapter {
        public StockDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

}
