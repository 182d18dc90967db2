/*
 * Shows recommended stocks with their rise or fall, and keeps the host activity as an
 * OnApplyListener. onAttach requires the activity to implement that interface, and initViews
 * attaches a RecommendAdapter over the shared recommendStocks list. setListeners gives the
 * exchange row and the tvIn text their click listeners. loadData requests the guide page data, and
 * GuideCallback handles the reply.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.adapter.CommonAdapter;
import com.selsarel.jihestock.androidproject.adapter.ViewHolder;
import com.selsarel.jihestock.androidproject.bean.Guide;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectStockResultFragment extends BaseFragment {

    @Bind(R.id.tv_result)
    TextView tvResult;
    @Bind(R.id.tv_in)
    TextView tvIn;
    @Bind(R.id.tv_why)
    TextView tvWhy;
    @Bind(R.id.tv_result_1)
    TextView tvResult1;
    @Bind(R.id.tv_result_2)
    TextView tvResult2;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_apply)
    TextView tvApply;
    @Bind(R.id.lstview)
    ListView lstview;
    @Bind(R.id.rl_exchange)
    RelativeLayout rlExchange;
    @Bind(R.id.card_view)
    CardView cardView;
    RecommendAdapter recommendAdapter;
    OnApplyListener listener;
    /**
     * The adapter holds this same list object, so replaceData's clear and addAll change this
     * field's contents too.
     */
    List<RecommendStock> recommendStocks =new ArrayList<>();

    private PostRequester apiRequest;

    /**
     * Nothing in this class adds to params, so the guide request is posted with an empty map.
     */
    private Map<String, String> params = new HashMap<>();

    List<Guide> guides = new ArrayList<>();

    int page = 1;

    public interface OnApplyListener {
        void onApply();
    }

    /**
     * A host activity that does not implement OnApplyListener makes attachment fail with an
     * IllegalStateException carrying an empty message.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnApplyListener) {
            listener = (OnApplyListener) activity;
        } else {
            throw new IllegalStateException("");
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_select_stock_result, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        recommendAdapter = new RecommendAdapter(getContext(), recommendStocks, R.layout.item_select_result);
        lstview.setAdapter(recommendAdapter);
    }

    @Override
    protected void setListeners() {
        rlExchange.setOnClickListener(new GuideNavigationClickListener(this));
        tvIn.setOnClickListener(new GuideDoneClickListener(this));
    }

    @Override
    protected void loadData() {
        requestRecommend();
    }



    void requestRecommend(){
        // Each request makes a new PostRequester with no progress dialog, and GuideCallback
        // receives the reply.
        apiRequest = new PostRequester(getActivity(), new GuideCallback(this));
        apiRequest.setShowDialog(false);
        apiRequest.post(AppConfig.findGuidePageUrl, params, "");
    }


    class RecommendAdapter extends CommonAdapter<RecommendStock> {

        /**
         * Same list object as the fragment's recommendStocks, kept so replaceData can edit it in
         * place.
         */
        private List<RecommendStock> stockItems;

        public RecommendAdapter(Context context, List<RecommendStock> items, int layoutId) {
            super(context, items, layoutId);
            this.stockItems = items;
        }

        @Override
        public void bindItem(ViewHolder helper, RecommendStock item, int position) {
            helper.setText(R.id.tv_stock_name, item.getRecommendName());
            helper.setText(R.id.tv_stock_num, item.getRecommendCode());
            // The getUpOrDown value is shown with a percent sign appended by string concatenation.
            helper.setText(R.id.tv_stock_apply, item.getUpOrDown() + "%");
            // Values of zero or above are drawn red and values below zero green, so an unchanged
            // stock at 0 shows red.
            if (item.getUpOrDown() >= 0) {
                helper.setTextColor(R.id.tv_stock_apply, getResources().getColor(R.color.red_ee5e5e));
            } else {
                helper.setTextColor(R.id.tv_stock_apply, getResources().getColor(R.color.green_85d52e));
            }
        }

        /**
         * The list is cleared before copying, so newItems must be a different list from the
         * adapter's own; passing the same list would leave it empty.
         */
        public void replaceData(List<RecommendStock> newItems) {
            stockItems.clear();
            stockItems.addAll(newItems);
            notifyDataSetChanged();
        }


    }

}
