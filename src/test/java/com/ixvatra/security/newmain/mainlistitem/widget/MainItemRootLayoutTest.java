/*
 * Robolectric test of the home list's row layout and its round button. After a layout pass the row
 * records its bounds. It stops updating them while detached and starts again when reattached. When
 * pressed and drawn, its background drawable carries exactly the pressed state. The
 * ClickCircleButton's text colour follows the value passed to setState.
 */
package com.ixvatra.security.newmain.mainlistitem.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainItemRootLayoutTest {

    @Test
    public void pressedRowDrawsPressedCardAndButtonsTakeStateColours() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(act);
        act.setContentView(root);
        MainItemRootLayout row = new MainItemRootLayout(act);
        row.addView(new SocialView(act));
        root.addView(row, new FrameLayout.LayoutParams(200, 100));
        // Idling the main looper runs the layout and pre-draw work that fills row.bounds.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(202, row.bounds.right);
        // Detached, the row no longer follows the window's frames; attached again, it does.
        root.removeView(row);
        row.bounds.setEmpty();
        // Dispatching pre-draw to the old parent must leave the emptied bounds alone once the row
        // is detached.
        root.getViewTreeObserver().dispatchOnPreDraw();
        assertTrue(row.bounds.isEmpty());
        root.addView(row, new FrameLayout.LayoutParams(200, 100));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(202, row.bounds.right);
        row.setPressed(true);
        row.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        // The drawable's state array is exactly {state_pressed}, with no other states.
        assertArrayEquals(new int[] {android.R.attr.state_pressed}, row.backgroundDrawable.getState());

        ClickCircleButton button = new ClickCircleButton(act);
        button.setState(0);
        assertEquals(0xff356ac4, button.getCurrentTextColor());
        // Each state value maps to its own text colour; these two values give two different
        // colours.
        button.setState(7);
        assertEquals(0xff00a45f, button.getCurrentTextColor());
    }
}
