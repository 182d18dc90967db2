/*
 * Robolectric tests cover the landscape chart screen StockDetailLandActivity. It is opened either
 * from the portrait StockDetailActivity2 by clearing the minute chart's selection, or built
 * directly from a StockLandTitleBean. The tests check the title figures, the minute chart with its
 * five-level order book, the data row for a tapped point, the day K-lines and the return to the
 * portrait day tab. They also cover recreation and the paging of older day K-lines through swipes.
 * Some tests swap the HTTP client through StubBackend.useClient for one whose OkHttp interceptor
 * pages by 30 bars, injects replies, drops the connection or holds a request. Others hand replies
 * to the fragments' callback classes by reflection, and two of them record the thread the candle
 * chart formats its labels on.
 */
package com.selsarel.jihestock.androidproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selsarel.jihestock.androidproject.bean.StockLandTitleBean;
import com.selsarel.jihestock.androidproject.fragment.StockKFragment;
import com.selsarel.jihestock.androidproject.fragment.StockKLandFragment;
import com.selsarel.jihestock.androidproject.fragment.StockMinuLandFragment;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** Job G13: the landscape chart screen (StockDetailLandActivity), opened from a detail screen's chart. */
@RunWith(RobolectricTestRunner.class)
public class StockLandJobsTest {
    /**
     * Runs before every test, so the server is up for the helpers and tests.
     */
    @Before
    public void startServer() {
        StubBackend.start();
    }

