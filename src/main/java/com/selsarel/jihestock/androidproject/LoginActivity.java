/*
 * Runs the login screen, where a user signs in either with a phone number plus an SMS code,
 * optionally with an invitation code, or through WeChat OAuth via the Umeng share SDK. onCreate
 * binds views with ButterKnife and findViewById and reads the "isHaveUserDevice" preference. It
 * then attaches text watchers and click listeners, and finally creates the ORM stock data source.
 * Every network step replaces the single request field with a new PostRequester whose callback
 * object continues the flow. The follow-up posts (submitRecommendStocks, loginByDevice,
 * reportSourceType, reportOpenApp) clear and refill the shared params map before posting.
 */
package com.selsarel.jihestock.androidproject;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.database.OrmStockDataSource;
import com.selsarel.jihestock.androidproject.database.StockDataSource;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.FileDownloader;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Preference key for the login flag. MainActivity reads it in onCreate and onResume to decide
     * whether a user is logged in.
     */
    public static final String KEY_IS_LOGIN = "isLogin";
    @Bind(R.id.rl_invite)
    RelativeLayout rlInvite;
    @Bind(R.id.iv_code_delete)
    ImageView ivCodeDelete;
    @Bind(R.id.tv_invite_code)
    TextView tvInviteCode;
    public static final int LOGIN_REQUEST_CODE = 0xc9;
    EditText phoneEdit, codeEdit, inviteCodeEdit;
    ImageView deleteIcon, inviteDeleteIcon;
    TextView obtainCodeText;
    private TextView agreeText;
    TextView okButton;
    private ImageView weixinIcon, backIcon;
    private String phoneNumber;
    /**
     * Shared request map: the OK handler fills it for loginWithSmsCode, and the later posts clear
     * and refill it, so it holds whatever the most recent of them put in.
     */
    Map<String, String> params = new HashMap<>();
    private PostRequester request;
    private StockDataSource stockDataSource;
    /**
     * Gate for the OK button: while false, a tap on bt_ok does nothing at all. This class only
     * reads it.
     */
    boolean codeObtained;
    UMShareAPI shareApi;
    /**
     * Boxed Boolean that onClick unboxes; the false initialiser keeps that unboxing from failing
     * on null.
     */
    Boolean codeSent = false; //用来记录验证码是否已经发送
    Context context;

    /**
     * Read from the "isHaveUserDevice" preference, false when absent. When false, initViews shows
     * the invitation-code link.
     */
    private boolean hasUserDevice;

    @Bind(R.id.view_invite)
    View viewInvite;


    /**
     * Built with this activity during field initialisation. doOauthVerify reports WeChat
     * authorisation results to it.
     */
    private UMAuthListener authListener = new LoginAuthListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView so the @Bind ids resolve, and must precede initViews, which
        // uses tvInviteCode.
        ButterKnife.bind(this);
        context = this;
        // Read before initViews because initViews decides from it whether tvInviteCode is shown.
        hasUserDevice = sharedPreferences.getBoolean("isHaveUserDevice", false);
        initViews();
        // Runs after initViews because the watchers and listeners attach to views that initViews
        // looks up; in the other order those fields would still be null.
        bindListeners();
        initRecommendManager();
    }

    private void initRecommendManager() {
        stockDataSource = new OrmStockDataSource(this);
    }

    private void bindListeners() {
        codeEdit.addTextChangedListener(new LoginCodeWatcher(this));
        phoneEdit.addTextChangedListener(new LoginPhoneWatcher(this));
        deleteIcon.setOnClickListener(new LoginPhoneClearListener(this));
        ivCodeDelete.setOnClickListener(new LoginCodeClearListener(this));
        backIcon.setOnClickListener(new LoginBackListener(this));
        inviteCodeEdit.addTextChangedListener(new LoginInviteCodeWatcher(this));
        inviteDeleteIcon.setOnClickListener(new LoginPasswordClearListener(this));
    }


    /**
     * Set from the "reloadData" intent extra, false when the extra is absent.
     */
    boolean reloadData;

    /**
     * 初始化视图
     */
    private void initViews() {
        reloadData = getIntent().getBooleanExtra("reloadData", false);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        deleteIcon = (ImageView) findViewById(R.id.iv_delete);
        obtainCodeText = (TextView) findViewById(R.id.tv_code_enter);
        okButton = (TextView) findViewById(R.id.bt_ok);
        codeEdit = (EditText) findViewById(R.id.et_code);
        weixinIcon = (ImageView) findViewById(R.id.iv_weinxin);
        backIcon = (ImageView) findViewById(R.id.left);
        inviteCodeEdit = (EditText) findViewById(R.id.et_invite_code);
        inviteDeleteIcon = (ImageView) findViewById(R.id.iv_invite_delete);
        agreeText = (TextView) findViewById(R.id.tv_agree);

        obtainCodeText.setOnClickListener(this);
        okButton.setOnClickListener(this);
        weixinIcon.setOnClickListener(this);
        agreeText.setOnClickListener(this);
        tvInviteCode.setOnClickListener(this);

        // Only made visible here; with a stored user device the link keeps the visibility given by
        // the layout.
        if (!hasUserDevice) {
            tvInviteCode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_invite_code:
                // Replaces the invitation link with the invitation input row (rlInvite) and
                // viewInvite.
                tvInviteCode.setVisibility(View.GONE);
                rlInvite.setVisibility(View.VISIBLE);
                viewInvite.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_code_enter:
                // Empty check first, then format check. Either failure shows a toast and returns
                // before any request is built.
                if (phoneEdit.getText().toString().length() == 0) {
                    ToastUtils.showToastNow(this, getResources().getString(R.string.please_enter_phone_number));
                    return;
                }
                if (!CommonUtils.isValidPhone(phoneEdit.getText().toString())) {
                    ToastUtils.showToastNow(this, getResources().getString(R.string.please_enter_correct_phone_number));
                    return;
                }
                Map<String, String> codeParams = new HashMap<String, String>();
                codeParams.put("mobile", phoneEdit.getText().toString());
                // Remembered at request time. bt_ok later submits this value, not the field's
                // current text, so a number typed after requesting the code is not the one sent.
                phoneNumber = phoneEdit.getText().toString();
                requestSmsCode(codeParams);
                break;
            case R.id.bt_ok:
                if (codeObtained) {
                    // Both gates must pass. With codeObtained false the tap is ignored silently;
                    // with codeObtained true and codeSent false the "obtain code first" toast
                    // appears.
                    if (!codeSent) {
                        ToastUtils.showToastNow(this, getResources().getString(R.string.please_first_obtain_code));
                        return;
                    }
                    // A blank phone number or blank code also does nothing, with no toast.
                    if (phoneNumber.length() > 0 && codeEdit.getText().toString().length() > 0) {
                        params.put("mobile", phoneNumber);
                        params.put("smsCode", codeEdit.getText().toString());
                        // The invitation code is always put, so an untouched field is sent as an
                        // empty string.
                        if (inviteCodeEdit.getText().toString() != null)
                            params.put("invitationCode", inviteCodeEdit.getText().toString());
                        loginWithSmsCode(params);
                    }
                }
                break;
            case R.id.tv_agree:
                // Raw map passed as a Serializable extra named "params". H5WebviewActivity
                // receives the agreement URL with an empty title and empty content.
                HashMap userParams = new HashMap();
                userParams.put("title", "");
                userParams.put("url", AppConfig.agreementHtmlUrl);
                userParams.put("content", "");
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, H5WebviewActivity.class);
                intent.putExtra("params", userParams);
                this.startActivity(intent);
                break;
            case R.id.iv_weinxin:
                loginWithWeixin();
                break;
        }
    }

    private void loginWithWeixin() {
        // shareApi is assigned only here, and onActivityResult forwards to it.
        shareApi = UMShareAPI.get(this);
        SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
        shareApi.isInstall(this, SHARE_MEDIA.WEIXIN);
        shareApi.doOauthVerify(this, platform, authListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the activity result to the Umeng SDK so it can finish the OAuth exchange and call
        // authListener.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts every stored RecommendStock row with the saved access token; LoginHomeCallback handles
     * the reply.
     */
    void submitRecommendStocks() {
        request = new PostRequester(this, new LoginHomeCallback(this));
        // No dialog: the screen closes (LoginFinishCallback) while this upload may still run.
        request.setShowDialog(false);
        params.clear();
        // Serialises all stored RecommendStock rows to JSON. HTML escaping is off, so characters
        // such as '<' and '=' are sent as they are.
        params.put("assessRecommendStrs", new GsonBuilder().disableHtmlEscaping().create().toJson(stockDataSource.getAll(RecommendStock.class)));
        // The token comes from the "access_token" preference, or is an empty string when none is
        // stored.
        request.postWithToken(AppConfig.findMyFollowListUrl, params, sharedPreferences.getString("access_token", ""), "");
    }

    /**
     * Posts this device's id with typeCode "2" and no dialog; LoginEmptyCallback handles the
     * reply.
     */
    final void loginByDevice() {
        request = new PostRequester(this, new LoginEmptyCallback(this));
        request.setShowDialog(false);
        params.clear();
        params.put("deviceNumber", CommonUtils.getDeviceId(this));
        params.put("typeCode", "2");
        request.postWithToken(AppConfig.doUserLogInUrl, params, sharedPreferences.getString("access_token", ""), "");
    }

    /**
     * Posts a score source type without a dialog; LoginFinishCallback handles the reply.
     */
    void reportSourceType(String type) {
        request = new PostRequester(this, new LoginFinishCallback(this));
        request.setShowDialog(false);
        params.clear();
        params.put("sourceType", type);
        request.postWithToken(AppConfig.saveUserScoreBySourceTypeUrl, params, sharedPreferences.getString("access_token", ""), "");
    }

    /**
     * Same endpoint as reportSourceType with "OPEN_APP", but it leaves setShowDialog untouched. It
     * reuses LoginSendCodeCallback2, the callback type also used by requestSmsCode.
     */
    final void reportOpenApp() {
        request = new PostRequester(this, new LoginSendCodeCallback2(this));
        params.clear();
        params.put("sourceType", "OPEN_APP");
        request.postWithToken(AppConfig.saveUserScoreBySourceTypeUrl, params, sharedPreferences.getString("access_token", ""), "");
    }

    /**
     * Posts the caller's map, not the params field, to the WeChat register URL without a token,
     * showing the login_ing progress text. WeiXinLoginCallback handles the reply.
     */
    void login(Map<String, String> params) {
        request = new PostRequester(this, new WeiXinLoginCallback(this));
        request.setShowDialog(true);
        request.post(AppConfig.registerWechatUrl, params, getResources().getString(R.string.login_ing));
    }

    /**
     * Posts mobile, smsCode and invitationCode to the SMS verify URL with a progress dialog;
     * PhoneLoginCallback handles the reply.
     */
    private void loginWithSmsCode(Map<String, String> params) {
        request = new PostRequester(this, new PhoneLoginCallback(this));
        request.setShowDialog(true);
        request.post(AppConfig.saveSmsVerifyUrl, params, getResources().getString(R.string.login_ing));
    }

    /**
     * Posts only the mobile number, with a progress dialog; the reply goes to
     * LoginSendCodeCallback2.
     */
    private void requestSmsCode(Map<String, String> params) {
        request = new PostRequester(this, new LoginSendCodeCallback2(this));
        request.setShowDialog(true);
        request.post(AppConfig.sendSmsCodeUrl, params, getResources().getString(R.string.obtain_code_ing));
    }

    /**
     * The download starts only once the WRITE_EXTERNAL_STORAGE request answers, inside
     * handlePermissionResult.
     */
    void downloadHeader(String url) {
        FileDownloader downloader = new FileDownloader(this, new LoginDownloadCallback(this));
        com.tbruyelle.rxpermissions.RxPermissions.getInstance(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> handlePermissionResult(downloader, url, granted));
    }

    final void handlePermissionResult(FileDownloader downloader, String url, Boolean authorised) {
        // Saves to headerPicDir/header.png, the same path MainActivity decodes its small avatar
        // from. A refusal only shows a toast.
        if (authorised)
            downloader.download(url, AppConfig.headerPicDir, "header.png");
        else
            ToastUtils.showToastNow(this, getResources().getString(R.string.permission_denied));
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟页面统计
        MobclickAgent.onPageStart("LoginScreen");
        // Paired with onPageEnd and onPause in onPause under the same "LoginScreen" name, so each
        // start has a matching end.
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        //友盟页面统计
        MobclickAgent.onPageEnd("LoginScreen");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the four ButterKnife fields through the binder's unbind.
        ButterKnife.unbind(this);
    }
}
