/*
 * Hosts a two-page stock picker in a locked pager, with the search fragment on page 0 and the
 * result fragment on page 1. The user cannot swipe between them; the pager only moves when the
 * result fragment's apply callback reaches onApply, which jumps to page 1. The inner adapter
 * serves fragments straight from the activity's fragments list.
 */
package com.selsarel.jihestock.androidproject;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.fragment.SelectStockResultFragment;
import com.selsarel.jihestock.androidproject.fragment.SelectStockSearchFragment;
import com.selsarel.jihestock.androidproject.widgt.JazzyViewPager;
import com.selsarel.jihestock.androidproject.widgt.ViewPagerHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选股控制器
 */

public class SelectStockActivity extends BaseActivity implements SelectStockResultFragment
        .OnApplyListener {
    @Bind(R.id.view_pager)
    JazzyViewPager viewPager;
    /**
     * List order sets page order, and the adapter reads this list, so it must be filled before
     * setAdapter.
     */
    private List<Fragment> fragments;
    SelectStockSearchFragment searchFragment;
    SelectStockResultFragment resultFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_activity);
        ButterKnife.bind(this);
        setupViewPager();
    }

    private void setupViewPager() {
        viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.ZoomIn);
        viewPager.setPageMargin(30);
        viewPager.setOutlineColor(getResources().getColor(R.color.black));
        new ViewPagerHelper(this).attachTo(viewPager);
        fragments = new ArrayList<>();
        searchFragment = new SelectStockSearchFragment();
        resultFragment = new SelectStockResultFragment();
        fragments.add(searchFragment);
        fragments.add(resultFragment);
        FragmentsPagerAdapter fragmentsAdapter = new FragmentsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragmentsAdapter);
        // A limit of 2 keeps both pages alive, so neither fragment is torn down when switching;
        // setLocked then stops the user from swiping between them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setLocked(true);
    }

    @Override
    public void onApply() {
        viewPager.setCurrentItem(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
    }

    class FragmentsPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public FragmentsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            // After the superclass creates or reattaches the page object, the JazzyViewPager is
            // told which object sits at each position.
            viewPager.setObjectForPosition(obj, position);
            return obj;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // A page object matches a view only when it is a fragment whose root view is that
            // view; a null object never matches.
            return arg1 != null && ((Fragment) arg1).getView() == arg0;
        }
    }
}
