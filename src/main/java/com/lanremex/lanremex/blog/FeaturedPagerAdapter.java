package com.lanremex.lanremex.blog;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lanremex.lanremex.R;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeaturedPagerAdapter extends PagerAdapter
    implements ViewPager.OnPageChangeListener
{

    public JSONArray items;
    public Context context;
    private LayoutInflater inflater;
    private ImageLoadingListener imageListener;
    private LinkedList pages;

    /**
     * Every page view is inflated up front, one per item. With a null context, pages stays null.
     */
    FeaturedPagerAdapter(Context context1, JSONArray jsonarray)
    {
        imageListener = new BlogImageLoadListener();
        items = jsonarray;
        context = context1;
        if(context1 != null)
        {
            inflater = LayoutInflater.from(context1);
            pages = new LinkedList();
            for(int i = 0; i < jsonarray.length(); i++)
            {
                JSONObject jsonobject;
                try
                {
                    jsonobject = jsonarray.getJSONObject(i);
                }
                catch(JSONException jsonexception)
                {
                    jsonexception.printStackTrace();
                    // A bad entry still gets a page, so page indices stay aligned with dotViews.
                    jsonobject = null;
                }
                View view = inflater.inflate(R.layout.item_blog_view_pager, null);
                TextView textview = (TextView)view.findViewById(R.id.title);
                ImageView imageview = (ImageView)view.findViewById(R.id.img);
                textview.setText(BlogFragment.api.getStringValue(jsonobject, "title"));
                ImageLoader imageLoader = ImageLoader.getInstance();
                StringBuilder stringbuilder = (new StringBuilder()).append("https://www.blogpages.example");
                String s = BlogFragment.api.getStringValue(jsonobject, "feed_image_url");
                String s1 = (new StringBuilder()).append(stringbuilder).append(s).toString();
                imageLoader.displayImage(s1, imageview, BlogFragment.imageOptions, imageListener);
                view.setOnClickListener(new FeaturedClickListener(this, (new StringBuilder()).append("https://www.blogpages.example").append(BlogFragment.api.getStringValue(jsonobject, "url")).toString()));
                pages.add(view);
            }

        }
    }

    public Object instantiateItem(ViewGroup viewgroup, int i)
    {
        // Returns the prebuilt view. It must have been removed by destroyItem first, since a view
        // can have only one parent.
        View view = (View)pages.get(i);
        viewgroup.addView(view);
        return view;
    }

    /**
     * These callbacks do nothing; FeaturedPageChangeListener updates the dots.
     */
    public void onPageSelected(int position)
    {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    public void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
        // Detaches the prebuilt view without discarding it, so it can be added again later.
        viewgroup.removeView((View)pages.get(i));
    }

    public int getCount()
    {
        // With a non-null context this equals the size of pages.
        return items.length();
    }

    public boolean isViewFromObject(View view, Object obj)
    {
        // Pages are keyed by the view itself.
        return view == obj;
    }

    public void onPageScrollStateChanged(int state)
    {
    }
}
