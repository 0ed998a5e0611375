/*
 * Runs two camera features for a web page, driven by bridge beans that arrive through EventBus on
 * the main thread. An OpenRecordPreviewBean opens or closes a RecorderClient preview on a
 * TextureView placed over a page region, optionally records to a file, and on close can upload
 * that file and report its URL. A FaceDetectorBean opens or closes a CameraX front-camera
 * PreviewView whose frames go through FaceAnalyzer to ML Kit; each detected face is mapped into
 * preview pixels and then into fractions of a 16:9 area of the course web view, and sent back
 * through the page's handler. Both flows share the companion sliceId, RecordPreviewResizeUtil's
 * region state and the listener's bottomWebFrameView as the parent for camera views. Each open
 * goes through resetAll, region layout, a permission request and then camera setup, and replies to
 * the page only after that.
 */
package com.garrora.publish.monkeybook.web.jsbridge.controller

import android.content.res.Configuration
import android.graphics.Point
import android.graphics.PointF
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.util.Log
import android.view.TextureView
import android.widget.FrameLayout

import androidx.camera.core.CameraSelector
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceLandmark
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.FileUtil
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.common.mlkit.FaceAnalyzer
import com.garrora.publish.monkeybook.common.mlkit.FaceDetectionListener
import com.garrora.publish.monkeybook.common.mlkit.FaceDetector
import com.garrora.publish.monkeybook.utils.CameraUtil
import com.garrora.publish.monkeybook.utils.RecordPreviewResizeUtil
import com.garrora.publish.monkeybook.utils.ScreenShotAsync
import com.garrora.publish.monkeybook.utils.UploadFileHelper
import com.garrora.publish.monkeybook.utils.interact.net.NetInteractDataRepo
import com.garrora.publish.monkeybook.utils.interact.net.book.bean.ReportVideoPhoto
import com.garrora.publish.monkeybook.view.FaceLandmarkView
import com.garrora.publish.monkeybook.view.FaceRectView
import com.garrora.publish.monkeybook.web.jsbean.FaceDetectorBean
import com.garrora.publish.monkeybook.web.jsbean.JsCloseCameraCallBackBean
import com.garrora.publish.monkeybook.web.jsbean.OpenRecordPreviewBean
import com.garrora.publish.monkeybook.web.jsbean.UploadAudioResultBean
import com.garrora.publish.monkeybook.web.jsbean.UploadFileBean
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler
import com.garrora.publish.monkeybook.web.record.client.RecorderClient
import com.garrora.publish.monkeybook.web.record.model.RecordConfig
import com.garrora.publish.monkeybook.web.record.model.RecordType
import com.garrora.publish.monkeybook.web.record.model.Size
import com.garrora.publish.monkeybook.web.record.tools.RecordUtils
import com.garrora.publish.monkeybook.web.view.MonkeyWebView
import com.garrora.publish.taldownload.utils.CourseFileUtil

import io.reactivex.disposables.Disposable

import java.io.File

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 录像，提供录像预览服务及人脸识别
 */
class JsAndNativeRecordPreviewController : JsAndNativeBaseController() {

    //录像client
    private var mRecorderClient: RecorderClient? = null
    /**
     * Holds the last accepted recording open request, so a repeat open for the same view position
     * is ignored; closeCamera and onResume set it back to null.
     */
    private var mOpenCameraBean: OpenRecordPreviewBean? = null
    /**
     * Holds the last accepted face-detection open request for the same duplicate check;
     * stopFaceCamera, closeCamera and onResume clear it.
     */
    private var mOpenCameraMlKitBean: FaceDetectorBean? = null
    /**
     * Set by the record-file listener as the upload path built from getVideoDir and
     * getVideoFileName; the close branch reads it for upload and for the reply, and resetLocalVar
     * sets it back to null.
     */
    private var currentRecordPath: String? = null
    private var isTimeOut: Boolean = false

    //用于同步录制，保证UI与录制同步开始结束
    private val mSyncRecord = Any()

    /**
     * Attached to cameraView in initCamera; its callbacks start the preview and recording once the
     * texture exists and stop recording when the texture is destroyed.
     */
    private var surfaceTextureListener: TextureView.SurfaceTextureListener? = null

    private var cameraView: TextureView? = null
    /**
     * Assigned only in startMLKitCamera, so stopFaceCamera checks isInitialized before unbinding
     * it.
     */
    private lateinit var cameraController: LifecycleCameraController


    //创建检测器
    private val detector = FaceDetector()


    /**
     * Caches the parameters of the first camera opened by initCamera; once set, later initCamera
     * calls reuse them instead of calling Camera.open again.
     */
    var parameters: Camera.Parameters? = null
    private var permissionTimer: Disposable? = null


    /**
     * The landmark and rect overlays are rebuilt on every face-detection open and are given the
     * same region as cameraPreview.
     */
    private var faceLandmarkView: FaceLandmarkView? = null
    private var faceRectView: FaceRectView? = null

    /**
     * The CameraX preview view; processFace uses its size as the conversion target and its x/y as
     * the offset added before normalizing.
     */
    private var cameraPreview: androidx.camera.view.PreviewView? = null

