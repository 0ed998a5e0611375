// Stand-in for EasyDeviceInfo (github.nisrulz.easydeviceinfo): the IdMod module; the app only builds it.
package github.nisrulz.easydeviceinfo.base;

import android.content.Context;

public class EasyIdMod {
    private final Context context;

    public EasyIdMod(Context context) {
        this.context = context;
    }
}
