package com.evrirex.parentsmeeting.modules.listenread.entity;

/**
 * 听说读各接口的请求参数：学生、试卷（类型、id、序号）、分页、题目与作答、得分和来源等
 */
public class BaseParams {

    /**
     * 页面自己区分同一接口的几次请求用，不发给服务器
     */
    public int requestTag;

    private String stuId;
    private int paperType;
    private String paperId;
    private String paperIdx;
    private int page;
    private int questionType;
    private int studyTime;
    private String stuAnswer;
    private int isReAnswer;
    private int materialId;
    private int testId;
    private int fromType;
    private String score;

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getPaperIdx() {
        return paperIdx;
    }

    public void setPaperIdx(String paperIdx) {
        this.paperIdx = paperIdx;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public int getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(int studyTime) {
        this.studyTime = studyTime;
    }

    public String getStuAnswer() {
        return stuAnswer;
    }

    public void setStuAnswer(String stuAnswer) {
        this.stuAnswer = stuAnswer;
    }

    public int getIsReAnswer() {
        return isReAnswer;
    }

    public void setIsReAnswer(int isReAnswer) {
        this.isReAnswer = isReAnswer;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public int getTestId() {
        return testId;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    @Override
    public String toString() {
        return "BaseParams{" +
                "stuId='" + stuId + '\'' +
                ", paperType=" + paperType +
                ", paperId='" + paperId + '\'' +
                ", paperIdx='" + paperIdx + '\'' +
                ", page=" + page +
                ", questionType=" + questionType +
                ", studyTime=" + studyTime +
                ", stuAnswer='" + stuAnswer + '\'' +
                ", isReAnswer=" + isReAnswer +
                ", materialId=" + materialId +
                ", testId=" + testId +
                ", fromType=" + fromType +
                ", score='" + score + '\'' +
                ", requestTag=" + requestTag +
                '}';
    }
}
