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
  
  ApiCallback(ApiActivity paramApiActivity, ResponseCallback paramResponseCallback)
  {
    this.apiActivity = paramApiActivity;
    this.responseCallback = paramResponseCallback;
  }
  
  @Override
  public void onFailure(Call paramCall, IOException paramIOException)
  {
    this.apiActivity.onRequestFailure(paramCall, paramIOException);
  }
  
  @Override
  public void onResponse(Call paramCall, Response paramResponse)
    throws IOException
  {
    if (!paramResponse.isSuccessful()) {
      this.apiActivity.handleErrorResponse(paramResponse);
    } else if (this.responseCallback == null) {
      this.apiActivity.handleSuccessResponse(paramResponse);
    } else {
      this.responseCallback.onResponse(paramResponse);
    }
  }
}
