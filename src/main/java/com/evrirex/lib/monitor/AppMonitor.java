/*
 * Collects crash, heap-dump, network, H5 and generic monitor records and sends each one as JSON
 * text to UnifyLog.writeMonitor through realWriteLog. init must run first. It reads the cached
 * remote property JSON to choose the sampling interval, gating levels and KOOM settings, and
 * builds the shared public-parameter object. It also tracks the resumed activity as the current
 * scene and posts crash-handler setup to the main thread. Only after init sets isInit do the write
 * methods emit anything. Writers that attach the public parameters refresh and serialize the
 * single shared mXesLogPublicParams under mParamsLock, and fluent setters such as userId and
 * appVer fill that object between writes.
 */
package com.evrirex.lib.monitor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.gson.Gson;
import com.kwai.koom.javaoom.KOOM;
import com.kwai.koom.javaoom.KOOMProgressListener;
import com.kwai.koom.javaoom.common.KConfig;
import com.kwai.koom.javaoom.common.KLog;
import com.kwai.koom.javaoom.common.KUtils;
import com.kwai.koom.javaoom.report.HprofUploader;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.os.XesDeviceYearClass;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.monitor.entity.AppCrashEntity;
import com.evrirex.lib.monitor.entity.AppMonitorNetEntity;
import com.evrirex.lib.monitor.entity.AppMonitorNetworkEntity;
import com.evrirex.lib.monitor.entity.AppMonitorTraceEntity;
import com.evrirex.lib.monitor.entity.MonitorPropertyEntity;
import com.evrirex.lib.monitor.xcrash.CrashInfo;
import com.evrirex.lib.monitor.xcrash.CrashMonitorCallback;
import com.evrirex.lib.monitor.xcrash.CrashUtils;
import com.evrirex.lib.monitor.xcrash.PostInfo;
import com.evrirex.lib.monitor.xcrash.XCrashModule;
import com.evrirex.lib.unifylog.UnifyLog;
import com.evrirex.lib.unifylog.UnifyLogUtil;
import com.evrirex.lib.xesmonitor.GlobalSampleTask;
import com.evrirex.lib.xesmonitor.XesMonitorUtils;
import com.evrirex.lib.xesmonitor.crash.CrashMonitorTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import okhttp3.OkHttpClient;

import org.json.JSONException;

/**
 * Process-wide singleton: the constructor is private and the only instance is created eagerly in
 * ourInstance, so every caller shares the same state and public parameters.
 */
public class AppMonitor {

    /**
     * Log tag used for android.util.Log output throughout this class.
     */
    private static String TAG = "AppMonitorLog";
    private static final boolean SHOW_LOG = true;
    /**
     * One mutable parameter object shared by every record that carries "pp". Writers update and
     * serialize it only while holding mParamsLock.
     */
    public XrsLogPublicParam mXesLogPublicParams = new XrsLogPublicParam();
    private Context mContext;
    private MonitorCallBack mCallback;
    private MonitorConfig mConfig;

    private static final AppMonitor ourInstance = new AppMonitor();
    private String mCurrentScene;
    private MonitorStatusChangeListener monitorStatusChangeListener;
    private MonitorPropertyEntity monitorPropertyEntity;
    /**
     * Chooses which IP lookup path getIpInfo takes, and whether the remote property is fetched
     * during init.
     */
    private boolean isMainProcess = false;
    /**
     * Gating level used when the app's channel is listed in the property's channels. It defaults
     * to 3 and is replaced only by a non-zero value from the cached property.
     */
    private int channellv = 3;
    /**
     * Gating level used for channels not in the list. It has the same default of 3 and the same
     * non-zero override rule as channellv.
     */
    private int disablelv = 3;
    /**
     * True only when the cached property lists the channel passed to init. It decides whether
     * channellv or disablelv is applied.
     */
    private boolean isChannel = false;
    /**
     * Cleared by init when the applicable level equals 4. While false, wirteNet drops every
     * network record.
     */
    private boolean isEnableNet = true;
    /**
     * Read during init and buildPublicParams, so setXLogHttpLogOpen must be called before init for
     * it to take effect there.
     */
    private boolean mOpenHttp=false;
    /**
     * Guards the read-modify-serialize sequence on mXesLogPublicParams. Without it, two pool
     * threads could interleave prepareTempParameter and JSON serialization and emit mixed values.
     */
    private final Object mParamsLock = new Object();

    public static AppMonitor getInstance() {
        return ourInstance;
    }

