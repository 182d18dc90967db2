/*
 * Keeps a list of items for a ListView and answers count, item and id queries from it, leaving
 * getView to subclasses, for which it also prepares an inflater and an ImageLoader. The add,
 * remove and clear methods change only the list, so callers must call notifyDataSetChanged
 * afterwards.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.selsarel.jihestock.androidproject.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView Adapter 基本类
 */
public abstract class BaseListAdapter<E> extends BaseAdapter {

    protected Context context;

    protected LayoutInflater inflater;

    protected ImageLoader helper;

    private List<E> data = new ArrayList<E>();

    public BaseListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.helper = new ImageLoader(context);
    }

    public BaseListAdapter(Context context, List<E> data) {
        this(context);
        // The caller's list becomes the backing list itself, so later changes on either side show
        // up in the other.
        this.data = data;
        this.inflater = LayoutInflater.from(context);
        helper = new ImageLoader(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }


    /**
     * 清空数据
     */
    public void clearItems() {
        data.clear();
    }

    public List<E> getData() {
        return data;
    }

    public void addItems(List<E> data) {
        // Null or empty input is ignored and leaves the list as it was.
        if (data == null || data.size() == 0) {
            return;
        }
        this.data.addAll(data);
    }

    public void addItem(E item) {
        data.add(item);
    }

    @Override
    public E getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void removeItem(E item) {
        data.remove(item);
    }

}
