package com.evrirex.parentsmeeting.modules.studycenter.entity;

/**
 * The mock exam of a course: its title and time, whether the entry shows (isHasEntrance 1) and where in the list, the entry state, the count-down (isHasCountDownTips 1, countDownTime in seconds and its tip), the message popped up instead of opening (hasPopUp 1) and the exam page url.
 */
public class StudySimulationExamEntity {
    private String title;
    private String examTime;
    private int isHasEntrance;
    private int entrancePosition;
    private int entranceStatus;
    private int isHasCountDownTips;
    private int countDownTime;
    private String countDownTips;
    private int hasPopUp;
    private String popUpMessage;
    private String simulationExamH5UrlForApp;
    private int examId;
    private int subjectId;
    private int gradeId;
    private String signUpTime;
    private int examPaperId;
    private int countType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExamTime() {
        return examTime;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }

    public int getIsHasEntrance() {
        return isHasEntrance;
    }

    public void setIsHasEntrance(int isHasEntrance) {
        this.isHasEntrance = isHasEntrance;
    }

    public int getEntrancePosition() {
        return entrancePosition;
    }

    public void setEntrancePosition(int entrancePosition) {
        this.entrancePosition = entrancePosition;
    }

    public int getEntranceStatus() {
        return entranceStatus;
    }

    public void setEntranceStatus(int entranceStatus) {
        this.entranceStatus = entranceStatus;
    }

    public int getIsHasCountDownTips() {
        return isHasCountDownTips;
    }

    public void setIsHasCountDownTips(int isHasCountDownTips) {
        this.isHasCountDownTips = isHasCountDownTips;
    }

    public int getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
    }

    public String getCountDownTips() {
        return countDownTips;
    }

    public void setCountDownTips(String countDownTips) {
        this.countDownTips = countDownTips;
    }

    public int getHasPopUp() {
        return hasPopUp;
    }

    public void setHasPopUp(int hasPopUp) {
        this.hasPopUp = hasPopUp;
    }

    public String getPopUpMessage() {
        return popUpMessage;
    }

    public void setPopUpMessage(String popUpMessage) {
        this.popUpMessage = popUpMessage;
    }

    public String getSimulationExamH5UrlForApp() {
        return simulationExamH5UrlForApp;
    }

    public void setSimulationExamH5UrlForApp(String simulationExamH5UrlForApp) {
        this.simulationExamH5UrlForApp = simulationExamH5UrlForApp;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public void setSignUpTime(String signUpTime) {
        this.signUpTime = signUpTime;
    }

    public void setExamPaperId(int examPaperId) {
        this.examPaperId = examPaperId;
    }

    public void setCountType(int countType) {
        this.countType = countType;
    }
}
