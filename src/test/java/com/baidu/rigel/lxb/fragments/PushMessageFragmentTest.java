/*
 * Drives the messages page of MainActivity under Robolectric, using push messages placed in the
 * UserPrefs cache. Both tests log in through the base class, build a fresh MainActivity, call
 * toggle and click to_msg_page to reach the page. The first test stores the cache before the
 * activity exists, so the page reads it on load. The second test writes the cache after the page
 * is up and sends the refreshpush broadcast. After every click the main looper is idled so posted
 * UI work runs before the assertions read views or the cache.
 */
package com.baidu.rigel.lxb.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.common.json.JsonMapper;
import com.baidu.common.prefs.UserPrefs;
import com.baidu.common.views.ClassifiedListView;
import com.baidu.rigel.documents.Message;
import com.baidu.rigel.lxb.R;
import com.baidu.rigel.lxb.ServerTestBase;
import com.baidu.rigel.lxb.activities.MainActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The messages page: day groups, unread marks, delete mode, and opening the menu on it. */
public class PushMessageFragmentTest extends ServerTestBase {
    /**
     * Milliseconds in one day: 24 × 3600 × 1000 = 86,400,000.
     */
    static final long DAY = 24 * 3600 * 1000L;

    /**
     * JSON for one cached message: sendTime is a quoted string of epoch milliseconds and read is a
     * bare boolean. The content is inserted without escaping, so it must not contain quotes or
     * backslashes.
     */
    private static String message(String content, long time, boolean read) {
        return "{\"userId\":\"10001\",\"content\":\"" + content + "\",\"sendTime\":\"" + time + "\",\"read\":" + read + "}";
    }

    /**
     * The index counts the list's laid-out children, header rows included, so it only lines up
     * with list positions while every row fits on screen.
     */
    private static String text(ListView list, int row, int id) {
        return ((TextView) ((ViewGroup) list.getChildAt(row)).findViewById(id)).getText().toString();
    }

    @Test
    public void groupsByDayNewestFirstMarksUnreadAndDeletesTheCheckedOnes() throws Exception {
        login("demo", "demo123");
        // Read once so that both of today's messages are dated 0 ms and 1000 ms before this
        // instant.
        long now = System.currentTimeMillis();
        long old = now - 5 * DAY;
        // Stored out of time order: yesterday's is read, both of today's are unread and the
        // five-day-old one is read. The page has to sort and group them itself.
        UserPrefs.getShared().setMessages("[" + message("昨天的", now - DAY, true) + "," + message("今天早", now - 1000, false)
                + "," + message("很久前", old, true) + "," + message("今天晚", now, false) + "]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.toggle();
        main.findViewById(R.id.to_msg_page).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((ClassifiedListView) main.findViewById(R.id.message_list)).getListView();
        // 3 day headers (today, yesterday, the old date) plus 4 messages give 7 rows.
        assertEquals(7, list.getChildCount());
        assertEquals("今天", text(list, 0, R.id.push_category_title));
        // Today's rows run newest first: 今天晚 (now) comes before 今天早 (now − 1000).
        assertEquals("今天晚", text(list, 1, R.id.push_item_title));
        assertEquals("今天早", text(list, 2, R.id.push_item_title));
        assertEquals("昨天", text(list, 3, R.id.push_category_title));
        // A day older than yesterday is titled with its yyyy-MM-dd date in the default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(old)), text(list, 5, R.id.push_category_title));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.push_item_icon).getVisibility());
        // Row 4 is yesterday's message, which was stored as read, so it shows no unread icon.
        assertEquals(View.GONE, list.getChildAt(4).findViewById(R.id.push_item_icon).getVisibility());
        // Clicking the unread row at position 1 should mark it read and hide its icon.
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.push_item_icon).getVisibility());

        main.findViewById(R.id.right_icon).performClick();
        // Advances the looper clock by 500 ms so that delayed posts run as well as immediate ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, main.findViewById(R.id.delete_layout).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.push_item_checkbox).getVisibility());
        list.getChildAt(1).findViewById(R.id.push_item_checkbox).performClick();
        // Checks 今天晚 (row 1) and 昨天的 (row 4), which should make the delete button count 2.
        list.getChildAt(4).findViewById(R.id.push_item_checkbox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Button delete = (Button) main.findViewById(R.id.delete_btn);
        assertEquals("删除选中（2）", delete.getText().toString());
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Message[] left = JsonMapper.getInstance().fromJson(UserPrefs.getShared().getMessages(), Message[].class);
        // Four stored minus two deleted leaves 今天早 and 很久前.
        assertEquals(2, left.length);
        assertEquals(View.GONE, main.findViewById(R.id.delete_layout).getVisibility());
        // The yesterday header goes with its only message, leaving today's header, 今天早, the dated
        // header and 很久前.
        assertEquals(4, list.getChildCount());
    }

    @Test
    public void openingTheMenuOnThePageMarksAllReadAndClearsTheBadge() throws Exception {
        login("demo", "demo123");
        // Built before any messages are stored, so the new cache below reaches the page only
        // through the broadcast.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.toggle();
        main.findViewById(R.id.to_msg_page).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UserPrefs.getShared().setMessages("[" + message("一", 1000, false) + "]");
        UserPrefs.getShared().setUnread(1);
        // This broadcast makes the activity read the new cache and the unread count of 1.
        main.sendBroadcast(new android.content.Intent("com.baidu.lxb.refreshpush"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.unread_count).getVisibility());
        // Calling toggle while the message page is open should hide the badge and mark every
        // cached message read.
        main.toggle();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.unread_count).getVisibility());
        Message[] cached = JsonMapper.getInstance().fromJson(UserPrefs.getShared().getMessages(), Message[].class);
        assertTrue(cached[0].isRead());
    }
}
