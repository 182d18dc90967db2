/*
 * Lets the user write either a new comment or a reply, then posts it to the server. onCreate binds
 * the views, reads the intent extras and attaches a length watcher. Tapping the send text chooses
 * submitReply or submitComment according to the isReply extra; both refill the shared params map
 * and post with the stored access token. requestSourceType posts a score request through the same
 * requester field, and its result goes to CommentResultCallback. onDestroy cancels OkHttp requests
 * tagged with this activity, clears sticky RxBus events and unbinds the views.
 */
package com.selsarel.jihestock.androidproject;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 发,回复评论页
 */
public class CommentsSendActivity extends BaseActivity implements View.OnClickListener {
    public static final int REQUEST_CODE = 802;

    /**
     * A missing string extra reads as null and is posted as null, except commentName, which falls
     * back to an empty string.
     */
    public static final String EXTRA_COMMENT_ID = "commentId";
    public static final String EXTRA_COMMENT_TYPE = "commentType";
    public static final String EXTRA_COMMENT_NAME = "commentName";
    public static final String EXTRA_IS_REPLY = "isReply";
    public static final String EXTRA_REPLY_ID = "replyId";

    @Bind(R.id.left) ImageView left;
    @Bind(R.id.right) TextView right;
    @Bind(R.id.et_comments) EditText editText;
    private String commentId;
    private String commentType;
    private String commentName;
    private String replyId;
    private boolean isReply;
    private PostRequester httpRequest;
    /**
     * Shared by all three requests and cleared before each one, so keys from one request never
     * carry over into the next.
     */
    private Map<String, String> params = new HashMap<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments_send);
        // Must run before readIntentExtras, which sets click listeners on the bound left and right
        // views.
        ButterKnife.bind(this);
        readIntentExtras();
        setupTextWatcher();
    }

    private void setupTextWatcher() {
        editText.addTextChangedListener(new CommentLengthWatcher(this));
    }

    private void readIntentExtras() {
        commentId = getIntent().getStringExtra(EXTRA_COMMENT_ID);
        commentType = getIntent().getStringExtra(EXTRA_COMMENT_TYPE);
        commentName = getIntent().getStringExtra(EXTRA_COMMENT_NAME);
        if (commentName == null) commentName = "";
        // Defaults to false, so without this extra a send posts a new comment rather than a reply.
        isReply = getIntent().getBooleanExtra(EXTRA_IS_REPLY, false);
        replyId = getIntent().getStringExtra(EXTRA_REPLY_ID);

        left.setOnClickListener(this);
        right.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                this.finish();
                break;
            case R.id.right:
                // length() counts every character, whitespace included, so text made only of
                // spaces passes this check and is sent.
                if (editText.length() > 0) {
                    if (isReply) {
                        submitReply();
                    } else {
                        submitComment();
                    }
                } else {
                    ToastUtils.showToastNow(this, getResources().getString(R.string.comments_no_empty));
                }
                break;
            default:
                break;
        }
    }

    private void submitReply() {
        // A fresh requester is built for each submit and replaces the field; the callback receives
        // this activity.
        httpRequest = new PostRequester(this,
                new CommentSendCallback(this));
        // A reply sends commentId, replyId and the text under replyContentStr; it carries no name
        // or type.
        params.clear();
        params.put("commentId", commentId);
        params.put("replyId", replyId);
        params.put("replyContentStr", editText.getText().toString());

        // User-triggered submits turn the requester's dialog on and pass a message, whereas
        // requestSourceType posts with the dialog off and an empty message.
        httpRequest.setShowDialog(true);
        // When no token is stored, an empty string is sent in its place.
        httpRequest.postWithToken(AppConfig.addReplyUrl, params,
                sharedPreferences.getString("access_token", ""), "提交中...");
    }

    private void submitComment() {
        httpRequest = new PostRequester(this,
                new CommentPostCallback(this));
        params.clear();
        // A new comment sends commentId, name, type and the text under commentContent, but no
        // replyId.
        params.put("commentId", commentId);
        params.put("commentName", commentName);
        params.put("commentType", commentType);
        params.put("commentContent", editText.getText().toString());
        httpRequest.setShowDialog(true);
        httpRequest.postWithToken(AppConfig.addCommentUrl, params,
                sharedPreferences.getString("access_token", ""), "提交中...");
    }

    /**
     * Posts sourceType to the score endpoint without a dialog. is_refeid_user is used only by
     * passing it to CommentResultCallback.
     */
    final void requestSourceType(String sourceType, boolean is_refeid_user) {
        httpRequest = new PostRequester(this,
                new CommentResultCallback(this, is_refeid_user));
        httpRequest.setShowDialog(false);
        params.clear();
        params.put("sourceType", sourceType);
        httpRequest.postWithToken(AppConfig.saveUserScoreBySourceTypeUrl, params,
                sharedPreferences.getString("access_token", ""), "");
    }

    @Override protected void onResume() {
        super.onResume();
        // Start and end calls for page analytics are paired across onResume and onPause under the
        // same page name.
        MobclickAgent.onPageStart("CommentSendScreen");
        MobclickAgent.onResume(this);
    }

    @Override protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CommentSendScreen");
        MobclickAgent.onPause(this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkHttp requests tagged with this activity, so their callbacks do not run
        // against a destroyed screen.
        OkHttpUtils.getInstance().cancelTag(this);
        RxBus.getInstance().clearSticky();
        ButterKnife.unbind(this);
    }
}
