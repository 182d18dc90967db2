/*
 * Looks up each of the thirteen views MainOptimizationFragment uses in the inflated root by id and
 * stores it in the matching field, cast to that field's type. unbind sets every one of those
 * fields back to null. ButterKnife.bind in createView runs bind and ButterKnife.unbind in
 * onDestroyView runs unbind, so the fragment holds these views only between the two calls.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.widgt.MyGridView;

public class MainOptimizationFragment$$ViewBinder<T extends MainOptimizationFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup fails with an error naming the field in its label when the id is missing
        // from the layout, and castView fails the same way if the view cannot be cast. A layout
        // change that drops or retypes one of these ids therefore stops binding here.
        target.gvOptimizationIndex = ((MyGridView) finder.castView(
                (View) finder.findRequiredView(source, R.id.gv_optimization_index,
                        "field 'gvOptimizationIndex'"), R.id.gv_optimization_index,
                "field 'gvOptimizationIndex'"));
        target.ivExpand = ((ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_expand, "field 'ivExpand'"), R.id.iv_expand,
                "field 'ivExpand'"));
        target.rlIndex = ((RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.rl_index, "field 'rlIndex'"), R.id.rl_index,
                "field 'rlIndex'"));
        target.myScrollView = ((ScrollView) finder.castView((View) finder
                .findRequiredView(source, R.id.myScrollView, "field 'myScrollView'"),
                R.id.myScrollView, "field 'myScrollView'"));
        target.swipeLayout = ((SwipeRefreshLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'"),
                R.id.swipeLayout, "field 'swipeLayout'"));
        // llCard is the container that showCards fills with card images, and rlCard is the section
        // it makes visible.
        target.llCard = ((LinearLayout) finder.castView((View) finder
                .findRequiredView(source, R.id.ll_card, "field 'llCard'"), R.id.ll_card,
                "field 'llCard'"));
        target.rlCard = ((RelativeLayout) finder.castView((View) finder
                .findRequiredView(source, R.id.rl_card, "field 'rlCard'"), R.id.rl_card,
                "field 'rlCard'"));
        target.scrollViewCard = ((HorizontalScrollView) finder.castView(
                (View) finder.findRequiredView(source, R.id.scrollView_card, "field 'scrollViewCard'"),
                R.id.scrollView_card, "field 'scrollViewCard'"));
        target.tvStrategyFocus = ((TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_strategy_focus, "field 'tvStrategyFocus'"),
                R.id.tv_strategy_focus, "field 'tvStrategyFocus'"));
        target.rlStrategyTitle = ((RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.rl_strategy_title, "field 'rlStrategyTitle'"),
                R.id.rl_strategy_title, "field 'rlStrategyTitle'"));
        // The strategy grid uses the same MyGridView type as the index grid and gets its adapter
        // from showStrategies.
        target.gvOptimizationStrategy = ((MyGridView) finder.castView(
                (View) finder.findRequiredView(source, R.id.gv_optimization_strategy,
                        "field 'gvOptimizationStrategy'"), R.id.gv_optimization_strategy,
                "field 'gvOptimizationStrategy'"));
        target.rlStrategy = ((RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.rl_strategy, "field 'rlStrategy'"),
                R.id.rl_strategy, "field 'rlStrategy'"));
        // Empty-state layout; the fragment attaches its retry click listener to it.
        target.rlNoData = ((RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'"), R.id.rl_no_data,
                "field 'rlNoData'"));
    }

    /**
     * Must null the same set of fields that bind fills; a field added to bind but not here would
     * keep its view after the fragment's view is destroyed.
     */
    @Override
    public void unbind(T target) {
        target.gvOptimizationIndex = null;
        target.ivExpand = null;
        target.rlIndex = null;
        target.myScrollView = null;
        target.swipeLayout = null;
        target.llCard = null;
        target.rlCard = null;
        target.scrollViewCard = null;
        target.tvStrategyFocus = null;
        target.rlStrategyTitle = null;
        target.gvOptimizationStrategy = null;
        target.rlStrategy = null;
        target.rlNoData = null;
    }
}
