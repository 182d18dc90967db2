/*
 * Binds one-off gold tasks into rows through the project's own CommonAdapter. Each row shows the
 * name and score. A grabbed task gets the hook_red icon and red score text, any other task the
 * plain hook icon and gray text.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Context;

import com.selsarel.jihestock.androidproject.adapter.CommonAdapter;
import com.selsarel.jihestock.androidproject.adapter.ViewHolder;
import com.selsarel.jihestock.androidproject.bean.GoldTask;

import java.util.List;

class GoldTaskListAdapter extends CommonAdapter<GoldTask> {
    final MyDayGoldCoinsActivity activity;

    GoldTaskListAdapter(MyDayGoldCoinsActivity activity, Context context, List list, int layoutId) {
        // The superclass takes context, list and then layout id, which is a different order from
        // the recyclerview CommonAdapter that DayTaskAdapter uses.
        super(context, list, layoutId);
        this.activity = activity;
    }

    @Override
    public void bindItem(ViewHolder holder, GoldTask data, int position) {
        holder.setText(R.id.tv_nickname, data.getSourceName());
        holder.setText(R.id.tv_nickname_gold, data.getSourceScore());
        if(data.isGrab()) {
            holder.setImageResource(R.id.iv_nickname, R.mipmap.hook_red);
            holder.setTextColorRes(R.id.tv_nickname_gold, R.color.red_ee5e5e);
        } else {
            holder.setImageResource(R.id.iv_nickname, R.mipmap.hook);
            holder.setTextColorRes(R.id.tv_nickname_gold, R.color.gray_bebebe);
        }

    }
}
