package com.evrirex.lib.share.entity;

import java.io.Serializable;

/**
 * 分享面板上的一项：标题、图标、分享渠道类型和埋点 id
 */
public class XesShareEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private int icon;
    /** 分享渠道类型，如 7 生成名片、8 下载名片 */
    private int type;
    private String buryId;
    /** 点击后的提示文字 */
    private String tip;
    /** 弹出方式：1 或 2 */
    private int popType;
    /** 业务来源，埋点的 from */
    private String businessType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBuryId() {
        return buryId;
    }

    public void setBuryId(String buryId) {
        this.buryId = buryId;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getPopType() {
        return popType;
    }

    public void setPopType(int popType) {
        this.popType = popType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }
}
