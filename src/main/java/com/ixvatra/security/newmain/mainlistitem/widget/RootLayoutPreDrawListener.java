/*
 * Before every frame, recomputes MainItemRootLayout's background rectangle from its current size
 * and padding, so the card background reaches a little past the padding on three sides.
 */
package com.ixvatra.security.newmain.mainlistitem.widget;

import android.content.Context;
import android.view.ViewTreeObserver;

import com.alterel.base.util.system.DimenUtils;

class RootLayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final MainItemRootLayout layout;
    final Context context;

    RootLayoutPreDrawListener(MainItemRootLayout rootLayout, Context context) {
        layout = rootLayout;
        this.context = context;
    }

    /*
     * (non-Javadoc)
     * @see android.view.ViewTreeObserver.OnPreDrawListener#onPreDraw()
     */
    @Override
    public boolean onPreDraw() {
        // background bounds reach a few dp past the left, right and bottom padding
        layout.bounds.set(layout.getPaddingLeft() - (DimenUtils.dp2px(context, 2.0F)), layout.getPaddingTop(), layout.getWidth() - (layout
                .getPaddingRight()) + DimenUtils.dp2px(context, 2.0F), layout.getHeight() - layout.getPaddingBottom() + DimenUtils.dp2px
                (context, 3.0F));
        // Returning true lets the frame proceed, since the listener only updates state. Example:
        // width 300, both side paddings 10 and dp2px(2)=4 give left 6 and right 294.
        return true;
    }

}
