package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model;

/**
 * One answer of the preview sent to the server as JSON: the question (testId, qType, step) and the
 * child's answer (detail), which stays unset when there is none.
 */
public class JuniorAnswer {
    private String testId;
    private int qType;
    private int step;
    private String detail;

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public void setQType(int qType) {
        this.qType = qType;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
