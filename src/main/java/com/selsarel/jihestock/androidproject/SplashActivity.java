/*
 * Runs the launch screen: it reads launch flags from preferences, registers the device with the
 * server when no registration is recorded, and requests start-page ads sized to the screen.
 * Tapping the ad image opens the selected ad's URL in a web view at most once, and on returning
 * onResume starts a timer thread. Both requests share one params map and one httpRequest field,
 * and each request replaces them. The class also offers static helpers for a permission check and
 * a device-identity JSON string.
 */
package com.selsarel.jihestock.androidproject;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.selsarel.jihestock.androidproject.bean.Ad;
import com.selsarel.jihestock.androidproject.util.ImageLoader;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.LogUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_ad)
    ImageView ivAd;

    private boolean isFirstLaunch;
    private boolean hasUserDevice;
    private PostRequester httpRequest;
    /**
     * Index of the ad to open, read from the "adPage" preference with 0 as the default; onClick
     * checks it against the size of ads.
     */
    int adPage;
    private Map<String, String> params = new HashMap<>();
    ImageLoader sessionTracker;
    List<Ad> ads = new ArrayList<>();
    /**
     * Set when an ad is opened; it blocks a second open and makes onResume start
     * SplashTimerThread.
     */
    boolean adClicked = false;
    private HashMap<String, String> clickParams = new HashMap<>();
    Handler handler = new SplashHandler(SplashActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        //友盟统计初始化
        MobclickAgent.f(true);
        MobclickAgent.e(false);
        MobclickAgent.a(true);
        LogUtils.logError(CommonUtils.getVersionCode(this)+"");
        // "IsFirst" and "isHaveUserDevice" default to false, and "adPage" defaults to 0, when they
        // were never stored.
        isFirstLaunch = sharedPreferences.getBoolean("IsFirst", false);
        hasUserDevice = sharedPreferences.getBoolean("isHaveUserDevice", false);
        adPage = sharedPreferences.getInt("adPage", 0);
        ivAd.setOnClickListener(this);
        sessionTracker = new ImageLoader(this);
        //没有注册过设备id到服务器就先注册
        if (!hasUserDevice) {
            registerDevice();
        }
        // The screen-info request goes out on every launch, after the registration request when
        // that one is sent.
        sendScreenInfo();

    }

    private void sendScreenInfo() {
        httpRequest = new PostRequester(this, new SplashAdCallback(this));
        params.clear();
        Display dis = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        dis.getMetrics(dm);

        // Sent as height x width in pixels, for example 1920x1080 on a portrait screen 1080 pixels
        // wide.
        params.put("drawable", dm.heightPixels + "x" + dm.widthPixels);
        httpRequest.setShowDialog(false);
        httpRequest.post(AppConfig.findStartPageUrl, params, "");
    }

    /**
     * 注册设备到服务器上,如果以前没注册过的话
     */
    private void registerDevice() {
        httpRequest = new PostRequester(this, new DeviceCheckCallback(this));
        httpRequest.setShowDialog(false);
        params.clear();
        params.put("deviceNumber", CommonUtils.getDeviceId(this));
        httpRequest.post(AppConfig.isHaveUserDeviceUrl, params, "");
    }


    void delayedJump(long timerInterval) {
        // The wait runs on SplashDelayThread with the given interval, so the calling thread is not
        // blocked.
        SplashDelayThread thread = new SplashDelayThread(this, timerInterval);
        thread.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SplashScreen");
        MobclickAgent.onResume(this);
        // adClicked only becomes true after onClick opened an ad, so this runs when the user comes
        // back from the ad page and not on the first show.
        if (adClicked) {
            SplashTimerThread splashTimerThread = new SplashTimerThread(this);
            splashTimerThread.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashScreen");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        OkHttpUtils.getInstance().cancelTag(this);
    }


    /**
     * @param context
     * @param permission 验证某个权限
     * @return
     */
    public static boolean hasPermission(Context context, String permission) {
        // From Android 6.0, the check goes through Context.checkSelfPermission by reflection, and
        // any exception there gives false. Older versions ask PackageManager about this package.
        // Either way, only PERMISSION_GRANTED yields true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class<?> clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission", String.class);
                int rest = (Integer) method.invoke(context, permission);
                if (rest == PackageManager.PERMISSION_GRANTED) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param context 生成设备信息json串串
     * @return
     */
    public static String buildDeviceJson(Context context) {
        // Returns the text of a JSON object with "mac" and "device_id", or null when anything
        // throws along the way.
        String strJson = null;
        try {
            JSONObject jsonObj = new JSONObject();
            String android_id = null;
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The telephony device id is read only when READ_PHONE_STATE is granted; otherwise it
            // stays null.
            if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                android_id = tm.getDeviceId();
            }
            // Mac address
            FileReader fstream = null;
            try {
                // Tries the wlan0 address file first and falls back to eth0; if eth0 is also
                // missing, the exception reaches the outer catch and the method returns null.
                fstream = new FileReader("/sys/class/net/wlan0/address");
            } catch (FileNotFoundException e) {
                fstream = new FileReader("/sys/class/net/eth0/address");
            }
            String mac_str = null;
            if (fstream != null) {
                BufferedReader in = null;
                try {
                    in = new BufferedReader(fstream, 1024);
                    // Only the first line of the file becomes the MAC string, and a read error
                    // leaves it null.
                    mac_str = in.readLine();
                } catch (IOException e) {
                } finally {
                    if (fstream != null) {
                        try {
                            fstream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            jsonObj.put("mac", mac_str);
            // device_id falls back in order from the telephony id to the MAC string to
            // Settings.Secure.ANDROID_ID, each used only when the one before is null or empty.
            if (TextUtils.isEmpty(android_id)) {
                android_id = mac_str;
            }
            if (TextUtils.isEmpty(android_id)) {
                android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            jsonObj.put("device_id", android_id);
            strJson = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ad:
                // Opens an ad only once, and only when ads has entries, adPage is below ads.size()
                // and that ad's URL is non-empty; for example, with two ads and adPage 2 nothing
                // happens.
                if (!adClicked && ads != null && ads.size() > 0) {
                    if (adPage < ads.size() && !TextUtils.isEmpty(ads.get(adPage).getAdUrl())) {
                        Intent intent = new Intent();
                        intent.setClass(this, H5WebviewActivity.class);
                        clickParams.clear();
                        // H5WebviewActivity receives a map holding the ad's URL with an empty
                        // title and empty content.
                        clickParams.put("title", "");
                        clickParams.put("url", ads.get(adPage).getAdUrl());
                        clickParams.put("content", "");
                        // Set before the web page starts, so a second tap does nothing and
                        // onResume knows the ad was shown.
                        adClicked = true;
                        intent.putExtra("params", clickParams);
                        startActivity(intent);
                    }
                }
                break;
        }
    }
}
