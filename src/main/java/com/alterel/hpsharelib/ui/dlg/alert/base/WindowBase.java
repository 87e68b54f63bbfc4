package com.alterel.hpsharelib.ui.dlg.alert.base;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.ixvatra.security.AppEnv;

/**
 * A window placed straight on the WindowManager: a not-focusable, content-sized window anchored at
 * the top left, moved to the given x and y.
 */
public class WindowBase {

    protected final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final WindowManager windowManager;

    public WindowBase() {
        windowManager = (WindowManager) AppEnv.getContext().getSystemService(Context.WINDOW_SERVICE);
        // With TOP|LEFT, the x and y given to show are offsets from the screen's top left.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        // The window never takes key focus, so keys keep going to the window behind it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }

    public void show(View view, int x, int y) {
        params.x = x;
        params.y = y;
        windowManager.addView(view, params);
    }

    public void close(View view) {
        windowManager.removeView(view);
    }
}
