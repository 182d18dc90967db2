/*
 * Binds daily gold tasks into RecyclerView items for MyDayGoldCoinsActivity. Each item is a
 * quarter of the screen wide. view1 is hidden on the first item and view2 on the last. The score
 * text is red for grabbed tasks and gray otherwise, and the activity chooses the icon.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.selsarel.jihestock.androidproject.bean.GoldTask;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class DayTaskAdapter extends CommonAdapter<GoldTask> {
    final MyDayGoldCoinsActivity activity;

    DayTaskAdapter(MyDayGoldCoinsActivity activity, Context context, int layoutId, List list) {
        super(context, layoutId, list);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, GoldTask task, int position) {
        // Each item takes a quarter of the screen width
        int itemWidth = mContext.getResources().getDisplayMetrics().widthPixels / 4;
        // Only the width is replaced; the current height is kept, so the item view must already
        // have layout params or this throws.
        int height = holder.getConvertView().getLayoutParams().height;
        // Example: on a screen 1080 pixels wide each item gets 270 pixels, so four items fill the
        // width.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(itemWidth, height);
        holder.getConvertView().setLayoutParams(lp);
        holder.setText(R.id.tv_name, task.getSourceName());
        holder.setText(R.id.tv_gold_add, task.getSourceScore());
        if(position == 0) {
            holder.getView(R.id.view1).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.view1).setVisibility(View.VISIBLE);
        }

        // Checks against activity.dayTasks, not the adapter's own list, so both must hold the same
        // count; with a single task, position 0 hides both view1 and view2.
        if(position == this.activity.dayTasks.size() - 1) {
            holder.getView(R.id.view2).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.view2).setVisibility(View.VISIBLE);
        }

        if(task.isGrab()) {
            holder.setTextColorRes(R.id.tv_gold_add, R.color.red_ee5e5e);
        } else {
            holder.setTextColorRes(R.id.tv_gold_add, R.color.gray_bebebe);
        }

        // Icon choice is left to the activity, which gets the position, the grab flag, the target
        // ImageView and the image URL.
        this.activity.setTaskIcon(position, task.isGrab(), (ImageView)holder.getView(R.id.iv_image), task.getImgUrl());
    }
}