    private AppMonitor() {
    }

    /**
     * Volatile so that pool and main threads see the flag after init sets it as its last step.
     * Every write method checks it and silently drops records until then.
     */
    protected volatile boolean isInit = false;

    /**
     * Has no effect on a finished init. It changes later buildPublicParams calls only.
     */
    public void setXLogHttpLogOpen(boolean open) {
        this.mOpenHttp = open;
    }

    private MonitorLogUpdateCallback mUpdateLogCallback;

    /**
     * init overwrites this field with its own callback argument, so a callback set earlier is
     * replaced unless it is passed to init again.
     */
    public void setMonitorLogUpdateCallback(MonitorLogUpdateCallback callback) {
        this.mUpdateLogCallback = callback;
    }

    /**
     * Assigns fields, trims the process name, registers scene tracking, builds the public
     * parameters, loads the cached property, then starts KOOM and crash capture. isInit is set
     * last, so writers stay inert if anything before it throws.
     */
    public AppMonitor init(Application context, MonitorConfig config, boolean isMainProcess, String processname,
            String channel, String vn, OkHttpClient mOkHttpClient, MonitorLogUpdateCallback callback) {
        mUpdateLogCallback = callback;
        mContext = context;
        mConfig = config;
        this.isMainProcess = isMainProcess;
        MonitorProperty.setHttpClient(mOkHttpClient);
        MonitorDebugLog.d("monitor init start");
        // Keeps only the suffix after the last colon. For example "com.app:push" becomes "push",
        // while "com.app" (index -1) and ":push" (index 0) both become the empty string. A null or
        // empty name is left as it is.
        if (!TextUtils.isEmpty(processname)) {
            int index = processname.lastIndexOf(":");
            if (index > 0) {
                processname = processname.substring(index + 1);
            } else {
                processname = "";
            }
        }
        // Registered before any write can happen, so mCurrentScene starts tracking resumed
        // activities from init onward. It stays null until the first resume.
        registActivityLifecycleCallbacks(context);
        buildPublicParams(channel, vn, processname);
        // The main process fetches the remote property only when HTTP logging was enabled before
        // init. Other processes always fetch it.
        if (isMainProcess) {
            if(mOpenHttp){
                MonitorProperty.getMonitorProperty(context, vn);
            }
        } else {
            MonitorProperty.getMonitorProperty(context, vn);
        }
        // Configuration comes from the value already stored under "property_sp_key", not from the
        // fetch just started. A fresh fetch can therefore only affect a later init.
        String propertyStr = MonitorSpUtils.getInstance().getString2Sp("property_sp_key");
        if (!TextUtils.isEmpty(propertyStr)) {
            Log.i(TAG, "init:propertyStr=" + propertyStr);
            Gson gson = new Gson();
            monitorPropertyEntity = gson.fromJson(propertyStr, MonitorPropertyEntity.class);
            if (monitorPropertyEntity != null) {
                // Scales the property's loop time by 1000 before handing it to GlobalSampleTask.
                // For example, 30 becomes 30000.
                GlobalSampleTask.internal = monitorPropertyEntity.getSampleLoopTime() * 1000;
                if (monitorPropertyEntity != null) {
                    if (monitorPropertyEntity.getChannellv() != 0) {
                        channellv = monitorPropertyEntity.getChannellv();
                    }
                    if (monitorPropertyEntity.getDisablelv() != 0) {
                        disablelv = monitorPropertyEntity.getDisablelv();
                    }
                    // isChannel turns true only when the channels list is non-null, non-empty and
                    // contains this exact channel string. A null channel can match only if the
                    // list holds a null.
                    if (monitorPropertyEntity.getChannels() != null && !monitorPropertyEntity.getChannels().isEmpty()) {
                        if (monitorPropertyEntity.getChannels().contains(channel)) {
                            isChannel = true;
                        }
                    }
                }
            }

        }

        // Guarantees a non-null entity for initKoom, initOOM and getMonitorPropertyEntity when
        // nothing is cached or Gson returned null.
        if (monitorPropertyEntity == null) {
            monitorPropertyEntity = new MonitorPropertyEntity();
        }
        MonitorDebugLog.d("monitor init initkoom");
        // Runs after the property is loaded because the KOOM switch and heap ratio both come from
        // monitorPropertyEntity.
        initKoom(context);

        // crashControl decides whether crash callbacks also run the registered OnAppCrash
        // listeners. See the check inside initXCrash.
        initXCrash(context, config.isPublish(), config.getCrashControl());
        String channellvLog = "channellv :" + channellv + " disablelv :" + disablelv;
        if (mUpdateLogCallback != null) {
            mUpdateLogCallback.onLog("AppMonitor_channellv", channellvLog);
        }
        // Network monitoring is switched off only when the applicable level is exactly 4. With the
        // defaults of 3 it stays on. For example, a listed channel with channellv 4 disables it
        // even if disablelv is 1.
        if (isChannel) {
            if (channellv == 4) {
                isEnableNet = false;
            }
        } else {
            if (disablelv == 4) {
                isEnableNet = false;
            }
        }
        // Uses the same channel-or-default level choice, with a threshold of 2 or lower.
        if (isChannel) {
            if (channellv <= 2) {
                initSensorsDataAPI();
            }
        } else {
            if (disablelv <= 2) {
                initSensorsDataAPI();
            }
        }
        isInit=true;
        MonitorDebugLog.d("monitor init success");
        return this;
    }

