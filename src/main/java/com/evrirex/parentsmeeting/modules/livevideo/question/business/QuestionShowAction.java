package com.evrirex.parentsmeeting.modules.livevideo.question.business;

import com.evrirex.parentsmeeting.modules.livevideo.entity.VideoQuestionLiveEntity;

/** Told when a question of the live room opens or closes. */
public interface QuestionShowAction {
    void onQuestionShow(VideoQuestionLiveEntity videoQuestionLiveEntity, boolean isShow);
}
