/*
 * Handles camera open and close messages sent from the web side, which EventBus delivers on the
 * main thread. On "open" it creates a new TextureView, places it with ViewResizeUtils, and
 * requests storage and camera permissions. Once they are granted, it prepares a RecorderClient
 * from a RecordConfig, attaches the view to bottomWebFrameView, and starts the preview when the
 * view's surface becomes available. Each result goes back to the caller's handler as JSON with
 * code "0" for success or "1" for failure. The fields mRecorderClient and cameraView are shared
 * between open, close and release, and mSyncRecord keeps preview start and stop from overlapping
 * with teardown.
 */
package com.garrora.publish.monkeybook.web.jsbridge.controller

import android.content.res.Configuration
import android.graphics.SurfaceTexture
import android.view.TextureView

import androidx.fragment.app.FragmentActivity

import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.monkeybook.utils.ViewResizeUtils
import com.garrora.publish.monkeybook.web.jsbean.JsCallBackBean
import com.garrora.publish.monkeybook.web.jsbean.OpenCameraBean
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler
import com.garrora.publish.monkeybook.web.record.client.RecorderClient
import com.garrora.publish.monkeybook.web.record.model.RecordConfig
import com.garrora.publish.monkeybook.web.record.model.RecordType
import com.garrora.publish.monkeybook.web.record.model.Size
import com.garrora.publish.monkeybook.web.record.tools.RecordUtils

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description 摄像头
 */
class JsAndNativeCameraController : JsAndNativeBaseController() {
    /**
     * Current recorder. It is set at the start of initCamera, reset to null when prepare fails,
     * and nulled again by closeCamera.
     */
    private var mRecorderClient: RecorderClient? = null
    /**
     * A new view is made on every "open". The reference survives closeCamera, so the next open can
     * see whether an old view is still attached.
     */
    private var cameraView: TextureView? = null
    private var permissionTimer: Disposable? = null
    private var surfaceTextureListener: TextureView.SurfaceTextureListener? = null
    /**
     * Lock shared by the surface callbacks and closeCamera, so that starting or stopping the
     * preview never runs at the same time as stopRecording and destroy.
     */
    private val mSyncRecord = Any()
    private var isTimeOut = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openCameraEvent(openCameraBean: OpenCameraBean) {
        // Messages whose actionId fails isValid are dropped without any callback to the handler.
        if (!isValid(openCameraBean.actionId)) {
            return
        }
        BookLogger.e("摄像头", "收到摄像头消息：$openCameraBean")
        val action = openCameraBean.action
        if ("open" == action) {
            // If an earlier open was never closed, the old view is detached before it is replaced.
            // Otherwise two camera views would stay stacked in bottomWebFrameView.
            if (cameraView != null) {
                if (cameraView!!.parent != null) {
                    BookLogger.e("摄像头", "上次未调用close,主动删除")
                    listener!!.bottomWebFrameView.removeView(cameraView)
                }
            }
            cameraView = TextureView(context!!)
            // initRegionView sizes and positions the new view from x, y, w and h against rootView.
            // If it returns false, code "1" is sent and no permission request is made.
            if (ViewResizeUtils.initRegionView(
                    listener!!.rootView,
                    openCameraBean.x,
                    openCameraBean.y,
                    openCameraBean.w,
                    openCameraBean.h,
                    cameraView
                )
            ) {
                openCamera(openCameraBean)
            } else {
                sendOpenCameraCallBack(
                    openCameraBean.handler,
                    "1",
                    "打开摄像机参数错误"
                )
            }
        } else if ("close" == action) {
            closeCamera()
            // A close always replies "0", even when no camera was open.
            sendOpenCameraCallBack(
                openCameraBean.handler,
                "0",
                "关闭摄像头成功"
            )
        }
    }

    private fun onErrorRecorder(codeTypePause: String, msg: String?) {
    }

    private fun openCamera(openCameraBean: OpenCameraBean) {
        requestPermissions(openCameraBean)
    }

    private fun requestPermissions(openCameraBean: OpenCameraBean) {
        // Success needs all three permissions. Both failure callbacks send the same "1" reply.
        PermissionUtils.requestPermission(
            context as FragmentActivity,
            object : PermissionUtils.RequestPermission {
                override fun onRequestPermissionSuccess() {
                    openCameraReal(openCameraBean)
                }

                override fun onRequestPermissionFailure(permissionDeny: List<String>) {
                    sendOpenCameraCallBack(
                        openCameraBean.handler,
                        "1",
                        "授权失败"
                    )
                }

                override fun onRequestPermissionFailureWithAskNeverAgain(
                    permissionDeny: List<String>,
                    permissionNoAsk: List<String>
                ) {
                    sendOpenCameraCallBack(
                        openCameraBean.handler,
                        "1",
                        "授权失败"
                    )
                }
            },
            PermissionStr.WRITE_EXTERNAL_STORAGE, PermissionStr.CAMERA,
            PermissionStr.READ_EXTERNAL_STORAGE
        )
    }

    private fun openCameraReal(openCameraBean: OpenCameraBean) {
        var result = initCamera(openCameraBean)
        BookLogger.e("摄像头", "开启摄像头结果")
        if (result) {
            sendOpenCameraCallBack(
                openCameraBean.handler,
                "0",
                "初始化摄像头成功"
            )
        } else {
            sendOpenCameraCallBack(
                openCameraBean.handler,
                "1",
                "初始化摄像失败"
            )
        }
    }

