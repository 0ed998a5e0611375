package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 退款结果页：状态、退款条目和广告
 */
public class RefundResultEntity implements Serializable {
    private AdsEntity adsEntity;
    private List<RefundItemEntity> refundItemEntityList;
    private StatusEntity statusEntity;

    public AdsEntity getAdsEntity() {
        return adsEntity;
    }

    public void setAdsEntity(AdsEntity adsEntity) {
        this.adsEntity = adsEntity;
    }

    public List<RefundItemEntity> getRefundItemEntityList() {
        return refundItemEntityList;
    }

    public void setRefundItemEntityList(List<RefundItemEntity> refundItemEntityList) {
        this.refundItemEntityList = refundItemEntityList;
    }

    public StatusEntity getStatusEntity() {
        return statusEntity;
    }

    public void setStatusEntity(StatusEntity statusEntity) {
        this.statusEntity = statusEntity;
    }

    public static class AdBuryInfo implements Serializable {
        private Object clickBusinessInfo;
        private String clickId;
        private Object showBusinessInfo;
        private String showId;

        public Object getClickBusinessInfo() {
            return clickBusinessInfo;
        }

        public void setClickBusinessInfo(Object clickBusinessInfo) {
            this.clickBusinessInfo = clickBusinessInfo;
        }

        public String getClickId() {
            return clickId;
        }

        public void setClickId(String clickId) {
            this.clickId = clickId;
        }

        public Object getShowBusinessInfo() {
            return showBusinessInfo;
        }

        public void setShowBusinessInfo(Object showBusinessInfo) {
            this.showBusinessInfo = showBusinessInfo;
        }

        public String getShowId() {
            return showId;
        }

        public void setShowId(String showId) {
            this.showId = showId;
        }

    }

    public static class AdsEntity implements Serializable {
        private AdBuryInfo buryInfo;
        private String imgUrl;
        private String linkUrl;

        public AdBuryInfo getBuryInfo() {
            return buryInfo;
        }

        public void setBuryInfo(AdBuryInfo buryInfo) {
            this.buryInfo = buryInfo;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

    }

    public static class RefundItemEntity implements Serializable {
        private List<String> itemDetailList;
        private String name;

        public List<String> getItemDetailList() {
            return itemDetailList;
        }

        public void setItemDetailList(List<String> itemDetailList) {
            this.itemDetailList = itemDetailList;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    public static class StatusEntity implements Serializable {
        private String subTitle;
        private String title;
        private int type;

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

    }
}
