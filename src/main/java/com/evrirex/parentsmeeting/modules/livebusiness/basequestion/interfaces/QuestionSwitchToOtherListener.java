package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.interfaces;

/**
 * Listener an answer pager keeps for switching from itself to another kind of answer view
 * (set through QuestionAnswerPager.setQuestionSwitchToOtherListener).
 */
public interface QuestionSwitchToOtherListener {
}
