/*
 * Click handler for a blog list row that opens BlogDetailActivity_ with the row's post url in the
 * "url" extra, which loadBlogPage reads.
 */
package com.lanremex.lanremex.blog;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class BlogListClickListener
    implements View.OnClickListener
{

    final BlogListAdapter adapter;
    final String url;

    BlogListClickListener(BlogListAdapter adapter, String url)
    {
        this.adapter = adapter;
        this.url = url;
    }

    public void onClick(View view)
    {
        Log.d("BlogFragment", "onClick: " + url);
        // The host activity stored in BlogFragment.api is the context that starts the detail
        // screen.
        Intent intent = new Intent(BlogFragment.api, BlogDetailActivity_.class);
        intent.putExtra("url", url);
        BlogFragment.api.startActivity(intent);
    }
}
