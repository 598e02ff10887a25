package com.lanremex.lanremex.blog;

class BlogListRefreshTask
    implements Runnable
{

    final BlogListResponseHandler responseHandler;

    BlogListRefreshTask(BlogListResponseHandler bloglistresponsehandler)
    {
        responseHandler = bloglistresponsehandler;
    }

    public void run()
    {
        // Stops the pull-to-refresh spinner after a list response.
        responseHandler.fragment.refreshLayout.setRefreshing(false);
    }
}
