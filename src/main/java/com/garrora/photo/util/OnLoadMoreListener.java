package com.garrora.photo.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 列表滑到底部（最后一项可见）时回调 onLoading，用于加载下一页
 */
public abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {

    protected abstract void onLoading(int countItem, int lastItem);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int countItem = layoutManager.getItemCount();
        int lastItem = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        if (countItem > 0 && lastItem >= countItem - 1) {
            onLoading(countItem, lastItem);
        }
    }
}
