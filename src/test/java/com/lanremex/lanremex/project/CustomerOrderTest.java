/*
 * Robolectric tests for a customer placing a translation order, from the translate tab through to
 * payment, against the test backend started by backend(). An order starts from a photo, an album
 * picture or typed text; picture orders go through the chooser dialog, the camera or album intent
 * and the crop activity, and each result is handed back with receiveResult as the system would.
 * The input form checks its fields in a fixed order and leads to the pay-order screen, which pays
 * from the balance or opens the pay screen for the rest. Results are checked both on screen and
 * through the backend API, including the credit, the order state and the uploaded bytes.
 */
package com.lanremex.lanremex.project;

import static com.lanremex.lanremex.AppTestSupport.*;
import static com.lanremex.lanremex.project.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lanremex.lanremex.MainActivity_;
import com.lanremex.lanremex.R;
import com.lanremex.lanremex.me.PayActivity;
import com.lanremex.lanremex.me.PaymentPreferenceActivity_;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomerOrderTest {

    private static MainActivity_ chooser(int item) {
        // Every picture order starts from the Take photo button on the translate tab, which opens
        // a three-item list dialog; item 0 takes a photo and item 1 chooses from the album.
        MainActivity_ main = tab(signIn("customer1", "secret123"), R.id.translateFooterButton);
        main.findViewById(R.id.takePhoto).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListAdapter items = dialog.getListView().getAdapter();
        assertEquals("Take photo Choose from album Cancel", items.getItem(0) + " " + items.getItem(1) + " " + items.getItem(2));
        shadowOf(dialog).clickOnItem(item);
        return main;
    }

    private static InputOrderInformationActivity_ crop(MainActivity_ main) {
        Intent in = started(main);
        // The crop screen is built from the intent the main screen started, so it reads the image
        // the app passed it.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, in).setup().get();
        text(crop, "Crop").performClick();
        // Giving the crop result back to the main screen is what opens the input form; for an
        // image order the form shows the image and hides the text box.
        shadowOf(main).receiveResult(in, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        InputOrderInformationActivity_ form = form(main);
        assertTrue(form.findViewById(R.id.image).isShown());
        assertFalse(form.findViewById(R.id.content).isShown());
        return form;
    }

    @Test
    public void photoOrderAsksForTheCameraThenCropsAndOpensTheImageForm() throws Exception {
        backend();
        MainActivity_ main = chooser(0);
        // The camera needs a permission first; request code 2 must match the one passed to
        // onRequestPermissionsResult below.
        assertEquals(2, shadowOf(main).getLastRequestedPermission().requestCode);
        // Robolectric records a permission request as a started activity with this action, so it
        // is read back before the camera intent.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started(main).getAction());
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Granting in the shadow alone does not notify the activity, so the callback is called by
        // hand; only after that is the camera intent started.
        main.onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent camera = started(main);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        picture(photo, 60, 40, 0, Bitmap.CompressFormat.JPEG, 90);
        // The camera result carries no data, so the app must read the photo from the EXTRA_OUTPUT
        // path it chose itself.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        InputOrderInformationActivity_ form = crop(main);
        // The form works in the folder the photo was written to, passed as taskDir.
        assertEquals(photo.getParent(), form.getIntent().getStringExtra("taskDir"));
        waitFor(() -> ((android.widget.ImageView) form.findViewById(R.id.image)).getDrawable() != null);
        assertTrue(form.findViewById(R.id.image).isShown());
        assertFalse(form.findViewById(R.id.content).isShown());
    }

    @Test
    public void albumOrderUploadsTheCroppedImage() throws Exception {
        backend();
        MainActivity_ main = chooser(1);
        Intent album = started(main);
        // The album is opened with ACTION_PICK, and the picked file comes back as the result's
        // data Uri.
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File picked = new File(main.getCacheDir(), "album.jpg");
        picture(picked, 60, 40, 0, Bitmap.CompressFormat.JPEG, 90);
        shadowOf(main).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        InputOrderInformationActivity_ form = crop(main);
        fill(form, "French", "Spanish", "Basic $3.00");
        PayOrderActivity_ pay = next(form, PayOrderActivity_.class);
        assertTrue(texts(pay).containsAll(Arrays.asList("$3.00", "$100.00", "$0.00")));
        JSONObject task = firstTask(token("customer1"), "order_unpaid");
        // file_type is read as 400 for this picture order, with source fr for French.
        assertEquals("400 fr", task.getInt("file_type") + " " + task.getString("src"));
        // The cropped file in taskDir must match the bytes the backend serves for the task's file,
        // which shows that the cropped image is what was uploaded.
        byte[] sent = Files.readAllBytes(new File(form.getIntent().getStringExtra("taskDir"), "cropped.jpg").toPath());
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("https://www.backend.example/api/v1/media/" + task.getString("file") + "/").build()).execute()) {
            assertArrayEquals(sent, r.body().bytes());
        }
    }

    @Test
    public void textOrderIsFilledAndPaidFromTheBalance() throws Exception {
        backend();
        InputOrderInformationActivity_ form = textForm(signIn("customer1", "secret123"), "Hello there. How are you?");
        assertFalse(form.findViewById(R.id.image).isShown());
        String name = ((TextView) form.findViewById(R.id.projectName)).getText().toString();
        // The default project name is the username followed by eight digits.
        assertTrue(name, name.matches("customer1_\\d{8}"));
        assertTrue(texts(form).contains("1 day"));
        form.findViewById(R.id.deadline).performClick();
        // The deadline list shows seven options from 1 hour to 5 days; 1 day is preselected before
        // 2 days is picked.
        assertEquals(Arrays.asList("1 hour", "2 hours", "4 hours", "8 hours", "1 day", "2 days", "5 days"), pick(form, "2 days"));
        ((TextView) form.findViewById(R.id.description)).setText("For the team");
        fill(form, "English", "Spanish", "Standard $5.00");
        PayOrderActivity_ pay = next(form, PayOrderActivity_.class);
        // Standard costs $5.00 against a $100.00 balance, so nothing is due and paying from the
        // balance is offered.
        assertTrue(texts(pay).containsAll(Arrays.asList(name, "$5.00", "$100.00", "$0.00", "Pay from balance")));
        text(pay, "Pay from balance").performClick();
        MainActivity_ main = next(pay, MainActivity_.class);
        // After payment the main screen is opened on the order tab, passed as the "default" extra.
        assertEquals(R.id.orderFooterButton, main.getIntent().getIntExtra("default", 0));
        waitForText(main, name);
        String tok = token("customer1");
        // 100.00 minus the 5.00 order gives 95.00 for customer1 (user id 2).
        assertEquals("95.00", credit(tok, 2));
        JSONObject order = new JSONObject(list(tok, "order_pending")).getJSONArray("results").getJSONObject(0);
        JSONObject task = order.getJSONArray("tasks").getJSONObject(0);
        // The deadline is read back in days: the difference between the task deadline and the
        // order's create time, divided by 86400 seconds, gives 2 for the 2 days picked.
        assertEquals(name + " For the team es Standard 2 Hello there. How are you?", order.getString("name") + " "
                + order.getString("description") + " " + task.getString("dest") + " " + task.getJSONObject("rate").getString("quality_level_name")
                + " " + Math.round((task.getLong("deadline") - order.getLong("create_time")) / 86400.0) + " " + task.getString("summary"));
    }

    private static String ok(InputOrderInformationActivity_ form) {
        form.findViewById(R.id.ok).performClick();
        return latestToast();
    }

    @Test
    public void formChecksInOrderAndOffersTheTargetsOfTheSource() {
        backend();
        InputOrderInformationActivity_ form = textForm(signIn("customer1", "secret123"), "");
        TextView name = (TextView) form.findViewById(R.id.projectName);
        name.setText("");
        // Checks run in order: project name, text, source, target, then price, and each tap
        // reports only the first missing field.
        assertEquals("The project name cannot be empty", ok(form));
        name.setText("Letter");
        assertEquals("The text to translate cannot be empty", ok(form));
        ((TextView) form.findViewById(R.id.content)).setText("Hi.");
        assertEquals("Please choose the source language", ok(form));
        form.findViewById(R.id.dst).performClick();
        // The target list needs a source, so tapping it early shows a toast instead of the list.
        assertEquals("Please choose the source language first", latestToast());
        form.findViewById(R.id.src).performClick();
        // The targets depend on the source: Chinese (Simplified) offers English and Japanese,
        // Spanish offers English and French.
        assertEquals(Arrays.asList("English", "Chinese (Simplified)", "Spanish", "French"), pick(form, "Chinese (Simplified)"));
        assertEquals("Please choose the target language", ok(form));
        form.findViewById(R.id.dst).performClick();
        assertEquals(Arrays.asList("English", "Japanese"), pick(form, "Japanese"));
        assertEquals("Please choose the price", ok(form));
        form.findViewById(R.id.src).performClick();
        pick(form, "Spanish");
        // Changing the source clears the target chosen for the old one.
        assertEquals("", ((TextView) form.findViewById(R.id.dstName)).getText().toString());
        form.findViewById(R.id.dst).performClick();
        assertEquals(Arrays.asList("English", "French"), pick(form, null));
    }

    @Test
    public void withoutACurrencyThePriceAsksForTheCurrencyFirst() throws Exception {
        backend();
        String tok = token("customer1");
        // With the currency cleared, the price list cannot be shown, so tapping the price opens
        // the currency picker first.
        api("PATCH", "/api/v1/user/2/", tok, "{\"profile\":{\"currency\":null}}");
        InputOrderInformationActivity_ form = textForm(signIn("customer1", "secret123"), "Hi.");
        form.findViewById(R.id.price).performClick();
        Intent in = started(form);
        PaymentPreferenceActivity_ currency = Robolectric.buildActivity(PaymentPreferenceActivity_.class, in).setup().get();
        currency.findViewById(R.id.greyOption).performClick();
        currency.findViewById(R.id.save).performClick();
        waitFor(currency::isFinishing);
        // The picker's result is handed back by hand; the form then shows the price list in the
        // chosen currency.
        shadowOf(form).receiveResult(in, shadowOf(currency).getResultCode(), shadowOf(currency).getResultIntent());
        assertEquals(Arrays.asList("Basic ￥20.00", "Standard ￥35.00", "Professional ￥60.00"), pick(form, "Basic ￥20.00"));
        assertTrue(texts(form).contains("Basic ￥20.00"));
        // The grey option saves currency "100", and prices are shown in ￥.
        assertEquals("100", api("GET", "/api/v1/user/2/", tok, null).getJSONObject("profile").getString("currency"));
    }

    @Test
    public void payOrderScreenShowsTheControlsOfTheCase() {
        backend();
        StringBuilder seen = new StringBuilder();
        for (String[] c : new String[][]{{"true", "0"}, {"false", "0"}, {"false", "100"}}) {
            // The currency is read from login_info preferences, so each case is written there
            // before the screen is built.
            RuntimeEnvironment.getApplication().getSharedPreferences("login_info", 0).edit().putString("currency", c[1]).commit();
            Intent in = new Intent().putExtra("amount", "$9.00").putExtra("credit", "$1.00").putExtra("due", "$8.00")
                    .putExtra("isEnough", Boolean.parseBoolean(c[0]));
            PayOrderActivity_ pay = Robolectric.buildActivity(PayOrderActivity_.class, in).setup().get();
            // Each case appends the visibility of confirm, PayPal and Alipay as 1 or 0.
            for (int id : new int[]{R.id.confirm, R.id.paypal, R.id.alipay}) seen.append(pay.findViewById(id).isShown() ? "1" : "0");
            seen.append(' ');
        }
        // With enough balance only confirm shows; otherwise currency "0" shows PayPal and "100"
        // shows Alipay.
        assertEquals("100 010 001 ", seen.toString());
    }

    @Test
    public void payingTheDueWithPayPalLeavesTheOrderUnpaidUntilPaid() throws Exception {
        backend();
        String tok = token("customer1");
        // Withdrawing 98.00 leaves 2.00, so a $5.00 order has $3.00 due.
        api("POST", "/api/v1/pay/withdrawal/", tok, "{\"pay_account\":\"c@example.com\",\"amount\":\"98.00\",\"pay_method\":\"100\"}");
        InputOrderInformationActivity_ form = textForm(signIn("customer1", "secret123"), "Hi.");
        fill(form, "English", "German", "Standard $5.00");
        PayOrderActivity_ pay = next(form, PayOrderActivity_.class);
        text(pay, "Close").performClick();
        // Close only finishes the pay screen; the form stays open and nothing else is started.
        assertTrue(pay.isFinishing() && !form.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
        form.findViewById(R.id.ok).performClick();
        pay = next(form, PayOrderActivity_.class);
        assertTrue(texts(pay).containsAll(Arrays.asList("$5.00", "$2.00", "$3.00")));
        // Confirm is hidden because the balance is not enough.
        assertFalse(pay.findViewById(R.id.confirm).isShown());
        String sn = pay.getIntent().getStringExtra("sn");
        // The pay screen is asked for the $3.00 due, not the full price, and an unpaid run leaves
        // the order unpaid with the pay-order screen still open.
        assertEquals("3.00", payPal(pay, false));
        assertFalse(pay.isFinishing());
        assertTrue(list(tok, "order_unpaid").contains(sn));
        payPal(pay, true);
        assertTrue(pay.isFinishing());
        // A paid run finishes the pay-order screen and opens the main screen on the order tab, and
        // the order moves from unpaid to pending.
        assertEquals(R.id.orderFooterButton, started(pay).getIntExtra("default", 0));
        assertTrue(list(tok, "order_pending").contains(sn));
        assertFalse(list(tok, "order_unpaid").contains(sn));
    }

    /** Taps the PayPal row and runs the pay screen it opens, paid or not; returns the amount asked. */
    private static String payPal(PayOrderActivity_ pay, boolean paid) {
        // The flag is static, so the finally block clears it again even if an assertion fails,
        // keeping later tests unpaid.
        paypal.PayPalStandIn.setPaidForTest(paid);
        try {
            shown(pay, R.id.paypal).performClick();
            Intent in = started(pay);
            PayActivity screen = Robolectric.buildActivity(PayActivity.class, in).setup().get();
            if (!paid) {
                // An unpaid run shows a dialog whose positive button closes the pay screen; a paid
                // run finishes without one.
                waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
                ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
            waitFor(screen::isFinishing);
            // The pay screen's result goes back to the pay-order screen, which decides from it
            // whether to finish.
            shadowOf(pay).receiveResult(in, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            return in.getStringExtra("amount");
        } finally {
            paypal.PayPalStandIn.setPaidForTest(false);
        }
    }
}
