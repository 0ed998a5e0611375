package com.evrirex.parentsmeeting.modules.livebusiness.goldreward;

import android.content.Context;
import android.view.View;

import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.ViewSizeEntity;

/**
 * 互动题查看答案的答题板：建出视图、切到某一题，并按题干行数给出答题板高度和上下边距。
 */
public interface IInteractiveQuestionAnswer {

    View createView();

    void showQuestion(int pageId);

    int getQuestionAnswerBoardHeight(Context context, int line, ViewSizeEntity viewSizeEntity, int moduleId);

    void setMarginTopBottom(Context context, int line, ViewSizeEntity viewSizeEntity, int moduleId);

    /**
     * 答题板向外的回调：显示/隐藏排行榜、按题目列表大小改答题板、切到第几题。
     */
    interface SwitchQuestionAnswer {

        void showGoneRankingListView(boolean isShowRankingList);

        void changeBoard(int listDataSize);

        void switchQuestionByIndex(int index);
    }
}
