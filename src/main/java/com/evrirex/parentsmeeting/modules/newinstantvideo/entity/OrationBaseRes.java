/*
 * Gson-mapped base resource package: its URL and MD5 string, with two accessor pairs on the same
 * MD5 field.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

import com.google.gson.annotations.SerializedName;
import com.evrirex.lib.framework.utils.string.MD5Utils;

/**
 * 基础资源
 */
public class OrationBaseRes {
    @SerializedName("package_url")
    private String baseRes;
    @SerializedName("package_md5")
    private String baseResMac;

    public String getBaseRes() {
        return baseRes;
    }

    public void setBaseRes(String baseRes) {
        this.baseRes = baseRes;
    }

    /**
     * getBaseMac/setBaseMac and getBaseResMac/setBaseResMac read and write the same baseResMac
     * field.
     */
    public String getBaseMac() {
        return baseResMac;
    }

    public void setBaseMac(String baseMac) {
        this.baseResMac = baseMac;
    }

    public String getBaseResMac() {
        return baseResMac;
    }

    public void setBaseResMac(String baseResMac) {
        this.baseResMac = baseResMac;
    }
    /**
     * The name is the MD5 of a fixed string, not of the URL, so it is the same for every instance.
     */
    public String baseResName(){
        return MD5Utils.md5("base_resource");
    }
}
