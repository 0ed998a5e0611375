/*
 * Reads the app's identity and environment from Android and looks at the device: name, package
 * info, version, signature digest, CPU bitness and emulator hints. It also restarts the app. Most
 * lookups catch failures and return a fallback (null, "0", "v1.0.0" or an empty string) instead of
 * throwing. getSign is the exception: it throws a RuntimeException for an unknown package.
 * Emulator detection runs a chain of checks and stops at the first hit: build properties, the
 * network operator name, then /proc/cpuinfo, and finally a broad substring scan of build fields.
 */
package com.garrora.publish.framework.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.hostAbility.config.SdkChannel;
import com.garrora.publish.framework.logger.BookLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.Objects;

public class AppUtils {

    private final static String TAG = "AppUtils";

    /**
     * 获取应用名
     *
     * @return String
     */
    public static String getAppName(Context context) {
        // The display name depends only on the SDK channel; the context is not used. Any channel
        // other than PB, NEXT or WX gets the generic fallback string.
        if (BookStageHelper.getBookSdkChannel() == SdkChannel.PB) {
            return "阅读星球";
        } else if (BookStageHelper.getBookSdkChannel() == SdkChannel.NEXT) {
            return "口语伙伴";
        } else if (BookStageHelper.getBookSdkChannel() == SdkChannel.WX) {
            return "云端课堂";
        } else {
            return "当前应用";
        }
    }

