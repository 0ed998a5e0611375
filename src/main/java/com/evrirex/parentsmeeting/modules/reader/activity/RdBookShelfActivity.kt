/*
 * Shows the user's bookshelf and reading history as two ViewPager2 tabs and drives both through
 * the presenter. Each tab has its own ReqInfo whose page counter is the next page to fetch. The
 * counter is reset to 1 on refresh, sent with each request and advanced only on success.
 * initTabData dereferences the views built in initView, so initView must run before initData.
 * EventBus handlers reload the shelf after changes made in book detail and forward book events to
 * the shelf view.
 */
package com.evrirex.parentsmeeting.modules.reader.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.viewpager2.widget.ViewPager2

import com.evrirex.common.event.BookEvent
import com.evrirex.lib.frameutils.toast.XesToastUtils
import com.evrirex.parentsmeeting.modules.reader.R
import com.evrirex.parentsmeeting.modules.reader.adapter.RdBookShelfVpAdapter
import com.evrirex.parentsmeeting.modules.reader.base.MVPReaderBaseActivity
import com.evrirex.parentsmeeting.modules.reader.bean.event.EventBookShelfNotify
import com.evrirex.parentsmeeting.modules.reader.bean.event.FROM
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespBookShelf
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespHistory
import com.evrirex.parentsmeeting.modules.reader.contract.RdBookShelfContract
import com.evrirex.parentsmeeting.modules.reader.presenter.RdBookShelfPresenter
import com.evrirex.parentsmeeting.modules.reader.utils.RdTrackUtils
import com.evrirex.parentsmeeting.modules.reader.utils.RdUtils
import com.evrirex.parentsmeeting.modules.reader.weight.RdHistoryView
import com.evrirex.parentsmeeting.modules.reader.weight.RdMyBookShelfView
import com.evrirex.ui.widget.PagerSlidingYabStripV2ForVP2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 书架
 */
