package com.ixvatra.security.main;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.yh.android.cooler.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the launcher screen for the main-screen tests. Its home page animates for ever, so frames
 * wait for the clock, which the tests step in frames.
 */
final class MainScreen {

    private MainScreen() {
    }

    static ActivityController<MainActivity> start(Intent intent) {
        // Paused before setup, so the animations started during setup already wait for the clock
        // instead of running their frames at once.
        ShadowChoreographer.setPaused(true);
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // 50 ms is three 20 ms steps, enough for the first frames and any work handed to the
        // background thread.
        idle(50);
        return controller;
    }

    /** A first start with the privacy page accepted: the home page shows. */
    static ActivityController<MainActivity> accepted() {
        ActivityController<MainActivity> controller = start(null);
        // The privacy page comes first on a first start; this button leaves it for the home page.
        controller.get().findViewById(R.id.button_start_page_privacy_experience).performClick();
        idle(1000);
        return controller;
    }

    /** Steps the main clock frame by frame, letting the background thread catch up. */
    static void idle(long ms) {
        // Whole 20 ms steps, so a length that is not a multiple of 20 rounds up: idle(50) runs t =
        // 0, 20, 40, 60 ms in all.
        for (long t = 0; t < ms; t += 20) {
            // The background looper runs first, so anything it posts to the main thread is handled
            // in the same step.
            shadowOf(BackgroundThread.getHandler().getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Joins the text of every shown TextView in tree order, one per line; a hidden view or
     * subtree, or a view that is neither, adds "".
     */
    static String texts(View view) {
        if (!view.isShown()) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** The stats rows written so far, as "table: k=v&k=v". */
    static List<String> rows() {
        List<String> rows = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("infoc")) {
            rows.add(item.msg);
        }
        return rows;
    }
}
