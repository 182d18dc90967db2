/*
 * Binds a SelectStockResultFragment to its inflated layout: bind finds seven text views, a list
 * view, a relative layout and a card view by id, casting each one to its field's type, and unbind
 * sets all ten fields back to null.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;

public class SelectStockResultFragment$$ViewBinder<T extends SelectStockResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field names are camel case while ids use underscores, so for example tv_result_1 feeds
    // tvResult1; the quoted string names the field in the error raised when the id is absent.
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tv_result, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.tv_in, "field 'tvIn'");
    target.tvIn = finder.castView(view, R.id.tv_in, "field 'tvIn'");
    view = finder.findRequiredView(source, R.id.tv_why, "field 'tvWhy'");
    target.tvWhy = finder.castView(view, R.id.tv_why, "field 'tvWhy'");
    view = finder.findRequiredView(source, R.id.tv_result_1, "field 'tvResult1'");
    target.tvResult1 = finder.castView(view, R.id.tv_result_1, "field 'tvResult1'");
    view = finder.findRequiredView(source, R.id.tv_result_2, "field 'tvResult2'");
    target.tvResult2 = finder.castView(view, R.id.tv_result_2, "field 'tvResult2'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_apply, "field 'tvApply'");
    target.tvApply = finder.castView(view, R.id.tv_apply, "field 'tvApply'");
    view = finder.findRequiredView(source, R.id.lstview, "field 'lstview'");
    target.lstview = finder.castView(view, R.id.lstview, "field 'lstview'");
    view = finder.findRequiredView(source, R.id.rl_exchange, "field 'rlExchange'");
    target.rlExchange = finder.castView(view, R.id.rl_exchange, "field 'rlExchange'");
    // cardView is cast to the support library CardView, so the layout must use that class at
    // card_view.
    view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.card_view, "field 'cardView'");
  }

  /**
   * Unbinding nulls every field, so any later access through these fields gets null.
   */
  @Override public void unbind(T target) {
    target.tvResult = null;
    target.tvIn = null;
    target.tvWhy = null;
    target.tvResult1 = null;
    target.tvResult2 = null;
    target.tvName = null;
    target.tvApply = null;
    target.lstview = null;
    target.rlExchange = null;
    target.cardView = null;
  }
}
