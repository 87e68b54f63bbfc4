/*
 * Checks that the honor hall screen keeps its name list hidden after create. Once the main looper
 * advances fifty milliseconds, the list becomes visible with a started animation, and back
 * finishes the screen.
 */
package com.alterel.settings.ui;

import android.os.Looper;
import android.view.View;

import com.yh.android.cooler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HonorHallActivityTest {

    @Test
    public void nameListFadesInAfterFiftyMillisAndBackFinishes() {
        // Only create() runs, so the delayed reveal has not fired before the first visibility
        // check.
        HonorHallActivity activity = Robolectric.buildActivity(HonorHallActivity.class).create().get();
        View names = activity.findViewById(R.id.tvNameList);
        assertEquals(View.GONE, names.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(View.VISIBLE, names.getVisibility());
        assertTrue(names.getAnimation().hasStarted());
        activity.findViewById(R.id.btn_back_main).performClick();
        assertTrue(activity.isFinishing());
    }
}
