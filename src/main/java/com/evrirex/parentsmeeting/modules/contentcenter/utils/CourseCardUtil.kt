/*
 * Tracks which course-card columns have unseen updates by keeping one JSON object in shared
 * storage that maps column id to the last update time the user acknowledged. isShowRedPoint
 * compares a fresh time against that object, and updateShowRedPointTime records a time, writes the
 * object back and posts a CourseCardRedPointEvent for listeners.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.utils

import android.text.TextUtils
import com.google.gson.JsonObject
import com.evrirex.common.sharedata.ShareDataManager
import com.evrirex.common.util.GSONUtil
import com.evrirex.lib.framework.utils.EventBusUtil

object CourseCardUtil {

    private const val CACHE_KEY = "course_card_new_content_notify"

    private fun getCacheJson(): JsonObject {
        val cacheJSONString =
            ShareDataManager.getInstance().getString(CACHE_KEY, "", getSpName())
        // A null parse result falls back to an empty object.
        return GSONUtil.fromJson(
            cacheJSONString,
            JsonObject::class.java
        ) ?: JsonObject()
    }

    /**
     * 判断是否展示红点
     */
    fun isShowRedPoint(columnId: String?, lastUpdateTime: String?): Boolean {
        // An empty or "0" time means the column has nothing new, so it never shows a dot.
        if (TextUtils.isEmpty(lastUpdateTime) || "0" == lastUpdateTime) {
            return false
        }
        val cacheJSONObject = getCacheJson()
        val lastActionTime = cacheJSONObject[columnId]?.asString
        // Any difference shows the dot, not only a newer time, and a column never recorded reads
        // as null, so it shows too.
        return lastUpdateTime != lastActionTime
    }

    /**
     * 记录最新的更新时间
     */
    fun updateShowRedPointTime(columnId: String, lastUpdateTime: String) {
        val cacheJSONObject = getCacheJson()
        // The whole object is read, changed and rewritten, so other columns' entries are kept.
        cacheJSONObject.addProperty(columnId, lastUpdateTime)

        ShareDataManager.getInstance().put(
            CACHE_KEY,
            cacheJSONObject.toString(),
            getSpName(),
            true
        )
        EventBusUtil.post(CourseCardRedPointEvent(columnId))
    }

    /**
     * 数据存储位置
     */
    private fun getSpName(): Int {
        return 2
    }
}
