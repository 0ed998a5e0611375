/*
 * Runs a book search through rdService and passes its result or error to the view, hiding the
 * loading indicator on either outcome.
 */
package com.evrirex.parentsmeeting.modules.reader.presenter

import com.evrirex.parentsmeeting.modules.reader.bean.req.ReqHomeSearch
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespSearchBook
import com.evrirex.parentsmeeting.modules.reader.contract.RdSearchContract
import com.evrirex.parentsmeeting.modules.reader.service.RdCallBack

class RdSearchPresenter : BasePresenter<RdSearchContract.RdSearchView>(), RdSearchContract.RdSearchPresenter {

    override fun reqBookSearch(reqHomeSearch: ReqHomeSearch) {
        // The page field of the request decides the indicator: page 1 shows it, later pages do
        // not, yet every reply still calls showLoading(false).
        if (reqHomeSearch.page == 1) {
            getView()?.showLoading(true)
        }
        rdService.reqBookSearch(reqHomeSearch, object : RdCallBack<RespSearchBook>(){
            override fun onDataSuccess(data: RespSearchBook) {
                getView()?.showLoading(false)
                getView()?.onSearchBookSuccess(data)
            }

            override fun onFail(msg: String) {
                getView()?.showLoading(false)
                getView()?.onSearchBookFail(msg)
            }
        })
    }
}
