/*
 * Turns file requests from the web page into download, print or share actions. Each JsFileBean
 * arrives through WebScopeBus once initData has registered the observer. It is sent by
 * fileProcessType, after storage permission is granted, to downloadFile, onFirePrintFile or
 * shareFile. Downloads run through Downloader, and their state goes back to the page through the
 * sendDownloadProgress handler. Printing downloads the file first when it is not yet on disk,
 * shows a loading dialog meanwhile, and reports through printFileResult. release undoes initData
 * and drops the dialog.
 */
package com.garrora.publish.common.web.controller

import android.text.TextUtils
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.garrora.publish.bus.ObserverWrapper
import com.garrora.publish.common.R
import com.garrora.publish.common.dialog.BaseDialog
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.common.views.dsweb.BookWebView
import com.garrora.publish.common.web.bean.JsFileBean
import com.garrora.publish.common.web.bean.PrintFileResultBean
import com.garrora.publish.common.web.cody.WebScopeBus
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.FileUtil
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.lib.pay.WeChatSDKUtil
import com.garrora.publish.print.BookPrintUtil
import com.garrora.publish.taldownload.Downloader
import com.garrora.publish.taldownload.entity.AbsEntity
import com.garrora.publish.taldownload.listener.SimpleTaskListener
import com.garrora.publish.taldownload.task.AbsTask

import java.lang.ref.WeakReference

