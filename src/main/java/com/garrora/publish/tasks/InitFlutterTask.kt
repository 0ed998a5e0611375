package com.garrora.publish.tasks

import com.garrora.publish.flutter.FlutterCacheManager
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.launchTask.task.Task
import com.garrora.publish.framework.logger.BookLogger

/**
 * 延时预加载 Flutter 引擎，打开 Flutter 页面时直接使用缓存的引擎
 */
class InitFlutterTask : Task() {
    override fun run() {
        BookLogger.e("Task", "InitFlutterTask  init")
        FlutterCacheManager.getInstance()?.preLoad(ContextManager.getApplication())
    }

    /**
     * Flutter 引擎须在主线程创建
     */
    override fun runOnMainThread(): Boolean {
        return true
    }

    override fun onlyInMainProcess(): Boolean {
        return true
    }
}
