package com.evrirex.parentsmeeting.modules.reader.weight

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrirex.common.business.JumpBll
import com.evrirex.parentsmeeting.modules.reader.R
import com.evrirex.parentsmeeting.modules.reader.adapter.RdBookAdapter
import com.evrirex.parentsmeeting.modules.reader.bean.hasMore
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespSearchBook
import com.evrirex.parentsmeeting.modules.reader.utils.RdTrackUtils
import com.evrirex.ui.dataload.DataLoadView
import com.evrirex.ui.smartrefresh.SmartRefreshLayout

/**
 * The book search's result list (the history page's list layout): books found, load-more and the
 * loading, empty and error states; load-more and retry go to OnEvent.
 */
class RdSearchResultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    interface OnEvent {
        fun onLoadMore()
        fun onRetry()
    }

    private val smartRefreshLayout: SmartRefreshLayout by lazy { findViewById(R.id.smartRefreshLayout) }
    private val rvResult: RecyclerView by lazy { findViewById(R.id.rvHistory) }
    private val resultLoadView: DataLoadView by lazy { findViewById(R.id.historyLoadView) }
    private val adapter = RdBookAdapter()
    private val adapterFooterView: View
    var onEvent: OnEvent? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.rd_history_view, this, true)
        rvResult.layoutManager = LinearLayoutManager(context)
        rvResult.adapter = adapter
        adapterFooterView = View.inflate(context, R.layout.rd_itemtype_footer, null)
        smartRefreshLayout.setEnableRefresh(false)
        smartRefreshLayout.setOnLoadMoreListener { onEvent?.onLoadMore() }
        adapter.setOnItemClickListener { _, _, position ->
            val book = adapter.getItem(position) ?: return@setOnItemClickListener
            JumpBll.getInstance(context).startMoudle(Uri.parse(book.scheme))
            RdTrackUtils.trackHomeSearchBookClick(book.book_id.toString())
        }
        resultLoadView.setErrorRefreshListener { onEvent?.onRetry() }
    }

    /** A new search (loadMore false) replaces the list and shows the empty view when nothing is found; a further page is appended. */
    fun setData(data: RespSearchBook?, loadMore: Boolean) {
        smartRefreshLayout.finishLoadMore()
        if (loadMore) {
            adapter.addData(data?.list ?: arrayListOf())
        } else {
            adapter.setNewData(data?.list)
            rvResult.scrollToPosition(0)
            if (data?.list.isNullOrEmpty()) {
                resultLoadView.setDataIsEmptyTipResource("没有找到相关的书哦")
                resultLoadView.showErrorView(4, 2)
            }
        }
        val hasMore = data?.page_info?.hasMore() ?: false
        adapter.removeFooterView(adapterFooterView)
        if (!hasMore && adapter.data.isNotEmpty()) {
            adapter.addFooterView(adapterFooterView)
        }
        smartRefreshLayout.setEnableLoadMore(hasMore)
    }

    fun showErrorView() {
        adapter.setNewData(null)
        resultLoadView.showErrorView()
    }

    fun showLoading(isShow: Boolean) {
        if (isShow) {
            resultLoadView.showLoadingView()
        } else {
            resultLoadView.hideLoadingView()
            smartRefreshLayout.finishLoadMore()
        }
    }
}
