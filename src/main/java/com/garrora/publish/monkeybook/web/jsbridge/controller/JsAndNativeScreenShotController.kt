/*
 * Answers a JS bridge screenshot request that arrives as an EventBus event. It captures the
 * activity window inside the preview rectangle and returns the image to the page as a Base64 PNG.
 * It then writes a copy under the course image directory and hands it to the gallery saver, and
 * when asked it uploads the file and reports the resulting URL with the slice index. Every reply
 * goes through sendResultToJS, which completes the page's handler on the main thread, so
 * worker-thread steps can reply directly. One request can get several replies: code "0" carries
 * the image, "1" a failure and "2" the uploaded URL.
 */
package com.garrora.publish.monkeybook.web.jsbridge.controller

import android.graphics.Bitmap
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.framework.utils.FileUtil
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ThreadPoolExecutorUtil
import com.garrora.publish.monkeybook.utils.ImageUtils
import com.garrora.publish.monkeybook.utils.RecordPreviewResizeUtil
import com.garrora.publish.monkeybook.utils.ScreenShotAsync
import com.garrora.publish.monkeybook.utils.ScreenShotCompatHelper
import com.garrora.publish.monkeybook.utils.UploadFileHelper
import com.garrora.publish.monkeybook.utils.interact.net.NetInteractDataRepo
import com.garrora.publish.monkeybook.utils.interact.net.book.bean.ReportVideoPhoto
import com.garrora.publish.monkeybook.web.jsbean.JsScreenshotCallBackBean
import com.garrora.publish.monkeybook.web.jsbean.OpenRecordPreviewBean
import com.garrora.publish.monkeybook.web.jsbean.ScreenShotBean
import com.garrora.publish.monkeybook.web.jsbean.UploadFileBean
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler
import com.garrora.publish.taldownload.utils.CourseFileUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class JsAndNativeScreenShotController : JsAndNativeBaseController() {

    companion object {
        private const val TAG = "JsAndNativeCamera"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleScreenShotEvent(screenShotBean: ScreenShotBean) {
        // Events whose actionId isValid rejects are dropped with no reply at all.
        if (!isValid(screenShotBean.actionId)) return
        // screenShotSuccess is null when there is no listener, since let is then skipped, and the
        // failure reply at the end covers that case; a capture that starts and fails replies
        // through onFail instead.
        val screenShotSuccess = listener?.let { controllerListener ->
            ScreenShotCompatHelper.screenShot(
                controllerListener.fragmentActivity?.window,
                RecordPreviewResizeUtil.toRect(),
                object : ScreenShotCompatHelper.ScreenShotCompatCallback {
                    override fun onSuccess(bitmap: Bitmap) {
                        // Encoding, file creation and upload run on the IO pool rather than on the
                        // main thread, where the event is delivered.
                        ThreadPoolExecutorUtil.getIOThreadPoolExecutor().execute {
                            // The slice index is read here, when capture succeeds and before the
                            // upload starts, and is used later as the report's sort.
                            val sliceId = JsAndNativeRecordPreviewController.sliceId
                            val bitmapBytes = ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG)
                            val bitmapBase64 = ImageUtils.bitmapBytesToBase64(bitmapBytes)
                            // The image is sent with code "0" before any file work, so the page
                            // already has it even if the directory or file step below fails and a
                            // code "1" reply follows.
                            sendResultToJS(screenShotBean.handler, "0", "截图成功", bitmapBase64)
                            // 先存到私有目录，再保存到相册中
                            val path = CourseFileUtil.getCoursePathByPath("image")
                            val fileName = "tal_book_img_" + System.currentTimeMillis() + ".png"
                            if (!FileUtil.mkdirs(path)) {
                                sendResultToJS(screenShotBean.handler, "1", "创建图片文件存储目录失败", null)
                                return@execute
                            }
                            val file = File(path, fileName)
                            // createNewFile returns false if the file already exists, for example
                            // when two captures fall in the same millisecond and get the same
                            // name; that ends the task with a failure reply.
                            if (!file.createNewFile()) {
                                sendResultToJS(screenShotBean.handler, "1", "创建图片文件失败", null)
                                return@execute
                            }
                            // The gallery save is started with the new file's path, and its
                            // outcome is not passed back to the page.
                            ScreenShotAsync.saveToGalleryAsync(
                                context,
                                bitmap,
                                file.absolutePath,
                                Bitmap.CompressFormat.PNG,
                                "",
                                "",
                                true
                            )
                            // 截图自动上传
                            if (screenShotBean.isAutoUpload) {
                                // The upload is described by the same "image" key and file name
                                // used for the local copy above.
                                val uploadFileBean: UploadFileBean = UploadFileBean()
                                uploadFileBean.source = "image"
                                uploadFileBean.path = "image"
                                uploadFileBean.file_name = fileName
                                UploadFileHelper.nativeToUploadFile(uploadFileBean, {
                                    try {
                                        Log.d(TAG, "onSuccess: $it")
                                        // The value from the upload success callback goes to the
                                        // page as url with code "2" and no image.
                                        sendResultToJS(screenShotBean.handler, "2", "截图成功", null, it)
                                        // The report manager from the listener is preferred, with
                                        // the shared hdktReportManager as the fallback; if both
                                        // are null, nothing is reported.
                                        val reportVideoPhoto = ReportVideoPhoto()
                                        reportVideoPhoto.sort = sliceId.specToInt()
                                        reportVideoPhoto.photo_url = it
                                        (listener?.getReportManager()
                                            ?: NetInteractDataRepo.hdktReportManager)?.reportImage(
                                            reportVideoPhoto
                                        )
                                    } catch (e: Exception) {
                                        // Exceptions from the reply or the report are only logged,
                                        // so they do not leave the upload callback.
                                        Log.e(TAG, "report image failed", e)
                                    }
                                }, {

                                })
                            }
                        }
                    }

                    override fun onFail(msg: String) {
                        // A failed capture replies with code "1" and no image, and none of the IO
                        // work runs.
                        sendResultToJS(screenShotBean.handler, "1", "截图失败", null)
                    }
                })
        }
        if (null == screenShotSuccess) {
            sendResultToJS(screenShotBean.handler, "1", "截图失败", null)
        }
    }

    /**
     * Asks for storage read and write permission, using the context cast to FragmentActivity; a
     * denial, including never-ask-again, replies code "1" to the bean's handler, while a grant
     * sends nothing.
     */
    private fun requestPermissions(openCameraBean: OpenRecordPreviewBean) {
        (context as FragmentActivity).let {
            PermissionUtils.requestPermission(it, object : PermissionUtils.RequestPermission {
                override fun onRequestPermissionSuccess() {}
                override fun onRequestPermissionFailure(permissionDeny: MutableList<String>) {
                    sendResultToJS(openCameraBean.handler, "1", "授权失败", null)
                }

                override fun onRequestPermissionFailureWithAskNeverAgain(
                    permissionDeny: MutableList<String>,
                    permissionNoAsk: MutableList<String>
                ) {
                    sendResultToJS(openCameraBean.handler, "1", "授权失败", null)
                }
            },
                *arrayOf(
                    PermissionStr.WRITE_EXTERNAL_STORAGE, PermissionStr.READ_EXTERNAL_STORAGE
                )
            )
        }
    }

    /**
     * Fills a JsScreenshotCallBackBean and, on the main thread via postOnMain, completes the
     * handler with its JSON; with a null handler the bean is built but nothing is sent. url
     * defaults to null, so only the upload reply carries it.
     */
    fun sendResultToJS(
        handler: MonkeyCompletionHandler<String>?,
        code: String?, msg: String?, img_res: String?, url: String? = null
    ) {
        ScreenShotAsync.postOnMain(Runnable {
            val screenshotCallBack: JsScreenshotCallBackBean = JsScreenshotCallBackBean()
            screenshotCallBack.msg = msg
            screenshotCallBack.code = code
            screenshotCallBack.img_res = img_res
            screenshotCallBack.url = url
            if (null != handler) {
                val json = GsonUtil.getInstance().objToJson(screenshotCallBack)
                handler.complete(json, true)
            }
        })
    }
}
