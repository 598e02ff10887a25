/*
 * Drives the app end to end as a Robolectric test that asserts nothing and only prints each
 * screen's class, title and shown texts. open builds and prints a screen, follow polls for the
 * next screen that one starts, enterApp plays the user on the intro, and settle gives background
 * replies time to land. A run ends after six follow steps or when a screen starts nothing within
 * the wait.
 */
package com.lanremex.start;

import static com.lanremex.lanremex.AppTestSupport.drag;
import static com.lanremex.lanremex.AppTestSupport.shown;
import static com.lanremex.lanremex.AppTestSupport.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.lanremex.lanremex.AppTestSupport;
import com.lanremex.lanremex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the backend stand-in and the app from the manifest's launcher under Robolectric,
 * follows the activities it starts and prints what each screen shows. Acts as the user where a
 * screen waits for one (the intro's pages and its Enter). Starts the app twice: first and later start.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // reset runs once, before both runs, so whatever the first run changed is still there for
        // the second start.
        AppTestSupport.backend();
        for (int run = 1; run <= 2; run++) {
            System.out.println("=== start " + run);
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("com.lanremex.lanremex");
            Activity screen = open(launch);
            // A run makes at most six hops, and a null from follow ends it early.
            for (int step = 0; step < 6 && screen != null; step++) {
                // The intro waits for the user, so it is driven before follow starts polling it.
                if (screen.getClass().getSimpleName().equals("FirstLoadActivity")) enterApp(screen);
                screen = follow(screen);
            }
        }
    }

    private static Activity open(Intent intent) throws Exception {
        // The class is loaded by name from the intent's component; setup() takes it through its
        // lifecycle to visible before settle runs.
        Activity activity = (Activity) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        settle();
        print(activity);
        return activity;
    }

    /** Waits up to 5 s (screen time) for the screen to start another one, and opens it. */
    private static Activity follow(Activity from) throws Exception {
        for (int i = 0; i < 50; i++) {
            // Each try moves the looper clock by 100 ms, so 50 tries make the 5 s; the 20 ms real
            // sleep lets network threads post their results.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) return open(next);
            Thread.sleep(20);
        }
        return null;
    }

    /** As the user: swipes through the intro's pages, then taps Enter on the last one. */
    private static void enterApp(Activity intro) {
        ViewPager pager = (ViewPager) intro.findViewById(R.id.viewpager);
        // The loop stops once page index 3 is current, and each drag is expected to move one page.
        while (pager.getCurrentItem() < 3) {
            // Drags from 10 px inside the right edge to 10 px from the left, along the vertical
            // middle.
            drag(pager, pager.getWidth() - 10, pager.getHeight() / 2f, 10, pager.getHeight() / 2f);
            print(intro);
        }
        View enter = shown(pager, R.id.enter);
        System.out.println("  [user taps \"" + ((android.widget.TextView) enter).getText() + "\"]");
        enter.performClick();
    }

    /** Lets pending network answers arrive (up to 3 s of quiet). */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            // idle() runs only what is already queued. The 100 ms sleeps let other threads queue
            // their replies, and 30 rounds take about 3 s.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    private static void print(Activity activity) {
        // Uses the action bar title when there is an action bar, otherwise the window title.
        CharSequence title = activity.getActionBar() != null ? activity.getActionBar().getTitle() : activity.getTitle();
        System.out.println("--- " + activity.getClass().getSimpleName() + " | title: " + title);
        for (String text : texts(activity)) System.out.println("  " + text.replace('\n', ' '));
    }
}
