package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction;

import java.util.List;

/**
 * The group-buy copy row: title, text, link and the rule shown.
 */
public class GroupCopyEntity extends IntroductionItemBaseEntity {

    private List<GroupRule> config;
    private String href;
    private String text;
    private String title;

    public List<GroupRule> getConfig() {
        return config;
    }

    public String getHref() {
        return href;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    /** The group-buy rule: title, text and image. */
    public static class GroupRule implements java.io.Serializable {

        private String img;
        private String text;
        private String title;

        public String getImg() {
            return img;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }
    }
}
