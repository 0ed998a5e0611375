package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.newsale;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.entity.SubjectHeaderMsg;
import java.io.Serializable;
import java.util.List;

/**
 * 学科新课 (new courses on sale): a header and course cards; type is "0" for template 601 (the new-sale layout) and "1" for the others, set by the parser.
 */
public class SubjectNewSaleCourseSectionEntity extends TemplateEntity {
    private SubjectHeaderMsg headerMsg;
    private String type;
    private List<ItemListBean> itemList;

    public SubjectHeaderMsg getHeaderMsg() {
        return headerMsg;
    }

    public void setHeaderMsg(SubjectHeaderMsg headerMsg) {
        this.headerMsg = headerMsg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Template 601 (type "0") uses the new-sale image layout.
     */
    public boolean isNewSale() {
        return "0".equals(type);
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public static class ItemListBean extends BuryParameterBean {
        private ItemMsg itemMsg;
        private JumpMsgBean jumpMsg;

        public ItemMsg getItemMsg() {
            return itemMsg;
        }

        public void setItemMsg(ItemMsg itemMsg) {
            this.itemMsg = itemMsg;
        }

        public JumpMsgBean getJumpMsg() {
            return jumpMsg;
        }

        public void setJumpMsg(JumpMsgBean jumpMsg) {
            this.jumpMsg = jumpMsg;
        }

        public static class ItemMsg implements Serializable {
            private String subject;
            private String title;
            private String desc;
            private String mainImg;
            private String mainImgText;
            private List<String> tags;
            private String salePrice;
            private String oriPrice;
            private String priceSuffix;
            private String actionText;

            public String getSubject() {
                return subject;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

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

            public String getMainImg() {
                return mainImg;
            }

            public void setMainImg(String mainImg) {
                this.mainImg = mainImg;
            }

            public String getMainImgText() {
                return mainImgText;
            }

            public void setMainImgText(String mainImgText) {
                this.mainImgText = mainImgText;
            }

            public List<String> getTags() {
                return tags;
            }

            public void setTags(List<String> tags) {
                this.tags = tags;
            }

            public String getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(String salePrice) {
                this.salePrice = salePrice;
            }

            public String getOriPrice() {
                return oriPrice;
            }

            public void setOriPrice(String oriPrice) {
                this.oriPrice = oriPrice;
            }

            public String getPriceSuffix() {
                return priceSuffix;
            }

            public void setPriceSuffix(String priceSuffix) {
                this.priceSuffix = priceSuffix;
            }

            public String getActionText() {
                return actionText;
            }

            public void setActionText(String actionText) {
                this.actionText = actionText;
            }

        }
    }

}
