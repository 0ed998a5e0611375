/*
 * Holds initialisation settings: a business type string and English and debug flags fixed at
 * construction, plus a force-online flag that starts false and can change only through
 * setForceOnline.
 */
package com.garrora.speech.delegate;

public class SpeechInitParam {
    public SpeechInitParam(String businessType, boolean isEnglish, boolean isDebug) {
        this.businessType = businessType;
        this.isEnglish = isEnglish;
        this.isDebug = isDebug;
    }

    private String businessType;
    private boolean isEnglish;
    private boolean isDebug;
    private boolean isForceOnline;

    public String getBusinessType() {
        return businessType;
    }

    public boolean isEnglish() {
        return isEnglish;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isForceOnline() {
        return isForceOnline;
    }

    public void setForceOnline(boolean forceOnline) {
        isForceOnline = forceOnline;
    }
}
