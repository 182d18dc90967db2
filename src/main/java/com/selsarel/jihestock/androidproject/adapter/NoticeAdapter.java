/*
 * Binds notice rows by writing each notice's title and publication date into the title and time
 * views of the layout given at construction.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.content.Context;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.Notice;

import java.util.List;

/**
 * NoticeAdapter
 */

public class NoticeAdapter extends CommonAdapter<Notice> {
    private List<Notice> items;
    private Context context;

    public NoticeAdapter(Context context, List<Notice> items, int layoutId) {
        super(context, items, layoutId);
        this.context = context;
        this.items = items;
    }

    @Override
    public void bindItem(ViewHolder holder, Notice item, int position) {
        // Both values are shown exactly as the Notice returns them, with no formatting or null
        // handling in this adapter.
        holder.setText(R.id.tv_title, item.getInfoTitle());
        holder.setText(R.id.tv_time, item.getPubDate());
    }

}
