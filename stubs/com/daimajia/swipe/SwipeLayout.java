// Stand-in for the real AndroidSwipeLayout library, written for this project.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The first child is the bottom view (laid out at the right edge, hidden while closed), the last
 * child the surface. Dragging the surface left past half the bottom view's width opens the row
 * (the surface moves left by that width); anything less, or a drag back, closes it.
 */
public class SwipeLayout extends FrameLayout {
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private boolean open, dragging;
    private float downX, downY, startTx;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener l) {
        listeners.add(l);
    }

    public boolean isOpen() {
        return open;
    }

    private View bottom() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private View surface() {
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 1);
    }

    public void open() {
        View b = bottom();
        if (b == null) return;
        b.setVisibility(VISIBLE);
        surface().setTranslationX(-b.getWidth());
        if (!open) {
            open = true;
            for (SwipeListener l : new ArrayList<>(listeners)) l.onOpen(this);
        }
    }

    public void close() {
        View b = bottom();
        if (b == null) return;
        surface().setTranslationX(0);
        b.setVisibility(INVISIBLE);
        if (open) {
            open = false;
            for (SwipeListener l : new ArrayList<>(listeners)) l.onClose(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View b = bottom();
        if (b == null) return;
        int x = getWidth() - getPaddingRight() - b.getWidth();
        b.layout(x, b.getTop(), x + b.getWidth(), b.getBottom());
        if (open) surface().setTranslationX(-b.getWidth());
        else if (!dragging) b.setVisibility(INVISIBLE);
    }

    /** Tracks a gesture; returns whether a horizontal drag is under way. */
    private boolean track(MotionEvent ev) {
        View b = bottom();
        if (b == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTx = surface().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                boolean across = Math.abs(dx) > Math.abs(ev.getY() - downY);
                // A move the row's own way (left to open, right to close) is claimed at once, before
                // a scrolling parent such as a horizontal list reaches its touch slop.
                if (!dragging && across && (open ? dx > 0 : dx < 0) && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (!dragging && Math.abs(dx) > touchSlop && across) {
                    dragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    float tx = Math.max(-b.getWidth(), Math.min(0, startTx + dx));
                    surface().setTranslationX(tx);
                    b.setVisibility(tx != 0 ? VISIBLE : INVISIBLE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (-surface().getTranslationX() > b.getWidth() / 2f) open();
                    else close();
                    return true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return bottom() != null;
    }
}