class RdBookShelfActivity : MVPReaderBaseActivity<RdBookShelfContract.RdBookShelfView, RdBookShelfPresenter>(),
    RdBookShelfContract.RdBookShelfView {

    private val pagerSlidingYabStripV2ForVP2 by lazy {
        findViewById<PagerSlidingYabStripV2ForVP2>(R.id.pagerSlidingYabStripV2ForVP2)
    }
    private val viewPager by lazy {
        findViewById<ViewPager2>(R.id.viewPager)
    }
    private val ivBack by lazy {
        findViewById<ImageView>(R.id.ivBack)
    }
    private var myBookShelfView: RdMyBookShelfView? = null
    private var myHistoryView: RdHistoryView? = null

    /**
     * Paging state for each tab; page is read by every request and advanced in the success
     * callbacks.
     */
    private var reqBookShelfInfo = ReqInfo()
    private var reqHistoryInfo = ReqInfo()

    /**
     * The order must match the view list in initTabData: index 0 is the bookshelf and index 1 is
     * the history.
     */
    private val tabs = listOf(
        RdTab(1, "我的书架"),
        RdTab(2, "历史记录")
    )

    override fun getLayoutResId() = R.layout.rd_activity_bookshelf

    override fun createPresenter(): RdBookShelfPresenter {
        return RdBookShelfPresenter()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val intentData = RdUtils.parseIntentParams(intent, BookShelfIntentData::class.java)
        // When no intent data is parsed, tag falls back to 0, which opens the bookshelf tab.
        initTabData(intentData?.tag ?: 0)
        // Both tabs load their first page at start, with loadMore false so the load counts as
        // fresh and not as an append.
        mPresenter.reqBookShelf(reqBookShelfInfo.id, reqBookShelfInfo.page, false)
        mPresenter.reqHistory(reqHistoryInfo.page, false)
    }

    override fun initView() {
        myBookShelfView = RdMyBookShelfView(this)
        myHistoryView = RdHistoryView(this)
        ivBack.setOnClickListener { finish() }

        myBookShelfView?.setOnEventListener(object : RdMyBookShelfView.OnEvent {
            override fun onRemoveBookShelf(position: Int, bookId: Int?) {
                // Rows without a book id are ignored; position is passed on so the success
                // callback removes the same row.
                bookId ?: return
                mPresenter.reqRemoveBookShelf(bookId, position)
            }

            override fun onLoadMore() {
                // Uses the counter already advanced by the last success, e.g. once page 1 succeeds
                // this asks for page 2.
                mPresenter.reqBookShelf(reqBookShelfInfo.id, reqBookShelfInfo.page, true)
            }

            override fun onRefresh() {
                reqBookShelfInfo.page = 1
                mPresenter.reqBookShelf(reqBookShelfInfo.id, reqBookShelfInfo.page, false)
            }
        })
        myHistoryView?.setOnEventListener(object : RdHistoryView.OnEvent {
            override fun onLoadMore() {
                mPresenter.reqHistory(reqHistoryInfo.page, true)
            }

            override fun onRefresh() {
                reqHistoryInfo.page = 1
                mPresenter.reqHistory(reqHistoryInfo.page, false)
            }
        })
    }

    private fun initTabData(tag: Int) {
        // The !! fails if initView has not run; the list order sets each page index.
        val list = arrayListOf<View>(myBookShelfView!!, myHistoryView!!)
        viewPager.adapter = RdBookShelfVpAdapter(list)
        setTabLayoutData(ArrayList(tabs.map { it.name }))
        // Only tag 2 selects history; false skips the scroll animation.
        if (tag == 2) { // 历史记录
            viewPager.setCurrentItem(1, false)
        }
    }

    /**
     * 设置tab
     */
    private fun setTabLayoutData(titles: ArrayList<String>) {
        pagerSlidingYabStripV2ForVP2.setTabType(2)
        pagerSlidingYabStripV2ForVP2.setTabRightMargin(14)
        pagerSlidingYabStripV2ForVP2.setTabLeftMargin(14)
        pagerSlidingYabStripV2ForVP2.setTitleList(titles)
        pagerSlidingYabStripV2ForVP2.setViewPager(viewPager)
        // onPageSelected also fires on swipes, so tracking covers both taps and swipes.
        pagerSlidingYabStripV2ForVP2.setOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == 0) {
                    RdTrackUtils.trackMyBookShelfTabClick()
                } else {
                    RdTrackUtils.trackMyHistoryTabClick()
                }
            }
        })
    }

    override fun onBookShelfSuccess(data: RespBookShelf, loadMore: Boolean) {
        myBookShelfView?.setData(data, loadMore)
        // Advancing only after success means a failed load-more leaves page unchanged, so the next
        // attempt asks for the same page.
        reqBookShelfInfo.page++
    }

    override fun onBookShelfFail(msg: String) {
        XesToastUtils.showToast(msg)
        // page is still 1 only when nothing has loaded since the last reset, so the error view
        // replaces the list only for a first-page failure; a failed load-more shows just the
        // toast.
        if (reqBookShelfInfo.page == 1) {
            myBookShelfView?.showErrorView()
        }
    }

    override fun onHistorySuccess(data: RespHistory, loadMore: Boolean) {
        myHistoryView?.setData(data, loadMore)
        reqHistoryInfo.page++
    }

    override fun onHistoryFail(msg: String) {
        XesToastUtils.showToast(msg)
        if (reqHistoryInfo.page == 1) {
            myHistoryView?.showErrorView()
        }
    }

    override fun showBookShelfLoading(isShowing: Boolean) {
        myBookShelfView?.showLoading(isShowing)
    }

    override fun showHistoryLoading(isShowing: Boolean) {
        myHistoryView?.showLoading(isShowing)
    }

    override fun onRemoveBookShelfSuccess(position: Int) {
        myBookShelfView?.removeBookShelf(position)
        // The event is tagged BOOK_SHELF, so this activity's own handler ignores it and does not
        // reload after its own removal.
        EventBus.getDefault().post(EventBookShelfNotify(FROM.BOOK_SHELF))
    }

    override fun onRemoveBookShelfFail(msg: String) {
        XesToastUtils.showToast(msg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBookShelf(notify: EventBookShelfNotify) {
        // Only changes from book detail reload the shelf from page 1.
        if (notify.from == FROM.BOOK_DETAIL) {
            reqBookShelfInfo.page = 1
            mPresenter.reqBookShelf(reqBookShelfInfo.id, reqBookShelfInfo.page, false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookEvent(bookEvent: BookEvent) {
        // Book events go to the shelf view only; the history tab is not updated.
        myBookShelfView?.notifyChange(bookEvent)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Tracking runs whenever the window attaches, not on each tab change.
        RdTrackUtils.trackMyBookShelfBookRead()
    }
}
