package com.lanremex;

import okhttp3.Response;

import java.io.IOException;

/**
 * ApiCallback calls this only when isSuccessful() is true and a callback was supplied.
 */
public abstract interface ResponseCallback
{
  public abstract void onResponse(Response response)
    throws IOException;
}
