package com.evrirex.parentsmeeting.modules.contentcenter.template.hotspecial;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.entity.HeaderMsg;
import java.io.Serializable;
import java.util.List;

/**
 * 热门专题课 (hot special courses): a header and course cards with cover, label, descriptions and price.
 */
public class HorSpecialCourseEntity extends TemplateEntity {
    private HeaderMsg headerMsg;
    private List<ItemListBean> itemList;

    public HeaderMsg getHeaderMsg() {
        return headerMsg;
    }

    public void setHeaderMsg(HeaderMsg headerMsg) {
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
        private JumpMsgBean jumpMsg;

        public ItemMsgBean getItemMsg() {
            return itemMsg;
        }

        public void setItemMsg(ItemMsgBean itemMsg) {
            this.itemMsg = itemMsg;
        }

        public JumpMsgBean getJumpMsg() {
            return jumpMsg;
        }

        public void setJumpMsg(JumpMsgBean jumpMsg) {
            this.jumpMsg = jumpMsg;
        }

    }

    public static class ItemMsgBean implements Serializable {
        private String coverImgUrl;
        private String title;
        private String label;
        private int labelColor;
        private String labelIcon;
        private String desc;
        private int descType;
        private String pricePrefix;
        private String price;

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getLabelColor() {
            return labelColor;
        }

        public void setLabelColor(int labelColor) {
            this.labelColor = labelColor;
        }

        public String getLabelIcon() {
            return labelIcon;
        }

        public void setLabelIcon(String labelIcon) {
            this.labelIcon = labelIcon;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getDescType() {
            return descType;
        }

        public void setDescType(int descType) {
            this.descType = descType;
        }

        public String getPricePrefix() {
            return pricePrefix;
        }

        public void setPricePrefix(String pricePrefix) {
            this.pricePrefix = pricePrefix;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

    }

}
