package com.evrirex.parentsmeeting.modules.personals.entity.msg;

/**
 * 互动消息（评论、回复、点赞等）：类型、提示文字、评论与被回复的评论，以及所在的作品。
 */
public class MsgInteractionEntity {
    /** 互动类型，见 XesIMConstant */
    public int subType;
    /** 提示文字，如"赞了你的作品" */
    public String tipsInfo;
    /** 对方的评论 */
    public MsgCommentInfo commentInfo;
    /** 被回复的评论 */
    public MsgCommentInfo replyInfo;
    /** 所在的作品 */
    public MsgFeedInfo feed;

    public boolean isHasFeed() {
        return feed != null;
    }

    /**
     * 一条评论：类型（文字、语音、视频、图片，见 XesIMConstant.COMMENT_TYPE_*）、内容、动画表情与关联的课程。
     */
    public static class MsgCommentInfo {
        public int subType;
        public String content;
        public String faceUrl;
        public MsgSellInfo sellInfo;
        /** 评论的跳转地址 */
        public String jumpUrl;
        /** 为 XesIMConstant.RECITER_ICON_SHOW 时显示诵读小喇叭 */
        public int showReciterIcon;
    }

    /**
     * 评论里带的课程：名称与跳转地址。
     */
    public static class MsgSellInfo {
        public String sellName;
        public String jumpUrl;
    }

    /**
     * 作品：标题、封面、作者与详情页地址。
     */
    public static class MsgFeedInfo {
        public String title;
        public String cover;
        public String creatorName;
        public String detailJumpUrl;
    }
}
