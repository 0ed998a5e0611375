// Stand-in for EasyDeviceInfo (github.nisrulz.easydeviceinfo): the LocationMod module; the app only builds it.
package github.nisrulz.easydeviceinfo.base;

import android.content.Context;

public class EasyLocationMod {
    private final Context context;

    public EasyLocationMod(Context context) {
        this.context = context;
    }
}
