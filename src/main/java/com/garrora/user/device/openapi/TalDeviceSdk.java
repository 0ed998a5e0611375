/*
 * Keeps one process-wide instance that stores the host Application, builds the device, geo,
 * network, system and risk info helpers, and exposes their collected maps and report triggers.
 * Setup has two stages. The private initialize(Application) runs once to store the Application,
 * age out cached collection values and create the helpers. The public initialize overloads then do
 * one-time work guarded by isInit: they create a session id, apply the debug and business
 * settings, start OAID, battery and network collection, and send a first report. Every helper
 * getter throws IllegalStateException until the first stage has run, so the info getters and
 * report methods depend on initialization happening first.
 */
package com.garrora.user.device.openapi;

import android.app.Application;

import com.garrora.user.device.entity.TalDeviceSdkConfig;
import com.garrora.user.device.helper.DeviceInfoHelper;
import com.garrora.user.device.helper.GeoInfoHelper;
import com.garrora.user.device.helper.NetInfoHelper;
import com.garrora.user.device.helper.RiskManInfoHelper;
import com.garrora.user.device.helper.SysInfoHelper;
import com.garrora.user.device.report.TalDeviceReporter;
import com.garrora.user.device.report.TalDeviceStrReporter;
import com.garrora.user.device.ums.TalDeviceUmsConstans;
import com.garrora.user.device.utils.MD5Utils;
import com.garrora.user.device.utils.TalDeviceLoggerFactory;
import com.garrora.user.device.utils.TalDeviceSDKUtils;
import com.garrora.user.device.utils.TalDeviceStoreUtil;

import java.util.Map;

public class TalDeviceSdk {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and all callers
     * share the same state.
     */
    private static TalDeviceSdk instance = new TalDeviceSdk();

    private Application mApplication = null;

    private DeviceInfoHelper deviceInfoHelper = null;
    private GeoInfoHelper geoInfoHelper = null;
    private NetInfoHelper netInfoHelper = null;
    private SysInfoHelper sysInfoHelper = null;
    private RiskManInfoHelper riskInfoHelper = null;

    /**
     * initialized marks the first stage, when the helpers are built; isInit marks the second, when
     * the session, settings and first report are done. They are set separately, so isInitialized
     * can be true while isInit is false, for example after initializePre.
     */
    private boolean initialized = false;
    private boolean isInit = false;

    private boolean ispre = false;

    private boolean isDebug = false;

    /**
     * Read by TalDeviceUmsConstans to choose the log host. Values 1, 2 and 3 select specific
     * hosts, and any other value, including this default 0, selects the fallback host.
     */
    private int businessType = 0;

    private String clientId = "";

    private TalDeviceSdk() {

    }

    public static TalDeviceSdk getInstance() {
        return instance;
    }

    /**
     * Runs only the first stage and then applies the debug flag. The order matters because the
     * first call of initialize(Application) resets isDebug to false, so a flag set earlier would
     * be lost. Returns false only when application is null on the first call.
     */
    public boolean initializePre(Application application, boolean isDebug) {
        boolean init = initialize(application);
        this.isDebug = isDebug;
        ispre = true;
        return init;
    }

    /**
     * 初始化SDK
     */
    public boolean initialize(Application application, boolean isDebug, String clientId) {
        // The return value is ignored here. A null application on the first call leaves
        // mApplication null, so initSession below fails when it reads the package name.
        initialize(application);
        // Guarded by isInit, so repeated calls do not re-register the network callback or resend
        // the first report. Later calls with a different isDebug or clientId have no effect.
        if (!isInit) {
            // The session is built before clientId is stored and before collection starts. It
            // reads the device id through the helpers created by the first stage.
            initSession(mApplication);
            this.isDebug = isDebug;
            this.clientId = clientId;
            getDeviceInfoHelper().getOaidInit();
            getSysInfoHelper().getSystemBatteryChanged();
            getNetInfoHelper().registerNetworkCallback(application);
            // Triggered last, after OAID, battery and network collection have been started by the
            // helpers.
            TalDeviceStrReporter.getInstance().report();
            isInit = true;
        }
        return isInit;
    }


    public boolean initialize(Application application, TalDeviceSdkConfig config, String clientId) {
        initialize(application);
        if (!isInit) {
            initSession(mApplication);
            // A null config keeps the defaults: isDebug false, as reset by the first stage, and
            // businessType 0.
            if (config != null) {
                isDebug = config.isDebug();
                businessType = config.getBusinessType();
            }
            this.clientId = clientId;
            getDeviceInfoHelper().getOaidInit();
            getSysInfoHelper().getSystemBatteryChanged();
            getNetInfoHelper().registerNetworkCallback(application);
            TalDeviceStrReporter.getInstance().report();
            isInit = true;
        }
        return isInit;
    }


