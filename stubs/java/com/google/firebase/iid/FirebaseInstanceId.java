// Stand-in for Firebase Instance ID (not served by any registry): generates an id and token once and keeps them in the app's preferences.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

import kr.lorreren.kstar.manager.ConfigManager;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        SharedPreferences prefs = ConfigManager.getMainContext().getSharedPreferences("firebase_iid", Context.MODE_PRIVATE);
        if (!prefs.contains("token")) {
            prefs.edit().putString("id", UUID.randomUUID().toString()).putString("token", UUID.randomUUID().toString()).apply();
        }
        return Tasks.forResult(new InstanceIdResult(prefs.getString("id", null), prefs.getString("token", null)));
    }
}
