/*
 * Drives the list screens end to end: events are recorded at the server through ask and vote, the
 * fan logs in and opens a screen from the drawer, and each test waits on the adapter's item count
 * before reading rows. row scrolls a position into view and idles the main looper so its view
 * holder exists before its texts are read; toEnd and in build on it to reach the list's end and
 * the views inside rows. Paging shows as counts growing page by page, refresh as pull bringing the
 * count back to one page, and failures as an error dialog or a spinner that stops.
 */
package kr.lorreren.kstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kr.lorreren.kstar.ui.activity.ActBuyTicketHistory;
import kr.lorreren.kstar.ui.activity.ActEditInfomation;
import kr.lorreren.kstar.ui.activity.ActKstarHome;
import kr.lorreren.kstar.ui.activity.ActKstarNotice;
import kr.lorreren.kstar.ui.activity.ActKstarNoticeDetail;
import kr.lorreren.kstar.ui.activity.ActMyPage;
import kr.lorreren.kstar.ui.activity.ActVoteHistory;

import org.junit.Test;

/** My page, vote history, notices, and paging of their lists. */
public class ListJobsTest extends JobTestBase {
    /**
     * Formatted from the current date, so rows for votes cast during a test carry it; Locale.US
     * keeps the digits ASCII.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

    /** Records an event for the fan at the backend stand-in, as the app's own requests would. */
    private void ask(String path, String... kv) {
        // user_no and lang_type go in first, so a pair in kv with the same key replaces them; an
        // odd number of kv strings throws ArrayIndexOutOfBoundsException at the last key.
        Map<String, String> q = new HashMap<>();
        q.put("user_no", "1");
        q.put("lang_type", "2");
        for (int i = 0; i < kv.length; i += 2) q.put(kv[i], kv[i + 1]);
        // The answer counts as success only when its text holds "code":"0".
        assertTrue(server.answer(path, q).contains("\"code\":\"0\""));
    }

    private void vote(String cate, String star, int n) {
        // n becomes the vote_cnt string by concatenation, so vote("1", "101", 3) sends vote_cnt=3
        // with ballot_type=0.
        ask("/api/vote/vote.do", "vote_id", cate, "star_id", star, "vote_cnt", "" + n, "ballot_type", "0");
    }

    /** Logs the fan in and taps a drawer entry once the drawer shows the tickets left. */
    private static <T extends Activity> T fromDrawer(int entry, Class<T> cls) {
        ActKstarHome home = StartUpJobsTest.logIn("fan@example.com", "Starfan123!");
        View drawer = home.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        TextView left = drawer.findViewById(R.id.txtLeftVoteCount);
        // The entry is tapped only after the drawer's count text holds " : ", that is once its
        // data has arrived.
        waitUntil(() -> left.getText().toString().contains(" : "));
        drawer.findViewById(entry).performClick();
        return follow(home, cls);
    }

    static void rows(RecyclerView list, int n) {
        // Waits for exactly n, so a count that passes n between checks is not accepted and the
        // wait fails after ten seconds.
        waitUntil(() -> list.getAdapter().getItemCount() == n);
    }

