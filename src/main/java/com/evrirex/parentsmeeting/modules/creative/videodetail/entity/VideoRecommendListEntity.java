package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

import java.util.ArrayList;

/**
 * Recommended videos; with isContinuePlay 1 the list is a play sheet (播单) that plays on.
 */
public class VideoRecommendListEntity {
    private int isContinuePlay;
    private String playName;
    private String traceId;
    private ArrayList<VideoRecommendEntity> videoRecommendEntities = new ArrayList<>();

    public int getIsContinuePlay() {
        return isContinuePlay;
    }

    public void setIsContinuePlay(int isContinuePlay) {
        this.isContinuePlay = isContinuePlay;
    }

    public String getPlayName() {
        return playName;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public ArrayList<VideoRecommendEntity> getVideoRecommendEntities() {
        return videoRecommendEntities;
    }

    public void setVideoRecommendEntities(ArrayList<VideoRecommendEntity> videoRecommendEntities) {
        this.videoRecommendEntities = videoRecommendEntities;
    }

    public boolean isBroadcastSheet() {
        return isContinuePlay == 1;
    }
}
