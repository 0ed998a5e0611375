/*
 * Routes the page's camera requests to native code. Open and close beans are built, tagged with
 * actionId, the handler and an action string of "open" or "close", and posted on the default
 * EventBus from the UI thread after 100 ms. Opening calls FingerPageManager.onFrontCameraCalled
 * before queuing. Closing calls onFrontCameraReleased right after queuing, before the delayed post
 * runs. Two bean types serve two pairs of calls: OpenRecordPreviewBean for show and hide camera
 * view, and FaceDetectorBean for face-detector start and end.
 */
package com.garrora.publish.monkeybook.web.jsbridge.action

import android.webkit.JavascriptInterface
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ThreadUtils
import com.garrora.publish.monkeybook.disney.fingerpage.FingerPageManager
import com.garrora.publish.monkeybook.web.jsbean.FaceDetectorBean
import com.garrora.publish.monkeybook.web.jsbean.OpenRecordPreviewBean
import com.garrora.publish.monkeybook.web.jsbridge.JsMethodBridgeAnnotation
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler
import org.greenrobot.eventbus.EventBus

/**
 * 处理h5和原生交互开启相机预览相关的类
 */
class JsAndNativeRecordPreviewAction : JsAndNativeBaseAction() {


    /**
     * 开启相机预览，延迟100ms后通知原生端。
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun hmkShowCameraView(args: Any, handler: MonkeyCompletionHandler<String>?) {
        BookLogger.e("JsCamera","JsAndNativeRecordPreviewAction -- hmkShowCameraView")
        // Marks the front camera as in use before the open event is queued. The close paths
        // release it right after queuing close.
        FingerPageManager.onFrontCameraCalled()
        // The parsed arguments keep their own fields; only actionId, action and handler are
        // overwritten.
        GsonUtil.getInstance().fromJson(args.toString(), OpenRecordPreviewBean::class.java).apply {
            actionId = this@JsAndNativeRecordPreviewAction.actionId
            action = "open"
            this.handler = handler
        }.also {
            // The post runs on the UI thread after 100 ms, so this bridge call returns before any
            // subscriber sees the bean.
            ThreadUtils.runOnUiThreadDelayed( {
                EventBus.getDefault().post(it)
            },100)
        }
    }

    /**
     * 开始前置摄像头
     *
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun faceDetectorStart(args: Any, handler: MonkeyCompletionHandler<String>?) {
        BookLogger.e("JsCamera","JsAndNativeRecordPreviewAction -- faceDetectorStart")
        FingerPageManager.onFrontCameraCalled()
        // Same flow as hmkShowCameraView but with FaceDetectorBean, so subscribers can tell the
        // two kinds of request apart by bean type.
        GsonUtil.getInstance().fromJson(args.toString(), FaceDetectorBean::class.java).apply {
            actionId = this@JsAndNativeRecordPreviewAction.actionId
            action = "open"
            this.handler = handler
        }.also {
            ThreadUtils.runOnUiThreadDelayed({
                EventBus.getDefault().post(it)
            },100)
        }
    }

    /**
     * 结束前置摄像头
     *
     */
    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun faceDetectorEnd(args: Any, handler: MonkeyCompletionHandler<String>?) {
        BookLogger.e("JsCamera","JsAndNativeRecordPreviewAction -- faceDetectorEnd")
        // Close is posted with the same 100 ms delay as open, so it reaches subscribers after
        // any open sent before it.
        GsonUtil.getInstance().fromJson(args.toString(), FaceDetectorBean::class.java).apply {
            actionId = this@JsAndNativeRecordPreviewAction.actionId
            action = "close"
            this.handler = handler
        }.also {
            ThreadUtils.runOnUiThreadDelayed({
                EventBus.getDefault().post(it)
            },100)
            // Runs at once, about 100 ms before the close event is actually posted.
            FingerPageManager.onFrontCameraReleased()
        }
    }


    @JavascriptInterface
    @JsMethodBridgeAnnotation
    fun hmkHideCameraView(args: Any?, handler: MonkeyCompletionHandler<String>?) {
        BookLogger.e("JsCamera","JsAndNativeRecordPreviewAction -- hmkHideCameraView")
        // args is ignored and a fresh OpenRecordPreviewBean is built, so the close request carries
        // only actionId, action and handler.
        OpenRecordPreviewBean().apply {
            actionId = this@JsAndNativeRecordPreviewAction.actionId
            action = "close"
            this.handler = handler
        }.also {
            ThreadUtils.runOnUiThreadDelayed({
                EventBus.getDefault().post(it)
            },100)
            FingerPageManager.onFrontCameraReleased()
        }

    }


}
