package com.evrirex.parentsmeeting.modules.livevideo.entity;

import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;

/**
 * A question of a live room (or its playback): the video question plus whether it comes from
 * the tutor, is shown live, belongs to an experience class, the education stage and the AI
 * judging address of subjective items.
 */
public class VideoQuestionLiveEntity extends VideoQuestionEntity {
    private boolean tutor;
    private boolean live;
    private boolean exper;
    private String educationstage;
    private String subjectiveItem2AIUrl;

    public boolean isTUtor() {
        return tutor;
    }

    public void setTUtor(boolean tutor) {
        this.tutor = tutor;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isExper() {
        return exper;
    }

    public void setExper(boolean exper) {
        this.exper = exper;
    }

    public String getEducationstage() {
        return educationstage;
    }

    public void setEducationstage(String educationstage) {
        this.educationstage = educationstage;
    }

    public String getSubjectiveItem2AIUrl() {
        return subjectiveItem2AIUrl;
    }

    public void setSubjectiveItem2AIUrl(String subjectiveItem2AIUrl) {
        this.subjectiveItem2AIUrl = subjectiveItem2AIUrl;
    }
}
