/*
 * Drives the sign-up, log-in, forgotten-password and refused-request flows through the activities
 * under Robolectric by typing into fields and clicking buttons. Each flow is then judged by the
 * toasts, started activities and stored preferences that follow. Every test calls backend() before
 * building any activity, and the server messages it expects come from whatever that prepares.
 * Local helpers fill the registration form, open the options menu through a RoboMenu and test view
 * visibility. next() is used to get the activity of the expected class after each click.
 */
package com.lanremex.lanremex.auth;

import static com.lanremex.lanremex.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanremex.lanremex.MainActivity_;
import com.lanremex.lanremex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Text colours compared with getCurrentTextColor(): BLUE for the selected account type or tab,
     * GREY for the unselected one.
     */
    private static final int BLUE = 0xFF1E88E5, GREY = 0xFF9E9E9E;

    private static void fill(Activity a, String username, String email, String password) {
        type(a, R.id.username, username);
        type(a, R.id.email, email);
        type(a, R.id.password, password);
    }

    private static void menu(Activity a, int id) {
        // The menu is populated through onCreateOptionsMenu first, because findItem only finds
        // items the activity added there; the found item is then passed back as if the user had
        // tapped it.
        RoboMenu m = new RoboMenu(a);
        a.onCreateOptionsMenu(m);
        a.onOptionsItemSelected(m.findItem(id));
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static MainActivity_ main() {
        return Robolectric.buildActivity(MainActivity_.class).setup().get();
    }

    @Test
    public void registerFromFunctionTab() {
        backend();
        MainActivity_ main = main();
        click(main, R.id.functionFooterButton);
        click(main, R.id.createTranslatorAccount);
        // The translator link on the function tab must preselect the translator radio button. The
        // customer link, clicked on the same main activity, must then preselect customer and
        // colour the two buttons accordingly.
        RegisterActivity_ reg = next(main, RegisterActivity_.class);
        assertTrue(((RadioButton) reg.findViewById(R.id.translator)).isChecked());
        click(main, R.id.createCustomerAccount);
        reg = next(main, RegisterActivity_.class);
        RadioButton customer = (RadioButton) reg.findViewById(R.id.customer), translator = (RadioButton) reg.findViewById(R.id.translator);
        assertTrue(customer.isChecked());
        assertFalse(translator.isChecked());
        assertEquals(BLUE, customer.getCurrentTextColor());
        assertEquals(GREY, translator.getCurrentTextColor());
        fill(reg, "newcustomer", "new@example.com", "pass1234");
        click(reg, R.id.registerButton);
        // A successful sign-up must start the activation screen and finish the registration
        // activity.
        ActivationActivity done = next(reg, ActivationActivity.class);
        assertTrue(texts(done).contains(done.getString(R.string.activation_title)));
        assertTrue(reg.isFinishing());
        MainActivity_ signedIn = signIn("newcustomer", "pass1234");
        // A customer is stored as account type "100", and that decides the footer: translate and
        // order tabs shown, job and function tabs hidden.
        assertEquals("100", prefs(signedIn).getString("account_type", null));
        assertTrue(shown(signedIn, R.id.translateFooterButton) && shown(signedIn, R.id.orderFooterButton));
        assertFalse(shown(signedIn, R.id.jobFooterButton) || shown(signedIn, R.id.functionFooterButton));
    }

    @Test
    public void registerRulesAndServerMessage() {
        backend();
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        menu(login, R.id.register);
        RegisterActivity_ reg = next(login, RegisterActivity_.class);
        assertTrue(((RadioButton) reg.findViewById(R.id.translator)).isChecked());
        click(reg, R.id.customer);
        // accountType follows the radio buttons: 100 for customer, 0 for translator.
        assertEquals(100, reg.accountType);
        assertEquals(BLUE, ((TextView) reg.findViewById(R.id.customer)).getCurrentTextColor());
        click(reg, R.id.translator);
        assertEquals(0, reg.accountType);
        // Each row holds a username, an e-mail, a password and the expected toast. " abcde " is
        // seven characters but is refused while "abcdef" passes, so the length check counts the
        // trimmed five. The other rows refuse a malformed e-mail and a five-character password.
        String[][] refused = {
                {" abcde ", "a@example.com", "pass1234", reg.getString(R.string.username_should_no_less_than)},
                {"abcdef", "not-an-email", "pass1234", reg.getString(R.string.please_enter_correct_email)},
                {"abcdef", "a@example.com", "12345", reg.getString(R.string.please_enter_password)}};
        for (String[] c : refused) {
            fill(reg, c[0], c[1], c[2]);
            click(reg, R.id.registerButton);
            assertEquals(c[3], latestToast());
        }
        fill(reg, "customer1", "other@example.com", "pass1234");
        click(reg, R.id.registerButton);
        // A refusal from the server is shown verbatim as a toast, no activity starts and the form
        // stays open for another try.
        waitForToast("A user with that username already exists.");
        assertNull(shadowOf(reg).getNextStartedActivity());
        assertFalse(reg.isFinishing());
        // The login menu item on the registration screen must open login and finish registration.
        menu(reg, R.id.login);
        assertEquals(LoginActivity_.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        assertTrue(reg.isFinishing());
    }

    @Test
    public void logInFromMeTab() {
        backend();
        MainActivity_ main = main();
        click(main, R.id.meFooterButton);
        LoginActivity_ login = next(main, LoginActivity_.class);
        assertEquals(main.getString(R.string.blog), main.getActionBar().getTitle());
        // The e-mail field starts empty because nothing has logged in yet in this test.
        assertEquals("", ((TextView) login.findViewById(R.id.email)).getText().toString());
        type(login, R.id.email, "translator1");
        type(login, R.id.password, "secret123");
        click(login, R.id.loginButton);
        MainActivity_ me = next(login, MainActivity_.class);
        assertEquals(login.getString(R.string.login_successfully), latestToast());
        SharedPreferences p = prefs(me);
        // Only the stored token's length is checked, because its value comes from the server.
        assertEquals(40, p.getString("token", "").length());
        assertEquals("1", p.getString("id", null));
        assertEquals("20.00", p.getString("credit", null));
        assertEquals(BLUE, ((TextView) me.findViewById(R.id.meFooterButton)).getCurrentTextColor());
        assertTrue(shown(me, R.id.jobFooterButton));
        assertFalse(shown(me, R.id.translateFooterButton) || shown(me, R.id.orderFooterButton) || shown(me, R.id.functionFooterButton));
        assertTrue(texts(me).contains("translator1"));
        // A second login screen must come up with the username of the last successful log-in
        // already filled in; back then finishes it.
        LoginActivity_ again = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        assertEquals("translator1", ((TextView) again.findViewById(R.id.email)).getText().toString());
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void logInRulesAndServerMessage() {
        backend();
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        // A token is stored beforehand so the test can show that pressing log in clears it even
        // when local checks refuse the input.
        prefs(login).edit().putString("token", "old").commit();
        // A username of only spaces is refused with the length message, and the password check
        // comes after it.
        type(login, R.id.email, "  ");
        type(login, R.id.password, "secret123");
        click(login, R.id.loginButton);
        assertEquals(login.getString(R.string.username_should_no_less_than), latestToast());
        assertNull(prefs(login).getString("token", null));
        type(login, R.id.email, "customer1");
        type(login, R.id.password, " ");
        click(login, R.id.loginButton);
        assertEquals(login.getString(R.string.please_enter_password), latestToast());
        type(login, R.id.password, "wrong-password");
        click(login, R.id.loginButton);
        // Wrong credentials give the server's message, start no activity and leave no token
        // behind.
        waitForToast("Unable to log in with provided credentials.");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(prefs(login).getString("token", null));
    }

    @Test
    public void forgottenPassword() {
        backend();
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        click(login, R.id.forgetPassword);
        ForgetPasswordActivity_ forget = next(login, ForgetPasswordActivity_.class);
        type(forget, R.id.email, "customer1");
        // A value without e-mail form is refused locally before any request is sent.
        click(forget, R.id.nextStepButton);
        assertEquals(forget.getString(R.string.please_enter_correct_email), latestToast());
        type(forget, R.id.email, "nobody@example.com");
        click(forget, R.id.nextStepButton);
        waitForToast("No account uses the e-mail address nobody@example.com.");
        assertNull(shadowOf(forget).getNextStartedActivity());
        type(forget, R.id.email, "customer1@example.com");
        click(forget, R.id.nextStepButton);
        // A known address moves on to the activation screen and finishes the forgotten-password
        // screen.
        next(forget, ActivationActivity.class);
        assertTrue(forget.isFinishing());
    }

    @Test
    public void forbiddenOpensLogin() {
        backend();
        MainActivity_ main = signIn("customer1", "secret123");
        // Asking for another user's record must never reach the callback; the app opens the login
        // screen instead.
        main.sendRequest("get", "/api/v1/user/1/", r -> fail("another user's id answered"));
        next(main, LoginActivity_.class);
        // Two more ways must also open login: refreshing the user with no token stored, and
        // opening the order tab with a token the server does not accept.
        prefs(main).edit().remove("token").commit();
        main.refreshUser();
        next(main, LoginActivity_.class);
        prefs(main).edit().putString("token", "unknown").commit();
        click(main, R.id.orderFooterButton);
        next(main, LoginActivity_.class);
    }
}
