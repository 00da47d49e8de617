/*
 * Layout that pages horizontally between videos by dragging its own content with the finger.
 * Interception claims a gesture once it moves mostly sideways beyond the touch slop. Touch
 * handling then scrolls the view with the drag, and on release it either snaps back or animates a
 * full width to the next or previous page. Page bounds come from isScrollInit, which sets whether
 * the first and last pages block movement. The isStopped flag gates all touch handling during a
 * page change, and the page listener hears of next, previous or edge once the animation ends.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

public class VideoRelativeLayout extends RelativeLayout {

    /**
     * Blocked flags stop a drag past the first or last page; while isStopped is set, both touch
     * handlers ignore input.
     */
    private boolean isLastBlocked = false;
    private boolean isFirstBlocked = false;
    private boolean isStopped = false;
    private int currentPage = 0;
    private int pageCount = 0;
    private boolean canLoadMore = false;

    public interface PageScrollListener {
        void onNextPage();    //滚动到下一页

        void onPreviousPage();   //滚动到上一页

        void onEdgeReached();    //滑动到边界
    }

    private VelocityTracker velocityTracker;
    private int touchSlop;

    /**
     * Width from the latest measure, used for the one-third threshold and as the page-change
     * distance.
     */
    private int viewWidth;
    private int lastX;
    private int lastY;
    private int pointerId;
    /**
     * Drag origin for the active pointer, reset on down and when pointers change, so dx and dy
     * measure from there.
     */
    private int downX;
    private int downY;
    /**
     * Set by moves and read on release: true once the drag passes a third of the width.
     */
    private boolean shouldSwitch;

    private PageScrollListener listener;

    public VideoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        velocityTracker = VelocityTracker.obtain();
    }

    public VideoRelativeLayout(Context context) {
        this(context, null);
    }

    public VideoRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Read after super.onMeasure, so this holds the width from the current measure pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // 如果正在滑动，不再重复滑动
        if (isStopped) {
            return false;
        }

        boolean isIntercept = false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pointerId = event.getPointerId(event.getActionIndex());
                lastX = downX = (int) (event.getX() + 0.5f);
                lastY = downY = (int) (event.getY() + 0.5f);
                break;
            case MotionEvent.ACTION_MOVE:
                int moveIndex = event.findPointerIndex(pointerId);
                if (moveIndex < 0) {
                    break;
                }
                final int x = (int) (event.getX(moveIndex) + 0.5f);
                final int y = (int) (event.getY(moveIndex) + 0.5f);
                // With a slop of 16, a down at (100, 200) followed by a move to (130, 210) gives
                // |dx| 30 >= 16 and 30 > 10, so the gesture is taken from the children.
                if (Math.abs(downX - x) >= touchSlop) {
                    int dx = x - downX;
                    int dy = y - downY;
                    if (Math.abs(dx) > Math.abs(dy)) {
                        // Resetting downY measures later vertical motion from the point of
                        // interception.
                        downY = y;
                        isIntercept = true;
                    }
                }

                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }

        return isIntercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isStopped) {
            return true;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pointerId = event.getPointerId(event.getActionIndex());
                lastX = downX = (int) (event.getX() + 0.5f);
                lastY = downY = (int) (event.getY() + 0.5f);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                onPointerDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                int moveIndex = event.findPointerIndex(pointerId);
                if (moveIndex < 0) {
                    // A lost active pointer ends handling of this move without scrolling.
                    return false;
                }
                final int x = (int) (event.getX(moveIndex) + 0.5f);
                final int y = (int) (event.getY(moveIndex) + 0.5f);
                if (Math.abs(downX - x) >= touchSlop) {
                    int dx = x - downX;
                    int dy = y - downY;
                    if (Math.abs(dx) > Math.abs(dy)) {
                        // Content follows the finger: a leftward drag (negative dx) gives a
                        // positive scroll toward the next page.
                        setScrollX(-dx);
                        // With a width of 1080 the threshold is 360, so a dx of -400 sets the
                        // switch flag and a dx of -300 clears it.
                        shouldSwitch = dx > viewWidth / 3 || dx < -viewWidth / 3;
                    }
                }
                lastX = x;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(event);
                break;
            case MotionEvent.ACTION_UP:
                lastX = 0;
                // The outcome is decided from the current scroll offset, not from velocity.
                int scrollXDistance = getScrollX();
                if (shouldSwitch) {
                    // isStopped set here is cleared on a blocked snap-back or a successful page
                    // change with a listener set; otherwise touches stay blocked until
                    // setIsStopScroll(false).
                    if (scrollXDistance != 0) {
                        isStopped = true;
                        // Positive scroll means a leftward drag toward the next page. A blocked
                        // side snaps back to 0 without moving the page index.
                        boolean blocked = scrollXDistance >= 0 ? isLastBlocked : isFirstBlocked;
                        if (blocked) {
                            isStopped = false;
                            animateScroll(0, scrollXDistance, 0);
                        } else if (scrollXDistance >= 0) {
                            currentPage++;
                            animateScroll(1, scrollXDistance, viewWidth);
                        } else {
                            currentPage--;
                            animateScroll(2, scrollXDistance, -viewWidth);
                        }
                    }
                } else {
                    // Drags short of the threshold snap back to zero.
                    animateScroll(0, scrollXDistance, 0);
                }
                break;
        }
        return true;
    }

    /**
     * Direction 0 snaps back with no callback, 1 moves to the next page and 2 to the previous;
     * each runs 200 ms with accelerate-decelerate easing.
     */
    private void animateScroll(final int direction, final int start, int end) {
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(this::onAnimUpdate);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                valueAnimator.removeAllListeners();
                if (direction == 0){
                    return;
                }
                // Reaching pageCount means the index stepped past the last page: the scroll stays
                // at the end, the edge callback fires, and isStopped stays set.
                if (currentPage == pageCount) {    //滑动到了边界
                    if (listener != null) {
                        listener.onEdgeReached();
                    }
                } else {
                    // Scroll is reset before the listener runs so the new page starts unshifted;
                    // start > 0 came from a leftward drag, so it is the next page.
                    setScrollX(0);
                    if (listener == null) {
                        return;
                    }
                    if (start > 0) {
                        listener.onNextPage();
                    } else {
                        listener.onPreviousPage();
                    }
                    isStopped = false;
                }

            }
        });
        valueAnimator.start();
    }

    private void onAnimUpdate(ValueAnimator animation) {
        setScrollX((int) animation.getAnimatedValue());
    }


    /**
     * A new finger takes over as the active pointer and restarts the drag origin at its position.
     */
    private void onPointerDown(MotionEvent e) {
        int index = e.getActionIndex();
        pointerId = e.getPointerId(index);
        lastX = downX = (int) (e.getX(index) + 0.5f);
        lastY = downY = (int) (e.getY(index) + 0.5f);
    }

    private void onPointerUp(MotionEvent e) {
        final int index = e.getActionIndex();
        if (e.getPointerId(index) == pointerId) {
            // When the active pointer lifts, tracking passes to the other of the first two
            // pointers.
            final int newIndex = index == 0 ? 1 : 0;
            pointerId = e.getPointerId(newIndex);
            lastX = downX = (int) (e.getX(newIndex) + 0.5f);
            lastY = downY = (int) (e.getY(newIndex) + 0.5f);
        }
    }

    /**
     * 页面初始化时，设置页面信息
     */
    public void isScrollInit(int position, int totalPage, boolean hasMore) {
        // Position 4 of 5 with no more pages blocks the next page, and position 0 blocks the
        // previous page. With hasMore true, the last page can still advance.
        currentPage = position;
        pageCount = totalPage;
        canLoadMore = hasMore;
        isFirstBlocked = position == 0;
        if (position == totalPage - 1) {
            isLastBlocked = !hasMore;
        } else {
            isLastBlocked = false;
        }

    }

    /**
     * 还原滚动位置
     */
    public void initScrollPosition() {
        // Resets the drag offset to zero without animation and without touching page state.
        setScrollX(0);
    }


    public void setIsStopScroll(boolean isStopScroll) {
        // True makes interception return false and makes touch handling consume and ignore every
        // event until it is cleared.
        isStopped = isStopScroll;
    }

    public void setOnScrollListener(PageScrollListener listener) {
        this.listener = listener;
    }
}
