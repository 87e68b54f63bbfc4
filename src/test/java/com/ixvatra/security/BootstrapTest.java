/*
 * Robolectric tests of app startup and shared configuration. They check that the application
 * object sets up a UI-process environment, storage and agreement flags and logs boot and install
 * rows; that RuntimeCheck classifies processes by name suffix; and that the crash-process
 * environment runs deferred init on BackgroundThread. They also cover AppConfig values that follow
 * cloud_config.properties and secure settings, the INI readers and CommendUtils helpers.
 * drainBackground waits for BackgroundThread to finish queued work so later checks see its writes.
 */
package com.ixvatra.security;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.configmanager.AppConfig;
import com.alterel.hpsharelib.base.CommendUtils;
import com.alterel.hpsharelib.base.ConfigIniReader;
import com.alterel.hpsharelib.base.util.system.RuntimeCheck;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.alterel.hpsharelib.configmanager.UIConfigManager;
import com.alterel.hpsharelib.security.update.IniResolver;
import com.plug.task.TaskScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class BootstrapTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appStartBuildsOneUiEnvironmentWithRecords() throws Exception {
        // Robolectric creates the manifest's application class, so startup has already run before
        // the test body.
        assertTrue(app instanceof MainEntry);
        // The process name equals the package name, which is what makes this the UI process.
        assertEquals(app.getPackageName(), ((MainEntry) app).getProcessName(app));
        assertTrue(RuntimeCheck.isUIProcess());
        assertTrue(AppEnv.getInstance() instanceof UiProcessApp);
        assertSame(app, AppEnv.getContext());
        assertTrue(new File(app.getFilesDir(), "mmkv").isDirectory());
        assertTrue(UIConfigManager.getInstanse(app).isEULAAgreed());
        SharedPreferences store = app.getSharedPreferences("service_config", 0);
        assertTrue(store.getBoolean("allow_eula", false));
        assertTrue(store.getBoolean("auto_start_permission_open", false));
        // Draining first lets startup's background tasks finish so they cannot race the tasks run
        // by hand below.
        drainBackground();
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, new Notification());
        new NotificationCountTask((MainEntry) app).run();
        // With one notification posted, the count task stores 1.
        assertEquals(1, ServiceConfigManager.getInstance().getIntValue("main_tools_notification_counts", 0));
        new InstallReportTask((MainEntry) app).run();
        List<String> rows = logs("infoc");
        assertTrue(rows.toString(), rows.contains("cm_install: channel=100001&ver=1&first=1"));
        // Exactly two rows: the boot row, at index 0 or 1 since its order against the install row
        // is not fixed, and one install row for channel 100001 marked first.
        assertTrue(rows.toString(), rows.get(0).startsWith("cm_app_boot: attach=") || rows.get(1).startsWith("cm_app_boot: attach="));
        assertEquals(2, rows.size());
    }

    @Test
    public void processKindFollowsNameSuffixAndContentSdkInitsOnlyInUi() {
        // A null context still logs one init line with the values shown; under a service-process
        // name the call logs nothing, so the count stays at one.
        MainEntry.initKSSDK(null);
        assertEquals("[init appId=YOUR_KS_APP_ID appName=com.yh.android.cooler]", logs("KsAdSDK").toString());
        String pkg = app.getPackageName();
        // Process kind comes from the suffix after the package name; null matches none of the
        // kinds.
        RuntimeCheck.init(pkg + ":service");
        assertTrue(RuntimeCheck.isServiceProcess() && !RuntimeCheck.isUIProcess());
        MainEntry.initKSSDK(app);
        assertEquals(1, logs("KsAdSDK").size());
        RuntimeCheck.init(pkg + ":crash");
        assertTrue(RuntimeCheck.isCrashProcess() && !RuntimeCheck.isServiceProcess());
        RuntimeCheck.init(pkg + ":reboot");
        assertTrue(RuntimeCheck.IsRebootProcess());
        RuntimeCheck.init(null);
        assertFalse(RuntimeCheck.IsUIProcess() || RuntimeCheck.isWorkerProcess() || RuntimeCheck.isDeamonProcess());
    }

    @Test
    public void crashProcessEnvironmentRunsDeferredInitInBackground() throws Exception {
        // Clearing the context first makes getContext throw with its message, so the values
        // checked below must come from attachContext and onCreate.
        MoEnvContextUtil.initContex(null);
        try {
            MoEnvContextUtil.getContext();
            fail();
        } catch (RuntimeException expected) {
            assertEquals("app not inited env ctx!", expected.getMessage());
        }
        final String[] ranOn = new String[1];
        // The override records the thread name, showing deferred init ran on the thread named
        // BackgroundThread.
        CrashProcessApp a = new CrashProcessApp() {
            @Override
            protected void initDeferredModules() {
                ranOn[0] = Thread.currentThread().getName();
            }
        };
        a.attachContext(app);
        a.setApplication((MainEntry) app);
        a.onCreate();
        drainBackground();
        assertEquals("BackgroundThread", ranOn[0]);
        assertSame(app, MoEnvContextUtil.getContext());
        assertEquals("com.yh.android.cooler", MoEnvContextUtil.getPkgName());
        assertTrue(MoEnvContextUtil.isAllowAccessNetwork());
        assertEquals("1.0(1)", MoEnvContextUtil.getVersionName(app));
        assertEquals(1, MoEnvContextUtil.getVersionCode(app));
        assertEquals(app.getExternalFilesDir(null).getAbsolutePath(), MoEnvContextUtil.getExternalStorageDirectoryx());
        // A throwing task wrapped by TaskScheduler does not propagate when run; the test passes
        // only if run returns normally.
        new TaskScheduler().wrap(() -> {
            throw new IllegalStateException("boom");
        }).run();
    }

    @Test
    public void appConfigDefaultsFollowOemAndCloudConfig() throws Exception {
        AppConfig config = AppConfig.getInstance(null);
        // Fresh install state: first launch and upgrade both true, reminders on, cache size 50.
        assertTrue(config.isFirstLaunch() && config.isVersionUpgrade());
        assertTrue(config.isMemUsedReminderEnabled() && config.isCleanCacheSwitchOn());
        assertEquals(50, config.getCleanCacheSize());
        // A cloud value of 75 gives 100 while 300 gives 300, so the getter raises small values
        // instead of using them as they are.
        cloud("junk_notify_cache_setting.JunkReminderOriSize=75");
        assertEquals(100, config.getCleanCacheSize());
        cloud("junk_notify_cache_setting.JunkReminderOriSize=300");
        assertEquals(300, config.getCleanCacheSize());

        assertEquals(0, config.getNotificationCleanEnabled());
        // The switch alone is not enough: the app must also be an enabled notification listener,
        // and a recent install within new_user_interval_hours turns it off again.
        cloud("notification_clean_push_flow.switch=1");
        assertEquals(0, config.getNotificationCleanEnabled());
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/x.Listener");
        assertEquals(1, config.getNotificationCleanEnabled());
        config.setLongValue2("cm_first_install_time", System.currentTimeMillis());
        cloud("notification_clean_push_flow.switch=1\nnotification_clean_push_flow.new_user_interval_hours=1000");
        assertEquals(0, config.getNotificationCleanEnabled());

        config.setFirstLaunch(false);
        assertFalse(config.isFirstLaunch());
        // setFirstLaunch persists first_launch in service_config.
        assertTrue(app.getSharedPreferences("service_config", 0).contains("first_launch"));
    }

    @Test
    public void productIniAndChannel() throws Exception {
        ConfigIniReader ini = ConfigIniReader.getInstance();
        assertEquals("0", ini.getValue("cm_cn", "flag_oem"));
        assertEquals(6, ini.getAllKey("cm_cn").size());
        String content = ini.getContent();
        // getContent rebuilds the file text with CRLF line ends, sections in file order.
        assertTrue(content, content.startsWith("[global]\r\nflag=0\r\n[cm_cn]\r\nflag_oem=0\r\n"));
        assertTrue(content, content.endsWith("alwaysShowSplash=0\r\n[lib]\r\nmsver=0\r\n"));

        IniResolver resolver = new IniResolver();
        // The resolver skips ; and # comment lines and trims spaces around key and value; an
        // IOException makes load return false rather than throw.
        assertTrue(resolver.load(new InputStreamReader(new ByteArrayInputStream("; c\n[a]\n k = v \n# x=y\n".getBytes()))));
        assertEquals("v", resolver.getValue("a", "k"));
        assertEquals(1, resolver.getAllKey("a").size());
        assertTrue(resolver.getAllKey("b").isEmpty());
        assertFalse(new IniResolver().load(new InputStreamReader(new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("broken");
            }
        })));

        // Zeroing the cached channel id by reflection forces a fresh read, which also stores it
        // under appChannelId.
        Field cached = CommendUtils.class.getDeclaredField("channelId");
        cached.setAccessible(true);
        cached.setInt(null, 0);
        assertEquals(100001, CommendUtils.getChannelId());
        assertEquals(100001, ServiceConfigManager.getInstance().getIntValue("appChannelId", 0));
        // 1572864 bytes is 1.5 MB and bytesToMB gives 2, so the result is rounded, not truncated.
        assertEquals(2, CommendUtils.bytesToMB(1572864));
        assertFalse(CommendUtils.isUserApp(null) || CommendUtils.checkIsFinishing(app));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("a1b2", CommendUtils.getAndroidID(app));
    }

    /**
     * Overwrites the whole file, so each call replaces earlier keys; the getters above pick up the
     * new text without any reload call.
     */
    private void cloud(String text) throws IOException {
        FileWriter w = new FileWriter(new File(app.getFilesDir(), "cloud_config.properties"));
        w.write(text);
        w.close();
    }

    private static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }

    /** Waits until the shared BackgroundThread has run everything posted so far. */
    static void drainBackground() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        BackgroundThread.post(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }
}
