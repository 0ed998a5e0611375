/*
 * Fetches a study plan's resource data and downloads it through the shared CocosDownloadSingle,
 * showing progress in a CocosDownloadDialog. pendingToDownload checks a permission first. download
 * then requests the plan data, pauses the singleton's global task, installs a listener tied to the
 * dialog, and starts the plan task. On failure or cancel, the singleton's listener is set back to
 * mMobbyCourseDownloadListener. The dialog's close hook does the same and also restarts the global
 * task and stops the plan task.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.util

import android.content.Context

import com.evrirex.common.business.UserBll
import com.evrirex.common.cocos_download.CocosDownloadSingle
import com.evrirex.common.cocos_download.callback.MobbyCourseDownloadListener
import com.evrirex.common.entity.CocosDramaEntity
import com.evrirex.common.http.HttpCallBack
import com.evrirex.common.http.ResponseEntity
import com.evrirex.common.util.GSONUtil
import com.evrirex.lib.frameutils.string.XesConvertUtils
import com.evrirex.lib.frameutils.toast.XesToastUtils
import com.evrirex.lib.framework.utils.AppMainHandler
import com.evrirex.lib.xespermission.PermissionCallback
import com.evrirex.lib.xespermission.XesPermission
import com.evrirex.parentsmeeting.modules.studycenter.http.NewRecordHttpDown
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.CocosDownloadDialog

class CocosDownloadUtil(val context: Context?) {
    /**
     * Assigned only in init within this class and used by download for the plan data request.
     */
    private var newRecordHttpDown: NewRecordHttpDown? = null

    /**
     * 弹窗
     */
    var mCocosDownloadDialog: CocosDownloadDialog? = null

    /**
     * 原监听
     */
    var mMobbyCourseDownloadListener: MobbyCourseDownloadListener? = null

    init {
        if (newRecordHttpDown == null) {
            newRecordHttpDown = NewRecordHttpDown(context)
        }
        // With a null context no dialog is created. Every mCocosDownloadDialog call below is then
        // skipped, and downloads run with no progress or error display.
        if (mCocosDownloadDialog == null && context != null) {
            mCocosDownloadDialog = CocosDownloadDialog(context)
        }
        // The close hook reads mMobbyCourseDownloadListener when it runs, not when it is assigned,
        // so a listener a caller sets later is the one restored.
        mCocosDownloadDialog?.close = {
            CocosDownloadSingle.instance.startGlobalTask()
            CocosDownloadSingle.instance.stopPlanTask()
            mMobbyCourseDownloadListener?.let {
                CocosDownloadSingle.instance
                    .setMListener(it)
            }
        }
        if (mMobbyCourseDownloadListener == null) {
            // The default listener does nothing, so restoring it to the singleton just detaches
            // the plan listener from download events. Callers can replace this public field before
            // downloading so their own listener is restored instead.
            mMobbyCourseDownloadListener = object : MobbyCourseDownloadListener {
                override fun downloadSuccess() {

                }

                override fun downloadLoading(percent: Double) {

                }

                override fun downloadFail() {

                }

                override fun downloadCancel() {

                }
            }
        }
    }




    fun pendingToDownload(planId: String?, callBackData: Any?, callBack: DownloadCallBack?) {

        // If checkPermission returns true, the download starts at once. Otherwise it starts only
        // from onGuarantee, and onDeny and onFinish do nothing.
        if (XesPermission.checkPermission(context, object : PermissionCallback() {
                override fun onFinish() {
                }

                override fun onDeny(permission: String, position: Int) {
                }

                override fun onGuarantee(permission: String, position: Int) {
                    // The download is queued on AppMainHandler rather than run inside the
                    // permission callback.
                    AppMainHandler.post{
                        download(planId, callBackData, callBack)
                    }
                }
            },
                205
            )
        ) {
            download(planId, callBackData, callBack)
        }
    }


    private fun download(planId: String?, callBackData: Any?, callBack: DownloadCallBack?) {
        // Each call replaces the retry hook, so the dialog's retry always repeats the most recent
        // planId, callBackData and callBack.
        mCocosDownloadDialog?.retry = {
            download(planId, callBackData, callBack)
        }
        // Both ids are converted from strings to ints before the request. The student id comes
        // from UserBll's user info entity.
        newRecordHttpDown?.getDatumList(
            XesConvertUtils.stringToInt(UserBll.getInstance().myUserInfoEntity.stuId),
            XesConvertUtils.stringToInt(planId), object : HttpCallBack() {
                override fun onPmSuccess(responseEntity: ResponseEntity) {
                    try {
                        val cocosDramaEntity = GSONUtil.fromJson(
                            responseEntity.jsonObject.toString(),
                            CocosDramaEntity::class.java
                        )
                        // A null parse result only shows a toast. The dialog is not opened, and
                        // the global task is not paused.
                        if (cocosDramaEntity == null) {
                            XesToastUtils.showToast("资源请求失败，请重试")
                        } else {
                            mCocosDownloadDialog?.show()
                            mCocosDownloadDialog?.showDownload()
                            // Pauses the global task for the plan download. In this code, only the
                            // dialog's close hook starts it again.
                            CocosDownloadSingle.instance.stopGlobalTask()
                            CocosDownloadSingle.instance
                                .setMListener(object : MobbyCourseDownloadListener {
                                    // On success, callBackData is handed back unchanged and the
                                    // dialog is dismissed. The singleton's listener is left
                                    // pointing at this object.
                                    override fun downloadSuccess() {
                                        callBack?.onCallBack(callBackData)
                                        mCocosDownloadDialog?.dismiss()
                                    }

                                    override fun downloadLoading(percent: Double) {
                                        // Fractions are dropped, so a progress of 42.9 percent
                                        // shows as 42.
                                        mCocosDownloadDialog?.setProgress(percent.toInt())
                                    }

                                    // Restores the original listener before showing the error. The
                                    // dialog stays open, so its retry hook can call download
                                    // again.
                                    override fun downloadFail() {
                                        mMobbyCourseDownloadListener?.let {
                                            CocosDownloadSingle.instance
                                                .setMListener(it)
                                        }
                                        mCocosDownloadDialog?.showError("下载失败")
                                    }

                                    override fun downloadCancel() {
                                        mMobbyCourseDownloadListener?.let {
                                            CocosDownloadSingle.instance
                                                .setMListener(it)
                                        }
                                    }
                                })
                            // Starts the plan task only after setMListener, so the task's progress
                            // and result reach the listener installed above.
                            CocosDownloadSingle.instance.startPlanTask(cocosDramaEntity)
                        }
                    } catch (e: Exception) {
                        // Any exception from parsing, or from the calls after it, ends up here and
                        // shows a parse error in the dialog, which may already be open.
                        e.printStackTrace()
                        mCocosDownloadDialog?.showError("数据解析失败")
                    }
                }

                // Server errors and network failures only run the base handling. The dialog is
                // neither shown nor updated.
                override fun onPmError(responseEntity: ResponseEntity) {
                    super.onPmError(responseEntity)
                }

                override fun onPmFailure(error: Throwable, msg: String) {
                    super.onPmFailure(error, msg)
                }
            }
        )

    }

    interface DownloadCallBack {
        fun onCallBack(data: Any?)
    }
}
