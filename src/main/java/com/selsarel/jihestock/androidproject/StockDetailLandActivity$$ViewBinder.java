/*
 * Copies the views of the landscape stock detail layout into the matching fields of a
 * StockDetailLandActivity, and clears them again later. ButterKnife.bind on the activity runs bind
 * with the activity as source, and each id is looked up through the Finder. ButterKnife.unbind
 * runs unbind. The 36 fields filled in bind are the same 36 set to null in unbind, in the same
 * order. Each must be a field of the activity that is at least package-visible, because the binder
 * writes to it directly.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The bound on T lets bind and unbind write the activity's fields without casts. The binder keeps
 * no state of its own, so one instance can serve any number of activities.
 */
public class StockDetailLandActivity$$ViewBinder<T extends com.selsarel.jihestock.androidproject.StockDetailLandActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a view by id in source and stores it. findRequiredView throws when
   * the id is missing from the layout, so a layout lacking any of these ids fails at the first
   * missing one, and the fields before it stay set. The quoted text names the field in that error
   * message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    // castView converts the found View to the field's declared type, here RelativeLayout. If the
    // layout holds a view of another class under this id, the call throws instead of storing the
    // wrong type.
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.tv_minimum, "field 'tvMinimum'");
    target.tvMinimum = finder.castView(view, R.id.tv_minimum, "field 'tvMinimum'");
    view = finder.findRequiredView(source, R.id.view_minimum, "field 'viewMinimum'");
    // viewMinimum, viewDayK, viewWeekK and viewMonth are declared as plain View in the activity,
    // so they are stored without castView.
    target.viewMinimum = view;
    view = finder.findRequiredView(source, R.id.rl_minimum, "field 'rlMinimum'");
    target.rlMinimum = finder.castView(view, R.id.rl_minimum, "field 'rlMinimum'");
    view = finder.findRequiredView(source, R.id.tv_day_k, "field 'tvDayK'");
    target.tvDayK = finder.castView(view, R.id.tv_day_k, "field 'tvDayK'");
    view = finder.findRequiredView(source, R.id.view_day_k, "field 'viewDayK'");
    target.viewDayK = view;
    view = finder.findRequiredView(source, R.id.rl_day_k, "field 'rlDayK'");
    target.rlDayK = finder.castView(view, R.id.rl_day_k, "field 'rlDayK'");
    view = finder.findRequiredView(source, R.id.tv_week_k, "field 'tvWeekK'");
    target.tvWeekK = finder.castView(view, R.id.tv_week_k, "field 'tvWeekK'");
    view = finder.findRequiredView(source, R.id.view_week_k, "field 'viewWeekK'");
    target.viewWeekK = view;
    view = finder.findRequiredView(source, R.id.rl_week_k, "field 'rlWeekK'");
    target.rlWeekK = finder.castView(view, R.id.rl_week_k, "field 'rlWeekK'");
    view = finder.findRequiredView(source, R.id.tv_month_k, "field 'tvMonthK'");
    target.tvMonthK = finder.castView(view, R.id.tv_month_k, "field 'tvMonthK'");
    view = finder.findRequiredView(source, R.id.view_month, "field 'viewMonth'");
    target.viewMonth = view;
    view = finder.findRequiredView(source, R.id.rl_month_k, "field 'rlMonthK'");
    target.rlMonthK = finder.castView(view, R.id.rl_month_k, "field 'rlMonthK'");
    view = finder.findRequiredView(source, R.id.ll_k, "field 'llK'");
    target.llK = finder.castView(view, R.id.ll_k, "field 'llK'");
    view = finder.findRequiredView(source, R.id.tv_time_data, "field 'tvTimeData'");
    target.tvTimeData = finder.castView(view, R.id.tv_time_data, "field 'tvTimeData'");
    view = finder.findRequiredView(source, R.id.tv_price_data, "field 'tvPriceData'");
    target.tvPriceData = finder.castView(view, R.id.tv_price_data, "field 'tvPriceData'");
    view = finder.findRequiredView(source, R.id.tv_rise_data, "field 'tvRiseData'");
    target.tvRiseData = finder.castView(view, R.id.tv_rise_data, "field 'tvRiseData'");
    view = finder.findRequiredView(source, R.id.tv_apply_data, "field 'tvApplyData'");
    target.tvApplyData = finder.castView(view, R.id.tv_apply_data, "field 'tvApplyData'");
    view = finder.findRequiredView(source, R.id.tv_average_data, "field 'tvAverageData'");
    target.tvAverageData = finder.castView(view, R.id.tv_average_data, "field 'tvAverageData'");
    view = finder.findRequiredView(source, R.id.tv_volume_data, "field 'tvVolumeData'");
    target.tvVolumeData = finder.castView(view, R.id.tv_volume_data, "field 'tvVolumeData'");
    view = finder.findRequiredView(source, R.id.rl_data, "field 'rlData'");
    target.rlData = finder.castView(view, R.id.rl_data, "field 'rlData'");
    view = finder.findRequiredView(source, R.id.fl_stock, "field 'flStock'");
    target.flStock = finder.castView(view, R.id.fl_stock, "field 'flStock'");
    view = finder.findRequiredView(source, R.id.fl_k, "field 'flK'");
    target.flK = finder.castView(view, R.id.fl_k, "field 'flK'");
    // The *2 text views are separate fields from the label views above. refreshData writes labels
    // into the first set and values into this set.
    view = finder.findRequiredView(source, R.id.tv_price_data2, "field 'tvPriceData2'");
    target.tvPriceData2 = finder.castView(view, R.id.tv_price_data2, "field 'tvPriceData2'");
    view = finder.findRequiredView(source, R.id.tv_rise_data2, "field 'tvRiseData2'");
    target.tvRiseData2 = finder.castView(view, R.id.tv_rise_data2, "field 'tvRiseData2'");
    view = finder.findRequiredView(source, R.id.tv_apply_data2, "field 'tvApplyData2'");
    target.tvApplyData2 = finder.castView(view, R.id.tv_apply_data2, "field 'tvApplyData2'");
    view = finder.findRequiredView(source, R.id.tv_average_data2, "field 'tvAverageData2'");
    target.tvAverageData2 = finder.castView(view, R.id.tv_average_data2, "field 'tvAverageData2'");
    view = finder.findRequiredView(source, R.id.tv_volume_data2, "field 'tvVolumeData2'");
    target.tvVolumeData2 = finder.castView(view, R.id.tv_volume_data2, "field 'tvVolumeData2'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'ivType'");
    target.ivType = finder.castView(view, R.id.iv_type, "field 'ivType'");
    view = finder.findRequiredView(source, R.id.tv_type_num, "field 'tvTypeNum'");
    target.tvTypeNum = finder.castView(view, R.id.tv_type_num, "field 'tvTypeNum'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tv_title_price, "field 'tvTitlePrice'");
    target.tvTitlePrice = finder.castView(view, R.id.tv_title_price, "field 'tvTitlePrice'");
    view = finder.findRequiredView(source, R.id.tv_title_rice, "field 'tvTitleRice'");
    target.tvTitleRice = finder.castView(view, R.id.tv_title_rice, "field 'tvTitleRice'");
    view = finder.findRequiredView(source, R.id.tv_title_apply, "field 'tvTitleApply'");
    target.tvTitleApply = finder.castView(view, R.id.tv_title_apply, "field 'tvTitleApply'");
    view = finder.findRequiredView(source, R.id.tv_update, "field 'tvUpdate'");
    target.tvUpdate = finder.castView(view, R.id.tv_update, "field 'tvUpdate'");
  }

  /**
   * Sets every bound field back to null, so the activity no longer holds its views once
   * ButterKnife.unbind has run from onDestroy. Reading any of these fields after that yields null.
   */
  @Override
  public void unbind(T target) {
    target.rlTitle = null;
    target.tvMinimum = null;
    target.viewMinimum = null;
    target.rlMinimum = null;
    target.tvDayK = null;
    target.viewDayK = null;
    target.rlDayK = null;
    target.tvWeekK = null;
    target.viewWeekK = null;
    target.rlWeekK = null;
    target.tvMonthK = null;
    target.viewMonth = null;
    target.rlMonthK = null;
    target.llK = null;
    target.tvTimeData = null;
    target.tvPriceData = null;
    target.tvRiseData = null;
    target.tvApplyData = null;
    target.tvAverageData = null;
    target.tvVolumeData = null;
    target.rlData = null;
    target.flStock = null;
    target.flK = null;
    target.tvPriceData2 = null;
    target.tvRiseData2 = null;
    target.tvApplyData2 = null;
    target.tvAverageData2 = null;
    target.tvVolumeData2 = null;
    target.tvName = null;
    target.ivType = null;
    target.tvTypeNum = null;
    target.ivRight = null;
    target.tvTitlePrice = null;
    target.tvTitleRice = null;
    target.tvTitleApply = null;
    target.tvUpdate = null;
  }
}
