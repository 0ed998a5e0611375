/*
 * Uploads a local audio, video or image file when a web page asks for it, and reports the
 * resulting URL. nativeToUploadFile builds the file path from the bean's path and file name. It
 * checks that the file lies inside the resolved folder, exists and is non-empty, then passes it to
 * realUploadFile. realUploadFile builds an OSS upload config whose callback forwards failure,
 * progress and success to the caller's lambdas, and on success sends a report chosen by source.
 * Errors found before the upload starts go back to the page as JSON through the bean's handler;
 * upload errors reach only failCallback.
 */
package com.garrora.publish.monkeybook.utils

import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.monkeybook.leap.report.ReportManager
import com.garrora.publish.monkeybook.web.jsbean.UploadFileBean
import com.garrora.publish.monkeybook.web.jsbean.UploadFileJsCallback
import com.garrora.publish.taldownload.utils.CourseFileUtil
import com.garrora.publish.third.oss.BookOss
import com.garrora.publish.third.oss.DefaultBookOssCallBack
import com.garrora.publish.third.oss.UploadOssConfig
import java.io.File
import org.json.JSONObject

/**
 * @desc:上传文件helper
 */
object UploadFileHelper {

    private val TAG = "UploadFileHelper"


    /**
     * H5调native方法上传文件
     * param {source:'audio',path:'xxx',file_name:'xxx'}
     */
    fun nativeToUploadFile(
        bean: UploadFileBean,
        successCallback: ((url: String) -> Unit),
        failCallback: ((failCode: String?) -> Unit)? = null,
        progressCallback: ((currentSize: Long, totalSize: Long) -> Unit)? = null
    ) {
        val source = bean.source
        // Stays null once the upload is handed off, so the handler is completed here only for
        // early failures; the OSS outcome reaches the caller through the lambdas instead.
        var uploadFilrCallbackbean: UploadFileJsCallback? = null
        when (source) {
            "audio", "video", "image" -> {
                try {
                    BookLogger.i(
                        TAG,
                        "课件文件上传---nativeToUploadFile $source 文件上传"
                    )
                    val fileName: String = bean.file_name
                    val coursePath: String = CourseFileUtil.getCoursePathByPath(bean.path)
                    // Joins folder and name with exactly one separator: both "a/b/" and "a/b" with
                    // "x.mp3" give "a/b/x.mp3".
                    val filePathName: String = if (coursePath.endsWith("/")) {
                        coursePath + fileName
                    } else {
                        coursePath + File.separator + fileName
                    }
                    BookLogger.i(
                        TAG,
                        "课件文件上传---上传的" + source + " 文件地址：" + filePathName
                    )
                    val file = File(filePathName)
                    // isInsideFolder runs first, so a file name such as "../x.mp3" that resolves
                    // outside the course folder is turned away along with missing or zero-length
                    // files.
                    if (isInsideFolder(coursePath, file) && file.exists() && file.length() > 0) {
                        realUploadFile(
                            filePathName,
                            fileName,
                            successCallback,
                            failCallback,
                            progressCallback,
                            source
                        )
                    } else {
                        BookLogger.i(
                            TAG,
                            "课件文件上传---上传的" + source + " 文件不存在： " + filePathName
                        )
                        uploadFilrCallbackbean = UploadFileJsCallback("1", "文件不存在")
                    }
                } catch (e: Exception) {
                    // Catches any exception from path resolution, the canonical-path checks or the
                    // upload setup, and answers with the generic code "1".
                    uploadFilrCallbackbean =
                        UploadFileJsCallback("1", "上传" + source + " 文件出错")
                }
            }
            else -> {
                uploadFilrCallbackbean = UploadFileJsCallback("1", "不支持的类型")
            }
        }
        // A reply is sent only when the bean carries a handler and an early failure was recorded.
        if (bean.handler != null && uploadFilrCallbackbean != null) {
            bean.handler.complete(GsonUtil.getInstance().objToJson(uploadFilrCallbackbean), true)
        }
    }

    private fun isInsideFolder(folder: String, file: File): Boolean {
        // Canonical paths resolve "." and ".." segments and symbolic links before comparing; an
        // empty folder falls back to the root.
        val basePath = File(folder.ifEmpty { File.separator }).canonicalPath
        // The trailing separator stops a sibling such as "/data/course2/x" from matching the
        // folder "/data/course", and it also means the folder itself never counts as inside.
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return file.canonicalPath.startsWith(prefix)
    }

    fun realUploadFile(
        filePathName: String,
        fileName: String,
        successCallback: ((url: String) -> Unit),
        failCallback: ((failCode: String?) -> Unit)? = null,
        progressCallback: ((currentSize: Long, totalSize: Long) -> Unit)? = null,
        source: String? = null
    ) {

        BookLogger.i(TAG, "文件上传 filePathName:$filePathName")
        // Report parameters are taken once, before the upload, and the same object later receives
        // the URL.
        val jsonObject = ReportManager.ParamsConfig.toJSONObject()
        val uploadOssConfig: UploadOssConfig = UploadOssConfig.Builder()
            .setOssCallback(object : DefaultBookOssCallBack() {
                override fun onFailed(failCode: String?) {
                    BookLogger.i(TAG, "uploadFile error:$failCode")
                    failCallback?.invoke(failCode)
                }

                override fun onSuccess(url: String) {
                    successCallback.invoke(url)
                    // The caller is told of success before reporting, and any exception while
                    // reporting is swallowed so it never reaches the OSS callback.
                    try {
                        jsonObject.put("url", url)
                        // A null or other source, for example from a direct call without one,
                        // sends no report.
                        when (source) {
                            "audio" -> {
                                ReportManager.getInstance().reportAudio(jsonObject)
                            }
                            "video" -> {
                                ReportManager.getInstance().reportVideo(jsonObject)
                            }
                            "image" -> {
                                ReportManager.getInstance().reportImage(jsonObject)
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onProgress(currentSize: Long, totalSize: Long) {
                    super.onProgress(currentSize, totalSize)
                    progressCallback?.invoke(currentSize, totalSize)
                }
            })
            .setBucketType("PHOTO")
            .setKey(fileName) //文件名
            .setFilePath(filePathName)
            .build()
        BookOss.getInstance.uploadFile(uploadOssConfig)

    }
}
