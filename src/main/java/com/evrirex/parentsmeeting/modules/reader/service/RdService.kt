/*
 * Wraps each picture-book reader endpoint in one method that builds a request, sends it through
 * BaseHttpBusiness and reports the outcome to an RdCallBack. Each method follows the same path:
 * fill an HttpRequestParams with string values, call sendGet or sendPost with an anonymous
 * HttpCallBack, then turn one of its three outcomes into onDataSuccess or onFail. On success most
 * methods serialize the response's jsonObject and parse it with JsonUtil.GsonToBean into a
 * response bean, while add and remove hand back the raw ResponseEntity. The class keeps no state
 * of its own, so the methods are independent and can be called in any order.
 */
package com.evrirex.parentsmeeting.modules.reader.service

import android.content.Context
import com.evrirex.common.base.BaseHttpBusiness
import com.evrirex.common.http.HttpCallBack
import com.evrirex.common.http.HttpRequestParams
import com.evrirex.common.http.ResponseEntity
import com.evrirex.lib.framework.utils.JsonUtil
import com.evrirex.parentsmeeting.modules.reader.bean.req.ReqHomeSearch
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespBookDetail
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespBookLibDetail
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespBookShelf
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespHistory
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespHomePage
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespInviteList
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespSearchBook
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespSearchBookLabel
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespShareLink

/**
 * @Description 绘本馆网络接口请求
 */
class RdService(context: Context) : BaseHttpBusiness(context) {

    /**
     * 绘本馆首页数据
     */
    fun reqHomePage(callBack: RdCallBack<RespHomePage>) {
        // This request has no parameters, so an empty HttpRequestParams is passed rather than
        // null.
        sendGet("https://api.picturebook.example/app-operation/api/book/v1/homepage", HttpRequestParams(), object : HttpCallBack(false) {
            // The body is rebuilt from jsonObject.toString() and parsed again into the target
            // class, so the bean's field names must match the JSON keys of that object.
            override fun onPmSuccess(responseEntity: ResponseEntity) {
                callBack.onDataSuccess(
                    JsonUtil.GsonToBean(
                        responseEntity.jsonObject.toString(),
                        RespHomePage::class.java
                    )
                )
            }

            override fun onPmError(responseEntity: ResponseEntity) {
                // super runs before the caller hears of the error, so any base handling in
                // HttpCallBack happens first. The caller receives only errorMsg, not the
                // ResponseEntity.
                super.onPmError(responseEntity)
                callBack.onFail(responseEntity.errorMsg)
            }

            // This is the transport-level failure path, separate from onPmError. The Throwable is
            // passed to super but not forwarded, so the caller gets only the message string.
            override fun onPmFailure(error: Throwable, msg: String) {
                super.onPmFailure(error, msg)
                callBack.onFail(msg)
            }
        })
    }

    /**
     * 个人书架书籍列表
     */
    fun reqBookShelf(id: Int, page: Int, callBack: RdCallBack<RespBookShelf>) {
        val params = HttpRequestParams()
        // Every value is sent as a string, so the Int id and page are converted here.
        params.addBodyParam("id", id.toString())
        // The page size is fixed at 10 and callers cannot change it. With page = 2, the request
        // asks the server for the batch of 10 labelled 2. Whether numbering starts at 0 or 1 is
        // left to the caller and the server.
        params.addBodyParam("limit", "10")
        params.addBodyParam("page", page.toString())
        // The response is parsed into RespBookShelf in the same way as the home page response.
        sendGet("https://api.picturebook.example/app-operation/api/book/v1/bookshelf", params, object : HttpCallBack(false) {
            override fun onPmSuccess(responseEntity: ResponseEntity) {
                callBack.onDataSuccess(
                    JsonUtil.GsonToBean(
                        responseEntity.jsonObject.toString(),
                        RespBookShelf::class.java
                    )
                )
            }

            override fun onPmError(responseEntity: ResponseEntity) {
                // The error handling here matches reqHomePage's, so a caller handles every failure
                // through the single onFail(String).
                super.onPmError(responseEntity)
                callBack.onFail(responseEntity.errorMsg)
            }

            override fun onPmFailure(error: Throwable, msg: String) {
                super.onPmFailure(error, msg)
                callBack.onFail(msg)
            }
        })
    }

