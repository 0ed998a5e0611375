/*
 * Serializable holder for an install id, fixed at construction, and a referrer that stays null
 * until setReferrer is called.
 */
package com.mivatro.sdk;

import java.io.Serializable;

/**
 * 安装信息
 */
public class InstallInfo implements Serializable {
    private String installId;
    private String referrer;

    public InstallInfo(String installId) {
        this.installId = installId;
    }

    public String getInstallId() {
        return installId;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public String getReferrer() {
        return referrer;
    }
}
