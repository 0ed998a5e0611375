/*
 * Declares a label search that takes a ReqHomeSearch plus a loadMore flag; the view gets the same
 * flag back in both result callbacks, beside a loading toggle.
 */
package com.evrirex.parentsmeeting.modules.reader.contract

import com.evrirex.parentsmeeting.modules.reader.bean.req.ReqHomeSearch
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespSearchBookLabel

interface RdBookListContract {
    interface RdBookListView {
        fun showLoading(isShowing: Boolean)
        fun onSearchBookLabelSuccess(data: RespSearchBookLabel, loadMore: Boolean)
        fun onSearchBookLabelFail(msg: String, loadMore: Boolean)
    }

    interface RdBookListPresenter {
        fun reqSearchBookLabel(reqHomeSearch: ReqHomeSearch, loadMore: Boolean)
    }
}
