package com.garrora.publish.tasks

import android.content.Context
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.framework.launchTask.task.Task
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.MMKV.MMKVManager

/**
 * 数据迁移：把旧版存在同名 SharedPreferences 中的设备、游客、课件数据搬进 MMKV（BookShareDataManager 的存储），
 * 搬完清空旧文件，之后再启动时无数据可搬。
 */
class InitCacheTransferTask : Task() {
    override fun run() {
        BookLogger.e("Task", "InitCacheTransferTask  init")
        MMKVManager.initialize(mContext)
        listOf(
            BookShareDataManager.SP_DEVICES,
            BookShareDataManager.SP_TOURIST,
            BookShareDataManager.SP_COURSEWARE
        ).forEach { name ->
            val sp = mContext.getSharedPreferences(name, Context.MODE_PRIVATE)
            if (sp.all.isNotEmpty()) {
                val count = MMKVManager.mmkvWithID(name).importFromSharedPreferences(sp)
                sp.edit().clear().apply()
                BookLogger.i(TAG, "transfer $name: $count")
            }
        }
    }

    override fun runOnMainThread(): Boolean {
        return true
    }

    companion object {
        private const val TAG = "InitCacheTransferTask"
    }
}
