/*
 * Writes entries through FileCache and reads them back, checking that the text returned equals the
 * text written, both for a long entry and for a short one.
 */
package com.baidu.common.cache;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cache files that hold the own number, the pending direct calls and the notification switch. */
@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {

    @Test
    public void entriesLongerThanOneBlockAndPlainEntriesReadBackWhole() {
        // The cache folder may not exist in a fresh test run, so it is made before anything is
        // written.
        new File(FileCache.cacheDir).mkdirs();
        StringBuilder calls = new StringBuilder();
        // Each copy is 12 characters (11 digits and a comma), so 200 copies give 2400 characters,
        // enough to span more than one block.
        for (int i = 0; i < 200; i++) {
            calls.append("13812345678,");
        }
        assertEquals(0, FileCache.writeCache(calls.toString(), "calls", true));
        assertEquals(calls.toString(), FileCache.readCache("calls"));
        assertEquals(0, FileCache.writeCache("false", "isNotifyOpen", false));
        assertEquals("false", FileCache.readCache("isNotifyOpen"));
    }
}
