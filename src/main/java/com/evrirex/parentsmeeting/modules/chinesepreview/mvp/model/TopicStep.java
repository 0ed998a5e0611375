package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model;

/**
 * 预习的一个环节：序号、环节文字与完成状态（-1、0、5、15 等）
 */
public class TopicStep {
    private int step;
    private String words;
    private int status;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
