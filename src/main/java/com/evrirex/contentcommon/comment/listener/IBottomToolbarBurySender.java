package com.evrirex.contentcommon.comment.listener;

/**
 * 底部工具栏的点击埋点
 */
public interface IBottomToolbarBurySender {

    void onClickLikeBury(boolean isLike);

    void onClickReplyView();

    void onClickPublishReplyView();

    void onClickCommentInputBury();
}