    /**
     * Copied from the open request only after the recorder starts; the close branch uploads the
     * recording only when this is true and a path exists.
     */
    private var isAutoUpload: Boolean = false

    companion object {
        private const val TAG = "JsAndNativeCameraController"
        const val VIDEO_DIR = "video"

        /**
         * Shared slice id: set on a successful recording open or on a duplicate open, reset to "0"
         * by resetAll, and read by the upload success handler to sort the reported video.
         */
        var sliceId: String? = null
    }

    /**
     * Receives recording preview requests from the bridge. Requests whose actionId fails isValid
     * are dropped, "open" lays out and starts the recorder, "close" stops it and replies, and any
     * other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openCameraEvent(openCameraBean: OpenRecordPreviewBean) {
        if (!isValid(openCameraBean.actionId)) return
        BookLogger.e("摄像头", "收到摄像头消息：$openCameraBean")
        when (openCameraBean.action) {
            "open" -> {
                // A second open at the same position only updates the slice id on the stored bean
                // and the companion, so a running preview is not torn down and rebuilt.
                if (mOpenCameraBean?.sameViewPos(openCameraBean) == true) {
                    // 不重复调用
                    BookLogger.e("摄像头", "faceDetectorStart return for sameViewPos 收到摄像头消息：$openCameraBean")
                    mOpenCameraBean?.slice_id = openCameraBean.slice_id
                    sliceId = openCameraBean.slice_id

                    return
                }
                mOpenCameraBean = openCameraBean
                // Clears the previous record path, auto-upload flag, region state and slice id
                // before the new request lays out its view.
                resetAll()
                // A TextureView still attached from an open with no matching close is removed, so
                // two camera views never share the frame.
                cameraView?.let {
                    if (it.parent != null) {
                        BookLogger.e("摄像头", "上次未调用close,主动删除")
                        listener!!.bottomWebFrameView.removeView(it)
                    }
                }

                // A new TextureView is made for every open; initCamera attaches it to
                // bottomWebFrameView only after the recorder is prepared.
                cameraView = TextureView(context!!)
                // initRegionView positions the view in the page rectangle given by x, y, w and h
                // and returns whether that worked; on failure the page gets code "1" and the state
                // is reset again.
                if (RecordPreviewResizeUtil.initRegionView(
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
                    sendOpenCameraCallBack(openCameraBean.handler, "1", "打开摄像机参数错误")
                    resetAll()
                }
            }
            "close" -> {
                // Recording is stopped and the view removed before currentRecordPath is checked
                // for upload.
                closeCamera()
                if (isAutoUpload && currentRecordPath != null) {
                    val uploadBean = UploadFileBean().apply {
                        source = VIDEO_DIR
                        path = getVideoDir(currentRecordPath!!)
                        file_name = getVideoFileName(currentRecordPath!!)
                    }
                    // The slice id and path are copied to locals because resetAll at the end of
                    // this branch clears both fields before the asynchronous upload callbacks run.
                    val sliceId_tmp = sliceId
                    val recordPath_tmp = currentRecordPath
                    // The first lambda receives the uploaded URL and the second replies with the
                    // close result and the copied path.
                    UploadFileHelper.nativeToUploadFile(
                        uploadBean,
                        { url ->
                            ScreenShotAsync.postOnMain {
                                // On the main thread the handler gets the URL with code "0", and
                                // then the video is reported to the listener's report manager, or
                                // the shared repo's manager when the listener has none; exceptions
                                // in either step are caught and dropped.
                                try {
                                    val uploadAudioResultBean = UploadAudioResultBean()
                                    uploadAudioResultBean.url = url
                                    uploadAudioResultBean.code = "0"
                                    openCameraBean.handler.complete(
                                        GsonUtil.getInstance().objToJson(uploadAudioResultBean), true
                                    )

                                    val videoPhoto = ReportVideoPhoto().apply {
                                        this.sort = sliceId_tmp.specToInt()
                                        this.video_url = url
                                    }
                                    (listener?.getReportManager() ?: NetInteractDataRepo.hdktReportManager)
                                        ?.reportVideo(videoPhoto)
                                } catch (e: Exception) {
                                }
                            }
                        },
                        {
                            sendCloseCameraCallBack(
                                openCameraBean.handler, "0", "关闭摄像头成功",
                                recordPath_tmp
                            )
                        })
                } else {
                    // Without auto-upload the close reply carries the current record path, which
                    // may be null when nothing was recorded.
                    sendCloseCameraCallBack(
                        openCameraBean.handler, "0", "关闭摄像头成功",
                        currentRecordPath
                    )
                }

                // Runs right after the upload is started, which is why the upload callbacks use
                // the copied values.
                resetAll()
            }
            else -> {
            }
        }
    }


    /**
     * Receives face-detection requests from the bridge. The web view's 16:9 frame is computed into
     * the bean before anything else, so a later processFace can normalize against it; "open"
     * builds the preview and overlays and asks for permission, "close" stops detection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun faceDetectorStart(openCameraMlKitBean: FaceDetectorBean) {
        caculateWebViewFrame(openCameraMlKitBean)
        if (!isValid(openCameraMlKitBean.actionId)) return
        BookLogger.e("MonkeyWebView摄像头识别", "收到摄像头消息：$openCameraMlKitBean")
        when (openCameraMlKitBean.action) {
            "open" -> {
                // A repeat open at the same position only updates the slice id and leaves the
                // running detector as it is.
                if (mOpenCameraMlKitBean?.sameViewPos(openCameraMlKitBean) == true) {
                    // 不重复调用
                    BookLogger.e("MonkeyWebView摄像头识别", "faceDetectorStart return for sameViewPos 收到摄像头消息：$openCameraMlKitBean")
                    mOpenCameraMlKitBean?.slice_id = openCameraMlKitBean.slice_id
                    sliceId = openCameraMlKitBean.slice_id
                    return
                }
                mOpenCameraMlKitBean = openCameraMlKitBean
                resetAll()
                // Removes every PreviewView already in the frame, not just the stored
                // cameraPreview, so no earlier preview stays stacked under the new one.
                listener?.bottomWebFrameView?.children?.forEach {
                    if (it is PreviewView) {
                        listener?.bottomWebFrameView?.removeView(it)
                    }
                }

                faceLandmarkView?.let {
                    if (it.parent != null) {
                        BookLogger.e("MonkeyWebView摄像头", "上次未调用close,主动删除")
                        listener!!.bottomWebFrameView.removeView(it)
                    }
                }

                faceRectView?.let {
                    if (it.parent != null) {
                        BookLogger.e("MonkeyWebView摄像头", "上次未调用close,主动删除")
                        listener!!.bottomWebFrameView.removeView(it)
                    }
                }
                // New preview and overlay views are made on each open; context must be non-null
                // here or the open throws.
                cameraPreview = PreviewView(context!!)
                faceLandmarkView = FaceLandmarkView(context!!)
                faceRectView = FaceRectView(context!!)
                // 获取cameraView的尺寸
                var isSucess: Boolean = false
                // "1" makes all three views fill the root view; if the listener has no root view
                // the open fails with code "1".
                if (openCameraMlKitBean.isFullScreen == "1") {
                    val rootView = listener?.rootView

                    if (rootView != null) {
                        val width = rootView.width
                        val height = rootView.height
                        cameraPreview?.layoutParams = FrameLayout.LayoutParams(width, height)
                        faceLandmarkView?.layoutParams = FrameLayout.LayoutParams(width, height)
                        faceRectView?.layoutParams = FrameLayout.LayoutParams(width, height)
                        isSucess = true
                    } else {
                        isSucess = false
                    }

                } else {
                    // Only the result for cameraPreview decides success; the two overlays get the
                    // same region but their results are not checked.
                    isSucess = RecordPreviewResizeUtil.initRegionView(
                        listener!!.rootView,
                        openCameraMlKitBean.x,
                        openCameraMlKitBean.y,
                        openCameraMlKitBean.w,
                        openCameraMlKitBean.h,
                        cameraPreview
                    )
                    RecordPreviewResizeUtil.initRegionView(
                        listener!!.rootView,
                        openCameraMlKitBean.x,
                        openCameraMlKitBean.y,
                        openCameraMlKitBean.w,
                        openCameraMlKitBean.h,
                        faceLandmarkView
                    )
                    RecordPreviewResizeUtil.initRegionView(
                        listener!!.rootView,
                        openCameraMlKitBean.x,
                        openCameraMlKitBean.y,
                        openCameraMlKitBean.w,
                        openCameraMlKitBean.h,
                        faceRectView
                    )
                }

                if (isSucess) {
                    openMlKitCamera(openCameraMlKitBean)
                } else {
                    sendOpenCameraCallBack(openCameraMlKitBean.handler, "1", "打开摄像机参数错误")
                    resetAll()
                }
            }
            "close" -> {
                BookLogger.e("JsAndNativeCameraController", "收到cocos关闭摄像头消息")
                // Unbinds CameraX, removes the preview and detaches the detection listener, then
                // resets the shared state.
                stopFaceCamera()
                resetAll()
            }
            else -> {

            }
        }
    }

    /**
     * Shared reset used on every open, on failures and on close; it touches this instance's
     * recording fields, the RecordPreviewResizeUtil region state and the companion slice id.
     */
    private fun resetAll() {
        resetLocalVar()
        RecordPreviewResizeUtil.reset()
        sliceId = "0"
    }

