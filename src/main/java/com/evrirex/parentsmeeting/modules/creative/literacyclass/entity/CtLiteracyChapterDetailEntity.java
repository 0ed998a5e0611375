package com.evrirex.parentsmeeting.modules.creative.literacyclass.entity;

import com.evrirex.parentsmeeting.modules.creative.common.entity.CtJumpMessage;
import java.util.HashMap;

/**
 * One chapter: card status, graduate-exam flag, jump and the reported progress points.
 */
public class CtLiteracyChapterDetailEntity {
    private String id;
    private String name;
    private String title;
    private String description;
    private String courseImg;
    private String playTime;
    private int cardStatus;
    private boolean graduateStatus;
    private CtJumpMessage itemJumpMsg;
    private HashMap<String, Boolean> playProgress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public boolean isGraduateStatus() {
        return graduateStatus;
    }

    public void setGraduateStatus(boolean graduateStatus) {
        this.graduateStatus = graduateStatus;
    }

    public CtJumpMessage getItemJumpMsg() {
        return itemJumpMsg;
    }

    public void setItemJumpMsg(CtJumpMessage itemJumpMsg) {
        this.itemJumpMsg = itemJumpMsg;
    }

    public HashMap<String, Boolean> getPlayProgress() {
        return playProgress;
    }

    public void setPlayProgress(HashMap<String, Boolean> playProgress) {
        this.playProgress = playProgress;
    }
}
