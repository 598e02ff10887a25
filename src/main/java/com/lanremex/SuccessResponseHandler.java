/*
 * Callback contract for successful HTTP responses: its one method receives the okhttp Response and
 * may throw IOException.
 */
package com.lanremex;

import okhttp3.Response;

import java.io.IOException;

/**
 * ApiCallback passes responses with isSuccessful() true here when no ResponseCallback was given.
 */
public interface SuccessResponseHandler
{
  public abstract void handleSuccessResponse(Response response)
    throws IOException;
}
