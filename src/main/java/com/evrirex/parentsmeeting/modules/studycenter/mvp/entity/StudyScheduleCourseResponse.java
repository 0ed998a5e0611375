package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

import java.util.List;

/**
 * The plans of one day of the class schedule, and planA, which of the two schedule layouts the answer is for.
 */
public class StudyScheduleCourseResponse {
    private List<StudyDetailInfo> studyInfoList;
    private boolean planA;

    public List<StudyDetailInfo> getStudyInfoList() {
        return studyInfoList;
    }

    public void setStudyInfoList(List<StudyDetailInfo> studyInfoList) {
        this.studyInfoList = studyInfoList;
    }

    public boolean isPlanA() {
        return planA;
    }

    public void setPlanA(boolean planA) {
        this.planA = planA;
    }

}
