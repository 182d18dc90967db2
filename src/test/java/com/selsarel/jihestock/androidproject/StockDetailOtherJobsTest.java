/*
 * Robolectric tests open the stock detail screens (StockDetailActivity and StockNewDetailActivity)
 * against StubBackend, a stub server started before each test, and check what they show against
 * what the same server returns when it is asked directly. The helpers build the launch Intent,
 * open a screen and wait until it has either loaded or shown its no-data view, find the visible
 * chart once it has data, and collect the texts of views or list rows. Each test drives a screen
 * through taps, tab switches, reflection on private members or network changes. It then checks the
 * intent started next, the local database, the server state or the visible texts.
 */
package com.selsarel.jihestock.androidproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.github.mikephil.charting.charts.Chart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.bean.StockPriceDetail;
import com.selsarel.jihestock.androidproject.database.OrmStockDataSource;
import com.selsarel.jihestock.androidproject.fragment.StockMoneyFlowsFragment;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Jobs G9-G12 and V1-V2: the HK/index and A-share detail screens, their tabs, and the reference data. */
@RunWith(RobolectricTestRunner.class)
public class StockDetailOtherJobsTest {
    /**
     * Runs before every test, so each call to StubBackend in the helpers and tests finds the
     * server running.
     */
    @Before
    public void startServer() {
        StubBackend.start();
    }

    /**
     * Puts the extras the detail screens read: never a watchlist entry, status 0, the market under
     * "type" and the stock code under "fundCode". For example, intent(StockDetailActivity.class,
     * "09988", "HK", "STOCK") opens that HK stock.
     */
    private static Intent intent(Class<?> screen, String code, String market, String securityType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("isOptional", false);
        intent.putExtra("status", 0);
        intent.putExtra("type", market);
        intent.putExtra("fundCode", code);
        intent.putExtra("securityType", securityType);
        return intent;
    }

