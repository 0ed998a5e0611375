package com.evrirex.common.event;

/**
 * 用户选择了年级
 */
public class GradeIdEvent {
    private String gradeName;
    private final String gradeId;

    public GradeIdEvent(String gradeId) {
        this.gradeId = gradeId;
    }

    public GradeIdEvent(String gradeName, String gradeId) {
        this.gradeName = gradeName;
        this.gradeId = gradeId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }
}
