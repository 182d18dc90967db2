/*
 * Hosts three fragments in a paged tab layout that opens on the middle page. onCreate reads the
 * login flag from shared preferences. When logged in, it re-posts the first stored User's
 * credentials to the login URL, shows or downloads the cached avatar and reports an OPEN_APP
 * event; otherwise it checks for an app update. The activity registers with RxBus and
 * LoginStateBus for user-info and avatar changes and leaves both in onDestroy. onLoginSuccess
 * leads on to reportInvitation and onSaveScoreFailed to checkUpdate, and leaving the app takes two
 * back presses within two seconds.
 */
package com.selsarel.jihestock.androidproject;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.bean.UpVersion;
import com.selsarel.jihestock.androidproject.bean.User;
import com.selsarel.jihestock.androidproject.event.AvatarListener;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.event.LoginStateBus;
import com.selsarel.jihestock.androidproject.event.UserInfoListener;
import com.selsarel.jihestock.androidproject.database.OrmStockDataSource;
import com.selsarel.jihestock.androidproject.database.StockDataSource;
import com.selsarel.jihestock.androidproject.event2.FlagEvent;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.FileDownloader;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ToastUtils;
import com.selsarel.jihestock.androidproject.fragment.MainNewsFragment;
import com.selsarel.jihestock.androidproject.fragment.MainOptimizationFragment;
import com.selsarel.jihestock.androidproject.fragment.MainOptionalFragment;
import de.hdodenhof.circleimageview.CircleImageView;
import com.selsarel.jihestock.androidproject.widgt.HackyViewPager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Main screen with three tabs. The tab callbacks onTabSelect and onTabReselect are left empty.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, OnTabSelectListener,
        UserInfoListener, AvatarListener {

    @Bind(R.id.iv_more)
    ImageView ivMore;
    @Bind(R.id.iv_pic_small)
    CircleImageView ivPicSmall;

    @Bind(R.id.vp)
    HackyViewPager vp;

    private FragmentsAdapter pagerAdapter;

    /**
     * Page order is the add order in initViewPager and must match titles. getPageTitle indexes
     * titles with the same position, so a fourth fragment would throw
     * ArrayIndexOutOfBoundsException.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private MainOptionalFragment optionalFragment;
    private MainOptimizationFragment optimizationFragment;
    private MainNewsFragment newsFragment;

    private Activity activity;
    /**
     * Cached copy of the KEY_IS_LOGIN preference. onResume sets it true once the preference has
     * become true, and onReset sets it false.
     */
    private boolean loggedIn;

    private PostRequester request;

    private StockDataSource dataRepository;
    @Bind(R.id.layout_title)
    RelativeLayout layoutTitle;
    Intent intent;
    /**
     * Shared by checkUpdate and reportInvitation, which both clear it before filling it.
     */
    private HashMap<String, String> params = new HashMap<>();

    /**
     * Set by a first back press; a second press while it is still true finishes the activity.
     */
    boolean exitPending;

    private final String[] titles = {"自选", "优选", "新闻"};
    @Bind(R.id.tl)
    SlidingTabLayout tl;


    /**
     * 创建 handler
     */
    private Handler exitHandler = new MainHandler(this);

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        context = this;
        activity = this;
        // Created before restoreUserSession, which reads the stored User rows from it.
        dataRepository = new OrmStockDataSource(this);
        // Read once here; onResume later compares the preference against this copy.
        loggedIn = sharedPreferences.getBoolean(LoginActivity.KEY_IS_LOGIN, false);
        // Both this call and restoreUserSession use views bound just above, so ButterKnife.bind
        // must stay first.
        initViewPager();
        restoreUserSession();
        RxBus.getInstance().register(this);
        LoginStateBus.getInstance().register(this);
        // RxPermissions emits a single Boolean for the whole array, true only if both permissions
        // are granted.
        String[] permissions = new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        com.tbruyelle.rxpermissions.RxPermissions.getInstance(context).request(permissions).subscribe(granted -> onPermissionResult(granted));
    }


    /**
     * A refusal only shows a toast; nothing else depends on the result.
     */
    void onPermissionResult(Boolean authorised) {
        if (!authorised) {
            ToastUtils.showToastNow(context, getResources().getString(R.string.permission_denied));
        }
    }

    private void restoreUserSession() {
        // Only the first stored User is used. When logged in with no stored User, nothing is sent
        // and no update check runs either.
        if (loggedIn) {
            List<User> users = dataRepository.getAll(User.class);
            if (users != null && users.size() > 0) {
                Map<String, String> params = new HashMap<>();
                // The mobile is sent only when the user has bound one, otherwise as an empty
                // string; a null WeChat uid likewise becomes "".
                if (users.get(0).getBindMobile())
                    params.put("mobile", users.get(0).getMobile());
                else
                    params.put("mobile", "");
                params.put("password", users.get(0).getPassword());
                if (users.get(0).getWeiXinUid() == null)
                    params.put("weixin_uid", "");
                else
                    params.put("weixin_uid", users.get(0).getWeiXinUid());
                String token = users.get(0).getToken();
                // Uses the token stored on the User row, not the "access_token" preference that
                // reportInvitation uses.
                syncUserInfo(params, token);
                // A cached avatar at headerPicDir/header.png is decoded with a requested size of
                // 35 by 35; when missing, it is downloaded.
                if (CommonUtils.fileExists(AppConfig.headerPicDir + File.separator + "header.png")) {
                    ivPicSmall.setImageBitmap(CommonUtils.decodeSampledBitmap(AppConfig.headerPicDir + File.separator + "header.png", 35, 35));
                } else {
                    downloadHeader(users.get(0).getHeadPath());
                }
                // The local map is cleared and refilled for the OPEN_APP score report, which is
                // sent with the same User token.
                params.clear();
                params.put("sourceType", "OPEN_APP");
                reportOpenAppWithToken(params, token);
            }
        } else {
            //未登录时检查版本更新
            checkUpdate();
        }
    }

    private void reportOpenAppWithToken(Map<String, String> params, String token) {
        request = new PostRequester(this, new MainEmptyCallback(this));
        request.setShowDialog(false);
        request.postWithToken(AppConfig.saveUserScoreBySourceTypeUrl, params, token, "");
    }

    private void initViewPager() {
        optionalFragment = new MainOptionalFragment();
        optimizationFragment = new MainOptimizationFragment();
        newsFragment = new MainNewsFragment();
        fragments.add(optionalFragment);
        fragments.add(optimizationFragment);
        fragments.add(newsFragment);
        pagerAdapter = new FragmentsAdapter(getSupportFragmentManager());
        vp.setAdapter(pagerAdapter);
        tl.setViewPager(vp);
        // With three pages and a limit of 2, every page stays within range of any current page, so
        // paging never drops a fragment's view.
        vp.setOffscreenPageLimit(2);
        // Opens on the middle page, the one titled "优选".
        vp.setCurrentItem(1);
        vp.setLocked(false);
        ivMore.setOnClickListener(this);
        ivPicSmall.setOnClickListener(this);
    }


    private class FragmentsAdapter extends FragmentPagerAdapter {
        public FragmentsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟页面统计
        MobclickAgent.onResume(this);
        // Acts only on the change from logged out to logged in while this screen was away. After a
        // logged-in onCreate, loggedIn is already true and the block is skipped.
        if (!loggedIn && sharedPreferences.getBoolean(LoginActivity.KEY_IS_LOGIN, false)) {
            loggedIn = true;
            if (CommonUtils.fileExists(AppConfig.headerPicDir + File.separator + "header.png")) {
                ivPicSmall.setImageBitmap(CommonUtils.decodeSampledBitmap(AppConfig.headerPicDir + File.separator + "header.png", 35, 35));
            } else {
                List<User> users = dataRepository.getAll(User.class);
                users = dataRepository.getAll(User.class);
                // With no cached avatar and no stored User, the current image stays.
                if (users != null && users.size() > 0) {
                    downloadHeader(users.get(0).getHeadPath());
                }
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        //友盟页面统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears sticky RxBus events, leaves both buses joined in onCreate, and cancels OkHttp
        // calls tagged with this activity.
        RxBus.getInstance().clearSticky();
        RxBus.getInstance().unregister(this);
        LoginStateBus.getInstance().unregister(this);
        OkHttpUtils.getInstance().cancelTag(this);
    }

    private void syncUserInfo(Map<String, String> params, String token) {
        request = new PostRequester(this, new MainRegisterCallback(this));
        request.setShowDialog(false);
        request.postWithToken(AppConfig.loginUrl, params, token, "");
    }

    /**
     * Sends the current version name and the platform "ANDROID" without a token;
     * MainUpdateCallback handles the reply.
     */
    final void checkUpdate() {
        request = new PostRequester(activity, new MainUpdateCallback(this));
        request.setShowDialog(false);
        params.clear();
        params.put("u_version", CommonUtils.getVersionName(context));
        params.put("type", "ANDROID");
        request.post(AppConfig.appVersionUrl, params, "");
    }

    public void showUpdateDialog(UpVersion upVersion) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(activity);
        // Back and outside taps cannot dismiss the dialog. With status 1 the "later" button is
        // also left out, so the update button is the only way out; any other status shows both
        // buttons.
        normalDialog.setCancelable(false);
        normalDialog.setTitle(getResources().getString(R.string.app_name_update));
        // Each label is followed by its value on its own line: version, then the size formatted by
        // CommonUtils, then the release notes after a line break.
        StringBuilder content = new StringBuilder();
        content.append(getResources().getString(R.string.last_version));
        content.append(upVersion.getVersion()).append("\n");
        content.append(getResources().getString(R.string.last_version_size));
        content.append(CommonUtils.formatSize(upVersion.getSize())).append("\n");
        content.append(getResources().getString(R.string.last_version_content)).append("\n").append(upVersion.getContent());
        normalDialog.setMessage(content.toString());
        normalDialog.setPositiveButton(R.string.update, new UpdateDialogClickListener(this, upVersion));
        if (upVersion.getStatus() != 1)
            normalDialog.setNegativeButton(R.string.update_later, new MainDialogCancelListener(this));
        normalDialog.create().show();
    }

    /**
     * Uses the "access_token" preference as the token; MainScoreCallback handles the reply.
     */
    final void reportInvitation() {
        request = new PostRequester(this, new MainScoreCallback(this));
        request.setShowDialog(false);
        params.clear();
        params.put("sourceType", "INVITATION");
        request.postWithToken(AppConfig.saveUserScoreBySourceTypeUrl, params, sharedPreferences.getString("access_token", ""), "");
    }

    /**
     * Unlike LoginActivity.downloadHeader, no storage permission is requested here; the only
     * request is the one in onCreate. MainAvatarDownloadCallback handles completion.
     */
    void downloadHeader(String url) {
        FileDownloader downloader = new FileDownloader(this, new MainAvatarDownloadCallback(this));
        downloader.download(url, AppConfig.headerPicDir, "header.png");
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_pic_small:
                startActivity(new Intent(context, UserCentreActivity.class));
                break;
            case R.id.iv_more:
                MobclickAgent.onEvent(this, "OptionSearch");
                intent.setClass(context, SearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses skip super, so the default back handling that would finish the activity
        // does not run; handleBackPress decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 监听返回--是否退出程序
     */
    public void handleBackPress() {
        // First press sets exitPending, shows the toast and queues message 0 for 2000 ms later. A
        // second press while exitPending is still true calls finish.
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions,
            @android.support.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onReset() {
        // Resets to the logged-out state: a fresh data source, the default small head image,
        // loggedIn false, and a FlagEvent(false) posted on RxBus.
        dataRepository = new OrmStockDataSource(this);
        ivPicSmall.setImageDrawable(getResources().getDrawable(R.mipmap.head_small));
        loggedIn = false;
        RxBus.getInstance().post(new FlagEvent(loggedIn));

    }

    @Override
    public void onCountChanged(int count, String userId) {

    }

    @Override
    public void onOptionalChanged(String name, int count, boolean empty) {
    }

    @Override
    public void onHeaderChanged() {
        // Refreshes only when the file exists; otherwise the current image stays.
        if (CommonUtils.fileExists(AppConfig.headerPicDir + File.separator + "header.png")) {
            ivPicSmall.setImageBitmap(CommonUtils.decodeSampledBitmap(AppConfig.headerPicDir + File.separator + "header.png", 35, 35));
        }
    }

    @Override
    public void onNickNameChanged(String nickname) {
    }

    /**
     * The silent re-login succeeded: reports the invitation reward (MainScoreCallback shows it).
     */
    void onLoginSuccess() {
        reportInvitation();
    }

    /**
     * No invitation reward to show, so the update check runs instead.
     */
    void onSaveScoreFailed() {
        checkUpdate();
    }

    public HackyViewPager getViewPager() {
        return vp;

    }
}
