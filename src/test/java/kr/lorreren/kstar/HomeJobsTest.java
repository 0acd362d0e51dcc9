/*
 * Robolectric tests for the home screen: ranking tabs, voting, the account check before a vote,
 * pull-to-refresh and the navigation drawer, all run against the test server. home() runs the
 * splash to its end, discards the intents it started and logs in. tab() switches the pager and
 * waits until the visible FragmentHome shows rows, and row() finds a star's row by name. Frames
 * are drawn by hand so that the drawer's slide completes under the test's looper.
 */
package kr.lorreren.kstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import kr.lorreren.kstar.ui.activity.ActEditInfomation;
import kr.lorreren.kstar.ui.activity.ActFreeChargeCenter;
import kr.lorreren.kstar.ui.activity.ActKStarSettings;
import kr.lorreren.kstar.ui.activity.ActKstarHome;
import kr.lorreren.kstar.ui.activity.ActKstarNotice;
import kr.lorreren.kstar.ui.activity.ActMyPage;
import kr.lorreren.kstar.ui.activity.ActSplash;
import kr.lorreren.kstar.ui.activity.base.BaseNavigationActivity;
import kr.lorreren.kstar.ui.fragment.FragmentHome;
import kr.lorreren.kstar.ui.fragment.FragmentNavigationDrawer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Home ranking, vote, drawer. */
public class HomeJobsTest extends JobTestBase {

    /** Home after a first run of the splash (categories saved) and a log-in. */
    static ActKstarHome home(String email, String password) {
        ActSplash splash = StartUpJobsTest.startSplash();
        StartUpJobsTest.runOut(splash);
        // getNextStartedActivity removes each intent it returns, so the loop ends once every
        // intent started during the splash run has been taken.
        while (shadowOf(splash).getNextStartedActivity() != null) {
            // the tutorial (and its permission request) are left unopened
        }
        return StartUpJobsTest.logIn(email, password);
    }

    /** Shows tab i and waits for its ranking rows. */
    static View tab(ActKstarHome home, int i) {
        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(i);
        // A one-element array lets the lambda hand the found page back out.
        View[] page = new View[1];
        waitUntil(() -> {
            // Only the fragment whose getUserVisibleHint is true is the tab on screen, since the
            // pager also keeps neighbouring pages alive.
            for (Fragment f : home.getSupportFragmentManager().getFragments())
                if (f instanceof FragmentHome && f.getUserVisibleHint()) page[0] = f.getView();
            // Waiting for at least one child covers the asynchronous ranking load.
            return page[0] != null && ((RecyclerView) page[0].findViewById(R.id.recyclerView)).getChildCount() > 0;
        });
        return page[0];
    }

