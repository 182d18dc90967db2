/*
 * Checks the news tab inside MainActivity and the per-stock "more news" and "more announcements"
 * pages, comparing their rows with the pages StubBackend returns and checking the activity and
 * extras that each tap starts. Helpers reach the plain ListView inside the sticky list, force
 * layouts so the list sees a scroll to its end, and tap the load-more footer through the
 * HeaderViewListAdapter. One test points static AppConfig URLs at a missing path to make a
 * load-more fail and restores them in finally, since the fields outlive the test. Another clears
 * the shadow ConnectivityManager's active network to reach the tab's no-data state and then puts
 * it back.
 */
package com.selsarel.jihestock.androidproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selsarel.jihestock.androidproject.adapter.NewsMainAdapter;
import com.selsarel.jihestock.androidproject.bean.NewsMain;
import com.selsarel.jihestock.androidproject.fragment.MainNewsFragment;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.selsarel.jihestock.androidproject.widgt.StickyList.StickyListHeadersListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** N1 the 新闻 tab, N4 more news and N5 more announcements, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {
    @Before
    public void startServer() {
        StubBackend.start();
    }

    private static MainNewsFragment newsTab(MainActivity main) {
        // Scans the fragments held by the activity's support FragmentManager and returns the first
        // MainNewsFragment, failing the test if there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainNewsFragment) {
                return (MainNewsFragment) f;
            }
        }
        throw new AssertionError("no news tab");
    }

    private static ListView rows(MainNewsFragment tab) {
        // The sticky view wraps a plain ListView, whose adapter counts and click positions include
        // the tab's header row.
        return ((StickyListHeadersListView) tab.getView().findViewById(R.id.stickyList)).getWrappedList();
    }

    private static JsonObject analysisPage(int pageNo) throws Exception {
        // A null token fetches the analysis list without a login, the same data the tab shows.
        return StubBackend.call("/jihe_news/find_analysis_news_android", null, "pageNo", String.valueOf(pageNo));
    }

    /** Scrolls the list to its last row, as the user does to load more. */
    private static void scrollToEnd(ListView list) {
        // Selecting row 0 and then the last row, with a fixed 1080x800 measure and layout after
        // each, makes the list actually move to its end, which is the move that asks for the next
        // page.
        for (int row : new int[]{0, list.getCount() - 1}) {
            list.setSelection(row);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 800);
        }
    }

    @Test
    public void newsTabShowsDaysLoadsToTheEndAndOpensAnArticle() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainNewsFragment tab = newsTab(main);
        ListView list = rows(tab);
        JsonArray first = analysisPage(1).getAsJsonObject("data").getAsJsonArray("results");
        // the list: the tab's header row, then the first page of articles
        StubBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > first.size());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.rl_no_data).getVisibility());
        StickyListHeadersListView sticky = (StickyListHeadersListView) tab.getView().findViewById(R.id.stickyList);
        // the sticky header of the first article is its day
        View header = sticky.getAdapter().getHeaderView(0, null, sticky);
        assertEquals(first.get(0).getAsJsonObject().get("time").getAsString(),
                ((TextView) header.findViewById(R.id.tv_time_label)).getText().toString());

        // load more until the server says 820 (no more)
        int total = 0;
        // Each page is fetched twice, once to test "code" and once to count its rows; the loop
        // stops at the first code other than 200.
        for (int p = 1; analysisPage(p).get("code").getAsInt() == 200; p++) {
            total += analysisPage(p).getAsJsonObject("data").getAsJsonArray("results").size();
        }
        final int all = total;
        // A fixed six rounds of scroll and settle, so only as many pages as these rounds bring in
        // can be loaded before the wait below.
        for (int i = 0; i < 6; i++) {
            scrollToEnd(list);
            StubBackend.settle();
        }
        // The sticky adapter's count leaves out the header row, so it is compared with the plain
        // total of articles.
        StubBackend.await(() -> sticky.getAdapter().getCount() == all);
        assertEquals(all, sticky.getAdapter().getCount());

        // a row (after the header row) opens the article in the comments page
        list.performItemClick(null, 1, 0);
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(first.get(0).getAsJsonObject().get("url").getAsString(), article.getStringExtra("h5url"));
        assertEquals("新闻", article.getStringExtra("name"));
        assertEquals(2, article.getIntExtra("status", 0));
    }

    @Test
    public void newsTabWithoutNetworkShowsNoDataAndItsTapRetries() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so that it can be restored later; setting null makes
        // the tab start offline.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainNewsFragment tab = newsTab(main);
        View noData = tab.getView().findViewById(R.id.rl_no_data);
        StubBackend.settle();
        assertEquals(View.VISIBLE, noData.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Tapping the no-data view retries the load; a count above 1 means rows beyond the header
        // arrived, and the no-data view must then be gone.
        noData.performClick();
        ListView list = rows(tab);
        StubBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        assertEquals(View.GONE, noData.getVisibility());
    }

    /** A recycled 利好 row bound to an article without label shows no badge box. */
    @Test
    public void newsRowWithoutLabelDropsTheRecycledBadge() throws Exception {
        JsonArray rows = analysisPage(1).getAsJsonObject("data").getAsJsonArray("results");
        List<NewsMain> news = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            news.add(JsonUtils.fromJson(rows.get(i).toString(), NewsMain.class));
        }
        // Both indices stay -1 if the first page lacks a 利好 row or an unlabelled row; the test
        // relies on that page containing both kinds.
        int good = -1;
        int none = -1;
        for (int i = 0; i < news.size(); i++) {
            String label = news.get(i).getLabel();
            if (good < 0 && "利好".equals(label)) {
                good = i;
            }
            if (none < 0 && (label == null || label.isEmpty())) {
                none = i;
            }
        }
        NewsMainAdapter adapter = new NewsMainAdapter(RuntimeEnvironment.getApplication(), news, R.layout.item_mian_news_list);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Passing the first row's view back as convertView repeats what ListView recycling does,
        // so the unlabelled article must clear the badge background left by the 利好 one.
        View row = adapter.getView(good, null, parent);
        row = adapter.getView(none, row, parent);
        assertNull(row.findViewById(R.id.tv_label).getBackground());
    }

    /** Starts a "more" page as the stock detail page does. */
    private static <T extends Activity> T more(Class<T> type, String name) throws Exception {
        // The extras match what the stock detail page sends; the page title joins commentName and
        // name, for example "浦发银行-新闻".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("commentName", "浦发银行")
                .putExtra("name", name).putExtra("code", "600000").putExtra("type", "STOCK");
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the list's load-more footer, as the user does at the end of the list. */
    private static void tapLoadMore(ListView list) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        // The footer is the last position of the header/footer adapter, and getView returns the
        // footer view that was added to the list, so clicking it is the same as tapping the
        // footer.
        adapter.getView(adapter.getCount() - 1, null, list).performClick();
    }

    /** Loads the first page, then the rest, checks the rows, and taps the first one. */
    private static Intent pageThroughAndOpenFirst(Activity page, ListView list, int expected) throws Exception {
        // A first page holds 20 rows, so the wait asks for 20, or for the whole set when there are
        // fewer than 20; the wrapped adapter's count leaves out the footer.
        StubBackend.await(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() >= Math.min(20, expected));
        tapLoadMore(list);
        StubBackend.await(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == expected);
        // nothing more is asked for past the last page
        tapLoadMore(list);
        StubBackend.settle();
        assertEquals(expected, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        // Position 0 is the first article, so these lists carry no header rows before their data.
        list.performItemClick(null, 0, 0);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("浦发银行", opened.getStringExtra("commentName"));
        return opened;
    }

    @Test
    public void moreNewsPagesThroughAStocksNewsAndOpensOne() throws Exception {
        NewsMoreActivity page = more(NewsMoreActivity.class, "新闻");
        assertEquals("浦发银行-新闻", page.title.getText().toString());
        JsonObject firstPage = StubBackend.call("/newscontent/list", null, "secId", "600000", "pageNo", "1", "type", "STOCK");
        // expected covers pages 1 and 2 only; a total above 20 shows that a second page exists at
        // all.
        int total = firstPage.getAsJsonObject("data").getAsJsonArray("results").size()
                + StubBackend.call("/newscontent/list", null, "secId", "600000", "pageNo", "2", "type", "STOCK")
                .getAsJsonObject("data").getAsJsonArray("results").size();
        assertTrue(total > 20);
        Intent opened = pageThroughAndOpenFirst(page, page.smoothListView, total);
        // News rows open their "newsUrl" and announcement rows open their "noticeUrl".
        assertEquals(firstPage.getAsJsonObject("data").getAsJsonArray("results").get(0).getAsJsonObject().get("newsUrl").getAsString(),
                opened.getStringExtra("h5url"));
        assertEquals("新闻", opened.getStringExtra("name"));
    }

    @Test
    public void moreAnnouncementsPagesThroughAStocksNoticesAndOpensOne() throws Exception {
        AnnaMoreActivity page = more(AnnaMoreActivity.class, "公告");
        assertEquals("浦发银行-公告", page.title.getText().toString());
        JsonObject firstPage = StubBackend.call("/security/notice/find_notice_by_code", null, "code", "600000", "type", "STOCK", "pageNo", "1");
        int total = firstPage.getAsJsonObject("data").getAsJsonArray("results").size()
                + StubBackend.call("/security/notice/find_notice_by_code", null, "code", "600000", "type", "STOCK", "pageNo", "2")
                .getAsJsonObject("data").getAsJsonArray("results").size();
        assertTrue(total > 20);
        Intent opened = pageThroughAndOpenFirst(page, page.smoothListView, total);
        assertEquals(firstPage.getAsJsonObject("data").getAsJsonArray("results").get(0).getAsJsonObject().get("noticeUrl").getAsString(),
                opened.getStringExtra("h5url"));
        assertFalse(opened.getStringExtra("h5url").isEmpty());
    }

    @Test
    public void aLoadMoreThatFailsCanBeTappedAgainAndBringsTheSamePage() throws Exception {
        // Both static URLs are saved so that they can be restored, since every later test reads
        // the same fields.
        String notices = AppConfig.findNoticeByCodeUrl, news = AppConfig.newsListUrl;
        AnnaMoreActivity anna = more(AnnaMoreActivity.class, "公告");
        NewsMoreActivity newsMore = more(NewsMoreActivity.class, "新闻");
        // Both pages must first show their full 20-row first page, so that the next tap asks for
        // page 2.
        StubBackend.await(() -> count(anna.smoothListView) == 20 && count(newsMore.smoothListView) == 20);
        // the server fails page 2 once: the footer stops loading
        AppConfig.findNoticeByCodeUrl = AppConfig.newsListUrl = AppConfig.apiBaseUrl + "/missing";
        try {
            tapLoadMore(anna.smoothListView);
            tapLoadMore(newsMore.smoothListView);
            // The footer's progress view being hidden on both pages shows that each has handled
            // its failure and can be tapped again.
            StubBackend.await(() -> !footerLoading(anna.smoothListView) && !footerLoading(newsMore.smoothListView));
        } finally {
            // Restored in finally so that a failed wait does not leave later tests with the broken
            // URLs.
            AppConfig.findNoticeByCodeUrl = notices;
            AppConfig.newsListUrl = news;
        }
        // a second tap asks for page 2 again, not page 3
        tapLoadMore(anna.smoothListView);
        tapLoadMore(newsMore.smoothListView);
        // The expected counts are 20 plus page 2's size, so reaching exactly them shows the retry
        // asked for page 2 and not a later page.
        int allNotices = 20 + StubBackend.call("/security/notice/find_notice_by_code", null, "code", "600000", "type", "STOCK", "pageNo", "2")
                .getAsJsonObject("data").getAsJsonArray("results").size();
        int allNews = 20 + StubBackend.call("/newscontent/list", null, "secId", "600000", "pageNo", "2", "type", "STOCK")
                .getAsJsonObject("data").getAsJsonArray("results").size();
        StubBackend.await(() -> count(anna.smoothListView) == allNotices && count(newsMore.smoothListView) == allNews);
    }

    private static int count(ListView list) {
        // Counts the data rows only: the wrapped adapter leaves out the footer.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private static boolean footerLoading(ListView list) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        // Builds the footer view through the adapter and reports whether its progress view is
        // visible.
        return adapter.getView(adapter.getCount() - 1, null, list).findViewById(R.id.smooth_footer_progress).getVisibility() == View.VISIBLE;
    }
}
