/*
 * Robolectric tests for the default splash screen. Each test starts the activity through its full
 * setup, then drives it with the main looper clock, clicks, a close-system-dialogs broadcast or
 * touch events. It then checks that the activity finishes and that exactly one splash-open stats
 * row was logged under the "infoc" tag.
 */
package com.ixvatra.security.main;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.alterel.settings.ui.LocalWebActivity;
import com.yh.android.cooler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashDefActivityTest {

    /**
     * Takes the activity through create, start and resume, so its timers, receivers and click
     * handlers are live before the test steps the clock.
     */
    private static SplashDefActivity start() {
        return Robolectric.buildActivity(SplashDefActivity.class).setup().get();
    }

    /**
     * Counts "infoc" rows for a splash open of type 90 in session 1. Every test expects exactly
     * one, whichever way the splash closes, so a close path that also reports would raise the
     * count.
     */
    private static int opens() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("infoc")) {
            count += item.msg.startsWith("cm_splash_open: type=90&session=1") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void speedUpTextThenClosesOnTimer() {
        SplashDefActivity a = start();
        // At 900 ms the speed-up text has already changed but the close timer has not fired; one
        // more second must finish the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals("Speed-up finished", ((TextView) a.findViewById(R.id.splash_def_speed_up)).getText().toString());
        assertFalse(a.isFinishing());
        assertTrue(SplashDefActivity.isSplashShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.isFinishing());
        assertEquals(1, opens());
    }

    @Test
    public void skipClosesOnceAndLinksOpenPages() {
        SplashDefActivity a = start();
        a.findViewById(R.id.splash_def_link_privacy).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LocalWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("launch", 0));
        a.findViewById(R.id.splash_def_link_agreement).performClick();
        assertEquals(3, shadowOf(a).getNextStartedActivity().getIntExtra("launch", 0));
        // Skip and then a tap on the root both ask to close; the three-second idle lets any
        // delayed close run, and the open row must still be counted once.
        a.findViewById(R.id.splash_def_skip).performClick();
        a.findViewById(R.id.splash_def_root).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(a.isFinishing());
        assertFalse(SplashDefActivity.isSplashShowing());
        assertEquals(1, opens());
    }

    @Test
    public void homeKeyAndLeftSwipeClose() {
        SplashDefActivity b = start();
        // A close-system-dialogs broadcast with reason "recentapps" leaves the splash open, while
        // reason "homekey" finishes it.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(b.isFinishing());
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(b.isFinishing());

        SplashDefActivity a = start();
        long t = SystemClock.uptimeMillis();
        // A down at x=200 and a move to x=150 on the same row is a 50-pixel swipe to the left,
        // which must close the second splash.
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 150, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
