/*
 * Robolectric tests of JPush wake logging and of PushRegistrar's reports to a push server. The
 * server is a local HttpServer on a free port, which reaches the code through the
 * push_server_base_url config value. The server records each request as its path and body, and it
 * answers with a status the test can switch. Log rows are read back from ShadowLog by tag and
 * prefix. Registrars come from re-running PushManager's init, and the push_prefs preferences carry
 * registration state between passes within one test.
 */
package com.ixvatra.security.update.push;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.alterel.jpush.JpushWakedResultReceiver;
import com.alterel.weather.data.LocationInfo;
import com.ixvatra.security.update.push.registration.PushRegistrar;
import com.ixvatra.security.update.push.registration.TopicRegistry;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> requests = new ArrayList<String>();
    /**
     * volatile because the server's own thread reads it while a test changes it between calls.
     */
    private volatile int status = 200;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is then read back into the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // The whole body is drained before answering. The recorded entry is the path and the
            // body joined by a space, for example "/regid pkg=...".
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            // The handler runs on the server's thread, not on the test thread.
            synchronized (requests) {
                requests.add(exchange.getRequestURI().getPath() + " " + body.toString("UTF-8"));
            }
            // A length of -1 sends headers with no body, so a client sees only the status.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        ServiceConfigManager.getInstance().setStringValue("push_server_base_url",
                "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void jpushWakeIsReported() {
        // The broadcast carries wake_type 3 and is delivered by idling the main looper. The
        // expected rows show it logged as waketype=3 and the later onWake(300) logged as
        // waketype=44.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.WakedReceiver").putExtra("wake_type", 3));
        shadowOf(Looper.getMainLooper()).idle();
        new JpushWakedResultReceiver().onWake(300);
        // Idling BackgroundThread's looper runs any work posted there before the logs are read.
        shadowOf(BackgroundThread.getHandler().getLooper()).idle();
        assertEquals("[cm_cn_jpush_start_service: waketype=3, cm_cn_jpush_start_service: waketype=44]",
                logs("infoc", "cm_cn_jpush").toString());
        assertTrue(logs("White", "").contains("JPush Alive==============3"));
    }

    @Test
    public void regIdReportSendsIdsAndPlaceThenSavesTopics() throws Exception {
        // The saved place fills the g, c and cc request fields and the location topics. For
        // example, "New York" is sent as New%20York and saved as the topic NewYork.
        LocationInfo.save("United States", "", "New York", "", "US");
        PushRegistrar registrar = startRegistrar();
        // With no stored id a report is due. Storing an id clears this until reg_time is more than
        // a day old.
        assertTrue(registrar.needsReport());
        registrar.storeRegId("r1");
        assertTrue(registrar.isRegistered());
        assertFalse(registrar.needsReport());

        assertTrue(registrar.reportRegId(1, "r1"));
        // reg_time is read after the report because the request echoes it as regtime.
        long regTime = app.getSharedPreferences("push_prefs", 0).getLong("reg_time", 0);
        assertEquals(1, requests.size());
        String request = requests.get(0);
        assertTrue(request, request.startsWith("/regid pkg=com.yh.android.cooler&ver="));
        assertTrue(request, request.endsWith("&regid=r1&regtime=" + regTime
                + "&g=United%20States&c=New%20York&cc=US&event=1"));
        SharedPreferences topics = app.getSharedPreferences("push_prefs", 0);
        assertEquals(TimeZone.getDefault().getID(), topics.getString("timezone_push_topic", null));
        assertEquals("US_en", topics.getString("cl_push_topic", null));
        assertEquals("NewYork", topics.getString("city_name_push_topic", null));
        // Topics still queued after the first pass are counted through TopicRegistry's private
        // list, read by reflection.
        assertTrue(queuedTopics() > 0);

        // A second pass finds every topic saved, spaces included; a new id carries the old one.
        registrar = startRegistrar();
        registrar.storeRegId("r2");
        assertTrue(registrar.reportRegId(1, "r2"));
        // The second request is at index 1 and carries the earlier id as oregid.
        assertTrue(requests.get(1), requests.get(1).contains("&regid=r2&oregid=r1&"));
        assertEquals(0, queuedTopics());

        // Moving reg_time back by 86401, one past 86400, makes a report due again.
        app.getSharedPreferences("push_prefs", 0).edit().putLong("reg_time", regTime - 86401).commit();
        assertTrue(registrar.needsReport());
    }

    @Test
    public void failedRegIdReportWritesARow() {
        PushRegistrar registrar = startRegistrar();
        // An empty id reports success without sending anything.
        assertTrue(registrar.reportRegId(1, ""));
        assertTrue(requests.isEmpty());

        // When the server answers 500, the report fails after one request. When the base URL is
        // empty, it fails with no request at all. Each failure logs one cm_push_regid row, with
        // errorcode 500 and 0 respectively.
        status = 500;
        registrar.storeRegId("r1");
        assertFalse(registrar.reportRegId(1, "r1"));
        assertEquals(1, requests.size());
        ServiceConfigManager.getInstance().setStringValue("push_server_base_url", "");
        assertFalse(registrar.reportRegId(2, "r1"));
        assertEquals(1, requests.size());
        List<String> rows = logs("infoc", "cm_push");
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("cm_push_regid: product=cmclean_cooler&regid=r1&"));
        assertTrue(rows.get(0), rows.get(0).contains("&event=1&apilevel=35&token=r1&errorcode=500&"));
        assertTrue(rows.get(1), rows.get(1).contains("&event=2&apilevel=35&token=r1&errorcode=0&"));
    }

    @Test
    public void msgActionReportPostsAndWritesARowOnFailure() {
        PushRegistrar registrar = startRegistrar();
        // Before an id is stored, a message action reports success without a request. Action 0
        // also sends nothing, so only the action-2 call after storeRegId reaches the server.
        assertTrue(registrar.reportMsgAction("m1", 2));
        registrar.storeRegId("r1");
        assertTrue(registrar.reportMsgAction("m1", 2));
        assertTrue(registrar.reportMsgAction("m1", 0));
        assertEquals(1, requests.size());
        assertTrue(requests.get(0), requests.get(0).startsWith("/action pkg="));
        assertTrue(requests.get(0), requests.get(0).endsWith("&regid=r1&pushid=m1&action=2"));

        status = 500;
        // Action 300 fails on the 500 answer and is logged as action=44. The following failure,
        // with no base URL, writes no row, so exactly one cm_push row is expected.
        assertFalse(registrar.reportMsgAction("m1", 300));
        ServiceConfigManager.getInstance().setStringValue("push_server_base_url", "");
        assertFalse(registrar.reportMsgAction("m1", 2));
        assertEquals(2, requests.size());
        assertEquals("[cm_push_msgaction: product=cmclean_cooler&action=44&regid=r1&pushid=m1&errorcode=500]",
                logs("infoc", "cm_push").toString());
    }

    private PushRegistrar startRegistrar() {
        // Each call re-runs init on the PushManager singleton and reads its registrar field
        // directly.
        PushManager.getInstance().init(app);
        return PushManager.getInstance().registrar;
    }

    private static int queuedTopics() throws Exception {
        Field topics = TopicRegistry.class.getDeclaredField("topics");
        topics.setAccessible(true);
        return ((List<?>) topics.get(TopicRegistry.getInstance())).size();
    }

    /**
     * Keeps the messages under the tag that begin with the prefix; an empty prefix keeps all of
     * them.
     */
    private static List<String> logs(String tag, String prefix) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                messages.add(item.msg);
            }
        }
        return messages;
    }
}
