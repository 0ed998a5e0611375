package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

import com.evrirex.parentsmeeting.modules.creative.common.entity.CtJumpMessage;

/**
 * Teacher block of the detail head, with the flower (heart) state.
 */
public class CtLiteracyTeacherInfoEntity {
    private String id;
    private String avatar;
    private String teacherName;
    private String teachingInfo;
    private int flowerCount;
    private String flowerCountTip;
    private boolean flowerFlag;
    private CtJumpMessage itemJumpMsg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeachingInfo() {
        return teachingInfo;
    }

    public void setTeachingInfo(String teachingInfo) {
        this.teachingInfo = teachingInfo;
    }

    public int getFlowerCount() {
        return flowerCount;
    }

    public void setFlowerCount(int flowerCount) {
        this.flowerCount = flowerCount;
    }

    public String getFlowerCountTip() {
        return flowerCountTip;
    }

    public void setFlowerCountTip(String flowerCountTip) {
        this.flowerCountTip = flowerCountTip;
    }

    public boolean isFlowerFlag() {
        return flowerFlag;
    }

    public void setFlowerFlag(boolean flowerFlag) {
        this.flowerFlag = flowerFlag;
    }

    public CtJumpMessage getItemJumpMsg() {
        return itemJumpMsg;
    }

    public void setItemJumpMsg(CtJumpMessage itemJumpMsg) {
        this.itemJumpMsg = itemJumpMsg;
    }
}
