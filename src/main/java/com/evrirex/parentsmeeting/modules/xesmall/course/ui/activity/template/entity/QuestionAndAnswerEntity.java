package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity;

import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;

/**
 * 课程详情页“常见问题”章节（Gson 读出）：头部、底部“查看全部”和问题列表；
 * 每个问题带点击埋点id与问题信息（id、标题、跳转地址）。
 */
public class QuestionAndAnswerEntity extends TemplateEntity<QuestionAndAnswerEntity.QuestionItemEntity> {

    /**
     * 一个问题
     */
    public static class QuestionItemEntity {
        /** 点击埋点id */
        public String clickId;
        /** 问题信息 */
        public ItemMsg itemMsg;
    }

    public static class ItemMsg {
        private String id;
        private String title;
        private String jumpUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
