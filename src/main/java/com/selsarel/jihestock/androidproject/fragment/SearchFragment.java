/*
 * Shows stock search results as four lists keyed SH, SZ, HK and fund, each cut to its first three
 * stocks. createView takes the SearchStockInfo from the arguments and trims its lists. loadData
 * builds an adapter for each non-empty list, adds a footer to full ones, and then calls
 * setListeners, which hands this fragment to each listener object. requestFollow and
 * requestUnfollow post a stock's follow change to the server. onOptionalChanged writes a follow
 * flag back into a shown row and refreshes that list.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.adapter.SearchStockAdapter;
import com.selsarel.jihestock.androidproject.bean.SearchStock;
import com.selsarel.jihestock.androidproject.bean.SearchStockInfo;
import com.selsarel.jihestock.androidproject.database.OrmStockDataSource;
import com.selsarel.jihestock.androidproject.database.StockDataSource;
import com.selsarel.jihestock.androidproject.event.AvatarListener;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.widgt.MyListview;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索股票页面
 */
public class SearchFragment extends BaseFragment implements AvatarListener {
    /**
     * The arguments must hold a SearchStockInfo under this key; createView reads it with no null
     * check, so missing arguments or a missing entry end in a NullPointerException.
     */
    public static final String SEARCH_DATA_KEY = "searchData";
    Context context;
    @Bind(R.id.lv_sh)
    MyListview lv_sh;

    @Bind(R.id.lv_sz)
    MyListview lv_sz;

    @Bind(R.id.lv_hk)
    MyListview lv_hk;

    @Bind(R.id.lv_fund)
    MyListview lv_fund;

    private SearchStockInfo searchStockInfo;
    /**
     * After createView each list holds at most three stocks; a trimmed list is a subList view of
     * the SearchStockInfo list, so changing a stock here changes the same object there.
     */
    List<SearchStock> shStocks;
    List<SearchStock> szStocks;
    List<SearchStock> hkStocks;
    List<SearchStock> fundStocks;
    /**
     * fragment所绑定的Activity
     */
    private Activity activity;

    private LayoutInflater inflater;

    /**
     * A footer stays null unless its list has three stocks; setListeners relies on that null to
     * skip the footer's click listener.
     */
    private View shMoreFooter;

    private View szMoreFooter;

    private View hkMoreFooter;

    private View fundMoreFooter;

    /**
     * An adapter is created only for a market with at least one stock, so an empty market leaves
     * its adapter null.
     */
    SearchStockAdapter shAdapter;
    SearchStockAdapter szAdapter;
    SearchStockAdapter hkAdapter;
    SearchStockAdapter fundAdapter;
    /**
     * 服务器请求类
     */
    private PostRequester apiRequest;

    boolean isLogin;

    StockDataSource historyStore;

