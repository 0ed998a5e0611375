package com.garrora.user.fusion.util;

/**
 * The account SDK's bridge to the native security part (field encryption), the same part the device SDK
 * bridges to: that native part is not in this build, so its calls fail as the device SDK's do.
 */
public class JNISecurity extends com.garrora.user.device.utils.JNISecurity {
}
