package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.view;

import android.content.Context;
import android.view.View;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.ViewSizeEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.goldreward.IInteractiveQuestionAnswer;
import com.evrirex.parentsmeeting.modules.livebusiness.goldreward.QualityInteractiveQuestionAnswerView;

import org.json.JSONObject;

public class QuestionSeeAnswerView implements IQuestionSeeAnswerView {
    
    private QuestionAnswerBoardView questionAnswerBoardView;
    private ViewSizeEntity viewSizeEntity;
    protected ILiveRoomProvider liveRoomProvider;
    IInteractiveQuestionAnswer interactiveQuestionAnswerView;
    protected DLLoggerToDebug mLogtf;
    
    public QuestionSeeAnswerView(ILiveRoomProvider liveRoomProvider, DLLoggerToDebug logtf, ViewSizeEntity viewSizeEntity) {
        this.liveRoomProvider = liveRoomProvider;
        this.mLogtf = logtf;
        this.viewSizeEntity = viewSizeEntity;
    }
    
    @Override
    public View initView(JSONObject jsonObject, boolean isShowRankListView, String interactIds, IInteractiveQuestionAnswer.SwitchQuestionAnswer
            switchQuestionAnswer) {
        questionAnswerBoardView = getQuestionAnswerBoardView();
        View view = questionAnswerBoardView.initView();
        interactiveQuestionAnswerView = getInteractiveQuestionAnswer(jsonObject, isShowRankListView, interactIds, switchQuestionAnswer);
        questionAnswerBoardView.addQuestionSubmitView(interactiveQuestionAnswerView.createView());
        return view;
    }
    
    protected QuestionAnswerBoardView getQuestionAnswerBoardView() {
        return new QuestionQualityAnswerBoardView(liveRoomProvider.getWeakRefContext().get(), null);
    }
    
    protected IInteractiveQuestionAnswer getInteractiveQuestionAnswer(JSONObject jsonObject, boolean isShowRankListView, String interactIds, IInteractiveQuestionAnswer.SwitchQuestionAnswer
            switchQuestionAnswer) {
        return new QualityInteractiveQuestionAnswerView(liveRoomProvider, jsonObject, isShowRankListView, switchQuestionAnswer, interactIds, mLogtf);
    }
    
    @Override
    public void showQuestion(int index) {
        if (interactiveQuestionAnswerView == null) {
            return;
        }
        interactiveQuestionAnswerView.showQuestion(index);
    }
    
    @Override
    public int setQuestionAnswerBoardHeight(Context mContext, int stem_lines, int type) {
        int boardHeight = interactiveQuestionAnswerView.getQuestionAnswerBoardHeight(mContext, stem_lines, viewSizeEntity, type);
        questionAnswerBoardView.changeBoard(boardHeight);
        return boardHeight;
    }
}
