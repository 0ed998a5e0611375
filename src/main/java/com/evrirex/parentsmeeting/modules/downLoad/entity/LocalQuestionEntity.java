package com.evrirex.parentsmeeting.modules.downLoad.entity;

import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import java.util.List;

/**
 * 本地课程一节视频的随堂题，按 questionKey（本地小节 id）缓存
 */
public class LocalQuestionEntity {
    private String questionKey;
    private List<VideoQuestionEntity> videoQuestionEntityLst;

    public String getQuestionKey() {
        return questionKey;
    }

    public void setQuestionKey(String questionKey) {
        this.questionKey = questionKey;
    }

    public List<VideoQuestionEntity> getVideoQuestionEntityLst() {
        return videoQuestionEntityLst;
    }

    public void setVideoQuestionEntityLst(List<VideoQuestionEntity> videoQuestionEntityLst) {
        this.videoQuestionEntityLst = videoQuestionEntityLst;
    }
}
