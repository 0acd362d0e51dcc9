/*
 * Forwards d and e to android.util.Log only when the application's FLAG_DEBUGGABLE bit is set. The
 * flag is read through ConfigManager's main context on every call.
 */
package kr.lorreren.kstar.utils;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import kr.lorreren.kstar.manager.ConfigManager;

/**
 * Log that writes only in debuggable builds.
 */
public class Debug {

    private static boolean isDebuggable() {
        return (ConfigManager.getMainContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void d(String tag, String msg) {
        if (isDebuggable()) Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebuggable()) Log.e(tag, msg);
    }
}
