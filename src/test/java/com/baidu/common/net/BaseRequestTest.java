/*
 * Checks the outcome codes BaseRequest hands its listener against the stub service from
 * ServerTestBase: success, an unknown session, a missing path and a stopped server. It also checks
 * that a logged-in call keeps the session id out of the URL and that a plain unencrypted
 * ApiRequest still signs in. Further cases cover a public key that cannot encrypt, which makes a
 * request fail instead of going out plain, and cancelling before the answer arrives, which means
 * the listener is never called.
 */
package com.baidu.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.common.network.HttpRequest;
import com.baidu.rigel.context.SessionManager;
import com.baidu.rigel.lxb.ServerTestBase;
import com.baidu.rigel.lxb.request.ApiRequest;
import com.baidu.rigel.lxb.request.CallListRequest;
import com.baidu.rigel.lxb.request.LoginResponseParser;
import com.baidu.rigel.lxb.request.SuggestRequest;
import com.baidu.rigel.lxb.response.BaseResponse;
import com.baidu.rigel.lxb.response.LoginResponse;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

/** How BaseRequest turns the service's answers and failures into responses for its listener. */
public class BaseRequestTest extends ServerTestBase {

    /**
     * Runs one request to completion: the request must report running right after execute, the
     * main looper is drained until the listener has stored a response, and by then the request
     * must report not running.
     */
    private BaseResponse send(BaseRequest request) throws Exception {
        final AtomicReference<BaseResponse> result = new AtomicReference<BaseResponse>();
        request.execute(response -> result.set(response));
        assertTrue(request.isRunning());
        waitUntil(() -> result.get() != null);
        assertFalse(request.isRunning());
        return result.get();
    }

    @Test
    public void answersFailuresAndUnknownSessionsBecomeStatuses() throws Exception {
        assertEquals(BaseResponse.RET_CODE_SUCCESS, send(new SuggestRequest("1.0:x:15:hello")).getStatus());
        // The service keeps each suggestion text it receives, so the first entry shows the text
        // arrived unchanged.
        assertEquals("1.0:x:15:hello", server.suggestions().get(0));

        // A call that carries sid is refused for a session the service doesn't know.
        assertEquals(BaseResponse.ERR_CODE_TOKEN_TIME_OUT, send(new CallListRequest(20, "", -1)).getStatus());

        // The path is a static field shared by every request, so the finally block restores it;
        // otherwise later suggestions in this JVM would keep hitting the missing path.
        ApiRequest.suggestPath = "app/missing";
        try {
            BaseResponse notFound = send(new SuggestRequest("x"));
            assertEquals(BaseResponse.ERR_CODE_SERVER, notFound.getStatus());
            // A server-side failure must carry a non-empty explanation, not just the status code.
            assertFalse(notFound.getStatusInfo().isEmpty());
        } finally {
            ApiRequest.suggestPath = "app/suggest";
        }

        // With nothing listening, the connection itself fails, which is reported as a network
        // error rather than a server error.
        server.stop();
        assertEquals(BaseResponse.ERR_CODE_NET, send(new SuggestRequest("x")).getStatus());
    }

    @Test
    public void theSessionIdTravelsSealedAndPlainParametersAreEncoded() throws Exception {
        login("demo", "demo123");
        String sid = SessionManager.getInstance().getUserInfo().getToken();
        BaseRequest list = new CallListRequest(20, "", -1);
        // After login the token must not appear in the built URL, while the same request is still
        // accepted by the service.
        assertFalse(list.createHttpRequest().getUrl().contains(sid));
        assertEquals(BaseResponse.RET_CODE_SUCCESS, send(list).getStatus());

        // An ApiRequest that is never marked encrypted, wrapped in an ad-hoc BaseRequest, still
        // reaches login and is parsed into a LoginResponse with the demo user's uid.
        final ApiRequest plain = new ApiRequest(ApiRequest.baseUrl + ApiRequest.loginPath);
        plain.putQueryParam("username", "demo");
        plain.putQueryParam("password", "demo123");
        BaseResponse signIn = send(new BaseRequest() {
            protected HttpRequest createHttpRequest() {
                return plain;
            }

            protected ResponseParser createParser() {
                return new LoginResponseParser();
            }
        });
        assertEquals("10001", ((LoginResponse) signIn).getData().getUid());
    }

    @Test
    public void aKeyThatCannotSealSendsNothing() throws Exception {
        // No restore is needed here because ServerTestBase sets the key again before each test.
        ApiRequest.rsaPublicKey = "not a key";
        assertEquals(BaseResponse.ERR_CODE_NET, send(new CallListRequest(20, "", -1)).getStatus());
        ApiRequest form = new ApiRequest(ApiRequest.baseUrl + ApiRequest.saveCustomInfoPath);
        form.setEncrypted(true);
        form.putBodyParam("memo", "private");
        try {
            // Building the body of an encrypted form with an unusable key must throw instead of
            // returning the fields unencrypted.
            form.getBody();
            fail("the form went out unsealed");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void cancelStopsDelivery() throws Exception {
        final AtomicReference<BaseResponse> result = new AtomicReference<BaseResponse>();
        SuggestRequest request = new SuggestRequest("late");
        request.execute(response -> result.set(response));
        // Cancelled straight after execute, before the background answer can arrive.
        request.cancel(true);
        assertFalse(request.isRunning());
        // The sleep gives the background call time to finish, and the idle then runs anything it
        // posted to the main thread; the listener must still not have been called.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(result.get());
    }
}
