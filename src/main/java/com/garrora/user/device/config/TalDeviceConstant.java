package com.garrora.user.device.config;

import com.garrora.user.device.openapi.TalDeviceSdk;

/**
 * Addresses of the device SDK's service; the debug flag picks the test service.
 */
public class TalDeviceConstant {

    private static String GET_TAL_DEVICE_HOST() {
        return TalDeviceSdk.getInstance().isDebug()
                ? "https://test-device-api.example/" : "https://device-api.example/";
    }

    /** Where the device report ("str", encrypted) is posted. */
    public static String GET_TAL_DEVICE_INIT() {
        return GET_TAL_DEVICE_HOST() + "v1/device/init";
    }
}
