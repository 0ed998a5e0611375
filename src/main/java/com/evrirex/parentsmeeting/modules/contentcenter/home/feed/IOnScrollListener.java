package com.evrirex.parentsmeeting.modules.contentcenter.home.feed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll events of the list, as RVScrollListener reports them.
 */
public interface IOnScrollListener {
    void onScrollStatus(boolean isScrollDown, int firstVisibleItemPosition, int lastVisibleItemPosition, int newState);

    void onScroll(RecyclerView recyclerView, int dx, int dy);
}
