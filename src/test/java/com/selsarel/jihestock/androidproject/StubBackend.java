package com.selsarel.jihestock.androidproject;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;
import android.view.ViewGroup;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selsarel.jihestock.androidproject.bean.User;
import com.selsarel.jihestock.androidproject.database.DaoUtils;
import com.selsarel.jihestock.androidproject.database.DatabaseHelper;
import com.selsarel.jihestock.androidproject.event.LoginStateBus;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import stub.server.StubServer;

/**
 * The backend stand-in for the tests, started once per JVM on this machine at the address that
 * the system property stockapp.server gives the app.
 * Its state is shared by all tests, so each test uses its own phone numbers.
 */
public final class StubBackend {
    private static StubServer server;
    private static final OkHttpClient http = new OkHttpClient();
    /** The app's HTTP of the test before. */
    private static OkHttpUtils earlier;

    private StubBackend() {
    }

    /**
     * Call from each test's @Before: starts the stand-in once, on the port of the system property
     * stockapp.server (the build sets it to a free port before any app code reads AppConfig), and
     * resets the app's singletons.
     */
    public static synchronized String start() {
        String url = System.getProperty("stockapp.server");
        if (server == null && !running(url)) {
            server = StubServer.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
        }
        resetApp();
        return url;
    }

    /** Robolectric runs test classes in several class loaders: the stand-in may already serve. */
    private static boolean running(String url) {
        try (okhttp3.Response response = http.newCall(new Request.Builder().url(url + "/debug/sms").build()).execute()) {
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /**
     * Robolectric gives each test a new application, but the app's singletons (preferences,
     * database helper, buses, the toast, ButterKnife's click switch) live in static fields: drop them so each test starts clean.
     */
    public static void resetApp() {
        try {
            dropEarlierRequests();
            setStatic(CommonUtils.class, "prefs", null);
            setStatic(DatabaseHelper.class, "instance", null);
            // ButterKnife turns clicks off for one main-looper turn after each tap
            setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
            setStatic(ToastUtils.class, "toast", null);
            // a new bus: the subscriptions of earlier tests' screens stay on the old one
            setStatic(RxBus.class, "instance", null);
            ((List<?>) getStatic(RxBus.class, "listeners")).clear();
            Field listeners = LoginStateBus.class.getDeclaredField("listeners");
            listeners.setAccessible(true);
            ((List<?>) listeners.get(LoginStateBus.getInstance())).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        CommonUtils.getPrefs(RuntimeEnvironment.getApplication());
    }

    /**
     * Requests of the test before may still be answered: cancel them, let their threads end, and drop
     * what they handed to the main thread, so no earlier screen's answer lands in this test.
     */
    private static void dropEarlierRequests() throws ReflectiveOperationException {
        OkHttpUtils current = OkHttpUtils.getInstance();
        if (earlier != null && earlier != current) {
            okhttp3.Dispatcher dispatcher = earlier.getOkHttpClient().dispatcher();
            dispatcher.cancelAll();
            long end = System.currentTimeMillis() + 5000;
            while (dispatcher.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
                Thread.yield();
            }
            Field handler = OkHttpUtils.class.getDeclaredField("mainHandler");
            handler.setAccessible(true);
            ((android.os.Handler) handler.get(earlier)).removeCallbacksAndMessages(null);
        }
        earlier = current;
    }

    /** Puts a test's own HTTP client in place; the next test's start drops what it still has running. */
    static void useClient(okhttp3.OkHttpClient client) {
        earlier = OkHttpUtils.initClient(client);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static Object getStatic(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    /** Runs the main looper until the condition holds (the answers of the server arrive on it). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }

    /** Lets the app and the server finish what they are doing. */
    public static void settle() throws Exception {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * The user comes back from sharing: the share stand-in reports its result AWAY_MS after share().
     * Returns the texts of the dialog shown then, or an empty list.
     */
    public static List<String> backFromShare() throws Exception {
        settle();
        ShadowDialog.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ShareAction.AWAY_MS));
        return ShadowDialog.getLatestDialog() == null ? new ArrayList<>() : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The gold dialog's text for a reward. */
    public static String won(int points) {
        return String.format(RuntimeEnvironment.getApplication().getString(R.string.gold_win_dialog), String.valueOf(points));
    }

    /** Calls the stand-in directly (not through the app), e.g. to read what the app stored there; /debug/ paths lie outside the API. */
    public static JsonObject call(String path, String token, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        String base = path.startsWith("/debug/") ? System.getProperty("stockapp.server") : AppConfig.apiBaseUrl;
        Request.Builder request = new Request.Builder().url(base + path).post(form.build());
        if (token != null) {
            request.header(AppConfig.ACCESS_TOKEN_KEY, token);
        }
        try (okhttp3.Response response = http.newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** The SMS code the stand-in issued for a mobile (it has no SMS gateway). */
    public static String smsCode(String mobile) throws Exception {
        Request request = new Request.Builder().url(System.getProperty("stockapp.server") + "/debug/sms?mobile=" + mobile).build();
        try (okhttp3.Response response = http.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("code").getAsString();
        }
    }

    /**
     * Signs a user in at the stand-in by SMS and stores the session as the app's login does (prefs
     * isLogin and access_token, the one User row), for jobs that start logged in. Returns the token.
     */
    public static String login(String mobile) throws Exception {
        call("/register/sms/sendcode", null, "mobile", mobile);
        JsonObject reply = call("/register/verSMS/save", null, "mobile", mobile, "smsCode", smsCode(mobile), "invitationCode", "");
        User user = JsonUtils.fromJson(reply.get("data").toString(), User.class);
        Context context = RuntimeEnvironment.getApplication();
        CommonUtils.getPrefs(context).edit().putBoolean("isLogin", true)
                .putString(AppConfig.ACCESS_TOKEN_KEY, user.getToken()).commit();
        DaoUtils.deleteAll(context, User.class);
        DaoUtils.save(context, user);
        return user.getToken();
    }

    /** The texts of the visible, non-empty TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collectTexts(view, out);
        return out;
    }

    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
