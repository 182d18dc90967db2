package com.selsarel.jihestock.androidproject.widgt;

import android.app.Activity;

/**
 * The same header base for list screens whose headers sit above a result list.
 */
public abstract class BaseListHeaderView<T> extends BaseHeaderView<T> {

    public BaseListHeaderView(Activity activity) {
        super(activity);
    }
}
