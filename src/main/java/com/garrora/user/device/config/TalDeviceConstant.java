package com.garrora.user.device.config;

import com.evrirex.lib.framework.config.host.XesHostRule;

/**
 * Addresses of the device SDK's service, on the one host setting (XesHostRule).
 */
public class TalDeviceConstant {

    private static String GET_TAL_DEVICE_HOST() {
        return XesHostRule.BASE_HOST + "/";
    }

    /** Where the device report ("str", encrypted) is posted. */
    public static String GET_TAL_DEVICE_INIT() {
        return GET_TAL_DEVICE_HOST() + "v1/device/init";
    }
}
