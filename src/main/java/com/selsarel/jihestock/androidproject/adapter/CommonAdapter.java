/*
 * Serves count, item and id from a list and builds each row through ViewHolder.obtain with one
 * fixed layout id, so a subclass only supplies bindItem to fill the holder.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用adapter
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected LayoutInflater inflater;
    protected Context context;
    protected List<T> items;
    private int layoutId;

    public CommonAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled convertView is passed along with the layout id; bindItem runs on every
        // call, for fresh and recycled rows alike, so it has to set every view state it changes.
        ViewHolder holder = ViewHolder.obtain(context, convertView, parent,
                layoutId, position);
        bindItem(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public abstract void bindItem(ViewHolder holder, T item, int position);
}
