package com.evrirex.parentsmeeting.modules.practice.mvp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 作业批改结果：每道题的解析、老师的评语/录音/名字/头像、金币与奖励
 * type 由请求带入（CorrectRequest.type），不来自服务器
 */
public class CorrectResult implements Serializable {

    private int type;
    private String result;
    private List<ParseInfo> parseInfo;
    private String correctComment;
    private String audioUrl;
    private String teacherName;
    private String teacherImg;
    private Gold goldInfo;
    private Award award;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<ParseInfo> getParseInfo() {
        return parseInfo;
    }

    public void setParseInfo(List<ParseInfo> parseInfo) {
        this.parseInfo = parseInfo;
    }

    public String getCorrectComment() {
        return correctComment;
    }

    public void setCorrectComment(String correctComment) {
        this.correctComment = correctComment;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherImg() {
        return teacherImg;
    }

    public void setTeacherImg(String teacherImg) {
        this.teacherImg = teacherImg;
    }

    public Gold getGoldInfo() {
        return goldInfo;
    }

    public void setGoldInfo(Gold goldInfo) {
        this.goldInfo = goldInfo;
    }

    public Award getAward() {
        return award;
    }

    public void setAward(Award award) {
        this.award = award;
    }
}
