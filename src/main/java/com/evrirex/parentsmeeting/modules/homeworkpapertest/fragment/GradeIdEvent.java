package com.evrirex.parentsmeeting.modules.homeworkpapertest.fragment;

/**
 * 已提交作业页取到作业所属年级后发出，页面用它打开奖励规则
 */
public class GradeIdEvent {
    private final String gradeId;

    public GradeIdEvent(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeId() {
        return gradeId;
    }
}
