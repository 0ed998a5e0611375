/*
 * A three-column bookshelf grid with pull-to-refresh, load-more, an empty/error/loading state view
 * and a "no more" footer. The host supplies pages through setData and learns of refresh, load-more
 * and removal requests through OnEvent. A long press opens a delete dialog, but nothing changes
 * until the host calls removeBookShelf with the position it was given. A tap opens the book's
 * scheme URI. notifyChange updates one book's read status in place when a book event arrives.
 */
package com.evrirex.parentsmeeting.modules.reader.weight

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrirex.common.business.JumpBll
import com.evrirex.common.event.BookEvent
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.lib.frameutils.toast.XesToastUtils
import com.evrirex.parentsmeeting.modules.reader.R
import com.evrirex.parentsmeeting.modules.reader.adapter.RdMyBookShelfAdapter
import com.evrirex.parentsmeeting.modules.reader.bean.hasMore
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespBookShelf
import com.evrirex.parentsmeeting.modules.reader.utils.RdTrackUtils
import com.evrirex.parentsmeeting.modules.reader.utils.RdUtils
import com.evrirex.parentsmeeting.modules.reader.weight.dialog.RdDeleteBookDialog
import com.evrirex.ui.dataload.DataLoadView
import com.evrirex.ui.smartrefresh.SmartRefreshLayout
import com.evrirex.ui.smartrefresh.api.RefreshLayout
import com.evrirex.ui.smartrefresh.listener.OnRefreshLoadMoreListener

class RdMyBookShelfView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr){
    /**
     * Callbacks to the host, which loads pages and performs removals and then reports back through
     * setData or removeBookShelf.
     */
    interface OnEvent{
        fun onRefresh()
        fun onLoadMore()
        fun onRemoveBookShelf(position: Int, bookId: Int?)
    }
    private val smartRefreshLayout: SmartRefreshLayout by lazy { findViewById(R.id.smartRefreshLayout) }
    private val rvBookshelf: RecyclerView by lazy { findViewById(R.id.rvBookShelf) }
    private val bookShelfLoadView: DataLoadView by lazy { findViewById(R.id.bookShelfLoadView) }
    private val adapter = RdMyBookShelfAdapter()
    private var onEvent: OnEvent? = null

    /**
     * Created once in initViews and reused, so the same instance can be added and removed as the
     * footer.
     */
    private lateinit var adapterFooterView: View

