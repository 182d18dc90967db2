/*
 * Fills each view field of a MainHomeFragment from its inflated layout and clears those fields
 * again, using ButterKnife's binder contract. bind is called with the fragment's root view as
 * source. For every field it looks the view up by resource id and casts it to the field's declared
 * type, so a missing id or a mismatched widget type fails at bind time instead of at first use.
 * unbind sets the same twenty-one fields back to null, and the fragment's null checks after its
 * view is gone depend on that.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.widgt.ConvenientViewPager.ConvenientBanner;
import com.selsarel.jihestock.androidproject.widgt.MyGridView;
import com.selsarel.jihestock.androidproject.widgt.MyListview;
import com.selsarel.jihestock.androidproject.widgt.MySwipeRefreshLayout;
import com.selsarel.jihestock.androidproject.widgt.StickScrollView;

/**
 * Generic over T so the one binder serves MainHomeFragment and any subclass. It writes the
 * package-visible fields directly rather than through reflection.
 */
public class MainHomeFragment$$ViewBinder<T extends MainHomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // Each line is independent: it reads one view from source and writes one field, so the
        // order of lines has no effect. The string such as "field 'myScrollView'" is used only in
        // ButterKnife's error message when the id is absent or the cast fails. The id is passed to
        // both findRequiredView and castView so that either step can report it.
        target.myScrollView = (StickScrollView) finder.castView((View) finder.findRequiredView(source, R.id.myScrollView, "field 'myScrollView'"), R.id.myScrollView, "field 'myScrollView'");
        target.swipeLayout = (MySwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'"), R.id.swipeLayout, "field 'swipeLayout'");
        target.rlNoData = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'"), R.id.rl_no_data, "field 'rlNoData'");
        target.rlCard = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_card, "field 'rlCard'"), R.id.rl_card, "field 'rlCard'");
        target.convenientBanner = (ConvenientBanner) finder.castView((View) finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'"), R.id.convenientBanner, "field 'convenientBanner'");
        target.rlStrategy = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_strategy, "field 'rlStrategy'"), R.id.rl_strategy, "field 'rlStrategy'");
        target.tvTopicDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_desc, "field 'tvTopicDesc'"), R.id.tv_topic_desc, "field 'tvTopicDesc'");
        target.rlTopic = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_topic, "field 'rlTopic'"), R.id.rl_topic, "field 'rlTopic'");
        target.gvHomeTopic = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.gv_home_topic, "field 'gvHomeTopic'"), R.id.gv_home_topic, "field 'gvHomeTopic'");
        target.topicVf = (ViewFlipper) finder.castView((View) finder.findRequiredView(source, R.id.topic_vf, "field 'topicVf'"), R.id.topic_vf, "field 'topicVf'");
        target.rlTopicComment = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_topic_comment, "field 'rlTopicComment'"), R.id.rl_topic_comment, "field 'rlTopicComment'");
        target.tvMediaDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_media_desc, "field 'tvMediaDesc'"), R.id.tv_media_desc, "field 'tvMediaDesc'");
        target.stockNewsLv = (MyListview) finder.castView((View) finder.findRequiredView(source, R.id.stock_news_lv, "field 'stockNewsLv'"), R.id.stock_news_lv, "field 'stockNewsLv'");
        target.rlStockNews = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_stock_news, "field 'rlStockNews'"), R.id.rl_stock_news, "field 'rlStockNews'");
        target.rlMediaTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_media_title, "field 'rlMediaTitle'"), R.id.rl_media_title, "field 'rlMediaTitle'");
        target.gvStrategy = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gv_strategy, "field 'gvStrategy'"), R.id.gv_strategy, "field 'gvStrategy'");
        target.lettersVf = (ViewFlipper) finder.castView((View) finder.findRequiredView(source, R.id.letters_vf, "field 'lettersVf'"), R.id.letters_vf, "field 'lettersVf'");
        target.rlMore = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_more, "field 'rlMore'"), R.id.rl_more, "field 'rlMore'");
        target.tvDailyDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_daily_desc, "field 'tvDailyDesc'"), R.id.tv_daily_desc, "field 'tvDailyDesc'");
        target.rlDaliy = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_daliy, "field 'rlDaliy'"), R.id.rl_daliy, "field 'rlDaliy'");
        target.dailyConvenientBanner = (ConvenientBanner) finder.castView((View) finder.findRequiredView(source, R.id.dailyConvenientBanner, "field 'dailyConvenientBanner'"), R.id.dailyConvenientBanner, "field 'dailyConvenientBanner'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here one for one, so a newly bound view needs a
        // line in both methods. Once this runs, asynchronous callbacks in the fragment see null
        // views, which is why its request error paths and onDetach test for null before touching
        // them.
        target.myScrollView = null;
        target.swipeLayout = null;
        target.rlNoData = null;
        target.rlCard = null;
        target.convenientBanner = null;
        target.rlStrategy = null;
        target.tvTopicDesc = null;
        target.rlTopic = null;
        target.gvHomeTopic = null;
        target.topicVf = null;
        target.rlTopicComment = null;
        target.tvMediaDesc = null;
        target.stockNewsLv = null;
        target.rlStockNews = null;
        target.rlMediaTitle = null;
        target.gvStrategy = null;
        target.lettersVf = null;
        target.rlMore = null;
        target.tvDailyDesc = null;
        target.rlDaliy = null;
        target.dailyConvenientBanner = null;
    }
}
