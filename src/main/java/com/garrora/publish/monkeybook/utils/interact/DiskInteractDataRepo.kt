/*
 * Keeps web-page interaction values as strings in BookShareDataManager, keyed by the bean's
 * toKey(). saveData merges the incoming data by type. Types "4" and "7" overwrite the stored
 * value. Type "5" also records its value under its extra in a JSON map stored at
 * toKeyWithoutExtra("6"). Any other type adds the integer data to the stored total. restoreData
 * reads values back, except for type "6", which averages the map built by type "5" saves. Each
 * callback runs synchronously on the calling thread.
 */
package com.garrora.publish.monkeybook.utils.interact

import android.util.Log
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.monkeybook.utils.interact.net.biz.AbsReportManager
import org.json.JSONObject

/**
 * @desc:基于磁盘缓存数据的交互数据仓库实现
 */
class DiskInteractDataRepo : IInteractDataRepo {

    private val TAG = "DiskInteractDataRepo"

    override fun saveData(
        paramBean: InteractReportParamBean,
        currentReportManager: AbsReportManager?,
        callback: ((result: String) -> Unit)?
    ) {
        var result: String

        // Only the additive branch uses this previous value.
        val lastDataStr = BookShareDataManager.getInstance().getString(
            paramBean.toKey(),
            if (paramBean.type == "4") "" else "0",
            1
        )

        if (paramBean.type == "4") {
            result = paramBean.data ?: ""
        } else if (paramBean.type == "5") {
            val collectMap: JSONObject =
                JSONObject(
                    BookShareDataManager.getInstance()
                        .getString(paramBean.toKeyWithoutExtra("6"), "{}", 1)
                )
            // Each extra of the same bean shares one map, and a repeated extra replaces its entry:
            // {"a":"3"} with extra "a" and data "5" becomes {"a":"5"}.
            collectMap.put(paramBean.extra ?: "", paramBean.data ?: "0")
            BookShareDataManager.getInstance().put(paramBean.toKeyWithoutExtra("6"),
                collectMap.toString(), 1)
            result = paramBean.data ?: "0"
        } else if (paramBean.type == "7") {
            result = paramBean.data ?: ""
        } else {
            try {
                // Adds to the running total, so a stored "3" plus data "2" gives "5". A
                // non-numeric or Int-overflowing value throws, which saves "" as the result.
                result = (lastDataStr.toInt() + (paramBean.data ?: "0").toInt()).toString()
            } catch (e: Exception) {
                BookLogger.e(TAG, "saveData error ", e)
                result = ""
            }
        }
        // The callback gets the result before it is persisted.
        callback?.invoke(result)
        Log.e(TAG, "saveData->  key: ${paramBean.toKey()} , value: $paramBean , result: $result")
        BookShareDataManager.getInstance().put(paramBean.toKey(), result, 1)
    }

    override fun restoreData(
        paramBean: InteractReportParamBean,
        currentReportManager: AbsReportManager?,
        callback: ((result: String) -> Unit)?
    ) {
        var result: String
        val defaultValue =
            if (paramBean.type == "4") "" else if (paramBean.type == "6") "{}" else "0"
        if (paramBean.type == "6") {
            val dataMapStr =
                BookShareDataManager.getInstance().getString(
                    paramBean.toKeyWithoutExtra("6"),
                    defaultValue,
                    1
                )
            var sum = 0
            val dataMap = JSONObject(dataMapStr)
            val count = dataMap.length()
            val keys: Iterator<String> = dataMap.keys()
            while (keys.hasNext()) {
                sum += dataMap.optInt(keys.next())
            }
            // Uses integer division: {"a":"3","b":"4"} sums to 7 over 2 entries and gives "3".
            // optInt counts non-numeric entries as 0, and an empty map gives "0".
            result = (sum / (if (count > 0) count else 1)).toString()
        } else {
            result = BookShareDataManager.getInstance().getString(paramBean.toKey(), defaultValue, 1)
        }
        Log.d(TAG, "restoreData->  key: ${paramBean.toKey()} , value: ${paramBean.data} , result: $result")
        callback?.invoke(result)
    }

    override fun clearData(paramBean: InteractReportParamBean, callback: ((result: String) -> Unit)?) {
        val defaultValue =
            if (paramBean.type == "4") "" else if (paramBean.type == "6") "{}" else "0"
        // Resets the value under toKey() to the type's default; the callback is not invoked.
        BookShareDataManager.getInstance().put(paramBean.toKey(), defaultValue, 1)
    }

    /**
     * 保存
     */
    fun saveValue(key: String, msg: String) {
        BookShareDataManager.getInstance().put(key, msg, 1)
    }

    /**
     * Reads a raw key, bypassing the bean-based keys, and returns "{}" by default.
     */
    fun getValue(key: String, def: String = "{}") : String {
        return BookShareDataManager.getInstance().getString(key, def, 1)
    }

    fun clearValue(key: String, def: String = "{}") {
        BookShareDataManager.getInstance().put(key, def, 1)
    }

}
