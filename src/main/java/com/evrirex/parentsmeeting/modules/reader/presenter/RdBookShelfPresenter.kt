/*
 * Drives the bookshelf and reading history lists through rdService, each with its own loading
 * toggle on the view. Shelf and history paging show the indicator only for page 1 but hide it on
 * every reply; shelf removal reuses the shelf indicator.
 */
package com.evrirex.parentsmeeting.modules.reader.presenter

import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespBookShelf
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespHistory
import com.evrirex.parentsmeeting.modules.reader.contract.RdBookShelfContract
import com.evrirex.parentsmeeting.modules.reader.service.RdCallBack

class RdBookShelfPresenter : BasePresenter<RdBookShelfContract.RdBookShelfView>(), RdBookShelfContract.RdBookShelfPresenter {

    override fun reqBookShelf(id: Int, page: Int, loadMore: Boolean) {
        // For page 2 or later showBookShelfLoading(true) is skipped, while the callbacks below
        // still call showBookShelfLoading(false).
        if (page == 1) {
            getView()?.showBookShelfLoading(true)
        }
        rdService.reqBookShelf(id, page, object : RdCallBack<RespBookShelf>() {
            override fun onDataSuccess(data: RespBookShelf) {
                getView()?.showBookShelfLoading(false)
                getView()?.onBookShelfSuccess(data, loadMore)
            }

            override fun onFail(msg: String) {
                getView()?.showBookShelfLoading(false)
                // The failure path passes only the message; loadMore is not forwarded here as it
                // is on success.
                getView()?.onBookShelfFail(msg)
            }
        })
    }

    override fun reqRemoveBookShelf(bookId: Int, position: Int) {
        // Removal always shows the shelf indicator, whatever page is loaded, and position is not
        // sent to rdService; it only travels to onRemoveBookShelfSuccess.
        getView()?.showBookShelfLoading(true)
        rdService.reqRemoveBook(bookId, object : RdCallBack<Any>() {
            override fun onDataSuccess(data: Any) {
                getView()?.showBookShelfLoading(false)
                getView()?.onRemoveBookShelfSuccess(position)
            }

            override fun onFail(msg: String) {
                getView()?.showBookShelfLoading(false)
                getView()?.onRemoveBookShelfFail(msg)
            }
        })
    }

    override fun reqHistory(page: Int, loadMore: Boolean) {
        if (page == 1) {
            getView()?.showHistoryLoading(true)
        }
        rdService.reqHistory(page, object : RdCallBack<RespHistory>() {
            override fun onDataSuccess(data: RespHistory) {
                getView()?.showHistoryLoading(false)
                getView()?.onHistorySuccess(data, loadMore)
            }

            override fun onFail(msg: String) {
                getView()?.showHistoryLoading(false)
                getView()?.onHistoryFail(msg)
            }
        })
    }
}
