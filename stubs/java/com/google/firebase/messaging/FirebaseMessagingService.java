// Stand-in for Firebase Messaging's service base class (not served by any registry): the push host calls onNewToken and onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
