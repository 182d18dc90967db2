/*
 * Covers the price alert screen (RemindActivity) and the saved-articles list
 * (MyCollectionActivity) against StubBackend, each test logging in with its own phone number
 * first. Alert tests fill in limits, toggle switches and tap save (right), checking the toast of
 * each refusal in the order the screen checks, then reopen the screen or ask the observer
 * endpoints to see what was stored. Collection tests seed ids through /collect/addCollect, then
 * page, swipe-delete and uncollect from the article viewer, comparing the list with what
 * collections reads back. A test ends when its await sees the condition it waits on, such as the
 * activity finishing after a save.
 */
package com.selsarel.jihestock.androidproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selsarel.jihestock.androidproject.util.AppConfig;
import com.selsarel.jihestock.androidproject.util.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** J1 price alert; L1 my collections. */
@RunWith(RobolectricTestRunner.class)
public class RemindCollectionJobsTest {
    private Context app;

    @Before
    public void setUp() {
        StubBackend.start();
        // Shared context for building the intents that openRemind sends.
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aStockAlertShowsTheServersSettingsChecksTheLimitsAndIsSavedAndReadBack() throws Exception {
        String token = StubBackend.login("13400000301");
        // A stock is opened with an empty SecurityType and no fund type; openRemind returns only
        // once the observer data has loaded.
        RemindActivity remind = openRemind("600000", "SH", "", null);
        double price = remind.observer.getCurrentPrice();
        assertEquals("浦发银行", remind.tvName.getText().toString());
        assertEquals("600000", remind.tvTypeNum.getText().toString());
        assertEquals(CommonUtils.formatPrice("SH", price), remind.tvPrice.getText().toString());
        assertEquals("", remind.priceUpperInput.getText().toString());

        // the checks, in the order the screen makes them
        expectRefused(remind, R.string.remind_1);
        // Traced with price 10.00: upper "9.50" is still refused with remind_1; upper "11.00"
        // moves on to remind_3; lower "10.50" gives remind_2; lower "9.00" gives remind_4; percent
        // upper "5" gives remind_5; percent lower "4.5" passes every check the screen makes.
        remind.priceUpperInput.setText(two(price - 0.5));
        expectRefused(remind, R.string.remind_1);
        remind.priceUpperInput.setText(two(price + 1));
        expectRefused(remind, R.string.remind_3);
        remind.priceLowerInput.setText(two(price + 0.5));
        expectRefused(remind, R.string.remind_2);
        remind.priceLowerInput.setText(two(price - 1));
        expectRefused(remind, R.string.remind_4);
        remind.percentUpperInput.setText("5");
        expectRefused(remind, R.string.remind_5);
        remind.percentLowerInput.setText("4.5");

        // the screen lets a lower limit equal to the price through; the server refuses it
        remind.priceLowerInput.setText(two(price));
        // Each click toggles a switch; lower is turned on here only to reach the server's refusal,
        // and turned off again below, so the saved alert has lower off.
        remind.lowerSwitch.performClick();
        remind.right.performClick();
        // The refusal comes from the server's answer and not from a screen check, so the screen
        // stays open.
        StubBackend.await(() -> "股价下跌到的价格需低于当前价".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(remind.isFinishing());
        remind.lowerSwitch.performClick();
        remind.priceLowerInput.setText(two(price - 1));

        // Upper, percent-lower and announcement switches are turned on; percent-upper is never
        // clicked, so it reads back off.
        remind.upperSwitch.performClick();
        remind.percentLowerSwitch.performClick();
        remind.viewswitch_anna.performClick();
        remind.right.performClick();
        // The screen finishing is the sign that the save succeeded.
        StubBackend.await(remind::isFinishing);
        assertEquals("提醒设置成功", ShadowToast.getTextOfLatestToast());

        RemindActivity again = openRemind("600000", "SH", "", null);
        assertEquals(two(price + 1), again.priceUpperInput.getText().toString());
        assertEquals(two(price - 1), again.priceLowerInput.getText().toString());
        assertEquals("5", again.percentUpperInput.getText().toString());
        assertEquals("4.5", again.percentLowerInput.getText().toString());
        assertTrue(again.upperSwitch.getState());
        assertFalse(again.lowerSwitch.getState());
        assertFalse(again.percentUpperSwitch.getState());
        assertTrue(again.percentLowerSwitch.getState());
        assertTrue(again.viewswitch_anna.getState());
        // With the announcement switch on, the server's NOTICE settings must mention the code.
        assertTrue(StubBackend.call("/observer/setting/find_notice_setting", token, "news_type", "NOTICE").toString().contains("600000"));
    }

    @Test
    public void aMoneyFundAlertHasNoPercentRowsAndTakesTwoDecimalsAtMost() throws Exception {
        String token = StubBackend.login("13400000302");
        // A money fund ("F" with fundType "MONET") shows yield and income labels in place of price
        // and change, and hides both percent rows.
        RemindActivity remind = openRemind("000198", "F", null, "MONET");
        double price = remind.observer.getCurrentPrice();
        assertEquals(remind.getString(R.string.seven_days_annual), remind.tvPriced.getText().toString());
        assertEquals(remind.getString(R.string.thousands_income), remind.tvChanged.getText().toString());
        assertEquals(View.GONE, remind.rl_price_gain.getVisibility());
        assertEquals(View.GONE, remind.rl_price_drop.getVisibility());

        // typing: at most 8 characters and 2 decimals
        remind.priceUpperInput.setText("1.23456");
        assertEquals("1.23", remind.priceUpperInput.getText().toString());
        remind.priceUpperInput.setText("123456789");
        assertEquals("12345678", remind.priceUpperInput.getText().toString());

        remind.priceLowerInput.setText(two(price / 2));
        remind.lowerSwitch.performClick();
        remind.right.performClick();
        StubBackend.await(remind::isFinishing);
        // The money fund is stored under type HBJJ; the upper value is saved even though its
        // switch stays off.
        JsonObject saved = StubBackend.call("/observer/get_observer_setting", token, "observableId", "000198", "type", "HBJJ")
                .getAsJsonObject("data");
        assertEquals("12345678", saved.get("upperLimit").getAsString());
        assertEquals(two(price / 2), saved.get("lowerLimit").getAsString());
        assertTrue(saved.get("isLowerLimit").getAsBoolean());
        assertFalse(saved.get("isUpperLimit").getAsBoolean());
    }

    @Test
    public void aFundAlertOpenedWithoutAFundTypeIsSavedLikeItWasLoaded() throws Exception {
        String token = StubBackend.login("13400000306");
        // With no fund type the fund is saved under type JJ.
        RemindActivity remind = openRemind("110022", "F", null, null);
        double price = remind.observer.getCurrentPrice();
        remind.priceUpperInput.setText(two(price + 1));
        remind.priceLowerInput.setText(two(price / 2));
        remind.upperSwitch.performClick();
        remind.right.performClick();
        StubBackend.await(remind::isFinishing);
        assertTrue(StubBackend.call("/observer/get_observer_setting", token, "observableId", "110022", "type", "JJ")
                .getAsJsonObject("data").get("isUpperLimit").getAsBoolean());
    }

    @Test
    public void myCollectionsArePagedSwipeDeletedAndOpenTheArticle() throws Exception {
        String token = StubBackend.login("13400000303");
        // Seeds ids 1 to 21; the list's first page shows 20 of them with 21, the newest, on top.
        for (int id = 1; id <= 21; id++) {
            StubBackend.call("/collect/addCollect", token, "collectId", String.valueOf(id), "type", "NEWS");
        }
        ActivityController<MyCollectionActivity> controller = Robolectric.buildActivity(MyCollectionActivity.class).setup();
        MyCollectionActivity mine = controller.get();
        StubBackend.await(() -> mine.collections.size() == 20);
        assertEquals("21", String.valueOf(mine.collections.get(0).getCollectId()));
        // Called directly, as if the list had reached its end, to fetch the 21st row.
        mine.onLoadMore(); // the list reached its end
        StubBackend.await(() -> mine.collections.size() == 21);

        // swipe the second row open and tap its delete button
        mine.listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        mine.listView.layout(0, 0, 480, 800);
        ViewGroup row = (ViewGroup) mine.listView.getChildAt(1);
        float y = row.getTop() + row.getHeight() / 2f;
        // Five moves 10 ms apart carry x from 400 to 100: 340, 280, 220, 160, 100.
        swipe(mine.listView, 400, 100, y);
        // The delete button is found by its Integer tag 0 inside the swiped row.
        View delete = findTagged(row, 0);
        assertNotNull(delete);
        delete.performClick();
        // The row leaves the list at once, while the server's removal is awaited; the surrounding
        // commas keep ",20," from matching inside ids such as 120.
        assertEquals(20, mine.collections.size());
        StubBackend.await(() -> !collections(token).contains(",20,"));
        assertEquals(mine.getString(R.string.delete), ((android.widget.TextView) delete).getText().toString());

        // the first row opens its article; uncollecting it there takes it off the list
        mine.listView.performItemClick(mine.listView.getChildAt(0), 0, 0);
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("status", 0));
        assertEquals(1, open.getIntExtra("position", 0));
        assertEquals("新闻", open.getStringExtra("name"));
        assertEquals(AppConfig.htmlBaseUrl + "/news/detail.html?id=21", open.getStringExtra("h5url"));
        ActivityController<CommentsActivity> article = Robolectric.buildActivity(CommentsActivity.class, open).setup();
        CommentsActivity viewer = article.get();
        ((CommentsActivity.JSNotify) shadowOf(viewer.baseWebview).getJavascriptInterface("message"))
                .getParams("21", "NEWS", "新闻", "", "新闻", open.getStringExtra("h5url"), "");
        StubBackend.await(() -> viewer.isCollected);
        viewer.iv_collect.performClick();
        StubBackend.await(() -> !viewer.isCollected);
        // After the viewer is destroyed the list must hold 19 rows: 21 seeded, less id 20 deleted
        // and id 21 uncollected, with 19 now on top.
        article.pause().stop().destroy();
        StubBackend.settle();
        assertEquals(19, mine.collections.size());
        assertEquals("19", String.valueOf(mine.collections.get(0).getCollectId()));
        assertFalse(collections(token).contains(",21,"));
    }

    @Test
    public void anEmptyCollectionListSaysSoAndSoDoesDeletingTheLastRow() throws Exception {
        StubBackend.login("13400000304");
        MyCollectionActivity none = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        // A user with nothing collected sees the empty text.
        StubBackend.await(() -> none.tv_article.getVisibility() == View.VISIBLE);

        String token = StubBackend.login("13400000305");
        StubBackend.call("/collect/addCollect", token, "collectId", "30", "type", "NEWS");
        MyCollectionActivity one = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        StubBackend.await(() -> one.collections.size() == 1);
        assertEquals(View.GONE, one.tv_article.getVisibility());
        // Deleting the only row shows the empty text at once, and the server's list then reads
        // back as "," alone.
        findTagged((ViewGroup) one.listView.getChildAt(0), 0).performClick();
        assertEquals(View.VISIBLE, one.tv_article.getVisibility());
        StubBackend.await(() -> collections(token).equals(","));
    }

    // ---- helpers ----

    private RemindActivity openRemind(String code, String type, String securityType, String fundType) throws Exception {
        Intent intent = new Intent(app, RemindActivity.class).putExtra("observableId", code).putExtra("type", type)
                .putExtra("SecurityType", securityType).putExtra("fundType", fundType);
        // Null or empty extras are passed on unchanged; the wait returns only once the screen has
        // loaded its observer data.
        RemindActivity remind = Robolectric.buildActivity(RemindActivity.class, intent).setup().get();
        StubBackend.await(() -> remind.observer != null);
        return remind;
    }

    private static void expectRefused(RemindActivity remind, int message) {
        remind.right.performClick();
        // A refusal must show the given message as the latest toast and leave the screen open.
        assertEquals(remind.getString(message), ShadowToast.getTextOfLatestToast());
        assertFalse(remind.isFinishing());
    }

    private static String two(double value) {
        // Locale.ROOT keeps '.' as the decimal mark whatever the device locale, for example 10.456
        // gives "10.46".
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static void swipe(View list, float fromX, float toX, float y) {
        // All events share the down time t; the moves come at t+10 to t+50 and the up at t+60.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, fromX - (fromX - toX) * i / 5, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, y, 0));
    }

    private static View findTagged(ViewGroup group, int tag) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Integer.valueOf(tag).equals skips null tags and tags of other types; the search is
            // depth-first, returns the first match and gives null when nothing matches.
            if (Integer.valueOf(tag).equals(child.getTag())) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findTagged((ViewGroup) child, tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The collected ids at the server, as ",id,id,". */
    private static String collections(String token) throws Exception {
        // The result starts and ends with a comma, so an exact id can be found with ",id," and an
        // empty list reads ",".
        StringBuilder ids = new StringBuilder(",");
        // Only the first page of collections is read.
        for (JsonElement e : StubBackend.call("/collect/findCollectPage", token, "pageNo", "1")
                .getAsJsonObject("data").getAsJsonArray("results")) {
            ids.append(e.getAsJsonObject().get("collectId").getAsString()).append(',');
        }
        return ids.toString();
    }
}
