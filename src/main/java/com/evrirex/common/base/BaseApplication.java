/*
 * Application base class that sets up shared services when a process starts and then serves as the
 * global access point for them. attachBaseContext runs first: it publishes the context, starts
 * method timing, stores the static instance and installs MultiDex. onCreate then sets up thread
 * pools and the resource and download helpers and, except in the push service process, measures
 * the screen and registers the SingleActivityManager. Activity tracking is handed to an
 * ActivityLife object, and the HTTP helpers are created on first request. The static getters
 * return values set in these callbacks, so they return null before those callbacks run.
 */
package com.evrirex.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.common.entity.AppRunningDescEntity;
import com.evrirex.common.entity.MethodTimeEntity;
import com.evrirex.common.entity.MethodTimeListEntity;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.pad.PadAdaptionGlobalConfig;
import com.evrirex.common.performance.process.PerformanceClient;
import com.evrirex.common.resources.ReplaceResources;
import com.evrirex.common.resources.ResourcesHelper;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.singleactivity.SingleActivityManager;
import com.evrirex.common.util.ImageLoaderExtUtil;
import com.evrirex.common.util.LaunchTimerUtil;
import com.evrirex.lib.frameutils.FrameUtilsContext;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.launchTask.LaunchTimer;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.framework.utils.ThreadMap;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.util.List;

