// Stand-in for SmartRefreshLayout's RefreshFooter (library not served here).
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {

    /**
     * Marks that no further page exists; returns whether the mark changed.
     */
    boolean setNoMoreData(boolean noMoreData);
}
