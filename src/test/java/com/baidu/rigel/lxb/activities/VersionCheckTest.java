/*
 * Tests the app-version check that MainActivity runs at start and from the settings page. start()
 * overrides the static AppConfig.VERSION before building the activity and waits until
 * versionCheckResponse is set. The @After method puts back the value captured when the test
 * instance was made. At start, a current version shows neither a toast nor a dialog, while an
 * older one shows the update dialog; from settings, the check toasts both the latest-version
 * result and a failure.
 */
package com.baidu.rigel.lxb.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.baidu.common.prefs.UserPrefs;
import com.baidu.rigel.context.SessionManager;
import com.baidu.rigel.documents.AppConfig;
import com.baidu.rigel.lxb.R;
import com.baidu.rigel.lxb.ServerTestBase;
import com.baidu.rigel.lxb.request.ApiRequest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class VersionCheckTest extends ServerTestBase {
    /**
     * JUnit creates a new instance for each test method, so this captures the value before that
     * test changes it.
     */
    private final String version = AppConfig.VERSION;

    @After
    public void restoreVersion() {
        AppConfig.VERSION = version;
    }

    private MainActivity start(String appVersion) throws Exception {
        // The foreground flag is cleared before every build, so a second start() in one test
        // begins from the same session state as the first.
        SessionManager.getInstance().setForeground(false);
        AppConfig.VERSION = appVersion;
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.versionCheckResponse != null);
        return main;
    }

    @Test
    public void silentAtStartThenSettingsToastLatestOrFailureWithStatus() throws Exception {
        login("demo", "demo123");
        final MainActivity main = start("1.2.0");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Index 2 is the settings page that holds check_version_layout; the idle runs the fragment
        // switch.
        main.switchFragment(2);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.check_version_layout).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.version_is_latest), ShadowToast.getTextOfLatestToast());

        // Points the static base URL at a path the server lacks, so the next check fails and the
        // toast appends the server's error text to version_check_fail.
        ApiRequest.baseUrl = server.baseUrl() + "gone/";
        main.findViewById(R.id.check_version_layout).performClick();
        // A count of 2 ensures the new failure toast is read rather than the earlier
        // latest-version one.
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(main.getString(R.string.version_check_fail) + ",no such path: gone/app/checkVersion",
                ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void updateShowsDetailOpensUrlAndForcedCancelFinishes() throws Exception {
        login("demo", "demo123");
        // At 0.9 the update dialog appears at start, and the settings page shows the new_version
        // marker.
        MainActivity main = start("0.9");
        main.switchFragment(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.new_version).getVisibility());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.versionCheckResponse.getData().getDetail(), shadowOf(dialog).getMessage().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("1. 通话记录按日期分组"));
        // Positive opens the download link as an ACTION_VIEW intent.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.example.com/lxb/lxb-1.2.0.apk", view.getDataString());

        // For 0.9 the update is forced, so negative stores the new-version flag and finishes the
        // activity; for 1.0 the same button leaves the activity running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UserPrefs.getShared().getBoolean("lxb_key_new_version", false));
        assertTrue(main.isFinishing());

        MainActivity optional = start("1.0");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(optional.isFinishing());
    }
}
