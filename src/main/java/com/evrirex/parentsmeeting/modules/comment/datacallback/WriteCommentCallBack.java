package com.evrirex.parentsmeeting.modules.comment.datacallback;

import com.evrirex.parentsmeeting.modules.comment.entity.WriteComment;

/**
 * 写评论回调函数
 */
public interface WriteCommentCallBack {
    /**
     * 回调写评论成功
     */
    void onWriteCommentSuccess(WriteComment writeComment);

    /**
     * 回调写评论失败
     */
    void onWriteCommentFailure(String error);
}
