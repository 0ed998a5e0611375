package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.twoseasonsjoin;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.entity.SubjectHeaderMsg;
import java.io.Serializable;
import java.util.List;

/**
 * 两季联报 (summer and winter joint courses): a header and cards with both courses, teacher and price.
 */
public class TwoSeasonsJoinEntity extends TemplateEntity {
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
            private String summerCourseName;
            private String summerCourseDesc;
            private List<String> summerTags;
            private String winterCourseName;
            private String winterCourseDesc;
            private List<String> winterTags;
            private String name;
            private String typeName;
            private String imageUrl;
            private String priceText;
            private String prefix;
            private String curPrice;

            public String getSummerCourseName() {
                return summerCourseName;
            }

            public void setSummerCourseName(String summerCourseName) {
                this.summerCourseName = summerCourseName;
            }

            public String getSummerCourseDesc() {
                return summerCourseDesc;
            }

            public void setSummerCourseDesc(String summerCourseDesc) {
                this.summerCourseDesc = summerCourseDesc;
            }

            public List<String> getSummerTags() {
                return summerTags;
            }

            public void setSummerTags(List<String> summerTags) {
                this.summerTags = summerTags;
            }

            public String getWinterCourseName() {
                return winterCourseName;
            }

            public void setWinterCourseName(String winterCourseName) {
                this.winterCourseName = winterCourseName;
            }

            public String getWinterCourseDesc() {
                return winterCourseDesc;
            }

            public void setWinterCourseDesc(String winterCourseDesc) {
                this.winterCourseDesc = winterCourseDesc;
            }

            public List<String> getWinterTags() {
                return winterTags;
            }

            public void setWinterTags(List<String> winterTags) {
                this.winterTags = winterTags;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getPriceText() {
                return priceText;
            }

            public void setPriceText(String priceText) {
                this.priceText = priceText;
            }

            public String getPrefix() {
                return prefix;
            }

            public void setPrefix(String prefix) {
                this.prefix = prefix;
            }

            public String getCurPrice() {
                return curPrice;
            }

            public void setCurPrice(String curPrice) {
                this.curPrice = curPrice;
            }

        }
    }

}
