/*
 * Shows a strategy's stock list passed in through the fragment arguments. initViews reads the
 * login flag and the StrategyStockInfo, taking its stock list and title map. loadData adds a
 * description header, adds a filter header when stocks exist, sets the adapter and attaches the
 * scroll listener. Row clicks, the header's more link and scrolling are handled by separate
 * listener classes built from this fragment.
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
import com.selsarel.jihestock.androidproject.adapter.StockListAdapter;
import com.selsarel.jihestock.androidproject.bean.StrategyStock;
import com.selsarel.jihestock.androidproject.bean.StrategyStockInfo;
import com.selsarel.jihestock.androidproject.database.OrmStockDataSource;
import com.selsarel.jihestock.androidproject.database.StockDataSource;
import com.selsarel.jihestock.androidproject.widgt.HeaderStrategyFilterThreeViewView;
import com.selsarel.jihestock.androidproject.widgt.HeaderStrategyViewView;
import com.selsarel.jihestock.androidproject.widgt.StrategyFilterThreeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StrategyStockDetailThreeFragment extends BaseFragment {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.fv_top_filter)
    StrategyFilterThreeView fvTopFilter;

    @Bind(R.id.line_shadow_bottom)
    View lineShadowBottom;

    @Bind(R.id.tv_no_msg)
    TextView tvNoMsg;

    private HeaderStrategyViewView headerView;
    private HeaderStrategyFilterThreeViewView headerFilterView;

    /**
     * These fields are package-private, so classes in this package, such as the listeners created
     * here, can reach them.
     */
    int firstChildTop;
    int secondChildTop;
    boolean isScrollIdle = true;

    /**
     * Replaced in initViews only by a non-null list from the arguments, so stockList stays
     * non-null.
     */
    List<StrategyStock> stockList = new ArrayList<StrategyStock>();

    private Map<String, String> titleMap;
    private StockListAdapter adapter;
    StockDataSource stockDataSource;
    int firstChildHeight;
    HashMap<String, String> paramsMap = new HashMap<>();
    View secondChildView;
    boolean loggedIn;
    StrategyStockInfo strategyInfo;
    View firstChildView;
    /**
     * Starts at 1 and is recomputed in loadData as the index of the last list header.
     */
    int headerPosition = 1;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_strategy_stock_detail_three, null);
        // Fills the @Bind fields from this root view; fvTopFilter and listview stay null until
        // this call.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews(View rootView) {
        stockDataSource = new OrmStockDataSource(getContext());

        // Defaults to false when the key is absent.
        loggedIn = sharedPreferences.getBoolean("isLogin", false);

        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle.
        strategyInfo = getArguments().getParcelable("StockStrategyDetailData");

        // Without strategy info, the list stays empty and titleMap stays null.
        if (strategyInfo != null) {
            if (strategyInfo.getStockList() != null) {
                stockList = strategyInfo.getStockList();
            }

            titleMap = strategyInfo.getTitleMap();
            // The top filter bar gets the same titleMap that the header filter and adapter use
            // later.
            fvTopFilter.setValue(titleMap);
        }
    }

    @Override
    protected void setListeners() {
        listview.setOnItemClickListener(new StrategyThreeItemClickListener(this));
    }

    @Override
    protected void loadData() {
        headerView = new HeaderStrategyViewView(getActivity());
        headerView.fillView("", listview);
        // Header text comes from the strategy's type name, strategy text and update time.
        headerView.setHeaderData(strategyInfo.getAnalysisTypeName(), strategyInfo.getAnalysisStrategy(), strategyInfo.getUpdateTime());
        // headerView is only assigned here (setListeners runs before loadData), so its "more"
        // listener is set here too.
        headerView.getMoreView().setOnClickListener(new StrategyThreeMoreClickListener(this));

        // The filter header is added only when there are stocks; otherwise the no-message text is
        // shown.
        if (stockList != null && stockList.size() > 0) {
            headerFilterView = new HeaderStrategyFilterThreeViewView(getActivity());
            headerFilterView.fillView("", listview);
            headerFilterView.getFilterView().setValue(titleMap);
        } else {
            tvNoMsg.setVisibility(View.VISIBLE);
        }

        // The adapter is set after both headers are added, and it shares titleMap with the filter
        // bars.
        adapter = new StockListAdapter(getContext(), stockList, R.layout.item_strategy_stock_three, titleMap);
        listview.setAdapter(adapter);

        // Read after the headers are added: two headers give 1, and one header gives 0.
        headerPosition = listview.getHeaderViewsCount() - 1;
        setupScrollListener();
    }

    private void setupScrollListener() {
        // With no stocks there is no filter header, so no scroll listener is attached.
        if (stockList == null || stockList.size() <= 0) {
            return;
        }

        listview.setOnScrollListener(new StrategyThreeScrollListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the generated binder's unbind, which nulls the four bound view fields so the
        // fragment keeps no destroyed views.
        ButterKnife.unbind(this);
    }

}
