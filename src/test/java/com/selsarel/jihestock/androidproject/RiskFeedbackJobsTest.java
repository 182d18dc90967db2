/*
 * Robolectric tests drive the risk questionnaire screens and the feedback screen against a stub
 * backend, and StubBackend.start runs before each test. The questionnaire tests fetch the
 * WebView's JavaScript interface registered as "message" and call its methods directly, as page
 * script would. They then check shared preferences, result codes, started intents, and the
 * server's copy of the user through StubBackend.call. A login is simulated in two steps:
 * StubBackend.login creates the session, then result code 201 is handed back to the screen that
 * asked for the login.
 */
package com.selsarel.jihestock.androidproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.selsarel.jihestock.androidproject.bean.RecommendStock;
import com.selsarel.jihestock.androidproject.bean.Stock;
import com.selsarel.jihestock.androidproject.database.DaoUtils;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** Jobs R1/R2 (risk questionnaire result) and T1 (error/advice feedback). */
@RunWith(RobolectricTestRunner.class)
public class RiskFeedbackJobsTest {
    /**
     * Set in setUp; the screens write the risk level into prefs, and the assertions read it back
     * from there.
     */
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        StubBackend.start();
        context = RuntimeEnvironment.getApplication();
        prefs = CommonUtils.getPrefs(context);
    }

    /** A tap, then the main looper runs what it posted (ButterKnife re-enables its listeners). */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** R1: the questionnaire page reports a result: saved at the server and locally, result 302. */
    @Test
    public void questionnaireResultIsSavedAndReturned() throws Exception {
        // The token lets the test read the server's copy of the same account after the screen
        // saves.
        String token = StubBackend.login("13700000201");
        RiskEvaluationActivity risk = Robolectric.buildActivity(RiskEvaluationActivity.class,
                page(RiskEvaluationActivity.class, AppConfig.riskJudgeHtmlUrl)).setup().get();
        RiskEvaluationActivity.JSNotify js = (RiskEvaluationActivity.JSNotify) shadowOf(
                (WebView) risk.findViewById(R.id.baseWebview)).getJavascriptInterface("message");
        js.riskResultScroll("2", "稳健型");
        js.riskResult("2", "稳健型");
        // The save goes through the backend asynchronously, so the test polls until isRisked turns
        // true instead of checking at once.
        StubBackend.await(() -> prefs.getBoolean("isRisked", false));
        assertEquals("2", prefs.getString("RiskLevel", ""));
        assertEquals("稳健型", prefs.getString("RiskLevelName", ""));
        assertEquals("稳健型", prefs.getString("MomentRiskLevelName", ""));
        // 302 is the result code the questionnaire sets for its caller once a result is stored.
        assertEquals(302, shadowOf(risk).getResultCode());
        // /login/do returns the user data held by the server, so the assertion proves the level
        // reached the server and not only prefs.
        assertEquals("稳健型", StubBackend.call("/login/do", token).getAsJsonObject("data").get("riskLevelName").getAsString());

        // a second result is not sent until 重新评估 reloads the questionnaire
        js.riskResult("4", "进取型");
        // settle lets any pending work finish, so the unchanged name below shows the second result
        // really was ignored.
        StubBackend.settle();
        assertEquals("稳健型", prefs.getString("RiskLevelName", ""));
        // A new screen for an account that already has a result shows the right button; clicking
        // it reloads the questionnaire URL, and only then is a new result accepted.
        RiskEvaluationActivity again = Robolectric.buildActivity(RiskEvaluationActivity.class,
                page(RiskEvaluationActivity.class, AppConfig.riskJudgeHtmlUrl)).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.right).getVisibility());
        again.findViewById(R.id.right).performClick();
        assertEquals(AppConfig.riskJudgeHtmlUrl, shadowOf((WebView) again.findViewById(R.id.baseWebview)).getLastLoadedUrl());
        ((RiskEvaluationActivity.JSNotify) shadowOf((WebView) again.findViewById(R.id.baseWebview))
                .getJavascriptInterface("message")).riskResult("4", "进取型");
        StubBackend.await(() -> "进取型".equals(prefs.getString("RiskLevelName", "")));
        assertEquals("进取型", StubBackend.call("/login/do", token).getAsJsonObject("data").get("riskLevelName").getAsString());
    }

    /**
     * R1 for a guest: the result is refused (no session) and nothing is stored; the page's login
     * opens LA, and after it the guest watchlist is uploaded (C4).
     */
    @Test
    public void questionnaireResultOfAGuestIsNotStored() throws Exception {
        RecommendStock guest = new RecommendStock();
        guest.setRecommendCode("000001");
        guest.setConcreteType("SZ");
        DaoUtils.save(context, guest);
        RiskEvaluationActivity risk = Robolectric.buildActivity(RiskEvaluationActivity.class,
                page(RiskEvaluationActivity.class, AppConfig.riskJudgeHtmlUrl)).setup().get();
        RiskEvaluationActivity.JSNotify js = (RiskEvaluationActivity.JSNotify) shadowOf(
                (WebView) risk.findViewById(R.id.baseWebview)).getJavascriptInterface("message");
        js.riskResult("2", "稳健型");
        // Settled twice so that work posted by the first pass also runs before the test checks
        // that nothing was stored.
        StubBackend.settle();
        StubBackend.settle();
        assertFalse(prefs.getBoolean("isRisked", false));
        // RESULT_CANCELED means the screen never set a result code.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(risk).getResultCode());
        js.login();
        ShadowActivity.IntentForResult login = shadowOf(risk).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(RiskEvaluationActivity.LOGIN_REQUEST_CODE, login.requestCode);

        // The session must exist on the server before 201 is delivered, because the screen uploads
        // the guest watchlist with it.
        String token = StubBackend.login("13700000202");
        shadowOf(risk).receiveResult(login.intent, 201, new Intent());
        // The upload empties the local RecommendStock table; the saved code 000001 must then
        // appear both as a local Stock and in the server's follow list.
        StubBackend.await(() -> DaoUtils.getAll(context, RecommendStock.class).isEmpty());
        assertTrue(DaoUtils.getAll(context, Stock.class).stream().anyMatch(s -> "000001".equals(s.getFollowCode())));
        assertTrue(StubBackend.call("/follow/findMyFollowList", token).get("data").toString().contains("000001"));
    }

    /** R2: user centre 风险测评 -> H5 page; its riskResult stores the level, 302 shows it in the centre. */
    @Test
    public void riskResultFromTheH5PageShowsInTheUserCentre() throws Exception {
        StubBackend.login("13700000203");
        UserCentreActivity centre = Robolectric.buildActivity(UserCentreActivity.class).setup().get();
        centre.findViewById(R.id.rl_risk).performClick();
        ShadowActivity.IntentForResult open = shadowOf(centre).getNextStartedActivityForResult();
        assertEquals(H5WebviewActivity.class.getName(), open.intent.getComponent().getClassName());
        H5WebviewActivity h5 = Robolectric.buildActivity(H5WebviewActivity.class, open.intent).setup().get();
        WebView web = (WebView) h5.findViewById(R.id.baseWebview);
        assertEquals(AppConfig.riskJudgeHtmlUrl, shadowOf(web).getLastLoadedUrl());
        H5WebviewActivity.JSNotify js = (H5WebviewActivity.JSNotify) shadowOf(web).getJavascriptInterface("message");
        // No await follows this call: in this screen riskResult writes prefs and sets result 302
        // before it returns.
        js.riskResult("3", "平衡型");
        assertEquals("平衡型", prefs.getString("RiskLevelName", ""));
        assertEquals(302, shadowOf(h5).getResultCode());

        // The H5 screen's own result intent goes back to the centre, which shows the level name
        // from it.
        shadowOf(centre).receiveResult(open.intent, 302, shadowOf(h5).getResultIntent());
        assertEquals("平衡型", ((TextView) centre.findViewById(R.id.tv_riskname)).getText().toString());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.tv_riskname).getVisibility());
    }

    /** T1: error feedback for a stock is posted; the screen thanks the user and closes. */
    @Test
    public void errorFeedbackIsSent() throws Exception {
        StubBackend.login("13700000204");
        ErrorLoadActivity feedback = openFeedback("错误反馈");
        ((EditText) feedback.findViewById(R.id.et_comments)).setText("今开价格显示有误");
        tap(feedback, R.id.bt_ok);
        // The post is asynchronous, so the test waits for the screen to finish before it reads the
        // thanks toast.
        StubBackend.await(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    /** T1 rules: empty text sends nothing; a guest is sent to login; a refused text shows the server's message. */
    @Test
    public void feedbackRules() throws Exception {
        // No login has run here, so the screen acts for a guest.
        ErrorLoadActivity guest = openFeedback("错误反馈");
        tap(guest, R.id.bt_ok);
        // An empty comment starts nothing, not even the login screen.
        assertEquals(null, shadowOf(guest).getNextStartedActivityForResult());
        ((EditText) guest.findViewById(R.id.et_comments)).setText("建议");
        tap(guest, R.id.bt_ok);
        ShadowActivity.IntentForResult login = shadowOf(guest).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

        StubBackend.login("13700000205");
        shadowOf(guest).receiveResult(login.intent, 201, new Intent());
        // 501 characters is one more than the 500 that the refusal message allows.
        StringBuilder tooLong = new StringBuilder();
        for (int i = 0; i < 501; i++) {
            tooLong.append('字');
        }
        ((EditText) guest.findViewById(R.id.et_comments)).setText(tooLong);
        tap(guest, R.id.bt_ok);
        // The refusal comes from the server, so the test waits for its text to appear as a toast;
        // the screen stays open afterwards.
        StubBackend.await(() -> "请填写1-500字的反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(guest.isFinishing());
    }

    /**
     * Each feedback screen gets errorCode 600519 and errorType STOCK, and only the title varies
     * with the caller.
     */
    private ErrorLoadActivity openFeedback(String title) {
        HashMap<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("errorCode", "600519");
        params.put("errorType", "STOCK");
        Intent intent = new Intent(context, ErrorLoadActivity.class).putExtra("params", params);
        return Robolectric.buildActivity(ErrorLoadActivity.class, intent).setup().get();
    }

    /**
     * Only url carries a value; title and content are left empty.
     */
    private Intent page(Class<?> screen, String url) {
        HashMap<String, String> params = new HashMap<>();
        params.put("title", "");
        params.put("url", url);
        params.put("content", "");
        return new Intent(context, screen).putExtra("params", params);
    }
}
