package com.evrirex.parentsmeeting.modules.creative.newdiscover.vmode;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Exposure of the rows of a linear list: after each scroll (and the first layout) it reports the
 * visible range with, per position up to the last visible one, whether that row is fully shown,
 * and then each visible row, telling whether it is shown for the first time.
 */
public class HomePageExposeUtil {

    public interface OnItemExposeListener {
        /**
         * @param isVisbles indexed by adapter position (0..lastVisibleItemPosition): true when the
         *                  row is fully inside the list
         */
        void onItemViewBoundVisible(int firstVisibleItemPosition, int lastVisibleItemPosition, boolean[] isVisbles);

        void onItemViewVisible(boolean visibleFirst, int currentIndex);
    }

    private RecyclerView recyclerView;
    private OnItemExposeListener listener;
    private final Set<Integer> exposedPositions = new HashSet<>();

    public void setRecyclerItemExposeListener(RecyclerView recyclerView, OnItemExposeListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        if (recyclerView == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                handleVisibleItems();
            }
        });
    }

    public void invalidate() {
        handleVisibleItems();
    }

    private void handleVisibleItems() {
        if (recyclerView == null || listener == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (first < 0 || last < first) {
            return;
        }
        Rect listRect = new Rect();
        recyclerView.getGlobalVisibleRect(listRect);
        boolean[] isVisibles = new boolean[last + 1];
        for (int i = first; i <= last; i++) {
            View view = layoutManager.findViewByPosition(i);
            if (view == null) {
                continue;
            }
            Rect rect = new Rect();
            boolean shown = view.getGlobalVisibleRect(rect);
            isVisibles[i] = shown && rect.height() >= view.getHeight() && rect.width() >= view.getWidth();
        }
        listener.onItemViewBoundVisible(first, last, isVisibles);
        for (int i = first; i <= last; i++) {
            listener.onItemViewVisible(exposedPositions.add(i), i);
        }
    }
}
