package com.garrora.user.fusion.config;

/**
 * Options of the account SDK, set with chained setters before {@code TalAccSdk.init}.
 */
public class TalAccSdkConfig {
    private boolean debug;
    private boolean log;
    /** 0 for the main app, 1 for the subject app. */
    private int businessType;

    public TalAccSdkConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public TalAccSdkConfig setLog(boolean log) {
        this.log = log;
        return this;
    }

    public TalAccSdkConfig setBusinessType(int businessType) {
        this.businessType = businessType;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isLog() {
        return log;
    }

    public int getBusinessType() {
        return businessType;
    }
}
