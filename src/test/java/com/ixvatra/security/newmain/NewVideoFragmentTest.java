/*
 * Robolectric tests for the video tab. Each test hosts the fragment through NullTabsTest's host
 * helper, with frames paused so the loading spinner keeps running, and then polls the view tree
 * until the expected state appears: feed rows, an error text, or the retry layout. The content
 * test points the SDK at a local HttpServer through the "kwad.base.url" system property. The
 * @After hook stops that server and clears the property. watchTime reads the "infoc" log rows that
 * are written when the tab's visibility hint is turned off.
 */
package com.ixvatra.security.newmain;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alterel.hpsharelib.base.util.system.RuntimeCheck;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.kwad.sdk.KsAdSDK;
import com.sun.net.httpserver.HttpServer;
import com.yh.android.cooler.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static com.ixvatra.security.newmain.NullTabsTest.host;
import static com.ixvatra.security.newmain.NullTabsTest.shows;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewVideoFragmentTest {
    /**
     * Only content creates a server, so it is null in the other tests; stopServer checks for that.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
        // Cleared so that a later test in the same JVM is not pointed at a port whose server has
        // stopped.
        System.clearProperty("kwad.base.url");
    }

    /** Lets the main looper's clock follow real time (its frames are paused) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds. The sleep gives background threads such
        // as the HTTP client real time to run, and idleFor moves the looper clock by the same
        // amount and runs whatever falls due. If the condition never holds, the assertTrue below
        // fails the test.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        // The instanceof test sits in the loop condition, so a plain View never enters the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /**
     * Hosts the video tab with frames paused, so its spinner keeps turning, and waits until the SDK
     * init has hidden it.
     */
    private static View hostVideo() throws InterruptedException {
        ShadowChoreographer.setPaused(true);
        View root = host(NewVideoFragment.newInstance((byte) 2));
        assertEquals("Video", ((TextView) root.findViewById(R.id.title)).getText().toString());
        waitFor(() -> !shows(root, R.id.news_loading_layout));
        return root;
    }

    @Test
    public void content() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress() when the
        // base URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only the /content/feed path returns result 1 with two templates; any other path gets
            // {"result":0}.
            byte[] body = (exchange.getRequestURI().getPath().equals("/content/feed")
                    ? "{\"result\":1,\"adTemplateList\":[{\"photoId\":7,\"coverUrl\":\"http://c/7.jpg\"},"
                    + "{\"photoId\":8,\"coverUrl\":\"http://c/8.jpg\"}]}" : "{\"result\":0}").getBytes("UTF-8");
            // The content length is the exact byte count of the body, so the client reads the
            // whole reply and nothing more.
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        System.setProperty("kwad.base.url", "http://127.0.0.1:" + server.getAddress().getPort());
        View root = hostVideo();
        View container = root.findViewById(R.id.layout_container);
        // Each template is shown as its photoId and coverUrl separated by a space, one per line.
        waitFor(() -> texts(container).contains("7 http://c/7.jpg\n8 http://c/8.jpg"));
        assertFalse(shows(root, R.id.news_retry_layout));

        // Nothing normally listens on loopback port 1, so the load fails and the container is
        // expected to show the "Connection refused" message.
        System.setProperty("kwad.base.url", "http://127.0.0.1:1");
        View failed = hostVideo().findViewById(R.id.layout_container);
        waitFor(() -> texts(failed).contains("Connection refused"));
    }

    @Test
    public void retry() throws Exception {
        // Clearing the SDK's static sConfig through reflection, after this init, makes the SDK
        // start in hostVideo end on the retry layout instead of content.
        RuntimeCheck.init(RuntimeEnvironment.getApplication().getPackageName() + ":service");
        Field config = KsAdSDK.class.getDeclaredField("sConfig");
        config.setAccessible(true);
        config.set(null, null);
        View root = hostVideo();
        assertTrue(shows(root, R.id.news_retry_layout));
        root.findViewById(R.id.news_retry_click_layout).performClick();
        // A click on retry swaps to loading at once, before any looper time passes.
        assertTrue(shows(root, R.id.news_loading_layout) && !shows(root, R.id.news_retry_layout));
        waitFor(() -> shows(root, R.id.news_retry_layout) && !shows(root, R.id.news_loading_layout));
        // A failed retry leaves the container with no text at all.
        assertEquals("", texts(root.findViewById(R.id.layout_container)));

        // A load that was hidden does not stop the next one from falling back to retry.
        NewVideoFragment video = (NewVideoFragment) ((FragmentActivity) root.getContext())
                .getSupportFragmentManager().findFragmentById(android.R.id.content);
        video.hideLoading();
        video.startLoadingAnimation();
        waitFor(() -> shows(root, R.id.news_retry_layout) && !shows(root, R.id.news_loading_layout));
    }

    /**
     * Keeps the "infoc" messages that start with "cm_main_", in the order they were logged during
     * this test.
     */
    private static List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("infoc")) {
            if (item.msg.startsWith("cm_main_")) {
                rows.add(item.msg);
            }
        }
        return rows;
    }

    @Test
    public void watchTime() throws Exception {
        NewVideoFragment f = NewVideoFragment.newInstance((byte) 2);
        host(f);
        // Hiding a tab that was never made visible must not write a row.
        f.setUserVisibleHint(false);
        assertTrue(rows().isEmpty());
        f.setFromType((byte) 3);
        f.setUserVisibleHint(true);
        Thread.sleep(1100);
        f.setUserVisibleHint(false);
        // A showing of about 1.1 s reports time=2 with from=3, and the stored maximum becomes 2.
        assertEquals("[cm_main_action: action=0&tab=1&time=2&extra=0&from=3]", rows().toString());
        assertEquals(2, ServiceConfigManager.getInstance().getHomeTabShortCutVideoMaxTime());
        f.setUserVisibleHint(true);
        Thread.sleep(10);
        f.setUserVisibleHint(false);
        // The next showing, about 10 ms, reports time=1 and from=0, so the from type does not
        // carry over to a second report; the stored maximum stays at 2 rather than dropping to 1.
        assertEquals("cm_main_action: action=0&tab=1&time=1&extra=0&from=0", rows().get(1));
        assertEquals(2, ServiceConfigManager.getInstance().getHomeTabShortCutVideoMaxTime());
    }
}
