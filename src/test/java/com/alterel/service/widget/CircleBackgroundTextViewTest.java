/*
 * Renders CircleBackgroundTextView in progress mode into a bitmap using native graphics, then
 * samples pixels on its ring for arc coverage and colour.
 */
package com.alterel.service.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleBackgroundTextViewTest {

    /** Draws the badge in progress mode and returns the picture. */
    private static Bitmap draw(boolean warning) {
        CircleBackgroundTextView view = new CircleBackgroundTextView(RuntimeEnvironment.getApplication());
        // Progress 75 with the middle flag true; the last argument selects warning colours.
        view.setProgress("75", true, warning);
        // The view sets its own layout width; it is used for both sides, so the measure, layout
        // and bitmap are square.
        int size = view.getLayoutParams().width;
        view.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void ringCoversThreeQuartersInGreenOrOrangeWhenWarning() {
        Bitmap normal = draw(false);
        int c = normal.getWidth() / 2;
        // Samples the ring at 13/16 of the half width; for example, a 64 px view gives c = 32 and
        // r = 26.
        int r = c * 13 / 16;
        // 3, 6 and 9 o'clock lie on the 75% arc from 12 o'clock; 10:30 does not.
        for (int[] p : new int[][] {{c + r, c}, {c, c + r}, {c - r, c}}) {
            int px = normal.getPixel(p[0], p[1]);
            assertTrue(Integer.toHexString(px), Color.green(px) > 150 && Color.red(px) < 180);
        }
        // An offset of 0.7 r on each axis lies about 0.99 r from the centre, so this sample sits
        // on the ring line itself.
        int gap = normal.getPixel(c - r * 7 / 10, c - r * 7 / 10);
        assertTrue(Integer.toHexString(gap), Color.green(gap) < 150);
        // The same 3 o'clock point must be red-dominant when warning is set.
        int warn = draw(true).getPixel(c + r, c);
        assertTrue(Integer.toHexString(warn), Color.red(warn) > 200 && Color.green(warn) < 150);
    }
}