    /** The shown row of a star. */
    static View row(View page, String star) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Only rows laid out on screen are searched, so a star scrolled out of view counts as not
        // shown.
        for (int i = 0; i < list.getChildCount(); i++)
            if (star.equals(((TextView) list.getChildAt(i).findViewById(R.id.txtName)).getText().toString())) return list.getChildAt(i);
        throw new AssertionError(star + " not shown");
    }

    /** Draws a second of frames, as the screen would while the drawer slides. */
    static void frames(View view) {
        // On a 480 x 800 ARGB canvas, 60 frames 16 ms apart advance the looper clock by 960 ms and
        // draw the whole window each time.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            view.getRootView().draw(canvas);
        }
    }

    static void tapVote(View page, String star) {
        row(page, star).findViewById(R.id.lyBtnLike).performClick();
    }

    /** Taps a star's vote button and waits for the count dialog. */
    static Dialog voteDialog(ActKstarHome home, View page, String star) {
        tapVote(page, star);
        DialogFragment[] f = new DialogFragment[1];
        // The vote dialog is a DialogFragment tagged dialog_custom_vote, and the wait also
        // requires its dialog to be showing.
        waitUntil(() -> (f[0] = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog_custom_vote")) != null
                && f[0].getDialog().isShowing());
        return f[0].getDialog();
    }

    static String shown(View row) {
        // Row text with line breaks turned into spaces, e.g. "1 1 Aria Moon 1,520 Vote".
        return text(row).replace('\n', ' ').trim();
    }

    @Test
    public void rankingShowsTabsCountsSortAndEndedResult() {
        ActKstarHome home = home("fan@example.com", "Starfan123!");
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        // Tab titles are the stored category names for the default language type; AccountJobsTest
        // shows them in English after switching to type "2".
        assertEquals("최고의 솔로 가수", tabs.getTabAt(0).getText().toString());
        assertEquals(2, ((ViewPager) home.findViewById(R.id.pagerBanner)).getAdapter().getCount());
        assertTrue(text(home.findViewById(R.id.lyBtnNotice)).contains("Attendance event opens"));

        View page = tab(home, 0);
        assertTrue(text(page).startsWith("Updated 2024.05.10 12:00"));
        // A row reads rank, rank change, name, comma-grouped count, gap to first and the vote
        // label. The gaps are 1,520 − 1,310 = 210 and 1,520 − 980 = 540; the leader has no gap
        // text, and Mina Park's change is blank.
        assertEquals("1 1 Aria Moon 1,520 Vote", shown(row(page, "Aria Moon")));
        assertEquals("2 -1 Jun Seo 1,310 Behind first place : 210 Vote", shown(row(page, "Jun Seo")));
        assertEquals("3 Mina Park 980 Behind first place : 540 Vote", shown(row(page, "Mina Park")));
        // The change badge is ico_up for +1, ico_down for −1 and ico_zero when the rank is
        // unchanged.
        assertEquals(R.drawable.ico_up, shadowOf(row(page, "Aria Moon").findViewById(R.id.lyUpDown).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ico_down, shadowOf(row(page, "Jun Seo").findViewById(R.id.lyUpDown).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ico_zero, shadowOf(row(page, "Mina Park").findViewById(R.id.lyUpDown).getBackground()).getCreatedFromResId());

        ((Spinner) page.findViewById(R.id.spSortOption)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Sort option 1 brings Leo Han, ranked 4, into the shown rows.
        assertTrue(shown(row(page, "Leo Han")).startsWith("4 "));

        Map<String, String> otherFan = new HashMap<>();
        otherFan.put("user_no", "2");
        otherFan.put("vote_id", "1");
        otherFan.put("star_id", "103");
        otherFan.put("vote_cnt", "5");
        otherFan.put("ballot_type", "0");
        // Another user (user_no 2) puts 5 votes on star 103 through the server. After the pull,
        // Mina Park shows 980 + 5 = 985, and the list reads By votes with Aria Moon first.
        server.answer("/api/vote/vote.do", otherFan);
        pull(page.findViewById(R.id.swipe_refresh_layout));
        waitUntil(() -> text(page).contains("By votes\n1\n1\nAria Moon") && text(page).contains("Mina Park\n985"));

        View ended = tab(home, 2);
        // An ended category hides the sort row and shows only the final winner with its total.
        assertEquals(View.GONE, ended.findViewById(R.id.lySortOption).getVisibility());
        assertTrue(text(ended).contains("올해의 신인: final result\nWinner\n1\nHana Yoon\n3,100 votes"));

        tap(home, R.id.lyBtnNotice);
        assertEquals(ActKstarNotice.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void voteRefusesBadCountsThenCountsGrow() {
        ActKstarHome home = home("fan@example.com", "Starfan123!");
        View page = tab(home, 0);
        Dialog d = voteDialog(home, page, "Jun Seo");
        EditText count = d.findViewById(R.id.edtVoteCount);
        // The dialog names the star and shows the fan's 15 tickets.
        assertTrue(text(d.getWindow().getDecorView()).contains("Vote for Jun Seo\nTickets left : 15"));
        click(d, R.id.btnClear);
        click(d, R.id.btnConfirm);
        assertEquals(home.getString(R.string.popup_ticket_error), ShadowToast.getTextOfLatestToast());
        // 99,999,999,999 is above the int maximum of 2,147,483,647 and gets the same error as an
        // empty count.
        count.setText("99999999999");
        // Resetting before each confirm keeps an earlier identical toast from passing the check.
        ShadowToast.reset();
        click(d, R.id.btnConfirm);
        assertEquals(home.getString(R.string.popup_ticket_error), ShadowToast.getTextOfLatestToast());
        click(d, R.id.lyVoteCount100);
        // The 100 button is refused with only 15 tickets. All fills in exactly 15, and 16 typed by
        // hand is refused.
        assertEquals(home.getString(R.string.popup_not_enough_ticket), ShadowToast.getTextOfLatestToast());
        click(d, R.id.lyVoteCountAll);
        assertEquals("15", count.getText().toString());
        count.setText("16");
        ShadowToast.reset();
        click(d, R.id.btnConfirm);
        assertEquals(home.getString(R.string.popup_not_enough_ticket), ShadowToast.getTextOfLatestToast());
        click(d, R.id.btnClear);
        click(d, R.id.lyVoteCount1);
        click(d, R.id.lyVoteCount1);
        click(d, R.id.lyVoteCount1);
        // Three taps of the 1 button make a count of 3, so 15 − 3 = 12 tickets remain across the
        // free and paid counts on the server.
        click(d, R.id.btnConfirm);
        click(dialogWith("You voted for Jun Seo!"), R.id.btnConfirm);
        assertEquals(12, server.user("fan@example.com").get("free_cnt").getAsInt() + server.user("fan@example.com").get("pay_cnt").getAsInt());
        TextView left = home.findViewById(R.id.txtLeftVoteCount);
        // The home's ticket label updates without a reload, and a newly opened dialog also shows
        // 12.
        waitUntil(() -> "Tickets left : 12".equals(left.getText().toString()));

        Dialog again = voteDialog(home, page, "Jun Seo");
        assertTrue(text(again.getWindow().getDecorView()).contains("Tickets left : 12"));
        click(again, R.id.btnCancel);
        pull(page.findViewById(R.id.swipe_refresh_layout));
        // After a pull, Jun Seo shows 1,310 + 3 = 1,313.
        waitUntil(() -> text(page).contains("Jun Seo\n1,313"));
    }

    /** The account check before a vote: unverified, no tickets, blocked, the server failing. */
    @Test
    public void unverifiedUserIsAskedToVerifyAndNoTicketsLeadToFreeCharge() {
        ActKstarHome home = home("newbie@example.com", "Newbie123!");
        tapVote(tab(home, 0), "Jun Seo");
        // An unverified user is stopped before the count dialog, and the first button resends the
        // verification mail.
        click(dialogWith(home.getString(R.string.popup_email_authentication)), R.id.btnDialogFirst);
        dialogWith(home.getString(R.string.member_email_resend_complete));
        assertTrue(server.mails().contains("auth newbie@example.com"));

        server.setTickets("fan@example.com", 0, 0);
        home = StartUpJobsTest.logIn("fan@example.com", "Starfan123!");
        tapVote(tab(home, 0), "Jun Seo");
        // With zero free and zero paid tickets, confirming the prompt opens the free charge
        // center.
        click(dialogWith("Vote for Jun Seo"), R.id.btnConfirm);
        assertEquals(ActFreeChargeCenter.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        server.user("fan@example.com").addProperty("blocked", "1");
        tapVote(tab(home, 0), "Jun Seo");
        // A blocked flag on the server and a failing authinfo call each stop the vote with their
        // own dialog.
        dialogWith(home.getString(R.string.splash_error_user_blocked));
        server.fail("/api/user/authinfo.do", 500);
        tapVote(tab(home, 0), "Jun Seo");
        dialogWith(home.getString(R.string.dialog_message_req_error) + "\n\nerror code : 500");
    }

    @Test
    public void pullSurvivesTurningThePhoneAndEndsOnNetworkFailure() {
        home("fan@example.com", "Starfan123!");
        // A second home is built through an ActivityController so the test can recreate it; the
        // home that home() returns goes unused.
        ActivityController<ActKstarHome> home = Robolectric.buildActivity(ActKstarHome.class, new Intent()).setup();
        View first = tab(home.get(), 0);
        synchronized (server) { // the server answers only after the phone has been turned
            pull(first.findViewById(R.id.swipe_refresh_layout));
            home.recreate();
        }
        // After recreate, the new instance comes from home.get(), and its tab must load rows
        // again.
        SwipeRefreshLayout swipe = tab(home.get(), 0).findViewById(R.id.swipe_refresh_layout);
        server.fail("/api/vote/votelist.do", 0);
        pull(swipe);
        // Even when the ranking request fails, the refresh spinner must stop.
        waitUntil(() -> !swipe.isRefreshing());
    }

    /** Taps the toolbar's menu button and lets the drawer slide open. */
    static View openDrawer(ActKstarHome home) {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The toolbar's navigation button is its ImageButton child, and clicking it opens the
        // drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        frames(toolbar);
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        return home.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
    }

    @Test
    public void drawerShowsUserAndOpensEachScreen() {
        ActKstarHome home = home("fan@example.com", "Starfan123!");
        DrawerLayout drawerLayout = home.findViewById(R.id.drawer_layout);
        // Tickets are set before the drawer opens, so the drawer shows the server's current 20.
        server.setTickets("fan@example.com", 20, 0);
        View drawer = openDrawer(home);
        waitUntil(() -> text(drawer).contains("StarFan\nfan@example.com\nTickets left : 20"));
        // Pairs of drawer entry and expected screen. Null means no screen starts, except for help,
        // which starts an ACTION_SENDTO mail intent.
        Object[][] entries = {{R.id.lyBtnFreeCharge, ActFreeChargeCenter.class}, {R.id.lyBtnMyPage, ActMyPage.class},
                {R.id.lyBtnNotice, ActKstarNotice.class}, {R.id.lyBtnSetting, ActKStarSettings.class},
                {R.id.lyUserInfoBody, ActEditInfomation.class}, {R.id.lyBtnHelp, null}, {R.id.imgBtnClose, null}, {R.id.lyBtnHome, null}};
        for (Object[] e : entries) {
            drawer.findViewById((Integer) e[0]).performClick();
            frames(drawer);
            // Every entry closes the drawer once the slide frames have run.
            assertFalse(drawerLayout.isDrawerVisible(GravityCompat.START));
            Intent next = shadowOf(home).getNextStartedActivity();
            if (e[0].equals(R.id.lyBtnHelp)) assertEquals(Intent.ACTION_SENDTO, next.getAction());
            else if (e[1] == null) assertEquals(null, next);
            else assertEquals(((Class<?>) e[1]).getName(), next.getComponent().getClassName());
            // My page receives the drawer's ticket count, 20, in the Kstar.User.Balance extra.
            if (e[1] == ActMyPage.class) assertEquals(20, next.getIntExtra("Kstar.User.Balance", 0));
            openDrawer(home);
        }
        // With the drawer open, the first back press only closes it. The second leaves the home
        // running, and the third finishes it.
        home.onBackPressed();
        frames(drawer);
        assertFalse(drawerLayout.isDrawerVisible(GravityCompat.START) || home.isFinishing());
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawerShowsPhotoPickedFromAlbum() throws IOException {
        ActKstarHome home = home("fan@example.com", "Starfan123!");
        File picked = new File(home.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Fragment drawer = home.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // The picked file is delivered as a PICK_FROM_ALBUM result straight to the drawer
        // fragment. Both the profile image and its background then hold a drawable.
        drawer.onActivityResult(FragmentNavigationDrawer.PICK_FROM_ALBUM, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(((ImageView) drawer.getView().findViewById(R.id.imgProfile)).getDrawable() != null);
        assertTrue(((ImageView) drawer.getView().findViewById(R.id.imgProfileBg)).getDrawable() != null);
    }

    @Test
    public void toastAskedForOnAWorkerThreadShows() throws Exception {
        ActKstarHome home = home("fan@example.com", "Starfan123!");
        // showToast is private, so it is fetched by reflection and opened with setAccessible.
        Method showToast = BaseNavigationActivity.class.getDeclaredMethod("showToast", CharSequence.class);
        showToast.setAccessible(true);
        Throwable[] thrown = new Throwable[1];
        Thread worker = new Thread(() -> {
            try {
                showToast.invoke(home, "Saved");
            } catch (ReflectiveOperationException e) {
                // Method.invoke wraps whatever showToast throws in InvocationTargetException, and
                // getCause keeps the original for the assertion.
                thrown[0] = e.getCause();
            }
        });
        worker.start();
        worker.join();
        assertEquals(null, thrown[0]);
        // The worker call must not throw, and the toast shows once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }
}
