package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity;

import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateEntity;

/**
 * The course description section of a course detail page: its title and the page with the
 * description. The page has a description only when that page is given.
 */
public class CourseDescriptionGeneralEntity extends TemplateEntity {

    private String title;
    private String detailUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public boolean isHaveDescription() {
        return !TextUtils.isEmpty(detailUrl);
    }
}
