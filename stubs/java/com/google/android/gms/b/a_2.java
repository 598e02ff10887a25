// Stand-in for the Play services object wrapper binder type named by com.google.android.gms.c.n.
package com.google.android.gms.b;

import android.os.IInterface;

public interface a_2 extends IInterface {
}
