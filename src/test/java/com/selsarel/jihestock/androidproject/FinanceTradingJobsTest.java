/*
 * Covers FinanceActivity's week strip and day pager, plus the trading entry
 * TradingAccountsActivity and its TradingH5Activity page, against StubBackend. Each test starts
 * StubBackend and clears IfassPluginManager.lastUrl, so the open-account check sees only that
 * test's call. Expected values are read from StubBackend with the same token rather than written
 * in, so the checks follow whatever data it serves. Server answers are posted to the main looper,
 * so the helpers idle that looper after taps, lay views out at a fixed size, wait on the OkHttp
 * dispatcher, or tap again until the server's URLs have arrived.
 */
package com.selsarel.jihestock.androidproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selsarel.jihestock.androidproject.fragment.FinanceFragment;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.thinkive.mobile.account.base.IfassPluginManager;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

/** P1 the finance calendar, U1 the trading entry and U2 the trading web page, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FinanceTradingJobsTest {
    @Before
    public void startServer() {
        StubBackend.start();
        // lastUrl is static and outlives a test, so it is reset here to keep an earlier test's
        // call from passing a later check.
        IfassPluginManager.lastUrl = null;
    }

    /** A tap, then the frame that follows it. */
    private static void tap(View view) {
        view.performClick();
        // Running the posted tasks makes the tap's effects visible before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(View view) {
        // The week strip has no child views until it is measured and laid out, so getChildAt would
        // return null; 1080 by 1920 is enough to fit all seven days.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void financeCalendarShowsTheWeekADaysEventsAndOpensTheIpoPage() throws Exception {
        String token = StubBackend.login("13300009111");
        FinanceActivity finance = Robolectric.buildActivity(FinanceActivity.class).setup().get();
        StubBackend.await(() -> finance.vp.getAdapter() != null);
        JsonArray days = StubBackend.call("/finance/calendar/find_days", token).getAsJsonArray("data");
        // Seven days, with today at index 3: three days before it and three after.
        assertEquals(7, finance.idWeek.getAdapter().getItemCount());
        // opens on today, the day the server flags
        assertEquals(3, finance.vp.getCurrentItem());
        layout(finance.idWeek);
        assertTrue(finance.idWeek.getChildAt(3).isSelected());
        // The day label is the server's day string parsed as a number, so "05" would show as "5".
        assertEquals(String.valueOf(Integer.parseInt(days.get(3).getAsJsonObject().get("day").getAsString())),
                ((TextView) finance.idWeek.getChildAt(3).findViewById(R.id.tv_day)).getText().toString());

        FragmentPagerAdapter pages = (FragmentPagerAdapter) finance.vp.getAdapter();
        Fragment today = pages.getItem(3);
        String date = days.get(3).getAsJsonObject().get("dateTime").getAsString();
        JsonObject info = StubBackend.call("/finance/calendar/find_finance_list", token, "publishedTime", date).getAsJsonObject("data");
        ListView list = (ListView) today.getView().findViewById(R.id.lv);
        StubBackend.await(() -> list.getAdapter() != null);
        // the header row with the day's new issues, then the day's events
        assertEquals(1 + info.getAsJsonArray("voList").size(), list.getAdapter().getCount());
        View header = list.getAdapter().getView(0, null, list);
        assertEquals(info.get("applyDesc").getAsString(), ((TextView) header.findViewById(R.id.tv_num)).getText().toString());
        header.findViewById(R.id.rl_header).performClick();
        Intent page = shadowOf(finance).getNextStartedActivity();
        assertEquals(H5WebviewActivity.class.getName(), page.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        HashMap<String, String> params = (HashMap<String, String>) page.getSerializableExtra("params");
        // Tapping the header opens the web page at the server's applyUrl.
        assertEquals(info.get("applyUrl").getAsString(), params.get("url"));

        // another day in the strip: the pager moves there and the day is selected
        finance.idWeek.getChildAt(0).performClick();
        // The strip is laid out again so that the children show the new selection.
        layout(finance.idWeek);
        assertEquals(0, finance.vp.getCurrentItem());
        assertTrue(finance.idWeek.getChildAt(0).isSelected());
        assertFalse(finance.idWeek.getChildAt(3).isSelected());
    }

    @Test
    public void aDayWithoutEventsShowsNoData() throws Exception {
        StubBackend.login("13300009112");
        FinanceActivity finance = Robolectric.buildActivity(FinanceActivity.class).setup().get();
        StubBackend.await(() -> finance.vp.getAdapter() != null);
        // three days back the stand-in's calendar has no events
        Fragment first = ((FragmentPagerAdapter) finance.vp.getAdapter()).getItem(0);
        // Even a day without events gets an adapter set, which marks the answer as handled before
        // the empty view is checked.
        StubBackend.await(() -> ((ListView) first.getView().findViewById(R.id.lv)).getAdapter() != null);
        assertEquals(View.VISIBLE, first.getView().findViewById(R.id.rl_no_data).getVisibility());
    }

    @Test
    public void aDayPageGoneBeforeItsListArrivesDoesNotCrash() throws Exception {
        String token = StubBackend.login("13300009115");
        FinanceActivity finance = Robolectric.buildActivity(FinanceActivity.class).setup().get();
        StubBackend.await(() -> finance.vp.getAdapter() != null);
        String date = StubBackend.call("/finance/calendar/find_days", token).getAsJsonArray("data").get(3).getAsJsonObject().get("dateTime").getAsString();
        // a day's page asks for its list, and its view is gone before the answer is shown
        FinanceFragment day = new FinanceFragment();
        day.setPublishedTime(date);
        FragmentManager pages = finance.getSupportFragmentManager();
        // commitNow adds and then removes the fragment synchronously, so its list request is still
        // in flight when its view is gone; the test passes if the answer then arrives without an
        // exception.
        pages.beginTransaction().add(android.R.id.content, day).commitNow();
        pages.beginTransaction().remove(day).commitNow();
        answered();
        StubBackend.settle();
    }

    /** Waits until the server has answered every request of the app (the answers wait on the main looper). */
    private static void answered() throws Exception {
        // The app's requests go through OkHttpUtils' client, so its dispatcher counts them.
        okhttp3.Dispatcher http = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 5000;
        // Polls every 10 ms for at most five seconds and returns silently on timeout; the answers
        // still wait on the main looper, which callers settle afterwards.
        while (http.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }

    /** U1 as the user reaches it: the server's URLs arrive, then the taps work. */
    private static TradingAccountsActivity tradingEntry() throws Exception {
        TradingAccountsActivity entry = Robolectric.buildActivity(TradingAccountsActivity.class).setup().get();
        StubBackend.await(() -> {
            // Taps before the URLs arrive do nothing, so the test taps again on each poll; peek
            // leaves the intent in place for the caller to read.
            tap(entry.ivLogin);
            return shadowOf(entry).peekNextStartedActivity() != null;
        });
        return entry;
    }

    @Test
    public void tradingEntryOpensTheTradingPageAndTheOpenAccountPlugin() throws Exception {
        String token = StubBackend.login("13300009113");
        JsonObject urls = StubBackend.call("/trade/findTradeUrl", token).getAsJsonObject("data");
        TradingAccountsActivity entry = tradingEntry();
        Intent trading = shadowOf(entry).getNextStartedActivity();
        assertEquals(TradingH5Activity.class.getName(), trading.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        HashMap<String, String> params = (HashMap<String, String>) trading.getSerializableExtra("params");
        // The trading page receives the server's transactionUrl under the key h5TradingUrl.
        assertEquals(urls.get("transactionUrl").getAsString(), params.get("h5TradingUrl"));

        tap(entry.ivKaihu);
        assertEquals(urls.get("openUrl").getAsString(), IfassPluginManager.lastUrl);
        // The open-account tap hands the plugin the server's openUrl with empty params.
        assertTrue(IfassPluginManager.lastParams.isEmpty());
    }

    @Test
    public void withoutTheServersUrlsTheTradingTapsDoNothing() throws Exception {
        // a guest: the server refuses the URLs
        TradingAccountsActivity entry = Robolectric.buildActivity(TradingAccountsActivity.class).setup().get();
        // Settling lets the refusal be handled before the taps, so both taps find no URLs.
        StubBackend.settle();
        tap(entry.ivLogin);
        tap(entry.ivKaihu);
        assertNull(shadowOf(entry).getNextStartedActivity());
        assertNull(IfassPluginManager.lastUrl);
    }

    @Test
    public void tradingEntryOpenedOfflineLoadsTheUrlsOnALaterTap() throws Exception {
        StubBackend.login("13300009116");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the entry screen starts offline and gets no URLs; the network is
        // restored before the taps, so a later tap fetches them.
        shadowOf(cm).setActiveNetworkInfo(null);
        TradingAccountsActivity entry = Robolectric.buildActivity(TradingAccountsActivity.class).setup().get();
        StubBackend.settle();
        shadowOf(cm).setActiveNetworkInfo(online);
        StubBackend.await(() -> {
            tap(entry.ivLogin);
            return shadowOf(entry).peekNextStartedActivity() != null;
        });
        assertEquals(TradingH5Activity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tradingPageLoadsWithTheSessionCookieAndLeavesOnASecondBack() throws Exception {
        StubBackend.login("13300009114");
        String cookie = "JSESSIONID=j911-session";
        // The app keeps the session cookie in preferences under "cookie", and the trading page
        // copies it into CookieManager for the trading URL.
        CommonUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("cookie", cookie).commit();
        Intent trading = shadowOf(tradingEntry()).getNextStartedActivity();
        String url = ((HashMap<?, ?>) trading.getSerializableExtra("params")).get("h5TradingUrl").toString();

        TradingH5Activity page = Robolectric.buildActivity(TradingH5Activity.class, trading).setup().get();
        WebView web = page.baseWebview;
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(url).contains(cookie));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back only shows the exit toast.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出交易流程", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        // after two seconds a back asks again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(page.isFinishing());
        // This back comes inside the two-second window opened by the previous one, so the page
        // finishes.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(page.isFinishing());
    }
}
