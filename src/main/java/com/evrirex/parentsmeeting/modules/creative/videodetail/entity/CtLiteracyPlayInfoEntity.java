package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

import java.util.HashMap;

import java.util.List;

/**
 * Play data of the detail head: the card point and the progress points to report.
 */
public class CtLiteracyPlayInfoEntity {
    private String cardPoint;
    private List<String> pointList;

    public String getCardPoint() {
        return cardPoint;
    }

    public void setCardPoint(String cardPoint) {
        this.cardPoint = cardPoint;
    }

    public List<String> getPointList() {
        return pointList;
    }

    public void setPointList(List<String> pointList) {
        this.pointList = pointList;
    }
    private String video_url;
    private String requestItemId;
    private String video_name;
    private String cover_h_url;
    private String resolution;
    private int resWidth;
    private int resHeight;
    private String sectionId;
    private int sourceType;
    private int videoUrlErrorType;
    private int playerBusinessId;
    private HashMap<String, String> heads;

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getRequestItemId() {
        return requestItemId;
    }

    public void setRequestItemId(String requestItemId) {
        this.requestItemId = requestItemId;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public String getCover_h_url() {
        return cover_h_url;
    }

    public void setCover_h_url(String cover_h_url) {
        this.cover_h_url = cover_h_url;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public int getResWidth() {
        return resWidth;
    }

    public void setResWidth(int resWidth) {
        this.resWidth = resWidth;
    }

    public int getResHeight() {
        return resHeight;
    }

    public void setResHeight(int resHeight) {
        this.resHeight = resHeight;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getVideoUrlErrorType() {
        return videoUrlErrorType;
    }

    public void setVideoUrlErrorType(int videoUrlErrorType) {
        this.videoUrlErrorType = videoUrlErrorType;
    }

    public int getPlayerBusinessId() {
        return playerBusinessId;
    }

    public void setPlayerBusinessId(int playerBusinessId) {
        this.playerBusinessId = playerBusinessId;
    }

    public HashMap<String, String> getHeads() {
        return heads;
    }

    public void setHeads(HashMap<String, String> heads) {
        this.heads = heads;
    }
}
