/*
 * Shows the stocks matched by a stock-picking query and lets a logged-in user save that query
 * under a name. The query is either a saved strategy looked up by a positive id or a condition
 * JSON, both passed in the intent. onCreate reads the extras, builds the name popup and the two
 * list headers, then loadData posts page 1. Its callback fills the adapter, enables load-more
 * while pages remain, and installs a scroll listener that shows the top filter bar once the header
 * filter scrolls away. Both filter bars share the sortStateByType counters and keep each other's
 * arrows in step. Load-more raises pageNo before the request, and non-200 responses, errors and
 * no-network step it back.
 */
package com.selsarel.jihestock.androidproject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selsarel.jihestock.androidproject.adapter.StockListAdapter;
import com.selsarel.jihestock.androidproject.bean.IndexSelectStock;
import com.selsarel.jihestock.androidproject.bean.IndexSelectStockBean;
import com.selsarel.jihestock.androidproject.bean.IndexSelectStockInfo;
import com.selsarel.jihestock.androidproject.bean.SendCodeBean;
import com.selsarel.jihestock.androidproject.bean.StockIndexSelector;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.DensityUtil;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.ToastUtils;
import com.selsarel.jihestock.androidproject.widgt.HeaderScrollListView;
import com.selsarel.jihestock.androidproject.widgt.HeaderStrategySelectResultFilterView;
import com.selsarel.jihestock.androidproject.widgt.HeaderStrategySelectResultViewView;
import com.selsarel.jihestock.androidproject.widgt.StrategySelectResultFiterView;
import com.selsarel.jihestock.androidproject.widgt.smoothListView.SmoothListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class StockIndexSelectResultActivity extends BaseActivity implements View.OnClickListener, SmoothListView.LoadMoreListener {
    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.rl_bottom)
    RelativeLayout rlBottom;
    private Context context;
    private Activity activity;
    @Bind(R.id.listview)
    com.selsarel.jihestock.androidproject.widgt.HeaderScrollListView listview;
    private StockListAdapter adapter;
    /**
     * stocks is the list the adapter shows and the one sortStocks sorts or reverses in place.
     * allStocks collects every page in load order, so sort state 0 can restore the server order.
     */
    private List<IndexSelectStock> stocks = new ArrayList<>();
    private List<IndexSelectStock> allStocks = new ArrayList<>();
    /**
     * Replaced by the server's conditions on page 1 and shown by the result header.
     */
    private List<StockIndexSelector> queryConditions =new ArrayList<>();
    private IndexSelectStockInfo stockInfo;
    private PostRequester httpRequest;
    private Map<String, String> params =new HashMap<>();
    /**
     * These are intent extra keys. A positive id selects the by-id endpoint; otherwise the JSON
     * conditions are posted.
     */
    public final static String KEY_INDEX_SELECT_ID="IndexSelectId";
    public final static String KEY_INDEX_SELECT_NAME="IndexSelectName";
    public final static String KEY_INDEX_SELECT_JSON="IndexSelectJson";
    private long indexSelectId;
    private String indexSelectName;
    private String queryJson;
    private EditText nameEditText;
    private android.widget.PopupWindow popupWindow;
    private LayoutInflater inflater;
    private View rootView;
    private int screenWidth;
    private HeaderStrategySelectResultViewView headerResultView;
    private HeaderStrategySelectResultFilterView headerFilterView;
    @Bind(R.id.fv_top_filter)
    StrategySelectResultFiterView fvTopFilter;
    /**
     * Sort states for filter columns 1 and 2, each cycling 0 → 1 → 2 → 0. A tap on one column
     * resets the other to 0, so at most one of them is nonzero.
     */
    private int sortStateByType1;
    private int sortStateByType2;
    @Bind(R.id.line_shadow_bottom)
    View lineShadowBottom;
    private boolean isLogin;
    private boolean isScrollIdle = true;
    /**
     * scrollTop and topOffset are the dp tops of the tracked list children, recomputed in
     * onScroll.
     */
    private int scrollTop;
    private int topOffset;
    @Bind(R.id.rl_no_data)
    LinearLayout rlNoData;
    private int firstItemHeight;
    /**
     * The tracked child views are cached once getChildAt finds them and then reused on every later
     * scroll.
     */
    private View firstItemView;
    /**
     * secondItemIndex is the list position whose child top decides the top filter bar's
     * visibility. Once the first visible position passes it, the bar is forced visible.
     */
    private  int secondItemIndex = 1;
    private  View secondItemView;
    /**
     * pageNo is the page last requested, starting at 1. totalPage comes from the latest successful
     * response and decides whether load-more stays on.
     */
    private  int pageNo = 1;
    private  int totalPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_index_select_result);
        ButterKnife.bind(this);
        activity = this;
        context = this;
        // The login flag is read once here. onActivityResult sets it to true later when login
        // returns result code 201.
        isLogin = sharedPreferences.getBoolean("isLogin",false);
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.activity_stock_index_select_result, null);
        screenWidth = DensityUtil.getScreenWidth(context);
        // The order matters. readIntentExtras needs the bound title and bottom bar, and it builds
        // the popup from inflater and screenWidth. initViews creates headerFilterView, which
        // setupListeners reads, so swapping those two calls would fail.
        readIntentExtras();
        initViews();
        setupListeners();
    }

    private void setupListeners() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 are treated as headers. A tap at position 2 opens stocks[0],
                // and taps on positions 0 and 1 do nothing.
                if (position >=2) {
                    Intent intent =new Intent();

                    // Items whose concrete type is HK in any case, or whose security type is IDX,
                    // open StockDetailActivity. Every other item opens StockNewDetailActivity.
                    if("HK".equalsIgnoreCase(stocks.get(position-2).getConcreteType().toUpperCase())
                    ||  "IDX".equals(stocks.get(position-2).getSecurityType())){
                        intent.setClass(context, StockDetailActivity.class);
                    }else {
                        intent.setClass(context, StockNewDetailActivity.class);
                    }
                    intent.putExtra("isOptional", false);
                    intent.putExtra("status", 0);
                    intent.putExtra("type",stocks.get(position-2).getConcreteType().toUpperCase());
                    intent.putExtra("fundCode", stocks.get(position-2).getHoneyCode());
                    intent.putExtra("securityType", stocks.get(position-2).getSecurityType());
                    startActivity(intent);
                }
            }
        });
        fvTopFilter.setOnItemSortClickListener(new com.selsarel.jihestock.androidproject.widgt.StrategySelectResultFiterView.OnItemSortClickListener(){
            @Override
            public void onSortClick(int type) {
                // Each tap advances the tapped column's state and clears the other one. For
                // example, three taps on column 1 give state 1 (sorted), then 2 (reversed), then 0
                // (original order). Both bars get the same arrows, so the pinned bar and the
                // header copy always agree.
                switch (type){
                    case 1:
                        sortStateByType2 = 0;
                        sortStateByType1++;
                        sortStateByType1 = sortStateByType1 % 3;
                        headerFilterView.getFilterView().updateSortArrows(type,sortStateByType1);
                        fvTopFilter.updateSortArrows(type,sortStateByType1);
                        sortStocks(1,sortStateByType1);
                        break;
                    case 2:
                        sortStateByType1 = 0;
                        sortStateByType2++;
                        sortStateByType2 = sortStateByType2 % 3;
                        headerFilterView.getFilterView().updateSortArrows(type,sortStateByType2);
                        fvTopFilter.updateSortArrows(type,sortStateByType2);
                        sortStocks(2,sortStateByType2);
                        break;
                }
            }
        });
        // Same handling for the filter bar inside the list header, so taps on either bar drive one
        // shared state.
        headerFilterView.getFilterView().setOnItemSortClickListener(new com.selsarel.jihestock.androidproject.widgt.StrategySelectResultFiterView.OnItemSortClickListener(){
            @Override
            public void onSortClick(int type) {
                switch (type){
                    case 1:
                        sortStateByType2 = 0;
                        sortStateByType1++;
                        sortStateByType1 = sortStateByType1 % 3;
                        headerFilterView.getFilterView().updateSortArrows(type,sortStateByType1);
                        fvTopFilter.updateSortArrows(type,sortStateByType1);
                        sortStocks(1,sortStateByType1);
                        break;
                    case 2:
                        sortStateByType1 = 0;
                        sortStateByType2++;
                        sortStateByType2 = sortStateByType2 % 3;
                        headerFilterView.getFilterView().updateSortArrows(type,sortStateByType2);
                        fvTopFilter.updateSortArrows(type,sortStateByType2);
                        sortStocks(2,sortStateByType2);
                        break;
                }
            }
        });
    }

    private void initViews() {
        // The result header and the filter header are created here. setupListeners and loadData
        // both dereference them afterwards.
        headerResultView = new HeaderStrategySelectResultViewView(activity);
        headerResultView.fillView("",listview);
        headerFilterView = new HeaderStrategySelectResultFilterView(activity);
        headerFilterView.fillView("", listview);
        // Load-more starts disabled and is enabled only when a response reports more pages than
        // pageNo.
        listview .setLoadMoreEnable(false);
        // The first load shows the progress dialog; load-more pages do not.
        loadData(true);
    }
    private void loadData(boolean showDialog) {
        // Each call builds a new requester, replacing httpRequest. The callback reads pageNo as it
        // stands when the response arrives.
        httpRequest = new PostRequester(activity, new PostRequester.RequestCallback() {
            @Override
            public void onSuccess(String result,int requestCode) {
                IndexSelectStockBean bean = JsonUtils.fromJson(result, IndexSelectStockBean.class);
                // Load-more is switched off before the code check and re-enabled only when
                // totalPage > pageNo. With totalPage 3, it stays on after pages 1 and 2 and goes
                // off after page 3.
                listview.stopLoading();
                listview.setLoadMoreEnable(false);
                // Only code 200 updates the list. Any other code leaves the list as it was, stops
                // the loading indicator and steps a load-more page number back.
                if (bean.getCode() == 200) {
                    stockInfo =bean.getData();
                    if(stockInfo!=null){
                       totalPage = stockInfo.getTotalPage();
                            if(totalPage>pageNo){
                                listview.setLoadMoreEnable(true);
                            }else {
                                listview.setLoadMoreEnable(false);
                            }
                        // Page 1 replaces the list, the header conditions and the adapter. Later
                        // pages only append.
                        if(pageNo==1){
                            queryConditions=stockInfo.getQueryConditions();
                            stocks=stockInfo.getStocks();
                            // allStocks gets its own copy of the page 1 items. Sorting or
                            // reversing stocks in place therefore leaves allStocks in server
                            // order.
                            allStocks.addAll(stockInfo.getStocks());
                            headerResultView.showResult(stockInfo.getCountString(),queryConditions);
                            adapter =new StockListAdapter(context,stocks,R.layout.item_strategy_stock_three);
                            listview.setAdapter(adapter);
                            // An empty page 1 hides the header filter bar and shows the no-data
                            // panel. No scroll listener is installed, so the top filter bar never
                            // appears.
                            if(stocks!=null&&stocks.size()>0){
                                setScrollListener();
                            }else {
                                headerFilterView.getFilterView().setVisibility(View.GONE);
                                rlNoData.setVisibility(View.VISIBLE);
                            }
                        }else {
                            // New items go to both lists and the adapter is handed allStocks in
                            // server order. Both sort states and all four arrows are reset to 0 so
                            // the arrows match the unsorted list.
                            allStocks.addAll(stockInfo.getStocks());
                            stocks.addAll(stockInfo.getStocks());
                            adapter .setData(allStocks);
                            sortStateByType1 =0;
                            sortStateByType2 =0;
                            headerFilterView.getFilterView().updateSortArrows( 1, sortStateByType1);
                            headerFilterView.getFilterView().updateSortArrows( 2, sortStateByType2);
                            fvTopFilter.updateSortArrows(1,sortStateByType1);
                            fvTopFilter.updateSortArrows(2, sortStateByType2);
                        }
                    }
                } else if (pageNo > 1) {
                    pageNo--;
                }
            }

            @Override
            public void onError(Call call, Exception e,int requestCode) {
                // Rolling back means the next load-more asks for the same page again. For example,
                // page 2 fails, pageNo returns to 1, and the next scroll requests page 2 again.
                listview.stopLoading();
                if (pageNo > 1) {
                    pageNo--;
                }
            }

            @Override
            public void onNoNetwork() {
                // No network is handled the same way as an error: the indicator stops and the page
                // number steps back.
                listview.stopLoading();
                if (pageNo > 1) {
                    pageNo--;
                }
            }
        });
        // params is shared with saveStrategy, so it is cleared before each request.
        httpRequest.setShowDialog(showDialog);
        params.clear();
            // A positive id posts id and pageNo to the by-id endpoint. Otherwise queryJson and
            // pageNo go to the conditions endpoint. The token comes from preferences, with an
            // empty string when absent.
            if(indexSelectId>0){
                params.put("id",""+indexSelectId);
                params.put("pageNo",""+pageNo);
                httpRequest.postWithToken(AppConfig.STRATEGY_STOCKS_BY_ID, params, sharedPreferences.getString("access_token", ""), "");
            }else {
                params.put("queryConditions",queryJson);
                params.put("pageNo",""+pageNo);
                httpRequest.postWithToken(AppConfig.STRATEGY_STOCKS_BY_CONDITIONS, params, sharedPreferences.getString("access_token", ""), "");
            }
    }
    /**
     * ListView滑动监听
     */
    private void setScrollListener() {
        // With no stocks there is nothing to scroll past, and the top filter bar stays as laid
        // out.
        if(stocks==null || stocks.size()<=0){
            return;
        }
        //ListView滑动监听
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Tracking the idle state lets onScroll skip work while the list is settled.
                isScrollIdle=(scrollState == SCROLL_STATE_IDLE);
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // While idle with the tracked child already above the list top, the last
                // visibility decision stands and nothing is recomputed.
                if (isScrollIdle && scrollTop < 0) {
                    return;
                }
                if (firstItemView == null) {
                    // The child index is the list position minus firstVisibleItem. getChildAt
                    // returns null while that position is off screen, so the lookup is retried on
                    // later scrolls until it succeeds.
                    firstItemView = listview.getChildAt(1 - firstVisibleItem);
                }
                if (firstItemView != null){
                    // Tops and heights are converted from pixels to dp before they are compared.
                    scrollTop = DensityUtil.px2dip(context, firstItemView.getTop());
                    firstItemHeight = DensityUtil.px2dip(context, firstItemView.getHeight());
                }
                if (secondItemView == null) {
                    secondItemView = listview.getChildAt(secondItemIndex - firstVisibleItem);
                }
                if (secondItemView != null){
                    topOffset = DensityUtil.px2dip(context, secondItemView.getTop());
                }
                // A positive topOffset means the tracked child still sits below the list top, so
                // the pinned filter bar and its shadow stay hidden. For example, a top of 12dp
                // hides them and -3dp shows them.
                if(topOffset>0){
                    fvTopFilter.setVisibility(View.INVISIBLE);
                    lineShadowBottom.setVisibility(View.INVISIBLE);
                }else {
                    fvTopFilter.setVisibility(View.VISIBLE);
                    lineShadowBottom.setVisibility(View.VISIBLE);
                }
                // Past secondItemIndex, the bar is shown whatever the offset check above decided.
                if(firstVisibleItem > secondItemIndex){
                    fvTopFilter.setVisibility(View.VISIBLE);
                    lineShadowBottom.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void readIntentExtras() {
       // A missing id defaults to 0, which selects condition-based loading with queryJson.
       indexSelectId = getIntent().getLongExtra(KEY_INDEX_SELECT_ID,0);
       indexSelectName = getIntent().getStringExtra(KEY_INDEX_SELECT_NAME);
       queryJson = getIntent().getStringExtra(KEY_INDEX_SELECT_JSON);
       title.setText(indexSelectName);
       // A saved strategy, identified by a positive id, hides the bottom save bar, so only
       // condition queries can be saved.
       if(indexSelectId> 0){
           rlBottom.setVisibility(View.GONE);
       }
        // The popup is built here, so nameEditText exists before any popup button can reach
        // onClick.
        initPopupWindow();
        // Registers this activity for load-more callbacks.
        listview.setSmoothListViewListener(this);
    }
    /**
     * 按条件排序重新展示
     * @param  type 排序类型
     * @param  state 0 原顺序，1 排序，2 倒序
     */
    private  void sortStocks(int type,int state){
        // The column type is stored in the static IndexSelectStock.type before sorting.
        // Collections.sort uses the elements' natural ordering.
        IndexSelectStock.type =type;
        switch (state){
            case 0:
                // State 0 restores server order by handing the adapter allStocks.
                adapter.setData(allStocks);
                break;
            case 1:
                // stocks is sorted in place, and notifyDataSetChanged redraws the rows.
                Collections.sort(stocks);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                // The tap cycle only reaches state 2 directly after state 1 on the same column.
                // Reversing the just-sorted list therefore gives the opposite order.
                Collections.reverse(stocks);
                adapter.notifyDataSetChanged();
                break;
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending OkHttp requests tagged with this activity are cancelled, so their callbacks do
        // not touch released views.
        OkHttpUtils.getInstance().cancelTag(this);
        // Clears the bound view fields through the view binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    @OnClick({R.id.left,  R.id.rl_bottom})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.rl_bottom:

                // A logged-in user first gets a default name from the server, then sees the popup.
                // Otherwise login is started with request code 3333.
                if(isLogin){
                    fetchDefaultName();
                }else{
                    Intent intent= new Intent();
                    intent.setClass(context, LoginActivity.class);
                    startActivityForResult(intent,3333);
                }
                break;
            // tv_cancel and tv_ok are popup views that initPopupWindow wires to this listener.
            // They are not bound through the annotation.
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
            case R.id.tv_ok:
                // An empty name shows a toast and sends nothing.
                if (nameEditText.getText().toString().length()>0){
                    saveStrategy();
                }else {
                    ToastUtils.showToast(context, "策略昵称不能为空！");
                }
                break;
        }
    }

    private void fetchDefaultName() {
        httpRequest = new PostRequester(activity, new PostRequester.RequestCallback() {
            @Override
            public void onSuccess(String result, int requestCode) {
                SendCodeBean bean = JsonUtils.fromJson(result,SendCodeBean.class);
                // On code 200 the server's default name fills the edit text with the caret at its
                // end, and the popup opens. Other codes, errors and no-network do nothing visible.
                if (bean.getCode() == 200) {
                    nameEditText.setText(bean.getData());
                    nameEditText.setSelection(bean.getData().length());
                    showPopupWindow();
                }
            }

            @Override
            public void onError(Call call, Exception e, int requestCode) {

            }

            @Override
            public void onNoNetwork() {
            }
        });
        httpRequest.setShowDialog(false);
        // The request body is an empty map, and no progress dialog is shown.
        httpRequest.postWithToken(AppConfig.DEFAULT_STRATEGY_NAME, new HashMap<String, String>(), sharedPreferences.getString("access_token", ""), "");
    }

    private void saveStrategy() {
        httpRequest = new PostRequester(activity, new PostRequester.RequestCallback() {
            @Override
            public void onSuccess(String result, int requestCode) {
                SendCodeBean bean = JsonUtils.fromJson(result,SendCodeBean.class);
                // A successful save dismisses the popup, shows a toast and closes this screen. Any
                // other code shows the server's message and leaves the popup open for another try.
                if (bean.getCode() == 200) {
                    popupWindow.dismiss();
                    ToastUtils.showToast(context,"您制定的策略可以在“我的策略”内查看");
                    activity.finish();
                }else {
                    ToastUtils.showToast(context,bean.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int requestCode) {
                ToastUtils.showToast(context, "保存失败，请稍后重试");
            }

            @Override
            public void onNoNetwork() {
            }
        });
        httpRequest.setShowDialog(true);
        // The shared params are cleared, then the condition JSON and the typed name are posted.
        params.clear();
        params.put("queryConditions",queryJson);
        params.put("name",nameEditText.getText().toString());
        httpRequest.postWithToken(AppConfig.SAVE_STRATEGY, params, sharedPreferences.getString("access_token", ""), "保存中...");
    }

    private void initPopupWindow() {
        View view = inflater.inflate(R.layout.popu_stock_index_result_name_layout, null);
        TextView cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        TextView okView = (TextView) view.findViewById(R.id.tv_ok);
        nameEditText = (EditText) view.findViewById(R.id.editText);
        nameEditText.setSelection(nameEditText.getText().length());
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
        // The popup width is the screen width minus 55dp.
        popupWindow = new android.widget.PopupWindow(view, screenWidth - DensityUtil.dip2px(context, 55F), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The white background matches the popup layout.
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.white));
        // 点back键和其他地方使其消失
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setTouchable(true); // 设置popupwindow可点击
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopupResultAnimation);
        popupWindow.setSoftInputMode(android.widget.PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 关闭时恢复背景亮度
        popupWindow.setOnDismissListener(new android.widget.PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(activity!=null){
                    CommonUtils.setBackgroundAlpha(activity, 1.0f);
                }
            }
        });
    }
    /**
     * 显示名字SelectPopupWindow
     */
    private void showPopupWindow() {
        // 设置popupwindow显示位置（居中）
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // 设置背景颜色变暗
        CommonUtils.setBackgroundAlpha(activity, 0.5f);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 201 is acted on, whatever the request code. After logging in, the user
        // taps the bottom bar again to reach the save flow.
        switch (resultCode){
            case 201:
                isLogin =true;
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // pageNo is raised before the request. loadData's callbacks lower it again when the page
        // fails.
        pageNo++;
        loadData(false);
    }
}
