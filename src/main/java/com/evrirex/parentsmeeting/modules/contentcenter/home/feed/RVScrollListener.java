package com.evrirex.parentsmeeting.modules.contentcenter.home.feed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports each change of the scroll state with the direction of the last scroll and the first
 * and last visible positions, and passes every scroll step on.
 */
public abstract class RVScrollListener extends RecyclerView.OnScrollListener implements IOnScrollListener {

    private boolean isScrollDown;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        int first = RecyclerView.NO_POSITION;
        int last = RecyclerView.NO_POSITION;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        onScrollStatus(isScrollDown, first, last, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy != 0) {
            isScrollDown = dy > 0;
        }
        onScroll(recyclerView, dx, dy);
    }
}
