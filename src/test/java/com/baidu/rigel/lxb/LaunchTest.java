/*
 * Builds the manifest's launcher activity from the package's launch intent, advances the main
 * clock past the splash delay and reports which activity the splash started. Run twice in one
 * test, this shows that the first launch goes to the tutorial and every later one goes to login.
 */
package com.baidu.rigel.lxb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.baidu.rigel.lxb.activities.LoginActivity;
import com.baidu.rigel.lxb.activities.NewUserTutorialsActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the manifest's launcher activity as the host does and follows the splash delay. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @SuppressWarnings("unchecked")
    private String launchAndNext() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // 1500 ms of main-looper time lets the splash screen's delayed start run; the started
        // intent is then read from the splash activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstLaunchShowsTutorialThenLaterLaunchesShowLogin() throws Exception {
        assertEquals(NewUserTutorialsActivity.class.getName(), launchAndNext());
        // The second launch shares the same application state as the first, so whatever the first
        // launch recorded sends it to login instead.
        assertEquals(LoginActivity.class.getName(), launchAndNext());
    }
}
