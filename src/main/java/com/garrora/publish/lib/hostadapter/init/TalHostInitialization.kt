/*
 * Sets up the Tal host, which BookHostFactory also uses for PB and for any channel other than WX
 * and NEXT. Its init registers six stage implementations with BookStageManager, then prepares
 * TaskDispatcher and queues InitMatrixTask. Unlike the Wx and Next initializers, it leaves
 * Constants.APP_STATUS untouched and registers no IPBStageSdkRouter.
 */
package com.garrora.publish.lib.hostadapter.init

import android.content.Context

import com.garrora.publish.framework.hostAbility.BookStageManager
import com.garrora.publish.framework.hostAbility.stage.IPBStageLog
import com.garrora.publish.framework.hostAbility.stage.IPBStageLogan
import com.garrora.publish.framework.hostAbility.stage.IPBStageNet
import com.garrora.publish.framework.hostAbility.stage.IPBStageOss
import com.garrora.publish.framework.hostAbility.stage.IPBStageSensor
import com.garrora.publish.framework.hostAbility.stage.IPBStageSls
import com.garrora.publish.framework.launchTask.TaskDispatcher
import com.garrora.publish.lib.hostadapter.impl.IPBStageLogImpl
import com.garrora.publish.lib.hostadapter.impl.IPBStageLoganImpl
import com.garrora.publish.lib.hostadapter.impl.IPBStageOssImpl
import com.garrora.publish.lib.hostadapter.impl.IPBStageSensorImpl
import com.garrora.publish.lib.hostadapter.impl.IPBStageSlsImpl
import com.garrora.publish.lib.hostadapter.impl.tal.IPBStageTalNetImpl
import com.garrora.publish.lib.hostadapter.tasks.InitMatrixTask

class TalHostInitialization :IHostAdapterInitialization{
    override fun init(context: Context) {
        // All stages are registered before the dispatcher is touched, because init runs these two
        // steps strictly in sequence.
        registerStageList()
        initTask(context)
    }

    private fun initTask(context: Context) {
        // The context goes to the dispatcher before createInstance, in the same order as the other
        // host initializers.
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
        // Only the network stage is host-specific here. The other five implementations are the
        // same classes that the Wx and Next hosts register.
        BookStageManager.registerStage(IPBStageNet::class.java, IPBStageTalNetImpl())
    }
}
