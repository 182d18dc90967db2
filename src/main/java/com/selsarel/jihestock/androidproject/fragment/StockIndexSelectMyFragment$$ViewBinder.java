/*
 * Binds the list view and the empty-data placeholder of StockIndexSelectMyFragment by resource id,
 * failing with the field name if either is missing, and nulls both on unbind.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.widgt.swipemenulistview.SwipeMenuListView;

public class StockIndexSelectMyFragment$$ViewBinder<T extends StockIndexSelectMyFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
    target.rlNoData = finder.castView(view, R.id.rl_no_data, "field 'rlNoData'");
  }

  /**
   * After this the fragment's request callbacks see a null rlNoData, which loadStrategies checks
   * before touching views.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.rlNoData = null;
  }
}
