package kr.lorreren.kstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.gun0912.tedpermission.TedPermissionActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kr.lorreren.kstar.manager.PrefManager;
import kr.lorreren.kstar.ui.activity.ActKstarHome;
import kr.lorreren.kstar.ui.activity.ActLogin;
import kr.lorreren.kstar.ui.activity.ActSplash;
import kr.lorreren.kstar.ui.activity.ActTutorial;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Start-up, tutorial, log in. */
public class StartUpJobsTest extends JobTestBase {

    /** Launches the splash and answers the storage prompt with Allow. */
    static ActSplash startSplash() {
        ActSplash splash = launch(ActSplash.class, new Intent());
        // Once the permission is granted for the application, a later launch in the same test
        // skips the prompt; blockedUserIsStoppedAndNewerVersionIsOffered relies on this for its
        // second startSplash.
        if (ContextCompat.checkSelfPermission(splash, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            return splash;
        // The first button of the app's explanation dialog is what opens TedPermissionActivity,
        // which follow then takes.
        click(dialogWith(splash.getString(R.string.request_permission_message)), R.id.btnDialogFirst);
        TedPermissionActivity prompt = follow(splash, TedPermissionActivity.class);
        // Grants exactly what the prompt asked for, read from the shadow rather than assumed, so a
        // change in the requested permissions still passes.
        String[] asked = shadowOf(prompt).getLastRequestedPermission().requestedPermissions;
        // Grants on the application as well, so a later checkSelfPermission sees the permission
        // and the early return applies.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        // One PERMISSION_GRANTED per asked permission, so a single-permission request gives a
        // one-element result, matching asked.
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        prompt.onRequestPermissionsResult(0, asked, granted);
        return splash;
    }

    /** Lets the splash's 2 s timer run out. */
    static void runOut(final ActSplash splash) {
        // Advances the main looper by 500 ms per poll until the splash finishes, so its 2 s timer
        // needs at least four polls.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
            return splash.isFinishing();
        });
    }

    @Test
    public void firstRunSavesSetUpAndReachesTutorial() {
        ActSplash splash = startSplash();
        runOut(splash);
        follow(splash, ActTutorial.class);
        // Each check reads a preference that start-up stores (category list, vote info, push
        // token); pref gives an empty string for a missing key, which fails all three.
        assertTrue(pref("kstar.category.infomation").contains("\"cate_id\":\"3\""));
        assertTrue(pref("kstar.app.vote.infomation").contains("uuid"));
        assertTrue(pref("kstar.push.fcm.token").length() > 0);
    }

    @Test
    public void blockedUserIsStoppedAndNewerVersionIsOffered() {
        // A stored user number of 3 makes the splash show the blocked-user dialog; confirming it
        // finishes the splash and clears the number to an empty string.
        PrefManager.getInstance().putString(RuntimeEnvironment.getApplication(), "kstar.user.no", "3");
        ActSplash splash = startSplash();
        click(dialogWith(splash.getString(R.string.splash_error_user_blocked)), R.id.btnDialogFirst);
        assertTrue(splash.isFinishing());
        assertEquals("", pref("kstar.user.no"));

        // With a newer version on the server, the splash offers the update, and choosing the first
        // button lets start-up go on to the tutorial.
        server.setAppVersion("1.0.1", "0");
        splash = startSplash();
        click(dialogWith(splash.getString(R.string.splash_dialog_alert_update_app_choice)), R.id.btnDialogFirst);
        runOut(splash);
        follow(splash, ActTutorial.class);
    }

    @Test
    public void serverErrorsAtStartAreShownThenStartUpGoesOn() {
        server.fail("/api/vote/category.do", 500);
        server.fail("/api/init/app.do", 500);
        ActSplash splash = startSplash();
        // A failed request is shown as the request-error message followed by a blank line and the
        // status code.
        String error = splash.getString(R.string.dialog_message_req_error) + "\n\nerror code : 500";
        // Two endpoints fail, so the same dialog is dismissed twice before the timer is let run
        // out.
        click(dialogWith(error), R.id.btnDialogFirst);
        click(dialogWith(error), R.id.btnDialogFirst);
        runOut(splash);
        follow(splash, ActTutorial.class);
    }

