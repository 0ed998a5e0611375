/*
 * Holds one shared string key constant so every caller uses the same flag name.
 */
package com.evrirex.parentsmeeting.modules.readpartner.config;

public final class ReadConfig {
    public static final String FLAG_READ_HAND_GUIDE = "flag_read_hand_guide";
}
