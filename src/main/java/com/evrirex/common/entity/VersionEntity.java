package com.evrirex.common.entity;

/**
 * 版本升级信息
 */
public class VersionEntity {
    /** 当前是否处于强制升级中 */
    public static boolean isForceUpdate;

    /** 版本号 */
    private int versionCode;
    /** 版本名 */
    private String versionName;
    /** 升级说明 */
    private String instruction;
    /** 安装包地址 */
    private String downLoadUrl;
    /** 升级方式，3 为强制升级 */
    private int tipStatus;
    /** 安装包 md5 */
    private String packageMd5;
    private int code;
    private String msg;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public int getTipStatus() {
        return tipStatus;
    }

    public void setTipStatus(int tipStatus) {
        this.tipStatus = tipStatus;
    }

    public String getPackageMd5() {
        return packageMd5;
    }

    public void setPackageMd5(String packageMd5) {
        this.packageMd5 = packageMd5;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
