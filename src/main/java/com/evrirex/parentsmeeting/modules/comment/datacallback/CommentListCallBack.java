package com.evrirex.parentsmeeting.modules.comment.datacallback;

import com.evrirex.contentcommon.comment.dialog.entity.CommentList;

/**
 * 评论列表回调
 */
public interface CommentListCallBack {
    /**
     * 获取评论列表成功
     *
     * @param commentList
     */
    void onCommentListSuccess(CommentList commentList);

    /**
     * 获取评论列表失败
     *
     * @param error
     */
    void onCommentListFailure(String error);

}
