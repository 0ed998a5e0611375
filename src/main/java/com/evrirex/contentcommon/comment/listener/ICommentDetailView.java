package com.evrirex.contentcommon.comment.listener;

import com.evrirex.contentcommon.comment.entity.CommentListBean;
import com.evrirex.contentcommon.comment.entity.VideoCommentEntity;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * View side of the comment detail dialog. The removal methods take first-level and child positions
 * that index the cached list. cacheList is a CopyOnWriteArrayList, so any iterator keeps its
 * snapshot while entries are removed.
 */
public interface ICommentDetailView {

    VideoCommentEntity getVideoCommentEntity();

    /**
     * 当前评论dialog的可缓存的对象
     */
    void setCommentListBean(CommentListBean commentListBean);

    /**
     * 评论
     */
    void showWriteCommentPop(int commentType, String placeholder, int groupPosition);

    /**
     * 顶详情页点赞
     */
    void updateTopDetailLike(final int groupPosition);

    /**
     * 顶
     */
    void commentLike(final String commentId);

    /**
     * 取消顶
     */
    void commentunLike(final String commentId);

    /**
     * 评论里语音条播放
     */
    void onVoicePlay();

    /**
     * 评论里语音条停止
     */
    void onVoiceStop();

    /**
     * 仅仅删除评论
     *
     * @param firstPosition  第一级评论
     * @param secondPosition 子评论所在position
     */
    void removeComment(final int firstPosition, final int secondPosition);

    /**
     * 删除子评论adapter中数据源
     *
     * @param firstPosition   第一级评论
     *                        (在cachelist 对应的position)
     * @param secondPosition  第二级评论
     *                        (在cachelist 对应的position)
     * @param listPosition    cache list position
     * @param cacheList       缓存List
     */
    void removeChildrenComment(final int firstPosition, final int secondPosition,
                               final int listPosition,
                               final CopyOnWriteArrayList<CommentListBean> cacheList);
}
