package com.evrirex.parentsmeeting.modules.chineserecite.entity;

import java.util.HashSet;

/**
 * 一次背诵的结果：错字和提示字的位置、得分、录音时长（秒）和录音地址
 */
public class ChineseReciteResultEntity {
    private String taskId;
    private String name;
    private String dynasty;
    private String author;
    private String content;
    private int center;
    private HashSet<Integer> wrong;
    private HashSet<Integer> note;
    private int score;
    private int time;
    private String url;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDynasty() {
        return dynasty;
    }

    public void setDynasty(String dynasty) {
        this.dynasty = dynasty;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCenter() {
        return center;
    }

    public void setCenter(int center) {
        this.center = center;
    }

    public HashSet<Integer> getWrong() {
        return wrong;
    }

    public void setWrong(HashSet<Integer> wrong) {
        this.wrong = wrong;
    }

    public HashSet<Integer> getNote() {
        return note;
    }

    public void setNote(HashSet<Integer> note) {
        this.note = note;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
