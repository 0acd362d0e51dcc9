// Stand-in for the Tapjoy SDK's logger (not served by any registry): writes to the Android log.
package com.tapjoy;

import android.util.Log;

public class TapjoyLog {

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
