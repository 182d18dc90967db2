// Stand-in for com.zhy.a.a.a_2 (not served by any registry; the name is obfuscated as the app calls it): a
// RecyclerView adapter that inflates one item layout per item and hands each holder and item to a(...)
// for binding. b is the context it was built with.
package com.zhy.a.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.a.a.a.c;

import java.util.ArrayList;
import java.util.List;

public abstract class a_2<T> extends RecyclerView.Adapter<c> {
    protected Context b;
    protected int mLayoutId;
    protected List<T> mDatas;

    public a_2(Context context, int layoutId, List<T> datas) {
        b = context;
        mLayoutId = layoutId;
        mDatas = datas != null ? datas : new ArrayList<T>();
    }

    /** Binds one item to its holder. */
    protected abstract void a(c holder, T t, int position);

    @Override
    public c onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(b).inflate(mLayoutId, parent, false);
        return new c(b, itemView);
    }

    @Override
    public void onBindViewHolder(c holder, int position) {
        a(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
