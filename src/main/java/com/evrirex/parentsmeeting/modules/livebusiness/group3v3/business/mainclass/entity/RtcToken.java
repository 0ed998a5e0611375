/*
 * Carries two RTC token strings, token and tokenInPlan, as plain fields with no checks; both stay
 * null until they are set.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.entity;

public class RtcToken {
    private String token;

    private String tokenInPlan;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTokenInPlan() {
        return tokenInPlan;
    }

    public void setTokenInPlan(String tokenInPlan) {
        this.tokenInPlan = tokenInPlan;
    }
}