    private fun resetLocalVar() {
        currentRecordPath = null
        isAutoUpload = false
    }

    private fun openCamera(
        openCameraBean: OpenRecordPreviewBean
    ) {
        requestPermissions(openCameraBean)
    }

    private fun openMlKitCamera(
        openCameraMlKitBean: FaceDetectorBean
    ) {
        requestPermissionsMlKit(openCameraMlKitBean)
    }


    /**
     * Fits a 16:9 rectangle inside the course web view and centers it on the short axis. Example:
     * a 1200x900 view gives ratio 1.33, below 1.78, so webViewH = 1200 / (16/9) = 675 and webViewY
     * = y + (900 - 675) / 2 = y + 112.5; a 2400x1080 view takes the other branch, giving webViewW
     * = 1920 and webViewX = x + 240.
     */
    private fun caculateWebViewFrame(openCameraMlKitBean: FaceDetectorBean) {
        val webView = listener?.rootView?.findViewById<MonkeyWebView>(R.id.course_web_view)
        val x = webView?.x ?: 0f;
        val y = webView?.y ?: 0f;
        // When the web view is missing, width and height fall back to 1 so the ratio and later
        // divisions have a non-zero divisor; x and y fall back to 0.
        val width = webView?.width?.toFloat() ?: 1f
        val height = webView?.height?.toFloat() ?: 1f
        val currentRatio = width / height
        val targetRatio = 16f / 9f

        openCameraMlKitBean.webViewW = width
        openCameraMlKitBean.webViewH = height
        openCameraMlKitBean.webViewX = x
        openCameraMlKitBean.webViewY = y
        if (currentRatio < targetRatio) {
            openCameraMlKitBean.webViewH = width / targetRatio
            openCameraMlKitBean.webViewY = y + (height - openCameraMlKitBean.webViewH!!) / 2
        } else {
            openCameraMlKitBean.webViewW = height * targetRatio
            openCameraMlKitBean.webViewX = x + (width - openCameraMlKitBean.webViewW!!) / 2
        }
        Log.i(
            TAG,
            "faceDetectorStart: ${openCameraMlKitBean.webViewX},${openCameraMlKitBean.webViewY},${openCameraMlKitBean.webViewW},${openCameraMlKitBean.webViewH}"
        )

    }

