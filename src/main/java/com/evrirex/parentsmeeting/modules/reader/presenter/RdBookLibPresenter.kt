/*
 * Fetches one page of a book library through rdService and relays the result to the view, showing
 * the loading indicator for every page, not only the first.
 */
package com.evrirex.parentsmeeting.modules.reader.presenter

import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespBookLibDetail
import com.evrirex.parentsmeeting.modules.reader.contract.RdBookLibContract
import com.evrirex.parentsmeeting.modules.reader.service.RdCallBack

class RdBookLibPresenter : BasePresenter<RdBookLibContract.RdBookLibView>(), RdBookLibContract.RdBookLibPresenter {
    override fun reqBookLibDetail(id: Int, page: Int) {
        getView()?.showLoading(true)
        rdService.reqBookLibDetail(id, page, object : RdCallBack<RespBookLibDetail>(){
            override fun onDataSuccess(data: RespBookLibDetail) {
                // Loading is hidden before the result is handed over, on both the success and the
                // failure path.
                getView()?.showLoading(false)
                getView()?.onBookLibSuccess(data)
            }

            override fun onFail(msg: String) {
                getView()?.showLoading(false)
                getView()?.onBookLibFail(msg)
            }
        })
    }
}