    /**
     * Does nothing unless the property enables KOOM v2. Any exception during setup is caught and
     * logged, so a KOOM failure never aborts init.
     */
    private void initKoom(Application context) {
        MonitorDebugLog.d("monitor init init koom start");
        if (monitorPropertyEntity != null) {
            if (monitorPropertyEntity.isOpenKoomV2()) {
                try {

                    String processName = KUtils.getProcessName();
                    KOOM.init(context);

                    // The default of 85 is kept when the property string does not parse or falls
                    // outside 0 to 100. For example, "90" gives 90, "120" gives 85, and a null
                    // string throws inside the try and also gives 85.
                    float heapRatio = 85.0f;
                    if (monitorPropertyEntity != null) {
                        try {
                            float v = Float.parseFloat(monitorPropertyEntity.getHeapRatio());
                            if (v >= 0 && v <= 100) {
                                heapRatio = v;
                            }
                        } catch (Exception e) {
                            MonitorDebugLog.d(e.getMessage());
                        }
                    }
                    MonitorDebugLog.d("koom heapRatio :" + heapRatio);
                    // KOOM.init has already run, but a process whose name ends in "heap_analysis"
                    // gets no config, logger or uploader.
                    if (!processName.endsWith("heap_analysis")) {
                        // Dumps go under the external cache directory in "xesoom/".
                        // getExternalCacheDir can return null when external storage is
                        // unavailable, and that case ends in the surrounding catch.
                        KConfig kconfig = new KConfig.KConfigBuilder()
                                .heapRatio(heapRatio)
                                .rootDir(context.getExternalCacheDir().getAbsolutePath() + File.separator + "xesoom/")
                                .processName(processName)
                                .build();
                        KOOM.getInstance().setKConfig(kconfig);
                        KOOM.getInstance().setLogger(new KLog.KLogger() {
                            @Override
                            public void i(String s, String s1) {
                                XesLog.it("KOOM", s + " : " + s1);
                            }

                            @Override
                            public void d(String s, String s1) {
                                XesLog.dt("KOOM", s + " : " + s1);
                            }

                            @Override
                            public void e(String s, String s1) {
                                XesLog.et("KOOM", s + " : " + s1);
                            }
                        });
                        MonitorDebugLog.d("koom :initKoom :" + processName);
                        // Forwards each dump file to whatever IHprofUploader is set when the
                        // upload happens, so setHprofUploader may be called after init. With none
                        // set, the file is only logged.
                        KOOM.getInstance().setHprofUploader(new HprofUploader() {
                            @Override
                            public void upload(File file) {
                                MonitorDebugLog.d("koom  upload " + file.getAbsolutePath());
                                if (AppMonitor.this.mHprofUploader != null) {
                                    mHprofUploader.upload(file);
                                }
                            }

                            // Returning false leaves the hprof file in place after upload.
                            @Override
                            public boolean deleteWhenUploaded() {
                                return false;
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MonitorDebugLog.d("koom init  error " + e.getMessage());
                }
                MonitorDebugLog.d("koom init success");
            }
        }
    }

    /**
     * Requests a manual KOOM heap dump and then attaches a listener that logs each progress stage
     * name. It needs KOOM.init to have run, which happens only when the property enables KOOM v2.
     */
    public void testKoom() {
        KOOM.getInstance().manualTrigger();
        KOOM.getInstance().setProgressListener(new KOOMProgressListener() {
            @Override
            public void onProgress(KOOMProgressListener.Progress progress) {
                Log.e("AppMonirot", progress.name());
            }
        });
    }

    /**
     * Installs the OOM handler in non-publish builds, and in publish builds only when the property
     * enables hprof dumping. It relies on init having set mConfig and monitorPropertyEntity.
     */
    private void initOOM() {
        if ((mConfig.isPublish() && monitorPropertyEntity.isOpenDumpHprof()) || !mConfig.isPublish()) {
            OOMExceptionhandler.init();
        }
    }

    /**
     * Listeners called, in registration order, on the pool thread that onAppCrash starts for each
     * crash.
     */
    ArrayList<OnAppCrash> onAppCrashes = new ArrayList();

    public void addOnAppCrash(OnAppCrash onAppCrash) {
        this.onAppCrashes.add(onAppCrash);
    }

    /**
     * AppCrash回调
     */
    private void onAppCrash(final Application context, final Map<String, Object> crashmap,
            final PostInfo info) {
        // Returns at once. Merging listener data and writing the perf log happen on ThreadPool.
        XesLog.dt(TAG, "onAppCrash:onAppCrashes=" + onAppCrashes.size());
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Each listener runs in its own try, so one that throws does not stop the ones
                // after it or the final perf log.
                for (int i = 0; i < onAppCrashes.size(); i++) {
                    try {

                        Map<String, String> map = onAppCrashes.get(i).onAppCrash();
                        if (map != null) {
                            XesLog.dt(TAG, "onAppCrash:i=" + i + ",map1=" + map.size());
                            // Listener entries are merged into the extra JSON of the PostInfo only
                            // when getExtraMsg returns a non-null object. Later listeners
                            // overwrite equal keys from earlier ones.
                            JSONObject jsonObject = info.getExtraMsg();
                            if (jsonObject != null) {
                                for (String key : map.keySet()) {
                                    jsonObject.put(key, map.get(key));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // crashmap is written after all listeners have run, so any listener data placed in
                // info is already merged by then.
                UnifyLog.writePerfromLog("AppCrash", crashmap, "event", true);
            }
        });
    }

    /**
     * XCrashModule.init is posted to the main looper, so crash capture starts only after the
     * caller's current main-thread work finishes, not inside init.
     */
    private void initXCrash(final Application context, final boolean isPublish, final String crashControl) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.e("initXCrash", "initXCrash");
                XCrashModule.init(context, isPublish, new CrashMonitorCallback() {
                    @Override
                    public void onCrash(List<CrashInfo> crashInfos) {
                        if (crashInfos != null) {
                            try {
                                Log.e(TAG, "handleCrash run");
                                if (crashInfos != null) {
                                    for (CrashInfo crashInfo : crashInfos) {

                                        // Listener dispatch and the perf log happen only when
                                        // crashControl is exactly "1". Every crash is still
                                        // written through writeCrash below regardless of this
                                        // setting.
                                        if (!TextUtils.isEmpty(crashControl) && "1".equals(crashControl)) {
                                            PostInfo info = new PostInfo();
                                            Map<String, Object> crashmap = CrashUtils.setCrashInfo(crashInfo, info);
                                            if (crashmap != null) {
                                                onAppCrash(context, crashmap, info);
                                            }
                                        }
                                        Log.e(TAG, "handleCrash:crashControl=" + crashControl + ",crashInfo=" + crashInfo);
                                        // Builds a separate CrashInfo so that only the listed
                                        // fields reach writeCrash, which later sets scene on this
                                        // copy.
                                        CrashInfo newInfo = new CrashInfo();
                                        newInfo.crashId = crashInfo.crashId;
                                        Log.e(TAG, "handleCrash:crashId=" + newInfo.crashId);
                                        // Native signal, stack, backtrace, code and abort message
                                        // are copied only for the "native" crash type. For other
                                        // types they keep CrashInfo's defaults.
                                        if ("native".equals(crashInfo.crashType)) {
                                            newInfo.nativeCrashStack = crashInfo.nativeCrashStack;
                                            newInfo.nativeCrashSignal = crashInfo.nativeCrashSignal;
                                            newInfo.nativeCrashBacktrace = crashInfo.nativeCrashBacktrace;
                                            newInfo.nativeCrashCode = crashInfo.nativeCrashCode;
                                            newInfo.abortMessage = crashInfo.abortMessage;
                                        }
                                        newInfo.crashMessage = crashInfo.crashMessage;
                                        newInfo.javaCrashStacktrace = crashInfo.javaCrashStacktrace;
                                        newInfo.crashType = crashInfo.crashType;
                                        newInfo.processId = crashInfo.processId;
                                        newInfo.processName = crashInfo.processName;
                                        newInfo.threadId = crashInfo.threadId;
                                        newInfo.threadName = crashInfo.threadName;
                                        newInfo.startTime = crashInfo.startTime;
                                        newInfo.crashTime = crashInfo.crashTime;
                                        // Each crash in the batch becomes its own record, passed
                                        // with the type value 4.
                                        writeCrash(new AppCrashEntity(4, newInfo));
                                    }
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "initXCrash:e=" + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    }

                    // Gives the crash module the class name of the last resumed activity, or null
                    // if none has resumed yet.
                    @Override
                    public String getActivityName() {
                        return mCurrentScene;
                    }

                    // Forwards to the XCrashCallback set by setCrashCallback, if any. The error
                    // type is only logged.
                    @Override
                    public void onRunningCrash(String errorType) {
                        Log.e(TAG, "onRunningCrash:type=" + errorType);
                        if (mCrashCallback != null) {
                            mCrashCallback.onRunningCrash();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fills the four location fields of mXesLogPublicParams on a pool thread. The writes happen
     * outside mParamsLock, so values can change between records.
     */
    private void getIpInfo(final boolean isMainProcess) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The main process tries a live lookup first and caches any result. If that fails
                // it falls back to the cached value, then to IpAndDnsUtils.
                if (isMainProcess) {
                    IpInfo ipInfo = IpUtils.getIpAndDnsBySync();
                    if (mXesLogPublicParams != null) {
                        if (ipInfo != null) {
                            mXesLogPublicParams.ci = ipInfo.getIp();
                            mXesLogPublicParams.cr = ipInfo.getIsp();
                            mXesLogPublicParams.cit = ipInfo.getCity();
                            mXesLogPublicParams.pro = ipInfo.getRegion();
                            saveIpInfo(ipInfo);
                        } else {
                            // IpAndDnsUtils supplies a single address string, so the same string
                            // fills three of the four fields on this path.
                            IpInfo ipInfo2sp = getIpInfo2sp();
                            if (ipInfo2sp != null) {
                                mXesLogPublicParams.ci = ipInfo2sp.getIp();
                                mXesLogPublicParams.cit = ipInfo2sp.getCity();
                                mXesLogPublicParams.pro = ipInfo2sp.getRegion();
                                mXesLogPublicParams.cr = ipInfo2sp.getIsp();
                            } else {
                                IpAndDnsUtils.AddressDndInfo addressDndInfo = IpAndDnsUtils.getIpAndDnsBySync();
                                if (addressDndInfo != null) {
                                    mXesLogPublicParams.ci = addressDndInfo.ip;
                                    mXesLogPublicParams.cr = addressDndInfo.address;
                                    mXesLogPublicParams.cit = addressDndInfo.address;
                                    mXesLogPublicParams.pro = addressDndInfo.address;
                                }
                            }
                        }
                    }
                } else {
                    // Other processes never run the live lookup or write the cache. They read what
                    // the main process stored, then fall back to IpAndDnsUtils.
                    IpInfo ipInfo = getIpInfo2sp();
                    if (mXesLogPublicParams != null) {
                        if (ipInfo != null) {
                            mXesLogPublicParams.ci = ipInfo.getIp();
                            mXesLogPublicParams.cr = ipInfo.getIsp();
                            mXesLogPublicParams.cit = ipInfo.getCity();
                            mXesLogPublicParams.pro = ipInfo.getRegion();
                        } else {
                            IpAndDnsUtils.AddressDndInfo addressDndInfo = IpAndDnsUtils.getIpAndDnsBySync();
                            if (addressDndInfo != null) {
                                mXesLogPublicParams.ci = addressDndInfo.ip;
                                mXesLogPublicParams.cr = addressDndInfo.address;
                                mXesLogPublicParams.cit = addressDndInfo.address;
                                mXesLogPublicParams.pro = addressDndInfo.address;
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Rebuilds the IpInfo that saveIpInfo stored under "ipInfo". It returns null when nothing is
     * stored or the text is not valid JSON.
     */
    private IpInfo getIpInfo2sp() {
        String ipinfo = MonitorSpUtils.getInstance().getString2Sp("ipInfo");
        if (!TextUtils.isEmpty(ipinfo)) {
            IpInfo ipInfo = new IpInfo();
            org.json.JSONObject jsonObject = null;
            try {
                jsonObject = new org.json.JSONObject(ipinfo);
                // optString yields an empty string for a missing key, so a partial record still
                // produces an IpInfo.
                ipInfo.setIp(jsonObject.optString("ip"));
                ipInfo.setIsp(jsonObject.optString("isp"));
                ipInfo.setCity(jsonObject.optString("city"));
                ipInfo.setRegion(jsonObject.optString("region"));
                return ipInfo;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Stores the four values as one JSON object under "ipInfo", in the format getIpInfo2sp reads
     * back. A null IpInfo stores nothing.
     */
    private void saveIpInfo(IpInfo ipInfo) {
        if (ipInfo != null) {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            try {
                jsonObject.put("ip", ipInfo.getIp());
                jsonObject.put("isp", ipInfo.getIsp());
                jsonObject.put("city", ipInfo.getCity());
                jsonObject.put("region", ipInfo.getRegion());
                MonitorSpUtils.getInstance().saveString("ipInfo", jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Target for KOOM dump files. It is read at upload time, not copied during init.
     */
    private IHprofUploader mHprofUploader;

    /**
     * Only the resume callback does any work; the other lifecycle callbacks are empty.
     */
    private void registActivityLifecycleCallbacks(Application context) {
        context.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Records the resumed activity's class name. Crash, network and OOM records attach
                // this as the scene.
                mCurrentScene = activity.getClass().getName();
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
     * Only stores the listener; nothing in this class calls it back.
     */
    public AppMonitor setMonitorStatusChangeListener(MonitorStatusChangeListener callback) {
        this.monitorStatusChangeListener = callback;
        return this;
    }

    /**
     * Fills the fixed and device-derived public parameters once per call. The IPv4 address and
     * device level are filled only when HTTP logging was enabled beforehand, and otherwise keep
     * their previous values.
     */
    public void buildPublicParams(String channel, String vn, String processname) {
        mXesLogPublicParams.app_clientid = "xesApp";
        mXesLogPublicParams.devid = "8";
        mXesLogPublicParams.sn = "android";
        mXesLogPublicParams.ch = channel;
        mXesLogPublicParams.vn = vn;
        mXesLogPublicParams.pricessName = processname;
        mXesLogPublicParams.androidId = MonitorDeviceInfo.getInstance(mContext).getAndroidId();
        mXesLogPublicParams.lt = XesDeviceInfoUtils.getDeviceTime();
        mXesLogPublicParams.st = "";
        mXesLogPublicParams.br = MonitorDeviceInfo.getInstance(mContext).getBuildBrand();
        mXesLogPublicParams.dm = MonitorDeviceInfo.getInstance(mContext).getMod();
        mXesLogPublicParams.os = MonitorDeviceInfo.getInstance(mContext).getOSVersion();
        mXesLogPublicParams.lbs = "";
        mXesLogPublicParams.lan = MonitorDeviceInfo.getInstance(mContext).getLanguage();
        if (mOpenHttp) {
            mXesLogPublicParams.lip = MonitorDeviceInfo.getInstance(mContext).getIPv4Address();
        }
        mXesLogPublicParams.isRoot = String.valueOf(MonitorDeviceInfo.getInstance(mContext).isRoot());
        mXesLogPublicParams.r = MonitorDeviceInfo.getInstance(mContext).getResolution();
        mXesLogPublicParams.cpuCount = XesMonitorUtils.getNumberOfCPUCores() + "";
        mXesLogPublicParams.allMemory = XesMonitorUtils.getAllMemory() + "";
        if (mOpenHttp) {
            String devLevel = getDeviceLevel();
            mXesLogPublicParams.devLevel = devLevel;
        }
    }

    /**
     * Maps the device year class to a level string. For example, 2015 and 2016 give "3", 2017 and
     * 2018 give "2", and 2019 or later give "1".
     */
    private String getDeviceLevel() {
        int lastYear = XesDeviceYearClass.getYear(ContextManager.getApplication());
        if (lastYear <= 2016) {
            return "3";
        } else if (lastYear <= 2018) {
            return "2";
        } else {
            return "1";
        }
    }

    /**
     * Sends a broadcast with the "sendMonitor" action. Any exception from sendBroadcast is
     * swallowed.
     */
    private void checkSendUp() {
        try {
            Intent intent = new Intent("com.evrirex.monitor.sendMonitor");
            mContext.sendBroadcast(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Writes caller-built JSON text as it is, with the now flag false. Before init the text is
     * dropped.
     */
    public void wirteSA(final String s) {
        if (mContext != null && isInit) {
            realWriteLog(s,false);
        }
    }

    /**
     * Same as wirteSA, except the now flag passed to UnifyLog.writeMonitor is true.
     */
    public void wirteSAN(final String s) {
        if (mContext != null && isInit) {
            realWriteLog(s,true);
        }
    }

    /**
     * Runs on the caller's thread, unlike the other entity writers, which hand off to ThreadPool.
     */
    public void writeCrash(final AppCrashEntity crashEntity) {
        if (crashEntity.crashInfo != null) {
            Log.d(TAG, "writeCrash\uff1acrashEntity=" + crashEntity.crashInfo);
        }

        // An OutOfMemoryError message also produces a CrashMonitorTask log of type "2" carrying
        // the Java stack. This happens before the init check, so it fires even before init.
        if (crashEntity != null && crashEntity.crashInfo != null && crashEntity.crashInfo.crashMessage != null
                && crashEntity.crashInfo.crashMessage.contains("OutOfMemoryError")) {
            CrashMonitorTask task = new CrashMonitorTask("common", null);
            task.writeLog("2", mCurrentScene, "", "", UnifyLogUtil.buildMap
                    ("stack", crashEntity.crashInfo.javaCrashStacktrace));
        }

        if (mContext != null && isInit) {
            String jsonString;
            // The entity keeps a reference to the shared params object, so it is serialized inside
            // the lock while those values are still current.
            synchronized (mParamsLock) {
                prepareTempParameter();
                crashEntity.pp = mXesLogPublicParams;
                if (crashEntity.crashInfo != null) {
                    crashEntity.crashInfo.scene = mCurrentScene;
                }
                // DisableCircularReferenceDetect makes fastjson write repeated references in full
                // instead of as "$ref" paths, so each record is self-contained JSON.
                jsonString = JSON.toJSONString(crashEntity, SerializerFeature.DisableCircularReferenceDetect);
            }
            MonitorDebugLog.d("writeCrash:s=" + jsonString);
            realWriteLog(jsonString, false);
        }
    }

    /**
     * Serialized on ThreadPool.execSingle after this method returns, so the entity must not be
     * changed by the caller afterwards.
     */
    public void writeMonitor(final AppMonitorTraceEntity monitorTraceEntity) {
        if (mContext != null && isInit) {
            ThreadPool.execSingle(new Runnable() {
                @Override
                public void run() {
                    String s;
                    synchronized (mParamsLock) {
                        // Only info types 10, 12 and 9 refresh and carry the full public
                        // parameters. Every type still gets time, android id and version.
                        if (monitorTraceEntity.infoType == 10 || monitorTraceEntity.infoType == 12
                                || monitorTraceEntity.infoType == 9) {
                            prepareTempParameter();
                            monitorTraceEntity.pp = mXesLogPublicParams;
                        }
                        monitorTraceEntity.time = System.currentTimeMillis();
                        monitorTraceEntity.androidId = MonitorDeviceInfo.getInstance(mContext).getAndroidId();
                        monitorTraceEntity.vn = mXesLogPublicParams.vn;
                        s = MonitorUtils.toJson(monitorTraceEntity);
                    }
                    MonitorDebugLog.d("writeMonitor:s=" + s);
                    realWriteLog(s, false);
                }
            });
        }
    }

    /**
     * Dropped before it is queued when init has not run or when the gating level disabled network
     * monitoring.
     */
    public void wirteNet(final AppMonitorNetworkEntity traceEntity) {
        if (mContext != null && isInit && isEnableNet) {
            ThreadPool.execSingle(new Runnable() {
                @Override
                public void run() {
                    String s;
                    synchronized (mParamsLock) {
                        prepareTempParameter();
                        // Fills in the current scene and the host taken from requestUrl. A null
                        // entity is still wrapped and written.
                        if (traceEntity != null) {
                            traceEntity.scene = mCurrentScene;
                            traceEntity.host = CommonUtil.getHost(traceEntity.requestUrl);
                        }
                        s = MonitorUtils.toJson(new AppMonitorNetEntity(1, mXesLogPublicParams, traceEntity));
                    }
                    MonitorDebugLog.d("wirteNet:s=" + s);
                    realWriteLog(s, false);
                }
            });
        }
    }

    /**
     * h5msg must be a JSON object's text. Anything else throws JSONException inside the task, and
     * the message is dropped after the stack trace is printed.
     */
    public void writeH5Monitor(final String h5msg) {
        if (mContext != null && isInit) {
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    // Converts the public params to JSON text with fastjson; the text is parsed
                    // back below so it can be nested into the org.json object.
                    final String data;
                    synchronized (mParamsLock) {
                        prepareTempParameter();
                        data = JSON.toJSONString(mXesLogPublicParams);
                    }
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(h5msg);
                        // Marks the record with monitorLogType 5 and nests the public parameters
                        // under "pp", overwriting any such keys in h5msg.
                        jsonObject.put("monitorLogType", 5);
                        jsonObject.put("pp", new org.json.JSONObject(data));
                        realWriteLog(jsonObject.toString(), false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Callers must hold mParamsLock. It refreshes network type, subtype and time on the shared
     * params before each serialization.
     */
    private void prepareTempParameter() {
        mXesLogPublicParams.access_subtype = CommonUtil.getNetworkType(mContext);
        mXesLogPublicParams.access = MonitorDeviceInfo.getInstance(mContext).getNetworkType();
        mXesLogPublicParams.time = System.currentTimeMillis();
        // Whenever user_id is null or empty, the MonitorCallBack is asked on every refresh to
        // complete the params, so it can fill in the id once one exists.
        if (TextUtils.isEmpty(mXesLogPublicParams.user_id) || mXesLogPublicParams.user_id == null) {
            if (mCallback != null) {
                mCallback.onPublishParam(mXesLogPublicParams);
                Log.i(TAG, "user_id :" + mXesLogPublicParams.user_id + " vn:" + mXesLogPublicParams.vn);
            }
        }
    }

    /**
     * The fluent setters write straight into the shared params without the lock. The next record
     * serialized picks up the new value.
     */
    public AppMonitor appVer(String appversion) {
        mXesLogPublicParams.ver = appversion;
        Log.i(TAG, "appVer:" + mXesLogPublicParams.ver);
        return this;
    }

    public AppMonitor subVersion(String appversion) {
        mXesLogPublicParams.sub_version = appversion;
        return this;
    }

    public AppMonitor clientIdentifie(String clientIdentifie) {
        mXesLogPublicParams.clientIdentifier = clientIdentifie;
        return this;
    }

    public AppMonitor appSessionId(String sessionid) {
        mXesLogPublicParams.session_id = sessionid;
        return this;
    }

    /**
     * Once a non-empty user id is set here, prepareTempParameter stops asking the MonitorCallBack
     * for params.
     */
    public AppMonitor userId(String userid) {
        Log.i(TAG, "user_id:" + userid);
        mXesLogPublicParams.user_id = userid;
        return this;
    }

    /**
     * Called from prepareTempParameter while mParamsLock is held, so the callback should not
     * block.
     */
    public AppMonitor callBack(MonitorCallBack callBack) {
        mCallback = callBack;
        return this;
    }

    public MonitorConfig getMonitorConfig() {
        return mConfig;
    }

    /**
     * Forwards to the log callback given at init, if any. Otherwise the message is discarded.
     */
    public void onLog(String eventid, String log) {
        if (mUpdateLogCallback != null) {
            mUpdateLogCallback.onLog(eventid, log);
        }
    }

    public MonitorPropertyEntity getMonitorPropertyEntity() {
        return monitorPropertyEntity;
    }

    /**
     * Implementations receive the live shared params object and fill missing fields in place.
     */
    public interface MonitorCallBack {
        void onPublishParam(XrsLogPublicParam xrsLogPublicParam);
    }

    private void initSensorsDataAPI() {
    }

    /**
     * Runs the manual KOOM trigger on the shared IO pool instead of the caller's thread.
     */
    public void dumpHprof() {
        ExecutorService screenshotExecutor = ThreadPoolExecutorUtil.getIOThreadPoolExecutor();
        screenshotExecutor.submit(new Runnable() {
            @Override
            public void run() {
                AppMonitor.this.dumpByRunThread();
            }
        });
    }

    public void dumpByRunThread() {
        testKoom();
    }

    /**
     * Receives running-crash notifications from the crash module. It is read when each
     * notification arrives.
     */
    private XCrashCallback mCrashCallback;

    public void setHprofUploader(IHprofUploader hprofUploader) {
        this.mHprofUploader = hprofUploader;
    }

    public void setCrashCallback(XCrashCallback callback) {
        this.mCrashCallback = callback;
    }

    /**
     * Single exit point for every record. now is passed unchanged to UnifyLog.writeMonitor.
     */
    private void realWriteLog(String msg, boolean now) {
        UnifyLog.writeMonitor(msg, now);
    }
}
