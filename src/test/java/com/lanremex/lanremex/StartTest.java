/*
 * Covers app start under Robolectric. The launcher screen hands over after its delay; a first
 * start goes through the intro to MainActivity_, and a later start skips the intro. Another test
 * builds every activity in the manifest with one shared intent that holds all the extras. A third
 * installs packages into the PackageManager shadow and checks com.google.android.gms.c.i.a against
 * them.
 */
package com.lanremex.lanremex;

import static com.lanremex.lanremex.AppTestSupport.backend;
import static com.lanremex.lanremex.AppTestSupport.drag;
import static com.lanremex.lanremex.AppTestSupport.next;
import static com.lanremex.lanremex.AppTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lanremex.lanremex");
        // The launcher class is taken from the manifest's launch intent and then checked to be
        // SplashActivity.
        Activity splash = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        assertTrue(splash instanceof SplashActivity);
        // Two seconds of looper time must be enough for the splash to start the next screen and
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void firstStartShowsTheIntroThenTheMainScreenAndLaterStartsSkipIt() throws Exception {
        backend();
        // On a first start the splash leads to FirstLoadActivity.
        FirstLoadActivity intro = next(launch(), FirstLoadActivity.class);
        ViewPager pager = (ViewPager) intro.findViewById(R.id.viewpager);
        // Enter stays hidden on pages 0 to 2; each drag must move exactly one page, ending on page
        // 3.
        for (int page = 1; page <= 3; page++) {
            assertEquals(null, shown(pager, R.id.enter));
            // Drags at y 100; e.g. a 720 px wide pager goes from x 710 to x 10.
            drag(pager, pager.getWidth() - 10, 100, 10, 100);
            assertEquals(page, pager.getCurrentItem());
        }
        shown(pager, R.id.enter).performClick();
        MainActivity_ main = next(intro, MainActivity_.class);
        // Enter starts MainActivity_ and finishes the intro, so back cannot return to it.
        assertTrue(intro.isFinishing());
        assertEquals(intro.getString(R.string.blog), main.getActionBar().getTitle().toString());
        // A guest sees the function tab but not the Orders tab.
        assertEquals(View.VISIBLE, main.findViewById(R.id.functionFooterButton).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.orderFooterButton).getVisibility());

        // A second launch in the same test must lead straight to MainActivity_, with no intro.
        next(launch(), MainActivity_.class);
    }

    @Test
    public void everyActivityInTheManifestOpens() throws Exception {
        backend();
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.lanremex.lanremex", PackageManager.GET_ACTIVITIES);
        for (ActivityInfo activity : info.activities) {
            // One intent serves every activity: a choice list, a task JSON, an amount, an action,
            // an input type string id and a type view id.
            Intent intent = new Intent()
                    .putExtra("choices", new String[] {"a", "b"})
                    .putExtra("task", "{\"id\":1,\"status\":\"100\"}")
                    .putExtra("amount", "1.00").putExtra("action", 1)
                    .putExtra("inputType", R.string.username).putExtra("type", R.id.income);
            try {
                // setup() takes each activity through its lifecycle to visible; a crash is
                // rethrown with the activity's class name.
                Robolectric.buildActivity(Class.forName(activity.name).asSubclass(Activity.class), intent).setup();
            } catch (RuntimeException e) {
                throw new AssertionError(activity.name, e);
            }
        }
    }

    @Test
    public void packageStoppedOnlyForAnInstalledStoppedPackage() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Two packages are installed and named from their flags: one has FLAG_STOPPED set, and
        // "pkg0" has no flags.
        for (int flags : new int[] {ApplicationInfo.FLAG_STOPPED, 0}) {
            PackageInfo p = new PackageInfo();
            p.packageName = "pkg" + flags;
            p.applicationInfo = new ApplicationInfo();
            p.applicationInfo.packageName = p.packageName;
            p.applicationInfo.flags = flags;
            shadowOf(pm).installPackage(p);
        }
        // The test expects true only for the installed package flagged stopped, and false for the
        // unflagged package and for a name that was never installed.
        assertTrue(com.google.android.gms.c.i.a(RuntimeEnvironment.getApplication(), "pkg" + ApplicationInfo.FLAG_STOPPED));
        assertFalse(com.google.android.gms.c.i.a(RuntimeEnvironment.getApplication(), "pkg0"));
        assertFalse(com.google.android.gms.c.i.a(RuntimeEnvironment.getApplication(), "missing"));
    }
}
