package com.evrirex.contentcommon.fragment;

import com.evrirex.contentcommon.entity.CommentMessage;

/**
 * 评论输入框回调
 */
public interface CommentCallBack {
    /**
     * 输入框关闭，带出未发送的内容
     */
    void onDissmissCacheMessage(String commentStr);

    /**
     * 发表评论
     */
    void onWriteMessage(CommentMessage commentMessage);

    /**
     * 评论过长
     *
     * @param commentMessage content为提示文字
     */
    void onWriteMessageTooLength(CommentMessage commentMessage);
}
