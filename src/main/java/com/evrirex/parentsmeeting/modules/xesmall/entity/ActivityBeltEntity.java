package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.util.List;

/**
 * The activity belt of a course detail page: type, background and icon, price and resale texts,
 * the activity time range, end time and server time, and its labels.
 */
public class ActivityBeltEntity {

    private String bgUrl;
    private String desc;
    private String iconUrl;
    private List<LabelListBean> labelList;
    private int price;
    private String priceText;
    private int resale;
    private String resaleText;
    private String serverTime;
    private String timeRange;
    private int type;
    private String eTime;

    public String getBgUrl() {
        return bgUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<LabelListBean> getLabelList() {
        return labelList;
    }

    public int getPrice() {
        return price;
    }

    public String getPriceText() {
        return priceText;
    }

    public int getResale() {
        return resale;
    }

    public String getResaleText() {
        return resaleText;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public int getType() {
        return type;
    }

    public String geteTime() {
        return eTime;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLabelList(List<LabelListBean> labelList) {
        this.labelList = labelList;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public void setResale(int resale) {
        this.resale = resale;
    }

    public void setResaleText(String resaleText) {
        this.resaleText = resaleText;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void seteTime(String eTime) {
        this.eTime = eTime;
    }

    /** A label on the belt: text and background colour. */
    public static class LabelListBean {

        private String bgColor;
        private String text;

        public String getBgColor() {
            return bgColor;
        }

        public String getText() {
            return text;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
