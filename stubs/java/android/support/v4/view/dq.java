// Stand-in for the support library's ViewPager.OnPageChangeListener under the app's shrunk name.
package android.support.v4.view;

public interface dq {
    /** onPageScrolled */
    void a(int position, float offset, int offsetPixels);

    /** onPageSelected */
    void a(int position);

    /** onPageScrollStateChanged */
    void b(int state);
}
