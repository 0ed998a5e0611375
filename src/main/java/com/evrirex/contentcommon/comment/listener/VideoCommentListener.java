package com.evrirex.contentcommon.comment.listener;

import com.evrirex.contentcommon.comment.entity.CommentListBean;

/**
 * 评论列表条目的操作回调：点赞、删除、回复、展开详情和语音播放
 */
public interface VideoCommentListener {

    void commentLike(String commentId, int position);

    void commentunLike(String commentId, int position);

    void removeComment(int commentId, int position);

    void removeChildrenComment(int commentId, int parentPosition, int position);

    void replyCommentChildren(int position, CommentListBean commentBean);

    void clickCommentDetailMore(int position);

    void loadCommentDataSort(boolean isSwitch);

    void dismiss();

    void onVoicePlay();

    void onVoiceStop();
}