    /**
     * 阅读记录
     */
    fun reqHistory(page: Int, callBack: RdCallBack<RespHistory>) {
        // Unlike reqBookShelf, no id is sent, so the history list is chosen by the server and not
        // by a parameter. Paging uses the same fixed limit of 10.
        val params = HttpRequestParams()
        params.addBodyParam("limit", "10")
        params.addBodyParam("page", page.toString())
        // The success path parses the response into RespHistory.
        sendGet("https://api.picturebook.example/app-operation/api/book/v1/read/history", params, object : HttpCallBack(false) {
            override fun onPmSuccess(responseEntity: ResponseEntity) {
                callBack.onDataSuccess(
                    JsonUtil.GsonToBean(
                        responseEntity.jsonObject.toString(),
                        RespHistory::class.java
                    )
                )
            }

            override fun onPmError(responseEntity: ResponseEntity) {
                super.onPmError(responseEntity)
                callBack.onFail(responseEntity.errorMsg)
            }

            override fun onPmFailure(error: Throwable, msg: String) {
                super.onPmFailure(error, msg)
                callBack.onFail(msg)
            }
        })
    }

    /**
     * 绘本详情
     */
    fun reqBookDetail(bookId: Int, callBack: RdCallBack<RespBookDetail>) {
        val params = HttpRequestParams()
        // The server key is the snake_case book_id, not the Kotlin name bookId.
        params.addBodyParam("book_id", bookId.toString())
        sendGet("https://api.picturebook.example/app-operation/api/book/v1/detail", params, object : HttpCallBack(false) {
            override fun onPmSuccess(responseEntity: ResponseEntity) {
                // A successful reply becomes a RespBookDetail bean.
                callBack.onDataSuccess(
                    JsonUtil.GsonToBean(
                        responseEntity.jsonObject.toString(),
                        RespBookDetail::class.java
                    )
                )
            }

            override fun onPmError(responseEntity: ResponseEntity) {
                super.onPmError(responseEntity)
                callBack.onFail(responseEntity.errorMsg)
            }

            override fun onPmFailure(error: Throwable, msg: String) {
                super.onPmFailure(error, msg)
                callBack.onFail(msg)
            }
        })
    }

    /**
     * 添加书籍
     */
    fun reqAddBook(bookId: Int, callBack: RdCallBack<Any>) {
        val params = HttpRequestParams()
        params.addBodyParam("book_id", bookId.toString())
        // This is a POST, and on success the ResponseEntity itself is passed as Any instead of
        // being parsed into a bean. A caller that needs fields from the reply must cast it.
        sendPost("https://api.picturebook.example/app-operation/api/book/v1/add", params, object : HttpCallBack(false) {
            override fun onPmSuccess(responseEntity: ResponseEntity) {
                callBack.onDataSuccess(responseEntity)
            }

            override fun onPmError(responseEntity: ResponseEntity) {
                super.onPmError(responseEntity)
                // A server-reported error reaches the caller as errorMsg through onFail, the same
                // as in every other request.
                callBack.onFail(responseEntity.errorMsg)
            }

            override fun onPmFailure(error: Throwable, msg: String) {
                super.onPmFailure(error, msg)
                callBack.onFail(msg)
            }
        })
    }

