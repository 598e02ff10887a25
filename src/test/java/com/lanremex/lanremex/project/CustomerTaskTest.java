/*
 * Drives the customer's order screens end to end against a local backend: each test resets it with
 * backend(), signs in as customer1 and taps through the order tab, the task detail and the
 * approve, reject, revise and delete screens. Backend state is set up and read back through the
 * helpers in Steps, so every test can check both what the screen shows and what the server stored.
 * takeSeedTask puts the seeded task into translator1's hands first whenever a test needs a task
 * that has been worked on. detail() and done() wrap the usual way into and out of the detail
 * screen.
 */
package com.lanremex.lanremex.project;

import static com.lanremex.lanremex.AppTestSupport.*;
import static com.lanremex.lanremex.project.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanremex.lanremex.MainActivity_;
import com.lanremex.lanremex.R;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomerTaskTest {

    /** translator1 takes the seed task, translates a segment and may submit it; returns its id. */
    private static int takeSeedTask(boolean submit) throws Exception {
        String tok = token("translator1");
        int id = firstTask(tok, "job_available").getInt("id");
        // The seed task is always the first available job here, because each caller runs this
        // before it creates any other order.
        api("PATCH", "/api/v1/task/job_available/" + id + "/", tok, "{\"accept\":\"true\"}");
        int seg = api("GET", "/api/v1/task/" + id + "/segments/", tok, null).getJSONArray("results").getJSONObject(0).getInt("id");
        api("PATCH", "/api/v1/task_segment/" + seg + "/", tok, "{\"dest_text\":\"Estimado cliente.\"}");
        // Without submit, the task stays in progress with its segment translated, which is what
        // the refresh test shows as 100%.
        if (submit) api("PATCH", "/api/v1/task/job_inprogress/" + id + "/", tok, "{\"submit\":\"true\"}");
        return id;
    }

    private static ListView listView(MainActivity_ main) {
        return (ListView) shown(main, R.id.listView);
    }

    /** Opens the page of the order tab and the detail of the seed order's task. */
    private static TaskDetailActivity_ detail(int title) {
        MainActivity_ main = tab(signIn("customer1", "secret123"), R.id.orderFooterButton);
        main.findViewById(title).performClick();
        waitForText(main, "Welcome letter");
        ((ViewGroup) listView(main).getChildAt(0).findViewById(R.id.taskWrapper)).getChildAt(0).performClick();
        TaskDetailActivity_ detail = next(main, TaskDetailActivity_.class);
        // The detail must show the seed task's name line, field, languages, price and quality
        // before any caller goes on.
        assertTrue(texts(detail).containsAll(Arrays.asList("Welcome letter: English → Spanish", "General", "English", "Spanish", "$5.00", "Standard")));
        return detail;
    }

    /**
     * Taps the text that matches button exactly and returns the activity of the given type that
     * the tap started.
     */
    private static <T extends android.app.Activity> T open(TaskDetailActivity_ detail, String button, Class<T> type) {
        text(detail, button).performClick();
        return next(detail, type);
    }

    /**
     * Every finished action must land on MainActivity with a "Done" toast and with the order
     * footer as its default tab.
     */
    private static MainActivity_ done(android.app.Activity screen) {
        MainActivity_ main = next(screen, MainActivity_.class);
        assertEquals("Done", latestToast());
        assertEquals(R.id.orderFooterButton, main.getIntent().getIntExtra("default", 0));
        return main;
    }

    /**
     * Builds one letter per tab title, in pending, in-progress, completed order: "B" if the title
     * is drawn in the blue colour, "g" otherwise. For example, "gBg" means only the in-progress
     * title is highlighted.
     */
    private static String style(MainActivity_ main) {
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.pendingTitle, R.id.inProgressTitle, R.id.completedTitle})
            s.append(((TextView) main.findViewById(id)).getCurrentTextColor() == main.getColor(R.color.blue) ? "B" : "g");
        return s.toString();
    }

    @Test
    public void orderTabsShowTheCardsAndRestyleAsThePagerMoves() throws Exception {
        backend();
        MainActivity_ main = tab(signIn("customer1", "secret123"), R.id.orderFooterButton);
        waitForText(main, "Welcome letter");
        // The first five texts are the three tab titles, then the card's name and "Created".
        assertEquals(Arrays.asList("Pending", "In progress", "Completed", "Welcome letter", "Created"), texts(main).subList(0, 5));
        View card = listView(main).getChildAt(0);
        assertEquals(R.drawable.icon_phone, shadowOf(((ImageView) card.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        // Skips the text at index 5 and takes indexes 6 to 8. The regex strips the brackets and
        // commas of List.toString, so "[a, b, c]" becomes "a b c".
        assertEquals("Welcome letter: English → Spanish $5.00 Pending", texts(main).subList(6, 9).toString().replaceAll("[\\[\\],]", ""));
        // A pending card has no translator, so its user view is hidden.
        assertFalse(card.findViewById(R.id.user).isShown());
        assertEquals("Bgg", style(main));
        main.findViewById(R.id.inProgressTitle).performClick();
        waitForText(main, "No orders in progress");
        assertEquals("gBg", style(main));
        // Drags the pager from x 300 to x 20, a swipe to the left, which moves it to the completed
        // page; the titles must restyle as a tap does.
        drag(main.findViewById(R.id.viewpager), 300, 200, 20, 210);
        waitForText(main, "No completed orders");
        assertEquals("ggB", style(main));
    }

    @Test
    public void listsRefreshOnPullAndOnReturnAndLoadTheNextPageAtTheEnd() throws Exception {
        backend();
        MainActivity_ main = tab(signIn("customer1", "secret123"), R.id.orderFooterButton);
        main.findViewById(R.id.inProgressTitle).performClick();
        waitForText(main, "No orders in progress");
        int id = takeSeedTask(false);
        // A downward drag on the swipe container is the pull to refresh; the list only shows
        // translator1 after this reload.
        drag(shown(main, R.id.swipeContainer), 100, 10, 100, 400);
        waitForText(main, "translator1");
        // Progress reads 100% after takeSeedTask translated the task's first segment.
        assertTrue(texts(main).containsAll(Arrays.asList("Deadline", "In progress", "100%")));
        String tok = token("customer1");
        // The reject goes through the API, so the screen learns of it only on the next pull.
        api("PATCH", "/api/v1/task/order_inprogress/" + id + "/", tok, "{\"check\":\"Reject\"}");
        drag(shown(main, R.id.swipeContainer), 100, 10, 100, 400);
        waitForText(main, "No orders in progress");
        assertEquals(0, listView(main).getChildCount());
        // One uploaded file serves all ten orders; each order is created, given its details and
        // then confirmed, in that order.
        String file = api("POST", "/api/v1/file/", tok, "{\"type\":\"500\",\"name\":\"n\",\"content\":\"Hi.\"}").getString("file_id");
        for (int i = 0; i < 10; i++) {
            String sn = api("POST", "/api/v1/order/", tok, "{\"come_from\":\"0\"}").getString("sn");
            api("PATCH", "/api/v1/order/" + sn + "/", tok, "{\"projects_detail\":{\"name\":\"Bulk " + i + "\",\"src\":\"en\",\"dests\":[\"fr\"],"
                    + "\"file_ids\":[\"" + file + "\"],\"quality_rate\":{\"en->fr\":{\"rate\":\"0\"}}}}");
            api("POST", "/api/v1/order/" + sn + "/confirm/", tok, "{}");
        }
        main.findViewById(R.id.pendingTitle).performClick();
        // Pausing and resuming the activity through instrumentation stands for leaving the screen
        // and coming back, which must reload the pending list.
        android.app.Instrumentation system = ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        system.callActivityOnPause(main);
        system.callActivityOnResume(main);
        waitForText(main, "Bulk 9");
        ListView lv = listView(main);
        // Only ten of the eleven pending orders, the ten bulk ones plus the seed, are on the first
        // page.
        assertEquals(10, lv.getCount());
        assertEquals(R.drawable.icon_computer, shadowOf(((ImageView) lv.getChildAt(0).findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        // Drags up, at most ten times, until the count changes; this reaches the list's end, which
        // must fetch the next page.
        for (int i = 0; i < 10 && lv.getCount() == 10; i++) drag(lv, 100, 400, 100, 10);
        waitFor(() -> lv.getCount() == 11);
    }

    @Test
    public void translatedTaskIsApprovedWithStarsAndThePreference() throws Exception {
        backend();
        int id = takeSeedTask(true);
        // Removes the seed preference first, so the later check shows that approving with the box
        // ticked adds translator1 again.
        api("DELETE", "/api/v1/user/prefer/1/", token("customer1"), null);
        TaskDetailActivity_ detail = detail(R.id.inProgressTitle);
        assertTrue(texts(detail).containsAll(Arrays.asList("translator1", "Approve", "Reject", "Ask for revision")));
        assertFalse(texts(detail).contains("Delete"));
        ApproveActivity_ approve = open(detail, "Approve", ApproveActivity_.class);
        approve.findViewById(R.id.star4).performClick();
        // Tapping the fourth star must set the grade text to "Great".
        assertEquals("Great", ((TextView) approve.findViewById(R.id.gradeText)).getText().toString());
        ((CheckBox) approve.findViewById(R.id.prefer)).setChecked(true);
        approve.findViewById(R.id.approve).performClick();
        MainActivity_ main = done(approve);
        main.findViewById(R.id.completedTitle).performClick();
        waitForText(main, "Finished");
        assertTrue(texts(main).containsAll(Arrays.asList("Welcome letter", "translator1", "$5.00")));
        JSONObject t = firstTask(token("customer1"), "order_completed");
        // The completed task must keep its id and read status 400, four stars and prefer true.
        assertEquals(id + " 400 4 true", t.getInt("id") + " " + t.getString("status") + " " + t.getInt("stars") + " " + t.getBoolean("prefer"));
        // Approval must change the translator's balance, read through user id 1, to 25.00.
        assertEquals("25.00", credit(token("translator1"), 1));
        assertTrue(api("GET", "/api/v1/user/prefer/", token("customer1"), null).toString().contains("\"username\":\"translator1\""));
    }

    @Test
    public void rejectedTaskGoesBackToTheMarket() throws Exception {
        backend();
        int id = takeSeedTask(true);
        RejectActivity_ reject = open(detail(R.id.inProgressTitle), "Reject", RejectActivity_.class);
        reject.findViewById(R.id.reject).performClick();
        done(reject);
        JSONObject t = firstTask(token("customer1"), "order_pending");
        // A rejected task must be back in the pending list with status 100 and zero progress.
        assertEquals(id + " 100 0", t.getInt("id") + " " + t.getString("status") + " " + t.getInt("progress"));
        // Rejection also clears the translator.
        assertTrue(t.isNull("translator"));
    }

    @Test
    public void revisionNeedsAReasonAndSendsTheTaskBack() throws Exception {
        backend();
        int id = takeSeedTask(true);
        ReviseActivity_ revise = open(detail(R.id.inProgressTitle), "Ask for revision", ReviseActivity_.class);
        revise.findViewById(R.id.requestRevision).performClick();
        // Without a ticked reason, the tap only shows the toast and starts no screen.
        assertEquals("Please choose a reason for the revision", latestToast());
        assertNull(shadowOf(revise).getNextStartedActivity());
        ((CheckBox) revise.findViewById(R.id.reason1)).setChecked(true);
        ((CheckBox) revise.findViewById(R.id.reason3)).setChecked(true);
        ((TextView) revise.findViewById(R.id.otherReason)).setText("Names");
        revise.findViewById(R.id.requestRevision).performClick();
        done(revise);
        JSONObject t = firstTask(token("customer1"), "order_inprogress");
        assertEquals(id + " 200 translator1", t.getInt("id") + " " + t.getString("status") + " " + t.getString("translator_username"));
        // The stored reasons must hold the labels of the two ticked boxes, in box order, followed
        // by the free text.
        assertEquals("[\"Mistranslation\",\"Grammar or spelling errors\",\"Names\"]", t.getString("reasons"));
    }

    @Test
    public void untakenTaskIsDeletedAfterConfirming() throws Exception {
        backend();
        TaskDetailActivity_ detail = detail(R.id.pendingTitle);
        assertFalse(texts(detail).contains("Approve"));
        // An untaken task shows Delete and not the approve actions.
        assertTrue(shown(detail, R.id.delete) != null);
        text(detail, "Delete").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete this task?", shadowOf(dialog).getMessage().toString());
        // Cancelling the dialog must leave the detail open and start nothing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
        text(detail, "Delete").performClick();
        // Only the positive button deletes; the app then returns to the order tab and shows
        // "Deleted successfully".
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainActivity_ main = next(detail, MainActivity_.class);
        waitFor(() -> "Deleted successfully".equals(latestToast()));
        assertEquals(R.id.orderFooterButton, main.getIntent().getIntExtra("default", 0));
        waitForText(main, "No pending orders");
        // The customer's balance is read through user id 2 and must be 105.00 after the delete.
        assertEquals("105.00", credit(token("customer1"), 2));
    }

    @Test
    public void listTypeFollowsTheTabAndTheAccount() throws Exception {
        backend();
        // Submitting the seed task gives both accounts a task in the in-progress tab, where the
        // check label differs by account.
        takeSeedTask(true);
        String[] customer = {"No pending orders", "Welcome letter", "No completed orders"};
        String[] translator = {"No available jobs", "Welcome letter", "No completed jobs"};
        for (String user : new String[]{"customer1", "translator1"}) {
            boolean isCustomer = user.equals("customer1");
            MainActivity_ main = tab(signIn(user, "secret123"), isCustomer ? R.id.orderFooterButton : R.id.jobFooterButton);
            // The same first tab title reads "Pending" for the customer and "Available" for the
            // translator.
            assertEquals(isCustomer ? "Pending" : "Available", ((TextView) main.findViewById(R.id.pendingTitle)).getText().toString());
            int[] titles = {R.id.pendingTitle, R.id.inProgressTitle, R.id.completedTitle};
            for (int i = 0; i < 3; i++) {
                main.findViewById(titles[i]).performClick();
                waitForText(main, (isCustomer ? customer : translator)[i]);
                // Only the in-progress tab is checked for a status label: the customer sees
                // "Check" and the translator "Checking".
                if (i == 1) assertTrue(texts(main).contains(isCustomer ? "Check" : "Checking"));
            }
        }
    }
}
