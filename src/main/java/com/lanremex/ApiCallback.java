package com.lanremex;

import a.bf;
import a.h;
import a.i;

import java.io.IOException;

/**
 * Routes every call result to the activity. A response with c() false goes to handleErrorResponse
 * even when a callback was given.
 */
class ApiCallback
  implements i
{
  final ApiActivity apiActivity;
  final ResponseCallback responseCallback;
  
  ApiCallback(ApiActivity paramApiActivity, ResponseCallback paramResponseCallback)
  {
    this.apiActivity = paramApiActivity;
    this.responseCallback = paramResponseCallback;
  }
  
  @Override
  public void a(h paramCall, IOException paramIOException)
  {
    this.apiActivity.onRequestFailure(paramCall, paramIOException);
  }
  
  @Override
  public void a(h paramCall, bf paramResponse)
    throws IOException
  {
    if (!paramResponse.c()) {
      this.apiActivity.handleErrorResponse(paramResponse);
    } else if (this.responseCallback == null) {
      this.apiActivity.onErrorResponse(paramResponse);
    } else {
      this.responseCallback.onResponse(paramResponse);
    }
  }
}
