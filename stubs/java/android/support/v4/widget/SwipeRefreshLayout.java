// Stand-in for the support library's SwipeRefreshLayout: a frame whose downward drag (more than 64dp,
// while enabled, not refreshing and with its child at the top) starts a refresh and calls its OnRefreshListener.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    private final float distance;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean armed;
    private float downY;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        distance = 64 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return track(ev) || armed;
    }

    /** Returns true when the drag has started a refresh. */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                View child = getChildCount() > 0 ? getChildAt(0) : null;
                armed = isEnabled() && !refreshing && (child == null || !child.canScrollVertically(-1));
                return false;
            case MotionEvent.ACTION_MOVE:
                // The refresh starts during the move once the pull passes the distance, while the
                // support library starts it on release. No spinner is drawn.
                if (armed && ev.getY() - downY > distance) {
                    armed = false;
                    refreshing = true;
                    if (listener != null) {
                        listener.onRefresh();
                    }
                    return true;
                }
                return false;
            default:
                armed = false;
                return false;
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
