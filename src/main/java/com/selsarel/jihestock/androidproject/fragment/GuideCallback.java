/*
 * Handles the reply to SelectStockResultFragment's guide request. On code 200 it stores the guide
 * groups on the fragment, shows the first group's reason and stocks, and starts GuideDelayThread
 * to call the apply listener later. Any other code, or a request error, sets IsFirst in
 * preferences, opens MainActivity2 and finishes the activity. With no network it starts
 * RefreshDelayThread instead.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.content.Intent;
import android.view.View;

import com.selsarel.jihestock.androidproject.MainActivity2;
import com.selsarel.jihestock.androidproject.bean.GuideBean;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

import java.net.SocketTimeoutException;

import okhttp3.Call;

class GuideCallback implements PostRequester.RequestCallback {

    final SelectStockResultFragment fragment;

    GuideCallback(SelectStockResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        GuideBean guideBean = JsonUtils.fromJson(result, GuideBean.class);
        // The delay thread starts before the list is checked, so it runs even when the list is
        // null or empty.
        if (guideBean.getCode() == 200) {
            //开启线程，延迟两秒钟后回调
            new GuideDelayThread(this).start();
            fragment.guides = guideBean.getData();
            // Only the first group is shown here. GuideNavigationClickListener steps through the
            // rest using the fragment's page field.
            if (fragment.guides != null && fragment.guides.size() > 0) {
                fragment.recommendStocks = fragment.guides.get(0).getList();
                fragment.tvResult1.setVisibility(View.VISIBLE);
                fragment.tvResult1.setText(fragment.guides.get(0).getReasonStr());
                fragment.recommendAdapter.replaceData(fragment.recommendStocks);
            }

        } else {
            Intent intent = new Intent(fragment.getActivity(), MainActivity2.class);
            // commit() writes synchronously, so IsFirst is stored before this activity finishes.
            fragment.sharedPreferences.edit().putBoolean("IsFirst", true).commit();
            fragment.startActivity(intent);
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onNoNetwork() {
        // Unlike onError, this path does not leave the screen.
        new RefreshDelayThread(this).start();
    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        // Only a timeout shows a toast. Every error then takes the same exit as a non-200 reply.
        if (e instanceof SocketTimeoutException) {
            ToastUtils.showToastNow(fragment.getActivity(), "请求超时");
        }
        Intent intent = new Intent(fragment.getActivity(), MainActivity2.class);
        fragment.sharedPreferences.edit().putBoolean("IsFirst", true).commit();
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }
}
