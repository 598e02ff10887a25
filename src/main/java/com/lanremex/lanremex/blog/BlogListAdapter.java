/*
 * Builds one blog row per JSON post. getView reads title, username, create_time, feed image path
 * and post path through the helpers on BlogFragment.api and binds them to views cached in a
 * BlogListViewHolder. Images load through the shared ImageLoader with BlogFragment.imageOptions
 * and a BlogImageLoadListener that fades them in. A row click opens the post in
 * BlogDetailActivity_. BlogFragment.api must be set before getView runs.
 */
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

class BlogListAdapter extends BaseAdapter
{

    private LayoutInflater inflater;
    private ImageLoadingListener imageListener;
    private JSONArray items;


    BlogListAdapter(Context context, JSONArray items)
    {
        imageListener = new BlogImageLoadListener();
        // With a null context inflater stays null, so getView then needs a recycled convertView to
        // avoid inflating.
        if(context != null)
            inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public int getCount()
    {
        return items.length();
    }

    public Object getItem(int position)
    {
        // Returns the position boxed as an Integer, not the JSON post.
        return Integer.valueOf(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        View row;
        BlogListViewHolder holder;
        JSONObject item;
        try
        {
            item = items.getJSONObject(position);
        }
        catch(JSONException e)
        {
            Log.e("BlogFragment", "getView: " + e.getMessage(), e);
            // On a bad entry item falls back to null and is still passed to the api getters below.
            item = null;
        }
        // A new row is inflated and its views cached in a holder stored as the tag; a recycled row
        // reuses the holder from its tag.
        if(convertView == null)
        {
            row = inflater.inflate(R.layout.item_blog_list, parent, false);
            holder = new BlogListViewHolder();
            holder.title = (TextView)row.findViewById(R.id.title);
            holder.image = (ImageView)row.findViewById(R.id.img);
            holder.user = (TextView)row.findViewById(R.id.user);
            holder.createTime = (TextView)row.findViewById(R.id.createTime);
            row.setTag(holder);
        } else
        {
            holder = (BlogListViewHolder)convertView.getTag();
            row = convertView;
        }
        holder.title.setText(BlogFragment.api.getStringValue(item, "title"));
        holder.user.setText(BlogFragment.api.getStringValue(item, "username"));
        // create_time is in seconds and is multiplied by 1000 for milliseconds, e.g. 1500000000
        // becomes 1500000000000, then formatted as yy-MM-dd.
        holder.createTime.setText(BlogFragment.api.formatDate(Long.valueOf(BlogFragment.api.getLongValue(item, "create_time") * 1000L), "yy-MM-dd"));
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The feed image path is appended to the site root to form an absolute image url.
        String imageUrl = "https://www.blogpages.example" + BlogFragment.api.getStringValue(item, "feed_image_url");
        Log.d("BlogFragment", "getView: " + imageUrl);
        imageLoader.displayImage(imageUrl, holder.image, BlogFragment.imageOptions, imageListener);
        // Each row gets its own listener holding that post's absolute url.
        row.setOnClickListener(new BlogListClickListener(this, "https://www.blogpages.example" + BlogFragment.api.getStringValue(item, "url")));
        return row;
    }
}
