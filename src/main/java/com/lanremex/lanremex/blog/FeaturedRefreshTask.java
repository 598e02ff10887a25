/*
 * Posted to the UI thread after a featured response; it stops the pull-to-refresh spinner of the
 * handler's fragment.
 */
package com.lanremex.lanremex.blog;

class FeaturedRefreshTask
    implements Runnable
{

    final FeaturedResponseHandler handler;

    FeaturedRefreshTask(FeaturedResponseHandler handler)
    {
        this.handler = handler;
    }

    public void run()
    {
        handler.fragment.refreshLayout.setRefreshing(false);
    }
}
