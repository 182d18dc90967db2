/*
 * Robolectric tests of H5WebviewActivity that drive the web page's side without rendering it.
 * open() builds the activity from a "params" map that points at a page served by StubBackend,
 * which startServer starts before each test. js() then fetches the JSNotify object registered on
 * the web view as "message", and each test calls its methods as the page's script would. The tests
 * check what follows: the next started activity and its extras, dialogs and the share popup,
 * values written to the shared preferences, the result code, and the cookie CookieManager holds
 * for the page. Work posted to the main thread is run by idling the main looper, or waited for
 * with StubBackend.await, before the asserts.
 */
package com.selsarel.jihestock.androidproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.selsarel.jihestock.androidproject.util.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * W1 the generic web page. Pages are not rendered here: what a page does through the app's
 * JavaScript interface "message" is run by calling that interface as the page would.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageJobsTest {
    /**
     * Full URL of the message page, set anew in startServer; tests also expect it back unchanged
     * in intent extras and as the last loaded URL.
     */
    private String page;

    @Before
    public void startServer() {
        // start() returns the backend's base URL, and the page path is appended to it.
        page = StubBackend.start() + "/stock/html/page/message.html";
    }

    private static SharedPreferences prefs() {
        // Tests write the session cookie here under "cookie" before the activity reads it.
        return CommonUtils.getPrefs(RuntimeEnvironment.getApplication());
    }

    /**
     * Empty title and content leave the page URL as the only real input. "isHaveShare" is put only
     * when share is true, and the tests expect the share icon to be visible with it and invisible
     * without it. setup() runs create, start and resume, so the page load has been issued by the
     * time the activity is returned.
     */
    private H5WebviewActivity open(boolean share) {
        HashMap<String, String> params = new HashMap<>();
        params.put("title", "");
        params.put("url", page);
        params.put("content", "");
        if (share) {
            params.put("isHaveShare", "1");
        }
        // The HashMap goes in whole as the Serializable extra "params"; paramOf reads started
        // intents back from that same map.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5WebviewActivity.class).putExtra("params", params);
        return Robolectric.buildActivity(H5WebviewActivity.class, intent).setup().get();
    }

    private static H5WebviewActivity.JSNotify js(H5WebviewActivity h5) {
        // Returns the object the activity added under the name "message"; null here means no
        // interface of that name was added.
        return (H5WebviewActivity.JSNotify) shadowOf(h5.getWebView()).getJavascriptInterface("message");
    }

    @SuppressWarnings("unchecked")
    private static String paramOf(Intent intent, String key) {
        // The cast is unchecked, hence the suppression; an intent without a "params" extra gives a
        // NullPointerException here.
        return ((HashMap<String, String>) intent.getSerializableExtra("params")).get(key);
    }

    @Test
    public void pageLoadsWithTheSessionCookieAndItsCallsOpenPagesAndDetails() throws Exception {
        // The backend session and the stored cookie are set up before open(), because the test
        // expects the activity to copy the cookie when it loads the page.
        StubBackend.login("13300009121");
        prefs().edit().putString("cookie", "JSESSIONID=j911-web").commit();
        H5WebviewActivity h5 = open(false);
        WebView web = h5.getWebView();
        // The web view loads exactly the URL given in params.
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // The stored cookie must reach CookieManager for the page's URL, so the page's own
        // requests carry the session.
        assertTrue(CookieManager.getInstance().getCookie(page).contains("JSESSIONID=j911-web"));
        // Without isHaveShare the share icon stays hidden.
        assertEquals(View.INVISIBLE, h5.getRightImage().getVisibility());
        H5WebviewActivity.JSNotify js = js(h5);

        // jumpH5 does not navigate this web view; it starts a new H5WebviewActivity whose "url"
        // param is the given address.
        js.jumpH5(page + "?next=1");
        Intent next = shadowOf(h5).getNextStartedActivity();
        assertEquals(H5WebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(page + "?next=1", paramOf(next, "url"));
        // With true as the second argument, the new page's params also carry isHaveShare "1".
        js.jumpH5(page, true);
        assertEquals("1", paramOf(shadowOf(h5).getNextStartedActivity(), "isHaveShare"));

        // The arguments are fund name, fund code and a URL. The started FundDetailActivity gets
        // the code as "fundCode", type "F", the URL unchanged, and a parcelable "FUND" object.
        js.FundDetail("易方达消费行业股票", "110022", page);
        Intent fund = shadowOf(h5).getNextStartedActivity();
        assertEquals(FundDetailActivity.class.getName(), fund.getComponent().getClassName());
        assertEquals("110022", fund.getStringExtra("fundCode"));
        assertEquals("F", fund.getStringExtra("type"));
        assertEquals(page, fund.getStringExtra("url"));
        assertTrue(fund.getParcelableExtra("FUND") != null);

        // The arguments are market, code and security type. The market goes into "type" and the
        // code into "fundCode", the same key that funds use.
        js.StockDetail("SH", "600519", "STOCK");
        Intent stock = shadowOf(h5).getNextStartedActivity();
        assertEquals(StockDetailActivity2.class.getName(), stock.getComponent().getClassName());
        assertEquals("600519", stock.getStringExtra("fundCode"));
        assertEquals("SH", stock.getStringExtra("type"));
        assertEquals("STOCK", stock.getStringExtra("securityType"));

        js.finishCurrentPage();
        assertTrue(h5.isFinishing());
    }

    /** A page that opens a page of another site: that page loads without the app's session cookie. */
    @Test
    public void pageOfAnotherSiteGetsNoSessionCookie() throws Exception {
        StubBackend.login("13300009124");
        prefs().edit().putString("cookie", "JSESSIONID=j911-other").commit();
        H5WebviewActivity h5 = open(false);
        // This host differs from the backend's, so the session cookie must not be set for it.
        String foreign = "http://other.example/page.html";
        js(h5).jumpH5(foreign);
        Intent next = shadowOf(h5).getNextStartedActivity();
        // The intent from jumpH5 is built into a second activity, so that its own load and cookie
        // steps run.
        H5WebviewActivity other = Robolectric.buildActivity(H5WebviewActivity.class, next).setup().get();
        assertEquals(foreign, shadowOf(other.getWebView()).getLastLoadedUrl());
        String cookie = CookieManager.getInstance().getCookie(foreign);
        // Passes when there is no cookie for that URL, or only one without the session; the cookie
        // text is the failure message.
        assertTrue(cookie, cookie == null || !cookie.contains("JSESSIONID=j911-other"));
    }

    @Test
    public void pageLoginResyncsTheCookieShowsTheRewardAndReloads() throws Exception {
        H5WebviewActivity h5 = open(false);
        // login(true) starts LoginActivity for a result, with request code 301 and reloadData true
        // in the intent.
        js(h5).login(true);
        ShadowActivity.IntentForResult started = shadowOf(h5).getNextStartedActivityForResult();
        Intent login = started.intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(301, started.requestCode);
        assertTrue(login.getBooleanExtra("reloadData", false));

        // the login page closes with 201 as after a login: the session is in the preferences
        StubBackend.login("13300009122");
        // The session is stored before the result arrives, as the login page would leave it.
        prefs().edit().putString("cookie", "JSESSIONID=j911-login").commit();
        // Because another URL is loaded first, the final URL check can only pass if the result
        // handler loads the page again.
        h5.getWebView().loadUrl("about:blank"); // the web view has moved on meanwhile
        // Result code 201 with scoreNum "20": the handler is expected to copy the new cookie, show
        // the reward dialog reading "+20金币", and reload the page.
        shadowOf(h5).receiveResult(login, 201, new Intent().putExtra("reloadData", true).putExtra("scoreNum", "20"));
        assertTrue(CookieManager.getInstance().getCookie(page).contains("JSESSIONID=j911-login"));
        // The reward is taken as the most recent dialog, so no other dialog may open after it.
        Dialog gold = ShadowDialog.getLatestDialog();
        assertEquals("+20金币", ((TextView) gold.findViewById(R.id.tv_gold_win)).getText().toString());
        assertEquals(page, shadowOf(h5.getWebView()).getLastLoadedUrl());
        // the reward closes by itself (from a background thread, through the main looper)
        StubBackend.await(() -> !gold.isShowing());
    }

    @Test
    public void riskResultIsKeptAndReturned() throws Exception {
        H5WebviewActivity h5 = open(false);
        // The arguments are level and level name. Both are stored, isRisked becomes true, and the
        // activity's result code becomes 302.
        js(h5).riskResult("3", "稳健型");
        assertTrue(prefs().getBoolean("isRisked", false));
        assertEquals("稳健型", prefs().getString("RiskLevelName", ""));
        assertEquals("3", prefs().getString("RiskLevel", ""));
        assertEquals(302, shadowOf(h5).getResultCode());
    }

    @Test
    public void callPhoneAsksFirstThenDialsOrCalls() throws Exception {
        H5WebviewActivity h5 = open(false);
        H5WebviewActivity.JSNotify js = js(h5);
        // The number appears inside the confirmation text; nothing is started until a button is
        // pressed.
        js.callPhone("4008001234");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定拨打客服电话 4008001234 ？", shadowOf(ask).getMessage().toString());
        // 取消: nothing is dialled
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Button clicks leave work on the main looper, so it is idled before each check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        // No dialler intent is expected after the negative button.
        assertTrue(shadowOf(h5).getNextStartedActivity() == null);

        // without the phone permission the dialler opens with the number
        js.callPhone("4008001234");
        // Each call shows a new dialog, so the latest one is fetched again. Without CALL_PHONE
        // granted, the positive button opens the dialler with a tel: URI.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(h5).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getData().toString());

        // with it, the number is called at once
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The same flow runs once CALL_PHONE is granted, and now ACTION_CALL is expected.
        js.callPhone("4008001234");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_CALL, shadowOf(h5).getNextStartedActivity().getAction());
    }

    @Test
    public void sharingThePageReportsTheShareReward() throws Exception {
        // login returns the token used for the score calls below.
        String token = StubBackend.login("13300009123");
        // The score is read before sharing, so the await below can tell when the share reward has
        // been added.
        int before = Integer.parseInt(StubBackend.call("/score/findMyScore", token).get("data").getAsString());
        H5WebviewActivity h5 = open(true);
        assertEquals(View.VISIBLE, h5.getRightImage().getVisibility());
        // The Java literal "\\n" gives a backslash followed by n, as a page's script would pass
        // it; the fourth argument is left empty.
        js(h5).share("标题", "正文\\n第二行", page, "");
        // the share icon opens the share popup
        h5.getRightImage().performClick();
        assertTrue(h5.sharePopup.isShowing());
        assertEquals(View.VISIBLE, h5.getPopBg().getVisibility());
        h5.sharePopup.getContentView().findViewById(R.id.tv_weixin).performClick();
        // Polls the score until it exceeds the value read before sharing.
        StubBackend.await(() -> Integer.parseInt(StubBackend.call("/score/findMyScore", token).get("data").getAsString()) > before);
        // The reply to the share is expected to report a reward of 10.
        assertTrue(StubBackend.backFromShare().contains(StubBackend.won(10)));
        // Once a share target is chosen, the popup closes and popBg is hidden again.
        assertFalse(h5.sharePopup.isShowing());
        assertEquals(View.GONE, h5.getPopBg().getVisibility());

        // the page's own share button opens the popup too; SMS opens the messaging app with the text
        js(h5).shareDialog("标题", "正文", page, "");
        // shareDialog shows the popup without the icon being tapped.
        assertTrue(h5.sharePopup.isShowing());
        h5.sharePopup.getContentView().findViewById(R.id.tv_sms).performClick();
        Intent sms = shadowOf(h5).getNextStartedActivity();
        // The SMS body joins title, text and URL with CR LF.
        assertEquals("标题\r\n正文\r\n" + page, sms.getStringExtra("sms_body"));
        assertFalse(h5.sharePopup.isShowing());
        // Runs any work the SMS click posted before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page's share button, called on the web view's own thread, opens the share popup. */
    @Test
    public void pageShareButtonFromTheBridgeThreadOpensThePopup() throws Exception {
        H5WebviewActivity h5 = open(true);
        H5WebviewActivity.JSNotify js = js(h5);
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // Calls shareDialog off the main thread, as the web view's bridge does. An exception
        // thrown there would not fail the test by itself, so it is stored and checked after the
        // join.
        Thread bridge = new Thread(() -> {
            try {
                js.shareDialog("标题", "正文", page, "");
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        bridge.start();
        // Joining first ensures that whatever shareDialog posted is queued before the looper is
        // idled.
        bridge.join();
        // Runs what shareDialog posted to the main thread; only after this is the popup expected
        // to be showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, failure.get());
        assertTrue(h5.sharePopup.isShowing());
        assertEquals(View.VISIBLE, h5.getPopBg().getVisibility());
    }
}
