/*
 * Holds the application context in a static field, so code without an activity at hand can reach
 * it and the cache directory.
 */
package kr.lorreren.kstar.manager;

import android.content.Context;

public class ConfigManager {

    private static Context mMainContext;

    public static Context getMainContext() {
        return mMainContext;
    }

    public static void setMainContext(Context context) {
        // Keeps the application context, not the one passed in, so no activity is held by the
        // static field.
        mMainContext = context.getApplicationContext();
    }

    /**
     * A writable cache directory, ending in "/".
     */
    public static String getTmpPath() {
        // Requires setMainContext to have run first; until then mMainContext is null.
        return mMainContext.getCacheDir().getAbsolutePath() + "/";
    }
}
