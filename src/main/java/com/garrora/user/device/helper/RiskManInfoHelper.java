/*
 * Builds a map of app-level facts for risk checks: version, a hash of the signing certificate,
 * storage paths, app and package names, debug flags, install and update times, and the SDK client
 * id. One helper is kept per Application, and getRiskManagementInfo calls the other getters in
 * turn. Each PackageManager-based getter returns "" when the package name is missing or the lookup
 * fails, instead of throwing.
 */
package com.garrora.user.device.helper;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.util.Log;

import com.garrora.user.device.openapi.TalDeviceSdk;
import com.garrora.user.device.utils.JNISecurity;
import com.garrora.user.device.utils.MD5Utils;
import com.garrora.user.device.utils.TalDeviceSDKUtils;

import java.util.HashMap;
import java.util.Map;

public class RiskManInfoHelper {

    private Application mApplication;
    /**
     * Keyed by Application, so repeated getInstance calls with the same application share one
     * helper.
     */
    private static Map<Application, RiskManInfoHelper> instances = new HashMap<>();

    private RiskManInfoHelper(Application application) {
        mApplication = application;
    }

    public static RiskManInfoHelper getInstance(Application application) {
        if (instances.containsKey(application)) {
            return instances.get(application);
        }
        RiskManInfoHelper instance = new RiskManInfoHelper(application);
        instances.put(application, instance);
        return instance;
    }

    public Map<String, String> getRiskManagementInfo() {

        Map<String, String> riskInfo = new HashMap<>();

        // An exception from any step stops the filling. The map is returned with whatever keys
        // were added before it, and possibly empty.
        try {
            riskInfo.put("version", TalDeviceSDKUtils.getVersionName(mApplication));
            riskInfo.put("sign", getRawSignature());

            riskInfo.put("home_dir", getFilesDir());
            riskInfo.put("app_dir", getDataDir());
            riskInfo.put("name", TalDeviceSDKUtils.getAppName(mApplication));
            riskInfo.put("package_name", TalDeviceSDKUtils.getPackageName(mApplication));


            // Stores the string form of the two-entry map from getAPPDebugCheck, not a single
            // flag.
            riskInfo.put("debug", getAPPDebugCheck());   //调试标志 1、Java层检查  2、JNI层检查

            riskInfo.put("first_time", getFirstRunTime());
            riskInfo.put("update_time", getUpdateTime());
            riskInfo.put("client_id", TalDeviceSdk.getInstance().getTalClientId());

        } catch (Exception ignore) {
        }
        return riskInfo;
    }

    /**
     * Reads package info with GET_SIGNATURES. A missing package name, null info or failed lookup
     * each return "".
     */
    public String getRawSignature() {
        String szRawSignature = "";
        String mpackageName = mApplication.getPackageName();
        if (mpackageName == null || mpackageName.length() == 0) {
            Log.i("DeviceUtils", "获取签名失败，包名为 null");
            return szRawSignature;
        }
        PackageManager pm = mApplication.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(mpackageName, PackageManager.GET_SIGNATURES);
            if (packageInfo == null) {
                Log.i("DeviceUtils", "信息为 null, 包名 = " + mpackageName);
                return szRawSignature;
            }
        } catch (Exception e) {
            Log.i("DeviceUtils", "包名没有找到...");
            return szRawSignature;
        }
        // Only the first signature is hashed: its character form goes through MD5Utils.md5. An
        // empty signatures array leaves the result "".
        if (packageInfo.signatures.length > 0 && packageInfo.signatures[0] != null) {
            szRawSignature = MD5Utils.md5(packageInfo.signatures[0].toCharsString());
        }
        return szRawSignature;
    }


    /**
     * 文件存储路径
     */
    public String getFilesDir() {
        String filesDir = "";
        try {
            filesDir = mApplication.getFilesDir().getPath();
        } catch (Exception e) {
        }
        return filesDir;
    }

    /**
     * 应用存储路径
     */
    public String getDataDir() {
        String dataDir = "";
        String mpackageName = mApplication.getPackageName();
        if (mpackageName == null || mpackageName.length() == 0) {
            Log.i("DeviceUtils", "获取签名失败，包名为 null");
            return dataDir;
        }
        PackageManager pm = mApplication.getPackageManager();
        ApplicationInfo packageInfo = null;
        try {
            // A failed lookup returns "". Otherwise the package's dataDir is used, with null
            // turned into "".
            packageInfo = pm.getApplicationInfo(mApplication.getPackageName(), 0);
        } catch (Exception e) {
            Log.i("DeviceUtils", "包名没有找到...");
            return dataDir;
        }

        dataDir = packageInfo.dataDir;
        if (null == dataDir)
            return "";
        return dataDir;
    }

    /**
     * APP第一次安装的时间
     */
    public String getFirstRunTime() {
        String firstRunTime = "";
        String mpackageName = mApplication.getPackageName();
        if (mpackageName == null || mpackageName.length() == 0) {
            Log.i("DeviceUtils", "获取签名失败，包名为 null");
            return firstRunTime;
        }
        PackageManager pm = mApplication.getPackageManager();

        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(mpackageName, PackageManager.GET_SIGNATURES);
            if (packageInfo == null) {
                Log.i("DeviceUtils", "信息为 null, 包名 = " + mpackageName);
                return firstRunTime;
            }

        } catch (Exception e) {
            Log.i("DeviceUtils", "包名没有找到...");
            return firstRunTime;
        }

        // firstInstallTime is milliseconds since the epoch, stored as its decimal string.
        firstRunTime = packageInfo.firstInstallTime + "";

        return firstRunTime;
    }

    /**
     * 最后一次更新APP的时间
     */
    public String getUpdateTime() {
        String updateTime = "";
        String mpackageName = mApplication.getPackageName();
        if (mpackageName == null || mpackageName.length() == 0) {
            Log.i("DeviceUtils", "获取签名失败，包名为 null");
            return updateTime;
        }
        PackageManager pm = mApplication.getPackageManager();

        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(mpackageName, PackageManager.GET_SIGNATURES);
            if (packageInfo == null) {
                Log.i("DeviceUtils", "信息为 null, 包名 = " + mpackageName);
                return updateTime;
            }
        } catch (Exception e) {
            Log.i("DeviceUtils", "包名没有找到...");
            return updateTime;
        }

        // Same form as getFirstRunTime, taken from lastUpdateTime.
        updateTime = packageInfo.lastUpdateTime + "";

        return updateTime;
    }

    /**
     * APP调试标志
     */
    public String getAPPDebugCheck() {

        Map<String, String> debugInfo = new HashMap<>();

        debugInfo.put("javaCheck", checkDebug());
        debugInfo.put("jniCheck", JNISecurity.getCheckAttached() + "");
        // Returns HashMap.toString output: braces around key=value pairs for javaCheck and
        // jniCheck, in the order the HashMap keeps rather than insertion order.
        return debugInfo.toString();
    }


    public String checkDebug() {
        // Returns "1" when the manifest marks the app debuggable, or else when a debugger is
        // attached at this moment; otherwise "0". The second check is live, so the result can
        // change between calls.
        if ((0 != (mApplication.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)))  //应用为可调试版本
            return "1";  //debug environment
        else {
            if (Debug.isDebuggerConnected())     //已连接调试器时为true
                return "1";   //debug environment
        }
        return "0";
    }




}