    /**
     * 初始化SDK
     */
    private boolean initialize(Application application) {
        // Only the first successful call does any work. Later calls return true without replacing
        // the stored Application or helpers, even when given a different or null application.
        if (!initialized) {
            if (application == null) {
                return false;
            }
            this.mApplication = application;
            // Must run after mApplication is set, because clearTalDeviceInfo reads and writes
            // shared preferences through it.
            clearTalDeviceInfo();
            deviceInfoHelper = DeviceInfoHelper.getInstance(mApplication);
            geoInfoHelper = GeoInfoHelper.getInstance(mApplication);
            netInfoHelper = NetInfoHelper.getInstance(mApplication);
            sysInfoHelper = SysInfoHelper.getInstance(mApplication);
            riskInfoHelper = RiskManInfoHelper.getInstance(mApplication);
            this.initialized = true;
            // Resets debug to false so that each public initializer applies its own flag
            // afterward.
            isDebug = false;
        }

        return true;
    }

    /**
     * 检查SDK是否被初始化
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * 返回Application
     */
    public Application getDeviceApplication() {
        return mApplication;
    }


    public boolean isDebug() {
        return isDebug;
    }

    public int getBusinessType() {
        return businessType;
    }

    /**
     * 主动出发上报盗龙
     */
    public void sendReportToServer(String event) {
        TalDeviceReporter.getInstance().reportSource(event);
    }

    public void sendReportToLogger(String event) {
        TalDeviceReporter.getInstance().reportToLogger(event);
    }

    /**
     * The session is the MD5 digest of the device id followed by the current millis, so each run
     * of the main process gets a new value. For example, id "abc" at 1000 ms digests the string
     * "abc1000".
     */
    private void initSession(Application application) {
        String packageName = application.getPackageName();
        String curProcessName = TalDeviceSDKUtils.getCurProcessName(application);
        // Secondary processes, whose name differs from the package name, keep whatever session is
        // already stored in shared preferences.
        if (packageName.equals(curProcessName)) {
            // 只在主进程里生成 session
            String talDeviceId = getTalDeviceId();
            String string = talDeviceId + System.currentTimeMillis();
            String session = MD5Utils.disgest(string);
            TalDeviceStoreUtil.getSharedPrefUtil(application).setValue(TalDeviceUmsConstans.SP_TAL_DEVICE_UMSAGENT_SESSION, session);
        }
    }

    public DeviceInfoHelper getDeviceInfoHelper() {
        // Each helper getter shares this check. It tests only the first stage, so a helper can be
        // returned before the second stage has started its collection.
        if (!this.isInitialized()) {
            throw new IllegalStateException("must initialize sdk before");
        }
        return deviceInfoHelper;
    }

    public GeoInfoHelper getGeoInfoHelper() {
        if (!this.isInitialized()) {
            throw new IllegalStateException("must initialize sdk before");
        }
        return geoInfoHelper;
    }

    public NetInfoHelper getNetInfoHelper() {
        if (!this.isInitialized()) {
            throw new IllegalStateException("must initialize sdk before");
        }
        return netInfoHelper;
    }

    public SysInfoHelper getSysInfoHelper() {
        if (!this.isInitialized()) {
            throw new IllegalStateException("must initialize sdk before");
        }
        return sysInfoHelper;
    }

    public RiskManInfoHelper getRiskInfoHelper() {
        if (!this.isInitialized()) {
            throw new IllegalStateException("must initialize sdk before");
        }
        return riskInfoHelper;
    }

    public String getTalDeviceId() {
        return getDeviceInfoHelper().getTalDeviceId();
    }

    public String getTalClientId() {
        return clientId;
    }

    /**
     * Once 48 hours have passed since the stored save time, blanks the cached system version,
     * operator and IMSI values and restarts the timer. The values are set to empty strings rather
     * than removed.
     */
    public void clearTalDeviceInfo() {
        long talDeviceSaveTime = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_device_save_time_key", 0L);
        long ts = System.currentTimeMillis();
        // The gap is 172,800,000 ms (2×24×60×60×1000). It fits in an int, so it does not overflow
        // before being widened to long.
        long gap = 2 * 24 * 60 * 60 * 1000;
        // On first run the stored time is 0, so 0 + gap is below the current time and this branch
        // runs and writes ts. The zero check below then writes ts a second time.
        if (talDeviceSaveTime + gap < ts) {
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_system_device_version_key", "");
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_system_device_rease_version_key", "");
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_network_device_operator_key", "");
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_network_device_imsi_key", "");
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_save_time_key", ts);
            TalDeviceLoggerFactory.getLogger("TalDevice").i("超过48小时采集");
        }
        if (talDeviceSaveTime == 0) {
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_save_time_key", ts);
        }
    }

    public Map<String, String> getDeviceInfo() {
        return getDeviceInfoHelper().getDeviceInfo();
    }

    public Map<String, String> getNetInfo() {
        return getNetInfoHelper().getNetInfo();
    }

    public Map<String, String> getSysInfo() {
        return getSysInfoHelper().getSysInfo();
    }

    public Map<String, String> getGeoInfo() {
        return getGeoInfoHelper().getGeoInfo();
    }

    public Map<String, String> getRiskInfo() {
        return getRiskInfoHelper().getRiskManagementInfo();
    }

    /**
     * Hard-coded here; TalDeviceReporter sends it as the version field of every report map.
     */
    public String getVersionName() {
        return "1.07.11";
    }
}
