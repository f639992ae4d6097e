package com.baidu.rigel.lxb;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;

import com.baidu.common.cache.FileCache;
import com.baidu.rigel.context.SessionManager;
import com.baidu.rigel.lxb.activities.LoginActivity;
import com.baidu.rigel.lxb.request.ApiRequest;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.ApiServer;

/** Starts the service replacement for each test and points the app at it, as the run command does. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start("stubs/stubserver/data.json");
        ApiRequest.baseUrl = server.baseUrl();
        ApiRequest.rsaPublicKey = server.publicKey();
        // FileCache fixes its folder once per run; each test's external storage is new.
        new File(FileCache.cacheDir).mkdirs();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs in through the login screen, as a user does. */
    public static void login(String account, String password) throws Exception {
        SessionManager.getInstance().getUserInfo().logout();
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.account_input)).setText(account);
        ((EditText) activity.findViewById(R.id.password_input)).setText(password);
        activity.findViewById(R.id.login).performClick();
        waitUntil(() -> activity.isFinishing());
    }

    public static void setNetwork(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(null,
                ConnectivityManager.TYPE_MOBILE, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** Runs the main looper until the condition holds (requests answer on a background thread). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