    /** The texts of row i, scrolled into view. */
    static String row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        // Idling lets the scroll lay out and bind the row; without it
        // findViewHolderForAdapterPosition can return null for a row that was off screen.
        shadowOf(Looper.getMainLooper()).idle();
        return text(list.findViewHolderForAdapterPosition(i).itemView);
    }

    /** Drags from the second last row to the end of the list and a little back and forth there. */
    static void toEnd(RecyclerView list) {
        // With 21 items this brings row 19 into view first; the 1000 pixel scroll then reaches the
        // end, and the -5/+5 nudge adds scroll events while already there.
        row(list, list.getAdapter().getItemCount() - 2);
        list.scrollBy(0, 1000);
        list.scrollBy(0, -5);
        list.scrollBy(0, 5);
    }

    /** The view id of row i, scrolled into view. */
    private static View in(RecyclerView list, int i, int id) {
        row(list, i);
        return list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    @Test
    public void myPageShowsTotalsAndVotesAndOpensAccountAndHistory() {
        vote("1", "101", 3);
        vote("2", "201", 2);
        ActMyPage page = fromDrawer(R.id.lyBtnMyPage, ActMyPage.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        rows(list, 3);
        // One header row plus the two votes gives 3 rows; the totals are 3 + 2 = 5 votes, cast
        // today.
        assertEquals("StarFan\nfan@example.com\nAccount\nTicket history\nTotal votes\n5\nVotes today\n5\nTickets left\n10\n",
                row(list, 0));
        // \d\d:\d\d matches the time of the vote and (?s).* lets the rest of the row span lines.
        assertTrue(row(list, 1).matches("1\nBlue Comet\nVoted on " + TODAY + " \\d\\d:\\d\\d\n2 votes\n(?s).*"));
        assertTrue(row(list, 2).startsWith("2\nAria Moon\nVoted on " + TODAY));
        in(list, 0, R.id.btnEditInfomation).performClick();
        follow(page, ActEditInfomation.class);
        in(list, 0, R.id.btnViewVoteHistory).performClick();
        follow(page, ActVoteHistory.class);
    }

    /** 45 votes: each page is asked once, one header, no vote skipped, and paging goes on after a refresh. */
    @Test
    public void myPageLoadsEachPageOnceAndAgainAfterRefresh() {
        // Gives enough tickets for 45 votes of 1 to 45 tickets each, which need 45 * 46 / 2 =
        // 1035.
        server.setTickets("fan@example.com", 2000, 0);
        for (int i = 1; i <= 45; i++) vote("1", "101", i);
        ActMyPage page = fromDrawer(R.id.lyBtnMyPage, ActMyPage.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Pages hold 20 votes: header + 20 = 21, then 41, then 46 once the last 5 arrive.
        rows(list, 21);
        toEnd(list);
        rows(list, 41);
        toEnd(list);
        rows(list, 46);
        // Newest votes come first, so row k holds 46 - k votes: row 20 has 26, row 21 has 25, row
        // 45 has 1, and no count is missing or repeated across the page seams.
        assertTrue(row(list, 20).contains("\n26 votes\n"));
        assertTrue(row(list, 21).contains("\n25 votes\n"));
        assertTrue(row(list, 45).contains("\n1 votes\n"));
        assertTrue(row(list, 0).startsWith("StarFan\n"));
        assertEquals(46, list.getAdapter().getItemCount());
        // After the refresh the list is back to one page, and reaching its end loads the second
        // page again.
        pull(page.findViewById(R.id.swipe_refresh_layout));
        rows(list, 21);
        toEnd(list);
        rows(list, 41);
    }

    @Test
    public void historyLabelsUsedEarnedAndExpiredTicketsPageByPage() {
        // Rows list entries newest first, so the order here is reversed on screen: the vote, the
        // purchase of 33, the 2, the 4, then the seventeen single tickets.
        for (int i = 0; i < 17; i++) ask("/api/vote/vote.do", "vote_cnt", "1", "ballot_type", "2");
        ask("/api/vote/vote.do", "vote_cnt", "4", "ballot_type", "3");
        ask("/api/vote/vote.do", "vote_cnt", "2", "ballot_type", "4");
        ask("/api/vote/buyproduct.do", "ispaid", "1", "ballot_cnt", "33", "pay_stat", "1", "get_type", "1");
        vote("1", "101", 3);
        ActMyPage page = fromDrawer(R.id.lyBtnMyPage, ActMyPage.class);
        RecyclerView mine = page.findViewById(R.id.recyclerView);
        // Header plus the one vote row.
        rows(mine, 2);
        in(mine, 0, R.id.btnViewVoteHistory).performClick();
        RecyclerView list = follow(page, ActVoteHistory.class).findViewById(R.id.recyclerView);
        // The 21 entries made here fill the first page of 20; the 17th single ticket lands at row
        // 20 on the next page, followed by three dated entries the server already holds, for 24.
        rows(list, 20);
        assertTrue(row(list, 0).startsWith("Tickets used 3\nVoted for [Best Solo Singer] Aria Moon\n" + TODAY + "\n"));
        assertTrue(row(list, 1).startsWith("Tickets earned 33\nTicket purchase\n"));
        assertTrue(row(list, 2).startsWith("Tickets earned 2\nAttendance check\n"));
        assertTrue(row(list, 3).startsWith("Tickets earned 4\nFree tickets\n"));
        assertTrue(row(list, 19).startsWith("Tickets earned 1\nWatched a video\n"));
        toEnd(list);
        rows(list, 24);
        assertTrue(row(list, 20).startsWith("Tickets earned 1\nWatched a video\n"));
        assertEquals("Tickets expired 1\nNot used in time\n2024-05-03\n00:00:00\n", row(list, 21));
        assertEquals("Tickets earned 1\nDaily ticket\n2024-05-02\n08:00:00\n", row(list, 22));
        assertEquals("Tickets earned 5\nSign-up reward\n2024-05-01\n10:00:00\n", row(list, 23));
        assertEquals(24, list.getAdapter().getItemCount());
    }

    @Test
    public void noticesShowNewMarksOpenDetailAndReportMissingOne() {
        for (int i = 1; i <= 18; i++) server.addNotice("Notice " + i, "Text " + i);
        ActKstarNotice notices = fromDrawer(R.id.lyBtnNotice, ActKstarNotice.class);
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        // The 18 notices added plus entries the server already holds fill a first page of 20 and
        // make 21 after the next page.
        rows(list, 20);
        assertTrue(row(list, 0).startsWith("Notice 18\nNEW\n"));
        toEnd(list);
        rows(list, 21);
        assertEquals("Welcome to the star vote\nNEW\n2024-05-01 09:00:00\n", row(list, 20));
        assertEquals("Attendance event opens\nNEW\n2024-05-02 09:00:00\n", row(list, 18));
        in(list, 18, R.id.lyParent).performClick();
        ActKstarNoticeDetail detail = follow(notices, ActKstarNoticeDetail.class);
        LinearLayout body = detail.findViewById(R.id.lyNoticeDetailBody);
        // Two children in the body: the text and, as the next assertion shows, a visible
        // thumbnail.
        waitUntil(() -> body.getChildCount() == 2);
        assertEquals("Attendance event opens\nCheck in every day for seven days and collect tickets.\n", text(detail.getWindow().getDecorView()));
        assertTrue(body.getChildAt(1).findViewById(R.id.imgThumb).isShown());
        detail.finish();
        // Closing the detail leaves the list as it was; the NEW mark on row 18 is gone only after
        // the refresh below.
        assertEquals(21, list.getAdapter().getItemCount());
        row(list, 0);
        pull(notices.findViewById(R.id.swipe_refresh_layout));
        rows(list, 20);
        assertEquals("Attendance event opens\n2024-05-02 09:00:00\n", row(list, 18));
        // With the contents gone, opening a notice ends in the request-error dialog instead of a
        // body.
        server.removeNoticeContents();
        in(list, 0, R.id.lyParent).performClick();
        detail = follow(notices, ActKstarNoticeDetail.class);
        dialogWith(detail.getString(R.string.dialog_message_req_error));
    }

    /** A next page that the server fails to give is asked for again when the list is dragged to its end once more. */
    @Test
    public void noticesAskAgainForAPageThatFailed() {
        for (int i = 1; i <= 18; i++) server.addNotice("Notice " + i, "Text " + i);
        ActKstarNotice notices = fromDrawer(R.id.lyBtnNotice, ActKstarNotice.class);
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        rows(list, 20);
        server.fail("/api/noti/list.do", 500);
        toEnd(list);
        // Closing the first error dialog lets the second drag reach the end again; that new
        // request shows the message followed by the 500 code.
        click(dialogWith(notices.getString(R.string.dialog_message_req_error)), R.id.btnDialogFirst);
        toEnd(list);
        dialogWith(notices.getString(R.string.dialog_message_req_error) + "\n\nerror code : 500");
    }

    /** The network drops once each list shows: pulling to refresh then still stops its spinner. */
    @Test
    public void pullSpinnerStopsWhenNetworkFails() {
        StartUpJobsTest.logIn("fan@example.com", "Starfan123!");
        // LinkedHashMap keeps the screens in this order; each is launched straight from an empty
        // intent after the single login.
        Map<Class<? extends Activity>, String> lists = new LinkedHashMap<>();
        lists.put(ActBuyTicketHistory.class, "/api/vote/getbuyproductList.do");
        lists.put(ActKstarNotice.class, "/api/noti/list.do");
        lists.put(ActMyPage.class, "/api/my/list.do");
        lists.put(ActVoteHistory.class, "/api/vote/history.do");
        for (Map.Entry<Class<? extends Activity>, String> e : lists.entrySet()) {
            Activity screen = launch(e.getKey(), new Intent());
            RecyclerView list = screen.findViewById(R.id.recyclerView);
            waitUntil(() -> list.getAdapter().getItemCount() > 0);
            // Status 0 is the failure this test's comment calls a network drop; it is set only
            // after the list has loaded once.
            server.fail(e.getValue(), 0);
            SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_refresh_layout);
            pull(swipe);
            waitUntil(() -> !swipe.isRefreshing());
        }
    }
}
