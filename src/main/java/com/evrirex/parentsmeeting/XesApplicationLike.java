/*
 * Application entry that fills build constants, then on creation starts launch timing and
 * monitoring and gives each non-main process its own WebView data directory. In non-push processes
 * it runs the launch task graph through TaskDispatcher and then registers route tables. Push
 * processes return right after base setup, so no launch task runs there. It also subscribes to
 * EventBus: subscriber exceptions are reported as caught exceptions, and login actions are
 * forwarded to activity lifecycle handling.
 */
package com.evrirex.parentsmeeting;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.garrora.speechonline.offline.TalAssessClientInitTask;
import com.tencent.bugly.crashreport.CrashReport;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.config.AppConfig;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.common.performance.LauncherMonitor;
import com.evrirex.common.tasks.InitAppBllTask;
import com.evrirex.common.tasks.InitDataBaseTask;
import com.evrirex.common.tasks.InitDebugToolsTask;
import com.evrirex.common.tasks.InitDeviceinfoTask;
import com.evrirex.common.tasks.InitDownLoadModuleTask;
import com.evrirex.common.tasks.InitEventBusTask;
import com.evrirex.common.tasks.InitEyeProtectTask;
import com.evrirex.common.tasks.InitHttpDnsTask;
import com.evrirex.common.tasks.InitLottieTask;
import com.evrirex.common.tasks.InitMMkvTask;
import com.evrirex.common.tasks.InitMonitorTask;
import com.evrirex.common.tasks.InitPrivacyTask;
import com.evrirex.common.tasks.InitRomCheckTask;
import com.evrirex.common.tasks.InitShareTask;
import com.evrirex.common.tasks.InitTalDownTask;
import com.evrirex.common.tasks.InitTallaccSdkTask;
import com.evrirex.common.tasks.InitUnifylogTask;
import com.evrirex.common.tasks.InitUserInfoTask;
import com.evrirex.common.tasks.InitVMShrinkTask;
import com.evrirex.common.tasks.InitX5WebViewTask;
import com.evrirex.common.tasks.InitXesLogTask;
import com.evrirex.common.tasks.InitXrsCrashReportTask;
import com.evrirex.common.tasks.InitXrsRouterTask;
import com.evrirex.common.tasks.InitEvriRexRunningTask;
import com.evrirex.common.tasks.InitXutilsTask;
import com.evrirex.common.tasks.PrivacyTask;
import com.evrirex.common.tasks.RewardTask;
import com.evrirex.common.tasks.ShareDataTask;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.framework.launchTask.LaunchTimer;
import com.evrirex.lib.framework.launchTask.TaskDispatcher;
import com.evrirex.lib.framework.launchTask.utils.Utils;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerConfig;
import com.evrirex.lib.xesmonitor.XesMonitor;
import com.evrirex.lib.xesmonitor.XesMonitorConfig;
import com.evrirex.parentsmeeting.LaunchTasks.InitAppOpenBusiTask;
import com.evrirex.parentsmeeting.LaunchTasks.UploadCrashLogTask;
import com.evrirex.parentsmeeting.LaunchTasks.WrapperPullLogTask;
import com.evrirex.parentsmeeting.module.anytimeask.InitAnytimeSDKTask;
import com.evrirex.parentsmeeting.share.business.route.RouteTables;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.greenrobot.eventbus.ThreadMode;

public class XesApplicationLike extends BaseApplication {

    /**
     * Runs at construction, before onCreate, so these SDKInfo and AppConfig statics are set before
     * any startup code reads them. Loger debug follows AppConfig.DEBUG, which is false here, and
     * LoggerConfig logging is turned off.
     */
    public XesApplicationLike() {
        SDKInfo.isDebug = false;
        SDKInfo.businessLineId = "10";
        SDKInfo.appName = "示例课堂";
        SDKInfo.buildTime = 1752900933792L;
        SDKInfo.appChanel = "xesmarket";
        SDKInfo.APK_TYPE = 0;
        SDKInfo.APPLICATION_ID = "com.evrirex.parentsmeeting";
        SDKInfo.VERSION_NAME = "10.09.17";
        SDKInfo.SUB_VERSION_NAME = "10091731";
        AppConfig.APK_TYPE = 0;
        AppConfig.DEBUG = false;
        AppConfig.APPLICATION_ID = "com.evrirex.parentsmeeting";
        AppConfig.APP_NO_UPDATE = false;
        AppConfig.APP_SUB_VERSION_CODE = "10091731";
        AppConfig.isPulish = true;
        AppConfig.isTestOn = true;
        AppConfig.buildTime = 1752900933792L;
        AppConfig.TINKER_ID = "10091731";
        Loger.setDebug(AppConfig.DEBUG);
        LoggerConfig.setEnable(false);
    }

