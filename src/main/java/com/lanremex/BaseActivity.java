package com.lanremex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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

/**
 * Shared screen helpers; the JSON readers log failures and return a fallback instead of throwing.
 */
public abstract class BaseActivity
  extends PortraitActivity
  implements ActivityHost
{
  public String logTag;
  
  /**
   * Scales by the horizontal dpi, not the density bucket: with xdpi 320, 10 dp gives round(10 *
   * 2.0) = 20 px.
   */
  public int dpToPx(float paramFloat)
  {
    float f = getContext().getResources().getDisplayMetrics().xdpi;
    return Math.round(paramFloat * (f / 160.0F));
  }
  
  /**
   * A null paramLong throws on unboxing; the pattern is applied with the device's default locale.
   */
  public String formatDate(Long paramLong, String paramString)
  {
    return new SimpleDateFormat(paramString, Locale.getDefault()).format(new Date(paramLong.longValue()));
  }
  
  /**
   * Missing keys read as "", unlike getLoginUserId, which returns null.
   */
  public String getPrefString(String paramString)
  {
    return getLoginPrefs().getString(paramString, "");
  }
  
  public String getPrefStringOr(String paramString1, String paramString2)
  {
    return getLoginPrefs().getString(paramString1, paramString2);
  }
  
  /**
   * Each segment gets a trailing slash: buildUrl("/api/v1/user/", "42") gives "/api/v1/user/42/".
   */
  public String buildUrl(String paramString, String... paramVarArgs)
  {
    String str;
    if (paramString.endsWith("/")) {
      str = paramString;
    } else {
      str = paramString + "/";
    }
    int j = 0;
    for (int i = paramVarArgs.length; j < i; j++) {
      str = str + paramVarArgs[j] + "/";
    }
    // Every "//" is collapsed once, left to right, so "///" still leaves "//".
    return str.replace("//", "/");
  }
  
  /**
   * Entries that getString rejects are logged and dropped, so the list can be shorter than the
   * array.
   */
  public List jsonArrayToList(JSONArray paramJSONArray)
  {
    ArrayList localArrayList = new ArrayList();
    for (int i = 0; i < paramJSONArray.length(); i++) {
      try
      {
        localArrayList.add(paramJSONArray.getString(i));
      }
      catch (JSONException localJSONException)
      {
        Log.e(getLogTag(), "jsonArray2List: " + localJSONException.getMessage(), localJSONException);
      }
    }
    return localArrayList;
  }
  
  // Walks down the nested objects along the given keys; on a missing key the last object reached is returned.
  public JSONObject getJsonObject(JSONObject paramJSONObject, String... paramVarArgs)
  {
    JSONObject localJSONObject = paramJSONObject;
    try
    {
      for (String str : paramVarArgs) {
        localJSONObject = localJSONObject.getJSONObject(str);
      }
    }
    catch (JSONException localJSONException)
    {
      Log.e(this.logTag, "getJson: " + localJSONException.getMessage(), localJSONException);
    }
    return localJSONObject;
  }
  
  /**
   * Each row is {key, value}; a row with fewer than two entries throws
   * ArrayIndexOutOfBoundsException, which is not caught. A repeated key keeps the last value.
   */
  public JSONObject arrayToJson(String[][] paramArrayOfString)
  {
    JSONObject localJSONObject = new JSONObject();
    int j = paramArrayOfString.length;
    for (int i = 0; i < j; i++)
    {
      String[] arrayOfString = paramArrayOfString[i];
      try
      {
        localJSONObject.put(arrayOfString[0], arrayOfString[1]);
      }
      catch (JSONException localJSONException)
      {
        Log.e(getLogTag(), "ArrayJson: " + localJSONException.getMessage(), localJSONException);
      }
    }
    return localJSONObject;
  }
  
  public void setTextIfNotNull(TextView paramTextView, String paramString)
  {
    // Only the text "null" is skipped; a Java null still reaches setText.
    if (!"null".equals(paramString)) {
      paramTextView.setText(paramString);
    }
  }
  
  public void launchActivity(Class paramClass)
  {
    startActivity(new Intent(getContext(), paramClass));
  }
  
  public void putString(JSONObject paramJSONObject, String paramString1, String paramString2)
  {
    try
    {
      paramJSONObject.put(paramString1, paramString2);
      return;
    }
    catch (JSONException localJSONException)
    {
      Log.e(getLogTag(), "putJson: " + localJSONException.getMessage(), localJSONException);
    }
  }
  
  /**
   * Produces {paramString1: {paramString2: [values]}} inside paramJSONObject.
   */
  public void putChildArray(JSONObject paramJSONObject, String paramString1, String paramString2, String[] paramArrayOfString)
  {
    JSONObject localJSONObject = new JSONObject();
    putArray(localJSONObject, paramString2, paramArrayOfString);
    try
    {
      paramJSONObject.put(paramString1, localJSONObject);
      return;
    }
    catch (JSONException localJSONException)
    {
      Log.e(getLogTag(), "putChildArray: " + localJSONException.getMessage(), localJSONException);
    }
  }
  
  /**
   * Produces {paramString1: {paramString2: {key: value, ...}}} from the rows.
   */
  public void putChildArrayOfPairs(JSONObject paramJSONObject, String paramString1, String paramString2, String[][] paramArrayOfString)
  {
    JSONObject localJSONObject = new JSONObject();
    putPairsObject(localJSONObject, paramString2, paramArrayOfString);
    try
    {
      paramJSONObject.put(paramString1, localJSONObject);
      return;
    }
    catch (JSONException localJSONException)
    {
      Log.e(getLogTag(), "putChildArray: " + localJSONException.getMessage(), localJSONException);
    }
  }
  
  public void putChildJson(JSONObject paramJSONObject1, String paramString, JSONObject paramJSONObject2)
  {
    try
    {
      paramJSONObject1.put(paramString, paramJSONObject2);
      return;
    }
    catch (JSONException localJSONException)
    {
      Log.e(getLogTag(), "putJson: " + localJSONException.getMessage(), localJSONException);
    }
  }
  
  public void putArray(JSONObject paramJSONObject, String paramString, String[] paramArrayOfString)
  {
    JSONArray localJSONArray = new JSONArray();
    int j = paramArrayOfString.length;
    for (int i = 0; i < j; i++) {
      localJSONArray.put(paramArrayOfString[i]);
    }
    try
    {
      paramJSONObject.put(paramString, localJSONArray);
      return;
    }
    catch (JSONException localJSONException)
    {
      Log.e(getLogTag(), "putArray: " + localJSONException.getMessage(), localJSONException);
    }
  }
  
  public void putPairsObject(JSONObject paramJSONObject, String paramString, String[][] paramArrayOfString)
  {
    try
    {
      paramJSONObject.put(paramString, arrayToJson(paramArrayOfString));
      return;
    }
    catch (JSONException localJSONException)
    {
      Log.e(getLogTag(), "putJsonObject: " + localJSONException.getMessage(), localJSONException);
    }
  }
  
  public void hideViews(View... paramVarArgs)
  {
    int j = paramVarArgs.length;
    for (int i = 0; i < j; i++) {
      // With GONE the views also stop taking layout space.
      paramVarArgs[i].setVisibility(View.GONE);
    }
  }
  
  /**
   * The last key names the array and the earlier ones form the path. Passing no keys throws
   * ArrayIndexOutOfBoundsException. If a path key is missing, the array key is looked up on the
   * last object reached, and a missing array yields an empty one.
   */
  public JSONArray getJsonArray(JSONObject paramJSONObject, String... paramVarArgs)
  {
    String str = paramVarArgs[(paramVarArgs.length - 1)];
    try
    {
      JSONArray localJSONArray = getJsonObject(paramJSONObject, Arrays.copyOfRange(paramVarArgs, 0, paramVarArgs.length - 1)).getJSONArray(str);
      if (localJSONArray != null) {
        return localJSONArray;
      }
    }
    catch (JSONException localJSONException)
    {
      Log.e(this.logTag, "getString: " + localJSONException.getMessage(), localJSONException);
    }
    return new JSONArray();
  }
  
  /**
   * Returns null for text that is not a JSON object, so callers must check.
   */
  public JSONObject parseJson(String paramString)
  {
    JSONObject localJSONObject;
    try
    {
      localJSONObject = new JSONObject(paramString);
    }
    catch (JSONException localJSONException)
    {
      Log.e(getLogTag(), "str2Json: " + localJSONException.getMessage(), localJSONException);
      localJSONObject = null;
    }
    return localJSONObject;
  }
  
  /**
   * Same key layout as getJsonArray; a missing key and the text "null" both come back as "".
   */
  public String getStringValue(JSONObject paramJSONObject, String... paramVarArgs)
  {
    String str = paramVarArgs[(paramVarArgs.length - 1)];
    try
    {
      String localValue = getJsonObject(paramJSONObject, Arrays.copyOfRange(paramVarArgs, 0, paramVarArgs.length - 1)).getString(str);
      if (!"null".equals(localValue)) {
        return localValue;
      }
    }
    catch (JSONException localJSONException)
    {
      Log.e(this.logTag, "getString: " + localJSONException.getMessage(), localJSONException);
    }
    return "";
  }
  
  public void showToast(int paramInt)
  {
    runOnUiThread(new ToastRunnable(this, paramInt));
  }
  
  public void onPrepareIntent(Intent paramIntent) {}
  
  /**
   * Returns 0 when the key is missing or not numeric, which looks the same as a real 0.
   */
  public int getIntValue(JSONObject paramJSONObject, String... paramVarArgs)
  {
    String str = paramVarArgs[(paramVarArgs.length - 1)];
    int i;
    try
    {
      i = getJsonObject(paramJSONObject, Arrays.copyOfRange(paramVarArgs, 0, paramVarArgs.length - 1)).getInt(str);
    }
    catch (JSONException localJSONException)
    {
      Log.e(this.logTag, "getInt: " + localJSONException.getMessage(), localJSONException);
      i = 0;
    }
    return i;
  }
  
  /**
   * As with getIntValue, 0L is both the fallback and a valid value.
   */
  public long getLongValue(JSONObject paramJSONObject, String... paramVarArgs)
  {
    String str = paramVarArgs[(paramVarArgs.length - 1)];
    long l;
    try
    {
      l = getJsonObject(paramJSONObject, Arrays.copyOfRange(paramVarArgs, 0, paramVarArgs.length - 1)).getLong(str);
    }
    catch (JSONException localJSONException)
    {
      Log.e(this.logTag, "getLong: " + localJSONException.getMessage(), localJSONException);
      l = 0L;
    }
    return l;
  }
  
  public SharedPreferences getLoginPrefs()
  {
    // All login fields live in the "login_info" file.
    return getSharedPreferences("login_info", Context.MODE_PRIVATE);
  }
  
  public boolean isCustomer()
  {
    return "100".equals(getPrefString("account_type"));
  }
  
  public boolean hasToken()
  {
    // Counts any stored value, even "", while sendRequest leaves out the header for "".
    return getPrefStringOr("token", null) != null;
  }
  
  public void goToNextActivity()
  {
    Intent localIntent = new Intent(getContext(), getNextActivityClass());
    // Runs before the start so subclasses can add extras.
    onPrepareIntent(localIntent);
    startActivity(localIntent);
  }
  
  public String getLoginUserId()
  {
    return getLoginPrefs().getString("id", null);
  }
  
  @Override
  public void onBackPressed()
  {
    // Back never finishes this screen by itself; it launches getNextActivityClass() instead.
    goToNextActivity();
  }
  
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Cached after super.onCreate; helpers that log with this.logTag see null before this point.
    this.logTag = getLogTag();
  }
  
  public void goToLogin()
  {
    // Posted to the UI thread so that network callbacks may call it.
    runOnUiThread(new LoginRedirectRunnable(this));
  }
  
  @Override
  public void setTitle(int paramInt)
  {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(paramInt);
    }
  }
}
