package com.evrirex.parentsmeeting.modules.livevideo.primaryclass.config;

/**
 * Media types of the primary-class group video: the same numbers the pagers use as the mute type
 * (1 camera, 2 microphone).
 */
public class PrimaryClassConfig {
    public static final int MMTYPE_VIDEO = 1;
    public static final int MMTYPE_AUDIO = 2;
}
