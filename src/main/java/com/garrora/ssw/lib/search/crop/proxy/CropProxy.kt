/*
 * Runs a photo-search crop screen. It decodes the chosen photo into the crop view with a supplied
 * or computed selection box, and shows an animated guide beside the box once. On completion it
 * compresses the crop, uploads it and asks the search repository for a result. Control flows from
 * renderOriginalImage, through touches and rotateImage, to onComplete, then handleCompressImage,
 * an Rx upload chain and the obtainSearchResult coroutine. The chain's disposable, the search job
 * and the loading dialog are shared state, and finishActivity tears them down in a fixed order.
 * The bean's rotateAngle drives the default box, guide placement, output rotation and result
 * orientation.
 */
package com.garrora.ssw.lib.search.crop.proxy

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.graphics.RectF
import android.net.Uri
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.socks.library.KLog
import com.garrora.app.AppBuildConfig
import com.garrora.common.KvUtils
import com.garrora.http.exception.NetThrowable
import com.garrora.http.observer.ResultObserver
import com.garrora.http.tool.HttpConfig
import com.garrora.http.tool.ILoadingDialog
import com.garrora.http.tool.LoadingDialogBean
import com.garrora.http.util.RxSchedulers
import com.garrora.log.TLog
import com.garrora.psearch.api.SearchRepository
import com.garrora.ssw.lib.R
import com.garrora.ssw.lib.search.crop.utils.FullImageUploader
import com.garrora.ssw.lib.search.crop.views.CropImageView
import com.garrora.ssw.lib.search.take.bean.MultiUploadEntity
import com.garrora.ssw.lib.search.take.bean.PicSearchBean
import com.garrora.ssw.lib.search.utils.CameraDataUtil
import com.garrora.ssw.lib.search.utils.CropLogUtil
import com.garrora.ssw.lib.search.utils.ImageUtils
import com.garrora.ssw.lib.search.utils.PhotoTrackUtil
import com.garrora.ssw.lib.search.utils.SearchGlobal
import com.garrora.ssw.lib.search.utils.SearchResultUtil
import com.garrora.tiku.utils.DensityUtil
import com.garrora.tiku.utils.FileUtil
import com.garrora.tiku.utils.PathUtil
import com.garrora.tiku.utils.ToastUtils

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Binds to views already present in the activity, so the activity must have set its content view
 * before this is constructed, or every view field stays null.
 */
