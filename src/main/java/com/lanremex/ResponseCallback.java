package com.lanremex;

import a.bf;

import java.io.IOException;

/**
 * ApiCallback calls this only when c() is true and a callback was supplied.
 */
public abstract interface ResponseCallback
{
  public abstract void onResponse(bf paramResponse)
    throws IOException;
}
