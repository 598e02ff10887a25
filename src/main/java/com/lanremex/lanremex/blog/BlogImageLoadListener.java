package com.lanremex.lanremex.blog;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class BlogImageLoadListener extends SimpleImageLoadingListener
{

    // Urls whose images were already faded in
    static final List shownUrls;

    BlogImageLoadListener()
    {
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
    {
        // A null bitmap is not recorded, so a later successful load is still handled.
        if(bitmap != null)
        {
            ImageView imageView = (ImageView)view;
            if(!shownUrls.contains(imageUri))
            {
                // Each url fades in (500 ms) only on its first successful load, until
                // BlogFragment.onDestroy() clears the list.
                FadeInBitmapDisplayer.animate(imageView, 500);
                shownUrls.add(imageUri);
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
