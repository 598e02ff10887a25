/*
 * Helpers shared by the tests. Network replies arrive on background threads, so waitFor polls the
 * main looper with a 15 s limit, and started, next, signIn, waitForText and waitForToast build on
 * it. find, shown and texts walk the decor view depth-first and skip anything not shown. call,
 * send and token reach the local Backend over one shared OkHttpClient, and picture makes
 * solid-colour image bytes or files.
 */
package com.lanremex.lanremex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanremex.backend.Backend;
import com.lanremex.lanremex.auth.LoginActivity_;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Helpers shared by the tests and the start runner: the backend stand-in and calls to it, waiting, screens, pictures. */
public final class AppTestSupport {
    /**
     * A single client serves every call, so its connection pool and threads are shared.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    private AppTestSupport() {}

    /** Starts the backend stand-in (once) and puts its state back to the seed. */
    public static void backend() {
        Backend.start();
        // reset runs on every call, so each test starts from the seed even when an earlier test in
        // the same JVM already called start.
        Backend.reset();
    }

    /** Runs the main looper until the condition holds; network answers arrive on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling first runs callbacks those threads already posted, so the condition sees
            // their effect on the UI.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The deadline is checked after the condition, so a condition that holds at the
            // deadline still passes; past 15 s the test fails instead of hanging.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                // The short sleep gives time to the threads still producing the answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next intent that the activity starts. */
    public static Intent started(Activity from) {
        // A one-slot array lets the lambda keep the intent it took. getNextStartedActivity removes
        // the intent from the queue, so a second call would not see it again.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Waits for the next activity that {@code from} starts, and creates it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent started = started(from);
        // A start of any other class fails with that class's name rather than with a cast error
        // later.
        if (!started.getComponent().getClassName().equals(type.getName()))
            throw new AssertionError("started " + started.getComponent().getClassName());
        // The activity is built with the very intent, so it sees every extra the caller set.
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Signs in through the login screen, as a user does, and returns the main screen it opens. */
    public static MainActivity_ signIn(String username, String password) {
        // A fresh login screen with no intent. The fields are filled before the tap, so the click
        // handler reads them.
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        ((TextView) login.findViewById(R.id.email)).setText(username);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
        // If the sign-in never starts a screen, this ends in the waitFor timeout; if it starts
        // another class, it ends in the class assertion in next.
        return next(login, MainActivity_.class);
    }

    /** Waits until a view of the activity shows the text. */
    public static void waitForText(Activity activity, String text) {
        // Matches whole texts only: "Blog" does not match a view that shows "Blog posts".
        waitFor(() -> texts(activity).contains(text));
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void waitForToast(String text) {
        // The expected text is the receiver, so a null latest toast just keeps the wait going.
        waitFor(() -> text.equals(latestToast()));
    }

    public static String text(Activity a, int id) {
        // Throws if the id is missing (null) or if the view is not a TextView (cast).
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, without key events, much as the login fields are filled in signIn.
     */
    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps the view and runs the main looper. */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs only the work the click posted; replies still on network threads need
        // waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's stored sign-in (token, id, …). */
    public static SharedPreferences prefs(Activity a) {
        // Mode 0 is Context.MODE_PRIVATE.
        return a.getSharedPreferences("login_info", 0);
    }

    /** The first shown view under {@code v}, in layout order, that matches; null if none. */
    public static View find(View v, Predicate<View> match) {
        // A view that is not shown ends the search for its whole subtree, so children of a hidden
        // parent never match.
        if (!v.isShown()) return null;
        if (match.test(v)) return v;
        // Pre-order: a matching parent wins over its children, and earlier children win over later
        // ones.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    /** The shown view with the id (e.g. each intro page holds an Enter; only the last page shows it). */
    public static View shown(View v, int id) {
        return find(v, view -> view.getId() == id);
    }

    public static View shown(Activity a, int id) {
        // Starting from the decor view covers the whole window, not just the content layout.
        return shown(a.getWindow().getDecorView(), id);
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        // Empty texts are skipped, so blank labels and empty fields never enter the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** A finger drag across the view, from (x1,y1) to (x2,y2) in its own coordinates. */
    public static void drag(View view, float x1, float y1, float x2, float y2) {
        // All events share the down time t, and the event times step 10 ms apart, so the gesture
        // lasts 50 ms in event time.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        // Four moves split the distance evenly; e.g. from x 710 to 10 they land at 535, 360, 185
        // and 10.
        for (int i = 1; i <= 4; i++)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x2, y2, 0));
        // Idling runs whatever the gesture posted before the caller looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls the backend stand-in through its own HTTP path; returns the answer's text, whatever its status. */
    public static String call(String method, String path, String token, String json) {
        return call(method, path, token, json, false);
    }

    /** The same, asserting a successful answer if {@code ok}. */
    public static String call(String method, String path, String token, String json, boolean ok) {
        // A null json sends no body; OkHttp refuses that for methods that need one, such as POST.
        return send(method, path, token, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json), ok);
    }

    /** The same with any body (e.g. a multipart upload). */
    public static String send(String method, String path, String token, RequestBody body, boolean ok) {
        Request.Builder b = new Request.Builder().url("https://www.backend.example" + path).method(method, body);
        // The header is "Token " plus the token, and no header is sent when the token is null.
        if (token != null) b.header("Authorization", "Token " + token);
        // try-with-resources closes the response once its body has been read.
        try (Response r = HTTP.newCall(b.build()).execute()) {
            String s = r.body().string();
            // The body is read before the status check so that the failure message can include it.
            if (ok && !r.isSuccessful()) throw new AssertionError(r.code() + " " + s);
            return s;
        } catch (IOException e) {
            // I/O failures turn into AssertionError, so callers need no checked exception.
            throw new AssertionError(e);
        }
    }

    /** Signs the user in (password secret123) through the stand-in's path; returns the token. */
    public static String token(String user) throws JSONException {
        // ok is true, so a refused sign-in fails here with its status and body instead of failing
        // later at getString.
        return new JSONObject(call("POST", "/api/v1/auth/login/", null, "{\"username\":\"" + user + "\",\"password\":\"secret123\"}", true)).getString("token");
    }

    /** A plain image of the size and colour, as the camera or the album answers with. */
    public static byte[] picture(int width, int height, int color, Bitmap.CompressFormat format, int quality) {
        // The bitmap is filled with one colour. quality matters only for lossy formats such as
        // JPEG.
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(format, quality, out);
        return out.toByteArray();
    }

    /** The same written to the file (its folder made). */
    public static void picture(File file, int width, int height, int color, Bitmap.CompressFormat format, int quality) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(picture(width, height, color, format, quality));
        }
    }
}
