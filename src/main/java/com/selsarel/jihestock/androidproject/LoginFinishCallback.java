/*
 * Ends the login screen after the login reward request. Error, no network and every reply route
 * into finish, and only a 200 reply whose data reports ok passes a score number on.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Intent;

import com.selsarel.jihestock.androidproject.bean.SaveSoreBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import okhttp3.Call;

/**
 * 登录金币的结果：无论是否领到，都以 201 关闭登录页；领到时带上 scoreNum，由打开登录页的界面弹出金币框。
 */
class LoginFinishCallback implements PostRequester.RequestCallback {
    final LoginActivity activity;

    LoginFinishCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        finish(null);
    }

    @Override
    public void onSuccess(String response, int id) {
        SaveSoreBean bean = JsonUtils.fromJson(response, SaveSoreBean.class);
        if (bean.getCode() == 200 && bean.getData() != null && bean.getData().isOk()) {
            finish(bean.getData().getScoreNum());
        } else {
            finish(null);
        }
    }

    @Override
    public void onNoNetwork() {
        finish(null);
    }

    /**
     * Builds the result intent: reloadData is always copied from the activity, and scoreNum is
     * added only when it is non-null.
     */
    private void finish(String scoreNum) {
        Intent intent = new Intent();
        intent.putExtra("reloadData", activity.reloadData);
        if (scoreNum != null) {
            intent.putExtra("scoreNum", scoreNum);
        }
        // The result code is LOGIN_REQUEST_CODE rather than a standard result. setResult comes
        // before finish so the result is set before the activity closes.
        activity.setResult(LoginActivity.LOGIN_REQUEST_CODE, intent);
        activity.finish();
    }
}
