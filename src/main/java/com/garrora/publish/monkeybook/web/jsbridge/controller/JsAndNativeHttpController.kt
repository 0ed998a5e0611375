/*
 * Makes HTTP calls on behalf of the page and returns each response as a JSON string through the
 * request's completion handler. onRequestHttpEvent filters events by isValid and then picks one of
 * four calls: POST or GET, each with or without a header map. Every call formats the URL with
 * NetUrlFormat, composes DataMainTranformer, and subscribes a BookCallback. Success sends code "0"
 * with the response serialized into param. Failure sends code "1" with the exception message,
 * using RequestHttpCallBack for POST and JsCallBackBean for GET.
 */
package com.garrora.publish.monkeybook.web.jsbridge.controller

import com.garrora.publish.common.network.NetUrlFormat
import com.garrora.publish.common.network.rxjava.BookCallback
import com.garrora.publish.common.network.rxjava.BookException
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.network.Api
import com.garrora.publish.framework.network.rxjava.tranformer.DataMainTranformer
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.monkeybook.web.api.JsApi
import com.garrora.publish.monkeybook.web.jsbean.JsCallBackBean
import com.garrora.publish.monkeybook.web.jsbean.RequestBean
import com.garrora.publish.monkeybook.web.jsbean.RequestHttpCallBack

import org.greenrobot.eventbus.Subscribe

class JsAndNativeHttpController : JsAndNativeBaseController() {

    companion object {
        private const val TAG = "JsAndNativeHttpController"
    }

    /**
     * This uses no threadMode, so EventBus runs it on the thread that posted the event.
     */
    @Subscribe
    fun onRequestHttpEvent(requestBean: RequestBean) {
        if (!isValid(requestBean.actionId)) {
            return
        }
        requestHttp(requestBean)
    }

    private fun requestHttp(requestBean: RequestBean) {
        // The instance lock is held while one of the four calls is built and subscribed. Events
        // posted from different threads therefore start their requests one at a time.
        synchronized(this@JsAndNativeHttpController) {
            if (requestBean.isRequestWithHeader) {
                requestWithHeader(requestBean)
            } else {
                requestNormal(requestBean)
            }
        }

    }

    private fun requestWithHeader(requestBean: RequestBean) {
        BookLogger.e(TAG, "requestWithHeader：${requestBean.url}")
        val handler = requestBean.handler
        val param = requestBean.param
        val url = requestBean.url
        val httpType = requestBean.type
        // A null header is replaced by an empty map, so the header variants always receive a map.
        val header = requestBean.header ?: mutableMapOf<String, Any>()
        // The comparison ignores case, so "POST" or "Post" go to post. Any other value, including
        // "get", takes the GET branch.
        if (httpType.equals("post", true)) {
            //Post 调用
            Api.serviceStudy(JsApi::class.java).postWithHeader(NetUrlFormat.format(url), param, header).compose(DataMainTranformer()).subscribe(object : BookCallback<Any>() {
                override fun onSuccess(result: Any?) {
                    val resultbean = RequestHttpCallBack()
                    resultbean.code = "0"
                    // The result is serialized once here and then again inside the reply. The page
                    // therefore receives param as a JSON string, for example "{\"a\":1}" for a
                    // result {"a":1}.
                    val param = GsonUtil.getInstance().objToJson(result)
                    BookLogger.e(TAG, "post接口返回：$param")
                    resultbean.param = param
                    handler.complete(GsonUtil.getInstance().objToJson(resultbean), true)
                }

                override fun onBookFailure(bookException: BookException?) {
                    // The base failure handling runs before the page is told about the failure.
                    super.onBookFailure(bookException)
                    BookLogger.e(TAG, "post接口 失败：${bookException?.message}")
                    val resultbean = RequestHttpCallBack()
                    resultbean.code = "1"
                    // msg is null when the exception or its message is null.
                    resultbean.msg = bookException?.message
                    handler.complete(GsonUtil.getInstance().objToJson(resultbean), true)
                }
            })
        } else {
            //Get 调用
            Api.serviceStudy(JsApi::class.java).getWithHeader(NetUrlFormat.format(url), param, header).compose(DataMainTranformer()).subscribe(object : BookCallback<Any>() {
                override fun onSuccess(result: Any?) {
                    val resultbean = RequestHttpCallBack()
                    resultbean.code = "0"
                    resultbean.param = GsonUtil.getInstance().objToJson(result)
                    BookLogger.e(TAG, "get接口返回：" + GsonUtil.getInstance().objToJson(result))
                    handler.complete(GsonUtil.getInstance().objToJson(resultbean), true)
                }

                override fun onBookFailure(bookException: BookException?) {
                    super.onBookFailure(bookException)
                    // GET failures reply with JsCallBackBean instead of RequestHttpCallBack and
                    // are not logged. Both beans carry code "1" and the message.
                    val bean = JsCallBackBean()
                    bean.code = "1"
                    bean.msg = bookException?.message
                    handler.complete(GsonUtil.getInstance().objToJson(bean), true)
                }
            })
        }
    }

    /**
     * Does the same work as requestWithHeader, with the same reply codes and bean types, but calls
     * the service's post and get methods that take no header map.
     */
    private fun requestNormal(requestBean: RequestBean) {
        BookLogger.e(TAG, "requestNormal：${requestBean.url}")
        val handler = requestBean.handler
        val param = requestBean.param
        val url = requestBean.url
        val httpType = requestBean.type

        // Same case-insensitive choice: only a type equal to "post" sends a POST, and every other
        // value sends a GET.
        if (httpType.equals("post", true)) {
            //Post 调用
            Api.serviceStudy(JsApi::class.java).post(NetUrlFormat.format(url), param).compose(DataMainTranformer()).subscribe(object : BookCallback<Any>() {
                override fun onSuccess(result: Any?) {
                    val resultbean = RequestHttpCallBack()
                    resultbean.code = "0"
                    // As in the header variant, param is the serialized result and is nested as a
                    // string in the serialized reply.
                    val param = GsonUtil.getInstance().objToJson(result)
                    BookLogger.e(TAG, "post接口返回：$param")
                    resultbean.param = param
                    handler.complete(GsonUtil.getInstance().objToJson(resultbean), true)
                }

                override fun onBookFailure(bookException: BookException?) {
                    super.onBookFailure(bookException)
                    BookLogger.e(TAG, "post接口 失败：${bookException?.message}")
                    val resultbean = RequestHttpCallBack()
                    resultbean.code = "1"
                    resultbean.msg = bookException?.message
                    handler.complete(GsonUtil.getInstance().objToJson(resultbean), true)
                }
            })
        } else {
            //Get 调用
            Api.serviceStudy(JsApi::class.java).get(NetUrlFormat.format(url), param).compose(DataMainTranformer()).subscribe(object : BookCallback<Any>() {
                override fun onSuccess(result: Any?) {
                    val resultbean = RequestHttpCallBack()
                    resultbean.code = "0"
                    resultbean.param = GsonUtil.getInstance().objToJson(result)
                    BookLogger.e(TAG, "get接口返回：" + GsonUtil.getInstance().objToJson(result))
                    handler.complete(GsonUtil.getInstance().objToJson(resultbean), true)
                }

                override fun onBookFailure(bookException: BookException?) {
                    super.onBookFailure(bookException)
                    // The reply matches the header variant's GET failure, with code "1" and the
                    // exception message, which may be null.
                    val bean = JsCallBackBean()
                    bean.code = "1"
                    bean.msg = bookException?.message
                    handler.complete(GsonUtil.getInstance().objToJson(bean), true)
                }
            })
        }
    }

}
