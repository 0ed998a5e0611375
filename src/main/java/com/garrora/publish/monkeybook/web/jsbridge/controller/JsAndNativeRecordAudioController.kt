/*
 * Connects web-page audio recording requests to a native recorder through EventBus events that are
 * all handled on the main thread, and ignores any event whose actionId fails isValid. An
 * AudioRecorderBean either starts a recording after asking for record and storage permissions, or
 * stops it. Two more events register handlers for interruptions and for the final result. While a
 * recording runs, volume readings go back through the start request's handler. When it stops, that
 * handler gets a "deleteHandler" reply and the file path goes to the registered result handler.
 * release detaches the listener, stops the recorder and drops it along with the interruption
 * handler.
 */
package com.garrora.publish.monkeybook.web.jsbridge.controller

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener
import com.garrora.publish.common.dialogs.CommonNotificationDialog
import com.garrora.publish.common.utils.permission.PermissionDenyDialogHelper
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.monkeybook.common.audio.record.AClassAudioRecord
import com.garrora.publish.monkeybook.web.jsbean.AudioInterruptBean
import com.garrora.publish.monkeybook.web.jsbean.AudioInterruptCallback
import com.garrora.publish.monkeybook.web.jsbean.AudioRecorderBean
import com.garrora.publish.monkeybook.web.jsbean.AudioRecordingResultBean
import com.garrora.publish.monkeybook.web.jsbean.AudioRecordingResultCallback
import com.garrora.publish.monkeybook.web.jsbean.EvalVolumeCallBack
import com.garrora.publish.monkeybook.web.jsbean.JsCallBackBean
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler
import com.garrora.publish.taldownload.utils.CourseFileUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class JsAndNativeRecordAudioController : JsAndNativeBaseController() {

    companion object{
        private const val TAG = "JsAndNativeRecordAudioController"
    }

    /**
     * Created on the first start request whose permissions are granted, then reused for every
     * later recording until release clears it.
     */
    private var mAudioRecord: AClassAudioRecord? = null

    /**
     * Set by each valid AudioInterruptBean, each new one replacing the last, and cleared in
     * release.
     */
    private var onAudioIntteruptHandler: MonkeyCompletionHandler<String>? = null

    /**
     * Receives the recorded file path in every onStop. Each valid AudioRecordingResultBean
     * replaces it, and release leaves it unchanged.
     */
    var onAudioResultHandler: MonkeyCompletionHandler<String>? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioRecorderBeanEvent(recoderBean: AudioRecorderBean) {
        if (!isValid(recoderBean.actionId)) {
            return
        }
        BookLogger.e(TAG,"互动录音事件")
        // Only status 16 starts a recording; every other status value is treated as a stop
        // request.
        if (recoderBean.status == 16) {
            BookLogger.e(TAG,"开始录音")
            startAudioRecorder(recoderBean)
        } else {
            BookLogger.e(TAG,"停止录音")
            stopAudioRecorder(recoderBean)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioInterruptEvent(audioIntteruptBean: AudioInterruptBean) {
        if (!isValid(audioIntteruptBean.actionId)) {
            return
        }
        onAudioIntteruptHandler = audioIntteruptBean.handler
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioResultEvent(audioResultBean: AudioRecordingResultBean) {
        if (!isValid(audioResultBean.actionId)) {
            return
        }
        this.onAudioResultHandler = audioResultBean.handler;
    }


    //中断回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioInterruptCallBack(audioIntteruptBusData: AudioInterruptCallback) {
        // An interruption that arrives before any interruption handler is registered is dropped
        // without a reply.
        if (null != onAudioIntteruptHandler) {
            onAudioIntteruptHandler!!.complete(GsonUtil.getInstance().objToJson(audioIntteruptBusData), false)
        }
    }


    private fun startAudioRecorder(recoderBean: AudioRecorderBean) {
        var handler = recoderBean.handler
        val callBackBean = JsCallBackBean()

        // 申请权限
        PermissionUtils.requestPermission(context!! as FragmentActivity, object : PermissionUtils.RequestPermission {
            override fun onRequestPermissionSuccess() {

                // A null recorder means this is the first start or release has run; otherwise the
                // existing instance is reused.
                if (mAudioRecord == null) mAudioRecord = AClassAudioRecord()

                mAudioRecord?.run {
                    // The listener is replaced on each start, so later volume and stop callbacks
                    // reach the handler of the most recent start request.
                    mAudioRecord?.setRecordListener(object : AClassAudioRecord.RecordListener{
                        //录音文件回调
                        override fun onStop(fileDuration: Int, filePath: String, isTimeout: Boolean) {
                            // The start request's handler is completed with the literal
                            // "deleteHandler" and true before the result goes out. The result JSON
                            // with code 0 and the path is sent only if a result handler has been
                            // registered.
                            handler.complete("deleteHandler", true)
                            val audioCallBack = AudioRecordingResultCallback()
                            audioCallBack.code = "0".toInt()
                            audioCallBack.path = filePath
                            BookLogger.e(TAG,"cocos本地录音文件回传：录音时长：$fileDuration  ${GsonUtil.getInstance().objToJson(audioCallBack)}")
                            if(null != onAudioResultHandler){
                                onAudioResultHandler!!.complete(GsonUtil.getInstance().objToJson(audioCallBack), true)
                            }
                        }

                        //实时分贝回调
                        override fun onVolume(volume: Double) {
                            val evalVolumeCallBack = EvalVolumeCallBack()
                            evalVolumeCallBack.msg = "成功"
                            evalVolumeCallBack.code = "0"
                            evalVolumeCallBack.volume = volume
                            evalVolumeCallBack.type = "1"
                            evalVolumeCallBack.timestamp = System.currentTimeMillis().toString()
                            // Each volume reading is completed with false, unlike the final
                            // replies, and carries the current time in milliseconds as a string.
                            handler.complete(GsonUtil.getInstance().objToJson(evalVolumeCallBack), false)
                        }

                    })
                    // Both the directory and the file name come from the same recoderBean.path and
                    // are passed to startRecord together with 180.
                    var filePath = CourseFileUtil.getCoursePathByPathName(recoderBean.path)
                    var fileName = CourseFileUtil.getFileNameByPathName(recoderBean.path)
                    val start = startRecord(180, filePath, fileName)
                    callBackBean.msg = if (start) "成功" else "失败"
                    callBackBean.code = if (start) "0" else "1"
                    // On success the reply is code "0" with false as its second argument, and the
                    // handler is still used by onVolume and onStop. On failure it is code "1" with
                    // true.
                    handler.complete(GsonUtil.getInstance().objToJson(callBackBean), !start)
                }
            }

            override fun onRequestPermissionFailure(permissionDeny: List<String>) {
                requestPermissionError(handler)
            }

            override fun onRequestPermissionFailureWithAskNeverAgain(permissionDeny: List<String>, permissionNoAsk: List<String>) {
                // The dialog appears only when listener and its fragmentActivity are both
                // non-null; otherwise the request gets no reply in this case.
                listener?.let { it.fragmentActivity?.let {it -> showPermissionDialog(permissionDeny, permissionNoAsk, it, handler) } }
            }
        },true,true, PermissionStr.RECORD_AUDIO,PermissionStr.WRITE_EXTERNAL_STORAGE,PermissionStr.READ_EXTERNAL_STORAGE)
    }



    private fun showPermissionDialog(permissionDeny: List<String>, permissionNoAsk: List<String>,activity: Activity, handler: MonkeyCompletionHandler<String>) {
        PermissionDenyDialogHelper.showDialog(activity,permissionDeny,permissionNoAsk,object : CommonDialogButtonCLickListener{
            override fun clickButtonForIndex(index: Int, dialog: CommonNotificationDialog) {
                // Both buttons dismiss the dialog and report the permission failure; any index
                // other than 0 also opens the settings page.
                if (index == 0) {
                    dialog.dismiss()
                    requestPermissionError(handler)
                } else {
                    dialog.dismiss()
                    requestPermissionError(handler)
                    PermissionDenyDialogHelper.goSettingPage(activity)
                }
            }
        })
    }

    /**
     * Shared failure reply for every denial path: code "1", completed with true.
     */
    private fun requestPermissionError(handler: MonkeyCompletionHandler<String>) {
        var jsCallBackBean= JsCallBackBean();
        jsCallBackBean.code="1"
        jsCallBackBean.msg="录音权限开启失败"
        handler.complete(GsonUtil.getInstance().objToJson(jsCallBackBean),true)
    }

    private fun stopAudioRecorder(recorderBean: AudioRecorderBean) {
        // If no recording has ever been started, or release has run, a stop request is ignored and
        // its handler gets no reply.
        if (null != mAudioRecord) {
            mAudioRecord!!.stop(false)
            var handler = recorderBean.handler
            var jsCallBackBean= JsCallBackBean();
            jsCallBackBean.msg="成功"
            jsCallBackBean.code="0"
            handler.complete(GsonUtil.getInstance().objToJson(jsCallBackBean),true)
        }
    }

    override fun release() {
        // The listener is detached before stop is called, so this controller's callbacks are no
        // longer attached when the recorder is stopped.
        mAudioRecord?.setRecordListener(null)
        mAudioRecord?.stop(false)
        mAudioRecord = null
        super.release()
        onAudioIntteruptHandler = null
    }

}
