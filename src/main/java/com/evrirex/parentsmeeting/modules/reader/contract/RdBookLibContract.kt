/*
 * Declares a paged library request by id and page, answered on the view by a loading toggle and
 * one success or failure callback.
 */
package com.evrirex.parentsmeeting.modules.reader.contract

import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespBookLibDetail

interface RdBookLibContract {
    interface RdBookLibView {
        fun showLoading(isShowing: Boolean)
        fun onBookLibSuccess(data: RespBookLibDetail)
        fun onBookLibFail(msg: String)
    }

    interface RdBookLibPresenter {
        fun reqBookLibDetail(id: Int, page: Int)
    }
}