    /**
     * Asks for storage write, camera and storage read together; the recorder opens only when all
     * are granted, and both kinds of denial reply code "1" with the same message. context must be
     * a FragmentActivity or the cast throws.
     */
    private fun requestPermissions(
        openCameraBean: OpenRecordPreviewBean
    ) {
        PermissionUtils.requestPermission(
            context as FragmentActivity, object : PermissionUtils.RequestPermission {
                override fun onRequestPermissionSuccess() {
                    openCameraReal(openCameraBean)
                }

                override fun onRequestPermissionFailure(permissionDeny: MutableList<String>) {
                    sendOpenCameraCallBack(openCameraBean.handler, "1", "授权失败")
                }

                override fun onRequestPermissionFailureWithAskNeverAgain(
                    permissionDeny: MutableList<String>,
                    permissionNoAsk: MutableList<String>
                ) {
                    sendOpenCameraCallBack(openCameraBean.handler, "1", "授权失败")
                }

            }, PermissionStr.WRITE_EXTERNAL_STORAGE,
            PermissionStr.CAMERA,
            PermissionStr.READ_EXTERNAL_STORAGE
        )


    }

    /**
     * Same permission request as for recording, but success starts the CameraX face-detection
     * pipeline instead.
     */
    private fun requestPermissionsMlKit(openCameraMlKitBean: FaceDetectorBean) {
        PermissionUtils.requestPermission(
            context as FragmentActivity, object : PermissionUtils.RequestPermission {
                override fun onRequestPermissionSuccess() {
                    startMLKitCamera(openCameraMlKitBean)

                }

                override fun onRequestPermissionFailure(permissionDeny: MutableList<String>) {

                    sendOpenCameraCallBack(openCameraMlKitBean.handler, "1", "授权失败")
                }

                override fun onRequestPermissionFailureWithAskNeverAgain(
                    permissionDeny: MutableList<String>,
                    permissionNoAsk: MutableList<String>
                ) {
                    sendOpenCameraCallBack(openCameraMlKitBean.handler, "1", "授权失败")
                }

            }, PermissionStr.WRITE_EXTERNAL_STORAGE,
            PermissionStr.CAMERA,
            PermissionStr.READ_EXTERNAL_STORAGE
        )


    }

    /**
     * initCamera returns as soon as the recorder is prepared, so this success reply goes out
     * before the surface exists and before recording starts.
     */
    private fun openCameraReal(openCameraBean: OpenRecordPreviewBean) {
        val initResult = initCamera(openCameraBean)
        BookLogger.e("摄像头", "开启摄像头结果")
        if (initResult) {
            // Auto-upload and slice id are taken from the request only after a successful start,
            // so a failed open leaves neither in effect.
            isAutoUpload = openCameraBean.isAutoUpload
            sliceId = openCameraBean.slice_id
            sendOpenCameraCallBack(
                openCameraBean.handler,
                "0",
                "初始化摄像头成功"
            )
        } else {
            resetLocalVar()
            sendOpenCameraCallBack(
                openCameraBean.handler,
                "1",
                "初始化摄像失败"
            )
        }

    }

