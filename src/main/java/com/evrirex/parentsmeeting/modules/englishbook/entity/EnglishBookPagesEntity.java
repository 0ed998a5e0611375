package com.evrirex.parentsmeeting.modules.englishbook.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 绘本的一页：图片、文字、音频、横竖版、逐词时间、跟读高亮位置与评测得分
 */
public class EnglishBookPagesEntity implements Serializable {
    private String bookImagePath;
    private String pageContent;
    private String audioFilePath;
    private int orientation;
    private List<SectionWordEntity> sectionWordEntityList = new ArrayList<>();
    private int recordLightIndex;
    private int totalScore;
    /**
     * 学生本页评测录音的地址（服务端返回的 audioUrl）
     */
    public String myVoicePath;

    public String getBookImagePath() {
        return bookImagePath;
    }

    public void setBookImagePath(String bookImagePath) {
        this.bookImagePath = bookImagePath;
    }

    public String getPageContent() {
        return pageContent;
    }

    public void setPageContent(String pageContent) {
        this.pageContent = pageContent;
    }

    public String getAudioFilePath() {
        return audioFilePath;
    }

    public void setAudioFilePath(String audioFilePath) {
        this.audioFilePath = audioFilePath;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public List<SectionWordEntity> getSectionWordEntityList() {
        return sectionWordEntityList;
    }

    public void setSectionWordEntityList(List<SectionWordEntity> sectionWordEntityList) {
        this.sectionWordEntityList = sectionWordEntityList;
    }

    public int getRecordLightIndex() {
        return recordLightIndex;
    }

    public void setRecordLightIndex(int recordLightIndex) {
        this.recordLightIndex = recordLightIndex;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }
}
