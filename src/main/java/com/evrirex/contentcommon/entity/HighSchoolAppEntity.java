package com.evrirex.contentcommon.entity;

import java.io.Serializable;

/**
 * 引导高中生下载高中 App 的弹窗配置
 */
public class HighSchoolAppEntity implements Serializable {
    private String appIcon;
    private String appName;
    private String desc;
    private String downloadBtnText;
    private String openBtnText;
    private String packageName;
    private String reSelectText;
    private String title;
    private boolean dialogShow;

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getDesc() {
        return desc;
    }

    public String getDownloadBtnText() {
        return downloadBtnText;
    }

    public String getOpenBtnText() {
        return openBtnText;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getReSelectText() {
        return reSelectText;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDialogShow() {
        return dialogShow;
    }
}