    /**
     * Wires detection from the front camera to the page: every face in a result is processed and
     * reported on its own, so two faces in one frame give two callbacks.
     */
    private fun startMLKitCamera(openCameraMlKitBean: FaceDetectorBean) {
        // 创建检测回调
        detector.setListener(object : FaceDetectionListener {
            override fun processFace(faces: List<Face>?) {
                BookLogger.i("FaceDetector", "process: $faces")
                faces?.forEach {
                    processFace(it, openCameraMlKitBean)
                }
            }
        })
        //创建摄像头Camera
        val cameraController = LifecycleCameraController(context!!)
        // stopFaceCamera unbinds this lateinit property only once it has been set.
        this.cameraController = cameraController
        cameraController.cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
        //绑定分析器
        val executor = ContextCompat.getMainExecutor(context!!)
        // The analyzer runs on the main executor, so each FaceAnalyzer call happens on the UI
        // thread.
        cameraController.setImageAnalysisAnalyzer(executor, FaceAnalyzer(detector))

        // The camera is bound only when the listener supplies a lifecycle owner; without one the
        // controller is never bound, and a logging observer is added on every open.
        listener?.lifecyceleOwner?.let {
            cameraController.bindToLifecycle(it)
            it.lifecycle.addObserver(MyLifecycleObserver(it.lifecycle))
        }

        cameraPreview?.controller = cameraController

        // FILL_CENTER scales the frame to cover the view and crops the overflow evenly from both
        // sides; the conversion functions below compute that same centered offset.
        cameraPreview?.scaleType = PreviewView.ScaleType.FILL_CENTER

        // Only the preview is added here; it goes in only when it has no parent yet.
        cameraPreview?.let {
            if (it.parent == null) {
                BookLogger.e("摄像头", "camera 视频控件初始化 从上面插入")
                listener!!.bottomWebFrameView.addView(it)
            }
        }
    }

    private fun stopFaceCamera() {
        BookLogger.e("JsAndNativeCameraController", "停止人脸识别")
        // Unbinding releases the camera use cases, and clearing the detector listener stops
        // processFace and the callbacks to the page.
        if (this::cameraController.isInitialized) cameraController.unbind()
        cameraPreview?.let {
            listener!!.bottomWebFrameView.removeView(it)
        }

        detector.setListener(null)
        mOpenCameraMlKitBean = null
    }

    /**
     * Clearing both stored requests when this controller gets ON_RESUME means the next open is
     * treated as new even at the same position.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        mOpenCameraBean = null
        mOpenCameraMlKitBean = null
    }

    /**
     * Replies to open requests (and to later file errors) on the main thread with a code and
     * message, using the close-callback bean type; a null handler means nothing is sent.
     */
    fun sendOpenCameraCallBack(
        handler: MonkeyCompletionHandler<String>?,
        code: String?,
        msg: String?
    ) {
        ScreenShotAsync.postOnMain {
            val callBackBean = JsCloseCameraCallBackBean()
            callBackBean.msg = msg
            callBackBean.code = code

            if (handler != null) {
                val json = GsonUtil.getInstance().objToJson(callBackBean)
                handler.complete(json, true)
            }
        }
    }

    /**
     * Replies to a close with code, message and record path; recordPath is serialized as given and
     * may be null.
     */
    private fun sendCloseCameraCallBack(
        handler: MonkeyCompletionHandler<String>?,
        code: String,
        msg: String,
        recordPath: String?
    ) {
        ScreenShotAsync.postOnMain {
            val callBackBean = JsCloseCameraCallBackBean()
            callBackBean.msg = msg
            callBackBean.code = code
            callBackBean.record_path = recordPath

            if (handler != null) {
                val json = GsonUtil.getInstance().objToJson(callBackBean)
                handler.complete(json, true)
            }
        }
    }

    /**
     * Wraps the face data with code 0 on the main thread; it passes false as the second argument
     * of complete, where the open and close replies pass true.
     */
    private fun sendFaceResultCallBack(
        handler: MonkeyCompletionHandler<String>?,
        code: String,
        data: JSONObject,
    ) {
        ScreenShotAsync.postOnMain {
            val json = JSONObject().apply {
                put("data", data)
                put("code", 0)
            }
            Log.i(TAG, "sendFaceResultCallBack: $json")
            if (handler != null) {
                handler.complete(json.toString(), false)
            }
        }
    }

