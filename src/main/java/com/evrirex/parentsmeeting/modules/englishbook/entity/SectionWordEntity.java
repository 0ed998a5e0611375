package com.evrirex.parentsmeeting.modules.englishbook.entity;

import java.io.Serializable;

/**
 * 绘本一页中的一个单词：在页面文字中的起止位置与在音频中的起止时间（毫秒），用于跟读高亮
 */
public class SectionWordEntity implements Serializable {
    private String wordContent;
    private int startPosition;
    private int endPosition;
    private long startTime;
    private long endTime;

    public String getWordContent() {
        return wordContent;
    }

    public void setWordContent(String wordContent) {
        this.wordContent = wordContent;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public int getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }

    /**
     * 起始时间（毫秒）；一页音频不超过 int 范围
     */
    public int getStartTime() {
        return (int) startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
