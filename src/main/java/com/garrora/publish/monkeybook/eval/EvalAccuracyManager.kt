/*
 * Keeps an integer accuracy score in memory, backed by the default MMKV store under a fixed key,
 * with -1 meaning not yet loaded. getAccuracy reads storage while the cached value is -1, and save
 * writes to memory and storage. sync asks the server for the rate on an IO coroutine only when the
 * known value is not positive, and saves it only if positive. getCalculateAccuracy raises any
 * positive value to at least EVAL_MIN.
 */
package com.garrora.publish.monkeybook.eval

import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.MMKV.MMKVManager
import com.garrora.publish.monkeybook.eval.api.EvalRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.max

object EvalAccuracyManager {
    const val TAG = "EvalAccuracyManager"
    const val EVAL_MIN = 50

    private const val ACCURACY_KEY = "accuracy_key"
    /**
     * Stays -1 when storage has no entry, so every later getAccuracy call reads MMKV again until a
     * value is saved.
     */
    private var accuracy = -1

    fun getAccuracy(): Int {
        synchronized(this) {
            if (accuracy == -1) {
                accuracy =
                    MMKVManager.defaultMMKV().getInt(ACCURACY_KEY, -1)
            }
        }
        BookLogger.i(TAG, "get accuracy $accuracy")
        return accuracy
    }

    fun save(accuracy: Int, success: (() -> Unit)? = null) {
        this.accuracy = accuracy
        BookLogger.i(TAG, "save accuracy $accuracy")
        MMKVManager.defaultMMKV().putInt(ACCURACY_KEY, accuracy)
        success?.invoke()
    }

    /**
     * 同步测评打分数据
     */
    fun sync() {
        if (getAccuracy() <= 0) {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val response = EvalRepository().getSpeechRecognition()
                    if (response.isSuccess()) {
                        // A missing rate becomes "0" and is not saved; a non-numeric rate throws
                        // and is caught below, leaving the cache unchanged.
                        val rate = Integer.parseInt(response.data?.rate ?: "0")
                        if (rate > 0) {
                            save(rate)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 获取修正后的准确率
     */
    fun getCalculateAccuracy(): Int {
        val accuracy = getAccuracy()
        // For example, 30 returns 50 and 80 returns 80; zero, or -1 when nothing is stored,
        // returns 0.
        if (accuracy > 0 ){
            return max(accuracy, EVAL_MIN)
        }
        return 0
    }
}
