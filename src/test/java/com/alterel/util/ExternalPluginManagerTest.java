/*
 * Runs ExternalPluginManager against a local JDK HTTP server that serves the plugin bundle, and
 * follows the dialogs it shows for mobile data, progress, failures and no network. Server
 * behaviour is set per test through volatile fields that the server thread reads: status, body,
 * and a hold flag that parks each request on a latch until the test releases it. The ok counter
 * counts success callbacks and requests counts server hits. Statistics rows under the "infoc" tag
 * confirm each state the download passed through.
 */
package com.alterel.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.alterel.feedback.FeedBackActivity;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.drarivik.pluginslive.plugin.util.PluginUtils;
import com.sun.net.httpserver.HttpServer;
import com.yh.android.cooler.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExternalPluginManagerTest {

    /**
     * Both counters are updated from the server and download threads, so they are atomic.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private final AtomicInteger ok = new AtomicInteger();
    /**
     * Released either by the test or in tearDown.
     */
    private final CountDownLatch gate = new CountDownLatch(1);
    /**
     * Volatile because the server thread reads these values, which the test thread sets.
     */
    private volatile int status = 200;
    private volatile byte[] body;
    private volatile boolean hold;
    private HttpServer server;
    private Activity act;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/plugin_locker.so", exchange -> {
            requests.incrementAndGet();
            try {
                if (hold) {
                    // Waits at most 20 seconds and ignores the result, so the response still goes
                    // out after a timeout.
                    gate.await(20, TimeUnit.SECONDS);
                }
            } catch (InterruptedException e) {
                // An interrupted handler returns without sending any response.
                return;
            }
            // For an error status, -1 tells the server that no body follows; for 200 the exact
            // length is sent.
            exchange.sendResponseHeaders(status, status == 200 ? body.length : -1);
            OutputStream out = exchange.getResponseBody();
            if (status == 200) {
                out.write(body);
            }
            out.close();
        });
        server.start();
        // The default body is a zip holding one classes.dex entry.
        body = zip();
        act = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Opens the gate so that a handler still parked on it can finish.
        gate.countDown();
        server.stop(0);
    }

    /**
     * Points the plugin download base at the local server. Tests that skip this have no reachable
     * server.
     */
    private void serve() {
        ServiceConfigManager.getInstance().setStringValue("plugin_download_base_url",
                "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Builds a minimal zip with one three-byte classes.dex entry.
     */
    private static byte[] zip() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry("classes.dex"));
        zip.write(new byte[] {1, 2, 3});
        zip.close();
        return bytes.toByteArray();
    }

    private void run() {
        // Requests plugin 11 with the ok counter as the success callback, then drains the main
        // looper so the first dialog is up.
        ExternalPluginManager.run(act, 11, ok::incrementAndGet, 0, 0, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    private static void assertTitle(int title) {
        assertEquals(RuntimeEnvironment.getApplication().getString(title),
                ((TextView) latest().findViewById(R.id.alert_title)).getText().toString());
    }

    private static void clickPositive() {
        assertTrue(latest().findViewById(R.id.alert_positive).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 1000 times at 10 ms, about ten seconds, and idles the main looper each round so
     * results posted by the download thread are delivered. The final assert makes a timeout fail
     * the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Counts log rows under "infoc" that equal one full float-state row exactly.
     */
    private static long rows(String row) {
        return ShadowLog.getLogsForTag("infoc").stream()
                .filter(item -> item.msg.equals("cm_cn_plugin_float_state: " + row)).count();
    }

    @Test
    public void mobileDataConfirmDownloadsInitsAndRuns() throws Exception {
        serve();
        // hold parks the request so the test can act while the fetch is in flight.
        hold = true;
        ServiceConfigManager.getInstance().setBooleanValue("plugin_locker_download", true);
        run();
        // The default test network leads to the mobile data confirmation dialog.
        assertTitle(R.string.loststars_3g_network_title);
        clickPositive();
        Dialog progress = latest();
        assertNotNull(progress.findViewById(R.id.progress_view));
        assertTrue(progress.isShowing());
        // The locker fetch waits while the locker download flag is set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // No request reaches the server during the first second while the flag is set.
        assertEquals(0, requests.get());
        ServiceConfigManager.getInstance().setBooleanValue("plugin_locker_download", false);
        // After the flag is cleared, 200 ms of looper time lets the fetch start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> requests.get() == 1);
        // A second confirm while the fetch runs only toasts.
        run();
        clickPositive();
        assertEquals(act.getString(R.string.plugin_download_running), ShadowToast.getTextOfLatestToast());
        // Releasing the gate lets the held response finish; the success callback then runs once.
        gate.countDown();
        waitFor(() -> ok.get() == 1);
        assertFalse(progress.isShowing());
        assertTrue(PluginUtils.isInstalled(11));
        // Exactly one state_=4 row is logged for the successful install.
        assertEquals(1, rows("network_=2&state_=4"));
        Dialog before = latest();
        // Once the plugin is installed, a new run calls back at once, with no new dialog and no
        // new request.
        run();
        assertEquals(2, ok.get());
        assertSame(before, latest());
        assertEquals(1, requests.get());
    }

    @Test
    public void failedDownloadRetriesAndBadBundleOffersFeedback() throws Exception {
        serve();
        // A 404 makes the first download fail.
        status = 404;
        run();
        clickPositive();
        waitFor(() -> requests.get() == 1 && latest().findViewById(R.id.alert_title) != null);
        assertTitle(R.string.loststars_plugin_download_failed_title);
        status = 200;
        body = "not a zip".getBytes("UTF-8");
        // Retry from the failure dialog fetches again, this time receiving bytes that are not a
        // zip.
        clickPositive();
        waitFor(() -> requests.get() == 2 && latest().findViewById(R.id.alert_title) != null);
        assertTitle(R.string.loststars_plugin_install_failed_title);
        assertFalse(PluginUtils.isInstalled(11));
        // The install-failure dialog's positive button opens feedback with pciks_editor set to 15.
        clickPositive();
        Intent feedback = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName(act, FeedBackActivity.class), feedback.getComponent());
        assertEquals(15, feedback.getIntExtra("pciks_editor", 0));
        assertEquals(1, rows("network_=2&state_=2"));
        assertEquals(1, rows("network_=2&state_=3"));
        assertEquals(0, ok.get());
    }

    @Test
    public void noServerRetriesThreeTimesAndNoNetworkOpensSettings() throws Exception {
        // With no base URL set, no server answers. Attempts go on until four state_=1 rows are
        // logged, one per attempt, and requests stays zero.
        run();
        clickPositive();
        waitFor(() -> latest().findViewById(R.id.alert_title) != null);
        assertTitle(R.string.loststars_plugin_download_failed_title);
        assertEquals(4, rows("network_=2&state_=1"));

        ConnectivityManager manager = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the no-network dialog shows at once and its button opens system
        // settings.
        shadowOf(manager).setActiveNetworkInfo(null);
        run();
        assertTitle(R.string.loststars_no_network_title);
        clickPositive();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(act).getNextStartedActivity().getAction());
        assertEquals(0, requests.get());
    }
}
