/*
 * Connects each view field of a StockDetailActivity2 to the view with the matching resource id,
 * and releases those references again. bind goes through the fields one at a time: it asks the
 * ButterKnife Finder for a required view in the source, casts it to the field's declared type, and
 * assigns it to the target. unbind sets the same fields back to null. The activity calls
 * ButterKnife.bind in onCreate and ButterKnife.unbind in onDestroy, so bind must run before any
 * field is used. Any field added to bind also needs a matching null assignment in unbind.
 */
package com.selsarel.jihestock.androidproject;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.widgt.MyListview;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The type parameter is bounded by StockDetailActivity2, so the binder also accepts a subclass of
 * it and still reaches every field by name.
 */
public class StockDetailActivity2$$ViewBinder<T extends StockDetailActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids makes binding fail.
   * The failure message is the quoted "field '...'" string, which names the field that could not
   * be filled.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The field is named pullToRefreshLayout but is filled from R.id.refresh_view and cast to
    // RelativeLayout. If the layout declares a different view class for that id, the cast check in
    // castView fails here.
    target.pullToRefreshLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_view, "field 'pullToRefreshLayout'"), R.id.refresh_view, "field 'pullToRefreshLayout'");
    target.left = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.left, "field 'left'"), R.id.left, "field 'left'");
    target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.title2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title2, "field 'title2'"), R.id.title2, "field 'title2'");
    target.ivRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'"), R.id.iv_right, "field 'ivRight'");
    target.layoutTitle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'"), R.id.layout_title, "field 'layoutTitle'");
    target.ivAddOptional = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_add_optional, "field 'ivAddOptional'"), R.id.iv_add_optional, "field 'ivAddOptional'");
    target.tvAddOptional = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_add_optional, "field 'tvAddOptional'"), R.id.tv_add_optional, "field 'tvAddOptional'");
    target.rlAddOptional = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_add_optional, "field 'rlAddOptional'"), R.id.rl_add_optional, "field 'rlAddOptional'");
    target.tvRemind = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_remind, "field 'tvRemind'"), R.id.tv_remind, "field 'tvRemind'");
    target.tvComments = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comments, "field 'tvComments'"), R.id.tv_comments, "field 'tvComments'");
    // popBg is declared as a plain View, so the result of findRequiredView is assigned directly
    // with no castView type check. The activity uses it as the dim background shown behind the
    // share popup.
    target.popBg = (View) finder.findRequiredView(source, R.id.pop_bg, "field 'popBg'");
    target.tvStockPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_stock_price, "field 'tvStockPrice'"), R.id.tv_stock_price, "field 'tvStockPrice'");
    target.tvStockApply = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_stock_apply, "field 'tvStockApply'"), R.id.tv_stock_apply, "field 'tvStockApply'");
    target.tvYesterdayClosed = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_yesterday_closed, "field 'tvYesterdayClosed'"), R.id.tv_yesterday_closed, "field 'tvYesterdayClosed'");
    target.tvDayOpen = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_day_open, "field 'tvDayOpen'"), R.id.tv_day_open, "field 'tvDayOpen'");
    target.tvDayMinimum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_day_minimum, "field 'tvDayMinimum'"), R.id.tv_day_minimum, "field 'tvDayMinimum'");
    target.tvDayHighest = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_day_highest, "field 'tvDayHighest'"), R.id.tv_day_highest, "field 'tvDayHighest'");
    target.rlDayMax = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_day_max, "field 'rlDayMax'"), R.id.rl_day_max, "field 'rlDayMax'");
    target.yesterdayClosed = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.yesterday_closed, "field 'yesterdayClosed'"), R.id.yesterday_closed, "field 'yesterdayClosed'");
    target.dayOpen = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.day_open, "field 'dayOpen'"), R.id.day_open, "field 'dayOpen'");
    target.dayMinimum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.day_minimum, "field 'dayMinimum'"), R.id.day_minimum, "field 'dayMinimum'");
    target.dayHighest = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.day_highest, "field 'dayHighest'"), R.id.day_highest, "field 'dayHighest'");
    target.tvMinimum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_minimum, "field 'tvMinimum'"), R.id.tv_minimum, "field 'tvMinimum'");
    // The four indicator views (viewMinimum, viewDayK, viewWeekK, viewMonth) are plain Views.
    // showKlineIndicator makes exactly one of them visible at a time.
    target.viewMinimum = (View) finder.findRequiredView(source, R.id.view_minimum, "field 'viewMinimum'");
    target.rlMinimum = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_minimum, "field 'rlMinimum'"), R.id.rl_minimum, "field 'rlMinimum'");
    target.tvDayK = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_day_k, "field 'tvDayK'"), R.id.tv_day_k, "field 'tvDayK'");
    target.viewDayK = (View) finder.findRequiredView(source, R.id.view_day_k, "field 'viewDayK'");
    target.rlDayK = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_day_k, "field 'rlDayK'"), R.id.rl_day_k, "field 'rlDayK'");
    target.tvWeekK = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_week_k, "field 'tvWeekK'"), R.id.tv_week_k, "field 'tvWeekK'");
    target.viewWeekK = (View) finder.findRequiredView(source, R.id.view_week_k, "field 'viewWeekK'");
    target.rlWeekK = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_week_k, "field 'rlWeekK'"), R.id.rl_week_k, "field 'rlWeekK'");
    target.tvMonthK = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_month_k, "field 'tvMonthK'"), R.id.tv_month_k, "field 'tvMonthK'");
    target.viewMonth = (View) finder.findRequiredView(source, R.id.view_month, "field 'viewMonth'");
    target.rlMonthK = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_month_k, "field 'rlMonthK'"), R.id.rl_month_k, "field 'rlMonthK'");
    // fl_k is the FrameLayout that the activity's fragment transactions add chart fragments into.
    target.fl_k = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_k, "field 'fl_k'"), R.id.fl_k, "field 'fl_k'");
    // gvAnalysis is cast to TagFlowLayout, the flow-layout widget from com.zhy.view.flowlayout.
    // The activity later sets its tag adapter and its tag click listener.
    target.gvAnalysis = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.gv_analysis, "field 'gvAnalysis'"), R.id.gv_analysis, "field 'gvAnalysis'");
    target.rl_tag = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_tag, "field 'rl_tag'"), R.id.rl_tag, "field 'rl_tag'");
    target.llK = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_k, "field 'llK'"), R.id.ll_k, "field 'llK'");
    target.tvNews = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_news, "field 'tvNews'"), R.id.tv_news, "field 'tvNews'");
    target.viewNews = (View) finder.findRequiredView(source, R.id.view_news, "field 'viewNews'");
    target.rlNews = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_news, "field 'rlNews'"), R.id.rl_news, "field 'rlNews'");
    target.tvAnna = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_anna, "field 'tvAnna'"), R.id.tv_anna, "field 'tvAnna'");
    target.viewAnna = (View) finder.findRequiredView(source, R.id.view_anna, "field 'viewAnna'");
    target.rlAnna = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_anna, "field 'rlAnna'"), R.id.rl_anna, "field 'rlAnna'");
    target.tvNewsTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_news_title, "field 'tvNewsTitle'"), R.id.tv_news_title, "field 'tvNewsTitle'");
    target.llNews = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_news, "field 'llNews'"), R.id.ll_news, "field 'llNews'");
    // lvNews is cast to the project's MyListview type. The activity swaps the news adapter and the
    // notice adapter on this single list.
    target.lvNews = (MyListview) finder.castView((View) finder.findRequiredView(source, R.id.lv_news, "field 'lvNews'"), R.id.lv_news, "field 'lvNews'");
    target.tvMore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'"), R.id.tv_more, "field 'tvMore'");
    target.tvGridMore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_grid_more, "field 'tvGridMore'"), R.id.tv_grid_more, "field 'tvGridMore'");
    // myScrollView is the same instance that the activity returns from getScrollView.
    target.myScrollView = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.myScrollView, "field 'myScrollView'"), R.id.myScrollView, "field 'myScrollView'");

    // A blank line separates this group from the fields above, but the binding works the same way:
    // each lookup is still required and type-checked.
    target.tvStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    target.rlNewsNotice = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_news_notice, "field 'rlNewsNotice'"), R.id.rl_news_notice, "field 'rlNewsNotice'");
    // swipeLayout must be a support-library SwipeRefreshLayout, because bindListeners registers
    // the refresh listener on it.
    target.swipeLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'"), R.id.swipeLayout, "field 'swipeLayout'");
    target.rlAnalysis = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_analysis, "field 'rlAnalysis'"), R.id.rl_analysis, "field 'rlAnalysis'");
    target.rlNoData = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'"), R.id.rl_no_data, "field 'rlNoData'");
    // rlStockK receives the NoDataClickListener in bindListeners, so it must be bound before that
    // method runs.
    target.rlStockK = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_stock_k, "field 'rlStockK'"), R.id.rl_stock_k, "field 'rlStockK'");
  }

  /**
   * unbind only drops the activity's references to the views. It never touches the views
   * themselves, and it covers the same fields that bind fills.
   */
  @Override public void unbind(T target) {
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
    target.popBg = null;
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
    target.gvAnalysis = null;
    target.rl_tag = null;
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
    target.tvGridMore = null;
    target.myScrollView = null;
    target.tvStatus = null;
    target.rlNewsNotice = null;
    target.swipeLayout = null;
    target.rlAnalysis = null;
    target.rlNoData = null;
    target.rlStockK = null;
  }
}
