package com.evrirex.parentsmeeting.share.business.practice.entity;

import java.io.Serializable;

/**
 * 角色扮演题的一句台词
 */
public class Speech implements Serializable {
    /** 说这句的角色名 */
    private String role;
    /** 台词 */
    private String text;
    /** 原音地址 */
    private String audio;
    /** 朗读时长（秒） */
    private String time;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
