/*
 * Mutable carrier for a question-result notice: an interaction id, a flag to close a result pager,
 * a flag to show a result view and an integer notice type. It holds no logic; setters store values
 * as given, and unset fields stay null, false, false and 0.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.config.entity;

public class QuestionResultEvent {
    private String interactionId;
    private boolean isCloseResultPager;
    private boolean isShowResultView;
    private int noticeType;

    public String getInteractionId() {
        return interactionId;
    }

    public void setInteractionId(String interactionId) {
        this.interactionId = interactionId;
    }

    public boolean isShowResultView() {
        return isShowResultView;
    }

    public boolean isCloseResultPager() {
        return isCloseResultPager;
    }

    public void setCloseResultPager(boolean closeResultPager) {
        isCloseResultPager = closeResultPager;
    }

    public void setShowResultView(boolean showResultView) {
        isShowResultView = showResultView;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

}
