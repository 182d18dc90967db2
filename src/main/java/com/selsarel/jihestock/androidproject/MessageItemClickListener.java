/*
 * Handles a tap on a message row. It asks the activity to load the item's detail, and if the item
 * was unread it marks it read, lowers the unread count and announces the change on RxBus. It then
 * opens a screen chosen by the activity's msgType and the item's news type, logging a
 * MobclickAgent event first in each branch.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.bean.Message;
import com.selsarel.jihestock.androidproject.event.RxBus;

class MessageItemClickListener implements AdapterView.OnItemClickListener
{
    final MessagePageActivity activity;
    
    MessageItemClickListener(final MessagePageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // the list has no header row, so position is the index into messages
        final Message message = this.activity.messages.get(position);
        // The read state is captured before requestNewsDetail is called and before setRead below changes
        // it.
        final boolean isRead = message.isRead();
        // The news id is appended to a StringBuilder, which turns a numeric id into its decimal
        // text.
        this.activity.requestNewsDetail(new StringBuilder().append(message.getNewsId()).toString(), message.getNewsType());
        if (!isRead) {
            // count is decremented only when an unread message is read.
            this.activity.count--;
            message.setRead(true);
            // Redraws the list so the row shows its new read state.
            this.activity.adapter.notifyDataSetChanged();
            // Posts event code 1 with msgType after count and the read flag are already updated.
            RxBus.getInstance().post(1, this.activity.msgType);
        }
        // msgType selects the target screen: MESSAGE, COMMENT_AGREE or NOTICE. Any other type
        // only marks the message read.
        if (this.activity.msgType.equals("MESSAGE")) {
            MobclickAgent.onEvent(this.activity, "MineNewsMessageDidSelect");
            final Intent intent = new Intent();
            if (message.getNewsType().equals("MESSAGE")) {
                intent.setClass(this.activity, H5WebviewActivity.class);
                // params is the activity's shared map. Clearing it drops keys from an earlier tap
                // before the three keys are set.
                this.activity.params.clear();
                this.activity.params.put("title", "");
                // Example: URL u and id 7 give u?newsType=MESSAGE&newsId=7. String.valueOf turns a
                // null URL into the text null.
                this.activity.params.put("url", String.valueOf(message.getUrl()) + "?newsType=MESSAGE&newsId=" + message.getNewsId());
                this.activity.params.put("content", "");
                intent.putExtra("params", this.activity.params);
            }
            else {
                // Any other news type opens the comments screen with status 2 and position 0. NEWS
                // gets one fixed name string and every other type gets the other.
                intent.setClass(this.activity, CommentsActivity.class);
                intent.putExtra("commentName", "");
                intent.putExtra("h5url", message.getUrl());
                intent.putExtra("status", 2);
                intent.putExtra("position", 0);
                if (message.getNewsType().equals("NEWS")) {
                    intent.putExtra("name", "\u65b0\u95fb");
                }
                else {
                    intent.putExtra("name", "\u516c\u544a");
                }
            }
            this.activity.startActivity(intent);
        }
        else if (this.activity.msgType.equals("COMMENT_AGREE")) {
            MobclickAgent.onEvent(this.activity, "MineNewsCommentDidSelect");
            final Intent intent = new Intent();
            intent.setClass(this.activity, CommentsActivity.class);
            intent.putExtra("commentName", "");
            intent.putExtra("h5url", message.getUrl());
            intent.putExtra("position", 0);
            // Status depends on isShowCollect: 2 when true, 1 when false. The other extras match
            // the comments screen opened from the MESSAGE list.
            if (message.isShowCollect()) {
                intent.putExtra("status", 2);
            }
            else {
                intent.putExtra("status", 1);
            }
            if (message.getNewsType().equals("NEWS")) {
                intent.putExtra("name", "\u65b0\u95fb");
            }
            else {
                intent.putExtra("name", "\u516c\u544a");
            }
            this.activity.startActivity(intent);
        }
        else if (this.activity.msgType.equals("NOTICE")) {
            MobclickAgent.onEvent(this.activity, "MineNewsRemindDidSelect");
            final Intent intent = new Intent();
            // FUND and MONET open the fund detail screen, passing whatever stockDataSource returns
            // for the item's code. Every other news type opens the stock detail screen with the
            // news type as securityType.
            if (message.getNewsType().equals("FUND") || message.getNewsType().equals("MONET")) {
                intent.setClass(this.activity, FundDetailActivity.class);
                intent.putExtra("FUND", this.activity.stockDataSource.getStockByCode(message.getCode()));
                intent.putExtra("isOptional", true);
                intent.putExtra("status", 0);
                intent.putExtra("type", "F");
                intent.putExtra("url", message.getAndroidUrl());
                intent.putExtra("fundCode", message.getCode());
            }
            else {
                intent.setClass(this.activity, StockDetailActivity2.class);
                intent.putExtra("isOptional", true);
                intent.putExtra("status", 0);
                intent.putExtra("type", "STOCK");
                intent.putExtra("fundCode", message.getCode());
                intent.putExtra("securityType", message.getNewsType());
            }
            this.activity.startActivity(intent);
        }
    }
}
