/*
 * Handles file requests from page script. Each entry point parses the JSON args into a JsFileBean
 * and builds a local path for it under the app's Downloads/js_native_file folder. It then either
 * reports through the handler whether that file exists, or posts the bean on WebScopeBus tagged
 * DOWNLOAD, PRINT or SHARE_WX for a listener. getFilePath is the shared step: it rejects missing,
 * empty or escaping names and creates the folder. Any exception is only logged, and then the
 * handler is never completed.
 */
package com.garrora.publish.common.web.utils

import android.os.Environment
import android.text.TextUtils
import android.webkit.JavascriptInterface

import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.views.dsweb.CompletionHandler
import com.garrora.publish.common.web.bean.JsFileBean
import com.garrora.publish.common.web.cody.WebScopeBus
import com.garrora.publish.common.web.mode.JsFileProcessMode
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.FileManager
import com.garrora.publish.framework.utils.FileUtil
import com.garrora.publish.framework.utils.GsonUtil

import java.io.File

class DsFileJsInterface {

    companion object {
        private const val TAG = "DsFileJsInterface"

        //文件存放目录
        private const val JS_NATIVE_FILE = "/js_native_file"
    }

    /**
     * 根据给定参数查询本地是否有对应文件
     *
     * {"fileId":"5", "fileName":"", "extName": ""}
     */
    @JavascriptInterface
    fun getHasFile(args: Any, handler: CompletionHandler<String>?) {
        // A parse failure or any other exception leaves the page with no reply, because the catch
        // does not call the handler.
        try {
            BookLogger.d(TAG, "getHasFile() data = $args")
            val fileBean =
                GsonUtil.getInstance().fromJson(args.toString(), JsFileBean::class.java)
            // An invalid bean gives a null path, which is mapped to "" so the existence check
            // yields 0. For example, fileId "5", fileName "a" and extName ".pdf" check
            // root/5/a.pdf and reply {"has_file":1} if it exists.
            val filePath = getFilePath(fileBean) ?: ""
            BookLogger.d(TAG, "getHasFile() path = $filePath")
            // The path is recorded on the bean, but this method never posts the bean.
            fileBean?.customDownloadPath = filePath
            val existsFile = if (!TextUtils.isEmpty(filePath) && FileUtil.fileExits(filePath)) 1 else 0
            val value = mutableMapOf<String, Int>("has_file" to existsFile)
            val returnValue = GsonUtil.getInstance().objToJson(value)
            BookLogger.d(TAG, "getHasFile() return = $returnValue")
            handler?.complete(returnValue)
        } catch (e: java.lang.Exception) {
            BookLogger.e(TAG, "getHasFile() error = $args")
        }
    }

    /**
     * 根据给定参数，保存URL到本地
     *
     * {"fileId":"5", "fileName":"", "extName": ""}
     */
    @JavascriptInterface
    fun downloadFile(args: Any, handler: CompletionHandler<String>?) {
        try {
            BookLogger.d(TAG, "downloadFile() data = $args")
            val fileBean =
                GsonUtil.getInstance().fromJson(args.toString(), JsFileBean::class.java)
            // A null or empty url returns silently; download and print never complete the handler,
            // so results can only come through the bus listener.
            if (TextUtils.isEmpty(fileBean.url)) return
            val filePath = getFilePath(fileBean)
            BookLogger.d(TAG, "downloadFile() path = $filePath")
            // A null path, meaning incomplete names or a path outside the root, drops the request
            // without any reply.
            if (filePath != null) {
                fileBean?.customDownloadPath = filePath
                fileBean?.fileProcessType = JsFileProcessMode.DOWNLOAD
                WebScopeBus.jsFileBeanEvent().post(fileBean)
            }
        } catch (e: java.lang.Exception) {
            BookLogger.e(TAG, "downloadFile() error = $args")
        }
    }

    /**
     * 打印文件
     *
     * {"fileId":"5", "fileName":"", "extName": ""}
     */
    @JavascriptInterface
    fun printFile(args: Any, handler: CompletionHandler<String>?) {
        try {
            BookLogger.d(TAG, "printFile() data = $args")
            val fileBean =
                GsonUtil.getInstance().fromJson(args.toString(), JsFileBean::class.java)
            if (TextUtils.isEmpty(fileBean.url)) return
            val filePath = getFilePath(fileBean)
            BookLogger.d(TAG, "printFile() path = $filePath")
            if (filePath != null) {
                fileBean?.customDownloadPath = filePath
                fileBean?.fileProcessType = JsFileProcessMode.PRINT
                WebScopeBus.jsFileBeanEvent().post(fileBean)
            }
        } catch (e: java.lang.Exception) {
            BookLogger.e(TAG, "printFile() error = $args")
        }
    }

