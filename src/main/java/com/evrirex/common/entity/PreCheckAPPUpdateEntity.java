package com.evrirex.common.entity;

/**
 * Reply of the business upgrade pre-check (AppBll.checkAppUpdateByBusiness). When needUpgrade is
 * true the home page shows the update reminder, with tips as its text when given.
 */
public class PreCheckAPPUpdateEntity {
    private boolean needUpgrade;
    private String tips;

    public boolean isNeedUpgrade() {
        return needUpgrade;
    }

    public void setNeedUpgrade(boolean needUpgrade) {
        this.needUpgrade = needUpgrade;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
