package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一种行为（或得分等级）对应的音频资源列表
 */
public class OrationBehaviorRes implements Serializable {
    private String behaviorId;
    private List<OrationPreloadValue> audio;

    public String getBehaviorId() {
        return behaviorId;
    }

    public void setBehaviorId(String behaviorId) {
        this.behaviorId = behaviorId;
    }

    public List<OrationPreloadValue> getAudio() {
        return audio;
    }

    public void setAudio(List<OrationPreloadValue> audio) {
        this.audio = audio;
    }
}
