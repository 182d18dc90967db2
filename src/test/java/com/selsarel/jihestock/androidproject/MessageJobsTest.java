/*
 * Drives the message centre (MyMessageActivity) and the one-type message page
 * (MessagePageActivity) under Robolectric against StubBackend, which each test starts in @Before
 * and logs into with its own phone number. The unread helper reads the counts straight from the
 * server, so each check compares what a screen shows with what the server holds. centre and page
 * build the activity and then wait until its first load has reached the views, and tapRow lays the
 * list out before clicking. Each test reads the counts first, then opens screens and acts on them,
 * and last waits on server state.
 */
package com.selsarel.jihestock.androidproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** K1 message centre and K2 messages of one type, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    @Before
    public void startServer() {
        StubBackend.start();
    }

    /** The unread count of one type at the stand-in. */
    private static int unread(String token, String type) throws Exception {
        // Fetches the per-type counts and returns the count of the first entry whose "type" equals
        // the one asked for; "ALL" is queried the same way as any single type.
        JsonArray counts = StubBackend.call("/myNews/get_news_count", token).getAsJsonArray("data");
        for (JsonElement e : counts) {
            if (e.getAsJsonObject().get("type").getAsString().equals(type)) {
                return e.getAsJsonObject().get("count").getAsInt();
            }
        }
        // An unknown type fails the test with the type as its message instead of returning 0, so a
        // misspelt type cannot pass as "nothing unread".
        throw new AssertionError(type);
    }

    private static MyMessageActivity centre() throws Exception {
        MyMessageActivity centre = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        // The wait ends only once the MESSAGE badge is visible, so this helper suits only users
        // who have unread MESSAGE items; for any other user it never sees the condition it waits
        // on.
        StubBackend.await(() -> centre.tv_message_count.getVisibility() == View.VISIBLE);
        return centre;
    }

    private static MessagePageActivity page(String title, String type, int count) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessagePageActivity.class)
                .putExtra("title", title).putExtra("type", type).putExtra("count", count);
        MessagePageActivity page = Robolectric.buildActivity(MessagePageActivity.class, intent).setup().get();
        // Either outcome ends the wait, rows arriving or the empty text showing, so the same
        // helper serves both empty types and non-empty ones.
        StubBackend.await(() -> !page.messages.isEmpty() || page.tv_no_msg.getVisibility() == View.VISIBLE);
        StubBackend.settle();
        return page;
    }

    private static void tapRow(MessagePageActivity page, int row) {
        ListView list = page.listView;
        // ListView creates its child rows only during layout: measure(0, 0) passes unspecified
        // specs, and the 1080x1920 layout fills the screen so that getChildAt(row) is non-null for
        // the rows on screen.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Passes the row's view, position and adapter id as a real tap would, so the page's item
        // click handler gets the same arguments it gets on a device.
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
    }

    @Test
    public void messageCentreShowsBadgesMarksAllReadAndOpensATypesPage() throws Exception {
        String token = StubBackend.login("13300009101");
        int messages = unread(token, "MESSAGE");
        assertTrue(messages > 0);
        MyMessageActivity centre = centre();
        assertEquals(String.valueOf(messages), centre.tv_message_count.getText().toString());
        assertTrue(centre.tv_remind_count.getVisibility() != View.VISIBLE);

        centre.rl_message.performClick();
        // getNextStartedActivity takes the recorded intent off Robolectric's queue without
        // launching it, so its extras can be checked here.
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(MessagePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MESSAGE", next.getStringExtra("type"));
        assertEquals(messages, next.getIntExtra("count", -1));
        assertEquals(centre.getString(R.string.message_my), next.getStringExtra("title"));

        // 全部已读: the server marks everything read, the badges go
        centre.tv_right.performClick();
        // The badge hiding is not enough: the server's ALL count must also reach 0, which shows
        // that the click actually marked everything read on the server.
        StubBackend.await(() -> centre.tv_message_count.getVisibility() != View.VISIBLE);
        assertEquals(0, unread(token, "ALL"));
    }

    @Test
    public void aMessageRowOpensItsPageAndIsMarkedReadOnTheServer() throws Exception {
        String token = StubBackend.login("13300009102");
        int before = unread(token, "MESSAGE");
        MessagePageActivity page = page("消息", "MESSAGE", before);
        assertEquals("消息", page.title.getText().toString());
        // The page is given the server's unread count and must list exactly that many rows, so for
        // this user every MESSAGE item starts out unread.
        assertEquals(before, page.messages.size());
        assertEquals(View.GONE, page.tv_no_msg.getVisibility());

        tapRow(page, 0);
        Intent h5 = shadowOf(page).getNextStartedActivity();
        assertEquals(H5WebviewActivity.class.getName(), h5.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        HashMap<String, String> params = (HashMap<String, String>) h5.getSerializableExtra("params");
        // The link is the message url plus its type and id, for example url ".../a.html" with
        // newsId 7 gives ".../a.html?newsType=MESSAGE&newsId=7".
        assertEquals(page.messages.get(0).getUrl() + "?newsType=MESSAGE&newsId=" + page.messages.get(0).getNewsId(), params.get("url"));
        // The row is flagged read locally at once, while the server's count is awaited separately
        // below and must drop by exactly one.
        assertTrue(page.messages.get(0).isRead());
        StubBackend.await(() -> unread(token, "MESSAGE") == before - 1);
    }

    @Test
    public void aReminderRowOpensTheStockAndAnEmptyTypeSaysSo() throws Exception {
        String token = StubBackend.login("13300009103");
        // a change-percent limit the quote has crossed posts a reminder (NOTICE) at once
        StubBackend.call("/observer/save_observer", token, "observableId", "600519", "type", "STOCK", "SecurityType", "SH",
                "isPercentUpperLimit", "1", "changePercentUpperLimit", "0.0001",
                "isPercentLowerLimit", "1", "changePercentLowerLimit", "0.0001");
        // Both the upper and the lower percent limits are enabled, yet exactly one NOTICE is
        // counted.
        assertEquals(1, unread(token, "NOTICE"));
        MessagePageActivity page = page("提醒", "NOTICE", 1);
        tapRow(page, 0);
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(StockDetailActivity2.class.getName(), detail.getComponent().getClassName());
        // A stock reminder passes its code under the "fundCode" extra and its type as "STOCK".
        assertEquals("600519", detail.getStringExtra("fundCode"));
        assertEquals("STOCK", detail.getStringExtra("type"));
        StubBackend.await(() -> unread(token, "NOTICE") == 0);

        // a fund's reminder opens the fund's page
        StubBackend.call("/observer/save_observer", token, "observableId", "110022", "type", "JJ",
                "isPercentLowerLimit", "1", "changePercentLowerLimit", "0.0001");
        // Count 2 because the stock reminder read above stays on the list; row 0 must open the
        // fund, so the fund's newer reminder comes first.
        MessagePageActivity funds = page("提醒", "NOTICE", 2);
        tapRow(funds, 0);
        Intent fund = shadowOf(funds).getNextStartedActivity();
        assertEquals(FundDetailActivity.class.getName(), fund.getComponent().getClassName());
        assertEquals("110022", fund.getStringExtra("fundCode"));
        // The fund page URL is built from the stockapp.server system property, the fund detail
        // path and the code.
        assertEquals(System.getProperty("stockapp.server") + "/stock/html/fund/detail.html?fundCode=110022", fund.getStringExtra("url"));

        // a new user has no comments or likes: the page says there are no messages
        MessagePageActivity empty = page("评论", "COMMENT_AGREE", 0);
        assertEquals(View.VISIBLE, empty.tv_no_msg.getVisibility());
        assertTrue(empty.messages.isEmpty());
    }

    @Test
    public void markingATypeReadClearsTheCentresBadgeEvenAfterTappingAReadMessageAgain() throws Exception {
        String token = StubBackend.login("13300009104");
        int before = unread(token, "MESSAGE");
        // At least two unread are needed so that after one is read the badge still shows a number,
        // before - 1, instead of hiding.
        assertTrue(before > 1);
        MyMessageActivity centre = centre();
        MessagePageActivity page = page("消息", "MESSAGE", before);
        tapRow(page, 0);
        // The centre stays alive while the page is used, and its badge is expected to follow the
        // tap made on the page.
        StubBackend.await(() -> centre.tv_message_count.getText().toString().equals(String.valueOf(before - 1)));
        // the same, now read, message again: nothing more is unread
        tapRow(page, 0);
        StubBackend.settle();
        // A second tap on the now read row must not lower the count again, so the badge keeps
        // showing before - 1.
        assertEquals(String.valueOf(before - 1), centre.tv_message_count.getText().toString());

        // The page's tv_right marks this type read: the server must reach 0, every loaded row must
        // be flagged read, and the centre's badge must hide.
        page.tv_right.performClick();
        StubBackend.await(() -> unread(token, "MESSAGE") == 0);
        StubBackend.settle();
        for (int i = 0; i < page.messages.size(); i++) {
            assertTrue(page.messages.get(i).isRead());
        }
        assertTrue(centre.tv_message_count.getVisibility() != View.VISIBLE);
    }
}
