package com.evrirex.common.entity;

/**
 * 补丁信息
 */
public class PatchInfoEntity {
    /** 适用的版本号 */
    private int versionCode;
    /** 补丁号 */
    private int patchCode;
    /** 补丁地址 */
    private String patchUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getPatchCode() {
        return patchCode;
    }

    public void setPatchCode(int patchCode) {
        this.patchCode = patchCode;
    }

    public String getPatchUrl() {
        return patchUrl;
    }

    public void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
    }
}
