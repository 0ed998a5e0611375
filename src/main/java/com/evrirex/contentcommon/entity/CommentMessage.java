package com.evrirex.contentcommon.entity;

import com.evrirex.contentcommon.readers.ResultEntity;
import java.io.Serializable;

/**
 * 输入框发出的一条评论
 */
public class CommentMessage implements Serializable {
    public String content;
    public EmojiBean emojiBean;
    public String filePath;
    public String json;
    public ResultEntity resultEntity;
    public String send_comment;
    public long voiceTime;
    public String voiceUrl;
}
