package com.lanremex;

import a.bf;

import java.io.IOException;

/**
 * ApiCallback passes responses with c() true here when no ResponseCallback was given.
 */
public abstract interface ErrorResponseHandler
{
  public abstract void onErrorResponse(bf paramResponse)
    throws IOException;
}
