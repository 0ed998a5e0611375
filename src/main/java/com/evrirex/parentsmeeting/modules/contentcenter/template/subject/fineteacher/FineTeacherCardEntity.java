package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.fineteacher;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.entity.SubjectHeaderMsg;

import java.io.Serializable;
import java.util.List;

/**
 * 名师 (fine teachers): a header with the filter tabs and teacher rows, each with tags and a
 * course.
 */
public class FineTeacherCardEntity extends TemplateEntity {
    private SubjectHeaderMsg headerMsg;
    private List<ItemEntity> itemList;

    public SubjectHeaderMsg getHeaderMsg() {
        return headerMsg;
    }

    public void setHeaderMsg(SubjectHeaderMsg headerMsg) {
        this.headerMsg = headerMsg;
    }

    public List<ItemEntity> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemEntity> itemList) {
        this.itemList = itemList;
    }

    /**
     * One teacher row; the adapters register only row type 0.
     */
    public static class ItemEntity extends BaseItemListTemplateEntity.ItemListBean<ItemMsg> implements MultiItemEntity {
        private int type;

        @Override
        public int getItemType() {
            return type;
        }
    }

    public static class ItemMsg implements Serializable {
        private String title;
        private String icon;
        private List<TagsDTO> tags;
        private String courseTitle;
        private String courseSubTitle;
        private String planId;
        private String courseDetailUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public List<TagsDTO> getTags() {
            return tags;
        }

        public void setTags(List<TagsDTO> tags) {
            this.tags = tags;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }

        public String getCourseSubTitle() {
            return courseSubTitle;
        }

        public void setCourseSubTitle(String courseSubTitle) {
            this.courseSubTitle = courseSubTitle;
        }

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public String getCourseDetailUrl() {
            return courseDetailUrl;
        }

        public void setCourseDetailUrl(String courseDetailUrl) {
            this.courseDetailUrl = courseDetailUrl;
        }

        public static class TagsDTO implements Serializable {
            private String text;
            private String color;
            private String bgcolor;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getBgcolor() {
                return bgcolor;
            }

            public void setBgcolor(String bgcolor) {
                this.bgcolor = bgcolor;
            }
        }
    }
}
