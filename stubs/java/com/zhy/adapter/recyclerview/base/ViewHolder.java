// Stand-in for com.zhy.adapter.recyclerview.base.ViewHolder of hongyang's base-rvadapter (not served by
// any registry): the view holder of com.zhy.adapter.recyclerview.CommonAdapter. getConvertView() is the
// item view, getView(id) a child view (looked up once), setText(id, text) sets a TextView's text,
// setTextColorRes(id, colorRes) sets a TextView's text colour from a colour resource.
package com.zhy.adapter.recyclerview.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final Context mContext;
    private final View mConvertView;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = (TextView) getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setTextColorRes(int viewId, int textColorRes) {
        TextView tv = (TextView) getView(viewId);
        tv.setTextColor(mContext.getResources().getColor(textColorRes));
        return this;
    }
}
