/*
 * Holds the time of the last back press that opened the exit window and the toast it showed.
 * onBackPressed either opens a new window or, inside one, cancels that toast and finishes the
 * activity.
 */
package kr.lorreren.kstar.handler;

import android.app.Activity;
import android.widget.Toast;

/**
 * Back twice within 2 s finishes the activity; the first press shows a toast.
 */
public class BackPressCloseHandler {

    public static final String MESSAGE = "Press back again to exit.";
    private static final long INTERVAL = 2000;

    private final Activity mActivity;
    private long mBackKeyPressedTime = 0;
    private Toast mToast;

    public BackPressCloseHandler(Activity activity) {
        mActivity = activity;
    }

    public void onBackPressed() {
        // The first press always opens a window, because the stored time starts at 0. That also
        // sets mToast before the second branch can use it.
        if (System.currentTimeMillis() > mBackKeyPressedTime + INTERVAL) {
            mBackKeyPressedTime = System.currentTimeMillis();
            mToast = Toast.makeText(mActivity, MESSAGE, Toast.LENGTH_SHORT);
            mToast.show();
            return;
        }
        mToast.cancel();
        mActivity.finish();
    }
}
