/*
 * Contract for handing a written or over-length comment to a reply view.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import com.evrirex.parentsmeeting.module.browser.entity.CommentMessage;

/**
 * 回复评论协议
 *
 */
public interface IReplyH5View {
    void onWriteMessage(CommentMessage exclusiveMessage);

    void onWriteMessageTooLength(CommentMessage exclusiveMessage);

}
