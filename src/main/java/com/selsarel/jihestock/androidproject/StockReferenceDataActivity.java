/*
 * Shows reference data for one stock in a grid. onCreate inflates the layout, binds views, reads
 * the stock code and security type from the launching intent and posts them once to the
 * reference-data endpoint. A response with code 200 replaces the grid's adapter with one built
 * from the returned list. Back taps finish the page, onDestroy cancels OkHttp calls tagged with
 * the activity before unbinding views, and onResume and onPause report page start and end to
 * analytics.
 */
package com.selsarel.jihestock.androidproject;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.adapter.ReferenceDataAdapter;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.bean.MapBean;
import com.selsarel.jihestock.androidproject.bean.MapBeanInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 股票参考数据页
 */
public class StockReferenceDataActivity extends BaseActivity {
    /**
     * Intent extra keys that callers use to pass the stock code and security type;
     * readIntentExtras reads them back.
     */
    public static final String STOCK_REFERENCE_CODE = "StockReferenceCode";
    public static final String STOCK_REFERENCE_TYPE = "StockReferenceType";
    @Bind(R.id.gv_refer_data)
    GridView gvReferData;
    private String stockCode;
    private String securityType;
    private PostRequester request;
    /**
     * Reused across requests, so each call overwrites the same two keys rather than adding new
     * ones.
     */
    private Map<String, String> requestParams = new HashMap<String, String>();
    @Bind(R.id.left)
    ImageView left;
    private List<MapBean> mapList;
    private ReferenceDataAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_reference_data);
        ButterKnife.bind(this);
        // Must run before loadReferenceData because the request reads stockCode and securityType
        // from the fields set here; without extras both stay null.
        readIntentExtras();
        loadReferenceData();
    }

    private void loadReferenceData() {
        requestReferenceData(true);
    }

    /**
     * Each call replaces the current PostRequester. showProgress controls whether a loading
     * indicator is shown.
     */
    private void requestReferenceData(boolean showProgress) {
        request = new PostRequester(this, new PostRequester.RequestCallback() {
            @Override
            public void onSuccess(String result, int id) {
                // Only code 200 changes the grid; any other code, an error or no network leaves
                // the current grid as it is.
                MapBeanInfo info = JsonUtils.fromJson(result, MapBeanInfo.class);
                if (info.getCode() == 200) {
                    mapList = info.getData();
                    // A new adapter is built for each successful response instead of refreshing
                    // the old one, so the grid shows the latest list.
                    adapter = new ReferenceDataAdapter(StockReferenceDataActivity.this, mapList);
                    gvReferData.setAdapter(adapter);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onNoNetwork() {

            }
        });

        request.setShowDialog(showProgress);
        requestParams.put("stockCode",stockCode);
        requestParams.put("securityType",securityType);
        request.post(AppConfig.STOCK_REFERENCE_DATA, requestParams, "");
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            stockCode = getIntent().getStringExtra(STOCK_REFERENCE_CODE);
            securityType = getIntent().getStringExtra(STOCK_REFERENCE_TYPE);
        }
    }

    @OnClick({R.id.left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //1. 取消网络请求
        OkHttpUtils.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("StockReferenceDataScreen");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("StockReferenceDataScreen");
        MobclickAgent.onPause(this);
    }
}
