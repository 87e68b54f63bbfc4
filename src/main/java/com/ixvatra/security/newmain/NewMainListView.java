/*
 * Extends ListView so that vertical drags at the top of the list grow or shrink a header height
 * held in this class, and upward drags at the bottom shift the list's y as an overscroll.
 * handleTouch runs for both interception and touch events and tracks the drag. It routes each move
 * delta to dispatchVerticalDelta for the header or to moveListTo for the overscroll, and header
 * changes reach HeaderScrollListeners as a ratio and a pixel height. On release the header snaps
 * fully open or to its minimum by fling velocity or an 85% threshold, and an overscrolled list
 * animates back to y 0. Header dragging has no effect until setHeaderHeight gets a nonzero height
 * and a listener is added.
 */
package com.ixvatra.security.newmain;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ListView;

import com.alterel.hpsharelib.base.util.system.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class NewMainListView extends ListView {

  /**
   * Item count captured on each ACTION_DOWN; fewer than 4 items turns off collapsing and velocity
   * tracking.
   */
  private int itemCount;
  private List<HeaderScrollListener> scrollListeners;
  private float headerHeight = 0.0F;
  private float maxHeaderHeight = 0.0F;
  private float minHeaderHeight = 0.0F;
  /**
   * 滚动状态
   */
  private int scrollState = STATE_NONE;
  /**
   * 滚动状态-无状态
   */
  private static final int STATE_NONE = 1;
  /**
   * 滚动状态-header滚动中
   */
  private static final int STATE_DRAG_HEADER = 2;
  /**
   * 滚动状态-回弹中
   */
  private static final int STATE_BOUNCING = 3;
  /**
   * 当前headerHeight
   */
  private float currentHeaderHeight = 0.0F;
  /**
   * 回弹加速插值器
   */
  private AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator(0.15F);
  private final Animator.AnimatorListener animatorListener = new ListAnimationEndListener(this);
  /**
   * Set when a pointer goes down or up, so the next move re-bases lastTouchY instead of applying a
   * jump between fingers.
   */
  private boolean skipNextMove = false;

  private boolean isDragging = false;
  /**
   * True after the header consumed a move, so the next top move the header declines resets the
   * list selection to 0 once.
   */
  private boolean headerShown = false;
  private float downRawY;
  private float touchSlop;
  private VelocityTracker velocityTracker = null;
  /**
   * 底部越界偏移量
   */
  private float overscrollOffset;
  private float lastTouchY;
  private ScrollCallback scrollCallback;

  public NewMainListView(Context context) {
    this(context, null);
  }

  public NewMainListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      setOverScrollMode(OVER_SCROLL_NEVER);
    }
    // A move must pass 7dp from the down position before it counts as a drag.
    touchSlop = DeviceUtils.dip2px(context, 7.0F);
  }

  public void setScrollCallback(ScrollCallback callback) {
    this.scrollCallback = callback;
  }

  public void addScrollListener(HeaderScrollListener scrollListener) {
    if (scrollListeners == null) {
      scrollListeners = new ArrayList();
    }
    scrollListeners.add(scrollListener);
  }

  public void removeScrollListener(HeaderScrollListener scrollListener) {
    if (scrollListeners != null) {
      scrollListeners.remove(scrollListener);
    }
  }

  void notifyHeaderListeners() {
    if (scrollListeners != null) {
      for (HeaderScrollListener scrollListener : scrollListeners) {
        scrollListener.onHeaderAttached(this);
      }
    }
  }

  /**
   * 设置headerHeight
   *
   * @param headerHeight
   */
  public void setHeaderHeight(float headerHeight) {
    // Also resets the live height to this value and clears any overscroll.
    this.headerHeight = headerHeight;
    currentHeaderHeight = headerHeight;
    overscrollOffset = 0;
  }

  public float getHeaderHeight() {
    return headerHeight;
  }

  public void setMinHeaderHeight(float minHeaderHeight) {
    this.minHeaderHeight = minHeaderHeight;
  }

  public float getMinHeaderHeight() {
    return minHeaderHeight;
  }

  public void setMaxHeaderHeight(float headerHeight) {
    this.maxHeaderHeight = headerHeight;
  }

  /**
   * 展开回弹/收回header
   *
   * @param attached 展开？
   */
  private void animateHeader(boolean attached) {
    // Animates from the live height to the full height or to the minimum over 150 ms; with fewer
    // than 4 items collapsing is skipped and the height stays where the drag ended.
    ValueAnimator valueAnimator = null;
    if (attached) {
      valueAnimator = ValueAnimator.ofFloat(currentHeaderHeight, headerHeight);
    } else {
      if (itemCount < 4) {
        return;
      }
      valueAnimator = ValueAnimator.ofFloat(currentHeaderHeight, minHeaderHeight);
    }
    valueAnimator.setDuration(150L);
    valueAnimator.setInterpolator(accelerateInterpolator);
    valueAnimator.start();
    valueAnimator.addUpdateListener(new ListAnimationUpdateListener(this));
  }

  /**
   * Returns false at the minimum height on an upward move so the list itself scrolls. Above the
   * full height each delta is halved: at 330 with a full height of 300, a +20 move only reaches
   * 340.
   */
  private boolean dispatchVerticalDelta(float deltaY) {
    if (currentHeaderHeight == minHeaderHeight && deltaY < 0) {
      return false;
    } else {//Header超出原高度时，滑动系数减半
      if (currentHeaderHeight > headerHeight) {
        deltaY = deltaY / 2.0F;
      }
      return updateHeaderHeight(currentHeaderHeight + deltaY);
    }
  }

  /**
   * 拖动过程中更新Header高度
   *
   * @param headerHeight
   * @return 是否成功更新
   */
  boolean updateHeaderHeight(float headerHeight) {
    // Requires listeners, a nonzero full height and a laid-out last child; otherwise nothing
    // changes and the caller lets the list scroll.
    if (scrollListeners != null && !scrollListeners.isEmpty()) {
      if (getHeaderHeight() != 0.0F && this.getChildAt(this.getChildCount() - 1) != null) {
        scrollState = STATE_DRAG_HEADER;
        if (headerHeight < minHeaderHeight) {
          headerHeight = minHeaderHeight;
        }
        float maxHeaderHeight;
        // Clamps to [min, max], where max defaults to 1.2 times the full height: a full height of
        // 300 allows up to 360, which is reported as a ratio of 1.2.
        if (this.maxHeaderHeight != 0.0F) {
          maxHeaderHeight = this.maxHeaderHeight;
        } else {
          maxHeaderHeight = this.headerHeight * 1.2F;
        }
        if (headerHeight > maxHeaderHeight) {
          headerHeight = maxHeaderHeight;
        }
        currentHeaderHeight = headerHeight;
        float percent = currentHeaderHeight / getHeaderHeight();
        for (HeaderScrollListener scrollListener : scrollListeners) {
          scrollListener.onHeaderScrolled(percent, currentHeaderHeight);
        }
        return true;
      }
    }
    return false;
  }

  public interface HeaderScrollListener {

    void onHeaderScrolled(float percentage, float offset);

    /**
     * 拖动方向回调 true为上拉，false为下拉
     *
     * @param direction
     */
    void onDragDirection(boolean direction);

    void onHeaderAttached(NewMainListView listView);
  }

  public interface ScrollCallback {

    void onScrollProgress(float percentage, float offset);
  }

  @Override
  protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
    super.onScrollChanged(left, top, oldLeft, oldTop);

    // Progress is reported only while the first item is visible, as the first child's scrolled-off
    // distance over the list height, clamped to 0..1: a top of -200 in a 1600px list gives 0.125.
    if (getFirstVisiblePosition() != 0) {
      return;
    }

    float listViewHeight = getHeight();

    View childAt = getChildAt(0);//取滚动列表中的第一个可见元素
    if (childAt != null && listViewHeight != 0f) {
      float offsetY = -childAt.getTop();//下滑才会为正
      float offsetPx = offsetY / listViewHeight;
      offsetPx = offsetPx < 0f ? 0f : offsetPx;
      offsetPx = offsetPx > 1f ? 1f : offsetPx;

      if (scrollCallback != null) {
        scrollCallback.onScrollProgress(offsetPx, offsetY);
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // handleTouch runs first in both interception and touch handling, so a move it consumes takes
    // the gesture away from the list's own scrolling.
    return handleTouch(event) || super.onTouchEvent(event);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    return handleTouch(event) || super.onInterceptTouchEvent(event);
  }

  /**
   * 最顶部
   *
   * @return
   */
  private boolean isAtTop() {
    View childAt = getChildAt(0);
    return childAt != null && getFirstVisiblePosition() == 0 && childAt.getTop() >= 0;
  }

  /**
   * 最底部
   *
   * @return
   */
  private boolean isAtBottom() {
    View childAt = getChildAt(getChildCount() - 1);
    // Compares against the count captured on ACTION_DOWN, not the live adapter count.
    return childAt != null && getLastVisiblePosition() == itemCount - 1
            && childAt.getBottom() <= getHeight();
  }

  private void notifyDragDirection(boolean direction) {
    if (scrollListeners != null) {
      for (HeaderScrollListener scrollListener : scrollListeners) {
        scrollListener.onDragDirection(direction);
      }
    }
  }

  /**
   * 移动列表的Y位置
   *
   * @param targetY
   * @param isAnimation
   */
  public void moveListTo(final float targetY, boolean isAnimation) {
    // Animated moves take 200 ms; instant moves are capped at a third of the header height above
    // 0, so a 300px header limits the list to y -100.
    if (isAnimation) {
      ObjectAnimator animator = ObjectAnimator.ofFloat(this, "y", targetY);
      animator.setInterpolator(accelerateInterpolator);
      animator.setDuration(200L);
      animator.addListener(animatorListener);
      animator.start();
    } else {
      float paraOffsetY = targetY;
      if (this.headerHeight > 0f && targetY < -this.headerHeight / 3) {
        paraOffsetY = -this.headerHeight / 3;
      }
      ObjectAnimator animator = ObjectAnimator.ofFloat(this, "y", paraOffsetY);
      animator.setDuration(0L);
      animator.start();
    }
    // Every move, including the return to 0, marks the state as bouncing.
    scrollState = STATE_BOUNCING;
  }

  private void trackVelocity(MotionEvent event) {
    if (itemCount >= 4) {
      if (velocityTracker == null) {
        velocityTracker = VelocityTracker.obtain();
      }
      velocityTracker.addMovement(event);
    }
  }

  /**
   * 快速展开/收回
   *
   * @return 是否有速度展开
   */
  private boolean flingSnap() {
    if (velocityTracker != null) {
      // Velocities are in pixels per second: downward flings above 5000 expand, upward ones beyond
      // -3600 collapse, and anything between returns false so that snapHeader decides.
      velocityTracker.computeCurrentVelocity(1000);
      float velocity = velocityTracker.getYVelocity();
      if (velocity > 5000) { //快速向下滑动
        animateHeader(true);
        return true;
      } else if (velocity < -3600) { //快速向上滑动
        animateHeader(false);
        return true;
      }
    }
    return false;
  }

  private void recycleVelocityTracker() {
    if (velocityTracker != null) {
      velocityTracker.clear();
      velocityTracker.recycle();
      velocityTracker = null;
    }
  }

  /**
   * 处理滑动事件
   *
   * @param event
   * @return 是否已处理
   */
  private boolean handleTouch(MotionEvent event) {
    final int actionMask = event.getAction();
    if (actionMask == MotionEvent.ACTION_DOWN) {
      itemCount = getCount();
    }
    trackVelocity(event);
    switch (actionMask) {
      case MotionEvent.ACTION_POINTER_UP:
      case MotionEvent.ACTION_POINTER_DOWN:
        skipNextMove = true;
        break;
      case MotionEvent.ACTION_DOWN:
        lastTouchY = event.getRawY();
        downRawY = event.getRawY();
        scrollState = STATE_NONE;
        break;
      case MotionEvent.ACTION_MOVE:
        //根据touchSlop判定当前不是点击事件
        if (isDragging || Math.abs(event.getRawY() - downRawY) > touchSlop) {
          if (!isDragging) {
            // The direction is reported once per gesture, on the move that first passes the slop;
            // true means the finger moved up.
            notifyDragDirection(event.getRawY() - downRawY < 0);
          }
          isDragging = true;
          if (skipNextMove) {
            skipNextMove = false;
            lastTouchY = event.getRawY();
          }
          final float deltaY = event.getRawY() - lastTouchY;
          lastTouchY = event.getRawY();
          if (deltaY != 0) {
            boolean isTop = isAtTop();
            boolean isBottom = isAtBottom();
            if (isTop) { //列表在顶部
              // With fewer than 4 items, an upward move on a header no taller than its full height
              // is left to the list.
              if (itemCount < 4 && deltaY < 0 && currentHeaderHeight <= headerHeight) {
                break;
              }
              if (dispatchVerticalDelta(deltaY)) {
                headerShown = true;
                return true;
              } else {
                if (headerShown) {
                  setSelection(0);
                  headerShown = false;
                }
              }
            } else { //列表不在顶部
              // The first upward move at the bottom starts the overscroll. The next block then
              // keeps it at or below zero on the later moves while the finger is held.
              if (overscrollOffset == 0 && isBottom && deltaY < 0) {
                // Halving damps the pull: a -40px move shifts the list 20px up.
                overscrollOffset += deltaY / 2;
                moveListTo(overscrollOffset, false);
                return true;
              }
              if (overscrollOffset < 0 && isBottom) {
                overscrollOffset += deltaY / 2;
                if (overscrollOffset > 0) {
                  overscrollOffset = 0;
                }
                moveListTo(overscrollOffset, false);
                return true;
              }
            }
            break;
          }
          return true;//防止按下状态ListViewItem出现
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        isDragging = false;
        if (scrollState == STATE_DRAG_HEADER) {
          // After a fling the header animation is already running, so only the touch state is
          // reset and the event is not consumed.
          if (flingSnap()) {
          } else {
            snapHeader();
            resetTouchState();
            return true;
          }
        } else if (scrollState == STATE_BOUNCING) {
          // Releasing an overscroll animates the list back to y 0.
          moveListTo(0, true);
          resetTouchState();
          return true;
        }
        resetTouchState();
        break;
    }
    return false;
  }

  /**
   * 吸附到临近位置
   */
  private void snapHeader() {
    // A zero full height gives no ratio, so nothing snaps.
    if (headerHeight == 0) {
      return;
    }
    float initFactor = 0.85F;
    float factor = currentHeaderHeight / headerHeight;
    // Above 85% of the full height the header expands, otherwise it collapses: 270 of 300 (0.9)
    // expands, while 240 (0.8) collapses unless there are fewer than 4 items.
    boolean attach = factor > initFactor;
    animateHeader(attach);
  }

  /**
   * Clears the overscroll and releases the velocity tracker so the next gesture starts fresh;
   * isDragging is reset separately on release.
   */
  private void resetTouchState() {
    overscrollOffset = 0;
    recycleVelocityTracker();
  }
}
