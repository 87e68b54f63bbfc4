package com.alterel.hpsharelib.base.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alterel.hpsharelib.ui.dlg.alert.base.WindowBase;

/**
 * Builds a free-standing window: a subclass supplies the root view and the kind of window, once, when
 * it is constructed; show places the root at x and y, and close takes it away again.
 */
public abstract class WindowBuilder {

    protected final Activity activity;
    private final ViewGroup root;
    private final WindowBase windowBase;

    protected WindowBuilder(Activity activity) {
        this.activity = activity;
        // Called from the constructor, so a subclass's own fields are not yet set when these two
        // run.
        root = getRootView();
        windowBase = getWindowBase();
    }

    public abstract ViewGroup getRootView();

    public abstract WindowBase getWindowBase();

    public View findId(int id) {
        return root.findViewById(id);
    }

    public void show(int x, int y) {
        windowBase.show(root, x, y);
    }

    public void close() {
        // A root without a parent was never shown or is already closed, so close is skipped.
        if (root.getParent() != null) {
            windowBase.close(root);
        }
    }
}
