/*
 * Drives the search screens under Robolectric against StubBackend, which is started again before
 * every test. SearchActivity swaps fragments in its fl_search container between the history page,
 * the results page and the no-result page as the box text changes, and the tests read those
 * fragments through current(), which returns null until the wanted one has a view. Rows, stars and
 * the per-market SearchPageActivity and CommentSearchStockActivity are checked through freshly
 * inflated adapter rows via names(), star() and starred(). The server's follow list is read via
 * serverNames(), and the local history and watchlist via DaoUtils. Any state that changes after a
 * network reply is checked only after StubBackend.await has seen it.
 */
package com.selsarel.jihestock.androidproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selsarel.jihestock.androidproject.bean.History;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.bean.Stock;
import com.selsarel.jihestock.androidproject.database.DaoUtils;
import com.selsarel.jihestock.androidproject.fragment.SearchFragment;
import com.selsarel.jihestock.androidproject.fragment.SearchHistoryFragment;
import com.selsarel.jihestock.androidproject.fragment.SearchNoResultFragment;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.selsarel.jihestock.androidproject.util.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Search: history and hot words, keyword search, stars, the per-market pages and the stock picker. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    /**
     * Application context from Robolectric, used for the DaoUtils reads and writes and for the
     * shared preferences holding access_token.
     */
    private Context app;

    /**
     * Starts StubBackend before each test; every test depends on it to answer the hot-word, search
     * and follow requests that the screens send.
     */
    @Before
    public void setUp() {
        StubBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void hotWordSearchShowsResultsByMarketAndIsKeptInTheHistory() throws Exception {
        // setup() takes the activity through create, start and resume, so the history fragment is
        // already in fl_search when the first assertion runs.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // no history yet; the hot words come from the server, the most searched first
        View history = current(search, SearchHistoryFragment.class).getView();
        // With nothing stored yet, rl_history stays hidden. The hot words come in a reply, so the
        // test waits until the expected tag shows up rather than asserting at once.
        assertEquals(View.GONE, history.findViewById(R.id.rl_history).getVisibility());
        StubBackend.await(() -> tags(history, R.id.flowlayout_hot_search).contains("茅台"));

        // a tap on a hot word fills the box and searches
        int hot = tags(history, R.id.flowlayout_hot_search).indexOf("茅台");
        ((ViewGroup) history.findViewById(R.id.flowlayout_hot_search)).getChildAt(hot).performClick();
        // The tap fills the box synchronously, so this check needs no wait; the results fragment
        // only shows up after the reply.
        assertEquals("茅台", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        // current() yields null until SearchFragment is the fragment in fl_search and has a view,
        // so this wait covers the asynchronous reply.
        StubBackend.await(() -> current(search, SearchFragment.class) != null);
        View results = current(search, SearchFragment.class).getView();
        // Hits are split across market lists. This word gives lv_sh exactly one row and leaves
        // lv_sz empty.
        assertEquals("[贵州茅台]", names((ListView) results.findViewById(R.id.lv_sh)).toString());
        assertEquals(0, ((ListView) results.findViewById(R.id.lv_sz)).getCount());

        // a row opens the stock detail, position counted from 1
        ListView sh = (ListView) results.findViewById(R.id.lv_sh);
        // Position 0 is the first row. The status check below uses 0 as the getIntExtra default,
        // so a missing extra would fail the assertion instead of passing by accident.
        sh.performItemClick(null, 0, 0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(StockDetailActivity2.class.getName(), detail.getComponent().getClassName());
        assertEquals("600519", detail.getStringExtra("fundCode"));
        assertEquals(1, detail.getIntExtra("status", 0));

        // back to an empty box: the word is in the history; clearing empties it
        ((EditText) search.findViewById(R.id.et_search)).setText("");
        // Emptying the box brings the history fragment back; current() stays null until it is
        // attached and has a view.
        StubBackend.await(() -> current(search, SearchHistoryFragment.class) != null);
        View again = current(search, SearchHistoryFragment.class).getView();
        // The word that produced results is now the only history tag.
        assertEquals("[茅台]", tags(again, R.id.flowlayout_search).toString());
        again.findViewById(R.id.tv_delete_history).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.rl_history).getVisibility());
        // Deleting the history both hides rl_history and empties the History table, not just the
        // view.
        assertEquals(0, DaoUtils.getAll(app, History.class).size());
    }

    @Test
    public void historyKeepsTheLastTenWordsAndOnlyWordsThatFoundSomething() throws Exception {
        // Saves eleven words, w1 to w11, in that order. That is one more than the history page
        // shows.
        for (int i = 1; i <= 11; i++) {
            History h = new History();
            h.setName("w" + i);
            DaoUtils.save(app, h);
        }
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        List<String> shown = tags(current(search, SearchHistoryFragment.class).getView(), R.id.flowlayout_search);
        // Shown newest first and capped at ten: w11 down to w2. The oldest, w1, is left off the
        // screen.
        assertEquals("[w11, w10, w9, w8, w7, w6, w5, w4, w3, w2]", shown.toString());

        // a word that finds nothing shows the no-result page and is not kept
        EditText box = (EditText) search.findViewById(R.id.et_search);
        box.setText("zzzz");
        StubBackend.await(() -> current(search, SearchNoResultFragment.class) != null);
        // Still eleven stored rows: the search that found nothing added no entry.
        assertEquals(11, DaoUtils.getAll(app, History.class).size());
        // a word searched again moves to the top instead of appearing twice
        box.setText("腾讯");
        // First search for this word, which stores it; the next two searches then reorder the
        // history.
        StubBackend.await(() -> current(search, SearchFragment.class) != null);
        box.setText("万科");
        // Waiting for a specific row in lv_sz makes sure this search's reply is on screen, not the
        // previous one's.
        StubBackend.await(() -> names((ListView) current(search, SearchFragment.class).getView().findViewById(R.id.lv_sz)).contains("万科A"));
        box.setText("腾讯");
        // The wait targets lv_hk for the same reason: it confirms the repeated search's reply was
        // handled before the box is cleared.
        StubBackend.await(() -> names((ListView) current(search, SearchFragment.class).getView().findViewById(R.id.lv_hk)).contains("腾讯控股"));
        box.setText("");
        StubBackend.await(() -> current(search, SearchHistoryFragment.class) != null);
        List<String> after = tags(current(search, SearchHistoryFragment.class).getView(), R.id.flowlayout_search);
        // The repeated word comes first, the other word second, then w11 to w4. That is still ten
        // tags, so a repeat is not counted twice.
        assertEquals("[腾讯, 万科, w11, w10, w9, w8, w7, w6, w5, w4]", after.toString());
    }

    @Test
    public void guestStarsGoToTheLocalWatchlist() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("茅台");
        StubBackend.await(() -> current(search, SearchFragment.class) != null);
        ListView sh = (ListView) current(search, SearchFragment.class).getView().findViewById(R.id.lv_sh);
        // With no login the star is handled locally: the row starts unstarred, and a tap stores
        // one RecommendStock holding the row's code.
        assertFalse(starred(sh, 0));
        star(sh, 0);
        assertTrue(starred(sh, 0));
        assertEquals(1, DaoUtils.getAll(app, RecommendStock.class).size());
        assertEquals("600519", DaoUtils.getAll(app, RecommendStock.class).get(0).getRecommendCode());
        // a new search sends the local list along, so the star stays on
        ((EditText) search.findViewById(R.id.et_search)).setText("贵州茅台");
        // The second condition waits for a new lv_sh instance, so the checks below run against the
        // list from the new search, not the old one.
        StubBackend.await(() -> current(search, SearchFragment.class) != null
                && current(search, SearchFragment.class).getView().findViewById(R.id.lv_sh) != sh);
        ListView again = (ListView) current(search, SearchFragment.class).getView().findViewById(R.id.lv_sh);
        assertTrue(starred(again, 0));
        // Unstarring the same row deletes the local RecommendStock again.
        star(again, 0);
        assertFalse(starred(again, 0));
        assertEquals(0, DaoUtils.getAll(app, RecommendStock.class).size());
    }

    @Test
    public void loggedInStarsReachTheServerAndARefusalTurnsTheStarBack() throws Exception {
        // login returns the session token. serverNames uses it to read the server's follow list
        // directly, apart from the screen.
        String token = StubBackend.login("13600000011");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("腾讯");
        StubBackend.await(() -> current(search, SearchFragment.class) != null);
        ListView hk = (ListView) current(search, SearchFragment.class).getView().findViewById(R.id.lv_hk);
        star(hk, 0);
        // The star's effect is checked on the server side; serverNames returns the list as a
        // string such as "[]" or "[name]".
        StubBackend.await(() -> serverNames(token).equals("[腾讯控股]"));
        assertTrue(starred(hk, 0));
        star(hk, 0);
        StubBackend.await(() -> serverNames(token).equals("[]"));
        assertFalse(starred(hk, 0));

        // a session the server no longer knows: the star goes on, the server refuses, it goes off
        CommonUtils.getPrefs(app).edit().putString("access_token", "stale").commit();
        star(hk, 0);
        assertTrue(starred(hk, 0));
        StubBackend.await(() -> !starred(hk, 0));
        assertEquals("[]", serverNames(token));
    }

    @Test
    public void perMarketPageListsOneMarketOpensRowsAndShowsTheEmptyPage() throws Exception {
        // "more" under a market with three hits opens its page
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("3");
        // A one-character word gives lv_sz three hits, which is enough for it to get a single
        // footer view, the "more" row.
        StubBackend.await(() -> current(search, SearchFragment.class) != null);
        ListView sz = (ListView) current(search, SearchFragment.class).getView().findViewById(R.id.lv_sz);
        // Only one footer, so the adapter's last position is that row.
        assertEquals(1, sz.getFooterViewsCount());
        ListAdapter szAdapter = sz.getAdapter();
        // The footer is inflated from the adapter's last position and clicked. The click starts
        // SearchPageActivity with the market code and the word as extras.
        szAdapter.getView(szAdapter.getCount() - 1, null, sz).performClick();
        Intent more = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchPageActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("XSHE", more.getStringExtra("queryType"));
        assertEquals("3", more.getStringExtra("queryName"));

        // The page is built from the captured intent, so it receives queryType and queryName just
        // as a real launch would.
        SearchPageActivity page = Robolectric.buildActivity(SearchPageActivity.class, more).setup().get();
        ListView list = (ListView) page.findViewById(R.id.listview);
        // names() skips header and footer rows, so a size of 3 counts result rows only.
        StubBackend.await(() -> names(list).size() == 3);
        assertEquals("[宁德时代, 深证成指, 创业板指]", names(list).toString());
        // one page only: no load-more row
        assertEquals(View.GONE, list.getAdapter().getView(list.getCount() - 1, null, list).getVisibility());

        // the first row opens its stock, with its one-based position
        list.performItemClick(null, 0, 0);
        // The page starts the detail screen itself, so the intent is read from page's shadow
        // rather than from search.
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(StockDetailActivity2.class.getName(), detail.getComponent().getClassName());
        assertEquals("300750", detail.getStringExtra("fundCode"));
        // Rows on the per-market page also send a type extra, which this test checks here.
        assertEquals("SZ", detail.getStringExtra("type"));
        assertEquals(1, detail.getIntExtra("status", 0));

        // a new word starts again from page one; nothing found shows the empty page
        EditText box = (EditText) page.findViewById(R.id.et_search);
        box.setText("万科");
        // A new word replaces the three earlier rows with one instead of appending, so loading
        // starts again from the first page.
        StubBackend.await(() -> names(list).equals(java.util.Collections.singletonList("万科A")));
        box.setText("zzzz");
        // No match shows rl_no_search and leaves the list with no result rows.
        StubBackend.await(() -> page.findViewById(R.id.rl_no_search).getVisibility() == View.VISIBLE);
        assertEquals(0, names(list).size());

        // the fund section's "more" (its listener calls onSelect("FUND")) shows the fund hint
        search.onSelect("FUND");
        SearchPageActivity fundPage = Robolectric.buildActivity(SearchPageActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        // The fund page's box shows the search_f_hint string resource as its hint.
        assertEquals(app.getString(R.string.search_f_hint), ((EditText) fundPage.findViewById(R.id.et_search)).getHint().toString());
    }

    @Test
    public void stockPickerReturnsThePickedStockToItsCaller() throws Exception {
        StubBackend.login("13600000012");
        // A plain Activity acts as the caller, so the picker runs as a started-for-result activity
        // with request code 7.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        caller.startActivityForResult(new Intent(caller, CommentSearchStockActivity.class), 7);
        // The intent the caller tried to start is taken from its shadow and used to build the
        // picker.
        Intent start = shadowOf(caller).getNextStartedActivity();
        CommentSearchStockActivity picker = Robolectric.buildActivity(CommentSearchStockActivity.class, start).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.listview);
        ((EditText) picker.findViewById(R.id.et_search)).setText("zzzz");
        // First a word with no match must show rl_no_search; then a matching word must hide it
        // again, which the GONE check confirms.
        StubBackend.await(() -> picker.findViewById(R.id.rl_no_search).getVisibility() == View.VISIBLE);
        ((EditText) picker.findViewById(R.id.et_search)).setText("银行");
        StubBackend.await(() -> names(list).size() == 2);
        assertEquals(View.GONE, picker.findViewById(R.id.rl_no_search).getVisibility());
        assertEquals("[浦发银行, 平安银行]", names(list).toString());
        // Position 1 is the second result. Picking it finishes the picker with searchResultCode
        // and an intent holding "name(code)" text and the parcelable stock.
        list.performItemClick(null, 1, 0);
        assertTrue(picker.isFinishing());
        assertEquals(CommentSearchStockActivity.searchResultCode, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("平安银行(000001)", result.getStringExtra("forResult"));
        assertNotNull(result.getParcelableExtra("resultStock"));
    }

    @Test
    public void starsTheServerRefusesOrNeverGetsTurnBack() throws Exception {
        String token = StubBackend.login("13600000013");
        // These follow URLs are static fields that the test points at a missing path. The finally
        // block restores them so later tests use the real ones.
        String add = AppConfig.addMyFollowUrl, delete = AppConfig.deleteMyFollowUrl;
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("腾讯");
        StubBackend.await(() -> current(search, SearchFragment.class) != null);
        ListView hk = (ListView) current(search, SearchFragment.class).getView().findViewById(R.id.lv_hk);
        try {
            // the server cannot be reached: a star goes off again
            AppConfig.addMyFollowUrl = AppConfig.apiBaseUrl + "/missing";
            star(hk, 0);
            StubBackend.await(() -> !starred(hk, 0));
            AppConfig.addMyFollowUrl = add;
            star(hk, 0);
            StubBackend.await(() -> serverNames(token).equals("[腾讯控股]"));

            // an unstar the server refuses, or never gets, turns the star back on
            CommonUtils.getPrefs(app).edit().putString("access_token", "stale").commit();
            // With a stale token the unstar shows in the view at once; the refusal then turns the
            // star back on.
            star(hk, 0);
            assertFalse(starred(hk, 0));
            StubBackend.await(() -> starred(hk, 0));
            CommonUtils.getPrefs(app).edit().putString("access_token", token).commit();
            // A failing delete URL with a valid token has the same effect: off at once, then on
            // again once the failure arrives.
            AppConfig.deleteMyFollowUrl = AppConfig.apiBaseUrl + "/missing";
            star(hk, 0);
            assertFalse(starred(hk, 0));
            StubBackend.await(() -> starred(hk, 0));

            // the same on the per-market page
            Intent more = new Intent(app, SearchPageActivity.class).putExtra("queryType", "XHKG").putExtra("queryName", "腾讯");
            // The per-market page is built straight from an intent with XHKG and the word, without
            // going through the "more" row.
            SearchPageActivity page = Robolectric.buildActivity(SearchPageActivity.class, more).setup().get();
            ListView list = (ListView) page.findViewById(R.id.listview);
            // Waits until the single row has loaded already starred, because the server's follow
            // list still holds it.
            StubBackend.await(() -> names(list).size() == 1 && starred(list, 0));
            star(list, 0);
            assertFalse(starred(list, 0));
            StubBackend.await(() -> starred(list, 0));
        } finally {
            AppConfig.addMyFollowUrl = add;
            AppConfig.deleteMyFollowUrl = delete;
        }
        // After every refused or failed removal, the server still holds the one follow added
        // earlier.
        assertEquals("[腾讯控股]", serverNames(token));
    }

    @Test
    public void stockPickerShowsOnlyTheLatestWordsResults() throws Exception {
        StubBackend.login("13600000014");
        CommentSearchStockActivity picker = Robolectric.buildActivity(CommentSearchStockActivity.class).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.listview);
        // typed fast: the answer for "银" comes after "银行" was sent
        EditText box = (EditText) picker.findViewById(R.id.et_search);
        // Two texts set back to back send two searches. The reply to the first word must not
        // replace the rows for the second.
        box.setText("银");
        box.setText("银行");
        // Waits until OkHttp has no running calls and the list has rows; settle() then lets any
        // queued callbacks run before the final check.
        StubBackend.await(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0 && names(list).size() > 0);
        StubBackend.settle();
        assertEquals("[浦发银行, 平安银行]", names(list).toString());
    }

    // ---- helpers ----

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T current(FragmentActivity activity, Class<T> type) {
        // Reads whatever fragment now sits in fl_search; there is one container for all three
        // pages.
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.fl_search);
        // Returns null for a different fragment type or for a fragment without a view, so callers
        // can use it directly as an await condition.
        return type.isInstance(f) && f.getView() != null ? (T) f : null;
    }

    private static List<String> tags(View root, int id) {
        // Assumes the id names a ViewGroup whose direct children are all TextViews; the texts are
        // returned in child order.
        ViewGroup group = (ViewGroup) root.findViewById(id);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            out.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /** The names on the result rows, as the list draws them. */
    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // An adapter that is not yet set gives an empty list, so await conditions can call this
        // before any reply arrives.
        if (adapter == null) {
            return out;
        }
        // The range skips header rows at the start and footer rows at the end. For example, 0
        // headers, 3 results and 1 footer give i = 0, 1, 2.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            // Each row is inflated fresh with a null convertView and read through its tv_name,
            // which is the text the list would draw.
            out.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.tv_name)).getText().toString());
        }
        return out;
    }

    private static void star(ListView list, int row) {
        // Clicks rl_add_optional on a freshly inflated row view. The state is read back the same
        // way, through the adapter rather than the views on screen.
        list.getAdapter().getView(row, null, list).findViewById(R.id.rl_add_optional).performClick();
    }

    private static boolean starred(ListView list, int row) {
        ImageView star = (ImageView) list.getAdapter().getView(row, null, list).findViewById(R.id.iv_optional);
        // A row counts as starred when its iv_optional drawable was made from the delete_search
        // mipmap.
        return shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.delete_search;
    }

    private static String serverNames(String token) throws Exception {
        // Asks StubBackend for /follow/findMyFollowList with the token and parses its data element
        // into Stock objects through a Gson TypeToken.
        List<Stock> stocks = JsonUtils.fromJson(StubBackend.call("/follow/findMyFollowList", token).get("data").toString(),
                new com.google.gson.reflect.TypeToken<List<Stock>>() { });
        List<String> out = new ArrayList<>();
        for (Stock s : stocks) {
            out.add(s.getFollowName());
        }
        // Returns the follow names as a list string, e.g. "[]" when nothing is followed, which the
        // callers compare as text.
        return out.toString();
    }
}
