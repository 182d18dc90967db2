package com.selsarel.jihestock.androidproject.widgt.ConvenientViewPager;

/** Makes a new Holder for each banner page. */
public interface HolderCreator<H> {
    H createHolder();
}
