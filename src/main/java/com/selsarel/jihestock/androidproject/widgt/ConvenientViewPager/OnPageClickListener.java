package com.selsarel.jihestock.androidproject.widgt.ConvenientViewPager;

/** Told which banner page was tapped (its index in the data list). */
public interface OnPageClickListener {
    void onPageClick(int position);
}
