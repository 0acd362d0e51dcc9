package kr.lorreren.kstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.gun0912.tedpermission.TedPermissionActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kr.lorreren.kstar.ui.activity.ActSplash;
import kr.lorreren.kstar.ui.activity.ActTutorial;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartUpJobsTest extends JobTestBase {

    /** Launches the splash, answers the storage prompt with Allow and runs it to its 2 s hand-over. */
    private ActSplash startSplash() {
        ActSplash splash = launch(ActSplash.class, new Intent());
        click(dialogWith(splash.getString(R.string.request_permission_message)), R.id.btnDialogFirst);
        TedPermissionActivity prompt = follow(splash, TedPermissionActivity.class);
        String[] asked = shadowOf(prompt).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        prompt.onRequestPermissionsResult(0, asked, granted);
        return splash;
    }

    @Test
    public void firstRunReachesTutorial() {
        ActSplash splash = startSplash();
        waitUntil(() -> { shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS); return splash.isFinishing(); });
        follow(splash, ActTutorial.class);
    }
}