    /**
     * Builds and prepares a fresh recorder for the request and returns whether prepare succeeded.
     * Any earlier client is stopped and destroyed under mSyncRecord first, so a surface callback
     * from the old client cannot run between those two steps.
     */
    private fun initCamera(openCameraBean: OpenRecordPreviewBean): Boolean {
        var success = false
        BookLogger.e("摄像头", "初始化摄像头")
        synchronized(mSyncRecord) {
            mRecorderClient?.let {
                it.stopRecording()
                it.destroy()
            }
        }
        mRecorderClient = RecorderClient() //创建录像客户端

        val recordConfig = RecordConfig.obtain() //构造对应config

        recordConfig.isSquare = true
        recordConfig.bitRate = 768000
        recordConfig.videoFPS = 20
        recordConfig.videoGOP = 1

        recordConfig.renderingMode = 2

        // Only "back" picks camera 0; any other value, null included, picks 1, and that id is used
        // both for the config and for Camera.open.
        recordConfig.defaultCamera = if (openCameraBean.facingfacing == "back") 0 else 1

        // Opens the camera once just to read its parameters and releases it at once; if it cannot
        // be opened the method returns false and the recorder is left unprepared.
        if (parameters == null) {
            try {
                val mCamera = Camera.open(recordConfig.defaultCamera)
                parameters = mCamera.parameters
                mCamera.release()
            } catch (e: Exception) {
                BookLogger.e(TAG, "获取摄像头参数失败: ${e.message}")
                return false
            }
        }


        // The wanted size comes from RecordPreviewResizeUtil; CameraUtil writes the chosen camera
        // video size back into point, which then becomes the target size.
        val point = Point()
        val size = Size(RecordPreviewResizeUtil.widthInt, RecordPreviewResizeUtil.heightInt)
        point.x = size.width
        point.y = size.height
        // point 传入期望尺寸，返回选定的摄像头视频尺寸
        CameraUtil.selectCameraVideoSize(parameters, point, size)

        recordConfig.targetVideoSize = Size(point.x, point.y)
        // Portrait and landscape use different direction-mode values for the front and back
        // cameras.
        if (context!!.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            BookLogger.i(TAG, "走竖屏")
            //竖屏方向默认设置
            recordConfig.frontCameraDirectionMode = 33
            recordConfig.backCameraDirectionMode = 32
        } else {
            BookLogger.i(TAG, "走横屏")
            //横屏方向默认设置
            recordConfig.backCameraDirectionMode = 16
            recordConfig.frontCameraDirectionMode = 17
        }
        recordConfig.screenAngle =
            RecordUtils.getScreenAngle(context as FragmentActivity)
        recordConfig.recordType = RecordType.VIDEO //录制视频
        val recorder = mRecorderClient
        if (recorder != null) {
            //设置录制回调
            recorder.setRecordFileListen { recordPath, recordType, duration, size ->
                BookLogger.e("录制视频", "录制视频成功,用于文件上传：${recordPath}时间：$duration")
                if (recordPath.isNullOrEmpty().not()) {
                    currentRecordPath = getVideoDir(recordPath!!) + File.separator + getVideoFileName(recordPath!!)
                }


            }
            // 设置录制出错回调
            recorder.setRecordErrorListen { error ->
                BookLogger.e("摄像头", "摄像头mRecorderClient 错误：$error")
                onErrorRecorder("2", error)
                closeCamera()
            }

            // If prepare fails the client field is cleared so closeCamera has nothing to stop, and
            // the view is never added.
            success = recorder.prepare(context, recordConfig)
            BookLogger.e("摄像头", "mRecorderClient success = $success")
            if (!success) {
                mRecorderClient = null
                return success
            }
            recorder.setCameraErrorListen { }
            surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                // Runs once the view is attached and laid out. Preview and the optional recording
                // start under the same lock that closeCamera holds, so a close cannot interleave
                // with the start; the file is named with the current millisecond time under the
                // course video directory.
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                    synchronized(mSyncRecord) {
                        recorder.startPreview(surface, width, height)
                        if (openCameraBean.isNeedRecord) {
                            val path =
                                CourseFileUtil.getCoursePathByPath(VIDEO_DIR)
                            val fileName = "tal_book_video_${System.currentTimeMillis()}.mp4"
                            if (FileUtil.mkdirs(path)) {
                                val file = File(path, fileName)
                                val createNewFile = file.createNewFile()
                                if (createNewFile) {
                                    recorder.videoPath = file.absolutePath
                                    recorder.startRecording() //开始录像
                                } else {
                                    // These failures arrive through the open handler after the
                                    // success reply has already been sent.
                                    sendOpenCameraCallBack(
                                        openCameraBean.handler,
                                        "1",
                                        "创建视频文件失败"
                                    )
                                }
                            } else {
                                sendOpenCameraCallBack(openCameraBean.handler, "1", "创建视频文件存储目录失败")
                            }
                        }
                    }
                }

                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                }

