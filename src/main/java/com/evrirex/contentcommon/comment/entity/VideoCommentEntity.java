package com.evrirex.contentcommon.comment.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 评论列表一页
 */
public class VideoCommentEntity implements Serializable {
    public int commentAmount;
    public List<CommentListBean> commentList;
    public PageInfo pageInfo;
    public int topicId;

    /** 分页信息 */
    public static class PageInfo implements Serializable {
        public int total;
    }
}
