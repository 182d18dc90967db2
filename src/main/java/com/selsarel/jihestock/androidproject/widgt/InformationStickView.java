/*
 * A header bar that combines a scrollable tab strip, a month, day and time display and a refresh
 * icon. The constructors inflate the layout into this view, bind its children with ButterKnife,
 * load a rotate animation and route clicks on the icon to the refresh listener. setDatas rebuilds
 * one tab per MapBean name and forwards tab selections to the tab listener as positions. Other
 * setters show or hide the live row, set the date text and start or stop the icon's spin.
 * Listeners can be set at any time, because each callback checks for null when it fires.
 */
package com.selsarel.jihestock.androidproject.widgt;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.MapBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页资讯咨询Header
 */
public class InformationStickView extends LinearLayout {
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.tv_month)
    TextView tvMonth;
    @Bind(R.id.tv_day)
    TextView tvDay;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.rl_live_top)
    RelativeLayout rlLiveTop;
    @Bind(R.id.iv_refresh)
    ImageView ivRefresh;
    /**
     * Refilled by addTabs with one plain View per tab, and cleared on every rebuild.
     */
    private List<View> tabViews = new ArrayList<>();
    private List<MapBean> datas;

    private Context context;
    private RotateAnimation rotateAnimation;

    private OnTabSelectListener tabSelectListener;
    private OnLiveRefreshListener liveRefreshListener;

    public InformationStickView(Context context) {
        this(context, null);
    }

    public InformationStickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InformationStickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the layout's children directly to this
        // LinearLayout and returns this view, so ButterKnife finds the children under rootView.
        View rootView = inflater.inflate(R.layout.view_main_information_stick, this);
        ButterKnife.bind(this, rootView);

        // The cast assumes the rotating5 resource defines a single rotate animation; any other
        // animation type would throw ClassCastException here.
        rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this.context, R.anim.rotating5);
        LinearInterpolator lin = new LinearInterpolator();
        // The linear interpolator replaces the resource's own interpolator, so the icon turns at a
        // constant rate.
        rotateAnimation.setInterpolator(lin);

        ivRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveRefreshListener != null) {
                    liveRefreshListener.onRefresh();
                }
            }
        });
    }

    // 首页咨询头部
    public void setDatas(List<MapBean> datas) {
        // datas must not be null, because addTabs calls size on it. The selection listener is
        // installed after the tabs exist, so on the first call the automatic selection of tab 0
        // inside addTab is not forwarded to tabSelectListener.
        this.datas = datas;
        addTabs();
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tabSelectListener != null) {
                    tabSelectListener.onTabSelected(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }


        });
    }
     private void addTabs() {
         // Emptying the strip and the view list first lets setDatas run again with new data
         // without duplicating tabs.
         tabLayout.removeAllTabs();
         tabViews.clear();
         // For example, beans named A, B and C give three tabs at positions 0 to 2; tab 0 starts
         // marked selected, and choosing C later reports onTabSelected(2).
         String[] tabTitles = new String[datas.size()];
         for (int i = 0; i < tabTitles.length; i++) {
             tabTitles[i] = datas.get(i).getName();
             View view = new View(context);
             tabViews.add(view);
             TabLayout.Tab tab = tabLayout.newTab().setText(tabTitles[i]);
             tabLayout.addTab(tab);
             // The tab is fetched again by index; because the strip was emptied above, index i is
             // the tab just added.
             tab = tabLayout.getTabAt(i);
             tab.setCustomView(createTabView(i, tabTitles[i]));
             // createTabView inflates with no parent, so the custom view has no layout params of
             // its own; these give it wrap-content size and zero margins.
             LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
             mlp.setMargins(0, 0, 0, 0);
             tab.getCustomView().setLayoutParams(mlp);
         }
        // Scrollable mode lets the tabs keep their natural widths, whatever their count, instead
        // of being squeezed to fit the strip.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }


    public View createTabView(int position, String title) {
        // Inflated without a parent, so the root's layout attributes are dropped and addTabs sets
        // params afterwards. Marking position 0 selected matches the strip's initial selection of
        // the first tab.
        View view = LayoutInflater.from(com.umeng.socialize.utils.d.e).inflate(R.layout.tab_item, null);
        if (position == 0) {
            view.setSelected(true);
        }
        // The tab_item layout must contain a TextView with id tv_name; otherwise findViewById
        // returns null and setText throws.
        TextView textView = (TextView) view.findViewById(R.id.tv_name);
        textView.setText(title);
        return view;
    }

    public void setRlLiveTopVisible(boolean isVisibility) {
        if (isVisibility) {
            rlLiveTop.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden row also gives up its space in the layout.
            rlLiveTop.setVisibility(View.GONE);
        }
    }

    public void setDateTime(String month, String day, String time) {
        tvMonth.setText(month);
        tvDay.setText(day);
        tvTime.setText(time);
    }

    public void startRefreshAnimation() {
        // Restarts the single animation loaded at construction; its duration and repeat settings
        // come from the rotating5 resource.
        ivRefresh.startAnimation(rotateAnimation);
    }

    public void stopRefreshAnimation() {
        // Clearing the animation stops the spin and draws the icon unrotated again.
        ivRefresh.clearAnimation();
    }


    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    public void setOnLiveRefreshListener(OnLiveRefreshListener listener) {
        this.liveRefreshListener = listener;
    }

    public void setTabSelectPosition(int position) {
        // The position must be a valid index into the current tabs: getTabAt returns null outside
        // 0 to tab count minus 1, and select then throws. Selecting a different tab reaches
        // tabSelectListener only after setDatas has installed the forwarding listener.
        tabLayout.getTabAt(position).select();
    }

    /**
     * Receives the zero-based index of a newly selected tab; reselecting the current tab does not
     * call it.
     */
    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }

    /**
     * Called on each click of the refresh icon; starting and stopping the spin is left to the
     * caller through startRefreshAnimation and stopRefreshAnimation.
     */
    public interface OnLiveRefreshListener {
        void onRefresh();
    }
}