    /**
     * Initializes the shared thread pool utility with the application context and the main-process
     * flag. It then lets AsyncTask's pool core threads time out when idle. The cast expects a
     * ThreadPoolExecutor, and any Throwable there is swallowed so startup continues.
     */
    private void initThreadPool() {
        ThreadPoolExecutorUtil.init(BaseApplication.getContext(), BaseApplication.isMainProcess(BaseApplication.getContext()));
        try {
            ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).allowCoreThreadTimeOut(true);
        } catch (Throwable e) {

        }
    }

    @Override
    public void onCreate() {
        String CurProcessName = getCurProcessName(getApplication());
        boolean isMainProcess = Utils.isMainProcess(getApplication());
        //冷起动监听开始
        if (isMainProcess && !AppConfig.isPulish) {
            LauncherMonitor.onColdLaunchStart();
        }

        // Timing and the launch monitor begin before super.onCreate, so the base class's setup
        // falls inside the measured span.
        LaunchTimer.startRecord();
        XesMonitor.startMonitor("common", new XesMonitorConfig().addLaunch());
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 除了主进程包名，其他进程都需要给WebView目录添加后缀，否则多进程不能同时使用同一个WebView目录
            // 默认多个进程使用同一个webview 目录，直接用 process name 作为后缀
            if (!isMainProcess) {
                WebView.setDataDirectorySuffix(CurProcessName);
            }
        }
        // isPushProcess is read after super.onCreate. A push process marks create and returns
        // here, which skips task dispatch, thread pool setup and route registration.
        if (isPushProcess) {
            create = true;
            return;
        }

        create = true;
        LaunchTimer.endRecord("XesApplication onCreate start");
        // The dispatcher is initialized with the application before createInstance is called
        // below.
        TaskDispatcher.init(getApplication());
        Log.d("XesApplication_config", AppBaseInfo.getMonitorAppIdId());

        // Runs before the task graph starts.
        initThreadPool();

        // Each task can declare prerequisites through dependsOn() and can restrict itself to the
        // main process. For example, WrapperPullLogTask waits for InitMMkvTask and
        // InitEvriRexRunningTask.
        TaskDispatcher.createInstance()
                .addTask(new InitHttpDnsTask())
                .addTask(new InitLottieTask())
                .addTask(new InitXrsRouterTask())
                .addTask(new InitEvriRexRunningTask())
                .addTask(new InitXutilsTask())
                .addTask(new InitUserInfoTask())
                .addTask(new InitAppBllTask())
                .addTask(new InitDeviceinfoTask())
                .addTask(new InitEventBusTask(this))
                .addTask(new InitTallaccSdkTask(false))
                .addTask(new InitTalDownTask())
                .addTask(new InitDebugToolsTask())
                .addTask(new InitDownLoadModuleTask())
                .addTask(new InitX5WebViewTask())
                .addTask(new InitXrsCrashReportTask())
                .addTask(new InitAppOpenBusiTask())
                .addTask(new UploadCrashLogTask())
                .addTask(new InitDataBaseTask())
                .addTask(new InitXesLogTask())
                .addTask(new InitMMkvTask())
                .addTask(new InitUnifylogTask())
                .addTask(new InitShareTask())
                .addTask(new InitEyeProtectTask())
                .addTask(new InitRomCheckTask())
                .addTask(new WrapperPullLogTask())
                .addTask(new TalAssessClientInitTask())
                .addTask(new RewardTask())
                .addTask(new InitMonitorTask())
                .addTask(new InitPrivacyTask())
                .addTask(new InitVMShrinkTask())
                .addTask(new ShareDataTask())
                .addTask(new InitAnytimeSDKTask())
                .addTask(new PrivacyTask())

                .start();
        // ARouter is initialized now (InitXrsRouterTask runs on the main thread): load its router tables.
        RouteTables.register();

        // Recomputes the process name and logs the init event only when the name equals the
        // package name, which on Android is the default main process name.
        String currentProcessName = getCurProcessName(getApplication());
        if (TextUtils.equals(currentProcessName, getApplication().getPackageName())) {
            UmsAgentManager.systemLog(getApplication(), "tacaccinit", "application_oncreate");
        }
        LaunchTimer.endRecord("XesApplication onCreate end");
        // The constructor sets DEBUG to false, so with these values leak detection is not
        // installed.
        if (AppConfig.DEBUG) {
            initleakcanary();
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Installs LeakCanary's internal app watcher by reflection. It takes the first declared
     * constructor, makes the constructor and the install(Application) method accessible, and
     * invokes install with this object. Any failure, such as the class being absent, is only
     * logged.
     */
    private void initleakcanary() {
        try {
            Class classInternalAppWatcher = Class.forName("leakcanary.internal.InternalAppWatcher");
            Constructor constructor = classInternalAppWatcher.getDeclaredConstructors()[0];
            Log.d("XesApplication", "InternalAppWatcher:constructor=" + constructor);
            constructor.setAccessible(true);
            Object obj = constructor.newInstance();
            Method method = classInternalAppWatcher.getDeclaredMethod("install", Application.class);
            Log.d("XesApplication", "InternalAppWatcher:method=" + method);
            method.setAccessible(true);
            method.invoke(obj, this);
            Log.d("XesApplication", "InternalAppWatcher:ok");
        } catch (Exception e) {
            Log.d("XesApplication", "InternalAppWatcher:e=" + e);
        }
    }

    /***************************** Subscriber **********************************************/
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(SubscriberExceptionEvent event) {
        // EventBus posts this event when a subscriber throws. The failure is logged, then reported
        // as a caught exception whose message joins the causing event and subscriber with "&&" and
        // keeps the original throwable as cause.
        logger.d("onEventMainThread:SubscriberExceptionEvent="+event.causingEvent+",Subscriber="+event.causingSubscriber,event.throwable);
        CrashReport.postCatchedException(new Exception(event.causingEvent + "&&" + event.causingSubscriber,event.throwable));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginActionEvent event) {
        // Delivered on the main thread. Passes the login state, logout type and current process
        // name to the inherited activityLife handler.
        activityLife.onEventMainThread(event.isAlreadyLogin(), event.getLogoutType(), mCurrentProcessName);
    }
}
