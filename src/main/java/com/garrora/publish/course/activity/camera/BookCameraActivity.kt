/*
 * Runs a camera screen whose horizontal tab strip of string labels switches between QR scanning,
 * product activation and several photo-submission flows. Each tab change swaps between the CameraX
 * preview and a ScanHelp scan view and toggles the overlay widgets for that mode. A capture, album
 * pick or scan result is routed by the label at currentPosition: to the view model for upload or
 * recognition, to another routed screen, or into uriList, which holds up to four composition
 * photos submitted through dialogs. LiveData observers set up in initObs drive the follow-up
 * navigation and error dialogs, and EventBus events from the submit dialogs replace uriList or
 * start a submission. onPrepareIntent must fill name, singleTile, unionId and showComposition
 * before initData builds the tabs from them.
 */
package com.garrora.publish.course.activity.camera

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.camera.core.ImageCaptureException
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.garrora.book.matisse.Matisse
import com.garrora.publish.base.scan.OnScanResultCallBack
import com.garrora.publish.base.scan.ScanConfig
import com.garrora.publish.base.scan.ScanHelp
import com.garrora.publish.common.BookAudioManager
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.bean.BookComConfigBean
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.camera.CameraXView
import com.garrora.publish.common.camera.CameraXViewListener
import com.garrora.publish.common.config.BookCloudControlManager
import com.garrora.publish.common.config.H5WebConfig
import com.garrora.publish.common.dialog.CommonCheckUserRoleDialog
import com.garrora.publish.common.dialogs.CommonDialogButton
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener
import com.garrora.publish.common.dialogs.CommonNotificationDialog
import com.garrora.publish.common.manager.HotSourceManager
import com.garrora.publish.common.utils.AESUtils
import com.garrora.publish.common.utils.BitmapUtils
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.common.utils.statusbar.StatusBarCompat
import com.garrora.publish.common.web.utils.MediaOpenHelper
import com.garrora.publish.common.web.utils.ZpImageUtils
import com.garrora.publish.course.R
import com.garrora.publish.course.activity.camera.intel.bean.IntelIntensiveTeachingResultBean
import com.garrora.publish.course.activity.camera.intel.bean.IntelligenceUserRoleBean
import com.garrora.publish.course.activity.camera.track.CameraTrackUtil
import com.garrora.publish.course.bean.CameraTitleList
import com.garrora.publish.course.bean.RefreshListBean
import com.garrora.publish.course.bean.SubmitListBean
import com.garrora.publish.course.databinding.CourseActivityBookCameraNewBinding
import com.garrora.publish.course.dialog.CompositionSampleDialog
import com.garrora.publish.course.dialog.StudyDialog
import com.garrora.publish.course.dialog.SubmitDialog
import com.garrora.publish.course.dialog.SubmitGradeDialog
import com.garrora.publish.course.dialog.ZwWebDialog
import com.garrora.publish.course.studyinterface.DialogInterface
import com.garrora.publish.course.track.IntelTrackUtils
import com.garrora.publish.course.track.PaiPiTrackUtil
import com.garrora.publish.course.widget.PhotoAnimatorHelper
import com.garrora.publish.course.widget.dialog.CommonIntelOneBtnDialog
import com.garrora.publish.course.widget.dialog.CommonPhotosOneBtnDialog
import com.garrora.publish.course.widget.scrolltab.ItemListener
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.DeviceUtil
import com.garrora.publish.framework.utils.FileManager
import com.garrora.publish.framework.utils.FileUtil
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ThreadUtils
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.lib.img.ImageLoadingUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.Arrays

/**
 * One instance serves as click listener, CameraX capture listener, tab item listener, analytics
 * screen tracker and scan result callback, so the views, camera and scanner all call back into
 * this activity.
 */
