/*
 * Robolectric tests for the main screen: its sliding menu and unread badge, switching among the
 * record, message and setting pages, the back key, the feedback link, and the work done when the
 * activity is destroyed. Most tests sign in with the demo account through the base class, build
 * MainActivity through full setup, and then drive it by clicking views. Each click is followed by
 * idling the main looper before the asserts. UserPrefs and the test server hold the shared state
 * that the tests read back, such as the unread count and the synced calls.
 */
package com.baidu.rigel.lxb.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.common.prefs.UserPrefs;
import com.baidu.common.views.ClassifiedListView;
import com.baidu.rigel.lxb.R;
import com.baidu.rigel.lxb.ServerTestBase;
import com.baidu.rigel.lxb.request.AudioDownloadParser;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends ServerTestBase {

    /**
     * Login must come before the build so the activity is created with an account; the first test
     * builds without it to get the default name.
     */
    private static MainActivity open() throws Exception {
        login("demo", "demo123");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks a view and runs what the click posted (fragment transactions, dialog buttons). */
    private static void click(View view) {
        view.performClick();
        // Without this idle, menu closing, fragment show and hide, and dialog dismissal would
        // still be queued when the asserts run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View menuIcon(Fragment page) {
        // Each page fragment has its own title bar, so the menu icon is looked up in that
        // fragment's view; getView() is non-null only while the fragment's view exists.
        return page.getView().findViewById(R.id.left_icon);
    }

    @Test
    public void menuShowsTheDefaultNameWithoutAnAccount() {
        // No login here, so the menu name falls back to the default_username string.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(main.getString(R.string.default_username), ((TextView) main.findViewById(R.id.user_name)).getText());
    }

    @Test
    public void menuShowsAccountAndUnreadBadgeThatClosingOnMessagesClears() throws Exception {
        MainActivity main = open();
        TextView badge = (TextView) main.findViewById(R.id.unread_count);
        assertEquals("demo", ((TextView) main.findViewById(R.id.user_name)).getText());
        assertEquals(View.GONE, badge.getVisibility());
        // The count is set after setup, while the badge is still GONE, so the asserts below show
        // that opening the menu refreshes the badge.
        UserPrefs.getShared().setUnread(3);
        click(main.findViewById(R.id.goback));
        assertTrue(main.getSlidingMenu().isMenuShowing());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText());
        // Opening the messages page closes the menu and resets the stored unread count to 0, and
        // that hides the badge.
        click(main.findViewById(R.id.to_msg_page));
        assertFalse(main.getSlidingMenu().isMenuShowing());
        assertEquals(0, UserPrefs.getShared().getUnread());
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void entriesSwitchPagesAndTitleIconsToggleTheMenu() throws Exception {
        MainActivity main = open();
        click(main.findViewById(R.id.goback));
        click(main.findViewById(R.id.to_msg_page));
        // The old page is hidden rather than removed, so earlier fragments stay attached and
        // report isHidden.
        assertSame(main.pushMessageFragment, main.currentFragment);
        assertTrue(main.pushMessageFragment.isVisible());
        assertTrue(main.phoneRecordFragment.isHidden());
        assertFalse(main.getSlidingMenu().isMenuShowing());

        click(menuIcon(main.pushMessageFragment));
        assertTrue(main.getSlidingMenu().isMenuShowing());
        click(main.findViewById(R.id.to_setting_page));
        assertTrue(main.settingPageFragment.isVisible());
        assertTrue(main.pushMessageFragment.isHidden());
        assertFalse(main.getSlidingMenu().isMenuShowing());

        click(menuIcon(main.settingPageFragment));
        // Choosing the page that is already current keeps it current and still closes the menu.
        click(main.findViewById(R.id.to_setting_page));
        assertSame(main.settingPageFragment, main.currentFragment);
        assertFalse(main.getSlidingMenu().isMenuShowing());

        // toggle() opens the closed menu without a click, so the next entry can be chosen.
        main.toggle();
        click(main.findViewById(R.id.to_phone_list_page));
        assertTrue(main.phoneRecordFragment.isVisible());
        assertTrue(main.settingPageFragment.isHidden());
    }

    @Test
    public void backClosesAnOpenMenuAndWithTheMenuClosedAsksToConfirmExit() throws Exception {
        MainActivity main = open();
        // A single ACTION_DOWN event is reused for every back press below.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // the silent version check finds 1.2.0 and offers it first
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Kept so a later check can show that the back press which closes the menu opens no new
        // dialog.
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        main.toggle();
        // While the menu is open, both key down and key up report the back key as consumed.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertFalse(main.getSlidingMenu().isMenuShowing());
        assertSame(update, ShadowAlertDialog.getLatestAlertDialog());
        // With the menu closed, a back press shows the exit confirmation instead.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.alert_dialog_exit), shadowOf(dialog).getMessage());
        // Negative dismisses and leaves the activity running; positive on a fresh dialog finishes
        // it.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(main.isFinishing());
    }

    @Test
    public void feedbackLinkOpensFeedback() throws Exception {
        MainActivity main = open();
        click(main.findViewById(R.id.feed_back));
        assertEquals(FeedBackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitSyncsDirectCallsOnlyWithANetworkAndClearsRecordings() throws Exception {
        login("demo", "demo123");
        // Built through a controller rather than open(), so the test can drive pause, stop and
        // destroy itself.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        final ListView list = ((ClassifiedListView) main.findViewById(R.id.list_view)).getListView();
        // More than two children means the day header and at least two record rows are laid out.
        waitUntil(() -> list.getChildCount() > 2);
        // row 2 is record 1002 (row 0 is the 今天 header); dial it directly from the choice dialog
        list.performItemClick(list.getChildAt(2), 2, 2);
        // The activity answers this choice by starting a tel: intent to the record's caller
        // number.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton));
        assertEquals("tel:13998765432", shadowOf(main).getNextStartedActivity().getDataString());
        // Creates an empty file at the path the download parser uses for a recording, so the test
        // can see destruction delete it.
        File recording = new File(AudioDownloadParser.getSavePath(server.baseUrl() + "record/r1001.wav"));
        recording.getParentFile().mkdirs();
        assertTrue(recording.createNewFile());

        // Offline, destroy still removes the recording but sends nothing; the sleep gives a late
        // sync time to appear before the emptiness check.
        setNetwork(false);
        controller.pause().stop().destroy();
        waitUntil(() -> !recording.exists());
        Thread.sleep(200);
        assertTrue(server.syncedCalls().isEmpty());

        setNetwork(true);
        // A second instance, built while online, runs through its whole lifecycle. The server must
        // then receive the direct call from the first instance, with record 1002's id and number.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        waitUntil(() -> server.syncedCalls().stream().anyMatch(call -> "1002".equals(call.get("callId"))
                && "13998765432".equals(call.get("callPhone"))));
    }
}
