package com.evrirex.parentsmeeting.modules.contentcenter.community.callback;

import android.widget.ImageView;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.parentsmeeting.modules.contentcenter.community.entity.CommentListEntity.CommentEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.community.entity.ReportReasonEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.community.event.CommunityLikeEvent;

/**
 * 评论回调，外部处理
 *
 */

public interface CommentCallback {

    /**
     * The host performs the share; only a path and a message cross this interface.
     */
    void share(String path, String msg);

    void closeDetailView();

    /**
     * Opens the editor from a flag alone; the overload below opens it for a given comment and its
     * list position.
     */
    void showCommentEditDialog(boolean dialogType);

    void showCommentEditDialog(CommentEntity comment, int position);

    /**
     * 回复评论
     *
     * @param comment       被评论的评论主体
     * @param comment_position 被评论的评论在外层的位置
     * @param reply         被评论的评论数据
     * @param reply_position   被评论的评论的位置
     */
    void onCommentBeClicked(CommentEntity comment, int comment_position, CommentEntity reply,int reply_position);

    /**
     * 显示评论详情页
     *
     * @param comment comment
     * @param position position
     */
    void showCommentDetail(CommentEntity comment, int position);

    /**
     * 发表评论
     *
     * @param text 评论内容
     */
    void replyComment(String text);

    /**
     * 点赞评论
     *
     * @param commentId   id
     * @param position    position
     * @param callBack    callBack
     */
    void commentLike(String commentId, int position, NoDataCallback callBack);

    /**
     * 取消点赞
     *
     * @param commentId   id
     * @param position    position
     * @param callBack    callBack
     */
    void commentUnLike(String commentId, int position, NoDataCallback callBack);

    /**
     * 置顶评论
     */
    void topComment();

    /**
     * 删除评论
     */
    void deleteComment();

    /**
     * 评论滚动到顶部
     */
    void commentToTop();

    /**
     * 点赞lottie 动画
     *
     * @param likeIv     likeIv
     * @param position   此评论position
     * @param eventType  事件类型
     * @param isComment2 位置
     */
    void playLikeLottie(ImageView likeIv, int position, int eventType, boolean isComment2);

    /**
     * 更新点赞数量
     *
     * @param position 所在的位置
     */
    void notifyCommentLike(int position);

    /**
     * 获取屏幕高度
     *
     * @return int
     */
    int getScreenHeight();

    /**
     * 发送点赞数事件刷新作品点赞数据，同步点赞数数据
     * 避免上层界面刷新数据后点赞数重置
     *
     * @param likeEvent 事件
     */
    void sendLikeEvent(CommunityLikeEvent likeEvent);

    /**
     * The result arrives only through callBack; there is no return value to read.
     */
    void getReportList(HttpCallBack callBack);

    /**
     * 提交举报
     *
     * @param entity
     * @param reportReasonEntity
     * @param callBack
     */
    void submitReport(CommentEntity entity, ReportReasonEntity reportReasonEntity, HttpCallBack callBack);

    /**
     * 更多功能 举报/删除
     */
    void moreFunction();
}
