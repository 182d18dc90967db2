/*
 * Fills the five view fields of FinanceActivity from the source by resource id in bind, and nulls
 * the same fields in unbind. It also attaches a debounced click listener to the left view that
 * forwards to the target's onClick.
 */
package com.selsarel.jihestock.androidproject;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selsarel.jihestock.androidproject.widgt.HackyViewPager;

public class FinanceActivity$$ViewBinder<T extends FinanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The left view is looked up once and reused both for the field cast and for the listener. The
    // description string names the field and the method that need the view, for ButterKnife's
    // message if it is absent.
    view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onClick'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    // ButterKnife's debouncing listener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.layoutTitle = finder.castView(finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'"), R.id.layout_title, "field 'layoutTitle'");
    target.idWeek = finder.castView(finder.findRequiredView(source, R.id.id_week, "field 'idWeek'"), R.id.id_week, "field 'idWeek'");
    target.vp = finder.castView(finder.findRequiredView(source, R.id.vp, "field 'vp'"), R.id.vp, "field 'vp'");
  }

  @Override
  public void unbind(T target) {
    // Nulls each field that bind set, so the target stops holding its views. The listener stays
    // attached to the view itself.
    target.left = null;
    target.title = null;
    target.layoutTitle = null;
    target.idWeek = null;
    target.vp = null;
  }
}
