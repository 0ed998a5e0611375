/*
 * Static analytics facade that gathers system logs and other business records and uploads them
 * from a dedicated background thread. init must be called first: it stores session and version
 * values in UmsConstants, sets globalContext and sp, tracks the resumed activity, and queues
 * startup work. All upload work is posted to one HandlerThread, so it runs one task at a time in
 * posting order. The lazily created managers are built only inside those tasks. A main-looper
 * timer fires 8 seconds after the first init and then every 10 seconds, posting a merge of
 * file-stored and in-memory system logs for upload.
 */
package com.evrirex.lib.analytics.umsagent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.synevex.bury.BuryManager;
import com.evrirex.lib.log.XesLog;

import java.text.ParseException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListSet;

import net.grandcentrix.tray.core.ItemNotFoundException;

import org.json.JSONObject;

public class UmsAgent {
    private final static String DEBUG_TAG = "UmsAgent_LogTrack";
    /**
     * Simple class name of the most recently resumed activity; null until the first
     * onActivityResumed after init.
     */
    public static String mCurrentScene;
    /**
     * 上传间隔：10秒
     */
    public static final long UPLOAD_INTERVAL_MS = 10000;
    /**
     * 上传周期线程句柄（须在application初始化时注册，且只允许一个）
     */
    private static Handler umsHandler;
    private static Context globalContext;
    //用户session

    private static String session_id = "";

    /**
     * In-memory system log queue filled by the onSystemLog variants on the worker thread and read
     * by the periodic upload. Without a comparator, a ConcurrentSkipListSet orders SysJson by its
     * natural ordering and keeps only one of any elements that compare equal.
     */
    private static ConcurrentSkipListSet<SysJson> systemLogSet = new ConcurrentSkipListSet<SysJson>();

    /**
     * 持久化缓存
     */
    private static SharedPrefUtil sp;

    //其他业务（系列）
    private static UmsOtherBusinessManager umsOtherBusinessManager;

    //系統日志修改（系列）
    private static UmsSystemLogLiberalManager umsSystemLogLiberalManager;

    /**
     * Worker handler for all posted upload and bookkeeping tasks; its single looper runs them one
     * by one in the order they were posted.
     */
    private static Handler  handler;

