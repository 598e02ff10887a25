/*
 * Checks MainActivity_'s footer under Robolectric: which tabs each kind of user sees, how a tap
 * swaps the single child of the content container, the title and text colours, and the exit after
 * two back presses. The helpers build the screen with an optional "default" tab extra, read the
 * footer state and assert the active tab. The join tab's registration buttons and ChoiceActivity_
 * are tested too, and every test first resets the backend.
 */
package com.lanremex.lanremex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanremex.lanremex.auth.LoginActivity_;
import com.lanremex.lanremex.auth.RegisterActivity_;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Every footer button in layout order. shownFooter and assertActive both walk this list, so a
     * new tab has to be added here.
     */
    private static final int[] FOOTER = {R.id.functionFooterButton, R.id.jobFooterButton, R.id.translateFooterButton,
            R.id.orderFooterButton, R.id.testFooterButton, R.id.blogFooterButton, R.id.meFooterButton};

    private static MainActivity_ main(Integer tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity_.class);
        // With null there is no "default" extra, and the tests expect the screen to open on Blog.
        if (tab != null) intent.putExtra("default", tab);
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, intent).setup().get();
        // Runs the work posted during setup before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String shownFooter(Activity a) {
        StringBuilder out = new StringBuilder();
        for (int id : FOOTER) {
            TextView b = a.findViewById(id);
            // Only VISIBLE buttons count, so GONE and INVISIBLE ones drop out; e.g. a guest gets
            // "Join Blog Me".
            if (b.getVisibility() == View.VISIBLE) out.append(b.getText()).append(' ');
        }
        return out.toString().trim();
    }

    private static int icon(Activity a, int id) {
        // Index 1 of getCompoundDrawables is the top drawable.
        Drawable top = ((TextView) a.findViewById(id)).getCompoundDrawables()[1];
        // Robolectric records the resource id a drawable came from, so icons are compared by id
        // rather than by pixels.
        return shadowOf(top).getCreatedFromResId();
    }

    private static void assertActive(Activity a, int id, int pushed, String title) {
        // Reads the action bar title, so the screen must have an action bar or this throws.
        assertEquals(title, a.getActionBar().getTitle().toString());
        for (int other : FOOTER) {
            int colour = ((TextView) a.findViewById(other)).getCurrentTextColor();
            // Exactly the active button is blue, and every other one is light grey, hidden ones
            // included.
            assertEquals(a.getColor(other == id ? R.color.blue : R.color.light_grey_font), colour);
        }
        assertEquals(pushed, icon(a, id));
    }

    private static View content(Activity a) {
        ViewGroup content = a.findViewById(R.id.content);
        // Exactly one child, so switching tabs must replace the old content rather than add to it.
        assertEquals(1, content.getChildCount());
        return content.getChildAt(0);
    }

    @Test
    public void footerTabsSwitchContentTitleAndColours() {
        AppTestSupport.backend();
        MainActivity_ main = main(null);
        assertActive(main, R.id.blogFooterButton, R.drawable.icon_footer_blog_pushed, "Blog");
        assertNotNull(content(main).findViewById(R.id.scrollView));

        // Tapped twice; the assertions that follow show that a repeat tap keeps the tab active
        // instead of toggling it off.
        main.findViewById(R.id.functionFooterButton).performClick();
        main.findViewById(R.id.functionFooterButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertActive(main, R.id.functionFooterButton, R.drawable.icon_footer_function_pushed, "Join");
        // The tab that was active before gets its normal icon back.
        assertEquals(R.drawable.icon_footer_blog_normal, icon(main, R.id.blogFooterButton));
        assertNotNull(content(main).findViewById(R.id.createTranslatorAccount));
        // The blog's scrollView is gone, so the old content was removed.
        assertNull(content(main).findViewById(R.id.scrollView));

        main.findViewById(R.id.blogFooterButton).performClick();
        main.findViewById(R.id.blogFooterButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertActive(main, R.id.blogFooterButton, R.drawable.icon_footer_blog_pushed, "Blog");
        assertEquals(R.drawable.icon_footer_function_normal, icon(main, R.id.functionFooterButton));
        assertNull(content(main).findViewById(R.id.createTranslatorAccount));

        main.findViewById(R.id.meFooterButton).performClick();
        // A guest's tap on Me starts LoginActivity_ and leaves Blog active, so the tab does not
        // switch.
        assertEquals(LoginActivity_.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertActive(main, R.id.blogFooterButton, R.drawable.icon_footer_blog_pushed, "Blog");

        // A fresh screen built with the "default" extra opens directly on that tab.
        MainActivity_ function = main(R.id.functionFooterButton);
        assertActive(function, R.id.functionFooterButton, R.drawable.icon_footer_function_pushed, "Join");
        assertNotNull(content(function).findViewById(R.id.createCustomerAccount));
    }

    private static void back(Activity a) {
        // Sends a full press, key down then key up, like a hardware back key.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backOnceToastsTwiceWithinThreeSecondsGoesHome() {
        AppTestSupport.backend();
        MainActivity_ main = main(null);
        // The first press only shows the toast and starts nothing.
        back(main);
        assertEquals("Press Back again to Exit.", AppTestSupport.latestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // A second press inside the window starts the home screen: ACTION_MAIN with CATEGORY_HOME.
        back(main);
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(Intent.ACTION_MAIN, home.getAction());

        // Moving the looper clock 3.1 s on closes the window, so the next press again starts
        // nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        back(main);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void footerShowsTheTabsOfEachKindOfUser() {
        AppTestSupport.backend();
        // Both users sign in through the login screen, as a user would.
        assertEquals("Join Blog Me", shownFooter(main(null)));
        MainActivity_ customer = AppTestSupport.signIn("customer1", "secret123");
        assertEquals("Translate Orders Blog Me", shownFooter(customer));
        // For a signed-in customer, Me opens in place and shows the account view instead of
        // starting login.
        customer.findViewById(R.id.meFooterButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(content(customer).findViewById(R.id.account));
        MainActivity_ translator = AppTestSupport.signIn("translator1", "secret123");
        assertEquals("Jobs Blog Me", shownFooter(translator));
    }

    private static RegisterActivity_ register(MainActivity_ main, int button, int accountType) {
        content(main).findViewById(button).performClick();
        // -1 as the default makes a missing accountType extra fail the check.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(RegisterActivity_.class.getName(), started.getComponent().getClassName());
        assertEquals(accountType, started.getIntExtra("accountType", -1));
        // Built from the captured intent, so the screen sees the same accountType.
        return Robolectric.buildActivity(RegisterActivity_.class, started).setup().get();
    }

    @Test
    public void functionTabOpensRegistrationForEachAccountKind() {
        AppTestSupport.backend();
        MainActivity_ main = main(R.id.functionFooterButton);
        // accountType 0 checks the translator radio and 100 checks the customer one, and in each
        // case exactly one of the two is checked.
        RegisterActivity_ translator = register(main, R.id.createTranslatorAccount, 0);
        assertTrue(((RadioButton) translator.findViewById(R.id.translator)).isChecked());
        assertFalse(((RadioButton) translator.findViewById(R.id.customer)).isChecked());
        RegisterActivity_ customer = register(main, R.id.createCustomerAccount, 100);
        assertTrue(((RadioButton) customer.findViewById(R.id.customer)).isChecked());
        assertFalse(((RadioButton) customer.findViewById(R.id.translator)).isChecked());
    }

    @Test
    public void choiceListReturnsTheTappedIndex() {
        AppTestSupport.backend();
        // Three choices are expected to give five children: texts at 0, 2 and 4, with non-text
        // separators of nonzero height between them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoiceActivity_.class)
                .putExtra("choices", new String[] {"English", "Spanish", "French"});
        ChoiceActivity_ choice = Robolectric.buildActivity(ChoiceActivity_.class, intent).setup().get();
        ViewGroup list = (ViewGroup) choice.findViewById(R.id.listLayout);
        assertEquals(5, list.getChildCount());
        assertEquals("English", ((TextView) list.getChildAt(0)).getText().toString());
        assertFalse(list.getChildAt(1) instanceof TextView);
        assertTrue(list.getChildAt(1).getHeight() > 0);
        assertEquals("French", ((TextView) list.getChildAt(4)).getText().toString());
        // Child 2 is the second text, so the index returned is 1.
        list.getChildAt(2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
        assertEquals(1, shadowOf(choice).getResultIntent().getIntExtra("index", -1));
        // The activity finishes itself after it sets the result.
        assertTrue(choice.isFinishing());
    }
}
