/*
 * Tests the call-record list page that MainActivity shows in content_holder. It covers grouping by
 * day, paging on scroll, the title filter popup, pull to refresh, the offline cache, empty and
 * failed answers, an expired session and the ad gallery. Each test reads the fragment's
 * mData.status, which is LOADING or LOADING_MORE while a request runs, and waitForAnswer blocks
 * until it is neither. rows() renders every adapter row into one string, so a whole page can be
 * compared by prefix, suffix and piece count.
 */
package com.baidu.rigel.lxb.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.common.prefs.UserPrefs;
import com.baidu.common.views.ClassifiedListView;
import com.baidu.rigel.context.SessionManager;
import com.baidu.rigel.lxb.R;
import com.baidu.rigel.lxb.ServerTestBase;
import com.baidu.rigel.lxb.activities.LoginActivity;
import com.baidu.rigel.lxb.activities.MainActivity;
import com.baidu.rigel.lxb.request.SaveCustomInfoRequest;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PhoneRecordListFragmentTest extends ServerTestBase {

    /**
     * Replaced whenever a test builds MainActivity again, so page() and find() always read the
     * latest instance.
     */
    private MainActivity main;

    private PhoneRecordListFragment page() {
        // Looked up on every call, since rebuilding the activity gives a new fragment instance.
        return (PhoneRecordListFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_holder);
    }

    private View find(int id) {
        return main.findViewById(id);
    }

    /** Opens MainActivity and runs it until the record list has its answer. */
    private void open() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForAnswer();
    }

    private void waitForAnswer() throws Exception {
        waitUntil(() -> page().mData.status != CacheData.LOADING && page().mData.status != CacheData.LOADING_MORE);
    }

    private ListView list() {
        return ((ClassifiedListView) find(R.id.list_view)).getListView();
    }

    /** Every row as the adapter draws it: a header as <text>, a record as "caller|time;". */
    private String rows() {
        StringBuilder out = new StringBuilder();
        ListAdapter adapter = list().getAdapter();
        // Footer rows come last in the list's adapter, so subtracting them leaves only header and
        // record rows.
        for (int i = 0; i < adapter.getCount() - list().getFooterViewsCount(); i++) {
            out.append(text(adapter.getView(i, null, list())));
        }
        return out.toString();
    }

    private static String text(View row) {
        TextView header = (TextView) row.findViewById(R.id.case_category_text);
        // Day headers are the only rows with case_category_text; any other row is read as a
        // record.
        if (header != null) {
            return "<" + header.getText() + ">";
        }
        return ((TextView) row.findViewById(R.id.case_call_caller)).getText() + "|"
                + ((TextView) row.findViewById(R.id.case_call_time)).getText() + ";";
    }

    private static int icon(View row, int id) {
        ImageView icon = (ImageView) row.findViewById(id);
        // Returns the drawable's resource id when the icon is visible and its visibility constant
        // otherwise, so one int covers both outcomes.
        return icon.getVisibility() == View.VISIBLE ? shadowOf(icon.getDrawable()).getCreatedFromResId() : icon.getVisibility();
    }

    @Test
    public void firstPageShowsRecordsGroupedByDayWithTheirIcons() throws Exception {
        login("demo", "demo123");
        open();
        String rows = rows();
        assertTrue(rows, rows.startsWith("<今天>王经理 [北京]|16:42 要报价单;13998765432 [大连]|15:20;李女士 [上海]|14:02;"));
        assertTrue(rows, rows.contains("13566667777 [杭州]|08:31 打错了;<昨天>13998765432 [大连]|20:11;"));
        assertTrue(rows, rows.endsWith("<" + LocalDate.now().minusDays(2) + ">王经理 [北京]|18:55;18600001111 [北京]|16:08;"));
        // split drops the trailing empty piece, so the count equals headers plus records; for
        // example, "<a>b;" splits into 2 pieces.
        assertEquals(18, rows.split("[;>]").length);
        // Index 1 is the first record under the today header; index 4 is a later record with the
        // follow icon.
        View first = list().getAdapter().getView(1, null, list());
        assertEquals(R.drawable.lxb_2_0_phone_record_in_icon, icon(first, R.id.case_call_type_icon));
        assertEquals(R.drawable.lxb_2_0_phone_record_high_icon, icon(first, R.id.case_call_intention_icon));
        assertEquals(View.INVISIBLE, icon(first, R.id.case_call_follow_icon));
        View followed = list().getAdapter().getView(4, null, list());
        assertEquals(R.drawable.lxb_2_0_phone_record_out_icon, icon(followed, R.id.case_call_type_icon));
        assertEquals(View.GONE, icon(followed, R.id.case_call_intention_icon));
        assertEquals(View.VISIBLE, followed.findViewById(R.id.case_call_follow_icon).getVisibility());
    }

    @Test
    public void scrollingToTheFooterLoadsTheNextPageWhileThereIsMore() throws Exception {
        login("demo", "demo123");
        open();
        View footer = find(R.id.layout_no_items);
        assertEquals(View.VISIBLE, footer.getVisibility());
        // Selecting the last row brings the footer into view, which starts the next page; the 300
        // ms idle lets the scroll handling run.
        list().setSelection(list().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(CacheData.LOADING_MORE, page().mData.status);
        waitForAnswer();
        assertEquals("1025", page().mData.lastId);
        assertTrue(rows().endsWith(";<" + LocalDate.now().minusDays(9) + ">赵总 [成都]|19:33;15311110000 [武汉]|15:40;13566667777 [杭州]|12:25;18800009999 [重庆]|09:14;"));
        assertEquals(25 + 5, rows().split("[;>]").length);
        // Once the server has no more pages, the footer hides, and a second scroll to the end
        // leaves the status at OK instead of loading again.
        assertEquals(View.GONE, footer.getVisibility());
        list().setSelection(0);
        list().setSelection(list().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(CacheData.OK, page().mData.status);
    }

    @Test
    public void titlePopupFiltersTheListAndAFailedSwitchKeepsTheFilter() throws Exception {
        login("demo", "demo123");
        open();
        TextView title = (TextView) find(R.id.title);
        assertEquals("通话记录", title.getText());
        title.performClick();
        // The popup is reached through the application shadow, not through the fragment.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.record_left_type_missed).performClick();
        assertFalse(popup.isShowing());
        waitForAnswer();
        assertEquals("未接来电", title.getText());
        String missed = rows();
        assertTrue(missed, missed.startsWith("<今天>13998765432 [大连]|15:20;15011112222 [天津]|11:37;18677778888 [南宁]|09:48;<昨天>"));
        assertFalse(missed, missed.contains("王经理"));

        // With the server stopped, the filter switch fails: a toast shows, and both the title and
        // the rows keep the missed-call view.
        server.stop();
        title.performClick();
        popup.getContentView().findViewById(R.id.record_left_type_followed).performClick();
        waitForAnswer();
        assertEquals(main.getString(R.string.phone_request_fail), ShadowToast.getTextOfLatestToast());
        assertEquals("未接来电", title.getText());
        assertEquals(missed, rows());
    }

    @Test
    public void pullingDownReloadsTheList() throws Exception {
        login("demo", "demo123");
        open();
        final boolean[] saved = new boolean[1];
        // Stores a name for a caller first, so the reloaded list shows the name in place of the
        // number.
        new SaveCustomInfoRequest("13998765432", "孙先生", 3, "").execute(response -> saved[0] = true);
        waitUntil(() -> saved[0]);
        View view = find(R.id.refreshable_view);
        // Down at y=100, moves to 130 and then 400, and up at 400: a 300-pixel pull that puts the
        // page into LOADING.
        int[][] drag = {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 130}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}};
        for (int[] event : drag) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, event[0], 50, event[1], 0));
        }
        assertEquals(CacheData.LOADING, page().mData.status);
        waitForAnswer();
        assertTrue(rows(), rows().startsWith("<今天>王经理 [北京]|16:42 要报价单;孙先生 [大连]|15:20;"));
    }

    @Test
    public void withoutNetworkTheCachedFirstPageShowsWithoutARequest() throws Exception {
        login("demo", "demo123");
        open();
        String online = rows();
        // Offline and with the server stopped, a new activity shows the cached first page at once
        // with status OK. Even after a wait it starts no request and shows no toast.
        setNetwork(false);
        server.stop();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(CacheData.OK, page().mData.status);
        assertEquals(online, rows());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CacheData.OK, page().mData.status);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void anEmptyAnswerShowsTheNoRecordsHintAndAFailureTheErrorHint() throws Exception {
        // This account's list is empty on the test server, giving status NONE, a hidden list and
        // the no-records hint.
        login("lisi", "ls2024");
        open();
        assertEquals(CacheData.NONE, page().mData.status);
        assertEquals(View.GONE, find(R.id.list_view).getVisibility());
        assertEquals(main.getString(R.string.phone_no_message), ((TextView) find(R.id.progress_hint)).getText());

        server.stop();
        open();
        assertEquals(View.GONE, find(R.id.list_view).getVisibility());
        assertEquals(main.getString(R.string.load_err_message), ((TextView) find(R.id.progress_hint)).getText());
        assertEquals(main.getString(R.string.phone_request_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExpiredSessionIsClearedAndLoginOpens() throws Exception {
        login("demo", "demo123");
        // The server rejects this token, so the activity clears the login status and the stored
        // token, then opens LoginActivity and finishes.
        SessionManager.getInstance().getUserInfo().setToken("expired");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SessionManager.getInstance().getUserInfo().getLoginStatus());
        assertEquals("", UserPrefs.getShared().getUser().getToken());
    }

    @Test
    public void adsShowUntilClosedAndTheirTitlesOpenTheirUrls() throws Exception {
        login("demo", "demo123");
        open();
        final Gallery gallery = (Gallery) find(R.id.ads_gallery);
        waitUntil(() -> gallery.getVisibility() == View.VISIBLE);
        assertEquals(2, gallery.getAdapter().getCount());
        View ad = gallery.getSelectedView();
        assertEquals("推广账户充值满1000送200", ((TextView) ad.findViewById(R.id.ad_title)).getText());
        ad.findViewById(R.id.ad_title).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.example.com/ads/recharge", opened.getDataString());
        // Closing hides the gallery, and the hidden state survives: a fresh activity keeps it GONE
        // after the ad request has had 300 ms to answer.
        ad.findViewById(R.id.ad_close).performClick();
        assertEquals(View.GONE, gallery.getVisibility());

        open();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, find(R.id.ads_gallery).getVisibility());
    }
}
