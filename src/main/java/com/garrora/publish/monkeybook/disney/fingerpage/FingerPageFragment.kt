/*
 * Runs a camera-driven page recognition screen. On resume, if FingerPageManager reports the
 * reflector installed, it shows a guide image and binds a CameraX preview plus an image analyzer,
 * which feeds frames to FingerPagePipelineNative on a single background thread. Recognition
 * requests arrive through recognitionFrame and go to the ViewModel. The ViewModel's success and
 * failure LiveData then hide or show the guide and route the result through ARouter by
 * button_type. onPause calls destroy, so camera setup and teardown alternate with the resume/pause
 * cycle, and inBottom, set by refreshBackPress, is shared by recognition requests and guide audio.
 */
package com.garrora.publish.monkeybook.disney.fingerpage

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.camera2.interop.Camera2CameraInfo
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.google.common.util.concurrent.ListenableFuture
import com.google.gson.Gson
import com.evtatro.pagedet.FingerPagePipelineNative
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.common.utils.XPadDeviceUtils
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerListen
import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerManager
import com.garrora.publish.monkeybook.databinding.DisneyFragmentFingerPageBinding
import com.garrora.publish.monkeybook.track.FingerPageTrackUtil
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class FingerPageFragment: BaseVmFragment<DisneyFragmentFingerPageBinding, FingerPageViewModel>() {

    companion object{
        fun getInstance(): FingerPageFragment {
            // The Bundle is empty; nothing in this fragment reads its arguments.
            val fragment = FingerPageFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    /*ViewModel*/
    @get:JvmName("mViewModelLazy")
    private val mViewModel: FingerPageViewModel by lazy { //以当前Fragment作为ViewModelStoreOwner
        // Using this fragment as ViewModelStoreOwner with NewInstanceFactory requires a no-arg
        // FingerPageViewModel constructor and keeps one instance for the fragment's lifetime,
        // which destroy later cancels tasks on.
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[FingerPageViewModel::class.java]
    }

    override fun getMViewModel(): FingerPageViewModel = mViewModel

    //相机
    private var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null
    private var analysisCase: ImageAnalysis? = null
    private var previewCase: Preview? = null
    private var cameraExecutor: ExecutorService? = null    //Executor for camera
    private var cameraProvider: ProcessCameraProvider? = null
    private var camera: Camera? = null
    /**
     * Starts true, is replaced by refreshBackPress, and is passed to startNewTask while its
     * negation goes to tracking.
     */
    private var inBottom = true
    /**
     * Holds the id returned by playRaw so the same guide clip can be stopped when the panel
     * returns to the bottom.
     */
    private var playId = ""

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): DisneyFragmentFingerPageBinding {
        return DisneyFragmentFingerPageBinding.inflate(inflater)
    }

    override fun initData() {
        // Observers use the fragment itself as lifecycle owner, so they stay registered across its
        // view's lifetime.
        mViewModel.contentSucceed.observe(this){
            FingerPageManager.fragmentHideGuide(activity,this)
            handleRecognitionResult(it)
        }
        // The guide is shown only when the emitted value is true, but the failure is logged in
        // both cases.
        mViewModel.contentFailure.observe(this){
            if(it){
                FingerPageManager.fragmentShowGuide(activity,this)
            }
            BookLogger.e(TAG,"Recognition failed - showGuide: $it")
        }
        mBinding?.ivBack?.setOnClickListener {
            FingerPageManager.fragmentHideGuide(activity,this)
            FingerPageTrackUtil.clickGuideBack(FingerPageManager.hasWeb())
        }
    }

    private fun refreshGuide() {
        val web =
            FingerPageManager.hasWeb()
        // Exactly one guide image is visible: the vertical one when hasWeb is true, otherwise the
        // horizontal one.
        if (web) {
            mBinding?.ivGuideH?.visibility = View.GONE
            mBinding?.ivGuideV?.visibility = View.VISIBLE
        } else {
            mBinding?.ivGuideV?.visibility = View.GONE
            mBinding?.ivGuideH?.visibility = View.VISIBLE
        }
    }

    /**
     * 处理识别结果
     */
    private fun handleRecognitionResult(result: FingerPageRecognitionBean) {
        BookLogger.e(TAG,"Recognition succeed: $result")
        // An empty or null button_type returns silently, and any type not listed below falls
        // through the when without action.
        if(TextUtils.isEmpty(result.button_type)){
            return
        }
        try {
            when (result.button_type) {
                "listen","video","audio" -> { //在线点读,视频,音频
                    val content = result.content
                    BookLogger.e(TAG, "Recognition result content: $content")
                    if(TextUtils.isEmpty(content)){
                        ToastUtils.show("陆续更新中，敬请期待~")
                    }else{
                        // Only "listen" navigates with the resource id in use; "video" and "audio"
                        // pass false.
                        handleContent(content,result.button_type == "listen")
                    }
                }
                "default" -> { //录音测评结果页
                    // The evaluation screen receives the result's filePath under its expected key.
                    ARouter.getInstance().build("/course/BookEvaluationResultActivity")
                        .withString("evaluation_result_file_key",result.filePath).navigation()
                }
                "error" -> { //未识别到内容
                    BookLogger.e(TAG,"Recognition result error - no content")
                }
            }
        }catch (e:Exception){
            BookLogger.e(TAG,"handleRecognitionResult e: $e")
        }
    }

    /**
     * 处理内容
     */
    private fun handleContent(content:String,useResourceId:Boolean){
        try {
            val json = URLDecoder.decode(content, StandardCharsets.UTF_8.name())
            // Keeps the outermost braces, so "abc{...}xyz" becomes "{...}"; with no '{' present,
            // indexOf gives -1, substring throws and the catch below logs it.
            val jsonContent = json.substring(json.indexOf('{'),json.lastIndexOf('}') + 1)
            BookLogger.e(TAG,"handleContent: $json $jsonContent")
            // Gson fills fields by name and can leave these non-null String fields null when keys
            // are absent, which the TextUtils.isEmpty checks below tolerate.
            val contentBean = Gson().fromJson(jsonContent, Content::class.java)

            // The grade id is preferred; e.g. an empty book_grade_unionid with big_column_unionid
            // "x" gives levelId "x". lectureId follows the same fallback.
            val levelId =
                if(TextUtils.isEmpty(contentBean.book_grade_unionid)) contentBean.big_column_unionid
                else contentBean.book_grade_unionid
            val lectureId =
                if(TextUtils.isEmpty(contentBean.book_lecture_unionid)) contentBean.min_column_unionid
                else contentBean.book_lecture_unionid

            // Both ids are required to navigate, while unit, chapter and resource ids are passed
            // through even when empty.
            if(TextUtils.isEmpty(levelId)||TextUtils.isEmpty(lectureId)){
                BookLogger.e(TAG,"handleContent: return for id empty  $levelId, $lectureId")
                return
            }
            ARouter.getInstance()
                .build("/mk/DisneyClassRoomActivity")
                .withString("key_level_id", levelId)
                .withString("key_lecture_id", lectureId)
                .withString("key_unit_id", contentBean.book_unit_unionid)
                .withString("key_chapter_id", contentBean.book_chapter_unionid)
                .withString("key_resource_id", contentBean.unionid)
                .withBoolean("key_is_disney", true)
                .withBoolean("key_is_hidden_back_icon", true)
                .withBoolean("key_is_use_resource_id", useResourceId)
                .navigation()
        }catch (e:Exception){
            BookLogger.e(TAG,"handleContent ex: $e")
        }
    }


    /**
     * Property names mirror the JSON keys because Gson maps them by field name.
     */
    data class Content(
        val unionid: String,
        val big_column_unionid: String,
        val min_column_unionid: String,
        val book_grade_unionid: String,
        val book_lecture_unionid: String,
        val book_unit_unionid: String,
        val book_chapter_unionid: String)


    override fun onResume() {
        super.onResume()
        /**
         * Without the reflector neither the guide nor the camera is set up.
         */
        if(FingerPageManager.isReflectorInstalled()){
            refreshGuide()
            setupCamera()
        }
    }

    override fun onPause() {
        super.onPause()
        // Every pause releases the camera, and the next onResume rebuilds it from scratch.
        destroy()
    }

    private fun setupCamera() {
        val context = context?:return
        val future = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture = future
        cameraProviderFuture?.addListener({
            // destroy nulls cameraProviderFuture and a later setupCamera replaces it, so a
            // callback from an older request returns here instead of binding stale use cases.
            if (cameraProviderFuture !== future) return@addListener
            cameraProvider = cameraProviderFuture?.get()

            analysisCase = ImageAnalysis.Builder().setTargetResolution(Size(1280, 960)).build()
            // A new executor is created on each setup; destroy shuts it down.
            cameraExecutor = Executors.newSingleThreadExecutor()
            analysisCase?.setAnalyzer(cameraExecutor!!) { imageProxy ->
                analyzeImage(imageProxy)
                // Closing each proxy lets CameraX deliver the next frame; analyzeImage catches its
                // own exceptions, so this close is reached.
                imageProxy.close()
            }

            previewCase = Preview.Builder().build()
            previewCase?.setSurfaceProvider(mBinding?.previewView?.surfaceProvider)

            val cameraSelector = selectCamera()

            // Previous use cases are unbound first so the new preview and analysis pair can bind
            // to this fragment's lifecycle.
            cameraProvider?.unbindAll()
            camera = cameraProvider?.bindToLifecycle(this, cameraSelector, previewCase, analysisCase)
        }, ContextCompat.getMainExecutor(context))
    }

    private fun selectCamera(): CameraSelector {
        // The first camera whose Camera2 id is "2" wins when canUseAiEyes holds, and errors for
        // one camera are logged before the loop moves on. If none matches, the default front
        // camera is used.
        cameraProvider?.availableCameraInfos?.forEach { cameraInfo->
            try {
                BookLogger.e(TAG,"selectCamera camera info : "+cameraInfo.cameraSelector +" cameraid:"+Camera2CameraInfo.from(cameraInfo).cameraId)
                if(XPadDeviceUtils.canUseAiEyes()&&"2" == Camera2CameraInfo.from(cameraInfo).cameraId){
                    BookLogger.e(TAG,"selectCamera pro cameraId = 2 : "+cameraInfo.cameraSelector)
                    return  cameraInfo.cameraSelector
                }
            }catch (e: Exception) {
                BookLogger.e(TAG,"selectCamera ex "+e)
            }
        }
        BookLogger.e(TAG,"selectCamera : "+CameraSelector.DEFAULT_FRONT_CAMERA)
        return CameraSelector.DEFAULT_FRONT_CAMERA
    }


    @SuppressLint("UnsafeOptInUsageError")
    private fun analyzeImage(image: ImageProxy) {
        try {

            // Frames are dropped once the manager reports release, before any conversion work.
            if(FingerPageManager.hasReleased){
                Log.e(TAG,"analyzeImage return for hasReleased")
                return
            }

            // Each frame goes to the native pipeline as NV21 with its width, height and rotation,
            // plus the process id as a string; exceptions are swallowed.
            FingerPagePipelineNative.process(image.toNV21(), image.width, image.height, image.imageInfo.rotationDegrees, 1,java.lang.String.valueOf(android.os.Process.myPid()))

        } catch (e: Exception) {

        }


    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        BookLogger.e(TAG,"onHiddenChanged hidden = $hidden")

    }

    /**
     * 销毁
     */
    fun destroy(){
        // The future is cleared first so a pending setupCamera listener bails out. The analyzer
        // and surface are then detached and use cases unbound before references are dropped and
        // the ViewModel task is cancelled.
        cameraProviderFuture = null
        cameraExecutor?.shutdown()
        cameraExecutor = null
        analysisCase?.clearAnalyzer()
        previewCase?.setSurfaceProvider(null)
        cameraProvider?.unbindAll()
        analysisCase = null
        previewCase = null
        cameraProvider = null
        mViewModel.cancelCurrentTask()
    }


    fun recognitionFrame(bitmap:Bitmap,preX:Int,preY:Int,afterX:Int,afterY:Int){
        // The crop coordinates and current inBottom state go to the ViewModel, and tracking
        // records the opposite flag.
        mViewModel.startNewTask(bitmap,preX,preY,afterX,afterY,inBottom)
        FingerPageTrackUtil.recognizeSdkDone(!inBottom)
    }

    fun refreshBackPress(bottom: Boolean) {
        inBottom = bottom
        // Returning to the bottom stops the guide clip by its stored id; leaving it starts the
        // clip again.
        if (bottom) {
            AudioPlayerManager.getInstance().stopWithId(playId)
        } else {
            playGuideAudioOnce()
        }
    }

    private fun playGuideAudioOnce() {
        val playRaw =
            AudioPlayerManager.getInstance()
                .playRaw(context,
                    if (FingerPageManager.hasWeb()) R.raw.finger_page_guide_2 else R.raw.finger_page_guide_1,
                    object : AudioPlayerListen {
                        override fun onError(id: String?, errMsg: String?) {
                        }

                        override fun onStart() {
                        }

                        override fun onStop(id: String?) {
                        }
                    })
        playId = playRaw
    }
}
