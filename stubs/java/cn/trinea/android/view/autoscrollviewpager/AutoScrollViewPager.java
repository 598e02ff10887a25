// Stand-in for the auto-scroll view pager: startAutoScroll() starts moving one page on every few seconds, wrapping to 0.
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class AutoScrollViewPager extends ViewPager {
    static final long INTERVAL_MS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keeps turning pages while the user touches the pager; the library by default pauses
     * auto-scroll on touch.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = pageCount();
            if (count > 0) {
                setCurrentItem((getCurrentItem() + 1) % count);
            }
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
