/*
 * Shared steps for the order tests: they find views by their exact text, switch footer tabs, fill
 * the order form through its pickers, and call the backend's API to set up or read back state. The
 * picker steps run ChoiceActivity by hand and pass its result back to the screen that started it,
 * so the form sees the choice as if the picker had returned. The API helpers turn each answer into
 * a JSONObject, and firstTask and credit read the fields the tests compare.
 */
package com.lanremex.lanremex.project;

import static com.lanremex.lanremex.AppTestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanremex.lanremex.ChoiceActivity_;
import com.lanremex.lanremex.MainActivity_;
import com.lanremex.lanremex.R;

import java.util.List;

import org.json.JSONObject;
import org.robolectric.Robolectric;

/** Steps shared by the customer order tests. */
final class Steps {
    private Steps() {}

    /** Runs the picker the screen opened, taps the label's row (if any); returns the rows. */
    static List<String> pick(Activity from, String label) {
        Intent in = started(from);
        ChoiceActivity_ c = Robolectric.buildActivity(ChoiceActivity_.class, in).setup().get();
        List<String> rows = texts(c);
        // Drops the last text of the picker, so the returned list keeps only the texts before it.
        rows.remove(rows.size() - 1);
        if (label != null) text(c, label).performClick();
        // Hands the picker's result code and data back to the opener with the starting intent, as
        // if the picker had finished and returned.
        shadowOf(from).receiveResult(in, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        return rows;
    }

    static View text(Activity a, String text) {
        // Searches the whole decor view tree for a TextView whose text equals the given text
        // exactly.
        return find(a.getWindow().getDecorView(), v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    static MainActivity_ tab(MainActivity_ main, int footer) {
        click(main, footer);
        return main;
    }

    static InputOrderInformationActivity_ textForm(MainActivity_ main, String content) {
        tab(main, R.id.translateFooterButton).findViewById(R.id.inputTextButton).performClick();
        InputOrderInformationActivity_ form = form(main);
        ((TextView) form.findViewById(R.id.content)).setText(content);
        return form;
    }

    /** Opens the order form that the screen started, once it has the language names that its pickers show, as a user sees them. */
    static InputOrderInformationActivity_ form(Activity from) {
        InputOrderInformationActivity_ form = next(from, InputOrderInformationActivity_.class);
        // The pickers list languageNames, so picking before they load would find no matching rows.
        waitFor(() -> !form.languageNames.isEmpty());
        return form;
    }

    /** Chooses source, target and price on the form and taps OK. */
    static void fill(InputOrderInformationActivity_ form, String src, String dst, String price) {
        form.findViewById(R.id.src).performClick();
        pick(form, src);
        form.findViewById(R.id.dst).performClick();
        pick(form, dst);
        form.findViewById(R.id.price).performClick();
        pick(form, price);
        form.findViewById(R.id.ok).performClick();
    }

    /** A call to the stand-in through its own paths; its answer as an object ({} if none). */
    static JSONObject api(String method, String path, String token, String json) throws Exception {
        String body = call(method, path, token, json);
        // Answers that are not a JSON object, such as an empty body or an array, become an empty
        // object, so callers can always read fields.
        return new JSONObject(body.startsWith("{") ? body : "{}");
    }

    static String list(String token, String type) throws Exception {
        return api("GET", "/api/v1/project/" + type + "/", token, null).toString();
    }

    static JSONObject firstTask(String token, String type) throws Exception {
        // Reads the first task of the first project in the list of the given type.
        return new JSONObject(list(token, type)).getJSONArray("results").getJSONObject(0).getJSONArray("tasks").getJSONObject(0);
    }

    static String credit(String token, int user) throws Exception {
        // Reads the credit string from the profile of the user with the given id.
        return api("GET", "/api/v1/user/" + user + "/", token, null).getJSONObject("profile").getString("credit");
    }
}