    /**
     * setup() takes the activity through create, start and resume. The wait ends on a non-empty
     * title or on a visible rl_no_data, so the method returns for a failed load too, as
     * hkDetailThatDidNotLoadIgnoresTheDataAndMoneyTaps needs. settle() then lets the pending work
     * finish before the caller asserts.
     */
    private static <T extends FragmentActivity> T open(Class<T> screen, String code, String market, String securityType) throws Exception {
        final T a = Robolectric.buildActivity(screen, intent(screen, code, market, securityType)).setup().get();
        StubBackend.await(() -> text(a, R.id.title).length() > 0 || a.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        StubBackend.settle();
        return a;
    }

    /**
     * Casts the found view to TextView, so the id must name a TextView in the activity's layout.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Asks the server with no token (null), passing stockCode and securityType. It returns the
     * whole reply, and callers take its "data" member.
     */
    private static JsonObject server(String path, String code, String securityType) throws Exception {
        return StubBackend.call(path, null, "stockCode", code, "securityType", securityType);
    }

    /**
     * The one-element array lets the polling lambda hand its result out. Hidden fragments and
     * fragments without a view are skipped, and when several match, the last one in the manager's
     * list wins. The wait ends only once that chart has data set.
     */
    private static Chart<?> shownChart(FragmentActivity a, int chartId) throws Exception {
        final Chart<?>[] found = new Chart<?>[1];
        StubBackend.await(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f != null && !f.isHidden() && f.getView() != null && f.getView().findViewById(chartId) != null) {
                    found[0] = (Chart<?>) f.getView().findViewById(chartId);
                }
            }
            // found[0] is not cleared between polls, so a chart seen in an earlier poll is still
            // returned if a later poll finds none.
            return found[0] != null && found[0].getData() != null;
        });
        return found[0];
    }

    /**
     * Walks the tree depth first and adds each non-empty text in drawing order. An INVISIBLE or
     * GONE view cuts off its whole subtree. The same list is returned so that calls can be nested.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    /**
     * Returns the match at position index among fragments of that type, in the manager's order.
     * Because of &&, n only counts matching fragments: with index 1 the second
     * StockDetailNewsFragment is returned. It fails with an AssertionError when there are fewer
     * matches.
     */
    private static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type, int index) {
        int n = 0;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && n++ == index) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Texts of the rows the fragment's list shows, once it has them. */
    private static List<String> rows(final Fragment f) throws Exception {
        // Waits for an adapter with at least one row. Each row is then built fresh with a null
        // convertView, and its visible texts are collected in row order.
        final AdapterView<?> list = (AdapterView<?>) f.getView().findViewById(R.id.myListView);
        StubBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        List<String> out = new ArrayList<>();
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) texts(adapter.getView(i, null, (ViewGroup) list), out);
        return out;
    }

    @Test
    public void hkDetailWithChartsWatchlistErrorReportAndServerReferenceData() throws Exception {
        // The token lets the later polls read the follow state of this user.
        String token = StubBackend.login("13500000011");
        // Adds a comment on 09988 before the detail is fetched, so the server's commentCount in d
        // already includes it.
        StubBackend.call("/comment/add", token, "commentContent", "港股", "commentId", "09988", "commentType", "STOCK", "commentName", "阿里巴巴-SW");
        // The server's own detail, fetched without a token, is the reference for the price, the
        // comment count and the two page URLs.
        JsonObject d = server("/security/stock/find_stock_detail", "09988", "STOCK").getAsJsonObject("data");
        StockDetailActivity a = open(StockDetailActivity.class, "09988", "HK", "STOCK");
        assertEquals("阿里巴巴-SW", text(a, R.id.title));
        // The expected price goes through CommonUtils.formatPrice for the HK market, so the check
        // follows the app's own formatting.
        assertEquals(CommonUtils.formatPrice("HK", d.get("lastPriceD").getAsDouble()), text(a, R.id.tv_stock_price));
        assertEquals(d.get("commentCount").getAsString(), text(a, R.id.tv_bubbles));
        assertTrue(shownChart(a, R.id.line_chart).getData().getYValCount() > 0);
        // The day K tap switches the chart area to the candle chart.
        a.findViewById(R.id.rl_day_k).performClick();
        assertTrue(shownChart(a, R.id.combinedchart).getData().getXValCount() > 0);
        // watchlist at the server
        a.findViewById(R.id.rl_add_optional).performClick();
        // The label changes at once, while the server call runs in the background. That is why the
        // next step polls the server with the token until saveFollow becomes true.
        assertEquals(a.getString(R.string.delete_optional), text(a, R.id.tv_add_optional));
        StubBackend.await(() -> StubBackend.call("/security/stock/find_stock_detail", token, "stockCode", "09988", "securityType", "STOCK")
                .getAsJsonObject("data").get("saveFollow").getAsBoolean());
        // error report
        a.findViewById(R.id.iv_error).performClick();
        // getNextStartedActivity removes the intent it returns, so each check below reads the next
        // intent the screen started.
        Intent error = shadowOf(a).getNextStartedActivity();
        assertEquals(ErrorLoadActivity.class.getName(), error.getComponent().getClassName());
        // The "params" extra is a Serializable Map, and its errorCode carries the stock code.
        assertEquals("09988", ((Map<?, ?>) error.getSerializableExtra("params")).get("errorCode"));
        // 资料 and 资金 open the server's pages
        assertTrue(texts(a.findViewById(R.id.rl_data), new ArrayList<>()).contains(a.getString(R.string.stock_data)));
        assertTrue(texts(a.findViewById(R.id.rl_money), new ArrayList<>()).contains(a.getString(R.string.stock_money)));
        a.findViewById(R.id.rl_data).performClick();
        Intent data = shadowOf(a).getNextStartedActivity();
        assertEquals(H5WebviewActivity.class.getName(), data.getComponent().getClassName());
        // The page opens with the server's materialUrl, and the money row that follows opens with
        // its moneyFlowUrl.
        assertEquals(d.get("materialUrl").getAsString(), ((Map<?, ?>) data.getSerializableExtra("params")).get("url"));
        a.findViewById(R.id.rl_money).performClick();
        assertEquals(d.get("moneyFlowUrl").getAsString(), ((Map<?, ?>) shadowOf(a).getNextStartedActivity().getSerializableExtra("params")).get("url"));
        // more quote data from the server (V2)
        a.findViewById(R.id.rl_day_max).performClick();
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(StockReferenceDataActivity.class.getName(), more.getComponent().getClassName());
        // Starts the reference screen from the captured intent, so it loads whatever the detail
        // screen passed on.
        final StockReferenceDataActivity r = Robolectric.buildActivity(StockReferenceDataActivity.class, more).setup().get();
        final AdapterView<?> grid = (AdapterView<?>) r.findViewById(R.id.gv_refer_data);
        // The wait ends once the adapter is set. The cell count must then equal the size of the
        // server's reference array, and the first cell must show the first figure's name.
        StubBackend.await(() -> grid.getAdapter() != null);
        JsonArray figures = server("/security/stock/find_reference_data", "09988", "STOCK").getAsJsonArray("data");
        assertEquals(figures.size(), grid.getAdapter().getCount());
        List<String> shown = texts(grid.getAdapter().getView(0, null, (ViewGroup) grid), new ArrayList<>());
        assertTrue(shown.contains(figures.get(0).getAsJsonObject().get("name").getAsString()));
    }

    @Test
    public void indexDetailShowsNoNewsSection() throws Exception {
        // IDX marks an index, for which the news and notice section is GONE.
        StockDetailActivity a = open(StockDetailActivity.class, "HSI", "HK", "IDX");
        assertEquals("恒生指数", text(a, R.id.title));
        assertEquals(View.GONE, a.findViewById(R.id.rl_news_notice).getVisibility());
        // the minute chart opens the landscape screen with this screen's title
        shownChart(a, R.id.line_chart).highlightTouch(null);
        Intent land = shadowOf(a).getNextStartedActivity();
        assertEquals(StockDetailLandActivity.class.getName(), land.getComponent().getClassName());
        // The "data" extra is a StockLandTitleBean that carries the screen's title as its name.
        assertEquals("恒生指数", ((com.selsarel.jihestock.androidproject.bean.StockLandTitleBean) land.getSerializableExtra("data")).getName());
        a.findViewById(R.id.rl_month_k).performClick();
        assertTrue(shownChart(a, R.id.combinedchart).getData().getXValCount() > 0);
    }

    @Test
    public void aShareDetailWithLocalWatchlistAndTheBuyEntry() throws Exception {
        // An A-share is opened with an empty securityType.
        StockNewDetailActivity a = open(StockNewDetailActivity.class, "300750", "SZ", "");
        assertEquals("宁德时代", text(a, R.id.title));
        assertTrue(shownChart(a, R.id.line_chart).getData().getYValCount() > 0);
        a.findViewById(R.id.rl_week_k).performClick();
        assertTrue(shownChart(a, R.id.combinedchart).getData().getXValCount() > 0);
        // No login has happened in this test yet, so the watchlist tap is expected in the local
        // ORM database. The first saved RecommendStock is expected to carry this code.
        a.findViewById(R.id.rl_add_optional).performClick();
        List<RecommendStock> saved = new OrmStockDataSource(a).getAll(RecommendStock.class);
        assertEquals("300750", saved.get(0).getRecommendCode());
        // Without a login, the buy entry leads to LoginActivity.
        a.findViewById(R.id.rl_stock_buy).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        String token = StubBackend.login("13500000012");
        // The score before sharing is the baseline for the reward check. The server sends it as a
        // string in "data".
        int before = Integer.parseInt(StubBackend.call("/score/findMyScore", token).get("data").getAsString());
        // A second screen is opened after the login, so it starts in the logged-in state.
        StockNewDetailActivity b = open(StockNewDetailActivity.class, "300750", "SZ", "");
        b.findViewById(R.id.rl_stock_buy).performClick();
        assertEquals(TradingAccountsActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        // logged in, the watchlist is at the server, and a share earns the reward
        b.findViewById(R.id.rl_add_optional).performClick();
        StubBackend.await(() -> StubBackend.call("/security/stock/find_stock_detail", token, "stockCode", "300750", "securityType", "")
                .getAsJsonObject("data").get("saveFollow").getAsBoolean());
        b.findViewById(R.id.iv_right).performClick();
        // sharePopup is private, so it is read by reflection. A platform button in its content
        // view is then tapped.
        java.lang.reflect.Field popup = StockNewDetailActivity.class.getDeclaredField("sharePopup");
        popup.setAccessible(true);
        ((android.widget.PopupWindow) popup.get(b)).getContentView().findViewById(R.id.tv_qq).performClick();
        // The sharing library keeps the last share action. Its title must be the name followed by
        // the code in parentheses.
        assertEquals("宁德时代(300750)", com.umeng.socialize.ShareAction.getLastShared().getTitle());
        // The reward is credited asynchronously, so the test polls until the score rises above the
        // baseline.
        StubBackend.await(() -> Integer.parseInt(StubBackend.call("/score/findMyScore", token).get("data").getAsString()) > before);
        // The text after sharing must include the reward text that StubBackend.won gives for 10.
        assertTrue(StubBackend.backFromShare().contains(StubBackend.won(10)));
    }

    @Test
    public void f10TabsFromTheServer() throws Exception {
        // In this test the tab indices are 0 news, 1 notices, 2 bonus, 3 overview and 4
        // shareholders.
        StockNewDetailActivity a = open(StockNewDetailActivity.class, "600000", "SH", "STOCK");
        CommonTabLayout tabs = (CommonTabLayout) a.findViewById(R.id.tl);
        // News and notices are two StockDetailNewsFragment instances, picked by their order in the
        // manager (0 and 1).
        List<String> news = rows(fragment(a, com.selsarel.jihestock.androidproject.fragment.StockDetailNewsFragment.class, 0));
        // The server is asked with type NEWS and then NOTICE. The first title of each reply must
        // appear among the matching tab's rows.
        JsonArray serverNews = StubBackend.call("/security/stock/find_news_notice", null, "stockCode", "600000", "type", "NEWS").getAsJsonArray("data");
        assertTrue(news.contains(serverNews.get(0).getAsJsonObject().get("title").getAsString()));
        tabs.setCurrentTab(1);
        List<String> notices = rows(fragment(a, com.selsarel.jihestock.androidproject.fragment.StockDetailNewsFragment.class, 1));
        JsonArray serverNotices = StubBackend.call("/security/stock/find_news_notice", null, "stockCode", "600000", "type", "NOTICE").getAsJsonArray("data");
        assertTrue(notices.contains(serverNotices.get(0).getAsJsonObject().get("title").getAsString()));
        tabs.setCurrentTab(2);
        List<String> bonus = rows(fragment(a, com.selsarel.jihestock.androidproject.fragment.StockDetailShareBonusFragment.class, 0));
        // The bonus and shareholder checks ask the server with an empty securityType, and the
        // first record's project or name must appear among the rows.
        assertTrue(bonus.contains(server("/security/stock/find_stock_bonus", "600000", "").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("project").getAsString()));
        tabs.setCurrentTab(3);
        List<String> overview = rows(fragment(a, com.selsarel.jihestock.androidproject.fragment.StockDetailOverviewFragment.class, 0));
        // The overview is checked against a literal company name, not against a server reply.
        assertTrue(overview.contains("上海浦东发展银行股份有限公司"));
        tabs.setCurrentTab(4);
        List<String> holders = rows(fragment(a, com.selsarel.jihestock.androidproject.fragment.StockDetailShareholderFragment.class, 0));
        assertTrue(holders.contains(server("/security/stock/find_stock_shareholder", "600000", "").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("name").getAsString()));
    }

    @Test
    public void f10TabsWithoutDataShowTheNoDataView() throws Exception {
        // An index code opened with IDX. The bonus and shareholder tabs are expected to show
        // rl_no_data once their requests finish.
        StockNewDetailActivity a = open(StockNewDetailActivity.class, "399006", "SZ", "IDX");
        CommonTabLayout tabs = (CommonTabLayout) a.findViewById(R.id.tl);
        tabs.setCurrentTab(2);
        final Fragment bonus = fragment(a, com.selsarel.jihestock.androidproject.fragment.StockDetailShareBonusFragment.class, 0);
        // getView() can still be null right after the tab switch, so the wait checks it first.
        StubBackend.await(() -> bonus.getView() != null && bonus.getView().findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        tabs.setCurrentTab(4);
        final Fragment holders = fragment(a, com.selsarel.jihestock.androidproject.fragment.StockDetailShareholderFragment.class, 0);
        StubBackend.await(() -> holders.getView() != null && holders.getView().findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void moneyFlowsFromTheServer() throws Exception {
        // The server's flows are read first and used as the expected figures.
        JsonObject flows = server("/security/analysis/stock_money_flows", "600519", "").getAsJsonObject("data");
        StockNewDetailActivity a = open(StockNewDetailActivity.class, "600519", "SH", "");
        final View root = fragment(a, com.selsarel.jihestock.androidproject.fragment.StockMoneyFlowsFragment.class, 0).getView();
        // contains lets the label carry other text around the figure. The wait covers the
        // fragment's own request.
        StubBackend.await(() -> text(root, R.id.tv_in_xl).contains(flows.get("inflowXl").getAsString()));
        assertTrue(text(root, R.id.tv_out_s).contains(flows.get("outflowS").getAsString()));
        assertNotNull(((Chart<?>) root.findViewById(R.id.chart_money)).getData());
    }

    /** Money flows answered after the A-share detail closed. */
    @Test
    public void moneyFlowsAnswerAfterTheScreenClosed() throws Exception {
        // The controller is kept so that the activity can be paused, stopped and destroyed later.
        ActivityController<StockNewDetailActivity> controller = Robolectric.buildActivity(StockNewDetailActivity.class,
                intent(StockNewDetailActivity.class, "600519", "SH", "")).setup();
        final StockNewDetailActivity a = controller.get();
        // findFragmentById on fl_money_flows returns null until the fragment is attached, and its
        // view may be null until it is created, so both are checked.
        StubBackend.await(() -> a.getSupportFragmentManager().findFragmentById(R.id.fl_money_flows) != null
                && a.getSupportFragmentManager().findFragmentById(R.id.fl_money_flows).getView() != null);
        StubBackend.settle();
        // the fragment's request is out when the user leaves the screen
        Method request = StockMoneyFlowsFragment.class.getDeclaredMethod("requestFlows");
        request.setAccessible(true);
        request.invoke(fragment(a, StockMoneyFlowsFragment.class, 0));
        // The screen is destroyed while the reply is still pending. The settle() that follows
        // delivers that reply, and the test passes if nothing throws.
        controller.pause().stop().destroy();
        // the answer reaches the closed screen, which must not crash
        StubBackend.settle();
    }

    @Test
    public void referenceFiguresFromThePassedPriceDetail() throws Exception {
        // The price detail is nested under data.detail in this reply. JsonUtils turns it into the
        // StockPriceDetail that is passed on as an extra.
        JsonObject d = server("/security/stock/find_stock_by_code", "00700", "STOCK").getAsJsonObject("data").getAsJsonObject("detail");
        StockPriceDetail detail = JsonUtils.fromJson(d.toString(), StockPriceDetail.class);
        // Both reference screens get the same extras and must show the same figures.
        for (Class<? extends Activity> screen : new Class[]{ReferenceDataActivity.class, ReferenceData2Activity.class}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
            intent.putExtra("ReferenceType", "HK");
            intent.putExtra("ReferenceData", detail);
            intent.putExtra("ReferenceStatusType", "实时");
            intent.putExtra("ReferenceSecurityType", "STOCK");
            Activity r = Robolectric.buildActivity(screen, intent).setup().get();
            // The open price goes through formatPrice, while week52Min is compared as the raw
            // string.
            assertEquals(CommonUtils.formatPrice("HK", detail.getOpenPriceD()), text(r, R.id.tv_day_open));
            assertEquals(detail.getWeek52Min(), text(r, R.id.tv_week_low));
            // HK shows no turnover rate / PE / PB rows
            assertFalse(r.findViewById(R.id.rl_change_hand).isShown());
        }
    }

    @Test
    public void hkDetailThatDidNotLoadIgnoresTheDataAndMoneyTaps() throws Exception {
        // This code yields no detail, so open() returns on the no-data branch.
        StockDetailActivity a = open(StockDetailActivity.class, "99999", "HK", "STOCK");
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_no_data).getVisibility());
        a.findViewById(R.id.rl_data).performClick();
        a.findViewById(R.id.rl_money).performClick();
        // getNextStartedActivity returns null here, so neither tap started a screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void hkWatchlistTapWithoutNetworkIsUndone() throws Exception {
        // The login makes the watchlist tap go to the server.
        StubBackend.login("13500000013");
        StockDetailActivity a = open(StockDetailActivity.class, "00700", "HK", "STOCK");
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is removed only after the screen has loaded. The tap then fails, and the
        // label goes back to the add text.
        shadowOf(cm).setActiveNetworkInfo(null);
        a.findViewById(R.id.rl_add_optional).performClick();
        assertEquals(a.getString(R.string.add_optional), text(a, R.id.tv_add_optional));
    }

    @Test
    public void hkDetailRefreshedOnTheNoticesTabMarksTheNewsTabItShows() throws Exception {
        StockDetailActivity a = open(StockDetailActivity.class, "600000", "SH", "STOCK");
        // rlAnna selects the notices tab and shows its marker, viewAnna.
        a.rlAnna.performClick();
        assertEquals(View.VISIBLE, a.viewAnna.getVisibility());
        // mListener is SwipeRefreshLayout's private refresh listener. Calling it directly stands
        // for a pull-to-refresh gesture.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is set first, as a real pull would do, so that the wait below ends only when
        // the screen clears it.
        a.swipeLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.swipeLayout)).onRefresh();
        StubBackend.await(() -> !a.swipeLayout.isRefreshing());
        // the refreshed list shows the news again, and so does the tab
        assertEquals(View.VISIBLE, a.viewNews.getVisibility());
        assertEquals(View.INVISIBLE, a.viewAnna.getVisibility());
    }
}
