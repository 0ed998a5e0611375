/*
 * Listener for LeapAiController's callers, receiving unwrapped result data, volume and the
 * recording path; every hook is empty by default.
 */
package com.garrora.publish.assess.callback

import com.garrora.publish.assess.bean.BookEvaluateResultData

open class LeapAiCallBack {
    /**
     * 转换后的结果（非最终结果）
     * 可能为null
     */
    open fun onAssessPartialResults(resultData: BookEvaluateResultData?, businessMap: Map<String, Any?>?) {}

    /**
     * 转换后的结果
     * 可能为null
     */
    open fun onAssessResults(resultData: BookEvaluateResultData?, businessMap: Map<String, Any?>?) {}

    /**
     * 录音音量回调
     */
    open fun onVolumeUpdate(volume: Int, businessMap: Map<String, Any?>?) {}
    /**
     * LeapAiController calls this right after onAssessResults, passing the file the recording was
     * saved to.
     */
    open fun onRecordPath(path: String) {}
}
