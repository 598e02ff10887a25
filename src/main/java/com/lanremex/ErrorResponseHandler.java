package com.lanremex;

import okhttp3.Response;

import java.io.IOException;

/**
 * ApiCallback passes responses with isSuccessful() true here when no ResponseCallback was given.
 */
public abstract interface ErrorResponseHandler
{
  public abstract void onErrorResponse(Response paramResponse)
    throws IOException;
}
