/*
 * Shows one security's detail screen: price header, watchlist and price-alert buttons, comment
 * badge, a news/notice list, a chart area with minute, day, week and month tabs, and a share
 * popup. onCreate binds views, reads login state and intent extras, subscribes to RxBus events,
 * then posts the detail request. Its success callback fills stockDetail, and the header, news
 * section, title bean and minute chart are all filled from that. The shared fields chartType,
 * newsType and optional record which chart tab, list tab and watchlist state are current. Click
 * handlers and event handlers change these fields. Chart fragments are created lazily and then
 * hidden or shown, and chartType must still hold the old tab whenever switchChartTab runs.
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.selsarel.jihestock.androidproject.database.StockDataSource;
import com.selsarel.jihestock.androidproject.database.OrmStockDataSource;
import com.selsarel.jihestock.androidproject.adapter.BaseListAdapter;
import com.selsarel.jihestock.androidproject.adapter.NewsAdapter;
import com.selsarel.jihestock.androidproject.adapter.NoticeListAdapter;
import com.selsarel.jihestock.androidproject.event2.BoolEvent;
import com.selsarel.jihestock.androidproject.event2.BoolIntFlagEvent;
import com.selsarel.jihestock.androidproject.event.TabRequestEvent;
import com.selsarel.jihestock.androidproject.event2.IntEvent;
import com.selsarel.jihestock.androidproject.bean.Analysis;
import com.selsarel.jihestock.androidproject.bean.News;
import com.selsarel.jihestock.androidproject.bean.NewsAndNotice;
import com.selsarel.jihestock.androidproject.bean.Notice;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.bean.SaveSoreBean;
import com.selsarel.jihestock.androidproject.bean.SendCodeBean;
import com.selsarel.jihestock.androidproject.bean.StockDetail;
import com.selsarel.jihestock.androidproject.bean.StockDetailBean;
import com.selsarel.jihestock.androidproject.bean.StockLandTitleBean;
import com.selsarel.jihestock.androidproject.bean.StockPriceDetail;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.event.BaseSubscriber;
import com.selsarel.jihestock.androidproject.event.SubscriptionManager;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.ToastUtils;
import com.selsarel.jihestock.androidproject.fragment.StockKFragment;
import com.selsarel.jihestock.androidproject.fragment.StockMinuFragment;
import com.selsarel.jihestock.androidproject.widgt.MyListview;
import com.zhy.http.okhttp.OkHttpUtils;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import rx.Subscription;
import rx.functions.Func1;

/**
 * A single onClick serves the buttons on the screen and the buttons inside the share popup, and
 * dispatches on view id. getTitleBean and getScrollView are the public accessors it exposes to
 * other code.
 */
public class StockDetailActivity extends BaseActivity implements View.OnClickListener, StockTitleHost {

