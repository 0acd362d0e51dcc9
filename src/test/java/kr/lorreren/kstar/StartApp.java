package kr.lorreren.kstar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import kr.lorreren.kstar.manager.PrefManager;
import kr.lorreren.kstar.ui.activity.ActSplash;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

/**
 * The start (README): does the host's part only. Starts the backend stand-in, launches ActSplash,
 * taps Allow on the permission prompt, runs the looper until the splash hands over, then prints
 * the screen reached and its texts (and target/start-screen.png where Robolectric draws for real).
 * -Dstart.tutorialRead=true starts with the tutorial already read. Not part of the test run.
 */
public class StartApp extends JobTestBase {

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("start.tutorialRead"))
            PrefManager.getInstance().putBoolean(RuntimeEnvironment.getApplication(), "Manual.Read", true);
        ActSplash splash = StartUpJobsTest.startSplash();
        StartUpJobsTest.runOut(splash);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = launch((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);

        View root = screen.getWindow().getDecorView();
        System.out.println("\n=== Screen reached: " + screen.getClass().getSimpleName() + "\n" + text(root) + "===");
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen image: target/start-screen.png");
        }
    }
}
