package com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.concrete;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TextBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.entity.SubjectHeaderMsg;
import java.io.Serializable;
import java.util.List;

/**
 * 具体课 (concrete course grid): a header, two-column course cards and a footer link.
 */
public class ConcreteCardEntity extends TemplateEntity {
    private SubjectHeaderMsg headerMsg;
    private List<ItemListBean> itemList;
    private FooterMsg footerMsg;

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

    public FooterMsg getFooterMsg() {
        return footerMsg;
    }

    public void setFooterMsg(FooterMsg footerMsg) {
        this.footerMsg = footerMsg;
    }

    public static class ItemListBean extends BuryParameterBean {
        private ItemMsgDTO itemMsg;
        private JumpMsgBean jumpMsg;

        public ItemMsgDTO getItemMsg() {
            return itemMsg;
        }

        public void setItemMsg(ItemMsgDTO itemMsg) {
            this.itemMsg = itemMsg;
        }

        public JumpMsgBean getJumpMsg() {
            return jumpMsg;
        }

        public void setJumpMsg(JumpMsgBean jumpMsg) {
            this.jumpMsg = jumpMsg;
        }

    }

    public static class ItemMsgDTO implements Serializable {
        private String image;
        private String title;
        private String titleLabel;
        private String titleLabelColor;
        private String desc;
        private String pricePrefix;
        private String price;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleLabel() {
            return titleLabel;
        }

        public void setTitleLabel(String titleLabel) {
            this.titleLabel = titleLabel;
        }

        public String getTitleLabelColor() {
            return titleLabelColor;
        }

        public void setTitleLabelColor(String titleLabelColor) {
            this.titleLabelColor = titleLabelColor;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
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

    public static class FooterMsg extends BuryParameterBean {
        private FooterItemMsg itemMsg;
        private JumpMsgBean jumpMsg;

        public FooterItemMsg getItemMsg() {
            return itemMsg;
        }

        public void setItemMsg(FooterItemMsg itemMsg) {
            this.itemMsg = itemMsg;
        }

        public JumpMsgBean getJumpMsg() {
            return jumpMsg;
        }

        public void setJumpMsg(JumpMsgBean jumpMsg) {
            this.jumpMsg = jumpMsg;
        }

    }

    public static class FooterItemMsg implements Serializable {
        private TextBean title;

        public TextBean getTitle() {
            return title;
        }

        public void setTitle(TextBean title) {
            this.title = title;
        }

    }

}
