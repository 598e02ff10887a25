package com.lanremex.lanremex.project;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanremex.lanremex.AppTestSupport;
import com.lanremex.lanremex.ChoiceActivity_;
import com.lanremex.lanremex.MainActivity_;
import com.lanremex.lanremex.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.Predicate;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.robolectric.Robolectric;

/** Steps shared by the customer order tests. */
final class Steps {
    private Steps() {}

    static Intent started(Activity a) {
        Intent[] s = new Intent[1];
        AppTestSupport.waitFor(() -> (s[0] = shadowOf(a).getNextStartedActivity()) != null);
        return s[0];
    }

    /** Runs the picker the screen opened, taps the label's row (if any); returns the rows. */
    static List<String> pick(Activity from, String label) {
        Intent in = started(from);
        ChoiceActivity_ c = Robolectric.buildActivity(ChoiceActivity_.class, in).setup().get();
        List<String> rows = AppTestSupport.texts(c);
        rows.remove(rows.size() - 1);
        if (label != null) text(c, label).performClick();
        shadowOf(from).receiveResult(in, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        return rows;
    }

    static View find(View v, Predicate<View> match) {
        if (!v.isShown()) return null;
        if (match.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    static View text(Activity a, String text) {
        return find(a.getWindow().getDecorView(), v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    static View shown(Activity a, int id) {
        return find(a.getWindow().getDecorView(), v -> v.getId() == id);
    }

    static MainActivity_ tab(MainActivity_ main, int footer) {
        main.findViewById(footer).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    static InputOrderInformationActivity_ textForm(MainActivity_ main, String content) {
        tab(main, R.id.translateFooterButton).findViewById(R.id.inputTextButton).performClick();
        InputOrderInformationActivity_ form = AppTestSupport.next(main, InputOrderInformationActivity_.class);
        ((TextView) form.findViewById(R.id.content)).setText(content);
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

    static void image(File file) throws Exception {
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** A call to the stand-in through its own paths. */
    static JSONObject api(String method, String path, String token, String json) throws Exception {
        Request.Builder b = new Request.Builder().url("https://www.backend.example" + path);
        if (token != null) b.header("Authorization", "Token " + token);
        b.method(method, json == null ? null : RequestBody.create(MediaType.get("application/json"), json));
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            String body = r.body().string();
            return new JSONObject(body.startsWith("{") ? body : "{}");
        }
    }

    static String token(String user) throws Exception {
        return api("POST", "/api/v1/auth/login/", null, "{\"username\":\"" + user + "\",\"password\":\"secret123\"}").getString("token");
    }

    static String list(String token, String type) throws Exception {
        return api("GET", "/api/v1/project/" + type + "/", token, null).toString();
    }

    static JSONObject firstTask(String token, String type) throws Exception {
        return new JSONObject(list(token, type)).getJSONArray("results").getJSONObject(0).getJSONArray("tasks").getJSONObject(0);
    }

    static String credit(String token, int user) throws Exception {
        return api("GET", "/api/v1/user/" + user + "/", token, null).getJSONObject("profile").getString("credit");
    }
}
