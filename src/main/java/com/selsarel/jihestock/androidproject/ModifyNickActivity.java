/*
 * Edits and saves the user's nickname. The current name arrives as the NICKNAME_EXTRA intent extra
 * and is put in the text box with the cursor at the end. Tapping save with non-empty text posts
 * the new name, with the stored access token, and ModifyNickCallback handles the reply. The views
 * must be found before the text is filled, and the text is filled before the change watcher is
 * attached.
 */
package com.selsarel.jihestock.androidproject;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class ModifyNickActivity extends BaseActivity implements
        View.OnClickListener{
    /**
     * A caller must supply this extra: fillNickname reads its length, so a missing nickname throws
     * a NullPointerException.
     */
    public static final String NICKNAME_EXTRA="nickname";
    private ImageView backButton;
    private TextView saveButton;
    private EditText nickEditText;
    private PostRequester request;
    Intent intent;
    /**
     * Starts as the name passed in, and becomes the edited text when save is pressed.
     */
    String nickname;
    ImageView deleteButton;
    public static final int REQUEST_CODE_NICK=210;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nick);
        intent=getIntent();
        nickname=intent.getStringExtra(NICKNAME_EXTRA);
        initViews();
        fillNickname();
        // The watcher is attached after fillNickname, so putting in the starting text does not
        // fire it.
        initTextWatcher();
    }



    private void initTextWatcher(){
        nickEditText.addTextChangedListener(new NickTextWatcher(this));
    }


    private void fillNickname()
    {
        nickEditText.setText(nickname);
        // Puts the cursor after the last character, so typing appends to the existing name.
        nickEditText.setSelection(nickname.length());
    }
    private void initViews()
    {
        backButton = (ImageView)findViewById(R.id.left);
        deleteButton=(ImageView)findViewById(R.id.iv_delete);
        saveButton = (TextView)findViewById(R.id.save);
        nickEditText=(EditText)findViewById(R.id.et_nick);

        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        
        switch (v.getId()){
            case R.id.left:
                finish();
                break;
            case R.id.iv_delete:
                // Clearing the text also hides the delete button. This class never shows the
                // button again.
                nickEditText.setText("");
                deleteButton.setVisibility(View.GONE);
                break;
            case R.id.save:
                // Only an empty string is refused. Text made only of spaces passes this check and
                // is sent as is.
                if(nickEditText.getText().toString().length()>0){
                    nickname=nickEditText.getText().toString();
                    Map<String,String> params=new HashMap<String, String>();
                    params.put("nickName",nickname);
                    String curToken= sharedPreferences.getString("access_token","");
                    updateNickname(params,curToken);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A new requester is built for each save, with the progress dialog on. The update_nickname
     * string is passed as the request's last argument.
     */
    private void updateNickname(Map<String,String> params,String token){
        request=new PostRequester(this,new ModifyNickCallback(this));
        request.setShowDialog(true);
        request.postWithToken(AppConfig.updateNicknameUrl, params, token, getResources().getString(R.string.update_nickname));
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ModifyNickScreen");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ModifyNickScreen");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);//取消okhttp请求
    }
}
