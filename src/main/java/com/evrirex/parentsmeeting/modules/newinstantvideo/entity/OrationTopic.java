package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

import java.io.Serializable;

/**
 * 一讲的主题：说明、思路、任务图片、录制提示语、示范音频与互动课件地址
 */
public class OrationTopic implements Serializable {
    private String description;
    private String ideas;
    private String task_url;
    private String record_comment;
    private String audio;
    private String gameUrl;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIdeas() {
        return ideas;
    }

    public void setIdeas(String ideas) {
        this.ideas = ideas;
    }

    public String getTask_url() {
        return task_url;
    }

    public void setTask_url(String task_url) {
        this.task_url = task_url;
    }

    public String getRecord_comment() {
        return record_comment;
    }

    public void setRecord_comment(String record_comment) {
        this.record_comment = record_comment;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }
}
