package com.evrirex.parentsmeeting.modules.livevideo.widget;

import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;

/**
 * A question's marker on the playback bar was tapped; position is the question's time, ms.
 */
public interface OnPointClick {
    void onOnPointClick(VideoQuestionEntity videoQuestionEntity, long position);
}