    private Map<String, String> params = new HashMap<>();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_search, null);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        this.inflater = inflater;
        context = getActivity();
        activity = getActivity();
        historyStore = new OrmStockDataSource(context);
        searchStockInfo = bundle.getParcelable(SEARCH_DATA_KEY);
        shStocks = searchStockInfo.getShStockList();
        szStocks = searchStockInfo.getSzStockList();
        hkStocks = searchStockInfo.getHkStockList();
        fundStocks = searchStockInfo.getFundStockList();
        // Caps each market at three rows: a list of 5 becomes subList(0, 3), holding items 0 to 2,
        // while a list of 2 or 3 is kept whole.
        if (shStocks.size() > 3) {
            shStocks = shStocks.subList(0, 3);
        }
        if (szStocks.size() > 3) {
            szStocks = szStocks.subList(0, 3);
        }
        if (hkStocks.size() > 3) {
            hkStocks = hkStocks.subList(0, 3);
        }
        if (fundStocks.size() > 3) {
            fundStocks = fundStocks.subList(0, 3);
        }
        return view;
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onCountChanged(int p, String avatarPath) {

    }

    /**
     * clickedPosition is read as one-based, so only positions 1 to 3 map to a row, at index
     * clickedPosition - 1; position 3 updates index 2, and position 4 or more is ignored.
     * marketType is compared with F, SH, SZ and HK, and any other value changes nothing. The row's
     * follow flag is set and its adapter redrawn, which needs that adapter to have been built by
     * loadData.
     */
    @Override
    public void onOptionalChanged(String marketType, int clickedPosition, boolean isMyStock) {
        if (clickedPosition < 4) {
            if (marketType.equals("F")) {
                fundStocks.get(clickedPosition - 1).setMyfollow(isMyStock);
                fundAdapter.notifyDataSetChanged();
            } else if (marketType.equals("SH")) {
                shStocks.get(clickedPosition - 1).setMyfollow(isMyStock);
                shAdapter.notifyDataSetChanged();
            } else if (marketType.equals("SZ")) {
                szStocks.get(clickedPosition - 1).setMyfollow(isMyStock);
                szAdapter.notifyDataSetChanged();
            } else if (marketType.equals("HK")) {
                hkStocks.get(clickedPosition - 1).setMyfollow(isMyStock);
                hkAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    protected void initViews(View view) {
        // Reads the login flag from the sharedPreferences supplied by BaseFragment, false when no
        // value is stored.
        isLogin = sharedPreferences.getBoolean("isLogin", false);
        // Registration here is paired with unregister in onDestroy.
        RxBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister(this);
    }

    /**
     * Adapters and footers exist only for markets that loadData filled. Listeners are attached
     * only if loadData ran first (loadData calls this again at its end), and empty markets get none.
     */
    @Override
    protected void setListeners() {
        if (shAdapter != null) {
            lv_sh.setOnItemClickListener(new ShItemClickListener(this));
            shAdapter.setOnChangeOptionalListener(new ShFollowToggleListener(this));
        }
        if (szAdapter != null) {
            lv_sz.setOnItemClickListener(new SzItemClickListener(this));
            szAdapter.setOnChangeOptionalListener(new SzFollowToggleListener(this));
        }
        if (hkAdapter != null) {
            lv_hk.setOnItemClickListener(new HkItemClickListener(this));
            hkAdapter.setOnChangeOptionalListener(new HkFollowToggleListener(this));
        }
        if (fundAdapter != null) {
            lv_fund.setOnItemClickListener(new FundItemClickListener(this));
            fundAdapter.setOnChangeOptionalListener(new FundFollowToggleListener(this));
        }
        if (shMoreFooter != null) {
            shMoreFooter.setOnClickListener(new ShMarketClickListener(this));
        }
        if (szMoreFooter != null) {
            szMoreFooter.setOnClickListener(new SzMarketClickListener(this));
        }
        if (hkMoreFooter != null) {
            hkMoreFooter.setOnClickListener(new HkMarketClickListener(this));

        }
        if (fundMoreFooter != null) {
            fundMoreFooter.setOnClickListener(new FundMarketClickListener(this));

        }

    }


    /**
     * For each market with rows, a footer is added only when the list holds three stocks, which
     * after trimming means a full list. The footer is added before setAdapter, since older
     * ListView versions reject addFooterView once an adapter is set. Example: 3 SH stocks give a
     * footer and an adapter, 1 gives only an adapter, and 0 gives neither, leaving lv_sh empty.
     */
    @Override
    protected void loadData() {
        if (shStocks.size() > 0) {
            // 添加更多Footer
            if (shStocks.size() >= 3) {
                shMoreFooter = inflater.inflate(R.layout.foot_search_more, null);
                lv_sh.addFooterView(shMoreFooter);
            }
            shAdapter = new SearchStockAdapter(context, shStocks, R.layout.item_search_stock, "SH");
            lv_sh.setAdapter(shAdapter);
        }
        if (szStocks.size() > 0) {
            // 添加更多Footer
            if (szStocks.size() >= 3) {
                szMoreFooter = inflater.inflate(R.layout.foot_search_more, null);
                lv_sz.addFooterView(szMoreFooter);
            }
            szAdapter = new SearchStockAdapter(context, szStocks, R.layout.item_search_stock, "SZ");
            lv_sz.setAdapter(szAdapter);
        }
        if (hkStocks.size() > 0) {
            // 添加更多Footer
            if (hkStocks.size() >= 3) {
                hkMoreFooter = inflater.inflate(R.layout.foot_search_more, null);
                lv_hk.addFooterView(hkMoreFooter);
            }
            hkAdapter = new SearchStockAdapter(context, hkStocks, R.layout.item_search_stock, "HK");
            lv_hk.setAdapter(hkAdapter);
        }

        if (fundStocks.size() > 0) {
            if (fundStocks.size() >= 3) {
                fundMoreFooter = inflater.inflate(R.layout.foot_search_more, null);
                lv_fund.addFooterView(fundMoreFooter);
            }
            fundAdapter = new SearchStockAdapter(context, fundStocks, R.layout.item_search_stock, "FUND");
            lv_fund.setAdapter(fundAdapter);
        }
        // Listeners are attached here because only now do the adapters and footers they need
        // exist.
        setListeners();
    }

    /**
     * Each call makes a new PostRequester whose AddFollowCallback keeps the market and row
     * position for handling the reply. The shared params map is cleared and refilled with
     * getHoneyCode as followId and getSecType as followType. The access token comes from
     * preferences, or is an empty string if none is stored.
     */
    void requestFollow(int position, SearchStock stock, String marketType) {
        apiRequest = new PostRequester(activity, new AddFollowCallback(this, marketType, position));
        apiRequest.setShowDialog(false);
        params.clear();
        params.put("followId", stock.getHoneyCode());
        params.put("followType", stock.getSecType());
        apiRequest.postWithToken(AppConfig.addMyFollowUrl, params, sharedPreferences.getString("access_token", ""), "");

    }

    public interface OnStockSelectListener {
        void onSelect(String code);
    }

    /**
     * Mirrors requestFollow, but posts to the delete-follow URL and hands the reply to a
     * RemoveFollowCallback carrying the same market and position.
     */
    final void requestUnfollow(int position, SearchStock stock, String marketType) {

        apiRequest = new PostRequester(activity, new RemoveFollowCallback(this, marketType, position));
        apiRequest.setShowDialog(false);
        params.clear();
        params.put("followId", stock.getHoneyCode());
        params.put("followType", stock.getSecType());
        apiRequest.postWithToken(AppConfig.deleteMyFollowUrl, params, sharedPreferences.getString("access_token", ""), "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page timing: onPageStart here and onPageEnd in onPause use the same page name,
        // SearchScreen, so they count as one visit.
        MobclickAgent.onPageStart("SearchScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SearchScreen");
    }
}
