/*
 * A single shared, stateless wrapper over the default SharedPreferences of whatever context each
 * call passes in. Every getter falls back to its default when the key is missing, and every putter
 * commits one key with apply, which returns before the write reaches disk. The keys seen elsewhere
 * include "kstar.user.no", "kstar.user.email", "Auto.Login.Enable" and
 * "kstar.category.infomation".
 */
package kr.lorreren.kstar.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings in the default SharedPreferences.
 */
public class PrefManager {

    private static PrefManager mInstance;

    /**
     * Synchronized so that two threads asking at the same moment get the same instance.
     */
    public static synchronized PrefManager getInstance() {
        if (mInstance == null) {
            mInstance = new PrefManager();
        }
        return mInstance;
    }

    /**
     * Each call looks the preferences up again, so no context is kept by the singleton.
     */
    private SharedPreferences getPref(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getString(Context context, String key, String defValue) {
        return getPref(context).getString(key, defValue);
    }

    public void putString(Context context, String key, String value) {
        getPref(context).edit().putString(key, value).apply();
    }

    public boolean getBoolean(Context context, String key, boolean defValue) {
        return getPref(context).getBoolean(key, defValue);
    }

    public void putBoolean(Context context, String key, boolean value) {
        getPref(context).edit().putBoolean(key, value).apply();
    }

    public int getInt(Context context, String key, int defValue) {
        return getPref(context).getInt(key, defValue);
    }

    public void putInt(Context context, String key, int value) {
        getPref(context).edit().putInt(key, value).apply();
    }
}
