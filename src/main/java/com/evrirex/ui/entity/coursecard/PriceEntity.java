package com.evrirex.ui.entity.coursecard;

import java.io.Serializable;

/**
 * 价格
 */
public class PriceEntity implements Serializable {
    private String desc;
    private String originPrice;
    private String prefix;
    private String resale;
    private String resaleText;
    private String suffix;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getResale() {
        return resale;
    }

    public void setResale(String resale) {
        this.resale = resale;
    }

    public String getResaleText() {
        return resaleText;
    }

    public void setResaleText(String resaleText) {
        this.resaleText = resaleText;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
