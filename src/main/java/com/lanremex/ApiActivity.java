/*
 * Sends the app's HTTP calls through OkHttp. Every sendRequest overload ends in the seven-argument
 * one, which adds the token and language headers, picks the verb and body, and enqueues the call.
 * ApiCallback returns each result on an OkHttp thread to the given ResponseCallback, to
 * handleSuccessResponse, or to handleErrorResponse. Network failures show a toast on the UI
 * thread.
 */
package com.lanremex;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import android.util.Log;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiActivity
  extends BaseActivity
  implements ActivityHost, SuccessResponseHandler
{
  /**
   * One client serves every request from this activity. Enqueued calls complete on OkHttp threads,
   * so any UI work is posted with runOnUiThread.
   */
  public OkHttpClient httpClient = new OkHttpClient();
  
  /**
   * A key whose value can't be read as a string is logged and left out of the form, while
   * buildQueryString writes such a value as "null".
   */
  public RequestBody buildFormBody(JSONObject json)
  {
    FormBody.Builder builder = new FormBody.Builder();
    Iterator<String> keys = json.keys();
    while (keys.hasNext())
    {
      String key = keys.next();
      String value = null;
      try
      {
        value = json.getString(key);
      }
      catch (JSONException e)
      {
        Log.e(getLogTag(), "buildFormBody: ", e);
      }
      if (value != null) {
        builder.add(key, value);
      }
    }
    return builder.build();
  }
  
  /**
   * A null callback is allowed, and ApiCallback then passes successful responses to
   * handleSuccessResponse.
   */
  public Callback createCallback(ResponseCallback callback)
  {
    return new ApiCallback(this, callback);
  }
  
  public void handleErrorResponse(Response response)
  {
    int code = response.code();
    try
    {
      // body().string() consumes the body, so no later code can read the response text again.
      Log.e(getLogTag(), "onResponse: request error. " + response.body().string());
    }
    catch (IOException e)
    {
      Log.e(getLogTag(), "notSuccessHandler: " + e.getMessage(), e);
    }
    // Only a 403 from code() sends the user to login, and other values are just logged. This check
    // runs even if reading the body failed.
    if (code == 403)
    {
      Log.e(getLogTag(), "onResponse: Auth fail, login again");
      goToLogin();
    }
  }
  
  /**
   * This runs on an OkHttp thread when no response arrived, so the toast is posted to the UI
   * thread.
   */
  public void onRequestFailure(Call call, IOException e)
  {
    Log.e(getLogTag(), "onFailure: " + e.getMessage());
    runOnUiThread(new ConnectionFailRunnable(this));
  }
  
  /**
   * Sends a prebuilt body with no JSON; for get and delete the body is not used.
   */
  public void sendRequest(String method, String path, RequestBody body, ResponseCallback callback)
  {
    sendRequest(method, path, null, false, null, body, callback);
  }
  
  public void sendRequest(String method, String path, ResponseCallback callback)
  {
    sendRequest(method, path, null, false, callback);
  }
  
  public void sendRequest(String method, String path, JSONObject json)
  {
    sendRequest(method, path, json, false, null);
  }
  
  public void sendRequest(String method, String path, JSONObject json, ResponseCallback callback)
  {
    sendRequest(method, path, json, false, callback);
  }
  
  public void sendRequest(String method, String path, JSONObject json, boolean asForm)
  {
    sendRequest(method, path, json, asForm, null, null, null);
  }
  
  public void sendRequest(String method, String path, JSONObject json, boolean asForm, MediaType mediaType, RequestBody body, ResponseCallback callback)
  {
    // A missing token reads as "", and that skips the Authorization header below.
    String token = getPrefString("token");
    if (!path.startsWith("http")) {
      path = "https://www.backend.example" + path;
    }
    // Only a get with JSON gets a query string, so {"page":"2"} adds "?page=2". Both operands of &
    // are plain booleans, so it gives the same result as &&.
    String url = (json != null) & "get".equals(method) ? path + buildQueryString(json) : path;
    Request.Builder requestBuilder = new Request.Builder().url(url);
    Log.d(getLogTag(), "onCreate: " + Locale.getDefault().getLanguage());
    // An English default locale sends "en;q=0.8".
    requestBuilder.header("Accept-Language", Locale.getDefault().getLanguage() + ";q=0.8");
    if (!"".equals(token)) {
      requestBuilder.header("Authorization", " Token " + token);
    }
    // Verb names must match exactly in lowercase. Any value other than get, delete, post or patch
    // attaches no verb, so OkHttp's default GET is sent without the query string.
    if ("get".equals(method))
    {
      requestBuilder.get();
    }
    else if ("delete".equals(method))
    {
      requestBuilder.delete();
    }
    else
    {
      // Without an explicit body, send the JSON as a form or as JSON text, or an empty form
      if (body == null)
      {
        if (json != null)
        {
          if (asForm) {
            body = buildFormBody(json);
          } else {
            // mediaType is only read here, and without one the body is labelled application/json
            // with UTF-8.
            body = RequestBody.create(mediaType == null ? jsonMediaType() : mediaType, json.toString());
          }
        }
        else
        {
          body = buildFormBody(new JSONObject());
        }
      }
      if ("post".equals(method)) {
        requestBuilder.post(body);
      } else if ("patch".equals(method)) {
        requestBuilder.patch(body);
      }
    }
    Request request = requestBuilder.build();
    // enqueue returns at once, and the result arrives later through ApiCallback.
    this.httpClient.newCall(request).enqueue(createCallback(callback));
  }
  
  public void sendRequest(String method, String path, JSONObject json, boolean asForm, ResponseCallback callback)
  {
    sendRequest(method, path, json, asForm, null, null, callback);
  }
  
  /**
   * Joins pairs in keys() order, each key and value URL-encoded: {"page":"2","q":"a b"} gives
   * "?page=2&q=a+b". An empty object gives "", and an unreadable value is written as "null".
   */
  public String buildQueryString(JSONObject json)
  {
    String query = "";
    Iterator<String> keys = json.keys();
    boolean first = true;
    while (keys.hasNext())
    {
      String prefix = query + (first ? "?" : "&");
      first = false;
      String key = keys.next();
      String value = null;
      try
      {
        value = json.getString(key);
      }
      catch (JSONException e)
      {
        Log.e(getLogTag(), "buildParams: " + e.getMessage(), e);
      }
      query = prefix + URLEncoder.encode(key, StandardCharsets.UTF_8) + "=" + URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
    }
    return query;
  }
  
  /**
   * Returns null when the body can't be read or is not a JSON object, since parseJson also returns
   * null. Either way the body is consumed.
   */
  public JSONObject parseResponseJson(Response response)
  {
    JSONObject json;
    try
    {
      json = parseJson(response.body().string());
    }
    catch (IOException e)
    {
      Log.e(getLogTag(), "response2Json: " + e.getMessage(), e);
      json = null;
    }
    return json;
  }
  
  /**
   * A null callback becomes SaveResponseCallback, which writes the user record into the login
   * prefs. With stored id "7" the URL is "/api/v1/user/7/", and with no stored id the segment is
   * the text "null".
   */
  public void fetchUser(ResponseCallback callback)
  {
    if (callback == null) {
      callback = new SaveResponseCallback(this);
    }
    sendRequest("get", buildUrl("/api/v1/user/", new String[] { getLoginUserId() }), callback);
  }
  
  public void sendRequest(String method, String path)
  {
    sendRequest(method, path, null, false, null);
  }
  
  public MediaType jsonMediaType()
  {
    return MediaType.parse("application/json; charset=utf-8");
  }
  
  /**
   * Same as fetchUser with the default saving callback.
   */
  public void refreshUser()
  {
    fetchUser(null);
  }
}