    /**
     * Used as the request code both for LoginActivity and for CommentsSendActivity.
     * onActivityResult handles them in the same branch and tells them apart by result code.
     */
    public static final int REQUEST_LOGIN = 0x259;
    @Bind(R.id.refresh_view)
    RelativeLayout pullToRefreshLayout;

    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title2)
    TextView title2;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.iv_add_optional)
    ImageView ivAddOptional;
    @Bind(R.id.tv_add_optional)
    TextView tvAddOptional;
    @Bind(R.id.rl_add_optional)
    RelativeLayout rlAddOptional;
    @Bind(R.id.tv_remind)
    TextView tvRemind;
    @Bind(R.id.tv_comments)
    TextView tvComments;
    @Bind(R.id.tv_stock_price)
    TextView tvStockPrice;
    @Bind(R.id.tv_stock_apply)
    TextView tvStockApply;
    @Bind(R.id.tv_yesterday_closed)
    TextView tvYesterdayClosed;
    @Bind(R.id.tv_day_open)
    TextView tvDayOpen;
    @Bind(R.id.tv_day_minimum)
    TextView tvDayMinimum;
    @Bind(R.id.tv_day_highest)
    TextView tvDayHighest;
    @Bind(R.id.rl_day_max)
    RelativeLayout rlDayMax;
    @Bind(R.id.yesterday_closed)
    TextView yesterdayClosed;
    @Bind(R.id.day_open)
    TextView dayOpen;
    @Bind(R.id.day_minimum)
    TextView dayMinimum;
    @Bind(R.id.day_highest)
    TextView dayHighest;
    @Bind(R.id.tv_minimum)
    TextView tvMinimum;
    @Bind(R.id.view_minimum)
    View viewMinimum;
    @Bind(R.id.rl_minimum)
    RelativeLayout rlMinimum;
    @Bind(R.id.tv_day_k)
    TextView tvDayK;
    @Bind(R.id.view_day_k)
    View viewDayK;
    @Bind(R.id.rl_day_k)
    RelativeLayout rlDayK;
    @Bind(R.id.tv_week_k)
    TextView tvWeekK;
    @Bind(R.id.view_week_k)
    View viewWeekK;
    @Bind(R.id.rl_week_k)
    RelativeLayout rlWeekK;
    @Bind(R.id.tv_month_k)
    TextView tvMonthK;
    @Bind(R.id.view_month)
    View viewMonth;
    @Bind(R.id.rl_month_k)
    RelativeLayout rlMonthK;
    @Bind(R.id.fl_k)
    FrameLayout fl_k;
    @Bind(R.id.ll_k)
    LinearLayout llK;
    @Bind(R.id.tv_news)
    TextView tvNews;
    @Bind(R.id.view_news)
    View viewNews;
    @Bind(R.id.rl_news)
    RelativeLayout rlNews;
    @Bind(R.id.tv_anna)
    TextView tvAnna;
    @Bind(R.id.view_anna)
    View viewAnna;
    @Bind(R.id.rl_anna)
    RelativeLayout rlAnna;
    @Bind(R.id.tv_news_title)
    TextView tvNewsTitle;
    @Bind(R.id.ll_news)
    LinearLayout llNews;
    @Bind(R.id.lv_news)
    MyListview lvNews;
    @Bind(R.id.tv_more)
    TextView tvMore;
    @Bind(R.id.myScrollView)
    ScrollView myScrollView;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.rl_news_notice)
    RelativeLayout rlNewsNotice;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @Bind(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @Bind(R.id.rl_stock_k)
    RelativeLayout rlStockK;
    @Bind(R.id.imagesLayout)
    LinearLayout imagesLayout;

    /**
     * One map serves every request body and the share analytics parameters. Each user clears it
     * before filling it, so leftover keys from a previous request are not sent.
     */
    private Map<String, String> params = new HashMap<>();
    private List<Analysis> shortAnalyses = new ArrayList<>();
    private List<Analysis> midAnalyses = new ArrayList<>();
    private List<Analysis> longAnalyses = new ArrayList<>();
    private List<NewsAndNotice> newsAndNotices = new ArrayList<>();
    private Activity activity;
    private PostRequester httpRequest;
    /**
     * Whether the stock is in the user's watchlist. Clicks flip it before any server reply. The
     * follow and unfollow callbacks set it back and redraw the button when the request fails.
     */
    private boolean optional;
    /**
     * From the "status" extra, default 0. A value of 0 never broadcasts follow changes. Values of
     * 1 or more push every follow/unfollow through RxBus, either directly (logged out) or
     * after the server confirms (logged in).
     */
    private int status;
    private Context context;
    private PopupWindow sharePopup;
    private StockDetail stockDetail;
    /**
     * Starts as the "type" extra. Each successful load replaces it with the market from the
     * server. It is then used for RxBus watchlist notices and as the alert screen's "type".
     */
    private String market;
    /**
     * Reset to "" before each share. Filled only when the share-score request succeeds with an ok
     * result. shareListener shows the reward dialog only if the value has arrived by the time the
     * share result comes back.
     */
    private String scoreNum = "";
    private StockDataSource optionalStore;
    private RecommendStock recommendStock;
    private View contentView;
    /**
     * The security code sent as "stockCode" and passed to the chart fragments. It is "" when the
     * extra is missing or empty, and stays null only when the intent has no extras at all.
     */
    private String fundCode;
    private String securityType;
    private StockPriceDetail stockPriceDetail;
    /**
     * Read once from preferences in onCreate. Later it changes only when the login screen returns
     * result 201, so a login made elsewhere is not seen until the screen is recreated.
     */
    private boolean loggedIn;
    private boolean riskChecked;
    @Bind(R.id.layout_bottom)
    LinearLayout layoutBottom;
    private List<News> newsList = new ArrayList<>();
    private List<Notice> noticeList = new ArrayList<>();
    private String stockName;
    private NewsAdapter newsAdapter;
    private NoticeListAdapter noticeAdapter;
    /**
     * 0 means the news list is shown and 1 means the notice list is shown. The list item click and
     * the "more" link use it to choose which list and URL to read, so it must match the adapter
     * currently on lvNews.
     */
    private int newsType;
    @Bind(R.id.tv_bubbles)
    TextView tvBubbles;
    /**
     * Set from the server on each load, and raised by one for each BoolEvent whose flag is true.
     * It controls both the badge and whether a comment tap opens the list or the send screen.
     */
    private int commentCount;

    /**
     * The three RxBus subscriptions are kept so subscribeEvents can drop old ones before
     * re-subscribing and onDestroy can release them.
     */
    private Subscription priceSubscription;
    private Subscription eventSubscription;
    private Subscription tabSubscription;
    /**
     * 0 is the minute chart, 1 the day K, 2 the week K and 3 the month K. It defaults to 0.
     * currentFragment reads it to find the fragment to hide, so callers assign the new value only
     * after switchChartTab returns.
     */
    private int chartType;
    /**
     * -1 means no tab switch is waiting. It is set and cleared within one BoolIntFlagEvent.
     */
    private int pendingTab = -1;

    /**
     * Each chart fragment is created on first use and then kept. Later switches hide and show it
     * instead of adding it again.
     */
    private StockMinuFragment minuteFragment;
    private StockKFragment dayKFragment;
    private StockKFragment weekKFragment;
    private StockKFragment monthKFragment;

    private List<Fragment> fragments;
    private TabPagerAdapter tabAdapter;
    @Bind(R.id.iv_error)
    ImageView ivError;
    private BaseListAdapter baseAdapter;
    /**
     * Created up front, so getTitleBean never returns null, even before the first load fills it.
     */
    private StockLandTitleBean landTitleBean = new StockLandTitleBean();
    @Bind(R.id.rl_stock)
    RelativeLayout rlStock;
    @Bind(R.id.iv_no_data)
    ImageView ivNoData;
    private LayoutInflater inflater;
    /**
     * Declared as HashMap and not Map because it is passed to putExtra as a Serializable extra. It
     * is cleared before each use.
     */
    HashMap<String, String> clickParams = new HashMap<>();
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    private String shareTitle;
    private String shareText;
    private String shareUrl;
    /**
     * Decoded from a resource on the first platform share, then reused for later shares.
     */
    private UMImage shareImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife.bind, and initViews must run
        // before loadStockData because it fills fundCode and securityType, which the request
        // sends.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_detail2);
        ButterKnife.bind(this);
        inflater = LayoutInflater.from(this);
        // The inherited sharedPreferences holds the "isLogin" flag. It chooses between a token
        // request and a plain request, and between the server watchlist and the local one.
        loggedIn = sharedPreferences.getBoolean("isLogin", false);
        riskChecked = sharedPreferences.getBoolean("isRisked", false);
        // A second, detached inflation of the same layout. It is not attached to the window, so the
        // share popup is anchored elsewhere.
        contentView = inflater.inflate(R.layout.activity_stock_detail2, null);
        context = StockDetailActivity.this;
        activity = this;
        // Local watchlist used when logged out. Stocks are saved and removed by code and market,
        // and looked up by fundCode on each load.
        optionalStore = new OrmStockDataSource(context);
        initViews();
        loadStockData();
        bindListeners();
    }

    /**
     * Registers the listeners that need the data fields: tap to retry, taps on list items, and
     * pull to refresh.
     */
    private void bindListeners() {
        // 无数据时点击重新加载
        rlStockK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only when nothing has loaded yet and the no-data view is shown. The
                // overlay is hidden first and the request runs with the progress dialog.
                if (stockDetail == null && rlNoData.getVisibility() == View.VISIBLE) {
                    rlNoData.setVisibility(View.GONE);
                    loadStockDetail(true);

                }

            }
        });

        lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // stockDetail is not null-checked here: the list only gets an adapter inside
                // updateNewsSection, which runs after a detail has loaded.
                Intent intent = new Intent();
                intent.setClass(context, CommentsActivity.class);
                intent.putExtra("commentName", stockDetail.getSecurityName());
                intent.putExtra("status", 2);
                intent.putExtra("position", 0);
                // position indexes the list chosen by newsType. This is correct only while the
                // adapter on lvNews is the one for that same list.
                if (newsType == 0) {
                    intent.putExtra("h5url", newsList.get(position).getNewsUrl());
                    intent.putExtra("name", getResources().getString(R.string.news));
                } else {
                    intent.putExtra("h5url", noticeList.get(position).getNoticeUrl());
                    intent.putExtra("name", getResources().getString(R.string.anna));
                }
                startActivity(intent);
            }
        });
        //下拉刷新
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // false means no progress dialog, and it tells the callbacks to stop the swipe
                // spinner when the response arrives.
                loadStockDetail(false);
            }
        });

    }

    /**
     * First load, with the progress dialog shown.
     */
    private void loadStockData() {
        loadStockDetail(true);
    }


    /**
     * Wires clicks, reads the intent extras, and subscribes to events. Without extras, market,
     * fundCode and securityType stay null and status stays 0.
     */
    private void initViews() {
        initSharePopup();
        left.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        rlAddOptional.setOnClickListener(this);
        tvRemind.setOnClickListener(this);
        tvComments.setOnClickListener(this);
        rlDayMax.setOnClickListener(this);
        rlMinimum.setOnClickListener(this);
        rlDayK.setOnClickListener(this);
        rlWeekK.setOnClickListener(this);
        rlMonthK.setOnClickListener(this);
        rlNews.setOnClickListener(this);
        rlAnna.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        ivError.setOnClickListener(this);
        // These two rows have no bound field, so they are looked up and made visible here. Their
        // clicks open the material and money-flow pages.
        findViewById(R.id.rl_data).setOnClickListener(this);
        findViewById(R.id.rl_money).setOnClickListener(this);
        findViewById(R.id.rl_data).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_money).setVisibility(View.VISIBLE);

        if (getIntent() != null && getIntent().getExtras() != null) {
            optional = getIntent().getBooleanExtra("isOptional", false);
            status = getIntent().getIntExtra("status", 0);
            market = getIntent().getStringExtra("type");
            // A missing or empty code becomes "", so later string use such as the request
            // parameter does not see null from this branch.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("fundCode"))) {
                fundCode = getIntent().getStringExtra("fundCode");
            } else {
                fundCode = "";
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("securityType"))) {
                securityType = getIntent().getStringExtra("securityType");
            } else {
                securityType = "";
            }
        }
        // Taking focus away from the list inside the scroll view keeps the list from grabbing
        // focus and scrolling the page to itself.
        lvNews.setFocusable(false);
        // Subscribed before the first request. Tab requests that arrive before stockDetail exists
        // are ignored by their handler.
        subscribeEvents();
    }

    /**
     * Runs after each successful load while the minute tab is current. The first call adds the
     * minute fragment with the market, code and security type. Later calls post IntEvent(0)
     * instead of adding a second copy. It reads stockDetail, so it must only run after a load
     * succeeds.
     */
    private void showMinuteChart(){
        FragmentTransaction transation = getSupportFragmentManager().beginTransaction();
        if (minuteFragment == null){
            minuteFragment = new StockMinuFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", stockDetail.getStockMarket());
            bundle.putString("stockCode", fundCode);
            bundle.putString("securityType", securityType);
            minuteFragment.setArguments(bundle);
            transation.add(R.id.fl_k, minuteFragment);
            transation.commit();
        }else {
            RxBus.getInstance().post(new IntEvent(0));
        }

    }


    @Override
    public void onClick(View v) {
        // One Intent is built up front and only used by the cases that open another screen.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.iv_right:
                showSharePopup();
                break;
            case R.id.tv_remind:
                // Alerts require the stock to be in the watchlist. A logged-out user is sent to
                // login, and the result comes back with REQUEST_LOGIN.
                if (optional) {
                    MobclickAgent.onEvent(this, "StockDetailRemind");
                    if (loggedIn) {
                        intent.setClass(context, RemindActivity.class);
                        intent.putExtra("observableId", fundCode);
                        intent.putExtra("type", market);
                        intent.putExtra("SecurityType", securityType);
                        startActivity(intent);
                    } else {
                        intent.setClass(context, LoginActivity.class);
                        startActivityForResult(intent, REQUEST_LOGIN);
                    }
                } else {
                    ToastUtils.showToast(context, getResources().getString(R.string.please_add_optional));
                }
                break;
            case R.id.iv_error:
                intent.setClass(context, ErrorLoadActivity.class);
                clickParams.clear();
                clickParams.put("title", "错误反馈");
                clickParams.put("errorCode", fundCode);
                // The feedback type is "IDX" only for index securities. Everything else is
                // reported as "STOCK".
                if ("IDX".equals(securityType)){
                    clickParams.put("errorType", securityType);
                }else {
                    clickParams.put("errorType", "STOCK");
                }
                intent.putExtra("params", clickParams);
                startActivity(intent);
                break;
            case R.id.rl_add_optional:
                // Taps before the first load are ignored. The flag is flipped at once and the
                // button is redrawn at the end of this case. Server callbacks undo the flip on
                // failure. Logged-out changes go straight to the local store. A negative status
                // matches neither branch, so only the flag and the button change.
                if (stockDetail != null) {
                    if (optional) {
                        MobclickAgent.onEvent(this, "StockDetailDele");
                        optional = false;
                        if (status == 0) {
                            if (loggedIn) {
                                unfollowStock(stockDetail.getStockCode(), stockDetail.getStockMarket());
                            } else {
                                optionalStore.removeRecommendStock(stockDetail.getStockCode(), stockDetail.getStockMarket());
                            }
                        } else if (status >= 1) {
                            if (loggedIn) {
                                unfollowStock(stockDetail.getStockCode(), stockDetail.getStockMarket());
                            } else {
                                optionalStore.removeRecommendStock(stockDetail.getStockCode(), stockDetail.getStockMarket());
                                // Logged-out changes notify RxBus here. Logged-in changes
                                // notify only from the server success callback.
                                RxBus.getInstance().postOptionalChange(market, status, false);
                            }
                        }
                    } else {
                        optional = true;
                        MobclickAgent.onEvent(this, "StockDetailAdd");
                        if (status == 0) {
                            if (loggedIn) {
                                followStock(stockDetail.getStockCode(), stockDetail.getStockMarket());
                            } else {
                                // The local record keeps market, code, security id and type, so a
                                // later isRecommended(fundCode) finds it even without the network.
                                recommendStock = new RecommendStock();
                                recommendStock.setConcreteType(stockDetail.getStockMarket());
                                recommendStock.setRecommendCode(stockDetail.getStockCode());
                                recommendStock.setSecurityId(stockDetail.getSecurityId());
                                recommendStock.setSecurityType(stockDetail.getSecurityType());
                                optionalStore.saveRecommendStock(recommendStock);
                            }

                        } else if (status >= 1) {
                            if (loggedIn) {
                                followStock(stockDetail.getStockCode(), stockDetail.getStockMarket());
                            } else {
                                recommendStock = new RecommendStock();
                                recommendStock.setConcreteType(stockDetail.getStockMarket());
                                recommendStock.setRecommendCode(stockDetail.getStockCode());
                                recommendStock.setSecurityId(stockDetail.getSecurityId());
                                recommendStock.setSecurityType(stockDetail.getSecurityType());
                                optionalStore.saveRecommendStock(recommendStock);
                                RxBus.getInstance().postOptionalChange(market, status, true);
                            }
                        }
                    }
                    // Redraws from the flag that was just flipped, before any server reply, so the
                    // user sees the change immediately.
                    refreshOptionalButton();
                }
                break;
            case R.id.tv_comments:
                if (stockDetail == null) {
                    return;
                }
                // With comments, the list page opens. Without any, a logged-in user goes straight
                // to the send screen and a logged-out user goes to login. Both of those are
                // started for a result.
                if (commentCount > 0) {
                    intent.setClass(context, CommentsActivity.class);
                    intent.putExtra("commentName", stockDetail.getSecurityName());
                    intent.putExtra("h5url", stockDetail.getCommentListUrl());
                    intent.putExtra("status", 1);
                    intent.putExtra("name", "");
                    intent.putExtra("position", 0);
                    startActivity(intent);
                } else {
                    if (loggedIn) {
                        intent.setClass(context, CommentsSendActivity.class);
                        intent.putExtra("commentId", stockDetail.getStockCode());
                        intent.putExtra("commentType", "STOCK");
                        intent.putExtra("commentName", stockDetail.getSecurityName());
                        intent.putExtra("isReply", false);
                        intent.putExtra("status", 1);
                        intent.putExtra("replyId", "");
                        startActivityForResult(intent, REQUEST_LOGIN);
                    } else {
                        intent.setClass(context, LoginActivity.class);
                        startActivityForResult(intent, REQUEST_LOGIN);
                    }

                }


                break;
            // Platform shares leave the popup open. shareListener closes it when the share result
            // arrives, while SMS and cancel close it right away. Every share channel logs the same
            // analytics event id with its channel as "type".
            case R.id.tv_weixin:
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                params.clear();
                params.put("type", "WEIXIN");
                MobclickAgent.onEvent(this, "FundDetailShare", params);
                break;
            case R.id.rl_minimum:
                // Taps on the current tab, or before a load, do nothing. chartType is assigned
                // after switchChartTab because that method hides the fragment for the old value.
                if (chartType == 0 || stockDetail == null) {
                    return;
                }
                MobclickAgent.onEvent(this, "StockDetailMinute");
                switchChartTab(0);
                chartType = 0;
                break;
            case R.id.rl_day_k:
                if (chartType == 1 || stockDetail == null) {
                    return;
                }
                MobclickAgent.onEvent(this, "StockDetailDate");
                switchChartTab(1);
                chartType = 1;
                break;
            case R.id.rl_week_k:
                if (chartType == 2 || stockDetail == null) {
                    return;
                }
                MobclickAgent.onEvent(this, "StockDetailWeek");
                switchChartTab(2);
                chartType = 2;
                break;
            case R.id.rl_month_k:
                if (chartType == 3 || stockDetail == null) {
                    return;
                }
                MobclickAgent.onEvent(this, "StockDetailMonth");
                switchChartTab(3);
                chartType = 3;
                break;
            case R.id.rl_data:
                if (stockDetail == null) {
                    return;
                }
                clickParams.clear();
                clickParams.put("title", "");
                clickParams.put("url", stockDetail.getMaterialUrl());
                clickParams.put("content", "");
                intent.setClass(context, H5WebviewActivity.class);
                intent.putExtra("params", clickParams);
                startActivity(intent);
                break;
            case R.id.tv_more:
                // The link is shown only when the current list has 5 or more items. News is looked
                // up by getSecId and notices by getStockCode.
                if (tvMore.getVisibility() == View.VISIBLE){
                    if (newsType == 0){
                        MobclickAgent.onEvent(this, "StockDetailMoreNews");
                        intent.setClass(context, NewsMoreActivity.class);
                        intent.putExtra("commentName", stockDetail.getSecurityName());
                        intent.putExtra("name", getResources().getString(R.string.news));
                        intent.putExtra("code", stockDetail.getSecId());
                        intent.putExtra("type", "STOCK");
                        startActivity(intent);
                    }else {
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
            case R.id.rl_day_max:
                if (stockDetail == null) {
                    return;
                }
                MobclickAgent.onEvent(this, "StockDetailMoreData");
                intent.setClass(context, StockReferenceDataActivity.class);
                intent.putExtra("StockReferenceCode",fundCode);
                intent.putExtra("StockReferenceType",securityType);
                startActivity(intent);
                break;
            case R.id.rl_news:
                // Tapping the tab that is already selected does nothing. Otherwise the list is
                // swapped to the news adapter.
                if (newsType == 0) {
                    return;
                }
                newsType = 0;
                switchNewsTab(0);
                break;
            case R.id.rl_money:
                if (stockDetail == null) {
                    return;
                }
                clickParams.clear();
                clickParams.put("title", "");
                clickParams.put("url", stockDetail.getMoneyFlowUrl());
                clickParams.put("content", "");
                intent.setClass(context, H5WebviewActivity.class);
                intent.putExtra("params", clickParams);
                startActivity(intent);
                break;
            case R.id.rl_anna:
                if (newsType == 1) {
                    return;
                }
                newsType = 1;
                switchNewsTab(1);
                break;
            case R.id.tv_qq:
                shareToPlatform(SHARE_MEDIA.QQ);
                params.clear();
                params.put("type", "QQ");
                MobclickAgent.onEvent(this, "FundDetailShare", params);
                break;
            case R.id.tv_weixin_circle:
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                params.clear();
                params.put("type", "WEIXIN_CIRCLE");
                MobclickAgent.onEvent(this, "FundDetailShare", params);
                break;
            case R.id.tv_sms:
                shareBySms(shareTitle, shareText, shareUrl);
                sharePopup.dismiss();
                params.clear();
                params.put("type", "SMS");
                MobclickAgent.onEvent(this, "FundDetailShare", params);
                break;
            case R.id.tv_cancel:
                sharePopup.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the share SDK first so platform shares can report back through
        // shareListener, whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN) {
            switch (resultCode) {
                // 201 marks the user as logged in so later actions use the token, and shows a
                // reward dialog of kind 3 when a score is returned. 802 shows kind 4. Other result
                // codes are ignored.
                case 201:
                    loggedIn = true;
                    if (!TextUtils.isEmpty(data.getStringExtra("scoreNum"))) {
                        CommonUtils.showGoldWinDialog(context, 3, data.getStringExtra("scoreNum"));
                    }
                    break;
                case 802:
                    if (!TextUtils.isEmpty(data.getStringExtra("scoreNum"))) {
                        CommonUtils.showGoldWinDialog(context, 4, data.getStringExtra("scoreNum"));
                    }
                    break;
            }
        }
    }

    /**
     * refresh is true for the first load and for retries, which show the progress dialog; it is
     * false for pull-to-refresh, whose spinner the callbacks stop. Each call builds a new
     * PostRequester and stores it in httpRequest, replacing any earlier one.
     */
    private void loadStockDetail(final boolean refresh) {
        httpRequest = new PostRequester(StockDetailActivity.this, new PostRequester.RequestCallback() {
            @Override
            public void onError(Call call, Exception e,int id) {
                if (e instanceof SocketTimeoutException) {
                    ToastUtils.showToast(context, "请求超时");
                }
                // The null checks cover responses that arrive after onDestroy, when the view
                // fields have been set back to null.
                if (!refresh && swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                // The no-data view appears only if nothing has ever loaded. A failed refresh
                // leaves the data already on screen.
                if (stockDetail == null && rlNoData != null) {
                    rlNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(String response, int id) {
                if (!refresh && swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                // A null rlNoData means the views are gone, so the response is dropped before
                // anything is parsed.
                if (rlNoData == null) {
                    return;
                }
                StockDetailBean bean = JsonUtils.fromJson(response, StockDetailBean.class);
                // Only code 200 counts as success. Any other code falls to the no-data handling
                // below, with the same first-load-only rule.
                if (bean.getCode() == 200) {
                    rlNoData.setVisibility(View.GONE);
                    stockDetail = bean.getData();
                    if (stockDetail != null) {
                        commentCount = stockDetail.getCommentCount();
                        stockPriceDetail = stockDetail.getDetail();
                        market = stockDetail.getStockMarket();
                        // For example, 150 comments show "99+", 7 show "7", and 0 hides the badge
                        // but keeps its space (INVISIBLE).
                        if (commentCount > 0) {
                            tvBubbles.setVisibility(View.VISIBLE);
                            if (commentCount > 99) {
                                tvBubbles.setText("99+");
                            } else {
                                tvBubbles.setText(commentCount + "");
                            }
                        } else {
                            tvBubbles.setVisibility(View.INVISIBLE);
                        }
                        // When logged in, the watchlist state comes from the server. When logged
                        // out, it comes from the local store, keyed by fundCode.
                        if (loggedIn) {
                            optional = stockDetail.isSaveFollow();
                        } else {
                            optional = optionalStore.isRecommended(fundCode);
                        }
                        title.setText(stockDetail.getSecurityName());
                        title2.setText(stockDetail.getSecurityId());
                        shareUrl = stockDetail.getStockShareUrl();
                        // For example, name X with code C gives "X(C)". The text is a price line
                        // and a change-percent line joined by CRLF.
                        shareTitle = stockDetail.getSecurityName() + "(" + stockDetail.getStockCode() + ")";
                        shareText = getResources().getString(R.string.current_price) + ":" + stockDetail.getLastPriceD() + "\r\n" +
                                getResources().getString(R.string.applies) + ":" + stockDetail.getChangePercent() + "%";
                        refreshOptionalButton();
                        // The alert state is shown only for watchlist stocks. Otherwise the alert
                        // button keeps its current text.
                        if (optional) {
                            refreshRemindButton(stockDetail.isObserver());
                        }
                        updatePriceViews();
                        if (stockDetail.getRiskWarn()!=null){
                            tvDesc.setText(stockDetail.getRiskWarn());
                        }
                        updateNewsSection();
                        // Must follow updatePriceViews, because the title bean copies the price
                        // text that method just wrote.
                        fillLandTitle();
                        // Only the minute chart is refreshed on load. K-line fragments that are
                        // already shown are left as they are.
                        if (chartType == 0){
                            showMinuteChart();
                        }


                    }
                } else {
                    if (stockDetail == null && rlNoData != null) {
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onNoNetwork() {
                if (!refresh && swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                if (stockDetail == null && rlNoData != null) {
                    rlNoData.setVisibility(View.VISIBLE);
                }
            }
        });
        httpRequest.setShowDialog(refresh);
        params.clear();
        params.put("stockCode", fundCode);
        params.put("securityType", securityType);
        if (loggedIn) {
            // Logged-in users send their saved access token, so the server can report the follow
            // and alert state.
            httpRequest.postWithToken(AppConfig.STOCK_DETAIL, params, sharedPreferences.getString("access_token", ""), "");
        } else {
            httpRequest.post(AppConfig.STOCK_DETAIL, params, "");
        }
    }

    /**
     * Copies header fields into the bean returned by getTitleBean(). It is refreshed on every
     * successful load.
     */
    private void fillLandTitle() {
        landTitleBean.setName(stockDetail.getSecurityName());
        landTitleBean.setType(stockDetail.getStockMarket());
        landTitleBean.setCode(stockDetail.getSecurityId());
        landTitleBean.setApply(stockDetail.getChangePercent());
        landTitleBean.setRice(stockDetail.getAmplitude());
        landTitleBean.setLastPrice(tvStockPrice.getText().toString());
        landTitleBean.setUpdate(stockDetail.getUpdateTime());
    }

    public StockLandTitleBean getTitleBean() {
        return landTitleBean;
    }

    /**
     * Four cases. With both notices and news, the two tabs are shown with news selected and both
     * adapters are built. With notices only or news only, a single title replaces the tabs and
     * newsType follows the list shown. With neither, the section is hidden. The "more" link needs
     * 5 or more items: 5 shows it and 4 hides it.
     */
    private void updateNewsSection() {
        newsList = stockDetail.getNews();
        noticeList = stockDetail.getNotices();
        if (noticeList != null && noticeList.size() > 0) {
            rlNewsNotice.setVisibility(View.VISIBLE);
            if (newsList != null && newsList.size() > 0) {
                tvNewsTitle.setVisibility(View.GONE);
                llNews.setVisibility(View.VISIBLE);
                newsAdapter = new NewsAdapter(context, newsList, R.layout.item_stock_detail_news_list);
                noticeAdapter = new NoticeListAdapter(context, noticeList, R.layout.item_stock_detail_news_list);
                lvNews.setAdapter(newsAdapter);
                setNewsTabColors(tvNews);
                showNewsIndicator(viewNews);
                // At exactly 5 items the link appears.
                if (newsList.size()>=5){
                    tvMore.setVisibility(View.VISIBLE);
                }else {
                    tvMore.setVisibility(View.INVISIBLE);
                }
                newsType = 0;

            } else {
                tvNewsTitle.setVisibility(View.VISIBLE);
                llNews.setVisibility(View.INVISIBLE);
                tvNewsTitle.setText(getResources().getString(R.string.anna));
                noticeAdapter = new NoticeListAdapter(context, noticeList, R.layout.item_stock_detail_news_list);
                lvNews.setAdapter(noticeAdapter);
                if (noticeList.size()>=5){
                    tvMore.setVisibility(View.VISIBLE);
                }else {
                    tvMore.setVisibility(View.INVISIBLE);
                }
                newsType = 1;
            }

        } else {
            if (newsList != null && newsList.size() > 0) {
                rlNewsNotice.setVisibility(View.VISIBLE);
                tvNewsTitle.setVisibility(View.VISIBLE);
                llNews.setVisibility(View.INVISIBLE);
                tvNewsTitle.setText(getResources().getString(R.string.news));
                newsAdapter = new NewsAdapter(context, newsList, R.layout.item_stock_detail_news_list);
                lvNews.setAdapter(newsAdapter);
                if (newsList.size()>=5){
                    tvMore.setVisibility(View.VISIBLE);
                }else {
                    tvMore.setVisibility(View.INVISIBLE);
                }
                newsType = 0;
            } else {
                rlNewsNotice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Zero values count as missing and leave the previous text in place. Open, low, high and the
     * change line are updated only while the status string equals "实时".
     */
    private void updatePriceViews() {
        tvStatus.setText(stockDetail.getStatusName());
        if (stockDetail.getLastPriceD() != 0.0) {
            String price = CommonUtils.formatPrice(stockDetail.getStockMarket(), stockDetail.getLastPriceD());
            // For prices above 10.00, the text is split at its last '.'. For example, "12.34"
            // shows "12" in style0 and ".34" in style1. Prices of 10.00 or less are shown as plain
            // text.
            if (stockDetail.getLastPriceD()>10.00){
                SpannableString spannableString = new SpannableString(price);
                spannableString.setSpan(new TextAppearanceSpan(this, R.style.style0),0
                        ,price.lastIndexOf("."),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new TextAppearanceSpan(this, R.style.style1)
                        ,price.lastIndexOf("."),price.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvStockPrice.setText(spannableString, TextView.BufferType.SPANNABLE);
            }else {
                tvStockPrice.setText(price);
            }

        }
        if (stockDetail.getPreCloPriceD() != 0.0) {
            tvYesterdayClosed.setText(CommonUtils.formatPrice(stockDetail.getStockMarket(), stockDetail.getPreCloPriceD()));
        }
        if ("实时".equals(stockDetail.getStatusStr())) {
            tvStockApply.setText(CommonUtils.formatPrice(stockDetail.getStockMarket(), stockDetail.getAmplitude()) +
                    " [" + CommonUtils.formatPriceByMarket(stockDetail.getStockMarket(), stockDetail.getChangePercent()) + "%] ");
            // Positive change is red, negative is green, and zero is gray.
            if (stockDetail.getChangePercent() > 0) {
                tvStockApply.setTextColor(getResources().getColor(R.color.red_ef6b6b));
            } else if (stockDetail.getChangePercent() < 0) {
                tvStockApply.setTextColor(getResources().getColor(R.color.grenn));
            } else {
                tvStockApply.setTextColor(getResources().getColor(R.color.gray_bebebe));
            }
            if (stockDetail.getOpenPriceD() != 0.0){
                tvDayOpen.setText(CommonUtils.formatPrice(stockDetail.getStockMarket(), stockDetail.getOpenPriceD()));
            }
            if (stockDetail.getLowPriceD() != 0.0){
                tvDayMinimum.setText(CommonUtils.formatPrice(stockDetail.getStockMarket(), stockDetail.getLowPriceD()));
            }
            if (stockDetail.getHighPriceD() != 0.0){
                tvDayHighest.setText(CommonUtils.formatPrice(stockDetail.getStockMarket(), stockDetail.getHighPriceD()));
            }
        }

    }


    /**
     * Built once at startup. Its buttons route to this activity's onClick.
     */
    private void initSharePopup() {
        View popview = inflater.inflate(R.layout.popu_share, null);
        TextView tvQq = (TextView) popview.findViewById(R.id.tv_qq);
        TextView tvWeixinCircle = (TextView) popview.findViewById(R.id.tv_weixin_circle);
        TextView tvWeixin = (TextView) popview.findViewById(R.id.tv_weixin);
        TextView tvSms = (TextView) popview.findViewById(R.id.tv_sms);
        TextView tvCancel = (TextView) popview.findViewById(R.id.tv_cancel);
        tvQq.setOnClickListener(this);
        tvWeixinCircle.setOnClickListener(this);
        tvWeixin.setOnClickListener(this);
        tvSms.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        sharePopup = new PopupWindow(popview, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        // A background drawable lets the popup close on an outside touch on older platforms.
        // Focusable lets the back key close it.
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.gray_eaeaea));
        sharePopup.setBackgroundDrawable(dw);
        sharePopup.setTouchable(true);
        sharePopup.setFocusable(true);
        sharePopup.setAnimationStyle(R.style.PopupAnimation);
        // Undoes the dimming applied in showSharePopup, whichever way the popup is closed.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (activity != null) {
                    CommonUtils.setBackgroundAlpha(activity, 1f);
                }

            }
        });
    }

    private void showSharePopup() {
        // ivRight only supplies the window. The popup sits at the bottom of the screen and the
        // page is dimmed to half alpha.
        sharePopup.showAtLocation(ivRight, Gravity.BOTTOM, 0, 0);
        CommonUtils.setBackgroundAlpha(activity, 0.5f);

    }

    private void shareBySms(String title, String text, String url) {
        // The body is title, text and URL joined by CRLF. For example, "X(C)", the price and
        // change lines, and then the link.
        String message = title + "\r\n" + text + "\r\n" + url;
        Uri smsToUri = Uri.parse("smsto:");

        Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
        intent.putExtra("sms_body", message);
        intent.setType("vnd.android-dir/mms-sms");
        startActivity(intent);
        scoreNum = "";
        // Only logged-in users ask for a share reward, because the request needs the access token.
        if (loggedIn) {
            requestShareScore();
        }
    }

    /**
     * Closes the popup on success and shows the reward dialog (kind 5) if a score has arrived.
     * Otherwise it shows a plain success toast.
     */
    UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享结果的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            sharePopup.dismiss();
            if (!TextUtils.isEmpty(scoreNum)) {
                CommonUtils.showGoldWinDialog(context, 5, scoreNum);
            } else {
                Toast.makeText(StockDetailActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * @descrption 分享错误的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(StockDetailActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(StockDetailActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Title, text and URL come from the last successful load. Sharing before any load sends nulls.
     */
    private void shareToPlatform(SHARE_MEDIA shareMedia) {
        if (shareImage == null){
            shareImage =new UMImage(this, BitmapFactory.decodeResource(getResources(),R.mipmap.icon_share));
        }
        new ShareAction(this).setPlatform(shareMedia)
                .setCallback(shareListener)
                .withTitle(shareTitle)
                .withText(shareText)
                .withTargetUrl(shareUrl)
                .withMedia(shareImage)
                .share();
        // Cleared before the score request, so a reward from an earlier share is not shown again.
        scoreNum = "";
        if (loggedIn) {
            requestShareScore();
        }
    }

    /**
     * Asks the server to record a share reward. Failures are silent and scoreNum stays "". It
     * replaces httpRequest just like the other requests.
     */
    private void requestShareScore() {
        httpRequest = new PostRequester(StockDetailActivity.this, new PostRequester.RequestCallback() {
            @Override
            public void onError(Call call, Exception e,int id) {

            }

            @Override
            public void onSuccess(String response, int id) {
                SaveSoreBean bean = JsonUtils.fromJson(response, SaveSoreBean.class);
                if (bean.getCode() == 200) {
                    if (bean.getData() != null && bean.getData().isOk()) {
                        scoreNum = bean.getData().getScoreNum();
                    }
                }
            }

            @Override
            public void onNoNetwork() {

            }
        });
        httpRequest.setShowDialog(false);
        params.clear();
        params.put("sourceType", "SHARE");
        httpRequest.postWithToken(AppConfig.saveUserScoreBySourceTypeUrl, params, sharedPreferences.getString("access_token", ""), "");
    }


    /**
     * The caller has already set optional to false. Every failure path (timeout, other error,
     * non-200 code, no network) sets it back to true and redraws the button. On success, the alert
     * label is reset, and a broadcast goes out when status is 1 or more.
     */
    private void unfollowStock(String code, String type) {
        httpRequest = new PostRequester(activity, new PostRequester.RequestCallback() {
            @Override
            public void onError(Call call, Exception e,int id) {
                if (e instanceof SocketTimeoutException) {
                    ToastUtils.showToast(context, "请求超时");
                }

                optional = true;
                refreshOptionalButton();
            }

            @Override
            public void onSuccess(String response, int id) {
                SendCodeBean bean = JsonUtils.fromJson(response, SendCodeBean.class);
                if (bean.getCode() == 200) {
                    if (status >= 1) {
                        RxBus.getInstance().postOptionalChange(market, status, false);
                    }
                    refreshRemindButton(false);
                } else {
                    ToastUtils.showToast(context, bean.getMessage());
                    optional = true;
                    refreshOptionalButton();
                }
            }

            @Override
            public void onNoNetwork() {
                optional = true;
                refreshOptionalButton();
            }
        });
        httpRequest.setShowDialog(false);
        params.clear();
        params.put("followId", code);
        params.put("followType", type);
        httpRequest.postWithToken(AppConfig.deleteMyFollowUrl, params, sharedPreferences.getString("access_token", ""), "");
    }

    /**
     * The reverse of unfollowStock: optional has already been set to true, and each failure path
     * sets it back to false. A broadcast goes out only on confirmed success with status 1 or more.
     */
    private void followStock(String code, String type) {
        httpRequest = new PostRequester(activity, new PostRequester.RequestCallback() {
            @Override
            public void onError(Call call, Exception e,int id) {
                if (e instanceof SocketTimeoutException) {
                    ToastUtils.showToast(context, "请求超时");
                }
                optional = false;
                refreshOptionalButton();
            }

            @Override
            public void onSuccess(String response, int id) {
                SendCodeBean bean = JsonUtils.fromJson(response, SendCodeBean.class);
                if (bean.getCode() == 200) {
                    if (status >= 1) {
                        RxBus.getInstance().postOptionalChange(market, status, true);
                    }
                } else {
                    ToastUtils.showToast(context, bean.getMessage());
                    optional = false;
                    refreshOptionalButton();
                }
            }

            @Override
            public void onNoNetwork() {
                optional = false;
                refreshOptionalButton();
            }
        });
        httpRequest.setShowDialog(false);
        params.clear();
        params.put("followId", code);
        params.put("followType", type);
        httpRequest.postWithToken(AppConfig.addMyFollowUrl, params, sharedPreferences.getString("access_token", ""), "");
    }

    /**
     * Shows the delete icon and text while the stock is in the watchlist, and the add icon and
     * text otherwise.
     */
    private void refreshOptionalButton() {
        if (optional) {
            ivAddOptional.setImageResource(R.mipmap.optional_delete);
            tvAddOptional.setText(getResources().getString(R.string.delete_optional));
        } else {
            ivAddOptional.setImageResource(R.mipmap.optional_add_detail);
            tvAddOptional.setText(getResources().getString(R.string.add_optional));
        }
    }

    /**
     * The selected state and the text both follow the flag, so the button's look and label change
     * together.
     */
    private void refreshRemindButton(boolean setted) {
        tvRemind.setSelected(setted);
        if (setted) {
            tvRemind.setText(getResources().getString(R.string.setted_remind));
        } else {
            tvRemind.setText(getResources().getString(R.string.set_remind));
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Page timing must pair with onPageStart in onResume for the analytics session to close.
        MobclickAgent.onPageEnd("StockDetailScreen");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("StockDetailScreen");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Unbinding first sets the view fields to null, so any callback that is still queued sees
        // null views. Then the event subscriptions are released and pending OkHttp calls tagged
        // with this activity are cancelled.
        ButterKnife.unbind(this);
        super.onDestroy();
        SubscriptionManager.removeSubscription(priceSubscription);
        SubscriptionManager.removeSubscription(eventSubscription);
        SubscriptionManager.removeSubscription(tabSubscription);
        OkHttpUtils.getInstance().cancelTag(activity);
    }


    /**
     * 标签切换
     *
     * @param index
     */
    private void switchNewsTab(int index) {
        // Assumes updateNewsSection built both adapters, which it does only when there are both
        // news and notices, the only case in which the tab rows are shown.
        switch (index) {
            case 0:
                setNewsTabColors(tvNews);
                showNewsIndicator(viewNews);
                newsType = 0;
                lvNews.setAdapter(newsAdapter);
                if (newsList.size()>=5){
                    tvMore.setVisibility(View.VISIBLE);
                }else {
                    tvMore.setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                setNewsTabColors(tvAnna);
                showNewsIndicator(viewAnna);
                newsType = 1;
                lvNews.setAdapter(noticeAdapter);
                if (noticeList.size()>=5){
                    tvMore.setVisibility(View.VISIBLE);
                }else {
                    tvMore.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * 标签切换
     *
     * @param index
     */
    private void switchChartTab(int index) {
        // Must run while chartType still holds the old tab, because currentFragment() picks the
        // fragment to hide. A new fragment gets the market, code and type, plus "status" 1, 2 or 3
        // for day, week or month. A K fragment that is shown again receives IntEvent(index) to
        // reload; the minute fragment gets no event. commitAllowingStateLoss lets event-driven
        // switches run after state is saved without throwing.
        FragmentTransaction transation = getSupportFragmentManager().beginTransaction();
        switch (index) {
            case 0:
                setChartTabColors(tvMinimum);
                showChartIndicator(viewMinimum);
                if (minuteFragment == null){
                    minuteFragment = new StockMinuFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", stockDetail.getStockMarket());
                    bundle.putString("stockCode", fundCode);
                    bundle.putString("securityType", securityType);
                    minuteFragment.setArguments(bundle);
                    transation.hide(currentFragment()).add(R.id.fl_k, minuteFragment).commitAllowingStateLoss();
                }else {
                    transation.hide(currentFragment()).show(minuteFragment).commitAllowingStateLoss();
                }
                break;
            case 1:
                setChartTabColors(tvDayK);
                showChartIndicator(viewDayK);
                if (dayKFragment == null){
                    dayKFragment = new StockKFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", stockDetail.getStockMarket());
                    bundle.putString("stockCode", fundCode);
                    bundle.putString("securityType", securityType);
                    bundle.putInt("status",1);
                    dayKFragment.setArguments(bundle);
                    transation.hide(currentFragment()).add(R.id.fl_k, dayKFragment).commitAllowingStateLoss();
                }else {
                    transation.hide(currentFragment()).show(dayKFragment).commitAllowingStateLoss();
                    RxBus.getInstance().post(new IntEvent(1));
                }

                break;
            case 2:
                setChartTabColors(tvWeekK);
                showChartIndicator(viewWeekK);
                if (weekKFragment == null){
                    weekKFragment = new StockKFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", stockDetail.getStockMarket());
                    bundle.putString("stockCode", fundCode);
                    bundle.putString("securityType", securityType);
                    bundle.putInt("status",2);
                    weekKFragment.setArguments(bundle);
                    transation.hide(currentFragment()).add(R.id.fl_k, weekKFragment).commitAllowingStateLoss();
                }else {
                    transation.hide(currentFragment()).show(weekKFragment).commitAllowingStateLoss();
                    RxBus.getInstance().post(new IntEvent(2));
                }
                break;
            case 3:
                setChartTabColors(tvMonthK);
                showChartIndicator(viewMonth);
                if (monthKFragment == null){
                    monthKFragment = new StockKFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", stockDetail.getStockMarket());
                    bundle.putString("stockCode", fundCode);
                    bundle.putString("securityType", securityType);
                    bundle.putInt("status",3);
                    monthKFragment.setArguments(bundle);
                    transation.hide(currentFragment()).add(R.id.fl_k, monthKFragment).commitAllowingStateLoss();
                }else {
                    transation.hide(currentFragment()).show(monthKFragment).commitAllowingStateLoss();
                    RxBus.getInstance().post(new IntEvent(3));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the field that matches chartType, which is null if that fragment was never created.
     * For values outside 0 to 3, it returns a new Fragment that was never added.
     */
    private Fragment currentFragment() {
        Fragment fragment = new Fragment();
        if (chartType == 0) {
            fragment =  minuteFragment;
        }else if (chartType == 1){
            fragment = dayKFragment;
        }else if (chartType == 2){
            fragment = weekKFragment;
        }else if (chartType == 3){
            fragment = monthKFragment;
        }
        return fragment;
    }

    /**
     * Resets both tab labels to gray, then highlights the chosen one in red, so exactly one looks
     * selected.
     */
    private void setNewsTabColors(TextView tv) {
        tvNews.setTextColor(getResources().getColor(R.color.gray_666666));
        tvAnna.setTextColor(getResources().getColor(R.color.gray_666666));
        tv.setTextColor(getResources().getColor(R.color.red_ee5e5e));
    }

    private void showNewsIndicator(View line) {
        viewNews.setVisibility(View.INVISIBLE);
        viewAnna.setVisibility(View.INVISIBLE);
        line.setVisibility(View.VISIBLE);
    }

    /**
     * Same pattern for the four chart tabs: all gray, then the chosen one red.
     */
    private void setChartTabColors(TextView tv) {
        tvMinimum.setTextColor(getResources().getColor(R.color.gray_666666));
        tvDayK.setTextColor(getResources().getColor(R.color.gray_666666));
        tvWeekK.setTextColor(getResources().getColor(R.color.gray_666666));
        tvMonthK.setTextColor(getResources().getColor(R.color.gray_666666));
        tv.setTextColor(getResources().getColor(R.color.red_ee5e5e));
    }

    private void showChartIndicator(View line) {
        viewMinimum.setVisibility(View.INVISIBLE);
        viewDayK.setVisibility(View.INVISIBLE);
        viewWeekK.setVisibility(View.INVISIBLE);
        viewMonth.setVisibility(View.INVISIBLE);
        line.setVisibility(View.VISIBLE);
    }

    /**
     * Gives other code access to the page scroll view.
     */
    public ScrollView getScrollView() {
        return myScrollView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    private void subscribeEvents() {
        // Old subscriptions are removed first, so re-subscribing from an onError handler does not
        // leave duplicate handlers running. An RxJava stream ends after onError, so each handler
        // re-subscribes all three.
        SubscriptionManager.removeSubscription(priceSubscription);
        SubscriptionManager.removeSubscription(eventSubscription);
        SubscriptionManager.removeSubscription(tabSubscription);
        priceSubscription = RxBus.getInstance()
                .observe(BoolIntFlagEvent.class)
                .map(new Func1() {

                    @Override
                    public Object call(Object event) {

                        // Identity mapping that only narrows the raw type to BoolIntFlagEvent.
                        return passThrough((BoolIntFlagEvent) event);
                    }

                    public BoolIntFlagEvent passThrough(BoolIntFlagEvent event) {

                        return event;
                    }
                })
                .subscribe(new BaseSubscriber<BoolIntFlagEvent>() {
                    @Override
                    protected void onEvent(BoolIntFlagEvent event) {
                        // Three independent checks. If the flag is false and a K tab is current,
                        // that fragment is rebuilt. If the flag is true with another tab value,
                        // the chart switches to it; a value of -1 leaves pendingTab at -1, so
                        // nothing switches. If the flag is true with the current tab, a reload
                        // event is posted one second later.
                        if (!event.flag && chartType !=0) {
                            recreateKFragment();
                        }
                        if (event.flag && (event.value != chartType)) {
                            pendingTab = event.value;
                            if (pendingTab != -1 && pendingTab != chartType){
                                switchChartTab(pendingTab);
                                chartType = pendingTab;
                                pendingTab = -1;
                            }
                        }
                        if (event.flag && (event.value == chartType)) {
                            // The wait runs on a plain thread, and the post is made back on the UI
                            // thread. chartType is read when the post runs, so a tab switch during
                            // that second redirects the reload to the new tab.
                            new Thread(){
                                @Override
                                public void run() {
                                    super.run();
                                    try {
                                        sleep(1000);
                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                RxBus.getInstance().post(new IntEvent(chartType));
                                            }
                                        });
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Re-subscribing from here recovers all three streams after any handler
                        // throws.
                        subscribeEvents();
                    }
                });
        eventSubscription = RxBus.getInstance()
                .observe(BoolEvent.class)
                .subscribe(new BaseSubscriber<BoolEvent>() {
                    @Override
                    protected void onEvent(BoolEvent event) {
                        // Only events with a true flag count. The badge follows the same 99+ rule
                        // as a load.
                        if (event.flag) {
                            commentCount++;
                            if (commentCount > 0) {
                                tvBubbles.setVisibility(View.VISIBLE);
                                if (commentCount > 99) {
                                    tvBubbles.setText("99+");
                                } else {
                                    tvBubbles.setText(commentCount + "");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        subscribeEvents();
                    }
                });
        tabSubscription = RxBus.getInstance()
                .observe(TabRequestEvent.class)
                .subscribe(new BaseSubscriber<TabRequestEvent>() {
                    @Override
                    protected void onEvent(TabRequestEvent event) {
                        // Only requests with position -1 act here, once the detail has loaded.
                        // chartType is updated after switchChartTab.
                        if (event.position == -1 && stockDetail != null) {
                            switchChartTab(event.tabIndex);
                            chartType = event.tabIndex;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        subscribeEvents();
                    }
                });
        SubscriptionManager.addSubscription(priceSubscription);
        SubscriptionManager.addSubscription(eventSubscription);
        SubscriptionManager.addSubscription(tabSubscription);
    }

    /**
     * Commits the removal of the current fragment in its own transaction, then adds a fresh
     * fragment with the same arguments for tabs 1 to 3 and stores it in that tab's field. It reads
     * stockDetail for the market. For chartType 0 the switch has no case, so the fragment is only
     * removed, but the only caller skips tab 0.
     */
    private void recreateKFragment() {
        FragmentTransaction transation = getSupportFragmentManager().beginTransaction();
        transation.remove(currentFragment()).commit();
        transation = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        switch (chartType){

            case 1:
                dayKFragment = new StockKFragment();
                bundle.putString("type", stockDetail.getStockMarket());
                bundle.putString("stockCode", fundCode);
                bundle.putString("securityType", securityType);
                bundle.putInt("status", 1);
                dayKFragment.setArguments(bundle);
                transation.add(R.id.fl_k, dayKFragment).commit();
                break;
            case 2:
                weekKFragment = new StockKFragment();
                bundle.putString("type", stockDetail.getStockMarket());
                bundle.putString("stockCode", fundCode);
                bundle.putString("securityType", securityType);
                bundle.putInt("status", 2);
                weekKFragment.setArguments(bundle);
                transation.add(R.id.fl_k, weekKFragment).commit();
                break;
            case 3:
                monthKFragment = new StockKFragment();
                bundle.putString("type", stockDetail.getStockMarket());
                bundle.putString("stockCode", fundCode);
                bundle.putString("securityType", securityType);
                bundle.putInt("status", 3);
                monthKFragment.setArguments(bundle);
                transation.add(R.id.fl_k, monthKFragment).commit();
                break;
        }

    }

    class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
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
