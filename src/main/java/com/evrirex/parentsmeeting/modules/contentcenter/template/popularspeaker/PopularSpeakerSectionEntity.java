package com.evrirex.parentsmeeting.modules.contentcenter.template.popularspeaker;

import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TextBean;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * 人气主讲 (popular speakers) section: a header and teacher cards with tags, rank and a course.
 */
public class PopularSpeakerSectionEntity extends BaseItemListTemplateEntity<BaseItemListTemplateEntity.ItemListBean<PopularSpeakerSectionEntity.ItemMsg>, PopularSpeakerSectionEntity.ItemMsg, PopularSpeakerSectionEntity.HeaderMsg> {

    public static class HeaderMsg extends BuryParameterBean {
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

        public static class ItemMsgDTO implements Serializable {
            @SerializedName("title")
            private TextBean titleX;
            private TextBean subTitle;

            public TextBean getTitleX() {
                return titleX;
            }

            public void setTitleX(TextBean titleX) {
                this.titleX = titleX;
            }

            public TextBean getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(TextBean subTitle) {
                this.subTitle = subTitle;
            }

        }
    }

    public static class ItemMsg extends BuryParameterBean {
        private String mainImg;
        private String title;
        private List<String> tags;
        private RankInfo rank;
        private CourseDTO course;

        public String getMainImg() {
            return mainImg;
        }

        public void setMainImg(String mainImg) {
            this.mainImg = mainImg;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public RankInfo getRank() {
            return rank;
        }

        public void setRank(RankInfo rank) {
            this.rank = rank;
        }

        public CourseDTO getCourse() {
            return course;
        }

        public void setCourse(CourseDTO course) {
            this.course = course;
        }

        /**
         * Rank mark (text, rank number, jump), read directly.
         */
        public static class RankInfo extends BuryParameterBean {
            public String text;
            public String rankNum;
            public String jumpUrl;

        }

        public static class CourseDTO extends BuryParameterBean {
            private String name;
            private String schooltime;
            private String pricePrefix;
            private String salePrice;
            private String jumpUrl;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSchooltime() {
                return schooltime;
            }

            public void setSchooltime(String schooltime) {
                this.schooltime = schooltime;
            }

            public String getPricePrefix() {
                return pricePrefix;
            }

            public void setPricePrefix(String pricePrefix) {
                this.pricePrefix = pricePrefix;
            }

            public String getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(String salePrice) {
                this.salePrice = salePrice;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

        }
    }

}
