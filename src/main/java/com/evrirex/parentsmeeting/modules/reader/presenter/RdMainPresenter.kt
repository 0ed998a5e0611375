/*
 * Loads the reader home page and the invite list through rdService, relaying each result or error
 * to the view after hiding the loading indicator.
 */
package com.evrirex.parentsmeeting.modules.reader.presenter

import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespHomePage
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespInviteList
import com.evrirex.parentsmeeting.modules.reader.contract.RdMainContract
import com.evrirex.parentsmeeting.modules.reader.service.RdCallBack

class RdMainPresenter : BasePresenter<RdMainContract.RdMainView>(), RdMainContract.RdMainPresenter {
    override fun reqHomePage() {
        // Both requests toggle the same showLoading, so when they run together the first reply to
        // arrive turns the indicator off while the other is still in flight.
        getView()?.showLoading(true)
        rdService.reqHomePage(object : RdCallBack<RespHomePage>(){
            override fun onDataSuccess(data: RespHomePage) {
                getView()?.showLoading(false)
                getView()?.onHomePageSuccess(data)
            }

            override fun onFail(msg: String) {
                getView()?.showLoading(false)
                getView()?.onHomePageFail(msg)
            }
        })
    }

    override fun reqInviteList() {
        getView()?.showLoading(true)
        rdService.reqInviteList(object : RdCallBack<RespInviteList>() {
            override fun onDataSuccess(data: RespInviteList) {
                getView()?.showLoading(false)
                // Hiding comes first in both callbacks, so the view handles the data or error with
                // the indicator already off.
                getView()?.onInviteListSuccess(data)
            }

            override fun onFail(msg: String) {
                getView()?.showLoading(false)
                getView()?.onInviteListFail(msg)
            }
        })
    }


}
