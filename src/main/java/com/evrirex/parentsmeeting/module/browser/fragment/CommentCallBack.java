package com.evrirex.parentsmeeting.module.browser.fragment;

import com.evrirex.parentsmeeting.module.browser.entity.CommentMessage;

/**
 * <p>
 * 评论回调
 */

public interface CommentCallBack {
    /**
     * 输入框关闭
     */
    void onDissmissCacheMessage(String commentStr);

    /**
     * 评论
     */
    void onWriteMessage(CommentMessage commentMessage);

    /**
     * 评论过长
     *
     * @param commentMessage content为提示文字
     */
    void onWriteMessageTooLength(CommentMessage commentMessage);

}
