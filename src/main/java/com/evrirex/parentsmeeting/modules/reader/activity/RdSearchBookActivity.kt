/*
 * Runs the book search screen, which has a search bar, a history-tag panel and a result list. All
 * three feed one shared request object to the presenter, and the presenter reports back through
 * the success and fail callbacks. A new search, a tag click or a retry resets the page to 1. Each
 * success replaces the list on page 1, appends on later pages, and then advances the page so the
 * next load-more asks for the following page. A press outside a focused text field hides the
 * keyboard.
 */
package com.evrirex.parentsmeeting.modules.reader.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.evrirex.lib.frameutils.os.keyboard.SoftKeyBoardUtils
import com.evrirex.lib.frameutils.toast.XesToastUtils
import com.evrirex.parentsmeeting.modules.reader.R
import com.evrirex.parentsmeeting.modules.reader.base.MVPReaderBaseActivity
import com.evrirex.parentsmeeting.modules.reader.bean.req.ReqHomeSearch
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespSearchBook
import com.evrirex.parentsmeeting.modules.reader.contract.RdSearchContract
import com.evrirex.parentsmeeting.modules.reader.presenter.RdSearchPresenter
import com.evrirex.parentsmeeting.modules.reader.utils.RdSearchUtils
import com.evrirex.parentsmeeting.modules.reader.utils.RdTrackUtils
import com.evrirex.parentsmeeting.modules.reader.weight.RdSearchHistoryView
import com.evrirex.parentsmeeting.modules.reader.weight.RdSearchResultView
import com.evrirex.parentsmeeting.modules.reader.weight.RdSearchView

/**
 * 搜索书籍
 */
class RdSearchBookActivity : MVPReaderBaseActivity<RdSearchContract.RdSearchView, RdSearchPresenter>(),
        RdSearchContract.RdSearchView {

    /**
     * These are looked up on first use, so they must not be touched before the layout holding
     * these ids is in place.
     */
    private val searchView by lazy { findViewById<RdSearchView>(R.id.searchView) }
    private val searchHistoryView by lazy { findViewById<RdSearchHistoryView>(R.id.searchHistoryView) }
    private val searchResultView by lazy { findViewById<RdSearchResultView>(R.id.searchResultView) }
    //请求参数
    private val reqHomeSearch = ReqHomeSearch(search = "", page = 1, type = 1)

    override fun getLayoutResId(): Int {
        return R.layout.rd_activity_reader_search
    }

    override fun createPresenter(): RdSearchPresenter {
        return RdSearchPresenter()
    }

    override fun initView() {
        setEvent()
    }

    private fun setEvent() {
        searchView.onEventListener = object : RdSearchView.OnEventListener {
            override fun onSearch(searchText: String) {
                RdSearchUtils.addNewTag(searchText)
                reqHomeSearch.search = searchText
                // Resetting to page 1 makes the success callback replace the list instead of
                // appending to it.
                reqHomeSearch.page = 1
                mPresenter.reqBookSearch(reqHomeSearch)

                RdTrackUtils.trackHomeSearchClick(searchText)
            }

            override fun onInputEmpty() {
                searchHistoryView.visibility = View.VISIBLE
                searchResultView.visibility = View.GONE
                searchHistoryView.notifyDataChanged()
            }

            override fun onCancel() {
                finish()
            }
        }

        searchResultView.onEvent = object : RdSearchResultView.OnEvent {
            override fun onLoadMore() {
                // The page is not reset here because the last success already advanced it. After
                // page 1 loads, page is 2, so this call fetches page 2.
                mPresenter.reqBookSearch(reqHomeSearch)
            }

            override fun onRetry() {
                // A retry starts again from the first page and keeps the last search text.
                reqHomeSearch.page = 1
                mPresenter.reqBookSearch(reqHomeSearch)
            }
        }

        searchHistoryView.onEventListener = object : RdSearchHistoryView.OnEventListener {
            override fun onTagClick(tag: String) {
                SoftKeyBoardUtils.hideKeyboard(this@RdSearchBookActivity)
                searchView.setSearchText(tag)
                RdSearchUtils.addNewTag(tag)
                searchHistoryView.notifyDataChanged()
                reqHomeSearch.search = tag
                reqHomeSearch.page = 1
                mPresenter.reqBookSearch(reqHomeSearch)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
    }

    override fun onSearchBookSuccess(data: RespSearchBook) {
        searchHistoryView.visibility = View.GONE
        searchResultView.visibility = View.VISIBLE
        // Page 1 means a fresh search, so the list is replaced (false) and an empty or non-empty
        // result is tracked. Later pages are appended (true).
        if (reqHomeSearch.page == 1) {
            searchResultView.setData(data, false)
            if (data?.list.isNullOrEmpty())
                RdTrackUtils.trackHomeSearchNoResult()
            else
                RdTrackUtils.trackHomeSearchResult()
        } else {
            searchResultView.setData(data, true)
        }
        // The page moves on only after a success. A failed load-more therefore asks for the same
        // page again next time.
        reqHomeSearch.page++
    }

    override fun onSearchBookFail(msg: String) {
        // When a later page fails, the results already shown stay visible and only the toast
        // appears.
        if (reqHomeSearch.page == 1) {
            searchResultView.showErrorView()
            searchResultView.visibility = View.VISIBLE
            searchHistoryView.visibility = View.GONE
        }
        searchHistoryView.notifyDataChanged()

        XesToastUtils.showToast(msg)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // This check runs on each press, before the touch is handed on, so the touched
                // view still gets the event.
                hideKeyboard(ev, currentFocus, this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun hideKeyboard(event: MotionEvent, view: View?, activity: Activity) {
        try {
            // Only an EditText with focus is checked. Any other focused view leaves the keyboard
            // alone.
            if (view != null && view is EditText) {
                val location = intArrayOf(0, 0)
                view.getLocationInWindow(location)
                val left = location[0]
                val top = location[1]
                val right = left + view.width
                // This builds the field's box from its window position and size. For example, a
                // field at (40,200) sized 600x100 spans x 40..640 and y 200..300, so a press at
                // y=350 hides the keyboard.
                val bottom = top + view.height
                // 判断焦点位置坐标是否在空间内，如果位置在控件外，则隐藏键盘
                if (event.rawX < left || event.rawX > right || event.rawY < top || event.rawY > bottom) {
                    // 隐藏键盘
                    view.postDelayed({
                        // The token is read only when the delayed block runs, 100 ms after the
                        // press.
                        val token = view.getWindowToken()
                        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
                    }, 100)

                }
            }
        } catch (e: Exception) {
            // A failure is only printed. The touch is still dispatched afterwards.
            e.printStackTrace()
        }

    }

    override fun showLoading(isShow: Boolean) {
        searchResultView.showLoading(isShow)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This hides the keyboard as the screen goes away.
        SoftKeyBoardUtils.hideKeyboard(this)
    }
}
