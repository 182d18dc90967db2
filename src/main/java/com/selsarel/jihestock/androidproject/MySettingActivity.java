/*
 * Shows the stored user's profile and lets it be edited: the avatar, the nickname, the phone
 * binding and the Weixin binding, plus logout. The profile comes from the first User row in the
 * local store. Changes returned from child screens are written back to that row, and some are also
 * pushed through LoginStateBus. An avatar is chosen from a bottom popup, then permission is
 * requested, then the camera or gallery opens, then the system crop screen. The cropped bitmap is
 * saved as header.png under headerPicDir, shown and uploaded. Network calls go through
 * PostRequester with the stored access token, and onDestroy cancels them by this activity's tag.
 */
package com.selsarel.jihestock.androidproject;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selsarel.jihestock.androidproject.database.DaoUtils;
import com.selsarel.jihestock.androidproject.database.OrmStockDataSource;
import com.selsarel.jihestock.androidproject.database.StockDataSource;
import com.selsarel.jihestock.androidproject.bean.User;
import com.selsarel.jihestock.androidproject.event.LoginStateBus;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.FileDownloader;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.selsarel.jihestock.androidproject.util.ToastUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The nickname and phone screens both use this code, so onActivityResult tells their results
     * apart by result code: 210 means nickname and 220 means phone.
     */
    public static final int REQUEST_EDIT = 110;
    public static final int REQUEST_OTHER = 111;

    /**
     * One fixed file under headerPicDir holds the camera capture, the cropped avatar and any
     * downloaded header, so each one overwrites the last.
     */
    private static final String HEADER_FILE_NAME = "header.png";
    /**
     * These avatar request codes are matched before the final else in onActivityResult; any other
     * code is forwarded to the share API.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    private static final int REQUEST_CROP = 3;

    private ImageView backButton;

    private RelativeLayout headerLayout;
    private RelativeLayout nickLayout;
    private RelativeLayout phoneLayout;
    private RelativeLayout weixinLayout;

    private CircleImageView headerImage;
    private TextView phoneText;
    TextView weixinText;
    private TextView nickText;
    private TextView exitButton;

    /**
     * Local store that holds the User row shown and updated here.
     */
    private StockDataSource store;

    private PopupWindow popupWindow;
    private LayoutInflater inflater;
    private View rootView;
    private View maskView;

    private Bitmap avatar;
    /**
     * Holds only the most recent request, because every network method replaces it with a new
     * PostRequester.
     */
    private PostRequester request;
    UMShareAPI shareApi;
    User user;
    /**
     * Shared by logout and postSourceType, which clear and refill it, so its contents belong only
     * to the latest of those two requests.
     */
    Map<String, String> params = new HashMap<String, String>();
    private UMAuthListener authListener = new WeixinAuthListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);
        inflater = LayoutInflater.from(this);
        // This second inflation of the same layout is used only as the anchor view for
        // showAtLocation in showHeaderPopup.
        rootView = inflater.inflate(R.layout.activity_my_setting, null);

        store = new OrmStockDataSource(this);

        initViews();
        // Needs initViews to run first, because it writes to the text views and the avatar view,
        // and initPopup registers this activity as the listener for the popup's options.
        refreshUserInfo();
    }

    /**
     * When no User row exists, `user` stays null and the texts keep their layout defaults; the
     * phone, Weixin and result branches check for that null.
     */
    private void refreshUserInfo() {
        initPopup();
        List<User> users = store.getAll(User.class);
        if (users != null && users.size() > 0) {
            user = users.get(0);
            if (user.getBindMobile()) {
                phoneText.setText(CommonUtils.maskPhone(user.getMobile()));
            } else {
                phoneText.setText(getResources().getString(R.string.unbounded));
            }
            nickText.setText(user.getNickName());
            if (user.getBindWeiXin()) {
                weixinText.setText(getResources().getString(R.string.bounded));
            } else {
                weixinText.setText(getResources().getString(R.string.unbounded));
            }
        }
        // The avatar is read from the shared header file and decoded at a requested size of 80 by
        // 80, rather than loaded at full size.
        if (CommonUtils.fileExists(AppConfig.headerPicDir + File.separator + HEADER_FILE_NAME)) {
            headerImage.setImageBitmap(CommonUtils.decodeSampledBitmap(AppConfig.headerPicDir + File.separator + HEADER_FILE_NAME, 80, 80));
        }
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.left);
        headerLayout = (RelativeLayout) findViewById(R.id.rl_header);
        nickLayout = (RelativeLayout) findViewById(R.id.rl_nick);
        phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone);
        weixinLayout = (RelativeLayout) findViewById(R.id.rl_weixin);
        headerImage = (CircleImageView) findViewById(R.id.iv_header);
        weixinText = (TextView) findViewById(R.id.tv_weixin);
        nickText = (TextView) findViewById(R.id.tv_nickname);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        maskView = findViewById(R.id.opacity);
        exitButton = (TextView) findViewById(R.id.tv_login_exit);

        backButton.setOnClickListener(this);
        headerLayout.setOnClickListener(this);
        nickLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        maskView.setOnClickListener(this);
        exitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the nickname and phone branches use this intent; the other cases ignore it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.rl_header:
                showHeaderPopup();
                break;
            case R.id.rl_nick:
                intent.setClass(this, ModifyNickActivity.class);
                intent.putExtra("nickname", nickText.getText().toString());
                startActivityForResult(intent, REQUEST_EDIT);
                break;
            // Both branches open the same screen. A bound user passes the real number with isbind
            // true; otherwise an empty number is passed with isbind false.
            case R.id.rl_phone:
                if (user != null && user.getBindMobile()) {
                    intent.setClass(this, PhoneNumberActivity.class);
                    intent.putExtra("phonenum", user.getMobile());
                    intent.putExtra("isbind", true);
                    startActivityForResult(intent, REQUEST_EDIT);
                } else {
                    intent.setClass(this, PhoneNumberActivity.class);
                    intent.putExtra("phonenum", "");
                    intent.putExtra("isbind", false);
                    startActivityForResult(intent, REQUEST_EDIT);
                }
                break;
            // Starts OAuth only when Weixin is not yet bound; tapping the row after binding does
            // nothing.
            case R.id.rl_weixin:
                if (user == null || !user.getBindWeiXin())
                    loginWithWeixin();
                break;
            // Logout is only reachable through the positive button of this confirmation dialog.
            case R.id.tv_login_exit: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.sure_login_exit);
                builder.setPositiveButton(R.string.bt_true, new LogoutConfirmListener(this));
                builder.setNegativeButton(R.string.cancel, new CancelDialogListener(this));
                builder.create().show();
                break;
            }
            // The mask must be hidden together with the popup, otherwise it stays over the screen.
            case R.id.opacity:
                popupWindow.dismiss();
                maskView.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                popupWindow.dismiss();
                maskView.setVisibility(View.GONE);
                break;
            // The popup and mask close first, and the camera opens later, once the asynchronous
            // permission result arrives.
            case R.id.tv_shot:
                popupWindow.dismiss();
                maskView.setVisibility(View.GONE);
                requestCameraPermission();
                break;
            case R.id.tv_album:
                popupWindow.dismiss();
                maskView.setVisibility(View.GONE);
                requestStoragePermission();
                break;
        }
    }

    /**
     * The OAuth result reaches authListener through the share API, which receives the activity
     * result through the final else branch of onActivityResult.
     */
    private void loginWithWeixin() {
        shareApi = UMShareAPI.get(this);
        SHARE_MEDIA share_tmp = SHARE_MEDIA.WEIXIN;
        shareApi.isInstall(this, SHARE_MEDIA.WEIXIN);
        shareApi.doOauthVerify(this, share_tmp, authListener);
    }

    /**
     * Posts the binding request without a progress dialog, sending the stored access token; the
     * token argument goes only to BindWeixinCallback.
     */
    final void postLogin(Map<String, String> _params, String token) {
        request = new PostRequester(this, new BindWeixinCallback(this, token));
        request.setShowDialog(false);
        request.postWithToken(AppConfig.bindingWechatUrl, _params, sharedPreferences.getString("access_token", ""), getResources().getString(R.string.login_ing));
    }

    /**
     * The download target is the shared header file, so a completed download replaces the current
     * avatar image on disk.
     */
    public void downloadHeader(String url) {
        FileDownloader downloader = new FileDownloader(this, new DownloadListener(this));
        downloader.download(url, AppConfig.headerPicDir, HEADER_FILE_NAME);
    }

    /**
     * Sends only typeCode "2" with the access token, and leaves the reply to LogoutCallback.
     */
    final void logout() {
        request = new PostRequester(this, new LogoutCallback(this));
        request.setShowDialog(false);
        params.clear();
        params.put("typeCode", "2");
        request.postWithToken(AppConfig.doUserLogOutUrl, params, sharedPreferences.getString("access_token", ""), "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_EDIT == requestCode) {
            switch (resultCode) {
                // Updates the label, saves the User row and notifies the bus; the UPDATE_NICK_NAME
                // score event is posted even when no User row exists.
                case 210:
                    nickText.setText(data.getStringExtra("nickname"));
                    if (user != null) {
                        user.setNickName(nickText.getText().toString());
                        DaoUtils.save(this, user);
                        LoginStateBus.getInstance().updateNickName(nickText.getText().toString());
                    }
                    postSourceType("UPDATE_NICK_NAME");
                    break;
                // Marks the phone as bound as well as storing it, so the next tap on the phone row
                // opens the screen in bound mode.
                case 220:
                    MobclickAgent.onEvent(this, "MineSettingPhoneNum");//修改手机号码
                    phoneText.setText(CommonUtils.maskPhone(data.getStringExtra("phonenum")));
                    if (user != null) {
                        user.setMobile(data.getStringExtra("phonenum"));
                        user.setBindMobile(true);
                        DaoUtils.save(this, user);
                    }
                    break;
            }
        } else if (requestCode == REQUEST_GALLERY) {
            // When no data comes back, for example because picking was cancelled, nothing happens.
            if (null != data) {
                Uri uri = data.getData();
                this.cropImage(uri);
            }
        } else if (requestCode == REQUEST_CROP) {
            // The bitmap arrives inline because cropImage asked for return-data. It is saved to
            // disk before uploading because uploadHeader sends the file path, not the bitmap. Any
            // exception here, including null data, is caught and printed.
            try {
                avatar = data.getParcelableExtra("data");
                if (avatar != null) {
                    CommonUtils.saveBitmap(avatar, AppConfig.headerPicDir, HEADER_FILE_NAME);
                    headerImage.setImageBitmap(avatar);
                    uploadHeader(null, sharedPreferences.getString("access_token", ""), AppConfig.headerPicDir + File.separator + HEADER_FILE_NAME);
                    LoginStateBus.getInstance().updateHeader();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (requestCode == REQUEST_CAMERA) {
            // The capture went into header.png only if storage was mounted when openCamera ran;
            // the same check here keeps crop from reading a file that was never written.
            if (resultCode == RESULT_OK && CommonUtils.isSdCardMounted()) {
                File file = new File(AppConfig.headerPicDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                File headerFile = new File(AppConfig.headerPicDir, HEADER_FILE_NAME);
                this.cropImage(Uri.fromFile(headerFile));
            }
        } else {
            // Every code not matched above goes to the share API, as its OAuth flow needs.
            shareApi.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Params may be null, as in the only call here, in which case the request carries just the
     * token and the file.
     */
    private void uploadHeader(Map<String, String> params, String token, String path) {
        request = new PostRequester(this, new UpdateNicknameCallback(this));
        request.setShowDialog(false);
        request.uploadFile(AppConfig.uploadHeadUrl, params, token, "", path);
    }

    /**
     * Sends the given source type, such as UPDATE_NICK_NAME, to the score endpoint;
     * ScoreUpdateCallback receives that type along with the reply.
     */
    void postSourceType(String sourcetype) {
        request = new PostRequester(this, new ScoreUpdateCallback(this, sourcetype));
        request.setShowDialog(false);
        params.clear();
        params.put("sourceType", sourcetype);
        request.postWithToken(AppConfig.saveUserScoreBySourceTypeUrl, params, sharedPreferences.getString("access_token", ""), "");
    }

    /**
     * The cancel, shot and album options all route to this activity's onClick. The popup is built
     * once per refreshUserInfo call and reused by showHeaderPopup.
     */
    private void initPopup() {
        View view = inflater.inflate(R.layout.select_header_popu_layout, null);
        TextView cancelText = (TextView) view.findViewById(R.id.tv_cancel);
        TextView shotText = (TextView) view.findViewById(R.id.tv_shot);
        TextView albumText = (TextView) view.findViewById(R.id.tv_album);
        cancelText.setOnClickListener(this);
        shotText.setOnClickListener(this);
        albumText.setOnClickListener(this);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
    }

    /**
     * The mask is shown before the popup so it covers the screen behind the sheet; tapping it
     * dismisses both.
     */
    private void showHeaderPopup() {
        maskView.setVisibility(View.VISIBLE);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * RxPermissions emits one boolean for the whole request, which is true only if all three
     * permissions are granted.
     */
    public void requestCameraPermission() {
        RxPermissions.getInstance(this).request(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest
                .permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> openCamera(granted));
    }

    /**
     * Without mounted storage the intent gets no EXTRA_OUTPUT, and the camera result is then
     * ignored by the mount check in onActivityResult.
     */
    void openCamera(Boolean granted) {
        if (granted) {
            Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            if (CommonUtils.isSdCardMounted()) {
                File file = new File(AppConfig.headerPicDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                File headerFile = new File(AppConfig.headerPicDir, HEADER_FILE_NAME);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(headerFile));
            }
            this.startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            ToastUtils.showToastNow(this, getResources().getString(R.string.permission_denied));
        }
    }

    /**
     * Needs only write access to storage; openGallery receives the granted result.
     */
    public void requestStoragePermission() {
        RxPermissions.getInstance(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> openGallery(granted));
    }

    void openGallery(Boolean granted) {
        if (granted) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            this.startActivityForResult(intent, REQUEST_GALLERY);
        } else {
            ToastUtils.showToastNow(this, getResources().getString(R.string.permission_denied));
        }
    }

    /**
     * Asks the system crop action for a square cut (1:1) scaled to 200 by 200 PNG. With
     * return-data set, the bitmap comes back in the "data" extra that the REQUEST_CROP branch
     * reads.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("outputFormat", "PNG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        this.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * Deletes depth first, so a directory is removed only after its children. It returns false at
     * the first child that cannot be deleted and leaves the rest in place; an empty directory goes
     * straight to delete.
     */
    boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                if (!deleteRecursive(new File(fileOrDirectory, children[i]))) {
                    return false;
                }
            }
        }
        return fileOrDirectory.delete();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page tracking is paired with onPageEnd in onPause under the same screen name.
        MobclickAgent.onPageStart("MySettingScreen");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MySettingScreen");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending HTTP requests tagged with this activity, so their callbacks do not reach
        // a destroyed screen.
        OkHttpUtils.getInstance().cancelTag(this);
    }

}
