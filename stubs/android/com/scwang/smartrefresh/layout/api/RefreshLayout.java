// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): what a refresh/load-more listener may call back.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Ends the running refresh after delayed ms. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the running load-more after delayed ms. */
    RefreshLayout finishLoadMore(int delayed);
}
