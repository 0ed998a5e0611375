package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction;

import java.util.List;

/**
 * The trial lessons row of a course introduction.
 */
public class TryStudyEntity extends IntroductionItemBaseEntity {

    private List<TryBean> auditionInfos;

    public List<TryBean> getAuditionInfos() {
        return auditionInfos;
    }

    public void setAuditionInfos(List<TryBean> auditionInfos) {
        this.auditionInfos = auditionInfos;
    }
}
