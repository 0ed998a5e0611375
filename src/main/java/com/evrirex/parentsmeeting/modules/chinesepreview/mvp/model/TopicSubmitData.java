package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model;

/**
 * One answer sent to the server: who answers (stuCouId, classId), where (course, plan, catalog,
 * step), which question (testId, type, source, questionType) and the answer itself.
 */
public class TopicSubmitData {
    private String stuCouId;
    private String classId;
    private String courseId;
    private String planId;
    private String originPlanId;
    private String catalogId;
    private String testId;
    private String type;
    private String source;
    private String step;
    private String questionType;
    private String answer;

    public String getStuCouId() {
        return stuCouId;
    }

    public void setStuCouId(String stuCouId) {
        this.stuCouId = stuCouId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getOriginPlanId() {
        return originPlanId;
    }

    public void setOriginPlanId(String originPlanId) {
        this.originPlanId = originPlanId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
