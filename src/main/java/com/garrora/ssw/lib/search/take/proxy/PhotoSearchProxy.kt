/*
 * Turns a camera bitmap, or the first image picked from the album, into a launch of the crop
 * screen, with a detected frame filled in when the server returns one. takePhoto and selectAlbum
 * each show a loading dialog and run repository work in a coroutine on the Main dispatcher. They
 * then close the dialog and pass the frame result through initFrameResult into startCutActivity.
 * The context is cast to FragmentActivity for the dialog and the crop launch, so it must be one.
 * Each job runs in its own new scope, so only onRelease, through jobStop, cancels them.
 */
package com.garrora.ssw.lib.search.take.proxy

import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.garrora.http.entity.ResultEntity
import com.garrora.http.tool.HttpConfig
import com.garrora.http.tool.ILoadingDialog
import com.garrora.http.tool.LoadingDialogBean
import com.garrora.psearch.bean.FingerSearchEntity
import com.garrora.ssw.lib.ext.aliLogs
import com.garrora.ssw.lib.search.crop.CropActivity
import com.garrora.ssw.lib.search.take.api.PhotoRepository
import com.garrora.ssw.lib.search.take.bean.FrameBean
import com.garrora.ssw.lib.search.take.bean.PicSearchBean
import com.garrora.ssw.lib.search.take.bean.PsItemEntity
import com.garrora.ssw.lib.search.take.listener.ITakePhotoProtocol
import com.garrora.ssw.lib.search.utils.PhotoLogUtil
import com.garrora.ssw.lib.search.utils.SearchUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PhotoSearchProxy(private var context: Context, private var takePhotoView: ITakePhotoProtocol, private var itemEntity: PsItemEntity) : IPhotoSearchTake {

    /**
     * Created only when a show finds it null and set to null on every close, so a show after a
     * close builds a new dialog.
     */
    private var dialog: ILoadingDialog? = null

    private val repository: PhotoRepository by lazy {
        PhotoRepository()
    }

    /**
     * Kept only so jobStop can cancel it.
     */
    private var takePhotoJob: Job? = null

    private var selectPhotoJob: Job? = null

    companion object {
        private const val TAG = "PhotoSearchProxy"
    }

    override fun onRelease() {
        closeLoadingDialog()
        jobStop()
    }

    /**
     * Intentionally does nothing for this proxy.
     */
    override fun captureQRCode(data: ByteArray, rotate: Int, previewWidth: Int, previewHeight: Int) {
    }

    override fun getCount(): Int {
        return itemEntity.num
    }

    override fun getItem(): PsItemEntity {
        return itemEntity
    }

    override fun getRecordTitle(): String {
        return itemEntity.record_text ?: ""
    }

    override fun isShowRecord(): Boolean {
        return true
    }

    /**
     * Closes any dialog first. A file that is missing or has zero length makes File.length()
     * return 0, so the method returns without opening the crop screen. Album images pass rotation
     * 0, while camera shots use the view's current angle.
     */
    fun startCutActivity(resultFile: File, ableCompress: Boolean, isFromAlum: Boolean, resultFrame: FrameBean? = null) {
        closeLoadingDialog()
        // Empty files are ignored
        val frame = resultFile.takeIf {
            it.length() > 0
        } ?: return
        val obj = PicSearchBean(frame.absolutePath,
                if (isFromAlum) 0 else takePhotoView.getRotateAngle(),
                ableCompress)
        obj.sessionId = SearchUtils.sessionId
        obj.setPicSource(isFromAlum)
        obj.itemEntity = getItem()
        obj.frameBean = resultFrame
        CropActivity.openActivity(context as FragmentActivity, obj)
    }

    /**
     * 点击拍照
     */
    override fun takePhoto(bitmap: Bitmap?) {
        if (bitmap == null) {
            "PhotoSearchProxy_takePhoto_error".aliLogs("reason" to "bitmap is null")
            return
        }
        showLoadingDialog()
        // Both async blocks start before either await, so frame detection and saving the photo run
        // at the same time. The dialog closes before saveFile is checked, so a failed save still
        // dismisses it but opens nothing.
        takePhotoJob = CoroutineScope(Dispatchers.Main).launch {
            val frameDeferred = async { repository.getCorrectSearch(bitmap) }
            val photoResultDeferred = async { repository.loadTakePhotoBitmap(bitmap) }
            val configResult = frameDeferred.await()
            val photoResult = photoResultDeferred.await()
            PhotoLogUtil.frameServerResult(configResult.isSuccess, configResult.error_msg)
            closeLoadingDialog()
            val photoFile = photoResult.saveFile ?: return@launch
            initFrameResult(bitmap, configResult) { frame ->
                startCutActivity(photoFile, false, false, frame)
            }
        }
    }

    /**
     * Converts the first recognized frame into margins relative to the bitmap size;
     * the callback receives null when no frame is available.
     */
    private fun initFrameResult(bitmap: Bitmap, configResult: ResultEntity<FingerSearchEntity>, callback: (FrameBean?) -> Unit) {
        // Calls the callback once, with null when data, the first frame or its transform is
        // missing. Right and bottom are stored as distances from the far edge. For example, with
        // float coordinates on a 1000x800 bitmap, a rect of 100,200 to 900,600 gives left 0.1,
        // right 0.1, top 0.25 and bottom 0.25.
        configResult.data?.let { fingerSearchEntity ->
            var frameBean: FrameBean? = null
            // Only the first entry of single is used. A null or empty list yields no frame.
            val frameTarget = fingerSearchEntity.single?.takeIf { it.isNotEmpty() }?.firstOrNull()
            frameBean = frameTarget?.let { frame ->
                val frameRect = frame.transform(fingerSearchEntity.rotate, bitmap.width, bitmap.height)
                frameRect?.let { rect ->
                    val bean = FrameBean()
                    bean.left = rect.left / bitmap.width
                    bean.right = 1f - rect.right / bitmap.width
                    bean.top = rect.top / bitmap.height
                    bean.bottom = 1f - rect.bottom / bitmap.height
                    bean.point_str = frame.auto_select
                    bean
                } ?: return@let null
            }
            callback(frameBean)
        } ?: callback(null)
    }

    /**
     * Only the first path is used. A null or empty list does nothing and shows no dialog.
     */
    override fun selectAlbum(imageList: ArrayList<String>?) {
        imageList?.takeIf {
            it.isNotEmpty()
        }?.firstOrNull()?.let {
            showLoadingDialog()
            selectPhotoJob = CoroutineScope(Dispatchers.Main).launch {
                // Each async is awaited at once, so compress, decode and detection run one after
                // another.
                val compressDeferred = async { repository.checkNeedCompress(it, 1080) }
                val compressResult = compressDeferred.await()
                // Without a saved file the flow ends with the dialog closed and no crop screen.
                val frame = compressResult.saveFile ?: run { closeLoadingDialog();return@launch }
                val bitmapDeferred = async { repository.getBitmapFromFile(frame) }
                // If decoding fails, the crop screen still opens, just without a frame.
                val bitmap = bitmapDeferred.await() ?: run { closeLoadingDialog();startCutActivity(frame, compressResult.isNeedCompress, true);return@launch }
                val configDeferred = async { repository.getCorrectSearch(bitmap) }
                val configResult = configDeferred.await()
                closeLoadingDialog()
                initFrameResult(bitmap, configResult) { frameBean ->
                    startCutActivity(frame, compressResult.isNeedCompress, true, frameBean)
                }
            }
        }
    }

    private fun showLoadingDialog() {
        if (dialog == null)
            dialog = HttpConfig.getLoadingDialogCreator().createLoadingDialog()
        dialog?.showDialog(context as FragmentActivity, LoadingDialogBean(angle = takePhotoView.getRotateAngle()))
    }

    private fun closeLoadingDialog() {
        dialog?.dismissDialog(context as FragmentActivity)
        dialog = null
    }

    /**
     * Cancelling and clearing both handles makes a repeated onRelease harmless.
     */
    private fun jobStop() {
        takePhotoJob?.cancel()
        takePhotoJob = null
        selectPhotoJob?.cancel()
        selectPhotoJob = null
    }
}