    /**
     * Unlike the portrait suite's copy, this one clears found[0] on every poll. Only a chart seen
     * in the latest poll counts, and when several match, the last visible fragment wins.
     */
    private static Chart<?> shownChart(FragmentActivity a, int chartId) throws Exception {
        final Chart<?>[] found = new Chart<?>[1];
        StubBackend.await(() -> {
            found[0] = null;
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f != null && !f.isHidden() && f.getView() != null && f.getView().findViewById(chartId) != null) {
                    found[0] = (Chart<?>) f.getView().findViewById(chartId);
                }
            }
            return found[0] != null && found[0].getData() != null;
        });
        return found[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Unlike the portrait suite's copy, this one does not skip invisible views. It collects every
     * non-empty text in depth-first order.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    /**
     * Does not wait for the adapter, so callers must wait until it is set and has its rows.
     */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) texts(adapter.getView(i, null, list), out);
        return out;
    }

    /**
     * The extras match the portrait screen's, except that no "isOptional" is passed. The wait ends
     * when the public field stockDetail is set, which means the first detail reply has been
     * handled.
     */
    private static StockDetailActivity2 portrait(String code) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockDetailActivity2.class);
        intent.putExtra("status", 0);
        intent.putExtra("type", "SH");
        intent.putExtra("fundCode", code);
        intent.putExtra("securityType", "STOCK");
        final StockDetailActivity2 a = Robolectric.buildActivity(StockDetailActivity2.class, intent).setup().get();
        StubBackend.await(() -> a.stockDetail != null);
        return a;
    }

    @Test
    public void landscapeMinuteAndKLinesWithTappedRowsThenBackToThePortraitTab() throws Exception {
        StockDetailActivity2 detail = portrait("600519");
        // clearing the minute chart's selection opens the landscape screen
        shownChart(detail, R.id.line_chart).highlightTouch(null);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(StockDetailLandActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is kept so that the screen can be destroyed later, which triggers the
        // return to the portrait tab.
        ActivityController<StockDetailLandActivity> controller = Robolectric.buildActivity(StockDetailLandActivity.class, intent).setup();
        StockDetailLandActivity land = controller.get();
        View root = land.getWindow().getDecorView();
        assertEquals("贵州茅台", text(root, R.id.tv_name));
        // The title price must match the portrait screen's price text exactly.
        assertEquals(detail.tvStockPrice.getText().toString(), text(root, R.id.tv_title_price));
        // The reference quote is fetched with "SH" as the securityType.
        JsonObject quote = StubBackend.call("/security/stock/find_stock_detail", null, "stockCode", "600519", "securityType", "SH")
                .getAsJsonObject("data");
        // The change label is parsed as a number and must equal last price minus previous close.
        // For example, 1700.00 - 1690.50 = 9.50 must show as "9.50", within 0.0005.
        assertEquals(quote.get("lastPriceD").getAsDouble() - quote.get("preCloPriceD").getAsDouble(),
                Double.parseDouble(text(root, R.id.tv_title_rice)), 0.0005);
        // minute chart with the five-level order book
        Chart<?> minutes = shownChart(land, R.id.line_chart);
        final ListView buy = (ListView) root.findViewById(R.id.lv_buy);
        // lv_seal is the sell side of the book, and lv_buy is the buy side.
        final ListView sell = (ListView) root.findViewById(R.id.lv_seal);
        // The book is complete once the buy list has exactly 5 rows and the sell list has an
        // adapter. The sell count is checked afterwards.
        StubBackend.await(() -> buy.getAdapter() != null && buy.getAdapter().getCount() == 5 && sell.getAdapter() != null);
        JsonArray book = StubBackend.call("/security/analysis/stock_transaction_info", null, "stockCode", "600519")
                .getAsJsonObject("data").getAsJsonArray("buy");
        String firstBid = book.get(0).getAsJsonObject().get("volume").getAsString();
        // The row texts are passed as the message, so a failure shows what the buy list held.
        assertTrue(rows(buy).toString(), rows(buy).toString().contains(firstBid));
        assertEquals(5, sell.getAdapter().getCount());
        // a tapped point shows its data row
        minutes.highlightTouch(new Highlight(5, 0));
        StubBackend.settle();
        assertEquals(View.VISIBLE, land.rlData.getVisibility());
        JsonObject minute = StubBackend.call("/security/analysis/minutesForApp", null, "pageNo", "1", "stockCode", "600519")
                .getAsJsonArray("data").get(5).getAsJsonObject();
        assertEquals(minute.get("recordTime").getAsString(), text(root, R.id.tv_time_data));
        assertEquals(minute.get("lastPriceD").getAsDouble(), Double.parseDouble(text(root, R.id.tv_price_data2)), 0.005);
        // A minute point is labelled with land_price, while a day bar below is labelled with
        // land_high.
        assertEquals(land.getString(R.string.land_price), text(root, R.id.tv_price_data));
        // day K-line, tapped
        root.findViewById(R.id.rl_day_k).performClick();
        Chart<?> days = shownChart(land, R.id.combinedchart);
        // The last x index, getXValCount() - 1, is the newest bar, which is the last element of
        // the server's results.
        days.highlightTouch(new Highlight(days.getData().getXValCount() - 1, 0));
        StubBackend.settle();
        assertEquals(View.VISIBLE, land.rlData.getVisibility());
        assertEquals(land.getString(R.string.land_high), text(root, R.id.tv_price_data));
        // The check asks the server for page 1 with a page size of 70 and compares the tapped bar
        // with that page's last element.
        JsonArray bars = StubBackend.call("/security/analysis/daily_k_line", null, "pageNo", "1", "stockCode", "600519", "pageSize", "70")
                .getAsJsonObject("data").getAsJsonArray("results");
        JsonObject last = bars.get(bars.size() - 1).getAsJsonObject();
        assertEquals(last.get("createTime").getAsString(), text(root, R.id.tv_time_data));
        assertEquals(last.get("highPriceD").getAsDouble(), Double.parseDouble(text(root, R.id.tv_price_data2)), 0.005);
        // closing returns the portrait screen to the day tab
        root.findViewById(R.id.iv_right).performClick();
        assertTrue(land.isFinishing());
        controller.pause().stop().destroy();
        StubBackend.await(() -> detail.currentTab == 1);
        assertEquals(View.VISIBLE, detail.viewDayK.getVisibility());
        assertTrue(shownChart(detail, R.id.combinedchart).getData().getXValCount() > 0);
    }

    /**
     * Builds the landscape screen directly. The code goes under "stockCode", not "fundCode" as for
     * the portrait screens, and the title bean under "data".
     */
    private static ActivityController<StockDetailLandActivity> land(int status) {
        StockLandTitleBean title = new StockLandTitleBean();
        title.setName("贵州茅台");
        title.setCode("600519");
        title.setType("SH");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockDetailLandActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("type", "SH");
        intent.putExtra("stockCode", "600519");
        intent.putExtra("securityType", "STOCK");
        intent.putExtra("data", title);
        return Robolectric.buildActivity(StockDetailLandActivity.class, intent).setup();
    }

    /**
     * Returns the first visible minute fragment in the manager's order, or fails with an
     * AssertionError.
     */
    private static StockMinuLandFragment minuteFragment(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof StockMinuLandFragment && !f.isHidden()) return (StockMinuLandFragment) f;
        }
        throw new AssertionError("no minute fragment");
    }

    /** Hands a reply to one of the fragment's request callbacks, as the server's answer would arrive. */
    private static void answer(String callback, Fragment fragment, String reply) throws Exception {
        Constructor<?> c = Class.forName("com.selsarel.jihestock.androidproject.fragment." + callback)
                .getDeclaredConstructor(fragment.getClass());
        c.setAccessible(true);
        ((PostRequester.RequestCallback) c.newInstance(fragment)).onSuccess(reply, 0);
    }

    @Test
    public void recreatedScreenShowsOneChartAtATime() throws Exception {
        ActivityController<StockDetailLandActivity> controller = land(0);
        shownChart(controller.get(), R.id.line_chart);
        // After recreate the fragment manager restores the fragments. Switching to the day K tab
        // must then leave exactly one visible fragment in fl_k.
        controller.recreate();
        StockDetailLandActivity again = controller.get();
        again.findViewById(R.id.rl_day_k).performClick();
        shownChart(again, R.id.combinedchart);
        int shown = 0;
        for (Fragment f : again.getSupportFragmentManager().getFragments()) {
            if (f != null && f.getId() == R.id.fl_k && !f.isHidden()) shown++;
        }
        assertEquals(1, shown);
    }

    @Test
    public void minuteChartKeepsTappedRowsAndADayThatEndsAtOnePm() throws Exception {
        StockDetailLandActivity land = land(0).get();
        View root = land.getWindow().getDecorView();
        Chart<?> minutes = shownChart(land, R.id.line_chart);
        // Page 1 of the minute data, used as the expected points.
        JsonObject reply = StubBackend.call("/security/analysis/minutesForApp", null, "pageNo", "1", "stockCode", "600519", "securityType", "STOCK");
        JsonArray day = reply.getAsJsonArray("data");
        // an afternoon point is drawn at its own index, the one a tap reads
        double drawn = minutes.getData().getDataSetByIndex(0).getEntryForXIndex(200).getVal();
        assertEquals(day.get(200).getAsJsonObject().get("lastPriceD").getAsDouble(), drawn, 0.005);
        minutes.highlightTouch(new Highlight(200, 0));
        StubBackend.settle();
        assertEquals(drawn, Double.parseDouble(text(root, R.id.tv_price_data2)), 0.005);
        // the minutes up to 13:00 (the morning and the first afternoon point)
        JsonArray morning = new JsonArray();
        // Copies records 0 to 121, 122 in all, into a shortened reply.
        for (int i = 0; i < 122; i++) morning.add(day.get(i));
        reply.add("data", morning);
        answer("LandDataCallback", minuteFragment(land), reply.toString());
        // From those 122 records the chart is expected to hold 121 entries.
        assertEquals(121, minutes.getData().getDataSetByIndex(0).getEntryCount());
    }

    @Test
    public void orderBookRowWithoutPriceShowsNoOtherRowsPrice() throws Exception {
        StockDetailLandActivity land = land(0).get();
        final StockMinuLandFragment fragment = minuteFragment(land);
        final ListView sell = (ListView) land.findViewById(R.id.lv_seal);
        // Waits until the sell side has its 5 rows, so that the fragment is ready to take a new
        // book.
        StubBackend.await(() -> sell.getAdapter() != null && sell.getAdapter().getCount() == 5);
        // an empty book level comes without price and volume
        JsonObject book = StubBackend.call("/security/analysis/stock_transaction_info", null, "stockCode", "600519");
        // Level 4, the fifth row, loses its price and volume on both sides. The other levels keep
        // the server's values.
        for (String side : new String[]{"buy", "sell"}) {
            JsonObject level = book.getAsJsonObject("data").getAsJsonArray(side).get(4).getAsJsonObject();
            level.remove("price");
            level.remove("volume");
        }
        // The changed book goes to the order book callback as if the server had sent it.
        answer("LandSealBuyCallback", fragment, book.toString());
        for (int id : new int[]{R.id.lv_seal, R.id.lv_buy}) {
            ListView list = (ListView) land.findViewById(id);
            // Row 4 is built into the view of row 0, which showed a price. Empty texts prove that
            // the recycled view does not keep row 0's values.
            View recycled = list.getAdapter().getView(4, list.getAdapter().getView(0, null, list), list);
            assertEquals("", text(recycled, R.id.tv_price));
            assertEquals("", text(recycled, R.id.tv_volume));
        }
    }

    /**
     * getDeclaredField looks only at the runtime class, not at its superclasses, so the field must
     * be declared there.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Opens the landscape day K-line and waits until its first page is drawn and ready for paging. */
    private static StockKLandFragment dayKLines() throws Exception {
        // Built with status 0. The day K tap then loads the first page into the candle chart.
        StockDetailLandActivity land = land(0).get();
        land.findViewById(R.id.rl_day_k).performClick();
        shownChart(land, R.id.combinedchart);
        for (Fragment f : land.getSupportFragmentManager().getFragments()) {
            if (f instanceof StockKLandFragment && !f.isHidden()) {
                // the chart takes the page 300 ms after it arrives
                StubBackend.await(() -> {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
                    return (Boolean) field(f, "loaded");
                });
                return (StockKLandFragment) f;
            }
        }
        throw new AssertionError("no K-line fragment");
    }

    /** The finger leaves the candle chart scrolled to its oldest bar. */
    private static void swipeToOldest(StockKLandFragment fragment) throws Exception {
        // Sends one ACTION_UP at (10, 10) with the same down and event time, and no ACTION_DOWN
        // before it. settle() then runs whatever request the chart starts.
        long now = SystemClock.uptimeMillis();
        fragment.getView().findViewById(R.id.combinedchart).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        StubBackend.settle();
    }

    private static int bars(StockKLandFragment fragment) {
        return ((Chart<?>) fragment.getView().findViewById(R.id.combinedchart)).getData().getXValCount();
    }

    /** Waits until the candle chart starts with the server's second page of 30 day bars. */
    private static void awaitSecondPage(StockKLandFragment fragment) throws Exception {
        // 60 bars are the first page of 30 plus the second page of 30, under the interceptor that
        // pages by 30.
        StubBackend.await(() -> bars(fragment) == 60);
        JsonArray older = StubBackend.call("/security/analysis/daily_k_line", null, "pageNo", "2", "stockCode", "600519", "pageSize", "30")
                .getAsJsonObject("data").getAsJsonArray("results");
        Chart<?> chart = (Chart<?>) fragment.getView().findViewById(R.id.combinedchart);
        // The first x label must be the createTime of page 2's first bar, so the older bars come
        // before the first page.
        assertEquals(older.get(0).getAsJsonObject().get("createTime").getAsString(), chart.getData().getXVals().get(0));
    }

    /**
     * Routes the app's requests through a client under which the server pages day K-lines by 30 bars
     * and the next day K-line request gets the reply put in the returned holder, or a dropped
     * connection when that reply is empty.
     */
    private static AtomicReference<String> nextDayKLineReply() {
        // getAndSet(null) in the interceptor means each reply that is set serves a single day
        // K-line request. After that, requests go to the server again.
        AtomicReference<String> next = new AtomicReference<>();
        StubBackend.useClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            okhttp3.Request request = chain.request();
            // Only paths ending in daily_k_line are intercepted, and every other request passes
            // through unchanged.
            if (!request.url().encodedPath().endsWith("daily_k_line")) return chain.proceed(request);
            String reply = next.getAndSet(null);
            // With no reply set, the request goes to the server with pageSize=30 added, which
            // gives pages of 30 bars.
            if (reply == null) return chain.proceed(request.newBuilder().url(request.url().newBuilder().addQueryParameter("pageSize", "30").build()).build());
            // An IOException here reaches the app as a failed request.
            if (reply.isEmpty()) throw new IOException("connection dropped");
            // Any other reply is returned as an HTTP 200 JSON body, so a refusal by the server
            // comes inside a successful response.
            return new okhttp3.Response.Builder().request(request).protocol(okhttp3.Protocol.HTTP_1_1).code(200).message("OK")
                    .body(okhttp3.ResponseBody.create(okhttp3.MediaType.parse("application/json"), reply)).build();
        }).build());
        return next;
    }

    /** Records the threads on which the candle chart lays out its price labels. */
    private static Set<Thread> labelThreads(View chart) {
        // Wraps the left axis formatter. The wrapper records the calling thread and then gives the
        // original formatter's text.
        YAxis prices = ((CombinedChart) chart).getAxisLeft();
        YAxisValueFormatter shown = prices.getValueFormatter();
        // A concurrent set, because the formatter may be called from threads other than the
        // test's.
        Set<Thread> threads = new CopyOnWriteArraySet<>();
        prices.setValueFormatter((value, axis) -> {
            threads.add(Thread.currentThread());
            return shown.getFormattedValue(value, axis);
        });
        return threads;
    }

    /**
     * A history page that fails (dropped connection, no network) is asked for again by the next swipe,
     * and the older page reaches the candle chart on the main thread.
     */
    @Test
    public void failedHistoryPageIsLoadedByTheNextSwipe() throws Exception {
        // The sequence is: one swipe with a dropped connection, one with no active network, then
        // the network comes back. The bar count must not change until the third swipe brings page
        // 2.
        AtomicReference<String> next = nextDayKLineReply();
        StockKLandFragment fragment = dayKLines();
        Set<Thread> threads = labelThreads(fragment.getView().findViewById(R.id.combinedchart));
        int firstPage = bars(fragment);
        next.set("");
        swipeToOldest(fragment);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        swipeToOldest(fragment);
        shadowOf(network).setActiveNetworkInfo(online);
        assertEquals(firstPage, bars(fragment));
        swipeToOldest(fragment);
        awaitSecondPage(fragment);
        // In this setup the test thread is the main thread, so the only recorded thread must be
        // the test thread.
        assertEquals(Collections.singleton(Thread.currentThread()), threads);
    }

    /** A history page the server refuses is asked for again by the next swipe. */
    @Test
    public void refusedHistoryPageIsLoadedByTheNextSwipe() throws Exception {
        AtomicReference<String> next = nextDayKLineReply();
        StockKLandFragment fragment = dayKLines();
        int firstPage = bars(fragment);
        // An HTTP 200 whose JSON carries code 500. The first swipe gets this reply, and the bar
        // count must stay at the first page.
        next.set("{\"code\":500,\"message\":\"x\"}");
        swipeToOldest(fragment);
        assertEquals(firstPage, bars(fragment));
        swipeToOldest(fragment);
        awaitSecondPage(fragment);
    }

    /** The portrait day K-lines reach the candle chart on the main thread. */
    @Test
    public void portraitDayKLinesAreDrawnOnTheMainThread() throws Exception {
        // The latch holds the day K request on OkHttp's thread, for up to 5 seconds, so that the
        // formatter can be wrapped before any bars arrive.
        CountDownLatch held = new CountDownLatch(1);
        StubBackend.useClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            try {
                // The wait has a timeout, so the request goes on after 5 seconds even if the latch
                // is never released.
                if (chain.request().url().encodedPath().endsWith("daily_k_line")) held.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // The interrupt is rethrown as an IOException, which is the checked exception an
                // interceptor may throw.
                throw new IOException(e);
            }
            return chain.proceed(chain.request());
        }).build());
        StockDetailActivity2 detail = portrait("600519");
        detail.findViewById(R.id.rl_day_k).performClick();
        StubBackend.settle();
        // threads stays null when there is no visible StockKFragment, and the final assertion then
        // fails.
        Set<Thread> threads = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof StockKFragment && !f.isHidden()) threads = labelThreads(f.getView().findViewById(R.id.combinedchart));
        }
        // Releases the held request. shownChart then waits until the bars reach the chart.
        held.countDown();
        shownChart(detail, R.id.combinedchart);
        assertEquals(Collections.singleton(Thread.currentThread()), threads);
    }
}
