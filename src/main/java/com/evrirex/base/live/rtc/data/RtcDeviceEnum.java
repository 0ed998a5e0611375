package com.evrirex.base.live.rtc.data;

/**
 * Devices a business can hold for itself.
 */
public enum RtcDeviceEnum {
    CAMERA,
    MIKE
}
