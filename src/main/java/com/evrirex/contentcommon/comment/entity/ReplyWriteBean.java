package com.evrirex.contentcommon.comment.entity;

import com.evrirex.contentcommon.entity.EmojiBean;
import java.io.Serializable;

/**
 * 回复输入框里未发送的内容
 */
public class ReplyWriteBean implements Serializable {
    public EmojiBean emojiBean;
    public String text;
}
