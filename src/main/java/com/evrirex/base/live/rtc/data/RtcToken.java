package com.evrirex.base.live.rtc.data;

/**
 * Response of the rtc token request: the tokens of the group, plan and tutor channels and the
 * engine to use.
 */
public class RtcToken {

    private String token;
    private String tokenInPlan;
    private String tokenInCounselor;
    private int engineType;

    public String getToken() {
        return token;
    }

    public String getTokenInPlan() {
        return tokenInPlan;
    }

    public String getTokenInCounselor() {
        return tokenInCounselor;
    }

    public int getEngineType() {
        return engineType;
    }
}
