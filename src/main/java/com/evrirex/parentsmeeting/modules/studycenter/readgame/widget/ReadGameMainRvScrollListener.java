/*
 * Reports, each time a RecyclerView comes to rest, the adapter position of any visible item whose
 * horizontal span covers the list's horizontal midpoint, so the caller learns which item sits in
 * the center.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.widget;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ReadGameMainRvScrollListener extends RecyclerView.OnScrollListener {
    private final OnScrollListener onScrollListener;

    public ReadGameMainRvScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The cast assumes a LinearLayoutManager or a subclass; the null check only covers a
            // list that has no layout manager yet.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (linearLayoutManager != null) {
                int itemCount = linearLayoutManager.getItemCount();
                if (itemCount > 0) {
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    // Midpoint in the list's own coordinates, which are the coordinates getLeft
                    // and getRight use. Example: a width of 1080 gives 540, so an item at 400..700
                    // is reported and one at 540..900 is not, because the test is strict; two
                    // items that meet exactly at the midpoint are both skipped.
                    int msg = recyclerView.getWidth() / 2;
                    for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                        View view = linearLayoutManager.findViewByPosition(i);
                        if (view == null) {
                            continue;
                        }
                        int left = view.getLeft();
                        int right = view.getRight();
                        if (left < msg && right > msg) {
                            if (onScrollListener != null) {
                                onScrollListener.centerItemPosition(i);
                            }
                        }
                    }
                }
            }
        }
    }

    public interface OnScrollListener {
        void centerItemPosition(int position);
    }
}
