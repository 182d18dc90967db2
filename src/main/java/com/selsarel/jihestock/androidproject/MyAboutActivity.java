/*
 * Runs the About screen, which has a back button, a link to the app store, three web pages and an
 * update check. Two views are bound through annotations and the rest are found by id, then one
 * click handler sends each to its action. Web pages open in H5WebviewActivity, with a shared
 * params map filled per click. The update check posts the installed version, and
 * UpVersionCallback2 chooses between the two dialog methods here.
 */
package com.selsarel.jihestock.androidproject;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.bean.UpVersion;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.LogUtils;
import com.selsarel.jihestock.androidproject.util.MarketUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;

import java.util.HashMap;
import java.util.Map;

public class MyAboutActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Holds this activity. It is used when building intents and reading the version name.
     */
    Context context;
    private ImageView backButton;
    private RelativeLayout supportLayout;
    private RelativeLayout disclaimerLayout;
    private RelativeLayout agreementLayout;
    private RelativeLayout aboutLayout;
    @Bind(R.id.tv_version)TextView tvVersion;
    @Bind(R.id.rl_update) RelativeLayout rlUpdate;
    private PostRequester updateRequest;
    /**
     * Reused for every web page opened from this screen, and cleared before each one is filled.
     */
    private HashMap<String,String> webParams=new HashMap<String, String>();
    private Map<String,String> updateParams=new HashMap<String,String>();
    Intent launchIntent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must come before initViews, which sets a listener on rlUpdate and text on
        // tvVersion.
        ButterKnife.bind(this);
        context=this;
        initViews();
    }


    private void initViews(){
        backButton=(ImageView)findViewById(R.id.left);
        supportLayout=(RelativeLayout)findViewById(R.id.rl_support);
        disclaimerLayout=(RelativeLayout)findViewById(R.id.rl_disclaimer);
        aboutLayout=(RelativeLayout)findViewById(R.id.rl_about);
        agreementLayout=(RelativeLayout)findViewById(R.id.rl_agreement);

        backButton.setOnClickListener(this);
        supportLayout.setOnClickListener(this);
        disclaimerLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        rlUpdate.setOnClickListener(this);
        // Shows the installed version name with a "v" prefix, for example "v2.1.0".
        tvVersion.setText("v"+CommonUtils.getVersionName(this));

    }



    @Override
    public void onClick(View v) {
        // This local intent is built anew on each click and hides the launchIntent field.
        Intent launchIntent=new Intent();
        switch (v.getId()){
            case R.id.left:
                finish();
                break;
            case R.id.rl_support:
                //支持
                LogUtils.logError(getPackageName());
                // Opens the store page for this app's own package name.
                MarketUtils.openMarketDetail(this,getPackageName(),"");
                break;
            case R.id.rl_disclaimer:
                MobclickAgent.onEvent(this,"MineAboutDisclaimer");
                //免责声明
                launchIntent.setClass(context, H5WebviewActivity.class);
                webParams.clear();
                // Title and content are sent empty, so the web page brings its own content from
                // the url.
                webParams.put("title","");
                webParams.put("url",AppConfig.copyrightHtmlUrl);
                webParams.put("content","");
                launchIntent.putExtra("params",webParams);
                startActivity(launchIntent);
                break;
            case R.id.rl_agreement:
                MobclickAgent.onEvent(this,"MineAboutAgreement");
                //协议
                launchIntent.setClass(context, H5WebviewActivity.class);
                webParams.clear();
                webParams.put("title","");
                webParams.put("url",AppConfig.agreementHtmlUrl);
                webParams.put("content","");
                launchIntent.putExtra("params",webParams);
                startActivity(launchIntent);
                break;
            case R.id.rl_about:
                MobclickAgent.onEvent(this,"MineAboutH5");
                //关于
                launchIntent.setClass(context, H5WebviewActivity.class);
                webParams.clear();
                webParams.put("title","");
                // Adds the installed version name as a query parameter to the about page url.
                webParams.put("url",AppConfig.aboutHtmlUrl+"?version="+CommonUtils.getVersionName(this));
                webParams.put("content","");
                launchIntent.putExtra("params",webParams);
                startActivity(launchIntent);
                break;
            case R.id.rl_update:
                checkUpdate();
                break;
        }
    }

    /**
     * Sends the installed version and the platform type "ANDROID". This call uses post without a
     * token, unlike the other requests in this class.
     */
    private void checkUpdate(){
        updateRequest=new PostRequester(this,new UpVersionCallback2(this));
        updateRequest.setShowDialog(false);
        updateParams.clear();
        updateParams.put("u_version",CommonUtils.getVersionName(context));
        updateParams.put("type","ANDROID");
        updateRequest.post(AppConfig.appVersionUrl, updateParams, "");
    }

    /**
     * Tells the user the installed version is the latest. Its single button uses
     * AboutDialogCancelListener.
     */
    public void showLatestVersionDialog(){
        AlertDialog.Builder dialogBuilder=new AlertDialog.Builder(this);
        dialogBuilder.setMessage(R.string.version_lasted);
        dialogBuilder.setPositiveButton(R.string.bt_true, new AboutDialogCancelListener(this));
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }

    /**
     * Lists the new version number, then its formatted size, then the content label, with the
     * release notes on the next line. The update button starts the download through
     * UpdateDownloadClickListener.
     */
    public void showUpdateDialog(final UpVersion upVerion){
        AlertDialog.Builder dialogBuilder=new AlertDialog.Builder(this);

        String versionCode=upVerion.getVersion();
        dialogBuilder.setTitle(getResources().getString(R.string.app_name_update));
        dialogBuilder.setMessage(getResources().getString(R.string.last_version) + versionCode+"\n"+
                getResources().getString(R.string.last_version_size)
                + CommonUtils.formatSize(upVerion.getSize())+"\n"+
                getResources().getString(R.string.last_version_content)+"\n"+upVerion.getContent());
        dialogBuilder.setPositiveButton(R.string.update,new UpdateDownloadClickListener(this, upVerion));
        // A "later" button is added only when status is not 1, so with status 1 the dialog offers
        // only the update button.
        if (upVerion.getStatus() != 1) {
            dialogBuilder.setNegativeButton(R.string.update_later,new AboutDismissListener(this));
        }

        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyAboutScreen");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyAboutScreen");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
