/*
 * Android service that, when created, sets Constants.APP_STATUS to 1 and hands three startup tasks
 * to a TaskDispatcher.
 */
package com.garrora.publish.common.web

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.garrora.publish.common.utils.Constants
import com.garrora.publish.framework.launchTask.TaskDispatcher
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.tasks.InitHomeDelayTask
import com.garrora.publish.tasks.InitHybridTask
import com.garrora.publish.tasks.InitX5WebViewTask

class WebProcessService: Service() {

    companion object{
        private const val TAG = "WebProcessService"
    }

    override fun onCreate() {
        BookLogger.i(TAG, "WebProcessService is onCreate")
        doServiceLogic()
    }

    /**
     * Returns null, so a client that binds gets no interface; the service only does work in
     * onCreate.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * The tasks are added in the order home-delay, hybrid, X5 WebView; when and on which threads
     * they run is up to TaskDispatcher.
     */
    private fun doServiceLogic() {
        Constants.APP_STATUS = 1 //服务启动时置为1

        //启动延迟任务
        TaskDispatcher.createInstance()
            .addTask(InitHomeDelayTask())
            .addTask(InitHybridTask())
            .addTask(InitX5WebViewTask())
            .start()
    }

    override fun onDestroy() {
        super.onDestroy()
        BookLogger.i(TAG, "WebProcessService is onDestroy")
    }
}
