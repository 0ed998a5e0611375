/*
 * See-answer view variant that swaps in two factory results. Interactive answers are shown with
 * QualityInteractiveQuestionAnswerView, which receives the room provider, data, rank-list flag,
 * switch callback, interact id and logger unchanged. The board is a QuestionQualityAnswerBoardView
 * built from the room's weak-ref context with no board listener, so this board has no
 * keyboard-hiding callback.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.view;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.ViewSizeEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.goldreward.IInteractiveQuestionAnswer;
import com.evrirex.parentsmeeting.modules.livebusiness.goldreward.QualityInteractiveQuestionAnswerView;

import org.json.JSONObject;

public class QuestionQualitySeeAnswerView extends QuestionSeeAnswerView {
    public QuestionQualitySeeAnswerView(ILiveRoomProvider iLiveRoomProvider, DLLoggerToDebug mLogtf, ViewSizeEntity viewSizeEntity) {
        super(iLiveRoomProvider, mLogtf, viewSizeEntity);
    }

    @Override
    protected IInteractiveQuestionAnswer  getInteractiveQuestionAnswer(JSONObject data, boolean isShowRankListView,
                                                                       String mInteractId, IInteractiveQuestionAnswer.SwitchQuestionAnswer switchQuestionAnswer){
        return new QualityInteractiveQuestionAnswerView(liveRoomProvider, data, isShowRankListView, switchQuestionAnswer, mInteractId, mLogtf);
    }

    @Override
    protected QuestionAnswerBoardView getQuestionAnswerBoardView() {
        // The weak reference is read at call time, so the context passed here is whatever the
        // reference currently holds.
        return new QuestionQualityAnswerBoardView(liveRoomProvider.getWeakRefContext().get(), null);
    }
}