    @Test
    public void failedServerCheckIsShownAndClosesTheSplash() {
        server.fail("/api/init/app.do", 0);
        server.fail("/checkserver/state", 500);
        ActSplash splash = startSplash();
        click(dialogWith(splash.getString(R.string.dialog_message_req_error) + "\n\nerror code : 500"), R.id.btnDialogFirst);
        assertTrue(splash.isFinishing());

        server.fail("/checkserver/state", 0);
        splash = startSplash();
        // A failure code of 0 on the server check gives the network-failure message instead of a
        // status code, and the splash still finishes.
        click(dialogWith(splash.getString(R.string.fail_to_connect_network)), R.id.btnDialogFirst);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tutorialPagesThenStartOpensLogin() {
        ActTutorial tutorial = launch(ActTutorial.class, new Intent());
        ViewPager pager = tutorial.findViewById(R.id.pager);
        // From page 0, two taps on next reach page 2 and one on prev returns to 1; the last next
        // goes back to page 2 before start is tapped.
        pager.setCurrentItem(0);
        tap(tutorial, R.id.lyNext);
        tap(tutorial, R.id.lyNext);
        assertEquals(2, pager.getCurrentItem());
        tap(tutorial, R.id.lyPrev);
        assertEquals(1, pager.getCurrentItem());
        tap(tutorial, R.id.lyNext);
        tap(tutorial, R.id.btnStart);
        follow(tutorial, ActLogin.class);
        // Tapping start marks the tutorial as read under the same key StartApp sets when started
        // as already read.
        assertTrue(PrefManager.getInstance().getBoolean(RuntimeEnvironment.getApplication(), "Manual.Read", false));
    }

    /**
     * Types the credentials into the log-in screen and returns the home screen it opens;
     * TicketJobsTest logs in through this.
     */
    static ActKstarHome logIn(String email, String password) {
        ActLogin login = launch(ActLogin.class, new Intent());
        ((EditText) login.findViewById(R.id.edtId)).setText(email);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        tap(login, R.id.btnLogin);
        return follow(login, ActKstarHome.class);
    }

    @Test
    public void seededUserLogsInToHome() {
        logIn("fan@example.com", "Starfan123!");
        // The seeded fan account is stored as user number 1 along with its e-mail.
        assertEquals("1", pref("kstar.user.no"));
        assertEquals("fan@example.com", pref("kstar.user.email"));
    }

    @Test
    public void logInRefusesBadInput() {
        ActLogin login = launch(ActLogin.class, new Intent());
        EditText id = login.findViewById(R.id.edtId), password = login.findViewById(R.id.edtPassword);
        // The checks run in this order: empty e-mail, bad e-mail format, empty password, then the
        // server's rejection; each step fixes only the previous fault.
        id.setText("");
        tap(login, R.id.btnLogin);
        dialogWith(login.getString(R.string.regist_email_comment));
        id.setText("fan@example");
        tap(login, R.id.btnLogin);
        dialogWith(login.getString(R.string.login_error_email_format));
        id.setText("fan@example.com");
        tap(login, R.id.btnLogin);
        dialogWith(login.getString(R.string.login_error_empty_password));
        password.setText("wrong-pass1");
        tap(login, R.id.btnLogin);
        dialogWith("The e-mail or the password is wrong.");
        // After the refused log-in no user number is stored.
        assertEquals("", pref("kstar.user.no"));
    }

    /**
     * Missing keys give an empty string, so tests can compare with an empty string instead of
     * null.
     */
    static String pref(String key) {
        return PrefManager.getInstance().getString(RuntimeEnvironment.getApplication(), key, "");
    }
}
