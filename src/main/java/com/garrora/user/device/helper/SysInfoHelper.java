/*
 * Gathers device and system facts for one Application and returns them as strings, mostly through
 * getSysInfo, which fills a key-value map from the other getters. Several getters keep their first
 * lookup in the store from TalDeviceStoreUtil under a fixed key and answer later calls from it.
 * The band and core versions are also read once when the helper is built and held in fields.
 * Helpers are created through getInstance, which keeps one per Application in a static map. Other
 * methods probe the runtime: su file paths, hooking frames on the call stack, proxy settings, VPN
 * interfaces, the ADB setting and the SELinux mode.
 */
package com.garrora.user.device.helper;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.garrora.user.device.utils.CommandShellUtils;
import com.garrora.user.device.utils.InstationIDUtils;
import com.garrora.user.device.utils.TalDeviceLoggerFactory;
import com.garrora.user.device.utils.TalDeviceStoreUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class SysInfoHelper {
    /**
     * Keyed by Application. Entries are added on first request and never removed here, so each
     * helper lives as long as this map does.
     */
    private static Map<Application, SysInfoHelper> instances = new HashMap<>();
    private Application mApplication;
    private boolean isUsb = false;
    private boolean charging = false;
    private int batteryLevel = 0;
    /**
     * Filled once in the constructor from getBandVersion0 and read back unchanged by
     * getBandVersion.
     */
    private String bandVersion = "";
    /**
     * Filled once in the constructor from getCoreVersion0 and read back unchanged by
     * getCoreVersion.
     */
    private String coreVersion = "";

    private SysInfoHelper(Application context) {
        // Must be assigned before the two lookups below, because both reach the store through
        // mApplication.
        mApplication = context;
        // 缓存系统耗时获取信息
        bandVersion = getBandVersion0();
        coreVersion = getCoreVersion0();
    }

    public static SysInfoHelper getInstance(Application context) {
        // A second call with the same Application returns the stored helper, so the constructor's
        // lookups run only once per Application.
        if (instances.containsKey(context))
            return instances.get(context);
        SysInfoHelper instance = new SysInfoHelper(context);
        instances.put(context, instance);
        return instance;
    }

    public Map<String, String> getSysInfo() {
        Map<String, String> sysinfo = new HashMap<String, String>();
        // Any exception from one getter stops the filling and is swallowed, so the caller gets
        // only the entries put before the failing one. For example, a failure in getROMUsed leaves
        // out rom_used and every key after it.
        try {
            sysinfo.put("version", this.getApiVersion());
            sysinfo.put("country", this.getCountry());
            sysinfo.put("lang", this.getLanguage());
            sysinfo.put("core", this.getCoreVersion());
            sysinfo.put("band", this.getBandVersion());
            sysinfo.put("installation_Id", InstationIDUtils.getInstallationId(mApplication));
            sysinfo.put("hardware", this.getHardwareCode());
            sysinfo.put("cpuabilist", this.getDeviceCPU());
            sysinfo.put("build_number", this.getBuildNum());
            // Boolean results are encoded as "1" or "0", the same way as the harmony_os flag
            // below.
            sysinfo.put("proxy", this.isWifiProxy() ? "1" : "0");
            sysinfo.put("rom_used", this.getROMUsed());
            sysinfo.put("boot_time", this.getSysBootTime());
            sysinfo.put("local_time", this.getSyLocalTime());
            sysinfo.put("harmony_os", isHarmonyOs() ? "1" : "0");
            sysinfo.put("harmony_version", getHarmonyVersion());
        } catch (Exception e) {
        }
        return sysinfo;
    }

    /**
     * 获取基带版本
     */
    private String getBandVersion0() {
        TalDeviceStoreUtil talDeviceStoreUtil = TalDeviceStoreUtil.getSharedPrefUtil(mApplication);
        // A stored "unknown" marks an earlier lookup that found nothing. It is returned as ""
        // without running the shell command again.
        String value = talDeviceStoreUtil.getValue("tal_system_device_band_key", "");
        if (!TextUtils.isEmpty(value)) {
            return "unknown".equals(value) ? "" : value;
        }
        try {
            // If the shell read throws, value keeps the "" from the store read, and the failure is
            // only logged.
            value = getProp("gsm.version.baseband");
        } catch (Exception e) {
            Log.e("TalDevice", "get band version failed");
        }
        // Stores "unknown" rather than "", so the next call sees a non-empty value and skips the
        // lookup.
        if (TextUtils.isEmpty(value)) {
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_system_device_band_key", "unknown");
        } else {
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_system_device_band_key", value);
        }
        return value;
    }

    private String getProp(String propName) throws IOException {
        // Runs getprop as a child process and returns the first line of its output, trimmed. The
        // reader and the process are released in finally, even when reading fails.
        Process process = Runtime.getRuntime().exec("getprop " + propName);
        BufferedReader bufferedReader = new BufferedReader(
                new InputStreamReader(process.getInputStream()));
        try {
            return bufferedReader.readLine().trim();
        } finally {
            bufferedReader.close();
            process.destroy();
        }
    }


    /**
     * 获取系统内核版本
     *
     * @return
     */
    private String getCoreVersion0() {
        TalDeviceStoreUtil talDeviceStoreUtil = TalDeviceStoreUtil.getSharedPrefUtil(mApplication);
        String value = talDeviceStoreUtil.getValue("tal_system_device_core_key", "");
        if (!TextUtils.isEmpty(value)) {
            return "unknown".equals(value) ? "" : value;
        }
        try {
            // On Android the JVM os.version property holds the kernel version string. The store
            // and "unknown" rules are the same as in getBandVersion0.
            value = System.getProperty("os.version");
        } catch (Exception e) {
            Log.e("TalDevice", "get core version failed");
        }
        if (TextUtils.isEmpty(value)) {
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_system_device_core_key", "unknown");
        } else {
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_system_device_core_key", value);
        }
        return value;
    }


    /**
     * 获取设备基线版本
     *
     * @return
     */
    public String getSysVersion() {
        TalDeviceStoreUtil talDeviceStoreUtil = TalDeviceStoreUtil.getSharedPrefUtil(mApplication);
        // Unlike the band and core lookups, an empty result is stored as "", so a later call finds
        // nothing cached and reads Build.VERSION.RELEASE again.
        String value = talDeviceStoreUtil.getValue("tal_system_device_rease_version_key", "");
        if (!TextUtils.isEmpty(value)) {
            return value;
        }

        value = "" + Build.VERSION.RELEASE;
        if (TextUtils.isEmpty(value)) {
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_system_device_rease_version_key", "");
        } else {
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_system_device_rease_version_key", value);
        }
        return value;
    }

    // 获取当前系统的user
    public String getDeviceUser() {
        TalDeviceStoreUtil talDeviceStoreUtil = TalDeviceStoreUtil.getSharedPrefUtil(mApplication);
        String value = talDeviceStoreUtil.getValue("tal_system_device_user_key", "");
        // Same "unknown" marker rule as getBandVersion0, so an empty Build.USER is looked up only
        // once.
        if (!TextUtils.isEmpty(value)) {
            return "unknown".equals(value) ? "" : value;
        }
        value = Build.USER;
        if (TextUtils.isEmpty(value)) {
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_system_device_user_key", "unknown");
        } else {
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_system_device_user_key", value);
        }
        return value;
    }

    /**
     * 获取当前CPU的架构信息/
     *
     * @return
     */
    public String getDeviceCPU() {
        //获得系统CPU的ABI

        TalDeviceStoreUtil talDeviceStoreUtil = TalDeviceStoreUtil.getSharedPrefUtil(mApplication);
        // A cached comma-joined ABI list is returned as is. An empty cache entry causes the lookup
        // to run again.
        String value = talDeviceStoreUtil.getValue("tal_system_device_cpu_key", "");
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        String[] cpuAbis = new String[1];
        // Build.SUPPORTED_ABIS exists only from Lollipop on, so it is read only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cpuAbis = Build.SUPPORTED_ABIS;
        }
        final StringBuilder linfo = new StringBuilder();
        // Joins the entries with commas and no trailing comma. For example, {"arm64-v8a",
        // "armeabi-v7a"} becomes "arm64-v8a,armeabi-v7a".
        for (int i = 0; i < cpuAbis.length; i++) {
            linfo.append(cpuAbis[i]);
            if (i < cpuAbis.length - 1) {
                linfo.append(",");
            }
        }
        String abi = linfo.toString().replace("\n", "");
        if (TextUtils.isEmpty(abi)) {
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_system_device_cpu_key", "");
        } else {
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_system_device_cpu_key", abi);
        }
        TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集CPU_ABIS:" + abi);
        return abi;
    }


    /**
     * 获取基线api版本
     *
     * @return
     */
    public String getApiVersion() {
        TalDeviceStoreUtil talDeviceStoreUtil = TalDeviceStoreUtil.getSharedPrefUtil(mApplication);
        // The API level is cached as a decimal string. For example, SDK_INT 33 is stored and
        // returned as "33".
        String value = talDeviceStoreUtil.getValue("tal_system_device_version_key", "");
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        value = "" + Build.VERSION.SDK_INT;
        if (TextUtils.isEmpty(value)) {
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_system_device_version_key", "");
        } else {
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_system_device_version_key", value);
        }
        return value;
    }

    public String getCountry() {
        String country = "";
        try {
            // Takes the country code of the locale in the current resource configuration. It stays
            // "" if the lookup throws.
            country = mApplication.getResources().getConfiguration().locale.getCountry();
        } catch (Exception e) {
            Log.e("TalDevice", "get country failed");
        }
        return country;
    }

    public String getLanguage() {
        String language = "";
        try {
            // Takes the language code of the same configuration locale, with "" on failure.
            language = mApplication.getResources().getConfiguration().locale.getLanguage();
        } catch (Exception e) {
            Log.e("TalDevice", "get country failed");
        }
        return language;
    }

    public String getCoreVersion() {
        // Returns the value cached at construction and does not read it again.
        return coreVersion;
    }

    public String getBandVersion() {
        return bandVersion;
    }

    public String getHardwareCode() {
        return Build.HARDWARE;
    }

    public String getSysProduct() {
        // A null Build.PRODUCT is reported as "".
        return Build.PRODUCT == null ? "" : Build.PRODUCT;
    }

    public boolean isHarmonyOs() {
        try {
            // Looks up a vendor build class by reflection and compares the result of its static
            // getOsBrand method with a brand string, ignoring case. Any failure, including an
            // absent class, yields false.
            Class ex = Class.forName("com.huawei.system.BuildEx");
            return "Harmony".equalsIgnoreCase(ex.getMethod("getOsBrand").invoke(ex).toString());
        } catch (Throwable e) {
            return false;
        }
    }

    public String getHarmonyVersion() {
        // An empty value or a failed read yields "".
        return getProp("hw_sc.build.platform.version", "");
    }

    private String getProp(String property, String defaultValue) {
        try {
            // Reads through the hidden android.os.SystemProperties.get(String) by reflection, so
            // no child process is started, unlike the shell getProp. An empty value or any
            // Throwable returns defaultValue.
            Class<?> systemClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemClass.getDeclaredMethod("get", String.class);
            String value = (String) getMethod.invoke(systemClass, property);
            if (TextUtils.isEmpty(value)) {
                return defaultValue;
            }
            return value;
        } catch (Throwable e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public String getCheckSelinuxState() {
        // Runs getenforce through CommandShellUtils. Its output is returned only when the result
        // carries no error message; otherwise the result is "0".
        CommandShellUtils.CommandResult result = CommandShellUtils.execCommand("getenforce");
        if (TextUtils.isEmpty(result.errorMsg)) {
            return result.successMsg;
        }
        return "0";
    }


    public void getSystemBatteryChanged() {
    }

    private boolean findHookStack() {
        try {
            // Throws and catches at once to get the current call stack, then scans it frame by
            // frame from the innermost one.
            throw new Exception("findhook");
        } catch (Exception e) {
            int zygoteInitCallCount = 0;
            for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                // The check treats a second ZygoteInit frame on the same stack as a sign of
                // hooking.
                if (stackTraceElement.getClassName().equals("com.android.internal.os.ZygoteInit")) {
                    zygoteInitCallCount++;
                    if (zygoteInitCallCount == 2) {
                        return true;
                    }
                }
                // The remaining checks match class-and-method pairs of known hooking frameworks.
                // Any single match returns true.
                if (stackTraceElement.getClassName().equals("com.saurik.substrate.MS$2")
                        && stackTraceElement.getMethodName().equals("invoked")) {
                    return true;
                }
                if (stackTraceElement.getClassName().equals("de.robv.android.xposed.XposedBridge")
                        && stackTraceElement.getMethodName().equals("main")) {
                    return true;
                }
                if (stackTraceElement.getClassName().equals("de.robv.android.xposed.XposedBridge")
                        && stackTraceElement.getMethodName().equals("handleHookedMethod")) {
                    return true;
                }
            }
        }
        return false;
    }

    private String getADBStatus(Context context) {
        // Reads the ADB setting with 0 as the default when it is absent. Any positive value maps
        // to "1".
        int status = Settings.Secure.getInt(context.getContentResolver(),
                Settings.Secure.ADB_ENABLED, 0);
        return status > 0 ? "1" : "0";
    }

    private String getBuildNum() {
        String buildNum = "";
        try {
            buildNum = Build.DISPLAY;
        } catch (Exception e) {
            Log.e("TalDevice", "get build.display failed");
        }
        return buildNum;
    }

    /**
     * 获取当前设备指纹ID
     *
     * @return
     */
    private String getDeviceFinger() {
        return Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
    }

    private int getScreenBrightness() {
        ContentResolver contentResolver = mApplication.getContentResolver();
        int defVal = 0;
        try {
            // Throws when the setting is missing, and in that case 0 is returned.
            return Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception localException) {
        }
        return defVal;
    }

    // 检查常见的 su 文件路径
    private int checkRootFile() {
        // Checks these su locations in array order and returns 1 as soon as one exists, or 0 if
        // none do.
        String[] paths = {"/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) return 1;
        }
        return 0;
    }

    private String getBootSerialno() {
        return "";

    }

    private String getSysBootTime() {
        // Milliseconds since boot, including deep sleep, as a decimal string.
        return "" + SystemClock.elapsedRealtime();
    }

    private String getSyLocalTime() {
        // Wall-clock milliseconds since the epoch. This value moves if the device clock is
        // changed, unlike boot_time.
        return "" + System.currentTimeMillis();
    }

    private String getROMUsed() {
        // Reports the free byte count of the file system holding the external storage directory,
        // as a decimal string.
        String sdcard = Environment.getExternalStorageDirectory().getPath();
        StatFs statFs = new StatFs(sdcard);
        long l = statFs.getFreeBytes();
        return String.valueOf(l);
    }

    public boolean isWifiProxy() {
        String proxyAddress = "";
        int proxyPort = -1;

        try {
            // Reads the JVM proxy properties. A missing port becomes -1, and a non-numeric port
            // throws in parseInt and clears the address, so the method returns false. For example,
            // a set host with port "8080" gives true, and a set host with no port gives false.
            proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            proxyPort = Integer.parseInt(portStr != null ? portStr : "-1");
        } catch (Exception e) {
            proxyAddress = "";
        }
        return !TextUtils.isEmpty(proxyAddress) && (proxyPort != -1);
    }

    public int isVpnUsed() {
        try {
            Enumeration<NetworkInterface> niList = NetworkInterface.getNetworkInterfaces();
            while (niList.hasMoreElements()) {
                NetworkInterface intf = niList.nextElement();
                // Only interfaces that are up and have at least one address count, and only when
                // they are named tun0 or ppp0. The first match returns 1, and errors during
                // enumeration are printed and give 0.
                if (intf.isUp() && intf.getInterfaceAddresses().size() != 0) {
                    if ("tun0".equals(intf.getName()) || "ppp0".equals(intf.getName())) {
                        return 1;
                    }
                }
            }
        } catch (Throwable f) {
            f.printStackTrace();
        }
        return 0;
    }

}
