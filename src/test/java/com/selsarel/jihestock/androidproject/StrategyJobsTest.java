/*
 * Robolectric tests that drive the strategy screens against a stub backend that is started before
 * each test. Each test builds an activity or fragment, waits for its asynchronous loads with
 * StubBackend.await or settle, then checks adapter contents, the intents the screen starts (taken
 * one at a time by next) and follow state read straight from the backend through followed.
 * StubBackend.login sets the session that activities built afterwards use. watchRequests swaps the
 * HTTP client for one that records request paths and can fail a set number of requests.
 */
package com.selsarel.jihestock.androidproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selsarel.jihestock.androidproject.bean.StrategyStock;
import com.selsarel.jihestock.androidproject.fragment.MainOptimizationFragment;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** Strategies: the 优选 tab, a strategy category, strategy detail and follow, my strategies, recommended strategies, history picks. */
@RunWith(RobolectricTestRunner.class)
public class StrategyJobsTest {
    /**
     * Application context, used to build intents, read string resources and reach the connectivity
     * service.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        // The backend must be running before any activity is built, since activities start their
        // first requests during setup.
        StubBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    // ---- M1 the 优选 tab ----

    @Test
    public void optimizationTabShowsIndexesCardsStrategiesAndOpensThem() throws Exception {
        // setup() runs create, start and resume, so the fragment has already sent its first
        // request when the test resumes.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainOptimizationFragment tab = fragment(main, MainOptimizationFragment.class);
        AbsListView indexes = (AbsListView) tab.getView().findViewById(R.id.gv_optimization_index);
        // Collapsed, the grid shows three of the four indexes, so a count of three means the first
        // answer has been applied.
        StubBackend.await(() -> indexes.getAdapter() != null && indexes.getAdapter().getCount() == 3);
        assertEquals("[上证指数, 深证成指, 创业板指]", texts(indexes, R.id.tv_name).toString());
        // expand shows all four, collapse the first three again
        tab.getView().findViewById(R.id.iv_expand).performClick();
        // The first click expands to all four indexes and the second collapses back to three.
        assertEquals(4, indexes.getAdapter().getCount());
        tab.getView().findViewById(R.id.iv_expand).performClick();
        assertEquals(3, indexes.getAdapter().getCount());

        // an index opens the detail; the guess badge opens its page with share
        indexes.performItemClick(null, 1, 0);
        // Position 1 is the second index, so the detail must carry its code and the IDX security
        // type.
        Intent detail = next(main);
        assertEquals(StockDetailActivity2.class.getName(), detail.getComponent().getClassName());
        assertEquals("399001", detail.getStringExtra("fundCode"));
        assertEquals("IDX", detail.getStringExtra("securityType"));
        // Row 0 is drawn afresh through getView, because only the first index carries the guess
        // badge.
        View guessCell = indexes.getAdapter().getView(0, null, indexes);
        assertEquals(View.VISIBLE, guessCell.findViewById(R.id.tv_gold_win).getVisibility());
        guessCell.findViewById(R.id.ll_gold_win).performClick();
        // The page parameters travel as one serialized HashMap holding the url and the share flag.
        HashMap<?, ?> guess = (HashMap<?, ?>) next(main).getSerializableExtra("params");
        assertTrue(((String) guess.get("url")).contains("guess-000001"));
        assertEquals("1", guess.get("isHaveShare"));

        // column cards open their page
        ViewGroup cards = (ViewGroup) tab.getView().findViewById(R.id.ll_card);
        // Cards are plain child views of ll_card, not adapter rows, so the first child is clicked
        // directly.
        assertTrue(cards.getChildCount() > 0);
        cards.getChildAt(0).performClick();
        Intent card = next(main);
        assertEquals(H5WebviewActivity.class.getName(), card.getComponent().getClassName());
        assertNotNull(((HashMap<?, ?>) card.getSerializableExtra("params")).get("url"));

        // a strategy category opens its list
        AbsListView strategies = (AbsListView) tab.getView().findViewById(R.id.gv_optimization_strategy);
        // The strategy grid holds three categories, and position 1 maps to BASICS with its title.
        assertEquals(3, strategies.getAdapter().getCount());
        strategies.performItemClick(null, 1, 0);
        Intent category = next(main);
        assertEquals(StrategyActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("BASICS", category.getStringExtra("StrategyType"));
        assertEquals("基本面选股", category.getStringExtra("StrategyTitle"));

        // 我的策略 sends a guest to login
        tab.getView().findViewById(R.id.tv_strategy_focus).performClick();
        // No login has been made in this test, so 我的策略 must route to LoginActivity.
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());

        // a pull reloads and keeps the grid
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) tab.getView().findViewById(R.id.swipeLayout);
        // setRefreshing does not call the listener, so the private mListener is read by reflection
        // and onRefresh is invoked by hand while the spinner shows.
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Once the spinner stops, the reload has finished; the grid must still be collapsed to
        // three and the no-data view hidden.
        StubBackend.await(() -> !swipe.isRefreshing());
        assertEquals(3, indexes.getAdapter().getCount());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.rl_no_data).getVisibility());
    }

    @Test
    public void optimizationTabWithoutNetworkShowsRetryThatReloads() throws Exception {
        // The current network info is kept so it can be restored after the offline part.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the app treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainOptimizationFragment tab = fragment(main, MainOptimizationFragment.class);
        View retry = tab.getView().findViewById(R.id.rl_no_data);
        // Pending work runs first, so the retry view reflects the finished offline attempt.
        StubBackend.settle();
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.rl_index).getVisibility());

        // The network is restored before the retry click; otherwise the retry would fail the same
        // way.
        shadowOf(cm).setActiveNetworkInfo(online);
        retry.performClick();
        AbsListView indexes = (AbsListView) tab.getView().findViewById(R.id.gv_optimization_index);
        StubBackend.await(() -> indexes.getAdapter() != null && indexes.getAdapter().getCount() == 3);
        assertEquals(View.GONE, retry.getVisibility());
    }

    /** A 优选 answer with only two indexes shows them, and expand/collapse keeps them. */
    @Test
    public void optimizationTabWithTwoIndexesShowsThemAndCollapses() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainOptimizationFragment tab = fragment(main, MainOptimizationFragment.class);
        AbsListView indexes = (AbsListView) tab.getView().findViewById(R.id.gv_optimization_index);
        StubBackend.await(() -> indexes.getAdapter() != null && indexes.getAdapter().getCount() == 3);

