/*
 * Uploads a file from the app's cache directory when a hybrid page calls uploadFile, and reports
 * the upload's status to a Flutter module. execute forwards that one method to uploadFile.
 * uploadFile parses a JSON string, resolves filePath under cacheDir, rejects any path that escapes
 * it, and hands an UploadOssConfig to UploadUtils. Each upload has one FDownUploadCallbackBean
 * shared by the three OSS callbacks. Each callback posts to the main thread, sets a result code (2
 * for progress, 3 for success, 4 for failure), and sends the whole bean as JSON through
 * fireUpload.
 */
package com.garrora.publish.hybird.provider

import com.garrora.publish.flutter.bean.FDownUploadCallbackBean
import com.garrora.publish.flutter.bridge.FlutterBridge
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ThreadUtils
import com.garrora.publish.hybird.HybridProtocolBean
import com.garrora.publish.third.UploadUtils
import com.garrora.publish.third.oss.BookOssCallBack
import com.garrora.publish.third.oss.UploadOssConfig
import org.json.JSONObject
import java.io.File

/**
 * 文件上传方法相关
 */
class UploadPowerProvider : INativePowerProvider {
    override var methodList: MutableList<HybridProtocolBean> = ArrayList()
    /**
     * Log tag for rejected paths and caught exceptions.
     */
    private val TAG = UploadPowerProvider::class.java.simpleName

    init {
        methodList.add(HybridProtocolBean("uploadFile", "all"))
    }

    override fun execute(
            bean: HybridProtocolBean?,
            args: Any?,
            hybridCallBack: ((String, String) -> Unit)?
    ) {
        when (bean?.methodName) {
            //上传附件
            "uploadFile" -> {
                uploadFile(args)
            }
        }
    }

    private fun uploadFile(args: Any?) {
        try {
            // Any parse or setup exception is only logged, so Flutter receives no callback for
            // that request.
            val jsonObject = JSONObject(args.let { args as? String })
            // optString returns "" for missing keys; an empty filePath resolves to cacheDir
            // itself, which isInsideCacheDir rejects.
            val filePath = jsonObject.optString("filePath")
            val bucketType = jsonObject.optString("type")
            //上传过程中的状态通过该对象回调给flutter
            val callBackBean = FDownUploadCallbackBean()
            // Every callback carries the requested relative filePath alongside its status.
            callBackBean.filePath = filePath
            val flutterModuleName = jsonObject.optString("flutter_module_name")
            // filePath is relative to cacheDir, e.g. "img/a.png" becomes "<cacheDir>/img/a.png".
            val path = ContextManager.getContext().cacheDir.absolutePath + "/" + filePath
            // A filePath such as "../x" that resolves outside cacheDir stops here, before any
            // upload and without notifying Flutter.
            if (!isInsideCacheDir(path)) {
                BookLogger.e(TAG, "uploadFile path is outside cache dir")
                return
            }
            var config = UploadOssConfig.Builder()
                    .setOssCallback(object : BookOssCallBack {
                        override fun onSuccess(url: String) {
                            // Every callback posts to the main handler before changing
                            // callBackBean, so updates to the shared bean and bridge calls run on
                            // the main thread in posting order.
                            ThreadUtils.getMainHandler().post {
                                //成功
                                callBackBean.url = url
                                callBackBean.result = 3
                                fireUpload(flutterModuleName, callBackBean)
                            }
                        }

                        override fun onFailed(failCode: String) {
                            ThreadUtils.getMainHandler().post {
                                //失败
                                callBackBean.result = 4
                                fireUpload(flutterModuleName, callBackBean)
                            }
                        }

                        override fun onProgress(currentSize: Long, totalSize: Long) {
                            ThreadUtils.getMainHandler().post {
                                // For example, 512 of 2048 bytes sends result 2 with progress 512
                                // and max 2048.
                                callBackBean.result = 2
                                callBackBean.max = totalSize
                                callBackBean.progress = currentSize
                                fireUpload(flutterModuleName, callBackBean)
                            }
                        }
                    })
                    .setFilePath(path)
                    .setKey(File(path).name)
                    .setBucketType(bucketType)
                    .setModule(if (jsonObject.optInt("module") == 1) 0 else 1).build()
            UploadUtils.uploadFile(config)
        } catch (e: Exception) {
            BookLogger.e(TAG, e.message)
        }
    }

    private fun isInsideCacheDir(path: String): Boolean {
        // Canonical paths resolve ".", ".." and symbolic links, so the check compares real
        // locations.
        val base = ContextManager.getContext().cacheDir.canonicalFile
        val target = File(path).canonicalFile
        // Appending the separator rejects cacheDir itself and sibling directories whose names
        // merely start with the same text.
        return target.path.startsWith(base.path + File.separator)
    }

    /**
     * 上传的进度回调
     */
    private fun fireUpload(flutterModuleName:String,bean: FDownUploadCallbackBean) {
        // The bean is sent as JSON under the event "uploadCallback" to the named module, which is
        // "" if the request gave none.
        FlutterBridge.getInstance().fire(flutterModuleName, "uploadCallback", GsonUtil.getInstance().objToJson(bean))
    }

}
