package kr.lorreren.kstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tapjoy.Tapjoy;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import kr.lorreren.kstar.net.model.init.AppIntializeData;
import kr.lorreren.kstar.net.model.vote.ResponseStarVoteList;
import kr.lorreren.kstar.net.model.vote.StarVoteInfomation;
import kr.lorreren.kstar.ui.activity.ActBuyTicket;
import kr.lorreren.kstar.ui.activity.ActBuyTicketHistory;
import kr.lorreren.kstar.ui.activity.ActCheckAttendance;
import kr.lorreren.kstar.ui.activity.ActFreeChargeCenter;
import kr.lorreren.kstar.ui.activity.ActKstarHome;
import kr.lorreren.kstar.ui.activity.ActPhotoView;
import kr.lorreren.kstar.ui.activity.ActSplash;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import playstore.PlayStoreBillingService;

/** Free charge, buy tickets, purchase history, attendance, photo viewer. */
public class TicketJobsTest extends JobTestBase {

    @After
    public void restoreVideos() {
        // Video availability is global to Tapjoy; without resetting it, the false set by the video
        // test would leak into later tests.
        Tapjoy.setContentAvailable(true);
    }

    /** A person opens the app from the splash and logs in as the verified fan (15 tickets). */
    private static ActKstarHome fanAtHome() {
        ActSplash splash = StartUpJobsTest.startSplash();
        StartUpJobsTest.runOut(splash);
        // Drops the next-screen intent the splash queued, so only intents started after the log-in
        // remain on the splash's shadow.
        shadowOf(splash).clearNextStartedActivities();
        return StartUpJobsTest.logIn("fan@example.com", "Starfan123!");
    }

    private static void waitForText(Activity a, String part) {
        // Polls the text of the whole window, so a part that spans several views (lines joined by
        // newlines) still matches.
        waitUntil(() -> text(a.getWindow().getDecorView()).contains(part));
    }

    /** The drawer's "tickets left" line (the closed drawer is hidden, so it is read directly). */
    private static void waitForTickets(ActKstarHome home, int n) {
        TextView left = home.findViewById(R.id.txtLeftVoteCount);
        // An exact match, so waiting for 16 does not pass while the line still shows 15.
        waitUntil(() -> left.getText().toString().equals("Tickets left : " + n));
    }

    @Test
    public void watchingVideoGrantsTicketAndNoVideoAlerts() {
        ActKstarHome home = fanAtHome();
        waitForTickets(home, 15);
        tap(home, R.id.lyBtnFreeCharge);
        ActFreeChargeCenter charge = follow(home, ActFreeChargeCenter.class);
        waitForText(charge, "Videos watched today: 0/10");

        tap(charge, R.id.lyBtnChageFromMovie);
        dialogWith("You received 1 vote ticket.");
        waitForTickets(home, 16);
        waitForText(charge, "Videos watched today: 1/10");
        // The grant raises the free count from 10 to 11 and adds a fourth purchase record (index
        // 3, after the three seeded ones) with get_type 4.
        assertEquals(11, server.user("fan@example.com").get("free_cnt").getAsInt());
        assertEquals("4", server.user("fan@example.com").getAsJsonArray("buys").get(3).getAsJsonObject().get("get_type").getAsString());

        // With no video to show, the alert appears and the day's counter stays at 1/10.
        Tapjoy.setContentAvailable(false);
        tap(charge, R.id.lyBtnChageFromMovie);
        dialogWith("No video is available right now.");
        waitForText(charge, "Videos watched today: 1/10");
    }

    @Test
    public void buyingIsAnsweredUnpaidAndHistoryOpens() throws Exception {
        StartUpJobsTest.logIn("fan@example.com", "Starfan123!");
        // KRW has no fraction digits, so the stub lists 1100 as "₩1,100" with a
        // price_amount_micros of 1,100,000,000.
        PlayStoreBillingService.register(RuntimeEnvironment.getApplication(), new PlayStoreBillingService("KRW")
                .addProduct("kr.lorreren.kstar.product.id.10", "10 tickets", 1100)
                .addProduct("kr.lorreren.kstar.product.id.30", "30 tickets", 3300)
                .addProduct("kr.lorreren.kstar.product.id.50", "50 tickets", 5500)
                .addProduct("kr.lorreren.kstar.product.id.100", "100 tickets", 11000)
                .addProduct("kr.lorreren.kstar.product.id.500", "500 tickets", 55000));
        // Runs AsyncTasks inline on the calling thread, so the app's billing background work
        // completes without a separate executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActBuyTicket buy = launch(ActBuyTicket.class, new Intent());
        ViewGroup rows = buy.findViewById(R.id.lyItemBody);
        assertEquals(5, rows.getChildCount());
        assertEquals("X10\n10 vote tickets\n₩1,100\n", text(rows.getChildAt(0)));
        // The 30-ticket row carries 3 bonus tickets and the 500-ticket row 150.
        assertEquals("X30\n30 vote tickets\n+3 bonus tickets\n₩3,300\n", text(rows.getChildAt(1)));
        assertEquals("X500\n500 vote tickets\n+150 bonus tickets\n₩55,000\n", text(rows.getChildAt(4)));

        // Waits for all five products to be loaded into the screen's static list before tapping a
        // price.
        waitUntil(() -> ActBuyTicket.products != null && ActBuyTicket.products.size() == 5);
        rows.getChildAt(1).findViewById(R.id.btnPrice).performClick();
        // The stub billing service answers every buy request as cancelled, so the cancel dialog
        // appears and nothing reaches the server: purchases stay at the three seeded records and
        // pay_cnt at 5.
        dialogWith(buy.getString(R.string.vote_purchase_cancel));
        assertEquals(3, server.user("fan@example.com").getAsJsonArray("buys").size());
        assertEquals(5, server.user("fan@example.com").get("pay_cnt").getAsInt());

        tap(buy, R.id.btnSub);
        follow(buy, ActBuyTicketHistory.class);
    }