    /**
     * 移除书籍
     */
    fun reqRemoveBook(bookId: Int, callBack: RdCallBack<Any>) {
        // This method mirrors reqAddBook and differs only in the endpoint, so a caller can treat
        // add and remove the same way.
        val params = HttpRequestParams()
        params.addBodyParam("book_id", bookId.toString())
        sendPost("https://api.picturebook.example/app-operation/api/book/v1/remove", params, object : HttpCallBack(false) {
            override fun onPmSuccess(responseEntity: ResponseEntity) {
                // As with add, the unparsed ResponseEntity is returned on success.
                callBack.onDataSuccess(responseEntity)
            }

            override fun onPmError(responseEntity: ResponseEntity) {
                super.onPmError(responseEntity)
                callBack.onFail(responseEntity.errorMsg)
            }

            override fun onPmFailure(error: Throwable, msg: String) {
                super.onPmFailure(error, msg)
                callBack.onFail(msg)
            }
        })
    }

    /**
     * 绘本搜索
     */
    fun reqBookSearch(reqHomeSearch: ReqHomeSearch, callBack: RdCallBack<RespSearchBook>) {
        val params = HttpRequestParams()
        // level, theme, kind, sort and search are passed through without conversion, while the
        // numeric fields below are turned into strings.
        params.addBodyParam("level", reqHomeSearch.level)
        params.addBodyParam("theme", reqHomeSearch.theme)
        params.addBodyParam("kind", reqHomeSearch.kind)
        params.addBodyParam("sort", reqHomeSearch.sort)
        params.addBodyParam("search", reqHomeSearch.search)
        // Here page and limit come from the request object, unlike the other paged requests, which
        // hard-code a limit of 10.
        params.addBodyParam("page", reqHomeSearch.page.toString())
        params.addBodyParam("limit", reqHomeSearch.limit.toString())
        params.addBodyParam("id", reqHomeSearch.id.toString())
        // The search request is the only one that sends type.
        params.addBodyParam("type", reqHomeSearch.type.toString())
        // reqBookLabelSearch sends the same parameters but type, so a change to ReqHomeSearch affects
        // both requests.
        sendGet("https://api.picturebook.example/app-operation/api/book/v1/search", params, object : HttpCallBack(false) {
            override fun onPmSuccess(responseEntity: ResponseEntity) {
                // The reply is parsed into RespSearchBook, not the label bean used by
                // reqBookLabelSearch.
                callBack.onDataSuccess(
                    JsonUtil.GsonToBean(
                        responseEntity.jsonObject.toString(),
                        RespSearchBook::class.java
                    )
                )
            }

            override fun onPmError(responseEntity: ResponseEntity) {
                super.onPmError(responseEntity)
                callBack.onFail(responseEntity.errorMsg)
            }

            override fun onPmFailure(error: Throwable, msg: String) {
                super.onPmFailure(error, msg)
                callBack.onFail(msg)
            }
        })
    }

    /**
     * 首页标签搜索
     */
    fun reqBookLabelSearch(reqHomeSearch: ReqHomeSearch, callBack: RdCallBack<RespSearchBookLabel>) {
        val params = HttpRequestParams()
        // This parameter set matches reqBookSearch's but for type. Otherwise only the endpoint and
        // the result bean differ.
        params.addBodyParam("level", reqHomeSearch.level)
        // The values are passed through unchanged from ReqHomeSearch, so any defaults those fields
        // carry become the values the server sees.
        params.addBodyParam("theme", reqHomeSearch.theme)
        params.addBodyParam("kind", reqHomeSearch.kind)
        params.addBodyParam("sort", reqHomeSearch.sort)
        params.addBodyParam("search", reqHomeSearch.search)
        params.addBodyParam("page", reqHomeSearch.page.toString())
        params.addBodyParam("limit", reqHomeSearch.limit.toString())
        params.addBodyParam("id", reqHomeSearch.id.toString())
        // The reply is parsed into RespSearchBookLabel, not RespSearchBook.
        sendGet("https://api.picturebook.example/app-operation/api/book/v1/search/homepage", params, object : HttpCallBack(false) {
            override fun onPmSuccess(responseEntity: ResponseEntity) {
                callBack.onDataSuccess(
                    JsonUtil.GsonToBean(
                        responseEntity.jsonObject.toString(),
                        RespSearchBookLabel::class.java
                    )
                )
            }

            override fun onPmError(responseEntity: ResponseEntity) {
                super.onPmError(responseEntity)
                // The failure handling is the same as in every other method, so a caller cannot
                // tell a label-search error from a plain search error by the callback alone.
                callBack.onFail(responseEntity.errorMsg)
            }

            override fun onPmFailure(error: Throwable, msg: String) {
                super.onPmFailure(error, msg)
                callBack.onFail(msg)
            }

        })
    }

