/*
 * Robolectric tests that drive FundDetailActivity against StubBackend, which setUp starts before
 * every test. Each test opens the fund screen through openFromSearch and prepares server state
 * with StubBackend.login and StubBackend.call. It then waits with StubBackend.await until the
 * activity's asynchronous loads show up in its fields. It checks views, the shadow WebView's
 * callbacks, started intents, the local DAO store, prefs and the last share. The helpers fundData,
 * follows and score read the server's own data, so assertions compare the screen with the backend
 * instead of fixed numbers. Page scripts are imitated by calling the JSNotify object registered on
 * the WebView as "message".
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
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selsarel.jihestock.androidproject.bean.HomeStockEntitys;
import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.bean.SearchStock;
import com.selsarel.jihestock.androidproject.database.DaoUtils;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** H1-H4: the fund page, its watchlist / alert / comment entries, its JavaScript calls and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class FundJobsTest {
    /**
     * Robolectric application context, used to build intents and to reach the DAO store and the
     * prefs.
     */
    private Context app;

    @Before
    public void setUp() {
        // The backend is started first because every login, call, await and settle below expects
        // it running.
        StubBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void fundPageShowsServerDataAndLoadsWithTheSessionCookie() throws Exception {
        String token = StubBackend.login("13400000101");
        // The session cookie is stored in prefs before the screen opens, so the activity finds it
        // when it sets up its WebView.
        String cookie = storeSessionCookie(token);
        // Posting a comment makes sure the fund has at least one; the expected count is then read
        // back from the server rather than assumed.
        StubBackend.call("/comment/add", token, "commentId", "110022", "commentName", "易方达消费行业股票",
                "commentType", "EQUITY", "commentContent", "长期看好");
        int count = fundData("110022", token).get("commentCount").getAsInt();

        FundDetailActivity fund = openFromSearch("110022", "易方达消费行业股票");
        // The title is filled asynchronously, so the test waits for non-empty text before
        // asserting.
        StubBackend.await(() -> fund.tv_title.getText().length() > 0);

        assertEquals("易方达消费行业股票", fund.tv_title.getText().toString());
        assertEquals("110022", fund.tv_title2.getText().toString());
        // The label is the fixed prefix followed by the server count; a count of 3 would give the
        // prefix plus "3".
        assertEquals("评论" + count, fund.tv_comments.getText().toString());
        assertEquals(fund.getString(R.string.add_optional), fund.tv_add_optional.getText().toString());
        String url = fundUrl("110022");
        assertEquals(url, shadowOf(fund.baseWebview).getLastLoadedUrl());
        // CookieManager reports only name=value, so the stored okhttp cookie string is cut at its
        // first ';': "STOCKSESSION=abc; path=/" becomes "STOCKSESSION=abc".
        assertEquals(cookie.substring(0, cookie.indexOf(';')), CookieManager.getInstance().getCookie(url));
    }

    @Test
    public void thePageShowsItsProgressAndOnALoadErrorAnErrorViewThatReloadsOnATap() throws Exception {
        FundDetailActivity fund = openFromSearch("161725", "招商中证白酒指数");
        StubBackend.await(() -> fund.tv_title.getText().length() > 0);
        WebView web = fund.baseWebview;
        // Progress 100 must hide the bar and a lower value must show it again with that value, so
        // both directions are checked in this order.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.INVISIBLE, fund.myProgressBar.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, fund.myProgressBar.getVisibility());
        assertEquals(40, fund.myProgressBar.getProgress());

        // -2 is WebViewClient.ERROR_HOST_LOOKUP; the error view replaces the page, which is made
        // INVISIBLE rather than GONE.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", fundUrl("161725"));
        assertEquals(View.VISIBLE, fund.load_reeor.getVisibility());
        assertEquals(View.INVISIBLE, web.getVisibility());

        // A tap on the error view hides it, shows the WebView again and loads the same fund URL
        // once more.
        fund.load_reeor.performClick();
        assertEquals(View.GONE, fund.load_reeor.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(fundUrl("161725"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void fundWatchlistAlertAndCommentEntries() throws Exception {
        String token = StubBackend.login("13400000102");
        StubBackend.call("/comment/add", token, "commentId", "161725", "commentName", "招商中证白酒指数",
                "commentType", "INDEX", "commentContent", "白酒回暖");
        FundDetailActivity fund = openFromSearch("161725", "招商中证白酒指数");
        // Alert and comment entries depend on the loaded fund data, so the test waits until
        // fundDetail is set.
        StubBackend.await(() -> fund.fundDetail != null);

        // not in the watchlist yet: no alert
        fund.tv_remind.performClick();
        assertEquals(fund.getString(R.string.please_add_optional), ShadowToast.getTextOfLatestToast());
        // The refusal must start no screen, only show the toast.
        assertNull(shadowOf(fund).getNextStartedActivity());

        // The label flips at once, but the server follow list is updated asynchronously, hence the
        // await on follows.
        fund.rl_add_optional.performClick();
        assertEquals(fund.getString(R.string.delete_optional), fund.tv_add_optional.getText().toString());
        StubBackend.await(() -> follows(token).contains("161725"));

        fund.tv_remind.performClick();
        // Once the fund is followed, the alert screen gets the code as observableId, "F" as type
        // and the fund's type as fundType.
        Intent remind = shadowOf(fund).getNextStartedActivity();
        assertEquals(RemindActivity.class.getName(), remind.getComponent().getClassName());
        assertEquals("161725", remind.getStringExtra("observableId"));
        assertEquals("F", remind.getStringExtra("type"));
        assertEquals("INDEX", remind.getStringExtra("fundType"));

        // the fund has comments: the comment list opens
        fund.tv_comments.performClick();
        Intent comments = shadowOf(fund).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        // The comment list opens on the URL taken from the fund data; status 1 here differs from
        // the 2 used for an article further down.
        assertEquals(fund.fundDetail.getCommentListUrl(), comments.getStringExtra("h5url"));
        assertEquals(1, comments.getIntExtra("status", 0));

        // A second tap removes the fund again, checked on the label and then, asynchronously, on
        // the server.
        fund.rl_add_optional.performClick();
        assertEquals(fund.getString(R.string.add_optional), fund.tv_add_optional.getText().toString());
        StubBackend.await(() -> !follows(token).contains("161725"));
    }

    @Test
    public void aGuestKeepsTheFundLocallyAndIsSentToLogInForAlertsAndComments() throws Exception {
        // No login happens in this test, so every entry below takes the guest path.
        FundDetailActivity fund = openFromSearch("000198", "天弘余额宝货币");
        StubBackend.await(() -> fund.fundDetail != null);

        fund.rl_add_optional.performClick();
        // A guest's tap stores the fund as one local RecommendStock row holding the code and the
        // fund's concrete type.
        List<RecommendStock> kept = DaoUtils.getAll(app, RecommendStock.class);
        assertEquals(1, kept.size());
        assertEquals("000198", kept.get(0).getRecommendCode());
        assertEquals("MONET", kept.get(0).getConcreteType());

        // For a guest, the alert and comment entries both start LoginActivity instead of their
        // screens.
        fund.tv_remind.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(fund).getNextStartedActivity().getComponent().getClassName());
        fund.tv_comments.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(fund).getNextStartedActivity().getComponent().getClassName());

        // The second tap deletes the local row, so the store ends empty.
        fund.rl_add_optional.performClick();
        assertTrue(DaoUtils.getAll(app, RecommendStock.class).isEmpty());
    }

    @Test
    public void theFundPagesJavaScriptCallsOpenTheirScreens() throws Exception {
        FundDetailActivity fund = openFromSearch("110022", "易方达消费行业股票");
        StubBackend.await(() -> fund.fundDetail != null);
        // The object registered under "message" is cast to JSNotify so the test can call it the
        // way the page's scripts do.
        FundDetailActivity.JSNotify page = (FundDetailActivity.JSNotify) shadowOf(fund.baseWebview).getJavascriptInterface("message");

        // A relative path is prefixed with AppConfig.siteUrl and handed over in the "params"
        // HashMap under "url".
        page.jumpH5("/stock/html/page/fund-rank.html");
        Intent h5 = next(fund, H5WebviewActivity.class);
        assertEquals(AppConfig.siteUrl + "/stock/html/page/fund-rank.html",
                ((HashMap<?, ?>) h5.getSerializableExtra("params")).get("url"));

        // Another fund opens a new FundDetailActivity with its code and page URL as extras.
        page.FundDetail("F", "161725", fundUrl("161725"));
        Intent other = next(fund, FundDetailActivity.class);
        assertEquals("161725", other.getStringExtra("fundCode"));
        assertEquals(fundUrl("161725"), other.getStringExtra("url"));

        // A stock opens StockDetailActivity2; the code travels as "fundCode" and the first
        // argument as "type".
        page.StockDetail("SH", "600519", "STOCK");
        Intent stock = next(fund, StockDetailActivity2.class);
        assertEquals("600519", stock.getStringExtra("fundCode"));
        assertEquals("SH", stock.getStringExtra("type"));

        // sectionClick picks the screen by section name: one goes to AnnaMoreActivity with this
        // fund's code and type "Fund", the other to NewsMoreActivity keyed by fundDetail's secId,
        // not the fund code.
        page.sectionClick("公告");
        Intent notices = next(fund, AnnaMoreActivity.class);
        assertEquals("110022", notices.getStringExtra("code"));
        assertEquals("Fund", notices.getStringExtra("type"));
        page.sectionClick("新闻");
        Intent news = next(fund, NewsMoreActivity.class);
        assertEquals(fund.fundDetail.getSecId(), news.getStringExtra("code"));

        String noticeUrl = AppConfig.htmlBaseUrl + "/notice/detail.html?id=47";
        // An article opens in CommentsActivity with its URL, status 2 and the current fund's name
        // as commentName.
        page.newsAndNoticeDetail("公告", noticeUrl);
        Intent article = next(fund, CommentsActivity.class);
        assertEquals(noticeUrl, article.getStringExtra("h5url"));
        assertEquals(2, article.getIntExtra("status", 0));
        assertEquals("易方达消费行业股票", article.getStringExtra("commentName"));

        page.finishCurrentPage();
        assertTrue(fund.isFinishing());
    }

    @Test
    public void thePagesArticleLinksStillOpenWhenTheFundDataDidNotLoad() throws Exception {
        // assertNull below confirms that the fund data for this code never loaded; settle is used
        // because there is no condition to wait for.
        FundDetailActivity fund = openFromSearch("999998", "未知基金");
        StubBackend.settle();
        assertNull(fund.fundDetail);
        FundDetailActivity.JSNotify page = (FundDetailActivity.JSNotify) shadowOf(fund.baseWebview).getJavascriptInterface("message");
        String noticeUrl = AppConfig.htmlBaseUrl + "/notice/detail.html?id=47";
        // An article link needs only the URL it is given, so it still opens without fund data.
        page.newsAndNoticeDetail("公告", noticeUrl);
        assertEquals(noticeUrl, next(fund, CommentsActivity.class).getStringExtra("h5url"));
        // The news section reads fundDetail's secId; the test passes only if this call returns
        // without throwing while fundDetail is null.
        page.sectionClick("新闻");
    }

    @Test
    public void sharingTheFundUsesThePagesDataAndEarnsTheShareReward() throws Exception {
        String token = StubBackend.login("13400000103");
        // The score before sharing is kept so that the reward can be seen as an increase.
        int before = score(token);
        FundDetailActivity fund = openFromSearch("110022", "易方达消费行业股票");
        StubBackend.await(() -> fund.fundDetail != null);
        FundDetailActivity.JSNotify page = (FundDetailActivity.JSNotify) shadowOf(fund.baseWebview).getJavascriptInterface("message");
        // The last argument holds a literal backslash-n (Java "\\n"); the shared text must contain
        // CRLF instead, as the text assertion below expects.
        page.getParams("朋友圈标题", "微信标题", "", "", "易方达消费行业股票", fundUrl("110022"), "净值走势\\n一起看看");

        // The right-hand button opens the share popup together with the pop_bg backdrop.
        fund.right.performClick();
        assertTrue(fund.popupWindow.isShowing());
        assertEquals(View.VISIBLE, fund.pop_bg.getVisibility());
        fund.popupWindow.getContentView().findViewById(R.id.tv_weixin).performClick();

        // getLastShared returns what the share library was last asked to send, so platform, title,
        // URL and text can be checked after the click.
        ShareAction shared = ShareAction.getLastShared();
        assertEquals(SHARE_MEDIA.WEIXIN, shared.getPlatform());
        assertEquals("易方达消费行业股票", shared.getTitle());
        assertEquals(fundUrl("110022"), shared.getTargetUrl());
        assertEquals("净值走势\r\n一起看看", shared.getText());
        // The reward reaches the server asynchronously, so the test waits for the score to rise
        // and then looks for StubBackend.won(10) in what StubBackend.backFromShare() returns.
        StubBackend.await(() -> score(token) > before);
        assertTrue(StubBackend.backFromShare().contains(StubBackend.won(10)));
        // Picking a platform closes the popup and hides the backdrop.
        assertFalse(fund.popupWindow.isShowing());
        assertEquals(View.GONE, fund.pop_bg.getVisibility());
    }

    // ---- helpers ----

    private FundDetailActivity openFromSearch(String code, String name) {
        // The SearchStock row carries code, name and page URL and is wrapped in HomeStockEntitys
        // under "FUND"; the other extras repeat the code, URL and "F" type, with isOptional false.
        SearchStock row = new SearchStock();
        row.setHoneyCode(code);
        row.setSecShortName(name);
        row.setFundUrl(fundUrl(code));
        HomeStockEntitys entity = new HomeStockEntitys();
        entity.setSearchStock(row);
        Intent intent = new Intent(app, FundDetailActivity.class)
                .putExtra("FUND", entity).putExtra("isOptional", false).putExtra("status", 1)
                .putExtra("type", "F").putExtra("url", fundUrl(code)).putExtra("fundCode", code);
        // setup() runs the activity through create, start and resume, so the WebView has loaded
        // and the bridge exists when this returns.
        return Robolectric.buildActivity(FundDetailActivity.class, intent).setup().get();
    }

    private static Intent next(Activity from, Class<?> expected) {
        // Takes the next recorded started intent and fails with the expected class name when
        // nothing was started or another screen was.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String fundUrl(String code) {
        // The same URL is used in the intent and in the assertions, e.g. "110022" gives
        // htmlBaseUrl + "/fund/detail.html?fundCode=110022".
        return AppConfig.htmlBaseUrl + "/fund/detail.html?fundCode=" + code;
    }

    private static JsonObject fundData(String code, String token) throws Exception {
        // Returns the "data" object of the server's fund record, read directly and not through the
        // app.
        return StubBackend.call("/security/fund/findFundByCode", token, "fundCode", code).getAsJsonObject("data");
    }

    private static String follows(String token) throws Exception {
        // Joins every followCode with a trailing comma, e.g. "161725,600000,", so callers can
        // check membership with contains.
        StringBuilder codes = new StringBuilder();
        for (JsonElement e : StubBackend.call("/follow/findMyFollowList", token).getAsJsonArray("data")) {
            codes.append(e.getAsJsonObject().get("followCode").getAsString()).append(',');
        }
        return codes.toString();
    }

    private static int score(String token) throws Exception {
        // The score comes back as a string in "data" and is parsed to an int; a non-numeric value
        // makes parseInt throw.
        return Integer.parseInt(StubBackend.call("/score/findMyScore", token).get("data").getAsString());
    }

    /** Restores the session as the app's login does: the server's session cookie kept in prefs "cookie". */
    private String storeSessionCookie(String token) throws Exception {
        // Posts an empty form to the login URL with the token header and parses the response's
        // Set-Cookie for that URL.
        HttpUrl url = HttpUrl.parse(AppConfig.loginUrl);
        Request request = new Request.Builder().url(url).header(AppConfig.ACCESS_TOKEN_KEY, token)
                .post(new FormBody.Builder().build()).build();
        // try-with-resources closes the response; commit() writes the prefs synchronously, so the
        // cookie is there before the activity opens.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String cookie = Cookie.parse(url, response.header("Set-Cookie")).toString();
            CommonUtils.getPrefs(app).edit().putString("cookie", cookie).commit();
            return cookie;
        }
    }
}
