// Stand-in for EasyDeviceInfo (github.nisrulz.easydeviceinfo): SIM facts from the TelephonyManager.
package github.nisrulz.easydeviceinfo.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class EasySimMod {
    private final Context context;

    public EasySimMod(Context context) {
        this.context = context;
    }

    /** The IMSI, or "" when the app may not read it. */
    public String getIMSI() {
        if (context == null || context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }
}
