/*
 * Shows the stocks picked by one strategy as a list under a strategy header, plus a filter header
 * when stocks exist. initViews reads the StrategyStockInfo parcel from the arguments, takes its
 * stock list and title map, and feeds the titles to the top filter. loadData then builds the
 * headers, sets the adapter and, only when there are rows, attaches the scroll listener. The
 * item-click, "more" and scroll listeners are sibling classes given this fragment, and the
 * package-private fields (views, child positions, headerPosition, isScrollIdle) are the state they
 * can reach.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.adapter.StrategyStockAdapter;
import com.selsarel.jihestock.androidproject.bean.StrategyStock;
import com.selsarel.jihestock.androidproject.bean.StrategyStockInfo;
import com.selsarel.jihestock.androidproject.database.OrmStockDataSource;
import com.selsarel.jihestock.androidproject.database.StockDataSource;
import com.selsarel.jihestock.androidproject.widgt.HeaderStrategyFilterFourViewView;
import com.selsarel.jihestock.androidproject.widgt.HeaderStrategyViewView;
import com.selsarel.jihestock.androidproject.widgt.StrategyFilterFourView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StrategyStockDetailFourFragment extends BaseFragment {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.fv_top_filter)
    StrategyFilterFourView fvTopFilter;
    @Bind(R.id.line_shadow_bottom)
    View lineShadowBottom;
    @Bind(R.id.tv_no_msg)
    TextView tvNoMsg;
    StrategyStockInfo stockInfo;
    View secondChildView;
    View firstChildView;
    int secondChildTop;
    int firstChildTop;
    List<StrategyStock> stockList = new ArrayList<StrategyStock>();
    private StrategyStockAdapter stockAdapter;
    private HeaderStrategyViewView strategyHeader;
    private HeaderStrategyFilterFourViewView filterHeader;
    boolean isLoggedIn;
    HashMap<String, String> extraParams = new HashMap<String, String>();
    boolean isScrollIdle = true;
    StockDataSource stockDataSource;
    private Map<String, String> titleMap;
    int headerPosition = 1;
    int firstChildHeight;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_strategy_stock_detail_four, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        stockDataSource = new OrmStockDataSource(getContext());
        // The logged-in flag is read from shared preferences under "isLogin" and defaults to
        // false.
        isLoggedIn = sharedPreferences.getBoolean("isLogin", false);
        stockInfo = getArguments().getParcelable("StockStrategyDetailData");
        if (stockInfo != null) {
            // Keeps the empty default list when the parcel has no list, so later size checks see 0
            // instead of null.
            if (stockInfo.getStockList() != null) {
                stockList = stockInfo.getStockList();
            }
            titleMap = stockInfo.getTitleMap();
            fvTopFilter.setValue(titleMap);
        }
    }

    @Override
    protected void setListeners() {
        listview.setOnItemClickListener(new StrategyFourItemClickListener(this));
    }

    /**
     * loadData reads stockInfo without a null check, so the "StockStrategyDetailData" argument
     * must be present. The filter header is added only when the list has rows; otherwise the
     * no-message text is shown and only the strategy header remains.
     */
    @Override
    protected void loadData() {
        strategyHeader = new HeaderStrategyViewView(getActivity());
        strategyHeader.fillView("", listview);
        strategyHeader.setHeaderData(stockInfo.getAnalysisTypeName(), stockInfo.getAnalysisStrategy(), stockInfo.getUpdateTime());
        // strategyHeader is created here (setListeners runs before loadData), so its "more"
        // listener is set here too.
        strategyHeader.getMoreView().setOnClickListener(new StrategyFourMoreClickListener(this));
        if (stockList != null && stockList.size() > 0) {
            filterHeader = new HeaderStrategyFilterFourViewView(getActivity());
            filterHeader.fillView("", listview);
            filterHeader.getFilterView().setValue(titleMap);
        } else {
            tvNoMsg.setVisibility(View.VISIBLE);
        }

        stockAdapter = new StrategyStockAdapter(getContext(), stockList, R.layout.item_strategy_stock_four, titleMap);
        listview.setAdapter(stockAdapter);
        // Index of the last header. For example, two headers give 1 and one header gives 0.
        headerPosition = listview.getHeaderViewsCount() - 1;
        setupScrollListener();


    }

    private void setupScrollListener() {
        // The listener is attached only when rows exist, which is the same case in which
        // filterHeader was created.
        if (stockList != null && stockList.size() > 0) {
            listview.setOnScrollListener(new StrategyFourScrollListener(this));
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound views, so the listeners must not touch them after the view is
        // destroyed.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
