package com.evrirex.parentsmeeting.modules.livevideo.config;

/** Event ids of the live rooms' logs. */
public class LogConfig {
    /** The playback switched between the main teacher's and the tutor's video. */
    public static final String LIVE_H5PLAT = "live_h5plat";
}
