/*
 * Opens trading login or the ivKaihu plugin flow with URLs fetched from the server. onCreate binds
 * the views and posts once, with the stored access token and no dialog, for a TradeUrl; a 200
 * response stores it. A tap on either image button then uses the stored URLs or, while none are
 * held, sends the same request again instead of navigating. onResume and onPause report the page
 * to analytics, and onDestroy cancels calls tagged with the activity before unbinding.
 */
package com.selsarel.jihestock.androidproject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.thinkive.mobile.account.base.IfassPluginManager;
import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.bean.TradeUrl;
import com.selsarel.jihestock.androidproject.bean.TradeUrlBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 查看交易账户页
 */
public class TradingAccountsActivity extends BaseActivity{
    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.iv_login)
    ImageView ivLogin;
    @Bind(R.id.iv_kaihu)
    ImageView ivKaihu;
    private Context context;
    private Activity activity;
    private PostRequester request;
    /**
     * Stays null until a 200 response. On failure it remains null until a button tap loads it
     * again.
     */
    private TradeUrl tradeUrl;
    /**
     * Reused for each login tap, so it is cleared before the URL is put in.
     */
    private HashMap<String, String> params = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading_accounts);
        activity = this;
        context = this;
        ButterKnife.bind(this);
        loadTradeUrl();
    }



    /**
     * 加载交易url
     */
    private void loadTradeUrl() {
        request = new PostRequester(activity, new PostRequester.RequestCallback() {

            @Override
            public void onSuccess(String result, int id) {
                TradeUrlBean bean = JsonUtils.fromJson(result, TradeUrlBean.class);
                // Only code 200 sets tradeUrl; other codes, errors and no network leave it as it
                // was.
                if(bean.getCode() == 200){
                    tradeUrl = bean.getData();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onNoNetwork() {

            }
        });
        request.setShowDialog(false);
        // Sends an empty parameter map with the stored token, or with an empty string when no
        // token is saved.
        request.postWithToken(AppConfig.TRADE_URL, new HashMap<String, String>(),
                sharedPreferences.getString("access_token", ""), "");

    }

    @OnClick({R.id.left, R.id.iv_login, R.id.iv_kaihu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.iv_login:
                // With no URL yet, a tap only starts a reload; after that reload succeeds, the
                // user has to tap again to navigate.
                if(tradeUrl != null){
                    MobclickAgent.onEvent(this,"TradingLogin");
                    Intent intent = new Intent(context,TradingH5Activity.class);
                    params.clear();
                    params.put("h5TradingUrl",tradeUrl.getTransactionUrl());
                    // The HashMap travels as a Serializable extra under the key params and holds
                    // the login URL under h5TradingUrl.
                    intent.putExtra("params", params);
                    startActivity(intent);
                } else {
                    loadTradeUrl();
                }
                break;
            case R.id.iv_kaihu:
                if(tradeUrl != null){
                    MobclickAgent.onEvent(this,"TradingKaihu");
                    openPluginUrl(tradeUrl.getOpenUrl());
                } else {
                    loadTradeUrl();
                }
                break;
        }
    }



    /**
     * Passes the URL to IfassPluginManager.call with a new, empty parameter map.
     */
    private void openPluginUrl(String openUrl) {
        HashMap<String, String> map = new HashMap<String, String>();
        IfassPluginManager.call(context, openUrl,map);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TradingAccountsScreen");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TradingAccountsScreen");
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //1. 取消网络请求
        OkHttpUtils.getInstance().cancelTag(activity);
        ButterKnife.unbind(this);
    }
}
