/*
 * Plain bean carrying the four scheme strings returned when an inquiry is completed or its
 * external mini-app is opened. Setters store each value unchanged, with no trimming or validation,
 * so a missing value stays null. Which scheme is used depends on how the caller reads schemeType.
 */
package com.evrirex.parentsmeeting.module.advertmanager.entity;

/**
 * 问询 选择完成 与 点击外部小程序 实体
 */
public class InquiryPageReceiveEntity {

    /**
     * 完成后的动作
     */
    private String completionScheme;
    /**
     * 跳转类型
     */
    private String schemeType;
    /**
     * 点击二维码跳转路径
     */
    private String qrCodeScheme;
    /**
     * 点击领取按钮 跳转小程序路径
     */
    private String miniAppScheme;

    public String getCompletionScheme() {
        return completionScheme;
    }

    public void setCompletionScheme(String completionScheme) {
        this.completionScheme = completionScheme;
    }

    public String getSchemeType() {
        return schemeType;
    }

    public void setSchemeType(String schemeType) {
        this.schemeType = schemeType;
    }

    public String getQrCodeScheme() {
        return qrCodeScheme;
    }

    public void setQrCodeScheme(String qrCodeScheme) {
        this.qrCodeScheme = qrCodeScheme;
    }

    public String getMiniAppScheme() {
        return miniAppScheme;
    }

    public void setMiniAppScheme(String miniAppScheme) {
        this.miniAppScheme = miniAppScheme;
    }
}