import javax.annotation.Nonnull;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseApplication extends Application {
    protected Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    private static BaseApplication instance = null;

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Wraps the framework resources in a ReplaceResources once and reuses that wrapper. If super
     * already returns a ReplaceResources it is passed through, so it is never wrapped twice. The
     * wrapper is built from the first Resources seen, and later calls return it even if super
     * returns a different object.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources instanceof ReplaceResources) {
            return resources;
        }
        if (xesResources == null) {
            xesResources = new ReplaceResources(resources);
        }
        return xesResources;
    }

    /**
     * Cached wrapper built on the first getResources call.
     */
    private ReplaceResources xesResources;
    /**
     * Set in onCreate and returned by getContext.
     */
    protected static Application mApplication;
    /**
     * Method timing list shared through ThreadMap under the key methodTimeListEntity; its first
     * entry is added before super.attachBaseContext.
     */
    protected MethodTimeListEntity methodTimeListEntity = new MethodTimeListEntity();

    @Override
    public void attachBaseContext(Context base) {
        // ContextManager and FrameUtilsContext are set up before super.attachBaseContext, so they
        // hold this application and the raw base context before the base context is attached.
        ContextManager.initContext(this);
        FrameUtilsContext.init(base);
        ThreadMap.getInstance().addKey("methodTimeListEntity", methodTimeListEntity);
        methodTimeListEntity.add(new MethodTimeEntity("attachBaseContext1", true));
        super.attachBaseContext(base);
        // instance is assigned only after the base context is attached, so getInstance returns
        // null in any code that runs earlier.
        instance = this;

        // MultiDex is installed here, before onCreate, so classes in secondary dex files can be
        // loaded by the time onCreate runs on Android versions without native multidex.
        MultiDex.install(getApplication());

        ResourcesHelper.replaceContextRes(base);
    }

    @Override
    public void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        super.registerActivityLifecycleCallbacks(callback);
    }

    /**
     * Cached name of this process, filled on the first getCurrentProcessName call.
     */
    protected String mCurrentProcessName;

    public static void setProcessName(String processName) {
    }

    public Application getApplication() {
        return this;
    }

    /**
     * The platform default hostname verifier, captured at the start of onCreate before any other
     * setup.
     */
    public static HostnameVerifier defaultHostnameVerifier;
    private AppRunningDescEntity appRunningDescEntity;

    @Override
    public void onCreate() {
        defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        LaunchTimerUtil.getInstance().recordTime("startUp", "App onCreate :" + getCurProcessShortName(getApplication()));
        super.onCreate();
        LaunchTimer.endRecord("base start onCreate");
        mApplication = getApplication();
        // The thread pools are told whether this is the main process.
        ThreadPoolExecutorUtil.init(getApplication(), isMainProcess(getApplication()));

        com.evrirex.common.resources.download.ResourceValues.intialize(getApplication());
        DownloadFiler.intialize(getApplication());
        // Performance monitoring is attached only when AppConfig.isPulish is false.
        if (!AppConfig.isPulish) {
            attachPerformance(mApplication.getApplicationContext());
        }
        String processName = getCurProcessName(getApplication());
        // The push service process, named as the package plus ":pushservice", returns early. It
        // skips the screen measurement, the lifecycle callback registration and the final launch
        // timer record, and leaves singleActivityManager null.
        if ((getApplication().getPackageName() + ":pushservice").equals(processName)) {
            isPushProcess = true;
            return;
        } else {
            refreshScreenWH();
            // The manager is stored in the field as it is registered, so getSingleActivityManager
            // and getAppRunningDescEntity can see it.
            registerActivityLifecycleCallbacks(
                    singleActivityManager = new SingleActivityManager(getApplication()));

        }

        LaunchTimer.endRecord("base end onCreate");

    }

    private void attachPerformance(Context targetContext) {
        new PerformanceClient().onProcessAttach(targetContext);
    }

    /**
     * Stores the shorter side as width and the longer side as height, so the values are always in
     * portrait order. Example: a landscape reading of 1920 by 1080 gives width 1080 and height
     * 1920.
     */
    private void refreshScreenWH() {
        int width = getApplication().getResources().getDisplayMetrics().widthPixels;
        int height = getApplication().getResources().getDisplayMetrics().heightPixels;

        if (width > height) {
            setDiaplayWidth(height);
            setDiaplayHeight(width);
        } else {
            setDiaplayWidth(width);
            setDiaplayHeight(height);
        }
    }

    @Override
    public void unregisterActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        super.unregisterActivityLifecycleCallbacks(callback);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The screen size is read again on every configuration change, and tablets with default
        // pad support also get their suggested landscape width updated.
        refreshScreenWH();

        if (DeviceUtils.isTablet(getApplication()) && PadAdaptionGlobalConfig.isDefaultSupportPad()) {
            XesScreenUtils.setPadLandscapeSuggestWidth(getContext());
        }

    }


    /**
     * The context argument is ignored and the name comes from the singleton, so this needs
     * instance to be set first.
     */
    public static String getCurProcessName(Context context) {
        return getInstance().getCurrentProcessName();
    }

    /**
     * Caches the first non-empty name; a null or empty result from AppUtils is asked for again on
     * the next call.
     */
    public String getCurrentProcessName() {
        if (!TextUtils.isEmpty(mCurrentProcessName)) {
            return mCurrentProcessName;
        }
        mCurrentProcessName = AppUtils.getProcessName();
        Log.i("getProcessName", String.valueOf(mCurrentProcessName));
        return mCurrentProcessName;
    }

    /**
     * 获得简单的进程名称 包名:mediaProcess-->mediaProcess
     *
     * @param context
     * @return
     */
    public static String getCurProcessShortName(Context context) {
        String preocessName = getCurProcessName(context);
        if (preocessName != null) {
            int r = preocessName.lastIndexOf(":");
            if (r == -1) {
                return "main";
            } else {
                return preocessName.substring(r + 1);
            }
        }
        return null;
    }

    /**
     * True only when the process name exactly equals the package name, since the main Android
     * process has no colon suffix.
     */
    public static boolean isMainProcess(Context context) {
        String processName = getCurProcessName(context);
        String packageName = context.getApplicationInfo().packageName;
        return packageName.equals(processName);
    }

    /**
     * Null until onCreate sets mApplication.
     */
    public static Context getContext() {
        return mApplication;
    }

    public ShareDataManager getShareDataManager() {
        return ShareDataManager.getInstance();
    }

    private BaseHttpBusiness mHttpManager;

    /**
     * Created on first call; every later call returns the same instance.
     */
    public BaseHttpBusiness getHttpManager() {
        if (mHttpManager == null) {
            mHttpManager = new BaseHttpBusiness(getApplication());
        }
        return mHttpManager;
    }

    private HttpResponseParser mHttpResponseParser;

    public HttpResponseParser getHttpResponseParser() {
        if (mHttpResponseParser == null) {
            mHttpResponseParser = new HttpResponseParser();
        }
        return mHttpResponseParser;
    }


    /**
     * Tracker behind the activity list methods below.
     */
    protected ActivityLife activityLife = new ActivityLife();

    public boolean create = false;

    /**
     * Defaults used until refreshScreenWH runs in onCreate; the push process never updates them.
     */
    private int mDiaplayWidth = 320;
    private int mDiaplayHeight = 480;
    protected boolean isPushProcess = false;

    public int getDiaplayWidth() {
        return mDiaplayWidth;
    }

    public void setDiaplayWidth(int mDiaplayWidth) {
        this.mDiaplayWidth = mDiaplayWidth;
    }

    public int getDiaplayHeight() {
        return mDiaplayHeight;
    }

    public void setDiaplayHeight(int mDiaplayHeight) {
        this.mDiaplayHeight = mDiaplayHeight;
    }

    /**
     * 添加界面
     */
    public void addActivty(Activity activity) {
        activityLife.addActivty(activity);
    }

    /**
     * 移除界面
     *
     * @param activity
     */
    public void removeActivty(Activity activity) {
        activityLife.removeActivty(activity);
    }

    public List<Activity> getListActivity() {
        return activityLife.getListActivity();
    }

    public boolean isOpenedActivity(String openedName) {
        return activityLife.isOpenedActivity(openedName);
    }

    public Activity getOpenedActivity(String openedName) {
        return activityLife.getOpenedActivity(openedName);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * 更新文件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppEvent.PartUpdateEvent event) {
        AppBll.getInstance(getContext()).checkPartUpdate(event.getMessage(), event.getUrl(), true, false);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ImageLoaderExtUtil.trimMemory(getApplication(), level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoaderExtUtil.clearMemory(getApplication());
    }


    /**
     * Stays null in the push service process, because onCreate returns before creating it.
     */
    private SingleActivityManager singleActivityManager = null;

    @Nonnull
    public SingleActivityManager getSingleActivityManager() {
        return singleActivityManager;
    }

    /**
     * Taken when the application object is constructed, before attachBaseContext runs.
     */
    private final long appStartTimeMs = System.currentTimeMillis();

    @Nonnull
    public AppRunningDescEntity getAppRunningDescEntity() {
        // Builds a new entity on every call. The running duration is the current time minus the
        // construction time, so a call 5000 ms after construction gives 5000. The activity manager
        // adds its own info only when it exists.
        appRunningDescEntity = new AppRunningDescEntity();
        appRunningDescEntity.setRunningDuration(System.currentTimeMillis() - appStartTimeMs);
        if (singleActivityManager != null) {
            singleActivityManager.fillRunningInfo(appRunningDescEntity);
        }
        return appRunningDescEntity;
    }

}