/**
responsibility  文件下载、打印、分享的逻辑
    1.分享文件，监听文件状态
    2.存储权限管理
*/
class DsFileJsController(webView: BookWebView, activity: WeakReference<FragmentActivity>) :
    BaseJsController(webView, activity) {

    companion object {
        private const val TAG = "DsFileJsController"
    }

    /**
     * 下载中的dialog
     */
    private var downloadLoadingDialog: BaseDialog? = null

    /**
     * Registers with the activity as lifecycle owner, so nothing is observed if the activity is
     * already gone when this is called.
     */
    fun initData() {
        activity.get()?.let {
            WebScopeBus.jsFileBeanEvent().observe(it, fileBeanObserver)
        }
    }

    /**
     * The observer is kept in a field so release can remove this exact instance.
     */
    private val fileBeanObserver = object : ObserverWrapper<JsFileBean>() {
        override fun onChanged(fileBean: JsFileBean) {
            BookLogger.d(
                TAG,
                "file change :${GsonUtil.getInstance().objToJson(fileBean)}"
            )
            processFileChange(fileBean)
        }
    }

    /**
     * fileProcessType：1下载 2打印 3分享
     */
    private fun processFileChange(fileBean: JsFileBean?) {
        if (null == fileBean) return
        // Any type other than 1, 2 or 3 is ignored. Type 1 passes an empty callback, so a plain
        // download reports only through the page-facing progress and result messages.
        when (fileBean.fileProcessType) {
            1 ->
                checkPermission {
                    downloadFile(fileBean) {

                    }
                }
            2 ->
                checkPermission {
                    onFirePrintFile(fileBean)
                }
            3 ->
                checkPermission {
                    shareFile(fileBean)
                }
        }
    }

    /**
     * 下载文件
     * @param fileBean 文件对象
     * @param downloadCallback 消息的回调，1开始下载 2下载中 3下载成功 4下载失败
     */
    private fun downloadFile(fileBean: JsFileBean, downloadCallback: (Int) -> Unit) {
        // Callback codes are 1 start, 2 running, 3 success and 4 failure. A missing activity, a
        // missing target path or a missing URL each end at 4 before any network work.
        if (!ActivityUtils.isActive(activity.get())) {
            downloadCallback(4)
            return
        }
        val destFile = fileBean.customDownloadPath ?: ""
        val downloadUrl = fileBean.url ?: ""
        if (TextUtils.isEmpty(destFile)) {
            downloadCallback(4)
            return
        }
        // An existing file at the target path counts as a finished download, so a stale or partial
        // file is never fetched again.
        if (FileUtil.fileExits(destFile)) {
            BookLogger.d(TAG, "下载成功：文件已存在")
            downloadSuccess(fileBean)
            downloadCallback(3)
            return
        }
        if (TextUtils.isEmpty(downloadUrl)) {
            downloadCallback(4)
            return
        }
        downloadCallback(1)
        // Init runs before every download because creator is used right after it.
        Downloader.init(ContextManager.getApplication())
        Downloader.creator()
            .load(downloadUrl)
            .setFilePath(destFile)
            .addListener(object : SimpleTaskListener<AbsTask<AbsEntity>>() {
                override fun onTaskComplete(task: AbsTask<AbsEntity>) {
                    BookLogger.d(TAG, "下载成功")
                    downloadSuccess(fileBean)
                    downloadCallback(3)
                }

                // A null task gives a total of 0, and sendDownloadProgress then drops the progress
                // message.
                override fun onTaskRunning(
                    task: AbsTask<AbsEntity>?,
                    key: String,
                    currentProcess: Long
                ) {
                    BookLogger.d(
                        TAG,
                        "total:${task?.fileSize},currentProgress:${currentProcess}"
                    )
                    downloadProgress(
                        fileBean, task?.fileSize ?: 0L, currentProcess
                    )
                    downloadCallback(2)
                }

                override fun onTaskFail(task: AbsTask<AbsEntity>, exception: String) {
                    BookLogger.d(TAG, "下载失败")
                    downloadFailed(fileBean)
                    downloadCallback(4)
                }
            }).start()
    }

    private fun onFirePrintFile(fileBean: JsFileBean) {
        if (!ActivityUtils.isActive(activity.get())) {
            return
        }
        val destFile = fileBean.customDownloadPath ?: ""
        val downloadUrl = fileBean.url ?: ""
        if (TextUtils.isEmpty(destFile)) {
            return
        }
        // An existing file is printed at once, without sending any printFileResult to the page.
        if (FileUtil.fileExits(destFile)) {
            //文件已存在,直接打印
            printFile(fileBean)
            return
        }
        if (TextUtils.isEmpty(downloadUrl)) {
            printFileCallBack(
                PrintFileResultBean().initFailedData(
                    "文件下载失败！",
                    fileBean.fileId
                )
            )
            return
        }
        //下载后再打印
        fileBean.isNeedProgress = "0"
        fileBean.isNeedResult = "0"
        downloadFile(fileBean) {
            // Code 2 is ignored, so the dialog stays up until 3 or 4 arrives. On success the
            // result is sent and the dialog hidden before printing starts.
            when (it) {
                1 -> {
                    //开始下载
                    showDownloadLoading()
                }
                3 -> {
                    //下载成功
                    printFileCallBack(PrintFileResultBean().initSuccessData(fileBean.fileId))
                    hideDownloadLoading()
                    printFile(fileBean)
                }
                4 -> {
                    //下载失败
                    printFileCallBack(
                        PrintFileResultBean().initFailedData(
                            "文件下载失败！",
                            fileBean.fileId
                        )
                    )
                    hideDownloadLoading()
                }
            }
        }

    }

    private fun printFileCallBack(resultBean: PrintFileResultBean) {
        webView.callHandler("printFileResult", resultBean)
    }

    private fun printFile(fileBean: JsFileBean) {
        if (!ActivityUtils.isActive(activity.get())) {
            return
        }
        // Both non-null assertions rest on the activity check just above and on callers that only
        // get here after finding a non-empty path.
        BookPrintUtil.printPdf(activity.get()!!, fileBean.customDownloadPath!!)
    }

    private fun shareFile(fileBean: JsFileBean) {
        if (!ActivityUtils.isActive(activity.get())) {
            return
        }
        val destFile = fileBean.customDownloadPath ?: ""
        // Sharing never downloads: it needs a non-empty path that already exists. The shared name
        // joins fileName and extName with no separator, so any dot must be part of one of them.
        if (TextUtils.isEmpty(destFile) || !FileUtil.fileExits(destFile)) return
        WeChatSDKUtil.shareFileToWechat(
            activity.get()!!,
            "${fileBean.fileName ?: ""}${fileBean.extName ?: ""}",
            destFile
        )
    }

    private fun downloadSuccess(fileBean: JsFileBean) {
        // "0" in isNeedResult turns off the final success or failure message. downloadFailed
        // follows the same rule.
        if ("0" == fileBean.isNeedResult) return
        sendDownloadProgress(fileBean, 0L, 0L, 1)
    }

    private fun downloadFailed(fileBean: JsFileBean) {
        if ("0" == fileBean.isNeedResult) return
        sendDownloadProgress(fileBean, 0L, 0L, 0)
    }

    private fun downloadProgress(
        fileBean: JsFileBean,
        total: Long,
        current: Long
    ) {
        // Progress messages use their own flag, so a page can ask for the final result without
        // progress updates.
        if ("0" == fileBean.isNeedProgress) return
        sendDownloadProgress(fileBean, total, current, 2)
    }

    /**
     * 发送文件下载进度，result == 0:下载失败 result == 1:下载成功 result==2:下载中
     * result == 0 　progress == 0
     */
    private fun sendDownloadProgress(
        fileBean: JsFileBean,
        total: Long,
        current: Long,
        result: Int
    ) {
        // fileId falls back to an empty string, so the map never holds null.
        val progressMap = mutableMapOf<String, Any>(
            "fileId" to (fileBean.fileId ?: ""),
            "result" to result,
        )
        when (result) {
            0 -> {
                progressMap["progress"] = 0
            }
            1 -> {
                progressMap["progress"] = 100
            }
            2 -> {
                if (total > 0L) {
                    // Progress is worked out in Long before the Int conversion. For example, 512
                    // of 2048 bytes gives 512*100/2048 = 25. A current value beyond the total,
                    // such as 3000 of 2048, gives 146, which is capped to 100.
                    progressMap["progress"] = ((current * 100 / total).toInt()).coerceAtMost(100)
                }
            }
        }
        // No progress key means result 2 with an unknown or zero total, or an unknown result code.
        // Nothing is sent to the page then.
        if (!progressMap.containsKey("progress")) return
        BookLogger.i(
            TAG,
            "sendDownloadProgress:${
                GsonUtil.getInstance().objToJson(progressMap)
            }"
        )
        webView.callHandler("sendDownloadProgress", progressMap)
    }

    /**
     * 展示下载中
     */
    private fun showDownloadLoading() {
        // The dialog is built once and reused. It cannot be cancelled by the user, so only
        // hideDownloadLoading or release closes it.
        if (downloadLoadingDialog == null) {
            downloadLoadingDialog = BaseDialog(activity.get())
            val view =
                View.inflate(activity.get(), R.layout.common_download_loading_layout, null)
            downloadLoadingDialog?.setContentView(view)
            downloadLoadingDialog?.setCanceledOnTouchOutside(false)
            downloadLoadingDialog?.setCancelable(false)
            downloadLoadingDialog?.setCancelable(false)
        }
        downloadLoadingDialog?.show()
    }

    /**
     * 隐藏下载中
     */
    private fun hideDownloadLoading() {
        downloadLoadingDialog?.dismiss()
    }

    /**
     * Asks for storage read and write access. callBack runs only on success; both failure paths
     * only log, so the page gets no reply.
     */
    private fun checkPermission(callBack: () -> Unit) {
        PermissionUtils.requestPermission(activity.get(),
            object : PermissionUtils.RequestPermission {
                override fun onRequestPermissionSuccess() {
                    BookLogger.e(TAG, "权限成功")
                    callBack()
                }

                override fun onRequestPermissionFailure(permissionDeny: MutableList<String>?) {
                    BookLogger.e(TAG, "权限失败-禁止权限退出")
                }

                override fun onRequestPermissionFailureWithAskNeverAgain(
                    permissionDeny: MutableList<String>?,
                    permissionNoAsk: MutableList<String>?
                ) {
                    BookLogger.e(TAG, "权限失败-禁止权限永不提示退出")
                }

            }, false, true, PermissionStr.WRITE_EXTERNAL_STORAGE, PermissionStr.READ_EXTERNAL_STORAGE
        )
    }

    /**
     * The dialog is set to null after dismissal so a later showDownloadLoading builds a fresh one.
     * Removing by owner also drops any other observer on this event that was registered with the
     * same activity.
     */
    override fun release() {
        downloadLoadingDialog?.let {
            if (it.isShowing)
                it.dismiss()
        }
        downloadLoadingDialog = null
        WebScopeBus.jsFileBeanEvent().removeObserver(fileBeanObserver)
        activity.get()?.let { WebScopeBus.jsFileBeanEvent().removeObservers(it) }
        super.release()
    }

}
