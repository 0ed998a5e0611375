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
import com.evrirex.parentsmeeting.modules.reader.adapter.RdHistoryAdapter
import com.evrirex.parentsmeeting.modules.reader.bean.hasMore
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespHistory
import com.evrirex.parentsmeeting.modules.reader.utils.RdTrackUtils
import com.evrirex.ui.dataload.DataLoadView
import com.evrirex.ui.smartrefresh.SmartRefreshLayout
import com.evrirex.ui.smartrefresh.api.RefreshLayout
import com.evrirex.ui.smartrefresh.listener.OnRefreshLoadMoreListener

/**
 * The reading history page of the bookshelf screen: a list of books read, with pull-to-refresh
 * and load-more handed on to OnEvent.
 */
class RdHistoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    interface OnEvent {
        fun onRefresh()
        fun onLoadMore()
    }

    private val smartRefreshLayout: SmartRefreshLayout by lazy { findViewById(R.id.smartRefreshLayout) }
    private val rvHistory: RecyclerView by lazy { findViewById(R.id.rvHistory) }
    private val historyLoadView: DataLoadView by lazy { findViewById(R.id.historyLoadView) }
    private val adapter = RdHistoryAdapter()
    private var onEvent: OnEvent? = null

    private lateinit var adapterFooterView: View

    init {
        initViews()
        initEvent()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.rd_history_view, this, true)
        rvHistory.layoutManager = LinearLayoutManager(context)
        rvHistory.adapter = adapter
        adapterFooterView = View.inflate(context, R.layout.rd_itemtype_footer, null)
    }

    private fun initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                onEvent?.onRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                onEvent?.onLoadMore()
            }
        })
        adapter.setOnItemClickListener { _, _, position ->
            val dataRecord = adapter.getItem(position)
            val uri = Uri.parse(dataRecord?.scheme)
            JumpBll.getInstance(context).startMoudle(uri)
            RdTrackUtils.trackMyHistoryBookClick(dataRecord?.book_id.toString())
        }
        historyLoadView.setErrorRefreshListener {
            onEvent?.onRefresh()
        }
    }

    /**
     * Load-more appends the page; refresh replaces the list and shows the empty view for an empty
     * history.
     */
    fun setData(data: RespHistory?, loadMore: Boolean) {
        if (loadMore) {
            smartRefreshLayout.finishLoadMore()
            adapter.addData(data?.history ?: arrayListOf())
        } else {
            smartRefreshLayout.finishRefresh()
            adapter.setNewData(data?.history)
            if (data?.history?.isEmpty() == true) {
                showEmptyView()
            }
        }
        val hasMore = data?.page_info?.hasMore() ?: false
        val isEmpty = adapter.data.isEmpty()
        handleFooterView(!isEmpty && !hasMore)
        smartRefreshLayout.setEnableLoadMore(hasMore)
    }

    private fun handleFooterView(show: Boolean) {
        if (show) {
            if (adapter.footerLayoutCount == 0) {
                adapter.addFooterView(adapterFooterView)
            }
        } else {
            adapter.removeFooterView(adapterFooterView)
        }
    }

    private fun showEmptyView() {
        historyLoadView.setDataIsEmptyTipResource("还没有阅读记录哦")
        historyLoadView.showErrorView(4, 2)
    }

    fun showErrorView() {
        historyLoadView.showErrorView()
    }

    fun setOnEventListener(onEvent: OnEvent) {
        this.onEvent = onEvent
    }

    fun showLoading(showing: Boolean) {
        if (showing) {
            historyLoadView.showLoadingView()
        } else {
            historyLoadView.hideLoadingView()
            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()
        }
    }
}
