/*
 * Runs the startup and home-screen flows under Robolectric against StubBackend, whose base URL is
 * kept in server to build the page URLs expected in intents. The tests cover application setup,
 * the splash and its ad, the intro pager and interest picker, the recommendation guide,
 * MainActivity and MainActivity2 with their notice bar and discover popups. Network loss is
 * simulated by clearing the shadow ConnectivityManager's active network, and permissions are
 * granted through grant(). Results are checked through started intents, shared preferences,
 * DaoUtils or OrmStockDataSource tables and server calls such as score(). Reply-driven state is
 * checked after StubBackend.await or settle.
 */
package com.selsarel.jihestock.androidproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selsarel.jihestock.androidproject.bean.Anna;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.database.DaoUtils;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.event2.FlagEvent;
import com.selsarel.jihestock.androidproject.database.OrmStockDataSource;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.umeng.socialize.PlatformConfig;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Jobs A (start, splash, guides) and B (main screens, notice bar, discover popups) against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * Base URL returned by StubBackend.start; expected ad, notice and discover page URLs start
     * with it.
     */
    private String server;

    @Before
    public void startServer() throws Exception {
        // A fresh start before each test, so the URL stored in server matches the one in this
        // test's expected intents.
        server = StubBackend.start();
    }

    // ---- A1 ----

    @Test
    public void appInitSetsUpHttpStoragePushAndSharing() {
        // Robolectric creates the application named in the manifest, so MyApplication's setup has
        // already run when the checks below start.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        // OkHttp is set up with 10000 ms connect and read timeouts and an in-memory cookie jar.
        assertEquals(10000, client.connectTimeoutMillis());
        assertEquals(10000, client.readTimeoutMillis());
        assertTrue(client.cookieJar() instanceof MemoryCookieJar);
        // Images are stored under a root ending in /image, with head pictures in its headerPic
        // subfolder.
        assertTrue(AppConfig.storageRoot.endsWith("/image"));
        assertEquals(AppConfig.storageRoot + "/headerPic", AppConfig.headerPicDir);
        // Push registration has used MI_PUSH_APP_ID, and the sharing platform ids have been set to
        // non-null values.
        assertEquals(MyApplication.MI_PUSH_APP_ID, MiPushClient.registeredAppId);
        assertNotNull(PlatformConfig.weixinId);
        assertNotNull(PlatformConfig.qqZoneId);
    }

    // ---- A2 ----

    @Test
    public void splashAdTapOpensTheAdPageThenTheMainScreenAfterReturn() throws Exception {
        // The controller is kept so the test can take the splash through stop and restart later,
        // as when coming back from the ad page.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        ImageView ad = splash.findViewById(R.id.iv_ad);
        // Waits for both the ad image and the isHaveUserDevice pref, which only appear after
        // replies.
        StubBackend.await(() -> ad.getDrawable() != null && prefs().contains("isHaveUserDevice"));
        // adPage is stored as 0 once the ad is shown; -1 is only the default for a missing key.
        assertEquals(0, prefs().getInt("adPage", -1));
        ad.performClick();
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(H5WebviewActivity.class.getName(), page.getComponent().getClassName());
        // The ad page URL travels in the serializable params map, not as a plain string extra.
        assertEquals(server + "/stock/html/page/ad-1.html", params(page).get("url"));
        // a second tap opens nothing more
        ad.performClick();
        // The second tap starts nothing, so the ad page cannot be opened twice.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // back from the ad page: the main screen follows
        controller.pause().stop().restart().start().resume();
        StubBackend.await(() -> splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashWithoutNetworkStillMovesOnToTheMainScreen() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StubBackend.await(() -> splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Offline, the splash still reaches MainActivity, but it stores no device record and shows
        // no ad image.
        assertFalse(prefs().contains("isHaveUserDevice"));
        assertNull(((ImageView) splash.findViewById(R.id.iv_ad)).getDrawable());
    }

    // ---- A3 + A4 ----

    @Test
    public void introPagerLeadsToInterestPickerWhichSavesTheChoicesAndOpensTheMainScreen() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.viewpager);
        // The intro has four pages; moving to index 3 shows the last one, and settle() lets the
        // pager lay out its pages.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        StubBackend.settle();
        List<View> starts = new ArrayList<>();
        // Every page view with the id start is collected, since each page may carry one; only the
        // visible one can be clicked.
        findById(pager, R.id.start, starts);
        View shown = null;
        for (View v : starts) {
            if (v.getVisibility() == View.VISIBLE) {
                // Fails if a second visible start view is found.
                assertNull("only the last page shows the start button", shown);
                shown = v;
            }
        }
        // The visible start button opens Guide2Activity, and that intent is then used to build the
        // picker.
        shown.performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(Guide2Activity.class.getName(), next.getComponent().getClassName());

        Guide2Activity picker = Robolectric.buildActivity(Guide2Activity.class, next).setup().get();
        GridView strategies = picker.findViewById(R.id.gv_strategy);
        GridView stocks = picker.findViewById(R.id.gv_stock);
        // Both grids get adapters only after the replies, so the test waits for both before
        // reading counts.
        StubBackend.await(() -> stocks.getAdapter() != null && strategies.getAdapter() != null);
        // Lays out the window so the grids create child views; the clicks below pass getChildAt
        // results.
        layout(picker);
        assertEquals(2, strategies.getAdapter().getCount());
        assertEquals(3, stocks.getAdapter().getCount());
        assertEquals("为你推荐的策略", ((TextView) picker.findViewById(R.id.tv_strategy_title)).getText().toString());
        // untick the second strategy and the first stock
        strategies.performItemClick(strategies.getChildAt(1), 1, 1);
        stocks.performItemClick(stocks.getChildAt(0), 0, 0);
        // The second stock and the first strategy's id are read before confirming, to match them
        // against what is saved.
        RecommendStock second = (RecommendStock) stocks.getAdapter().getItem(1);
        long firstStrategy = ((com.selsarel.jihestock.androidproject.bean.GuideAnalysis) strategies.getAdapter().getItem(0)).getAnalysisId();
        // rl_bottom confirms, which opens MainActivity and finishes both guide screens.
        picker.findViewById(R.id.rl_bottom).performClick();

        assertEquals(MainActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertTrue(picker.isFinishing());
        assertTrue(guide.isFinishing());
        // cache_strategy holds a JSON array of the ticked strategies only. With a first strategy
        // of id 7 it would read [{"strategyId":"7"}].
        assertEquals("[{\"strategyId\":\"" + firstStrategy + "\"}]", prefs().getString("cache_strategy", null));
        assertTrue(prefs().getBoolean("IsHaveData", false));
        List<RecommendStock> saved = new OrmStockDataSource(RuntimeEnvironment.getApplication()).getAll(RecommendStock.class);
        // Two of the three stocks are stored, and the first stored is the one that was second in
        // the grid, since the first was unticked.
        assertEquals(2, saved.size());
        assertEquals(second.getRecommendCode(), saved.get(0).getRecommendCode());
    }

    @Test
    public void interestPickerWithoutNetworkSavesNothingAndBackCloses() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(GuideActivity.class).setup();
        Guide2Activity picker = Robolectric.buildActivity(Guide2Activity.class,
                new Intent().putExtra("selGuide", "")).setup().get();
        // No loading view and no stock adapter: no data was fetched.
        assertEquals(View.GONE, picker.findViewById(R.id.iv_loading).getVisibility());
        assertNull(((GridView) picker.findViewById(R.id.gv_stock)).getAdapter());
        picker.findViewById(R.id.rl_bottom).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        // Confirming offline still opens MainActivity but writes neither cache_strategy nor
        // IsHaveData.
        assertFalse(prefs().contains("cache_strategy"));
        assertFalse(prefs().contains("IsHaveData"));

        // A picker built without an intent closes on tv_left and starts nothing.
        Guide2Activity again = Robolectric.buildActivity(Guide2Activity.class).setup().get();
        again.findViewById(R.id.tv_left).performClick();
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    // ---- A5 ----

    @Test
    public void recommendationGuideCyclesGroupsAndEntersTheHomeList() throws Exception {
        SelectStockActivity select = Robolectric.buildActivity(SelectStockActivity.class).setup().get();
        TextView reason = select.findViewById(R.id.tv_result_1);
        // The reason text becomes visible only once the recommendation groups have arrived.
        StubBackend.await(() -> reason.getVisibility() == View.VISIBLE);
        assertEquals("稳健蓝筹，分红稳定", reason.getText().toString());
        ListView list = select.findViewById(R.id.lstview);
        // The first group lists three stocks.
        assertEquals(3, list.getAdapter().getCount());
        // the spinner page gives way to the result page
        com.selsarel.jihestock.androidproject.widgt.JazzyViewPager pager = select.findViewById(R.id.view_pager);
        // The pager moves from its spinner page to the result page on its own after a delay, so
        // the test waits for index 1.
        StubBackend.await(() -> pager.getCurrentItem() == 1);
        View change = select.findViewById(R.id.rl_exchange);
        // Each rl_exchange tap moves to the next of three groups and then wraps: the 1st, 2nd and
        // 3rd taps give groups two, three and one.
        change.performClick();
        assertEquals("成长龙头，弹性更大", reason.getText().toString());
        change.performClick();
        assertEquals("省心理财，基金优选", reason.getText().toString());
        // Read while the third group is showing; the next three taps wrap around back to it, so
        // the stocks saved on entry belong to this group.
        RecommendStock shown = (RecommendStock) list.getAdapter().getItem(0);
        change.performClick();
        assertEquals("稳健蓝筹，分红稳定", reason.getText().toString());
        change.performClick();
        change.performClick();
        // tv_in enters MainActivity2, sets IsFirst and IsHaveData, and saves the three stocks of
        // the group on screen.
        select.findViewById(R.id.tv_in).performClick();
        assertEquals(MainActivity2.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        assertTrue(select.isFinishing());
        assertTrue(prefs().getBoolean("IsFirst", false));
        assertTrue(prefs().getBoolean("IsHaveData", false));
        List<RecommendStock> saved = new OrmStockDataSource(RuntimeEnvironment.getApplication()).getAll(RecommendStock.class);
        assertEquals(3, saved.size());
        assertEquals(shown.getRecommendCode(), saved.get(0).getRecommendCode());
    }

    @Test
    public void recommendationGuideWithoutNetworkWaitsAndRetries() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network info so it can be restored later without rebuilding the
        // activity.
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        SelectStockActivity select = Robolectric.buildActivity(SelectStockActivity.class).setup().get();
        TextView reason = select.findViewById(R.id.tv_result_1);
        // Offline the guide neither finishes nor sets IsFirst, and the reason text stays hidden.
        StubBackend.settle();
        assertFalse(select.isFinishing());
        assertFalse(prefs().getBoolean("IsFirst", false));
        assertEquals(View.GONE, reason.getVisibility());
        // Bringing the network back is enough for the guide to retry and fill in the first group's
        // reason.
        shadowOf(cm).setActiveNetworkInfo(network);
        StubBackend.await(() -> reason.getVisibility() == View.VISIBLE);
        assertEquals("稳健蓝筹，分红稳定", reason.getText().toString());
    }

    @Test
    public void recommendationGuideLeftBeforeItsDelayDoesNotCrash() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Collects uncaught exceptions from any thread, so a crash in a delayed callback shows up
        // as a failure here instead of being lost.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            ActivityController<SelectStockActivity> controller = Robolectric.buildActivity(SelectStockActivity.class).setup();
            TextView reason = controller.get().findViewById(R.id.tv_result_1);
            StubBackend.await(() -> reason.getVisibility() == View.VISIBLE);
            // the user leaves within the two seconds the guide waits before moving its pager
            controller.pause().stop().destroy();
            // Sleeps 2.5 s so the delay has passed; settle() then runs whatever the main looper
            // has queued.
            Thread.sleep(2500);
            StubBackend.settle();
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            // Restores the earlier handler even if an assertion fails.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    // ---- B1 ----

    @Test
    public void mainScreenTabsAvatarSearchAndDoubleBackToExit() throws Exception {
        // Grants both permissions first; otherwise the main screen shows the permission_denied
        // toast, as the next test checks.
        grant();
        ShadowToast.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubBackend.settle();
        // With the permissions granted, no toast appears at all.
        assertNull(ShadowToast.getTextOfLatestToast());
        List<String> texts = StubBackend.texts(main.findViewById(R.id.tl));
        assertEquals(List.of("自选", "优选", "新闻"), texts);
        // Three tabs, with the middle one (index 1) selected at start.
        assertEquals(1, main.getViewPager().getCurrentItem());
        ViewGroup tabs = main.findViewById(R.id.tl);
        // The tab is clicked by the index of its label, which moves the pager to index 2.
        tabs.getChildAt(texts.indexOf("新闻")).performClick();
        assertEquals(2, main.getViewPager().getCurrentItem());

        // The small avatar opens UserCentreActivity, and iv_more opens SearchActivity.
        main.findViewById(R.id.iv_pic_small).performClick();
        assertEquals(UserCentreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.iv_more).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // one back press warns; after two seconds the warning lapses; two quick presses exit
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows the warning toast.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Advancing the main looper 2100 ms, just past the two-second window, lets the warning
        // lapse.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // A press after the lapse only warns again; the press right after it finishes the
        // activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void mainScreenWithoutPermissionsShowsTheRefusalToast() throws Exception {
        // No grant() call here, so starting the screen ends in the permission_denied toast.
        ShadowToast.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainScreenForALoggedInUserRenewsTheSessionWithRewardsAndLogoutRestoresTheDefaultAvatar() throws Exception {
        grant();
        String token = StubBackend.login("13900001003");
        // Score before the first start, used as the base for the +5 and +55 checks.
        int before = score(token);
        // the session renewal is followed by the open-app (5) reward, and the invitation (50) reward
        // only once a friend has registered with the user's code
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // The first start with a session adds the open-app reward of 5 to the server score.
        StubBackend.await(() -> score(token) == before + 5);
        StubBackend.settle();
        // won(50) gives the dialog text expected for a 50-point reward. No dialog with that text
        // may appear on this first start.
        String won = StubBackend.won(50);
        assertTrue(ShadowDialog.getLatestDialog() == null
                || !StubBackend.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(won));
        // The invitation code is read from the local User row saved at login.
        String code = DaoUtils.getAll(RuntimeEnvironment.getApplication(), com.selsarel.jihestock.androidproject.bean.User.class)
                .get(0).getInvitationCode();
        // A second number registers through the SMS code endpoints with that invitation code,
        // which qualifies the user for the 50-point reward.
        StubBackend.call("/register/sms/sendcode", null, "mobile", "13900001013");
        StubBackend.call("/register/verSMS/save", null, "mobile", "13900001013", "smsCode", StubBackend.smsCode("13900001013"),
                "invitationCode", code);
        // The first screen is destroyed and dialogs reset, so the latest dialog below comes from
        // the second start.
        first.pause().stop().destroy();
        ShadowDialog.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The second start shows the 50-point dialog, and the score ends 55 above the base: 5 from
        // the first start plus 50.
        StubBackend.await(() -> ShadowDialog.getLatestDialog() != null
                && StubBackend.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(won));
        StubBackend.await(() -> score(token) == before + 55);

        List<FlagEvent> flags = new ArrayList<>();
        // Subscribes before logout so the FlagEvent posted by it is captured.
        RxBus.getInstance().observe(FlagEvent.class).subscribe(flags::add);
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_login_exit).performClick();
        // Confirms logout in the alert dialog and waits for the settings screen to finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubBackend.await(() -> settings.isFinishing());
        ImageView avatar = main.findViewById(R.id.iv_pic_small);
        // The main screen's avatar goes back to head_small, and exactly one FlagEvent with flag
        // false was posted.
        assertEquals(R.mipmap.head_small, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        assertEquals(1, flags.size());
        assertFalse(flags.get(0).flag);
    }

    // ---- B2 ----

    @Test
    public void legacyHomeListShowsTheDefaultPicksForAFirstGuestAndOpensTheirDetail() throws Exception {
        grant();
        MainActivity2 home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // For a first guest, stockList is filled with the default picks, and both first-run prefs
        // get set.
        StubBackend.await(() -> home.stockList.size() > 0);
        assertTrue(prefs().getBoolean("IsFirst", false));
        assertTrue(prefs().getBoolean("IsHaveData", false));
        assertEquals(View.VISIBLE, home.findViewById(R.id.fl_home).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_login).getVisibility());
        // Lays out the window so the list creates row views whose texts can be read.
        layout(home);
        List<String> texts = StubBackend.texts(home.findViewById(R.id.listview));
        assertTrue(texts.toString(), texts.contains("贵州茅台"));

        // a later start and a pull keep the guest's list as it is, from the recommended list
        Robolectric.buildActivity(MainActivity2.class).setup();
        StubBackend.settle();
        ShadowToast.reset();
        pull(home);
        StubBackend.settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(5, DaoUtils.getAll(home, RecommendStock.class).size());

        ListView list = home.findViewById(R.id.listview);
        // List position 3 maps to stockList index 0, as the fundCode check shows; the guest's
        // detail intent carries status 0.
        list.performItemClick(null, 3, 3);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(0, detail.getIntExtra("status", -9));
        assertEquals(home.stockList.get(0).getRecommendStocks().getRecommendCode(), detail.getStringExtra("fundCode"));

        home.findViewById(R.id.tv_login).performClick();
        // Login and risk evaluation are started for a result, both with request code 101; the risk
        // page gets riskJudgeHtmlUrl in params.
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(101, login.requestCode);
        home.findViewById(R.id.tv_risk).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult risk = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(RiskEvaluationActivity.class.getName(), risk.intent.getComponent().getClassName());
        assertEquals(AppConfig.riskJudgeHtmlUrl, params(risk.intent).get("url"));
        assertEquals(101, risk.requestCode);
        // The big avatar, iv_more and iv_editor open the user centre, search and watchlist editor
        // screens.
        home.findViewById(R.id.iv_pic_big).performClick();
        assertEquals(UserCentreActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.iv_more).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.iv_editor).performClick();
        assertEquals(EditorOptionalActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void legacyHomeDoubleBackWarnsThenExitsAndTheWarningLapses() throws Exception {
        grant();
        MainActivity2 home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        StubBackend.settle();
        ShadowToast.reset();
        // The warning toast text is compared exactly.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // 2100 ms of looper time passes the two-second window, so the next press starts over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse("a press after the warning lapsed only warns again", home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void legacyHomeForALoggedInUserShowsTheWatchlistFromTheServer() throws Exception {
        grant();
        // Logs in and adds one follow on the server before the screen starts.
        String token = StubBackend.login("13900001001");
        StubBackend.call("/follow/addMyFollow", token, "followId", "600519", "followType", "SH");
        // Sets both first-run prefs to true, as a first start leaves them, so the screen treats
        // this as a later start.
        prefs().edit().putBoolean("IsFirst", true).putBoolean("IsHaveData", true).commit();
        MainActivity2 home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        StubBackend.await(() -> home.stockList.size() > 0);
        // A session hides tv_login, and the list shows the server's follow.
        assertEquals(View.GONE, home.findViewById(R.id.tv_login).getVisibility());
        layout(home);
        assertTrue(StubBackend.texts(home.findViewById(R.id.listview)).contains("贵州茅台"));
        // a pull reloads the follow list from the server
        StubBackend.call("/follow/addMyFollow", token, "followId", "000001", "followType", "SZ");
        pull(home);
        StubBackend.await(() -> home.stockList.size() == 2);
        layout(home);
        assertTrue(StubBackend.texts(home.findViewById(R.id.listview)).contains("平安银行"));
    }

    @Test
    public void legacyHomePullStopsTheSpinnerWithAndWithoutNetwork() throws Exception {
        grant();
        prefs().edit().putBoolean("IsFirst", true).putBoolean("IsHaveData", true).commit();
        MainActivity2 guest = Robolectric.buildActivity(MainActivity2.class).setup().get();
        StubBackend.settle();
        // Turns the spinner on first so the check shows the pull turned it off.
        guest.swipeLayout.setRefreshing(true);
        pull(guest);
        StubBackend.settle();
        assertFalse(guest.swipeLayout.isRefreshing());

        // A logged-in screen is built next, then the network is cleared for both screens.
        StubBackend.login("13900001091");
        MainActivity2 user = Robolectric.buildActivity(MainActivity2.class).setup().get();
        StubBackend.settle();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        for (MainActivity2 home : List.of(guest, user)) {
            // Offline, the pull stops the spinner at once, with no settle() needed, for both the
            // guest and the user screen.
            home.swipeLayout.setRefreshing(true);
            pull(home);
            assertFalse(home.swipeLayout.isRefreshing());
        }
    }

    // ---- B3 ----

    @Test
    public void noticeBarShowsTheServersNoticeAndATapOpensItsComments() throws Exception {
        grant();
        MainActivity2 home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // hasAnna turns true once the notice reply has been handled.
        StubBackend.await(() -> home.hasAnna);
        TextView notice = home.headerFilterView.getFilterView().getTvAnna();
        assertEquals("【公告】本应用行情为演示数据", notice.getText().toString());
        // Showing the notice sets IsAnnaed and stores one Anna row.
        assertTrue(prefs().getBoolean("IsAnnaed", false));
        assertEquals(1, DaoUtils.getAll(home, Anna.class).size());
        notice.performClick();
        Intent comments = shadowOf(home).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        // A notice tap opens CommentsActivity with the page URL in h5url and status 1.
        assertEquals(server + "/stock/html/page/announcement-1.html", comments.getStringExtra("h5url"));
        assertEquals(1, comments.getIntExtra("status", -9));
        // After the tap IsAnnaed is false and hasAnna clears.
        assertFalse(prefs().getBoolean("IsAnnaed", true));
        assertFalse(home.hasAnna);

        // a stock notice opens the stock, a fund notice the fund's page
        try {
            // Each call points the server notice at a stock or a fund and checks which screen
            // opens; the fund page also gets its detail URL.
            Intent stock = serverNoticeOpens("STOCK", "600519", StockDetailActivity2.class);
            assertEquals("600519", stock.getStringExtra("fundCode"));
            Intent fund = serverNoticeOpens("FUND", "110022", FundDetailActivity.class);
            assertEquals("110022", fund.getStringExtra("fundCode"));
            assertEquals(server + "/stock/html/fund/detail.html?fundCode=110022", fund.getStringExtra("url"));
        } finally {
            // The finally call to /debug/notice without parameters runs even when a check above
            // fails.
            StubBackend.call("/debug/notice", null);
        }
    }

    private Intent serverNoticeOpens(String type, String code, Class<?> screen) throws Exception {
        // Sets the server's notice type, code and content, then starts a new home screen that
        // fetches it.
        StubBackend.call("/debug/notice", null, "type", type, "code", code, "content", "notice " + code);
        MainActivity2 home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        StubBackend.await(() -> home.hasAnna);
        TextView notice = home.headerFilterView.getFilterView().getTvAnna();
        assertEquals("notice " + code, notice.getText().toString());
        notice.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void storedNoticeOfEachTypeOpensItsOwnScreen() throws Exception {
        grant();
        // A stored notice carries both url and androidUrl. MESSAGE sends url in params, STOCK
        // sends status -1 and the code, and FUND sends androidUrl, type F and a parcelable FUND
        // extra.
        assertNoticeOpens("MESSAGE", H5WebviewActivity.class, intent -> assertEquals("http://x/m", params(intent).get("url")));
        assertNoticeOpens("STOCK", StockDetailActivity2.class, intent -> {
            assertEquals(-1, intent.getIntExtra("status", 0));
            assertEquals("600519", intent.getStringExtra("fundCode"));
        });
        assertNoticeOpens("FUND", FundDetailActivity.class, intent -> {
            assertEquals("F", intent.getStringExtra("type"));
            assertEquals("http://x/f", intent.getStringExtra("url"));
            assertNotNull(intent.getParcelableExtra("FUND"));
        });
    }

    // ---- B4 ----

    @Test
    public void discoverButtonOpensTwoPopupsWhoseImagesOpenTheirPages() throws Exception {
        grant();
        MainActivity2 home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // The discover data holds two entries before the button is tapped.
        StubBackend.await(() -> home.findList.size() == 2);
        home.findViewById(R.id.iv_coll).performClick();
        // The tap shows pop_find_bg and a PopupWindow, fetched from the application shadow as the
        // latest one.
        assertEquals(View.VISIBLE, home.findViewById(R.id.pop_find_bg).getVisibility());
        PopupWindow top = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(top.isShowing());
        // Each popup image opens its own page: iv_find_2 the second URL and iv_find_1 the first.
        top.getContentView().findViewById(R.id.iv_find_2).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(H5WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server + "/stock/html/page/found-2.html", params(page).get("url"));
        top.getContentView().findViewById(R.id.iv_find_1).performClick();
        assertEquals(server + "/stock/html/page/found-1.html", params(shadowOf(home).getNextStartedActivity()).get("url"));
    }

    // ---- helpers ----

    private interface IntentCheck {
        /**
         * Takes the intent that the notice tap started, for checks specific to each notice type.
         */
        void check(Intent intent);
    }

    private void assertNoticeOpens(String type, Class<?> screen, IntentCheck check) throws Exception {
        // Resets app state so each notice type starts from an empty setup.
        StubBackend.resetApp();
        // Builds an Anna from JSON with a stopTime far in the future, so the notice is still
        // shown.
        Anna anna = JsonUtils.fromJson("{\"id\":1,\"type\":\"" + type + "\",\"content\":\"notice " + type
                + "\",\"url\":\"http://x/m\",\"androidUrl\":\"http://x/f\",\"code\":\"600519\",\"stopTime\":\"2999-01-01 00:00:00\"}", Anna.class);
        // Replaces any stored notice with this one and sets IsAnnaed, so the screen shows it
        // without a server reply; settle() is enough.
        DaoUtils.deleteAll(RuntimeEnvironment.getApplication(), Anna.class);
        DaoUtils.save(RuntimeEnvironment.getApplication(), anna);
        prefs().edit().putBoolean("IsAnnaed", true).commit();
        MainActivity2 home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        StubBackend.settle();
        TextView notice = home.headerFilterView.getFilterView().getTvAnna();
        assertEquals("notice " + type, notice.getText().toString());
        notice.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        check.check(intent);
    }

    /** Pulls the list down: the swipe layout calls the listener the screen registered. */
    private static void pull(MainActivity2 home) throws Exception {
        // Reads SwipeRefreshLayout's private mListener by reflection and calls onRefresh directly.
        // This runs the screen's reload without a touch gesture and leaves the refreshing state as
        // the caller set it.
        java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(home.swipeLayout)).onRefresh();
    }

    private static int score(String token) throws Exception {
        // The server's data element is the user's current score as an int.
        return StubBackend.call("/score/findMyScore", token).get("data").getAsInt();
    }

    private static SharedPreferences prefs() {
        // The app's own preferences file from CommonUtils, where the first-run, notice and session
        // flags live.
        return CommonUtils.getPrefs(RuntimeEnvironment.getApplication());
    }

    private static void grant() {
        // Grants the phone-state and storage permissions the main screens check at start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> params(Intent intent) {
        // Page URLs travel in a serializable map under the params extra; returns null when the
        // extra is absent.
        return (Map<String, String>) intent.getSerializableExtra("params");
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures and lays out at an exact 1080x1920, so lists and grids create child views that
        // getChildAt and text reads can reach.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static void findById(View view, int id, List<View> out) {
        // Depth-first: adds this view when its id matches, then walks every child, so matches from
        // all pager pages are collected.
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findById(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }
}
