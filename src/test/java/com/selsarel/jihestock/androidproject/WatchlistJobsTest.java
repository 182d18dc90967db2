/*
 * Drives the watchlist tab (MainOptionalFragment) and the watchlist editor
 * (EditorOptionalActivity) under Robolectric against StubBackend, checking three things side by
 * side: what the list draws, what the local RecommendStock or Stock table holds, and what the
 * server returns. setUp calls StubBackend.start() before anything else, so each test begins with
 * the app's static singletons dropped and the previous test's HTTP answers cancelled. Guest tests
 * work on the local RecommendStock rows. Logged-in tests first sign in with their own phone
 * number, seed the server through follow(), and read it back through serverList() and
 * serverNames(). The list helpers build every adapter view fresh and skip header and footer
 * positions, so their counts cover only stock rows.
 */
package com.selsarel.jihestock.androidproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.bean.Stock;
import com.selsarel.jihestock.androidproject.database.DaoUtils;
import com.selsarel.jihestock.androidproject.fragment.MainOptionalFragment;
import com.selsarel.jihestock.androidproject.util.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The watchlist tab (自选), its filter and sort, its login prompt and the watchlist editor. */
@RunWith(RobolectricTestRunner.class)
public class WatchlistJobsTest {
    /**
     * The application Robolectric creates for this test; DaoUtils calls use it as their context.
     */
    private Context app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        StubBackend.start();
        app = RuntimeEnvironment.getApplication();
        // Read after start(), which has just rebuilt CommonUtils' preferences, so this is the same
        // instance the app will use.
        prefs = CommonUtils.getPrefs(app);
    }

    @Test
    public void guestFirstRunGetsDefaultPicksRefreshesAndOpensARow() throws Exception {
        // No IsFirst flag is set here, so the tab runs as on a fresh install and loads its default
        // picks; the asserts below expect both flags set afterwards and five RecommendStock rows
        // stored.
        MainOptionalFragment tab = startTab();
        ListView list = list(tab);
        // await idles the main looper until the server's answers have filled the list, failing
        // after 10 seconds.
        StubBackend.await(() -> names(list).size() == 5);
        assertEquals("[贵州茅台, 平安银行, 腾讯控股, 易方达消费行业股票, 天弘余额宝货币]", names(list).toString());
        assertTrue(prefs.getBoolean("IsFirst", false) && prefs.getBoolean("IsHaveData", false));
        assertEquals(5, DaoUtils.getAll(app, RecommendStock.class).size());

        // pull to refresh: the local picks go up and come back with fresh quotes, still five rows
        pull(tab);
        // The row count is 5 both before and after the refresh, so no condition can mark it done;
        // settle just idles the looper for 300 ms.
        StubBackend.settle();
        assertEquals(5, DaoUtils.getAll(app, RecommendStock.class).size());
        assertEquals(5, names(list).size());

        // a stock row opens the stock detail, a fund row the fund detail with its page
        list.performItemClick(null, 2, 0);
        // Adapter positions include the prompt header at 0 and the filter header at 1, so position
        // 2 is the first stock row and position 5 is the fourth, which is the first fund.
        // getNextStartedActivity consumes the intent, so the next call returns the fund's.
        Intent stock = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(StockDetailActivity2.class.getName(), stock.getComponent().getClassName());
        assertEquals("600519", stock.getStringExtra("fundCode"));
        assertEquals("SH", stock.getStringExtra("type"));
        assertEquals(0, stock.getIntExtra("status", -1));
        list.performItemClick(null, 5, 0);
        Intent fund = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(FundDetailActivity.class.getName(), fund.getComponent().getClassName());
        assertEquals("110022", fund.getStringExtra("fundCode"));
        assertTrue(fund.getStringExtra("url").contains("110022"));
    }


    @Test
    public void loggedInWatchlistComesFromTheServerAndShowsItsCustomPrompt() throws Exception {
        // Each test uses its own number because the server's state is shared by every test in the
        // JVM.
        String token = StubBackend.login("13600000001");
        // Followed in the order HK then SH; the assertion below expects the list to keep that
        // server order rather than the default picks' order.
        follow(token, "00700", "HK");
        follow(token, "600519", "SH");
        // These are the flags a first run leaves set (see the guest test), so the tab does not
        // take the first-run path.
        prefs.edit().putBoolean("IsFirst", true).putBoolean("IsHaveData", true).commit();
        MainOptionalFragment tab = startTab();
        ListView list = list(tab);
        StubBackend.await(() -> names(list).size() == 2);
        // the server's order, and stored in the local Stock table
        assertEquals("[腾讯控股, 贵州茅台]", names(list).toString());
        assertEquals(2, DaoUtils.getAll(app, Stock.class).size());

        // E3: the server's prompt (button text and speech) heads the list; a tap opens its page
        View prompt = header(list, 0);
        // The button text comes from the server's answer after the header is drawn, so this waits
        // for it instead of asserting at once.
        StubBackend.await(() -> "立即查看".equals(text(prompt, R.id.tv_stock_prompt_button)));
        assertEquals("登录后自选股多端同步", text(prompt, R.id.tv_stock_prompt_speak));
        prompt.findViewById(R.id.ll_stock_prompt).performClick();
        Intent page = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(H5WebviewActivity.class.getName(), page.getComponent().getClassName());
        // The params extra is a serializable Map; its url entry must point at the login-custom
        // page.
        assertTrue(((java.util.Map<?, ?>) page.getSerializableExtra("params")).get("url").toString().endsWith("login-custom.html"));
    }

    @Test
    public void guestPromptOpensLoginAndAGoldDialogFollowsALogin() throws Exception {
        // a guest whose watchlist is empty sees the empty panel with the login prompt
        prefs.edit().putBoolean("IsFirst", true).commit();
        // IsFirst without IsHaveData gives a guest with nothing to show, so the empty panel with
        // its login button is drawn.
        MainOptionalFragment tab = startTab();
        TextView login = (TextView) tab.getView().findViewById(R.id.tv_login);
        assertEquals("登录", login.getText().toString());
        assertEquals("登录后自选股可同步到云端", text(tab.getView(), R.id.tv_login_desc));
        login.performClick();
        Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Simulates LoginActivity finishing with result code 201 and a scoreNum of "20"; the tab
        // answers with a gold dialog showing "+20金币".
        shadowOf(tab.getActivity()).receiveResult(intent, 201, new Intent().putExtra("scoreNum", "20"));
        android.app.Dialog gold = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(gold != null && gold.isShowing());
        assertEquals("+20金币", text(gold.getWindow().getDecorView(), R.id.tv_gold_win));
        // it closes itself
        StubBackend.await(() -> !gold.isShowing());
    }

    @Test
    public void emptyWatchlistReloadThatLandsAfterTheScreenClosedDoesNotCrash() throws Exception {
        // Exceptions thrown on other threads reach the default handler and are collected here
        // rather than lost; the finally block restores the previous handler so later tests are not
        // affected.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // a guest with an empty watchlist: the tab shows its empty panel
            prefs.edit().putBoolean("IsFirst", true).commit();
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            StubBackend.settle();
            // Keeps the last MainOptionalFragment found; if there were none, tab stays null and
            // reading the field below fails.
            MainOptionalFragment tab = null;
            for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof MainOptionalFragment) {
                    tab = (MainOptionalFragment) f;
                }
            }
            Field handler = MainOptionalFragment.class.getDeclaredField("handler");
            handler.setAccessible(true);
            // an answer asks the tab to reload its local list, and the user leaves before the reload lands
            ((Handler) handler.get(tab)).handleMessage(Message.obtain(null, 0));
            controller.pause().stop().destroy();
            // The settle after destroy gives late answers the chance to reach the dead screen.
            StubBackend.settle();
            // The collected throwables are the failure message, so a crash shows its cause.
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void filterByMarketSortByPriceAndToggleTheChangeColumn() throws Exception {
        MainOptionalFragment tab = startTab();
        ListView list = list(tab);
        StubBackend.await(() -> names(list).size() == 5);
        // Position 1 is the filter header, holding the market, sort and change-column controls.
        View filter = header(list, 1);

        // the market popup lists the markets with their counts
        filter.findViewById(R.id.ll_category).performClick();
        ViewGroup tags = (ViewGroup) popupContent().findViewById(R.id.id_flowlayout);
        // The per-market counts add up to the total: 1 + 1 + 1 + 2 = 5.
        assertEquals("[全部(5), 港股(1), 沪股(1), 深股(1), 开放型基金(2)]", texts(tags).toString());
        // Child 4 is the fund tag, leaving the two fund rows.
        tags.getChildAt(4).performClick();
        assertEquals("[易方达消费行业股票, 天弘余额宝货币]", names(list).toString());
        assertEquals("开放型基金", text(filter, R.id.tv_category));
        // Reopens the popup and picks child 0, the all tag, to bring back all five rows before
        // sorting.
        filter.findViewById(R.id.ll_category).performClick();
        ((ViewGroup) popupContent().findViewById(R.id.id_flowlayout)).getChildAt(0).performClick();
        assertEquals(5, names(list).size());

        // sort by price: ascending, descending, then back to the stored order
        filter.findViewById(R.id.ll_sort).performClick();
        // Each tap on sort moves through ascending, descending and then no sort; prices are read
        // after each tap.
        List<Double> up = prices(list);
        filter.findViewById(R.id.ll_sort).performClick();
        List<Double> down = prices(list);
        filter.findViewById(R.id.ll_sort).performClick();
        // Prices come from the server, so the test checks only the order: up must equal its own
        // sorted copy, and down must equal that copy reversed.
        List<Double> sorted = new ArrayList<>(up);
        java.util.Collections.sort(sorted);
        assertEquals(sorted, up);
        java.util.Collections.reverse(sorted);
        assertEquals(sorted, down);
        // The third tap restores the stored order exactly.
        assertEquals("[贵州茅台, 平安银行, 腾讯控股, 易方达消费行业股票, 天弘余额宝货币]", names(list).toString());

        // a tap on a change value switches the column between percent and amount
        assertEquals("涨跌幅", text(filter, R.id.tv_filter));
        // Position 2 is the first stock row, whose change shows as a percentage until a tap
        // switches the column.
        View row = list.getAdapter().getView(2, null, list);
        assertTrue(text(row, R.id.tv_chang).endsWith("%"));
        row.findViewById(R.id.tv_chang).performClick();
        assertEquals("涨跌额", text(filter, R.id.tv_filter));
        String amount = text(list.getAdapter().getView(2, null, list), R.id.tv_chang);
        assertTrue(amount, !amount.endsWith("%"));
        // Position 6 is the fifth data row (6 - 2 headers = 4), a fund, which has no change amount
        // and shows "--".
        assertEquals("--", text(list.getAdapter().getView(6, null, list), R.id.tv_chang));
    }


    @Test
    public void guestEditorPinsDragsAndDeletesInTheLocalTable() throws Exception {
        MainOptionalFragment tab = startTab();
        StubBackend.await(() -> names(list(tab)).size() == 5);
        // The editor button only starts an intent; Robolectric does not launch it, so the test
        // builds the activity from that captured intent.
        tab.getView().findViewById(R.id.iv_editor).performClick();
        Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(EditorOptionalActivity.class.getName(), intent.getComponent().getClassName());
        EditorOptionalActivity editor = Robolectric.buildActivity(EditorOptionalActivity.class, intent).setup().get();
        ListView rows = (ListView) editor.findViewById(R.id.list);
        assertEquals("[贵州茅台, 平安银行, 腾讯控股, 易方达消费行业股票, 天弘余额宝货币]", names(rows).toString());

        // pin 腾讯控股 to the top
        rows.getAdapter().getView(2, null, rows).findViewById(R.id.iv_stick).performClick();
        // The pin moves row 2 to index 0 both on screen and in the RecommendStock table, which
        // storedGuestNames reads in stored order.
        assertEquals("[腾讯控股, 贵州茅台, 平安银行, 易方达消费行业股票, 天弘余额宝货币]", names(rows).toString());
        assertEquals("[腾讯控股, 贵州茅台, 平安银行, 易方达消费行业股票, 天弘余额宝货币]", storedGuestNames());

        // drag the last row by its handle onto the second row
        drag(rows, 4, 1);
        // The dragged row from index 4 now sits at index 1 and the rows in between shift down by
        // one.
        assertEquals("[腾讯控股, 天弘余额宝货币, 贵州茅台, 平安银行, 易方达消费行业股票]", names(rows).toString());
        assertEquals(names(rows).toString(), storedGuestNames());

        // check two rows and delete them
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.iv_check).performClick();
        // Indices 0 and 3 refer to the order after the drag, so the first and fourth rows are
        // removed and three rows remain.
        rows.getAdapter().getView(3, null, rows).findViewById(R.id.iv_check).performClick();
        editor.findViewById(R.id.tv_check_del).performClick();
        assertEquals("[天弘余额宝货币, 贵州茅台, 易方达消费行业股票]", names(rows).toString());
        assertEquals("[天弘余额宝货币, 贵州茅台, 易方达消费行业股票]", storedGuestNames());
    }

    @Test
    public void loggedInEditorSendsTheNewOrderAndTheDeletionsToTheServer() throws Exception {
        // A different number from the other logged-in test, so each works on its own server
        // watchlist.
        String token = StubBackend.login("13600000002");
        follow(token, "600519", "SH");
        follow(token, "000001", "SZ");
        follow(token, "00700", "HK");
        // The editor draws its rows from the local Stock table, so that table is filled from the
        // server's list first.
        DaoUtils.saveAll(app, serverList(token), Stock.class);
        EditorOptionalActivity editor = Robolectric.buildActivity(EditorOptionalActivity.class).setup().get();
        ListView rows = (ListView) editor.findViewById(R.id.list);
        assertEquals("[贵州茅台, 平安银行, 腾讯控股]", names(rows).toString());

        // Pinning index 2 of [0, 1, 2] gives [2, 0, 1]; the server must end up in that order,
        // polled over HTTP on each looper turn.
        rows.getAdapter().getView(2, null, rows).findViewById(R.id.iv_stick).performClick();
        StubBackend.await(() -> serverNames(token).equals("[腾讯控股, 贵州茅台, 平安银行]"));
        // Dragging index 2 to index 0 turns [A, B, C] into [C, A, B], which is the order awaited
        // below.
        drag(rows, 2, 0);
        StubBackend.await(() -> serverNames(token).equals("[平安银行, 腾讯控股, 贵州茅台]"));

        // select all, then unselect one: the others are deleted there and here
        TextView all = (TextView) editor.findViewById(R.id.tv_check_optional);
        // With every row checked the label switches to cancel-all; unchecking any row switches it
        // back.
        all.performClick();
        assertEquals("取消全选", all.getText().toString());
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.iv_check).performClick();
        assertEquals("全选", all.getText().toString());
        // Row 1 (the middle one after the drag) was unchecked, so the other two are deleted on the
        // server and in the local table.
        editor.findViewById(R.id.tv_check_del).performClick();
        assertEquals("[腾讯控股]", names(rows).toString());
        StubBackend.await(() -> serverNames(token).equals("[腾讯控股]"));
        assertEquals(1, DaoUtils.getAll(app, Stock.class).size());
        assertEquals("腾讯控股", DaoUtils.getAll(app, Stock.class).get(0).getFollowName());
    }

    @Test
    public void aReusedRowDoesNotKeepTheCodeOfTheRowBefore() throws Exception {
        // a guest adds a fund on its detail page: the stored row has no securityId until a refresh
        DaoUtils.save(app, guestRow("600519", "贵州茅台", "SH", "600519"));
        // This row has a null securityId, the case where a reused row could keep the previous
        // row's code.
        DaoUtils.save(app, guestRow("110022", "易方达消费行业股票", "F", null));
        EditorOptionalActivity editor = Robolectric.buildActivity(EditorOptionalActivity.class).setup().get();
        ListView rows = (ListView) editor.findViewById(R.id.list);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("600519", text(row, R.id.tv_type_num));
        // Passing the first row as the convertView makes the adapter reuse it; the null securityId
        // must blank the code instead of leaving 600519 behind.
        assertEquals("", text(rows.getAdapter().getView(1, row, rows), R.id.tv_type_num));

        // the watchlist tab's rows likewise
        com.selsarel.jihestock.androidproject.adapter.TravelingAdapter tab = new com.selsarel.jihestock.androidproject.adapter.TravelingAdapter(
                editor, new com.selsarel.jihestock.androidproject.database.OrmStockDataSource(app).getHomeStocks(false), false, false);
        View tabRow = tab.getView(0, null, rows);
        assertEquals("600519", text(tabRow, R.id.tv_type_num));
        // The same reuse check for the tab's adapter, built over the same local rows the editor
        // shows.
        assertEquals("", text(tab.getView(1, tabRow, rows), R.id.tv_type_num));
    }

    @Test
    public void afterLogoutTheGuestPromptShowsItsLoginButtonAgain() throws Exception {
        // A plain Activity gives the footer view a real context without starting the app's
        // screens.
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.selsarel.jihestock.androidproject.widgt.StockFooterView prompt =
                new com.selsarel.jihestock.androidproject.widgt.StockFooterView(activity, true);
        prompt.fillView("", new ListView(activity));
        // the server's prompt for a logged-in user came without a button, then the user logs out
        prompt.showLoginButton("", "登录后自选股多端同步");
        // After logout the view must bring the button back with its login text, even though the
        // last prompt hid it.
        prompt.setLogin(false);
        TextView button = (TextView) prompt.getContentView().findViewById(R.id.tv_stock_prompt_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("立即登录", button.getText().toString());
    }


    // ---- helpers ----

    private MainOptionalFragment startTab() throws Exception {
        // setup() runs create, start and resume; settle then lets the first server answers land
        // before the fragment is returned.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubBackend.settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainOptionalFragment) {
                return (MainOptionalFragment) f;
            }
        }
        throw new AssertionError("no watchlist tab");
    }

    private static ListView list(MainOptionalFragment tab) {
        return (ListView) tab.getView().findViewById(R.id.listview);
    }

    /** The names on the stock rows, as the list draws them. */
    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // The bounds skip header and footer positions; for example, with 2 headers, 5 rows and 1
        // footer the adapter counts 8 and i runs from 2 to 6.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            // A null convertView makes the adapter inflate each row fresh, so nothing is carried
            // over from an earlier row.
            View row = adapter.getView(i, null, list);
            TextView name = (TextView) row.findViewById(R.id.tv_name);
            // Rows without a name view, such as an empty panel, are skipped rather than counted.
            if (name != null) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }


    private static void follow(String token, String code, String market) throws Exception {
        // Fails the test at once if the server did not take the follow, instead of later on a
        // wrong list.
        assertEquals(200, StubBackend.call("/follow/addMyFollow", token, "followId", code, "followType", market).get("code").getAsInt());
    }

    private static View header(ListView list, int index) {
        // Builds the view at that adapter position; the tests use 0 for the prompt and 1 for the
        // filter header.
        return list.getAdapter().getView(index, null, list);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> texts(ViewGroup group) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            // Every child of the flow layout is taken to be a TextView; any other view would fail
            // the cast.
            out.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /** The prices on the stock rows, as the list draws them. */
    private static List<Double> prices(ListView list) {
        List<Double> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            // Thousands separators are removed before parsing, so "1,750.00" becomes 1750.0; a
            // non-numeric price would throw here.
            out.add(Double.valueOf(text(adapter.getView(i, null, list), R.id.tv_price).replace(",", "")));
        }
        return out;
    }

    private static View popupContent() {
        // The latest popup shown in the application; the assert fails if it has already closed.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }


    private static RecommendStock guestRow(String code, String name, String market, String securityId) {
        RecommendStock row = new RecommendStock();
        row.setRecommendCode(code);
        row.setRecommendName(name);
        row.setRecommendType(market);
        // The market goes into both type fields, the same way a guest row stored by the app
        // carries it.
        row.setConcreteType(market);
        row.setSecurityId(securityId);
        return row;
    }

    private String storedGuestNames() {
        List<String> out = new ArrayList<>();
        // Read in stored order, so this shows the order the editor saved as well as which rows are
        // left.
        for (RecommendStock r : DaoUtils.getAll(app, RecommendStock.class)) {
            out.add(r.getRecommendName());
        }
        return out.toString();
    }

    private static List<Stock> serverList(String token) throws Exception {
        // The anonymous TypeToken keeps the generic List<Stock> type, which Gson needs to build
        // Stock elements.
        return com.selsarel.jihestock.androidproject.util.JsonUtils.fromJson(
                StubBackend.call("/follow/findMyFollowList", token).get("data").toString(),
                new com.google.gson.reflect.TypeToken<List<Stock>>() { });
    }

    private static String serverNames(String token) throws Exception {
        List<String> out = new ArrayList<>();
        for (Stock s : serverList(token)) {
            out.add(s.getFollowName());
        }
        return out.toString();
    }

    /** Presses the drag handle of one row, moves onto another row and lets go. */
    private static void drag(ListView rows, int from, int to) throws Exception {
        // Without a measure and layout the ListView has no children; 480 by 800 is enough to lay
        // out every row, so child indices match positions.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        View handle = rows.getChildAt(from).findViewById(R.id.iv_drag);
        int[] list = new int[2];
        int[] at = new int[2];
        rows.getLocationOnScreen(list);
        handle.getLocationOnScreen(at);
        // The touch events are in list coordinates, so the list's screen position is subtracted
        // from the handle's, and the touch lands at the handle's centre.
        float x = at[0] - list[0] + handle.getWidth() / 2f;
        float y = at[1] - list[1] + handle.getHeight() / 2f;
        View target = rows.getChildAt(to);
        // getTop is already relative to the list, so the drop point is the target row's vertical
        // centre.
        float y2 = target.getTop() + target.getHeight() / 2f;
        // All three events share one down time and move forward 50 ms at each step, so they form a
        // single gesture.
        long t = android.os.SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, x, y2, 0));
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, x, y2, 0));
    }

    /** A pull on the list: the swipe layout calls its refresh listener. */
    private static void pull(MainOptionalFragment tab) throws Exception {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) tab.getView().findViewById(R.id.swipeLayout);
        // The listener is reached by reflection and called directly, which starts the refresh
        // without a swipe gesture or the spinner animation.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }
}
