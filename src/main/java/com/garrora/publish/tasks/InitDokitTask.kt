package com.garrora.publish.tasks

import com.didichuxing.doraemonkit.DoraemonKit
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.garrora.publish.dokit.ChangeEnvKit
import com.garrora.publish.dokit.CourseTestKit
import com.garrora.publish.dokit.H5TestPageKit
import com.garrora.publish.dokit.NativeBitmapKit
import com.garrora.publish.dokit.YjmTestKit
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.launchTask.task.Task
import com.garrora.publish.framework.logger.BookLogger

/**
 * 调试面板（DoKit）：仅调试包安装，挂上切换环境、课程测试、H5 测试页、图片内存、测试页入口
 */
class InitDokitTask : Task() {
    override fun run() {
        if (!AppConfig.isDebug()) return
        BookLogger.e("Task", "InitDokitTask  init")
        val kits: MutableList<AbstractKit> = ArrayList()
        kits.add(ChangeEnvKit())
        kits.add(CourseTestKit())
        kits.add(H5TestPageKit())
        kits.add(NativeBitmapKit())
        kits.add(YjmTestKit())
        DoraemonKit.install(ContextManager.getApplication(), kits)
    }

    override fun runOnMainThread(): Boolean {
        return true
    }

    override fun onlyInMainProcess(): Boolean {
        return true
    }
}