        // the server's answer, with two indexes only, reaches the tab's callback
        JsonObject answer = StubBackend.call("/optimization/findOptimizationIndex", null);
        JsonArray two = new JsonArray();
        two.add(answer.getAsJsonObject("data").getAsJsonArray("stockList").get(0));
        two.add(answer.getAsJsonObject("data").getAsJsonArray("stockList").get(1));
        answer.getAsJsonObject("data").add("stockList", two);
        // The callback class is reached by reflection, so onSuccess is driven with the edited JSON
        // without going through the network; its boolean argument is passed as false.
        Constructor<?> callback = Class.forName("com.selsarel.jihestock.androidproject.fragment.OptimizationDataCallback")
                .getDeclaredConstructor(MainOptimizationFragment.class, boolean.class);
        callback.setAccessible(true);
        ((PostRequester.RequestCallback) callback.newInstance(tab, false)).onSuccess(answer.toString(), 0);
        // With two indexes, the grid shows both rather than padding to three.
        assertEquals(2, indexes.getAdapter().getCount());

        // Expand then collapse; with fewer than three indexes both states show the same two rows.
        tab.getView().findViewById(R.id.iv_expand).performClick();
        tab.getView().findViewById(R.id.iv_expand).performClick();
        assertEquals(2, indexes.getAdapter().getCount());
    }

    // ---- M2 a strategy category ----

    @Test
    public void strategyCategoryListsItsStrategiesAndOpensOne() throws Exception {
        // StrategyType selects the category to load, and StrategyTitle becomes the screen's title.
        Intent start = new Intent(app, StrategyActivity.class)
                .putExtra("StrategyType", "TECHNOLOGIES").putExtra("StrategyTitle", "技术面选股");
        StrategyActivity screen = Robolectric.buildActivity(StrategyActivity.class, start).setup().get();
        assertEquals("技术面选股", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        AbsListView list = (AbsListView) screen.findViewById(R.id.listview);
        StubBackend.await(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        // Row 1 must show its strategy name and the three-day win-rate label.
        List<String> row = StubBackend.texts(list.getAdapter().getView(1, null, list));
        assertTrue(row.toString(), row.contains("放量上涨") && row.contains("近3日胜率"));

        list.performItemClick(null, 1, 0);
        Intent detail = next(screen);
        assertEquals(StockStrategyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Clicking row 1 opens the strategy with id 2, and its name travels as the title.
        assertEquals(2, detail.getIntExtra("StrategyTypeId", 0));
        assertEquals("放量上涨", detail.getStringExtra("StrategyTitle"));
    }

    // ---- M3 strategy detail and follow ----

    @Test
    public void loggedInUserFollowsAndUnfollowsAStrategy() throws Exception {
        // The returned token lets followed read this user's follow list from the backend.
        String token = StubBackend.login("13200000001");
        StockStrategyDetailActivity detail = openDetail(3, "站上20日线");
        TextView button = (TextView) detail.findViewById(R.id.right);
        // The strategy fragment appears only after the detail has loaded, so the button is read
        // after that point.
        StubBackend.await(() -> detail.getSupportFragmentManager().findFragmentById(R.id.fl_strategy) != null);
        assertEquals(app.getString(R.string.focus_on), button.getText().toString());

        button.performClick();
        // The follow is checked on the server, not only on the button: one entry with id 3.
        StubBackend.await(() -> followed(token).size() == 1);
        assertEquals(3, followed(token).get(0).getAsJsonObject().get("analysisTypeId").getAsInt());
        assertEquals(app.getString(R.string.cancel_attention), button.getText().toString());

        // a new visit shows the follow from the server; unfollow removes it
        StockStrategyDetailActivity again = openDetail(3, "站上20日线");
        TextView button2 = (TextView) again.findViewById(R.id.right);
        StubBackend.await(() -> button2.getText().toString().equals(app.getString(R.string.cancel_attention)));
        button2.performClick();
        StubBackend.await(() -> followed(token).size() == 0);
        // Settling lets the reply to the unfollow apply before the final text is checked.
        StubBackend.settle();
        assertEquals(app.getString(R.string.focus_on), button2.getText().toString());
    }

    @Test
    public void followNeedsLoginAndARefusedChangeIsReverted() throws Exception {
        // a guest is sent to login
        StockStrategyDetailActivity guest = openDetail(1, "均线金叉");
        StubBackend.settle();
        guest.findViewById(R.id.right).performClick();
        Intent login = next(guest);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // back from login (201) as a user who already follows it: the button asks the server
        String guestToken = StubBackend.login("13200000005");
        StubBackend.call("/analysis/myfollow/addAnalysisMyFollow", guestToken, "analysisId", "1");
        // receiveResult hands back the captured login intent with result code 201, as returning
        // from login would.
        shadowOf(guest).receiveResult(login, 201, new Intent());
        TextView guestButton = (TextView) guest.findViewById(R.id.right);
        StubBackend.await(() -> guestButton.getText().toString().equals(app.getString(R.string.cancel_attention)));
        StubBackend.settle();

        // the server refuses to follow an unknown strategy: the button goes back
        StubBackend.login("13200000002");
        // Id 999 is unknown to the stub, so its follow request is refused.
        StockStrategyDetailActivity unknown = openDetail(999, "");
        StubBackend.settle();
        TextView button = (TextView) unknown.findViewById(R.id.right);
        button.performClick();
        // The button flips at once on click, before the reply, and only afterwards reverts to 关注.
        assertEquals(app.getString(R.string.cancel_attention), button.getText().toString());
        StubBackend.await(() -> button.getText().toString().equals(app.getString(R.string.focus_on)));

        // unfollowing what the server no longer holds: the button goes back to 取消关注
        String token = StubBackend.login("13200000003");
        StubBackend.call("/analysis/myfollow/addAnalysisMyFollow", token, "analysisId", "4");
        StockStrategyDetailActivity followed = openDetail(4, "低估值");
        TextView button2 = (TextView) followed.findViewById(R.id.right);
        StubBackend.await(() -> button2.getText().toString().equals(app.getString(R.string.cancel_attention)));
        // The follow is removed on the server behind the screen, so its unfollow request fails and
        // the button must flip back.
        StubBackend.call("/analysis/myfollow/deleteAnalysisMyFollow", token, "analysisId", "4");
        button2.performClick();
        assertEquals(app.getString(R.string.focus_on), button2.getText().toString());
        StubBackend.await(() -> button2.getText().toString().equals(app.getString(R.string.cancel_attention)));
    }

    /** A strategy row rebuilt from its parcel keeps its security id and group. */
    @Test
    public void strategyStockKeepsItsSecurityIdThroughAParcel() {
        StrategyStock stock = JsonUtils.fromJson(
                "{\"stockCode\":\"600000\",\"securityId\":\"600000.XSHG\",\"countString\":\"2026-12-15\"}", StrategyStock.class);
        // Writing and then rewinding to position 0 lets CREATOR read the same bytes from the
        // start.
        Parcel parcel = Parcel.obtain();
        stock.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The copy must carry securityId and countString, two fields read back from the parcel.
        StrategyStock copy = StrategyStock.CREATOR.createFromParcel(parcel);
        // Recycling after the copy is built is fine, since the copy no longer reads the parcel.
        parcel.recycle();
        assertEquals("600000.XSHG", copy.getSecurityId());
        assertEquals("2026-12-15", copy.getCountString());
    }

    // ---- M4 my strategies ----

    @Test
    public void myStrategiesListsFollowsAndSwipeDeletes() throws Exception {
        String token = StubBackend.login("13200000004");
        // Two follows, strategies 1 and 5, are made on the server before the screen opens.
        StubBackend.call("/analysis/myfollow/addAnalysisMyFollow", token, "analysisId", "1");
        StubBackend.call("/analysis/myfollow/addAnalysisMyFollow", token, "analysisId", "5");
        MyStrategyActivity screen = Robolectric.buildActivity(MyStrategyActivity.class).setup().get();
        AbsListView list = (AbsListView) screen.findViewById(R.id.listview);
        // rowCount leaves out header and footer views and is -1 until an adapter exists, so the
        // wait ends on exactly two data rows.
        StubBackend.await(() -> rowCount(list) == 2);

        // a row opens the strategy
        list.performItemClick(null, firstRow(list) + 1, 0);
        Intent detail = next(screen);
        assertEquals(StockStrategyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5, detail.getIntExtra("StrategyTypeId", 0));

        // swipe delete removes both, and the empty note shows
        swipeDelete(list, 0);
        swipeDelete(list, 0);
        StubBackend.await(() -> followed(token).size() == 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_article).getVisibility());
    }

    @Test
    public void myStrategiesLoadOnceOnStartAndAgainOnReturn() throws Exception {
        String token = StubBackend.login("13200000061");
        StubBackend.call("/analysis/myfollow/addAnalysisMyFollow", token, "analysisId", "2");
        // A zero counter fails no request; the returned list collects every path sent from here
        // on.
        List<String> sent = watchRequests(new AtomicInteger());
        // The controller is kept so the test can pause and resume the same activity later.
        ActivityController<MyStrategyActivity> controller = Robolectric.buildActivity(MyStrategyActivity.class).setup();
        AbsListView list = (AbsListView) controller.get().findViewById(R.id.listview);
        StubBackend.await(() -> rowCount(list) == 1);
        // Settling first means any duplicate load on start would already be recorded, so exactly
        // one request proves a single load.
        StubBackend.settle();
        assertEquals(1, count(sent, "/analysis/myfollow/findAnalysisMyFollowList"));
        // back from a detail: one reload
        controller.pause().resume();
        StubBackend.await(() -> count(sent, "/analysis/myfollow/findAnalysisMyFollowList") == 2);
    }

    // ---- M5 recommended strategies ----

    @Test
    public void recommendedStrategiesShowThreeTabsAndOpenADetail() throws Exception {
        RecommendedStrategyActivity screen = Robolectric.buildActivity(RecommendedStrategyActivity.class).setup().get();
        List<AbsListView> lists = new ArrayList<>();
        // The tabs fill their lists asynchronously, so each pass rebuilds the list of filled lists
        // until all three have adapters.
        StubBackend.await(() -> {
            lists.clear();
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                AbsListView l = (AbsListView) f.getView().findViewById(R.id.listview);
                if (l.getAdapter() != null) {
                    lists.add(l);
                }
            }
            return lists.size() == 3;
        });
        List<String> names = new ArrayList<>();
        for (AbsListView l : lists) {
            // Each entry is the row count and first text of that tab's first row, e.g. "1:五日强势".
            names.add(l.getAdapter().getCount() + ":" + StubBackend.texts(l.getAdapter().getView(0, null, l)).get(0));
        }
        // Tab order is not assumed; only the three count and name pairs are checked.
        assertTrue(names.toString(), names.contains("1:五日强势") && names.contains("3:均线金叉") && names.contains("2:低估值"));

        // a row opens that strategy's detail, which loads it
        AbsListView special = null;
        for (AbsListView l : lists) {
            // The tab with a single row is kept; if several had one row, the last one seen would
            // win.
            special = l.getAdapter().getCount() == 1 ? l : special;
        }
        special.performItemClick(null, 0, 0);
        Intent start = next(screen);
        // That single row carries strategy id 6.
        assertEquals(6, start.getIntExtra("StrategyTypeId", 0));
        // Robolectric does not launch started activities, so the detail is built from the captured
        // intent and must load its strategy.
        StockStrategyDetailActivity detail = Robolectric.buildActivity(StockStrategyDetailActivity.class, start).setup().get();
        StubBackend.await(() -> detail.getSupportFragmentManager().findFragmentById(R.id.fl_strategy) != null);

        // 我的策略 sends a guest to login
        screen.findViewById(R.id.tv_right).performClick();
        assertEquals(LoginActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    // ---- M6 history picks ----

    @Test
    public void strategyHistoryGroupsPicksByDayAndLoadsMorePages() throws Exception {
        // Here the type id is passed as a string extra, unlike the int StrategyTypeId used by the
        // detail.
        Intent start = new Intent(app, StrategyStockHistoryActivity.class).putExtra("analysisTypeId", "3");
        StrategyStockHistoryActivity screen = Robolectric.buildActivity(StrategyStockHistoryActivity.class, start).setup().get();
        se.emilsjolander.stickylistheaders.StickyListHeadersListView list =
                (se.emilsjolander.stickylistheaders.StickyListHeadersListView) screen.findViewById(R.id.stickyList);
        // The sticky list wraps a ListView; its adapter also supplies a header view for each row's
        // day.
        StubBackend.await(() -> list.getAdapter() != null);
        int first = list.getAdapter().getCount();
        // The first page holds 20 picks.
        assertEquals(20, first);
        // rows are grouped under their selection day, newest first
        se.emilsjolander.stickylistheaders.StickyListHeadersAdapter rows = list.getAdapter();
        String day = StubBackend.texts(rows.getHeaderView(0, null, list)).get(0);
        String lastDay = StubBackend.texts(rows.getHeaderView(first - 1, null, list)).get(0);
        // Zero-padded yyyy-MM-dd strings compare in date order, so a first header greater than the
        // last header means newest first.
        assertTrue(day + " " + lastDay, day.matches("\\d{4}-\\d{2}-\\d{2}") && day.compareTo(lastDay) > 0);
        assertTrue(StubBackend.texts(rows.getView(0, null, list)).toString().contains("入选后"));
        // the end of the list loads the next page
        screen.onLoadMore();
        StubBackend.await(() -> list.getAdapter().getCount() > first);

        // a row opens the stock's detail
        list.getWrappedList().performItemClick(null, 0, 0);
        Intent detail = next(screen);
        assertEquals(StockNewDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertNotNull(detail.getStringExtra("fundCode"));
    }

    @Test
    public void strategyHistoryLoadsAPageAgainAfterItFailed() throws Exception {
        // The counter starts at zero so the first page loads normally.
        AtomicInteger fail = new AtomicInteger();
        watchRequests(fail);
        Intent start = new Intent(app, StrategyStockHistoryActivity.class).putExtra("analysisTypeId", "3");
        StrategyStockHistoryActivity screen = Robolectric.buildActivity(StrategyStockHistoryActivity.class, start).setup().get();
        se.emilsjolander.stickylistheaders.StickyListHeadersListView list =
                (se.emilsjolander.stickylistheaders.StickyListHeadersListView) screen.findViewById(R.id.stickyList);
        StubBackend.await(() -> list.getAdapter() != null);
        int first = list.getAdapter().getCount();
        // page 2 fails: first offline, then the connection drops
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // The first onLoadMore runs while offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        screen.onLoadMore();
        shadowOf(cm).setActiveNetworkInfo(online);
        // Back online, the interceptor fails the next request once as a dropped connection.
        fail.set(1);
        screen.onLoadMore();
        // The counter returning to zero proves the failing request was actually sent.
        StubBackend.await(() -> fail.get() == 0);
        StubBackend.settle();
        // Neither failure may add rows.
        assertEquals(first, list.getAdapter().getCount());

        // the next try loads page 2, not page 3 or 4
        screen.onLoadMore();
        StubBackend.await(() -> list.getAdapter().getCount() > first);
        // call takes the path, the token, then key and value pairs as request parameters.
        String pageTwo = StubBackend.call("/stock/analysis/findAnalysisHistoryStockList", null, "analysisTypeId", "3", "pageNo", "2")
                .getAsJsonObject("data").getAsJsonObject("stockPage").getAsJsonArray("results")
                .get(0).getAsJsonObject().get("stockName").getAsString();
        assertTrue(StubBackend.texts(list.getAdapter().getView(first, null, list)).contains(pageTwo));
    }

    // ---- helpers ----

    /**
     * Routes the app's requests through a client that records each path and fails the next
     * {@code fail} requests as a dropped connection does.
     */
    private static List<String> watchRequests(AtomicInteger fail) throws Exception {
        // A copy-on-write list because the interceptor adds from OkHttp threads while the test
        // thread reads.
        List<String> sent = new CopyOnWriteArrayList<>();
        // newBuilder keeps the app client's settings and adds only the interceptor.
        okhttp3.OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            sent.add(chain.request().url().encodedPath());
            // Each failure uses up one count, and throwing IOException fails the call as a real
            // network error does.
            if (fail.get() > 0) {
                fail.decrementAndGet();
                throw new java.io.IOException("connection dropped");
            }
            return chain.proceed(chain.request());
        }).build();
        // The returned list is live, so callers see paths recorded after this returns.
        StubBackend.useClient(client);
        return sent;
    }

    private static int count(List<String> sent, String path) {
        int n = 0;
        for (String p : sent) {
            // Matching by suffix counts a path whatever base path precedes it.
            n += p.endsWith(path) ? 1 : 0;
        }
        return n;
    }

    private StockStrategyDetailActivity openDetail(int id, String title) {
        // StrategyType is left empty; only the id and title matter to these tests.
        Intent start = new Intent(app, StockStrategyDetailActivity.class)
                .putExtra("StrategyTypeId", id).putExtra("StrategyTitle", title).putExtra("StrategyType", "");
        return Robolectric.buildActivity(StockStrategyDetailActivity.class, start).setup().get();
    }

    private static JsonArray followed(String token) throws Exception {
        // Reads the follow list for that token straight from the backend, bypassing the app.
        JsonObject reply = StubBackend.call("/analysis/myfollow/findAnalysisMyFollowList", token);
        return reply.getAsJsonArray("data");
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) throws Exception {
        // Settling commits pending fragment transactions; if none matches, the test fails with an
        // AssertionError.
        StubBackend.settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so successive calls walk the
        // started activities in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    private static int firstRow(AbsListView list) {
        // Header views shift data positions in a ListView; other list types have none, giving 0.
        return list instanceof android.widget.ListView ? ((android.widget.ListView) list).getHeaderViewsCount() : 0;
    }

    private static int rowCount(AbsListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter == null) {
            return -1;
        }
        // The cast assumes a ListView, which the lists passed here are.
        android.widget.ListView l = (android.widget.ListView) list;
        return adapter.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    /** Taps the delete button of a row's swipe menu. */
    private static void swipeDelete(AbsListView list, int row) {
        // The row is drawn with its swipe menu, and the delete button is the clickable view tagged
        // with Integer 0.
        View view = list.getAdapter().getView(firstRow(list) + row, null, list);
        View button = withTag(view, 0);
        assertNotNull("no swipe menu button", button);
        button.performClick();
    }

    private static View withTag(View view, Object tag) {
        // A depth-first search that returns the first view with an equal tag and a click listener,
        // so tagged views that are not clickable are skipped.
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
        // Null when no view in the tree matches.
        return null;
    }

    /** The text of one view id on each row of a list, as its adapter draws them. */
    private static List<String> texts(AbsListView list, int id) {
        List<String> out = new ArrayList<>();
        // Each row is drawn with a null convertView, so every row is inflated afresh.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return out;
    }
}
