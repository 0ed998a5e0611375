package com.evrirex.parentsmeeting.modules.contentcenter.follow.iBury;

/**
 * Statistics events of the moment detail page: header, follow, images, comments, likes, share and
 * the answer (question) card.
 */
public interface IMomentsDetailBurySender {
    void onClickShareView();

    void onClickHeadBury();

    void onClickFollowBury();

    void onClickImageItem(int position, String url);

    void onClickCommentInputBury();

    void onClickReplyView();

    void onClickPublishReplyView();

    void onClickLikeBury(boolean isLike);

    void onSharePanelShow();

    void onClickShareChannel(String channel);

    void onAnswerItemShow(String con_type);

    void onAnswerItemClick(String con_type);

    void onAnswerListShow();

    void onAnswerRewardShow();
}