    /**
     * 获取packageInfo
     *
     * @return PackageInfo
     */
    public static PackageInfo getPackageInfo() {
        PackageInfo info = null;
        try {
            PackageManager pm = ContextManager.getApplication().getPackageManager();
            if (pm != null) {
                // A failed lookup or missing package is logged, and the method returns null.
                info = pm.getPackageInfo(
                        getPackageName(ContextManager.getContext()), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 获取版本号
     *
     * @return String
     */
    public static String getVersionName(Context context) {
        // The context argument is not used; this always delegates to getVersionNameNoV.
        return getVersionNameNoV();
    }

    /**
     * 获取带“v”前缀的版本号
     *
     * @return String
     */
    public static String getVersionNameNoV() {
        try {
            PackageManager pm = ContextManager.getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ContextManager.getContext().getPackageName(), 0);
            // Adds a "v" in front of versionName, for example "v2.3.1". If the package cannot be
            // found it falls back to "v1.0.0".
            return "v" + pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "v1.0.0";
    }

    /**
     * 获取包名
     *
     * @return String
     */
    public static String getPackageName(Context content) {
        try {
            return content.getPackageName();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @param context
     * @return 应用的versionCode
     */
    public static String getAppVersionCode(Context context) {
        String appVersionCode = "";
        long versionCode = 0;
        try {
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // API 28 and above exposes the full long version code. Older releases only have the
            // int field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = packageInfo.getLongVersionCode();
            } else {
                versionCode = packageInfo.versionCode;
            }
        } catch (Exception e) {
        }
        // Any failure leaves versionCode at 0, so the result is then "0", never null.
        appVersionCode = String.valueOf(versionCode);
        return appVersionCode;
    }

    public static String getSign(Context context, String pkgName) {
        try {
            PackageInfo packageInfos = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            // Only the first signature is digested. An unknown package becomes a RuntimeException
            // rather than a null result.
            return hexdigest(packageInfos.signatures[0].toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("the " + pkgName + "'s application not found");
        }
    }

    private static String hexdigest(byte[] paramArrayOfByte) {
        final char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        try {
            MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
            localMessageDigest.update(paramArrayOfByte);
            byte[] arrayOfByte = localMessageDigest.digest();
            // An MD5 digest is 16 bytes, and each byte becomes two hex characters, so the result
            // is 32 characters.
            char[] arrayOfChar = new char[32];
            for (int i = 0, j = 0;; i++, j++) {
                // The loop has no condition of its own; it exits here after all 16 bytes are
                // written.
                if (i >= 16)
                    return new String(arrayOfChar);
                int k = arrayOfByte[i];
                // The byte is sign-extended into an int, so the high nibble is masked after
                // shifting. For example, byte 0xAB gives k = -85, the high nibble 0xA gives 'a',
                // and the low nibble 0xB gives 'b'.
                arrayOfChar[j] = hexDigits[(0xF & k >>> 4)];
                arrayOfChar[++j] = hexDigits[(k & 0xF)];
            }
        } catch (Exception e) {
            return "";
        }
    }

    public static int getCpuType(){
        String cpuVersion = "";
        try {
            // android.os.SystemProperties is not public API, so its get(key, default) method is
            // reached through reflection. The receiver is ignored because the method is static.
            Class<?> c=Class.forName("android.os.SystemProperties");
            Method get=c.getMethod("get",String.class,String.class);
            cpuVersion= (String) get.invoke(c,"ro.product.cpu.abilist64","");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Objects.requireNonNull(cpuVersion);
        // Any non-empty 64-bit ABI list counts as 64. An empty value, including one left by a
        // failed reflection call, counts as 32.
        int cpuType = cpuVersion.length() > 0 ? 64 : 32;
        BookLogger.d(TAG, "cpuType = " + cpuType);
        return cpuType;
    }

    public static void restartApp(Context mContext) {
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        ComponentName componentName = intent.getComponent();
        // The restart intent clears the existing task and relaunches the launcher activity in it.
        Intent mainIntent = Intent.makeRestartActivityTask(componentName);
        mContext.startActivity(mainIntent);
        // The current process ends right after the launch request, so the activity comes up in a
        // new process.
        Runtime.getRuntime().exit(0);
    }

    public static boolean isEmulator() {
        // Any single matching build-property hint is enough to answer true.
        boolean checkProperty = Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
        if (checkProperty) {
            return true;
        }

        TelephonyManager telephonyManager = (TelephonyManager) ContextManager.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String operatorName = "";
        if (telephonyManager != null) {
            String name = telephonyManager.getNetworkOperatorName();
            if (name != null) {
                operatorName = name;
            }
        }
        // A missing telephony service or a null operator name leaves the empty string, which does
        // not match.
        if (operatorName.equalsIgnoreCase("android")) {
            return true;
        }

        if (isEmulatorByCpu()) {
            return true;
        }

        // This last check tests the lower-cased concatenation of the build fields against a fixed
        // list of substrings.
        return isEmulatorByDeviceInStrict();
    }


    private static boolean isEmulatorByDeviceInStrict() {
        String s = Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND + Build.PRODUCT + Build.MANUFACTURER + Build.HARDWARE;
        s = s.toLowerCase();
        return s.contains("keyshlteatt") ||
                s.contains("kot49h") ||
                s.contains("generic") ||
                s.contains("unknown") ||
                s.contains("emulator") ||
                s.contains("sdk") ||
                s.contains("genymotion") ||
                s.contains("x86") ||
                s.contains("goldfish") ||
                s.contains("test-keys");
    }


    private static boolean isEmulatorByCpu() {
        String cpuinfo = readCpuInfo();
        // The text is already lower-case, so these matches ignore case.
        return cpuinfo.contains("intel") || cpuinfo.contains("amd");
    }

    private static String readCpuInfo() {
        String result = "";
        try {
            // Runs cat as a child process and reads its standard output instead of opening the
            // file directly.
            String[] args = {"/system/bin/cat", "/proc/cpuinfo"};
            ProcessBuilder cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            BufferedReader responseReader = null;
            try {
                StringBuilder sb = new StringBuilder();
                String readLine = "";
                responseReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
                while ((readLine = responseReader.readLine()) != null) {
                    // Lines are joined with no separator, which is enough for the substring checks
                    // that use this text.
                    sb.append(readLine);
                }
                result = sb.toString().toLowerCase();
            } finally {
                // Destroying the process and closing both streams runs whether or not reading
                // succeeded.
                process.destroy();
                if (responseReader != null) {
                    responseReader.close();
                }
                process.getErrorStream().close();
            }
        } catch (IOException ex) {
        }
        // Any IOException, including failure to start cat, yields an empty string, which the CPU
        // check treats as not an emulator.
        return result;
    }
}
