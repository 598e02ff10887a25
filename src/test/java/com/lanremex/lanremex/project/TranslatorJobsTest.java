/*
 * Tests the translator's job screens against a local backend: the job lists by tab, the task
 * detail for photo, web-text and letter tasks, accepting, the segment list, the translation
 * editor, submitting, and the action views each task type and status shows. The static helpers
 * make orders and move tasks through accept, submit and approve by calling the API as the customer
 * or translator, so each test starts from the state it needs. The screen helpers sign in, switch
 * tabs, open a list row's task and pull to refresh. Two tests build TaskDetailActivity and
 * TranslateActivity straight from intents to check the rules for action views and for refused
 * saves.
 */
package com.lanremex.lanremex.project;

import static com.lanremex.lanremex.AppTestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanremex.lanremex.MainActivity_;
import com.lanremex.lanremex.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TranslatorJobsTest {
    private static final String LETTER = "Dear client, welcome aboard. We are glad to work with you.\nPlease send us your documents.";
    static final String WEB = "One two. Three four! Five six?";

    // ---- the backend's own paths (the customer's side and the setup)

    /** A successful call; its answer as an object (null if none). */
    static JSONObject api(String method, String path, String token, String json) throws Exception {
        // An empty answer gives null, and any other body must parse as an object.
        String s = call(method, path, token, json, true);
        return s.isEmpty() ? null : new JSONObject(s);
    }

    /** A paid en→fr order of the customer made from an uploaded file; returns its task id. */
    static int order(String ct, String comeFrom, boolean image, byte[] file, String name, long deadline) throws Exception {
        String type = image ? "400" : "500";
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("type", type)
                .addFormDataPart("file", image ? "p.png" : "t.txt", RequestBody.create(MediaType.parse(image ? "image/png" : "text/plain"), file)).build();
        // The file is uploaded first because the order details refer to it by the returned
        // file_id.
        String fid = new JSONObject(send("POST", "/api/v1/file/", ct, body, true)).getString("file_id");
        String sn = api("POST", "/api/v1/order/", ct, "{\"come_from\":\"" + comeFrom + "\"}").getString("sn");
        JSONObject d = new JSONObject().put("name", name).put("description", "About " + name).put("src", "en").put("dests", new JSONArray().put("fr"))
                .put("file_ids", new JSONArray().put(fid)).put("quality_rate", new JSONObject().put("en->fr", new JSONObject().put("rate", "0")));
        // The deadline is sent, as a string under the language pair, only when it is positive;
        // callers pass epoch seconds.
        if (deadline > 0) d.put("deadline", new JSONObject().put("en->fr", "" + deadline));
        // The task id is taken from the PATCH answer, so the order must be given its details
        // before it is confirmed.
        int id = api("PATCH", "/api/v1/order/" + sn + "/", ct, new JSONObject().put("projects_detail", d).toString()).getJSONArray("tasks").getJSONObject(0).getInt("id");
        api("POST", "/api/v1/order/" + sn + "/confirm/", ct, "{}");
        return id;
    }

    static int text(String ct, String name) throws Exception {
        // Makes a plain-text order whose file holds only the name and a full stop, with no
        // deadline.
        return order(ct, "100", false, (name + ".").getBytes(), name, 0);
    }

    static int seedTask(String token) throws Exception {
        // Returns the first task of the first available project, which is the seed only while no
        // newer order exists.
        return api("GET", "/api/v1/project/job_available/", token, null).getJSONArray("results").getJSONObject(0).getJSONArray("tasks").getJSONObject(0).getInt("id");
    }

    static void accept(String tt, int id) throws Exception {
        api("PATCH", "/api/v1/task/job_available/" + id + "/", tt, "{\"accept\":\"true\"}");
    }

    static JSONArray segments(String token, int id) throws Exception {
        return api("GET", "/api/v1/task/" + id + "/segments/", token, null).getJSONArray("results");
    }

    static void approve(String ct, int id) throws Exception {
        api("PATCH", "/api/v1/task/order_inprogress/" + id + "/", ct, "{\"check\":\"Approve\",\"stars\":\"5\",\"prefer\":\"false\"}");
    }

    static byte[] png() {
        return picture(40, 30, 0xff3366cc, Bitmap.CompressFormat.PNG, 100);
    }

    // ---- screens

    static MainActivity_ jobs(String user, int title) {
        MainActivity_ main = signIn(user, "secret123");
        // Users whose names start with "customer" use the order footer; all others use the job
        // footer.
        main.findViewById(user.startsWith("customer") ? R.id.orderFooterButton : R.id.jobFooterButton).performClick();
        // Idles the main looper so the tab switch settles before the title is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(title).performClick();
        return main;
    }

    /** Taps the first task of the shown list's row and returns the detail it opens. */
    static TaskDetailActivity_ open(MainActivity_ main, int row) {
        ListView list = (ListView) shown(main, R.id.listView);
        // Scrolls the row into view first, since a ListView only has children for the rows it
        // shows.
        list.setSelection(row);
        shadowOf(Looper.getMainLooper()).idle();
        ((LinearLayout) list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(R.id.taskWrapper)).getChildAt(0).performClick();
        return next(main, TaskDetailActivity_.class);
    }

    static void refresh(Activity main) {
        // A downward drag on the swipe container triggers the pull to refresh.
        drag(shown(main, R.id.swipeContainer), 100, 10, 100, 500);
    }

    static int bitmapWidth(Activity a) {
        ImageView pic = (ImageView) a.findViewById(R.id.pic);
        // Waits because the picture is set only once its image has loaded.
        waitFor(() -> pic.getDrawable() != null);
        return ((BitmapDrawable) pic.getDrawable()).getBitmap().getWidth();
    }

    // ---- one test a job

    @Test
    public void jobListsShowCardsPageByPageAndRefresh() throws Exception {
        backend();
        String ct = token("customer1");
        int last = 0;
        // Keeps the id of the last bulk order, the newest one, which is the row that is accepted
        // later.
        for (int i = 0; i < 10; i++) last = text(ct, "Bulk " + i);
        MainActivity_ main = jobs("translator1", R.id.pendingTitle);
        waitForText(main, "Bulk 9");
        assertEquals("Available", ((TextView) main.findViewById(R.id.pendingTitle)).getText().toString());
        assertTrue(texts(main).containsAll(asList("Bulk 9", "Deadline", "Bulk 9: English → French", "$3.00", "customer1", "Pending")));
        ListView list = (ListView) shown(main, R.id.listView);
        // With ten bulk orders plus the seed there are eleven jobs, and the first page holds ten.
        assertEquals(10, list.getCount());
        list.setSelection(9);
        // Selecting the last row of the page must fetch the next page, which brings the count to
        // 11.
        waitFor(() -> list.getCount() == 11);
        list.setSelection(10);
        // The eleventh row is the seed, the oldest job, so it only shows after the second page
        // loads.
        waitForText(main, "Welcome letter: English → Spanish");

        main.findViewById(R.id.inProgressTitle).performClick();
        waitForText(main, "No jobs in progress");
        // The job is accepted through the API, so the in-progress tab shows it only after a
        // refresh.
        accept(token("translator1"), last);
        refresh(main);
        waitForText(main, "Bulk 9");
        assertTrue(texts(main).containsAll(asList("In progress", "0%")));
        assertFalse(texts(main).contains("No jobs in progress"));
        main.findViewById(R.id.completedTitle).performClick();
        waitForText(main, "No completed jobs");
    }

    @Test
    public void taskDetailShowsTheFieldsOfEachKindOfTask() throws Exception {
        backend();
        String ct = token("customer1");
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, 2);
        due.set(Calendar.HOUR_OF_DAY, 15);
        due.set(Calendar.MINUTE, 30);
        order(ct, "0", false, WEB.getBytes(), "Web text", 0);
        // The photo order, the newest, gets a deadline two days out at 15:30 local time, sent as
        // epoch seconds.
        order(ct, "100", true, png(), "Menu photo", due.getTimeInMillis() / 1000);
        MainActivity_ main = jobs("translator1", R.id.pendingTitle);
        waitForText(main, "Menu photo");
        // The list and the detail show the deadline as the local date followed by "15:30".
        String deadline = new SimpleDateFormat("yyyy-MM-dd").format(due.getTime()) + " 15:30";
        assertTrue(texts(main).contains(deadline));

        // Rows run newest first: the photo is row 0, the web text row 1 and the seed letter row 2.
        TaskDetailActivity_ photo = open(main, 0);
        // The width equals the 40 pixels that png() draws.
        assertEquals(40, bitmapWidth(photo));
        assertTrue(texts(photo).containsAll(asList("Menu photo: English → French", "General", "English", "French", "$3.00", "Basic",
                deadline, "Picture to be translated", "Accept this job")));
        // A photo task has no text layout, and a text task, below, has no picture layout.
        assertNull(shown(photo, R.id.textLayout));

        TaskDetailActivity_ web = open(main, 1);
        assertTrue(texts(web).containsAll(asList("Web text: English → French", "$3.00 / task", "6", "About Web text", WEB)));
        assertNull(shown(web, R.id.pictureLayout));

        TaskDetailActivity_ letter = open(main, 2);
        waitForText(letter, LETTER);
        assertTrue(texts(letter).containsAll(asList("Welcome letter: English → Spanish", "Text to be translated", "$5.00", "Standard")));
    }

    @Test
    public void acceptOpensTheResultAndMovesTheTaskToInProgress() throws Exception {
        backend();
        MainActivity_ main = jobs("translator1", R.id.pendingTitle);
        waitForText(main, "Welcome letter");
        TaskDetailActivity_ detail = open(main, 0);
        detail.findViewById(R.id.accept).performClick();
        AcceptResultActivity result = next(detail, AcceptResultActivity.class);
        assertTrue(detail.isFinishing());
        assertTrue(texts(result).contains("Task accepted"));
        result.findViewById(R.id.backToJobs).performClick();
        MainActivity_ again = next(result, MainActivity_.class);
        waitForText(again, "No available jobs");
        again.findViewById(R.id.inProgressTitle).performClick();
        waitForText(again, "Welcome letter");
        assertTrue(texts(again).containsAll(asList("Welcome letter: English → Spanish", "In progress", "0%")));

        MainActivity_ customer = jobs("customer1", R.id.inProgressTitle);
        waitForText(customer, "translator1");
        assertTrue(texts(customer).containsAll(asList("Welcome letter: English → Spanish", "In progress")));
    }

    @Test
    public void segmentListShowsEachSourceAndTranslation() throws Exception {
        backend();
        String ct = token("customer1"), tt = token("translator1");
        int id = order(ct, "0", false, WEB.getBytes(), "Web text", 0);
        accept(tt, id);
        // Translates only the second of the three segments of WEB.
        api("PATCH", "/api/v1/task_segment/" + segments(tt, id).getJSONObject(1).getInt("id") + "/", tt, "{\"dest_text\":\"Trois quatre !\"}");
        MainActivity_ main = jobs("translator1", R.id.inProgressTitle);
        waitForText(main, "Web text");
        // One of three segments done shows as 33%.
        assertTrue(texts(main).contains("33%"));
        TaskDetailActivity_ detail = open(main, 0);
        detail.findViewById(R.id.segmentListLayout).performClick();
        SegmentListActivity_ list = next(detail, SegmentListActivity_.class);
        waitForText(list, "Five six?");
        // Each segment shows its number and source, followed by its translation only when there is
        // one.
        assertEquals(asList("1", "One two.", "2", "Three four!", "Trois quatre !", "3", "Five six?"), texts(list).subList(0, 7));
    }

    @Test
    public void translateSavesTheSegmentAndTheDetailShowsIt() throws Exception {
        backend();
        String ct = token("customer1"), tt = token("translator1");
        int letter = seedTask(tt);
        accept(tt, letter);
        // The photo order is accepted after the seed, so it is row 0 of the in-progress list and
        // the letter is row 1.
        accept(tt, order(ct, "100", true, png(), "Menu photo", 0));
        MainActivity_ main = jobs("translator1", R.id.inProgressTitle);
        waitForText(main, "Menu photo");

        TaskDetailActivity_ detail = open(main, 1);
        waitForText(detail, LETTER);
        detail.findViewById(R.id.targetText).performClick();
        TranslateActivity_ editor = next(detail, TranslateActivity_.class);
        assertTrue(texts(editor).contains(LETTER));
        TextView dst = (TextView) editor.findViewById(R.id.dst);
        assertEquals("", dst.getText().toString());
        dst.setText("Estimado cliente, bienvenido a bordo.");
        // Going back is what saves the segment and sets the editor's result.
        editor.onBackPressed();
        waitFor(editor::isFinishing);
        // Delivers the editor's result to the detail by hand, which then shows the new
        // translation.
        shadowOf(detail).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("Estimado cliente, bienvenido a bordo.", ((TextView) detail.findViewById(R.id.targetText)).getText().toString());
        // The translation must also reach the backend as the first segment's dest_text.
        assertEquals("Estimado cliente, bienvenido a bordo.", segments(tt, letter).getJSONObject(0).getString("dest_text"));

        TaskDetailActivity_ photo = open(main, 0);
        photo.findViewById(R.id.targetText).performClick();
        TranslateActivity_ photoEditor = next(photo, TranslateActivity_.class);
        assertEquals(40, bitmapWidth(photoEditor));
        // The photo editor shows the picture in place of the source text.
        assertNull(shown(photoEditor, R.id.srcParent));
    }

    @Test
    public void submitSendsTheTaskToCheckingAndApprovalPaysTheTranslator() throws Exception {
        backend();
        String tt = token("translator1");
        int id = seedTask(tt);
        accept(tt, id);
        MainActivity_ main = jobs("translator1", R.id.inProgressTitle);
        waitForText(main, "Welcome letter");
        TaskDetailActivity_ detail = open(main, 0);
        waitForText(detail, LETTER);
        View submit = detail.findViewById(R.id.submitTranslation);
        submit.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Submit the translation?", shadowOf(dialog).getMessage().toString());
        // Cancelling must close the dialog and leave the submit button visible.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Translation submitted".equals(latestToast()));
        // A confirmed submit hides the submit button.
        assertEquals(View.GONE, submit.getVisibility());
        detail.findViewById(R.id.targetText).performClick();
        // Once submitted, tapping the target text no longer opens the editor.
        assertNull(shadowOf(detail).getNextStartedActivity());
        refresh(main);
        waitForText(main, "Checking");

        MainActivity_ customer = jobs("customer1", R.id.inProgressTitle);
        // The customer sees the submitted task labelled "Check".
        waitForText(customer, "Check");
        String ct = token("customer1");
        approve(ct, id);
        MainActivity_ done = jobs("translator1", R.id.completedTitle);
        waitForText(done, "Welcome letter");
        assertTrue(texts(done).containsAll(asList("Welcome letter: English → Spanish", "Finished")));
        assertEquals("25.00", api("GET", "/api/v1/user/1/", tt, null).getJSONObject("profile").getString("credit"));
        // The newest income entry must be 5.00, the task's price.
        assertEquals("5.00", api("GET", "/api/v1/pay/transaction/income/", tt, null).getJSONArray("results").getJSONObject(0).getString("amount"));
    }

    // ---- the rules the jobs rest on

    /** The shown ones of the action views, by id name. */
    static String actions(Activity a) {
        StringBuilder out = new StringBuilder();
        // Names are listed in this array's order, not in screen order, so expected strings must
        // follow it.
        for (int id : new int[]{R.id.accept, R.id.delete, R.id.submitTranslation, R.id.checkLayout, R.id.targetTextLayout, R.id.segmentListParentLayout})
            if (shown(a, id) != null) out.append(a.getResources().getResourceEntryName(id)).append(' ');
        return out.toString().trim();
    }

    static String detail(JSONObject task, int type, String status) throws Exception {
        // The task JSON is copied through its string before its status is overridden, so the
        // caller's object keeps its own status.
        Intent i = new Intent().putExtra("id", task.getString("id")).putExtra("type", type).putExtra("task", new JSONObject(task.toString()).put("status", status).toString());
        // Builds the detail straight from the intent, so it shows what the current sign-in, the
        // type and the status choose without any list tap.
        Activity a = Robolectric.buildActivity(TaskDetailActivity_.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return actions(a);
    }

    @Test
    public void actionsFollowTheTabTypeAndStatus() throws Exception {
        backend();
        String ct = token("customer1");
        order(ct, "0", false, WEB.getBytes(), "Web text", 0);
        JSONArray orders = api("GET", "/api/v1/project/job_available/", token("translator1"), null).getJSONArray("results");
        // The new web order comes first and the seed second; the seed is named phone here.
        JSONObject web = orders.getJSONObject(0).getJSONArray("tasks").getJSONObject(0), phone = orders.getJSONObject(1).getJSONArray("tasks").getJSONObject(0);
        // The action views depend on the signed-in account as well as the type and status.
        signIn("translator1", "secret123");
        // For type 3 with status 100, only accept shows.
        assertEquals("accept", detail(phone, 3, "100"));
        assertEquals("submitTranslation targetTextLayout", detail(phone, 4, "200"));
        assertEquals("targetTextLayout", detail(phone, 4, "300"));
        assertEquals("targetTextLayout", detail(phone, 5, "400"));
        assertEquals("accept", detail(web, 3, "100"));
        // With type 4 and status 200, a web task shows the segment list where the seed shows the
        // target text.
        assertEquals("submitTranslation segmentListParentLayout", detail(web, 4, "200"));
        assertEquals("segmentListParentLayout", detail(web, 5, "400"));
        // As customer1, the seed shows delete at type 0 with status 100, nothing at type 1 with
        // status 200, and the check and target text at type 1 with status 300.
        signIn("customer1", "secret123");
        assertEquals("delete", detail(phone, 0, "100"));
        assertEquals("", detail(phone, 1, "200"));
        assertEquals("checkLayout targetTextLayout", detail(phone, 1, "300"));
    }

    @Test
    public void eachTranslatorTabLoadsItsOwnListAndStatus() throws Exception {
        backend();
        String ct = token("customer1"), tt = token("translator1");
        text(ct, "Alpha");
        accept(tt, text(ct, "Beta"));
        // Alpha is left untouched and Beta is only accepted, while Delta and Gamma are accepted
        // and submitted, and Gamma is then approved.
        int delta = text(ct, "Delta"), gamma = text(ct, "Gamma");
        for (int id : new int[]{delta, gamma}) {
            accept(tt, id);
            api("PATCH", "/api/v1/task/job_inprogress/" + id + "/", tt, "{\"submit\":\"true\"}");
        }
        approve(ct, gamma);
        MainActivity_ main = jobs("translator1", R.id.pendingTitle);
        // Each row lists the texts one tab must show; its first entry is the one the test waits
        // for.
        String[][] tabs = {{"Alpha", "Welcome letter", "Pending"}, {"Beta", "Delta", "In progress", "Checking"}, {"Gamma", "Finished"}};
        int[] titles = {R.id.pendingTitle, R.id.inProgressTitle, R.id.completedTitle};
        for (int t = 0; t < 3; t++) {
            main.findViewById(titles[t]).performClick();
            String first = tabs[t][0];
            waitForText(main, first);
            List<String> shown = texts(main);
            assertTrue(shown.toString(), shown.containsAll(asList(tabs[t])));
            // Each of the four names must show in exactly the one tab that lists it and be absent
            // from the others.
            for (String other : asList("Alpha", "Beta", "Delta", "Gamma")) assertEquals(other, asList(tabs[t]).contains(other), shown.contains(other));
        }
    }

    @Test
    public void aRefusedSaveShowsTheMessageAndClosesTheEditor() throws Exception {
        backend();
        String tt = token("translator1");
        int id = seedTask(tt);
        signIn("translator1", "secret123");
        // The editor takes the segment id, source and current translation from the intent, with no
        // detail screen before it.
        Intent i = new Intent().putExtra("segmentId", segments(tt, id).getJSONObject(0).getString("id")).putExtra("src", "Dear client").putExtra("dst", "Hola");
        TranslateActivity_ editor = Robolectric.buildActivity(TranslateActivity_.class, i).setup().get();
        assertEquals("Hola", ((TextView) editor.findViewById(R.id.dst)).getText().toString());
        ((TextView) editor.findViewById(R.id.dst)).setText("Estimado cliente");
        // Accepting and submitting after the editor opens leaves the task no longer in progress
        // when the save is made.
        accept(tt, id);
        api("PATCH", "/api/v1/task/job_inprogress/" + id + "/", tt, "{\"submit\":\"true\"}");
        editor.onBackPressed();
        waitForToast("The task is not in progress.");
        assertTrue(editor.isFinishing());
        // A refused save finishes the editor with RESULT_CANCELED, so no translation goes back to
        // a caller.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        // The backend keeps the first segment's dest_text empty.
        assertEquals("", segments(tt, id).getJSONObject(0).getString("dest_text"));
    }
}
