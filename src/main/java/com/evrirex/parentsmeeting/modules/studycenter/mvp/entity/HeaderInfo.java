package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

import java.util.List;

/**
 * The head of the study centre course list: whether the student has a course ("0" none), its tips, banners and action.
 */
public class HeaderInfo {
    private String type;
    private String hasCourse;
    private String tips;
    private Action action;
    private List<Headline> banners;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHasCourse() {
        return hasCourse;
    }

    public void setHasCourse(String hasCourse) {
        this.hasCourse = hasCourse;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public List<Headline> getBanners() {
        return banners;
    }

    public void setBanners(List<Headline> banners) {
        this.banners = banners;
    }

}
