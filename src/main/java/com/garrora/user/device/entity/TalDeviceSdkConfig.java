/*
 * Holds a debug flag and an integer business type for a device SDK, with setters that return this
 * so calls can chain; the constants give the company-type values 0 to 3.
 */
package com.garrora.user.device.entity;

public class TalDeviceSdkConfig {
    public static final int TALAccSDKCompanyTypeTal = 0;
    public static final int TALAccSDKCompanyTypeVdyoo = 1;
    public static final int TALAccSDKCompanyTypeOverseas = 2;        //海外
    public static final int TALAccSDKCompanyTypeDomestic = 3;        //国内其他公司


    private boolean isDebug;
    /**
     * Defaults to 0, which equals TALAccSDKCompanyTypeTal; the setter does not check the 0–3
     * range.
     */
    private int businessType;

    public boolean isDebug() {
        return isDebug;
    }


    public TalDeviceSdkConfig setDebug(boolean debug) {
        isDebug = debug;
        return this;
    }

    public int getBusinessType() {
        return businessType;
    }

    public TalDeviceSdkConfig setBusinessType(int businessType) {
        this.businessType = businessType;
        return this;
    }
}
