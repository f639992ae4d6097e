/*
 * Runs the feedback screen against the stub service. An empty text only produces a warning toast
 * and sends nothing. A filled text disables the submit button, sends one suggestion and closes the
 * screen with a success toast. A failed send turns the button back on, shows the service's reason
 * after the failure warning and keeps the screen open.
 */
package com.baidu.rigel.lxb.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.view.View;
import android.widget.EditText;

import com.baidu.rigel.documents.AppConfig;
import com.baidu.rigel.lxb.R;
import com.baidu.rigel.lxb.ServerTestBase;
import com.baidu.rigel.lxb.request.ApiRequest;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FeedBackActivityTest extends ServerTestBase {

    @Test
    public void emptyTextWarnsAndTextIsSentWithVersionModelAndOs() throws Exception {
        final FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        View submit = activity.findViewById(R.id.feedback_comp);
        // Submitting with the input empty toasts the warning and sends no suggestion.
        submit.performClick();
        assertEquals(activity.getString(R.string.feedback_text_empty_warn), ShadowToast.getTextOfLatestToast());
        assertTrue(server.suggestions().isEmpty());

        ((EditText) activity.findViewById(R.id.feedback_input)).setText("希望增加导出功能");
        submit.performClick();
        // Submit is disabled while the request is in flight, so a second tap cannot send the text
        // twice.
        assertFalse(submit.isEnabled());
        waitUntil(() -> activity.isFinishing());
        assertEquals(activity.getString(R.string.feedback_succ_warn), ShadowToast.getTextOfLatestToast());
        // The suggestion is sent as version, device model, OS release and text joined by colons,
        // and it is the only one the service received.
        assertEquals(Arrays.asList(AppConfig.VERSION + ":" + Build.MODEL + ":" + Build.VERSION.RELEASE + ":希望增加导出功能"),
                server.suggestions());
    }

    @Test
    public void failedSendReenablesTheButtonAndToastsWithStatus() throws Exception {
        // An extra path segment in the base URL makes the request hit a path the service does not
        // have, and its reason names that full path.
        ApiRequest.baseUrl = server.baseUrl() + "gone/";
        final FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        final View submit = activity.findViewById(R.id.feedback_comp);
        ((EditText) activity.findViewById(R.id.feedback_input)).setText("好用");
        submit.performClick();
        waitUntil(() -> submit.isEnabled());
        assertEquals(activity.getString(R.string.feedback_fail_warn) + ",no such path: gone/app/suggest",
                ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
