/*
 * Copies view references from the inflated layout into the fields of a StockDetailActivity, and
 * clears them again. bind takes each layout id, asks the supplied ButterKnife Finder for that view
 * in source, casts it to the field's declared type, and assigns it to the matching field on
 * target. unbind sets the same fields back to null. The two methods must be used as a pair: bind
 * after the layout is set and before any field is read, and unbind when the screen is torn down,
 * after which every field listed here is null again.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds by assigning target's fields directly, so those fields cannot be private on
 * StockDetailActivity. The type bound T lets the same binder serve subclasses of the activity.
 */
public class StockDetailActivity$$ViewBinder<T extends StockDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error that names the field when the id is missing from the
   * layout, so a layout that drops any of these ids breaks here and not later at first use. The
   * Finder decides how source is searched; for an activity, source is the activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The string argument only feeds the error message, so it must name the field for the message
    // to be correct. castView checks the found view against the field's type and reports a type
    // mismatch with the same message.
    target.pullToRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refresh_view, "field 'pullToRefreshLayout'"), R.id.refresh_view, "field 'pullToRefreshLayout'");
    target.left = finder.castView((View) finder.findRequiredView(source, R.id.left, "field 'left'"), R.id.left, "field 'left'");
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.title2 = finder.castView((View) finder.findRequiredView(source, R.id.title2, "field 'title2'"), R.id.title2, "field 'title2'");
    target.ivRight = finder.castView((View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'"), R.id.iv_right, "field 'ivRight'");
    target.layoutTitle = finder.castView((View) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'"), R.id.layout_title, "field 'layoutTitle'");
    target.ivAddOptional = finder.castView((View) finder.findRequiredView(source, R.id.iv_add_optional, "field 'ivAddOptional'"), R.id.iv_add_optional, "field 'ivAddOptional'");
    target.tvAddOptional = finder.castView((View) finder.findRequiredView(source, R.id.tv_add_optional, "field 'tvAddOptional'"), R.id.tv_add_optional, "field 'tvAddOptional'");
    target.rlAddOptional = finder.castView((View) finder.findRequiredView(source, R.id.rl_add_optional, "field 'rlAddOptional'"), R.id.rl_add_optional, "field 'rlAddOptional'");
    target.tvRemind = finder.castView((View) finder.findRequiredView(source, R.id.tv_remind, "field 'tvRemind'"), R.id.tv_remind, "field 'tvRemind'");
    target.tvComments = finder.castView((View) finder.findRequiredView(source, R.id.tv_comments, "field 'tvComments'"), R.id.tv_comments, "field 'tvComments'");
    target.tvStockPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_stock_price, "field 'tvStockPrice'"), R.id.tv_stock_price, "field 'tvStockPrice'");
    target.tvStockApply = finder.castView((View) finder.findRequiredView(source, R.id.tv_stock_apply, "field 'tvStockApply'"), R.id.tv_stock_apply, "field 'tvStockApply'");
    target.tvYesterdayClosed = finder.castView((View) finder.findRequiredView(source, R.id.tv_yesterday_closed, "field 'tvYesterdayClosed'"), R.id.tv_yesterday_closed, "field 'tvYesterdayClosed'");
    target.tvDayOpen = finder.castView((View) finder.findRequiredView(source, R.id.tv_day_open, "field 'tvDayOpen'"), R.id.tv_day_open, "field 'tvDayOpen'");
    target.tvDayMinimum = finder.castView((View) finder.findRequiredView(source, R.id.tv_day_minimum, "field 'tvDayMinimum'"), R.id.tv_day_minimum, "field 'tvDayMinimum'");
    target.tvDayHighest = finder.castView((View) finder.findRequiredView(source, R.id.tv_day_highest, "field 'tvDayHighest'"), R.id.tv_day_highest, "field 'tvDayHighest'");
    target.rlDayMax = finder.castView((View) finder.findRequiredView(source, R.id.rl_day_max, "field 'rlDayMax'"), R.id.rl_day_max, "field 'rlDayMax'");
    target.yesterdayClosed = finder.castView((View) finder.findRequiredView(source, R.id.yesterday_closed, "field 'yesterdayClosed'"), R.id.yesterday_closed, "field 'yesterdayClosed'");
    target.dayOpen = finder.castView((View) finder.findRequiredView(source, R.id.day_open, "field 'dayOpen'"), R.id.day_open, "field 'dayOpen'");
    target.dayMinimum = finder.castView((View) finder.findRequiredView(source, R.id.day_minimum, "field 'dayMinimum'"), R.id.day_minimum, "field 'dayMinimum'");
    target.dayHighest = finder.castView((View) finder.findRequiredView(source, R.id.day_highest, "field 'dayHighest'"), R.id.day_highest, "field 'dayHighest'");
    target.tvMinimum = finder.castView((View) finder.findRequiredView(source, R.id.tv_minimum, "field 'tvMinimum'"), R.id.tv_minimum, "field 'tvMinimum'");
    // No castView here: the field's type is plain View, so the found view is assigned as is. The
    // same applies to viewDayK, viewWeekK, viewMonth, viewNews and viewAnna.
    target.viewMinimum = finder.findRequiredView(source, R.id.view_minimum, "field 'viewMinimum'");
    target.rlMinimum = finder.castView((View) finder.findRequiredView(source, R.id.rl_minimum, "field 'rlMinimum'"), R.id.rl_minimum, "field 'rlMinimum'");
    target.tvDayK = finder.castView((View) finder.findRequiredView(source, R.id.tv_day_k, "field 'tvDayK'"), R.id.tv_day_k, "field 'tvDayK'");
    target.viewDayK = finder.findRequiredView(source, R.id.view_day_k, "field 'viewDayK'");
    target.rlDayK = finder.castView((View) finder.findRequiredView(source, R.id.rl_day_k, "field 'rlDayK'"), R.id.rl_day_k, "field 'rlDayK'");
    target.tvWeekK = finder.castView((View) finder.findRequiredView(source, R.id.tv_week_k, "field 'tvWeekK'"), R.id.tv_week_k, "field 'tvWeekK'");
    target.viewWeekK = finder.findRequiredView(source, R.id.view_week_k, "field 'viewWeekK'");
    target.rlWeekK = finder.castView((View) finder.findRequiredView(source, R.id.rl_week_k, "field 'rlWeekK'"), R.id.rl_week_k, "field 'rlWeekK'");
    target.tvMonthK = finder.castView((View) finder.findRequiredView(source, R.id.tv_month_k, "field 'tvMonthK'"), R.id.tv_month_k, "field 'tvMonthK'");
    target.viewMonth = finder.findRequiredView(source, R.id.view_month, "field 'viewMonth'");
    target.rlMonthK = finder.castView((View) finder.findRequiredView(source, R.id.rl_month_k, "field 'rlMonthK'"), R.id.rl_month_k, "field 'rlMonthK'");
    // The chart fragments are added into this container by id. Binding the field also checks that
    // the id is present when the screen is created.
    target.fl_k = finder.castView((View) finder.findRequiredView(source, R.id.fl_k, "field 'fl_k'"), R.id.fl_k, "field 'fl_k'");
    target.llK = finder.castView((View) finder.findRequiredView(source, R.id.ll_k, "field 'llK'"), R.id.ll_k, "field 'llK'");
    target.tvNews = finder.castView((View) finder.findRequiredView(source, R.id.tv_news, "field 'tvNews'"), R.id.tv_news, "field 'tvNews'");
    target.viewNews = finder.findRequiredView(source, R.id.view_news, "field 'viewNews'");
    target.rlNews = finder.castView((View) finder.findRequiredView(source, R.id.rl_news, "field 'rlNews'"), R.id.rl_news, "field 'rlNews'");
    target.tvAnna = finder.castView((View) finder.findRequiredView(source, R.id.tv_anna, "field 'tvAnna'"), R.id.tv_anna, "field 'tvAnna'");
    target.viewAnna = finder.findRequiredView(source, R.id.view_anna, "field 'viewAnna'");
    target.rlAnna = finder.castView((View) finder.findRequiredView(source, R.id.rl_anna, "field 'rlAnna'"), R.id.rl_anna, "field 'rlAnna'");
    target.tvNewsTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_news_title, "field 'tvNewsTitle'"), R.id.tv_news_title, "field 'tvNewsTitle'");
    target.llNews = finder.castView((View) finder.findRequiredView(source, R.id.ll_news, "field 'llNews'"), R.id.ll_news, "field 'llNews'");
    // castView checks this view against the custom list view type declared on the field. A plain
    // ListView in the layout would fail here.
    target.lvNews = finder.castView((View) finder.findRequiredView(source, R.id.lv_news, "field 'lvNews'"), R.id.lv_news, "field 'lvNews'");
    target.tvMore = finder.castView((View) finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'"), R.id.tv_more, "field 'tvMore'");
    target.myScrollView = finder.castView((View) finder.findRequiredView(source, R.id.myScrollView, "field 'myScrollView'"), R.id.myScrollView, "field 'myScrollView'");
    target.tvStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    target.rlNewsNotice = finder.castView((View) finder.findRequiredView(source, R.id.rl_news_notice, "field 'rlNewsNotice'"), R.id.rl_news_notice, "field 'rlNewsNotice'");
    // The pull-to-refresh listener attached to this view in the activity depends on this binding,
    // as do the refresh callbacks that stop its spinner.
    target.swipeLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'"), R.id.swipeLayout, "field 'swipeLayout'");
    target.rlNoData = finder.castView((View) finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'"), R.id.rl_no_data, "field 'rlNoData'");
    target.rlStockK = finder.castView((View) finder.findRequiredView(source, R.id.rl_stock_k, "field 'rlStockK'"), R.id.rl_stock_k, "field 'rlStockK'");
    target.imagesLayout = finder.castView((View) finder.findRequiredView(source, R.id.imagesLayout, "field 'imagesLayout'"), R.id.imagesLayout, "field 'imagesLayout'");
    target.layoutBottom = finder.castView((View) finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'"), R.id.layout_bottom, "field 'layoutBottom'");
    target.tvBubbles = finder.castView((View) finder.findRequiredView(source, R.id.tv_bubbles, "field 'tvBubbles'"), R.id.tv_bubbles, "field 'tvBubbles'");
    target.ivError = finder.castView((View) finder.findRequiredView(source, R.id.iv_error, "field 'ivError'"), R.id.iv_error, "field 'ivError'");
    target.rlStock = finder.castView((View) finder.findRequiredView(source, R.id.rl_stock, "field 'rlStock'"), R.id.rl_stock, "field 'rlStock'");
    target.ivNoData = finder.castView((View) finder.findRequiredView(source, R.id.iv_no_data, "field 'ivNoData'"), R.id.iv_no_data, "field 'ivNoData'");
    // The last assignment is the final lookup; if any earlier lookup fails, bind stops there and
    // the fields after it stay unassigned.
    target.tvDesc = finder.castView((View) finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'"), R.id.tv_desc, "field 'tvDesc'");
  }

  /**
   * Runs from ButterKnife.unbind in the activity's onDestroy. After this, code that may run late,
   * such as network callbacks, sees null views. That is why those callbacks check swipeLayout and
   * rlNoData for null.
   */
  @Override public void unbind(T target) {
    // Fields are cleared in the same order they were bound. A field added to bind needs a matching
    // line here, or it keeps its view reference after unbind.
    target.pullToRefreshLayout = null;
    target.left = null;
    target.title = null;
    target.title2 = null;
    target.ivRight = null;
    target.layoutTitle = null;
    target.ivAddOptional = null;
    target.tvAddOptional = null;
    target.rlAddOptional = null;
    target.tvRemind = null;
    target.tvComments = null;
    target.tvStockPrice = null;
    target.tvStockApply = null;
    target.tvYesterdayClosed = null;
    target.tvDayOpen = null;
    target.tvDayMinimum = null;
    target.tvDayHighest = null;
    target.rlDayMax = null;
    target.yesterdayClosed = null;
    target.dayOpen = null;
    target.dayMinimum = null;
    target.dayHighest = null;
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
    target.fl_k = null;
    target.llK = null;
    target.tvNews = null;
    target.viewNews = null;
    target.rlNews = null;
    target.tvAnna = null;
    target.viewAnna = null;
    target.rlAnna = null;
    target.tvNewsTitle = null;
    target.llNews = null;
    target.lvNews = null;
    target.tvMore = null;
    target.myScrollView = null;
    target.tvStatus = null;
    target.rlNewsNotice = null;
    target.swipeLayout = null;
    target.rlNoData = null;
    target.rlStockK = null;
    target.imagesLayout = null;
    target.layoutBottom = null;
    target.tvBubbles = null;
    target.ivError = null;
    target.rlStock = null;
    target.ivNoData = null;
    target.tvDesc = null;
  }
}
