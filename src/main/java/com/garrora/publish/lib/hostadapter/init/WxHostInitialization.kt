/*
 * Sets up the WX host. Its init sets Constants.APP_STATUS to 1, registers six stage
 * implementations with BookStageManager, then prepares TaskDispatcher and queues InitMatrixTask.
 * It matches the Next initializer, except that it binds a Wx network implementation and registers
 * no IPBStageSdkRouter.
 */
package com.garrora.publish.lib.hostadapter.init

import android.content.Context

import com.garrora.publish.common.utils.Constants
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
import com.garrora.publish.lib.hostadapter.impl.wx.IPBStageWxNetImpl
import com.garrora.publish.lib.hostadapter.tasks.InitMatrixTask

class WxHostInitialization : IHostAdapterInitialization {
    override fun init(context: Context) {
        // This flag is set before any stage is registered; the Tal initializer never assigns it.
        Constants.APP_STATUS = 1
        registerStageList()
        initTask(context)
    }

    private fun initTask(context: Context) {
        // The dispatcher receives the context before createInstance is called, the same order used
        // by the Tal and Next initializers.
        TaskDispatcher.init(context)
        TaskDispatcher.createInstance()
            .addTask(InitMatrixTask())
    }

    //注册需要的Stage
    private fun registerStageList() {
        BookStageManager.registerStage(IPBStageLog::class.java, IPBStageLogImpl())
        BookStageManager.registerStage(IPBStageLogan::class.java, IPBStageLoganImpl())
        BookStageManager.registerStage(IPBStageSls::class.java, IPBStageSlsImpl())
        BookStageManager.registerStage(IPBStageOss::class.java, IPBStageOssImpl())
        BookStageManager.registerStage(IPBStageSensor::class.java, IPBStageSensorImpl())
        // The network stage is the one binding unique to this host. Log, logan, sls, oss and
        // sensor use the same implementations as Tal and Next.
        BookStageManager.registerStage(IPBStageNet::class.java, IPBStageWxNetImpl())
    }
}
