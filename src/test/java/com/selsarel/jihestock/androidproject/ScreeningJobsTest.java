/*
 * Robolectric tests drive the stock-screening flow: the DIY condition picker and its "my screens"
 * tab, the popular screens, and the results screen with its sorting and saving. The tests click
 * real list items, popup wheels, tabs and buttons. Each then takes the intent the screen started
 * next and parses its IndexSelectJson extra with Gson. Strategies are created, listed and deleted
 * on the stub backend through StubBackend.call with a login token, so server state can be prepared
 * before a screen opens and checked after it acts. The helpers at the end build rows straight from
 * adapters with getView, skip header and footer views, and search view trees for the swipe-menu
 * delete button.
 */
package com.selsarel.jihestock.androidproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selsarel.jihestock.androidproject.bean.StockIndexPopu;
import com.selsarel.jihestock.androidproject.bean.StockIndexSelectRight;
import com.selsarel.jihestock.androidproject.fragment.StockIndexSelectMyFragment;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Stock screening: the DIY screen, my and popular screens, the results with sort and save. */
@RunWith(RobolectricTestRunner.class)
public class ScreeningJobsTest {
    /**
     * A one-condition list (code PE, type RANGE). It serves both as IndexSelectJson for opening
     * results and as queryConditions for strategies saved straight on the server.
     */
    private static final String PE_LOW = "[{\"name\":\"市盈率：0-15\",\"code\":\"PE\",\"type\":\"RANGE\",\"id\":\"PE-0\",\"leftPosition\":0,\"rightPosition\":0}]";
    /**
     * A change condition; the stub returns it 3 stocks on the first page and 5 in all, as the
     * result tests expect.
     */
    private static final String CHG_UP = "[{\"name\":\"涨跌幅：0-3\",\"code\":\"CHG\",\"type\":\"RANGE\",\"id\":\"CHG-1\",\"leftPosition\":1,\"rightPosition\":0}]";
    private Context app;

