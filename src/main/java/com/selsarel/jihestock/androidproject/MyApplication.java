/*
 * Sets up shared services for the process at startup: the image loader, the OkHttp client and the
 * image cache path. Mi push is registered only in the main process, and the Mi logger and sharing
 * platform keys are set. It also keeps a static reference to itself. getInstance blocks until
 * attachBaseContext has stored that reference, unless the waiting thread is interrupted.
 */
package com.selsarel.jihestock.androidproject;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.socialize.PlatformConfig;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends Application{
    /**
     * Set in attachBaseContext, when the notifyAll also wakes any waiters, and assigned again in
     * onCreate.
     */
    private static MyApplication instance = null;
    private ImageLoader imageLoader;
    SharedPreferences preferences;
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Setting the instance and calling notifyAll while holding the class lock lets getInstance
        // wake up and see the new value.
        synchronized (MyApplication.class) {
            instance = this;
            MyApplication.class.notifyAll();
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
        instance=this;
        imageLoader=ImageLoader.getInstance();//初始化设置imageloader,此对象不一定在Application中单例
        // The image loader runs its threads at minimum priority and uses a weak-reference memory
        // cache, so cached bitmaps can be collected when memory is short.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPriority(Thread.MIN_PRIORITY)
                .memoryCache(new WeakMemoryCache())
                .build();
        imageLoader.init(configuration);
        CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(instance));
        // Every OkHttpUtils request shares this client, with 10-second connect and read timeouts
        // and cookies kept by MemoryCookieJar.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new MemoryCookieJar(this))
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();

        OkHttpUtils.initClient(okHttpClient);
        AppConfig.initStoragePaths(CommonUtils.getCachePath(this) + File.separator + "image");//cache path,used for store app images

        // Push registration runs only when shouldInit finds this process to be the main one, so
        // other processes of the app do not register again.
        if (shouldInit()) {
            MiPushClient.registerPush(this, MI_PUSH_APP_ID, MI_PUSH_APP_KEY);
        }

        //初始化小米日志记录
        Logger.setLogger(this, new MiLogger(this));

        //umeng
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");

    }





    /**
     * The method is static synchronized, so wait here releases the class lock that
     * attachBaseContext needs. The loop goes back to waiting after each wake-up while instance is
     * still null. If the thread is interrupted, the loop stops and the method may return null.
     */
    public static synchronized MyApplication getInstance(){
        // waits until the instance is set; gives up only when interrupted
        while (instance == null) {
            try {
                MyApplication.class.wait();
                continue;
            } catch (InterruptedException ignored) {
            }
            break;
        }
        return instance;
    }

    //小米推送
    public static final String MI_PUSH_APP_ID = "YOUR_MIPUSH_APP_ID";
    public static final String MI_PUSH_APP_KEY = "YOUR_MIPUSH_APP_KEY";

    // true only when running in the app's main process
    private boolean shouldInit() {
        // Looks for a running process entry that has this process's pid and the package name as
        // its process name. Any other process name, for example one with a ":push" suffix, gives
        // false.
        ActivityManager am = ((ActivityManager) getSystemService(ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
