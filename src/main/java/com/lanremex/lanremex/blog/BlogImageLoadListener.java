package com.lanremex.lanremex.blog;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.a.a.b.c.b_2;
import com.a.a.b.f.c_2;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class BlogImageLoadListener extends c_2
{

    // Urls whose images were already faded in
    static final List shownUrls;

    BlogImageLoadListener()
    {
    }

    public void a(String s, View view, Bitmap bitmap)
    {
        // A null bitmap is not recorded, so a later successful load is still handled.
        if(bitmap != null)
        {
            ImageView imageview = (ImageView)view;
            if(!shownUrls.contains(s))
            {
                // Each url reaches b_2.a with 500 only on its first successful load, until
                // BlogFragment.p() clears the list.
                b_2.a(imageview, 500);
                shownUrls.add(s);
            }
        }
    }

    static 
    {
        // Static and shared by every listener, so a url shown in the pager is not handled again in
        // the list.
        shownUrls = Collections.synchronizedList(new LinkedList());
    }
}
