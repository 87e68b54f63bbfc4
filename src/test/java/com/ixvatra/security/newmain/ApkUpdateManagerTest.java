/*
 * Tests the APK update manager against a local HTTP server that serves a three-byte body at one
 * path and counts the requests. Before each test the manager's static instance is cleared by
 * reflection, so it is rebuilt on this test's application, and the update-check URL is pointed at
 * the server. Each test then runs an update from two in-memory INI texts, moves the main clock on,
 * and polls for the download, which finishes off the main thread. The shared request counter shows
 * whether a download actually reached the network.
 */
package com.ixvatra.security.newmain;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.alterel.hpsharelib.base.util.system.VersionUtils;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.alterel.hpsharelib.security.update.IniResolver;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApkUpdateManagerTest {

    /**
     * Incremented on the server's handler thread and read on the test thread, hence atomic.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;
    private Application app;
    private ApkUpdateManager manager;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the chosen port is read back when the check URL
        // is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/apk/alterel.apk", exchange -> {
            requests.incrementAndGet();
            byte[] body = "apk".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        // The download test expects the relative path from the update INI to be fetched from this
        // same host and port.
        ServiceConfigManager.getInstance().setStringValue("update_check_url",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/version.txt");
        app = RuntimeEnvironment.getApplication();
        // the manager is a process singleton: each test gets one on its own application
        Field instance = ApkUpdateManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        manager = ApkUpdateManager.getInstance(app);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Parses INI text from memory; getBytes uses the platform charset, which is enough for these
     * ASCII-only texts.
     */
    private static IniResolver ini(String text) {
        IniResolver ini = new IniResolver();
        ini.load(new InputStreamReader(new ByteArrayInputStream(text.getBytes())));
        return ini;
    }

    /**
     * Offers version 9.9.9 at "/apk/alterel.apk", moves the main clock 61 minutes so delayed work
     * falls due, then polls up to 100 × 50 ms = 5 s because the file is written off the main
     * thread.
     */
    private void startUpdateAndWaitAnHour() throws InterruptedException {
        manager.startUpdate(ini("[version]\nalterel.apk=9.9.9\n"), ini("[update]\nalterel.apk=/apk/alterel.apk\n"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        for (int i = 0; i < 100 && !manager.isApkDownloaded(); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void downloadsNewerApkThenOpensInstaller() throws Exception {
        // Storage is mounted here; the unmounted case in the other test must make no request at
        // all.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File downloads = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File old = new File(downloads, "alterel_cn_1.0.0.apk");
        assertTrue(old.createNewFile());
        // Records an older file as the last download, so the test can check that a finished
        // download deletes it and records the new name instead.
        ServiceConfigManager.getInstance().setLastDownloadAPKName(old.getName());

        startUpdateAndWaitAnHour();
        File apk = new File(downloads, "alterel_cn_9.9.9.apk");
        assertEquals(apk.getPath(), manager.getApkFilePath());
        // 3 is the byte length of the "apk" body the server sends, so the file holds exactly the
        // response.
        assertEquals(3, apk.length());
        assertTrue(manager.hasNewerApk());
        // the finished download replaces the one recorded before
        for (int i = 0; i < 100 && old.exists(); i++) {
            Thread.sleep(50);
        }
        assertFalse(old.exists());
        assertEquals(apk.getName(), ServiceConfigManager.getInstance().getLastDownloadAPKName());

        // The installer intent must be a view intent with the package-archive MIME type and a
        // content URI from the app's file provider for the downloads folder. The mask checks only
        // the new-task and read-grant flags, so any other flags are allowed.
        assertTrue(manager.installApk());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.yh.android.cooler.TTFileProvider/external_files/Download/alterel_cn_9.9.9.apk",
                install.getData().toString());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION;
        assertEquals(flags, install.getFlags() & flags);

        // a second update for the same version finds the file and fetches nothing
        startUpdateAndWaitAnHour();
        // Still one request after the second run: the 9.9.9 file already exists, so nothing is
        // fetched again.
        assertEquals(1, requests.get());
    }

    @Test
    public void unmountedStorageOrOlderVersionGetsNoUpdate() throws Exception {
        // With storage unmounted, the update still records 9.9.9 as the newest version but
        // downloads nothing and reports no newer APK.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        startUpdateAndWaitAnHour();
        // An extra wait, so that a late download would still show up in the counter.
        Thread.sleep(200);
        assertEquals(0, requests.get());
        assertEquals("9.9.9", ServiceConfigManager.getInstance().getNewestApkVersion());
        assertFalse(manager.hasNewerApk());
        assertFalse(ApkUpdateManager.fileExists(null));

        // Versions compare numerically part by part: "1.10" beats "1.9", a missing trailing zero
        // part counts as equal, and empty or null sorts below "0.1".
        assertTrue(VersionUtils.compare("1.10", "1.9") > 0);
        assertEquals(0, VersionUtils.compare("1.0", "1.0.0"));
        assertTrue(VersionUtils.compare("", "0.1") < 0);
        assertTrue(VersionUtils.compare("0.1", null) > 0);
    }
}
