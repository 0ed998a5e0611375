package com.evrirex.parentsmeeting.share.business.practice.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 学生的作答：文字（或作答 json）、图片地址、录音地址
 */
public class StuAnswer implements Serializable {
    private String content;
    private List<String> imgUrl;
    private List<String> audioUrl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<String> getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(List<String> audioUrl) {
        this.audioUrl = audioUrl;
    }
}