    @Test
    public void purchaseHistoryListsRecordsAndRefundMails() {
        StartUpJobsTest.logIn("fan@example.com", "Starfan123!");
        ActBuyTicketHistory history = launch(ActBuyTicketHistory.class, new Intent());
        // Waits for the cancelled record to appear, since history loads asynchronously, before
        // reading the list text; the three seeded records show newest first.
        waitForText(history, "Cancelled");
        String shown = text(history.findViewById(R.id.recyclerView));
        assertTrue(shown, shown.contains("1 vote tickets\n₩0\n\n2024.05.06\n09:30:00\nPaid\n10 vote tickets\n₩1,100\n\n2024.05.05\n"
                + "13:00:00\nCancelled\n33 vote tickets\n₩3,300\n\n2024.05.04\n12:00:00\nPaid"));
        tap(history, R.id.lyCounsel);
        // The counsel button starts a SENDTO mail intent whose text includes the signed-in user's
        // e-mail.
        Intent mail = shadowOf(history).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("fan@example.com"));

        // a second page is asked for once: 3 seeded + 20 new records, no row twice
        HashMap<String, String> q = new HashMap<>();
        q.put("user_no", "1");
        q.put("ballot_cnt", "1");
        for (int i = 0; i < 20; i++) server.answer("/api/vote/buyproduct.do", q);
        history = launch(ActBuyTicketHistory.class, new Intent());
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // The first page shows 20 rows; scrolling to the end brings the other 3, and a second
        // scroll leaves the count at 23, with the last row the oldest seeded purchase of 33
        // tickets.
        ListJobsTest.rows(list, 20);
        ListJobsTest.toEnd(list);
        ListJobsTest.rows(list, 23);
        ListJobsTest.toEnd(list);
        assertTrue(ListJobsTest.row(list, 22).contains("33 vote tickets"));
        assertEquals(23, list.getAdapter().getItemCount());
    }

    /** The attendance screen as the home's event banner opens it. */
    private static Intent attendance(Activity home) {
        Intent intent = new Intent(home, ActCheckAttendance.class);
        // Picks from the saved init data the banner with land type 4; if several match, the last
        // one is the one attached.
        for (AppIntializeData.BannerInfo b : new Gson().fromJson(StartUpJobsTest.pref("kstar.app.initialize.data"), AppIntializeData.class).getBanner())
            if ("4".equals(b.getLand_type())) intent.putExtra("Kstar.Home.Star.Event.Info", b);
        return intent;
    }

    /** A server error on the ticket grant (video, attendance) or on the time check is shown, not dropped. */
    @Test
    public void ticketGrantAndTimeCheckErrorsAreShown() {
        ActKstarHome home = fanAtHome();
        tap(home, R.id.lyBtnFreeCharge);
        ActFreeChargeCenter charge = follow(home, ActFreeChargeCenter.class);
        // Fails the grant endpoint only after the free-charge screen has opened, so its loading is
        // unaffected.
        server.fail("/api/vote/vote.do", 500);
        tap(charge, R.id.lyBtnChageFromMovie);
        click(dialogWith("The request failed.\n\nerror code : 500"), R.id.btnDialogFirst);

        // The grant endpoint still fails, so the check-in ends in the same error dialog and the
        // free count stays at its seeded 10.
        ActCheckAttendance attend = launch(ActCheckAttendance.class, attendance(home));
        waitForText(attend, "Day 7\nTickets \nX 15");
        tap(attend, R.id.btnAttendance);
        click(dialogWith("The request failed.\n\nerror code : 500"), R.id.btnDialogFirst);
        assertEquals(10, server.user("fan@example.com").get("free_cnt").getAsInt());

        // A failed time check is shown too when the video button is tapped again.
        server.fail("/api/init/checkTime.do", 500);
        tap(charge, R.id.lyBtnChageFromMovie);
        dialogWith("The request failed.\n\nerror code : 500");
    }

    /** After a failed check-in or time check the button asks again. */
    @Test
    public void attendanceFailuresAreShownAndCanBeRetried() {
        ActCheckAttendance attend = launch(ActCheckAttendance.class, attendance(StartUpJobsTest.logIn("fan@example.com", "Starfan123!")));
        waitForText(attend, "Day 7\nTickets \nX 15");
        // A failure code of 0 on the check-in shows no dialog and is only logged, so the test
        // waits for the onFailure log line under the screen's tag.
        server.fail("/api/vote/insertEventDay.do", 0);
        tap(attend, R.id.btnAttendance);
        // the dropped check-in has come back (the screen only logs it)
        waitUntil(() -> ShadowLog.getLogsForTag("ActCheckAttendance").stream().anyMatch(l -> l.msg.startsWith("onFailure")));
        server.fail("/api/vote/insertEventDay.do", 500);
        tap(attend, R.id.btnAttendance);
        click(dialogWith("The request failed.\n\nerror code : 500"), R.id.btnDialogFirst);

        server.fail("/api/init/checkTime.do", 500);
        // Tapping twice shows the button asks again after a failed time check instead of staying
        // stuck.
        for (int i = 0; i < 2; i++) {
            tap(attend, R.id.btnAttendance);
            click(dialogWith("The request failed.\n\nerror code : 500"), R.id.btnDialogFirst);
        }
    }

    @Test
    public void attendanceGrantsTodaysTicketsOnce() {
        ActKstarHome home = StartUpJobsTest.logIn("fan@example.com", "Starfan123!");
        Intent intent = attendance(home);
        ActCheckAttendance attend = launch(ActCheckAttendance.class, intent);
        // Day 1 gives 1 ticket and day 7 gives 15; both waits run before the check-in so the grid
        // is loaded.
        waitForText(attend, "Day 1\nTickets \nX 1\nDay 2\nTickets \nX 2\nDay 3");
        waitForText(attend, "Day 7\nTickets \nX 15");
        tap(attend, R.id.btnAttendance);
        dialogWith("Checked in for day 1.");
        // Day 1's single ticket takes the drawer from 15 to 16 and the server's free count from 10
        // to 11.
        waitForTickets(home, 16);
        assertEquals(11, server.user("fan@example.com").get("free_cnt").getAsInt());

        // A second tap and a fresh launch with the same intent both answer already participated;
        // the relaunch shows day 1 as done and the free count stays at 11.
        tap(attend, R.id.btnAttendance);
        dialogWith(attend.getString(R.string.attendance_event_already_participate));
        ActCheckAttendance again = launch(ActCheckAttendance.class, intent);
        waitForText(again, "Day 1\nDone\nDay 2\nTickets \nX 2");
        tap(again, R.id.btnAttendance);
        dialogWith(again.getString(R.string.attendance_event_already_participate));
        assertEquals(11, server.user("fan@example.com").get("free_cnt").getAsInt());
    }

    @Test
    public void photoViewerPagesAndSaves() {
        HashMap<String, String> q = new HashMap<>();
        q.put("vote_id", "1");
        List<StarVoteInfomation.StarVoteData> stars = new Gson().fromJson(server.answer("/api/vote/votelist.do", q), ResponseStarVoteList.class).getResult().getDatas();
        // Position 3 is the fourth of five photos, shown as "Photos(4/5)" since the title counts
        // from 1.
        Intent intent = new Intent().putExtra("Kstar.Home.Star.Photo.Info", (Serializable) stars).putExtra("Kstar.Home.Star.Photo.Position", 3);
        ActPhotoView photos = launch(ActPhotoView.class, intent);
        waitForText(photos, "Photos(4/5)");
        assertEquals(3, ((ViewPager) photos.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(View.VISIBLE, photos.findViewById(R.id.btnLeft).getVisibility());
        tap(photos, R.id.btnRight);
        waitForText(photos, "Photos(5/5)");
        // On the last photo the right button is hidden; after four left taps the left one is
        // hidden and the right one shown again.
        assertEquals(View.INVISIBLE, photos.findViewById(R.id.btnRight).getVisibility());
        for (int i = 0; i < 4; i++) tap(photos, R.id.btnLeft);
        waitForText(photos, "Photos(1/5)");
        assertEquals(View.INVISIBLE, photos.findViewById(R.id.btnLeft).getVisibility());
        assertEquals(View.VISIBLE, photos.findViewById(R.id.btnRight).getVisibility());

        // Saving enqueues one DownloadManager request for the photo now shown, the first, into the
        // public Download folder as star101.png.
        tap(photos, R.id.btnSave);
        DownloadManager dm = (DownloadManager) photos.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        DownloadManager.Request request = shadowOf(dm).getRequest(0);
        assertEquals(stars.get(0).getImgurl(), shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().toString().endsWith("/Download/star101.png"));

        // the person removes the download from its notification; its completion broadcast still comes
        dm.remove(0);
        // The completion broadcast names the removed download id 0, and the screen shows no toast
        // for it.
        photos.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
    }
}
