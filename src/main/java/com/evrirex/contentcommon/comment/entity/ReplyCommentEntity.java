package com.evrirex.contentcommon.comment.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一条评论的回复列表一页
 */
public class ReplyCommentEntity implements Serializable {
    public int commentAmount;
    public List<CommentListBean> commentList;
    public VideoCommentEntity.PageInfo pageInfo;
    public int topicId;
}
