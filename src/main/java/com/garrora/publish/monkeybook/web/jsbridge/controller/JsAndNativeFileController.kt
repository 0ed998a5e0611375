/*
 * Answers two kinds of page requests that arrive as EventBus events on the main thread: whether a
 * file exists, and uploading a course file. Each handler first drops events whose actionId fails
 * isValid and then replies through the event's completion handler with a JSON string. The upload
 * path resolves the file under the course directory and checks it before handing it to BookOss.
 * When the upload starts, the page gets its reply later from the OSS callback. Otherwise
 * nativeToUploadFile sends an error reply before it returns.
 */
package com.garrora.publish.monkeybook.web.jsbridge.controller

import android.text.TextUtils

import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.FileUtil
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.monkeybook.assess.scene.report.CmScope
import com.garrora.publish.monkeybook.assess.scene.report.ReportAgent
import com.garrora.publish.monkeybook.web.jsbean.FileExistBean
import com.garrora.publish.monkeybook.web.jsbean.FileExistCallBackBean
import com.garrora.publish.monkeybook.web.jsbean.UploadAudioResultBean
import com.garrora.publish.monkeybook.web.jsbean.UploadFileBean
import com.garrora.publish.monkeybook.web.jsbean.UploadFileJsCallback
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler
import com.garrora.publish.taldownload.utils.CourseFileUtil
import com.garrora.publish.third.oss.BookOss
import com.garrora.publish.third.oss.DefaultBookOssCallBack
import com.garrora.publish.third.oss.UploadOssConfig

