/*
 * Builds the optimization home screen: a grid of stock indexes that can collapse to three entries,
 * a horizontal row of clickable card images and a grid of strategies, refreshed by pull-down or
 * retry. loadData posts to the optimization URL through PostRequester, whose callback is built
 * with this fragment. RxBus subscriptions for FlagEvent and StateEvent are made in initViews and
 * removed in onDestroyView. showIndexes, showCards and showStrategies render the lists held in
 * fields. The strategy link opens the strategy page, or the login screen when the user is not
 * logged in, and the login result updates isLoggedIn.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.LoginActivity;
import com.selsarel.jihestock.androidproject.MyStrategyActivity;
import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.adapter.StockIndexAdapter;
import com.selsarel.jihestock.androidproject.adapter.StockStrategyAdapter;
import com.selsarel.jihestock.androidproject.bean.ColumnCard;
import com.selsarel.jihestock.androidproject.bean.OptimizationIndex;
import com.selsarel.jihestock.androidproject.bean.StockIndex;
import com.selsarel.jihestock.androidproject.bean.StockStrategy;
import com.selsarel.jihestock.androidproject.database.OrmStockDataSource;
import com.selsarel.jihestock.androidproject.database.StockDataSource;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.event.SubscriptionManager;
import com.selsarel.jihestock.androidproject.util.ImageLoader;
import com.selsarel.jihestock.androidproject.event2.FlagEvent;
import com.selsarel.jihestock.androidproject.event2.StateEvent;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.DensityUtil;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.widgt.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;

public class MainOptimizationFragment extends BaseFragment implements View.OnClickListener {

    Context context;
    private Activity activity;

    /**
     * Request code for the login screen; onActivityResult handles only results that carry it.
     */
    private static final int REQUEST_LOGIN = 901;

    @Bind(R.id.gv_optimization_index)
    MyGridView gvOptimizationIndex;
    @Bind(R.id.iv_expand)
    ImageView ivExpand;
    @Bind(R.id.rl_index)
    RelativeLayout rlIndex;
    @Bind(R.id.myScrollView)
    ScrollView myScrollView;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.ll_card)
    LinearLayout llCard;
    @Bind(R.id.rl_card)
    RelativeLayout rlCard;
    @Bind(R.id.scrollView_card)
    HorizontalScrollView scrollViewCard;


    @Bind(R.id.tv_strategy_focus)
    TextView tvStrategyFocus;
    @Bind(R.id.rl_strategy_title)
    RelativeLayout rlStrategyTitle;
    @Bind(R.id.gv_optimization_strategy)
    MyGridView gvOptimizationStrategy;
    @Bind(R.id.rl_strategy)
    RelativeLayout rlStrategy;
    @Bind(R.id.rl_no_data)
    RelativeLayout rlNoData;

    private StockIndexAdapter indexAdapter;
    private StockStrategyAdapter strategyAdapter;

    StockDataSource stockDataSource;

    List<StockIndex> indexes = new ArrayList<>();
    OptimizationIndex optimizationIndex;

    List<ColumnCard> cards = new ArrayList<>();
    List<StockStrategy> strategies;

    /**
     * When false, only the first three indexes are shown; the expand icon toggles it and
     * showIndexes reads it again.
     */
    private boolean expanded;
    /**
     * Read from shared preferences in initViews and set to true after a successful login result;
     * it decides where the strategy link goes.
     */
    boolean isLoggedIn;

    private Subscription indexSubscription, strategySubscription;

    private PostRequester dataLoader;
    private ImageLoader imageLoader;

    HashMap<String, String> params = new HashMap<>();

    /**
     * The list the index adapter is built over; collapsing and expanding rewrite its contents in
     * place and then notify the adapter.
     */
    private List<StockIndex> visibleIndexes = new ArrayList<>();

    public MainOptimizationFragment() {
        // Required empty public constructor
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_main_optimization, null);

        ButterKnife.bind(this, rootView);

        // context and activity are cached here and used by later methods, so createView must run
        // before initViews and loadData.
        context = getContext();
        activity = getActivity();

        return rootView;
    }


    @Override
    protected void initViews(View rootView) {
        stockDataSource = new OrmStockDataSource(getContext());
        // Defaults to not logged in when the key is absent.
        isLoggedIn = sharedPreferences.getBoolean("isLogin", false);
        ivExpand.setOnClickListener(this);
        tvStrategyFocus.setOnClickListener(this);

        // onDestroyView removes both subscriptions made here.
        subscribeEvents();
    }

    @Override
    protected void setListeners() {
        rlNoData.setOnClickListener(new MainOptimizationRetryListener(this));

        gvOptimizationIndex.setOnItemClickListener(new OptimizationItemClickListener(this));
        gvOptimizationStrategy.setOnItemClickListener(new StrategyItemClickListener(this));

        swipeLayout.setOnRefreshListener(new SwipeRefreshListener(this));
    }

    @Override
    protected void loadData() {
        // Created before the first request because showCards uses it to load the card images.
        imageLoader = new ImageLoader(context);

        loadOptimizationData(true);
    }

    void loadOptimizationData(boolean needDialog) {
        // Each load builds a new requester; needDialog goes both to the callback and to
        // setShowDialog, and the request posts an empty parameter map.
        dataLoader = new PostRequester(activity, new OptimizationDataCallback(this, needDialog));
        dataLoader.setShowDialog(needDialog);

        dataLoader.post(AppConfig.findOptimizationIndexUrl, new HashMap<String, String>(), "");
    }

    /**
     * Does nothing when the list is null or empty, so the strategy section stays hidden; otherwise
     * every call sets a new adapter.
     */
    final void showStrategies() {

        if(strategies != null && strategies.size()>0) {
            rlStrategy.setVisibility(View.VISIBLE);

            strategyAdapter = new StockStrategyAdapter(context, strategies, R.layout.item_gv_strategy_main);
            gvOptimizationStrategy.setAdapter(strategyAdapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainOptimizationScreen"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainOptimizationScreen");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);

        // These removals pair with the additions to SubscriptionManager in subscribeEvents.
        SubscriptionManager.removeSubscription(indexSubscription);
        SubscriptionManager.removeSubscription(strategySubscription);
    }

    @Override
    public void onClick(View v) {

        Intent i = new Intent();

        switch (v.getId()) {
            case R.id.iv_expand:
                if (expanded) {
                    expanded = false;

                    ivExpand.setImageDrawable(context.getResources().getDrawable(R.mipmap.expand));
                    visibleIndexes.clear();

                    // Collapsing keeps at most three entries: with 5 indexes the grid shows 3, and
                    // with 2 it shows both.
                    for(int index=0; index<Math.min(3, indexes.size()); index++){
                        visibleIndexes.add(indexes.get(index));
                    }
                    indexAdapter.notifyDataSetChanged();

                } else {
                    expanded = true;
                    ivExpand.setImageDrawable(context.getResources().getDrawable(R.mipmap.contract));

                    visibleIndexes.clear();
                    visibleIndexes.addAll(indexes);
                    indexAdapter.notifyDataSetChanged();
                }

                break;
            case R.id.tv_strategy_focus:

                // A logged-in user goes straight to the strategy page; otherwise login is opened
                // for a result so that onActivityResult can record the login.
                if (isLoggedIn) {

                    i.setClass(context, MyStrategyActivity.class);

                    startActivity(i);
                } else {
                    i.setClass(context, LoginActivity.class);

                    startActivityForResult(i, REQUEST_LOGIN);
                }
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (REQUEST_LOGIN == requestCode) {

            switch (resultCode) {
                case 201: //登陆成功
                    // Later taps on the strategy link then open the strategy page directly. A
                    // non-empty scoreNum extra in the returned intent also shows a dialog with
                    // that value.
                    isLoggedIn = true;
                    if (!TextUtils.isEmpty(data.getStringExtra("scoreNum"))) {
                        CommonUtils.showGoldWinDialog(context, 3, data.getStringExtra("scoreNum"));
                    }

                    break;
            }
        }
    }


    final void subscribeEvents() {

        // Removing any earlier index subscription first stops a repeated call from leaving two
        // live FlagEvent subscriptions.
        SubscriptionManager.removeSubscription(indexSubscription);


        // FlagEvents pass through OptimizationIdentityFunc and then OptimizationDataSubscriber,
        // both given this fragment; StateEvents follow the same pattern with the Filter classes.
        indexSubscription = RxBus.getInstance().observe(FlagEvent.class)
                .map(new OptimizationIdentityFunc(MainOptimizationFragment.this))
                .subscribe(new OptimizationDataSubscriber(MainOptimizationFragment.this));


        strategySubscription = RxBus.getInstance().observe(StateEvent.class)
                .map(new FilterIdentityFunc(this))
                .subscribe(new FilterDataSubscriber(MainOptimizationFragment.this));


        // Registered with SubscriptionManager so that onDestroyView can remove them.
        SubscriptionManager.addSubscription(indexSubscription);
        SubscriptionManager.addSubscription(strategySubscription);
    }

    final void showCards() {
        // Cards are built only while llCard is empty, so a second call after a refresh adds no
        // duplicate images; the card list must also be non-empty.
        if (llCard.getChildCount() == 0 && cards != null && cards.size() > 0) {
            rlCard.setVisibility(View.VISIBLE);

            for (ColumnCard card : cards) {
                // Each card is 200 by 120 dp with 5 dp margins on the left and right, converted to
                // pixels through DensityUtil.dip2px.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        DensityUtil.dip2px(context, 200), DensityUtil.dip2px(context, 120));

                params.setMargins(DensityUtil.dip2px(context, 5), 0,
                        DensityUtil.dip2px(context, 5), 0);

                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(params);

                // FIT_XY stretches the image to fill the fixed size whatever its aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageLoader.displayImage(card.getImageUrl(), imageView);
                llCard.addView(imageView);

                // The listener holds this card, so a tap knows which card was chosen.
                imageView.setOnClickListener(new MainColumnCardClickListener(this, card));

            }
        }
    }

    final void showIndexes() {

        if (indexes != null && indexes.size() > 0) {
            rlIndex.setVisibility(View.VISIBLE);

            // Applies the current expanded state to newly arrived indexes, with the same
            // three-entry limit as the expand icon.
            if (expanded) {
                visibleIndexes.clear();
                visibleIndexes.addAll(indexes);
            } else {
                visibleIndexes.clear();
                for(int index=0; index<Math.min(3, indexes.size()); index++){
                    visibleIndexes.add(indexes.get(index));
                }
            }
            // The adapter is created once over visibleIndexes; later calls only notify it that the
            // contents changed.
            if (indexAdapter != null) {
                indexAdapter.notifyDataSetChanged();
            } else {
                indexAdapter = new StockIndexAdapter(context, visibleIndexes, R.layout.item_gv_stock_index);

                gvOptimizationIndex.setAdapter(indexAdapter);
            }
        }
    }
}
