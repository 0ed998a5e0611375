// Stand-in for EasyDeviceInfo (github.nisrulz.easydeviceinfo): device facts from android.os.Build and the Context.
package github.nisrulz.easydeviceinfo.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.Locale;

public class EasyDeviceMod {
    private final Context context;

    public EasyDeviceMod(Context context) {
        this.context = context;
    }

    public String getBuildBrand() {
        return Build.BRAND;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String getSerial() {
        return Build.SERIAL;
    }

    /** The IMEI, or "" when the app may not read it (no permission, or not allowed on this Android version). */
    public String getIMEI() {
        if (context == null || context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String imei = tm == null ? null : tm.getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** True when the build is signed with test keys or an su binary is present. */
    public boolean isDeviceRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
                "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su", "/su/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
