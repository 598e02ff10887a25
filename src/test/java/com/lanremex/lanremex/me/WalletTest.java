/*
 * Robolectric tests for the wallet screen and the payment screens it opens, run against the test
 * backend started by backend() and signed in through the real main screen. The tests get from the
 * wallet to the top-up, withdraw, payout-account, currency and record screens by clicking, and
 * take each new screen from the intent the previous one started. Results go back by hand through
 * result(), and a return to the wallet is replayed with backToWallet(), so the balance is fetched
 * again. Paid or unpaid outcomes are switched through the static flags on a_2 and PayPalStandIn,
 * which unpaid() clears after every test. The expected balances are derived from a starting credit
 * of 100.00.
 */
package com.lanremex.lanremex.me;

import static com.lanremex.lanremex.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.a_2;
import com.lanremex.lanremex.MainActivity_;
import com.lanremex.lanremex.R;
import com.lanremex.lanremex.me.util.PayResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import paypal.PayPalStandIn;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Controller kept so that backToWallet() can drive the wallet through its lifecycle again
     * after another screen has been on top.
     */
    private ActivityController<AccountActivity_> walletCtl;
    private AccountActivity_ wallet;

    /**
     * The paid flags are static, so a test that sets them would change the outcome of every later
     * test in the run if they were not reset here.
     */
    @After
    public void unpaid() {
        a_2.setPaidForTest(false);
        PayPalStandIn.setPaidForTest(false);
    }

    /** Opens Me tab → account from the main screen that signing in showed. */
    private void openWallet(MainActivity_ main) {
        click(main, R.id.meFooterButton);
        click(main, R.id.account);
        // The account click only records the intent it starts; the test checks its target and then
        // builds the real activity from that same intent, so the wallet gets the extras the main
        // screen put in.
        Intent i = started(main);
        assertEquals(AccountActivity_.class.getName(), i.getComponent().getClassName());
        walletCtl = Robolectric.buildActivity(AccountActivity_.class, i).setup();
        wallet = walletCtl.get();
    }

    /** The wallet comes back to the front after the screen on top of it closed. */
    private void backToWallet() {
        // Replays the whole background-to-foreground sequence, so any refresh done in the wallet's
        // restart, start or resume callbacks runs again, as it would on a device.
        walletCtl.pause().stop().restart().start().resume();
    }

    private static int bg(Activity a, int id) {
        // getCreatedFromResId gives the drawable resource the background was inflated from, so a
        // test can compare it with an R.drawable id, for example blue_border for the chosen
        // option.
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static int img(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private int walletIcon() {
        // Index 0 of getCompoundDrawables is the drawable at the left of the text; the tests
        // expect icon_dollor for currency "0" and icon_money when no currency or currency "100" is
        // set.
        return shadowOf(((TextView) wallet.findViewById(R.id.currencyIcon)).getCompoundDrawables()[0]).getCreatedFromResId();
    }

    /** Hands the callee's result to the caller, as the system does when the callee finishes. */
    private static void result(Activity caller, Activity callee) {
        // The result is read only after the callee is finishing, so it has already called
        // setResult; the looper is idled afterwards so that work the caller posts from
        // onActivityResult runs before the next assertion.
        waitFor(callee::isFinishing);
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String pref(String key) {
        // Mode 0 is Context.MODE_PRIVATE; the app keeps the signed-in user's token, id and
        // currency in these preferences, and a missing key gives the empty string.
        return RuntimeEnvironment.getApplication().getSharedPreferences("login_info", 0).getString(key, "");
    }

    /** Calls the stand-in through its own HTTP path with the app's stored token. */
    private static String mine(String method, String path, String json) {
        return call(method, path, pref("token"), json);
    }

    private static JSONObject profile() throws Exception {
        return new JSONObject(mine("GET", "/api/v1/user/" + pref("id") + "/", null)).getJSONObject("profile");
    }

    private static void addAccount(String token, String method, String account) {
        call("POST", "/api/v1/pay/account/", token, "{\"pay_method\":\"" + method + "\",\"account\":\"" + account + "\"}");
    }

    private static void withdraw(String amount) {
        // Every withdrawal is made through PayPal (pay_method "100") with a fixed account; only
        // the amount varies, and each one lowers the credit of the signed-in user.
        mine("POST", "/api/v1/pay/withdrawal/", "{\"pay_method\":\"100\",\"pay_account\":\"p@x.example\",\"amount\":\"" + amount + "\"}");
    }

    @Test
    public void walletShowsTheBalanceFetchedOnOpenAndOnComingBack() {
        backend();
        MainActivity_ main = signIn("customer1", "secret123");
        // The balance starts at 100.00, so this withdrawal makes it 90.00 before the wallet is
        // opened, and the shown value must have come from a fetch made on open.
        withdraw("10");
        openWallet(main);
        waitForText(wallet, "90.00");
        assertEquals(R.drawable.icon_dollor, walletIcon());
        // This second withdrawal happens while the wallet is open, so 85.00 shows only if coming
        // back to the wallet fetches the balance again.
        withdraw("5");
        click(wallet, R.id.topUpButton);
        next(wallet, TopUpActivity_.class).onBackPressed();
        backToWallet();
        waitForText(wallet, "85.00");
    }

    @Test
    public void currencyIsAskedFirstThenSavedAndTheTopUpFollows() throws Exception {
        backend();
        call("POST", "/api/v1/auth/registration/", null, "{\"account_type\":\"100\",\"username\":\"newbie\",\"email\":\"newbie@example.com\",\"password\":\"secret123\"}");
        openWallet(signIn("newbie", "secret123"));
        // A newly registered user has no currency yet, so the wallet shows icon_money rather than
        // the dollar icon.
        assertEquals(R.drawable.icon_money, walletIcon());
        click(wallet, R.id.topUpButton);
        // With no currency saved, Top up opens the currency picker first instead of the top-up
        // form.
        PaymentPreferenceActivity_ pick = next(wallet, PaymentPreferenceActivity_.class);
        // Saving before choosing anything is refused with a toast and leaves the picker open.
        click(pick, R.id.save);
        assertEquals("Please select a currency", latestToast());
        click(pick, R.id.greyOption);
        // The chosen option gets blue_border and the other grey_border; clicking the other option
        // moves the highlight, so only one is ever selected.
        assertEquals(R.drawable.grey_border, bg(pick, R.id.blueOption));
        assertEquals(R.drawable.blue_border, bg(pick, R.id.greyOption));
        click(pick, R.id.blueOption);
        assertEquals(R.drawable.blue_border, bg(pick, R.id.blueOption));
        assertEquals(R.drawable.grey_border, bg(pick, R.id.greyOption));
        click(pick, R.id.save);
        result(wallet, pick);
        // Choosing the blue option saves currency "0" to the profile, and the top-up form that
        // follows names it US Dollar.
        assertEquals("0", profile().getString("currency"));
        TopUpActivity_ topUp = next(wallet, TopUpActivity_.class);
        assertEquals("US Dollar", text(topUp, R.id.currencyName));
        topUp.onBackPressed();
        backToWallet();
        // After returning, the wallet icon has switched from icon_money to icon_dollor, so the
        // saved currency is read again when the wallet resumes.
        assertEquals(R.drawable.icon_dollor, walletIcon());
    }

    @Test
    public void payoutAccountIsPrefilledAndReplaced() {
        backend();
        openWallet(signIn("customer1", "secret123"));
        click(wallet, R.id.accountPage);
        DefaultPaymentActivity_ account = next(wallet, DefaultPaymentActivity_.class);
        // customer1 already has currency "0" (US Dollar), so the PayPal option is preselected,
        // with blue_border and the PayPal "yes" image.
        assertEquals("US Dollar", text(account, R.id.currencyName));
        assertEquals(R.drawable.blue_border, bg(account, R.id.paypal));
        assertEquals(R.drawable.icon_paypa_yesl, img(account, R.id.payPalImg));
        click(account, R.id.confirm);
        assertEquals("Please enter the account number", latestToast());
        type(account, R.id.accountNum, "carl@paypal.example");
        click(account, R.id.confirm);
        // A confirmed account change finishes the form by starting the account screen again.
        AccountActivity_ back = next(account, AccountActivity_.class);
        click(back, R.id.accountPage);
        account = next(back, DefaultPaymentActivity_.class);
        // On the next visit the form is filled with the account saved in the first pass.
        waitForText(account, "carl@paypal.example");
        type(account, R.id.accountNum, "carl.diaz@paypal.example");
        click(account, R.id.confirm);
        next(account, AccountActivity_.class);
        // The saved account is replaced, not added to: the test waits until the old entry is gone,
        // then the pattern requires a list holding exactly one object with the new account.
        waitFor(() -> !mine("GET", "/api/v1/pay/account/", null).contains("\"carl@"));
        assertTrue(mine("GET", "/api/v1/pay/account/", null).matches("\\[\\{[^{]*\"account\":\"carl.diaz@paypal.example\"[^{]*}]"));
        // The signed-in customer1 has id 2, the same id the Yuan test patches directly.
        assertEquals("2", pref("id"));
    }

    @Test
    public void topUpOpensThePayScreenWhichFailsWhileUnpaid() throws Exception {
        backend();
        openWallet(signIn("customer1", "secret123"));
        click(wallet, R.id.topUpButton);
        TopUpActivity_ topUp = next(wallet, TopUpActivity_.class);
        // The dollar currency gives a "($)" unit next to the amount and preselects PayPal, with
        // the Alipay image in its "no" state.
        assertEquals("($)", text(topUp, R.id.amountCurrency));
        assertEquals(R.drawable.blue_border, bg(topUp, R.id.paypal));
        assertEquals(R.drawable.icon_paypa_yesl, img(topUp, R.id.payPalImg));
        assertEquals(R.drawable.icon_alipay_no, img(topUp, R.id.alipayImg));
        click(topUp, R.id.confirm);
        assertEquals("Please input amount", latestToast());
        type(topUp, R.id.amount, "25");
        click(topUp, R.id.confirm);
        PayActivity pay = next(topUp, PayActivity.class);
        // The pay screen shows the typed amount with the dollar sign ("25" becomes "$25") and the
        // method chosen on the form.
        assertEquals("$25", text(pay, R.id.payAmount));
        assertEquals("PayPal", text(pay, R.id.payMethodName));
        waitForToast("The payment was not completed.");
        // While unpaid, the pay screen shows a failure toast and a dialog; its positive button
        // closes the pay screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        result(topUp, pay);
        // A failed payment leaves the top-up form open for another try, and the credit stays at
        // 100.00.
        assertFalse(topUp.isFinishing());
        assertEquals("100.00", profile().getString("credit"));
    }

    @Test
    public void paidPayPalTopUpClosesTheFormAndTheWalletShowsTheNewBalance() {
        backend();
        PayPalStandIn.setPaidForTest(true);
        openWallet(signIn("customer1", "secret123"));
        click(wallet, R.id.topUpButton);
        TopUpActivity_ topUp = next(wallet, TopUpActivity_.class);
        type(topUp, R.id.amount, "25");
        click(topUp, R.id.confirm);
        PayActivity pay = next(topUp, PayActivity.class);
        waitForToast("支付成功");
        result(topUp, pay);
        // A paid PayPal run returns RESULT_OK, and the top-up form finishes on that result.
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertTrue(topUp.isFinishing());
        backToWallet();
        // 100.00 plus the 25 topped up gives 125.00, shown after the wallet refreshes on return.
        waitForText(wallet, "125.00");
    }

    @Test
    public void paidAlipayPaysTheOrder() throws Exception {
        backend();
        // A new user starts with no credit, so the order can only be paid through Alipay and the
        // balance ends at 0.00.
        int id = new JSONObject(call("POST", "/api/v1/auth/registration/", null, "{\"account_type\":\"100\",\"username\":\"yuan\",\"email\":\"yuan@example.com\",\"password\":\"secret123\"}")).getInt("id");
        String t = token("yuan");
        // Currency "100" makes the pay screen use Alipay and the ￥ sign.
        call("PATCH", "/api/v1/user/" + id + "/", t, "{\"profile\":{\"currency\":\"100\"}}");
        int file = new JSONObject(call("POST", "/api/v1/file/", t, "{\"type\":\"500\",\"name\":\"a.txt\",\"content\":\"Hello there.\"}")).getInt("file_id");
        String sn = new JSONObject(call("POST", "/api/v1/order/", t, "{\"come_from\":\"100\"}")).getString("sn");
        // The order needs project details (a source, a target, the uploaded file and a quality
        // rate) before it can be paid; the pay screen is then opened directly with its sn.
        call("PATCH", "/api/v1/order/" + sn + "/", t, "{\"projects_detail\":{\"name\":\"Note\",\"src\":\"en\",\"dests\":[\"es\"],\"file_ids\":[\"" + file + "\"],\"quality_rate\":{\"en->es\":{\"rate\":\"100\"}}}}");
        signIn("yuan", "secret123");
        a_2.setPaidForTest(true);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("sn", sn).putExtra("projectName", "Note").putExtra("amount", "35.00").putExtra("action", 2);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, i).setup().get();
        assertEquals("Note", text(pay, R.id.payName));
        assertEquals("￥35.00", text(pay, R.id.payAmount));
        assertEquals("Alipay", text(pay, R.id.payMethodName));
        waitForToast("支付成功");
        // With the a_2 flag set, the screen finishes by itself with RESULT_OK after the success
        // toast.
        waitFor(pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertTrue(mine("GET", "/api/v1/order/", null).contains(sn));
        assertEquals("0.00", profile().getString("credit"));
    }

    @Test
    public void withdrawIsPrefilledRefusedPastTheBalanceAndLowersIt() {
        backend();
        MainActivity_ main = signIn("customer1", "secret123");
        // Two accounts are added, Alipay first and PayPal last; the form is expected to prefill
        // the PayPal one, matching the dollar currency.
        addAccount(pref("token"), "200", "carl-alipay");
        addAccount(pref("token"), "100", "carl@paypal.example");
        openWallet(main);
        click(wallet, R.id.withdrawButton);
        WithdrawActivity_ form = next(wallet, WithdrawActivity_.class);
        waitForText(form, "carl@paypal.example");
        assertEquals("($)", text(form, R.id.amountCurrency));
        click(form, R.id.confirm);
        assertEquals("Please enter the amount", latestToast());
        type(form, R.id.amount, "150");
        // Clearing the prefilled account shows that the account check comes after the amount
        // check.
        type(form, R.id.accountNum, "");
        click(form, R.id.confirm);
        assertEquals("Please enter the account number", latestToast());
        type(form, R.id.accountNum, "carl@paypal.example");
        click(form, R.id.confirm);
        // 150 exceeds the 100.00 balance; the form refuses it with the balance in the toast and
        // stays open.
        waitForToast("The amount is more than your balance (100.00).");
        assertFalse(form.isFinishing());
        type(form, R.id.amount, "30");
        click(form, R.id.confirm);
        waitForToast("Withdrawal successful");
        assertTrue(form.isFinishing());
        backToWallet();
        // 100.00 minus the 30 withdrawn gives 70.00 after the wallet refreshes.
        waitForText(wallet, "70.00");
    }

    private TransactionRecordsActivity_ records(int id, String title) {
        click(wallet, id);
        TransactionRecordsActivity_ r = next(wallet, TransactionRecordsActivity_.class);
        // The screen opened by each wallet button is the same records activity; only its action
        // bar title says which list it shows.
        assertEquals(title, r.getActionBar().getTitle());
        return r;
    }

    @Test
    public void recordsListTheirRowsPageOnAndRefresh() throws Exception {
        backend();
        MainActivity_ main = signIn("customer1", "secret123");
        // Twelve withdrawals of 1 give more rows than the first page of ten, so paging can be
        // seen.
        for (int i = 0; i < 12; i++) withdraw("1");
        openWallet(main);
        // Formatted the same way the record rows show their date, so a row made today can be
        // matched.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // The first result of the backend's withdrawal list is expected among the first ten rows
        // shown.
        String lastSn = new JSONObject(mine("GET", "/api/v1/pay/transaction/withdrawal/", null)).getJSONArray("results").getJSONObject(0).getString("sn");

        TransactionRecordsActivity_ r = records(R.id.withdraw, "Withdrawals");
        ListView list = (ListView) r.findViewById(R.id.listView);
        waitFor(() -> list.getCount() == 10);
        assertTrue(texts(r).containsAll(java.util.Arrays.asList("1.00", today, lastSn)));
        // Two upward drags scroll the list to its end, which loads the next page and brings the
        // count from 10 to 12.
        drag(list, 100, 400, 100, 0);
        drag(list, 100, 400, 100, 0);
        waitFor(() -> list.getCount() == 12);

        JSONObject order = new JSONObject(mine("GET", "/api/v1/order/", null)).getJSONArray("results").getJSONObject(0);
        r = records(R.id.order, "Orders");
        waitForText(r, order.getString("sn"));
        // customer1's seeded order costs 5.00, and its sn and amount appear in the Orders list.
        assertTrue(texts(r).contains("5.00"));

        TransactionRecordsActivity_ income = records(R.id.income, "Incomes");
        // With no incomes the list shows its empty-state text.
        waitFor(() -> income.findViewById(R.id.noText).isShown());

        TransactionRecordsActivity_ topUps = records(R.id.topUp, "Top-ups and refunds");
        waitFor(() -> topUps.findViewById(R.id.noText).isShown());
        int task = order.getJSONArray("tasks").getJSONObject(0).getInt("id");
        // Deleting the order's task makes a 5.00 row for the top-ups and refunds list, but the
        // screen shows it only after a refresh.
        mine("DELETE", "/api/v1/task/" + task + "/", null);
        // A downward drag on the swipe container is a pull-to-refresh; afterwards the 5.00 row is
        // shown and the empty text is hidden.
        drag(topUps.findViewById(R.id.swipeContainer), 100, 10, 100, 400);
        waitForText(topUps, "5.00");
        assertFalse(topUps.findViewById(R.id.noText).isShown());
    }

    @Test
    public void yuanGoesWithAlipayAndTheYuanSign() throws Exception {
        backend();
        String t = token("customer1");
        // Setting currency "100" and adding both accounts before sign-in checks that the Yuan
        // currency picks Alipay everywhere, even though the PayPal account was added first.
        call("PATCH", "/api/v1/user/2/", t, "{\"profile\":{\"currency\":\"100\"}}");
        addAccount(t, "100", "carl@paypal.example");
        addAccount(t, "200", "carl-alipay");
        openWallet(signIn("customer1", "secret123"));
        assertEquals(R.drawable.icon_money, walletIcon());
        click(wallet, R.id.accountPage);
        DefaultPaymentActivity_ account = next(wallet, DefaultPaymentActivity_.class);
        waitForText(account, "carl-alipay");
        assertEquals(R.drawable.blue_border, bg(account, R.id.alipay));
        assertEquals(R.drawable.icon_alipay_yes, img(account, R.id.alipayImg));
        assertEquals(R.drawable.icon_paypa_no, img(account, R.id.payPalImg));
        // The wallet is still live under the account form, so its buttons can be clicked again to
        // open the other screens.
        click(wallet, R.id.withdrawButton);
        WithdrawActivity_ form = next(wallet, WithdrawActivity_.class);
        waitForText(form, "carl-alipay");
        assertEquals("(￥)", text(form, R.id.amountCurrency));
        assertEquals(R.drawable.blue_border, bg(form, R.id.alipay));
        click(wallet, R.id.topUpButton);
        TopUpActivity_ topUp = next(wallet, TopUpActivity_.class);
        type(topUp, R.id.amount, "12");
        click(topUp, R.id.confirm);
        PayActivity pay = next(topUp, PayActivity.class);
        assertEquals("￥12", text(pay, R.id.payAmount));
        assertEquals("Alipay", text(pay, R.id.payMethodName));
        // With a_2 unpaid, the Alipay payment fails; the screen finishes by itself, without the
        // dialog PayPal shows, and the credit is unchanged.
        waitForToast("支付失败");
        waitFor(pay::isFinishing);
        assertEquals("100.00", profile().getString("credit"));
    }

    private static void alipayResult(PayActivity pay, String raw) {
        // Posts a raw Alipay result string to the pay screen's handler as message 1, then idles
        // the looper so it is handled before the test goes on.
        Message.obtain(pay.handler, 1, raw).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void payResultIsParsedAndOnly9000And8000AreConfirmed() {
        // The braces around each value are removed, and a semicolon inside braces, as in the memo
        // "a; b", does not split the fields.
        PayResult r = new PayResult("resultStatus={9000};memo={a; b};result={out_trade_no=\"PS1\"&success=\"true\"}");
        assertEquals("9000", r.getResultStatus());
        assertEquals("out_trade_no=\"PS1\"&success=\"true\"", r.getResult());
        assertEquals("", new PayResult("resultStatus={6001};memo={};result={}").getResult());
        // A null string leaves every field unset rather than failing.
        assertNull(new PayResult(null).getResultStatus());

        backend();
        signIn("customer1", "secret123");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("amount", "5").putExtra("action", 1);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, i).setup().get();
        waitForToast("The payment was not completed.");
        // Status 4000 shows the failure toast and finishes the screen.
        alipayResult(pay, "resultStatus={4000};memo={};result={}");
        assertEquals("支付失败", latestToast());
        assertTrue(pay.isFinishing());
        String refused = "The Alipay result does not confirm a payment.";
        // Even a 9000 status is refused here, and the pending toast is not shown for it.
        alipayResult(pay, "resultStatus={9000};memo={};result={out_trade_no=\"PS9\"}");
        waitForToast(refused);
        assertFalse(ShadowToast.showedToast("支付结果确认中"));
        // Status 8000 shows the pending toast first, then is refused the same way.
        alipayResult(pay, "resultStatus={8000};memo={};result={out_trade_no=\"PS9\"}");
        assertEquals("支付结果确认中", latestToast());
        waitForToast(refused);
    }
}
