package com.evrirex.parentsmeeting.modules.happyexplore.record.param;

import com.evrirex.parentsmeeting.modules.happyexplore.record.entity.OrationRecordTip;

/**
 * 录制页参数（JSON 传给 XesVideoRecordActivity）：提示内容与拼音、录制提示语、最长录制时长（秒）、场景
 */
public class RecordParamsNew {
    private OrationRecordTip recordTip;
    private String recordComment;
    private int recordDuration;
    private String sceneId;

    public OrationRecordTip getRecordTip() {
        return recordTip;
    }

    public void setRecordTip(OrationRecordTip recordTip) {
        this.recordTip = recordTip;
    }

    public String getRecordComment() {
        return recordComment;
    }

    public void setRecordComment(String recordComment) {
        this.recordComment = recordComment;
    }

    public int getRecordDuration() {
        return recordDuration;
    }

    public void setRecordDuration(int recordDuration) {
        this.recordDuration = recordDuration;
    }

    public String getSceneId() {
        return sceneId;
    }
}
