/*
 * Extends the RecyclerView adapter with a load-more row placed just after the data, drawn by a
 * BaseLoadMoreView whose status decides what it shows. Binding a position near the end moves the
 * status from default to loading and fires the LoadMoreListener. The caller then reports the
 * result with loadComplete, loadFail or loadAll, which clear the in-flight flag and redraw the
 * row. A failed row retries on click unless retry is disabled. Once attached through
 * disableLoadMoreIfNotFullPage, a global layout listener shows or hides the all-loaded view
 * depending on whether the list can scroll.
 */
package com.evrirex.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * recyclerView加载更多
 */

public class RCommonExAdapter<T> extends RCommonAdapter<T> {
    /**
     * Type id of the load-more row, distinct from the footer's -100.
     */
    public static final int TYPE_LOAD_MORE = -255;
    private BaseLoadMoreView loadMoreView;
    private boolean isLoadMoreEnable;
    /*判断是否正在加载*/
    private boolean isLoadingMore;
    private LoadMoreListener loadMoreListener;
    /**
     * Number of trailing positions that trigger loading; the default 1 means only the load-more
     * row itself.
     */
    private int loadMoreItemThreshold = 1;
    private RecyclerView recyclerView;
    private boolean isRetryDisable;
    private boolean isAlwaysShowNomoreView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Runs after each layout pass and adjusts only the all-loaded state.
            if (recyclerView != null && loadMoreView != null
                    && loadMoreView.getStatus() == BaseLoadMoreView.STATUS_ALL) {
                if (isAlwaysShowNomoreView) {
                    loadMoreView.setHidden(false);
                } else {
                    // E.g. three short rows cannot scroll down and have offset 0, so the
                    // all-loaded view is hidden; once the list can scroll down or is scrolled, it
                    // shows.
                    loadMoreView.setHidden(!recyclerView.canScrollVertically(1) && recyclerView.computeVerticalScrollOffset() <= 0);
                }
            }
        }
    };

    public RCommonExAdapter(Context context, List<T> datas) {
        super(context, datas);
        loadMoreView = new CommonLoadMoreView();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The load-more row inflates the load-more view's layout and gets the normal click
        // listeners, which onItemClickListener uses for retry.
        if (viewType == TYPE_LOAD_MORE) {
            ViewHolder holder = ViewHolder.createViewHolder(parent.getContext(), parent, loadMoreView.getLayout());
            setListener(parent, holder, viewType);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Runs for every bound position before the row-type check, so binding a data row near the
        // end can also trigger loading.
        startLoadingMore(position);
        if (getItemViewType(position) == TYPE_LOAD_MORE) {
            loadMoreView.convert(holder);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        isLoadMoreEnable = loadMoreEnable;
    }

    public void setLoadMoreView(BaseLoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * @param threshold 阀值，距离列表末尾还有几个item时请求加载，仅大于1时生效。
     */
    public void setLoadMoreItemThreshold(int threshold) {
        // Values of 1 or less are ignored and the previous threshold stays.
        if (threshold > 1) {
            this.loadMoreItemThreshold = threshold;
        }
    }

    public void setRetryDisable(boolean retryDisable) {
        isRetryDisable = retryDisable;
    }

    public void setRecyclerView(RecyclerView rv) {
        this.recyclerView = rv;
    }

    /**
     * Besides enabling load more, this stores rv and registers the layout listener, removing it
     * first so it is never added twice.
     */
    public void disableLoadMoreIfNotFullPage(RecyclerView rv) {
        this.recyclerView = rv;
        if (rv != null) {
            rv.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            rv.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
        setLoadMoreEnable(true);
    }


    /**
     * Unregisters the layout listener and drops both references.
     */
    public void destroy() {
        if (recyclerView != null) {
            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        recyclerView = null;
        layoutListener = null;
    }

    /**
     * Returns the row to default so that the next bind near the end can load again; the row is
     * redrawn only while it is counted.
     */
    public void loadComplete() {
        isLoadingMore = false;
        if (loadMoreView != null) {
            loadMoreView.setStatus(BaseLoadMoreView.STATUS_DEFAULT);
        }

        if (getLoadMoreViewCount() != 0) {
            notifyLoadMoreChanged();
        }
    }


    public void loadFail() {
        isLoadingMore = false;
        if (loadMoreView != null) {
            loadMoreView.setStatus(BaseLoadMoreView.STATUS_FAIL);
        }
        if (getLoadMoreViewCount() != 0) {
            notifyLoadMoreChanged();
        }
    }


    public void loadAll() {
        isLoadingMore = false;
        if (loadMoreView != null) {
            loadMoreView.setStatus(BaseLoadMoreView.STATUS_ALL);
        }
        if (getLoadMoreViewCount() != 0) {
            notifyLoadMoreChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The load-more row sits at index dataCount, e.g. 10 items put it at position 10; an empty
        // list never shows it.
        if (isLoadMoreEnable && loadMoreView != null && getDataCount() != 0 &&
                getDataCount() == position) {
            return TYPE_LOAD_MORE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        int size = getDataCount();
        // An empty list reports 0 even with load more enabled, and this count does not include the
        // parent's footer view.
        return size == 0 ? size : size + getLoadMoreViewCount();
    }

    @Override
    protected void onItemClickListener(View v, ViewHolder viewHolder) {
        // Retry applies only to the load-more row in the fail state; every other click goes to the
        // normal listener.
        if (!isRetryDisable && viewHolder != null &&
                getItemViewType(viewHolder.getAdapterPosition()) == TYPE_LOAD_MORE &&
                loadMoreView != null && loadMoreView.getStatus() == BaseLoadMoreView.STATUS_FAIL) {
            // Retry sets the status to LOADING; the caller's loadComplete, loadFail or loadAll sets
            // it afterwards.
            loadMoreView.setStatus(BaseLoadMoreView.STATUS_LOADING);
            isLoadingMore = true;
            notifyLoadMoreChanged();
            callLoadMoreListener();
        } else {
            super.onItemClickListener(v, viewHolder);
        }
    }

    private void startLoadingMore(int position) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        // Positions before the threshold window are ignored, e.g. 11 rows and threshold 3 start
        // loading from position 8.
        if (position < getItemCount() - loadMoreItemThreshold) {
            return;
        }
        // Only a default status starts a load, so the loading, failed and all-loaded states never
        // refire.
        if (loadMoreView.getStatus() != BaseLoadMoreView.STATUS_DEFAULT) {
            return;
        }
        loadMoreView.setStatus(BaseLoadMoreView.STATUS_LOADING);
        // isLoadingMore blocks a second listener call before the caller reports a result.
        if (!isLoadingMore) {
            isLoadingMore = true;
            if (recyclerView != null) {
                // Posting defers the listener until after the current bind, so any adapter changes
                // it makes do not happen inside the layout pass.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        callLoadMoreListener();
                    }
                });
            } else {
                callLoadMoreListener();
            }
        }
    }

    private void callLoadMoreListener() {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * The row exists only while load more is enabled and a view is set, so this returns 0 or 1.
     */
    private int getLoadMoreViewCount() {
        if (!isLoadMoreEnable || loadMoreView == null) {
            return 0;
        }
        return 1;
    }

    private int getDataCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    private int getLoadMorePosition() {
        return getDataCount();
    }

    /**
     * Redraws the row at position dataCount.
     */
    private void notifyLoadMoreChanged() {
        notifyItemChanged(getLoadMorePosition());
    }

    /**
     * 数据不足一屏幕时是否还显示底部加载完成布局，true:显示  false:不显示(默认)
     */
    public void setAlwaysShowNomoreView(boolean alwaysShowNomoreView) {
        this.isAlwaysShowNomoreView = alwaysShowNomoreView;
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}
