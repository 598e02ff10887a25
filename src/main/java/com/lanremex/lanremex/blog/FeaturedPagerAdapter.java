/*
 * Pager adapter for the featured posts that builds all page views up front in its constructor.
 * Each post's title, feed image and click target are bound once, and the views are kept in pages.
 * instantiateItem and destroyItem only add or remove the stored view for a position.
 * isViewFromObject matches by identity because that view is also the key object. The page-change
 * callbacks have empty bodies.
 */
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

    FeaturedPagerAdapter(Context context, JSONArray items)
    {
        imageListener = new BlogImageLoadListener();
        this.items = items;
        this.context = context;
        // Pages are built only with a non-null context, while getCount still comes from items.
        if(context != null)
        {
            inflater = LayoutInflater.from(context);
            pages = new LinkedList();
            for(int i = 0; i < items.length(); i++)
            {
                JSONObject item;
                try
                {
                    item = items.getJSONObject(i);
                }
                catch(JSONException e)
                {
                    e.printStackTrace();
                    // A bad entry leaves item null, and it is still passed to the api getters
                    // below.
                    item = null;
                }
                // Inflated with no parent because instantiateItem adds the page to the pager
                // container itself.
                View page = inflater.inflate(R.layout.item_blog_view_pager, null);
                TextView title = (TextView)page.findViewById(R.id.title);
                ImageView image = (ImageView)page.findViewById(R.id.img);
                title.setText(BlogFragment.api.getStringValue(item, "title"));
                ImageLoader imageLoader = ImageLoader.getInstance();
                String imageUrl = "https://www.blogpages.example" + BlogFragment.api.getStringValue(item, "feed_image_url");
                imageLoader.displayImage(imageUrl, image, BlogFragment.imageOptions, imageListener);
                page.setOnClickListener(new FeaturedClickListener(this, "https://www.blogpages.example" + BlogFragment.api.getStringValue(item, "url")));
                pages.add(page);
            }

        }
    }

    public Object instantiateItem(ViewGroup container, int position)
    {
        // The prebuilt view is returned as the key object, so isViewFromObject can compare by
        // identity.
        View page = (View)pages.get(position);
        container.addView(page);
        return page;
    }

    public void onPageSelected(int position)
    {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // The view leaves the container but stays in pages, ready to be added again when the
        // position returns.
        container.removeView((View)pages.get(position));
    }

    public int getCount()
    {
        // The count comes from items, which matches the size of pages when the constructor built
        // them.
        return items.length();
    }

    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    public void onPageScrollStateChanged(int state)
    {
    }
}
