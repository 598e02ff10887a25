/*
 * Declares a Binder remote interface with four typed flag getters and an init call. Each getter
 * takes a name string, a value of the type it returns, and an int. Every method can throw
 * RemoteException.
 */
package com.google.android.gms.c;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface n
  extends IInterface
{
  public abstract boolean getBooleanFlagValue(String paramString, boolean paramBoolean, int paramInt)
    throws RemoteException;
  
  public abstract int getIntFlagValue(String paramString, int paramInt1, int paramInt2)
    throws RemoteException;
  
  public abstract long getLongFlagValue(String paramString, long paramLong, int paramInt)
    throws RemoteException;
  
  public abstract String getStringFlagValue(String paramString1, String paramString2, int paramInt)
    throws RemoteException;
  
  public abstract void init(com.google.android.gms.b.a_2 argument)
    throws RemoteException;
}
