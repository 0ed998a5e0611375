package com.evrirex.contentcommon.comment.listener;

import com.evrirex.contentcommon.comment.entity.VideoViewPointEntity;
import com.evrirex.contentcommon.entity.CommentMessage;

/**
 * 评论区底部工具栏交给评论区的操作
 */
public interface ICommentView {

    VideoViewPointEntity getViewPointEntity();

    void showWriteCommentPop(boolean isVoice, int sourceType);

    void showWriteCommentPop(String replayTag, int sourceType);

    void onlyShowInput(boolean isVoice, int sourceType);

    void onlyShowInput(String replayTag, int sourceType);

    void onWriteMessage(CommentMessage commentMessage);

    void onWriteMessageTooLength(CommentMessage commentMessage);

    void onDismiss();

    void onClickBottomReplyCount();

    void onClickBottomVoiceImage();

    void onClickCommentInputBury();
}
