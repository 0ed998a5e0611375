package com.evrirex.contentcommon.comment.store;

/**
 * 评论区的来源页面和列表模式。来源值与该页面埋点的 con_type 一致（视频 1，图文 2，动态 5）
 */
public class CommentType {

    /** 视频详情页 */
    public static final int FROM_VIDEO_DETAILS = 1;

    /** 图文详情页 */
    public static final int FROM_IMAGE_TEXT = 2;

    /** 动态详情页 */
    public static final int FROM_MOMENTS_DETAIL = 5;

    /** 评论列表 */
    public static final int COMMENT_LIST = 100;

    /** 一条评论的回复详情列表 */
    public static final int COMMENT_LIST_DETAILS = 101;
}
