/*
 * Declares shelf paging, shelf removal and history paging, with separate loading toggles for the
 * shelf and history lists so each can be shown on its own.
 */
package com.evrirex.parentsmeeting.modules.reader.contract

import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespBookShelf
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespHistory

interface RdBookShelfContract {
    interface RdBookShelfView {
        fun showBookShelfLoading(isShowing: Boolean)
        fun onBookShelfSuccess(data: RespBookShelf, loadMore: Boolean)
        fun onBookShelfFail(msg: String)
        /**
         * position is the value given to reqRemoveBookShelf, handed back unchanged on success.
         */
        fun onRemoveBookShelfSuccess(position: Int)
        fun onRemoveBookShelfFail(msg: String)
        fun showHistoryLoading(isShowing: Boolean)
        fun onHistorySuccess(data: RespHistory, loadMore: Boolean)
        fun onHistoryFail(msg: String)
    }
    interface RdBookShelfPresenter {
        fun reqBookShelf(id: Int, page: Int, loadMore: Boolean)
        fun reqRemoveBookShelf(bookId: Int, position: Int)
        fun reqHistory(page: Int, loadMore: Boolean)
    }
}
