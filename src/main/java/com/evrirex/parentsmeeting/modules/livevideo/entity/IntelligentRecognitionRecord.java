package com.evrirex.parentsmeeting.modules.livevideo.entity;

/**
 * The record an intelligent evaluation (read-aloud) runs on: which live, which material, and
 * whether it is played back.
 */
public class IntelligentRecognitionRecord {
    private String liveId;
    private String materialId;
    private String isPlayBack;

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getIsPlayBack() {
        return isPlayBack;
    }

    public void setIsPlayBack(String isPlayBack) {
        this.isPlayBack = isPlayBack;
    }
}
