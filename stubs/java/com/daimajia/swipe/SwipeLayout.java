// Stand-in for the swipe-list row container: the first child is the bottom view, laid at the right edge
// and hidden; the last child is the surface. A horizontal drag to the left (past the touch slop)
// slides the surface left and shows the bottom view; a drag to the right closes it again.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    private final int slop;
    private boolean open;
    private float downX;
    private float downY;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Opens (true) or closes (false) the row. */
    public void setOpen(boolean open) {
        this.open = open;
        apply();
    }

    private void apply() {
        if (getChildCount() < 2) {
            return;
        }
        View bottom = getChildAt(0);
        bottom.setVisibility(open ? VISIBLE : INVISIBLE);
        getChildAt(getChildCount() - 1).setTranslationX(open ? -bottom.getWidth() : 0);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        apply();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() >= 2) {
            View bottom = getChildAt(0);
            int right = r - l - getPaddingRight();
            bottom.layout(right - bottom.getMeasuredWidth(), bottom.getTop(), right, bottom.getBottom());
            apply();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /** Returns true once the gesture is a horizontal drag, which opens or closes the row. */
    private boolean track(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            return false;
        }
        float dx = ev.getX() - downX;
        int action = ev.getActionMasked();
        if ((action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP)
                && Math.abs(dx) > slop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (open != dx < 0) {
                setOpen(dx < 0);
            }
            return true;
        }
        return false;
    }
}
