package com.selsarel.jihestock.androidproject.widgt.ConvenientViewPager;

import android.content.Context;
import android.view.View;

/** Makes and fills the view of one banner page. */
public interface Holder<T> {
    View createItemView(Context context);

    void bindData(Context context, int position, T data);
}
