package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.interfaces;

/**
 * 答题板上的点击（收起输入法等）。
 */
public interface QuestionAnswerBoardListener {

    void questionClip();
}
