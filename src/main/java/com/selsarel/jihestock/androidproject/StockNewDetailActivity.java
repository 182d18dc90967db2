/*
 * Shows the detail screen for one security, named by the fundCode and securityType intent extras.
 * loadDetail posts a request, stores the parsed StockDetail and fills the header price views.
 * Chart fragments (minute, then day, week and month K) are swapped inside fl_k by the tab rows,
 * and the news, notice, bonus, overview and shareholder fragments are hosted in fl through tl.
 * stockDetail stays null until a successful load, and most click handlers wait on it. currentTab
 * names the chart fragment on screen, and switchTab depends on it still holding the old tab. RxBus
 * events switch or rebuild the chart and bump the comment badge.
 */
package com.selsarel.jihestock.androidproject;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.selsarel.jihestock.androidproject.database.StockDataSource;
import com.selsarel.jihestock.androidproject.database.OrmStockDataSource;
import com.selsarel.jihestock.androidproject.event2.BoolEvent;
import com.selsarel.jihestock.androidproject.event2.BoolIntFlagEvent;
import com.selsarel.jihestock.androidproject.event.TabRequestEvent;
import com.selsarel.jihestock.androidproject.event2.IntEvent;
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
import com.selsarel.jihestock.androidproject.fragment.StockDetailNewsFragment;
import com.selsarel.jihestock.androidproject.fragment.StockDetailOverviewFragment;
import com.selsarel.jihestock.androidproject.fragment.StockDetailShareBonusFragment;
import com.selsarel.jihestock.androidproject.fragment.StockDetailShareholderFragment;
import com.selsarel.jihestock.androidproject.fragment.StockKFragment;
import com.selsarel.jihestock.androidproject.fragment.StockMinuFragment;
import com.selsarel.jihestock.androidproject.fragment.StockMoneyFlowsFragment;
import com.selsarel.jihestock.androidproject.widgt.StickScrollView;
import com.selsarel.jihestock.androidproject.widgt.TabEntity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.net.SocketTimeoutException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import rx.Subscription;

/**
 * Also serves as the StockTitleHost, handing out landTitle through getTitleBean, and as the scroll
 * listener that shows or hides the pinned tab header.
 */
public class StockNewDetailActivity extends BaseActivity implements View.OnClickListener, StickScrollView.OnScrollListener, StockTitleHost {

