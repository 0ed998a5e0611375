/*
 * Runs the common startup for the current process: it records the launch time in the main process,
 * prepares the task dispatcher and thread pool, then builds a task chain whose start depends on
 * which process is running. For external channels, the business processes (the main package and
 * its :remoteweb process) also get separate dispatchers for home, assessment and network tasks and
 * for a delayed Flutter task. initAfterCompliance is a second entry point with the same gate. It
 * requests cloud config and sets up networking, crash handling, video, downloads and pag
 * resources, with the downloader set up on the shared IO coroutine scope.
 */
package com.garrora.publish.common.base

import android.content.Context
import com.garrora.publish.common.commonwork.DownLoadPagWork
import com.garrora.publish.common.commonwork.VideoWork
import com.garrora.publish.common.config.BookCloudControlManager
import com.garrora.publish.common.network.OkHttpDns
import com.garrora.publish.common.network.OkHttpUtil
import com.garrora.publish.common.utils.CommonAppUtils
import com.garrora.publish.common.utils.HandlerExceptionUtils
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.launchTask.DelayInitDispatcher
import com.garrora.publish.framework.launchTask.TaskDispatcher
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.AppUtils
import com.garrora.publish.framework.utils.ProcessUtils
import com.garrora.publish.framework.utils.ThreadPoolExecutorUtil
import com.garrora.publish.taldownload.DownloadConfig
import com.garrora.publish.taldownload.Downloader
import com.garrora.publish.taldownload.iInterface.IOkHttpConfigureInterface
import com.garrora.publish.tasks.InitAssessTask
import com.garrora.publish.tasks.InitCacheTransferTask
import com.garrora.publish.tasks.InitDataBaseTask
import com.garrora.publish.tasks.InitDokitTask
import com.garrora.publish.tasks.InitFlutterTask
import com.garrora.publish.tasks.InitHomeDelayTask
import com.garrora.publish.tasks.InitLogTrackTask
import com.garrora.publish.tasks.InitProcessTask
import com.garrora.publish.tasks.InitSensorTask
import com.garrora.publish.tasks.InitTalPreTask
import com.garrora.publish.tasks.InitXrsRouterTask
import com.garrora.publish.tasks.NetworkTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Protocol

/**
 * 共通库初始化类
 * @ClassName BookCommonInitialization
 */
class BookCommonInitialization {


    companion object {
        const val TAG = "BookCommonInitialization"

        /**
         * SupervisorJob keeps one failing child coroutine from cancelling the whole scope, so a
         * later initDownloader launch can still run after an earlier one failed.
         */
        private val job = SupervisorJob()

        private val scope = CoroutineScope(Dispatchers.IO + job)

        @JvmStatic
        fun init(context: Context) {

            // Computed once and reused below, both for the thread pool setup and for choosing
            // which task chain gets started.
            val isMainProcess = ProcessUtils.isMainProcess(context)
            //更新App启动时间
            if (isMainProcess) CommonAppUtils.setAppLaunchTimestamp(System.currentTimeMillis() / 1000)
            TaskDispatcher.init(context)
            ThreadPoolExecutorUtil.init(context,isMainProcess)
            val currentProcessName: String = ProcessUtils.getProcessName()
            val packageName = AppUtils.getPackageName(context)
            BookLogger.i(TAG, "BookCommonInitialization Initialization! ")
            // On x86 systems init stops here, after only the dispatcher and thread pool setup, so
            // no task chain is built and launchTask is never reached.
            if (CommonAppUtils.isX86System()) return
            val businessProcessArray = getBusinessProcessArray(context)
            val channelExternal = BookStageHelper.isChannelExternal()
            // Every remaining process builds this chain, but it is started only in the main
            // process (with Dokit appended) and in the :remoteweb process.
            TaskDispatcher.createInstance()
                .addTask(InitCacheTransferTask())     //数据迁移
                .addTask(InitProcessTask())
                .addTask(InitXrsRouterTask())         //xrouter初始化
                .addTask(InitDataBaseTask())          //数据库初始化
                .addTask(InitLogTrackTask())         //数据打点模块初始化
                .addTask(if (!channelExternal) InitTalPreTask() else null) //仅非外部渠道
                .addTask(InitSensorTask())              //神策数据初始化
                .apply {
                    if (isMainProcess) {
                        addTask(InitDokitTask()).start()

                    } else if (packageName + ":remoteweb" == currentProcessName) {
                        start()
                    } else if (AppUtils.getPackageName(context) + ":ElegantBusHostProcess" == currentProcessName) {
                        // In the ElegantBusHostProcess the chain above is left unstarted, and a
                        // fresh dispatcher runs only InitProcessTask.
                        TaskDispatcher.createInstance().addTask(InitProcessTask()).start()
                    }
                }


            //外部渠道且只于业务进程Init
            if (BookStageHelper.isChannelExternal() && businessProcessArray.contains(currentProcessName)) {
                BookLogger.i(TAG, "channel is external,invoke launchTask! ")
                launchTask()
            }

        }

        /**
         * Called only from init, after the main chain's start has been issued, and builds its own
         * dispatcher instances for the home, assessment and network tasks and for the delayed
         * Flutter task.
         */
        private fun launchTask() {
            TaskDispatcher.createInstance().addTask(InitHomeDelayTask())
                .addTask(InitAssessTask())  //初始化評測SDK
                .addTask(NetworkTask())
                .start()

            //延时初始化，与上面的task分开放在不同的Dispatcher里
            DelayInitDispatcher.create().addTask(InitFlutterTask()).start()
        }

        /**
         * 合规后初始化
         * @param context Context
         */
        @JvmStatic
        fun initAfterCompliance(context: Context) {
            // Same gate as the launchTask branch in init: an external channel and a business
            // process, otherwise nothing in this method runs.
            if (BookStageHelper.isChannelExternal() && getBusinessProcessArray(context).contains(
                    ProcessUtils.getProcessName()
                )
            ) {

                BookCloudControlManager.getInstance.requestAppConfig()

                BookCloudControlManager.getInstance.requestCloudConfig(false, null)

                // Runs after both config requests are issued and before the video and download
                // setup.
                OkHttpUtil.initOkHttp()
                //异常捕获初始化
                HandlerExceptionUtils.getInstance(context).handleUncaughtException()

                //videoSDK init
                VideoWork.initVideoWork()

                //下载初始化
                initDownloader()

                //下载 pag 资源
                DownLoadPagWork.initDownLoadPag()

            }
        }

        private fun initDownloader() {
            // Returns at once, and Downloader and DownloadConfig are initialised later on an IO
            // thread, so DownLoadPagWork.initDownLoadPag may start before they finish.
            scope.launch {
                withContext(Dispatchers.IO) {
                    Downloader.init(ContextManager.getApplication())

                    DownloadConfig.init(ContextManager.getApplication())
                        .setOkHttpDns(object : IOkHttpConfigureInterface {
                            // Each call obtains the OkHttpDns instance through getInstance with
                            // the framework context.
                            override fun dns(): OkHttpDns {
                                return OkHttpDns.getInstance(ContextManager.getContext())
                            }

                            override fun protocols(): MutableList<Protocol>? = null
                        })
                }
            }
        }


        private fun getBusinessProcessArray(
            context: Context
        ): MutableList<String> {
            val pkgName = AppUtils.getPackageName(context)
            // e.g. package com.example.app gives [com.example.app, com.example.app:remoteweb].
            return mutableListOf(pkgName, "$pkgName:remoteweb")
        }


    }


}
