package com.evrirex.base.live.framework.live.constant;

/**
 * Keys of the live room's debug settings.
 */
public class LiveConfiguration {

    /**
     * Debug setting that forces the pad layout: 1 forces pad, any other value follows the
     * device.
     */
    public static final String DEBUG_FORCE_PAD_SP = "live_debug_force_pad";
}
