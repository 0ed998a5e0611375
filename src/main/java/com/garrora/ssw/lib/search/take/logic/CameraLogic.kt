/*
 * Runs a fragment's camera search page. It builds a CameraView holding a CameraControlView inside
 * the given container, asks for the camera permission and, once that is granted, puts the
 * PreviewCameraWrapper's preview beneath the other views. User actions arrive through the
 * IHandleCameraListener callbacks and pass a chain of guards. They then go to the wrapper
 * (capture, torch, focus) or to the PhotoSearchProxy (photos, QR frames, album URIs).
 * isPreviewSuccess gates photo and torch callbacks, and the visibility and destroy callbacks
 * start, stop and release the sensor singleton, the preview and the views.
 */
package com.garrora.ssw.lib.search.take.logic

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.socks.library.KLog
import com.garrora.app.AppBuildConfig
import com.garrora.app.permission.PermissionUtil
import com.garrora.kit_imageselector.MultiImageSelector
import com.garrora.ssw.lib.R
import com.garrora.ssw.lib.search.take.bean.MultiUploadEntity
import com.garrora.ssw.lib.search.take.bean.PsItemEntity
import com.garrora.ssw.lib.search.take.camera.PreviewCameraWrapper
import com.garrora.ssw.lib.search.take.camera.sensor.SensorManager
import com.garrora.ssw.lib.search.take.proxy.PhotoSearchProxy
import com.garrora.ssw.lib.search.utils.PhotoLogUtil
import com.garrora.ssw.lib.search.utils.PhotoTrackUtil
import com.garrora.ssw.lib.search.utils.TakeUtils
import com.garrora.ssw.lib.search.views.CameraControlView
import com.garrora.ssw.lib.search.views.CameraView
import com.garrora.ssw.lib.utils.PermissionHelper
import com.garrora.tiku.api.web.WebBuilder
import com.garrora.tiku.dialog.QZAlertPopView
import com.garrora.tiku.utils.ToastUtils

/**
 * 预览 Camera 的业务逻辑
 *   1. 检测是否有权限,并且动态申请权限
 *   2. 初始化预览画面到 Container 里面
 *   3. 开启画面控制器
 */
class CameraLogic(private val mContainer: FrameLayout, private val mFragment: Fragment) : IHandleCameraListener {
    /**
     * Read on each access, so it turns null once the fragment is detached from its activity.
     */
    val activity: FragmentActivity? get() = mFragment.activity
    /**
     * Set true only by onPreviewFrameReady and cleared on camera errors or permission denial.
     * onTakePhoto and turnLight do nothing while it is false.
     */
    private var isPreviewSuccess = false
    private var previewCameraWrapper: PreviewCameraWrapper? = null
    private var searchTakeProxy: PhotoSearchProxy? = null
    /**
     * Pending multi-shot photos. Its size counts against the proxy's limit in clickTakePhoto, and
     * while it is not empty, back opens the discard dialog instead of closing.
     */
    private val multiList: MutableList<MultiUploadEntity.UploadEntity> = ArrayList()
    private var mCameraView: CameraView? = null
    private var controlView: CameraControlView? = null
    /**
     * elapsedRealtime of the last tap that passed the permission check, used for the 1500 ms
     * repeat guard.
     */
    private var clickTakePhotoTime = 0L
    private fun isActLive(): Boolean {
        val act = this.activity
        return act != null && !act.isDestroyed && !act.isFinishing
    }

    /**
     * Adds the preview at index 0 so it sits behind the CameraView, which was inserted at index 0
     * earlier, and registers this object for the camera callbacks.
     */
    private fun initCameraPreview() {
        previewCameraWrapper = PreviewCameraWrapper(activity).also {
            addView(it.preview)
            it.setCameraListener(this)
        }
        mCameraView?.setDealTouch(true)
        controlView?.hidePermissionDenyUI()
    }

