/*
 * Declares a book search driven by a ReqHomeSearch, answered by a loading toggle and a single
 * success or failure callback with no paging flag.
 */
package com.evrirex.parentsmeeting.modules.reader.contract

import com.evrirex.parentsmeeting.modules.reader.bean.req.ReqHomeSearch
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespSearchBook

interface RdSearchContract {
    interface RdSearchView {
        fun showLoading(isShow: Boolean)
        fun onSearchBookSuccess(data: RespSearchBook)
        fun onSearchBookFail(msg: String)
    }
    interface RdSearchPresenter {
        fun reqBookSearch(reqHomeSearch: ReqHomeSearch)
    }
}