    /**
     * 获取分享链接
     */
    fun reqShareLink(callBack: RdCallBack<RespShareLink>) {
        // There are no parameters, so the link returned depends only on the session state that the
        // base request carries.
        sendGet("https://api.picturebook.example/app-operation/api/book/v1/share/link", HttpRequestParams(), object : HttpCallBack(false) {
            // A successful reply is parsed into RespShareLink.
            override fun onPmSuccess(responseEntity: ResponseEntity) {
                callBack.onDataSuccess(
                    JsonUtil.GsonToBean(
                        responseEntity.jsonObject.toString(),
                        RespShareLink::class.java
                    )
                )
            }

            override fun onPmError(responseEntity: ResponseEntity) {
                super.onPmError(responseEntity)
                callBack.onFail(responseEntity.errorMsg)
            }

            override fun onPmFailure(error: Throwable, msg: String) {
                super.onPmFailure(error, msg)
                callBack.onFail(msg)
            }
        })
    }

    /**
     * 书单详情
     */
    fun reqBookLibDetail(collectionId: Int, page: Int, callBack: RdCallBack<RespBookLibDetail>) {
        val params = HttpRequestParams()
        // The collection is chosen by collection_id. The page size is fixed at 10, as in
        // reqBookShelf and reqHistory.
        params.addBodyParam("collection_id", collectionId.toString())
        params.addBodyParam("page", page.toString())
        params.addBodyParam("limit", "10")
        sendGet("https://api.picturebook.example/app-operation/api/book/v1/collection/detail", params, object : HttpCallBack(false) {
            // A successful reply is parsed into RespBookLibDetail.
            override fun onPmSuccess(responseEntity: ResponseEntity) {
                callBack.onDataSuccess(
                    JsonUtil.GsonToBean(
                        responseEntity.jsonObject.toString(),
                        RespBookLibDetail::class.java
                    )
                )
            }

            override fun onPmError(responseEntity: ResponseEntity) {
                super.onPmError(responseEntity)
                callBack.onFail(responseEntity.errorMsg)
            }

            override fun onPmFailure(error: Throwable, msg: String) {
                super.onPmFailure(error, msg)
                callBack.onFail(msg)
            }

        })
    }

    /**
     * 邀请用户列表
     */
    fun reqInviteList(callBack: RdCallBack<RespInviteList>) {
        // There are no paging parameters, so the whole list comes back in one reply, in whatever
        // size the server returns.
        sendGet("https://api.picturebook.example/app-operation/api/book/v1/invite/user/list", HttpRequestParams(), object : HttpCallBack(false) {
            override fun onPmSuccess(responseEntity: ResponseEntity) {
                // A successful reply is parsed into RespInviteList, the last of the bean
                // conversions in this class.
                callBack.onDataSuccess(
                    JsonUtil.GsonToBean(
                        responseEntity.jsonObject.toString(),
                        RespInviteList::class.java
                    )
                )
            }

            override fun onPmError(responseEntity: ResponseEntity) {
                super.onPmError(responseEntity)
                callBack.onFail(responseEntity.errorMsg)
            }

            override fun onPmFailure(error: Throwable, msg: String) {
                super.onPmFailure(error, msg)
                callBack.onFail(msg)
            }

        })
    }
}
