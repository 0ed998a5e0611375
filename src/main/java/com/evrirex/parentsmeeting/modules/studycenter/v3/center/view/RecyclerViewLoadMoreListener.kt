/*
 * Scroll listener that asks a subclass to load more data when a list nears its end. onScrolled
 * passes each movement to checkLoadMore. That check measures how close the list is to its end
 * against threshold: in items for linear lists and in rows for grids. Two flags gate it.
 * enableLoadMore starts false, and after each loadMore call nothing fires again until
 * setLoadMoreCompleted clears loadingMore.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.view

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 加载更多的 OnScrollListener
 *
 * 加载规则：
 * 1. 向下滑动时开始检测（排除向上滑动加载）
 * 2. 监听是否有更多数据可加载
 * 3. 预加载机制：剩余距离小于阈值时开始加载（不暂停滑动）
 * 4. 支持竖列滚动的 RecyclerView
 */
abstract class RecyclerViewLoadMoreListener : RecyclerView.OnScrollListener() {

    /**
     * 加载更多的阈值：距离底部多少个 item 时开始加载
     */
    var threshold = 3

    /**
     * 是否正在加载更多
     */
    private var loadingMore = false

    /**
     * 是否启用加载更多（对外部可控，用于手动关闭）
     */
    private var enableLoadMore = false

    /**
     * 加载更多的回调
     */
    abstract fun loadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // 只在向下滑动时检测
        val isScrollUp = dy > 0
        // isScrollUp is true only for dy > 0, when content moves toward the list's end. A dy of
        // zero never triggers loading.
        checkLoadMore(recyclerView, isScrollUp)
    }

    /**
     * 检查是否需要加载更多
     */
    fun checkLoadMore(recyclerView: RecyclerView, isScrollUp: Boolean) {
        // 必须是向下滑动且开启了加载更多
        if (!isScrollUp || !enableLoadMore) return

        // 防止重复加载
        if (loadingMore) return

        // 根据布局管理器类型，检查是否到底
        val shouldLoad = when (recyclerView.layoutManager) {
            is GridLayoutManager -> {
                // This branch must stay before the LinearLayoutManager one: GridLayoutManager
                // subclasses it and would otherwise be checked item by item.
                val layoutManager = recyclerView.layoutManager as? GridLayoutManager
                checkByGridRows(layoutManager)
            }
            is LinearLayoutManager -> {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                checkByLinear(layoutManager)
            }
            else -> false
        }

        // 直接开始加载，不暂停滚动
        if (shouldLoad) {
            // The flag is set before calling loadMore, so a nested scroll callback cannot start a
            // second load. It stays set until setLoadMoreCompleted.
            loadingMore = true
            loadMore()
        }
    }

    /**
     * 检查 GridLayoutManager 是否按行判断到底
     */
    private fun checkByGridRows(layoutManager: GridLayoutManager?): Boolean {
        // Example with threshold 3, spanCount 2 and 20 items: extra rows = (3+1)/2 = 2 and total
        // rows = 10. A last visible position of 15 gives ceil(15/2) = 8, and 8+2 >= 10, so it
        // loads.
        val lastRawItem = layoutManager?.itemCount ?: 0
        val lastVisibleRawItem = layoutManager?.findLastVisibleItemPosition() ?: 0
        val mRawCount = layoutManager?.spanCount ?: 0

        // Returning here also avoids the divisions by zero below.
        if (mRawCount == 0) return false

        // 根据 threshold 计算需要提前加载的行数
        val mAverageRawCount = (threshold + mRawCount - 1) / mRawCount

        // 计算总行数
        val mRawCountAll = Math.ceil((lastRawItem).toDouble() / mRawCount.toDouble()).toInt()
        // 计算当前最后的显示下标值
        val mLastVisibleRawCount = Math.ceil((lastVisibleRawItem).toDouble() / mRawCount.toDouble()).toInt()

        // 当前显示的行 + 预加载行数 >= 总行数时，触发加载
        return mLastVisibleRawCount + mAverageRawCount >= mRawCountAll
    }

    /**
     * 检查 LinearLayoutManager 是否判断到底
     */
    private fun checkByLinear(layoutManager: LinearLayoutManager?): Boolean {
        // Example with 20 items and threshold 3: a last visible position of 17 gives 20 >= 20, so
        // it loads, while 16 does not.
        val itemCount = layoutManager?.itemCount ?: 0
        val lastVisibleItem = layoutManager?.findLastVisibleItemPosition() ?: 0

        // 当前最后可见的 item + 预加载数量 >= 总数时，触发加载
        return lastVisibleItem + threshold >= itemCount
    }

    /**
     * Loading stays off until this is called with true. Turning it off does not clear a load
     * already in progress.
     */
    fun setEnableLoadMore(enableLoadMore: Boolean) {
        this.enableLoadMore = enableLoadMore
    }

    /**
     * 重置加载状态（当有新数据或加载完成时）
     */
    fun setLoadMoreCompleted() {
        // Must follow every loadMore, whether it succeeds or fails, or no further load will fire.
        loadingMore = false
    }

}
