package com.evrirex.parentsmeeting.modules.contentcenter.template.newvipbenfit;

import TordaRio.LiveItem;
import TordaRio.LiveReserveItem;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.entity.SubjectHeaderMsg;

import java.io.Serializable;
import java.util.List;

/**
 * 新人福利 card: a header and one or two items (itemMsg.type 1: freshman videos, otherwise a live
 * benefit with its live classes).
 */
public class NewVipBenefitEntity extends TemplateEntity {
    private SubjectHeaderMsg headerMsg;
    private List<ItemListBean> itemList;

    public SubjectHeaderMsg getHeaderMsg() {
        return headerMsg;
    }

    public void setHeaderMsg(SubjectHeaderMsg headerMsg) {
        this.headerMsg = headerMsg;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public static class ItemListBean extends BuryParameterBean {
        private ItemMsgBean itemMsg;

        public ItemMsgBean getItemMsg() {
            return itemMsg;
        }

        public void setItemMsg(ItemMsgBean itemMsg) {
            this.itemMsg = itemMsg;
        }
    }

    public static class ItemMsgBean implements Serializable {
        private int type;
        private String title;
        private String countDownTime;
        private String jumpUrl;
        private List<ItemVideoListBean> videoList;
        private String liveCover;
        private int liveState;
        private String liveDesc;
        private String liveProductCover;
        private List<ItemLiveClassBean> liveClass;
        private List<LiveItem> liveList;
        private List<LiveReserveItem> liveReserveList;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCountDownTime() {
            return countDownTime;
        }

        public void setCountDownTime(String countDownTime) {
            this.countDownTime = countDownTime;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public List<ItemVideoListBean> getVideoList() {
            return videoList;
        }

        public void setVideoList(List<ItemVideoListBean> videoList) {
            this.videoList = videoList;
        }

        public String getLiveCover() {
            return liveCover;
        }

        public void setLiveCover(String liveCover) {
            this.liveCover = liveCover;
        }

        public int getLiveState() {
            return liveState;
        }

        public void setLiveState(int liveState) {
            this.liveState = liveState;
        }

        public String getLiveDesc() {
            return liveDesc;
        }

        public void setLiveDesc(String liveDesc) {
            this.liveDesc = liveDesc;
        }

        public String getLiveProductCover() {
            return liveProductCover;
        }

        public void setLiveProductCover(String liveProductCover) {
            this.liveProductCover = liveProductCover;
        }

        public List<ItemLiveClassBean> getLiveClass() {
            return liveClass;
        }

        public void setLiveClass(List<ItemLiveClassBean> liveClass) {
            this.liveClass = liveClass;
        }

        public List<LiveItem> getLiveList() {
            return liveList;
        }

        public void setLiveList(List<LiveItem> liveList) {
            this.liveList = liveList;
        }

        public List<LiveReserveItem> getLiveReserveList() {
            return liveReserveList;
        }

        public void setLiveReserveList(List<LiveReserveItem> liveReserveList) {
            this.liveReserveList = liveReserveList;
        }
    }

    public static class ItemVideoListBean extends BuryParameterBean {
        private String title;
        private String desc;
        private String videoUrl;
        private String videoCover;
        private String jumpUrl;
        private String btnUrl;
        private String btnText;
        private String price;
        private String pricePrefix;
        private List<String> headList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public void setVideoCover(String videoCover) {
            this.videoCover = videoCover;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getBtnUrl() {
            return btnUrl;
        }

        public void setBtnUrl(String btnUrl) {
            this.btnUrl = btnUrl;
        }

        public String getBtnText() {
            return btnText;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPricePrefix() {
            return pricePrefix;
        }

        public void setPricePrefix(String pricePrefix) {
            this.pricePrefix = pricePrefix;
        }

        public List<String> getHeadList() {
            return headList;
        }

        public void setHeadList(List<String> headList) {
            this.headList = headList;
        }
    }

    public static class ItemLiveClassBean extends BuryParameterBean {
        private String title;
        private String desc;
        private String cover;
        private String videoCover;
        private String jumpUrl;
        private String price;
        private String pricePre;
        private String label;
        private String labelIcon;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public void setVideoCover(String videoCover) {
            this.videoCover = videoCover;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPricePre() {
            return pricePre;
        }

        public void setPricePre(String pricePre) {
            this.pricePre = pricePre;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLabelIcon() {
            return labelIcon;
        }

        public void setLabelIcon(String labelIcon) {
            this.labelIcon = labelIcon;
        }
    }
}
