/*
 * Feeds book pages to a ViewPager2: one page per item, or in two-page mode page 0 alone followed
 * by pairs. Each full bind fills the holder's page views and starts background downloads of each
 * page's track and video resources in a new PageScope stored on the holder; rebinding and
 * recycling clear that scope. Attaching registers a network callback that forwards connectivity
 * changes to the activity. Detaching unregisters that callback and destroys the shared
 * DownloadManager.
 */
package com.renvatec.sdk.bookreader.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import android.view.ViewGroup
import com.renvatec.sdk.bookreader.activity.BookReaderActivity
import com.renvatec.sdk.bookreader.data.BookPage
import com.renvatec.sdk.bookreader.data.TrackTagFlickerType
import com.renvatec.sdk.bookreader.provide.BookDataProvider
import com.renvatec.sdk.bookreader.viewmodel.BookVM
import com.renvatec.sdk.bookreader.widget.BookPageItemView
import com.renvatec.sdk.nb_tools.download.core.DownloadManager
import com.renvatec.sdk.nb_tools.lifecycle.PageScope
import com.renvatec.sdk.nb_tools.network.NetworkObserver
import com.renvatec.sdk.nb_tools.network.NetworkUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class BookReaderAdapter(private val activity: BookReaderActivity) : RecyclerView.Adapter<BookReaderViewHolder>() {

    companion object { const val PAYLOAD_UPDATE_TAG_FLICKER = 1001 }

    private val viewModel: BookVM by lazy { activity.viewModel }
    private var viewPager: ViewPager2? = null
    var dataList = mutableListOf<BookPage>()
        private set
    private val bookDataProvider: BookDataProvider by lazy { activity.bookDataProvider }

    private val downloadManager = DownloadManager()
    /**
     * Created with the adapter but registered only between attach and detach.
     */
    private val networkObserver: NetworkObserver = NetworkUtil.onConnectivityChange(activity.application) { activity.doNetworkObserver(it) }


    override fun onBindViewHolder(holder: BookReaderViewHolder, position: Int, payloads: MutableList<Any>) {
        // Empty payloads trigger a full rebind through the two-argument overload; otherwise only
        // the first payload is checked, and anything but PAYLOAD_UPDATE_TAG_FLICKER leaves the
        // item unchanged.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        if (payloads.firstOrNull() == PAYLOAD_UPDATE_TAG_FLICKER) {
            // Restarts the click hint flicker on every page view of the item without rebinding its
            // data.
            getItemBookPageMap(holder).forEach { (photoView, _) ->
                photoView.photoView.startTrackHintFlicker(TrackTagFlickerType.CLICK)
            }
        }
    }

    /**
     * 绑定数据，1，一页 / 二页。2，全量下载资源
     */
    override fun onBindViewHolder(holder: BookReaderViewHolder, position: Int) {
        // Clears the previous binding's scope before creating a new one, so each bound holder owns
        // exactly one PageScope.
        holder.scope?.clear()
        val itemViewScope = PageScope().also { holder.scope = it }
        getItemBookPageMap(holder).forEach { (view, data) ->
            holder.setItemViewData(view, data)
            // A null page, as in the empty second half of the last two-page item, starts no
            // download.
            data?.also { item ->
                itemViewScope.launch(Dispatchers.IO) {//全量下载
                    bookPageDownload(item, this)
                }
            }
        }
    }

    private fun bookPageDownload(item: BookPage, scope: CoroutineScope) {
        item.track_info?.forEach {
            downloadResource(it.track_url, scope)
        }
        item.video_info?.forEach {
            downloadResource(it.video_url, scope)
        }
    }

    private fun downloadResource(url: String?, scope: CoroutineScope) {
        // Null, empty or whitespace-only URLs are skipped; others are downloaded after trimming.
        url?.trim()?.takeIf { it.isNotEmpty() }?.also {
            downloadManager.download(scope, it)

        }
    }


    private fun getItemBookPageMap(holder: BookReaderViewHolder): Map<BookPageItemView, BookPage?> {
        val map = mutableMapOf<BookPageItemView, BookPage?>()
        when {
            // Two-page mode maps layout position p to pages 2p-1 and 2p; with 4 pages, position 1
            // shows pages 1 and 2, and position 2 shows page 3 with a null second page.
            activity.isTwoPage -> {
                // 双屏时第 0 页单独显示，其余每项显示两页
                if (holder.isLandscape && holder.layoutPosition > 0) {
                    val (firstView, secondView) = holder.landscapePageItemView
                    // This index is always in range: getItemCount caps p at size/2, so 2p-1 is at
                    // most size-1, and only the second page can be missing.
                    map[firstView] = dataList[(holder.layoutPosition * 2 - 1)]
                    map[secondView] = dataList.getOrNull(holder.layoutPosition * 2)
                } else {
                    holder.portraitPageItemView.also {
                        map[it] = dataList.getOrNull(holder.layoutPosition)
                    }
                }
            }
            else -> {
                // Here a missing page is left out of the map and nothing is bound, unlike the
                // two-page case, which passes null to the view.
                holder.portraitPageItemView.also {
                    dataList.getOrNull(holder.layoutPosition)?.also { data ->
                        map[it] = data
                    }
                }
            }
        }
        return map
    }


    fun updateReadingPadding(notifyItem: Boolean = true) {
        if (notifyItem) {
            notifyItemRangeChanged(0, itemCount)
        }
    }

    override fun getItemCount(): Int {
        return if (activity.isTwoPage) {
            // One item for page 0 plus one per pair: 5 pages give 3 items (0, 1-2, 3-4), and 4
            // pages also give 3, the last holding only page 3.
            dataList.size / 2 + 1
        } else {
            dataList.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Types 1 and 2 are the first and later two-page items and 3 is the single-page layout;
        // onCreateViewHolder picks the binding from these.
        return if (activity.isTwoPage) {
            if (position == 0) {
                1
            } else {
                2
            }
        } else {
            3
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        viewPager = recyclerView.parent as? ViewPager2
        networkObserver.registerNetworkCallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookReaderViewHolder {
        return when (viewType) {
            1 -> {// 横向双屏 的第一页：只加载看1个 ItemView 的 viewBinding
                val itemViewBinding = parent.viewBinding<BookReaderOnePageBinding>()
                itemViewBinding.root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
                BookReaderViewHolder(itemViewBinding)
            }
            2 -> {// 横向双屏 的非第一页：只加载看2个 ItemView 的 viewBinding
                val itemViewBinding = parent.viewBinding<BookReaderTwoPageBinding>()
                itemViewBinding.root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
                BookReaderViewHolder(itemViewBinding)
            }
            3 -> {// 纵向 竖屏
                val itemViewBinding = parent.viewBinding<BookReaderItemBinding>()
                itemViewBinding.root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
                BookReaderViewHolder(itemViewBinding)
            }
            else -> TODO()
        }
    }


    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        networkObserver.unRegisterNetworkCallback()
        viewPager = null
        downloadManager.destroy()
    }

    override fun onViewRecycled(holder: BookReaderViewHolder) {
        holder.scope?.clear()
    }


    /**
     * 设置新数据
     */
    fun setDataList(dataList: MutableList<BookPage>) {
        // Keeps the given list object itself and redraws every item.
        this.dataList = dataList
        notifyDataSetChanged()
    }
}