    @Before
    public void setUp() throws Exception {
        StubBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    // ---- M7 DIY screening ----

    @Test
    public void diyScreenPicksAConditionAndOpensTheResults() throws Exception {
        StockIndexActivity screen = Robolectric.buildActivity(StockIndexActivity.class).setup().get();
        ListView left = (ListView) screen.findViewById(R.id.listview_left);
        ListView right = (ListView) screen.findViewById(R.id.listview_right);
        // Both adapters appear only after the condition groups arrive from the backend, so any
        // earlier click would hit a null adapter.
        StubBackend.await(() -> left.getAdapter() != null && right.getAdapter() != null);
        assertEquals(3, left.getAdapter().getCount());
        assertEquals("[市盈率, 市净率]", rowTexts(right).toString());

        // the second group, its first indicator, the wheel's first choice
        left.performItemClick(null, 1, 0);
        assertEquals("[涨跌幅, 股价]", rowTexts(right).toString());
        right.performItemClick(null, 1, 0);
        // The choice wheel is the latest popup window shown in the application; popu_finished
        // confirms its current, first choice.
        PopupWindow wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(wheel.isShowing());
        wheel.getContentView().findViewById(R.id.popu_finished).performClick();
        assertTrue(StubBackend.texts(screen.findViewById(R.id.flowlayout_select)).contains("股价：0-20"));
        // selectionMade is the flag the screen sets once a condition is picked.
        assertTrue(screen.selectionMade);

        screen.findViewById(R.id.rl_bottom).performClick();
        // rl_bottom starts the results with the default name 选股结果 and the conditions as a JSON
        // array; the first entry carries the indicator label plus choice and the code PRICE.
        Intent result = next(screen);
        assertEquals(StockIndexSelectResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("选股结果", result.getStringExtra("IndexSelectName"));
        JsonArray conditions = com.google.gson.JsonParser.parseString(result.getStringExtra("IndexSelectJson")).getAsJsonArray();
        assertEquals("股价：0-20", conditions.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("PRICE", conditions.get(0).getAsJsonObject().get("code").getAsString());

        // 热门策略 opens the popular screens
        screen.findViewById(R.id.tv_right).performClick();
        assertEquals(StockIndexPopularStrategyActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    /** A choice whose name has a comparison sign and quotes reaches the results under that exact name. */
    @Test
    public void diyScreenSendsAChoiceNameWithSignsAndQuotesAsIs() throws Exception {
        StockIndexActivity screen = Robolectric.buildActivity(StockIndexActivity.class).setup().get();
        ListView left = (ListView) screen.findViewById(R.id.listview_left);
        ListView right = (ListView) screen.findViewById(R.id.listview_right);
        StubBackend.await(() -> left.getAdapter() != null && right.getAdapter() != null);
        left.performItemClick(null, 1, 0);
        // the price indicator's first choice, as loaded, under a name with signs and quotes
        List<StockIndexPopu> choices = ((StockIndexSelectRight) right.getAdapter().getItem(1)).getChildren();
        JsonObject choice = new Gson().toJsonTree(choices.get(0)).getAsJsonObject();
        choice.addProperty("name", ">=20\"元\"");
        choices.set(0, new Gson().fromJson(choice, StockIndexPopu.class));
        right.performItemClick(null, 1, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popu_finished).performClick();

        screen.findViewById(R.id.rl_bottom).performClick();
        JsonArray conditions = com.google.gson.JsonParser.parseString(next(screen).getStringExtra("IndexSelectJson")).getAsJsonArray();
        // The name arrives behind the label 股价： with its sign and quotes unchanged, and the extra
        // still parses as a JSON array.
        assertEquals("股价：>=20\"元\"", conditions.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("PRICE", conditions.get(0).getAsJsonObject().get("code").getAsString());
    }

    @Test
    public void diyScreenNeedsAConditionAsksBeforeLeavingAndSendsGuestsToLogin() throws Exception {
        StockIndexActivity screen = Robolectric.buildActivity(StockIndexActivity.class).setup().get();
        ListView right = (ListView) screen.findViewById(R.id.listview_right);
        StubBackend.await(() -> right.getAdapter() != null);
        // With nothing picked, the results button only shows a toast and starts no screen.
        screen.findViewById(R.id.rl_bottom).performClick();
        assertEquals("请至少选择一种选股条件", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(screen).getNextStartedActivity() != null);

        // 我的策略 needs a login
        ((SegmentTabLayout) screen.findViewById(R.id.tab_layout)).getTitleView(1).performClick();
        assertEquals(LoginActivity.class.getName(), next(screen).getComponent().getClassName());
        assertEquals(0, ((SegmentTabLayout) screen.findViewById(R.id.tab_layout)).getCurrentTab());

        // with a pick, back asks first; cancel stays, confirm leaves
        right.performItemClick(null, 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popu_finished).performClick();
        screen.findViewById(R.id.left).performClick();
        // settle runs the posted work so the dialog is shown before the test reads it, and is
        // dismissed before the finishing checks.
        StubBackend.settle();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您还未点击选股结果获得牛股，确定离开吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        StubBackend.settle();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.left).performClick();
        StubBackend.settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StubBackend.settle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void diyScreenRecreatedKeepsOneFragmentPerTab() throws Exception {
        StubBackend.login("13200000062");
        ActivityController<StockIndexActivity> controller = Robolectric.buildActivity(StockIndexActivity.class).setup();
        ((SegmentTabLayout) controller.get().findViewById(R.id.tab_layout)).getTitleView(1).performClick();
        // Settled after each tap so the fragment transactions complete before the screen is
        // recreated or inspected.
        StubBackend.settle();
        controller.recreate();
        StubBackend.settle();
        ((SegmentTabLayout) controller.get().findViewById(R.id.tab_layout)).getTitleView(1).performClick();
        StubBackend.settle();
        List<String> shown = new ArrayList<>();
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            shown.add(f.getClass().getSimpleName() + (f.isHidden() ? " hidden" : ""));
        }
        // Sorting the names makes the check independent of the order the fragment manager keeps. A
        // duplicate fragment left over from recreation would add a third entry.
        java.util.Collections.sort(shown);
        assertEquals("[StockIndexDIYSelectFragment hidden, StockIndexSelectMyFragment]", shown.toString());
    }

    // ---- M8 my and popular screens ----

    @Test
    public void myScreensListSwipeDeleteAndOpenResults() throws Exception {
        String token = StubBackend.login("13200000011");
        // Two strategies with the same conditions but different names are saved on the server
        // before the screen loads its list.
        StubBackend.call("/stock/index/saveStrategy", token, "queryConditions", PE_LOW, "name", "我的低估");
        StubBackend.call("/stock/index/saveStrategy", token, "queryConditions", PE_LOW, "name", "我的二号");
        StockIndexActivity screen = Robolectric.buildActivity(StockIndexActivity.class).setup().get();
        ((SegmentTabLayout) screen.findViewById(R.id.tab_layout)).getTitleView(1).performClick();
        StubBackend.settle();
        ListView list = listOf(screen);
        // rowCount gives -1 until an adapter exists, so this waits for exactly the two saved rows
        // and not merely for any list.
        StubBackend.await(() -> rowCount(list) == 2);
        assertEquals("[我的低估, 我的二号]", names(list).toString());

        // The first data row sits right after the header views.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent result = next(screen);
        assertEquals(StockIndexSelectResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("我的低估", result.getStringExtra("IndexSelectName"));
        // A saved strategy opens its results with its positive server id, while openResult passes
        // -1.
        assertTrue(result.getLongExtra("IndexSelectId", 0) > 0);

        // The row leaves the list at once, but the server delete is asynchronous, so the server
        // count is polled afterwards.
        swipeDelete(list, 0);
        assertEquals("[我的二号]", names(list).toString());
        StubBackend.await(() -> StubBackend.call("/stock/index/findMyStrategies", token).getAsJsonArray("data").size() == 1);
        assertEquals("我的二号", StubBackend.call("/stock/index/findMyStrategies", token)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("name").getAsString());
        swipeDelete(list, 0);
        // Removing the last row shows rl_no_data.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_no_data).getVisibility());
        StubBackend.await(() -> StubBackend.call("/stock/index/findMyStrategies", token).getAsJsonArray("data").size() == 0);
    }

    @Test
    public void popularScreensListWithoutDeleteAndOpenResults() throws Exception {
        StockIndexPopularStrategyActivity screen = Robolectric.buildActivity(StockIndexPopularStrategyActivity.class).setup().get();
        ListView list = listOf(screen);
        StubBackend.await(() -> rowCount(list) == 2);
        assertEquals("[低估值银行, 千亿大盘]", names(list).toString());
        // Popular rows have no clickable view tagged 0, so they offer no delete button.
        assertEquals(null, withTag(list.getAdapter().getView(list.getHeaderViewsCount(), null, list), 0));

        // The second data row is the second popular strategy.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        Intent start = next(screen);
        assertEquals("千亿大盘", start.getStringExtra("IndexSelectName"));
        StockIndexSelectResultActivity result = Robolectric.buildActivity(StockIndexSelectResultActivity.class, start).setup().get();
        StubBackend.await(() -> stockRows(result).size() > 0);
        // Results opened from a popular strategy hide rl_bottom, the save button.
        assertEquals(View.GONE, result.findViewById(R.id.rl_bottom).getVisibility());
    }

    @Test
    public void myScreensDeletedElsewhereLeaveTheList() throws Exception {
        String token = StubBackend.login("13200000063");
        StubBackend.call("/stock/index/saveStrategy", token, "queryConditions", PE_LOW, "name", "别处删除");
        ActivityController<StockIndexActivity> controller = Robolectric.buildActivity(StockIndexActivity.class).setup();
        ((SegmentTabLayout) controller.get().findViewById(R.id.tab_layout)).getTitleView(1).performClick();
        StubBackend.settle();
        ListView list = listOf(controller.get());
        StubBackend.await(() -> rowCount(list) == 1);
        long id = StubBackend.call("/stock/index/findMyStrategies", token).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsLong();
        // The strategy is deleted on the server behind the screen's back. Pausing and resuming
        // then makes the list reload and show the empty state.
        StubBackend.call("/stock/index/deleteStrategy", token, "id", String.valueOf(id));
        controller.pause().resume();
        View noData = controller.get().findViewById(R.id.rl_no_data);
        StubBackend.await(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(0, rowCount(list));
    }

    @Test
    public void popularScreensLeftBeforeTheirListArrives() throws Exception {
        java.util.concurrent.CountDownLatch left = new java.util.concurrent.CountDownLatch(1);
        // The interceptor holds each request for up to 5 seconds until the latch is counted down;
        // an interrupt becomes an IOException so OkHttp reports a failed call.
        okhttp3.OkHttpClient slow = OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            try {
                left.await(5, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new java.io.IOException(e);
            }
            return chain.proceed(chain.request());
        }).build();
        // The screens then send their requests through this slowed client.
        StubBackend.useClient(slow);
        ActivityController<StockIndexPopularStrategyActivity> controller =
                Robolectric.buildActivity(StockIndexPopularStrategyActivity.class).setup();
        // The screen is destroyed while its list request is still held, and the latch releases the
        // request only afterwards.
        controller.pause().stop().destroy();
        left.countDown();
        // With no assertion of its own, the test passes when the late response and any work it
        // posts run without throwing.
        StubBackend.await(() -> slow.dispatcher().runningCallsCount() == 0);
        StubBackend.settle();
    }

    // ---- M9 results, sort and save ----

    @Test
    public void resultsSortLocallyAndSaveUnderAName() throws Exception {
        String token = StubBackend.login("13200000012");
        StockIndexSelectResultActivity result = openResult(CHG_UP);
        StubBackend.await(() -> stockRows(result).size() == 3);
        // The list text shows the total count 共5只 and the condition label before all rows are
        // loaded.
        assertTrue(StubBackend.texts(result.findViewById(R.id.listview)).containsAll(java.util.Arrays.asList("共5只", "涨跌幅：0-3")));
        // the end of the list loads the next page
        result.onLoadMore();
        StubBackend.await(() -> stockRows(result).size() == 5);
        // The order of arrival is kept so the third tap on the price header can be checked against
        // it.
        List<String> arrival = stockRows(result);

        // price sorts high to low, then low to high, then back to the order of arrival; change high to low
        View sort = result.findViewById(R.id.fv_top_filter);
        // Each tap on a header steps through high to low, low to high, and back to arrival order;
        // the change column starts again at high to low.
        sort.findViewById(R.id.tv_price).performClick();
        assertSorted(result, 1, -1);
        sort.findViewById(R.id.tv_price).performClick();
        assertSorted(result, 1, 1);
        sort.findViewById(R.id.tv_price).performClick();
        assertEquals(arrival, stockRows(result));
        sort.findViewById(R.id.tv_change).performClick();
        assertSorted(result, 2, -1);

        // save: the server's default name, an empty name is refused, then a name of the user's
        result.findViewById(R.id.rl_bottom).performClick();
        StubBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        EditText name = (EditText) popup.findViewById(R.id.editText);
        assertEquals("策略1", name.getText().toString());
        name.setText("低估值精选");
        popup.findViewById(R.id.tv_ok).performClick();
        // A successful save closes the results screen.
        StubBackend.await(result::isFinishing);
        JsonArray mine = StubBackend.call("/stock/index/findMyStrategies", token).getAsJsonArray("data");
        assertEquals("低估值精选", mine.get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void savingNeedsLoginANameAndANameNotTaken() throws Exception {
        StockIndexSelectResultActivity result = openResult(PE_LOW);
        StubBackend.await(() -> stockRows(result).size() > 0);
        // a guest is sent to login first
        result.findViewById(R.id.rl_bottom).performClick();
        StubBackend.settle();
        Intent login = next(result);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        String token = StubBackend.login("13200000013");
        // One strategy named 已有的 is saved before the login result arrives, so the name check below
        // has something to collide with.
        StubBackend.call("/stock/index/saveStrategy", token, "queryConditions", PE_LOW, "name", "已有的");
        shadowOf(result).receiveResult(login, 201, new Intent());

        result.findViewById(R.id.rl_bottom).performClick();
        StubBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        EditText name = (EditText) popup.findViewById(R.id.editText);
        // With one strategy already saved, the server's default name is 策略2, where the empty
        // account in the previous test got 策略1.
        StubBackend.await(() -> "策略2".equals(name.getText().toString()));
        name.setText("");
        popup.findViewById(R.id.tv_ok).performClick();
        // The empty-name check is local: the toast shows at once, with no await.
        assertEquals("策略昵称不能为空！", ShadowToast.getTextOfLatestToast());
        name.setText("已有的");
        popup.findViewById(R.id.tv_ok).performClick();
        // The duplicate name is refused by the server. Its message shows, the screen stays open,
        // and the account still has only its one strategy.
        StubBackend.await(() -> "策略名称已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(result.isFinishing());
        assertEquals(1, StubBackend.call("/stock/index/findMyStrategies", token).getAsJsonArray("data").size());
    }

    @Test
    public void resultsLoadAPageAgainAfterItFailed() throws Exception {
        StockIndexSelectResultActivity result = openResult(CHG_UP);
        StubBackend.await(() -> stockRows(result).size() == 3);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored. Clearing it makes the first load of
        // page two fail, and the second call must load that same page to reach 5 rows.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        result.onLoadMore();
        shadowOf(cm).setActiveNetworkInfo(online);
        result.onLoadMore();
        StubBackend.await(() -> stockRows(result).size() == 5);
    }

    // ---- helpers ----

    private StockIndexSelectResultActivity openResult(String conditions) {
        // Opens the results for an unsaved condition list, passing -1 as the id and the name 选股结果.
        Intent start = new Intent(app, StockIndexSelectResultActivity.class)
                .putExtra("IndexSelectId", -1).putExtra("IndexSelectName", "选股结果").putExtra("IndexSelectJson", conditions);
        return Robolectric.buildActivity(StockIndexSelectResultActivity.class, start).setup().get();
    }

    /** Name, price and change of each stock row, as the list draws them. */
    private static List<String> stockRows(StockIndexSelectResultActivity result) {
        // Rows are built fresh with a null convertView and their name, price and change are joined
        // by spaces; without an adapter the list is empty.
        ListView list = (ListView) result.findViewById(R.id.listview);
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        if (adapter == null) {
            return out;
        }
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            View row = adapter.getView(i, null, list);
            out.add(text(row, R.id.tv_name) + " " + text(row, R.id.tv_price) + " " + text(row, R.id.tv_chang));
        }
        return out;
    }

    /** Column 1 (price) or 2 (change) of the rows is in the given order (-1 high to low, 1 low to high). */
    private static void assertSorted(StockIndexSelectResultActivity result, int column, int order) {
        // Neighbouring rows are compared with order times Double.compare(b, a) >= 0. For example,
        // with order -1, a = 12.5 and b = 10.0, compare gives -1 and the product 1 passes. The
        // percent sign is stripped from change values before parsing.
        List<String> rows = stockRows(result);
        for (int i = 1; i < rows.size(); i++) {
            double a = Double.parseDouble(rows.get(i - 1).split(" ")[column].replace("%", ""));
            double b = Double.parseDouble(rows.get(i).split(" ")[column].replace("%", ""));
            assertTrue(rows.toString(), order * Double.compare(b, a) >= 0);
        }
        // The sort checks also require that all 5 stocks are still present.
        assertEquals(5, rows.size());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static ListView listOf(Activity activity) {
        // Only the visible StockIndexSelectMyFragment counts, so the DIY fragment and hidden
        // copies are skipped; if none is visible the test fails.
        for (Fragment f : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof StockIndexSelectMyFragment && f.isVisible()) {
                return (ListView) f.getView().findViewById(R.id.listview);
            }
        }
        throw new AssertionError("no screen list");
    }

    private static int rowCount(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // -1 stands for "no adapter yet", which sets it apart from a loaded but empty list.
        return adapter == null ? -1 : adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Each name is the first text in its data row.
     */
    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rowCount(list); i++) {
            out.add(StubBackend.texts(list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list)).get(0));
        }
        return out;
    }

    /**
     * Unlike names, this reads every adapter position with no header offset.
     */
    private static List<String> rowTexts(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(StubBackend.texts(list.getAdapter().getView(i, null, list)).get(0));
        }
        return out;
    }

    private static Intent next(Activity activity) {
        // Takes the next intent started by the activity and fails the test if none was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    /** Taps the delete button of a row's swipe menu. */
    private static void swipeDelete(ListView list, int row) {
        // The delete button is the view tagged 0 that has a click listener.
        View button = withTag(list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list), 0);
        assertNotNull("no swipe menu button", button);
        button.performClick();
    }

    /**
     * A depth-first search that returns the first view whose tag equals the given one and that has
     * a click listener. An int 0 passed in is boxed to Integer, so it matches an Integer tag of 0.
     */
    private static View withTag(View view, Object tag) {
        if (tag.equals(view.getTag()) && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withTag(((ViewGroup) view).getChildAt(i), tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
