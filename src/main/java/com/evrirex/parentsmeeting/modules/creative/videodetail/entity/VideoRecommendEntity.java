package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

import com.evrirex.parentsmeeting.modules.creative.common.entity.CtJumpMessage;

/**
 * One recommended video (videoRecommend list or strategyRecommend section); businessType 5 is a friends-circle post, which has no duration.
 */
public class VideoRecommendEntity {
    private String itemId;
    private String videoSource;
    private String coverUrl;
    private int duration;
    private String title;
    private String traceId;
    private int businessType;
    private String creatorId;
    private String creatorName;
    private String creatorAvatar;
    private String strategyDuration;
    private CtJumpMessage ctJumpMessage;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCreatorAvatar() {
        return creatorAvatar;
    }

    public void setCreatorAvatar(String creatorAvatar) {
        this.creatorAvatar = creatorAvatar;
    }

    public String getStrategyDuration() {
        return strategyDuration;
    }

    public void setStrategyDuration(String strategyDuration) {
        this.strategyDuration = strategyDuration;
    }

    public CtJumpMessage getCtJumpMessage() {
        return ctJumpMessage;
    }

    public void setCtJumpMessage(CtJumpMessage ctJumpMessage) {
        this.ctJumpMessage = ctJumpMessage;
    }

    public boolean isFriendsCircle() {
        return businessType == 5;
    }
}
