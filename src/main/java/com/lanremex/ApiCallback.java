package com.lanremex;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

/**
 * Routes every call result to the activity. A response with isSuccessful() false goes to handleErrorResponse
 * even when a callback was given.
 */
class ApiCallback
  implements Callback
{
  final ApiActivity apiActivity;
  final ResponseCallback responseCallback;
  
  ApiCallback(ApiActivity apiActivity, ResponseCallback responseCallback)
  {
    this.apiActivity = apiActivity;
    this.responseCallback = responseCallback;
  }
  
  @Override
  public void onFailure(Call call, IOException e)
  {
    this.apiActivity.onRequestFailure(call, e);
  }
  
  @Override
  public void onResponse(Call call, Response response)
    throws IOException
  {
    if (!response.isSuccessful()) {
      this.apiActivity.handleErrorResponse(response);
    } else if (this.responseCallback == null) {
      this.apiActivity.handleSuccessResponse(response);
    } else {
      this.responseCallback.onResponse(response);
    }
  }
}
