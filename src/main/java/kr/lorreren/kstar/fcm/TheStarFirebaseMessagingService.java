package kr.lorreren.kstar.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import kr.lorreren.kstar.R;
import kr.lorreren.kstar.manager.PrefManager;
import kr.lorreren.kstar.ui.activity.ActSplash;
import kr.lorreren.kstar.utils.Debug;
import kr.lorreren.kstar.utils.Utils;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Firebase 메시지 수신 서비스
 */

public class TheStarFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "BuJJangFirebaseMessagin";

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);

        sendRegistrationToServer(token);
    }

    /**
     * Called when message is received.
     * Note : 포그라운드 상태에서 앱을 사용하고 있을 때도 호출됨
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Debug.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Debug.d(TAG, "Message data payload: " + remoteMessage.getData());

            Map<String, String> params = remoteMessage.getData();

            // 전달된 파라메터를 URL params형식으로 변환 ex> test?id=300&gray_count=300&countSubtractYn=Y
            String paramString = "";
            for (String key : params.keySet()) {
                Debug.d(TAG, String.format("키 : %s, 값 : %s", key, params.get(key)));

                if ("".equals(paramString)) {
                    paramString = String.format("?%s=%s", key, params.get(key));
                } else {
                    paramString += String.format("&%s=%s", key, params.get(key));
                }
            }

            // Title : 알림 제목
            String title = remoteMessage.getData().get("title");

            // Badge : 앱 아이콘 카운트 설정
            String badgeCount = remoteMessage.getData().get("badge");

            // Message : 푸시 메시지 내용
            String message = remoteMessage.getData().get("body");

            // Badge count
            if (!StringUtils.isEmpty(badgeCount)) {
                // The badge is applied before any notification is shown, and even when the body is
                // empty.
                setBadgeCount(badgeCount);
            }

            // 본문은 body, 제목은 title 사용 (제목이 없으면 기본 제목)
            if (!StringUtils.isEmpty(message) && !StringUtils.isEmpty(title)) {
                showNotification(title, message);
            } else if (!StringUtils.isEmpty(message)) {
                showNotification("DeLonghi", message);
            }

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // A message with both data and notification payloads goes through both blocks. It may
        // notify twice, and the second notification replaces the first under id 0.
        if (remoteMessage.getNotification() != null) {
            RemoteMessage.Notification notification = remoteMessage.getNotification();

            // 본문은 body, 제목은 title 사용 (제목이 없으면 기본 제목)
            if (!StringUtils.isEmpty(notification.getBody()) && !StringUtils.isEmpty(notification.getTitle())) {
                showNotification(notification.getTitle(), notification.getBody());
            } else if (!StringUtils.isEmpty(notification.getBody())) {
                showNotification("DeLonghi", notification.getBody());
            }

            // Badge count
            String badgeCount = remoteMessage.getData().get("badge");
            if (!StringUtils.isEmpty(badgeCount)) {
                setBadgeCount(badgeCount);
            }
        }
    }

    /**
     * Utils.toInt is tried first. On NumberFormatException, createNumber also accepts decimals and
     * truncates them, e.g. "2.7" gives 2. Input that neither accepts throws out of this method.
     */
    private void setBadgeCount(String badge) {
        int badgeNum = 0;

        try {
            badgeNum = Utils.toInt(badge);
        } catch (NumberFormatException e) {
            Debug.d(TAG, "NumberFormatException : " + e.getMessage());
            badgeNum = NumberUtils.createNumber(badge).intValue();
        }

        // The count is saved under "kstar.badge.count" before the launcher badge is updated.
        PrefManager.getInstance().putInt(this, "kstar.badge.count", badgeNum);

        // Badge Count Update
        ShortcutBadger.applyCount(this, badgeNum);
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     */
    private void showNotification(String title, String messageBody) {
        Intent intent = new Intent(this, ActSplash.class);
        // CLEAR_TOP makes ActSplash reuse the existing task stack. The "from-push" extra marks
        // this launch as coming from a push.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from-push", true);
        // FLAG_ONE_SHOT with request code 0 means the PendingIntent can fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 means each new notification replaces the previous one, so at most one is
        // visible.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    /**
     * 토큰 서버 전송 (구현되지 않음)
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
    }

}
