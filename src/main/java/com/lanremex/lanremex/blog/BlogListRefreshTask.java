/*
 * Posted to the UI thread after a blog list response; it stops the pull-to-refresh spinner of the
 * handler's fragment.
 */
package com.lanremex.lanremex.blog;

class BlogListRefreshTask
    implements Runnable
{

    final BlogListResponseHandler responseHandler;

    BlogListRefreshTask(BlogListResponseHandler responseHandler)
    {
        this.responseHandler = responseHandler;
    }

    public void run()
    {
        responseHandler.fragment.refreshLayout.setRefreshing(false);
    }
}
