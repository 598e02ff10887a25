/*
 * Covers the Me tab and the screens behind it: role switching, personal fields, the avatar via
 * camera or album and a cropper, contact details with a country chooser, preferred translators,
 * settings, log-out, password change and version links. Tests reach each screen by clicking a view
 * and taking the started activity. Each test then checks three places: the UI, the preferences,
 * and what the server returns for the same user when asked with the app's stored token. Results
 * from the camera, album, cropper and chooser are handed back with receiveResult, so steps must
 * follow the order in which the app starts them.
 */
package com.lanremex.lanremex.me;

import static com.lanremex.lanremex.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanremex.lanremex.ChoiceActivity_;
import com.lanremex.lanremex.MainActivity_;
import com.lanremex.lanremex.R;
import com.lanremex.lanremex.auth.LoginActivity_;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer.RoundedDrawable;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeProfileTest {
    private static MainActivity_ me(String user) {
        backend();
        MainActivity_ main = signIn(user, "secret123");
        // The Me tab content appears only after sign-in completes, so waiting for the role button
        // ensures that later lookups find its views.
        waitFor(() -> main.findViewById(R.id.changeRole) != null);
        return main;
    }

    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        // The click has to come first, because next() looks for an activity started from the given
        // one.
        from.findViewById(id).performClick();
        return next(from, type);
    }

    /** The stand-in's answer to a call with the app's stored token. */
    private static JSONObject server(Activity a, String method, String path) throws Exception {
        // Uses the stored token, or an empty string if none is stored. An empty reply, such as one
        // to a DELETE, becomes "{}" because new JSONObject("") throws.
        String body = call(method, path, prefs(a).getString("token", ""), null, true);
        return new JSONObject(body.isEmpty() ? "{}" : body);
    }

    private static JSONObject serverUser(Activity a) throws Exception {
        // The path is built from the stored id, so an id of "1" asks for /api/v1/user/1/.
        return server(a, "GET", "/api/v1/user/" + prefs(a).getString("id", "") + "/");
    }

    private static void idleAwhile() throws InterruptedException {
        // Runs the main looper fifty times with 20 ms sleeps, about one second, so a background
        // request can finish when there is no visible change to wait for.
        for (int i = 0; i < 50; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void meTabShowsNameRoleButtonAndFavouritesForACustomer() {
        MainActivity_ main = me("customer1");
        assertEquals("customer1", text(main, R.id.username));
        // A customer is offered the switch to translator, and only customers see the favourites
        // entry.
        assertEquals("Change to translator role", text(main, R.id.changeRole));
        assertEquals(View.VISIBLE, main.findViewById(R.id.favorite).getVisibility());
    }

    @Test
    public void switchRoleTogglesAccountTypeAndRedrawsTabAndFooter() throws Exception {
        MainActivity_ main = me("customer1");
        // The switch is confirmed three ways: the button text, the server's account_type becoming
        // "0" for translator, and the tab and footer being redrawn for that role.
        main.findViewById(R.id.changeRole).performClick();
        waitFor(() -> "Change to customer role".equals(text(main, R.id.changeRole)));
        assertEquals("Your role has been changed", latestToast());
        assertEquals("0", serverUser(main).getJSONObject("profile").getString("account_type"));
        assertEquals(View.GONE, main.findViewById(R.id.favorite).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.jobFooterButton).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.orderFooterButton).getVisibility());

        // Switching back must restore "100" and the customer layout.
        main.findViewById(R.id.changeRole).performClick();
        waitFor(() -> "Change to translator role".equals(text(main, R.id.changeRole)));
        assertEquals("100", serverUser(main).getJSONObject("profile").getString("account_type"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.favorite).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.jobFooterButton).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.orderFooterButton).getVisibility());
    }

    @Test
    public void personalInformationShowsStoredUser() {
        PersonalInformationActivity_ pi = open(me("customer1"), R.id.meSetting, PersonalInformationActivity_.class);
        assertEquals("customer1", text(pi, R.id.usernameText));
        assertEquals("Carl", text(pi, R.id.firstNameText));
        assertEquals("Diaz", text(pi, R.id.lastNameText));
        // A mobile number that was never set shows as empty text.
        assertEquals("", text(pi, R.id.mobileText));
    }

    /**
     * Opens the input screen for one row, checks that the hint and the current value were carried
     * over, types the new value and presses finish. It returns the input activity so callers can
     * check a refusal.
     */
    private static PersonInformationInputActivity_ input(PersonalInformationActivity_ pi, int row, String hint, String old, String value) {
        PersonInformationInputActivity_ in = open(pi, row, PersonInformationInputActivity_.class);
        TextView field = (TextView) in.findViewById(R.id.editText);
        assertEquals(hint, field.getHint().toString());
        assertEquals(old, field.getText().toString());
        field.setText(value);
        in.findViewById(R.id.finish).performClick();
        return in;
    }

    /**
     * Used only for edits that must succeed, since it requires the input screen to start the
     * information screen again.
     */
    private static PersonalInformationActivity_ edit(PersonalInformationActivity_ pi, int row, String hint, String old, String value) {
        return next(input(pi, row, hint, old, value), PersonalInformationActivity_.class);
    }

    @Test
    public void editUsernameShowsNewValueAndARefusedOneToastsTheMessage() throws Exception {
        PersonalInformationActivity_ pi = open(me("customer1"), R.id.meSetting, PersonalInformationActivity_.class);
        pi = edit(pi, R.id.username, "Username", "customer1", "carl");
        assertEquals("carl", text(pi, R.id.usernameText));
        // The new username must be on the server as well as on screen.
        assertEquals("carl", serverUser(pi).getString("username"));

        // A username taken by another user is refused with the server's message, no screen is
        // started and the stored value stays as it was.
        PersonInformationInputActivity_ in = input(pi, R.id.username, "Username", "carl", "translator1");
        waitFor(() -> "A user with that username already exists.".equals(latestToast()));
        assertNull(shadowOf(in).getNextStartedActivity());
        assertEquals("carl", serverUser(pi).getString("username"));
    }

    @Test
    public void inputScreenSendsEachFieldUnderItsOwnKey() throws Exception {
        PersonalInformationActivity_ pi = open(me("customer1"), R.id.meSetting, PersonalInformationActivity_.class);
        pi = edit(pi, R.id.firstName, "First name", "Carl", "Karl");
        // A non-ASCII character must survive the round trip to the server unchanged.
        pi = edit(pi, R.id.lastName, "Last name", "Diaz", "Díaz");
        pi = edit(pi, R.id.mobile, "Mobile", "", "555-0100");
        assertEquals("Karl", text(pi, R.id.firstNameText));
        assertEquals("Díaz", text(pi, R.id.lastNameText));
        assertEquals("555-0100", text(pi, R.id.mobileText));
        JSONObject user = serverUser(pi);
        assertEquals("Karl", user.getString("first_name"));
        assertEquals("Díaz", user.getString("last_name"));
        // The mobile number is stored under profile.mobile_phone, while the names are top-level
        // fields; the username must not change when other fields are edited.
        assertEquals("555-0100", user.getJSONObject("profile").getString("mobile_phone"));
        assertEquals("customer1", user.getString("username"));
    }

    /**
     * Checks the order of the three items, then clicks by index: 0 take photo, 1 album, 2 cancel.
     */
    private static AlertDialog avatarDialog(PersonalInformationActivity_ pi, int which) {
        pi.findViewById(R.id.avatarLayout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView items = dialog.getListView();
        assertEquals("Take photo", items.getAdapter().getItem(0).toString());
        assertEquals("Choose from album", items.getAdapter().getItem(1).toString());
        assertEquals("Cancel", items.getAdapter().getItem(2).toString());
        shadowOf(dialog).clickOnItem(which);
        return dialog;
    }

    /** Crops in the cropper stand-in and hands its answer back. */
    private static void crop(PersonalInformationActivity_ pi, Uri expectedSource) {
        // The cropper must be started with the picture's Uri under the "crop.source" extra.
        Intent toCrop = shadowOf(pi).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), toCrop.getComponent().getClassName());
        assertEquals(expectedSource, toCrop.getParcelableExtra("crop.source"));
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, toCrop).setup().get();
        // Clicking the second child of the cropper's root layout is what makes it set a result.
        ViewGroup root = (ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(1).performClick();
        // The cropper's result code and intent are delivered to the information screen as if the
        // cropper had returned.
        shadowOf(pi).receiveResult(toCrop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    @Test
    public void changeAvatarFromCameraAndAlbumUploadsAndShowsIt() throws Exception {
        PersonalInformationActivity_ pi = open(me("customer1"), R.id.meSetting, PersonalInformationActivity_.class);
        // Cancel starts nothing.
        avatarDialog(pi, 2);
        assertNull(shadowOf(pi).getNextStartedActivity());

        avatarDialog(pi, 0);
        // The camera path first asks for the camera permission. The test grants it and reports the
        // grant with request code 2, where result 0 is PERMISSION_GRANTED.
        assertEquals(Manifest.permission.CAMERA, shadowOf(pi).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(pi.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        pi.onRequestPermissionsResult(2, new String[] {Manifest.permission.CAMERA}, new int[] {0});
        Intent camera = shadowOf(pi).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The app chooses where the photo goes, so the test writes a 300 by 200 PNG to that file
        // in place of a camera.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(photo.getPath()), 300, 200, Color.RED, Bitmap.CompressFormat.PNG, 100);
        // The data is null because the picture is already in the output file.
        shadowOf(pi).receiveResult(camera, Activity.RESULT_OK, null);
        crop(pi, photo);

        // Waits for the upload to finish, which shows when the stored avatar URL starts with the
        // media path; the server profile must then hold the same URL.
        waitFor(() -> prefs(pi).getString("origin_avatar_url", "").startsWith("/api/v1/media/"));
        String first = prefs(pi).getString("origin_avatar_url", "");
        assertEquals(first, serverUser(pi).getJSONObject("profile").getString("origin_avatar_url"));
        Bitmap shown = ((BitmapDrawable) ((ImageView) pi.findViewById(R.id.avatar)).getDrawable()).getBitmap();
        // The shown avatar is expected to be 100 px wide, not the 300 px of the source picture.
        assertEquals(100, shown.getWidth());

        avatarDialog(pi, 1);
        Intent album = shadowOf(pi).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File picked = new File(pi.getCacheDir(), "picked.png");
        picture(picked, 300, 200, Color.RED, Bitmap.CompressFormat.PNG, 100);
        shadowOf(pi).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop(pi, Uri.fromFile(picked));
        // The default is first, so a missing key does not count as a change; the wait ends only
        // when a different URL is stored.
        waitFor(() -> !first.equals(prefs(pi).getString("origin_avatar_url", first)));

        pi.onBackPressed();
        MainActivity_ main = next(pi, MainActivity_.class);
        // After back, both the main screen and a reopened information screen must draw the avatar
        // as a RoundedDrawable.
        waitFor(() -> ((ImageView) main.findViewById(R.id.avatar)).getDrawable() instanceof RoundedDrawable);
        PersonalInformationActivity_ again = open(main, R.id.meSetting, PersonalInformationActivity_.class);
        waitFor(() -> ((ImageView) again.findViewById(R.id.avatar)).getDrawable() instanceof RoundedDrawable);
    }

    @Test
    public void contactInformationChoosesCountryAndSavesTheProfile() throws Exception {
        PersonalInformationActivity_ pi = open(me("customer1"), R.id.meSetting, PersonalInformationActivity_.class);
        ContactInfoActivity_ c = open(pi, R.id.contact, ContactInfoActivity_.class);
        // Waiting for the stored country name shows that the form has been filled from the user's
        // profile.
        waitForText(c, "Mexico");
        assertEquals("Puebla", text(c, R.id.cityInput));
        ((TextView) c.findViewById(R.id.zipInput)).setText("28001");
        ((TextView) c.findViewById(R.id.addressInput)).setText("Calle Mayor 1");
        ((TextView) c.findViewById(R.id.state)).setText("Madrid");
        ((TextView) c.findViewById(R.id.cityInput)).setText("Madrid");

        // The chooser is built from the started intent, and the row whose text matches is clicked;
        // if no such row exists, spain stays null and the click throws.
        c.findViewById(R.id.countryLayout).performClick();
        Intent toChoice = shadowOf(c).getNextStartedActivity();
        ChoiceActivity_ choice = Robolectric.buildActivity(ChoiceActivity_.class, toChoice).setup().get();
        ViewGroup rows = (ViewGroup) choice.findViewById(R.id.listLayout);
        View spain = null;
        for (int i = 0; i < rows.getChildCount(); i++)
            if (rows.getChildAt(i) instanceof TextView && "Spain".equals(((TextView) rows.getChildAt(i)).getText().toString()))
                spain = rows.getChildAt(i);
        spain.performClick();
        shadowOf(c).receiveResult(toChoice, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        assertEquals("Spain", text(c, R.id.country));

        c.findViewById(R.id.nextButton).performClick();
        next(c, PersonalInformationActivity_.class);
        JSONObject p = serverUser(c).getJSONObject("profile");
        // The server stores the country code while the screen shows its name, and the preferences
        // receive the code too.
        assertEquals("ES", p.getString("country"));
        assertEquals("28001", p.getString("zip_code"));
        assertEquals("Calle Mayor 1", p.getString("address_line"));
        assertEquals("Madrid", p.getString("province"));
        assertEquals("Madrid", p.getString("city"));
        assertEquals("ES", prefs(c).getString("country", ""));
    }

    @Test
    public void preferredTranslatorIsDeletedBySwipeAndTheListReloads() throws Exception {
        MainActivity_ main = me("customer1");
        PreferredActivity_ p = open(main, R.id.favorite, PreferredActivity_.class);
        waitForText(p, "translator1");
        ListView list = (ListView) p.findViewById(R.id.listView);
        View row = list.getChildAt(0);
        assertFalse(row.findViewById(R.id.delete).isShown());
        // A drag from near the right edge to near the left, at mid-height, must reveal the row's
        // delete button.
        drag(row, row.getWidth() - 10, row.getHeight() / 2f, 10, row.getHeight() / 2f);
        assertTrue(row.findViewById(R.id.delete).isShown());
        row.findViewById(R.id.delete).performClick();
        waitForText(p, "No preferred translators yet");
        assertFalse(texts(p).contains("translator1"));
        // After deleting, the server's preferred list must have no results.
        assertEquals(0, server(p, "GET", "/api/v1/user/prefer/").getJSONArray("results").length());
    }

    @Test
    public void preferredTranslatorsPullToRefreshShowsTheEmptyText() throws Exception {
        PreferredActivity_ p = open(me("customer1"), R.id.favorite, PreferredActivity_.class);
        waitForText(p, "translator1");
        // The entry is deleted on the server behind the app's back, so only the pull-to-refresh
        // can bring the list up to date.
        server(p, "DELETE", "/api/v1/user/prefer/1/");
        View refresh = p.findViewById(R.id.refresh);
        drag(refresh, refresh.getWidth() / 2f, 10, refresh.getWidth() / 2f, refresh.getHeight() - 10);
        waitForText(p, "No preferred translators yet");
        assertFalse(texts(p).contains("translator1"));
        assertFalse(((SwipeRefreshLayout) refresh).isRefreshing());
    }

    @Test
    public void settingsLogOutToTheBlogTabWithTheSignedOutFooter() {
        MainActivity_ main = me("customer1");
        SettingActivity_ s = open(main, R.id.setting, SettingActivity_.class);
        // open() takes each started intent off the queue, so the intent peeked after log-out is
        // the main screen's.
        open(s, R.id.changePasswordLayout, ChangePasswordActivity_.class);
        open(s, R.id.versionLayout, VersionActivity_.class);
        s.findViewById(R.id.logoutButton).performClick();
        // Log-out removes the token but keeps the username.
        assertNull(prefs(s).getString("token", null));
        assertEquals("customer1", prefs(s).getString("username", null));
        // peek leaves the intent queued so next() can still find it; its "default" extra selects
        // the blog tab.
        Intent started = shadowOf(s).peekNextStartedActivity();
        MainActivity_ out = next(s, MainActivity_.class);
        assertEquals(R.id.blogFooterButton, started.getIntExtra("default", 0));
        // The footer shown after log-out has the function tab and no order or job tab.
        assertEquals(View.VISIBLE, out.findViewById(R.id.functionFooterButton).getVisibility());
        assertEquals(View.GONE, out.findViewById(R.id.orderFooterButton).getVisibility());
        assertEquals(View.GONE, out.findViewById(R.id.jobFooterButton).getVisibility());
        assertEquals(out.getColor(R.color.blue), ((TextView) out.findViewById(R.id.blogFooterButton)).getCurrentTextColor());
    }

    private static ChangePasswordActivity_ changePassword() {
        return open(open(me("customer1"), R.id.setting, SettingActivity_.class), R.id.changePasswordLayout, ChangePasswordActivity_.class);
    }

    /**
     * Sets all three fields before pressing reset, so each call tests exactly one combination of
     * inputs.
     */
    private static void fill(ChangePasswordActivity_ cp, String old, String fresh, String again) {
        ((TextView) cp.findViewById(R.id.oldPassword)).setText(old);
        ((TextView) cp.findViewById(R.id.newPassword)).setText(fresh);
        ((TextView) cp.findViewById(R.id.confirmNewPassword)).setText(again);
        cp.findViewById(R.id.resetButton).performClick();
    }

    @Test
    public void passwordChecksToastInOrder() {
        // Each case breaks only the first rule that is checked. The second case leaves the new
        // password empty but fills the confirmation, and the new-password message wins, which
        // shows the new password is checked before its confirmation.
        ChangePasswordActivity_ cp = changePassword();
        fill(cp, "", "", "");
        assertEquals("Please enter your current password", latestToast());
        fill(cp, "secret123", "", "x");
        assertEquals("Please enter a new password", latestToast());
        fill(cp, "secret123", "newpass1", "");
        assertEquals("Please enter the new password again", latestToast());
        fill(cp, "secret123", "newpass1", "newpass2");
        assertEquals("The new passwords you entered must be the same", latestToast());
    }

    @Test
    public void changePasswordRefusesAWrongCurrentOneThenSignsOutToLogin() throws Exception {
        ChangePasswordActivity_ cp = changePassword();
        // A wrong current password must add no toast, start no screen and keep the token; the
        // toast count before and after proves the first point.
        int toasts = ShadowToast.shownToastCount();
        fill(cp, "wrong-one", "newpass1", "newpass1");
        idleAwhile();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(shadowOf(cp).getNextStartedActivity());
        assertNotNull(prefs(cp).getString("token", null));

        fill(cp, "secret123", "newpass1", "newpass1");
        // Success opens login with a toast and clears every preference.
        LoginActivity_ login = next(cp, LoginActivity_.class);
        assertEquals("Password changed, please log in again", latestToast());
        assertTrue(prefs(cp).getAll().isEmpty());

        ((TextView) login.findViewById(R.id.email)).setText("customer1");
        ((TextView) login.findViewById(R.id.password)).setText("secret123");
        // The old password must now be refused and the new one accepted.
        login.findViewById(R.id.loginButton).performClick();
        waitFor(() -> "Unable to log in with provided credentials.".equals(latestToast()));
        ((TextView) login.findViewById(R.id.password)).setText("newpass1");
        login.findViewById(R.id.loginButton).performClick();
        next(login, MainActivity_.class);
    }

    @Test
    public void versionLinksOpenTheSiteAndItsTerms() {
        SettingActivity_ s = open(me("customer1"), R.id.setting, SettingActivity_.class);
        VersionActivity_ v = open(s, R.id.versionLayout, VersionActivity_.class);
        // Both items must start an ACTION_VIEW intent for their own address.
        v.findViewById(R.id.homepageItem).performClick();
        Intent site = shadowOf(v).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://www.vendor-site.example", site.getDataString());
        v.findViewById(R.id.termsItem).performClick();
        Intent terms = shadowOf(v).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("https://www.vendor-site.example/blog/tos/", terms.getDataString());
    }
}
