package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity;

import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 课程详情页腰封模板：活动条、价格条和优惠券条（BeltDataParser 解析）
 */
public class BeltEntity extends TemplateEntity<BeltEntity.ItemBeanEntity> implements Serializable {
    private Map<String, String> publicBuryParams;

    public Map<String, String> getPublicBuryParams() {
        return publicBuryParams;
    }

    public void setPublicBuryParams(Map<String, String> publicBuryParams) {
        this.publicBuryParams = publicBuryParams;
    }

    public static class BeltBodyEntity extends ItemBeanEntity implements Serializable {
        private String bgUrl;
        private String desc;
        private String eTime;
        private String iconUrl;
        private List<LabelEntity> labelList;
        private String leftNum;
        private String price;
        private String priceText;
        private int resale;
        private String resaleText;
        private String serverTime;
        private String timeRange;
        private int type;

        public String getBgUrl() {
            return bgUrl;
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String geteTime() {
            return eTime;
        }

        public void seteTime(String eTime) {
            this.eTime = eTime;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public List<LabelEntity> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<LabelEntity> labelList) {
            this.labelList = labelList;
        }

        public String getLeftNum() {
            return leftNum;
        }

        public void setLeftNum(String leftNum) {
            this.leftNum = leftNum;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPriceText() {
            return priceText;
        }

        public void setPriceText(String priceText) {
            this.priceText = priceText;
        }

        public int getResale() {
            return resale;
        }

        public void setResale(int resale) {
            this.resale = resale;
        }

        public String getResaleText() {
            return resaleText;
        }

        public void setResaleText(String resaleText) {
            this.resaleText = resaleText;
        }

        public String getServerTime() {
            return serverTime;
        }

        public void setServerTime(String serverTime) {
            this.serverTime = serverTime;
        }

        public String getTimeRange() {
            return timeRange;
        }

        public void setTimeRange(String timeRange) {
            this.timeRange = timeRange;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

    }

    public static class CouponEntity extends ItemBeanEntity implements Serializable {
        private String buttonText;
        private List<BeltEntity.CouponItem> couponList;

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public List<BeltEntity.CouponItem> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<BeltEntity.CouponItem> couponList) {
            this.couponList = couponList;
        }

    }

    public static class CouponItem implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    public static class ItemBeanEntity implements Serializable {

    }

    public static class LabelEntity implements Serializable {
        private String bgColor;
        private String text;

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }

    public static class PriceEntity extends ItemBeanEntity implements Serializable {
        private String numDesc;
        private String resalePrice;

        public String getNumDesc() {
            return numDesc;
        }

        public void setNumDesc(String numDesc) {
            this.numDesc = numDesc;
        }

        public String getResalePrice() {
            return resalePrice;
        }

        public void setResalePrice(String resalePrice) {
            this.resalePrice = resalePrice;
        }

    }
}
