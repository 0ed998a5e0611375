package com.evrirex.base.live.framework.http.bean;


/**
 * Rtc tokens and engine of the room (extraInfo.rtcConfig).
 */
public class RtcConfig {

    /**
     * Token of the main teacher channel.
     */
    private String token;
    /**
     * Token of the tutor channel.
     */
    private String tutorToken;
    private int engineType;

    public String getToken() {
        return token;
    }

    public String getTutorToken() {
        return tutorToken;
    }

    public int getEngineType() {
        return engineType;
    }
}
