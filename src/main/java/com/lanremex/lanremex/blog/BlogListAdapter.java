package com.lanremex.lanremex.blog;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lanremex.lanremex.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * showBlogs uses this only to build rows. It calls getView with a null convertView and a null
 * parent.
 */
class BlogListAdapter extends BaseAdapter
{

    private LayoutInflater inflater;
    private ImageLoadingListener imageListener;
    private JSONArray items;


    BlogListAdapter(Context context, JSONArray jsonarray)
    {
        imageListener = new BlogImageLoadListener();
        // With a null context the inflater stays null, and getView then has nothing to inflate
        // with.
        if(context != null)
            inflater = LayoutInflater.from(context);
        items = jsonarray;
    }

    public int getCount()
    {
        return items.length();
    }

    public Object getItem(int i)
    {
        // Returns the position, not the JSON entry.
        return Integer.valueOf(i);
    }

    public long getItemId(int i)
    {
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        View view1;
        BlogListViewHolder bloglistviewholder;
        JSONObject item;
        try
        {
            item = items.getJSONObject(i);
        }
        catch(JSONException jsonexception)
        {
            Log.e("BlogFragment", (new StringBuilder()).append("getView: ").append(jsonexception.getMessage()).toString(), jsonexception);
            // On a bad entry item falls back to null and is still passed to the api getters below.
            item = null;
        }
        if(view == null)
        {
            view1 = inflater.inflate(R.layout.item_blog_list, viewgroup, false);
            bloglistviewholder = new BlogListViewHolder();
            bloglistviewholder.title = (TextView)view1.findViewById(R.id.title);
            bloglistviewholder.image = (ImageView)view1.findViewById(R.id.img);
            bloglistviewholder.user = (TextView)view1.findViewById(R.id.user);
            bloglistviewholder.createTime = (TextView)view1.findViewById(R.id.createTime);
            view1.setTag(bloglistviewholder);
        } else
        {
            // Recycled rows reuse the holder stored as the tag instead of searching again.
            bloglistviewholder = (BlogListViewHolder)view.getTag();
            view1 = view;
        }
        bloglistviewholder.title.setText(BlogFragment.api.getStringValue(item, "title"));
        bloglistviewholder.user.setText(BlogFragment.api.getStringValue(item, "username"));
        // create_time is in seconds and is multiplied by 1000 for milliseconds. For example,
        // 1500000000 becomes 1500000000000, which is then formatted as yy-MM-dd.
        bloglistviewholder.createTime.setText(BlogFragment.api.formatDate(Long.valueOf(BlogFragment.api.getLongValue(item, "create_time") * 1000L), "yy-MM-dd"));
        ImageLoader imageLoader = ImageLoader.getInstance();
        StringBuilder stringbuilder = (new StringBuilder()).append("https://www.blogpages.example");
        String s = BlogFragment.api.getStringValue(item, "feed_image_url");
        // feed_image_url is appended to the fixed host prefix, so a path starting with "/" gives a
        // full address.
        String s1 = (new StringBuilder()).append(stringbuilder).append(s).toString();
        Log.d("BlogFragment", (new StringBuilder()).append("getView: ").append(s1).toString());
        imageLoader.displayImage(s1, bloglistviewholder.image, BlogFragment.imageOptions, imageListener);
        // The click target is built the same way from "url" and is opened in BlogDetailActivity_.
        view1.setOnClickListener(new BlogListClickListener(this, (new StringBuilder()).append("https://www.blogpages.example").append(BlogFragment.api.getStringValue(item, "url")).toString()));
        return view1;
    }
}
