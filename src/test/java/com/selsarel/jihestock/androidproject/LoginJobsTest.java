/*
 * Robolectric tests for the account flows: SMS login on LoginActivity, WeChat login through
 * UMShareAPI's test grant, session restore when MainActivity starts, upload of a guest watchlist
 * at login, and logout from MySettingActivity. setUp starts StubBackend and fetches the prefs from
 * CommonUtils.getPrefs. Tests drive screens by setting EditText text and clicking views, then wait
 * with StubBackend.await for the asynchronous results. Assertions read activity results, toasts,
 * prefs, the User, RecommendStock and Stock tables, and the server's own data through
 * StubBackend.call. tearDown clears the WeChat grant so that the refusing default returns for the
 * next test.
 */
package com.selsarel.jihestock.androidproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.bean.Stock;
import com.selsarel.jihestock.androidproject.bean.User;
import com.selsarel.jihestock.androidproject.database.DaoUtils;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Jobs C1-C5: SMS login, WeChat login, session restore, guest watchlist upload, logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        StubBackend.start();
        context = RuntimeEnvironment.getApplication();
        // The same prefs the app uses, read for the login flags, cookie and token.
        prefs = CommonUtils.getPrefs(context);
    }

    @After
    public void tearDown() {
        // The grant is reset after every test; without this, a grant set in one test would make
        // WeChat login succeed in later ones.
        UMShareAPI.setGrantForTest(null);
    }

    /** C1: phone, code with countdown, invitation code, OK: stored session, 201 with the reward. */
    @Test
    public void smsLoginStoresTheSessionCreditsTheInviterAndReturns201() throws Exception {
        // The inviter is registered at the backend directly so its invitation code exists before
        // the new user signs up.
        JsonObject inviter = register("13700000001");
        LoginActivity login = openLogin();
        type(login, R.id.et_phone, "13700000002");
        login.findViewById(R.id.tv_code_enter).performClick();
        // codeSent becomes true once the code request succeeds; settle then lets the countdown
        // start, so the button shows digits followed by "s".
        StubBackend.await(() -> login.codeSent);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("验证码已发送"));
        StubBackend.settle();
        assertTrue(text(login, R.id.tv_code_enter).matches("\\d+s"));   // countdown
        // The invite entry is hidden at first; tapping tv_invite_code makes rl_invite visible.
        login.findViewById(R.id.tv_invite_code).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_invite).getVisibility());
        type(login, R.id.et_invite_code, inviter.get("invitationCode").getAsString());
        // The correct code is read from StubBackend.smsCode for this phone.
        type(login, R.id.et_code, StubBackend.smsCode("13700000002"));
        login.findViewById(R.id.bt_ok).performClick();
        StubBackend.await(login::isFinishing);

        // A successful login finishes with result 201, scoreNum "100" and reloadData true, the
        // flag openLogin put in the starting intent.
        assertEquals(201, shadowOf(login).getResultCode());
        assertEquals("100", shadowOf(login).getResultIntent().getStringExtra("scoreNum"));
        assertTrue(shadowOf(login).getResultIntent().getBooleanExtra("reloadData", false));
        assertTrue(prefs.getBoolean("isLogin", false));
        assertTrue(prefs.getString("cookie", "").startsWith("STOCKSESSION="));
        User user = DaoUtils.getAll(context, User.class).get(0);
        assertEquals("13700000002", user.getMobile());
        assertEquals(user.getToken(), prefs.getString(AppConfig.ACCESS_TOKEN_KEY, ""));
        // The inviter logs in again, and an invitationCount of 1 shows the new user was credited
        // to them.
        JsonObject again = StubBackend.call("/login/do", inviter.get("token").getAsString()).getAsJsonObject("data");
        assertEquals(1, again.get("invitationCount").getAsInt());
    }

    /** C1 rules: empty/invalid phone messages, OK without a code sends nothing, resend, wrong code. */
    @Test
    public void smsLoginRejectsBadInput() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.tv_code_enter).performClick();
        // An empty phone and then a 10-digit number starting with 2 each get their own message,
        // and no code is requested.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "2370000000");
        login.findViewById(R.id.tv_code_enter).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // OK before any code: nothing is posted, the screen stays
        type(login, R.id.et_phone, "13700000003");
        type(login, R.id.et_code, "123456");
        // A code is typed but none was requested, so OK must post nothing, and neither finish nor
        // set isLogin.
        login.findViewById(R.id.bt_ok).performClick();
        StubBackend.settle();
        assertFalse(login.isFinishing());
        assertFalse(prefs.getBoolean("isLogin", false));

        login.findViewById(R.id.tv_code_enter).performClick();
        StubBackend.await(() -> login.codeSent);
        // a second request within the minute: the server's "wait" message, countdown again
        login.findViewById(R.id.tv_code_enter).performClick();
        StubBackend.await(() -> "验证码已发送，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code is chosen that cannot match: "111111" if the real code is "000000",
        // otherwise "000000".
        String right = StubBackend.smsCode("13700000003");
        type(login, R.id.et_code, right.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.bt_ok).performClick();
        StubBackend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(prefs.getBoolean("isLogin", false));
    }

    /** C2: the sign-in stand-in refuses (cancel message); with a grant the WeChat registration runs. */
    @Test
    public void weChatLoginCancelsOrRegistersTheWeChatUser() throws Exception {
        LoginActivity login = openLogin();
        // Without a grant the WeChat sign-in is refused, and the screen stays open.
        login.findViewById(R.id.iv_weinxin).performClick();
        StubBackend.await(() -> "Authorize cancel".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        // With this grant, screen_name becomes the stored nickname and the user is marked as bound
        // to WeChat.
        Map<String, String> grant = new HashMap<>();
        grant.put("openid", "wx-13700000010");
        grant.put("screen_name", "微信股友10");
        grant.put("iconurl", "");
        UMShareAPI.setGrantForTest(grant);
        login.findViewById(R.id.iv_weinxin).performClick();
        StubBackend.await(login::isFinishing);
        assertEquals(201, shadowOf(login).getResultCode());
        User user = DaoUtils.getAll(context, User.class).get(0);
        assertEquals("微信股友10", user.getNickName());
        assertTrue(user.getBindWeiXin());
        assertTrue(prefs.getBoolean("isLogin", false));
    }

    /** C3: MainActivity with a stored session logs in again: cookie saved, User replaced. */
    @Test
    public void mainScreenRestoresTheSession() throws Exception {
        String token = StubBackend.login("13700000020");
        // The nickname is changed on the server only, so seeing it locally proves MainActivity
        // fetched the user again.
        StubBackend.call("/user/update_user_nikename", token, "nickName", "改过的昵称20");
        // No cookie is stored yet, so its appearance after start shows the session was restored.
        assertFalse(prefs.contains("cookie"));
        File avatar = new File(AppConfig.headerPicDir, "header.png");
        // The avatar file is deleted first so that a non-empty file afterwards shows it was
        // downloaded again.
        avatar.delete();
        Robolectric.buildActivity(MainActivity.class).setup();
        StubBackend.await(() -> "改过的昵称20".equals(DaoUtils.getAll(context, User.class).get(0).getNickName()));
        StubBackend.await(() -> avatar.length() > 0);
        // The restored User replaces the old row instead of adding a second one.
        assertEquals(1, DaoUtils.getAll(context, User.class).size());
        assertTrue(prefs.getString("cookie", "").startsWith("STOCKSESSION="));
    }

    /** C3 error: the server does not know the session (401): the stored user stays as it was. */
    @Test
    public void sessionRestoreKeepsTheStoredUserWhenTheServerRefuses() throws Exception {
        StubBackend.login("13700000021");
        User user = DaoUtils.getAll(context, User.class).get(0);
        // The stored user gets a stale token, a wrong password and a local nickname that the
        // server does not have.
        user.setToken("stale");
        user.setPassword("wrong");
        user.setNickName("本地昵称21");
        // deleteAll then save replaces the single User row with the edited copy.
        DaoUtils.deleteAll(context, User.class);
        DaoUtils.save(context, user);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Two settle calls give the restore requests time to run; afterwards the local nickname
        // must be unchanged and no cookie stored.
        StubBackend.settle();
        StubBackend.settle();
        assertEquals("本地昵称21", DaoUtils.getAll(context, User.class).get(0).getNickName());
        assertFalse(prefs.contains("cookie"));
    }

    /** C4: stocks picked as a guest are uploaded at login, kept as the user's watchlist. */
    @Test
    public void guestWatchlistIsUploadedAfterLogin() throws Exception {
        // A guest pick is saved as a RecommendStock before any login.
        RecommendStock guest = new RecommendStock();
        guest.setRecommendCode("600000");
        guest.setConcreteType("SH");
        guest.setRecommendName("浦发银行");
        DaoUtils.save(context, guest);
        LoginActivity login = openLogin();
        type(login, R.id.et_phone, "13700000030");
        login.findViewById(R.id.tv_code_enter).performClick();
        StubBackend.await(() -> login.codeSent);
        type(login, R.id.et_code, StubBackend.smsCode("13700000030"));
        login.findViewById(R.id.bt_ok).performClick();
        // The wait needs both conditions, because the guest row is removed and the followed Stock
        // row appears as separate steps.
        StubBackend.await(() -> DaoUtils.getAll(context, RecommendStock.class).isEmpty()
                && !DaoUtils.getAll(context, Stock.class).isEmpty());
        List<Stock> stocks = DaoUtils.getAll(context, Stock.class);
        assertEquals(1, stocks.size());
        assertEquals("600000", stocks.get(0).getFollowCode());
        // The followed code must also be on the server, read with the token the app stored in
        // prefs.
        JsonObject server = StubBackend.call("/follow/findMyFollowList", prefs.getString(AppConfig.ACCESS_TOKEN_KEY, ""));
        assertTrue(server.get("data").toString().contains("600000"));
    }

    /** C5: logout after confirming: server session ended, local data cleared, result 111. */
    @Test
    public void logoutClearsTheSessionAndReturns111() throws Exception {
        String token = StubBackend.login("13700000040");
        // StubBackend.login has made this a logged-in user before the settings screen opens.
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_login_exit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Logout runs only after the positive button of the confirmation dialog is clicked.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StubBackend.await(settings::isFinishing);
        // After logout the result is 111, isLogin is false, IsFirst and isHaveUserDevice are true,
        // no User row is left and the old token gets 401 from the server.
        assertEquals(111, shadowOf(settings).getResultCode());
        assertFalse(prefs.getBoolean("isLogin", false));
        assertTrue(prefs.getBoolean("IsFirst", false));
        assertTrue(prefs.getBoolean("isHaveUserDevice", false));
        assertTrue(DaoUtils.getAll(context, User.class).isEmpty());
        assertEquals(401, StubBackend.call("/score/findMyScore", token).get("code").getAsInt());
    }

    /** C5 error: a refused logout shows the server's message and keeps everything. */
    @Test
    public void refusedLogoutShowsTheServerMessage() throws Exception {
        String token = StubBackend.login("13700000041");
        // The session is ended at the backend first, so the app's own logout request is refused
        // with the server's message.
        StubBackend.call("/push/do_user_log_out", token, "typeCode", "2");
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_login_exit).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StubBackend.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // A refused logout keeps the screen open, isLogin set and the User row stored.
        assertFalse(settings.isFinishing());
        assertTrue(prefs.getBoolean("isLogin", false));
        assertNotEquals(0, DaoUtils.getAll(context, User.class).size());
    }

    private LoginActivity openLogin() {
        // reloadData true is set here so the successful login test can see it echoed in the
        // result.
        Intent intent = new Intent(context, LoginActivity.class).putExtra("reloadData", true);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Registers a user at the stand-in directly (not through the app); returns its user data. */
    private static JsonObject register(String mobile) throws Exception {
        // Requests a code and then registers with it and an empty invitation code; the returned
        // data holds the token and invitationCode used by the tests.
        StubBackend.call("/register/sms/sendcode", null, "mobile", mobile);
        return StubBackend.call("/register/verSMS/save", null, "mobile", mobile,
                "smsCode", StubBackend.smsCode(mobile), "invitationCode", "").getAsJsonObject("data");
    }

    /**
     * Sets the field's text directly, with no key events, which the screens' click handlers read.
     */
    private static void type(android.app.Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static String text(android.app.Activity activity, int id) {
        // Returns the TextView's current text as a String, e.g. the countdown label.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
