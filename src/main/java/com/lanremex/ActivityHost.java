/*
 * Gives shared helpers a host's Context, next activity class and log tag.
 */
package com.lanremex;

import android.content.Context;

public abstract interface ActivityHost
{
  public abstract Context getContext();
  
  public abstract Class getNextActivityClass();
  
  public abstract String getLogTag();
}
