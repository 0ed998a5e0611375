package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.knowledge;

import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;

/**
 * 知识点 section: a header (title, second title, jump) and three skill cards.
 */
public class KnowledgeSectionEntity extends BaseItemListTemplateEntity<BaseItemListTemplateEntity.ItemListBean<KnowledgeSectionEntity.SkillEntity>, KnowledgeSectionEntity.SkillEntity, KnowledgeSectionEntity.KnowledgeHeader> {

    public static class KnowledgeHeader extends BaseItemListTemplateEntity.HeaderMsg {
        private String jumpUrl;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

    }

    public static class SkillEntity extends BuryParameterBean {
        private String subject;
        private String desc;
        private String title;
        private String actionText;
        private String teacherAvatar;

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getActionText() {
            return actionText;
        }

        public void setActionText(String actionText) {
            this.actionText = actionText;
        }

        public String getTeacherAvatar() {
            return teacherAvatar;
        }

        public void setTeacherAvatar(String teacherAvatar) {
            this.teacherAvatar = teacherAvatar;
        }

    }

}
