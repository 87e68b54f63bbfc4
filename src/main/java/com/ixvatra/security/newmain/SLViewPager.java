/*
 * Pages sit at position × client width inside one scrolled content, so the scroll X alone tells
 * which page shows and how far it is offset. Touch input flows from onInterceptTouchEvent and
 * onTouchEvent into a drag that scrolls directly; on release, targetPage picks a page that
 * setCurrentItemInternal clamps, reports and animates. The animation runs on the Scroller, stepped
 * by scrollRunnable posted each frame into scrollFrame, and resetRunnable is posted when the
 * scroll ends. The items list, curItem and scrollState are shared by these paths, and updatePages
 * runs after curItem changes so neighbours exist before layout.
 */
package com.ixvatra.security.newmain;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Header pager of the home page. It lays its adapter's pages side by side, keeps the current page
 * and its neighbours instantiated, scrolls between pages with a quint-out Scroller (on
 * setCurrentItem or a horizontal swipe) and keeps its page through saved state.
 */
public class SLViewPager extends ViewGroup {

    /**
     * Values passed to onPageScrollStateChanged; setScrollState reports only real changes between
     * them.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /**
     * Upper bound in milliseconds on any smooth scroll, whatever the distance or velocity.
     */
    private static final int MAX_SETTLE_DURATION = 600;
    /**
     * Fling threshold in dp per second, turned into pixels by screen density in the constructor;
     * density 2 gives 800 px/s.
     */
    private static final int MIN_FLING_VELOCITY_DP = 400;

    /**
     * One instantiated page: its adapter position and the object the adapter made for it.
     */
    static class PageItem {
        Object object;
        int position;
    }

    /**
     * Hears the pager's scrolling and page changes.
     */
    public interface OnPageChangeListener {

        /**
         * position is the page at the left edge, positionOffset the fraction of a width scrolled
         * past it (0 up to but not including 1), and positionOffsetPixels the same in pixels.
         */
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /**
     * Instantiated pages, normally the current page and its neighbours; far pages linger here
     * while the pager is not idle.
     */
    private final ArrayList<PageItem> items = new ArrayList<PageItem>();
    private final PageItemComparator comparator = new PageItemComparator();
    /**
     * Posted whenever a scroll reaches its end or no scroll is needed.
     */
    private final Runnable resetRunnable = new SLViewPagerResetRunnable(this);
    /**
     * Posted on animation frames to drive scrollFrame while the Scroller runs.
     */
    private final Runnable scrollRunnable = new SLViewPagerScrollRunnable(this);
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private PagerAdapter adapter;
    private OnPageChangeListener pageChangeListener;
    /**
     * Adapter position of the selected page, kept within 0..count-1 by setCurrentItemInternal and
     * updatePages; 0 when the adapter is empty.
     */
    private int curItem;
    private int scrollState = SCROLL_STATE_IDLE;
    /**
     * Saved state that arrived before any adapter was set; setAdapter applies it and clears it.
     */
    private SavedState pendingState;
    /**
     * True while the pager owns a horizontal drag; onInterceptTouchEvent returns it, so true takes
     * the gesture away from the pages.
     */
    private boolean dragging;
    private boolean childNoNeedScroll;
    /**
     * Touch start point and, below, the last X used for incremental drag scrolling.
     */
    private float initialMotionX;
    private float initialMotionY;
    private float lastMotionX;
    /**
     * Obtained lazily in onTouchEvent and recycled in endDrag.
     */
    private VelocityTracker velocityTracker;

    public SLViewPager(Context context) {
        this(context, null);
    }

