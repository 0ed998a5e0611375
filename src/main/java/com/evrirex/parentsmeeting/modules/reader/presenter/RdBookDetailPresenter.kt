/*
 * Runs the book detail, shelf removal and shelf add calls through rdService and reports each
 * outcome to the view. Every method shows the loading indicator, starts the call, then in the
 * RdCallBack success or failure branch hides the indicator before passing on the result. All three
 * share one indicator, so if two calls overlap, the first reply hides it while the second is still
 * pending.
 */
package com.evrirex.parentsmeeting.modules.reader.presenter

import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespBookDetail
import com.evrirex.parentsmeeting.modules.reader.contract.RdBookDetailContract
import com.evrirex.parentsmeeting.modules.reader.service.RdCallBack

class RdBookDetailPresenter : BasePresenter<RdBookDetailContract.RdBookDetailView>(), RdBookDetailContract.RdBookDetailPresenter {

    override fun reqBookDetail(id: Int) {
        // The ?. call skips the view whenever getView() returns null, here and in each callback,
        // so a reply arriving then reaches no view.
        getView()?.showLoading(true)
        rdService.reqBookDetail(id, object : RdCallBack<RespBookDetail>() {
            override fun onDataSuccess(data: RespBookDetail) {
                getView()?.showLoading(false)
                getView()?.onBookDetailSuccess(data)
            }

            override fun onFail(msg: String) {
                getView()?.showLoading(false)
                getView()?.onBookDetailFail(msg)
            }
        })
    }

    override fun reqRemoveBookshelf(bookId: Int) {
        getView()?.showLoading(true)
        rdService.reqRemoveBook(bookId, object : RdCallBack<Any>() {
            override fun onDataSuccess(data: Any) {
                getView()?.showLoading(false)
                getView()?.onRemoveBookshelfSuccess()
            }

            override fun onFail(msg: String) {
                getView()?.showLoading(false)
                getView()?.onRemoveBookshelfFail(msg)
            }
        })
    }

    override fun reqAddBookshelf(bookId: Int) {
        getView()?.showLoading(true)
        rdService.reqAddBook(bookId, object : RdCallBack<Any>() {
            override fun onDataSuccess(data: Any) {
                getView()?.showLoading(false)
                getView()?.onAddBookshelfSuccess()
            }

            override fun onFail(msg: String) {
                getView()?.showLoading(false)
                getView()?.onAddBookshelfFail(msg)
            }
        })
    }
}
