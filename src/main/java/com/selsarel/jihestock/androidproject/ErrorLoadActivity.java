/*
 * Collects a text comment and submits it either as error feedback or as general advice. The choice
 * depends on whether the title passed in the intent's params map equals the error_feedback string.
 * readIntentParams sets the title, hint, error code and type. The text watcher restyles the button
 * as text appears or disappears. On bt_ok, a logged-in user's text is posted, and any other user
 * is sent to LoginActivity for a result. A result of 201 marks the user as logged in, so the next
 * tap submits. A reply with code 200 closes the screen and shows a toast.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selsarel.jihestock.androidproject.bean.UpdateNicknameInfo;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.DensityUtil;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ErrorLoadActivity extends BaseActivity {
    /**
     * Request code for LoginActivity; onActivityResult reacts only to results carrying it.
     */
    public static final int loginRequestCode = 1001;
    public static final String errorCodeKey = "errorCode";
    public static final String errorTypeKey = "errorType";

    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    @Bind(R.id.et_comments)
    EditText etComments;
    @Bind(R.id.bt_ok)
    TextView btOk;
    @Bind(R.id.left)
    ImageView left;
    @Bind(R.id.title)
    TextView title;

    private boolean isLoggedIn;

    private Context context;
    private PostRequester request;

    private String errorCode;
    private String errorType;
    private String titleText;
    /**
     * Map from the intent's params extra; it stays null when the intent has no extras.
     */
    private HashMap<String, String> params;
    /**
     * Reused for every submission and cleared first, so fields from an earlier tap are not resent.
     */
    private Map<String, String> requestParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_load);
        ButterKnife.bind(this);
        context = this;

        isLoggedIn = sharedPreferences.getBoolean("isLogin", false);


        readIntentParams();
        setupTextWatcher();

    }

    private void setupTextWatcher() {

        etComments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.length() > 0) {
                    btOk.setBackgroundResource(R.drawable.bg_red_ok);
                    // The padding is set again after the background change, because setting a
                    // drawable background can replace a view's padding with the drawable's own.
                    // The 15dp top and bottom padding is converted to pixels for the screen
                    // density.
                    btOk.setPadding(0, DensityUtil.dip2px(context, 15.0F), 0, DensityUtil.dip2px(context, 15.0F));
                } else {
                    btOk.setBackgroundResource(R.drawable.bg_pink_ok);
                    btOk.setPadding(0, DensityUtil.dip2px(context, 15.0F), 0, DensityUtil.dip2px(context, 15.0F));
                }

            }
        });
    }

    private void readIntentParams() {
        if (getIntent() != null && getIntent().getExtras() != null) {

            // Whenever the intent has any extras, it must carry a params map, since the next lines
            // read from it without a null check.
            params = (HashMap<String, String>) getIntent().getSerializableExtra("params");
            titleText = params.get("title");
            errorCode = params.get("errorCode");
            errorType = params.get("errorType");
        }

        // With no title passed in, the layout's own title text stays.
        if (!(TextUtils.isEmpty(titleText))) {
            title.setText(titleText);
        }


        // A null or different title fails this equals, so every screen except error feedback gets
        // the advice hint.
        if (!getResources().getString(R.string.error_feedback).equals(titleText)) {
            etComments.setHint(R.string.advice_load_hint);
        }

    }

    @OnClick({R.id.left, R.id.bt_ok})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.left:
                finish();
                break;
            case R.id.bt_ok:

                // Empty text does nothing on tap, whatever the login state.
                if (etComments.getText().length() > 0) {
                    if (isLoggedIn) {
                        if (getResources().getString(R.string.error_feedback).equals(titleText)) {

                            requestParams.clear();
                            // Type and code are sent only when present, so an advice-style request
                            // can reach the error endpoint with only content.
                            if (!TextUtils.isEmpty(errorType)) {
                                requestParams.put("type", errorType);
                            }
                            if (!TextUtils.isEmpty(errorCode)) {
                                requestParams.put("code", errorCode);
                            }
                            requestParams.put("content", etComments.getText().toString());
                            submitFeedback(true, AppConfig.FEEDBACK_ERROR, requestParams);
                        } else {

                            requestParams.clear();
                            requestParams.put("content", etComments.getText().toString());
                            submitFeedback(true, AppConfig.FEEDBACK_ADVICE, requestParams);
                        }
                    } else {
                        // The typed text stays in place; after a successful login the user taps
                        // again to submit.
                        startActivityForResult(new Intent(this, LoginActivity.class), loginRequestCode);
                    }
                }

                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == loginRequestCode) {
            switch (resultCode) {
                // Only result code 201 counts as a login, and any other code leaves isLoggedIn
                // unchanged.
                case 201:
                    isLoggedIn = true;
                    break;
                default:
                    break;
            }
        }

    }

    public void submitFeedback(boolean isShow, String url, Map<String, String> params) {

        // onNoNetwork and onError do nothing, so on failure the screen stays open with the text
        // kept.
        request = new PostRequester(this, new PostRequester.RequestCallback() {
            @Override
            public void onSuccess(String content, int code) {
                UpdateNicknameInfo updateNicknameInfo = JsonUtils.fromJson(content, UpdateNicknameInfo.class);
                if (updateNicknameInfo.getCode() == 200) {
                    // The toast is built after finish, using the activity as its context.
                    finish();
                    ToastUtils.showToast(ErrorLoadActivity.this, getResources().getString(R.string.toast_error_advice));
                } else {
                    ToastUtils.showToast(ErrorLoadActivity.this, updateNicknameInfo.getMessage());
                }
            }

            @Override
            public void onNoNetwork() {

            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });

        request.setShowDialog(isShow);
        request.postWithToken(url, params, sharedPreferences.getString("access_token", ""), "提交中...");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkHttpUtils requests tagged with this activity, so no callback from them runs on
        // a destroyed screen.
        OkHttpUtils.getInstance().cancelTag(this);
        // Clears the bound view fields through the generated ViewBinder's unbind.
        ButterKnife.unbind(this);
    }
}