    static  {
        // Created and started when the class loads, before any init call, so tasks can be queued
        // right away; nothing in this class quits the thread.
        HandlerThread handlerThread = new HandlerThread("UmsAgent");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public static boolean isInit = false;

    /**
     * 初始化（补丁 id 与隐私授权的查询沿用当前的）
     */
    public static void init(Application application, String SessionCode, String sessId, String subVersion) {
        // Keeps the current UmsConstants.TINKER_ID and the current mPrivacyOk getter instead of
        // taking new ones.
        init(application, SessionCode, sessId, subVersion, UmsConstants.TINKER_ID, mPrivacyOk);
    }

    /**
     * 初始化
     */
    public static void init(Application application, final String SessionCode, final String
            sessId, String subVersion, String tinkerid, privacyOkGetter privacyOk) {
        // Replaced on every init call, including the shorter overload, which passes the existing
        // getter back in.
        mPrivacyOk = privacyOk;
        UmsDebugLog.log("init");
        // Only the first init starts the timer, so repeated init calls do not multiply the
        // 10-second upload cycle; the first tick comes 8 seconds later.
        if (umsHandler == null) {
            umsHandler = new UmsAgentWeakReference(Looper.getMainLooper());
            umsHandler.sendEmptyMessageDelayed(1, 8000);
        }
        UmsDebugLog.log("init sendEmptyMessageDelayed 1");
        // globalContext must be set before the posted tasks below run, because they build
        // UmsSystemLogLiberalManager from it.
        Context context = application.getApplicationContext();
        globalContext = context;
        DeviceInfo.init(context);
        AppInfo.init(context);
        sp = SharedPrefUtil.getSharedPrefUtil(context);
        UmsConstants.SessionCode = SessionCode;
        UmsConstants.SessionId = sessId;
        UmsConstants.TINKER_ID = tinkerid;
        UmsConstants.SUB_VERSION = subVersion;

        // Each init call registers another callback set with the application.
        registActivityLifecycleCallbacks(application);
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            if (info != null) {
                // metaData is null when the manifest declares no meta-data
                String appKey = info.metaData != null ? info.metaData.getString("UMS_APPKEY") : null;
                String channelId = info.metaData != null ? info.metaData.getString("UMENG_CHANNEL") : null;
                // A missing UMS_APPKEY is only logged; init carries on with the rest of setup.
                if (appKey == null) {
                    UmsDebugLog.log("Could not read UMS_APPKEY meta-data from AndroidManifest" +
                            ".xml.");
                }
            }
            if (pi != null) {
                String version = pi.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // These calls all post to the same worker queue, so the URL update runs before the history
        // log upload, the session generation and the history system log upload, in that order.
        updateClientLogPostUrl();
        postHistoryLog(context);
        postClientData(context);
        //历史系统日志自定义
        postSystemLiberalLogHistory();
        setAppSession(context, sessId);
        // Set once the tasks are queued, which can be before any of them has run on the worker
        // thread.
        isInit = true;
    }

    private static void registActivityLifecycleCallbacks(Application application) {
        //  获取当前注册的Activity
        application.registerActivityLifecycleCallbacks(new Application
                .ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                mCurrentScene = activity.getClass().getSimpleName();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * 设置 SessionCode
     */
    public static void setSessionCode(final String SessionCode) {
        UmsConstants.SessionCode = SessionCode;
    }

    /**
     * session
     */
    public static void setSessionContnuemillis(long millis) {
        // Zero or negative values are ignored, so the earlier session continuation time stays in
        // effect.
        if (millis > 0) {
            UmsConstants.kContinueSessionMillis = millis;
        }
    }

    /**
     * 设置是否需要SDK提供地理位置信息的自动采集
     */
    public static void setAutoLocation(boolean mProvideGPSData) {
        UmsConstants.mProvideGPSData = mProvideGPSData;
    }

    /**
     * 准备客户端数据上传
     */
    static boolean isFirst = true;


    static void postClientData(final Context context) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                // Only read and written on the worker thread, so the session is generated once per
                // process however many times init is called.
                if (isFirst) {
                    try {
                        CommonUtil.generateSession(context);
                    } catch (ParseException e) {
                        UmsDebugLog.log(e.toString());
                    }
                    // Cleared even when generateSession throws ParseException, so a failed
                    // generation is not retried.
                    isFirst = false;
                }
            }
        };
        handler.post(run);
    }

    //补发历史数据
    static boolean isPostFile = true;

    static void postHistoryLog(Context context) {
        // Posts only when the network is available at call time; without a network the flag stays
        // true, so a later call can still post the history upload.
        if (CommonUtil.isNetworkAvailable(context) && isPostFile) {
            XesUploadHistoryLog xesUploadHistoryLog = new XesUploadHistoryLog(context) {
                @Override
                public void run() {
                    UmsDebugLog.log("postHistoryLog");
                    super.run();
                }
            };
            handler.post(xesUploadHistoryLog);
            isPostFile = false;
        }
    }

    /**
     * 在线绑定用户ID
     */
    public static void bindUserid(String userID) {
        UmsDebugLog.log("Bind user identifier");
        // The identifier is stored as given with put, while the user name below goes through
        // putStringEncode.
        UmsAgentTrayPreference.getInstance().put("identifier", userID);  //真实账号
    }

    /**
     * 在线绑定用户name
     */
    public static void bindUserName(String user_name) {
        UmsDebugLog.log("Bind user name");
        UmsAgentTrayPreference.getInstance().putStringEncode("loginName", user_name);
    }

    /***
     * 其他业务
     */
    public static void onOtherBusiness(Context context, final String appID, final String logType,
                                       final Map<String, String> mData) {
        final Context context2 = context;
        Runnable run1 = new Runnable() {
            @Override
            public void run() {
                // Built on the first call with that caller's context; later calls reuse it and
                // ignore their own context.
                if (umsOtherBusinessManager == null) {
                    umsOtherBusinessManager = new UmsOtherBusinessManager(context2);
                }
                umsOtherBusinessManager.uploadOtherBusiness(appID, logType, mData, null);
            }
        };
        handler.post(run1);
    }

    @Deprecated
    public static void postFrontShowHistroy(final Context context) {
    }

    @Deprecated
    public static void postOtherBusinessHistroy(final Context context) {
    }

    @Deprecated
    public static void onFrontShow(final Context context, String pageName) {
    }

    @Deprecated
    public static void onFrontShow(final Context context, final String pageName, final String backPara) {
    }

    @Deprecated
    public static void onPause(final Context context) {
    }

    @Deprecated
    public static void onPause(final Context context, final Map<String, String> mapCustomVal) {
    }

    /**
     * 系统日志
     */
    public static void onSystemLog(final Context context, final String levelLog, final Map<String, String> mData) {
        Runnable run = new Runnable() {

            public void run() {
                // Queued into systemLogSet under the fixed app id "1305801" and sent by the next
                // timer tick or forceLogUpload.
                SystemLogUtil.addSystemLog(systemLogSet, context, "1305801", levelLog, mData);
            }
        };
        handler.post(run);
    }

    /**
     * 系统日志，立即上传
     */
    public static void onSystemLogImmediately(final Context context, final String levelLog, final Map<String, String> mData) {
        Runnable run = new Runnable() {

            public void run() {
                long currTime = System.currentTimeMillis();
                // Skips systemLogSet completely: the entry is built with the current time, wrapped
                // alone in a new set and uploaded in this task.
                JSONObject element = SystemLogUtil.getSystemLogCommonInfo(context, "1305801", levelLog, mData,
                        currTime, null);
                SysJson sysJson = new SysJson();
                sysJson.setJsonObject(element);
                if (umsSystemLogLiberalManager == null) {
                    umsSystemLogLiberalManager = new UmsSystemLogLiberalManager(globalContext);
                }
                // A single-element set lets the same prepareSystemLog packing used for batches
                // serve one entry.
                ConcurrentSkipListSet<SysJson> mLogList = new ConcurrentSkipListSet<>();
                mLogList.add(sysJson);
                JSONObject jsonObj = SystemLogUtil.prepareSystemLog(mLogList);
                // If packing yields null, the entry is dropped and nothing is queued for later.
                if (jsonObj != null) {
                    umsSystemLogLiberalManager.uploadSystemLog(jsonObj);
                }
            }
        };
        handler.post(run);
    }

    /**
     * 系统日志
     */
    public static void onSystemLog(final Context context, final String levelLog, final Map<String, String> mData, final Map<String, String> artsParams) {
        Runnable run = new Runnable() {

            public void run() {
                // Changes the caller's map on the worker thread; keys in artsParams overwrite
                // equal keys in mData before the entry is queued.
                mData.putAll(artsParams);
                SystemLogUtil.addSystemLog(systemLogSet, context, "1305801", levelLog, mData);
            }
        };
        handler.post(run);
    }

    /**
     * 系统日志增加appid
     */
    public static void onSystemLog(final Context context, final String appid, final String levelLog, final Map<String, String> mData) {
        Runnable run = new Runnable() {

            public void run() {
                // Same as the other variants but with the caller's app id instead of "1305801".
                SystemLogUtil.addSystemLog(systemLogSet, context, appid, levelLog, mData);
            }
        };
        handler.post(run);
    }


    /**
     * 实例化错误捕捉，可以自动捕捉住所有未处理的exception
     */
    static void onError(final Context context) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                UmsDebugLog.log("Call onError()");
                // The crash handler becomes the process-wide default uncaught exception handler
                // only when this task runs on the worker thread, not when onError returns.
                MyCrashHandler crashHandler = MyCrashHandler.getInstance();
                crashHandler.init(context.getApplicationContext());
                Thread.setDefaultUncaughtExceptionHandler(crashHandler);
            }
        };
        handler.post(run);
    }

    /**
     * 上报错误信息
     */
    static void onError(final Context context, final String errorReport) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                UmsDebugLog.log("Call onError(context,errorinfo)");
                // A new ErrorManager is made for each report rather than shared.
                ErrorManager pd = new ErrorManager(context);
                pd.postErrorInfo(errorReport);
            }
        };
        handler.post(run);
    }

    /**
     * 日志等级级别
     */
    public enum LogLevel {
        Info, Debug, Warn, Error, Verbose
    }

    /**
     * 开/关sdk内部日志
     */

    public static void setDebugEnabled(boolean enabled) {
        UmsConstants.DebugEnabled = enabled;
    }

    /**
     * 设置日志等级
     */

    public static void setDebugLevel(LogLevel loglevel) {
        UmsConstants.DebugLevel = loglevel;
    }

    /**
     * 设置是否仅在wifi条件下更新
     */
    public static void setUpdateOnlyWifi(boolean b) {
        UmsConstants.mUpdateOnlyWifi = b;
        UmsDebugLog.log("setUpdateOnlyWifi = " + String.valueOf(b));
    }


    /**
     * 设置默认发送策略：实时|批量
     */
    public static void setDefaultReportPolicy(Context context, final SendPolicy sendPolicy) {
        UmsConstants.mReportPolicy = sendPolicy;
        UmsDebugLog.log("setDefaultReportpolicy = " + sendPolicy);
    }


    public enum SendPolicy {
        BATCH, REALTIME
    }

    /**
     * 性能监测
     */

    @Deprecated
    public static void onBehaviorTrack(final Context context, final String pageName, final String
            userBehavior, final String resName, String resValue) {
    }


    /**
     * 点击事件
     */
    @Deprecated
    public static void onEvent(final Context context, final String event_id) {
    }

    @Deprecated
    public static void onEvent(final Context context, final String event_id, final int acc) {
    }


    @Deprecated
    public static void onEvent(final Context context, final String event_id, final String
            label, final int acc, String backpara) {
    }

    @Deprecated
    public static void onEvent(final Context context, final String event_id, final String
            label, final Map<String, String> hmAttachment) {
    }

    @Deprecated
    public static void onResume(final Context context, final String PREVPageName, final String
            pageName) {
    }

    @Deprecated
    public static void postBehaviorHistroy(final Context context) {
    }

    public static void setAppSession(Context context, String sessionId) {
        UmsAgentTrayPreference.getInstance().put(UmsAgentTrayPreference
                .UMSAGENT_XES_APP_SESSID, sessionId);
        // Storing a session id also clears the four common parameters in the main process, so in
        // init the common data is reset at every call.
        initCommonData(context);
    }

    public static String getAppSession() {
        String sessionId = "";
        try {
            sessionId = UmsAgentTrayPreference.getInstance().getString(UmsAgentTrayPreference
                    .UMSAGENT_XES_APP_SESSID);
        } catch (ItemNotFoundException e) {
            e.printStackTrace();
        }
        return sessionId;
    }

    //-------------------------------------新增通用参数 start-------------------------------------

    public static void setCommonData(Context context, String
            source_id, String adsite_id, String site_id, String extra) {
        // Empty or null arguments leave the earlier stored value in place, so callers can update
        // one field at a time.
        if (!TextUtils.isEmpty(source_id)) {
            UmsAgentTrayPreference.getInstance().put(UmsConstants
                    .UMSAGENT_XES_APP_SOURCE_ID, source_id);
        }
        if (!TextUtils.isEmpty(adsite_id)) {
            UmsAgentTrayPreference.getInstance().put(UmsConstants
                    .UMSAGENT_XES_APP_ADSITE_ID, adsite_id);
        }
        if (!TextUtils.isEmpty(site_id)) {
            UmsAgentTrayPreference.getInstance().put(UmsConstants
                    .UMSAGENT_XES_APP_SITE_ID, site_id);
        }
        if (!TextUtils.isEmpty(extra)) {
            UmsAgentTrayPreference.getInstance().put(UmsConstants
                    .UMSAGENT_XES_APP_EXTRA, extra);
        }
        // When the bury interface is present, its log field is rebuilt from the stored values
        // joined with commas; for example source "a", adsite never set and site "c" give "a,,c".
        // extra is not part of this string.
        if (BuryManager.getUpParamInterface() != null) {
            BuryManager.getUpParamInterface().log = UmsAgentTrayPreference
                    .getInstance().getString(UmsConstants.UMSAGENT_XES_APP_SOURCE_ID, "")
                    + "," + UmsAgentTrayPreference
                    .getInstance().getString(UmsConstants.UMSAGENT_XES_APP_ADSITE_ID, "")
                    + "," + UmsAgentTrayPreference
                    .getInstance().getString(UmsConstants.UMSAGENT_XES_APP_SITE_ID, "");
        }
    }

    public static void initCommonData(Context context) {
        // Only the main process clears the values, so other processes keep what is stored.
        if (CommonUtil.isMainProcess(context)) {
            UmsAgentTrayPreference.getInstance().put(UmsConstants
                    .UMSAGENT_XES_APP_SOURCE_ID, "");
            UmsAgentTrayPreference.getInstance().put(UmsConstants
                    .UMSAGENT_XES_APP_ADSITE_ID, "");
            UmsAgentTrayPreference.getInstance().put(UmsConstants
                    .UMSAGENT_XES_APP_SITE_ID, "");
            UmsAgentTrayPreference.getInstance().put(UmsConstants
                    .UMSAGENT_XES_APP_EXTRA, "");
        }
    }

    /**
     * Reads the same key as getAppSession, returning the stored session id or an empty string.
     */
    public static String getUmsSourceId(Context context) {
        return UmsAgentTrayPreference.getInstance().getString(UmsAgentTrayPreference
                .UMSAGENT_XES_APP_SESSID, "");
    }

    //-------------------------------------新增通用参数 end-------------------------------------

    /**
     * 每隔10秒发送一次日志
     */
    private static class UmsAgentWeakReference extends Handler {
        public UmsAgentWeakReference(Looper myLooper) {
            super(myLooper);
        }

        /**
         * msg.what is not checked; any message triggers an upload and reschedules, and since the
         * upload is only posted to the worker thread, the main thread never waits on it.
         */
        @Override
        public void handleMessage(Message msg) {
            //修改后系统日志
            postSystemLiberalLog();
            // Rescheduled after each tick, giving uploads at about 8, 18, 28 seconds and so on
            // after the first init.
            umsHandler.sendEmptyMessageDelayed(1, UPLOAD_INTERVAL_MS);
        }
    }

    /**
     * 系统日志（文件+内存合并方案）
     */
    private static void postSystemLiberalLog() {
        Runnable run = new Runnable() {

            public void run() {
                if (umsSystemLogLiberalManager == null) {
                    umsSystemLogLiberalManager = new UmsSystemLogLiberalManager(globalContext);
                }

                JSONObject jsonObj = null;

                // === 文件日志 ===
                if (SystemLogUtil.writeFile) {
                    // File logs are read only when SystemLogUtil.writeFile is on; a failure is
                    // logged and the memory logs below are still tried.
                    try {
                        JSONObject fileJson = SystemLogUtil.prepareSystemLogFromFile();
                        // Null or empty packed results count as nothing to send.
                        if (fileJson != null && fileJson.length() > 0) {
                            jsonObj = fileJson;
                        }
                    } catch (Exception e) {
                        XesLog.dt(DEBUG_TAG, "[ERROR] File log read FAILED: " + e.getMessage());
                    }
                }

                // === 内存日志，与文件日志合并 ===
                if (!systemLogSet.isEmpty()) {
                    // Memory logs become the payload on their own when no file logs were found, or
                    // are merged after the file logs.
                    try {
                        JSONObject memoryJson = SystemLogUtil.prepareSystemLog(systemLogSet);
                        if (memoryJson != null && memoryJson.length() > 0) {
                            if (jsonObj == null) {
                                jsonObj = memoryJson;
                            } else {
                                jsonObj = mergeLogJson(jsonObj, memoryJson);
                            }
                        }
                    } catch (Exception e) {
                        XesLog.dt(DEBUG_TAG, "[ERROR] Memory log read FAILED: " + e.getMessage());
                    }
                }

                // === 日志上传 ===
                if (jsonObj != null && jsonObj.length() > 0) {
                    // Upload errors are caught and logged so the worker thread keeps running; the
                    // logged count is the number of keys in the payload.
                    try {
                        umsSystemLogLiberalManager.uploadSystemLog(jsonObj);
                        XesLog.dt(DEBUG_TAG, "[SUCCESS] Log upload initiated: " + jsonObj.length() + " entries");
                    } catch (Exception e) {
                        XesLog.dt(DEBUG_TAG, "[ERROR] Log upload FAILED: " + e.getMessage());
                    }
                }
            }
        };
        handler.post(run);
    }

    /**
     * 重复检测方案：基于内容比较的方法
     */
    private static JSONObject mergeLogJson(JSONObject fileJson, JSONObject memoryJson) {
        // Either side may be missing; the other is returned unchanged without renumbering.
        if (fileJson == null) return memoryJson;
        if (memoryJson == null) return fileJson;
        
        try {
            JSONObject result = new JSONObject();
            // Next free slot in result; entries are renumbered densely from s_l0 so the two inputs
            // cannot clash on keys.
            int index = 0;
            
            // 首先添加文件中的所有日志
            for (int i = 0; i < fileJson.length(); i++) {
                // Only keys s_l0 up to s_l(length - 1) are read from each input, so an entry
                // numbered outside that range is not carried into the result.
                String key = "s_l" + i;
                if (fileJson.has(key)) {
                    result.put("s_l" + index++, fileJson.get(key));
                }
            }
            
            // 添加内存中的日志（检查是否重复）
            for (int i = 0; i < memoryJson.length(); i++) {
                String key = "s_l" + i;
                if (memoryJson.has(key)) {
                    String currentLog = memoryJson.getString(key);
                    
                    // 检查在合并结果中是否已经存在相同的日志内容
                    boolean duplicate = false;
                    
                    // 检查最近添加的几条日志，避免性能问题
                    int checkRange = Math.min(5, index); // 只检查最近5条
                    // Compares against at most the last five entries added. For example, file
                    // {s_l0: A, s_l1: B} and memory {s_l0: B, s_l1: C}: at B, index is 2, so slots
                    // 0 to 1 are checked and B is skipped; C then becomes s_l2.
                    int startCheck = Math.max(0, index - checkRange);
                    
                    for (int j = startCheck; j < index; j++) {
                        if (result.has("s_l" + j)) {
                            try {
                                String existingLog = result.getString("s_l" + j);
                                if (existingLog.equals(currentLog)) {
                                    duplicate = true;
                                    break;
                                }
                            } catch (Exception e) {
                                // 继续检查下一条
                            }
                        }
                    }
                    
                    // 如果不是重复的，则添加
                    if (!duplicate) {
                        // Memory entries are stored as their string form, while file entries keep
                        // the value object they had.
                        result.put("s_l" + index++, currentLog);
                    }
                }
            }
            return result;
            
        } catch (Exception e) {
            UmsDebugLog.log("Log merge failed: " + e.getMessage());
            // On any error the memory entries are left out of this upload and only the file logs
            // are sent.
            return fileJson; // 合并失败时返回文件日志
        }
    }

    /***
     * 允许修改客户日志回传的地址
     */

    public static void updateClientLogPostUrl() {
        // Runs on the worker thread, so it takes effect in queue order relative to the upload
        // tasks already posted.
        Runnable run = new Runnable() {
            public void run() {
                if (umsSystemLogLiberalManager == null) {
                    umsSystemLogLiberalManager = new UmsSystemLogLiberalManager(globalContext);
                }
                umsSystemLogLiberalManager.updateClientLogPostUrl();
            }
        };
        handler.post(run);
    }

    /***
     * 主动上传所有系统日志（用于关键时刻快速上传）
     */
    public static void forceLogUpload() {
        // 直接调用现有的系统日志上传方法
        postSystemLiberalLog();
    }

    /***
     * 上传历史系统日志
     */
    public static void postSystemLiberalLogHistory() {
        // Uploads history system logs through the shared manager, which is created here on first
        // use from globalContext.
        Runnable run = new Runnable() {
            public void run() {
                if (umsSystemLogLiberalManager == null) {
                    umsSystemLogLiberalManager = new UmsSystemLogLiberalManager(globalContext);
                }
                umsSystemLogLiberalManager.uploadHistroy();
            }
        };
        handler.post(run);
    }

    /**
     * Default privacy answer is always false; callers pass a subclass to init to supply their own
     * answer.
     */
    public static class  privacyOkGetter {
        public boolean isPrivacyOk(){ return false;}
    }

    /**
     * Holds the getter given to the last init call, or this default until one is given.
     */
    public static privacyOkGetter mPrivacyOk = new privacyOkGetter();
}
