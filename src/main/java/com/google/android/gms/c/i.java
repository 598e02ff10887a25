/*
 * Holds two static checks: one needs a_2.a and d.b() to be true and d.a() to equal the current
 * process uid; the other reports whether a package carries the stopped flag.
 */
package com.google.android.gms.c;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class i {
    public static boolean a() {
        return (com.google.android.gms.common.internal.a_2.a && d.b() && d.a() == android.os.Process.myUid());
    }

    public static boolean a(Context context, String packageName) {
        boolean stopped = false;
        PackageManager packageManager = context.getPackageManager();
        try {
            // If the package is not installed, NameNotFoundException is caught and ignored, so the
            // package counts as not stopped.
            if ((packageManager.getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                stopped = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return stopped;
    }
}
