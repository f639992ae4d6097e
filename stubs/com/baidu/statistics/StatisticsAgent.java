// Plain stand-in for the statistics SDK as this app calls it; not the real SDK.
// No network: pages and events are counted in memory and, in test mode, logged.
package com.baidu.statistics;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Only each page's class name is used, with running per-event totals of acc; the context is
 * ignored, the label is only logged, and nothing is logged until setTestMode(true).
 */
public class StatisticsAgent {
    private static final String TAG = "StatisticsAgent";
    private static final Map<String, Integer> counts = new HashMap<String, Integer>();
    private static final Map<String, Long> pageStarts = new HashMap<String, Long>();
    private static boolean testMode;

    public static void setTestMode(boolean test) {
        testMode = test;
    }

    public static void onResume(Context context) {
        pageStart(context.getClass().getName());
    }

    public static void onResume(Fragment fragment) {
        pageStart(fragment.getClass().getName());
    }

    public static void onPause(Context context) {
        pageEnd(context.getClass().getName());
    }

    public static void onPause(Fragment fragment) {
        pageEnd(fragment.getClass().getName());
    }

    public static synchronized void onEvent(Context context, String eventId, String label, int acc) {
        Integer count = counts.get(eventId);
        int total = (count == null ? 0 : count) + acc;
        counts.put(eventId, total);
        log("event " + eventId + " label=" + label + " total=" + total);
    }

    private static synchronized void pageStart(String page) {
        pageStarts.put(page, System.currentTimeMillis());
        log("page start " + page);
    }

    private static synchronized void pageEnd(String page) {
        Long start = pageStarts.remove(page);
        log("page end " + page + (start == null ? "" : " after " + (System.currentTimeMillis() - start) + "ms"));
    }

    private static void log(String text) {
        if (testMode) {
            Log.d(TAG, text);
        }
    }
}
