package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

/**
 * 演讲预加载资源：基础资源包与音频资源包
 */
public class OrationPreloadRes {
    private OrationBaseRes baseRes;
    private OrationAudioRes audioRes;

    public OrationBaseRes getBaseRes() {
        return baseRes;
    }

    public void setBaseRes(OrationBaseRes baseRes) {
        this.baseRes = baseRes;
    }

    public OrationAudioRes getAudioRes() {
        return audioRes;
    }

    public void setAudioRes(OrationAudioRes audioRes) {
        this.audioRes = audioRes;
    }
}
