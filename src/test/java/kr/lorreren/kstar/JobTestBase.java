package kr.lorreren.kstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.facebook.internal.FacebookInitProvider;

import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs each job against a fresh backend stand-in, the way a person would: activities are started
 * from the intents the app sends, views are clicked, network answers are waited for on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start();
        Defines.REQ_DOMAIN = server.baseUrl();
        EventBus.getDefault().removeAllStickyEvents();
        // Android creates the app's content providers at process start; Facebook's sets its SDK up.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "kr.lorreren.kstar.FacebookInitProvider");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until cond holds; network answers arrive from OkHttp's threads. */
    protected static void waitUntil(Callable<Boolean> cond) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (cond.call()) return;
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not reached");
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for `from` to start an activity of cls and starts it as Android would. */
    protected static <T extends Activity> T follow(final Activity from, Class<T> cls) {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return launch(cls, next[0]);
    }

    /** The dialog on screen now, once it shows message text containing part. */
    protected static Dialog dialogWith(final String part) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(part));
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a view and lets the tap's work run (ButterKnife ignores a second tap until then). */
    protected static void tap(Activity activity, int id) {
        View v = activity.findViewById(id);
        assertNotNull(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Dialog dialog, int id) {
        View v = dialog.findViewById(id);
        assertNotNull(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All texts shown under a view, one a line. */
    protected static String text(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.isShown()) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) sb.append(text(g.getChildAt(i)));
        }
        return sb.toString();
    }
}
