// Stand-in for the support library's ViewPager: a small working pager. It instantiates a page when it
// first becomes current, shows only the current page's view (filling the pager), and a horizontal
// swipe past the touch slop moves to the next/previous page.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {
    private final SparseArray<Object> items = new SparseArray<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final int slop;
    private PagerAdapter adapter;
    private int current;
    private float downX;
    private float downY;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            for (int k = 0; k < items.size(); k++) {
                adapter.destroyItem(this, items.keyAt(k), items.valueAt(k));
            }
            adapter.finishUpdate(this);
        }
        items.clear();
        adapter = newAdapter;
        current = 0;
        if (adapter != null && adapter.getCount() > 0) {
            show(0);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        int count = pageCount();
        if (count == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, count - 1));
        boolean changed = item != current;
        current = item;
        show(item);
        // Unlike the support library, which animates through SCROLL_STATE_SETTLING with a run of
        // scroll offsets, the jump here is instant: each listener gets one onPageSelected, one
        // onPageScrolled at offset 0, and state 0 (idle).
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(item);
                listener.onPageScrolled(item, 0f, 0);
                listener.onPageScrollStateChanged(0);
            }
        }
    }

    protected int pageCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private void show(int position) {
        Object item = items.get(position);
        if (item == null) {
            // Pages are instantiated only when first shown and are kept until setAdapter, while
            // the support library also builds the neighbours within the offscreen limit (1 by
            // default) and destroys pages beyond it.
            item = adapter.instantiateItem(this, position);
            items.put(position, item);
        }
        adapter.setPrimaryItem(this, position, item);
        adapter.finishUpdate(this);
        updateChildren();
    }

    /** Only the view of the current page is visible. */
    private void updateChildren() {
        Object item = items.get(current);
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            boolean shown = item != null && adapter != null && adapter.isViewFromObject(child, item);
            child.setVisibility(shown ? VISIBLE : GONE);
        }
        requestLayout();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        updateChildren();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightSpec);
        setMeasuredDimension(width, height);
        int w = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            if (child.getVisibility() != GONE) {
                child.measure(w, h);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            if (child.getVisibility() != GONE) {
                child.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
            }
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

    /** Returns true once the gesture is a horizontal drag; on release it turns the page. */
    private boolean track(MotionEvent ev) {
        float dx = ev.getX() - downX;
        // Unlike the support library, the page does not follow the finger and fling speed is
        // ignored: only a drag longer than the slop and wider than it is tall counts, and the page
        // turns on release.
        boolean horizontal = Math.abs(dx) > slop && Math.abs(dx) > Math.abs(ev.getY() - downY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (horizontal && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return horizontal;
            case MotionEvent.ACTION_UP:
                if (horizontal) {
                    setCurrentItem(current + (dx < 0 ? 1 : -1));
                }
                return horizontal;
            default:
                return false;
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float offset, int offsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
