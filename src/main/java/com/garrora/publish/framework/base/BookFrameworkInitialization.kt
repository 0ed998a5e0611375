/*
 * Runs framework start-up for an Application: stores the context, initializes MMKV storage, then
 * sets up the thread pool utility, passing whether the current process is the main one.
 */
package com.garrora.publish.framework.base

import android.app.Application
import com.garrora.publish.framework.utils.MMKV.MMKVManager
import com.garrora.publish.framework.utils.ProcessUtils
import com.garrora.publish.framework.utils.ThreadPoolExecutorUtil

class BookFrameworkInitialization {
    companion object {
        @JvmStatic
        fun init(context: Application) {
            ContextManager.initContext(context)
            MMKVManager.initialize(context)
            ThreadPoolExecutorUtil.init(
                context,
                ProcessUtils.isMainProcess(context)
            )
        }
    }
}
