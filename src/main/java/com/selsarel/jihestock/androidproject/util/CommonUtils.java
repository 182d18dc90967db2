/*
 * Static helpers for the app's screens: network and storage checks, a cached SharedPreferences
 * with string and boolean accessors, loading and reward dialogs, bitmap sampling and saving, and
 * date, price, size and volume-unit formatting. They also mask and validate phone numbers and read
 * version and device identifiers. The preference accessors all go through the static prefs field,
 * which only getPrefs fills, so getPrefs must run once with a Context before putString,
 * putBoolean, getString or getBoolean. Helpers that catch their own exceptions fall back to a
 * default such as false, an empty string, 0 or null instead of throwing.
 */
package com.selsarel.jihestock.androidproject.util;

import android.app.Dialog;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.WindowManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsarel.jihestock.androidproject.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    
    /**
     * Set once by getPrefs and shared for the rest of the process; later getPrefs calls return
     * this instance whatever Context they pass.
     */
    private static SharedPreferences prefs = null;

    /**
     * 检测网络是否连接。
     * 
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        // Stays false unless an active network reports both isConnected and the CONNECTED state; a
        // missing service, no active network or any exception also give false.
        boolean result = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isConnected()
                        && info.getState() == NetworkInfo.State.CONNECTED) {
                    result = true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取SharedPreferences
     * 
     * @param context
     * @return
     */
    public static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("qianxiaomi.xml",
                    Context.MODE_PRIVATE);
        }
        return prefs;
    }
    
    /**
     * 保存String到配置文件
     * @param key
     * @param value
     */
    public static void putString(String key, String value) {
        // commit writes to disk synchronously on the calling thread; prefs is null until getPrefs
        // has run, so calling this first throws NullPointerException.
        prefs.edit().putString(key, value).commit();
    }
    
    /**
     * 保存布尔型到配置文件
     * @param key
     * @param value
     */
    public static void putBoolean(String key, boolean value) {
        // Same precondition and synchronous commit as putString.
        prefs.edit().putBoolean(key, value).commit();
    }
    
    /**
     * 获取String
     * @param key
     * @return
     */
    public static String getString(String key) {
        // A missing key reads as an empty string.
        return prefs.getString(key, "");
    }
    
    /**
     * 获取布尔型
     * @param key
     * @return
     */
    public static boolean getBoolean(String key) {
        // A missing key reads as false.
        return prefs.getBoolean(key, false);
    }
    
    /**
     * Builds but does not show a loading dialog whose image spins with the loading animation; the
     * caller must show and dismiss it. A null or empty title keeps the layout's own tip text.
     */
    public static Dialog createLoadingDialog(Context mContext,String title) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.progress_dialog_layout, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局

        ImageView imageView = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);

        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                mContext, R.anim.loading_animation);
        // 使用ImageView显示动画
        imageView.startAnimation(hyperspaceJumpAnimation);
        if (!TextUtils.isEmpty(title)){
            tipTextView.setText(title);
        }

        Dialog loadingDialog = new Dialog(mContext, R.style.loading_dialog);// 创建自定义样式dialog
        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        // The content is sized as a square, both sides taken from the progress_dialog_width_height
        // dimension.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                mContext.getResources().getDimensionPixelSize(R.dimen.progress_dialog_width_height),
                mContext.getResources().getDimensionPixelSize(R.dimen.progress_dialog_width_height)));// 设置布局
        return loadingDialog;

    }

    /**
     * 根据类型弹出金币弹窗
     * @param mContext context
     * @param type 类型值
     * @param count 获取的金币数
     */
    public static void showGoldWinDialog(Context mContext, int type, String count){
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.progress_gold_win_layout, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.rl_gold_win_view);// 加载布局
        TextView mTvTitleName = (TextView)v.findViewById(R.id.tv_title_name);
        TextView mTvGoldCount = (TextView)v.findViewById(R.id.tv_gold_win);
        // Background and title follow type; a value outside 1 to 6 leaves both as the layout
        // defines them.
        setGoldWinContent(mContext,layout,mTvTitleName,type);
        // gold_win_dialog serves as a format string, with count filling its placeholder.
        mTvGoldCount.setText(String.format(mContext.getResources().getString(R.string.gold_win_dialog),count));

        Dialog loadingDialog = new Dialog(mContext, R.style.gold_dialog);// 创建自定义样式dialog
        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));// 设置布局
        loadingDialog.getWindow().setWindowAnimations(R.style.DialogGoldAnimation);
        // Shown at once, then a separate thread dismisses it after 1.5 seconds, so the caller
        // never receives the dialog and cannot close it sooner.
        loadingDialog.show();
        new DialogDismissThread(loadingDialog).start();
    }
    /**
     * Each case sets a matching background image and success title; any type outside the six cases
     * changes nothing.
     */
    private static void setGoldWinContent(Context mContext,LinearLayout linearLayout,TextView textView,int type){
        switch (type){
            case 1://昵称
                linearLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.nick_gold_win));
                textView.setText(mContext.getResources().getString(R.string.gold_nick_success));
                break;
            case 2://头像
                linearLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.header_gold_win));
                textView.setText(mContext.getResources().getString(R.string.gold_header_success));
                break;
            case 3://注册
                linearLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.regist_gold_win));
                textView.setText(mContext.getResources().getString(R.string.gold_register_success));
                break;
            case 4://评论
                linearLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.comment_gold_win));
                textView.setText(mContext.getResources().getString(R.string.gold_comment_success));
                break;
            case 5://分享
                linearLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.share_gold_win));
                textView.setText(mContext.getResources().getString(R.string.gold_share_success));
                break;
            case 6://邀请
                linearLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.invite_gold_win));
                textView.setText(mContext.getResources().getString(R.string.gold_invite_success));
                break;
        }
    }

    /**
     * 获取文件存储目录的地址
     *
     * @param context
     * @return
     */
    public static String getCachePath(Context context) {
        String catchPath = null;
        try {
            // Uses the app-specific external files directory when external storage is mounted or
            // is built in (not removable), otherwise the internal files directory; any exception
            // on the way is caught and leaves the result null.
            catchPath = ((Environment.MEDIA_MOUNTED.equals(Environment
                    .getExternalStorageState())) || !Environment
                    .isExternalStorageRemovable()) ? context.getExternalFilesDir(null)
                    .getPath() : context.getFilesDir().getPath();
            LogUtils.logInfo("tag", catchPath);
            // An empty path only raises a toast; it is still returned to the caller.
            if (TextUtils.isEmpty(catchPath)) {
                ToastUtils.showToastNow(context,
                        context.getString(R.string.no_have_cach_path));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return catchPath;
    }

    /**
     * 判断地址是否存在
     *
     * @param filePath
     * @return
     */
    public static boolean fileExists(String filePath) {
        // Any exception, such as one from a null path, yields false.
        boolean flag = false;
        try {
            File file = new File(filePath);
            flag = file.exists();
        } catch (Exception e) {
        }
        return flag;
    }

    /**
     * 根据View(主要是ImageView)的宽和高来获取图片的缩略图
     *
     * @param imagePath
     * @param viewWidth
     * @param viewHeight
     * @return
     */
    public static Bitmap decodeSampledBitmap(String imagePath, int viewWidth,
            int viewHeight) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass decodes only the dimensions into options, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;
        // Sample size is the longer side divided by the matching view side with integer division,
        // e.g. a 4000x3000 image for a 1000-pixel-wide view gives 4; a square image or one that
        // fits the view keeps 1.
        if (width > height && width > viewWidth) {
            inSampleSize = options.outWidth / viewWidth;
        } else if (width < height && height > viewHeight) {
            inSampleSize = options.outHeight / viewHeight;
        }
        // A non-positive quotient, as from a negative view size, falls back to 1, which is full
        // scale.
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }
        options.inSampleSize = inSampleSize;
        // The second pass decodes the pixels at that sample size; decodeFile returns null if the
        // file is missing or cannot be read as an image.
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        return bitmap;
    }

    /**
     * 保存图片
     *
     * @param bitmap
     * @param path
     * @param bitName
     */
    public static void saveBitmap(Bitmap bitmap, String path, String bitName) {
        // Creates the folder, including missing parents, before writing.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();// 创建文件夹
            }
        }

        // An existing file of that name is deleted first, so the new image replaces it.
        File fileName = new File(path + File.separator + bitName);
        if (fileName.exists()) {
            fileName.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileName);
            // PNG is lossless, so compress ignores the quality value 90.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing again in finally releases the stream when compress or flush throws; after
            // the normal close this second close has no further effect.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 判断sdcard是否被挂载：
     *
     * @return true if and only if the external storage for photos is available
     *         and writable
     */
    public static boolean isSdCardMounted() {
        // True only for MEDIA_MOUNTED, which is the read-write state; read-only media report a
        // different state and give false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /*
     * 截取文件名
     */
    public static String getFileName(String path) {
        // Returns everything after the last slash, e.g. "a/b/c.png" gives "c.png"; with no slash
        // lastIndexOf is -1, so the whole path comes back.
        int start = path.lastIndexOf("/");
        char[] totalName = path.toCharArray();
        String fileName = String.copyValueOf(totalName, start + 1,
                totalName.length - start - 1);
        return fileName;
    }
    
    /**
     * 返回电话号码的掩码, 将中间4个数字隐藏起来.
     *
     * @return 电话号码的掩码字符串
     */
    public static String maskPhone(String phone) {
        // Masks indices 3 to 6, e.g. 13812345678 becomes 138****5678, and a 7-character input ends
        // in four asterisks; null, empty and inputs of 6 characters or fewer return unchanged.
        String result = phone;
        if (!TextUtils.isEmpty(phone) && phone.length() > 6) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < phone.length(); i++) {
                char c = phone.charAt(i);
                if (i >= 3 && i <= 6) {
                    sb.append('*');
                } else {
                    sb.append(c);
                }
            }
            result = sb.toString();
        }
        return result;
    }
    
    /**
     * 格式化时间(年-月-日)
     *
     * @param timestamp
     * @return
     */
    public static String formatDate(long timestamp) {
        // Builds a new SimpleDateFormat per call, so no formatter instance is shared between
        // threads; the default time zone applies, so timestamp 0 reads 1970-01-01 in UTC but
        // 1969-12-31 west of it.
        String result = "";
        SimpleDateFormat sdf;
        try {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(timestamp);
            result = sdf.format(date);
        } catch (Exception e) {
            
        }
        return result;
    }
    
    /**
     * 将指定的时间字符串解析为时间(long 精确到毫秒)
     * 
     * @param dateTimeStr 需要解析的时间字符串, 格式必须符合"yyyy-MM-dd HH:mm:ss"
     * @return 指定时间字符串的long时间, 精确到毫秒
     */
    public static long parseDateTime(String dateTimeStr) {
        // Parses in the default time zone; null or unparsable text returns 0, the same value as
        // the epoch itself, and text after a valid prefix is ignored.
        long dateTime = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date datetime = sdf.parse(dateTimeStr);
            dateTime = datetime.getTime();
        } catch (Exception e) {
        }
        return dateTime;
    }
    
    /**
     * 格式化时间(年-月-日 时:分:秒)
     *
     * @param timestamp
     * @return
     */
    public static String formatDateTime(long timestamp) {
        // Same as formatDate plus 24-hour time, e.g. 1970-01-01 00:00:00 for 0 in UTC.
        String result = "";
        SimpleDateFormat sdf;
        try {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(timestamp);
            result = sdf.format(date);
        } catch (Exception e) {
            
        }
        return result;
    }
    
    /**
     * 格式化时间戳
     *
     * @param timestamp
     * @return
     */
    public static String formatTimestamp(long timestamp) {
        // Output is identical to formatDateTime.
        String result = "";
        SimpleDateFormat sdf;
        try {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(timestamp);
            result = sdf.format(date);
        } catch (Exception e) {
            
        }
        return result;
    }

    /**
     * 本地存储是否已经准备好
     *
     * @return
     */
    public static boolean isExternalStorageReady() {
        // Same test as isSdCardMounted.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) return true;
        else return false;
    }

    /**
     * 获取sdcard剩余空间(MB), 没有sdcard则返回-1
     *
     * @return 剩余空间
     */
    @SuppressWarnings("deprecation")
    public static long getAvailableSdSpaceMb() {
        // -1 marks missing or unmounted external storage.
        long size = -1;
        if (CommonUtils.isExternalStorageReady()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            // API 18 and later use the long getters; older releases widen the block size to long
            // before multiplying, so the product cannot overflow int. E.g. 4096-byte blocks times
            // 262144 free blocks is 1073741824 bytes, and /1024/1024 gives 1024 MB, truncating any
            // remainder.
            size = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                    ? stat.getBlockSizeLong() * stat.getAvailableBlocksLong() / 1024 / 1024
                    : (long) stat.getBlockSize() * stat.getAvailableBlocks() / 1024 / 1024;
        }

        return size;
    }

    /**
     * 判断手机号码是否有效
     * 
     * @param phoneNo 手机号码
     * @return true 手机号码有效
     */
    public static boolean isValidPhone(String phoneNo) {
        // Requires exactly 11 digits: 1, then 3, 4, 5, 7 or 8, then nine more; 13812345678 passes,
        // while 12812345678 and the 10-digit 1381234567 fail, and an empty or null value
        // short-circuits to false.
        return !TextUtils.isEmpty(phoneNo) && matchesPattern("^[1][34578][0-9]{9}$", phoneNo);
    }

    /**
     * 测试输入字符串是否匹配规则
     *
     * @param patternStr 规则字符串
     * @param input 输入字符串
     * @return 检测结果。true 匹配, false 不匹配。
     */
    public static boolean matchesPattern(String patternStr, String input) {
        // Compiles the pattern on every call; matches requires the whole input to match, not just
        // a part, and a null input throws.
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }

    /**
     * 取比较大的值。
     *
     * @param m
     * @param n
     * @return
     */
    public static int max(int m, int n) {
        return m > n ? m : n;
    }

    /**
     * 返回数量对应的单位: 手、万手或亿手
     * @param amount 数量
     * @return 数量的单位表示
     */
    public static String formatUnit(float amount) {
        // The floored base-10 exponent picks the unit: 52000 gives about 4.7, floored to 4, so 万手;
        // 320000000 gives 8, so 亿手; anything below 10000 stays 手. For 0, log10 is negative
        // infinity and the int cast gives Integer.MIN_VALUE, while a negative amount gives NaN,
        // cast to 0, so both stay 手.
        int n = (int) Math.floor(Math.log10(amount));
        String unit = "手";
        // n = 0,表示为一
        // n = 1,表示为十
        // n = 2,表示为百
        // n = 3,表示为千
        // n = 4,表示为万
        // n = 5,表示为十万
        // n = 6,表示为百万
        // n = 7,表示为千万
        // n >= 8 表示为亿
        if (n >= 8) {
            unit = "亿手";
        } else if (n >= 4) {
            unit = "万手";
        }
        return unit;
    }
    
    /**
     * Scales dp by the display density and truncates, e.g. 10 dp at density 2.75 gives 27 px.
     */
    public static int dpToPx(Resources res, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }

    /**
     * Missing files are skipped; the boolean returned by delete is discarded.
     */
    public static void deleteFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        file.delete();
    }

    /**
     * 获取应用的 versionName
     * 
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        // Reads versionName from the running package's manifest, or an empty string if the package
        // lookup fails.
        String name = context.getPackageName();
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(name, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
    
    /**
     * 获取应用的 versionCode
     *
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        // Same lookup as getVersionName, falling back to 0.
        String name = context.getPackageName();
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(name, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取手机唯一标示
     *
     * @param ctx
     * @return
     */
    public static String getDeviceId(Context ctx) {
        // Combines three identifiers into a UUID: the ANDROID_ID hash forms the high 64 bits, and
        // the device id hash shifted left 32 and ORed with the SIM serial hash forms the low 64.
        // The "" prefixes turn null values into the text "null" instead of throwing. Any
        // exception, such as a SecurityException without the phone-state permission, returns an
        // empty string.
        try {
            final TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);

            String tmDevice = "" + tm.getDeviceId();
            String tmSerial = "" + tm.getSimSerialNumber();
            String androidId = "" + Settings.Secure.getString(ctx.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
            return deviceUuid.toString();
        } catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public static String formatSize(long size){
        int MB=1024*1024;
        int KB=1024;
        String mSize;
        BigDecimal newSize = new BigDecimal(size);
        // Divides by 1048576 to two places, rounding up; results above 1 show in MB, others in KB.
        // E.g. 1572864 gives 1.5MB; 2048 gives 0.01, so 2.0KB; exactly 1048576 gives 1.0, not
        // above 1, so 1024.0KB. floatValue drops trailing zeros.
        BigDecimal formatSize = newSize.divide(new BigDecimal(MB),2, BigDecimal.ROUND_UP);
        float m = formatSize.floatValue();
        if (m>1){
            mSize=m+"MB";
        }else{
            mSize=newSize.divide(new BigDecimal(KB),2, BigDecimal.ROUND_UP).floatValue()+"KB";
        }
        return mSize;
    }

    /**
     * 1.上证和深证的价格显示保留2位小数
     * 2.港股显示3位小数
     * 3.其他市场的价格显示4位小数
     */
    public static String formatPrice(String marketName,Double amount){
        // SZ and SH use two decimals, HK three, any other market four; e.g. 12.3456 becomes 12.35,
        // 12.346 or 12.3456. A null marketName throws.
        DecimalFormat format;
        if(marketName.equals("SZ") || marketName.equals("SH")){
             format = new DecimalFormat("#0.00");
        }else if(marketName.equals("HK")){
             format = new DecimalFormat("#0.000");
        }else {
             format = new DecimalFormat("#0.0000");
        }
        return format.format(amount);
    }

    /**
     * 1.MONET的价格显示保留4位小数
     * 2.其他的价格显示保留2位小数
     */
    public static String formatPriceByMarket(String marketName,Double amount){
        // Only MONET gets four decimals; equals is called on the literal, so a null marketName
        // takes the two-decimal default instead of throwing.
        DecimalFormat format = new DecimalFormat("#0.00");
        if("MONET".equals(marketName)){
            format = new DecimalFormat("#0.0000");
        }
        return format.format(amount);
    }

    /**
     * 仅保留小数点后两位
     * @param fundAmount
     * @return
     */
    public static String formatDecimal(Double fundAmount){
        // Always two decimals with DecimalFormat's default HALF_EVEN rounding, e.g. 3 becomes 3.00
        // and 0.5 becomes 0.50.
        DecimalFormat format = new DecimalFormat("#0.00");
        return format.format(fundAmount);
    }
    /**
     * Dims the activity's window (0.5f while a popup shows, 1f to restore).
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        // Writing the attributes back applies the change; editing params alone leaves the window
        // as it was.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public static double parseDoubleValue(String originValue){
        // Drops the last character before parsing, e.g. "12.5%" gives 12.5; a non-numeric
        // remainder returns -1.0, while an empty string throws from substring outside the try.
        String  valueSub = originValue.substring(0,originValue.length()-1);
        Double value = -1.0d;
        try{
            value = Double.parseDouble(valueSub);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return value;
    }
    
}
