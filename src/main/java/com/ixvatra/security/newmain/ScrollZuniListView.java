package com.ixvatra.security.newmain;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * ListView that tells a listener when the user starts to drag it: once per gesture, when the
 * finger has moved past the touch slop.
 */
public class ScrollZuniListView extends ListView {

    public interface ScrollListener {
        void onScrolled();
    }

    /**
     * Follows one touch gesture from its DOWN and says when it first passes the slop.
     */
    static class ScrollHelper {
        private float downX;
        private float downY;
        /**
         * Starts true, so MOVEs seen before any DOWN report nothing.
         */
        private boolean scrolled = true;

        ScrollHelper() {
        }

        /**
         * True on the one MOVE of a gesture that first goes past the slop.
         */
        boolean onTouchEvent(MotionEvent event, int touchSlop) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    // Each DOWN rearms the helper for one report in the new gesture.
                    scrolled = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    // Either axis counts, so a sideways drag is reported too. For example, with a
                    // slop of 16, a 17 px move reports.
                    if (!scrolled && (Math.abs(event.getX() - downX) > touchSlop
                            || Math.abs(event.getY() - downY) > touchSlop)) {
                        scrolled = true;
                        return true;
                    }
                    return false;
                // UP and CANCEL do not rearm; only the next DOWN does.
                default:
                    return false;
            }
        }
    }

    private final ScrollHelper scrollHelper = new ScrollListViewHelper();
    private final int touchSlop;
    private ScrollListener scrollListener;

    public ScrollZuniListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnListViewTouchListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every event reaches the helper before the list or its children handle it. The listener
        // is optional.
        if (scrollHelper.onTouchEvent(event, touchSlop) && scrollListener != null) {
            scrollListener.onScrolled();
        }
        // The event is always passed on; reporting never consumes it.
        return super.dispatchTouchEvent(event);
    }
}
