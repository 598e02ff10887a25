// Stand-in for the Play services process helper used by com.google.android.gms.c.i; this app runs
// no Play services process.
package com.google.android.gms.c;

import android.os.Binder;

public class d {
    /** The calling uid. */
    public static int a() {
        return Binder.getCallingUid();
    }

    /** Whether this is a Play services process: never here. */
    public static boolean b() {
        return false;
    }
}
