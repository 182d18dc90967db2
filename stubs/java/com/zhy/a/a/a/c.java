// Stand-in for com.zhy.a.a.a.c (not served by any registry; the name is obfuscated as the app calls it):
// the view holder of com.zhy.a.a.a_2. a() is the item view, a(id) a child view (looked up once),
// a(id, text) sets a TextView's text, e(id, colorRes) sets a TextView's text colour from a colour
// resource.
package com.zhy.a.a.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class c extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final Context mContext;
    private final View mConvertView;

    public c(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
    }

    public View a() {
        return mConvertView;
    }

    public View a(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public c a(int viewId, String text) {
        TextView tv = (TextView) a(viewId);
        tv.setText(text);
        return this;
    }

    public c e(int viewId, int textColorRes) {
        TextView tv = (TextView) a(viewId);
        tv.setTextColor(mContext.getResources().getColor(textColorRes));
        return this;
    }
}
