package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.famousteacher;

import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;

import java.util.List;

/**
 * Teacher-and-course section of the home page (also the serve-content cards, templates 502001
 * and 502002). Read from the section JSON with Gson.
 */
public class TeacherAndCourseSectionEntity extends BaseItemListTemplateEntity<BaseItemListTemplateEntity.ItemListBean<TeacherAndCourseSectionEntity.ItemMsg>, TeacherAndCourseSectionEntity.ItemMsg, BaseItemListTemplateEntity.HeaderMsg> {

    /**
     * One card: a teacher with a course, or a serve-content card (serveColumnCardType "1" for
     * the live card) with its looping pictures.
     */
    public static class ItemMsg extends BuryParameterBean {
        private String serveColumnCardType;
        private String title;
        private String desc;
        private String subject;
        private String mainImg;
        private String bgImgUrl;
        private String actionText;
        private String defaultActionText;
        private String actionDesc;
        private String toast;
        private List<String> headImgList;
        private List<ServiceCard> mainImgList;
        private String teacherName;
        private String teacherDesc;
        private String teacherComment;
        private String teacherAvatar;
        private List<String> teacherTag;
        private String pricePrefix;
        private String salePrice;
        private String oriPrice;

        public String getServeColumnCardType() {
            return serveColumnCardType;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getSubject() {
            return subject;
        }

        public String getMainImg() {
            return mainImg;
        }

        public String getBgImgUrl() {
            return bgImgUrl;
        }

        public String getActionText() {
            return actionText;
        }

        public String getDefaultActionText() {
            return defaultActionText;
        }

        public String getActionDesc() {
            return actionDesc;
        }

        public String getToast() {
            return toast;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }

        public List<String> getHeadImgList() {
            return headImgList;
        }

        public List<ServiceCard> getMainImgList() {
            return mainImgList;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherDesc() {
            return teacherDesc;
        }

        public String getTeacherComment() {
            return teacherComment;
        }

        public String getTeacherAvatar() {
            return teacherAvatar;
        }

        public List<String> getTeacherTag() {
            return teacherTag;
        }

        public String getPricePrefix() {
            return pricePrefix;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public String getOriPrice() {
            return oriPrice;
        }
    }

    /**
     * One looping picture of a serve-content card with its jump target.
     */
    public static class ServiceCard extends BuryParameterBean {
        private String imgUrl;
        private String jumpUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
