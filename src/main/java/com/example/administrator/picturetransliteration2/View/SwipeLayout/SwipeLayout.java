/*
 * A row layout that reveals a menu on the right by scrolling its own content. onLayout places the
 * menu just beyond the right edge, and scrollX runs from 0 to the menu width. Intercept and touch
 * handling decide between a horizontal drag, a close-only gesture and normal child touches. Drags
 * and open register the row with SwipeLayoutManager, and close clears that record. open, close and
 * drag releases all go through smoothTo.
 */
package com.example.administrator.picturetransliteration2.View.SwipeLayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row that slides left to reveal a menu. The first child is the content (full width), the
 * second the menu, laid out to the right of the content at its own width. Touching another row
 * while one is open only closes the open one (see SwipeLayoutManager).
 */
public class SwipeLayout extends FrameLayout {

    /**
     * Kept so a new slide can cancel one that is still running.
     */
    private ValueAnimator animator;
    /**
     * The platform's minimum finger travel before a move counts as a drag.
     */
    private final int touchSlop;
    private float downX, downY, lastX;
    /**
     * blocked marks a gesture used only to close an open row; it swallows all events until up or
     * cancel.
     */
    private boolean dragging, blocked;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The first child must exist; the menu is optional.
        View content = getChildAt(0);
        View menu = getChildAt(1);
        int width = right - left;
        content.layout(0, 0, width, content.getMeasuredHeight());
        if (menu != null) {
            // Placed past the right edge, so scrolling right by the menu's width brings it fully
            // into view.
            menu.layout(width, 0, width + menu.getMeasuredWidth(), menu.getMeasuredHeight());
        }
    }

    private int menuWidth() {
        // The laid-out width, so it is 0 before layout and when there is no menu.
        return getChildCount() > 1 ? getChildAt(1).getWidth() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Another row is open, or this one is and its content is touched: the gesture
                // only closes the open row.
                blocked = !SwipeLayoutManager.getInstance().isShouldSwipe(this)
                        || (getScrollX() > 0 && ev.getX() + getScrollX() < getWidth());
                // Returning true on down sends the rest of the gesture to onTouchEvent. For
                // example, with width 1080 and scrollX 200, a touch at x 800 maps to 1000, which
                // is content, so it is blocked; x 900 maps to 1100, which is the menu, so its
                // children get the touch.
                if (blocked) {
                    SwipeLayoutManager.getInstance().closeCurrentLayout();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // The move must pass the slop and be more horizontal than vertical; otherwise the
                // touch stays with the children and the parent list.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    startDrag(ev);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (blocked) {
            // Stays blocked until up or cancel, then clears for the next gesture.
            blocked = ev.getActionMasked() != MotionEvent.ACTION_UP && ev.getActionMasked() != MotionEvent.ACTION_CANCEL;
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the down when no child did, so the moves that follow arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float dx = Math.abs(ev.getX() - downX);
                    if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                        startDrag(ev);
                    }
                    return true;
                }
                // A finger moving left makes lastX minus the new x positive and opens further. The
                // result is clamped to 0..menuWidth: with menu 300 and scrollX 280, a 40 px move
                // gives 320, then 300.
                int x = getScrollX() + (int) (lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Snaps open past half the menu: with menu 300, scrollX 160 opens and 150
                    // closes.
                    if (getScrollX() > menuWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                } else if (getScrollX() > 0) {
                    close();
                }
                return true;
            default:
                return true;
        }
    }

    private void startDrag(MotionEvent ev) {
        dragging = true;
        lastX = ev.getX();
        // Stops the parent list from taking the gesture over once a horizontal drag starts.
        getParent().requestDisallowInterceptTouchEvent(true);
        SwipeLayoutManager.getInstance().setSwipeLayout(this);
    }

    public void open() {
        SwipeLayoutManager.getInstance().setSwipeLayout(this);
        smoothTo(menuWidth());
    }

    /**
     * Slides the menu away; the manager no longer counts this row as open.
     */
    public void close() {
        smoothTo(0);
        if (SwipeLayoutManager.getInstance().isShouldSwipe(this)) {
            SwipeLayoutManager.getInstance().clearCurrentLayout();
        }
    }

    private void smoothTo(int x) {
        if (animator != null) {
            animator.cancel();
        }
        // Cancelling first lets the new slide start from wherever the old one stopped; it always
        // runs for 200 ms, however short the distance.
        animator = ValueAnimator.ofInt(getScrollX(), x).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }
}