import java.io.File

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class JsAndNativeFileController : JsAndNativeBaseController() {

    companion object {
        private const val TAG = "JsAndNativeFileController"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun isFileExist(fileExistBean: FileExistBean) {
        if (!isValid(fileExistBean.actionId)) {
            return
        }
        // isExist stays false for an empty or null path, so the page is told "0" without any log
        // or report.
        var isExist = false
        if (!TextUtils.isEmpty(fileExistBean.path)) {
            val path = fileExistBean.path
            var dirType = fileExistBean.dirType
            // A null or empty dirType becomes "", which sends it to the else branch, where the
            // path is used exactly as given.
            if (TextUtils.isEmpty(dirType)) {
                dirType = ""
            }
            // dirType "1" means the path is relative to the classroom root
            val fixedPath = if (dirType == "1") {
                // Example: path "lesson/a.mp3" becomes classroomRootPath + "/lesson/a.mp3".
                CourseFileUtil.classroomRootPath + File.separator + path
            } else {
                path

            }
            isExist = FileUtil.fileExits(fixedPath)
            // Only a missing file that had a non-empty path is logged and reported, and the report
            // carries the resolved path.
            if (!isExist) {
                BookLogger.e(TAG, "文件丢失: $fixedPath")
                ReportAgent.reportError(CmScope.CLASSROOM_COURSE, "文件丢失", fixedPath)
            }
        }
        fileExistBean.handler?.let {
            val callBackBean = FileExistCallBackBean()
            // Reply rule: "1" with an empty msg when the file exists. "0" carries the original,
            // unresolved path in msg.
            callBackBean.result = if (!isExist) "0" else "1"
            callBackBean.msg = if (!isExist) fileExistBean.path else ""
            it.complete(GsonUtil.getInstance().objToJson(callBackBean), true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun uploadFile(bean: UploadFileBean) {
        if (!isValid(bean.actionId)) {
            return;
        }
        BookLogger.e(TAG, "文件上传 收到消息：$bean")
        nativeToUploadFile(bean)
    }

    private fun nativeToUploadFile(bean: UploadFileBean) {
        // A non-null value here means an immediate error reply. It stays null after realUploadFile
        // is called, so the only reply then is the one sent later by the OSS callback.
        var uploadFileJsCallback: UploadFileJsCallback? = null
        when (bean.source) {
            "audio", "image", "video"
            -> try {
                val fileType = bean.source
                BookLogger.i(TAG, "课件文件上传---nativeToUploadFile $fileType 文件上传")
                val fixFileName = bean.file_name
                val relativePath = bean.path
                val coursePath = CourseFileUtil.getCoursePathByPath(relativePath)
                // Examples: coursePath "/c/course/" with "a.png" gives "/c/course/a.png", and
                // "/c/course" also gives "/c/course/a.png".
                val fixFilePathAndName = if (coursePath.endsWith("/")) coursePath + fixFileName else coursePath + File.separator + fixFileName
                BookLogger.i(TAG, "课件文件上传---上传的" + fileType + " 文件地址：" + fixFilePathAndName)
                val file = File(fixFilePathAndName)

                // The upload starts only if the canonical file lies below coursePath, exists, and
                // has at least one byte. Otherwise the page gets code "1".
                if (isInsideDir(coursePath, file) && file.exists() && file.length() > 0) {
                    realUploadFile(fixFilePathAndName, fixFileName, bean.handler)
                } else {
                    BookLogger.i(TAG, "课件文件上传---上传的" + fileType + " 文件不存在： " + fixFilePathAndName)
                    uploadFileJsCallback = UploadFileJsCallback("1", "文件不存在")
                }
            } catch (e: Exception) {
                uploadFileJsCallback = UploadFileJsCallback("1", "上传" + bean.source + " 文件出错")
            }
            else -> {
                uploadFileJsCallback = UploadFileJsCallback("1", "不支持的类型")
            }
        }

        // Nothing is sent when the handler is null or no error was recorded.
        bean.handler?.let {
            uploadFileJsCallback?.run {
                it.complete(GsonUtil.getInstance().objToJson(this), true)
            }

        }
    }

    /**
     * Both paths are canonicalized, so "..", "." and symbolic links are resolved before the prefix
     * test. An empty dir is treated as the filesystem root.
     */
    private fun isInsideDir(dir: String, file: File): Boolean {
        val base = File(if (dir.isEmpty()) File.separator else dir).canonicalFile
        val target = file.canonicalFile
        // The trailing separator forces a whole-segment match. Base "/c/course" accepts
        // "/c/course/a.png" but rejects "/c/course2/a.png" and the base itself. Trimming first
        // keeps the root "/" from turning into "//".
        return target.path.startsWith(base.path.trimEnd(File.separatorChar) + File.separator)
    }

    /**
     * Builds an upload config with bucket type "PHOTO", the bare file name as key, and the full
     * path. It then starts the upload, and the result is reported only through the callback.
     */
    private fun realUploadFile(filePathName: String, fileName: String, handler: MonkeyCompletionHandler<String>?) {

        BookLogger.i(TAG, "文件上传 filePathName:$filePathName")

        // onSuccess replies to the page with code "0" and the URL. onFailed replies with code "1".
        val config = UploadOssConfig.Builder().setOssCallback(object : DefaultBookOssCallBack() {
            // onSuccess replies only when a handler exists, and a null url is passed through as
            // is.
            override fun onSuccess(url: String?) {
                handler?.let {
                    BookLogger.i(TAG, "uploadFile url:$url")
                    val resultBean = UploadAudioResultBean()
                    resultBean.url = url
                    resultBean.code = "0"
                    val json = GsonUtil.getInstance().objToJson(resultBean)
                    it.complete(json, true)
                }
            }

            override fun onFailed(failCode: String?) {
                BookLogger.i(TAG, "uploadFile error:$failCode")
                handler?.complete(GsonUtil.getInstance().objToJson(UploadFileJsCallback("1", "上传文件出错")), true)
            }

            // Progress is not forwarded to the page.
            override fun onProgress(currentSize: Long, totalSize: Long) {
                super.onProgress(currentSize, totalSize)
            }
        }).setBucketType("PHOTO").setKey(fileName).setFilePath(filePathName).build()
        BookOss.getInstance.uploadFile(config)
    }

}
