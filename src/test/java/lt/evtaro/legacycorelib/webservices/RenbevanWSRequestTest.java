/*
 * Sends a login request through RenbevanWSRequest to a local HTTP server and checks both the
 * request and the refusal path. The server records the method, path and body of each call, then
 * answers with HTTP 200 and a JSON body whose ResultStatus has IsOk false. The test expects that
 * refusal to reach the error listener, not the response listener, carrying the body's message, and
 * the progress dialog to have been shown and then closed. The stored web-service URL, session
 * token and device id give the request its address and its Consumer block.
 */
package lt.evtaro.legacycorelib.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import lt.evtaro.legacycorelib.dialogs.system.RenbevanProgressDialog;
import lt.evtaro.legacycorelib.utils.RenbevanUtils;
import lt.evtaro.legacycorelib.webservices.requests.RenbevanRequestAuth;
import lt.evtaro.legacycorelib.webservices.responses.RenbevanResponseAuth;

@RunWith(RobolectricTestRunner.class)
public class RenbevanWSRequestTest {

    @Test
    public void postsConsumerBlockAndSendsARefusedResultToTheErrorListener() throws Exception {
        List<String> received = new ArrayList<>();
        // Port 0 lets the system pick a free port on the loopback address; the chosen port is read
        // back when the URL is stored.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The server's handler thread adds two entries per call: method and path first, then
            // the body.
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            received.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = "{\"ResultStatus\":{\"IsOk\":false,\"Msg\":\"Wrong password\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The status is 200 even for the refusal, so the failure shows only in the body.
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            // The base URL is the server's address; the request's own path follows it, giving the
            // path checked below.
            RenbevanUtils.setSecurePref(activity, "pref_ws_url_key", "http://127.0.0.1:" + server.getAddress().getPort());
            RenbevanUtils.setSecurePref(activity, "pref_session_token_key", "session-1");
            Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
            List<Object> responses = new ArrayList<>();
            List<Object> errors = new ArrayList<>();

            // Successful responses go to responses::add through the constructor; errors go to the
            // listener set on the next line.
            RenbevanWSRequest<RenbevanRequestAuth, RenbevanResponseAuth> request = new RenbevanWSRequest<>(activity,
                    RenbevanResponseAuth.class, new RenbevanRequestAuth("user", "hash"), responses::add);
            request.setErrorListener(errors::add);
            request.sendWSRequest();
            // Polls for up to 10 seconds: each round sleeps 20 ms and then idles the main looper,
            // and the loop ends as soon as either listener has been called.
            long deadline = System.currentTimeMillis() + 10_000;
            while (errors.isEmpty() && responses.isEmpty() && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals("POST /Core/dgsAuth.svc/auth", received.get(0));
            JSONObject body = new JSONObject(received.get(1));
            assertEquals("user", body.getString("UserName"));
            JSONObject consumer = body.getJSONObject("Consumer");
            assertEquals("device-1", consumer.getString("DeviceId"));
            assertEquals("session-1", consumer.getJSONObject("Session").getString("Id"));

            assertTrue(responses.isEmpty());
            // The error listener gets an Exception whose message is the Msg from the reply.
            assertEquals("Wrong password", ((Exception) errors.get(0)).getMessage());
            assertTrue(ShadowDialog.getLatestDialog() instanceof RenbevanProgressDialog);
            // The progress dialog was the last one shown and is closed once the result is handled.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Stops the server at once, whether or not the assertions passed.
            server.stop(0);
        }
    }
}
