/*
 * Binds message rows, writing the title and, depending on the messageType fixed at construction,
 * the time and site, then colours the title by read state.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.content.Context;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.Message;

import java.util.List;

/**
 * MessageAdapter
 */

public class MessageAdapter extends CommonAdapter<Message> {

    private List<Message> items;
    private Context context;
    private String messageType;

    public MessageAdapter(Context context, List<Message> items, int layoutId, String messageType) {
        super(context, items, layoutId);
        this.context = context;
        this.items = items;
        this.messageType = messageType;
    }

    @Override
    public void bindItem(ViewHolder holder, Message item, int position) {
        holder.setText(R.id.tv_title, item.getTitle());
        // For "MESSAGE", the time and site fill their own views; any other type shows the creation
        // time in tv_site and leaves tv_time unset.
        if (messageType.equals("MESSAGE")) {
            holder.setText(R.id.tv_time, item.getCreateTime());
            holder.setText(R.id.tv_site,item.getNewsSiteName());
        } else {
            holder.setText(R.id.tv_site, item.getCreateTime());
        }

        // Both branches set a colour, so a recycled row does not keep the previous row's read
        // colour.
        if (item.isRead()) {
            holder.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.gray_999999));
        } else {
            holder.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.gray_333333));
        }
    }


}
