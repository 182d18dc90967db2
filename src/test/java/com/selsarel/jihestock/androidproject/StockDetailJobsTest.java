/*
 * Drives StockDetailActivity2 under Robolectric against StubBackend. Each test checks what the
 * screen shows against what the same backend returns when it is queried directly. The open helper
 * builds the activity from the intent extras that every test passes. It waits until the detail has
 * loaded or the no-data view appears, then lets pending work settle. Other helpers find the
 * visible chart once it holds data, count K-line bars and fire the swipe-refresh listener by hand.
 * Most expected prices go through CommonUtils formatting, so the tests follow its rounding rather
 * than hard-coded text.
 */
package com.selsarel.jihestock.androidproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.database.OrmStockDataSource;
import com.selsarel.jihestock.androidproject.event.RxBus;
import com.selsarel.jihestock.androidproject.event2.BoolEvent;
import com.selsarel.jihestock.androidproject.fragment.StockMinuFragment;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.PostRequester;
import com.umeng.socialize.ShareAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/** Jobs G1-G8: the stock detail screen (StockDetailActivity2) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StockDetailJobsTest {
    /**
     * JUnit runs this before every test, so StubBackend is started before any activity is built or
     * any call is made.
     */
    @Before
    public void startServer() {
        StubBackend.start();
    }

    /**
     * Returns once either outcome has happened. An unknown code ends with the no-data view visible
     * and stockDetail still unset, so callers must check which one they got. The market string
     * goes in the type extra: the tests pass SH, SZ or HK.
     */
    private static StockDetailActivity2 open(String code, String market, boolean optional) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockDetailActivity2.class);
        intent.putExtra("isOptional", optional);
        intent.putExtra("status", 0);
        intent.putExtra("type", market);
        intent.putExtra("fundCode", code);
        intent.putExtra("securityType", "STOCK");
        // setup() takes the activity through create, start and resume, so its first requests are
        // already under way when the wait below begins.
        final StockDetailActivity2 a = Robolectric.buildActivity(StockDetailActivity2.class, intent).setup().get();
        // Waiting only on stockDetail would never finish for the unknown code in
        // unknownStockShowsTheNoDataViewAndATapRetries.
        StubBackend.await(() -> a.stockDetail != null || a.rlNoData.getVisibility() == View.VISIBLE);
        StubBackend.settle();
        return a;
    }

    /**
     * The cast fails with ClassCastException if the id is not a TextView. The call fails with a
     * NullPointerException if the id is absent from the activity's layout.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Queries find_stock_by_code directly and returns its data object, so expected values do not
     * depend on the screen. A null token asks as a guest. With a token the reply carries per-user
     * fields such as saveFollow, which the watchlist test polls.
     */
    private static JsonObject detail(String code, String token) throws Exception {
        return StubBackend.call("/security/stock/find_stock_by_code", token, "stockCode", code, "securityType", "STOCK")
                .getAsJsonObject("data");
    }

    /** The chart (by id) of the visible chart fragment, once it holds data. */
    private static Chart<?> shownChart(StockDetailActivity2 a, int chartId) throws Exception {
        // A one-element array, because the lambda below cannot assign to a local variable.
        final Chart<?>[] found = new Chart<?>[1];
        StubBackend.await(() -> {
            // Hidden fragments are skipped, so after a tab click only the chart of the tab now
            // shown can match. If several match, the last one in the list wins.
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f != null && !f.isHidden() && f.getView() != null && f.getView().findViewById(chartId) != null) {
                    found[0] = (Chart<?>) f.getView().findViewById(chartId);
                }
            }
            // The chart view exists before its data arrives, so finding the view alone is not
            // enough. The wait lasts until getData() is non-null.
            return found[0] != null && found[0].getData() != null;
        });
        return found[0];
    }

    /**
     * Returns the first added fragment of that class, or null while none has been added yet.
     * minuteChartOfADayThatEndsAtOnePm guards for that null.
     */
    private static <F extends Fragment> F fragment(StockDetailActivity2 a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /**
     * The parameters are fixed to 600519, page 1, 70 bars. The count is therefore only a valid
     * expectation for tests that open 600519.
     */
    private static int klineCount(String path) throws Exception {
        return StubBackend.call(path, null, "pageNo", "1", "stockCode", "600519", "securityType", "STOCK", "pageSize", "70")
                .getAsJsonObject("data").getAsJsonArray("results").size();
    }

    private static void pullToRefresh(StockDetailActivity2 a) throws Exception {
        // Calling setRefreshing(true) does not call the refresh listener. The helper reads
        // SwipeRefreshLayout's private mListener by reflection and invokes it, as a user's pull
        // would. getDeclaredField throws NoSuchFieldException if the support library names that
        // field differently.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        // Refreshing is switched on first, so the later wait on !isRefreshing() only ends once the
        // activity itself has cleared it.
        a.swipeLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(a.swipeLayout)).onRefresh();
    }

    @Test
    public void quoteAndChartTabsFromTheServer() throws Exception {
        // Fetched before the screen opens, as a guest, to match the screen, which is opened
        // without a login.
        JsonObject d = detail("600519", null);
        StockDetailActivity2 a = open("600519", "SH", false);
        assertEquals("贵州茅台", text(a, R.id.title));
        assertEquals("600519", text(a, R.id.title2));
        // Prices are compared after CommonUtils.formatPrice with the SH market, the same
        // formatting the expected strings use throughout this test.
        assertEquals(CommonUtils.formatPrice("SH", d.get("lastPriceD").getAsDouble()), text(a, R.id.tv_stock_price));
        assertEquals("实时", text(a, R.id.tv_status));
        assertEquals(CommonUtils.formatPrice("SH", d.get("preCloPriceD").getAsDouble()), text(a, R.id.tv_yesterday_closed));
        assertEquals(CommonUtils.formatPrice("SH", d.get("openPriceD").getAsDouble()), text(a, R.id.tv_day_open));
        assertEquals(CommonUtils.formatPrice("SH", d.get("highPriceD").getAsDouble()), text(a, R.id.tv_day_highest));
        assertEquals(CommonUtils.formatPrice("SH", d.get("lowPriceD").getAsDouble()), text(a, R.id.tv_day_minimum));
        // the change amount, then the change percent
        assertEquals(CommonUtils.formatPrice("SH", d.get("lastPriceD").getAsDouble() - d.get("preCloPriceD").getAsDouble())
                + "[" + CommonUtils.formatPriceByMarket("SH", d.get("changePercent").getAsDouble()) + "%]", text(a, R.id.tv_stock_apply));
        // After a successful load the error icon is gone, and neither rl_data nor rl_money is
        // visible.
        assertEquals(View.GONE, a.findViewById(R.id.iv_error).getVisibility());
        assertFalse(a.findViewById(R.id.rl_data).getVisibility() == View.VISIBLE || a.findViewById(R.id.rl_money).getVisibility() == View.VISIBLE);
        // minute chart, then day / week / month K-lines with the server's bars
        assertTrue(shownChart(a, R.id.line_chart).getData().getYValCount() > 0);
        // Each tab click is followed by shownChart, which waits for that tab's chart to hold data.
        // The chart's x-value count must equal the bar count the matching K-line endpoint returns.
        // For example, 70 weekly bars should give 70 x values.
        a.findViewById(R.id.rl_day_k).performClick();
        assertEquals(klineCount("/security/analysis/daily_k_line"), shownChart(a, R.id.combinedchart).getData().getXValCount());
        a.findViewById(R.id.rl_week_k).performClick();
        assertEquals(klineCount("/security/analysis/weekly_k_line"), shownChart(a, R.id.combinedchart).getData().getXValCount());
        a.findViewById(R.id.rl_month_k).performClick();
        assertEquals(klineCount("/security/analysis/month_k_line"), shownChart(a, R.id.combinedchart).getData().getXValCount());
        // Back on the minute tab, the check is only that a line chart with data is shown again.
        a.findViewById(R.id.rl_minimum).performClick();
        assertNotNull(shownChart(a, R.id.line_chart));
        // pull to refresh shows what changed at the server since (a new comment)
        String token = StubBackend.login("13500000001");
        // Posting a comment needs a session, hence the login just before. The detail screen itself
        // stays as it was opened.
        StubBackend.call("/comment/add", token, "commentContent", "好", "commentId", "600519", "commentType", "STOCK", "commentName", "贵州茅台");
        // Read after the add, so the expected count already includes the new comment.
        int count = detail("600519", null).get("commentCount").getAsInt();
        pullToRefresh(a);
        StubBackend.await(() -> !a.swipeLayout.isRefreshing());
        // The label is the comments string with the integer appended. A count of 3 would read as
        // that string followed by "3".
        assertEquals(a.getString(R.string.comments) + count, text(a, R.id.tv_comments));
    }

    /** The portrait minute chart of a day that ends at 13:00. */
    @Test
    public void minuteChartOfADayThatEndsAtOnePm() throws Exception {
        final StockDetailActivity2 a = open("600519", "SH", false);
        // Waits for the fragment, its view and its first chart data, so the fragment's own first
        // load has landed before the trimmed reply below is fed in.
        StubBackend.await(() -> fragment(a, StockMinuFragment.class) != null && fragment(a, StockMinuFragment.class).getView() != null
                && ((Chart<?>) fragment(a, StockMinuFragment.class).getView().findViewById(R.id.line_chart)).getData() != null);
        StockMinuFragment minutes = fragment(a, StockMinuFragment.class);
        JsonObject reply = StubBackend.call("/security/analysis/minutesForApp", null, "pageNo", "1", "stockCode", "600519", "securityType", "STOCK");
        JsonArray morning = new JsonArray();
        // Keeps only the first 122 points of the server's minute data, in their original order.
        for (int i = 0; i < 122; i++) morning.add(reply.getAsJsonArray("data").get(i));
        reply.add("data", morning);
        // The callback class is loaded by name and its constructor is made accessible, so the test
        // needs no direct reference to it. Its constructor takes the fragment that should receive
        // the data.
        Constructor<?> c = Class.forName("com.selsarel.jihestock.androidproject.fragment.MinuDataCallback").getDeclaredConstructor(StockMinuFragment.class);
        c.setAccessible(true);
        ((PostRequester.RequestCallback) c.newInstance(minutes)).onSuccess(reply.toString(), 0);
        // From 122 points passed in, the first data set must end up with 121 entries.
        assertEquals(121, ((Chart<?>) minutes.getView().findViewById(R.id.line_chart)).getData().getDataSetByIndex(0).getEntryCount());
    }

    @Test
    public void unknownStockShowsTheNoDataViewAndATapRetries() throws Exception {
        // 999999 is a code the backend has no stock for, so open returns with the no-data view
        // showing.
        StockDetailActivity2 a = open("999999", "SH", false);
        assertEquals(View.VISIBLE, a.rlNoData.getVisibility());
        // The tap hides the no-data view at once, which the next line checks synchronously. The
        // retried load then fails again and brings the view back.
        a.rlStockK.performClick();
        assertEquals(View.GONE, a.rlNoData.getVisibility());
        StubBackend.await(() -> a.rlNoData.getVisibility() == View.VISIBLE);
    }

    @Test
    public void analysisTagsFoldWithMoreAndLess() throws Exception {
        StockDetailActivity2 a = open("600519", "SH", false);
        // The analysis block only becomes visible after its own request returns, later than the
        // detail that open waits for.
        StubBackend.await(() -> a.rlAnalysis.getVisibility() == View.VISIBLE);
        JsonArray tags = StubBackend.call("/stock/analysis/day", null, "stockCode", "600519").getAsJsonArray("data");
        // One grid child per tag from /stock/analysis/day.
        assertEquals(tags.size(), a.gvAnalysis.getChildCount());
        // the stand-in's few tags fit in the folded height, so the more label stays hidden
        assertEquals(View.GONE, a.tvGridMore.getVisibility());
        // performClick runs the listener even while the label is GONE, so the fold toggle can be
        // checked without enough tags to show it.
        a.tvGridMore.performClick();
        assertEquals(a.getString(R.string.close), a.tvGridMore.getText().toString());
        a.tvGridMore.performClick();
        assertEquals(a.getString(R.string.more), a.tvGridMore.getText().toString());
    }

    @Test
    public void watchlistAddAndRemoveAtTheServerWhenLoggedIn() throws Exception {
        // Logging in before open makes the activity start in the logged-in state, so the watchlist
        // change goes to the server.
        String token = StubBackend.login("13500000002");
        StockDetailActivity2 a = open("000001", "SZ", false);
        assertEquals(a.getString(R.string.add_optional), text(a, R.id.tv_add_optional));
        a.rlAddOptional.performClick();
        // The label flips right away. Whether the server recorded the follow is polled separately,
        // through saveFollow with this user's token.
        assertEquals(a.getString(R.string.delete_optional), text(a, R.id.tv_add_optional));
        StubBackend.await(() -> detail("000001", token).get("saveFollow").getAsBoolean());
        a.rlAddOptional.performClick();
        assertEquals(a.getString(R.string.add_optional), text(a, R.id.tv_add_optional));
        StubBackend.await(() -> !detail("000001", token).get("saveFollow").getAsBoolean());
    }

    @Test
    public void watchlistInTheLocalTableWhenLoggedOutAndRevertedOnAServerRefusal() throws Exception {
        StockDetailActivity2 a = open("000002", "SZ", false);
        // Without a login the watchlist goes to the local table, read here through
        // OrmStockDataSource.
        OrmStockDataSource store = new OrmStockDataSource(a);
        a.rlAddOptional.performClick();
        assertEquals(a.getString(R.string.delete_optional), text(a, R.id.tv_add_optional));
        // get(0) throws if the click stored nothing. The row must hold the code and the market
        // type passed to open.
        RecommendStock saved = store.getAll(RecommendStock.class).get(0);
        assertEquals("000002", saved.getRecommendCode());
        assertEquals("SZ", saved.getConcreteType());
        a.rlAddOptional.performClick();
        assertTrue(store.getAll(RecommendStock.class).isEmpty());
        // a session the server no longer knows: the change is undone and the server's message shown
        CommonUtils.getPrefs(a).edit().putBoolean("isLogin", true).putString("access_token", "gone").commit();
        StockDetailActivity2 b = open("000002", "SZ", false);
        b.rlAddOptional.performClick();
        // isOptional drops back to false only after the server's refusal arrives. The label and
        // the toast are checked after that.
        StubBackend.await(() -> !b.isOptional);
        assertEquals(b.getString(R.string.add_optional), text(b, R.id.tv_add_optional));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newsAndNoticesWithMore() throws Exception {
        StockDetailActivity2 a = open("600000", "SH", false);
        ListView list = a.lvNews;
        // For 600000 the news list shows 5 rows, and the more label is visible.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.tvMore.getVisibility());
        // A news row opens CommentsActivity with status 2.
        shadowOf(list).performItemClick(0);
        Intent row = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), row.getComponent().getClassName());
        assertEquals(2, row.getIntExtra("status", 0));
        a.tvMore.performClick();
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsMoreActivity.class.getName(), more.getComponent().getClassName());
        // The activity is built from the captured intent. Its list must grow beyond the 5 rows the
        // detail shows.
        NewsMoreActivity news = Robolectric.buildActivity(NewsMoreActivity.class, more).setup().get();
        StubBackend.await(() -> news.newsList.size() > 5);
        // After switching to the notices tab, the same more label opens AnnaMoreActivity instead.
        a.rlAnna.performClick();
        a.tvMore.performClick();
        Intent notices = shadowOf(a).getNextStartedActivity();
        assertEquals(AnnaMoreActivity.class.getName(), notices.getComponent().getClassName());
        AnnaMoreActivity anna = Robolectric.buildActivity(AnnaMoreActivity.class, notices).setup().get();
        StubBackend.await(() -> anna.notices.size() > 5);
    }

    @Test
    public void commentsEntryByLoginStateAndCount() throws Exception {
        // As a guest, tapping comments leads to LoginActivity.
        StockDetailActivity2 guest = open("300750", "SZ", false);
        guest.tvComments.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        String token = StubBackend.login("13500000003");
        StockDetailActivity2 a = open("300750", "SZ", false);
        a.tvComments.performClick();
        Intent first = shadowOf(a).getNextStartedActivity();
        // With a login and no comments yet, the tap opens the send screen, carrying the stock code
        // and the STOCK type.
        assertEquals(CommentsSendActivity.class.getName(), first.getComponent().getClassName());
        assertEquals("300750", first.getStringExtra("commentId"));
        assertEquals("STOCK", first.getStringExtra("commentType"));
        // a comment sent there is counted on the detail
        RxBus.getInstance().post(new BoolEvent(true));
        // settle() lets the RxBus subscriber run, so the count text has changed to the label
        // followed by 1.
        StubBackend.settle();
        assertEquals(a.getString(R.string.comments) + 1, text(a, R.id.tv_comments));
        // With a comment already on 00700, the tap opens the comment list instead. Its h5url is
        // the commentListUrl from the detail, and its status is 1.
        StubBackend.call("/comment/add", token, "commentContent", "看好", "commentId", "00700", "commentType", "STOCK", "commentName", "腾讯控股");
        StockDetailActivity2 b = open("00700", "HK", false);
        b.tvComments.performClick();
        Intent list = shadowOf(b).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(detail("00700", null).get("commentListUrl").getAsString(), list.getStringExtra("h5url"));
        assertEquals(1, list.getIntExtra("status", 0));
    }

    @Test
    public void shareThenTheShareReward() throws Exception {
        String token = StubBackend.login("13500000004");
        // The score arrives as a string inside data and is parsed to compare it after sharing.
        int before = Integer.parseInt(StubBackend.call("/score/findMyScore", token).get("data").getAsString());
        StockDetailActivity2 a = open("600519", "SH", false);
        // ivRight opens the share popup, and the tv_weixin item starts the share.
        a.ivRight.performClick();
        assertTrue(a.sharePopup.isShowing());
        a.sharePopup.getContentView().findViewById(R.id.tv_weixin).performClick();
        ShareAction shared = ShareAction.getLastShared();
        // The share title is the stock name followed by the code in brackets. The target URL is
        // the stockShareUrl from the detail.
        assertEquals("贵州茅台(600519)", shared.getTitle());
        assertEquals(detail("600519", null).get("stockShareUrl").getAsString(), shared.getTargetUrl());
        assertTrue(shared.getText().contains(a.getString(R.string.current_price)));
        // The reward lands later than the share, so the score is polled until it exceeds the
        // earlier value.
        StubBackend.await(() -> Integer.parseInt(StubBackend.call("/score/findMyScore", token).get("data").getAsString()) > before);
        assertTrue(StubBackend.backFromShare().contains(StubBackend.won(10)));
        // After the share the popup is dismissed and the popBg view is gone again.
        assertFalse(a.sharePopup.isShowing());
        assertEquals(View.GONE, a.popBg.getVisibility());
    }

    @Test
    public void moreQuoteDataFromThePriceBlock() throws Exception {
        // The reference values sit in the nested detail object, not at the top level of data.
        JsonObject d = detail("600519", null).getAsJsonObject("detail");
        StockDetailActivity2 a = open("600519", "SH", false);
        // Tapping the price block opens ReferenceDataActivity. It is built from that intent to
        // check its fields.
        a.rlDayMax.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(ReferenceDataActivity.class.getName(), intent.getComponent().getClassName());
        ReferenceDataActivity r = Robolectric.buildActivity(ReferenceDataActivity.class, intent).setup().get();
        // Prices are formatted through CommonUtils. P/E ratio, market value and 52-week high are
        // compared as the server's raw strings.
        assertEquals(CommonUtils.formatPrice("SH", d.get("preCloPriceD").getAsDouble()), text(r, R.id.tv_yesterday_closed));
        assertEquals(CommonUtils.formatPrice("SH", d.get("highPriceD").getAsDouble()), text(r, R.id.tv_highest));
        assertEquals(d.get("peRate").getAsString(), text(r, R.id.tv_pe_ratio));
        assertEquals(d.get("marketValue").getAsString(), text(r, R.id.tv_total_market));
        assertEquals(d.get("week52Max").getAsString(), text(r, R.id.tv_week_high));
    }

    @Test
    public void alertEntryOnlyForWatchlistStocks() throws Exception {
        StockDetailActivity2 notOptional = open("600519", "SH", false);
        // For a stock not on the watchlist, the tap only shows a toast, and no activity is
        // started.
        notOptional.tvRemind.performClick();
        assertEquals(notOptional.getString(R.string.please_add_optional), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(notOptional).getNextStartedActivity());
        // Opened with isOptional true but without a login, the tap leads to LoginActivity.
        StockDetailActivity2 guest = open("600519", "SH", true);
        guest.tvRemind.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        String token = StubBackend.login("13500000005");
        // The follow is added at the server before opening. Although this activity is opened with
        // isOptional false, the alert entry then opens RemindActivity.
        StubBackend.call("/follow/addMyFollow", token, "followId", "600519", "followType", "SH");
        StockDetailActivity2 a = open("600519", "SH", false);
        a.tvRemind.performClick();
        Intent remind = shadowOf(a).getNextStartedActivity();
        assertEquals(RemindActivity.class.getName(), remind.getComponent().getClassName());
        assertEquals("600519", remind.getStringExtra("observableId"));
        assertEquals("SH", remind.getStringExtra("type"));
        assertEquals("STOCK", remind.getStringExtra("SecurityType"));
    }

    @Test
    public void refreshOnTheNoticesTabMarksTheNewsTabItShows() throws Exception {
        StockDetailActivity2 a = open("600000", "SH", false);
        // The notices tab is selected before refreshing. The refresh must switch the list and the
        // tab marker back to news.
        a.rlAnna.performClick();
        assertEquals(View.VISIBLE, a.viewAnna.getVisibility());
        pullToRefresh(a);
        StubBackend.await(() -> !a.swipeLayout.isRefreshing());
        // the refreshed list shows the news again, and so does the tab
        assertEquals(View.VISIBLE, a.viewNews.getVisibility());
        assertEquals(View.INVISIBLE, a.viewAnna.getVisibility());
    }
}
