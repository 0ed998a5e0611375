/*
 * Runs a label search through rdService and returns its result or error to the view along with the
 * caller's loadMore flag, which the presenter passes through without reading.
 */
package com.evrirex.parentsmeeting.modules.reader.presenter

import com.evrirex.parentsmeeting.modules.reader.bean.req.ReqHomeSearch
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespSearchBookLabel
import com.evrirex.parentsmeeting.modules.reader.contract.RdBookListContract
import com.evrirex.parentsmeeting.modules.reader.service.RdCallBack

class RdBookListPresenter : BasePresenter<RdBookListContract.RdBookListView>(), RdBookListContract.RdBookListPresenter {

    override fun reqSearchBookLabel(reqHomeSearch: ReqHomeSearch, loadMore: Boolean) {
        // Only the first page shows the indicator, yet both callbacks hide it; for example, a page
        // 2 request sends showLoading(false) with no earlier showLoading(true).
        if (reqHomeSearch.page == 1) {
            getView()?.showLoading(true)
        }
        rdService.reqBookLabelSearch(reqHomeSearch, object : RdCallBack<RespSearchBookLabel>() {
            override fun onDataSuccess(data: RespSearchBookLabel) {
                getView()?.showLoading(false)
                getView()?.onSearchBookLabelSuccess(data, loadMore)
            }

            override fun onFail(msg: String) {
                getView()?.showLoading(false)
                getView()?.onSearchBookLabelFail(msg, loadMore)
            }
        })
    }

}
