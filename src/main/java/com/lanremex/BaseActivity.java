/*
 * Serves as the base for the app's activities, which PortraitActivity keeps in portrait. It reads
 * login fields from private shared preferences. Its JSON helpers walk a key path and, instead of
 * throwing, log and return a fallback: "", 0, an empty array or null. Builders nest arrays and
 * pair objects into a JSONObject. Next-activity navigation, the back key included, goes through
 * getNextActivityClass and onPrepareIntent, and login redirects and toasts are posted to the UI
 * thread.
 */
package com.lanremex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.support.v7.app.ActionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity
  extends PortraitActivity
  implements ActivityHost
{
  /**
   * Set from getLogTag() in onCreate and null before that. The key-path readers log with this
   * field, and the other helpers call getLogTag() directly.
   */
  public String logTag;
  
  /**
   * Scales by the screen's horizontal physical dpi over 160, not by the density bucket: 10dp at
   * xdpi 320 gives round(10 × 2) = 20 px.
   */
  public int dpToPx(float dp)
  {
    float xdpi = getContext().getResources().getDisplayMetrics().xdpi;
    return Math.round(dp * (xdpi / DisplayMetrics.DENSITY_DEFAULT));
  }
  
  /**
   * A null millis throws on unboxing; the pattern is applied with the device's default locale.
   */
  public String formatDate(Long millis, String pattern)
  {
    return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis.longValue()));
  }
  
  /**
   * Missing keys read as "", unlike getLoginUserId, which returns null.
   */
  public String getPrefString(String key)
  {
    return getLoginPrefs().getString(key, "");
  }
  
  public String getPrefStringOr(String key, String defaultValue)
  {
    return getLoginPrefs().getString(key, defaultValue);
  }
  
  /**
   * Makes sure of one trailing slash, adds each segment followed by a slash, then collapses "//":
   * ("/api/v1/user", "7") gives "/api/v1/user/7/". Every "//" is replaced, including one after a
   * URL scheme, so this expects paths rather than full URLs.
   */
  public String buildUrl(String path, String... segments)
  {
    String url;
    if (path.endsWith("/")) {
      url = path;
    } else {
      url = path + "/";
    }
    int i = 0;
    for (int count = segments.length; i < count; i++) {
      url = url + segments[i] + "/";
    }
    return url.replace("//", "/");
  }
  
  /**
   * Each element is read with getString, so numbers come back as text. An element that can't be
   * read is logged and skipped, which makes the list shorter.
   */
  public List jsonArrayToList(JSONArray array)
  {
    ArrayList list = new ArrayList();
    for (int i = 0; i < array.length(); i++) {
      try
      {
        list.add(array.getString(i));
      }
      catch (JSONException e)
      {
        Log.e(getLogTag(), "jsonArray2List: " + e.getMessage(), e);
      }
    }
    return list;
  }
  
  // Walks down the nested objects along the given keys; on a missing key the last object reached is returned.
  public JSONObject getJsonObject(JSONObject json, String... keys)
  {
    JSONObject current = json;
    try
    {
      for (String key : keys) {
        current = current.getJSONObject(key);
      }
    }
    catch (JSONException e)
    {
      Log.e(this.logTag, "getJson: " + e.getMessage(), e);
    }
    return current;
  }
  
  /**
   * Only row[0] and row[1] are used, and a row shorter than two throws out of the method. A
   * repeated key keeps the later value, so {{"a","1"},{"a","2"}} gives {"a":"2"}.
   */
  public JSONObject arrayToJson(String[][] rows)
  {
    JSONObject json = new JSONObject();
    int count = rows.length;
    for (int i = 0; i < count; i++)
    {
      String[] row = rows[i];
      try
      {
        json.put(row[0], row[1]);
      }
      catch (JSONException e)
      {
        Log.e(getLogTag(), "ArrayJson: " + e.getMessage(), e);
      }
    }
    return json;
  }
  
  /**
   * Checks for the text "null", which org.json returns for a JSON null, and then leaves the view's
   * current text. A Java null is still passed to setText.
   */
  public void setTextIfNotNull(TextView textView, String text)
  {
    if (!"null".equals(text)) {
      textView.setText(text);
    }
  }
  
  public void launchActivity(Class activityClass)
  {
    startActivity(new Intent(getContext(), activityClass));
  }
  
  /**
   * Like the other put helpers, this logs a JSONException and leaves json unchanged.
   */
  public void putString(JSONObject json, String key, String value)
  {
    try
    {
      json.put(key, value);
      return;
    }
    catch (JSONException e)
    {
      Log.e(getLogTag(), "putJson: " + e.getMessage(), e);
    }
  }
  
  /**
   * Produces {childKey: {arrayKey: [values]}} inside json.
   */
  public void putChildArray(JSONObject json, String childKey, String arrayKey, String[] values)
  {
    JSONObject child = new JSONObject();
    putArray(child, arrayKey, values);
    try
    {
      json.put(childKey, child);
      return;
    }
    catch (JSONException e)
    {
      Log.e(getLogTag(), "putChildArray: " + e.getMessage(), e);
    }
  }
  
  /**
   * Produces {childKey: {pairsKey: {key: value, ...}}} from the rows.
   */
  public void putChildArrayOfPairs(JSONObject json, String childKey, String pairsKey, String[][] rows)
  {
    JSONObject child = new JSONObject();
    putPairsObject(child, pairsKey, rows);
    try
    {
      json.put(childKey, child);
      return;
    }
    catch (JSONException e)
    {
      Log.e(getLogTag(), "putChildArray: " + e.getMessage(), e);
    }
  }
  
  public void putChildJson(JSONObject json, String key, JSONObject child)
  {
    try
    {
      json.put(key, child);
      return;
    }
    catch (JSONException e)
    {
      Log.e(getLogTag(), "putJson: " + e.getMessage(), e);
    }
  }
  
  public void putArray(JSONObject json, String key, String[] values)
  {
    JSONArray array = new JSONArray();
    int count = values.length;
    for (int i = 0; i < count; i++) {
      array.put(values[i]);
    }
    try
    {
      json.put(key, array);
      return;
    }
    catch (JSONException e)
    {
      Log.e(getLogTag(), "putArray: " + e.getMessage(), e);
    }
  }
  
  public void putPairsObject(JSONObject json, String key, String[][] rows)
  {
    try
    {
      json.put(key, arrayToJson(rows));
      return;
    }
    catch (JSONException e)
    {
      Log.e(getLogTag(), "putJsonObject: " + e.getMessage(), e);
    }
  }
  
  public void hideViews(View... views)
  {
    int count = views.length;
    for (int i = 0; i < count; i++) {
      // With GONE the views also stop taking layout space.
      views[i].setVisibility(View.GONE);
    }
  }
  
  /**
   * The last key names the array and the earlier keys are the path to it, so ("data","items")
   * reads json.data.items. getJsonObject stops at the last object it reached, so if "data" is
   * missing, "items" is looked up on json itself. If that also fails, an empty array is returned.
   * At least one key is needed.
   */
  public JSONArray getJsonArray(JSONObject json, String... keys)
  {
    String arrayKey = keys[(keys.length - 1)];
    try
    {
      JSONArray array = getJsonObject(json, Arrays.copyOfRange(keys, 0, keys.length - 1)).getJSONArray(arrayKey);
      if (array != null) {
        return array;
      }
    }
    catch (JSONException e)
    {
      Log.e(this.logTag, "getString: " + e.getMessage(), e);
    }
    return new JSONArray();
  }
  
  public JSONObject parseJson(String text)
  {
    JSONObject json;
    try
    {
      json = new JSONObject(text);
    }
    catch (JSONException e)
    {
      Log.e(getLogTag(), "str2Json: " + e.getMessage(), e);
      json = null;
    }
    return json;
  }
  
  /**
   * Returns "" when the value is missing or is a JSON null, so for {"user":{"name":null}} the keys
   * ("user","name") give "". A missing path key follows the same rule as getJsonArray.
   */
  public String getStringValue(JSONObject json, String... keys)
  {
    String valueKey = keys[(keys.length - 1)];
    try
    {
      String value = getJsonObject(json, Arrays.copyOfRange(keys, 0, keys.length - 1)).getString(valueKey);
      if (!"null".equals(value)) {
        return value;
      }
    }
    catch (JSONException e)
    {
      Log.e(this.logTag, "getString: " + e.getMessage(), e);
    }
    return "";
  }
  
  public void showToast(int messageResId)
  {
    runOnUiThread(new ToastRunnable(this, messageResId));
  }
  
  /**
   * An empty hook that goToNextActivity calls before starting the intent, so subclasses can add
   * extras.
   */
  public void onPrepareIntent(Intent intent) {}
  
  /**
   * Returns 0 when the value is missing or can't be read as an int, so a stored 0 and a failed
   * read look the same.
   */
  public int getIntValue(JSONObject json, String... keys)
  {
    String valueKey = keys[(keys.length - 1)];
    int value;
    try
    {
      value = getJsonObject(json, Arrays.copyOfRange(keys, 0, keys.length - 1)).getInt(valueKey);
    }
    catch (JSONException e)
    {
      Log.e(this.logTag, "getInt: " + e.getMessage(), e);
      value = 0;
    }
    return value;
  }
  
  public long getLongValue(JSONObject json, String... keys)
  {
    String valueKey = keys[(keys.length - 1)];
    long value;
    try
    {
      value = getJsonObject(json, Arrays.copyOfRange(keys, 0, keys.length - 1)).getLong(valueKey);
    }
    catch (JSONException e)
    {
      Log.e(this.logTag, "getLong: " + e.getMessage(), e);
      value = 0L;
    }
    return value;
  }
  
  public SharedPreferences getLoginPrefs()
  {
    // All login fields live in the "login_info" file.
    return getSharedPreferences("login_info", Context.MODE_PRIVATE);
  }
  
  /**
   * Compares the stored text with "100", and a missing value reads as "", which gives false.
   */
  public boolean isCustomer()
  {
    return "100".equals(getPrefString("account_type"));
  }
  
  /**
   * Checks only that the key exists, so a stored empty token still returns true.
   */
  public boolean hasToken()
  {
    return getPrefStringOr("token", null) != null;
  }
  
  /**
   * The current activity is not finished, so it stays on the back stack under the new one.
   */
  public void goToNextActivity()
  {
    Intent intent = new Intent(getContext(), getNextActivityClass());
    onPrepareIntent(intent);
    startActivity(intent);
  }
  
  public String getLoginUserId()
  {
    return getLoginPrefs().getString("id", null);
  }
  
  /**
   * The back key never closes this screen; it opens the next activity instead, and super is not
   * called.
   */
  @Override
  public void onBackPressed()
  {
    goToNextActivity();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Set after super.onCreate, so any helper that logs with logTag before this point uses a null
    // tag.
    this.logTag = getLogTag();
  }
  
  /**
   * Posted with runOnUiThread because handleErrorResponse calls this from an OkHttp thread.
   */
  public void goToLogin()
  {
    runOnUiThread(new LoginRedirectRunnable(this));
  }
  
  /**
   * Only the support action bar title changes, and nothing happens without an action bar, because
   * super.setTitle is not called.
   */
  @Override
  public void setTitle(int titleResId)
  {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(titleResId);
    }
  }
}
