/*
 * Tests the call-record detail screen. It covers showing a record passed by intent, loading
 * details and call history from the test server, the intention check boxes, saving edits and
 * pushing them into the list rows, the unsaved-changes prompt on back, and downloading and playing
 * recordings. signIn and open are public static so other tests can reuse them. open builds a
 * record, lets PhoneRecordAdapter's click handler start the screen from a throwaway host activity,
 * and then builds the detail activity from the intent that was started. Delayed UI, such as the
 * hint fade and playback progress, advances by idling the main looper for set spans.
 */
package com.baidu.rigel.lxb.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.common.views.ClassifiedListView;
import com.baidu.rigel.context.SessionManager;
import com.baidu.rigel.documents.PhoneRecordItem;
import com.baidu.rigel.lxb.R;
import com.baidu.rigel.lxb.ServerTestBase;
import com.baidu.rigel.lxb.adapters.PhoneRecordAdapter;
import com.baidu.rigel.lxb.request.AudioDownloadParser;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class PhoneRecordDetailActivityTest extends ServerTestBase {

    /** Signs demo in as the login screen does and sets the user's own number. */
    public static void signIn() throws Exception {
        login("demo", "demo123");
        // Sets the account's own number on the logged-in session, so every test that calls signIn
        // starts from the same profile.
        SessionManager.getInstance().getUserInfo().setPhoneNum("13700001111");
    }

    /** Opens the screen as a list row's detail button does. */
    public static PhoneRecordDetailActivity open(String id) {
        PhoneRecordItem item = new PhoneRecordItem();
        item.setId(id);
        item.setCaller("13812345678");
        item.setCallee("4008001234");
        item.setBegin("2024-05-01 16:42:10");
        item.setCallerName("王经理");
        item.setIntention(4);
        item.setMemo("要报价单");
        // The adapter needs an activity to start from; a bare Activity serves as host, and its
        // next started intent carries the record to the detail screen.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        View button = new View(list);
        button.setTag(item);
        // The adapter reads the record from the clicked view's tag; a null first argument is
        // enough for onClick here.
        new PhoneRecordAdapter(null, list).onClick(button);
        return Robolectric.buildActivity(PhoneRecordDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void idle(long millis) {
        // idleFor moves the looper clock forward as well as running due messages, so posts delayed
        // within the span fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void showsTheRecordItsDetailsAndTheHistoryThatExpands() throws Exception {
        signIn();
        final PhoneRecordDetailActivity a = open("1001");
        View root = a.getWindow().getDecorView();
        assertEquals("13812345678", text(root, R.id.tv_phonecall_caller));
        assertEquals("4008001234", text(root, R.id.tv_phonecall_callee));
        assertEquals("2024-05-01 16:42:10", text(root, R.id.tv_phonecall_begintime));
        assertEquals("王经理", text(root, R.id.et_phonecall_caller));
        assertEquals("要报价单", text(root, R.id.et_phonecall_memo));
        // The record's intention 4 shows as the first intention box checked.
        assertTrue(((CheckBox) a.findViewById(R.id.cb_phonecall_intention_01)).isChecked());
        // Details and history arrive asynchronously; once two history rows exist and the loading
        // dialog has closed, the server-filled fields can be read.
        waitUntil(() -> a.recallHistoryLayout.getChildCount() == 2 && !a.loadingDialog.isShowing());
        assertEquals("203.0.113.21", text(root, R.id.tv_phonecall_ip));
        assertEquals("400话单", text(root, R.id.tv_phonecall_cl_type));
        assertEquals("搜索推广", text(root, R.id.tv_phonecall_media_name));
        assertEquals("PC", text(root, R.id.tv_phonecall_device));
        assertEquals("来电次数3次(接通次数3)", text(root, R.id.tv_phonecall_dial_count));
        View row = a.recallHistoryLayout.getChildAt(1);
        assertEquals("来电： ", text(row, R.id.hitory_record_title_tv));
        assertTrue(text(row, R.id.history_time_tv).endsWith("09:05(00:41)"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_recall_history_item_audio).getVisibility());
        // History starts collapsed; each click on expandButton toggles it between GONE and
        // VISIBLE.
        assertEquals(View.GONE, a.recallHistoryLayout.getVisibility());
        a.expandButton.performClick();
        assertEquals(View.VISIBLE, a.recallHistoryLayout.getVisibility());
        a.expandButton.performClick();
        assertEquals(View.GONE, a.recallHistoryLayout.getVisibility());
    }

    @Test
    public void recordWithoutIdClosesTheScreen() {
        // The extra is JSON with a caller but no id; create() alone is enough for the activity to
        // finish itself.
        Intent intent = new Intent().putExtra("com.baidu.lxb.phonerecord", "{\"caller\":\"13812345678\"}");
        assertTrue(Robolectric.buildActivity(PhoneRecordDetailActivity.class, intent).create().get().isFinishing());
    }

    @Test
    public void intentionActsAsAClearableRadioGroupAndSavingUpdatesTheListRows() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = ((ClassifiedListView) main.findViewById(R.id.list_view)).getListView();
        // More than five children ensures the row at index 5, read below, is laid out.
        waitUntil(() -> list.getChildCount() > 5);
        // Row 1 is the first record under the day header; its detail button opens record 1001.
        list.getChildAt(1).findViewById(R.id.case_call_detail).performClick();
        PhoneRecordDetailActivity a = Robolectric.buildActivity(PhoneRecordDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("1001", a.recordItem.getId());
        CheckBox strong = (CheckBox) a.findViewById(R.id.cb_phonecall_intention_01);
        CheckBox weak = (CheckBox) a.findViewById(R.id.cb_phonecall_intention_03);
        // The boxes act as a radio group. Checking one unchecks the others, and a second click on
        // the checked box clears intention to 0. Box _03 maps to 2 and box _04 to 1, as the saved
        // value shows.
        weak.performClick();
        assertFalse(strong.isChecked());
        assertEquals(2, a.intention);
        // The hint appears after a short delay and hides about two seconds later, hence the two
        // separate idles.
        idle(300);
        assertEquals(View.VISIBLE, a.intentionHintText.getVisibility());
        assertEquals("意向不强", a.intentionHintText.getText().toString());
        idle(2000);
        assertEquals(View.GONE, a.intentionHintText.getVisibility());
        weak.performClick();
        assertEquals(0, a.intention);
        a.findViewById(R.id.cb_phonecall_intention_04).performClick();
        a.callerNameInput.setText("王总");
        a.submitButton.performClick();
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> saved = server.customInfo("10001", "13812345678");
        assertEquals("王总", saved.get("callerName"));
        assertEquals(1, saved.get("intention"));
        // Runs the list update posted after the save, so the rows below reflect it.
        idle(0);
        // the edited row takes everything, every row of the same caller the intention
        assertEquals("王总 [北京]", text(list.getChildAt(1), R.id.case_call_caller));
        PhoneRecordItem sameCaller = (PhoneRecordItem) list.getChildAt(5).findViewById(R.id.case_call_detail).getTag();
        assertEquals("1005", sameCaller.getId());
        assertEquals(1, sameCaller.getIntention());
    }

    @Test
    public void withoutASessionLoadingAndSavingToastTheFailureWithStatus() throws Exception {
        // No signIn here, so both the detail load and the save fail; each toast appends the
        // server's expired-session status to its own prefix.
        PhoneRecordDetailActivity a = open("1001");
        waitUntil(() -> !a.loadingDialog.isShowing());
        assertEquals("加载通话详情失败,登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        a.submitButton.performClick();
        // The submit button is disabled while saving, so its being enabled again marks the request
        // as finished.
        waitUntil(() -> a.submitButton.isEnabled());
        assertEquals("保存失败,登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void backWithUnsavedChangesAsksToSaveOrDiscard() throws Exception {
        signIn();
        PhoneRecordDetailActivity unchanged = open("1001");
        // With no edits, the title-bar back button finishes at once without asking.
        unchanged.findViewById(R.id.iv_titlebar_left_image).performClick();
        assertTrue(unchanged.isFinishing());

        PhoneRecordDetailActivity discarded = open("1001");
        discarded.memoInput.setText("回访");
        discarded.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("记录已修改，是否保存？", text(dialog.getWindow().getDecorView(), R.id.content_textview));
        // right_button discards the edit: the screen finishes and the server holds nothing for
        // this caller.
        dialog.findViewById(R.id.right_button).performClick();
        assertTrue(discarded.isFinishing());
        assertNull(server.customInfo("10001", "13812345678"));

        final PhoneRecordDetailActivity saved = open("1001");
        saved.memoInput.setText("回访");
        saved.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // left_button saves first, and the screen finishes only after the save completes, so the
        // test waits on isFinishing.
        ShadowDialog.getLatestDialog().findViewById(R.id.left_button).performClick();
        waitUntil(() -> saved.isFinishing());
        assertEquals("回访", server.customInfo("10001", "13812345678").get("memo"));
    }

    @Test
    public void recordingsDownloadOnceThenPlayPauseAndSeek() throws Exception {
        signIn();
        final PhoneRecordDetailActivity a = open("1001");
        final View audio = a.findViewById(R.id.btn_phonecall_recall_audio_histroy);
        // The audio button appears once details load, and its tag holds the recording URL from
        // which the local save path is derived.
        waitUntil(() -> audio.getVisibility() == View.VISIBLE && a.recallHistoryLayout.getChildCount() == 2);
        String path = AudioDownloadParser.getSavePath((String) audio.getTag());
        // Registers a 95000 ms length for that path with the media player shadow, so 95 s shows as
        // 01:35 once the file is downloaded.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(95000, 0));
        audio.performClick();
        // The panel shows right after the click; the download finishes in the background before
        // playback starts.
        idle(500);
        assertEquals(View.VISIBLE, a.audioPanel.getVisibility());
        waitUntil(() -> a.mediaPlayer.isPlaying());
        assertTrue(new File(path).exists());
        assertEquals("01:35", text(a.audioPanel, R.id.audio_play_duration));
        idle(2000);
        assertEquals("00:01", text(a.audioPanel, R.id.audio_play_current_time));
        a.playButton.performClick();
        assertFalse(a.mediaPlayer.isPlaying());
        a.playButton.performClick();
        assertTrue(a.mediaPlayer.isPlaying());
        // a drag to the middle of the bar
        float x = a.seekBar.getWidth() / 2f;
        a.seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        assertEquals("00:47", text(a.audioPanel, R.id.audio_play_current_time));
        a.seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
        idle(0);
        assertEquals(47500, a.mediaPlayer.getCurrentPosition(), 200);

        // the first history row has the same recording: it plays from the file without the service
        server.stop();
        a.recallHistoryLayout.getChildAt(0).findViewById(R.id.btn_recall_history_item_audio).performClick();
        // The file is already on disk, so no loading dialog shows, and playback restarts near the
        // beginning.
        assertFalse(a.loadingDialog.isShowing());
        assertTrue(a.mediaPlayer.isPlaying());
        assertTrue(a.mediaPlayer.getCurrentPosition() < 1000);
        // Row 1's recording is not on disk and the service is down, so the download fails with a
        // toast.
        a.recallHistoryLayout.getChildAt(1).findViewById(R.id.btn_recall_history_item_audio).performClick();
        waitUntil(() -> !a.loadingDialog.isShowing());
        assertEquals("音频加载失败", ShadowToast.getTextOfLatestToast());
    }
}
