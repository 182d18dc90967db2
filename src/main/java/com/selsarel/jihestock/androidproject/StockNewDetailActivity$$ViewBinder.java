/*
 * Connects the detail screen's layout views to the activity's bound fields, and disconnects them
 * again. bind runs once from ButterKnife.bind(this) in the activity's onCreate, after
 * setContentView has inflated the layout. For each field it looks up one view id and casts the
 * view to the field's declared type. unbind runs from ButterKnife.unbind(this) in onDestroy and
 * sets every field it bound back to null. The activity's callbacks must therefore expect null
 * views once the screen has been torn down.
 */
package com.selsarel.jihestock.androidproject;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.selsarel.jihestock.androidproject.widgt.StickScrollView;

/**
 * T is bounded by StockNewDetailActivity, so one binder serves that activity and any subclass.
 * ButterKnife finds this class at run time from the target class name plus the "$$ViewBinder"
 * suffix, so the class name and package must stay in step with the activity.
 */
public class StockNewDetailActivity$$ViewBinder<T extends StockNewDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field uses the same two steps: findRequiredView fails with an exception if the id
        // is absent, then castView fails if the view is not the field's type. The quoted text only
        // labels the field in that error message. Any id removed from the layout must therefore
        // also be removed here and from the activity, or binding aborts in onCreate.
        view = finder.findRequiredView(source, R.id.left, "field 'left'");
        target.left = finder.castView(view, R.id.left, "field 'left'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.title2, "field 'title2'");
        target.title2 = finder.castView(view, R.id.title2, "field 'title2'");
        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view = finder.findRequiredView(source, R.id.iv_error, "field 'ivError'");
        target.ivError = finder.castView(view, R.id.iv_error, "field 'ivError'");
        view = finder.findRequiredView(source, R.id.tv_add_optional, "field 'tvAddOptional'");
        target.tvAddOptional = finder.castView(view, R.id.tv_add_optional, "field 'tvAddOptional'"
        );
        view = finder.findRequiredView(source, R.id.rl_add_optional, "field 'rlAddOptional'");
        target.rlAddOptional = finder.castView(view, R.id.rl_add_optional, "field 'rlAddOptional'"
        );
        view = finder.findRequiredView(source, R.id.tv_remind, "field 'tvRemind'");
        target.tvRemind = finder.castView(view, R.id.tv_remind, "field 'tvRemind'");
        view = finder.findRequiredView(source, R.id.tv_comments, "field 'tvComments'");
        target.tvComments = finder.castView(view, R.id.tv_comments, "field 'tvComments'");
        view = finder.findRequiredView(source, R.id.tv_bubbles, "field 'tvBubbles'");
        target.tvBubbles = finder.castView(view, R.id.tv_bubbles, "field 'tvBubbles'");
        // These text views receive the values that updatePriceViews formats from each load. Their
        // ids are bound as they stand, and the activity decides which value goes into which view.
        view = finder.findRequiredView(source, R.id.tv_stock_price, "field 'tvStockPrice'");
        target.tvStockPrice = finder.castView(view, R.id.tv_stock_price, "field 'tvStockPrice'");
        view = finder.findRequiredView(source, R.id.tv_stock_apply, "field 'tvStockApply'");
        target.tvStockApply = finder.castView(view, R.id.tv_stock_apply, "field 'tvStockApply'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.tv_yesterday_closed, "field 'tvYesterdayClosed'"
        );
        target.tvYesterdayClosed = finder.castView(view, R.id.tv_yesterday_closed, "field 'tvYesterdayClosed'"
        );
        view = finder.findRequiredView(source, R.id.tv_day_open, "field 'tvDayOpen'");
        target.tvDayOpen = finder.castView(view, R.id.tv_day_open, "field 'tvDayOpen'");
        view = finder.findRequiredView(source, R.id.tv_day_minimum, "field 'tvDayMinimum'");
        target.tvDayMinimum = finder.castView(view, R.id.tv_day_minimum, "field 'tvDayMinimum'");
        view = finder.findRequiredView(source, R.id.tv_day_highest, "field 'tvDayHighest'");
        target.tvDayHighest = finder.castView(view, R.id.tv_day_highest, "field 'tvDayHighest'");
        view = finder.findRequiredView(source, R.id.rl_day_max, "field 'rlDayMax'");
        target.rlDayMax = finder.castView(view, R.id.rl_day_max, "field 'rlDayMax'");
        // The pull-to-refresh container. loadDetail's callbacks test this field for null, which
        // only happens after unbind has run.
        view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
        target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
        view = finder.findRequiredView(source, R.id.day_open, "field 'dayOpen'");
        target.dayOpen = finder.castView(view, R.id.day_open, "field 'dayOpen'");
        // tl and t2 are both CommonTabLayout instances taken from separate ids. The activity keeps
        // their selected tabs in step through listeners on each.
        view = finder.findRequiredView(source, R.id.tl, "field 'tl'");
        target.tl = finder.castView(view, R.id.tl, "field 'tl'");
        view = finder.findRequiredView(source, R.id.fl, "field 'fl'");
        target.fl = finder.castView(view, R.id.fl, "field 'fl'");
        view = finder.findRequiredView(source, R.id.rl_stock, "field 'rlStock'");
        target.rlStock = finder.castView(view, R.id.rl_stock, "field 'rlStock'");
        // The cast target here is the custom StickScrollView, so the layout must declare that
        // class for this id. The activity registers itself as its scroll listener.
        view = finder.findRequiredView(source, R.id.myScrollView, "field 'myScrollView'");
        target.myScrollView = finder.castView(view, R.id.myScrollView, "field 'myScrollView'");
        view = finder.findRequiredView(source, R.id.rl_tab, "field 'rlTab'");
        target.rlTab = finder.castView(view, R.id.rl_tab, "field 'rlTab'");
        view = finder.findRequiredView(source, R.id.t2, "field 't2'");
        target.t2 = finder.castView(view, R.id.t2, "field 't2'");
        view = finder.findRequiredView(source, R.id.rl_header_tab, "field 'rlHeaderTab'");
        target.rlHeaderTab = finder.castView(view, R.id.rl_header_tab, "field 'rlHeaderTab'");
        view = finder.findRequiredView(source, R.id.tv_minimum, "field 'tvMinimum'");
        target.tvMinimum = finder.castView(view, R.id.tv_minimum, "field 'tvMinimum'");
        // The underline indicator views are stored without castView because their fields are
        // declared as plain View and need no cast. findRequiredView still rejects a missing id.
        view = finder.findRequiredView(source, R.id.view_minimum, "field 'viewMinimum'");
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
        // flK is the container into which the activity adds the minute and K-line chart fragments.
        // flMoneyFlows below is the container for the money-flow fragment.
        view = finder.findRequiredView(source, R.id.fl_k, "field 'flK'");
        target.flK = finder.castView(view, R.id.fl_k, "field 'flK'");
        // rlNoData is the error/empty panel. The activity toggles its visibility, and its null
        // check in loadDetail's success callback is what detects an unbound screen.
        view = finder.findRequiredView(source, R.id.iv_no_data, "field 'ivNoData'");
        target.ivNoData = finder.castView(view, R.id.iv_no_data, "field 'ivNoData'");
        view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
        target.rlNoData = finder.castView(view, R.id.rl_no_data, "field 'rlNoData'");
        view = finder.findRequiredView(source, R.id.rl_stock_k, "field 'rlStockK'");
        target.rlStockK = finder.castView(view, R.id.rl_stock_k, "field 'rlStockK'");
        view = finder.findRequiredView(source, R.id.fl_money_flows, "field 'flMoneyFlows'");
        target.flMoneyFlows = finder.castView(view, R.id.fl_money_flows, "field 'flMoneyFlows'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
        target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
        view = finder.findRequiredView(source, R.id.tv_yesterday_closed2, "field 'tvYesterdayClosed2'"
        );
        target.tvYesterdayClosed2 = finder.castView(view, R.id.tv_yesterday_closed2, "field 'tvYesterdayClosed2'"
        );
        view = finder.findRequiredView(source, R.id.tv_day_open2, "field 'tvDayOpen2'");
        target.tvDayOpen2 = finder.castView(view, R.id.tv_day_open2, "field 'tvDayOpen2'");
        view = finder.findRequiredView(source, R.id.tv_day_minimum2, "field 'tvDayMinimum2'");
        target.tvDayMinimum2 = finder.castView(view, R.id.tv_day_minimum2, "field 'tvDayMinimum2'"
        );
        view = finder.findRequiredView(source, R.id.tv_day_highest2, "field 'tvDayHighest2'");
        target.tvDayHighest2 = finder.castView(view, R.id.tv_day_highest2, "field 'tvDayHighest2'"
        );
        view = finder.findRequiredView(source, R.id.rl_stock_buy, "field 'rlStockBuy'");
        target.rlStockBuy = finder.castView(view, R.id.rl_stock_buy, "field 'rlStockBuy'");
        view = finder.findRequiredView(source, R.id.rl_comment, "field 'rlComment'");
        target.rlComment = finder.castView(view, R.id.rl_comment, "field 'rlComment'");
    }

    @Override
    public void unbind(T target) {
        target.left = null;
        target.title = null;
        target.title2 = null;
        target.ivRight = null;
        target.ivError = null;
        target.tvAddOptional = null;
        target.rlAddOptional = null;
        target.tvRemind = null;
        target.tvComments = null;
        target.tvBubbles = null;
        target.tvStockPrice = null;
        target.tvStockApply = null;
        target.tvStatus = null;
        target.tvYesterdayClosed = null;
        target.tvDayOpen = null;
        target.tvDayMinimum = null;
        target.tvDayHighest = null;
        target.rlDayMax = null;
        target.swipeLayout = null;
        target.dayOpen = null;
        target.tl = null;
        target.fl = null;
        target.rlStock = null;
        target.myScrollView = null;
        target.rlTab = null;
        target.t2 = null;
        target.rlHeaderTab = null;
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
        target.flK = null;
        target.ivNoData = null;
        target.rlNoData = null;
        target.rlStockK = null;
        target.flMoneyFlows = null;
        target.tvDesc = null;
        target.tvYesterdayClosed2 = null;
        target.tvDayOpen2 = null;
        target.tvDayMinimum2 = null;
        target.tvDayHighest2 = null;
        target.rlStockBuy = null;
        target.rlComment = null;
    }
}
