package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

/**
 * Price parts of a course: prefix, resale price, suffix, original price and a description.
 */
public class CoursePrice {
    private String prefix;
    private String resale;
    private String suffix;
    private String originPrice;
    private String desc;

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

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