    /**
     * initViews must run first, because initEvent registers listeners on the views and adapter
     * that it inflates and attaches.
     */
    init {
        initViews()
        initEvent()
        initData()
    }
    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.rd_my_bookshelf_view, this, true)
        rvBookshelf.layoutManager = GridLayoutManager(context, 3)
        rvBookshelf.addItemDecoration(object : RecyclerView.ItemDecoration() {
            val marginLR = XesDensityUtils.dp2px(12f)
            val marginStartEnd = XesDensityUtils.dp2px(24f)
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                // The footer takes the last adapter slot, so it gets no side margins, only the
                // bottom gap.
                if (adapter.footerLayoutCount > 0 && childAdapterPosition >= (parent.adapter?.itemCount?.minus(1) ?: 0) ) {
                    outRect.set(0,0,0,0)
                    outRect.bottom = marginStartEnd
                    return
                }
                // Column index in the three-column grid. For example, position 4 gives 4 % 3 = 1,
                // the middle column, which gets 12dp on each side; column 0 gets 24dp on the left
                // and column 2 gets 24dp on the right.
                val i = childAdapterPosition % 3
                when(i){
                    0 -> outRect.left = marginStartEnd
                    2 -> outRect.right = marginStartEnd
                    else -> {
                        outRect.left = marginLR
                        outRect.right = marginLR
                    }
                }
                //底部间距
                outRect.bottom = marginStartEnd
            }
        })
        rvBookshelf.adapter = adapter

        adapterFooterView = View.inflate(context, R.layout.rd_itemtype_footer, null)
    }

    private fun initEvent() {
        adapter.setOnItemLongClickListener { adapter, view, position ->
            val deleteBookDialog = RdDeleteBookDialog<Int>(context)
            deleteBookDialog.setOnEventListener(object : RdDeleteBookDialog.OnEventListener<Int> {
                override fun onRemoveBookShelf(data: Int?) {
                    // The position is the one captured at the long press, so the host must pass it
                    // back unchanged to removeBookShelf.
                    onEvent?.onRemoveBookShelf(position, data)
                }
            })
            val dataRecord = (adapter as RdMyBookShelfAdapter).data[position]
            deleteBookDialog.showDialog(dataRecord.book_id)
            // Returning true consumes the long press, so no click follows it.
            true
        }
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
            // The book id is sent as text and becomes "null" when there is no item.
            RdTrackUtils.trackMyBookShelfBookClick(dataRecord?.book_id.toString())
        }
        bookShelfLoadView.setErrorRefreshListener {
            onEvent?.onRefresh()
        }
    }

    fun setData(data: RespBookShelf?, loadMore: Boolean) {
        // On a load-more, the fetched page is appended and a null list appends nothing. On a
        // refresh, the list is replaced and the empty view appears only for a non-null empty list.
        if (loadMore){
            smartRefreshLayout.finishLoadMore()
            adapter.addData(data?.list ?: arrayListOf())
        }else{
            smartRefreshLayout.finishRefresh()
            adapter.setNewData(data?.list)
            if (data?.list?.isEmpty() == true){
                showEmptyView()
            }
        }
        // With no page info, hasMore falls back to false, which disables load-more.
        val hasMore = data?.page_info?.hasMore() ?: false
        val isEmpty = adapter.data.isEmpty()
        // The "no more" footer shows only when the list holds books and no further page exists.
        // Load-more is disabled in the same case.
        handleFooterView(!isEmpty && !hasMore)
        smartRefreshLayout.setEnableLoadMore(hasMore)
    }

    private fun handleFooterView(show: Boolean) {
        if (show){
            // The footer is added only when none is attached, so repeated calls never stack
            // duplicates.
            if (adapter.footerLayoutCount == 0){
                //添加footer
                adapter.addFooterView(adapterFooterView)
            }
        }else {
            adapter.removeFooterView(adapterFooterView)
        }
    }

    /**
     * Runs after the host confirms a removal. It drops the row and shows the empty view once the
     * last book is gone.
     */
    fun removeBookShelf(position: Int) {
        XesToastUtils.showToast("已移出书架")
        adapter.remove(position)
        if (adapter.data.isEmpty()){
            showEmptyView()
        }
    }

    private fun showEmptyView() {
        bookShelfLoadView.setDataIsEmptyTipResource("书架上还没有书哦")
        bookShelfLoadView.showErrorView(4, 2)
    }

    private fun initData() {

    }

    fun showErrorView() {
        bookShelfLoadView.showErrorView()
    }

    fun setOnEventListener(onEvent: OnEvent) {
        this.onEvent = onEvent
    }

    /**
     * Hiding the loading view also closes any open refresh or load-more indicator, so a failed
     * request does not leave a spinner running.
     */
    fun showLoading(showing: Boolean) {
        if (showing){
            bookShelfLoadView.showLoadingView()
        }else {
            bookShelfLoadView.hideLoadingView()
            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()
        }
    }

    /**
     * The book is looked up by book_id, and the call does nothing when it is not in the list.
     */
    fun notifyChange(bookEvent: BookEvent) {
        val data = this.adapter.data
        val positionByItem = RdUtils.getPositionByItem(data, bookEvent.book_id)
        if (positionByItem != -1){
            val dataRecord = this.adapter.data[positionByItem]
            // A status of 2 is what a completion event sets, so once a book reaches it, later
            // events never lower it back to 1.
            if (dataRecord.read_status == 2){
               return
            }
            if (bookEvent.isComplete){
                dataRecord.read_status = 2
            }else {
                dataRecord.read_status = 1
            }
            adapter.notifyItemChanged(positionByItem)
        }
    }

}