    /**
     * Request code shared by the login screen, the comment-send screen and the buy flow.
     * onActivityResult tells their outcomes apart only by result code.
     */
    public static final int REQUEST_CODE_LOGIN = 1601;

    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title2)
    TextView title2;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.iv_error)
    ImageView ivError;
    @Bind(R.id.tv_add_optional)
    TextView tvAddOptional;
    @Bind(R.id.rl_add_optional)
    RelativeLayout rlAddOptional;
    @Bind(R.id.tv_remind)
    TextView tvRemind;
    @Bind(R.id.tv_comments)
    TextView tvComments;
    @Bind(R.id.tv_bubbles)
    TextView tvBubbles;
    @Bind(R.id.tv_stock_price)
    TextView tvStockPrice;
    @Bind(R.id.tv_stock_apply)
    TextView tvStockApply;
    @Bind(R.id.tv_status)
    TextView tvStatus;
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
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.day_open)
    TextView dayOpen;
    @Bind(R.id.tl)
    CommonTabLayout tl;
    @Bind(R.id.fl)
    FrameLayout fl;
    @Bind(R.id.rl_stock)
    RelativeLayout rlStock;
    @Bind(R.id.myScrollView)
    StickScrollView myScrollView;
    @Bind(R.id.rl_tab)
    RelativeLayout rlTab;

    @Bind(R.id.t2)
    CommonTabLayout t2;
    @Bind(R.id.rl_header_tab)
    RelativeLayout rlHeaderTab;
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
    @Bind(R.id.ll_k)
    LinearLayout llK;
    @Bind(R.id.fl_k)
    FrameLayout flK;
    @Bind(R.id.iv_no_data)
    ImageView ivNoData;
    @Bind(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @Bind(R.id.rl_stock_k)
    RelativeLayout rlStockK;
    @Bind(R.id.fl_money_flows)
    FrameLayout flMoneyFlows;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.tv_yesterday_closed2)
    TextView tvYesterdayClosed2;
    @Bind(R.id.tv_day_open2)
    TextView tvDayOpen2;
    @Bind(R.id.tv_day_minimum2)
    TextView tvDayMinimum2;
    @Bind(R.id.tv_day_highest2)
    TextView tvDayHighest2;
    @Bind(R.id.rl_stock_buy)
    RelativeLayout rlStockBuy;
    @Bind(R.id.rl_comment)
    RelativeLayout rlComment;


    /**
     * activity and context both hold this activity. They are set in onCreate and used by listeners
     * and by the PostRequester callbacks.
     */
    private Activity activity;
    /**
     * Read once from sharedPreferences in onCreate and set to true by onActivityResult on result
     * 201. It decides between the token and plain detail request, and between server and local
     * optional handling.
     */
    private boolean isLogin;
    private boolean isRisked;
    /**
     * Taken from the intent extras, with an empty extra stored as an empty string. It stays null
     * when the intent carries no extras. It is posted as stockCode and passed to every child
     * fragment.
     */
    private String fundCode;
    /**
     * Local store of optional stocks, used instead of the server when the user is not logged in.
     */
    private StockDataSource optionalManager;
    /**
     * Replaced by every response whose code is 200, even if that response carries no data. The
     * click handlers and TabRequestEvent treat null as "not loaded yet".
     */
    private StockDetail stockDetail;
    private RecommendStock recommendStock;
    /**
     * The nested detail block of stockDetail. updatePriceViews reads volume, turnover, PE and
     * market value from it.
     */
    private StockPriceDetail priceDetail;
    private LayoutInflater inflater;
    /**
     * type starts from the intent and is overwritten with the stock market on each load. status
     * comes from the intent, and the guest add/remove path posts an optional change only when it
     * is 1 or more.
     */
    private String type;
    private String stockLabel;
    private boolean isOptional;
    private int status;
    /**
     * A single map reused by every request and by every share analytics event. Each user clears it
     * before filling it, so two uses overlapping in time would mix their entries.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Reassigned by every request method, so it only refers to the most recently started request.
     */
    private PostRequester httpRequest;

    private PopupWindow sharePopup;
    private View rootView;
    /**
     * Cleared before each share and filled by requestShareScore when the server grants points.
     * shareListener.onResult shows the gold dialog only when the value is non-empty, and a plain
     * toast otherwise.
     */
    private String shareScoreNum = "";
    private String shareTitle;
    private String shareText;
    private String shareUrl;
    private UMImage shareImage;
    /**
     * Set from each load and increased by one for every BoolEvent whose flag is true. It drives
     * the badge and chooses between opening the comment list and the send screen.
     */
    private int commentCount;
    private String securityType;
    private Context context;
    HashMap<String, String> errorParams = new HashMap<>();

    /**
     * Created together, only once, on the first successful load. All of them share one argument
     * bundle.
     */
    StockDetailNewsFragment newsFragment;
    StockDetailNewsFragment noticeFragment;
    StockDetailShareholderFragment shareholderFragment;
    StockDetailShareBonusFragment shareBonusFragment;
    StockDetailOverviewFragment overviewFragment;
    /**
     * Five labels for tl and t2. Their order must match the order loadDetail appends to fragments,
     * because tl pairs label i with fragments.get(i).
     */
    private final String[] tabTitles = {"新闻", "公告", "分红", "概况", "股东"};
    private ArrayList<CustomTabEntity> tabItems = new ArrayList<CustomTabEntity>();
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * rlTab's top and height, captured in onWindowFocusChanged. Until the window first gains focus
     * both are 0, so onScroll shows the header at any scroll position.
     */
    private int tabTop;
    private int tabHeight;

    /**
     * Returns the same landTitle instance every time. updateLandTitle changes it in place, so a
     * caller's reference always sees the latest load.
     */
    public StockLandTitleBean getTitleBean() {
        return landTitle;
    }

    private StockLandTitleBean landTitle = new StockLandTitleBean();
    /**
     * Set and cleared inside the BoolIntFlagEvent handler. -1 means no tab is waiting.
     */
    private int pendingTab = -1;

    /**
     * The chart fragments are created lazily and then hidden or shown rather than removed, except
     * by replaceKFragment. Position 0 is the minute chart and positions 1 to 3 are day, week and
     * month K, the same indexes used by currentTab, switchTab and getCurrentFragment.
     */
    private StockMinuFragment minuFragment;
    private StockKFragment kFragmentDay;
    private StockKFragment kFragmentWeek;
    private StockKFragment kFragmentMonth;
    private StockMoneyFlowsFragment moneyFlowsFragment;
    /**
     * Starts at 0 because the minute chart is the first one shown. Every switchTab caller assigns
     * it only after switchTab returns.
     */
    private int currentTab;
    /**
     * Kept so that subscribeEvents and onDestroy can unregister exactly these three subscriptions
     * from SubscriptionManager.
     */
    private Subscription loginSubscription, bubbleSubscription, commentSubscription;

    /**
     * Callbacks from the share SDK for the QQ and WeChat targets. The SMS path in onClick does not
     * go through here.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The popup is dismissed only on success. After an error or a cancel it stays open for
            // another choice.
            sharePopup.dismiss();
            if (!TextUtils.isEmpty(shareScoreNum)) {
                CommonUtils.showGoldWinDialog(context, 5, shareScoreNum);
            } else {
                Toast.makeText(StockNewDetailActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(StockNewDetailActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(StockNewDetailActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_new_detail);
        ButterKnife.bind(this);
        inflater = LayoutInflater.from(this);
        isLogin = sharedPreferences.getBoolean("isLogin", false);
        isRisked = sharedPreferences.getBoolean("isRisked", false);
        rootView = getWindow().getDecorView();
        context = this;
        activity = this;
        optionalManager = new OrmStockDataSource(context);
        initViews();
        setupTabs();
        initListeners();
    }

    private void initListeners() {
        // Tapping the chart area retries the load, but only when nothing has loaded and the
        // no-data panel is visible. That retry passes true, so it shows the dialog.
        rlStockK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stockDetail == null && rlNoData.getVisibility() == View.VISIBLE) {
                    rlNoData.setVisibility(View.GONE);
                    loadDetail(true);
                }
            }
        });
        // Pull-to-refresh hides the no-data panel and loads with isRefresh false. Only that mode
        // clears the spinner in the callbacks.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rlNoData.setVisibility(View.GONE);
                loadDetail(false);
            }
        });
        // tl and t2 each push their selected position to the other, so the pinned header copy t2
        // and the in-page tab bar tl show the same tab.
        tl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                t2.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        t2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tl.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    /**
     * t2 gets the tab labels here, without fragments. tl only gets its labels and fragments in
     * loadDetail, after the first successful response.
     */
    private void setupTabs() {
        myScrollView.smoothScrollTo(0, 0);
        for (int i = 0; i < tabTitles.length; i++) {
            tabItems.add(new TabEntity(tabTitles[i], 0, 0));
        }
        t2.setTabData(tabItems);
        loadDetail(true);
    }

    private void initViews() {
        // The share popup must exist before any click can reach showSharePopup, so it is built
        // first.
        initSharePopup();
        left.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        rlAddOptional.setOnClickListener(this);
        tvRemind.setOnClickListener(this);
        rlComment.setOnClickListener(this);
        ivError.setOnClickListener(this);
        myScrollView.setOnScrollListener(this);
        rlDayMax.setOnClickListener(this);
        rlMinimum.setOnClickListener(this);
        rlDayK.setOnClickListener(this);
        rlWeekK.setOnClickListener(this);
        rlMonthK.setOnClickListener(this);
        rlStockBuy.setOnClickListener(this);
        // Only when extras are present are the fields set. Empty fundCode or securityType extras
        // are stored as empty strings, which keeps them non-null for the request map and bundles.
        if (getIntent() != null && getIntent().getExtras() != null) {
            isOptional = getIntent().getBooleanExtra("isOptional", false);
            status = getIntent().getIntExtra("status", 0);
            type = getIntent().getStringExtra("type");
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
        subscribeEvents();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            tabTop = rlTab.getTop();
            tabHeight = rlTab.getHeight();
        }
    }

    private void subscribeEvents() {
        // Removing the old subscriptions first lets each onError below call subscribeEvents again
        // without leaving duplicate observers behind.
        SubscriptionManager.removeSubscription(loginSubscription);
        SubscriptionManager.removeSubscription(bubbleSubscription);
        SubscriptionManager.removeSubscription(commentSubscription);

        loginSubscription = RxBus.getInstance().observe(BoolIntFlagEvent.class).subscribe(new BaseSubscriber<BoolIntFlagEvent>() {
            @Override
            protected void onEvent(BoolIntFlagEvent contentRefreshEvent) {
                // A false flag rebuilds the current K fragment through replaceKFragment. When the
                // minute chart is showing, the event is ignored.
                if (!contentRefreshEvent.flag && currentTab != 0) {
                    replaceKFragment();
                }
                // A true flag with a different tab value switches to that tab. Because value
                // already differs from currentTab, the inner test only filters out a value of -1.
                // pendingTab is reset to -1 straight after the switch.
                if (contentRefreshEvent.flag && contentRefreshEvent.value != currentTab) {
                    pendingTab = contentRefreshEvent.value;
                    if (pendingTab != -1 && pendingTab != currentTab) {
                        switchTab(pendingTab);
                        currentTab = pendingTab;
                        pendingTab = -1;
                    }
                }
                // A true flag for the tab already on screen waits one second on a background
                // thread, then posts IntEvent on the UI thread. currentTab is read when the post
                // runs, so a tab switch during that second changes which tab the event names.
                if (contentRefreshEvent.flag && contentRefreshEvent.value == currentTab) {
                    new Thread() {
                        public void run() {
                            super.run();
                            try {
                                sleep(1000);
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        RxBus.getInstance().post(new IntEvent(currentTab));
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
                subscribeEvents();
            }
        });
        bubbleSubscription = RxBus.getInstance().observe(BoolEvent.class).subscribe(new BaseSubscriber<BoolEvent>() {
            @Override
            protected void onEvent(BoolEvent commentAddedEvent) {
                // Only a true flag counts. For example, a count of 99 becomes 100 and the badge
                // reads "99+", while 5 becomes 6 and the badge reads "6".
                if (commentAddedEvent.flag) {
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
        commentSubscription = RxBus.getInstance().observe(TabRequestEvent.class).subscribe(new BaseSubscriber<TabRequestEvent>() {
            @Override
            protected void onEvent(TabRequestEvent requestEvent) {
                // Only state -1 is acted on, once the detail has loaded. currentTab is updated
                // after switchTab, so the next switchTab call hides the fragment that is now shown.
                if (requestEvent.position == -1 && stockDetail != null) {
                    switchTab(requestEvent.tabIndex);
                    currentTab = requestEvent.tabIndex;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                subscribeEvents();
            }
        });
        SubscriptionManager.addSubscription(loginSubscription);
        SubscriptionManager.addSubscription(bubbleSubscription);
        SubscriptionManager.addSubscription(commentSubscription);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.iv_right:
                showSharePopup();
                break;
            case R.id.tv_remind: //更多提醒设置
                // Reminders need the stock to be in the optional list first. A logged-in user
                // opens RemindActivity for fundCode, and a guest goes to login for a result.
                if (isOptional) {
                    MobclickAgent.onEvent(this, "StockDetailRemind");
                    if (isLogin) {
                        intent.setClass(context, RemindActivity.class);
                        intent.putExtra("observableId", fundCode);
                        intent.putExtra("type", type);
                        intent.putExtra("SecurityType", securityType);
                        startActivity(intent);
                    } else {
                        intent.setClass(context, LoginActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_LOGIN);
                    }
                } else {
                    ToastUtils.showToast(context, getResources().getString(R.string.please_add_optional));
                }
                break;
            case R.id.iv_error:     //错误反馈
                intent.setClass(context, ErrorLoadActivity.class);
                errorParams.clear();
                errorParams.put("title", "错误反馈");
                errorParams.put("errorCode", fundCode);
                // "IDX" is passed through as the error type, and any other security type is
                // reported as "STOCK".
                if ("IDX".equals(securityType)) {
                    errorParams.put("errorType", securityType);

                } else {
                    errorParams.put("errorType", "STOCK");

                }
                intent.putExtra("params", errorParams);
                startActivity(intent);
                break;
            case R.id.rl_add_optional: //加入或删除自选
                if (stockDetail != null) {
                    // The toggle is optimistic: isOptional flips and the button updates before any
                    // network result. For a logged-in user, removeFollow or addFollow flips it
                    // back on failure. A guest's change goes only to the local store.
                    if (isOptional) {
                        //情求删除自选
                        MobclickAgent.onEvent(this, "StockDetailDele");
                        isOptional = false;
                        if (isLogin) {
                            removeFollow(stockDetail.getStockCode(), stockDetail.getStockMarket());
                        } else {
                            optionalManager.removeRecommendStock(stockDetail.getStockCode(), stockDetail.getStockMarket());
                            if (status >= 1) {
                                RxBus.getInstance().postOptionalChange(type, status, false);
                            }
                        }
                    } else {
                        //情求添加自选
                        isOptional = true;
                        MobclickAgent.onEvent(this, "StockDetailAdd");
                        if (isLogin) {
                            addFollow(stockDetail.getStockCode(), stockDetail.getStockMarket());
                        } else {
                            recommendStock = new RecommendStock();
                            recommendStock.setConcreteType(stockDetail.getStockMarket());
                            recommendStock.setRecommendCode(stockDetail.getStockCode());
                            recommendStock.setSecurityId(stockDetail.getSecurityId());
                            recommendStock.setSecurityType(stockDetail.getSecurityType());
                            optionalManager.saveRecommendStock(recommendStock);
                            if (status >= 1) {
                                RxBus.getInstance().postOptionalChange(type, status, true);
                            }
                        }
                    }
                    updateOptionalButton();
                }

                break;
            case R.id.rl_comment:  //评论
                if (stockDetail != null) {
                    // With comments already present the list page opens. Otherwise a logged-in
                    // user goes straight to the send screen for a result, and a guest to login.
                    if (commentCount > 0) {
                        intent.setClass(context, CommentsActivity.class);
                        intent.putExtra("commentName", stockDetail.getSecurityName());
                        intent.putExtra("h5url", stockDetail.getCommentListUrl());
                        intent.putExtra("status", 1);
                        intent.putExtra("name", "");
                        intent.putExtra("position", 0);
                        startActivity(intent);
                    } else {
                        if (isLogin) {
                            intent.setClass(context, CommentsSendActivity.class);
                            intent.putExtra("commentId", stockDetail.getStockCode());
                            intent.putExtra("commentType", "STOCK");
                            intent.putExtra("commentName", stockDetail.getSecurityName());
                            intent.putExtra("isReply", false);
                            intent.putExtra("status", 1);
                            intent.putExtra("replyId", "");
                            startActivityForResult(intent, REQUEST_CODE_LOGIN);
                        } else {
                            intent.setClass(context, LoginActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_LOGIN);
                        }
                    }
                }
                break;
            case R.id.tv_weixin:     //微信好友
                // Each share target records the same FundDetailShare event with its own type
                // value. The popup closes later in shareListener.onResult.
                shareTo(SHARE_MEDIA.WEIXIN);
                params.clear();
                params.put("type", "WEIXIN");
                MobclickAgent.onEvent(this, "FundDetailShare", params);
                break;
            case R.id.rl_minimum:   //分时
                // Each chart tab acts only when it is not already current and a detail has loaded,
                // since the new fragment's arguments read stockDetail. switchTab runs before
                // currentTab changes, so it hides the fragment that was showing.
                if (currentTab != 0 && stockDetail != null) {
                    MobclickAgent.onEvent(this, "StockDetailMinute");
                    switchTab(0);
                    currentTab = 0;
                }
                break;
            case R.id.rl_day_k:     //日K
                if (currentTab != 1 && stockDetail != null) {
                    MobclickAgent.onEvent(this, "StockDetailDate");
                    switchTab(1);
                    currentTab = 1;
                }
                break;
            case R.id.rl_week_k:    //周K
                if (currentTab != 2 && stockDetail != null) {
                    MobclickAgent.onEvent(this, "StockDetailWeek");
                    switchTab(2);
                    currentTab = 2;
                }
                break;
            case R.id.rl_month_k:   //月K
                if (currentTab != 3 && stockDetail != null) {
                    MobclickAgent.onEvent(this, "StockDetailMonth");
                    switchTab(3);
                    currentTab = 3;
                }
                break;
            case R.id.rl_stock_buy:      //去购买
                if (isLogin) {
                    intent.setClass(context, TradingAccountsActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(context, LoginActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_LOGIN);
                }
                //股票购买
                break;
            case R.id.rl_day_max:   //跳转到价格数据页面
                // The reference-data page receives the same code and type that the detail request
                // used.
                if (stockDetail != null) {
                    MobclickAgent.onEvent(this, "StockDetailMoreData");
                    intent.setClass(context, StockReferenceDataActivity.class);
                    intent.putExtra("StockReferenceCode", fundCode);
                    intent.putExtra("StockReferenceType", securityType);
                    startActivity(intent);
                }
                break;
            case R.id.tv_qq:         //QQ好友
                shareTo(SHARE_MEDIA.QQ);
                params.clear();
                params.put("type", "QQ");
                MobclickAgent.onEvent(this, "FundDetailShare", params);
                break;
            case R.id.tv_weixin_circle:      //微信朋友圈
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                params.clear();
                params.put("type", "WEIXIN_CIRCLE");
                MobclickAgent.onEvent(this, "FundDetailShare", params);
                break;
            case R.id.tv_sms:        //短信
                // The SMS share never reaches shareListener, so the popup is dismissed here
                // directly.
                shareBySms(shareTitle, shareText, shareUrl);
                sharePopup.dismiss();
                params.clear();
                params.put("type", "SMS");
                MobclickAgent.onEvent(this, "FundDetailShare", params);
                break;
            case R.id.tv_cancel:     //取消
                sharePopup.dismiss();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to UMShareAPI first so that the share SDK's callbacks still fire.
        // Result 201 marks the user as logged in and shows dialog kind 3 with scoreNum. Result 802
        // shows kind 4, and any other result code is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_LOGIN:
                switch (resultCode) {
                    case 201:
                        isLogin = true;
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
                break;
        }
    }


    private void updatePriceViews() {
        // Needs stockDetail and priceDetail from a load. A zero price or a zero volume leaves the
        // previous text in place. The pattern "######0.00" always keeps two decimals and at least
        // one integer digit.
        DecimalFormat df = new DecimalFormat("######0.00");
        tvStatus.setText(stockDetail.getStatusName());
        if (stockDetail.getLastPriceD() != 0) {
            String lastPrice = CommonUtils.formatPrice(stockDetail.getStockMarket(), stockDetail.getLastPriceD());
            if (stockDetail.getLastPriceD() > 10) {
                // Prices above 10 are split at the last '.'. For example, "12.34" gets style0 on
                // "12" and style1 on ".34".
                SpannableString spannableString = new SpannableString(lastPrice);
                spannableString.setSpan(new TextAppearanceSpan(this, R.style.style0), 0, lastPrice.lastIndexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new TextAppearanceSpan(this, R.style.style1), lastPrice.lastIndexOf("."), lastPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvStockPrice.setText(spannableString, TextView.BufferType.SPANNABLE);
            } else {
                tvStockPrice.setText(lastPrice);
            }
        }
        if (!"退市".equals(stockDetail.getStatusStr())) {
            // Change, colour and the day values are set only when the status string equals "实时".
            // The views named for yesterday close, day open, day minimum and day highest receive
            // the open price, high price, low price and volume, in that order.
            if ("实时".equals(stockDetail.getStatusStr())) {
                tvStockApply.setText(CommonUtils.formatPrice(stockDetail.getStockMarket(), stockDetail.getAmplitude()) + " [" + CommonUtils
                        .formatPriceByMarket(stockDetail.getStockMarket(), stockDetail.getChangePercent()) + "%] ");
                // A positive change percent is shown in red, a negative one in green, and zero in
                // gray.
                if (stockDetail.getChangePercent() > 0) {
                    tvStockApply.setTextColor(getResources().getColor(R.color.red_ef6b6b));
                } else if (stockDetail.getChangePercent() < 0) {
                    tvStockApply.setTextColor(getResources().getColor(R.color.grenn));
                } else {
                    tvStockApply.setTextColor(getResources().getColor(R.color.gray_bebebe));
                }
                if (stockDetail.getOpenPriceD() != 0) {
                    tvYesterdayClosed.setText(CommonUtils.formatPrice(stockDetail.getStockMarket(), stockDetail.getOpenPriceD()));
                }
                if (stockDetail.getHighPriceD() != 0) {
                    tvDayOpen.setText(CommonUtils.formatPrice(stockDetail.getStockMarket(), stockDetail.getHighPriceD()));
                }
                if (stockDetail.getLowPriceD() != 0) {
                    tvDayMinimum.setText(CommonUtils.formatPrice(stockDetail.getStockMarket(), stockDetail.getLowPriceD()));
                }
                if (priceDetail.getVolumeD() != 0) {
                    // Volume below 10000 is shown raw. Up to 100000000 it is divided by 10000, so
                    // 50000 becomes "5.00万". From 100000000 up it is divided by 100000000, so
                    // 300000000 becomes "3.00亿". Turnover below uses the same three bands.
                    if (priceDetail.getVolumeD() < 10000) {
                        tvDayHighest.setText(priceDetail.getVolumeD() + "");
                    } else if (priceDetail.getVolumeD() < 100000000) {
                        double volumeW = priceDetail.getVolumeD() / 10000;
                        tvDayHighest.setText(df.format(volumeW) + "万");
                    } else {
                        double volumeY = priceDetail.getVolumeD() / 100000000;
                        tvDayHighest.setText(df.format(volumeY) + "亿");
                    }
                }
                if (!TextUtils.isEmpty(priceDetail.getTurnoverRate())) {
                    tvYesterdayClosed2.setText(priceDetail.getTurnoverRate());
                }
                if (priceDetail.getTurnover() != 0) {
                    if (priceDetail.getTurnover() < 10000) {
                        tvDayHighest2.setText(priceDetail.getTurnover() + "");
                    } else if (priceDetail.getTurnover() < 100000000) {
                        double volumeW = priceDetail.getTurnover() / 10000;
                        tvDayHighest2.setText(df.format(volumeW) + "万");
                    } else {
                        double volumeY = priceDetail.getTurnover() / 100000000;
                        tvDayHighest2.setText(df.format(volumeY) + "亿");
                    }
                }

            }
            // PE and market value are filled for any status other than "退市", including
            // non-realtime ones.
            if (!TextUtils.isEmpty(priceDetail.getPeRate())) {
                tvDayOpen2.setText(priceDetail.getPeRate());
            }
            if (!TextUtils.isEmpty(priceDetail.getMarketValue())) {
                tvDayMinimum2.setText(priceDetail.getMarketValue());
            }
        }

    }

    /**
     * Snapshot behind getTitleBean(), rebuilt on every successful load. The last price is taken
     * from tvStockPrice as formatted text, not from the number.
     */
    private void updateLandTitle() {
        landTitle.setName(stockDetail.getSecurityName());
        landTitle.setType(stockDetail.getStockMarket());
        landTitle.setCode(stockDetail.getSecurityId());
        landTitle.setApply(stockDetail.getChangePercent());
        landTitle.setRice(stockDetail.getAmplitude());
        // Reads the already formatted price text, so this must run after updatePriceViews. When
        // the price is 0, that text is left over from an earlier load or the layout.
        landTitle.setLastPrice(tvStockPrice.getText().toString());
        landTitle.setUpdate(stockDetail.getUpdateTime());
    }

    private void showMinuFragment() {
        // The first call adds the minute fragment to fl_k with this stock's arguments. Later calls
        // post IntEvent(0) on the bus instead of creating a new fragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (minuFragment == null) {
            minuFragment = new StockMinuFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", stockDetail.getStockMarket());
            bundle.putString("stockCode", fundCode);
            bundle.putString("securityType", securityType);
            minuFragment.setArguments(bundle);
            transaction.add(R.id.fl_k, minuFragment);
            transaction.commit();
        } else {
            RxBus.getInstance().post(new IntEvent(0));
        }
    }

    private void switchTab(int position) {
        // Each case highlights its label and indicator, then hides getCurrentFragment(), which
        // still reflects the old currentTab, and adds or shows the target. Reshowing an existing K
        // fragment also posts IntEvent with its position, while the minute fragment is reshown
        // without an event. commitAllowingStateLoss lets this run from bus callbacks after the
        // state has been saved.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                highlightTab(tvMinimum);
                showTabIndicator(viewMinimum);
                if (minuFragment == null) {
                    minuFragment = new StockMinuFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", stockDetail.getStockMarket());
                    bundle.putString("stockCode", fundCode);
                    bundle.putString("securityType", securityType);
                    minuFragment.setArguments(bundle);
                    transaction.hide(getCurrentFragment()).add(R.id.fl_k, minuFragment).commitAllowingStateLoss();
                } else {
                    transaction.hide(getCurrentFragment()).show(minuFragment).commitAllowingStateLoss();
                }
                break;
            case 1:
                highlightTab(tvDayK);
                showTabIndicator(viewDayK);
                if (kFragmentDay == null) {
                    kFragmentDay = new StockKFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", stockDetail.getStockMarket());
                    bundle.putString("stockCode", fundCode);
                    bundle.putString("securityType", securityType);
                    bundle.putInt("status", 1);
                    kFragmentDay.setArguments(bundle);
                    transaction.hide(getCurrentFragment()).add(R.id.fl_k, kFragmentDay).commitAllowingStateLoss();
                } else {
                    transaction.hide(getCurrentFragment()).show(kFragmentDay).commitAllowingStateLoss();
                    RxBus.getInstance().post(new IntEvent(1));
                }
                break;
            case 2:
                highlightTab(tvWeekK);
                showTabIndicator(viewWeekK);
                if (kFragmentWeek == null) {
                    kFragmentWeek = new StockKFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", stockDetail.getStockMarket());
                    bundle.putString("stockCode", fundCode);
                    bundle.putString("securityType", securityType);
                    bundle.putInt("status", 2);
                    kFragmentWeek.setArguments(bundle);
                    transaction.hide(getCurrentFragment()).add(R.id.fl_k, kFragmentWeek).commitAllowingStateLoss();
                } else {
                    transaction.hide(getCurrentFragment()).show(kFragmentWeek).commitAllowingStateLoss();
                    RxBus.getInstance().post(new IntEvent(2));
                }
                break;
            case 3:
                highlightTab(tvMonthK);
                showTabIndicator(viewMonth);
                if (kFragmentMonth == null) {
                    kFragmentMonth = new StockKFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", stockDetail.getStockMarket());
                    bundle.putString("stockCode", fundCode);
                    bundle.putString("securityType", securityType);
                    bundle.putInt("status", 3);
                    kFragmentMonth.setArguments(bundle);
                    transaction.hide(getCurrentFragment()).add(R.id.fl_k, kFragmentMonth).commitAllowingStateLoss();
                } else {
                    transaction.hide(getCurrentFragment()).show(kFragmentMonth).commitAllowingStateLoss();
                    RxBus.getInstance().post(new IntEvent(3));
                }
                break;
        }
    }
    private Fragment getCurrentFragment(){
        // Maps currentTab to its chart fragment. Values outside 0 to 3 get a new, unattached
        // Fragment, and an index whose fragment was never created gets null.
        Fragment fragment = new Fragment();
        if (currentTab == 0) {
            fragment = minuFragment;
        } else if (currentTab == 1) {
            fragment = kFragmentDay;
        } else if (currentTab == 2) {
            fragment = kFragmentWeek;
        } else if (currentTab == 3) {
            fragment = kFragmentMonth;
        }
        return fragment;
    }

    private void highlightTab(TextView tab) {
        // Resets all four chart labels to gray, then marks the chosen one red.
        tvMinimum.setTextColor(getResources().getColor(R.color.gray_666666));
        tvDayK.setTextColor(getResources().getColor(R.color.gray_666666));
        tvWeekK.setTextColor(getResources().getColor(R.color.gray_666666));
        tvMonthK.setTextColor(getResources().getColor(R.color.gray_666666));
        tab.setTextColor(getResources().getColor(R.color.red_ee5e5e));
    }

    private void showTabIndicator(View indicator) {
        // The indicators are made INVISIBLE rather than GONE so that the tab row keeps its layout
        // while the underline moves.
        viewMinimum.setVisibility(View.INVISIBLE);
        viewDayK.setVisibility(View.INVISIBLE);
        viewWeekK.setVisibility(View.INVISIBLE);
        viewMonth.setVisibility(View.INVISIBLE);
        indicator.setVisibility(View.VISIBLE);
    }

    private void replaceKFragment() {
        // Removes the current chart fragment in one transaction, then adds a fresh StockKFragment
        // for tab 1, 2 or 3 with the same arguments in a second transaction. The new instance
        // replaces the field, so getCurrentFragment returns it afterwards. For tab 0 only the
        // removal runs, but the bus handler never calls this on tab 0.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(getCurrentFragment()).commit();
        transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        switch (currentTab) {
            case 1:
                kFragmentDay = new StockKFragment();
                bundle.putString("type", stockDetail.getStockMarket());
                bundle.putString("stockCode", fundCode);
                bundle.putString("securityType", securityType);
                bundle.putInt("status", 1);
                kFragmentDay.setArguments(bundle);
                transaction.add(R.id.fl_k, kFragmentDay).commit();
                break;
            case 2:
                kFragmentWeek = new StockKFragment();
                bundle.putString("type", stockDetail.getStockMarket());
                bundle.putString("stockCode", fundCode);
                bundle.putString("securityType", securityType);
                bundle.putInt("status", 2);
                kFragmentWeek.setArguments(bundle);
                transaction.add(R.id.fl_k, kFragmentWeek).commit();
                break;
            case 3:
                kFragmentMonth = new StockKFragment();
                bundle.putString("type", stockDetail.getStockMarket());
                bundle.putString("stockCode", fundCode);
                bundle.putString("securityType", securityType);
                bundle.putInt("status", 3);
                kFragmentMonth.setArguments(bundle);
                transaction.add(R.id.fl_k, kFragmentMonth).commit();
                break;
        }
    }

    private void showMoneyFlows() {
        // Adds the money-flow fragment only once. Later loads leave the existing fragment
        // untouched.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (moneyFlowsFragment == null) {
            moneyFlowsFragment = new StockMoneyFlowsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("stockCode", fundCode);
            moneyFlowsFragment.setArguments(bundle);
            transaction.add(R.id.fl_money_flows, moneyFlowsFragment);
            transaction.commit();
        }

    }

    private void initSharePopup() {
        // The popup's buttons all route to this activity's onClick. The dismiss listener restores
        // full window alpha, undoing the 0.5 dim that showSharePopup applies.
        View contentView = inflater.inflate(R.layout.popu_share, null);
        TextView tvQQFriend = (TextView) contentView.findViewById(R.id.tv_qq);
        TextView tvWeChatMoment = (TextView) contentView.findViewById(R.id.tv_weixin_circle);
        TextView tvWeChat = (TextView) contentView.findViewById(R.id.tv_weixin);
        TextView tvSms = (TextView) contentView.findViewById(R.id.tv_sms);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tvQQFriend.setOnClickListener(this);
        tvWeChatMoment.setOnClickListener(this);
        tvWeChat.setOnClickListener(this);
        tvSms.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        sharePopup = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.gray_eaeaea));
        sharePopup.setBackgroundDrawable(dw);
        sharePopup.setTouchable(true);
        sharePopup.setFocusable(true);
        sharePopup.setAnimationStyle(R.style.PopupAnimation);
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (activity != null) {
                    CommonUtils.setBackgroundAlpha(activity, 1.0f);
                }
            }
        });
    }

    /**
     * 显示分享界面popwindow
     */
    private void showSharePopup() {
        // The popup is anchored to the decor view at the bottom, and the window behind is dimmed
        // until it is dismissed.
        sharePopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        CommonUtils.setBackgroundAlpha(activity, 0.5f);
    }

    /**
     * 分享功能
     */
    private void shareTo(SHARE_MEDIA platform) {
        // The share icon bitmap is decoded once and reused for later shares.
        if (shareImage == null) {
            shareImage = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share));
        }
        new ShareAction(this).setPlatform(platform)
                .setCallback(shareListener)
                .withTitle(shareTitle)
                .withText(shareText)
                .withTargetUrl(shareUrl)
                .withMedia(shareImage)
                .share();
        // The score is cleared and requested again after the share is handed off.
        // shareListener.onResult shows the gold dialog only if requestShareScore has stored a
        // number by then.
        shareScoreNum = "";
        if (isLogin)
            requestShareScore();
    }

    /**
     * 短信分享
     */
    private void shareBySms(String title, String content, String url) {
        // Title, text and link are joined with CRLF line breaks into one SMS body.
        String shareText = title + "\r\n" + content + "\r\n" + url;
        Uri smsToUri = Uri.parse("smsto:");
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
        sendIntent.putExtra("sms_body", shareText);
        sendIntent.setType("vnd.android-dir/mms-sms");
        startActivity(sendIntent);
        shareScoreNum = "";
        if (isLogin)
            requestShareScore();
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the views that late callbacks check. Removing the three subscriptions
        // stops bus events from reaching this instance, and cancelTag drops OkHttp calls tagged
        // with this activity.
        super.onDestroy();
        ButterKnife.unbind(this);
        SubscriptionManager.removeSubscription(loginSubscription);
        SubscriptionManager.removeSubscription(bubbleSubscription);
        SubscriptionManager.removeSubscription(commentSubscription);
        OkHttpUtils.getInstance().cancelTag(activity);
    }

    //http
    private void loadDetail(final boolean isRefresh) {
        httpRequest = new PostRequester(this, new PostRequester.RequestCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (e instanceof SocketTimeoutException) {
                    ToastUtils.showToast(context, "请求超时");
                }
                if (!isRefresh && swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                if (stockDetail == null && rlNoData != null) {
                    rlNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(String response, int id) {
                if (!isRefresh && swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                // A null rlNoData means the views have been unbound in onDestroy, so a late
                // response is dropped.
                if (rlNoData == null) {
                    return;
                }
                StockDetailBean stockDetailBean = JsonUtils.fromJson(response, StockDetailBean.class);
                // Only code 200 updates the screen. Any other code shows the no-data panel if
                // nothing has loaded yet.
                if (stockDetailBean.getCode() == 200) {
                    rlNoData.setVisibility(View.GONE);
                    stockDetail = stockDetailBean.getData();
                    if (stockDetail != null) {
                        commentCount = stockDetail.getCommentCount();
                        priceDetail = stockDetail.getDetail();
                        type = stockDetail.getStockMarket();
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
                        // Optional state comes from the server for logged-in users and from the
                        // local store for guests. It is re-read on every load, overriding any
                        // earlier local toggle.
                        if (isLogin) {
                            isOptional = stockDetail.isSaveFollow();
                        } else {
                            isOptional = optionalManager.isRecommended(fundCode);
                        }
                        title.setText(stockDetail.getSecurityName());
                        title2.setText(stockDetail.getSecurityId());
                        shareUrl = stockDetail.getStockShareUrl();
                        shareTitle = stockDetail.getSecurityName() + "(" + stockDetail.getStockCode() + ")";										//分享标题描述
                        shareText = getResources().getString(R.string.current_price) + ":" + stockDetail.getLastPriceD() +
                                "\r\n" + getResources().getString(R.string.applies) + ":" + stockDetail.getChangePercent() + "%";
                        updateOptionalButton();
                        // Remind state is only refreshed for optional stocks, so tvRemind keeps
                        // its previous text otherwise.
                        if (isOptional) {
                            setRemindState(stockDetail.isObserver());
                        }
                        updatePriceViews();
                        updateLandTitle();
                        if (stockDetail.getRiskWarn() != null) {
                            tvDesc.setText(stockDetail.getRiskWarn());
                        }
                        // The minute chart is shown or refreshed only while it is the current tab.
                        // A reload on a K tab leaves that tab alone.
                        if (currentTab == 0) {
                            showMinuFragment();
                        }
                        // The bottom tab fragments and tl's tab data are set up once, on the first
                        // successful load. Later loads do not pass the new name to them.
                        if (newsFragment == null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("stockCode", fundCode);
                            bundle.putString("stockName", stockDetail.getSecurityName());
                            bundle.putString("secId", stockDetail.getSecId());
                            newsFragment = new StockDetailNewsFragment();
                            newsFragment.setArguments(bundle);
                            newsFragment.setNewsType("NEWS");
                            noticeFragment = new StockDetailNewsFragment();
                            noticeFragment.setArguments(bundle);
                            noticeFragment.setNewsType("NOTICE");
                            overviewFragment = new StockDetailOverviewFragment();
                            overviewFragment.setArguments(bundle);
                            shareBonusFragment = new StockDetailShareBonusFragment();
                            shareBonusFragment.setArguments(bundle);
                            shareholderFragment = new StockDetailShareholderFragment();
                            shareholderFragment.setArguments(bundle);
                            fragments.add(newsFragment);
                            fragments.add(noticeFragment);
                            fragments.add(shareBonusFragment);
                            fragments.add(overviewFragment);
                            fragments.add(shareholderFragment);
                            tl.setTabData(tabItems, StockNewDetailActivity.this, R.id.fl, fragments);
                        }
                        showMoneyFlows();
                    }
                } else {
                    if (stockDetail == null && rlNoData != null) {
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onNoNetwork() {
                if (!isRefresh && swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                if (stockDetail == null && rlNoData != null) {
                    rlNoData.setVisibility(View.VISIBLE);
                }
            }
        });
        // The request dialog appears only for isRefresh loads, so pull-to-refresh relies on the
        // spinner instead.
        httpRequest.setShowDialog(isRefresh);

        params.clear();
        params.put("stockCode", fundCode);
        params.put("securityType", securityType);
        // Logged-in users send the stored access token, so the response can report their follow
        // and observer state.
        if (isLogin) {
            httpRequest.postWithToken(AppConfig.STOCK_DETAIL, params,
                    sharedPreferences.getString("access_token", ""), "");
        } else {
            httpRequest.post(AppConfig.STOCK_DETAIL, params, "");
        }
    }

    /**
     * The caller has already set isOptional to false. Every failure path sets it back to true and
     * redraws the button. On success the change is posted whatever status is, and the remind label
     * is cleared.
     */
    private void removeFollow(String followId, String followType) {
        httpRequest = new PostRequester(activity, new PostRequester.RequestCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (e instanceof SocketTimeoutException) {
                    ToastUtils.showToast(context, "请求超时");
                }
                isOptional = true;
                updateOptionalButton();
            }

            @Override
            public void onSuccess(String response, int id) {
                SendCodeBean data = JsonUtils.fromJson(response, SendCodeBean.class);
                if (data.getCode() != 200) {
                    ToastUtils.showToast(context, data.getMessage());
                    isOptional = true;
                    updateOptionalButton();
                } else {
                    RxBus.getInstance().postOptionalChange(type, status, false);
                    setRemindState(false);
                }
            }

            @Override
            public void onNoNetwork() {
                isOptional = true;
                updateOptionalButton();
            }
        });
        httpRequest.setShowDialog(false);
        params.clear();
        params.put("followId", followId);
        params.put("followType", followType);
        httpRequest.postWithToken(AppConfig.deleteMyFollowUrl, params,
                sharedPreferences.getString("access_token", ""), "");
    }

    /**
     * Mirrors removeFollow. The caller has already set isOptional to true, failures reset it to
     * false, and success posts the change with true.
     */
    private void addFollow(String followId, String followType) {
        httpRequest = new PostRequester(activity, new PostRequester.RequestCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (e instanceof SocketTimeoutException) {
                    ToastUtils.showToast(context, "请求超时");
                }
                isOptional = false;
                updateOptionalButton();
            }

            @Override
            public void onSuccess(String response, int id) {
                SendCodeBean data = JsonUtils.fromJson(response, SendCodeBean.class);
                if (data.getCode() != 200) {
                    ToastUtils.showToast(context, data.getMessage());
                    isOptional = false;
                    updateOptionalButton();
                } else {
                    RxBus.getInstance().postOptionalChange(type, status, true);
                }
            }

            @Override
            public void onNoNetwork() {
                isOptional = false;
                updateOptionalButton();
            }
        });
        httpRequest.setShowDialog(false);
        params.clear();
        params.put("followId", followId);
        params.put("followType", followType);
        httpRequest.postWithToken(AppConfig.addMyFollowUrl, params,
                sharedPreferences.getString("access_token", ""), "");
    }

    /**
     * Keeps the button's selected state and its label in step with isOptional. It runs after every
     * toggle and after every rollback.
     */
    private void updateOptionalButton() {
        tvAddOptional.setSelected(isOptional);
        if (isOptional) {
            tvAddOptional.setText(getResources().getString(R.string.delete_optional));
        } else {
            tvAddOptional.setText(getResources().getString(R.string.add_optional));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void setRemindState(boolean remind) {
        // The selected flag and the label both follow remind.
        tvRemind.setSelected(remind);
        if (remind) {
            tvRemind.setText(getResources().getString(R.string.setted_remind));
        } else {
            tvRemind.setText(getResources().getString(R.string.set_remind));
        }
    }

    /**
     * Errors and a missing network are ignored, because the score is only a bonus. A 200 response
     * whose data is ok stores scoreNum for shareListener to show.
     */
    private void requestShareScore() {
        httpRequest = new PostRequester(this, new PostRequester.RequestCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onSuccess(String response, int id) {
                SaveSoreBean scoreNumBean = JsonUtils.fromJson(response, SaveSoreBean.class);
                if (scoreNumBean.getCode() == 200) {
                    if (scoreNumBean.getData() != null && scoreNumBean.getData().isOk()) {
                        shareScoreNum = scoreNumBean.getData().getScoreNum();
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
        httpRequest.postWithToken(AppConfig.saveUserScoreBySourceTypeUrl, params,
                sharedPreferences.getString("access_token", ""), "");
    }


    @Override
    public void onScroll(int scrollY) {
        if (scrollY >= tabTop) {
            if (rlHeaderTab.getVisibility() != View.VISIBLE) {
                rlHeaderTab.setVisibility(View.VISIBLE);
            }
        } else {
            if (scrollY <= tabTop + tabHeight) {
                if (rlHeaderTab.getVisibility() == View.VISIBLE) {
                    rlHeaderTab.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("StockDetailScreen");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("StockDetailScreen");
        MobclickAgent.onPause(this);
    }
}
