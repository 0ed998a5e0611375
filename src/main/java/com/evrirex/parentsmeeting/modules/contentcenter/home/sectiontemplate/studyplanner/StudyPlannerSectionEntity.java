package com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.studyplanner;

import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;

/**
 * 学习规划 (study planner) section: cards with a title, action text and action image.
 */
public class StudyPlannerSectionEntity extends BaseItemListTemplateEntity<BaseItemListTemplateEntity.ItemListBean<StudyPlannerSectionEntity.ItemMsg>, StudyPlannerSectionEntity.ItemMsg, BaseItemListTemplateEntity.HeaderMsg> {

    public static class ItemMsg extends BuryParameterBean {
        private String title;
        private String actionText;
        private String actionImg;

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

        public String getActionImg() {
            return actionImg;
        }

        public void setActionImg(String actionImg) {
            this.actionImg = actionImg;
        }

    }

}
