package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 演讲视频详情：点赞信息、AI 评分、举报维度与分享文案
 */
public class OrationVideoInfo implements Serializable {
    private OratorVideoLike videoLikeDesc;
    private OrationScore score;
    private List<String> informDimension;
    private OrationShareDesc shareDesc;

    public OratorVideoLike getVideoLikeDesc() {
        return videoLikeDesc;
    }

    public void setVideoLikeDesc(OratorVideoLike videoLikeDesc) {
        this.videoLikeDesc = videoLikeDesc;
    }

    public OrationScore getScore() {
        return score;
    }

    public void setScore(OrationScore score) {
        this.score = score;
    }

    public List<String> getInformDimension() {
        return informDimension;
    }

    public void setInformDimension(List<String> informDimension) {
        this.informDimension = informDimension;
    }

    public OrationShareDesc getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(OrationShareDesc shareDesc) {
        this.shareDesc = shareDesc;
    }
}