    public SLViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new QuintOutInterpolator());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minFlingVelocity = (int) (MIN_FLING_VELOCITY_DP * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Drops the pages of the old adapter and shows the new one's, from its first page or from a
     * page restored before it was set.
     */
    public void setAdapter(PagerAdapter newAdapter) {
        // The old adapter gets a start/finish update around destroying every page it made.
        if (adapter != null) {
            adapter.startUpdate(this);
            for (PageItem item : items) {
                adapter.destroyItem(this, item.position, item.object);
            }
            adapter.finishUpdate(this);
            items.clear();
        }
        adapter = newAdapter;
        // Reset to the first page with no animation in flight before any restored state is
        // applied.
        curItem = 0;
        scroller.abortAnimation();
        scrollTo(0, 0);
        // A position restored while no adapter was set wins over page 0, and the adapter's own
        // state is restored before its pages are instantiated.
        if (adapter != null && pendingState != null) {
            adapter.restoreState(pendingState.adapterState, pendingState.loader);
            curItem = pendingState.position;
            pendingState = null;
        }
        updatePages();
        // Before the first measure the client width is 0 and this scrolls to 0; onSizeChanged
        // scrolls to the page again once the width is known.
        scrollTo(curItem * getClientWidth(), 0);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * With true a sideways drag is the pager's even over a page content that could scroll
     * sideways itself; with false (the default) such content keeps the drag.
     */
    public void setChildNoNeedScroll(boolean childNoNeedScroll) {
        this.childNoNeedScroll = childNoNeedScroll;
    }

    public int getCurrentItem() {
        return curItem;
    }

    /**
     * Scrolls smoothly to the page; a position outside the adapter is clamped to its ends.
     */
    public void setCurrentItem(int item) {
        setCurrentItemInternal(item, true, 0);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItemInternal(item, smoothScroll, 0);
    }

    private void setCurrentItemInternal(int item, boolean smoothScroll, int velocity) {
        // With a missing or empty adapter there is nothing to select, so curItem is left as it is.
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        // Clamp to the adapter's range: with 5 pages, item 7 becomes 4 and -2 becomes 0.
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != curItem;
        curItem = item;
        updatePages();
        // onPageSelected fires only on a real change, after updatePages, so the new page and its
        // neighbours already exist.
        if (changed && pageChangeListener != null) {
            pageChangeListener.onPageSelected(item);
        }
        int destX = item * getClientWidth();
        // Without a measured width there is no distance to animate, so the pager jumps.
        if (smoothScroll && getClientWidth() > 0) {
            smoothScrollTo(destX, velocity);
        } else {
            scroller.abortAnimation();
            scrollTo(destX, 0);
            // The jump reports the scroll once and posts the reset, as the end of a smooth scroll
            // would.
            pageScrolled(destX);
            post(resetRunnable);
        }
    }

    private void smoothScrollTo(int x, int velocity) {
        int startX = getScrollX();
        int dx = x - startX;
        // Already there: no animation, only the end-of-scroll reset.
        if (dx == 0) {
            post(resetRunnable);
            return;
        }
        setScrollState(SCROLL_STATE_SETTLING);
        // Duration scales with distance, 400 ms per page width plus 100; half of a 1000 px width
        // gives 200 + 100 = 300 ms.
        int duration = (int) (Math.abs(dx) * 400f / getClientWidth()) + 100;
        if (velocity != 0) {
            // A fling can only shorten this, to four times the time its velocity needs: 500 px at
            // 2000 px/s gives 4 × 250 = 1000, so 300 stays; the result is then capped at
            // MAX_SETTLE_DURATION.
            duration = Math.min(duration, 4 * Math.round(1000f * Math.abs(dx) / Math.abs(velocity)));
        }
        scroller.startScroll(startX, 0, dx, 0, Math.min(duration, MAX_SETTLE_DURATION));
        // The first frame runs on the next animation tick, and each frame reposts until the
        // Scroller finishes.
        postOnAnimation(scrollRunnable);
    }

    /**
     * One animation frame of a smooth scroll; the last one posts the reset to rest.
     */
    void scrollFrame() {
        // A scroll stopped by abortAnimation (a new touch does this) makes this frame a no-op,
        // which ends the chain of posted frames.
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            pageScrolled(scroller.getCurrX());
            // The frame that reaches the end posts the reset instead of another frame.
            if (scroller.isFinished()) {
                post(resetRunnable);
            } else {
                postOnAnimation(scrollRunnable);
            }
        }
    }

    void setScrollState(int state) {
        // Repeated states are dropped, so listeners see only transitions.
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    /**
     * Brings the instantiated pages in line with the adapter: the current page and its neighbours
     * exist, sorted by position. Pages past the adapter's count go at once; other far pages only
     * once the pager is at rest, so a page that is scrolled over stays until the scroll ends.
     */
    void updatePages() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        // Clamping keeps curItem valid if the adapter shrank; with an empty adapter it becomes 0
        // and first > last, so no page is instantiated.
        curItem = Math.max(0, Math.min(curItem, count - 1));
        int first = Math.max(0, curItem - 1);
        int last = Math.min(count - 1, curItem + 1);
        adapter.startUpdate(this);
        for (Iterator<PageItem> iterator = items.iterator(); iterator.hasNext(); ) {
            PageItem item = iterator.next();
            // The window is curItem ± 1: for curItem 3 of 10 pages, positions 2 to 4.
            boolean far = item.position < first || item.position > last;
            // Pages at or past count are destroyed in any state; far but valid pages wait until
            // the scroll state is idle.
            if (item.position >= count || (far && scrollState == SCROLL_STATE_IDLE)) {
                adapter.destroyItem(this, item.position, item.object);
                iterator.remove();
            }
        }
        // Missing pages in the window are instantiated, and existing ones are reused.
        for (int position = first; position <= last; position++) {
            if (findItem(position) == null) {
                PageItem item = new PageItem();
                item.position = position;
                item.object = adapter.instantiateItem(this, position);
                items.add(item);
            }
        }
        Collections.sort(items, comparator);
        PageItem current = findItem(curItem);
        if (current != null) {
            // The adapter is told which object is the selected page on every update.
            adapter.setPrimaryItem(this, curItem, current.object);
        }
        adapter.finishUpdate(this);
        // New pages need layout in their position slots.
        requestLayout();
    }

    private PageItem findItem(int position) {
        for (PageItem item : items) {
            if (item.position == position) {
                return item;
            }
        }
        return null;
    }

    private PageItem itemForChild(View child) {
        for (PageItem item : items) {
            if (adapter.isViewFromObject(child, item.object)) {
                return item;
            }
        }
        return null;
    }

    private int getClientWidth() {
        // Page width: measured width minus horizontal padding, 0 before the first measure.
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    private void pageScrolled(int scrollX) {
        int width = getClientWidth();
        if (width <= 0 || pageChangeListener == null) {
            return;
        }
        // Scroll X 1250 at width 1000 gives page 1, offset 250 px and fraction 0.25.
        int position = scrollX / width;
        int offsetPixels = scrollX - position * width;
        pageChangeListener.onPageScrolled(position, (float) offsetPixels / width, offsetPixels);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The pager takes the size its parent offers, and every visible child is measured at
        // exactly the padded client size, so each page fills one slot.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidth = MeasureSpec.makeMeasureSpec(getClientWidth(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidth, childHeight);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A width change moves every page slot, so any animation stops and the scroll jumps to
        // curItem's new offset.
        if (w != oldw) {
            scroller.abortAnimation();
            scrollTo(curItem * getClientWidth(), 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getClientWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are matched to pages through the adapter; a child that matches no item is
            // not laid out.
            PageItem item = itemForChild(child);
            if (child.getVisibility() != GONE && item != null) {
                // Page n's left edge is n client widths in, so page 2 at width 1000 with 16 px
                // left padding starts at 2016.
                int left = getPaddingLeft() + item.position * width;
                child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                        getPaddingTop() + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionX = lastMotionX = ev.getX();
                initialMotionY = ev.getY();
                // A DOWN during a settling scroll catches the pages: the animation stops and the
                // pager takes the gesture at once.
                dragging = !scroller.isFinished();
                if (dragging) {
                    scroller.abortAnimation();
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - initialMotionX);
                // The pager claims a move only when it passes the slop, is more horizontal than
                // vertical, and the content under the finger cannot take the drag itself, unless
                // childNoNeedScroll is set.
                if (!dragging && dx > touchSlop && dx > Math.abs(ev.getY() - initialMotionY)
                        && (childNoNeedScroll || !childCanScroll(ev.getX()))) {
                    startDrag(ev.getX());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With nothing to page, the event is declined.
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.abortAnimation();
                initialMotionX = lastMotionX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Events that reach here without interception still start a drag after the slop,
                // with no vertical check.
                if (!dragging && Math.abs(ev.getX() - initialMotionX) > touchSlop) {
                    startDrag(ev.getX());
                }
                if (dragging) {
                    // The scroll stays between the first and last page slots: with 3 pages 1000 px
                    // wide, between 0 and 2000.
                    int maxX = (adapter.getCount() - 1) * getClientWidth();
                    // A finger moving left (X falling) raises the scroll, toward higher pages.
                    int x = (int) Math.max(0, Math.min(getScrollX() + lastMotionX - ev.getX(), maxX));
                    lastMotionX = ev.getX();
                    scrollTo(x, 0);
                    pageScrolled(x);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Velocity in pixels per second; positive means the finger moved right, toward
                    // lower pages.
                    velocityTracker.computeCurrentVelocity(1000);
                    int velocity = (int) velocityTracker.getXVelocity();
                    setCurrentItemInternal(targetPage(velocity, ev.getX() - initialMotionX), true, velocity);
                }
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // A cancelled drag settles back on the current page.
                    setCurrentItemInternal(curItem, true, 0);
                }
                endDrag();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Whether the page content under the touch can scroll itself in the drag's direction.
     */
    private boolean childCanScroll(float x) {
        // A finger moving left would move content right, so direction 1 asks whether a child can
        // scroll right; moving right asks -1.
        int direction = x < initialMotionX ? 1 : -1;
        // Adding the scroll turns the touch point into content coordinates, where children are
        // laid out.
        float contentX = initialMotionX + getScrollX();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (contentX >= child.getLeft() && contentX < child.getRight()
                    && child.canScrollHorizontally(direction)) {
                return true;
            }
        }
        return false;
    }

    private void startDrag(float x) {
        dragging = true;
        lastMotionX = x;
        setScrollState(SCROLL_STATE_DRAGGING);
        if (getParent() != null) {
            // Ancestors stop intercepting for the rest of this gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * The page a swipe ends on: a fling goes to the page in its direction, a slow release to the
     * page that shows the most.
     */
    private int targetPage(int velocity, float totalDelta) {
        int width = getClientWidth();
        // page is the slot at the left edge and offset its fraction scrolled past, as in
        // pageScrolled.
        int page = getScrollX() / width;
        float offset = (float) (getScrollX() - page * width) / width;
        // A fling needs speed above the threshold and a drag longer than the slop; a rightward
        // fling (positive velocity) keeps the left-edge page, a leftward one goes to the next.
        if (Math.abs(velocity) > minFlingVelocity && Math.abs(totalDelta) > touchSlop) {
            return velocity > 0 ? page : page + 1;
        }
        // Otherwise it rounds to the nearer page: left page 2 with offset 0.6 gives 3, with 0.4
        // gives 2; setCurrentItemInternal clamps any result past the last page.
        return (int) (page + offset + 0.5f);
    }

    private void endDrag() {
        dragging = false;
        if (velocityTracker != null) {
            // Recycled once per gesture; onTouchEvent obtains a fresh one on the next event.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.position = curItem;
        if (adapter != null) {
            state.adapterState = adapter.saveState();
        }
        return state;
    }

    /**
     * Goes to the saved page, or keeps it for the adapter that is set next.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // With an adapter present the saved page shows at once, without animation; otherwise the
        // whole state waits in pendingState for setAdapter.
        if (adapter != null) {
            adapter.restoreState(saved.adapterState, saved.loader);
            setCurrentItemInternal(saved.position, false, 0);
        } else {
            pendingState = saved;
        }
    }

    /**
     * The pager's saved page and its adapter's saved state.
     */
    public static class SavedState extends View.BaseSavedState {

        public static final Parcelable.Creator<SavedState> CREATOR =
                ParcelableCompat.newCreator(new SavedStateCreator());

        int position;
        Parcelable adapterState;
        /**
         * Loader used to read adapterState and handed to restoreState; it is not itself written to
         * the parcel.
         */
        ClassLoader loader;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in);
            // With no loader given, this class's loader reads adapterState.
            if (loader == null) {
                loader = getClass().getClassLoader();
            }
            // Read in the order writeToParcel writes: position, then adapter state.
            position = in.readInt();
            adapterState = in.readParcelable(loader);
            this.loader = loader;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // This order must match the reads in the Parcel constructor.
            out.writeInt(position);
            out.writeParcelable(adapterState, flags);
        }
    }
}
