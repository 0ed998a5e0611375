package com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.content;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;

import java.util.List;

/**
 * Data of a content card in a content section (template 501): the content, its author and the
 * interactions shown in turn under it. businessType tells the kind ("1" video, "3" live, "16"
 * the section footer...).
 */
public class ContentItemMsg extends BuryParameterBean {
    private String businessType;
    private String title;
    private String defaultTitle;
    private String toast;
    private String creatorName;
    private String creatorAvatar;
    private String creatorRole;
    private String mainImg;
    /** 1 when the picture has a mask over it. */
    private int isMantle;
    private String duration;
    private Integer imgCount;
    private String topicText;
    private String time;
    private String attentionNum;
    private List<String> headImgList;
    private List<InteractionBean> interaction;

    public String getBusinessType() {
        return businessType;
    }

    public String getTitle() {
        return title;
    }

    public String getDefaultTitle() {
        return defaultTitle;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCreatorAvatar() {
        return creatorAvatar;
    }

    public String getCreatorRole() {
        return creatorRole;
    }

    public String getMainImg() {
        return mainImg;
    }

    public int getIsMantle() {
        return isMantle;
    }

    public String getDuration() {
        return duration;
    }

    public Integer getImgCount() {
        return imgCount;
    }

    public String getTopicText() {
        return topicText;
    }

    public String getTime() {
        return time;
    }

    public String getAttentionNum() {
        return attentionNum;
    }

    public List<String> getHeadImgList() {
        return headImgList;
    }

    public List<InteractionBean> getInteraction() {
        return interaction;
    }

    /**
     * One interaction line: who did it and what. local_type is set by the client for lines it
     * makes itself.
     */
    public static class InteractionBean {
        private String userName;
        private String text;
        public int local_type;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