class BookCameraActivity :
    BaseVmActivity<CourseActivityBookCameraNewBinding, BookCameraDetailViewModel>(), View.OnClickListener, CameraXViewListener,
    ItemListener,
    ScreenAutoTracker, OnScanResultCallBack {
    /**
     * Shown when the bind-card check reports false; created once in the isBindCard observer and
     * reused, and dismissed when a later check reports true.
     */
    var mCommonSelectPhotoDialog: CommonCheckUserRoleDialog? = null
    private var submitDialog: SubmitDialog? = null
    /**
     * Composition title data from the view model; when non-empty, submission uses SubmitDialog
     * instead of SubmitGradeDialog and the sample dialog is opened in mode 1.
     */
    private var titleList: CameraTitleList? = null
    var studyDialog: StudyDialog? = null
    private var loadingDialog: StudyDialog? = null
    private var isFlashlightOpen = false
    private var zwWebDialog: ZwWebDialog? = null
    /**
     * Intent flag that adds the "作文批改" tab even when the cloud photo config does not list
     * "artical".
     */
    private var showComposition: Boolean = false
    /**
     * Request code forwarded to "/user/BookRewakeActivity"; defaults to 10001 when the intent does
     * not carry one.
     */
    private var requestCode = 0


    /**
     * When non-empty, makeTitleName produces only the "作文批改" tab, the composition for this id is
     * fetched at start, and the id is stamped onto every SubmitListBean before it reaches the view
     * model.
     */
    private var unionId: String = ""
    private var submitGradeDialog: SubmitGradeDialog? = null
    private var sourceLocation = 0
    /**
     * Composition photos waiting for submission; captures and album picks stop adding once it
     * holds four, RefreshListBean replaces its contents, and uploadFinish empties it.
     */
    var uriList = ArrayList<Uri>()
    /**
     * Selection index handed to the submit dialogs; RefreshListBean updates it and uploadFinish
     * resets it to -1.
     */
    private var defaultPosition = -1
    /**
     * Role data for the "拍照讲题" and "课本精讲" flows; while it is null those tabs show a network toast
     * instead of capturing, picking or opening records. Either role observer in initObs can set
     * it.
     */
    private var intelRoleBean: IntelligenceUserRoleBean? = null

    /**
     * 记录缓存 用于上传失败重新上传
     */
    private var lastBitmap: Bitmap? = null
    /**
     * Together with lastBitmap, replayed by tryUploadWorkAgain when the upload-failure dialog's
     * retry button is pressed.
     */
    private var lastFilePath: String? = null
    /**
     * Built on first failure and reused; showUploadImageFail only shows it when it is not already
     * visible.
     */
    private var uploadImageFailDialog: CommonNotificationDialog? = null

    //扫码引擎
    private var mScanHelp: ScanHelp? = null

    /**
     * Paused on the scan and activation tabs and resumed on the others; its sensor is registered
     * in onResume and unregistered in onPause.
     */
    private var bookCameraFloatViewHelper: BookCameraFloatViewHelper? = null
    /**
     * Creates a new tips dialog on each call and replaces tipDialog; its button opens the
     * supported-books web page. Outside touches and the back key do not close it.
     */
    private fun showPhotoTips() {
        PaiPiTrackUtil.paiPiTripsShow()
        tipDialog = CommonPhotosOneBtnDialog(this) {
            PaiPiTrackUtil.paiPiTripsClick()
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                .withString("web_url_load_key", H5WebConfig.getSupportPaiPiBooks())
                .navigation()
        }.apply {
            setCanceledOnTouchOutsideAndKeyBack(false, false)
        }
        tipDialog?.show()
    }

    private var tipDialog: CommonPhotosOneBtnDialog? = null

    /**
     * Tab labels in display order; indexes into this list are what currentPosition, scrollToX and
     * changeBtnStatus use, and every mode decision compares these strings literally.
     */
    var titleName = ArrayList<String>()
    /**
     * Index of the selected tab in titleName; handlers bound-check it before indexing because it
     * is only set through getValue and the swipe handler.
     */
    private var currentPosition = 0

    /**
     * Created lazily on the first capture, which is why onDestroy checks isInitialized before
     * closing it.
     */
    private lateinit var mBookAudioManager: BookAudioManager

    private var sampleDialog: CompositionSampleDialog? = null
    private var intelSampleDialog: CommonIntelOneBtnDialog? = null

    private val mediaOpenHelper: MediaOpenHelper = MediaOpenHelper()

    /**
     * Read from shared data in initView; checked only on the camera-capture path for "拍照讲题" and
     * "课本精讲", where false shows the VIP dialog.
     */
    private var isVip: Boolean = false

    /**
     * Label of the tab to select at start. If it is not in titleName, indexOf gives -1, scrollToX
     * ignores it and no tab state is applied.
     */
    private var name: String = ""

    /**
     * When non-empty it becomes the only tab, bypassing makeTitleName.
     */
    private var singleTile: String = ""

    /**
     * Missing string extras become empty strings, and a missing composition flag becomes false.
     */
    override fun onPrepareIntent(intent: Intent) {
        name = intent.getStringExtra("key_camera_name") ?: ""
        singleTile = intent.getStringExtra("key_camera_single_tile") ?: ""
        unionId = intent.getStringExtra("key_composition_unionId") ?: ""
        showComposition = intent.getBooleanExtra("key_composition_show", false)
        requestCode = intent.getIntExtra("wake_request_code_watch_key", 10001)
    }


    /**
     * Rebinds the CameraX use cases so the preview follows the new configuration, such as a
     * rotation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        CameraXView.getInstance().bindCameraUseCases()
    }

    override fun registerEventBus(): Boolean {
        return true
    }

    /**
     * The float helper must exist before initView, because initView's scrollToX reaches
     * changeBtnStatus, which calls pause or resume on it. The argument-less getComposition runs
     * after the tabs are set up.
     */
    override fun initData() {
        StatusBarCompat.setLightStatusBar(this@BookCameraActivity, false)
        bookCameraFloatViewHelper = BookCameraFloatViewHelper()
        initView()
        mViewModel.getComposition()
    }

    private fun initView() {
        mBinding.apply {

            cameraCloseViewLayout.setOnClickListener(this@BookCameraActivity)
            cameraFlashlightIv.setOnClickListener(this@BookCameraActivity)
            cameraCaptureIv.setOnClickListener(this@BookCameraActivity)
            zwReportText.setOnClickListener(this@BookCameraActivity)

            // A single-title intent replaces any existing labels with that one label; otherwise
            // the list is built from the cloud config.
            singleTile.takeIf { it.isNotEmpty() }?.let {
                titleName.clear()
                titleName.add(it)
            } ?: kotlin.run {
                titleName = makeTitleName(titleName)
            }


            custIndicator.setHasFixedSize(true)
            // The count badge stays hidden until changeDot finds photos in uriList.
            subNumber.visibility = View.INVISIBLE
            zwExampleText.setOnClickListener(this@BookCameraActivity)
            picCl.setOnClickListener(this@BookCameraActivity)
            subCl.setOnClickListener(this@BookCameraActivity)

            var layoutManager = LinearLayoutManager(this@BookCameraActivity, LinearLayoutManager.HORIZONTAL, false)
            custIndicator.layoutManager = layoutManager
            custIndicator.setHasFixedSize(true)
            // The indicator gets the same list object, so tab positions it reports through
            // getValue match titleName indexes; 72dp is converted to pixels for its init call.
            custIndicator.setAmountList(titleName)
            custIndicator.init(this@BookCameraActivity, this@BookCameraActivity, R.layout.camera_item_amount, DeviceUtil.dpToPx(this@BookCameraActivity, 72f), 0, 0)
            initObs()
            // Applies the tab named by the intent. Example: name "激活商品" with the default list
            // selects index 1; an empty name gives -1 and nothing is applied.
            scrollToX(titleName.indexOf(name))
            // The scan tab already replaced the preview with the scan view through changeCamera,
            // so the CameraX preview is started only for other names.
            if (name != "扫码学习"){
                initCamera()
            }

            // A composition id triggers a second, id-specific composition fetch after the generic
            // one in initData.
            if (!ObjectUtils.isEmpty(unionId)) {
                mViewModel.getComposition(unionId)
            }
            // The current isVip value is the fallback when shared data has no stored flag.
            isVip = BookShareDataManager.getInstance()
                .getBoolean("isVip", isVip, 1)
        }

    }

    /**
     * Appends to the list it is given and returns it. Tab order is fixed regardless of the order
     * of the config types. Example: types ["artical","math"], not an external channel,
     * showComposition false gives ["扫码学习","激活商品","智能批改","作文批改"]. With a unionId, only "作文批改" is
     * appended.
     */
    private fun makeTitleName(titleName: ArrayList<String>): ArrayList<String> {
        if (TextUtils.isEmpty(unionId)) {
            var beanPhoto = BookCloudControlManager.getInstance.getSavePhotoBean()
            titleName.add("扫码学习")
            titleName.add("激活商品")
            var isAddMath = false
            var isAddClassBook = false
            var isAddQuestion = false
            var isAddZw = false
            if (!ObjectUtils.isEmpty(beanPhoto)) {
                val correctCameraType = beanPhoto?.correct_camera_type
                // Unknown type strings are ignored, and repeated types only set the same flag
                // again, so each tab is added at most once.
                correctCameraType?.forEach {
                    when (it) {
                        "math" -> {
                            isAddMath = true
                        }
                        "textbook-explain" -> {
                            isAddClassBook = true
                        }
                        "question-explain" -> {
                            isAddQuestion = true
                        }
                        "artical" -> {
                            isAddZw = true
                        }
                    }
                }
            }
            if (isAddMath) titleName.add("智能批改")
            // External channels stop here, so they can get at most the scan, activation and "智能批改"
            // tabs.
            if (BookStageHelper.isChannelExternal()) return titleName
            if (isAddQuestion) titleName.add("拍照讲题")
            if (isAddClassBook) titleName.add("课本精讲")
            // Either the cloud "artical" type or the intent's showComposition flag adds the
            // composition tab.
            if (isAddZw || showComposition) titleName.add("作文批改")

        } else {
            titleName.add("作文批改")
        }
        return titleName
    }

    private var downX: Float = 0f
    private var downY: Float = 0f
    /**
     * Detects a swipe between ACTION_DOWN and ACTION_UP and moves one tab. Both |dx| and |dy| must
     * exceed 5 pixels, and the larger axis decides the direction. Example: down (100,200), up
     * (40,210) gives dx -60, dy 10, so 'l', and the next tab is selected. The event is still
     * passed to super in every case.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val x = event.x
        val y = event.y
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                downX = x
                downY = y
            }
            MotionEvent.ACTION_UP -> {
                val up_x: Float = x - downX
                val up_y: Float = y - downY
                var linear = ' '
                if (Math.abs(up_x) > 5f && Math.abs(up_y) > 5f) {
                    linear = getOrientation(up_x, up_y)
                    if (linear == 'l') {
                        if (currentPosition == titleName.size) {
                            return super.onTouchEvent(event)
                        }
                        currentPosition += 1
                        // Clamps at the last index, so swiping left on the last tab re-applies
                        // that tab instead of leaving the list.
                        if (currentPosition > titleName.size - 1) {
                            currentPosition = titleName.size - 1
                        }
                        scrollToX(currentPosition)
                    } else if (linear == 'r') {
                        // On the first tab a right swipe does nothing but pass the event on.
                        if (currentPosition == 0) {
                            return super.onTouchEvent(event)
                        }
                        currentPosition -= 1
                        if (currentPosition < 0) {
                            currentPosition = 0
                        }
                        scrollToX(currentPosition)
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Ignores out-of-range positions, including the -1 from a failed indexOf. Otherwise it tracks
     * the selection, applies the tab's UI, and scrolls the indicator. currentPosition is not
     * changed here.
     */
    fun scrollToX(position: Int) {
        if (position > titleName.size - 1 || position < 0) {
            return
        }
        mBinding.let {

            CameraTrackUtil.tabSelect(titleName[position])
            changeBtnStatus(position)
            it.custIndicator.scrollToX(position)
            // The composition tab also logs a page view with sourceLocation.
            if (titleName[position] == "作文批改") {
                PaiPiTrackUtil.compositionPv(sourceLocation)
            }

        }
    }

    /**
     * Set once a capture is requested and cleared by tab changes, capture errors, saved-image
     * handling, cameraResultData and onResume; while true, the capture button ignores taps.
     */
    private var isFinishCapture = false

    /**
     * Returns a 300dp square centered on the screen, in pixels. Example: density 3 on 1080x2340
     * gives a 900px crop, so left 90, right 990, top 720, bottom 1620.
     */
    private fun getScanRect(): Rect {
        var density = resources.displayMetrics.density;
        var mWidth = resources.displayMetrics.widthPixels
        var mHeight = resources.displayMetrics.heightPixels
        val mCropWidth = 300 * density
        val mCropHeight = 300 * density
        val cropLeft = mWidth / 2 - (mCropWidth / 2).toInt()
        val cropRight = mWidth / 2 + (mCropWidth / 2).toInt()
        val cropTop = mHeight / 2 - (mCropHeight / 2).toInt()
        val cropBottom = mHeight / 2 + (mCropHeight / 2).toInt()
        return Rect(cropLeft, cropTop, cropRight, cropBottom)
    }

    //切换至扫码模式
    private var leastScan = false
    /**
     * Returns early if the scan layout is already visible, which keeps a second scan view from
     * being added. Otherwise it releases CameraX, hides the finder, and builds a continuously
     * scanning ScanHelp limited to getScanRect.
     */
    private fun changeCamera() {
        if (mBinding.cameraScanLayout.visibility == View.VISIBLE) {
            return
        }
        leastScan = true
        CameraXView.getInstance().onDestroy()
        mBinding.cameraFinderLayout.visibility = View.GONE
        mBinding.cameraScanLayout.visibility = View.VISIBLE

        val config = ScanConfig.Builder().setContinuouslyScan(true)
            .setBoundingBox(getScanRect())
            .setLogger(BookCameraActivityChangeCameraScanConfig())
            .build()

        // The engine type comes from cloud control as a string and is converted with toInt when
        // ScanHelp is built.
        val scanType = BookCloudControlManager.getInstance.getScanType()
        BookLogger.d(TAG, "当前扫码引擎${scanType}")

        mScanHelp =
            ScanHelp(this, ContextManager.getApplication(), scanType.toInt(), config);
        val mResultView = mScanHelp?.createScanView();

        // ScanHelp is created after the activity's own onCreate, so its onCreate is called by
        // hand; later lifecycle calls are forwarded from onResume, onPause, onStop and onDestroy.
        mScanHelp?.onCreate(null)
        mScanHelp?.setOnScanResultCallBack(this);

        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )

        mResultView?.let {
            // Inserted at index 0 so it sits beneath any views already inside cameraScanLayout.
            mBinding.cameraScanLayout.addView(it, 0, params)
        }

    }


    /**
     * @param position tab位置
     */
    private fun changeBtnStatus(position: Int) {
        if (position > titleName.size - 1 || position < 0) {
            return
        }

        isFinishCapture = false
        mBinding.apply {
            if (titleName[position] == "扫码学习") {
                leastScan = true
                changeCamera()
                subCl.visibility = View.GONE
                compText.visibility = View.GONE
                zwReportText.visibility = View.GONE
                cameraSplitHintContent.visibility = View.GONE
                cameraSplitHintContentTop.visibility = View.GONE
                cameraSplitHintContentBottom.visibility = View.GONE
                dashedRectView.visibility = View.GONE
                noticeBottom.visibility = View.GONE
                noticeTop.visibility = View.GONE
                zwExampleText.visibility = View.GONE
                zwReportText.visibility = View.GONE
                bookCameraFloatViewHelper?.pause()
                // This 0.5 alpha is the exact value onClick checks to ignore capture taps in scan
                // mode; alpha 1.0 is restored for every other tab.
                cameraCaptureIv.alpha = 0.5f
                scanNoticeText.visibility = View.VISIBLE
                rewakeCl.visibility = View.GONE
                cameraFlashlightIv.isSelected = false
                cameraFlashlightIv.clearAnimation()
                cameraFlashlightIv.visibility = View.GONE
                // Only the flag and icon are reset here; the camera itself was released by
                // changeCamera.
                isFlashlightOpen = false
            } else {
                rewakeCl.visibility = View.GONE
                //释放监听
                mScanHelp?.setOnScanResultCallBack(null)
                // Only the first non-scan tab after scanning rebuilds the camera; switching
                // between camera tabs keeps the running preview.
                if (leastScan){
                    leastScan = false
                    mScanHelp?.onDestroy()
                    mScanHelp = null
                    //切换至拍照模式
                    initCamera()
                    mBinding.cameraFinderLayout.visibility = View.VISIBLE
                    mBinding.cameraScanLayout.removeAllViews()
                    mBinding.cameraScanLayout.visibility = View.GONE
                }

                cameraCaptureIv.alpha = 1.0f
                scanNoticeText.visibility = View.GONE
                bookCameraFloatViewHelper?.resume()
                // Activation tab: the sub button reads "手动输入" and, through onClick, opens the
                // rewake screen; the rewake panel is shown and the float helper paused.
                if (titleName[position] == "激活商品") {
                    subCl.visibility = View.VISIBLE
                    compText.visibility = View.GONE
                    zwReportText.visibility = View.GONE
                    cameraSplitHintContent.visibility = View.GONE
                    cameraSplitHintContentTop.visibility = View.GONE
                    cameraSplitHintContentBottom.visibility = View.GONE
                    dashedRectView.visibility = View.GONE
                    ivPreviewResult.visibility = View.GONE
                    noticeBottom.visibility = View.GONE
                    noticeTop.visibility = View.GONE
                    zwExampleText.visibility = View.GONE
                    bookCameraFloatViewHelper?.pause()
                    rewakeCl.visibility = View.VISIBLE
                    mBinding.scanNoticeText.visibility = View.GONE
                    subText.text = "手动输入"
                    cameraFlashlightIv.visibility = View.VISIBLE
                    isFlashlightOpen = false
                    subIcon.setImageResource(R.drawable.study_camera_key_icon)
                } else if (titleName[position] == "智能批改") {
                    cameraFlashlightIv.visibility = View.VISIBLE
                    subCl.visibility = View.GONE
                    compText.visibility = View.GONE
                    cameraSplitHintContent.visibility = View.VISIBLE
                    cameraSplitHintContentTop.visibility = View.VISIBLE
                    cameraSplitHintContentBottom.visibility = View.VISIBLE
                    zwExampleText.visibility = View.VISIBLE
                    zwReportText.visibility = View.VISIBLE
                    dashedRectView.visibility = View.GONE
                    noticeBottom.setImageResource(R.drawable.study_camera_notice_correct_bottom)
                    noticeTop.setImageResource(R.drawable.study_camera_notice_correct_top)
                    noticeBottom.visibility = View.VISIBLE
                    noticeTop.visibility = View.VISIBLE
                    // The tips dialog appears only on the first visit. The flag is stored before
                    // the dialog is shown, so it does not reappear even if the dialog is never
                    // used.
                    if (!BookShareDataManager.getInstance().getBoolean("cameraShowNotice", false, 2)) {
                        BookShareDataManager.getInstance().put("cameraShowNotice", true, 2)
                        showPhotoTips()
                    }
                    PaiPiTrackUtil.photab()
                } else if (titleName[position] == "拍照讲题") {
                    subCl.visibility = View.GONE
                    cameraFlashlightIv.visibility = View.VISIBLE
                    compText.visibility = View.GONE
                    cameraSplitHintContent.visibility = View.VISIBLE
                    cameraSplitHintContentTop.visibility = View.VISIBLE
                    cameraSplitHintContentBottom.visibility = View.VISIBLE
                    zwExampleText.visibility = View.VISIBLE
                    zwReportText.visibility = View.VISIBLE
                    dashedRectView.visibility = View.GONE
                    noticeBottom.visibility = View.VISIBLE
                    noticeTop.visibility = View.VISIBLE
                    noticeBottom.setImageResource(R.drawable.study_camera_notice_intel_bottom)
                    noticeTop.setImageResource(R.drawable.study_camera_notice_intel_top)
                    // Same one-time pattern for the intel sample dialog, whose instance is created
                    // once here and reused.
                    if (!BookShareDataManager.getInstance().getBoolean("cameraIntelShowNotice", false, 2)) {
                        BookShareDataManager.getInstance().put("cameraIntelShowNotice", true, 2)
                        if (intelSampleDialog == null) {
                            intelSampleDialog = CommonIntelOneBtnDialog(this@BookCameraActivity)
                        }
                        intelSampleDialog?.show()
                    }
                    PaiPiTrackUtil.photab()
                } else if (titleName[position] == "课本精讲") {
                    subCl.visibility = View.GONE
                    zwExampleText.visibility = View.GONE
                    cameraFlashlightIv.visibility = View.VISIBLE
                    zwReportText.visibility = View.VISIBLE
                    compText.visibility = View.GONE
                    cameraSplitHintContent.visibility = View.VISIBLE
                    cameraSplitHintContentTop.visibility = View.VISIBLE
                    cameraSplitHintContentBottom.visibility = View.VISIBLE
                    dashedRectView.visibility = View.GONE
                    noticeBottom.visibility = View.VISIBLE
                    noticeTop.visibility = View.VISIBLE
                    noticeBottom.setImageResource(R.drawable.study_camera_notice_book_bottom)
                    noticeTop.setImageResource(R.drawable.study_camera_notice_book_top)
                    PaiPiTrackUtil.photab()
                } else if (titleName[position] == "作文批改") {
                    compText.visibility = View.VISIBLE
                    cameraFlashlightIv.visibility = View.VISIBLE
                    subCl.visibility = View.VISIBLE
                    zwExampleText.visibility = View.VISIBLE
                    zwReportText.visibility = View.VISIBLE
                    cameraSplitHintContent.visibility = View.GONE
                    cameraSplitHintContentTop.visibility = View.GONE
                    cameraSplitHintContentBottom.visibility = View.GONE
                    dashedRectView.visibility = View.VISIBLE
                    noticeBottom.setImageResource(R.drawable.study_camera_notice_zuowen_bottom)
                    noticeTop.setImageResource(R.drawable.study_camera_notice_zuowen_top)
                    subText.text = "去批改"
                    subIcon.setImageResource(R.drawable.study_camera_unsub_icon)
                }
            }

        }
    }

    /**
     * Builds a fresh loading dialog on every call and stores it in loadingDialog, which
     * hideLoading and several observers dismiss.
     */
    private fun showLoading() {
        loadingDialog = StudyDialog(this, true, null, null, null, null, false, null)
        loadingDialog?.initDialog()
    }

    private fun hideLoading() {
        loadingDialog?.dismissDialog()
    }

    // 获取滑动方向
    private fun getOrientation(dx: Float, dy: Float): Char {
        return if (Math.abs(dx) > Math.abs(dy)) {
            if (dx > 0) {
                'r'
            } else {
                'l'
            }
        } else {
            if (dy > 0) {
                'b'
            } else {
                't'
            }
        }
    }

    /**
     * Clearing the flag lets the user tap capture again after a failed shot.
     */
    override fun onTakePictureError(exception: ImageCaptureException) {
        isFinishCapture = false
        BookLogger.e(
            TAG,
            "拍照失败--onErrorCode== " + exception.imageCaptureError + "==errorMessage==" + exception.message
        )
    }

    /**
     * Binds the CameraX preview into cameraFinder; called at start for non-scan tabs and when
     * leaving scan mode.
     */
    private fun initCamera() {
        CameraXView.getInstance()
            .startUpCamera(this@BookCameraActivity, mBinding.cameraFinder, true)
    }

    //非VIP 对话弹窗
    private fun showNotVipDialog() {
        // Button indices 0 and 1 are the values BookCameraActivityNotVipButtonListener receives.
        val buttonList: MutableList<CommonDialogButton> = ArrayList<CommonDialogButton>()
        buttonList.add(
            CommonDialogButton(
                getString(R.string.common_i_konw), 0, false
            )
        )
        buttonList.add(
            CommonDialogButton(
                getString(R.string.study_vip_dialog_btn_text), 1, true
            )
        )
        val listener = BookCameraActivityNotVipButtonListener()
        CommonNotificationDialog.newBuilder(this)
            .setButtonList(buttonList).setButtonListen(listener)
            .setTitle(getString(R.string.study_vip_dialog_title_text))
            .setDialogContent(getString(R.string.study_vip_dialog_content_text)).build()
            .show()
    }

    /**
     * Dispatches taps by view id; most branches re-check currentPosition before reading titleName.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.camera_close_view_layout -> {
                finish()
            }
            R.id.camera_explain_view_layout -> {
                PaiPiTrackUtil.paiPiHelpClick()
                showPhotoTips()
            }
            R.id.camera_flashlight_iv -> {
                // Flashlight taps are ignored while a captured image is being previewed.
                if (mBinding.ivPreviewResult.visibility == View.VISIBLE) {
                    return
                }
                onFlashlightAction()
                PaiPiTrackUtil.paiPiLightClick()

            }

            // Guards run in order: preview showing, scan mode (alpha 0.5), position out of range,
            // unbound card on a grading tab, non-VIP on "拍照讲题"/"课本精讲", missing role data, and a
            // capture already pending. Only then is a photo taken.
            R.id.camera_capture_iv -> {
                if (mBinding.ivPreviewResult.visibility == View.VISIBLE) {
                    return
                }
                if (mBinding.cameraCaptureIv.alpha == 0.5f) {
                    return
                }
                if (currentPosition > titleName.size - 1 || currentPosition < 0) {
                    return
                }
                // An unbound user on the four grading tabs triggers a server check instead of a
                // capture; its result reaches the isBindCard observer, which shows the dialog.
                if (!(BookUserManager.getInstance().currentUserInfo.isBindCard()) && (titleName[currentPosition] == "作文批改" ||
                        titleName[currentPosition] == "智能批改" ||
                            titleName[currentPosition] == "拍照讲题" ||
                                titleName[currentPosition] == "课本精讲")
                ) {
                    mViewModel.getIsBindCard()
                    return
                }
                if ((titleName[currentPosition] == "拍照讲题" || titleName[currentPosition] == "课本精讲") && !isVip) {
                    BookLogger.d(TAG, "拍照讲题和课本精讲 isVip$isVip")
                    showNotVipDialog()
                    return
                }
                if ((titleName[currentPosition] == "拍照讲题" || titleName[currentPosition] == "课本精讲") && intelRoleBean == null) {
                    ToastUtils.show("网络异常，请重试～")
                    return
                }
                if (!isFinishCapture) {
                    // At most four composition photos. Example: with three already in uriList, one
                    // more capture is allowed.
                    if (uriList.size < 4 || titleName[currentPosition] != "作文批改") {
                        PaiPiTrackUtil.phoClick()
                        onCaptureClick()
                        // Blocks further taps until a save, error, tab change or resume clears the
                        // flag.
                        isFinishCapture = true
                    } else {
                        // Composition with four photos already queued offers to submit them
                        // instead of capturing.
                        showMaxDialog()
                        PaiPiTrackUtil.compositionPhoto()
                    }
                } else {
                    return
                }
            }
            // Requests storage permissions, then repeats the range, bind-card and role checks
            // (without the VIP check) and opens the album. Composition allows 4 minus the queued
            // count, so two queued photos allow two picks; other tabs allow one.
            R.id.pic_cl -> {
                PermissionUtils.requestPermission(this, object : PermissionUtils.RequestPermission {
                    override fun onRequestPermissionSuccess() {
                        if (currentPosition > titleName.size - 1 || currentPosition < 0) {
                            return
                        }
                        if (!(BookUserManager.getInstance().currentUserInfo.isBindCard()) && (titleName[currentPosition] == "作文批改" ||
                                titleName[currentPosition] == "智能批改" ||
                                    titleName[currentPosition] == "拍照讲题" ||
                                        titleName[currentPosition] == "课本精讲")
                        ) {
                            mViewModel.getIsBindCard()
                            return
                        }
                        if ((titleName[currentPosition] == "拍照讲题" || titleName[currentPosition] == "课本精讲") && intelRoleBean == null) {
                            ToastUtils.show("网络异常，请重试～")
                            return
                        }
                        CameraTrackUtil.clickPhotoAlbum(titleName[currentPosition])
                        if (titleName[currentPosition] == "作文批改") {
                            if ((4 - uriList.size <= 0)) {
                                showMaxDialog()
                            } else {
                                BookCameraHelper().openAlbum(this@BookCameraActivity, 4 - uriList.size)
                            }
                        } else {
                            BookCameraHelper().openAlbum(this@BookCameraActivity, 1)
                        }
                    }

                    override fun onRequestPermissionFailure(permissionDeny: List<String>) {
                        PermissionUtils.permissionFailure(permissionDeny, null, this@BookCameraActivity)
                    }

                    override fun onRequestPermissionFailureWithAskNeverAgain(
                        permissionDeny: List<String>,
                        permissionNoAsk: List<String>
                    ) {
                        PermissionUtils.permissionFailure(permissionDeny, permissionNoAsk, this@BookCameraActivity)
                    }
                }, false, false, PermissionStr.READ_EXTERNAL_STORAGE, PermissionStr.WRITE_EXTERNAL_STORAGE)
            }
            // On the composition tab with queued photos it opens SubmitDialog when titleList has
            // data, else SubmitGradeDialog; an empty queue does nothing. Other tabs open the
            // rewake screen for a result with requestCode.
            R.id.sub_cl -> {
                if (currentPosition > titleName.size - 1 || currentPosition < 0) {
                    return
                }
                if (titleName[currentPosition] == "作文批改") {
                    if (uriList.isNotEmpty()) {
                        if (ObjectUtils.isNotEmpty(titleList)) {
                            submitDialog = SubmitDialog(this, uriList, titleList)
                            submitDialog?.initDialog(defaultPosition)
                        } else {
                            submitGradeDialog = SubmitGradeDialog(this, uriList)
                            submitGradeDialog?.initDialog(defaultPosition)
                        }
                    }
                } else {
                    ARouter.getInstance().build("/user/BookRewakeActivity").navigation(this, requestCode)
                }
            }

            // Opens the example for the current tab. The composition sample dialog gets 1 when
            // titleList has data and 0 otherwise; tabs without a branch do nothing.
            R.id.zw_example_text -> {
                if (currentPosition > titleName.size - 1 || currentPosition < 0) {
                    return
                }
                when (titleName[currentPosition]) {
                    "作文批改" -> {
                        PaiPiTrackUtil.compositionSample()
                        sampleDialog = CompositionSampleDialog(this)
                        sampleDialog?.initDialog(if (ObjectUtils.isNotEmpty(titleList)) 1 else 0)
                    }
                    "智能批改" -> {
                        PaiPiTrackUtil.paiPiHelpClick()
                        showPhotoTips()
                    }
                    "拍照讲题" -> {
                        // Creates a new dialog on each tap, replacing the instance kept by the
                        // first-visit notice.
                        intelSampleDialog =
                            CommonIntelOneBtnDialog(this@BookCameraActivity)
                        intelSampleDialog?.show()
                    }
                }
            }
            // Opens the record list for the current tab: a web list for composition, a native
            // record screen for "智能批改", and for the two intel tabs a record screen that receives
            // intelRoleBean as JSON. Without role data the intel case returns silently.
            R.id.zw_report_text -> {
                if (currentPosition > titleName.size - 1 || currentPosition < 0) {
                    return
                }
                CameraTrackUtil.clickRecord(titleName[currentPosition])
                when (titleName[currentPosition]) {
                    "作文批改" -> {
                        ARouter.getInstance().build("/bookcommon/DsWebViewActivity").withString(
                            "web_url_load_key",
                            BookCloudControlManager.getInstance.getCompositionListUrl()
                        ).navigation()
                        PaiPiTrackUtil.compositionReportList()
                    }
                    "智能批改" -> {
                        ARouter.getInstance().build("/bookstudy/CameraAnswerRecordActivity").navigation()
                    }
                    "拍照讲题", "课本精讲" -> {
                        if (ObjectUtils.isEmpty(intelRoleBean)) return
                        if (currentPosition > titleName.size - 1 || currentPosition < 0) {
                            return
                        }
                        IntelTrackUtils.cameraExercisesRecordClick(titleName[currentPosition])
                        ARouter.getInstance().build("/intelligence/CameraAnswerRecordActivity")
                            .withString(
                                "key_common_business_data",
                                GsonUtil.getInstance().objToJson(intelRoleBean)
                            ).withString(
                                "key_from",
                                "/intelligence/IntelligenceCameraActivity"
                            )
                            .navigation()

                    }
                }
            }
            // Both overlay buttons only close the error overlay.
            R.id.tv_intel_try_again, R.id.icon_intel_error_close -> {
                hideIntensiveTeachingErrorDialog()
            }
        }
    }

    /**
     * Plays the shutter sound, asks CameraX to take the photo with this activity as the listener,
     * then on API 23+ flashes the finder white 100ms later for 50ms. View foreground is only
     * available from API 23.
     */
    private fun onCaptureClick() {
        if (!this::mBookAudioManager.isInitialized) {
            mBookAudioManager = BookAudioManager(this)
        }
        mBookAudioManager.playSound(R.raw.camera_click)
        CameraXView.getInstance().takePhoto(true, this)
        // The local copy is what both delayed lambdas capture.
        val mBinding = mBinding
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }

        mBinding.cameraFinderLayout.postDelayed({
            mBinding.cameraFinderLayout.foreground = ColorDrawable(Color.WHITE)
            mBinding.cameraFinderLayout.postDelayed(
                { mBinding.cameraFinderLayout.foreground = null },
                50
            )
        }, 100)
    }

    /**
     * Replaces the queued photos and the dialog selection with the event's values, then refreshes
     * the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshListBean) {
        defaultPosition = event.defaultPosition
        uriList?.removeAll(uriList.toSet())
        uriList?.addAll(event.arrayList)
        changeDot()
    }

    /**
     * Starts a composition submission with this screen's unionId; the outcome arrives through
     * uploadFinish or noCounts, which dismiss the loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SubmitListBean) {
        showLoading()
        event.unionId = this.unionId
        mViewModel.getComposition(event)
    }

    /**
     * Ignores an empty path or an out-of-range tab. Otherwise it posts to the main handler and,
     * unless finishing, routes by the tab selected when the Runnable runs: activation uploads on
     * an IO task, "智能批改" opens the result screen and finishes, composition animates the photo into
     * the sub icon, and other labels go to cameraResultData.
     */
    override fun onTakePictureSaved(savedUri: Uri) {
        if (TextUtils.isEmpty(savedUri.path) || currentPosition > titleName.size - 1 || currentPosition < 0) {
            return
        } else {
            ThreadUtils.getMainHandler().post(Runnable {
                if (isFinishing) {
                    return@Runnable
                }
                when {
                    titleName[currentPosition] == "激活商品" -> {
                        isFinishCapture = false
                        showLoading()
                        mBinding.ivPreviewResult.visibility = View.VISIBLE
                        try {
                            ImageLoadingUtil.loadImg(this,savedUri.path,mBinding.ivPreviewResult)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The torch is turned off once the shot is taken so it is not left on
                        // behind the preview.
                        if (isFlashlightOpen) {
                            onFlashlightAction()
                        }
                        ThreadUtils.executeByIo(BookCameraActivityTakePictureSavedTask(this, savedUri))
                    }
                    titleName[currentPosition] == "智能批改" -> {
                        isFinishCapture = false
                        mBinding.ivPreviewResult.visibility = View.VISIBLE
                        try {
                            ImageLoadingUtil.loadImg(this,savedUri.path,mBinding.ivPreviewResult)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (isFlashlightOpen) {
                            onFlashlightAction()
                        }
                        ARouter.getInstance().build("/course/BookEvaluationResultActivity")
                            .withString("evaluation_result_file_key", savedUri.path).navigation()
                                this@BookCameraActivity.overridePendingTransition(
                            android.R.anim.fade_in,
                            android.R.anim.fade_out
                        )
                        finish()
                    }
                    titleName[currentPosition] == "作文批改" -> {
                        BookLogger.e(TAG, "savedUri.path = " + savedUri.path)
                        isFinishCapture = false
                        PaiPiTrackUtil.compositionPhoto()
                        // The cap is checked again because the queue can change between the
                        // capture tap and the saved callback.
                        if (uriList.size >= 4) {
                            showMaxDialog()
                            return@Runnable
                        }
                        mBinding.noticeBottom.visibility = View.GONE
                        mBinding.noticeTop.visibility = View.GONE
                        PhotoAnimatorHelper().startAnimator(
                            this@BookCameraActivity,
                            savedUri,
                            mBinding.photoImageView,
                            mBinding.subIcon,
                            BookCameraActivityTakePictureSavedListener(this@BookCameraActivity, savedUri)
                        )

                    }
                    else -> {
                        cameraResultData(null, savedUri.path)
                    }
                }
            })

        }
    }

    /**
     * Callable from any thread; on the main thread it toasts and re-applies the current tab, which
     * also resets isFinishCapture and the scan or preview state.
     */
    fun showScanOrUploadImageFailure() {
        ThreadUtils.getMainHandler().post {
            ToastUtils.show("扫描失败，请重试")
            changeBtnStatus(currentPosition)
        }
    }

    /**
     * Writes to "rewakecamera/dest/<millis>.jpg" under the clearable inner file directory. It
     * returns null for an empty path or a missing source file; otherwise it returns
     * compressImage's result for 1080, 1080 and 100.
     */
    fun getCompressResultFile(filePath: String?): File? {
        val outDir =
            FileManager.getInnerClearAbleFilePath(ContextManager.getContext(), "rewakecamera")
        val rotateResultPath = outDir + File.separator + "dest" + File.separator + System.currentTimeMillis() + ".jpg"

        return if (!TextUtils.isEmpty(filePath)) {
            val rawFile = File(filePath)
            if (FileUtil.fileExits(rawFile).not()) return null
            ZpImageUtils.compressImage(filePath, rotateResultPath, 1080, 1080, 100)
        } else {
            null
        }
    }

    /**
     * Clears the capture flag and caches the inputs for retry, then routes by tab: "拍照讲题" to
     * questionPaiResult, "课本精讲" to intensiveTeachingResult, and "激活商品" to an upload with a loading
     * dialog. Any other label does nothing.
     */
    private fun cameraResultData(bitmap: Bitmap?, filePath: String?) {
        isFinishCapture = false
        if (currentPosition > titleName.size - 1 || currentPosition < 0) {
            return
        }
        //记录缓存 用于上传失败重新上传
        this.lastBitmap = bitmap
        this.lastFilePath = filePath
        when (titleName[currentPosition]) {
            //拍照讲题
            "拍照讲题" -> {
                BookLogger.d(TAG, "拍照讲题$filePath")
                mViewModel.questionPaiResult(bitmap,filePath)
            }
            //课本精讲
            "课本精讲" -> {
                mViewModel.intensiveTeachingResult(bitmap,filePath)
            }
            "激活商品" -> {
                try {
                    showLoading()
                    // File(null) throws, so a null path ends in the catch block with the loading
                    // dialog still shown.
                    mViewModel.getOssImgUrl(File(filePath), isFinishing)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    /**
     * Forwards resume to the scanner, refreshes role data (the tourist config call for tourists,
     * otherwise the user check), re-registers the float helper's sensor views, and hides the
     * preview so returning from a result screen shows the live view again.
     */
    override fun onResume() {
        super.onResume()

        mScanHelp?.onResume()

        if (BookUserManager.getInstance().isTourist) {
            mViewModel.getUserConfigureMessage()
        } else {
            mViewModel.checkUserInterEnableCommon()
        }

        mBinding.let {
            bookCameraFloatViewHelper?.initSensor(
                this,
                it.noticeCL,
                it.noticeText,
                it.cameraCaptureIv,
                it.textCl,
                it.cameraCloseIv,
                it.cameraFlashlightIv
            )
            it.ivPreviewResult.visibility = View.GONE
            isFinishCapture = false
        }

    }

    /**
     * The flashlight icon is deselected here, but isFlashlightOpen is left as it is.
     */
    override fun onPause() {
        super.onPause()
        mScanHelp?.onPause();
        bookCameraFloatViewHelper?.unRegisterSensor()
        mBinding.cameraFlashlightIv.isSelected = false
    }

    override fun onStop() {
        super.onStop()
        mScanHelp?.onStop();
    }

    /**
     * Offers to submit the queued photos when the cap is reached. The right button picks the
     * submit dialog by titleList, as onClick does; the left button only closes the dialog.
     */
    private fun showMaxDialog() {
        studyDialog = StudyDialog(this,
            false,
            null,
            getString(R.string.study_notice_content_text1),
            getString(R.string.study_notice_btn_text3),
            getString(R.string.study_notice_btn_text4),
            null,
            object : DialogInterface {
                override fun rightButtonClick() {
                    studyDialog?.dismissDialog()
                    if (uriList.isNotEmpty()) {
                        if (ObjectUtils.isEmpty(titleList)) {
                            submitGradeDialog = SubmitGradeDialog(this@BookCameraActivity, uriList)
                            submitGradeDialog?.initDialog(defaultPosition)
                        } else {
                            submitDialog = SubmitDialog(this@BookCameraActivity, uriList, titleList)
                            submitDialog?.initDialog(defaultPosition)
                        }
                    }
                }

                override fun leftButtonClick() {
                    studyDialog?.dismissDialog()
                }
            })
        studyDialog?.initDialog()
    }

    /**
     * Called by the tab indicator; the amount label is unused, and the position drives both
     * currentPosition and the tab UI.
     */
    override fun getValue(amount: String, pos: Int) {
        currentPosition = pos
        changeBtnStatus(pos)
    }

    /**
     * Shows the queue count badge and the filled sub icon when photos are queued, and the empty
     * icon with a hidden badge otherwise.
     */
    fun changeDot() {
        if (uriList?.size == 0) {
            mBinding.subNumber.visibility = View.INVISIBLE
            mBinding.subIcon.setImageResource(R.drawable.study_camera_unsub_icon)
        } else {
            mBinding.subNumber.visibility = View.VISIBLE
            mBinding.subIcon.setImageResource(R.drawable.study_camera_sub_icon)
            mBinding.subNumber.text = uriList.size.toString()
        }
    }

    /**
     * Handles only request code 10014 with non-null data, routed by the current tab. Composition
     * appends every picked uri; "智能批改" previews the first pick and opens the result screen; scan
     * decodes the first pick as a bitmap; other tabs send mediaOpenHelper's first path to
     * cameraResultData.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10014) {
            if (null == data) return
            if (currentPosition > titleName.size - 1 || currentPosition < 0) {
                return
            }
            when (titleName[currentPosition]) {
                "作文批改" -> {
                    val path = Matisse.obtainResult(data)
                    uriList.addAll(path)
                    changeDot()
                }
                "智能批改" -> {
                    isFinishCapture = false
                    mBinding.ivPreviewResult.visibility = View.VISIBLE
                    val matisse = Matisse.obtainResult(data)
                    if (ObjectUtils.isNotEmpty(matisse)) {
                        try {
                            ImageLoadingUtil.loadImg(this,matisse[0].path,mBinding.ivPreviewResult)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        //图片读取成功后关闭闪光灯
                        if (isFlashlightOpen) {
                            onFlashlightAction()
                        }
                        ARouter.getInstance().build("/course/BookEvaluationResultActivity")
                            .withString("evaluation_result_file_key", matisse[0].path).navigation()
                        this@BookCameraActivity.overridePendingTransition(
                            android.R.anim.fade_in,
                            android.R.anim.fade_out
                        )
                        finish()
                    }
                }
                "扫码学习" -> {
                    val path = Matisse.obtainResult(data)
                    if (ObjectUtils.isNotEmpty(path)){
                       val contentBitmap = BitmapUtils.uriToBitmap(this,path[0])
                        if (ObjectUtils.isNotEmpty(contentBitmap)){
                            recognizeQRCodeFromImage(contentBitmap)
                        }
                    }
                }
                else -> {
                    val result = mediaOpenHelper.onActivityResult(data, this@BookCameraActivity)
                    if (ObjectUtils.isNotEmpty(result)) {
                        cameraResultData(null, result!![0])
                    }
                }
            }


        }

    }
    /**
     * 从图片中识别二维码
     * */
    private fun recognizeQRCodeFromImage(imageBitmap: Bitmap) {
        // Restricts decoding to QR codes; decodeWithBitmap returns an array that is wrapped as a
        // list.
        val options = HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create()
        val hmsScans = ScanUtil.decodeWithBitmap(this, imageBitmap, options)
        val list = Arrays.asList(*hmsScans)
        processScannedCodes(list)
    }


    /**
     *  处理扫码返回结果
     *  */
    private fun processScannedCodes(scanList: List<HmsScan>) {
        if (ObjectUtils.isNotEmpty(scanList)) {
            for (i in scanList.indices) {
                val hmsScan = scanList[i]
                val result = hmsScan.originalValue
                if (ObjectUtils.isNotEmpty(result)) {
                    onScanResult(result)
                    BookLogger.i(
                        TAG, "HW-识别到信息: $result"
                    )
                }
            }
        } else {
            ToastUtils.show("未识别到信息")
            BookLogger.e(TAG, "HW-未识别到信息")
        }
    }

    override fun getViewBinding(): CourseActivityBookCameraNewBinding {
        return CourseActivityBookCameraNewBinding.inflate(layoutInflater)
    }

    /**
     * NewInstanceFactory with this activity as owner keeps one view model for the activity's
     * lifetime.
     */
    override fun getViewModel(): BookCameraDetailViewModel {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(BookCameraDetailViewModel::class.java)
    }

    /**
     * Releasing CameraX here covers every path that calls finish, including the navigation
     * branches.
     */
    override fun finish() {
        CameraXView.getInstance().onDestroy()
        super.finish()
    }

    /**
     * Registers all view-model observers with this activity as lifecycle owner; called from
     * initView before the first tab is applied.
     */
    private fun initObs() {
        mViewModel.apply {


            // A false result shows the role dialog unless it is already visible; a true result
            // dismisses any shown dialog.
            isBindCard().observe(this@BookCameraActivity) { bind ->
                if (!bind) {
                    if (mCommonSelectPhotoDialog == null) {
                        mCommonSelectPhotoDialog = CommonCheckUserRoleDialog(this@BookCameraActivity, BookCameraActivityInitObs1Listener(this@BookCameraActivity))
                        mCommonSelectPhotoDialog?.setCancelable(true)
                        mCommonSelectPhotoDialog?.setCanceledOnTouchOutside(false)
                    }
                    if (mCommonSelectPhotoDialog != null && !mCommonSelectPhotoDialog!!.isShowing) {
                        mCommonSelectPhotoDialog?.show()
                    }
                } else {
                    mCommonSelectPhotoDialog?.dismiss()
                }
            }

            // Only state 3 is handled. The data becomes intelRoleBean, and when checkRoleOpen is
            // false both photo flags are forced to 1.
            userRoleLiveDataCommon.observe(this@BookCameraActivity) {
                if (it!!.state == 3) {
                    val sourceBean = HotSourceManager.instance.obtainSourceBean()
                    val sourceId = sourceBean.sourceId
                    intelRoleBean = it.getData<Any?>() as IntelligenceUserRoleBean?
                    if (intelRoleBean != null && !intelRoleBean!!.checkRoleOpen()) {
                        intelRoleBean!!.isPhotoTextBook = 1
                        intelRoleBean!!.isPhotoSearch = 1
                    }
                }
            }
            // On state 3 this replaces intelRoleBean with a fresh bean holding fixed values, so
            // both photo features are enabled and the intel tabs stop reporting network errors.
            userRoleSettingsLiveData.observe(this@BookCameraActivity) {
                if (it!!.state == 3) {
                    intelRoleBean = IntelligenceUserRoleBean()
                    intelRoleBean!!.isPhotoSearch = 1
                    intelRoleBean!!.isPhotoTextBook = 1
                    intelRoleBean!!.userEquitType = 0
                    intelRoleBean!!.userStatus = 1
                }
            }
            // A null code reports failure and resets the tab. Otherwise code and password are
            // decoded with the k and i fields of the parsed domain config, sent to the rewake
            // screen with requestCode, and the activity finishes. If the config does not parse,
            // nothing follows hideLoading.
            rewakeCode.observe(this@BookCameraActivity) {
                hideLoading()
                if (it == null){
                    showScanOrUploadImageFailure()
                }else{
                    val result = GsonUtil.getInstance()
                        .fromJson(AESUtils.getASEDomain(), BookComConfigBean.Domain::class.java)
                    if (result != null) {
                        val code = AESUtils.decode(it.code, result.k, result.i)
                        val password = AESUtils.decode(it.password, result.k, result.i)
                        BookLogger.e(TAG, "账号密码解码完成")
                        ARouter.getInstance().build("/user/BookRewakeActivity")
                            .withString("wake_request_code", code)
                            .withString("wake_request_password", password)
                                .withInt("wake_request_code_watch_key", requestCode).navigation()
                        finish()
                    }
                }
            }
            // Opens the crop screen with the compressed path and the role data as JSON, fading
            // between screens; this screen stays open.
            compressImagePath.observe(this@BookCameraActivity) {
                BookLogger.d(TAG, "compressImagePath:$it")
                hideLoading()
                ARouter.getInstance().build("/intelligence/IntelligenceCropImageActivity")
                    .withString(
                        "key_common_business_data",
                        GsonUtil.getInstance().objToJson(intelRoleBean)
                    ).withString(
                        "key_intel_file_path", it
                    )
                    .navigation()
                this@BookCameraActivity.overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )

            }
            // State 1 shows loading and state 2 offers a retry upload. State 3 opens the returned
            // H5 URL when the response succeeded and has a URL; an empty URL or a failed response
            // shows the error overlay.
            getIntensiveTeachingLiveData().observe(this@BookCameraActivity){
                BookLogger.d(TAG, "intensiveTeachingLiveData:${it!!.state}")
                when(it.state){
                   1 ->{
                       showLoading()
                   }
                    2 -> {
                        hideLoading()
                        showUploadImageFail()
                    }
                    3 -> {
                        hideLoading()
                        val data = it.getData<Any?>() as KapiResponse<*>?

                        if (data != null && data.isSuccess) {
                            val resultBean = data.data as IntelIntensiveTeachingResultBean?
                            if (!TextUtils.isEmpty(resultBean?.getH5Url())) {
                                ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                                    .withString(
                                        "web_url_load_key", resultBean?.getH5Url())
                                    .navigation();
                            } else {
                                BookLogger.d(TAG,"intensiveTeaching h5 url is Empty");
                                showIntensiveTeachingErrorDialog()
                            }
                        } else {
                            showIntensiveTeachingErrorDialog()
                        }
                    }
                }
            }
            // Updates the composition tab's remaining-count text.
            rightNums.observe(this@BookCameraActivity) {
                mBinding.compText.text = "剩余$it 次"
            }
            // Resets the selection, opens the composition web page with the returned key, then
            // empties the queue and badge.
            uploadFinish.observe(this@BookCameraActivity) {
                defaultPosition = -1
                loadingDialog?.dismissDialog()
                ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                    .withString("key_composition", it).withString(
                        "web_url_load_key",
                        BookCloudControlManager.getInstance.getCompositionUrl()
                    ).navigation()
                uriList.removeAll(uriList.toSet())
                changeDot()
            }
            titleList.observe(this@BookCameraActivity) {
                this@BookCameraActivity.titleList = it
            }
            // Codes 0 and 1 log a submit failure and show notice dialogs handled by separate
            // listener classes; -1 and -2 show load and upload failure toasts. Each code dismisses
            // the loading dialog.
            noCounts.observe(this@BookCameraActivity) {
                when (it) {
                    0 -> {
                        loadingDialog?.dismissDialog()
                        PaiPiTrackUtil.compositionSubmitFail(0)
                        studyDialog = StudyDialog(this@BookCameraActivity,
                            false,
                            getString(R.string.study_notice_title),
                            getString(R.string.study_content_text),
                            getString(R.string.study_notice_btn_text),
                            getString(R.string.study_notice_btn_text1),
                            null,
                            BookCameraActivityInitObs10Listener1(this@BookCameraActivity))
                        studyDialog?.initDialog()
                    }
                    1 -> {
                        PaiPiTrackUtil.compositionSubmitFail(1)
                        loadingDialog?.dismissDialog()
                        studyDialog =
                            StudyDialog(this@BookCameraActivity, false, getString(R.string.study_notice_title_text),
                                getString(R.string.study_notice_content_text), null,
                                getString(R.string.study_notice_btn_text2), null,
                                BookCameraActivityInitObs10Listener2(this@BookCameraActivity))
                        studyDialog?.initDialog()
                    }

                    -1 -> {
                        loadingDialog?.dismissDialog()
                        ToastUtils.show("加载失败，请重新加载")
                    }
                    -2 -> {
                        loadingDialog?.dismissDialog()
                        ToastUtils.show("图片上传失败，请重试")
                    }
                }
            }
        }
    }

    /**
     * Flips the flag before asking CameraX, and the icon's selected state follows the value
     * CameraX reports back.
     */
    private fun onFlashlightAction() {
        isFlashlightOpen = !isFlashlightOpen
        CameraXView.getInstance().openFlashlight(isFlashlightOpen) {
            mBinding.cameraFlashlightIv.isSelected = it
        }
    }

    /**
     * Closes the sound player only if a capture created it, then dismisses the dialogs and
     * destroys the scanner before the base teardown.
     */
    override fun onDestroy() {
        if (this::mBookAudioManager.isInitialized) {
            mBookAudioManager.close()
        }
        submitDialog?.dismissDialog()
        tipDialog?.dismiss()
        sampleDialog?.dismissDialog()
        studyDialog?.dismissDialog()
        loadingDialog?.dismissDialog()
        intelSampleDialog?.dismiss()
        mScanHelp?.onDestroy()
        zwWebDialog?.dismissDialog()
        mCommonSelectPhotoDialog?.dismiss()
        super.onDestroy()
    }

    companion object {
        const val CENTER_POINT: Float = 0.5f

        const val SCALE_BIG: Float = 0.15f

        const val SCALE_DEFAULT: Float = 1.0f

        /**
         * Same value as the literal four-photo cap checked in onClick, onTakePictureSaved and the
         * album branch.
         */
        const val maxSize = 4

        const val DURATION = 300L
    }
    /**
     * 图片上传失败
     *
     */
    private fun showUploadImageFail() {
        if (uploadImageFailDialog == null) {
            val buttonList = arrayListOf<CommonDialogButton>(
                CommonDialogButton(
                    ContextManager.getApplication().getString(R.string.common_cancel),
                    0,
                    false
                ),
                CommonDialogButton(
                    "重新上传",
                    1,
                    true
                )
            )
            val clickListener = object : CommonDialogButtonCLickListener {
                override fun clickButtonForIndex(
                    index: Int,
                    dialog: CommonNotificationDialog
                ) {
                    when (index) {
                        0 -> {
                            dialog.dismiss()
                        }
                        1 -> {
                            dialog.dismiss()
                            tryUploadWorkAgain()
                        }
                    }
                }
            }

            val dialog = CommonNotificationDialog.newBuilder(this)
                    .setDialogContent("图片上传失败")
                    .setButtonList(buttonList).setButtonListen(clickListener).build()
            uploadImageFailDialog = dialog
        }

        uploadImageFailDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    /**
    * 重新上传
    */
    private fun tryUploadWorkAgain() {
        cameraResultData(lastBitmap, lastFilePath)
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        // Page properties sent with the screen-leave event.
        val properties = JSONObject()
        properties.put("page_source", "拍照页")
        properties.put("event_name", "app页面离开")
        return properties
    }

    /**
     * Pauses continuous scanning first so repeated frames do not trigger more callbacks. Cocos
     * test URLs open the classroom screen without finishing; results passing the rule check open
     * the scan result screen and finish. Anything else shows an error toast and resumes scanning
     * after one second.
     */
    override fun onScanResult(result: String) {
        mScanHelp?.pauseContinuouslyScan()
        BookLogger.i(TAG, "二维码识别内容+BookCameraActivity：$result")
        if (BookCloudControlManager.getInstance.isScanCocosTestUrl(result)) {
            BookLogger.i(TAG, "courseWareUrl==++BookCameraActivity：$result")
            ARouter.getInstance().build("/mk/ClassroomActivity").withString("key_json_config", result)
                .withString("key_scene_type", "1").withString("key_my_works", "").navigation()
            return
        }
        if (!TextUtils.isEmpty(result) && BookCloudControlManager.getInstance.isScanRuleCheck(result)) {
            Intent().putExtra("san_result", result)
            BookLogger.d(TAG, "rawResult== $result")
            ARouter.getInstance().build("/course/BookScanResultMainActivity").withString("san_result", result)
                .withString("web_url_load_key", H5WebConfig.getScanUrl()).navigation()
            finish()
        } else {
            // 识别结果不合规时，延迟恢复连续扫码
            ThreadUtils.getMainHandler().postDelayed({
                mScanHelp?.resumeContinuouslyScan()
            }, 1000L)
            ToastUtils.show(resources.getString(R.string.common_scan_error_txt))
        }
    }

    /**
     * An empty string is reported as this screen's URL to the tracker.
     */
    override fun getScreenUrl(): String {
        return ""
    }

    /**
     * 显示服务故障对话框
     * */
    private fun showIntensiveTeachingErrorDialog() {
        mBinding.intelErrorDialog.iconIntelErrorClose.setOnClickListener(this)
        mBinding.includePaipiError.visibility = View.VISIBLE
        mBinding.intelErrorDialog.tvIntelTryAgain.setOnClickListener(this)
    }

    /**
     *  关闭对话框
     *  */
    private fun hideIntensiveTeachingErrorDialog() {
        mBinding.intelErrorDialog.iconIntelErrorClose.setOnClickListener(null)
        mBinding.includePaipiError.visibility = View.GONE
        mBinding.intelErrorDialog.tvIntelTryAgain.setOnClickListener(null)
    }
}
