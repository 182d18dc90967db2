/*
 * Robolectric tests for the account screens, the gold-coin page and the invitation page. Each test
 * signs in a user with StubBackend.login, or with loginByWeChat for a WeChat-only user, or stays a
 * guest. It then drives the activities by clicking views and hands activity results back with
 * receiveResult. Results are checked on screen, in the local store through DaoUtils, and at the
 * server through StubBackend.call, with StubBackend.await polling for asynchronous updates.
 * tearDown clears the WeChat grant override so that sign-in refuses again in the next test.
 */
package com.selsarel.jihestock.androidproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selsarel.jihestock.androidproject.bean.User;
import com.selsarel.jihestock.androidproject.database.DaoUtils;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** Jobs D1-D5 (user centre, avatar, nickname, phone, WeChat binding), Q1 gold tasks, Q2 invite. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Only the running backend is needed here; its base URL is not used by these tests.
        StubBackend.start();
        context = RuntimeEnvironment.getApplication();
        // Shared preferences where loginByWeChat stores the login flag and token.
        prefs = CommonUtils.getPrefs(context);
    }

    @After
    public void tearDown() {
        // With no grant set, the WeChat sign-in refuses; smsUserBindsWeChat relies on that refusal
        // for its first tap.
        UMShareAPI.setGrantForTest(null);
    }

    /** D1: the user centre shows the user's name and gold; its rows open their screens. */
    @Test
    public void userCentreShowsTheUserAndOpensItsRows() throws Exception {
        String token = StubBackend.login("13700000101");
        // The expected gold label is built from the server's own score, and await waits because
        // the centre loads it asynchronously.
        String score = StubBackend.call("/score/findMyScore", token).get("data").getAsString();
        UserCentreActivity centre = Robolectric.buildActivity(UserCentreActivity.class).setup().get();
        StubBackend.await(() -> text(centre, R.id.tv_gold).equals("金币 " + score));
        // The default nickname ends with the last four digits of the login number.
        assertEquals("用户0101", text(centre, R.id.tv_name));
        centre.findViewById(R.id.rl_gold).performClick();
        Intent gold = shadowOf(centre).getNextStartedActivity();
        assertEquals(MyDayGoldCoinsActivity.class.getName(), gold.getComponent().getClassName());
        // The gold screen receives the nickname as an extra.
        assertEquals("用户0101", gold.getStringExtra("nickname"));
        centre.findViewById(R.id.rl_set).performClick();
        // Settings is opened for a result so the centre can react when the user logs out there.
        assertEquals(MySettingActivity.class.getName(),
                shadowOf(centre).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** D1 for a guest: rows ask for a login; a 201 result fills the screen, a 111 result empties it. */
    @Test
    public void userCentreForAGuestLogsInAndOut() throws Exception {
        UserCentreActivity centre = Robolectric.buildActivity(UserCentreActivity.class).setup().get();
        // A guest sees the bare label with no count.
        assertEquals("金币", text(centre, R.id.tv_gold));
        centre.findViewById(R.id.rl_invite).performClick();
        ShadowActivity.IntentForResult login = shadowOf(centre).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(UserCentreActivity.LOGIN_REQUEST_CODE, login.requestCode);

        StubBackend.login("13700000102");
        // Result code 201 tells the centre a login finished; it reloads the user and shows the
        // reward dialog with the "scoreNum" extra.
        shadowOf(centre).receiveResult(login.intent, 201, new Intent().putExtra("scoreNum", "100"));
        assertEquals("用户0102", text(centre, R.id.tv_name));
        assertTrue(dialogShows("100"));
        StubBackend.await(() -> text(centre, R.id.tv_gold).startsWith("金币 "));

        centre.findViewById(R.id.rl_set).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(centre).getNextStartedActivityForResult();
        // Result code 111 from settings means logout, which clears the name and resets the gold
        // label.
        shadowOf(centre).receiveResult(settings.intent, 111, new Intent());
        assertEquals("", text(centre, R.id.tv_name));
        assertEquals("金币", text(centre, R.id.tv_gold));
    }

    /** D2: album picture -> crop -> saved, uploaded, UP_HEAD_PATH reward shown. */
    @Test
    public void avatarFromTheAlbumIsUploadedAndRewarded() throws Exception {
        String token = StubBackend.login("13700000103");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_header).performClick();
        // Tapping the header row shows a popup whose album entry is found through popupView.
        popupView(R.id.tv_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // An album result carrying a content URI makes settings start the system cropper.
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        // The cropper hands back a bitmap in the "data" extra; settings saves it as header.png,
        // uploads it and shows a reward of 20.
        shadowOf(settings).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));

        assertTrue(new File(AppConfig.headerPicDir, "header.png").length() > 0);
        StubBackend.await(() -> dialogShows("20"));
        JsonObject user = StubBackend.call("/login/do", token).getAsJsonObject("data");
        // The server stores the avatar under a path ending in the user's id and .png.
        assertTrue(user.get("headPath").getAsString().endsWith("/stock/upload/head/" + user.get("userId").getAsInt() + ".png"));
        String done = StubBackend.call("/score/source/findUserScoreSource", token).get("data").toString();
        // The [^}]* part keeps the match inside one JSON object, so the UP_HEAD_PATH entry itself
        // must have isGrab set to true.
        assertTrue(done.matches(".*\"sourceType\":\"UP_HEAD_PATH\"[^}]*\"isGrab\":true.*"));
    }

    /** D2 error: without the storage permission the album is not opened. */
    @Test
    public void avatarWithoutPermissionShowsTheDenial() throws Exception {
        StubBackend.login("13700000104");
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_header).performClick();
        popupView(R.id.tv_album).performClick();
        // Without the storage permission, a denial toast appears and no picker is started.
        assertEquals("权限被拒绝，无法继续", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(settings).getNextStartedActivityForResult());
    }

    /** D2: a cancelled camera shot opens no cropper on the old avatar file. */
    @Test
    public void avatarFromACancelledShotIsNotCropped() throws Exception {
        StubBackend.login("13700000113");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_header).performClick();
        popupView(R.id.tv_shot).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // the card is in when the camera returns (Robolectric cannot start a shot with a file output)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(settings).receiveResult(shot.intent, Activity.RESULT_CANCELED, null);
        // A cancelled shot starts no crop activity.
        assertEquals(null, shadowOf(settings).getNextStartedActivityForResult());
    }

    /** D4 with no stored user (a guest's risk test counts as a login in the user centre): the phone row opens binding. */
    @Test
    public void phoneRowWithoutAStoredUserOpensTheBinding() {
        // No user is signed in at all.
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_phone).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(PhoneNumberActivity.class.getName(), edit.intent.getComponent().getClassName());
        // The default of true means the test only passes when "isbind" is explicitly set to false.
        assertFalse(edit.intent.getBooleanExtra("isbind", true));
    }

    /** D3: new nickname saved at the server, shown in settings, stored, rewarded. */
    @Test
    public void nicknameChangeIsSavedAndRewarded() throws Exception {
        String token = StubBackend.login("13700000105");
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_nick).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(settings).getNextStartedActivityForResult();
        // Settings passes the current nickname to the edit screen.
        assertEquals("用户0105", edit.intent.getStringExtra("nickname"));
        // The edit screen is built from the very intent settings started.
        ModifyNickActivity nick = Robolectric.buildActivity(ModifyNickActivity.class, edit.intent).setup().get();
        ((EditText) nick.findViewById(R.id.et_nick)).setText("股海新名105");
        nick.findViewById(R.id.save).performClick();
        StubBackend.await(nick::isFinishing);
        // Code 210 marks a saved nickname; settings reads it from the result intent.
        assertEquals(210, shadowOf(nick).getResultCode());

        shadowOf(settings).receiveResult(edit.intent, 210, shadowOf(nick).getResultIntent());
        assertEquals("股海新名105", text(settings, R.id.tv_nickname));
        // get(0) assumes the store holds exactly the one signed-in user.
        assertEquals("股海新名105", DaoUtils.getAll(context, User.class).get(0).getNickName());
        assertEquals("股海新名105", StubBackend.call("/login/do", token).getAsJsonObject("data").get("nickName").getAsString());
        StubBackend.await(() -> dialogShows("20"));
    }

    /** D3 rules: an empty name sends nothing; a name the server refuses keeps the screen open. */
    @Test
    public void nicknameEmptyOrRefusedKeepsTheScreen() throws Exception {
        StubBackend.login("13700000106");
        ModifyNickActivity nick = Robolectric.buildActivity(ModifyNickActivity.class,
                new Intent(context, ModifyNickActivity.class).putExtra("nickname", "用户0106")).setup().get();
        ((EditText) nick.findViewById(R.id.et_nick)).setText("");
        nick.findViewById(R.id.save).performClick();
        ((EditText) nick.findViewById(R.id.et_nick)).setText("这个昵称实在是太长了超过了十六个字符的限制");
        nick.findViewById(R.id.save).performClick();
        // settle lets any request the taps started finish before the screen is checked.
        StubBackend.settle();
        assertFalse(nick.isFinishing());
    }

    /** D4 bound: verify the current number, then bind a new one; settings shows the new number. */
    @Test
    public void boundPhoneIsChangedToANewNumber() throws Exception {
        String token = StubBackend.login("13700000107");
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_phone).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(settings).getNextStartedActivityForResult();
        PhoneNumberActivity phone = Robolectric.buildActivity(PhoneNumberActivity.class, edit.intent).setup().get();
        // Switches to the change-number flow; submitting before requesting a code only shows a
        // toast.
        phone.findViewById(R.id.tv_chang_phone).performClick();
        phone.findViewById(R.id.tv_right).performClick();
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        phone.findViewById(R.id.tv_code_enter).performClick();
        // codeSent becomes true once the code for the current number has been requested.
        StubBackend.await(() -> phone.codeSent);
        // no code typed: nothing is sent
        phone.findViewById(R.id.tv_right).performClick();
        StubBackend.settle();
        assertEquals(View.VISIBLE, phone.findViewById(R.id.rl_now_sms_code).getVisibility());
        // The latest toast is still the code-sent one, which shows that the empty submit produced
        // no new toast and no request.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("验证码已发送"));
        ((EditText) phone.findViewById(R.id.et_code)).setText(StubBackend.smsCode("13700000107"));
        phone.findViewById(R.id.tv_right).performClick();
        // A verified current number reveals the new-number panel.
        StubBackend.await(() -> phone.findViewById(R.id.rl_new_phone).getVisibility() == View.VISIBLE);

        phone.findViewById(R.id.tv_new_code_enter).performClick();
        // Requesting a new code with an empty number only shows a toast.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13700000177");
        phone.findViewById(R.id.tv_new_code_enter).performClick();
        StubBackend.await(() -> phone.newCodeSent);
        ((EditText) phone.findViewById(R.id.et_new_code)).setText(StubBackend.smsCode("13700000177"));
        phone.findViewById(R.id.tv_right).performClick();
        StubBackend.await(phone::isFinishing);
        // Code 220 marks a changed number.
        assertEquals(220, shadowOf(phone).getResultCode());

        shadowOf(settings).receiveResult(edit.intent, 220, shadowOf(phone).getResultIntent());
        // Settings masks the middle four digits and shows the first three and the last four.
        assertEquals("137****0177", text(settings, R.id.tv_phone));
        assertEquals("13700000177", DaoUtils.getAll(context, User.class).get(0).getMobile());
        assertEquals("13700000177", StubBackend.call("/login/do", token).getAsJsonObject("data").get("mobile").getAsString());
    }

    /** D4 unbound (WeChat user): binds a number. */
    @Test
    public void weChatUserBindsAPhoneNumber() throws Exception {
        // A WeChat-only user has no number, so the row reads as unbound.
        String token = loginByWeChat("wx-13700000108", "微信用户108");
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        assertEquals("未绑定", text(settings, R.id.tv_phone));
        settings.findViewById(R.id.rl_phone).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(settings).getNextStartedActivityForResult();
        // Settings sends "isbind" false for a user without a bound number.
        assertFalse(edit.intent.getBooleanExtra("isbind", true));
        PhoneNumberActivity phone = Robolectric.buildActivity(PhoneNumberActivity.class, edit.intent).setup().get();
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13700000108");
        phone.findViewById(R.id.tv_new_code_enter).performClick();
        StubBackend.await(() -> phone.newCodeSent);
        ((EditText) phone.findViewById(R.id.et_new_code)).setText(StubBackend.smsCode("13700000108"));
        phone.findViewById(R.id.tv_right).performClick();
        StubBackend.await(phone::isFinishing);
        // The bound number comes back in the "phonenum" extra.
        assertEquals("13700000108", shadowOf(phone).getResultIntent().getStringExtra("phonenum"));
        assertTrue(StubBackend.call("/login/do", token).getAsJsonObject("data").get("bindMobile").getAsBoolean());
    }

    /** D5: an SMS user binds WeChat (the refusing sign-in shows the cancel message first). */
    @Test
    public void smsUserBindsWeChat() throws Exception {
        String smsToken = StubBackend.login("13700000109");
        MySettingActivity second = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        second.findViewById(R.id.rl_weixin).performClick();
        // The first tap uses the default refusing sign-in and ends with the cancel toast.
        StubBackend.await(() -> "Authorize cancel".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> grant = new HashMap<>();
        grant.put("openid", "wx-13700000109");
        // Setting a grant with an openid makes the next sign-in succeed with that id.
        UMShareAPI.setGrantForTest(grant);
        second.findViewById(R.id.rl_weixin).performClick();
        StubBackend.await(() -> "已绑定".equals(text(second, R.id.tv_weixin)));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The binding is recorded in the local user and at the server.
        assertTrue(DaoUtils.getAll(context, User.class).get(0).getBindWeiXin());
        assertEquals("wx-13700000109", StubBackend.call("/login/do", smsToken).getAsJsonObject("data").get("weiXinUid").getAsString());
    }

    /** Q1: the gold page shows the server's totals and both task lists. */
    @Test
    public void goldCoinPageShowsTotalsAndTasks() throws Exception {
        String token = StubBackend.login("13700000110");
        // One OPEN_APP entry makes both the total and the earned amount read 5.
        StubBackend.call("/score/saveUserScoreBySourceType", token, "sourceType", "OPEN_APP");
        MyDayGoldCoinsActivity gold = Robolectric.buildActivity(MyDayGoldCoinsActivity.class,
                new Intent(context, MyDayGoldCoinsActivity.class).putExtra("nickname", "用户0110")).setup().get();
        // The once-task panel becomes visible when the page's data has loaded.
        StubBackend.await(() -> gold.findViewById(R.id.ll_once_task).getVisibility() == View.VISIBLE);
        assertEquals("5", text(gold, R.id.tv_all_gold));
        assertEquals("5", text(gold, R.id.tv_win_gold));
        assertEquals("用户0110", text(gold, R.id.tv_name));
        assertEquals(View.VISIBLE, gold.findViewById(R.id.rl_day_task).getVisibility());
        // The page lists four daily tasks and five one-time tasks.
        assertEquals(4, gold.dayTasks.size());
        assertEquals(5, gold.onceTasks.size());
    }

    /** Q1 error: a refused request shows the no-data panel; tapping it retries. */
    @Test
    public void goldCoinPageRetriesAfterAFailure() throws Exception {
        MyDayGoldCoinsActivity gold = Robolectric.buildActivity(MyDayGoldCoinsActivity.class,
                new Intent(context, MyDayGoldCoinsActivity.class).putExtra("nickname", "")).setup().get();
        // With no login the request is refused and the no-data panel shows.
        StubBackend.await(() -> gold.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        StubBackend.login("13700000111");
        // After logging in, tapping the panel retries the request and hides the panel on success.
        gold.findViewById(R.id.rl_no_data).performClick();
        StubBackend.await(() -> gold.findViewById(R.id.rl_no_data).getVisibility() == View.GONE);
        assertFalse(text(gold, R.id.tv_all_gold).isEmpty());
    }

    /** Q2: the invitation code is shown; sharing to WeChat carries it and earns the share reward. */
    @Test
    public void inviteFriendsSharesTheInvitationLink() throws Exception {
        String token = StubBackend.login("13700000112");
        User user = DaoUtils.getAll(context, User.class).get(0);
        InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        assertEquals(user.getInvitationCode(), text(invite, R.id.tv_invite_code));
        invite.findViewById(R.id.tv_invite).performClick();
        assertTrue(invite.sharePopup.isShowing());
        invite.sharePopup.getContentView().findViewById(R.id.tv_weixin).performClick();
        ShareAction shared = ShareAction.getLastShared();
        // The shared link carries the invitation code and a username parameter.
        assertTrue(shared.getTargetUrl().startsWith(AppConfig.invitationHtmlUrl + "?code=" + user.getInvitationCode() + "&username="));
        // The SHARE reward is checked at the server, and the screen shown after sharing must
        // contain the reward text for 10.
        StubBackend.await(() -> StubBackend.call("/score/source/findUserScoreSource", token).get("data").toString()
                .matches(".*\"sourceType\":\"SHARE\"[^}]*\"isGrab\":true.*"));
        assertTrue(StubBackend.backFromShare().contains(StubBackend.won(10)));
        // Picking a target dismisses the popup.
        assertFalse(invite.sharePopup.isShowing());
        // by SMS: the messaging app is opened with the invitation text
        invite.findViewById(R.id.tv_invite).performClick();
        invite.sharePopup.getContentView().findViewById(R.id.tv_sms).performClick();
        Intent sms = shadowOf(invite).getNextStartedActivity();
        // Sharing by SMS opens the messaging app with the invitation text, which includes the
        // user's nickname.
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertTrue(sms.getStringExtra("sms_body").contains("用户0112"));
    }

    /** Q2 with no stored user (a guest's risk test counts as a login in the user centre): the screen opens without a code and shares nothing. */
    @Test
    public void inviteFriendsWithoutAStoredUserOpensWithoutSharing() {
        InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        assertFalse(invite.isFinishing());
        assertEquals("", text(invite, R.id.tv_invite_code));
        assertEquals("", text(invite, R.id.tv_invite_num));
        // Neither the invite button nor the right icon opens a popup for a guest.
        invite.findViewById(R.id.tv_invite).performClick();
        invite.findViewById(R.id.iv_right).performClick();
        assertFalse(invite.sharePopup.isShowing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    /** Signs a WeChat-only user in at the stand-in and stores the session as the app's login does. */
    private String loginByWeChat(String openid, String name) throws Exception {
        // Registers the WeChat user with an empty avatar path; the reply's data holds the User
        // with its token.
        JsonObject reply = StubBackend.call("/register/wechat/save", null, "weiXinUid", openid, "nickName", name, "headPath", "");
        User user = JsonUtils.fromJson(reply.get("data").toString(), User.class);
        // commit writes synchronously, so activities built right after see the login.
        prefs.edit().putBoolean("isLogin", true).putString(AppConfig.ACCESS_TOKEN_KEY, user.getToken()).commit();
        DaoUtils.save(context, user);
        return user.getToken();
    }

    private static View popupView(int id) {
        // Returns the most recent popup window the application recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    private static boolean dialogShows(String count) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns false while there is no dialog or the newest one is not a reward dialog.
        if (dialog == null || dialog.findViewById(R.id.tv_gold_win) == null) {
            return false;
        }
        // This is a substring check, so a count of "20" would also match "120".
        return ((TextView) dialog.findViewById(R.id.tv_gold_win)).getText().toString().contains(count);
    }

    private static String text(Activity activity, int id) {
        // Throws a ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
