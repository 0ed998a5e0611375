package com.evrirex.parentsmeeting.modules.answer.entity;

/**
 * One grade and subject pair offered by the question list filter. The "全部" entry the list adds
 * keeps both ids at 0.
 */
public class AnswerGradeSubjectEntity {
    private int grade_id;
    private String grade_name;
    private int subject_id;
    private String subject_name;

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }
}
