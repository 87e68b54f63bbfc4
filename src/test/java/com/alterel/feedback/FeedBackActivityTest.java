/*
 * Drives FeedBackActivity end to end under Robolectric against a local HTTP server that captures
 * each form post. The server listens on a free loopback port. It answers .png paths with a
 * generated image and every other request with the JSON in answer[0]. While hold is set, it blocks
 * on gate before replying. Its address becomes the feedback_url config value before each test.
 * Helpers open the activity through its own launch intent, click views and run the main looper,
 * and wait for BackgroundThread so that replies are handled before any assertion. After each test
 * the gate is released, background work drained, every opened activity torn down and the server
 * stopped.
 */
package com.alterel.feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.alterel.hpsharelib.ui.dlg.alert.MyAlertDialog;
import com.sun.net.httpserver.HttpServer;
import com.yh.android.cooler.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedBackActivityTest {

    /**
     * Bodies of form posts in arrival order; the server thread adds them and the test polls with a
     * timeout.
     */
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    /**
     * A one-element array lets the server lambda read a reply that the test swaps between submits;
     * code 0 is taken as success and 1 as failure.
     */
    private final String[] answer = {"{\"code\":0}"};
    /**
     * Held requests wait here for up to 30 seconds; it is counted down once, in teardown, so a
     * blocked server thread can finish.
     */
    private final CountDownLatch gate = new CountDownLatch(1);
    /**
     * Read on the server thread, hence volatile; when set, each form post waits on gate before it
     * is answered.
     */
    private volatile boolean hold;
    /**
     * Every activity opened during a test, so teardown can pause, stop and destroy each one.
     */
    private final List<ActivityController<FeedBackActivity>> controllers = new ArrayList<>();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes;
            // Image fetches are answered without being recorded, so requests holds only form
            // posts.
            if (exchange.getRequestURI().getPath().endsWith(".png")) {
                bytes = png(24);
            } else {
                requests.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
                if (hold) {
                    try {
                        gate.await(30, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                bytes = answer[0].getBytes("UTF-8");
            }
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Points the activity's uploads at this server for the current test.
        ServiceConfigManager.getInstance().setStringValue("feedback_url", base);
    }

    @After
    public void stop() throws Exception {
        // Frees a handler still blocked in the timeout test so that its exchange can end.
        gate.countDown();
        // Lets pending background work finish before the activities it reports to are destroyed.
        drainBackground();
        for (ActivityController<FeedBackActivity> c : controllers) {
            c.pause().stop().destroy();
        }
        server.stop(0);
    }

    private FeedBackActivity open(Intent extras) {
        // Test extras are merged into the activity's own launch intent; setup then runs create,
        // start, resume and makes the activity visible.
        Intent intent = FeedBackActivity.getLaunchIntent(RuntimeEnvironment.getApplication()).putExtras(extras);
        ActivityController<FeedBackActivity> c = Robolectric.buildActivity(FeedBackActivity.class, intent).setup();
        controllers.add(c);
        return c.get();
    }

    private static FeedbackFragment form(FeedBackActivity a) {
        // The form fragment sits in feedback_container; the cast fails if any other fragment is
        // there.
        return (FeedbackFragment) a.getSupportFragmentManager().findFragmentById(R.id.feedback_container);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(View v) {
        // performClick returns false when no listener is set, so the assertion proves the view is
        // wired; idling then runs whatever the click posted.
        assertTrue(v.performClick());
        idle();
    }

    private static void idle() {
        // Runs every task due now on the paused main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drainBackground() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The countdown is queued behind earlier background work, so once it fires that work is
        // done; the main looper is then idled to handle results posted back.
        BackgroundThread.post(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        idle();
    }

    /** Clicks commit and returns the request body the server got, after the answer came back. */
    private String send(Activity a, int commitId) throws InterruptedException {
        click(a.findViewById(commitId));
        // Waits up to 20 seconds for the form post to reach the server.
        String body = requests.poll(20, TimeUnit.SECONDS);
        assertNotNull("no request", body);
        // The reply is processed off the main thread; draining makes its toast and state changes
        // visible before the body is returned.
        drainBackground();
        return body;
    }

    private static String latestDialogMessage() {
        // Validation messages appear in the app's MyAlertDialog; the cast fails for any other
        // dialog type.
        return ((MyAlertDialog) ShadowDialog.getLatestDialog()).getMessageView().getText().toString();
    }

    private static byte[] png(int side) {
        // A solid opaque square compressed losslessly to PNG; it serves as the editor icon at 24
        // px and as a picked image at 1200 px.
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static List<String> statRows() {
        List<String> rows = new ArrayList<>();
        // Collects every message logged under the infoc tag, in logged order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("infoc")) {
            rows.add(item.msg);
        }
        return rows;
    }

    @Test
    public void submitFailsThenSucceedsAndFinishes() throws Exception {
        // A contact saved earlier must prefill the contact field when the form opens.
        ServiceConfigManager.getInstance().setLastFeedbackContactForEmail("old@example.com");
        FeedBackActivity a = open(new Intent().putExtra("pciks_editor", 12));
        assertEquals("I want to give feedback", ((TextView) a.findViewById(R.id.feedback_title)).getText().toString());
        assertEquals(a.getString(R.string.feedback_q_general),
                ((TextView) a.findViewById(R.id.feedback_quetypeid)).getText().toString());
        assertEquals("old@example.com", ((EditText) a.findViewById(R.id.edit_connect)).getText().toString());
        type(a, R.id.edit_des, "The cleaner froze");
        type(a, R.id.edit_connect, "me@example.com");

        // A nonzero code counts as failure: the fail toast shows, commit is enabled again and the
        // activity stays open.
        answer[0] = "{\"code\":1}";
        String body = send(a, R.id.btn_commit);
        assertTrue(body, body.contains("The cleaner froze") && body.contains("me@example.com"));
        // The multipart body carries the question id; the general question preselected on open is
        // sent as 51.
        assertTrue(body, body.contains("name=\"question\"\r\n\r\n51\r\n"));
        assertEquals(a.getString(R.string.feedback_tag_feedback_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(a.findViewById(R.id.btn_commit).isEnabled());
        assertFalse(a.isFinishing());

        answer[0] = "{\"code\":0}";
        // The second submit gets code 0, so the activity finishes with RESULT_OK and stores the
        // contact it just sent.
        send(a, R.id.btn_commit);
        assertEquals(a.getString(R.string.feedback_tag_feedback_success), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("me@example.com", ServiceConfigManager.getInstance().getLastFeedbackContactForEmail());
        // After one failed and one successful post, rows with result_=2 and result_=1 must both be
        // present.
        assertTrue(statRows().toString(), statRows().contains("cm_feedback_result: result_=2")
                && statRows().contains("cm_feedback_result: result_=1"));
    }

    @Test
    public void noAnswerWithin39SecondsTimesOut() throws Exception {
        // The server holds the post until teardown, so only the client's own timeout can end this
        // request.
        hold = true;
        FeedBackActivity a = open(new Intent().putExtra("pciks_editor", 12));
        type(a, R.id.edit_des, "slow");
        type(a, R.id.edit_connect, "me@example.com");
        click(a.findViewById(R.id.btn_commit));
        assertNotNull(requests.poll(20, TimeUnit.SECONDS));
        // While the post is pending, commit is disabled and the progress view is shown.
        assertFalse(a.findViewById(R.id.btn_commit).isEnabled());
        assertEquals(View.VISIBLE, a.findViewById(R.id.progress).getVisibility());
        // After 38 seconds of fake main-looper time there is still no toast; one more second, 39
        // in all, fires the timeout, which shows the fail toast and restores the form.
        shadowOf(Looper.getMainLooper()).idleFor(38, TimeUnit.SECONDS);
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(a.getString(R.string.feedback_tag_feedback_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(a.findViewById(R.id.btn_commit).isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void submitChecksEachInputInOrderAndSendsNothing() {
        FeedBackActivity a = open(new Intent());
        View commit = a.findViewById(R.id.btn_commit);
        // With no extras nothing is preselected. Checks run in a fixed order, each stopping the
        // submit: description first, then contact (toast and focus), then question type.
        click(commit);
        assertEquals(a.getString(R.string.feedback_tag_feedback_no_content), latestDialogMessage());
        type(a, R.id.edit_des, "lost photos");
        type(a, R.id.edit_connect, "");
        click(commit);
        assertEquals(a.getString(R.string.feedback_tag_feedback_no_contact), ShadowToast.getTextOfLatestToast());
        assertTrue(a.findViewById(R.id.edit_connect).hasFocus());
        type(a, R.id.edit_connect, "me@example.com");
        click(commit);
        assertEquals(a.getString(R.string.feedback_tag_feedback_nochoose_quetype), latestDialogMessage());

        // Picking the mis-deleted-files question shows its reason and file-type rows.
        click(a.findViewById(R.id.feedback_common_question_layoutid));
        // clickOnItem selects from the question list dialog; idling then applies the choice to the
        // form.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.file_delreason_layoutid).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.file_deltype_layoutid).getVisibility());
        click(commit);
        // This question adds two more required choices, the reason and then the file type, checked
        // in that order.
        assertEquals(a.getString(R.string.feedback_tag_feedback_nochoose_delreason), latestDialogMessage());
        click(a.findViewById(R.id.file_delreason_layoutid));
        AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(reasons).clickOnItem(0);
        idle();
        // Choosing a reason dismisses its dialog and writes the first entry of
        // feedback_del_reasons into the reason row.
        assertFalse(reasons.isShowing());
        assertEquals(a.getResources().getStringArray(R.array.feedback_del_reasons)[0],
                ((TextView) a.findViewById(R.id.file_delreason_text)).getText().toString());
        click(commit);
        assertEquals(a.getString(R.string.feedback_tag_feedback_nochoose_deltype), latestDialogMessage());

        // After all these rejected submits, the button is still enabled, no progress shows and the
        // server received nothing.
        assertTrue(commit.isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.progress).getVisibility());
        assertTrue(requests.isEmpty());

        // The common-questions row opens LocalWebActivity with launch set to 0; the -1 default
        // makes a missing extra fail.
        click(a.findViewById(R.id.feedback_common_layoutid));
        Intent faq = shadowOf(a).getNextStartedActivity();
        assertEquals("com.alterel.settings.ui.LocalWebActivity", faq.getComponent().getClassName());
        assertEquals(0, faq.getIntExtra("launch", -1));
    }

    @Test
    public void pickedImageIsCachedShownAndUploaded() throws Exception {
        FeedBackActivity a = open(new Intent().putExtra("pciks_editor", 12));
        FeedbackFragment form = form(a);
        ShadowActivity shadow = shadowOf(a);
        // The first add slot starts a GET_CONTENT pick for any image type.
        click(form.getAddView(0));
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        Uri broken = Uri.parse("content://media/broken");
        // Three bytes that are not an image: decoding fails, a toast reports it and slot 0 stays
        // empty.
        shadowOf(a.getContentResolver()).registerInputStream(broken, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(broken));
        assertEquals(a.getString(R.string.feedback_tag_feedback_load_image_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(form.getAddView(0).isEmpty());

        Uri image = Uri.parse("content://media/picked");
        // A 1200 px PNG decodes and is saved in the cache directory as cm_feedback_tmp_0.jpg; it
        // fills slot 0 and reveals slot 1.
        shadowOf(a.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png(1200)));
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        idle();
        File cached = new File(a.getCacheDir(), "cm_feedback_tmp_0.jpg");
        assertTrue(cached.length() > 0);
        assertFalse(form.getAddView(0).isEmpty());
        assertEquals(View.VISIBLE, form.getAddView(1).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.add_text2).getVisibility());

        type(a, R.id.edit_des, "see picture");
        type(a, R.id.edit_connect, "me@example.com");
        String body = send(a, R.id.btn_commit);
        // Only the filled slot is uploaded, as part image0 named after the cached file; there is
        // no image1 part.
        assertTrue(body.contains("name=\"image0\"; filename=\"cm_feedback_tmp_0.jpg\""));
        assertFalse(body.contains("name=\"image1\""));

        // Deleting from the slot removes the cached file and empties the slot again.
        click(form.getAddView(0).deleteView);
        assertFalse(cached.exists());
        assertTrue(form.getAddView(0).isEmpty());
    }

    @Test
    public void editorModeLoadsIconAndSendsWithoutContact() throws Exception {
        // Editor mode: the name Foo goes into the button text, and the icon URL points at the
        // server's PNG path.
        FeedBackActivity a = open(new Intent().putExtra("pciks_editor", 1).putExtra("pciks_name", "Foo")
                .putExtra("pciks_url", base + "icon.png"));
        assertEquals("Send to Foo", ((Button) a.findViewById(R.id.editor_btn_commit)).getText().toString());
        // The regular form's scroll view is hidden and the editor layout is shown instead.
        assertEquals(View.GONE, a.findViewById(R.id.scroll_view).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.editor_layout).getVisibility());
        ImageView icon = (ImageView) a.findViewById(R.id.editor_icon);
        // The icon loads off the main thread, so the test polls up to 100 times: it sleeps 50 ms
        // of real time and idles 200 ms of looper time, until a BitmapDrawable appears.
        for (int i = 0; i < 100 && !(icon.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        }
        // A width of 24 matches the image the server generates for .png paths.
        assertEquals(24, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());

        type(a, R.id.editor_edit_des, "Nice pick");
        String body = send(a, R.id.editor_btn_commit);
        // No contact is entered, yet the post goes out with type pick and the text, succeeds,
        // finishes the activity and logs cm_market_editor action=4.
        assertTrue(body, body.contains("name=\"type\"\r\n\r\npick\r\n") && body.contains("Nice pick"));
        assertEquals(a.getString(R.string.feedback_tag_feedback_success), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertTrue(statRows().contains("cm_market_editor: action=4"));
    }
}
