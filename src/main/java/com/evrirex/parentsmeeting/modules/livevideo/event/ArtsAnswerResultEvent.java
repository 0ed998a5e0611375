package com.evrirex.parentsmeeting.modules.livevideo.event;

import com.evrirex.parentsmeeting.modules.livevideo.entity.GroupClassAnswerResultEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.VideoQuestionLiveEntity;

/**
 * Event bus message with an answer result to show: either a group class result, or the answer
 * data (json string, or the test id) with its interaction type and, when known, the question and
 * whether it was preloaded. Two events with the same data and type are equal (shown once).
 */
public class ArtsAnswerResultEvent {
    private String dataStr;
    private int interactType;
    private VideoQuestionLiveEntity detailInfo;
    private boolean ispreload;
    private GroupClassAnswerResultEntity groupClassAnswerResultEntity;

    public ArtsAnswerResultEvent(String dataStr, int interactType) {
        this.dataStr = dataStr;
        this.interactType = interactType;
    }

    public ArtsAnswerResultEvent(GroupClassAnswerResultEntity groupClassAnswerResultEntity) {
        this.groupClassAnswerResultEntity = groupClassAnswerResultEntity;
        this.interactType = groupClassAnswerResultEntity != null ? groupClassAnswerResultEntity.getInteractType() : 0;
    }

    public String getDataStr() {
        return dataStr;
    }

    public int getInteractType() {
        return interactType;
    }

    public VideoQuestionLiveEntity getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(VideoQuestionLiveEntity detailInfo) {
        this.detailInfo = detailInfo;
    }

    public void setIspreload(boolean ispreload) {
        this.ispreload = ispreload;
    }

    public boolean isIspreload() {
        return ispreload;
    }

    public GroupClassAnswerResultEntity getGroupClassAnswerResultEntity() {
        return groupClassAnswerResultEntity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ArtsAnswerResultEvent)) {
            return false;
        }
        ArtsAnswerResultEvent other = (ArtsAnswerResultEvent) o;
        return interactType == other.interactType
                && (dataStr == null ? other.dataStr == null : dataStr.equals(other.dataStr))
                && groupClassAnswerResultEntity == other.groupClassAnswerResultEntity;
    }

    @Override
    public int hashCode() {
        return 31 * (dataStr == null ? 0 : dataStr.hashCode()) + interactType;
    }
}
