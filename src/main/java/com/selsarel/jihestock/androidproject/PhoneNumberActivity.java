/*
 * Shows the user's phone number masked and runs an SMS-checked flow that either changes a bound
 * number or binds a new one. onCreate reads the number and bind flag from the launching Intent,
 * then setupBindState picks the first screen: an unbound user goes straight to entering a new
 * number. onClick requests SMS codes, checks the current number's code, and finally submits the
 * new number with its code. Each request builds a fresh PostRequester whose callback gets the
 * result. The flags changingPhone, codeSent and newCodeSent decide what the right-hand button
 * does.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class PhoneNumberActivity extends BaseActivity implements View.OnClickListener {
	public static final String EXTRA_PHONE_NUM = "phonenum";
	public static final String EXTRA_IS_BIND = "isbind";
	public static final int PHONE_REQUEST_CODE = 220;
	private boolean isBind;
	private String phoneNumber;
	Intent intent;
	private ImageView backView;
	private LinearLayout phoneMeLayout;
	private TextView bindPhoneText;
	private TextView changePhoneText;
	private LinearLayout nowCodeLayout;
	TextView phoneSmsCodeText;
	TextView codeEnterText;
	RelativeLayout nowSmsCodeLayout;
	private EditText codeEdit;
	ImageView deleteView;
	RelativeLayout newPhoneLayout;
	RelativeLayout newCodeLayout;
	private EditText phoneEdit;
	private EditText newCodeEdit;
	TextView newCodeEnterText;
	TextView rightText;
	View lineView;
	/**
	 * Number the new-phone code was requested for. It is captured when the code is requested, so
	 * the submit sends that number even if the field is edited afterwards.
	 */
	String newPhoneNumber;
	/**
	 * Step flags read by the right-hand button. This class assigns only changingPhone; codeSent
	 * and newCodeSent are package-visible and are only read here.
	 */
	boolean codeSent;
	boolean changingPhone;
	boolean newCodeSent;
	private PostRequester httpRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_number);

		intent = getIntent();
		phoneNumber = intent.getStringExtra(EXTRA_PHONE_NUM);
		isBind = intent.getBooleanExtra(EXTRA_IS_BIND, false);
		// bindViews must run before setupBindState, which writes to the views it looks up.
		bindViews();
		setupBindState();
		addPhoneTextWatcher();
	}

	/**
	 * 添加EditText输入框文字监听器
	 */
	private void addPhoneTextWatcher() {
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
	}

	private void setupBindState() {
		bindPhoneText.setText(CommonUtils.maskPhone(phoneNumber));
		// Unbound users have no current number to check, so that step is skipped: changingPhone is
		// set and the new-number rows and a submit button are shown at once.
		if (!isBind) {
			changingPhone = true;
			nowSmsCodeLayout.setVisibility(View.GONE);
			newPhoneLayout.setVisibility(View.VISIBLE);
			newCodeLayout.setVisibility(View.VISIBLE);
			lineView.setVisibility(View.VISIBLE);
			changePhoneText.setVisibility(View.GONE);
			phoneMeLayout.setVisibility(View.GONE);
			rightText.setVisibility(View.VISIBLE);
			nowCodeLayout.setVisibility(View.VISIBLE);
			rightText.setText(getResources().getString(R.string.submit));
			phoneSmsCodeText.setText(getResources().getString(R.string.new_phone_bind));
		}
	}

	private void bindViews() {
		backView = (ImageView) findViewById(R.id.left);
		phoneMeLayout = (LinearLayout) findViewById(R.id.ll_phone_me);
		bindPhoneText = (TextView) findViewById(R.id.tv_bind_phone);
		changePhoneText = (TextView) findViewById(R.id.tv_chang_phone);
		rightText = (TextView) findViewById(R.id.tv_right);

		nowCodeLayout = (LinearLayout) findViewById(R.id.ll_phone_now_code);
		phoneSmsCodeText = (TextView) findViewById(R.id.tv_phone_sms_code);
		codeEnterText = (TextView) findViewById(R.id.tv_code_enter);
		nowSmsCodeLayout = (RelativeLayout) findViewById(R.id.rl_now_sms_code);
		codeEdit = (EditText) findViewById(R.id.et_code);
		deleteView = (ImageView) findViewById(R.id.iv_delete);

		newCodeEnterText = (TextView) findViewById(R.id.tv_new_code_enter);
		newPhoneLayout = (RelativeLayout) findViewById(R.id.rl_new_phone);
		newCodeLayout = (RelativeLayout) findViewById(R.id.rl_new_code);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		newCodeEdit = (EditText) findViewById(R.id.et_new_code);
		lineView = findViewById(R.id.line);

		backView.setOnClickListener(this);
		changePhoneText.setOnClickListener(this);
		codeEnterText.setOnClickListener(this);
		rightText.setOnClickListener(this);

		newCodeEnterText.setOnClickListener(this);
		deleteView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A fresh map for each click, so parameters from one request never carry into the next.
		Map<String, String> params = new HashMap<>();

		switch (v.getId()) {
			case R.id.left:
				finish();
				break;
			case R.id.iv_delete:
				deleteView.setVisibility(View.GONE);
				phoneEdit.setText("");
				break;
			case R.id.tv_code_enter:    //获取验证码
				params.clear();
				params.put("mobile", phoneNumber);
				// 1 tells the callback the code went to the current number; the new-number request
				// passes 2.
				requestSmsCode(params, 1);
				break;
			case R.id.tv_chang_phone:   //改变手机号
				changePhoneText.setVisibility(View.GONE);
				phoneMeLayout.setVisibility(View.GONE);
				rightText.setVisibility(View.VISIBLE);
				nowCodeLayout.setVisibility(View.VISIBLE);
				// Only reveals the current-number code row and relabels the button; this branch
				// does not set changingPhone, so the button still runs the checking step.
				rightText.setText(getResources().getString(R.string.next_step));
				phoneSmsCodeText.setText(String.format(getResources().getString(R.string.you_phone_send_sms_code), CommonUtils.maskPhone(phoneNumber)));
				break;
			case R.id.tv_right:		//下一步
				if (changingPhone) {
					if (newCodeSent) {
						// Bound users also send the old number and go to the update URL; unbound
						// users hit the binding URL with only the new number and code.
						if (isBind) {   //更换手机号
							params.clear();
							params.put("mobile", newPhoneNumber);
							params.put("smsCode", newCodeEdit.getText().toString());
							params.put("oldMobile", phoneNumber);
							// A missing access_token is sent as an empty string rather than null.
							requestUpdatePhone(params, sharedPreferences.getString("access_token", ""), AppConfig.updateMobileUrl);
						} else {        //绑定一个新的手机号
							params.clear();
							params.put("mobile", newPhoneNumber);
							params.put("smsCode", newCodeEdit.getText().toString());
							requestUpdatePhone(params, sharedPreferences.getString("access_token", ""), AppConfig.bindingMobileUrl);
						}
					} else {
						ToastUtils.showToastNow(this, getResources().getString(R.string.please_first_obtain_code));
					}
				} else {    //验证当前手机号的验证码
					if (codeSent) {
						// An empty code is ignored silently, with no toast.
						if (codeEdit.getText().toString().length() > 0) {
							params.clear();
							params.put("mobile", phoneNumber);
							params.put("smsCode", codeEdit.getText().toString());
							requestBindPhone(params, sharedPreferences.getString("access_token", ""));
						}
					} else {
						ToastUtils.showToastNow(this, getResources().getString(R.string.please_first_obtain_code));
					}
				}
				break;
			case R.id.tv_new_code_enter:
				if (phoneEdit.getText().toString().length() == 0) {
					ToastUtils.showToastNow(this, getResources().getString(R.string.please_enter_phone_number));
				} else {
					params.clear();
					params.put("mobile", phoneEdit.getText().toString());
					newPhoneNumber = phoneEdit.getText().toString();
					requestSmsCode(params, 2);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Submits the new number and code to the given URL with the stored token; PhoneSubmitCallback
	 * receives the response.
	 */
	private void requestUpdatePhone(Map<String, String> params, String accessToken, String url) {
		httpRequest = new PostRequester(this, new PhoneSubmitCallback(this));
		httpRequest.setShowDialog(true);
		httpRequest.postWithToken(url, params, accessToken, getResources().getString(R.string.update_phone_number));
	}

	/**
	 * Checks the current number's code against toUpdateMobileUrl without a dialog; the result goes
	 * to PhoneSendCodeCallback.
	 */
	private void requestBindPhone(Map<String, String> params, String accessToken) {
		httpRequest = new PostRequester(this, new PhoneSendCodeCallback(this));
		httpRequest.setShowDialog(false);
		httpRequest.postWithToken(AppConfig.toUpdateMobileUrl, params, accessToken, "");
	}

	/**
	 * Requests an SMS code without a token. num is passed to PhoneSmsCodeCallback so it can tell
	 * current-number and new-number requests apart.
	 */
	private void requestSmsCode(Map<String, String> params, int num) {
		httpRequest = new PostRequester(this, new PhoneSmsCodeCallback(this, num));
		httpRequest.setShowDialog(true);
		httpRequest.post(AppConfig.sendSmsCodeUrl, params, getResources().getString(R.string.obtain_code_ing));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end are paired across onResume and onPause, so the page's analytics span
		// matches the time it is visible.
		MobclickAgent.onPageStart("PhoneNumberScreen");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PhoneNumberScreen");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any OkHttp requests tagged with this activity once it is destroyed.
		OkHttpUtils.getInstance().cancelTag(this);
	}
}
