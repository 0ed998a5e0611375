package com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.event;

/**
 * Posted when an interaction (vote, question, speech test, role play, gift...) starts, so the
 * team PK contribution page closes: the notice that started it, its interaction and whether a
 * result view follows.
 */
public class ForceCloseContributePageEvent {
    private int noticeType;
    private String interactionId;
    private boolean showResultView;

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public String getInteractionId() {
        return interactionId;
    }

    public void setInteractionId(String interactionId) {
        this.interactionId = interactionId;
    }

    public boolean isShowResultView() {
        return showResultView;
    }

    public void setShowResultView(boolean showResultView) {
        this.showResultView = showResultView;
    }

    @Override
    public String toString() {
        return "ForceCloseContributePageEvent{noticeType=" + noticeType + ", interactionId=" + interactionId
                + ", showResultView=" + showResultView + "}";
    }
}