                // Stops recording when the view is removed; returning false leaves releasing the
                // SurfaceTexture to the code instead of the TextureView.
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    synchronized(mSyncRecord) { recorder.stopRecording() }
                    return false
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
            }
            // Adding the view to the frame is what makes its surface available and so starts the
            // preview.
            cameraView?.let {
                it.surfaceTextureListener = surfaceTextureListener
                if (it.parent == null) {
                    BookLogger.e("摄像头", "camera 视频控件初始化 从上面插入")
                    listener!!.bottomWebFrameView.addView(it)
                }
            }

        }
        return success
    }

    private fun onErrorRecorder(codeTypePause: String, msg: String) {
    }

    /**
     * Stops and destroys the recorder under the same lock as the surface callbacks, detaches the
     * texture listener, removes the view and clears both stored requests, so the next open of
     * either kind is not deduplicated.
     */
    private fun closeCamera() {
        BookLogger.e("摄像头", "关闭摄像头")
        synchronized(mSyncRecord) {
            mRecorderClient?.let {
                it.stopRecording()
                it.destroy()
                cameraView?.surfaceTextureListener = null
                mRecorderClient = null
            }
        }
        listener!!.bottomWebFrameView.removeView(cameraView)
        mOpenCameraBean = null
        mOpenCameraMlKitBean = null
    }

    /**
     * Closing the recorder on release stops any recording still running when the controller goes
     * away.
     */
    override fun release() {
        super.release()
        closeCamera()

    }

    //获取文件上传path
    fun getVideoDir(fileNamePath: String): String {
        return File.separator + VIDEO_DIR
    }

    //获取文件上传filename
    fun getVideoFileName(fileNamePath: String): String {
        val index = fileNamePath.lastIndexOf(File.separator)
        return fileNamePath.substring(index + 1)
    }

    /**
     * Logs each lifecycle event of the owner it is added to, tagged with this instance.
     */
    class MyLifecycleObserver(val lifecycle: Lifecycle) : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun onCreate() {
            BookLogger.i(TAG, "ON_CREATE -- $this")
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            BookLogger.i(TAG, "ON_START -- $this")
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            BookLogger.i(TAG, "onResume -- $this")
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            BookLogger.i(TAG, "ON_PAUSE -- $this")
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            BookLogger.i(TAG, "ON_DESTROY -- $this")
        }
    }

    /**
     * Builds two results for one face. The first JSON, in image coordinates with Euler angles, is
     * only logged; the second maps the box and landmarks to preview pixels and then to fractions
     * of the 16:9 web view frame, feeds the overlays and is sent to the page. cameraPreview and
     * faceLandmarkView must exist, or the non-null assertions throw.
     */
    fun processFace(face: Face, openCameraMlKitBean: FaceDetectorBean) {
        val faceLandmarks = mapOf(
            "mouth_bottom" to face.getLandmark(FaceLandmark.MOUTH_BOTTOM)?.position,
            "mouth_right" to face.getLandmark(FaceLandmark.MOUTH_RIGHT)?.position,
            "mouth_left" to face.getLandmark(FaceLandmark.MOUTH_LEFT)?.position,
            "left_eye" to face.getLandmark(FaceLandmark.LEFT_EYE)?.position,
            "right_eye" to face.getLandmark(FaceLandmark.RIGHT_EYE)?.position,
            "right_ear" to face.getLandmark(FaceLandmark.RIGHT_EAR)?.position,
            "left_ear" to face.getLandmark(FaceLandmark.LEFT_EAR)?.position,
            "right_cheek" to face.getLandmark(FaceLandmark.RIGHT_CHEEK)?.position,
            "left_cheek" to face.getLandmark(FaceLandmark.LEFT_CHEEK)?.position,
            "nose_base" to face.getLandmark(FaceLandmark.NOSE_BASE)?.position
        )

        val bounds = face.boundingBox

        val eulerX = face.headEulerAngleX
        val eulerY = face.headEulerAngleY
        val eulerZ = face.headEulerAngleZ

        val json = JSONObject().apply {
            // 处理 rect
            put("rect", JSONObject().apply {
                put("top", bounds.top)
                put("left", bounds.left)
                put("bottom", bounds.bottom)
                put("right", bounds.right)
            })

            // 处理 faceLandmarks
            faceLandmarks.forEach { (key, pos) ->
                put(key, createPositionJson(pos, openCameraMlKitBean))
            }

            // 处理欧拉角
            put("eulerX", eulerX)
            put("eulerY", eulerY)
            put("eulerZ", eulerZ)
        }

        Log.d(TAG, json.toString())
        // The conversion treats every analyzed frame as 640x480, whatever size the analyzer
        // delivered.
        val originalSize = PointF(640f, 480f)
        val targetSize =
            cameraPreview?.let { PointF(it.width.toFloat(), it.height.toFloat()) }
        val field = convertCoordinatesForFrontCameraPreview(
            faceLandmarks, originalSize.x, originalSize.y,
            targetSize!!.x, targetSize.y
        )

        val rectField =
            convertRectForFrontCameraPreview(
                bounds, originalSize.x, originalSize.y,
                targetSize.x, targetSize.y
            )
        val newJson = JSONObject().apply {
            put("rect", JSONObject().apply {
                val offsetX = cameraPreview?.x ?: 0f
                val offsetY = cameraPreview?.y ?: 0f
                val previewWidth = cameraPreview?.width ?: 0
                val previewHeight = cameraPreview?.height ?: 0
                // A box edge in preview pixels is shifted by the preview's position and then
                // divided by the frame size. Example: left 573 with preview x 0, webViewX 240 and
                // webViewW 1920 gives (573 - 240) / 1920 ≈ 0.173.
                val normalizedX = (rectField.left + offsetX - openCameraMlKitBean.webViewX!!) / openCameraMlKitBean.webViewW!!
                val normalizedY = (rectField.top + offsetY - openCameraMlKitBean.webViewY!!) / openCameraMlKitBean.webViewH!!
                put("x", normalizedX)
                put("y", normalizedY)
                put("w", (rectField.right - rectField.left) / openCameraMlKitBean.webViewW!!)
                put("h", (rectField.bottom - rectField.top) / openCameraMlKitBean.webViewH!!)
            })
            // 处理 field
            field.forEach { (key, pos) ->
                put(key, createPositionJson(pos, openCameraMlKitBean))
            }
        }
        Log.d(TAG, "newjson$newJson" + "originalSize$originalSize" + "targetSize$targetSize")
        faceLandmarkView?.setFaceLandmarks(field)
        faceRectView?.setRect(rectField, faceLandmarkView!!.width)
        sendFaceResultCallBack(openCameraMlKitBean.handler, "0", newJson)
    }

    /**
     * Normalizes one point like the box above; a missing landmark gives an empty JSON object
     * instead of leaving out the key.
     */
    private fun createPositionJson(position: PointF?, openCameraMlKitBean: FaceDetectorBean): JSONObject {
        val offsetX = cameraPreview?.x ?: 0f
        val offsetY = cameraPreview?.y ?: 0f

        return JSONObject().apply {
            position?.let {
                val normalizedX = (it.x + offsetX - openCameraMlKitBean.webViewX!!) / openCameraMlKitBean.webViewW!!
                val normalizedY = (it.y + offsetY - openCameraMlKitBean.webViewY!!) / openCameraMlKitBean.webViewH!!

                put("x", normalizedX)
                put("y", normalizedY)
            }
        }
    }





    // 前置摄像头PreviewView的坐标转换函数
    fun convertCoordinatesForFrontCameraPreview(
        faceLandmarks: Map<String, PointF?>,
        imageWidth: Float,
        imageHeight: Float,
        previewWidth: Float,
        previewHeight: Float
    ): Map<String, PointF> {
        // Landmarks with a null position are skipped, so the result can have fewer keys than the
        // input.
        val newFaceLandmarks = mutableMapOf<String, PointF>() // 存储转换后的特征点位置

        // 计算图像和PreviewView之间的缩放比例
        val scaleX = previewWidth / imageWidth
        val scaleY = previewHeight / imageHeight

        // 根据前置摄像头的特点，处理水平翻转
        if (previewWidth / previewHeight > imageWidth / imageHeight) {
            // 当视图的宽高比超出原始图像的宽高比，通过上下偏移（translateY）使图像符合屏幕
            val translateY = (imageHeight * scaleX - previewHeight) / 2
            Log.d("FaceDetectionTestActivity", "视图高度不够")
            for ((key, value) in faceLandmarks) {
                value?.let {
                    // 转换后的位置：水平方向进行翻转，垂直方向应用缩放
                    val x = previewWidth - it.x * scaleX
                    val y = it.y * scaleX - translateY
                    newFaceLandmarks[key] = PointF(x, y)
                }
            }
        } else {
            // 当视图的宽高比小于原始图像的宽高比，图像通过左右偏移（translateX）符合屏幕
            val translateX = (imageWidth * scaleY - previewWidth) / 2
            Log.d("FaceDetectionTestActivity", "视图宽度不够")
            for ((key, value) in faceLandmarks) {
                value?.let {
                    // 转换后的位置：水平方向进行翻转，垂直方向应用缩放
                    val x = previewWidth - it.x * scaleY + translateX
                    val y = it.y * scaleY
                    newFaceLandmarks[key] = PointF(x, y)
                }
            }
        }

        return newFaceLandmarks
    }

    /**
     * Maps a box the same way as the landmark conversion, but the mirroring swaps edges, so the
     * new left comes from the old right. Example with scaleX 1.6875 on a 1080-wide view: left 100
     * and right 300 become left 1080 - 506.25 = 573.75 and right 911.25.
     */
    private fun convertRectForFrontCameraPreview(
        rect: android.graphics.Rect,
        imageWidth: Float,
        imageHeight: Float,
        previewWidth: Float,
        previewHeight: Float
    ): android.graphics.Rect {
        // 计算图像和PreviewView之间的缩放比例
        val scaleX = previewWidth / imageWidth
        val scaleY = previewHeight / imageHeight

        // 根据前置摄像头的特点，处理水平翻转
        val left: Float
        val top: Float
        val bottom: Float
        val right: Float

        if (previewWidth / previewHeight > imageWidth / imageHeight) {
            // 当视图的宽高比超出原始图像的宽高比，通过上下偏移（translateY）使图像符合屏幕
            val translateY = (imageHeight * scaleX - previewHeight) / 2

            left = previewWidth - rect.right * scaleX
            right = previewWidth - rect.left * scaleX
            top = rect.top * scaleX - translateY
            bottom = rect.bottom * scaleX - translateY
        } else {
            // 当视图的宽高比小于原始图像的宽高比，图像通过左右偏移（translateX）符合屏幕
            val translateX = (imageWidth * scaleY - previewWidth) / 2

            left = previewWidth - rect.right * scaleY + translateX
            right = previewWidth - rect.left * scaleY + translateX
            top = rect.top * scaleY
            bottom = rect.bottom * scaleY
        }

        // toInt truncates toward zero, so 573.75 and 911.25 become 573 and 911.
        return android.graphics.Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
    }
}