class CropProxy(private val activity: FragmentActivity, private val picSearchBean: PicSearchBean) :
    IHandleCropManager {

    private val searchRepository by lazy { SearchRepository() }

    /**
     * Invoked in renderOriginalImage with the bitmap just placed in the crop view, after any
     * upscaling; while null nothing is notified.
     */
    private var bitmapCallback: ((Bitmap) -> Any)? = null

    private var searchJob: Job? = null

    private var cropImageView: CropImageView? = null

    // guide view
    private var vsGuide: ViewStub? = null

    private var tvTip: TextView? = null

    private var ivGuide: LottieAnimationView? = null

    private val hideRunnable = Runnable { hideGuide() }

    private var dialog: ILoadingDialog? = null

    // 异步通信
    private var disposable: Disposable? = null

    /**
     * Becomes true after the first touch callback, so the clip event is logged only once per
     * instance.
     */
    private var moveSelectArea = false

    /**
     * The screen width, height and padding are used only by getInitLocation.
     */
    private var mScreenHeight: Int = 0

    private var mScreenWidth: Int = 0

    private var mPadding: Int = 0

    companion object {
        /**
         * Only the key's presence matters; once stored, later checks skip the guide.
         */
        private val KEY_SHOW_CROP_GUIDE = "key_show_crop_guide"
        private const val TAG = "CropProxy"
    }

    init {
        cropImageView = activity.findViewById(R.id.cropImageView)
        mScreenHeight = DensityUtil.getScreenHeight(activity)
        mScreenWidth = DensityUtil.getScreenWidth(activity)
        mPadding = DensityUtil.dp2px(AppBuildConfig.getContext(), 20F)

        // The callback's flag is treated as end-of-gesture: true records a box move, false hides
        // the guide while the finger is still moving.
        cropImageView?.setOnTouchCallback {
            if (!moveSelectArea) {
                TLog.getInstance().logInfo(SearchGlobal.event_clip_pic)
            }
            onCropBoxMove(it)
            moveSelectArea = true
        }
        cropImageView?.bitmapCornerRadius = DensityUtil.dip2px(activity, 20F)
    }

    private fun onCropBoxMove(isActionEnd: Boolean) {
        if (isActionEnd) {
            PhotoTrackUtil.cropBoxMove()
        } else {
            hideGuide()
        }
    }

    /**
     * Returns a rotation and offset only for photos taken at 90 or 270 degrees, and null
     * otherwise. Example with angle 90, width 1080, padding 60, height 2340 and tipHeight 140:
     * deltaX is 480, deltaY is -1100 and the rotation is 270. For 270 the x offset is negated.
     */
    override fun getInitLocation(tipHeight: Float): Pair<Int, PointF>? {
        if (picSearchBean.rotateAngle == 90 || picSearchBean.rotateAngle == 270) {
            val deltaX = if (picSearchBean.rotateAngle == 90) mScreenWidth / 2f - mPadding else-(mScreenWidth / 2f - mPadding)
            val deltaY = -(mScreenHeight - tipHeight) / 2
            val rotate = 360 - picSearchBean.rotateAngle
            return Pair(rotate, PointF(deltaX, deltaY))
        }
        return null
    }

    override fun renderOriginalImage() {
        val resource = picSearchBean
        if (TextUtils.isEmpty(resource.filePath)) return
        cropImageView?.let {
            // Posted so the view is laid out first and contentWidth and contentHeight hold real
            // sizes.
            it.post {
                it.guidelines = 0
                var bitmap = BitmapFactory.decodeFile(resource.filePath)
                // A file that cannot be decoded closes the screen instead of showing an empty crop
                // view.
                if (bitmap == null || bitmap.isRecycled) {
                    finishActivity()
                    return@post
                }
                val contentWidth = it.contentWidth
                val contentHeight = it.contentHeight

                // Upscales only when the image is smaller than the content area in both
                // dimensions; a larger image is left as decoded.
                if (bitmap.width < contentWidth && bitmap.height < contentHeight) {
                    bitmap = CameraDataUtil.scaleBigBitmap(bitmap, contentWidth.toFloat(), contentHeight.toFloat())
                }

                val bitmapWidth = bitmap.width.toFloat()
                val bitmapHeight = bitmap.height.toFloat()
                val frameData = resource.frameBean
                CropLogUtil.frameData(frameData)
                // Frame values supplied with the bean take precedence over the computed default
                // box.
                var selectArea = frameData?.run {
                    RectF(left, top, right, bottom)
                } ?: getSelectArea(bitmapWidth, bitmapHeight, contentWidth.toFloat(), contentHeight.toFloat())

                // For an image shorter than the minimum crop height, vertical padding is dropped
                // so the box spans the full height.
                if (bitmap.height < it.minCropHeight) {//过窄后，根据手机屏幕边界进行计算选框
                    selectArea.top = 0f
                    selectArea.bottom = 0f
                }
                it.setImageBitmap(bitmap)
                bitmapCallback?.invoke(bitmap)
                it.setCropPadding(selectArea)
            }
        }
        // Returns true when the guide key already exists; the first call stores the key, so the
        // guide is shown at most once.
        if (judgeWhetherShowGuide()) {
            return
        }
        initGuideIfNeed()
        // The 100 ms delay lets the crop box set inside the earlier post settle before the guide
        // is positioned against cropLayRect.
        cropImageView?.postDelayed(
            {
                if (cropImageView == null || tvTip == null || ivGuide == null) return@postDelayed
                val rotate = 360 - resource.rotateAngle
                setGuideLocation(rotate)
                ivGuide?.setAnimation("ssw/ssw_crop_guide.json")
                ivGuide?.repeatCount = LottieDrawable.INFINITE
                ivGuide?.playAnimation()
                ivGuide?.rotation = rotate.toFloat()
                tvTip?.rotation = rotate.toFloat()
                // The guide hides itself after 10 seconds; finishActivity removes this pending
                // runnable.
                tvTip?.postDelayed(hideRunnable, 10_000L)
            }, 100
        )
    }

    /**
     * Builds padding ratios per side (left, top, right, bottom), not coordinates. The default
     * leaves 0.33 above and below with no side padding. Rotated photos instead get 0.3 on the left
     * and right and none vertically.
     */
    private fun getSelectArea(bitmapWidth: Float, bitmapHeight: Float, cropWidth: Float, cropHeight: Float): RectF {
        // 90、270时默认选框
        // 默认选框留白0.33
        val selectArea = RectF(0f, 0.33f, 0f, 0.33f)
        if (picSearchBean.rotateAngle == 270 || picSearchBean.rotateAngle == 90) {
            selectArea.left = 0.3f
            selectArea.right = 0.3f
            selectArea.top = 0.0f
            selectArea.bottom = 0.0f
        } else {
            // A canvas relatively taller than the image means the image is fitted to the width.
            // Example: a 1000x2000 canvas with a 4000x1000 image gives 2 > 0.25 and a displayed
            // height of 250. That is at most 666, a third of the canvas, so vertical padding is
            // removed.
            if (cropHeight / cropWidth > bitmapHeight / bitmapWidth) {
                val navigationIconSize = (cropWidth / bitmapWidth) * bitmapHeight
                //调整后的图片不能低于默认的选择框大小
                if (navigationIconSize <= cropHeight / 3) {//实际高度不足画布高度的三分之一
                    // 重新计算选框
                    selectArea.top = 0f
                    selectArea.bottom = 0f
                }
            }
        }
        return selectArea
    }

    /**
     * Sets pixel margins for the animation and tip relative to the current crop rectangle. Here
     * rotate is 360 minus the photo angle, so case 90 serves photos taken at 270. The !! calls
     * require both guide views to be inflated, which the caller checks.
     */
    private fun setGuideLocation(rotate: Int) {
        // 引导与选框间隔10dp
        val guideDistance = DensityUtil.dp2px(activity, 10F)
        val lastCropBound = cropImageView?.cropLayRect ?: return

        val ivGuideParams = ivGuide!!.layoutParams as RelativeLayout.LayoutParams
        val tvTipParams = tvTip!!.layoutParams as RelativeLayout.LayoutParams
        when (rotate) {
            90 -> {
                ivGuideParams.setMargins(
                    lastCropBound.left,
                    lastCropBound.bottom - ivGuide?.height!!,
                    lastCropBound.left + lastCropBound.height(),
                    0
                )
                // 90度底部引导文案顶部对齐
                tvTipParams.setMargins(
                    lastCropBound.left - tvTip?.width!! / 2 - tvTip?.height!! / 2 - guideDistance,
                    lastCropBound.bottom -  tvTip?.height!! / 2 - tvTip?.width!! / 2,
                    lastCropBound.left + lastCropBound.height(),
                    0
                )
            }

            270 -> {
                ivGuideParams.setMargins(
                    lastCropBound.left + lastCropBound.width() - ivGuide?.height!!,
                    lastCropBound.top,
                    lastCropBound.left + lastCropBound.height(),
                    0
                )
                // 270度底部引导文案底部对齐
                tvTipParams.setMargins(
                    lastCropBound.left + lastCropBound.width() - ivGuide?.height!! - guideDistance,
                    lastCropBound.top - tvTip?.height!! / 2 + tvTip?.width!! / 2,
                    lastCropBound.right + guideDistance,
                    0
                )
            }

            else -> {
                // Unrotated case: the animation sits inside the box's bottom-right corner, and the
                // tip sits 10dp below the box, aligned to its right edge.
                ivGuideParams.setMargins(
                    lastCropBound.right - ivGuide?.width!!,
                    lastCropBound.bottom - ivGuide?.height!!,
                    0,
                    lastCropBound.bottom
                )
                tvTipParams.setMargins(
                    lastCropBound.right - tvTip?.width!!,
                    lastCropBound.bottom + guideDistance,
                    0,
                    0
                )
            }

        }
        ivGuide?.layoutParams = ivGuideParams
        tvTip?.layoutParams = tvTipParams
    }

    /**
     * A ViewStub inflates only once, so the stored stub reference stops a second inflate on later
     * calls.
     */
    private fun initGuideIfNeed() {
        if (vsGuide == null) {
            vsGuide = activity.findViewById(R.id.vs_guide)
            val guideView = vsGuide?.inflate()
            tvTip = guideView?.findViewById(R.id.tv_tip)
            ivGuide = guideView?.findViewById(R.id.iv_guide)
        }
    }

    private fun judgeWhetherShowGuide(): Boolean {
        val isShow = KvUtils.contains(KEY_SHOW_CROP_GUIDE)
        if (isShow) return true
        KvUtils.setIntValue(KEY_SHOW_CROP_GUIDE, 0)
        return false
    }

    override fun onComplete(container: ViewGroup?) {
        // A null crop result aborts silently, with no dialog or upload.
        val resource = handleCompressImage() ?: return
        picSearchBean.setWidth(resource.width, resource.height)
        // Disposes any earlier chain so a repeated tap does not run parallel uploads.
        disposable?.dispose()
        disposable =
            Observable.just(resource.path)
                .doOnSubscribe {
                    // The subscription's disposable goes into the dialog bean, giving the dialog a
                    // handle to the running chain.
                    showLoadingDialog(it)
                }.flatMap {
                    return@flatMap searchRepository.initTryOssObserver(AppBuildConfig.getContext())
                }.flatMap {
                    val file = File(resource.path)
                    // Starts the uncropped image upload before the cropped upload; its URL is read
                    // later through getFullUrl on success.
                    FullImageUploader.uploadFullImage(cropImageView!!.getWithoutCropImageView(), it, "open_o8u9")
                    searchRepository.uploadFileImp(
                        AppBuildConfig.getContext(),
                        resource.path, file.name, "open_o8u9",
                        true, false, false
                    )
                        .retry(1)
                        .retry(1)
                }.compose(RxSchedulers.compose())
                .subscribeWith(object : ResultObserver<String>() {
                    override fun onHandleError(netThrowable: NetThrowable) {
                        deleteCropFile(resource.path)
                        CropLogUtil.uploadBitmapResult(false, "", netThrowable.message)
                        ToastUtils.showCenterShort(netThrowable.message)
                        dismissLoadingDialog()
                    }

                    // The temporary crop file is deleted on both outcomes. The String received is
                    // passed on as the image URL, and the full URL is URL-encoded before the
                    // search request.
                    override fun onHandleSuccess(t: String?) {
                        deleteCropFile(resource.path)
                        val string = picSearchBean.frameBean?.point_str ?: ""
                        val fullUrl = FullImageUploader.getFullUrl()
                        CropLogUtil.uploadBitmapResult(true, fullUrl, "")
                        obtainSearchResult(t, string, Uri.encode(fullUrl))
                    }
                }) as Disposable
    }

    /**
     * Exceptions are swallowed so cleanup never interrupts the error or success handling around
     * it.
     */
    private fun deleteCropFile(path: String?) {
        try {
           if (!path.isNullOrEmpty()) {
               FileUtil.deleteFile(path)
           }
        } catch (e: Exception) {
            return
        }
    }

    override fun rotateImage(rotate: Int) {
        PhotoTrackUtil.cropClickRotate()

        // The padding is read before rotation and reassigned a quarter turn later (left takes top,
        // top takes right and so on). For example, (0, 0.33, 0, 0.33) becomes (0.33, 0, 0.33, 0),
        // whatever value rotate carries.
        val cropBound = cropImageView?.overlayViewPadding ?: RectF()

        cropImageView?.rotateImage(rotate)
        TLog.getInstance().logInfo(SearchGlobal.event_rotate_pic)

        cropImageView?.setCropPadding(RectF(cropBound.top, cropBound.right, cropBound.bottom, cropBound.left))
        hideGuide()
    }

    override fun rephotograph() {
        PhotoTrackUtil.cropClickRePhoto()
        TLog.getInstance().logInfo(SearchGlobal.event_retake_photo)
        finishActivity()
    }

    /**
     * Photos at 90 or 270 degrees are rotated by that angle before compression, and other angles
     * pass through unchanged. Output goes to a randomly named file in the cache directory, and the
     * pair's second value supplies width and height.
     */
    override fun handleCompressImage(): MultiUploadEntity.UploadEntity? {
        KLog.d(TAG, "take-cut...")
        val croppedImage = cropImageView?.getCroppedImage() ?: return null
        if (croppedImage.isRecycled) return null
        val rotateAngle = picSearchBean.rotateAngle
        val rotateBitmap = when (rotateAngle) {
            90, 270 -> {
                CameraDataUtil.rotateBitmap(croppedImage, rotateAngle.toFloat())
            }
            else -> {
                croppedImage
            }
        }

        val compressInfo = ImageUtils.compressImage(
            rotateBitmap,
            FileUtil.getAbleCacheDir(AppBuildConfig.getContext())
                .absolutePath + File.separator + PathUtil.getRandomFileName() + "_cut_compress.jpg",
            picSearchBean.isAbleCompress,
            SearchGlobal.isLuban
        )
        return MultiUploadEntity.create(
            compressInfo.first,
            compressInfo.second.x,
            compressInfo.second.y,
            picSearchBean.rotateAngle
        )
    }

    /**
     * 获取搜题结果
     * @param imageUrl 图片地址
     * @param autoFrame 点坐标
     */
    private fun obtainSearchResult(imageUrl: String?, autoFrame: String? = null, fullImageUrl: String? = null) {
        // Without an uploaded URL the dialog is closed and no search starts.
        imageUrl ?: run {
            dismissLoadingDialog()
            return
        }
        KLog.i(TAG, "obtainSearchResult imageUrl: $imageUrl")
        // This scope is not tied to the activity lifecycle, so the job is stored for
        // finishActivity to cancel.
        searchJob = CoroutineScope(Dispatchers.Main).launch {
            val result = searchRepository.searchQuestion(imageUrl, autoFrame ?: "", fullImageUrl ?: "")
            dismissLoadingDialog()
            CropLogUtil.searchServerResult(result.isSuccess, result.error_msg)
            // On success the parser receives the reverse rotation and a callback that closes the
            // screen. On failure a toast is shown and the screen stays open for another try.
            if (result.isSuccess) {
                SearchResultUtil.parseResult(
                    activity,
                    result.data,
                    "TakeWorkbook",
                    360 - picSearchBean.rotateAngle
                ) { finishActivity() }
            } else {
                ToastUtils.showCenterShort(result.error_msg)
                KLog.i(TAG, result.error_msg)
            }
        }
    }

    private fun showLoadingDialog(disposable: Disposable? = null) {
        // Runs on the main thread through the activity's lifecycle scope. The dialog is created
        // lazily and reused until dismissLoadingDialog clears it, so the next show creates a new
        // one.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            if (dialog == null) {
                dialog = HttpConfig.getLoadingDialogCreator().createLoadingDialog()
            }
            dialog?.showDialog(activity, LoadingDialogBean(picSearchBean.rotateAngle, "", false, disposable))
        }
    }

    private fun dismissLoadingDialog() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            dialog?.dismissDialog(activity)
            dialog = null
        }
    }

    private fun jobStop() {
        searchJob?.cancel()
        searchJob = null
    }

    /**
     * Teardown order: stop the upload chain, cancel the search, close the dialog, release the crop
     * view's image and drop the guide timer. It finishes the activity only if it is not already
     * finishing or destroyed, so repeated calls are harmless there.
     */
    fun finishActivity() {
        // 停止发送请求
        disposable?.dispose()
        // 清空空闲对象
        disposable = null
        // 停止请求搜题结果
        jobStop()
        // 隐藏等待弹窗
        dismissLoadingDialog()

        // 释放图片
        cropImageView?.release()
        // 释放引导
        tvTip?.removeCallbacks(hideRunnable)
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.finish()
        }
    }

    /**
     * Acts only while the tip is visible, and then hides the animation along with it.
     */
    private fun hideGuide() {
        tvTip?.let {
            if (it.visibility == View.VISIBLE) {
                it.visibility = View.GONE
                ivGuide?.visibility = View.GONE
            }
        }
    }
}
