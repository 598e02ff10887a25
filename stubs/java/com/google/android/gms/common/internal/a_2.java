// Stand-in for the Play services debug flag holder used by com.google.android.gms.c.i; off.
package com.google.android.gms.common.internal;

public class a_2 {
    public static boolean a = false;
}
