/*
 * Shows unread counts for notices, messages, and comments and likes, and opens a message list for
 * the chosen category. onCreate posts the count request to MessageCountCallback; updateBadges
 * turns newsCounts, once set, into visible badges and the three count fields. Tapping a row starts
 * MessagePageActivity with that category's title, type and current count, and the right-hand text
 * asks the server to mark every category read via IgnoreAllCallback. onCountChanged subtracts read
 * items from the matching count and hides a badge once it reaches zero. RxBus registration in
 * bindListeners is paired with unregistration in onDestroy.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.bean.NewsCount;
import com.selsarel.jihestock.androidproject.event.AvatarListener;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyMessageActivity extends BaseActivity
    implements View.OnClickListener, AvatarListener {

  @Bind(R.id.left) ImageView left;
  @Bind(R.id.tv_right) TextView tv_right;
  @Bind(R.id.rl_remind) RelativeLayout rl_remind;
  @Bind(R.id.rl_message) RelativeLayout rl_message;
  @Bind(R.id.rl_comment) RelativeLayout rl_comment;
  @Bind(R.id.tv_remind_count) TextView tv_remind_count;
  @Bind(R.id.tv_message_count) TextView tv_message_count;
  @Bind(R.id.tv_comment_count) TextView tv_comment_count;

  private PostRequester apiRequest;
  /**
   * Shared by both requests: requestMessages clears it and adds type, while requestNewsCounts
   * sends whatever it holds, which is empty at start-up.
   */
  private Map<String, String> params = new HashMap<String, String>();
  public static final String EXTRA_MSG_COUNT = "msgcount";
  private int commentCount;
  private int remindCount;
  /**
   * All three start at 0 and are set only from entries with a positive count, so a missing or zero
   * category stays 0 with its badge untouched.
   */
  private int messageCount;
  private Intent intent;
  /**
   * Must be set before updateBadges, which iterates it without a null check.
   */
  ArrayList<NewsCount> newsCounts;

  @Override protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_message);
    ButterKnife.bind(this);
    // The count request is sent before EventBus registration in bindListeners. onCountChanged only
    // receives updates once that registration has happened.
    initData();
    bindListeners();
    initPlaceholder();
  }

  private void initData() {
    requestNewsCounts();
  }

  final void updateBadges() {
    // If a type appears twice with positive counts, the later entry's count wins for both the
    // field and the badge text.
    for (int i = 0;i < newsCounts.size();i++){
      NewsCount newsCount = newsCounts.get(i);
      // An entry with count 0 neither shows nor hides the badge; it keeps whatever visibility it
      // already had.
      if (newsCount.getType().equals("NOTICE")&&newsCount.getCount()>0){
        tv_remind_count.setVisibility(View.VISIBLE);
        remindCount = newsCount.getCount();
        tv_remind_count.setText(newsCount.getCount()+"");
      }
      if (newsCount.getType().equals("MESSAGE")&&newsCount.getCount()>0){
        tv_message_count.setVisibility(View.VISIBLE);
        messageCount = newsCount.getCount();
        tv_message_count.setText(newsCount.getCount()+"");
      }
      if (newsCount.getType().equals("COMMENT_AGREE")&&newsCount.getCount()>0){
        tv_comment_count.setVisibility(View.VISIBLE);
        commentCount = newsCount.getCount();
        tv_comment_count.setText(newsCount.getCount()+"");
      }
    }
  }

  private void initPlaceholder() {
  }

  private void bindListeners() {
    // Registration here is what lets count changes reach onCountChanged; onDestroy undoes it.
    RxBus.getInstance().register(this);
    left.setOnClickListener(this);
    tv_right.setOnClickListener(this);
    rl_remind.setOnClickListener(this);
    rl_comment.setOnClickListener(this);
    rl_message.setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    // Built on every click but used only by the three row cases; back and mark-all ignore it.
    Intent intent = new Intent(this,MessagePageActivity.class);
    switch (v.getId()) {
      case R.id.left:
        finish();
        break;

      case R.id.tv_right:
        //全部已读
        requestMessages("ALL");
        break;
      //提醒我的
      case R.id.rl_remind:
        MobclickAgent.onEvent(this,"MineNewsRemind");
        intent.putExtra("title",getResources().getString(R.string.remind_my));
        intent.putExtra("type","NOTICE");
        // Passes the count from the last response, as reduced by onCountChanged.
        intent.putExtra("count",remindCount);
        startActivity(intent);
        break;
      //消息
      case R.id.rl_message:
        MobclickAgent.onEvent(this,"MineNewsMessage");
        intent.putExtra("title",getResources().getString(R.string.message_my));
        intent.putExtra("type","MESSAGE");
        intent.putExtra("count",messageCount);
        startActivity(intent);
        break;
      //评论、赞
      case R.id.rl_comment:
        MobclickAgent.onEvent(this,"MineNewsComment");
        intent.putExtra("title",getResources().getString(R.string.thumb_comment_my));
        intent.putExtra("type","COMMENT_AGREE");
        intent.putExtra("count",commentCount);
        startActivity(intent);
        break;
    }
  }

  /**
   * 获取信息计数
   */
  private void requestNewsCounts() {
    // Each call builds a new requester, replacing the one held from any earlier request.
    apiRequest = new PostRequester(this, new MessageCountCallback(this));
    apiRequest.setShowDialog(false);
    apiRequest.postWithToken(AppConfig.getNewsCountUrl, params,
        sharedPreferences.getString("access_token", ""), "");
  }

  /**
   * 标为已读
   *
   * @param type 分类
   */
  private void requestMessages(String type) {
    apiRequest = new PostRequester(this, new IgnoreAllCallback(this));
    apiRequest.setShowDialog(false);
    // Clearing first ensures type is the only parameter sent.
    params.clear();
    params.put("type", type);
    apiRequest.postWithToken(AppConfig.modifyNewsToReadUrl, params,
        sharedPreferences.getString("access_token", ""), "");
  }

  /**
   * Left empty; this screen reacts only to count changes.
   */
  @Override public void onOptionalChanged(String s, int i, boolean b) {

  }

  @Override public void onReset() {

  }

  /**
   * Example: with remindCount 5, a NOTICE change of 2 leaves 3 and the badge shows "3"; a change
   * of 5 leaves 0 and hides it. ALL hides all three badges but leaves the counts unchanged, so a
   * later row tap still passes the old count.
   */
  @Override public void onCountChanged(int num, String type) {
    if (type.equals("ALL")) {
      tv_comment_count.setVisibility(View.INVISIBLE);
      tv_remind_count.setVisibility(View.INVISIBLE);
      tv_message_count.setVisibility(View.INVISIBLE);
    } else {
      // Each type is checked on its own; an unrecognised type changes nothing.
      if (type.equals("NOTICE")) {
        remindCount -= num;
        if (remindCount > 0) {
          tv_remind_count.setText(remindCount+"");
        } else {
          tv_remind_count.setVisibility(View.INVISIBLE);
        }
      }
      if (type.equals("MESSAGE")) {
        messageCount -= num;
        if (messageCount > 0) {
          tv_message_count.setText(""+messageCount);
        } else {
          tv_message_count.setVisibility(View.INVISIBLE);
        }
      }
      if (type.equals("COMMENT_AGREE")) {
        commentCount -= num;
        if (commentCount > 0) {
          tv_comment_count.setText(""+commentCount);
        } else {
          tv_comment_count.setVisibility(View.INVISIBLE);
        }
      }
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // Umeng page tracking opened here is closed by the matching onPageEnd in onPause.
    MobclickAgent.onPageStart("MyMessageScreen");
    MobclickAgent.onResume(this);
  }

  @Override protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("MyMessageScreen");
    MobclickAgent.onPause(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Cancelling requests and leaving RxBus before unbind keeps late responses and count events
    // away from the badge views that unbind nulls.
    OkHttpUtils.getInstance().cancelTag(this);
    RxBus.getInstance().unregister(this);
    ButterKnife.unbind(this);
  }
}
