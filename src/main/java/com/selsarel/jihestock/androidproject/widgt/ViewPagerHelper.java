package com.selsarel.jihestock.androidproject.widgt;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Ties a pager to its screen: when the pager moves to another page, the soft keyboard opened for
 * the page left behind is closed.
 */
public class ViewPagerHelper {

    private final Activity activity;

    public ViewPagerHelper(Activity activity) {
        this.activity = activity;
    }

    public void attachTo(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                View focus = activity.getCurrentFocus();
                if (focus != null) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    }
                    focus.clearFocus();
                }
            }
        });
    }
}
