/*
 * Handles the screenshotHandler web action. It snapshots the WebView at the size given in the
 * request body and saves the bitmap to a file. It then uploads that file through OssHelper,
 * retrying once, and publishes the uploaded string as JSON on LiveDataSingle under
 * screenshotHandler. Failures go back through the request callback and a toast, while success goes
 * only to LiveDataSingle. onRelease cancels the stored Disposable.
 */
package com.garrora.ssw.lib.web.s

import android.annotation.SuppressLint
import com.socks.library.KLog
import com.garrora.app.AppBuildConfig
import com.garrora.http.exception.ApiException
import com.garrora.http.exception.NetThrowable
import com.garrora.http.observer.ResultObserver
import com.garrora.http.util.RxSchedulers
import com.garrora.service.web.LiveDataSingle
import com.garrora.service.web.base.Action
import com.garrora.service.web.base.IHandleWebActionStrategy
import com.garrora.service.web.base.WebViewContext
import com.garrora.service.web.response.CommonResponse
import com.garrora.tiku.oss.OssHelper
import com.garrora.tiku.utils.ImageNewUtils
import com.garrora.tiku.utils.ToastUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.json.JSONObject

/**
 * 截取 h5 页面生成图片并上传，结果通过 LiveDataSingle 回传
 */
@Action(actionName = "screenshotHandler")
class HandlerScreenshot : IHandleWebActionStrategy {

    /**
     * Holds only the latest subscription, so a later handleAction overwrites it and onRelease can
     * cancel only that one.
     */
    private var mDispose: Disposable? = null

    @SuppressLint("CheckResult")
    override fun handleAction(webViewContext: WebViewContext?) {
        if (null == webViewContext) {
            return
        }
        // A malformed body makes this constructor throw before any work starts; missing keys fall
        // back to 0 or an empty string.
        val json = JSONObject(webViewContext.body)
        //剪裁文件宽度
        val cutWidth = json.optInt("cut_width", 0)
        //剪裁文件高度
        val cutHeight = json.optInt("cut_height", 0)
        val subType = json.optInt("sub_type", 0)
        val extraInfo = json.optString("extra_info", "")
        val bitmap = webViewContext.webView.snapBitmap(cutWidth, cutHeight)
        // A null snapshot is reported to both the callback and a toast, and nothing is saved or
        // uploaded.
        if (null == bitmap) {
            webViewContext.function?.onCallBack(CommonResponse.error("截图失败"))
            ToastUtils.showCenterShort("截图失败")
            return
        }
        // The chain starts from webViewContext only to emit one item; map ignores it and saves the
        // captured bitmap, emitting the resulting File.
        mDispose = Observable.just(webViewContext)
            .map {
                val imageUrl = ImageNewUtils.saveBitmap(
                    AppBuildConfig.getContext(), bitmap, "",
                    true, true, 80, true
                )
                // A null or empty file ends the stream with an error instead of starting the
                // upload.
                if (null == imageUrl || imageUrl.length() == 0L) {
                    throw ApiException("截图失败", -10000)
                }
                imageUrl
            }.flatMap { file ->
                OssHelper.uploadFile(
                    AppBuildConfig.getContext(),
                    "ssw_mark",//bucket
                    file.absolutePath,//需要上传的文件的地址
                    file.name,//需要上传的文件的名称
                    "ssw_mark",
                    true
                ).retry(1)
            }
            .compose(RxSchedulers.compose())
            .subscribeWith(object : ResultObserver<String>() {
                override fun onHandleError(netThrowable: NetThrowable?) {
                    webViewContext.function?.onCallBack(
                        CommonResponse.error(
                            netThrowable?.message ?: "截图失败"
                        )
                    )
                    ToastUtils.showCenterShort(netThrowable?.message ?: "截图失败")
                }

                // The page gets the result only through LiveDataSingle, with sub_type and
                // extra_info copied back unchanged from the request.
                override fun onHandleSuccess(data: String) {
                    val json = JSONObject()
                    json.putOpt("screenshot_img", data)
                    json.putOpt("sub_type", subType)
                    json.putOpt("extra_info", extraInfo)
                    LiveDataSingle.getInstance()
                        .update("screenshotHandler", json.toString())
                    KLog.i("TtSy", "snapResult:$json")
                }
            })
    }

    /**
     * Disposes and clears the field only while the subscription is still active.
     */
    override fun onRelease() {
        if (null != mDispose) {
            if (!mDispose!!.isDisposed) {
                mDispose?.dispose()
                mDispose = null
            }
        }
    }
}
