/*
 * Robolectric tests that inflate splash_def_layout into a bare Activity and drive the page with
 * clicks, a home-key broadcast and a left swipe. The tests check what it hands on through
 * SplashCallback and what it saves in AppConfig. Each test goes through host, which sets the
 * content view, hooks the callback and starts the page, so it must run before any view lookup.
 * Agreement state persists between host calls, and the swipe test relies on this when it hosts the
 * page a second time.
 */
package com.ixvatra.security.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alterel.configmanager.AppConfig;
import com.yh.android.cooler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The privacy page hosted as the main screen hosts it: splash_def_layout set in an Activity, with
 * a callback that records what the page hands on.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashDefLayoutTest {

    /**
     * Bundles passed to onSplashNext, in order. JUnit makes a new instance for each test method,
     * so this list and the cancel count start empty in every test.
     */
    final List<Bundle> next = new ArrayList<>();
    int cancels;

    private View host(Activity a) {
        View root = LayoutInflater.from(a).inflate(R.layout.splash_def_layout, null);
        a.setContentView(root);
        SplashView page = (SplashView) root.findViewById(R.id.splash_def_layout_root);
        page.setISplashCallback(new SplashCallback() {
            @Override
            public void onCancel() {
                cancels++;
            }

            @Override
            public void onSplashNext(Bundle bundle) {
                next.add(bundle);
            }
        });
        // start runs only after the callback is set, so a bundle handed on during start is still
        // recorded; the second host in the swipe test depends on this.
        page.start(new Bundle());
        return root;
    }

    @Test
    public void firstLaunchShowsPageThenButtonAccepts() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        View root = host(a);
        assertTrue(next.isEmpty());
        assertEquals("Agree and start", ((TextView) root.findViewById(R.id.button_start_page_privacy_experience)).getText().toString());
        assertEquals("User agreement", ((TextView) root.findViewById(R.id.text_start_page_privacy_user_agreement)).getText().toString());

        // Each link starts another Activity, and the test reads only its launch extra. The privacy
        // policy link gives 6 and the user agreement link gives 5. getNextStartedActivity consumes
        // the started intents one at a time.
        root.findViewById(R.id.text_start_page_privacy_privacy_policy).performClick();
        assertEquals(6, shadowOf(a).getNextStartedActivity().getIntExtra("launch", 0));
        root.findViewById(R.id.text_start_page_privacy_user_agreement).performClick();
        assertEquals(5, shadowOf(a).getNextStartedActivity().getIntExtra("launch", 0));
        // A tap on the large area around the text must not count as acceptance.
        root.findViewById(R.id.relative_start_page_big).performClick();
        assertTrue(next.isEmpty());

        // A close-system-dialogs broadcast whose reason is homekey counts as one cancel. Idling
        // the main looper delivers the broadcast before the count is checked.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cancels);

        // Accepting hands on exactly one bundle, with :FROM set to 90. It also records the
        // agreement and clears both the show flag and the first-launch flag, so the page is no
        // longer due.
        root.findViewById(R.id.button_start_page_privacy_experience).performClick();
        assertEquals(1, next.size());
        assertEquals(90, next.get(0).getInt(":FROM"));
        AppConfig config = AppConfig.getInstance(a);
        assertTrue(SplashDefLayout.isEulaAgreed());
        assertFalse(config.isCmStartPageShowSplashDefFlag());
        assertFalse(config.isFirstLaunch());
        assertFalse(SplashDefLayout.canShowSplash());
    }

    @Test
    public void leftSwipeAcceptsThenPageIsNoLongerDue() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        View root = host(a);
        long t = SystemClock.uptimeMillis();
        // A move of 50 pixels to the left, from x 200 to x 150 at the same y, accepts without any
        // button press.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 300, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 150, 300, 0));
        assertEquals(1, next.size());

        // Once the page has been accepted, hosting it again hands a bundle on during start, and
        // the privacy button is gone from the layout.
        root = host(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals(2, next.size());
        assertNull(root.findViewById(R.id.button_start_page_privacy_experience));
    }
}
