/*
 * Acts as the application class that HotFixApplication's entry annotation names. Its instance
 * initializer sets the global AppConfig and logging flags during construction, so they are set
 * before any lifecycle callback. onCreate runs the base setup and stops early in the push process.
 * In any other process it registers the launch tasks with TaskDispatcher and starts them. Two
 * EventBus subscribers report subscriber exceptions to Bugly and pass login events on to the
 * activity lifecycle helper.
 */
package com.evrirex.parentsmeeting;

import com.tencent.bugly.crashreport.CrashReport;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.config.AppConfig;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.common.tasks.InitABTestTask;
import com.evrirex.common.tasks.InitAppBllTask;
import com.evrirex.common.tasks.InitBuryLogTask;
import com.evrirex.common.tasks.InitDataBaseTask;
import com.evrirex.common.tasks.InitDebugToolsTask;
import com.evrirex.common.tasks.InitDeviceinfoTask;
import com.evrirex.common.tasks.InitDownLoadModuleTask;
import com.evrirex.common.tasks.InitDownloadTask;
import com.evrirex.common.tasks.InitEventBusTask;
import com.evrirex.common.tasks.InitFileLogTask;
import com.evrirex.common.tasks.InitLottieTask;
import com.evrirex.common.tasks.InitMonitorTask;
import com.evrirex.common.tasks.InitNetAccTask;
import com.evrirex.common.tasks.InitTallaccSdkTask;
import com.evrirex.common.tasks.InitUmsAgentTask;
import com.evrirex.common.tasks.InitUserInfoTask;
import com.evrirex.common.tasks.InitWxAppTask;
import com.evrirex.common.tasks.InitX5WebViewTask;
import com.evrirex.common.tasks.InitXesLogTask;
import com.evrirex.common.tasks.InitXrsCrashReportTask;
import com.evrirex.common.tasks.InitXrsRouterTask;
import com.evrirex.common.tasks.InitEvriRexRunningTask;
import com.evrirex.common.tasks.InitXutilsTask;
import com.evrirex.common.tasks.RegisterAppTrackTask;
import com.evrirex.lib.framework.launchTask.LaunchTimer;
import com.evrirex.lib.framework.launchTask.TaskDispatcher;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerConfig;
import com.evrirex.lib.monitor.StartupTracer;
import com.evrirex.parentsmeeting.LaunchTasks.InitAppOpenBusiTask;
import com.evrirex.parentsmeeting.LaunchTasks.UploadLiveCrashLogTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.greenrobot.eventbus.ThreadMode;

public class XesApplication extends BaseApplication {

    @Override
    public void onCreate() {
        // Recording starts before super.onCreate, so the base class setup counts toward the first
        // timing mark.
        LaunchTimer.startRecord();
        StartupTracer.get().onApplicationCreate();
        super.onCreate();
        // The push process only marks creation done and skips all launch tasks.
        if (isPushProcess) {
            create = true;
            return;
        }
        create = true;
        LaunchTimer.endRecord("XesApplication onCreate start");

        TaskDispatcher.init(this);
        // Tasks are added in this order, but each task can declare prerequisites, as
        // UploadLiveCrashLogTask does with InitXrsRouterTask, so the order listed here is not
        // necessarily the order they run in.
        TaskDispatcher.createInstance()
                .addTask(new InitBuryLogTask())
                .addTask(new InitDownloadTask())
                .addTask(new InitLottieTask())
                .addTask(new InitFileLogTask())
                .addTask(new InitMonitorTask())
                .addTask(new InitUmsAgentTask())
                .addTask(new InitXrsRouterTask())
                .addTask(new InitEvriRexRunningTask())
                .addTask(new InitXutilsTask())
                .addTask(new RegisterAppTrackTask())
                .addTask(new InitUserInfoTask())
                .addTask(new InitAppBllTask())
                .addTask(new InitDeviceinfoTask())
                .addTask(new InitEventBusTask(this))
                .addTask(new InitTallaccSdkTask())
                .addTask(new InitDebugToolsTask())
                .addTask(new InitDownLoadModuleTask())
                .addTask(new InitX5WebViewTask())
                .addTask(new InitXrsCrashReportTask())
                .addTask(new InitABTestTask())
                .addTask(new InitAppOpenBusiTask())
                .addTask(new UploadLiveCrashLogTask())
                .addTask(new InitNetAccTask())
                .addTask(new InitDataBaseTask())
                .addTask(new InitWxAppTask())
                .addTask(new InitXesLogTask())
                .start();
        LaunchTimer.endRecord("XesApplication onCreate end");
    }

    /**
     * EventBus picks subscribers by parameter type, so both methods can share one name. POSTING
     * runs this one on the posting thread, whatever the name says.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(SubscriberExceptionEvent exceptionEvent) {
        logger.d("onEventMainThread:SubscriberExceptionEvent=" + exceptionEvent.causingEvent + ",Subscriber=" + exceptionEvent.causingSubscriber, exceptionEvent.throwable);
        // The causing event and subscriber are joined with "&&" into the message, and the original
        // throwable is kept as the cause.
        CrashReport.postCatchedException(new Exception(exceptionEvent.causingEvent + "&&" + exceptionEvent.causingSubscriber, exceptionEvent.throwable));
    }

    {
        // An instance initializer runs during construction, so these static settings are in place
        // before attachBaseContext and onCreate.
        AppConfig.DEBUG = false;
        AppConfig.APPLICATION_ID = "com.evrirex.parentsmeeting";
        AppConfig.APP_NO_UPDATE = false;
        AppConfig.APP_SUB_VERSION_CODE = "8040104";
        AppConfig.isPulish = true;
        AppConfig.buildTime = 1593742980748L;
        Loger.setDebug(false);
        LoggerConfig.setEnable(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginActionEvent mobEvent) {
        // Forwards the login state, the logout type and this process's name to the lifecycle
        // helper on the main thread.
        activityLife.onEventMainThread(mobEvent.isAlreadyLogin(), mobEvent.getLogoutType(), mCurrentProcessName);
    }
}