    /**
     * Removing the view first lets the same view be added again without the container rejecting a
     * view that already has a parent. Index 0 puts it at the back of the drawing order.
     */
    private fun addView(view: View?) {
        if (view == null) return
        mContainer.removeView(view)
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT)
        mContainer.addView(view, 0, params)
    }

    /**
     * The proxy is built only once, from a default item that has a 5000 duration and num 1. Its
     * tip and record entry are pushed to the CameraView. The orientation setup runs on every call.
     */
    private fun initSearchTakeProxyIfNeed() {
        if (searchTakeProxy == null) {
            val createInitItem = PsItemEntity().also {
                it.duration = 5000
                it.num = 1
                it.tip = "把手机平行于纸面拍照\n题目放入框内识别更准确"
                it.record_text = "历史记录"
            }
            searchTakeProxy = PhotoSearchProxy(mFragment.requireContext(), this, createInitItem).also {
                mCameraView?.setTips(createInitItem.tip, createInitItem.duration)
                mCameraView?.showRecordView(it.isShowRecord, it.recordTitle)
            }
        }
        mCameraView?.initOrientationChangeIfNeed()
    }

    /**
     * The CameraView is created first because the control view is attached to it and
     * initSearchTakeProxyIfNeed writes tips to it. The activity!! below throws if the fragment has
     * no activity yet.
     */
    init {
        CameraView(activity).also {
            addView(it)
            ;  it.setTakeViewCallback(this)
            ;mCameraView = it
        }

        CameraControlView(activity!!).also {
            mCameraView?.addControlView(it);
            it.requestPermissionCallback = fun() {
                requestCameraPermission()
            };
            it.backCallback = fun() {
                clickBack()
            };
            controlView = it;
        }

        // Without the camera permission the deny UI stays up until initCameraPreview or
        // onPreviewFrameReady hides it.
        if (!hasCameraPermission()) {
            requestCameraPermission();
            controlView?.showPermissionDenyUI()
        }

        initSearchTakeProxyIfNeed();
    }
    private fun hasCameraPermission() = PermissionUtil.checkSelfPermission(AppBuildConfig.getContext(),
        Manifest.permission.CAMERA)

    /**
     * The guards run in order, and each rejection is logged with its reason. Because the time is
     * saved before the later guards, a tap rejected by them still starts a new 1500 ms window.
     */
    override fun clickTakePhoto() {
        if (!hasCameraPermission()) {
            requestCameraPermission()
            return
        }
        // 不可重复点
        val nowTime = SystemClock.elapsedRealtime()
        // Example: a tap at 10000 ms is accepted. A tap at 11200 ms differs by 1200 and is
        // dropped, leaving the saved time at 10000. A tap at 11600 ms passes.
        if (nowTime - clickTakePhotoTime < 1500) {
            PhotoLogUtil.takePhoto(true, "nowTime - clickTakePhotoTime < 1500")
            return
        }
        clickTakePhotoTime = nowTime
        if (TakeUtils.checkIsIllegal(activity)) {
            PhotoLogUtil.takePhoto(true, "TakeUtils.checkIsIllegal(activity) is true")
            return
        }
        if (searchTakeProxy == null) {
            PhotoLogUtil.takePhoto(true, "searchTakeProxy is null")
            return
        }
        if (mCameraView == null) {
            PhotoLogUtil.takePhoto(true, "mCameraView is null")
            return
        }
        if (previewCameraWrapper == null) {
            PhotoLogUtil.takePhoto(true, "previewCameraWrapper is null")
            return
        }
        val count = searchTakeProxy!!.count
        // The proxy's count is the cap on photos, compared here against the pending list.
        if (TakeUtils.isOverCount(count, multiList.size)) {
            val errorMsg = String.format("最多拍摄%s张", count)
            ToastUtils.showCenterShort(errorMsg) // 弹 toast
            PhotoLogUtil.takePhoto(true, errorMsg)
            return
        }
        PhotoTrackUtil.photoClick()
        previewCameraWrapper?.takePicture()
        PhotoLogUtil.takePhoto(false, "")
    }

    override fun clickAlbum() {
        val act = activity ?: return
        if (TakeUtils.checkIsIllegal(act)) {
            PhotoLogUtil.clickAlbum(true, "TakeUtils.checkIsIllegal(act) is true")
            return
        }
        if (searchTakeProxy == null) {
            PhotoLogUtil.clickAlbum(true, "searchTakeProxy is null")
            return
        }
        if (searchTakeProxy?.item == null) {
            PhotoLogUtil.clickAlbum(true, "searchTakeProxy.item is null")
            return
        }
        // READ_MEDIA_IMAGES is requested only when both the app's target SDK and the device are at
        // API 33 or higher. Otherwise WRITE_EXTERNAL_STORAGE is requested.
        val appTargetNum = act.applicationInfo.targetSdkVersion
        val permissionList = mutableListOf<String>()
        KLog.i(TAG,"targetSdkVersion: $appTargetNum Build.VERSION.SDK_INT: ${Build.VERSION.SDK_INT}")
        if (appTargetNum >= Build.VERSION_CODES.TIRAMISU && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionList.add(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        // On a full grant the selector opens with the proxy's count as its limit. A denial with an
        // empty hint does nothing.
        PermissionHelper.requestPermission(act, permissionList) { isAllGranted, isSomeGranted, denyHint ->
            if (isAllGranted) {
                val count = searchTakeProxy!!.count
                MultiImageSelector.create()
                    .count(count).start(mFragment)
                PhotoLogUtil.clickAlbum(false, "")
            } else if (!TextUtils.isEmpty(denyHint)) {
                ToastUtils.showShort(denyHint) // 弹 toast
                PhotoLogUtil.clickAlbum(true, denyHint)
            }
        }
    }

    override fun clickRecord() {
        // The history page opens only once the proxy exists.
        searchTakeProxy?.let {
            PhotoTrackUtil.photoClickHistory()
            WebBuilder().path("history").addQueryParam("webviewStyle", "full")
                .addQueryParam("offline", "1")
                .openWeb(activity!!)
        }
    }

    override fun onOpenCameraError(times: Int, msg: String) {
        isPreviewSuccess = false
        // The callback gets the pressed button's index. Index 1 ("去设置") opens the system settings,
        // and any other index closes the page.
        QZAlertPopView.newInstance {
            if (it == 1) {
                PhotoLogUtil.cameraInitErrorTips(msg, times, true)
                TakeUtils.openSettingActivity(activity)
            } else {
                PhotoLogUtil.cameraInitErrorTips(msg, times, false)
                finishActivity()
            }
        }.setTitleAndDes("温馨提示", activity?.getString(R.string.ssw_camera_error_tip) ?: "")
            .setBtnContent("取消", "去设置").run {
                show(mFragment.childFragmentManager)
            }
    }

    override fun onTakePhoto(bitmap: Bitmap) {
        // Frames captured before the first preview frame, or after an error or denial, are
        // ignored.
        if (!isPreviewSuccess) return
        searchTakeProxy?.takePhoto(bitmap)
    }

    override fun onCaptureQRCode(data: ByteArray, rotate: Int, previewWidth: Int, previewHeight: Int) {
        searchTakeProxy?.captureQRCode(data, rotate, previewWidth, previewHeight)
    }

    override fun onBrightnessCallback(isDark: Boolean) {
        mCameraView?.onBrightnessCallback(isDark)
    }

    override fun turnLight(isOpen: Boolean) {
        if (!isPreviewSuccess) return
        previewCameraWrapper?.turnLightOn(isOpen)
    }

    override fun resetFocusArea(focusRect: Rect, meteringRect: Rect) {
        previewCameraWrapper?.resetFocusArea(focusRect, meteringRect)
    }

    override fun clickBack() {
        // Closes the page only when onBackPressed did not consume the press to show the discard
        // dialog.
        if (onBackPressed()) {
            return
        }
        PhotoTrackUtil.photoPageEnd(true)
        finishActivity()
    }

    private fun finishActivity() {
        if (isActLive()) {
            mFragment.activity?.finish()
        }
    }

    override fun getRotateAngle(): Int {
        return mCameraView?.orientation ?: 0
    }

    /**
     * requestCode is not checked, so any result with RESULT_OK and data goes to the proxy.
     * Failures while reading URIs or selecting are logged and not rethrown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (searchTakeProxy == null) {
            PhotoLogUtil.albumResult(true, "searchTakeProxy is null")
            return
        }
        if (data == null) {
            PhotoLogUtil.albumResult(true, "data is null")
            return
        }
        if (resultCode != Activity.RESULT_OK) {
            PhotoLogUtil.albumResult(true, "requestCode != Activity.RESULT_OK")
            return
        }
        try {
            searchTakeProxy?.selectAlbum(TakeUtils.getUriList(data))
            PhotoLogUtil.albumResult(false, "")
        } catch (e: Exception) {
            e.printStackTrace()
            PhotoLogUtil.albumResult(true, e.message)
        }
    }
    override fun toggleSimpleGuideVisible(isShow: Boolean) {

    }
    /**
     * Sensors start before the preview and views resume. The permission request runs again when it
     * was granted earlier in this object's life or is held now. Its callback then resets the
     * existing preview or builds one.
     */
    override fun onVisible(isFirstVisible: Boolean) {
        SensorManager.getInstance().onStart()
        previewCameraWrapper?.onVisible()
        mCameraView?.onResume()
        controlView?.onVisible(isFirstVisible)
        val hasPermission = hasCameraPermission()
        if(isCameraPermissionGranted||hasPermission) {
            requestCameraPermission()
        }
    }

    fun onResume() {
    }

    /**
     * Only a result where both flags are true touches the preview. An existing wrapper is
     * re-registered and reset, and otherwise a new one is created. Either way a full grant is
     * logged and marks the permission as granted.
     */
    fun requestCameraPermission() {
        val permissionList = mutableListOf<String>().apply {
            add(Manifest.permission.CAMERA)
        }
        PermissionHelper.requestPermission(activity!!, permissionList) { isAllGranted, isSomeGranted, denyHint ->
            if (isAllGranted) {
                if (isSomeGranted) {
                    previewCameraWrapper?.let {
                        it.setCameraListener(this)
                        it.resetPreView()
                    } ?: initCameraPreview() } // 有权限查看预览画面
                PhotoLogUtil.cameraPermissionGranted()
                KLog.i(TAG, "requestCameraPermission success")
                handlePermissionGranted()
            } else {
                PhotoLogUtil.cameraPermissionDeny(denyHint)
                handlePermissionDeny(denyHint)
            }
        }
    }
    override fun clickRequestCameraPermission(source: String?) {
    }
    fun onStop() {

    }

    /**
     * Stops things in the reverse of onVisible's order: views, then preview, then sensors.
     */
    override fun onInvisible() {
        mCameraView?.onStop()
        previewCameraWrapper?.onStop()
        SensorManager.getInstance().onStop()
    }

    override fun onDispatchTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    /**
     * Releases the proxy and views, then detaches the preview so that a later initCameraPreview
     * would add a fresh one.
     */
    override fun onDestroy() {
        searchTakeProxy?.onRelease()
        mCameraView?.onDestroy()
        previewCameraWrapper?.let {
            it.onDestroy()
            mContainer.removeView(it.preview)
        }
        SensorManager.getInstance().onDestroy()
    }

    override fun clickComplete() {
        if (searchTakeProxy == null) return
        // Finishing a batch empties the pending list and turns the album and movement controls
        // back on. This happens only when the proxy has an item and the list is not empty.
        if (searchTakeProxy?.item != null && multiList.isNotEmpty()) {
            multiList.clear()
            changeCheckStatus(false)
        }
    }
    /**
     * Multi-shot mode hides the album entry and locks movement, and turning it off undoes both.
     */
    private fun changeCheckStatus(isMultiOn: Boolean) {
        mCameraView?.showAlbum(!isMultiOn)
        mCameraView?.setNoMove(isMultiOn)
    }

    /**
     * Returns true when the press was consumed by showing the discard dialog.
     */
    override fun onBackPressed(): Boolean {
        if (multiList.isNotEmpty()) {
            showConfirmDialog()
            return true
        }
        return false
    }

    private fun showConfirmDialog() {
        val dialog = QZAlertPopView.newInstance {
            // Button 0 ("退出") discards the pending photos and closes the page. The other button keeps them.
            if (it == 0) {
                multiList.clear()
                changeCheckStatus(false)
                finishActivity()
            }
        }
            .setBtnContent("退出", "继续批改")
            .setTitleAndDes("是否放弃并退出?", "退出后,已拍照片会丢失.")
        dialog.show(mFragment.childFragmentManager)
    }

    /**
     * Only ever set to true, by handlePermissionGranted. onVisible reads it to decide whether to
     * request again.
     */
    private var isCameraPermissionGranted = false
    /**
     * Clears the preview flag so that captures and the torch stay off until a new preview frame
     * arrives.
     */
    private fun handlePermissionDeny(denyHint: String?) {
        isPreviewSuccess = false
        controlView?.showPermissionDenyUI()
        mCameraView?.setNoPermissionStatus(false)
    }

    private fun handlePermissionGranted() {
        isCameraPermissionGranted = true
        mCameraView?.handlePermissionGranted()
        mCameraView?.setNoPermissionStatus(true)
    }

    override fun showLightAndAlbumBtn(isShow: Boolean) {
        mCameraView?.setNoPermissionStatus(isShow)
    }

    override fun showTakeBottomView(isShow: Boolean) {
        mCameraView?.showTakeBottomView(isShow)
    }

    override fun onPreviewFrameReady(isFirstFrame: Boolean, width: Int, height: Int) {
        // The first frame from the camera proves the preview works, which re-enables photo capture
        // and the torch and removes the deny UI.
        isPreviewSuccess = true
        controlView?.hidePermissionDenyUI()
    }
    companion object {
        private const val TAG = "CameraLogic"
    }
}
