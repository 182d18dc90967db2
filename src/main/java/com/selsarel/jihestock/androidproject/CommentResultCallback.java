/*
 * Closes CommentsSendActivity once its request ends, whatever the outcome. Each of the three paths
 * writes the typed comment text and the isReply flag into the activity's own launching Intent. It
 * then sets that Intent as the result and finishes, so the caller always gets the text back.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Intent;

import com.selsarel.jihestock.androidproject.bean.SaveSoreBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

class CommentResultCallback implements PostRequester.RequestCallback {
    final CommentsSendActivity activity;
    final boolean isReply;

    CommentResultCallback(CommentsSendActivity activity, boolean isReply) {
        this.activity = activity;
        this.isReply = isReply;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Intent intent = activity.getIntent();
        intent.putExtra("commentDetail", activity.editText.getText().toString());
        intent.putExtra("isReply", isReply);
        // REQUEST_CODE is passed as the result code, so the receiving side must compare against
        // that constant rather than RESULT_OK.
        activity.setResult(CommentsSendActivity.REQUEST_CODE, intent);
        activity.finish();
    }

    @Override
    public void onSuccess(String response, int id) {
        SaveSoreBean saveSoreCode = JsonUtils.fromJson(response, SaveSoreBean.class);
        Intent intent = activity.getIntent();
        intent.putExtra("commentDetail", activity.editText.getText().toString());
        intent.putExtra("isReply", isReply);

        // scoreNum is added only when the reply has code 200, non-null data and isOk is true. In
        // every other case the result Intent lacks it, so readers must treat it as optional.
        if (saveSoreCode.getCode() == 200 && saveSoreCode.getData() != null && saveSoreCode.getData().isOk()) {
            intent.putExtra("scoreNum", saveSoreCode.getData().getScoreNum());
        }
        activity.setResult(CommentsSendActivity.REQUEST_CODE, intent);
        activity.finish();
    }

    @Override
    public void onNoNetwork() {
        Intent intent = activity.getIntent();
        intent.putExtra("commentDetail", activity.editText.getText().toString());
        intent.putExtra("isReply", isReply);
        activity.setResult(CommentsSendActivity.REQUEST_CODE, intent);
        activity.finish();
    }
}
