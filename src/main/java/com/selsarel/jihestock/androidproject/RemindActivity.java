/*
 * Screen for setting price and percent-change alerts on one security or fund, chosen by intent
 * extras. onCreate binds views, finds the widgets inside four repeated alert rows, reads the
 * extras, then posts a request for the current alert settings with the stored access token.
 * Tapping the right button checks the inputs against observer's current price and, if they pass,
 * posts every limit and switch state to the save endpoint. Loading and saving share one params
 * map, which is cleared before each request. onDestroy cancels tagged HTTP calls and unbinds the
 * views.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.bean.RemindObserver;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ToastUtils;
import com.selsarel.jihestock.androidproject.widgt.SwitchView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class RemindActivity extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_FUND_TYPE = "fundType";
    public static final String EXTRA_SECURITY_TYPE = "SecurityType";
    public static final String EXTRA_OBSERVABLE_ID = "observableId";
    public static final String EXTRA_TYPE = "type";
    /**
     * Identifies the watched security; it comes from EXTRA_OBSERVABLE_ID and is sent as
     * observableId when loading settings.
     */
    private String observableId;
    /**
     * Supplies the current price used by the save checks and the id and name sent on save; it must
     * be non-null before the right button is tapped.
     */
    RemindObserver    observer;
    /**
     * Market code from EXTRA_TYPE: "F" marks a fund, and "HK", "SZ" and "SH" pick stock icons. It
     * is dereferenced with equals, so the extra must be present.
     */
    String            stockType;
    String            fundType;
    TextView           tvName;
    ImageView          ivType;
    TextView           tvTypeNum;
    TextView           tvPrice;
    TextView           tvChange;
    private TextView   tvNameUpper;
    private TextView   tvNameLower;
    private TextView   tvNamePercentUpper;
    private TextView   tvNamePercentLower;
    EditText           priceUpperInput;
    EditText           priceLowerInput;
    EditText           percentUpperInput;
    EditText           percentLowerInput;
    private TextView   tvUnitUpper;
    private TextView   tvUnitLower;
    private TextView   tvUnitPercentUpper;
    private TextView   tvUnitPercentLower;
    Context            context;
    SwitchView upperSwitch;
    SwitchView lowerSwitch;
    SwitchView percentUpperSwitch;
    SwitchView  percentLowerSwitch;
    @Bind(R.id.viewswitch_anna)
    SwitchView viewswitch_anna;
    @Bind(R.id.left)
    ImageView  left;
    @Bind(R.id.right)
    TextView   right;
    @Bind(R.id.item_remind_stock)
    View       item_remind_stock;
    @Bind(R.id.include_price_drop)
    View       include_price_drop;
    @Bind(R.id.include_price_fall)
    View       include_price_fall;
    @Bind(R.id.include_price_gain)
    View       include_price_gain;
    @Bind(R.id.include_price_add)
    View       include_price_add;
    @Bind(R.id.rl_price_gain)
    RelativeLayout rl_price_gain;
    @Bind(R.id.rl_price_drop)
    RelativeLayout rl_price_drop;
    @Bind(R.id.tv_priced)
    TextView tvPriced;
    @Bind(R.id.tv_changed)
    TextView tvChanged;
    private PostRequester requestTask;
    private String securityType;
    /**
     * Reused request body: requestRemindInfo and buildSubmitParams each clear and refill it, so it
     * only holds the entries of the latest request built.
     */
    private Map<String,String> params = new HashMap<String,String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind);
        // Order matters here: views are bound before findViews searches inside the bound include
        // containers, findViews runs before initFromIntent writes into the found text views, and
        // the extras are read before the request that sends them.
        ButterKnife.bind(this);
        context = this;
        findViews();
        initFromIntent();
        initRequest();
        initListeners();
    }

    private void initListeners() {
        viewswitch_anna.setOnStateChangedListener(new RemindSwitchListener(this));
        // Each of the four limit fields gets its own DecimalInputWatcher, which is given this
        // activity and that field.
        watchInput(priceUpperInput);
        watchInput(priceLowerInput);
        watchInput(percentUpperInput);
        watchInput(percentLowerInput);
    }

    private void initRequest() {
        requestRemindInfo();

    }

    private void requestRemindInfo() {
        requestTask = new PostRequester(this, new RemindDataCallback(this));
        requestTask.setShowDialog(true);
        params.clear();
        params.put("observableId", observableId);
        // Maps the extras to a type code. A fund with fundType MONET gives HBJJ and any other fund
        // gives JJ. A non-fund whose securityType is IDX gives IDX, and everything else gives GP;
        // for example stockType "SZ" with no security type sends GP. buildSubmitParams repeats the
        // same mapping.
        if (stockType.equals("F")) {
            if ("MONET".equals(fundType)) {
                params.put("type", "HBJJ");
            } else {
                params.put("type", "JJ");
            }
        } else if("IDX".equals(securityType)){
            params.put("type", "IDX");
        }else{
            params.put("type", "GP");
        }


        // An absent token is sent as the empty string.
        String access_token = sharedPreferences.getString("access_token", "");
        requestTask.postWithToken(AppConfig.getObserverSettingUrl, params, access_token, "");
    }

    private void initFromIntent() {
        observableId = getIntent().getStringExtra(EXTRA_OBSERVABLE_ID);
        stockType = getIntent().getStringExtra(EXTRA_TYPE);
        fundType = getIntent().getStringExtra(EXTRA_FUND_TYPE);
        securityType = getIntent().getStringExtra(EXTRA_SECURITY_TYPE);

        // The four alert rows reuse one layout, so their labels and units are filled in here; only
        // the two percent rows get a % unit.
        tvNameLower.setText(getResources().getString(R.string.price_fall));
        tvNamePercentUpper.setText(getResources().getString(R.string.price_gains));
        tvNamePercentLower.setText(getResources().getString(R.string.price_drop));
        tvUnitPercentUpper.setText("%");
        tvUnitPercentLower.setText("%");

        // funds have no percent-change alerts
        if (stockType.equals("F")) {
            rl_price_gain.setVisibility(View.GONE);
            rl_price_drop.setVisibility(View.GONE);
        }
        left.setOnClickListener(this);
        right.setOnClickListener(this);

    }

    private void findViews() {
        // Each include reuses the same child ids (tv_price_add_name, et_price_add, tv_unit,
        // view_switch), so every lookup goes through that include's own view; one activity-wide
        // lookup would find only one of the duplicates.
        ivType = (ImageView) item_remind_stock.findViewById(R.id.iv_type);
        tvTypeNum = (TextView) item_remind_stock.findViewById(R.id.tv_type_num);
        tvPrice = (TextView) item_remind_stock.findViewById(R.id.tv_price);
        tvChange = (TextView) item_remind_stock.findViewById(R.id.tv_chang);
        tvName = (TextView) item_remind_stock.findViewById(R.id.tv_name);
        tvNameUpper = (TextView) include_price_add.findViewById(R.id.tv_price_add_name);
        tvNameLower = (TextView) include_price_fall.findViewById(R.id.tv_price_add_name);
        tvNamePercentUpper = (TextView) include_price_gain.findViewById(R.id.tv_price_add_name);
        tvNamePercentLower = (TextView) include_price_drop.findViewById(R.id.tv_price_add_name);
        priceUpperInput = (EditText) include_price_add.findViewById(R.id.et_price_add);
        priceLowerInput = (EditText) include_price_fall.findViewById(R.id.et_price_add);
        percentUpperInput = (EditText) include_price_gain.findViewById(R.id.et_price_add);
        percentLowerInput = (EditText) include_price_drop.findViewById(R.id.et_price_add);
        tvUnitUpper = (TextView) include_price_add.findViewById(R.id.tv_unit);
        tvUnitLower = (TextView) include_price_fall.findViewById(R.id.tv_unit);
        tvUnitPercentUpper =  (TextView) include_price_gain.findViewById(R.id.tv_unit);
        tvUnitPercentLower = (TextView) include_price_drop.findViewById(R.id.tv_unit);
        upperSwitch = (SwitchView) include_price_add.findViewById(R.id.view_switch);
        lowerSwitch = (SwitchView) include_price_fall.findViewById(R.id.view_switch);
        percentUpperSwitch = (SwitchView) include_price_gain.findViewById(R.id.view_switch);
        percentLowerSwitch = (SwitchView) include_price_drop.findViewById(R.id.view_switch);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right:
                // Checks run in order and stop at the first failure, each with its own toast. The
                // empty-length test comes first, so parsePrice never sees an empty string, though
                // non-numeric text still throws. The upper limit must be at least the current
                // price: with a price of 13.0, an upper limit of 12.5 is rejected and 13.0 passes.
                if (priceUpperInput.getText().length() == 0 || parsePrice(priceUpperInput.getText().toString()) < observer.getCurrentPrice()) {
                    ToastUtils.showToastNow(context, getResources().getString(R.string.remind_1));
                    break;
                }
                // The lower limit must be positive and, in the next check, no higher than the
                // current price; with a price of 13.0, both 0 and 13.5 fail while 13.0 passes.
                if (priceLowerInput.getText().length() == 0 || parsePrice(priceLowerInput.getText().toString()) <= 0) {

                    ToastUtils.showToastNow(context, getResources().getString(R.string.remind_3));
                    break;

                }
                if (parsePrice(priceLowerInput.getText().toString()) > observer.getCurrentPrice()) {

                    ToastUtils.showToastNow(context, getResources().getString(R.string.remind_2));
                    break;

                }

                // Funds skip the percent checks, which fits the hidden percent rows, and are
                // submitted with whatever those fields hold.
                if (stockType.equals("F")) {

                    submit();
                    break;
                }

                // Both percent limits must be non-empty and strictly positive; no upper bound is
                // checked.
                if (percentUpperInput.getText().length() == 0 || parsePrice(percentUpperInput.getText().toString()) <= 0) {

                    ToastUtils.showToastNow(context, getResources().getString(R.string.remind_4));
                    break;
                }

                if (percentLowerInput.getText().length() == 0 || parsePrice(percentLowerInput.getText().toString()) <= 0) {

                    ToastUtils.showToastNow(context, getResources().getString(R.string.remind_5));
                    break;
                }

                submit();

                break;


        }


    }

    private void submit() {
        // A new PostRequester with the submit callback replaces the one used for loading.
        requestTask = new PostRequester(this, new RemindSubmitCallback(this));
        requestTask.setShowDialog(true);
        buildSubmitParams();
        String access_token = sharedPreferences.getString("access_token", "");
        // The last argument is the progress text shown while the post runs.
        requestTask.postWithToken(AppConfig.saveObserverUrl, params, access_token, "提交中...");
    }

    private void buildSubmitParams() {
        params.clear();
        params.put("observableId", observer.getObservableId());
        params.put("observableName", observer.getObservableName());
        // Limits are sent as the raw field text rather than the parsed numbers, so the server
        // receives exactly what was typed.
        params.put("upperLimit", priceUpperInput.getText().toString());
        params.put("lowerLimit", priceLowerInput.getText().toString());
        params.put("changePercentUpperLimit", percentUpperInput.getText().toString());
        params.put("changePercentLowerLimit", percentLowerInput.getText().toString());
        // Concatenation with an empty string turns each switch state into its text form for the
        // string map.
        params.put("isAlertNotice", viewswitch_anna.getState() + "");
        params.put("isUpperLimit", upperSwitch.getState() + "");
        params.put("isLowerLimit", lowerSwitch.getState() + "");
        params.put("isPercentUpperLimit", percentUpperSwitch.getState() + "");
        params.put("isPercentLowerLimit", percentLowerSwitch.getState() + "");
        params.put("observableId", observer.getObservableId());
        params.put("behaviorType", "FOLLOW");


        if (stockType.equals("F")) {
            if ("MONET".equals(fundType)) {
                params.put("type", "HBJJ");
            } else {
                params.put("type", "JJ");
            }
        } else if("IDX".equals(securityType)){
            params.put("type", "IDX");
        }else{
            params.put("type", "GP");
        }


    }


    /**
     * Chooses the icon from stockType. HK, SZ and SH each have their own stock image, and any
     * other code, including F, falls back to the fund image.
     */
    public void setStockIcon(ImageView iv) {
        if (stockType.equals("HK")) {
            iv.setImageDrawable(getResources().getDrawable(R.mipmap.gang_stock));
        } else if (stockType.equals("SZ")) {
            iv.setImageDrawable(getResources().getDrawable(R.mipmap.shen_stock));
        } else if (stockType.equals("SH")) {
            iv.setImageDrawable(getResources().getDrawable(R.mipmap.hu_stock));
        } else {
            iv.setImageDrawable(getResources().getDrawable(R.mipmap.fund));
        }

    }


    /**
     * Double.parseDouble throws NumberFormatException for text that is not a number, such as a
     * lone minus sign; callers here only rule out empty text first.
     */
    public double parsePrice(String d) {
        return Double.parseDouble(d);

    }


    public void watchInput(EditText editText){
        editText.addTextChangedListener(new DecimalInputWatcher(this,editText));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are paired in onResume and onPause under the same page name, so
        // analytics can count time spent on this screen.
        MobclickAgent.onPageStart("RemindScreen"); //统计页面
        MobclickAgent.onResume(this);


    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RemindScreen");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkHttpUtils calls tagged with this activity before unbind nulls the
        // bound views.
        OkHttpUtils.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }
}
