/*
 * Exercises the blog tab of the main screen: the featured pager with its dot indicators, the list
 * of post rows, paging on scroll, pull-to-refresh, and opening a post in the detail web view.
 * openBlog waits until five rows and three dots exist, because both fill asynchronously. The list
 * container holds two children per post, so rows are counted by halving and post n sits at child
 * 2n. Scrolling is simulated with drag gestures plus a manual scroll-changed dispatch, and time is
 * advanced on the paused main looper to drive the pager.
 */
package com.lanremex.lanremex.blog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanremex.lanremex.AppTestSupport;
import com.lanremex.lanremex.MainActivity_;
import com.lanremex.lanremex.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BlogTest {
    /**
     * Kept in a field so that openPost can pick up the detail activity started from the main
     * screen.
     */
    private MainActivity_ main;

    /** Opens the main screen (blog tab by default) and waits for the list and the featured pager. */
    private BlogFragment openBlog() {
        AppTestSupport.backend();
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        BlogFragment blog = (BlogFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        AppTestSupport.waitFor(() -> rows(blog) == 5 && blog.dotLayout.getChildCount() == 3);
        return blog;
    }

    private static int rows(BlogFragment blog) {
        // Each post adds two children, so 10 children mean 5 rows.
        return blog.listContainer.getChildCount() / 2;
    }

    private static String rowText(BlogFragment blog, int row, int id) {
        return ((TextView) blog.listContainer.getChildAt(row * 2).findViewById(id)).getText().toString();
    }

    private static int dot(BlogFragment blog, int i) {
        // Compares dots by the drawable resource they were created from, not by pixels, so the
        // white and grey dots are told apart by resource id.
        return shadowOf(((ImageView) blog.dotLayout.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

    /** The featured page shown now. */
    private static View page(BlogFragment blog) {
        ViewPager pager = blog.featuredPager;
        // The first child whose visibility is VISIBLE is taken as the page on screen; if there is
        // none, the test fails.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) return pager.getChildAt(i);
        throw new AssertionError("no page shown");
    }

    private static String pageTitle(BlogFragment blog) {
        return ((TextView) page(blog).findViewById(R.id.title)).getText().toString();
    }

    /** The user drags the list up until its bottom shows; each frame tells the scroll listeners (no drawing here). */
    private static void scrollToBottom(BlogFragment blog) {
        ScrollView scroll = blog.scrollView;
        // Scroll range is content height minus viewport height; for example 2000 px of content in
        // an 800 px view gives 1200. The assertion rules out a list too short to scroll, where the
        // loop would never run.
        int bottom = scroll.getChildAt(0).getMeasuredHeight() - scroll.getHeight();
        assertTrue(bottom > 0);
        while (scroll.getScrollY() < bottom) {
            // Each drag moves the content up by the viewport height minus 40 px.
            AppTestSupport.drag(scroll, 50, scroll.getHeight() - 20, 50, 20);
            // There is no drawing pass here, so scroll listeners are only told through this
            // explicit dispatch.
            ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
            // One second of looper time lets a load started by the scroll post its rows before the
            // next check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void feedShowsFeaturedPagerAndPostsAndRefreshReloadsThePageOne() {
        BlogFragment blog = openBlog();
        assertEquals("Becoming a translator", pageTitle(blog));
        assertEquals(R.drawable.white_dot, dot(blog, 0));
        assertEquals(R.drawable.grey_dot, dot(blog, 1));
        // Advancing 3100 ms on the paused looper must move the pager to the second page and make
        // dot 1 the white one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals("How to order a translation from a photo", pageTitle(blog));
        assertEquals(R.drawable.grey_dot, dot(blog, 0));
        assertEquals(R.drawable.white_dot, dot(blog, 1));

        assertEquals("Segments and progress", rowText(blog, 0, R.id.title));
        assertEquals("lena", rowText(blog, 0, R.id.user));
        assertEquals("17-08-01", rowText(blog, 0, R.id.createTime));
        assertEquals("Payment currencies explained", rowText(blog, 4, R.id.title));
        // The second child of each post pair must have been laid out with a non-zero height.
        assertTrue(blog.listContainer.getChildAt(1).getHeight() > 0);
        ImageView img = (ImageView) blog.listContainer.getChildAt(0).findViewById(R.id.img);
        AppTestSupport.waitFor(() -> img.getDrawable() instanceof BitmapDrawable);

        scrollToBottom(blog);
        // Reaching the bottom loads the next page, which adds three rows to the first five.
        AppTestSupport.waitFor(() -> rows(blog) == 8);
        blog.scrollView.scrollTo(0, 0);
        // A downward drag from the top of the scrolled-up list starts a refresh, which must
        // replace the list with page one again.
        AppTestSupport.drag(blog.refreshLayout, 50, 20, 50, 400);
        AppTestSupport.waitFor(() -> rows(blog) == 5 && !blog.refreshLayout.isRefreshing());
        assertEquals("Segments and progress", rowText(blog, 0, R.id.title));
    }

    @Test
    public void pagingAppendsTheNextPageAndStopsAtANullNext() {
        BlogFragment blog = openBlog();
        scrollToBottom(blog);
        AppTestSupport.waitFor(() -> rows(blog) == 8);
        assertEquals("Payment currencies explained", rowText(blog, 4, R.id.title));
        assertEquals("Welcome to the translation app", rowText(blog, 7, R.id.title));
        // After the last page, nextUrl is empty, and that is what stops further loads.
        assertEquals("", blog.nextUrl);

        blog.scrollView.scrollTo(0, 0);
        scrollToBottom(blog);
        // A second trip to the bottom must start no load: loadingMore stays false, the count stays
        // at 8 and no toast appears.
        assertFalse(blog.loadingMore);
        assertEquals(8, rows(blog));
        assertNull(ShadowToast.getLatestToast());
    }

    private void openPost(BlogFragment blog, View clicked, String url, String title) throws Exception {
        clicked.performClick();
        BlogDetailActivity_ detail = AppTestSupport.next(main, BlogDetailActivity_.class);
        ShadowWebView web = shadowOf(detail.webView);
        assertEquals(url, web.getLastLoadedUrl());
        // Opens the same URL directly and checks that the page carries the expected title in an h1
        // heading.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>" + title + "</h1>"));
        }
        ProgressBar bar = (ProgressBar) detail.findViewById(R.id.progressbar);
        // The progress bar follows the web view's progress while it is below 100 and is hidden
        // with GONE at 100.
        web.getWebChromeClient().onProgressChanged(detail.webView, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        web.getWebChromeClient().onProgressChanged(detail.webView, 100);
        assertEquals(View.GONE, bar.getVisibility());
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void rowAndFeaturedPageOpenThePost() throws Exception {
        BlogFragment blog = openBlog();
        // Child 2 is the row of the second post, index 1, because each post takes two children.
        openPost(blog, blog.listContainer.getChildAt(2), "https://www.blogpages.example/blog/2017/revisions/",
                "Asking for a revision");
        openPost(blog, page(blog), "https://www.blogpages.example/blog/2017/becoming-a-translator/",
                "Becoming a translator");
    }
}
