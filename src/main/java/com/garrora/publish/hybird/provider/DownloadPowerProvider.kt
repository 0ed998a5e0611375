/*
 * Handles the DOWNLOAD_FILE bridge call: it parses a JSON download request, checks it, and starts
 * a download to a path under the app cache directory. Results never go through hybridCallBack.
 * Instead, each stage fires DOWNLOAD_CALLBACK to the named Flutter module through FlutterBridge.
 * The payload is one reused FDownUploadCallbackBean serialised to JSON, with result 2 while
 * running, 3 on success and 4 on failure. A file already at the target path is reported as success
 * without downloading.
 */
package com.garrora.publish.hybird.provider

import android.text.TextUtils
import com.garrora.publish.flutter.bean.FDownUploadCallbackBean
import com.garrora.publish.flutter.bean.FDownloadBean
import com.garrora.publish.flutter.bridge.FlutterBridge
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.FileUtil
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.hybird.HybridProtocolBean
import com.garrora.publish.hybird.NativePowerConstant
import com.garrora.publish.taldownload.Downloader
import com.garrora.publish.taldownload.entity.AbsEntity
import com.garrora.publish.taldownload.listener.SimpleTaskListener
import com.garrora.publish.taldownload.task.AbsTask
import java.io.File
import java.io.IOException

class DownloadPowerProvider : INativePowerProvider {
    override var methodList: MutableList<HybridProtocolBean> = ArrayList()
    private val TAG = DownloadPowerProvider::class.java.simpleName

    init {
        methodList.add(HybridProtocolBean(NativePowerConstant.DOWNLOAD_FILE, HybridProtocolBean.ALL))
    }

    override fun execute(
        bean: HybridProtocolBean?,
        args: Any?,
        hybridCallBack: ((methodName: String, result: String) -> Unit)?
    ) {
        // Dispatches on methodName only; args must be the request as a JSON string.
        when (bean?.methodName) {
            NativePowerConstant.DOWNLOAD_FILE -> {
                downloadFile(args)
            }
        }
    }

    private fun downloadFile(args: Any?) {
        // Non-String args are passed as null, and Gson returns null for a null string, so the
        // check below reports failure.
        val bean = GsonUtil.getInstance()
            .fromJson(args as? String, FDownloadBean::class.java)
        val callbackBean = FDownUploadCallbackBean()
        if (bean == null) {
            // With no parsed request there is no module name, so the failure is fired to an empty
            // module name.
            downFail(callbackBean, "")
            return
        }

        var flutterModuleName = bean.flutterModuleName ?: ""
        val url = bean.url ?: ""
        if (TextUtils.isEmpty(url)) {
            downFail(callbackBean, flutterModuleName)
            return
        }
        // Set only once url is known to be non-empty, so earlier failures send no url.
        callbackBean.url = url

        if (ActivityUtils.getTopActivity() == null) {
            downFail(callbackBean, flutterModuleName)
            return
        }

        if (TextUtils.isEmpty(bean.customDownloadPath ?: "")) {
            downFail(callbackBean, flutterModuleName)
            return
        }

        // Example: a cache dir of /c and a customDownloadPath of docs/x.pdf give /c/docs/x.pdf.
        val finalPath = StringBuilder()
            .append(ContextManager.getContext().cacheDir.absolutePath).append("/").append(bean.customDownloadPath ?: "")
            .toString()

        // Rejects a path that resolves outside the cache dir, such as one containing ../ segments
        // that climb above it.
        if (!isInsideDir(ContextManager.getContext().cacheDir, finalPath)) {
            downFail(callbackBean, flutterModuleName)
            return
        }

        // Any existing file at the path is reported as success, and no download starts.
        if (FileUtil.fileExits(finalPath)) {
            BookLogger.i(TAG, "下载成功：文件已存在")
            downSuccess(callbackBean, flutterModuleName)
            return
        }

        // Downloader.init runs on every request that passes the checks, before creator is used.
        Downloader.init(ContextManager.getApplication())

        // A fixed val copy of the module name for the listener callbacks to capture.
        val moduleName = flutterModuleName
        Downloader.creator()
            .load(url)
            .setFilePath(finalPath)
            .addListener(object : SimpleTaskListener<AbsTask<AbsEntity>>() {

                override fun onTaskComplete(task: AbsTask<AbsEntity>) {
                    downSuccess(callbackBean, moduleName)
                }

                override fun onTaskRunning(
                    task: AbsTask<AbsEntity>?,
                    key: String,
                    currentProcess: Long
                ) {
                    downProgress(task, currentProcess, callbackBean, moduleName)
                }

                override fun onTaskFail(task: AbsTask<AbsEntity>, exception: String?) {
                    downFail(callbackBean, moduleName)
                }
            })
            .start()
    }

    private fun isInsideDir(baseDir: File, path: String): Boolean {
        return try {
            val basePath = baseDir.canonicalPath
            val targetPath = File(path).canonicalPath
            // Both paths are canonical, so .. and symlinks are resolved first. The required
            // separator rejects the cache dir itself, and also a sibling such as /c2 when the base
            // is /c. An IOException counts as outside.
            targetPath.startsWith(basePath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    private fun downProgress(task: AbsTask<AbsEntity>?, currentProcess: Long, callbackBean: FDownUploadCallbackBean, flutterModuleName: String?) {
        BookLogger.i(TAG, "total:${task?.fileSize},currentProgress:${currentProcess}")
        // The same bean object is updated on every progress tick. max is null when task is null,
        // and progress is currentProcess exactly as the listener reports it.
        callbackBean.result = 2
        callbackBean.max = task?.fileSize
        callbackBean.progress = currentProcess
        FlutterBridge.getInstance().fire(flutterModuleName, NativePowerConstant.DOWNLOAD_CALLBACK, GsonUtil.getInstance().objToJson(callbackBean))
    }

    private fun downSuccess(callbackBean: FDownUploadCallbackBean, flutterModuleName: String?) {
        BookLogger.i(TAG, "下载成功")
        // The bean still holds the last max and progress, so the success JSON carries them
        // alongside result 3.
        callbackBean.result = 3
        FlutterBridge.getInstance().fire(flutterModuleName, NativePowerConstant.DOWNLOAD_CALLBACK, GsonUtil.getInstance().objToJson(callbackBean))
    }

    private fun downFail(callbackBean: FDownUploadCallbackBean, flutterModuleName: String?) {
        BookLogger.i(TAG, "下载失败")
        // Fired for every validation failure and for onTaskFail, whose exception text is not
        // forwarded.
        callbackBean.result = 4
        FlutterBridge.getInstance().fire(flutterModuleName, NativePowerConstant.DOWNLOAD_CALLBACK, GsonUtil.getInstance().objToJson(callbackBean))
    }


}
