/*
 * Tests the home page through the host activity that the statically imported helpers start and
 * accept, reading state from views, shadows of started activities, dialogs and the shared config
 * store. Most tests act on a view, let the looper run with idle, and then check both the screen
 * and the logged rows that rows() returns. The card helper binds rows straight from the list's
 * adapter, so a card can be found and clicked even when it is scrolled off screen. Tests that wait
 * on background work poll with real sleeps and looper steps, and the update test serves its
 * answers from a local HTTP server.
 */
package com.ixvatra.security.main;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alterel.boost.acc.ui.BatteryDoctorAnimActivity;
import com.alterel.boost.process.ui.ProcessManagerActivity;
import com.alterel.hpsharelib.base.activity.EventBasedActivity;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.alterel.junk.ui.activity.JunkManagerActivity;
import com.ixvatra.security.main.event.MainTipsEvent;
import com.ixvatra.security.update.UpdateChecker;
import com.sun.net.httpserver.HttpServer;
import com.yh.android.cooler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;

import static com.ixvatra.security.main.MainScreen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home page (NewMainFragment, page 0 of the main screen) as the main screen hosts it: header,
 * result cards, clicks, list drag, guide button, tips, intents, results, startup and exit work,
 * the launch popup and the update check.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    /**
     * The Robolectric application that the config store and the application-level shadow are read
     * through.
     */
    final Application app = RuntimeEnvironment.getApplication();

    static int dp(Activity a, int dp) {
        // Rounds to the nearest pixel the way layout code does: at density 1.5, 250 dp is 375.5
        // and becomes 375.
        return (int) (dp * a.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The result card with that title, bound through the list's own adapter. */
    static View card(Activity a, String title) {
        ListView list = (ListView) a.findViewById(R.id.main_fragment_list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as the recycled view makes the adapter build and bind a fresh row, so
            // its click listeners are the ones the adapter attaches.
            View row = adapter.getView(i, null, list);
            TextView name = (TextView) row.findViewById(R.id.item_main_result_page_text);
            if (name != null && title.equals(name.getText().toString())) {
                return row;
            }
        }
        // Null when no row's title matches, which assertNotNull or a following call then reports.
        return null;
    }

    @Test
    public void homeShowsHeaderOverResultCards() {
        Activity a = accepted().get();
        View header = a.findViewById(R.id.pager);
        String shown = texts(header);
        // The header must show exactly three lines in this order, starting with a two-digit number
        // from 30 to 59.
        assertTrue(shown, shown.matches("(?s)([345]\\d)\nClean junk to keep the phone cool\nClean junk\n"));
        // The first two characters are that number, and this narrows the accepted range to 30
        // through 50.
        int degrees = Integer.parseInt(shown.substring(0, 2));
        assertTrue(degrees >= 30 && degrees <= 50);
        assertTrue(rows().contains("cm_cooler_home_temperature: state=2&temperature=99&modify=2"));
        for (String title : new String[]{"Junk files", "Phone boost", "Notification cleaner", "Security scan", "Wi-Fi boost", "Battery saver"}) {
            // Each of the six cards must be present in the adapter, whatever its position in the
            // list.
            assertNotNull(title, card(a, title));
        }
    }

    @Test
    public void coolingWithinFiveMinutesShowsCoolLook() {
        ActivityController<MainActivity> c = accepted();
        ServiceConfigManager config = ServiceConfigManager.getInstanse(app);
        config.setBooleanValue("cooling_flag_for_new_main_header", true);
        // 60000 ms is one minute ago, inside the five-minute window, and the pause and resume make
        // the screen read the stored values again.
        config.setLongValue("cooling_time_for_new_main_header", System.currentTimeMillis() - 60000);
        c.pause().resume();
        TextView prompt = (TextView) c.get().findViewById(R.id.prompt_text);
        assertEquals("The phone is cool: temperature is normal", prompt.getText().toString());
        // 600000 ms is ten minutes ago, outside the window, so the default prompt comes back.
        config.setLongValue("cooling_time_for_new_main_header", System.currentTimeMillis() - 600000);
        c.pause().resume();
        assertEquals("Clean junk to keep the phone cool", prompt.getText().toString());
    }

    @Test
    public void cleanButtonOpensJunkScreenForResult() {
        Activity a = accepted().get();
        a.findViewById(R.id.to_junk_manager).performClick();
        ShadowActivity.IntentForResult junk = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(JunkManagerActivity.class.getName(), junk.intent.getComponent().getClassName());
        // Result requests 10 and 11 here and below let the host tell which screen returned.
        assertEquals(10, junk.requestCode);
        for (String key : new String[]{"SystemPercent", "SDCardPercent", "InternalPercent", "Ump"}) {
            int percent = junk.intent.getIntExtra(key, -1);
            // Each of the four storage figures must be an integer percentage; -1, the default,
            // would mean the extra was not set.
            assertTrue(key, percent >= 0 && percent <= 100);
        }
        // The default of 9 makes a 0 prove that the extra was put as a byte.
        assertEquals(0, junk.intent.getByteExtra("fromtype", (byte) 9));
        assertTrue(rows().toString().contains("cm_main_junk_click: "));
    }

    @Test
    public void resultCardsOpenBoostAndPowerSave() {
        Activity a = accepted().get();
        card(a, "Phone boost").findViewById(R.id.item_main_result_page_button).performClick();
        ShadowActivity.IntentForResult boost = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ProcessManagerActivity.class.getName(), boost.intent.getComponent().getClassName());
        assertEquals(11, boost.requestCode);
        // The default of 0 makes a 1 prove the extra was set.
        assertEquals(1, boost.intent.getIntExtra("from_where", 0));
        assertTrue(rows().toString().contains("cm_main_memory_click: "));

        idle(1000);
        card(a, "Battery saver").findViewById(R.id.item_main_result_page_button).performClick();
        // This start is read from the application's shadow, not the activity's, since that is
        // where the test expects it to be recorded.
        assertEquals(BatteryDoctorAnimActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dragStretchesHeaderThenSnapsBack() {
        Activity a = accepted().get();
        // The pager's parent is the view whose layout height the drag changes, 250 dp at rest.
        View header = (View) a.findViewById(R.id.pager).getParent();
        assertEquals(dp(a, 250), header.getLayoutParams().height);
        View list = a.findViewById(R.id.main_fragment_list);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        // Moving the finger 60 px down from y 300 to y 360 over the list must stretch the header.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 360, 0));
        assertTrue(header.getLayoutParams().height > dp(a, 250));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, 360, 0));
        // After the finger lifts, 400 ms of looper time lets the snap-back finish.
        idle(400);
        assertEquals(dp(a, 250), header.getLayoutParams().height);

        // At the bottom, the first upward move lifts the list by half the finger's way.
        ListView cards = (ListView) list;
        cards.setSelection(cards.getCount() - 1);
        // Idling for 40 ms lets the selection take effect before the next gesture.
        idle(40);
        t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 240, 0));
        // The finger moves up 60 px, from y 300 to y 240, and half of that gives the expected y of
        // -30, within 0.5 px.
        assertEquals(-30, list.getY(), 0.5);
    }

    @Test
    public void guideButtonShowsTipForFiveSecondsAndOpensItsTab() {
        MainActivity a = accepted().get();
        TextView tip = (TextView) a.findViewById(R.id.giftbox_lottery_img);
        // The guide tip is visible right after launch, and its shown row is logged at once.
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("Play a game to relax", tip.getText().toString());
        assertTrue(rows().contains("cm_main_guide_tip: tab=2&action=1&text=0"));
        // After 5000 ms of looper time the tip is gone.
        idle(5000);
        assertEquals(View.GONE, tip.getVisibility());
        a.findViewById(R.id.auto_guide_tab_icon).performClick();
        idle(40);
        // The guide icon selects tab index 3.
        assertEquals(3, a.getCurrentTabIndex());
    }

    @Test
    public void tipsEventWithNothingQueuedAndAutoStartResult() {
        MainActivity a = accepted().get();
        EventBasedActivity.postEvent(new MainTipsEvent(10, null));
        idle(40);
        // An event with null content adds no views to the tips area.
        assertEquals(0, ((android.view.ViewGroup) a.findViewById(R.id.layout_tips)).getChildCount());

        // Result code 17 carries the permission outcome; a value of 1 stores the auto-start flag
        // and hides the warning icon.
        a.onActivityResult(17, Activity.RESULT_OK, new Intent().putExtra("permission_open_result", 1));
        assertTrue(ServiceConfigManager.getInstanse(app).getAutoStartPermissionOpen());
        assertEquals(View.GONE, a.findViewById(R.id.auto_start_guide_warning_icon).getVisibility());
    }

    @Test
    public void pushIntentsReportTheirTaps() {
        ActivityController<MainActivity> c = accepted();
        c.newIntent(new Intent().putExtra("isCheckUpdate", "1").putExtra("pushversion", "1.2.3"));
        c.newIntent(new Intent().putExtra("msgpush", "1"));
        List<String> rows = rows();
        // The push version "1.2.3" is logged without its dots, as "123".
        assertTrue(rows.contains("cm_push_tap_stat: type=4&action=0&pushver=123&string=0"));
        // An intent without a push version logs an empty pushver.
        assertTrue(rows.contains("cm_push_tap_stat: type=6&action=0&pushver=&string=0"));
    }

    @Test
    public void launchScansJunkShowsPermissionPopupAndExitReportsStayAndDailyStorage() throws Exception {
        File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/com.example/cache");
        // A 5-byte file in an app cache folder on shared storage gives the launch scan a known,
        // non-zero size.
        assertTrue(cache.mkdirs());
        FileOutputStream junk = new FileOutputStream(new File(cache, "junk"));
        junk.write(new byte[5]);
        junk.close();
        ActivityController<MainActivity> c = accepted();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // The launch popup is showing and its first row is logged by the time accepted() returns.
        assertTrue(rows().toString().contains("cm_cooler_homepop_first: show_=1&"));
        // Each round both sleeps for real and steps the looper, so work on another thread and what
        // it posts back both get time; it stops at the first non-zero size or after 50 rounds.
        for (int i = 0; i < 50 && ServiceConfigManager.getInstance().getJunkSizeForNewMainHeader() == 0; i++) {
            Thread.sleep(20);
            idle(20);
        }
        assertEquals(5, ServiceConfigManager.getInstance().getJunkSizeForNewMainHeader());

        c.pause();
        // Pausing the host dismisses the popup.
        assertFalse(popup.isShowing());
        c.stop().destroy();
        List<String> rows = rows();
        assertTrue(rows.contains("cm_fun_stay: main=0&junkstd=0&junkadv=0&privacy=0&task=0&uninstall=0&apk=0&move=0"));
        // The trailing comma in the pattern means another row follows the storage row in the list.
        assertTrue(rows.toString(), rows.toString().matches(".*cm_si: dup=\\d+&das=\\d+&sdup=\\d+&sdas=\\d+,.*"));

        // the storage row is daily
        start(null).pause().stop().destroy();
        String all = rows().toString();
        // The number of split pieces minus one counts occurrences: the stay row appears once per
        // exit, the storage row only once.
        assertEquals(2, all.split("cm_fun_stay: ").length - 1);
        assertEquals(1, all.split("cm_si: ").length - 1);
    }

    @Test
    public void updateCheckStoresNewerVersionFromServer() throws Exception {
        // A one-element array lets the server handler read a version that the test changes later;
        // a plain local variable would have to be effectively final.
        String[] newest = {"0.9"};
        // Port 0 lets the system pick a free port, which is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = (path.endsWith("version.ini") ? "[version]\nalterel.apk=" + newest[0] + "\n"
                    : "[update]\nalterel.apk=/apk/alterel.apk\n").getBytes("UTF-8");
            // Only paths ending in ".ini" get 200; everything else, including the configured
            // "version.txt" itself, gets 404 with the update body.
            exchange.sendResponseHeaders(path.endsWith(".ini") ? 200 : 404, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        try {
            ServiceConfigManager.getInstance().setStringValue("update_check_url",
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/version.txt");
            // a version that is not newer than the installed 1.0 starts no update
            new UpdateChecker(app).run();
            // An empty stored version shows that nothing was recorded for 0.9.
            assertEquals("", ServiceConfigManager.getInstance().getNewestApkVersion());
            newest[0] = "99.0";
            // Launching the host runs its own update check against the same server, which now
            // reports 99.0.
            accepted();
            // Polls up to 100 rounds of a 20 ms sleep plus 20 ms of looper time until the stored
            // version changes.
            for (int i = 0; i < 100 && !"99.0".equals(ServiceConfigManager.getInstance().getNewestApkVersion()); i++) {
                Thread.sleep(20);
                idle(20);
            }
            assertEquals("99.0", ServiceConfigManager.getInstance().getNewestApkVersion());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