    /**
     * 分享文件到微信朋友，仅在本地已有文件时分享
     *
     * {"fileId":"5", "fileName":"", "extName": ""}
     */
    @JavascriptInterface
    fun shareFileToWxFriends(args: Any, handler: CompletionHandler<String>?) {
        try {
            BookLogger.d(TAG, "shareFileToWxFriends() data = $args")
            val fileBean =
                GsonUtil.getInstance().fromJson(args.toString(), JsFileBean::class.java)
            // Same existence check as getHasFile; sharing only goes ahead when the file is already
            // on disk.
            val filePath = getFilePath(fileBean) ?: ""
            BookLogger.d(TAG, "shareFileToWxFriends() path = $filePath")
            fileBean?.customDownloadPath = filePath
            val existsFile = if (!TextUtils.isEmpty(filePath) && FileUtil.fileExits(filePath)) 1 else 0
            val value = mutableMapOf<String, Int>("has_file" to existsFile)
            val returnValue = GsonUtil.getInstance().objToJson(value)
            BookLogger.d(TAG, "shareFileToWxFriends() return = $returnValue")
            // The page gets its has_file answer before the share event is posted, and gets it even
            // when nothing is shared.
            handler?.complete(returnValue)
            if (existsFile == 1) {
                fileBean?.fileProcessType = JsFileProcessMode.SHARE_WX
                WebScopeBus.jsFileBeanEvent().post(fileBean)
            }
        } catch (e: java.lang.Exception) {
            BookLogger.e(TAG, "shareFileToWxFriends() error = $args")
        }
    }

    /**
     * The root is the Downloads directory name plus /js_native_file, resolved by FileManager
     * against the application context.
     */
    private fun getFileRootPath(): String {
        return FileManager.getExternalFilePath(
            ContextManager.getApplication(),
            Environment.DIRECTORY_DOWNLOADS + JS_NATIVE_FILE
        )
    }

    /**
     * 文件路径规则： root/fileId(_userId)/fileName+extName   root指定目录，区分用户时才拼接userId
     */
    private fun getFilePath(fileBean: JsFileBean): String? {
        // Any null part ends the lookup with null before the empty checks run.
        val fileId: String = fileBean.fileId ?: return null
        val fileName: String = fileBean.fileName ?: return null
        val extName: String = fileBean.extName ?: return null
        if (TextUtils.isEmpty(fileId) || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(extName)) {
            return null
        }
        val rootPath = getFileRootPath()
        // Only the exact string "1" adds the user id. For example, fileId "5" and userid "42" give
        // root/5_42, and a null userid gives root/5_.
        val fileDir = if ("1" == fileBean.isDistinguishUser) {
            rootPath + File.separator + fileId + "_" + (BookUserManager.getInstance()
                .userid ?: "")
        } else {
            rootPath + File.separator + fileId
        }
        // The name and extension are joined directly, so extName must include its dot: "a" +
        // ".pdf" gives a.pdf, while "pdf" would give apdf.
        val filePath = fileDir + File.separator + fileName + extName
        // Both levels are checked after canonical resolution. A fileId such as "../x" lands
        // outside the root, and a fileName containing "../" leaves fileDir; both return null.
        if (!isInsideDir(rootPath, fileDir) || !isInsideDir(fileDir, filePath)) {
            return null
        }
        // The folder is created even for pure existence queries such as getHasFile, before
        // anything is known about the file.
        FileUtil.mkdirs(fileDir)
        return filePath
    }

    /**
     * canonicalPath resolves "." and ".." segments. The trailing separator keeps root /a/b from
     * accepting /a/bc, and it also rejects a path equal to the base itself, so a fileId of "."
     * fails.
     */
    private fun isInsideDir(baseDir: String, path: String): Boolean {
        val base = File(baseDir).canonicalPath
        val target = File(path).canonicalPath
        val prefix = if (base.endsWith(File.separator)) base else base + File.separator
        return target.startsWith(prefix)
    }

}