    /**
     * Puts code and msg into a JsCallBackBean, turns it into JSON and completes the handler with
     * true. A null handler means no reply is sent.
     */
    fun sendOpenCameraCallBack(
        handler: MonkeyCompletionHandler<String>?,
        code: String?,
        msg: String?
    ) {
        val bean = JsCallBackBean()
        bean.setMsg(msg)
        bean.setCode(code)
        if (handler != null) {
            handler.complete(GsonUtil.getInstance().objToJson(bean), true)
        }
    }


    /**
     * Returns true only when prepare succeeds. An existing client is torn down first, and
     * closeCamera also detaches cameraView, which is why the view is added again further down when
     * it has no parent.
     */
    private fun initCamera(openCameraBean: OpenCameraBean): Boolean {
        BookLogger.e("摄像头", "初始化摄像头")
        if (mRecorderClient != null) {
            closeCamera()
        }
        mRecorderClient = RecorderClient()
        val config = RecordConfig.obtain()
        // Type "3" selects 1280x720. Any other value, null included, selects 640x480.
        if ("3" == openCameraBean.type) {
            config.setTargetVideoSize(Size(1280, 720))
        } else {
            config.setTargetVideoSize(Size(640, 480))
        }
        config.setSquare(true)
        config.setBitRate(768000)
        config.setVideoFPS(20)
        config.setVideoGOP(1)
        config.setRenderingMode(2)
        config.setDefaultCamera(1)
        // The direction modes follow the orientation at the moment of init. A later rotation does
        // not change them.
        if (context!!.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            BookLogger.i("JsAndNativeCameraController", "走竖屏")
            config.setFrontCameraDirectionMode(33)
            config.setBackCameraDirectionMode(32)
        } else {
            BookLogger.i("JsAndNativeCameraController", "走横屏")
            config.setBackCameraDirectionMode(16)
            config.setFrontCameraDirectionMode(17)
        }
        config.setScreenAngle(RecordUtils.getScreenAngle(context as FragmentActivity))
        config.setRecordType(RecordType.VIDEO)

        var success = false
        //设置录制文件的监听
        if (mRecorderClient != null) {
            val recorderClient = mRecorderClient!!
            // A finished recording is only logged here.
            recorderClient.setRecordFileListen { lastFile, hasAudio, duration, recordType ->
                BookLogger.e("录制视频", "录制视频成功,用于文件上传：${lastFile}时间：$duration")
            }
            //设置录制时崩溃的监听
            recorderClient.setRecordErrorListen { type: String? ->
                BookLogger.e("摄像头", "摄像头mRecorderClient 错误：$type")
                onErrorRecorder(
                    "2",
                    type
                ) // 关闭摄像头
                closeCamera()
            }
            // Listeners are set before prepare. If prepare fails, the client is dropped and false
            // is returned before any view is attached, so openCameraReal sends "1".
            success = recorderClient.prepare(context, config)
            recorderClient.setInitCameraType(openCameraBean.type)
            BookLogger.e("摄像头", "mRecorderClient success = $success")
            if (!success) {
                mRecorderClient = null
                return false
            }
            //摄像头出错的监听
            recorderClient.setCameraErrorListen { }
            // The preview starts only when the view's surface becomes available, which happens
            // after the view is attached. The callbacks capture the local recorderClient, so they
            // always drive the client that created them, not one made by a later open.
            surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                    synchronized(mSyncRecord) {
                        recorderClient.startPreview(
                            surface,
                            width,
                            height
                        )
                    }
                }

                override fun onSurfaceTextureSizeChanged(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                }

                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    synchronized(mSyncRecord) { recorderClient.stopPreview(true) }
                    // Returning false tells TextureView not to release the SurfaceTexture itself.
                    return false
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
            }
            val view = this.cameraView
            if (view != null) {
                view.surfaceTextureListener = surfaceTextureListener
                // The view is added only if it is not attached already. With zorder "1" it goes on
                // top of the existing children; any other value puts it at index 0, behind them.
                if (view.parent == null) {
                    // camera 视频添加到底部前端视图中
                    if ("1" == openCameraBean.zorder) {
                        BookLogger.e("摄像头", "camera 视频控件初始化 从上面插入")
                        listener!!.bottomWebFrameView.addView(view)
                    } else {
                        BookLogger.e("摄像头", "camera 视频控件初始化 从下面插入")
                        listener!!.bottomWebFrameView.addView(view, 0)
                    }
                }
            }
        }
        return success
    }

    private fun closeCamera() {
        BookLogger.e("摄像头", "关闭摄像头")
        // Taking the lock makes teardown wait for any running preview start or stop callback.
        synchronized(mSyncRecord) {
            if (mRecorderClient != null) {
                mRecorderClient!!.stopRecording()
                mRecorderClient!!.destroy()
                if (cameraView != null) {
                    // Clearing the listener keeps later surface events on this view from reaching
                    // the destroyed recorder.
                    cameraView!!.surfaceTextureListener = null
                }
                mRecorderClient = null
            }
        }
        // This runs whether or not a client existed, so the view is removed on every close.
        listener!!.bottomWebFrameView.removeView(cameraView)
    }

    /**
     * The base release runs first, then the camera is torn down.
     */
    override fun release() {
        super.release()
        closeCamera()
    }

    companion object {
        private const val TAG = "JsAndNativeCameraController"
    }
}
