package com.evrirex.parentsmeeting.modules.studycenter.entity;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyCenterResponse;
import java.util.List;

/**
 * The study centre page setting: the tab to open first (matched against the tab types), the course tags of the tab bar and the label of the subject filter.
 */
public class StudyConfigEntity {
    private int defaultTab;
    private String subjectFilterName;
    private List<StudyCenterResponse.Tag> tags;

    public int getDefaultTab() {
        return defaultTab;
    }

    public void setDefaultTab(int defaultTab) {
        this.defaultTab = defaultTab;
    }

    public String getSubjectFilterName() {
        return subjectFilterName;
    }

    public void setSubjectFilterName(String subjectFilterName) {
        this.subjectFilterName = subjectFilterName;
    }

    public List<StudyCenterResponse.Tag> getTags() {
        return tags;
    }

    public void setTags(List<StudyCenterResponse.Tag> tags) {
        this.tags = tags;
    }

}
