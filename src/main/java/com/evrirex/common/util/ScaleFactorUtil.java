/*
 * Returns the scale factor for the device: 1 on a tablet and 0.67 otherwise. A null context falls
 * back to the application context.
 */
package com.evrirex.common.util;

import android.content.Context;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;

public class ScaleFactorUtil {
    public static float getScaleFactorBasePad(Context context){
        boolean isPad = XesDeviceInfoUtils.isPad(null != context ? context : BaseApplication.getContext());
        return (isPad) ? 1f : 0.67f;
    }
}
