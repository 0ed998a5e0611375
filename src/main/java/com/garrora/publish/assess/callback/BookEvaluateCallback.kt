/*
 * Base listener for one speech assessment run whose hooks either log at debug level or do nothing,
 * so subclasses override only the events they care about. Partial and final results each come in
 * two overloads: a string form that logs, and a typed form carrying a BookEvaluateResult plus a
 * business map, whose default is empty.
 */
package com.garrora.publish.assess.callback

import com.garrora.publish.assess.bean.BookEvaluateResult
import com.garrora.publish.framework.logger.BookLogger

open class BookEvaluateCallback {

    /**
     * Empty by default; unlike most other hooks it does not log.
     */
    open fun beforeAssessError(msg: String) {
    }

    /**
     * 转换后的结果
     * 可能为null
     */
    open fun onAssessPartialResults(result: String?) {
        BookLogger.d(TAG, "onAssessPartialResults-result:$result")
    }

    /**
     * Typed overload with an empty body, so a subclass must override it to receive parsed partial
     * results.
     */
    open fun onAssessPartialResults(result: BookEvaluateResult?, businessMap: Map<String, Any?>?) {}


    /**
     * 转换后的结果
     * 可能为null
     */
    open fun onAssessResults(result: String?) {
        BookLogger.d(TAG, "onAssessResults-result:$result")
    }

    open fun onAssessResults(result: BookEvaluateResult?, businessMap: Map<String, Any?>?) {}

    /**
     * 录音音量回调
     */
    open fun onVolumeUpdate(volume: Int, businessMap: Map<String, Any?>?) {
        BookLogger.d(TAG, "onVolumeUpdate-volume:$volume")
    }

    /**
     * 语音测评失败回调
     */
    open fun onAssessError(code: Int, msg: String?) {
        BookLogger.d(TAG, "onAssessError-code:$code,msg:$msg")
    }


    /**
     * 停止录音
     */
    open fun onStopListening() {
        BookLogger.d(TAG, "onStopListening")
    }

    /**
     * 测评接口调用前初始化engine失败
     */
    open fun onAssessInitialLocalEngine() {
        BookLogger.d(TAG, "onAssessInitialLocalEngine:")
    }

    companion object {
        private const val TAG = "BookEvaluateCallback"
    }

}
