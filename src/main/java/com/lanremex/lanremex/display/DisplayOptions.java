package com.lanremex.lanremex.display;

import com.a.a.b.a.e;
import com.a.a.b.d_2;
import com.a.a.b.f_2;

public class DisplayOptions {
    // Shared image display options
    public static final d_2 displayOptions = new f_2()
            .a(true)
            .b(true)
            .c(true)
            .a(e.EXACTLY).a();
}
