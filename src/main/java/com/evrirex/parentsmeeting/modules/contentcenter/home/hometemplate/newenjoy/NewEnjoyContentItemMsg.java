package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.newenjoy;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import java.util.List;

/**
 * One new enjoy card: title image, text, course title and tags, action text and main image.
 */
public class NewEnjoyContentItemMsg extends BuryParameterBean {
    private String title;
    private String desc;
    private String courseTitle;
    private List<String> courseTag;
    private String actionText;
    private String mainImg;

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

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public List<String> getCourseTag() {
        return courseTag;
    }

    public void setCourseTag(List<String> courseTag) {
        this.courseTag = courseTag;
    }

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public String getMainImg() {
        return mainImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

}
