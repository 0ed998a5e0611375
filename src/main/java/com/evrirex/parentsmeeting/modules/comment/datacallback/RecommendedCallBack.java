/*
 * Callback pair for loading a recommended list: one method receives the CommentList on success,
 * the other an error string.
 */
package com.evrirex.parentsmeeting.modules.comment.datacallback;

import com.evrirex.contentcommon.comment.dialog.entity.CommentList;

public interface RecommendedCallBack {
    /**
     * 获取推荐列表成功
     *
     * @param commentList
     */
    void onCommentListSuccess(CommentList commentList);

    /**
     * 获取推荐列表失败
     *
     * @param error
     */
    void onCommentListFailure(String error);
}
