package com.selsarel.jihestock.androidproject.widgt;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

/**
 * A view that builds itself into a ListView header: subclasses inflate their layout in
 * fillHeader and add it to the list; callers go through fillView.
 */
public abstract class BaseHeaderView<T> {

    protected Activity activity;
    protected LayoutInflater inflater;

    public BaseHeaderView(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    public void fillView(T data, ListView listView) {
        fillHeader(data, listView);
    }

    protected abstract void fillHeader(T data, ListView listView);
}
