/*
 * Checks which screen the launcher activity opens, based on the Tools.start answer. Each test
 * launches the app through AppLauncher.launch. launchAgainst first starts a local HTTP server that
 * records the request and returns a fixed body, then stops it. Start 0 must open GroundingActivity
 * and finish the launcher, and start 1 must open SplashActivity. A 404 answer or no server must
 * leave the launcher open with nothing started, and a reply to a handler whose reference was
 * cleared must start nothing.
 */
package com.example.zarl;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.example.zarl.addfunction.SplashActivity;
import com.example.zarl.grounding.activity.GroundingActivity;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The launcher asks the server at mapi.service.example:8081 which screen to open. */
@RunWith(RobolectricTestRunner.class)
public class ChoiceActivityTest {

    /** Launches the app against a server that answers body, returning the launcher activity. */
    private static Activity launchAgainst(String body) throws Exception {
        // Binds loopback port 8081 with the default backlog (0); creation throws if another
        // process already holds the port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8081), 0);
        // A one-element array lets the handler lambda store a value, since a captured local must
        // be effectively final.
        String[] request = new String[1];
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                // Records the decoded query and the body joined by a space, so the expected
                // "service=Tools.start&sign=asd name=zarl" means service and sign came in the URL
                // and name in the POST body; a request with no query records "null".
                request[0] = exchange.getRequestURI().getQuery() + " "
                        + new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            byte[] answer = body.getBytes(StandardCharsets.UTF_8);
            // The HTTP status is always 200, even for the 404 body; the ret field in the JSON
            // carries the outcome, not the HTTP status.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            // launch idles the main looper for up to 5 s until another screen starts, while the
            // server answers on its own thread.
            Activity activity = AppLauncher.launch();
            assertEquals("service=Tools.start&sign=asd name=zarl", request[0]);
            return activity;
        } finally {
            // Stopping in finally frees port 8081 even when the assertion fails, so the next test
            // can bind it again.
            server.stop(0);
        }
    }

    @Test
    public void startZeroOpensGroundingAndCloses() throws Exception {
        // This body has ret 200 and start 0.
        Activity activity = launchAgainst("{\"ret\":200,\"data\":{\"start\":0},\"msg\":\"\"}");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroundingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherStartOpensSplash() throws Exception {
        // Only the target is checked here; whether the launcher finishes is not asserted.
        Activity activity = launchAgainst("{\"ret\":200,\"data\":{\"start\":1},\"msg\":\"\"}");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void otherRetStays() throws Exception {
        // This body has no data object, so Gson leaves ChoiceBean.data null.
        Activity activity = launchAgainst("{\"ret\":404,\"msg\":\"unknown name\"}");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void noServerStays() throws Exception {
        // Nothing listens on 8081, so the request fails, and launch waits its full 5 s because no
        // screen starts.
        Activity activity = AppLauncher.launch();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void replyAfterActivityCollectedDoesNotCrash() throws Exception {
        // Launched with no server, so no real reply arrives before the fake message below.
        Activity activity = AppLauncher.launch();
        Field field = ChoiceActivity.class.getDeclaredField("handler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(activity);
        Field ref = handler.getClass().getDeclaredField("weakReference");
        ref.setAccessible(true);
        ((WeakReference<?>) ref.get(handler)).clear(); // as the collector does once the screen is gone
        // This bean would open GroundingActivity if the handler still reached the activity.
        ChoiceBean bean = new Gson().fromJson("{\"ret\":200,\"data\":{\"start\":0}}", ChoiceBean.class);
        handler.obtainMessage(1, bean).sendToTarget();
        // Idles long enough for any queued handling of the message to run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
