package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

import java.util.List;

/**
 * One group of the course filter: its title, its choices, how many columns they take and how many show while the group is folded, whether the group can fold (showExpand) and is open (expand), and whether several choices may be picked.
 */
public class StudyFilterSetEntity {
    private String title;
    private List<StudyFilterEntity> studyFilterEntities;
    private int spanCount;
    private int limitItemCount;
    private boolean showExpand;
    private boolean expand;
    private boolean enableMultiSelect;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<StudyFilterEntity> getStudyFilterEntities() {
        return studyFilterEntities;
    }

    public void setStudyFilterEntities(List<StudyFilterEntity> studyFilterEntities) {
        this.studyFilterEntities = studyFilterEntities;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public int getLimitItemCount() {
        return limitItemCount;
    }

    public void setLimitItemCount(int limitItemCount) {
        this.limitItemCount = limitItemCount;
    }

    public boolean isShowExpand() {
        return showExpand;
    }

    public void setShowExpand(boolean showExpand) {
        this.showExpand = showExpand;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isEnableMultiSelect() {
        return enableMultiSelect;
    }

    public void setEnableMultiSelect(boolean enableMultiSelect) {
        this.enableMultiSelect = enableMultiSelect;
    }

}
