/*
 * Drives the about screen under Robolectric by clicking its rows and checking what each click
 * leaves behind: clipboard text, toasts, started intents, dialogs and log rows under the "infoc"
 * tag. JUnit builds a new test instance for each test method, so every test gets a fresh activity
 * from the field initializer. The click helper drains the main looper after each click so that
 * posted work has run before the assertions. The update test serves version text from a local JDK
 * HTTP server and waits on the shared background thread before it checks the toast.
 */
package com.alterel.settings.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.alterel.hpsharelib.ui.dlg.alert.MyAlertDialog;
import com.sun.net.httpserver.HttpServer;
import com.yh.android.cooler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CnAboutActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built through setup(), which runs create, start and resume, so the views exist before any
     * click.
     */
    private final CnAboutActivity activity = Robolectric.buildActivity(CnAboutActivity.class).setup().get();

    /**
     * performClick returns false when the view has no click listener, so a row that is not wired
     * up fails here. Idling afterwards runs any handler posts the click made.
     */
    private void click(int id) {
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads back the text that the last copy action put on the clipboard.
     */
    private String clipboard() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    /**
     * Collects the message of each log entry under the "infoc" tag, in log order, so tests can
     * match whole statistics rows as strings.
     */
    private static List<String> statRows() {
        List<String> rows = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("infoc")) {
            rows.add(item.msg);
        }
        return rows;
    }

    @Test
    public void rowsCopyTextOpenPagesAndBackFinishes() {
        click(R.id.about_fans);
        // The clipboard holds the trimmed resource, so whitespace around the string resource does
        // not reach it.
        assertEquals(app.getString(R.string.qq_public).trim(), clipboard());
        assertEquals(app.getString(R.string.toast_text_qq), ShadowToast.getTextOfLatestToast());

        click(R.id.about_know_me);
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.vendor.example/alterel/", site.getDataString());
        // Weibo is not installed here, so its row opens the site.
        click(R.id.contact_weibo);
        assertEquals("https://weibo.com/", shadowOf(activity).getNextStartedActivity().getDataString());

        click(R.id.btn_back_main);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareShowsOneTargetGridOnlyWhenTargetsExist() {
        // With no app able to take a plain-text send, the share row shows no dialog but still logs
        // a row.
        click(R.id.about_to_friends);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(statRows().contains("cm_friend: ToOther=1"));

        // Registers one fake share target, so the package manager resolves a text/plain
        // ACTION_SEND to it.
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = "com.example.chat";
        target.activityInfo.name = "com.example.chat.ShareActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), target);
        // Two clicks still leave exactly one dialog shown.
        click(R.id.about_to_friends);
        click(R.id.about_to_friends);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) dialog.findViewById(R.id.grid);
        assertEquals(1, grid.getAdapter().getCount());

        // Clicking position 3 on a one-item grid starts nothing.
        grid.performItemClick(null, 3, 3);
        assertNull(shadowOf(app).getNextStartedActivity());
        // Clicking the real item view at position 0 sends the share text to that target's package
        // and closes the dialog.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.example.chat", share.getComponent().getPackageName());
        assertEquals(app.getString(R.string.share_alterel_notrans), share.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(dialog.isShowing());
        // The rows are passed as the failure message so a mismatch shows the full log. The first
        // and last popup rows differ in action and in whether pos is filled.
        assertTrue(statRows().toString(), statRows().containsAll(Arrays.asList(
                "cm_share_newpopup: sourcefrom=100&amount=1&action=1&pos=1&pkg=",
                "cm_friend: from=100&pkg=com.example.chat",
                "cm_share_newpopup: sourcefrom=100&amount=1&action=2&pos=&pkg=")));
    }

    @Test
    public void updateCheckToastsNewLatestOrNetworkError() throws Exception {
        // A one-element array, so the handler lambda reads whichever body the test last stored; a
        // local String variable could not be reassigned while the lambda captures it.
        final String[] body = {"[version]\nalterel.apk=99.0.0\n"};
        // Port 0 lets the system pick a free port, which is read back later through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body[0].getBytes("UTF-8");
            // Sending the exact length gives the client a fixed-length body instead of a chunked
            // one.
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        server.start();
        try {
            // Before the update URL is set, the check ends in the network error toast. The empty
            // expectation skips the helper's own toast check, so the specific assertion follows
            // it.
            checkUpdate("");
            assertEquals(app.getString(R.string.cm_net_error_text), ShadowToast.getTextOfLatestToast());
            ServiceConfigManager.getInstance().setStringValue("update_check_url",
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/version.txt");
            // The served version 99.0.0 produces the new-version toast naming it.
            checkUpdate("New version 99.0.0 available");
            // Lowering the advertised version to 1.0.0, with an extra key in front of it, yields
            // the up-to-date toast.
            body[0] = "[version]\nchannel=1\nalterel.apk=1.0.0\n";
            checkUpdate(app.getString(R.string.update_latest));
        } finally {
            // Stopping with no delay releases the port even when an assertion has failed.
            server.stop(0);
        }
    }

    /**
     * Clears earlier toasts so a stale one cannot satisfy the check.
     */
    private void checkUpdate(String expectedToast) throws InterruptedException {
        ShadowToast.reset();
        click(R.id.about_update);
        CountDownLatch done = new CountDownLatch(1);
        // The countdown is queued after the work the click posted to the background thread, so the
        // latch opens once that work has had its turn.
        BackgroundThread.post(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Runs whatever the background work posted back to the main thread, which is where the
        // toast is shown.
        shadowOf(Looper.getMainLooper()).idle();
        if (!expectedToast.isEmpty()) {
            assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void privacyTextCopiesPushTokens() {
        // Only one push key is set. The copied text shows one unset key as "null" and the other
        // two as empty.
        ServiceConfigManager.getInstance().setStringValue("push_extra_key_mi", "mi-1");
        click(R.id.about_privacy_policy);
        assertEquals("xiaomi: mi-1\nhuawei: null\noppo: \nvivo: ", clipboard());
    }

    @Test
    public void fiveQuickLogoTapsShowEggs() {
        View logo = activity.findViewById(R.id.img_logo);
        // Four taps show nothing; the fifth tap opens the dialog.
        for (int i = 0; i < 4; i++) {
            logo.performClick();
        }
        assertNull(ShadowDialog.getLatestDialog());
        logo.performClick();
        MyAlertDialog eggs = (MyAlertDialog) ShadowDialog.getLatestDialog();
        String message = eggs.getMessageView().getText().toString();
        // The message must open with the channel line.
        assertTrue(message, message.startsWith("ChannelId: "));
        // Both a numbered CorePlugin line and one ending in null_ must be present.
        assertTrue(message, message.contains("\nCorePlugin: 10010920081110\n"));
        assertTrue(message, message.contains("\nCorePlugin: null_\n"));
        assertTrue(message, message.contains("\nThirdPartyPlugin: 10012020081110\n"));
        assertTrue(message, message.contains("UMENG DEVICETOKEN:"));
        // One version line and one command line for each of the ten plugins.
        assertEquals(20, message.split("Plugin: |CMLockerModule: ").length - 1);
    }
}
