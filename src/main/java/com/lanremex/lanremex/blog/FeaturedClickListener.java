/*
 * Click handler for a featured page that opens BlogDetailActivity_ with the post url in the "url"
 * extra.
 */
package com.lanremex.lanremex.blog;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class FeaturedClickListener
    implements View.OnClickListener
{

    final FeaturedPagerAdapter adapter;
    final String url;

    FeaturedClickListener(FeaturedPagerAdapter adapter, String url)
    {
        this.adapter = adapter;
        this.url = url;
    }

    public void onClick(View view)
    {
        Log.d("BlogFragment", "onClick: " + url);
        // The host activity stored in BlogFragment.api is the context that starts the detail
        // screen, the same path a list row click takes.
        Intent intent = new Intent(BlogFragment.api, BlogDetailActivity_.class);
        intent.putExtra("url", url);
        BlogFragment.api.startActivity(intent);
    }
}
