/*
 * 推荐策略 screen: shows three strategy lists in a pager driven by a segment tab bar, plus a
 * right-hand button that leads to the user's own strategies. onCreate inflates and binds the
 * views, reads the login flag from sharedPreferences, then builds the pager. Tab taps and page
 * changes each update the other, so both always show the same index. The right-hand button opens
 * MyStrategyActivity when logged in; otherwise it starts LoginActivity for a result. A 201 result
 * marks the user logged in and may show a reward dialog. onResume and onPause report page start
 * and end to the analytics agent.
 */
package com.selsarel.jihestock.androidproject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.database.StockDataSource;
import com.selsarel.jihestock.androidproject.database.OrmStockDataSource;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.fragment.RecommendedStrategyFragment;
import com.selsarel.jihestock.androidproject.widgt.HackyViewPager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * RecommendedStrategyActivity 推荐策略
 */
public class RecommendedStrategyActivity extends BaseActivity {

    /**
     * 登录的请求码
     */
    private static final int LOGIN_REQUEST_CODE = 1901;
    /**
     * Both hold this activity; context is the one used for building intents and showing the
     * dialog.
     */
    private Activity activity;
    private Context context;

    /**
     * 是否以登录
     */
    private boolean loggedIn;

    private PostRequester preferenceHelper;

    private StockDataSource stockDataSource;

    private HashMap<String, String> params = new HashMap<>();

    @Bind(R.id.left)
    ImageView left;

    @Bind(R.id.tv_right)
    TextView tvRight;

    /**
     * tab
     */
    @Bind(R.id.tab_layout)
    SegmentTabLayout tabLayout;

    /**
     * viewpager
     */
    @Bind(R.id.vp)
    HackyViewPager vp;

    /**
     * Page order comes from insertion order in initViewPager: index 0 special (type 1), 1
     * technical (type 2), 2 basic (type 3).
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private RecommendedStrategyFragment technicalFragment;
    private RecommendedStrategyFragment basicFragment;
    private RecommendedStrategyFragment specialFragment;

    /**
     * Matched by index with fragments, so "特色" labels the special page at index 0; both arrays
     * must keep the same order and length.
     */
    private final String[] tabTitles = {"特色","技术面","基本面"};

    private StrategyPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended_strategy);
        ButterKnife.bind(this);
        context = this;
        activity = this;
        // Read once at creation; after that only a 201 result in onActivityResult changes it.
        loggedIn = sharedPreferences.getBoolean("isLogin",false);
        initViewPager();
    }

    /**
     * 初始化  vp
     */
    private void initViewPager(){

        // Each fragment gets a distinct strategy type before it is handed to the adapter.
        specialFragment = new RecommendedStrategyFragment();
        specialFragment.setStrategyType(1);

        technicalFragment = new RecommendedStrategyFragment();
        technicalFragment.setStrategyType(2);

        basicFragment = new RecommendedStrategyFragment();
        basicFragment.setStrategyType(3);

        fragments.add(specialFragment);
        fragments.add(technicalFragment);
        fragments.add(basicFragment);
        // The adapter reads fragments and tabTitles from this activity, so both must be filled
        // before setAdapter, as they are here.
        pagerAdapter = new StrategyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every page alive from any position: from index 0,
        // pages 1 and 2 are both within two.
        vp.setOffscreenPageLimit(2);
        vp.setLocked(true);
        tabLayout.setTabData(tabTitles);
        // A tab tap moves the pager; the pager's onPageSelected then calls setCurrentTab with the
        // same index.
        tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Keeps the tab bar in step when the page changes for any reason, including the tab-driven
        // change above.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Returns the prebuilt fragment instances instead of creating new ones; FragmentPagerAdapter
     * keeps the fragments it has added in the FragmentManager.
     */
    private class StrategyPagerAdapter extends FragmentPagerAdapter {
        public StrategyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position stays in 0..2 because getCount returns fragments.size(), which is 3, equal
            // to tabTitles.length.
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * 点击事件
     *
     * @param v 点击的view
     */
    @OnClick({R.id.left, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.tv_right:
                Intent intent = new Intent();
                // When not logged in, login starts with LOGIN_REQUEST_CODE so onActivityResult can
                // recognise its return. After a successful login MyStrategyActivity is not opened;
                // the user taps again.
                if (loggedIn) {
                    intent.setClass(context, MyStrategyActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(context, LoginActivity.class);
                    startActivityForResult(intent, LOGIN_REQUEST_CODE);
                }
                break;
        }
    }

    /**
     * 接收LoginActivity登录返回的数据
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 201 is acted on; any other result leaves loggedIn unchanged.
        if (LOGIN_REQUEST_CODE == requestCode) {
            switch (resultCode) {
                case 201:
                    loggedIn = true;
                    // The reward dialog appears only when the result carries a non-empty
                    // "scoreNum" extra; the 3 passed with it is the dialog's type argument.
                    if (!TextUtils.isEmpty(data.getStringExtra("scoreNum"))) {
                        CommonUtils.showGoldWinDialog(context, 3, data.getStringExtra("scoreNum"));
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the binder's unbind after the activity is
        // destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This page name must match the one passed to onPageEnd in onPause.
        MobclickAgent.onPageStart("RecommendedStrategyScreen");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RecommendedStrategyScreen");
        MobclickAgent.onPause(this);
    }
}
