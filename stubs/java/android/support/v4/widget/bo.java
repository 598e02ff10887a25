// Stand-in for the support library's SwipeRefreshLayout.OnRefreshListener under the app's shrunk name.
package android.support.v4.widget;

public interface bo {
    /** onRefresh */
    void e_();
}
