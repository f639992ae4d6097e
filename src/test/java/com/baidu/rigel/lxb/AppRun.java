/*
 * Runs the app the way a new user meets it, against the stub service started from its JSON data.
 * It starts the launcher activity, advances past the splash delay and moves through the tutorial,
 * the login screen, the own-number screen and the main screen. Each screen is handed on through
 * the intent its predecessor started. At each stop show prints the visible texts and writes a
 * numbered PNG, so the printed log and the image files follow the same order.
 */
package com.baidu.rigel.lxb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.rigel.lxb.request.ApiRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.ApiServer;

/**
 * The README's run command, not part of the test run: the host's part. It starts the service
 * replacement, launches the manifest's launcher activity, lets the splash delay pass and follows the
 * screens a new user reaches, printing each screen's texts and writing a PNG of it under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    /**
     * Counts the screens shown so far; it is incremented before use, so the first image is
     * numbered 01.
     */
    private int shown;

    @Test
    public void run() throws Exception {
        ApiServer server = ApiServer.start("stubs/stubserver/data.json");
        // Both settings are static, and every request built afterwards uses this service and this
        // key.
        ApiRequest.baseUrl = server.baseUrl();
        ApiRequest.rsaPublicKey = server.publicKey();
        try {
            Context context = RuntimeEnvironment.getApplication();
            Activity splash = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
            // Advances the main clock 1500 ms so the splash screen's delayed start of the next
            // screen runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

            Activity tutorial = next(splash);
            ViewPager pager = (ViewPager) tutorial.findViewById(R.id.tutorial_pager);
            // Jumps to the last tutorial page without animation; after the idle the pager's child
            // pages exist and only the visible continue button among them is clicked.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            idle();
            for (int i = 0; i < pager.getChildCount(); i++) {
                View button = pager.getChildAt(i).findViewById(R.id.btn_continue);
                if (button.getVisibility() == View.VISIBLE) {
                    button.performClick();
                }
            }

            Activity login = next(tutorial);
            ((EditText) login.findViewById(R.id.account_input)).setText("demo");
            ((EditText) login.findViewById(R.id.password_input)).setText("demo123");
            show(login);
            login.findViewById(R.id.login).performClick();
            // Login answers on a background thread, so this polls until the login screen finishes
            // before reading the screen it started.
            waitFor(login);

            Activity phone = start(shadowOf(login).getNextStartedActivity());
            ((EditText) phone.findViewById(R.id.phone_footer_input)).setText("13800138000");
            show(phone);
            phone.findViewById(R.id.confirm_call).performClick();

            Activity main = start(shadowOf(phone).getNextStartedActivity());
            // Polls at most 500 rounds of about 20 ms each until the main screen shows the text
            // for "today", then captures it either way.
            for (int i = 0; i < 500 && !texts(main).contains("今天"); i++) {
                idle();
            }
            show(main);
        } finally {
            server.stop();
        }
    }

    /**
     * Looks up the activity class named in the intent's component and builds it with that intent
     * through create, start and resume. It throws if the intent is null or names no class, for
     * example when the previous screen started nothing.
     */
    private static Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Shows the screen being left, then starts the one it opened. */
    private Activity next(Activity from) throws Exception {
        show(from);
        return start(shadowOf(from).getNextStartedActivity());
    }

    /**
     * Concatenates every visible non-empty text on the screen, each on its own indented line, as
     * used both for printing and for the wait on the main screen.
     */
    private static String texts(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void idle() throws InterruptedException {
        // The short sleep lets background request threads make progress before the main looper
        // runs what they posted.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Activity leaving) throws InterruptedException {
        // Gives up silently after 500 rounds, so a login that never finishes surfaces later when
        // no started intent is found.
        for (int i = 0; i < 500 && !leaving.isFinishing(); i++) {
            idle();
        }
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + texts(activity));
        // The bitmap takes the decor view's laid-out size, so the screen must already have been
        // measured; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // For example, the third screen shown, LoginActivity, is written as 03-LoginActivity.png.
        File png = new File(dir, String.format("%02d-%s.png", ++shown, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   " + png);
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is invisible or gone is skipped with its whole subtree; an EditText is a
        // TextView, so typed input is collected too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n   ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
