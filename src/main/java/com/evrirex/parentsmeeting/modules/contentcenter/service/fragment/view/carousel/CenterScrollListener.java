package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.view.carousel;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a CarouselLayoutManager list: when a scroll comes to rest off centre, the nearest item is
 * scrolled to the middle (through the manager's OnItemStartScrollListener when it has one).
 */
public class CenterScrollListener extends RecyclerView.OnScrollListener {
    private boolean autoSet = true;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (!(recyclerView.getLayoutManager() instanceof CarouselLayoutManager)) {
            return;
        }
        CarouselLayoutManager layoutManager = (CarouselLayoutManager) recyclerView.getLayoutManager();
        if (!autoSet && newState == RecyclerView.SCROLL_STATE_IDLE) {
            int offset = layoutManager.getOffsetCenterView();
            if (offset != 0) {
                int position = layoutManager.getCenterItemPosition();
                if (layoutManager.getOnItemStartScrollListener() != null) {
                    layoutManager.getOnItemStartScrollListener().onItemStartScroll(position);
                } else {
                    recyclerView.smoothScrollToPosition(position);
                }
            }
            autoSet = true;
        }
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            autoSet = false;
        }
    }
}
