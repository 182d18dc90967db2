/*
 * Exercises CommentsActivity, the web viewer for notices, news and fund comments, together with
 * CommentsSendActivity, FundDetailActivity and H5WebviewActivity, against StubBackend. Each test
 * opens the viewer with the extras it reads, then takes the page's JavaScript bridge registered as
 * "message" and calls its methods as the page would. Most tests call getParams first, and the id,
 * type and titles it supplies are what the later reply, collect and share steps carry. Results are
 * checked on the app side through started intents, toasts and the WebView's last loaded URL, and
 * on the server side through StubBackend.call queries made with the token that StubBackend.login
 * returned, or through the fetched page HTML.
 */
package com.selsarel.jihestock.androidproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selsarel.jihestock.androidproject.bean.HomeStockEntitys;
import com.selsarel.jihestock.androidproject.bean.SearchStock;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** I1-I4: the article / comment viewer, writing a comment or a reply, collecting and sharing an article. */
@RunWith(RobolectricTestRunner.class)
public class CommentJobsTest {
    /**
     * The Robolectric application, used to build the intents and to reach the preferences.
     */
    private Context app;

    @Before
    public void setUp() {
        StubBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theViewerShowsTheNoticeAndRunsItsJavaScriptCallsAndItsPdf() throws Exception {
        StubBackend.login("13400000201");
        // With status 2 the title joins commentName and name with a dash, so "易方达消费行业股票" and "公告"
        // give "易方达消费行业股票-公告".
        String url = AppConfig.htmlBaseUrl + "/notice/detail.html?id=48";
        CommentsActivity viewer = open("易方达消费行业股票", url, 2, "公告", 0);
        assertEquals("易方达消费行业股票-公告", viewer.tv_title.getText().toString());
        assertEquals(View.VISIBLE, viewer.iv_collect.getVisibility());
        assertEquals(url, shadowOf(viewer.baseWebview).getLastLoadedUrl());
        CommentsActivity.JSNotify page = page(viewer);
        page.getParams("48", "NOTICE", "公告", "", "易方达消费行业股票关于基金经理变更的公告", url, "公告");
        // getParams leads the viewer to set needsScoreRefresh, so waiting on it ensures that work
        // has finished before the reply step.
        StubBackend.await(() -> viewer.needsScoreRefresh);

        // The two arguments become the commentId and replyId extras, while commentType comes from
        // the "NOTICE" that getParams passed earlier.
        page.clickReply("7", "9");
        Intent reply = next(viewer, CommentsSendActivity.class);
        assertEquals("7", reply.getStringExtra("commentId"));
        assertEquals("9", reply.getStringExtra("replyId"));
        assertEquals("NOTICE", reply.getStringExtra("commentType"));
        assertTrue(reply.getBooleanExtra("isReply", false));

        // a page opened with a share button shows it
        String topic = AppConfig.htmlBaseUrl + "/page/topic-1.html";
        page.jumpH5(topic, true);
        Intent h5 = next(viewer, H5WebviewActivity.class);
        // The params extra is a HashMap whose "url" key holds the page address.
        assertEquals(topic, ((HashMap<?, ?>) h5.getSerializableExtra("params")).get("url"));
        H5WebviewActivity shown = Robolectric.buildActivity(H5WebviewActivity.class, h5).setup().get();
        // jumpH5 was called with true, and the share button is the activity's right image.
        assertEquals(View.VISIBLE, shown.getRightImage().getVisibility());

        // the notice's PDF: not there, downloaded, found and opened
        String pdf = AppConfig.siteUrl + "/stock/pdf/notice-48.pdf";
        // The cached file is named after the last segment of the URL; it is deleted so the check
        // starts false whatever an earlier run left behind.
        new File(AppConfig.noticePdfDir, "notice-48.pdf").delete();
        assertFalse(page.isPDFExist(pdf));
        // downPDF and openPDF take no URL; as these calls rely on, they act on the one last given
        // to isPDFExist, so that check must come first.
        page.downPDF();
        // The download outcome reaches the page as a javascript: URL loaded into the WebView, with
        // true on success.
        StubBackend.await(() -> "javascript:PDFdownLoaded(true)".equals(shadowOf(viewer.baseWebview).getLastLoadedUrl()));
        assertTrue(page.isPDFExist(pdf));
        page.openPDF();
        Intent view = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertTrue(new File(view.getData().getPath()).length() > 0);

        page.finishCurrentPage();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void theViewerWalksBackThroughThePagesAndReportsLoadErrorsAndAMissingPdfViewer() throws Exception {
        String first = AppConfig.htmlBaseUrl + "/news/detail.html?id=62";
        CommentsActivity viewer = open("", first, 2, "新闻", 1);
        WebView web = viewer.baseWebview;
        // Each received title is shown in tv_title, so after two pages the second title is visible
        // and a back step must bring back the first.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "基金新闻");
        String second = AppConfig.htmlBaseUrl + "/news/detail.html?id=63";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, second);
        assertEquals(second, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "第二篇");
        assertEquals("第二篇", viewer.tv_title.getText().toString());
        shadowOf(web).setCanGoBack(true);
        // Because the WebView reports that it can go back, the back key steps back one page and
        // restores "基金新闻" instead of finishing the viewer.
        viewer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals("基金新闻", viewer.tv_title.getText().toString());
        assertFalse(viewer.isFinishing());

        // A load error replaces the page with the text "找不到网页" through loadData.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", second);
        assertEquals("找不到网页", shadowOf(web).getLastLoadData().data);

        // a PDF on hand but no app to show it
        CommentsActivity.JSNotify page = page(viewer);
        String pdf = AppConfig.siteUrl + "/stock/pdf/notice-49.pdf";
        // The file may remain from an earlier run, so it is downloaded only when it is absent.
        if (!page.isPDFExist(pdf)) {
            page.downPDF();
            StubBackend.await(() -> "javascript:PDFdownLoaded(true)".equals(shadowOf(web).getLastLoadedUrl()));
            assertTrue(page.isPDFExist(pdf));
        }
        // With activity checking on, Robolectric throws when no activity can take the view intent,
        // and the viewer turns that failure into the toast checked below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        page.openPDF();
        assertEquals(viewer.getString(R.string.no_application_available_View_PDF), ShadowToast.getTextOfLatestToast());

        // a PDF the server does not have
        assertFalse(page.isPDFExist(AppConfig.siteUrl + "/stock/pdf/notice-0.pdf"));
        page.downPDF();
        StubBackend.await(() -> "javascript:PDFdownLoaded(false)".equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void aCommentIsStoredCountedOnTheFundPageAndRewarded() throws Exception {
        String token = StubBackend.login("13400000202");
        FundDetailActivity fund = openFund("000198");
        StubBackend.await(() -> fund.fundDetail != null);
        // The count shown on the fund screen before the comment, used below to expect exactly one
        // more.
        int before = fund.commentNum;
        CommentsActivity viewer = open(fund.fundDetail.getFundName(), fund.fundDetail.getCommentListUrl(), 1, "", 0);
        page(viewer).getParams("000198", "FUND", "评论", "", "评论", fund.fundDetail.getCommentListUrl(), "评论");

        viewer.ll_comments.performClick();
        Intent write = next(viewer, CommentsSendActivity.class);
        assertEquals("000198", write.getStringExtra("commentId"));
        assertEquals("FUND", write.getStringExtra("commentType"));
        CommentsSendActivity send = Robolectric.buildActivity(CommentsSendActivity.class, write).setup().get();
        // An empty comment is refused locally with a toast, and the send screen stays open.
        send.right.performClick();
        assertEquals(send.getString(R.string.comments_no_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());

        send.editText.setText("收益稳定，适合打理零钱");
        send.right.performClick();
        StubBackend.await(send::isFinishing);
        // 802 is the result code the viewer expects, with the text and the earned score as extras.
        assertEquals(802, shadowOf(send).getResultCode());
        Intent result = shadowOf(send).getResultIntent();
        assertEquals("收益稳定，适合打理零钱", result.getStringExtra("commentDetail"));
        assertNotNull(result.getStringExtra("scoreNum"));

        assertEquals(before + 1, fundData("000198", token).get("commentCount").getAsInt());
        assertTrue(html(fund.fundDetail.getCommentListUrl()).contains("收益稳定，适合打理零钱"));
        // The fund screen, which is still open, now shows the new count: for example, "评论3"
        // becomes "评论4".
        assertEquals("评论" + (before + 1), fund.tv_comments.getText().toString());

        // Handing the result back to the viewer makes it pass the comment to the page through
        // sendComment and show the reward dialog.
        shadowOf(viewer).receiveResult(write, 802, result);
        assertTrue(shadowOf(viewer.baseWebview).getLastLoadedUrl().startsWith("javascript:sendComment("));
        assertTrue(shadowOf(viewer.baseWebview).getLastLoadedUrl().contains("收益稳定，适合打理零钱"));
        Dialog gold = ShadowDialog.getLatestDialog();
        assertTrue(gold.isShowing());
        gold.dismiss(); // before the app's timer thread does it, off the main thread, after this test
    }

    @Test
    public void aReplyIsStoredAndCountedAndAReplyToAMissingCommentShowsTheServersMessage() throws Exception {
        String other = StubBackend.login("13400000203");
        // Another user posts the parent comment, and the id the server returns in data is the one
        // that is replied to.
        String parentId = StubBackend.call("/comment/add", other, "commentId", "161725", "commentName", "招商中证白酒指数",
                "commentType", "FUND", "commentContent", "估值到底部了吗").get("data").getAsString();
        String token = StubBackend.login("13400000204");
        FundDetailActivity fund = openFund("161725");
        StubBackend.await(() -> fund.fundDetail != null);
        int before = fund.commentNum;
        CommentsActivity viewer = open(fund.fundDetail.getFundName(), fund.fundDetail.getCommentListUrl(), 1, "", 0);
        CommentsActivity.JSNotify page = page(viewer);
        page.getParams("161725", "FUND", "评论", "", "评论", fund.fundDetail.getCommentListUrl(), "评论");

        page.clickReply(parentId, parentId);
        Intent write = next(viewer, CommentsSendActivity.class);
        CommentsSendActivity send = Robolectric.buildActivity(CommentsSendActivity.class, write).setup().get();
        send.editText.setText("还要再等等");
        send.right.performClick();
        StubBackend.await(send::isFinishing);
        assertEquals(802, shadowOf(send).getResultCode());
        assertTrue(shadowOf(send).getResultIntent().getBooleanExtra("isReply", false));
        assertEquals(before + 1, fundData("161725", token).get("commentCount").getAsInt());
        assertTrue(html(fund.fundDetail.getCommentListUrl()).contains("还要再等等"));
        assertEquals("评论" + (before + 1), fund.tv_comments.getText().toString());

        shadowOf(viewer).receiveResult(write, 802, shadowOf(send).getResultIntent());
        String js = shadowOf(viewer.baseWebview).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:sendReplyComment('"));
        // The reply call ends with the text, then the comment id, then the reply id, both set to
        // the parent here.
        assertTrue(js, js.endsWith("','还要再等等','" + parentId + "','" + parentId + "')"));
        ShadowDialog.getLatestDialog().dismiss(); // the reward dialog, see above

        // An id the server does not know makes it answer with an error message; the app shows that
        // message as a toast and keeps the send screen open.
        page.clickReply("999999999", "");
        CommentsSendActivity lost = Robolectric.buildActivity(CommentsSendActivity.class, next(viewer, CommentsSendActivity.class)).setup().get();
        lost.editText.setText("还在吗");
        lost.right.performClick();
        StubBackend.await(() -> "评论不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(lost.isFinishing());
    }

    @Test
    public void collectingAndUncollectingAnArticleReachTheServer() throws Exception {
        String token = StubBackend.login("13400000205");
        String url = AppConfig.htmlBaseUrl + "/news/detail.html?id=64";
        CommentsActivity viewer = open("易方达消费行业股票", url, 2, "新闻", 0);
        page(viewer).getParams("64", "NEWS", "新闻", "", "基金新闻", url, "基金新闻");
        StubBackend.await(() -> viewer.needsScoreRefresh);
        assertFalse(viewer.isCollected);

        viewer.iv_collect.performClick();
        // The collect state flips only after the server answers, so the test waits on it before
        // checking the toast and the icon.
        StubBackend.await(() -> viewer.isCollected);
        assertEquals(viewer.getString(R.string.add_ok), ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.collect_ed, shadowOf(viewer.iv_collect.getDrawable()).getCreatedFromResId());
        // The helper lists collectIds from the first page of the user's collections, so exactly
        // "64" proves that a single collect was stored.
        assertEquals("64", collections(token));

        viewer.iv_collect.performClick();
        StubBackend.await(() -> !viewer.isCollected);
        assertEquals(viewer.getString(R.string.delete_ok), ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.collect_no, shadowOf(viewer.iv_collect.getDrawable()).getCreatedFromResId());
        assertEquals("", collections(token));
    }

    @Test
    public void aFailedCollectPutsTheIconBackAndAGuestIsSentToLogIn() throws Exception {
        StubBackend.login("13400000206");
        String url = AppConfig.htmlBaseUrl + "/news/detail.html?id=999999";
        CommentsActivity viewer = open("", url, 2, "新闻", 0);
        page(viewer).getParams("999999", "NEWS", "新闻", "", "", url, "");
        StubBackend.await(() -> viewer.needsScoreRefresh);
        viewer.iv_collect.performClick();
        // The icon turns to collected at once, before the server answers.
        assertEquals(R.mipmap.collect_ed, shadowOf(viewer.iv_collect.getDrawable()).getCreatedFromResId());
        // The server rejects the unknown id 999999, so the icon reverts and isCollected stays
        // false.
        StubBackend.await(() -> viewer.getString(R.string.add_no).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.collect_no, shadowOf(viewer.iv_collect.getDrawable()).getCreatedFromResId());
        assertFalse(viewer.isCollected);

        // Clearing the preferences drops the login, so the next viewer acts as a guest.
        CommonUtils.getPrefs(app).edit().clear().commit();
        CommentsActivity guest = open("", url, 2, "新闻", 0);
        page(guest).getParams("64", "NEWS", "新闻", "", "", url, "");
        guest.iv_collect.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharingAnArticleBySmsCarriesThePagesDataAndEarnsTheShareReward() throws Exception {
        String token = StubBackend.login("13400000207");
        int before = Integer.parseInt(StubBackend.call("/score/findMyScore", token).get("data").getAsString());
        String url = AppConfig.htmlBaseUrl + "/news/detail.html?id=65";
        CommentsActivity viewer = open("易方达消费行业股票", url, 2, "新闻", 0);
        // The Java literal holds a backslash followed by n, which the share text turns into a real
        // line break.
        page(viewer).getParams("65", "NEWS", "新闻", "", "消费板块回暖", url, "第一行\\n第二行");

        viewer.iv_share.performClick();
        assertTrue(viewer.sharePopup.isShowing());
        viewer.sharePopup.getContentView().findViewById(R.id.tv_sms).performClick();
        assertFalse(viewer.sharePopup.isShowing());
        assertEquals(View.GONE, viewer.pop_bg.getVisibility());
        Intent sms = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        // The SMS body is the title, each summary line and the URL, joined with CRLF.
        assertEquals("消费板块回暖\r\n第一行\r\n第二行\r\n" + url, sms.getStringExtra("sms_body"));
        // The share reward is granted on the server side, so the test polls the score until it
        // exceeds the earlier value.
        StubBackend.await(() -> Integer.parseInt(StubBackend.call("/score/findMyScore", token).get("data").getAsString()) > before);
    }

    // ---- helpers ----

    private CommentsActivity open(String commentName, String url, int status, String name, int position) {
        // These extras are what the viewer reads: status chooses the title form, and position is
        // passed through unchanged.
        Intent intent = new Intent(app, CommentsActivity.class).putExtra("commentName", commentName)
                .putExtra("h5url", url).putExtra("status", status).putExtra("name", name).putExtra("position", position);
        return Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
    }

    private FundDetailActivity openFund(String code) {
        // FundDetailActivity reads the fund from a HomeStockEntitys that wraps a SearchStock whose
        // honey code holds the fund code.
        SearchStock row = new SearchStock();
        row.setHoneyCode(code);
        HomeStockEntitys entity = new HomeStockEntitys();
        entity.setSearchStock(row);
        String url = AppConfig.htmlBaseUrl + "/fund/detail.html?fundCode=" + code;
        Intent intent = new Intent(app, FundDetailActivity.class).putExtra("FUND", entity).putExtra("status", 1)
                .putExtra("type", "F").putExtra("url", url).putExtra("fundCode", code);
        return Robolectric.buildActivity(FundDetailActivity.class, intent).setup().get();
    }

    private static CommentsActivity.JSNotify page(CommentsActivity viewer) {
        // The bridge is registered under "message", and the shadow returns the object the viewer
        // added.
        return (CommentsActivity.JSNotify) shadowOf(viewer.baseWebview).getJavascriptInterface("message");
    }

    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The message names the expected screen, so a missing start fails with a clear reason.
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static JsonObject fundData(String code, String token) throws Exception {
        return StubBackend.call("/security/fund/findFundByCode", token, "fundCode", code).getAsJsonObject("data");
    }

    private static String collections(String token) throws Exception {
        StringBuilder ids = new StringBuilder();
        for (JsonElement e : StubBackend.call("/collect/findCollectPage", token, "pageNo", "1")
                .getAsJsonObject("data").getAsJsonArray("results")) {
            // A comma goes before every id except the first, so two collects would give "64,65"
            // and none gives an empty string.
            ids.append(ids.length() == 0 ? "" : ",").append(e.getAsJsonObject().get("collectId").getAsString());
        }
        return ids.toString();
    }

    private static String html(String url) throws Exception {
        // A plain GET outside the app's client; try-with-resources closes the response after the
        // body is read.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }
}
