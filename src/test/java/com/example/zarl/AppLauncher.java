package com.example.zarl;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Runs the app as Android would: starts the manifest's launcher activity and prints which screen
 * it ends on. Run with: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    /**
     * Starts the launcher activity, then idles the main looper until it has opened another screen
     * or 5 s have passed.
     */
    static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        long end = System.currentTimeMillis() + 5000;
        while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        return activity;
    }

    @Test
    public void run() throws Exception {
        Activity activity = launch();
        Intent next = shadowOf(activity).getNextStartedActivity();
        String name = activity.getClass().getSimpleName();
        System.out.println(next == null ? name + " stays"
                : name + " -> " + next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }
}
