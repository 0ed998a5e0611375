package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.inter;

/**
 * EventBus event posted when a question step has been submitted; the main page then moves on to
 * the next step, or closes after the last one.
 */
public class JuniorQuestionEvent {
    public boolean isSubmitSuccess;

    public JuniorQuestionEvent(boolean isSubmitSuccess) {
        this.isSubmitSuccess = isSubmitSuccess;
    }
}
