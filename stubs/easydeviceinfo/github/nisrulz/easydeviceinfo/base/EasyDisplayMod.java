// Stand-in for EasyDeviceInfo (github.nisrulz.easydeviceinfo): display facts from the Context's resources.
package github.nisrulz.easydeviceinfo.base;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class EasyDisplayMod {
    private final Context context;

    public EasyDisplayMod(Context context) {
        this.context = context;
    }

    /** "height x width" in pixels. */
    public String getResolution() {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        DisplayMetrics dm = res.getDisplayMetrics();
        return dm.heightPixels + "x" + dm.widthPixels;
    }
}
