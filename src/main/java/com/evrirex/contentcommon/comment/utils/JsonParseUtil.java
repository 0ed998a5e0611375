package com.evrirex.contentcommon.comment.utils;

import android.text.TextUtils;

import com.evrirex.contentcommon.comment.entity.CommentListBean;
import com.evrirex.contentcommon.comment.entity.EmojiListBean;
import com.evrirex.contentcommon.comment.entity.ReplyCommentEntity;
import com.evrirex.contentcommon.comment.entity.UserListBean;
import com.evrirex.contentcommon.comment.entity.VideoCommentEntity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论接口数据解析。解析结果里评论的用户、被回复用户和徽章总是非空，调用方可以直接读它们的字段
 */
public class JsonParseUtil {

    /**
     * 评论列表一页
     */
    public static VideoCommentEntity getVideoCommentList(String json) {
        VideoCommentEntity entity = CtGsonUtil.fromJson(VideoCommentEntity.class, json);
        if (entity == null) {
            entity = new VideoCommentEntity();
        }
        entity.commentList = fillList(entity.commentList);
        entity.pageInfo = entity.pageInfo != null ? entity.pageInfo : new VideoCommentEntity.PageInfo();
        return entity;
    }

    /**
     * 一条评论的回复列表一页
     */
    public static ReplyCommentEntity getReplyCommentList(String json) {
        ReplyCommentEntity entity = CtGsonUtil.fromJson(ReplyCommentEntity.class, json);
        if (entity == null) {
            entity = new ReplyCommentEntity();
        }
        entity.commentList = fillList(entity.commentList);
        entity.pageInfo = entity.pageInfo != null ? entity.pageInfo : new VideoCommentEntity.PageInfo();
        return entity;
    }

    /**
     * 刚发表的评论。发表者就是当前学生：返回的用户为空时用 stuId 补上
     */
    public static CommentListBean addComment(String stuId, String json) {
        CommentListBean bean = CtGsonUtil.fromJson(CommentListBean.class, json);
        if (bean == null) {
            bean = new CommentListBean();
        }
        fillComment(bean);
        if (TextUtils.isEmpty(bean.userList.userId)) {
            bean.userList.userId = stuId;
        }
        return bean;
    }

    /**
     * 评论任务奖励的学思力分数，没有时为 0
     */
    public static int getCommentTask(String json) {
        try {
            return new JSONObject(json).optInt("score");
        } catch (JSONException e) {
            return 0;
        }
    }

    /**
     * 用户已添加的表情包列表
     */
    public static EmojiListBean getMemeUserList(String json) {
        EmojiListBean bean = CtGsonUtil.fromJson(EmojiListBean.class, json);
        if (bean == null) {
            bean = new EmojiListBean();
        }
        if (bean.memeList == null) {
            bean.memeList = new ArrayList<>();
        }
        return bean;
    }

    private static List<CommentListBean> fillList(List<CommentListBean> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        for (CommentListBean bean : list) {
            fillComment(bean);
        }
        return list;
    }

    private static void fillComment(CommentListBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.userList == null) {
            bean.userList = new UserListBean();
        }
        if (bean.replyUserList == null) {
            bean.replyUserList = new UserListBean();
        }
        if (bean.userBadgeList == null) {
            bean.userBadgeList = new CommentListBean.UserBadgeList();
        }
        if (bean.replyComments != null) {
            for (CommentListBean reply : bean.replyComments) {
                fillComment(reply);
            }
        }
    }
}
