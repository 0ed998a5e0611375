/*
 * Sets up the NEXT host. On init it sets Constants.APP_STATUS to 1, registers seven stage
 * implementations with BookStageManager, then prepares TaskDispatcher and queues InitMatrixTask.
 * Registration finishes before any dispatcher call because init runs the two private steps in that
 * order.
 */
package com.garrora.publish.lib.hostadapter.init

import android.content.Context

import com.garrora.publish.common.utils.Constants
import com.garrora.publish.framework.hostAbility.BookStageManager
import com.garrora.publish.framework.hostAbility.stage.IPBStageLog
import com.garrora.publish.framework.hostAbility.stage.IPBStageLogan
import com.garrora.publish.framework.hostAbility.stage.IPBStageNet
import com.garrora.publish.framework.hostAbility.stage.IPBStageOss
import com.garrora.publish.framework.hostAbility.stage.IPBStageSdkRouter
import com.garrora.publish.framework.hostAbility.stage.IPBStageSensor
import com.garrora.publish.framework.hostAbility.stage.IPBStageSls
import com.garrora.publish.framework.launchTask.TaskDispatcher
import com.garrora.publish.lib.hostadapter.impl.IPBStageLogImpl
import com.garrora.publish.lib.hostadapter.impl.IPBStageLoganImpl
import com.garrora.publish.lib.hostadapter.impl.IPBStageOssImpl
import com.garrora.publish.lib.hostadapter.impl.IPBStageSensorImpl
import com.garrora.publish.lib.hostadapter.impl.IPBStageSlsImpl
import com.garrora.publish.lib.hostadapter.impl.next.IPBStageNextNetImpl
import com.garrora.publish.lib.hostadapter.impl.next.IPBStageSdkRouterImpl
import com.garrora.publish.lib.hostadapter.tasks.InitMatrixTask

class NextHostInitialization : IHostAdapterInitialization {
    override fun init(context: Context) {
        // Tal does not set this flag; only the Wx and Next initializers assign it.
        Constants.APP_STATUS = 1
        registerStageList()
        initTask(context)
    }

    private fun initTask(context: Context) {
        // The dispatcher receives the context before createInstance is called, and each host
        // initializer keeps this order.
        TaskDispatcher.init(context)
        TaskDispatcher.createInstance()
            .addTask(InitMatrixTask())
    }

    //注册需要的Stage
    private fun registerStageList(){
        BookStageManager.registerStage(IPBStageLog::class.java, IPBStageLogImpl())
        BookStageManager.registerStage(IPBStageLogan::class.java, IPBStageLoganImpl())
        BookStageManager.registerStage(IPBStageSls::class.java, IPBStageSlsImpl())
        BookStageManager.registerStage(IPBStageOss::class.java, IPBStageOssImpl())
        BookStageManager.registerStage(IPBStageSensor::class.java, IPBStageSensorImpl())
        // The log, logan, sls, oss and sensor implementations are shared with the other hosts, but
        // the network stage is bound to a Next-specific implementation.
        BookStageManager.registerStage(IPBStageNet::class.java, IPBStageNextNetImpl())
        // Only the Next host registers an IPBStageSdkRouter implementation; Tal and Wx leave this
        // stage unregistered.
        BookStageManager.registerStage(IPBStageSdkRouter::class.java, IPBStageSdkRouterImpl())
    }
}
