/*
 * Decides whether the app runs on a real phone rather than an emulator, and whether the device is
 * one of a known set of tablet models. isRealPhoneDevice relies on EmulatorCheckUtil alone, while
 * verifyDevice chains the private probes (hardware name, host OS name, build fields, CPU vendor,
 * Bluetooth, camera, light sensor) and answers false as soon as one of them flags the device.
 * Several probes send what they found through UmsAgentManager.umsAgentDebug before returning.
 * isXpad matches Build.MODEL against a fixed prefix, the static xpadList and a remotely configured
 * JSON list.
 */
package com.evrirex.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;

import com.evrirex.common.business.PzcenterBll;
import com.evrirex.common.verifydevice.EmulatorCheckUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.FrameUtilsContext;
import com.evrirex.lib.frameutils.string.XesStringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class VerifyDeviceUtil {
    private static final String TAG = "VerifyDeviceUtil";

    /**
     * Returns true unless EmulatorCheckUtil reports an emulator; if that check throws, the
     * exception is printed and the device counts as real, so a failing check also yields true.
     */
    public static boolean isRealPhoneDevice() {
        boolean isEmulator = false;
        // 是否是真机 不是模拟器 返回true
        try {
            isEmulator = EmulatorCheckUtil.getSingleInstance().readSysProperty(FrameUtilsContext.getContext(), null);
            UmsAgentManager.umsAgentDebug(FrameUtilsContext.getContext(), "EmulatorCheckUtil", (isEmulator ? "设备是模拟器" : "设备是真机"));
        } catch (Exception e) {
            isEmulator = false;
            e.printStackTrace();
        }
        return !isEmulator;
    }

    /**
     * Runs the probes in order and stops at the first one that flags a non-phone, through ||
     * short-circuiting and the else-if chain; e.g. an os.name starting with Windows makes
     * checkOSNameOnPC true, so ifFeatures and every later check never run. Only a device passing
     * all seven checks gets true, and the final verdict is logged in every case.
     */
    private static boolean verifyDevice() {
        boolean checkResult;
        Context context = FrameUtilsContext.getContext();
        if (checkFeaturesByHardware(context) || checkOSNameOnPC(context) || ifFeatures(context)
                || checkIsNotRealPhone(context) || notHasBlueTooth(context)) {
            checkResult = false;
        } else if (notSupportCamera(context)) {
            UmsAgentManager.umsAgentDebug(context, TAG, "notSupportCamera");
            checkResult = false;
        } else if (notHasLightSensorManager(context)) {
            checkResult = false;
        } else {
            checkResult = true;
        }
        UmsAgentManager.umsAgentDebug(context, TAG, "verifyDevice isRealPhone = " + checkResult);
        return checkResult;
    }

    /**
     * True when the package manager lacks the Bluetooth feature, and only that case is logged.
     */
    private static boolean notHasBlueTooth(Context ctx) {
        if (!ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
            UmsAgentManager.umsAgentDebug(ctx, TAG, "notHasBlueTooth ");
            // 设备不支持蓝牙
            return true;
        }
        return false;
    }

    private static boolean notSupportCamera(Context ctx) {
        // FEATURE_CAMERA_ANY covers front, back and external cameras, so only a device with no
        // camera at all returns true.
        return !ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    private static boolean notHasLightSensorManager(Context ctx) {
        // getDefaultSensor returns null when there is no light sensor, and that null is what makes
        // this probe fail the device.
        SensorManager sensorManager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
        Sensor s = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (null == s) {
            UmsAgentManager.umsAgentDebug(ctx, TAG, "notHasLightSensorManager ");
            return true;
        } else {
            return false;
        }
    }

    /**
     * PC or Mac
     */
    private static boolean checkOSNameOnPC(Context ctx) {
        // A null or empty os.name, or any name not beginning with Windows or Mac, gives false; the
        // value is logged whenever it is non-empty.
        String osName = System.getProperty("os.name");
        if (!TextUtils.isEmpty(osName)) {
            UmsAgentManager.umsAgentDebug(ctx, TAG, "checkOSNameOnPC osName = " + osName);
            // Windows
            if (osName.startsWith("Windows")) {
                return true;
            }
            // Mac
            if (osName.startsWith("Mac")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查一些设备参数是否符合模拟器特征
     */
    private static boolean ifFeatures(Context ctx) {
        // All build fields are logged in one map before testing, and a single matching field is
        // enough for true: a fingerprint starting with generic or containing vbox or test-keys
        // (case-insensitive for those two), one of the listed model substrings, a listed
        // manufacturer, brand and device both starting with generic, or product google_sdk.
        HashMap<String, String> logMap = new HashMap<>();
        logMap.put("logtype", "ifFeatures");
        logMap.put("Build.FINGERPRINT", Build.FINGERPRINT);
        logMap.put("Build.MODEL", Build.MODEL);
        logMap.put("Build.MANUFACTURER", Build.MANUFACTURER);
        logMap.put("Build.BRAND", Build.BRAND);
        logMap.put("Build.DEVICE", Build.DEVICE);
        logMap.put("Build.PRODUCT", Build.PRODUCT);
        UmsAgentManager.umsAgentDebug(ctx, TAG, logMap);
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    /**
     * cpu是否是amd/intel处理器
     * 模拟器大多用了该类型的处理器
     */
    private static boolean checkIsNotRealPhone(Context ctx) {
        // readCpuInfo has already lowercased the text, so the lowercase intel and amd substrings
        // match whatever case the file uses; an empty result from a failed read gives false.
        String cpuInfo = readCpuInfo();
        UmsAgentManager.umsAgentDebug(ctx, TAG, "checkIsNotRealPhone cpuInfo = " + cpuInfo);
        if ((cpuInfo.contains("intel") || cpuInfo.contains("amd"))) {
            return true;
        }
        return false;
    }

    /**
     * Starts cat on /proc/cpuinfo and reads its whole standard output as UTF-8, joining lines with
     * no separator and lowercasing the result; only IOException is caught, and in that case the
     * empty string is returned.
     */
    private static String readCpuInfo() {
        String result = "";
        try {
            String[] args = {"/system/bin/cat", "/proc/cpuinfo"};
            ProcessBuilder cmd = new ProcessBuilder(args);

            Process process = cmd.start();
            StringBuffer sb = new StringBuffer();
            String readLine = "";
            BufferedReader responseReader = new BufferedReader(new InputStreamReader(process.getInputStream(),
                    "utf-8"));
            while ((readLine = responseReader.readLine()) != null) {
                sb.append(readLine);
            }
            responseReader.close();
            result = sb.toString().toLowerCase();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * 根据硬件名判断是否为模拟器
     */
    private static boolean checkFeaturesByHardware(Context ctx) {
        // Build.HARDWARE is lowercased and then compared exactly, since a switch on a String uses
        // equals, so vbox86 matches but vbox86p does not; a null or empty name skips both the
        // switch and the log and gives false.
        boolean isEmulator = false;
        // 获取硬件名字
        String hardware = Build.HARDWARE;
        if (!TextUtils.isEmpty(hardware)) {
            hardware = hardware.toLowerCase();
            switch (hardware) {
                case "vbox86":
                case "nox":
                case "ttvm":
                case "vbox":
                case "intel":
                case "android_x86":
                case "cancro":
                    isEmulator = true;
                    break;
            }
            UmsAgentManager.umsAgentDebug(ctx, TAG, "checkFeaturesByHardware isEmulator = " + isEmulator);
        }
        return isEmulator;
    }

    /**
     * A model counts when it starts with TALIH- or is in xpadList; only if neither matches is the
     * xpadList configuration read. That value must be a JSON array of strings, e.g. ["ABC-1"]
     * makes model ABC-1 true, and any parse error is swallowed and leaves false. An empty model
     * skips the local checks but still consults the remote list.
     */
    public static boolean isXpad() {
        String model = Build.MODEL;
        boolean isXpad = false;
        if (!TextUtils.isEmpty(model)) {
            if (model.startsWith("TALIH-")) {
                isXpad = true;
            } else if(xpadList.contains(model)){
                isXpad = true;
            }
        }
        if (!isXpad){
            String list = PzcenterBll.getInstance().getConfigure("xpadList");
            if (!XesStringUtils.isEmpty(list)){
                try {
                    JSONArray array = new JSONArray(list);
                    for (int i = 0; i < array.length(); i++) {
                        if (TextUtils.equals(array.getString(i), model)){
                            isXpad = true;
                            break;
                        }
                    }
                }catch (Exception e){}
            }
        }
        return isXpad;
    }

    /**
     * Public and mutable, filled by an anonymous subclass initializer; entries added at runtime
     * are seen by later isXpad calls.
     */
    public static List<String> xpadList = new ArrayList<String>(){{
        add("TALIH-PD2P");
        add("TALIH-PD2");
        add("TALIH-PD2A");
        add("TALIH-PD1");
        add("TALIH-BK1");
    }};
}
