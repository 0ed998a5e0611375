package com.evrirex.parentsmeeting.modules.livebusiness.core;

import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;

import java.util.List;

/**
 * A playback part that wants the courseware points (the questions) of the video.
 */
public interface CanvasCourseWarePointAction {
    void onCourseWarePoint(List<VideoQuestionEntity> videoQuestionLiveEntities);
}
