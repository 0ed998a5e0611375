/*
 * Pairs a presenter of three book requests (detail, remove from shelf, add to shelf) with a view
 * that gets one success or failure callback per request and a loading toggle.
 */
package com.evrirex.parentsmeeting.modules.reader.contract

import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespBookDetail

interface RdBookDetailContract {
    interface RdBookDetailView {
        fun showLoading(show: Boolean)
        fun onBookDetailSuccess(data: RespBookDetail)
        fun onBookDetailFail(msg: String)
        fun onRemoveBookshelfSuccess()
        fun onRemoveBookshelfFail(msg: String)
        fun onAddBookshelfSuccess()
        fun onAddBookshelfFail(msg: String)
    }
    interface RdBookDetailPresenter {
        fun reqBookDetail(id: Int)
        fun reqRemoveBookshelf(bookId: Int)
        fun reqAddBookshelf(bookId: Int)
    }
}
