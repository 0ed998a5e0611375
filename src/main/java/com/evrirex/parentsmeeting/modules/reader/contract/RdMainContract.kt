/*
 * Declares two parameterless requests, home page and invite list, each answered by its own success
 * or failure callback; both share the one showLoading toggle on the view.
 */
package com.evrirex.parentsmeeting.modules.reader.contract

import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespHomePage
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespInviteList

interface RdMainContract {
    interface RdMainView {
        fun showLoading(isShowing: Boolean)
        fun onHomePageSuccess(data: RespHomePage)
        fun onHomePageFail(msg: String)
        fun onInviteListSuccess(data: RespInviteList)
        fun onInviteListFail(msg: String)
    }
    interface RdMainPresenter {
        fun reqHomePage()
        fun reqInviteList()
    }
}
