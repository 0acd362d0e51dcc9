/*
 * Delivers push messages to whichever FirebaseMessagingService the app registers for the messaging
 * action and checks what follows: the badge count stored through PrefManager, the badge broadcast
 * a launcher would receive, and any notification posted. The @Before method registers a receiver
 * for the badge action, so the app has a launcher to send counts to, and badge() reads the last
 * such broadcast. Each message goes straight to onMessageReceived of a freshly created service.
 */
package kr.lorreren.kstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import kr.lorreren.kstar.fcm.TheStarJobService;
import kr.lorreren.kstar.manager.PrefManager;
import kr.lorreren.kstar.ui.activity.ActSplash;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Push messages delivered as Firebase Messaging would. */
public class PushJobTest extends JobTestBase {
    private static final String BADGE = "android.intent.action.BADGE_COUNT_UPDATE";
    private final Application app = RuntimeEnvironment.getApplication();
    private NotificationManager notifications;

    /** The device's part: a launcher that takes badge counts. */
    @Before
    public void launcherTakesBadges() {
        ComponentName launcher = new ComponentName("com.example.launcher", "com.example.launcher.BadgeReceiver");
        // Registers the receiver and its filter for BADGE, so a query for receivers of that action
        // finds one.
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(launcher, new IntentFilter(BADGE));
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The registered service of this action, as Firebase finds it. */
    private String serviceFor(String action) {
        // Takes the first match, so if no service is registered for the action get(0) throws
        // IndexOutOfBoundsException.
        return app.getPackageManager().queryIntentServices(new Intent(action).setPackage(app.getPackageName()), 0)
                .get(0).serviceInfo.name;
    }

    /** Creates the push service the manifest names and delivers one message to it. */
    private void push(RemoteMessage message) throws Exception {
        Class<? extends FirebaseMessagingService> cls =
                Class.forName(serviceFor("com.google.firebase.MESSAGING_EVENT")).asSubclass(FirebaseMessagingService.class);
        // A new service is built and created for every message, so nothing carries over between
        // deliveries except what the app stores.
        Robolectric.buildService(cls).create().get().onMessageReceived(message);
    }

    private int badge() {
        int last = -1;
        // Keeps the count from the last badge broadcast; -1 means no broadcast was sent or it had
        // no badge_count.
        for (Intent i : shadowOf(app).getBroadcastIntents()) if (BADGE.equals(i.getAction())) last = i.getIntExtra("badge_count", -1);
        return last;
    }

    private String shown(String key) {
        // Reads the notification with id 0; String.valueOf turns a missing extra into "null".
        return String.valueOf(shadowOf(notifications).getNotification(0).extras.getCharSequence(key));
    }

    @Test
    public void dataMessageSetsBadgeAndNotificationOpensSplash() throws Exception {
        push(new RemoteMessage.Builder("app@fcm").setFrom("server").addData("title", "New vote")
                .addData("body", "Vote for your star").addData("badge", "3").build());
        assertEquals(3, PrefManager.getInstance().getInt(app, "kstar.badge.count", 0));
        assertEquals(3, badge());
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("New vote", shown(Notification.EXTRA_TITLE));
        assertEquals("Vote for your star", shown(Notification.EXTRA_TEXT));
        // Firing the notification's PendingIntent starts the next activity, which should be the
        // splash screen marked as coming from a push.
        shadowOf(notifications).getNotification(0).contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ActSplash.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("from-push", false));
    }

    /** Notification payload, a badge alone, a decimal badge; the job service is registered for the dispatcher. */
    @Test
    public void notificationPayloadBadgeOnlyAndDecimalBadge() throws Exception {
        // A notification payload carries title and text; its badge data is still applied.
        push(new RemoteMessage.Builder("app@fcm").setNotification("Vote ended", "See the results").addData("badge", "4").build());
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("Vote ended", shown(Notification.EXTRA_TITLE));
        assertEquals("See the results", shown(Notification.EXTRA_TEXT));
        assertEquals(4, badge());

        notifications.cancelAll();
        // A message holding only a badge posts no notification yet still stores and broadcasts the
        // count.
        push(new RemoteMessage.Builder("app@fcm").addData("badge", "5").build());
        assertEquals(0, shadowOf(notifications).size());
        assertEquals(5, PrefManager.getInstance().getInt(app, "kstar.badge.count", 0));
        assertEquals(5, badge());

        push(new RemoteMessage.Builder("app@fcm").addData("badge", "2.7").build());
        // "2.7" is stored as 2, so the fraction is dropped rather than rounded.
        assertEquals(2, PrefManager.getInstance().getInt(app, "kstar.badge.count", 0));
        assertEquals(2, badge());

        // The job service must answer the job dispatcher's execute action.
        assertEquals(TheStarJobService.class.getName(), serviceFor("com.firebase.jobdispatcher.ACTION_EXECUTE"));
    }
}
