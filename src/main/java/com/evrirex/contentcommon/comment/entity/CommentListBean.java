package com.evrirex.contentcommon.comment.entity;

import com.evrirex.contentcommon.entity.EmojiBean;
import java.io.Serializable;
import java.util.List;

/**
 * 一条评论（含其回复列表），由 Gson 从评论接口解析
 */
public class CommentListBean implements Serializable {
    public int commentId;
    public String content;
    public long createTime;
    public EmojiBean emojiBean;
    public ExaminationDiplomaInfo examInfo;
    public List<ImgListBean> imgList;
    public int isLike;
    public int isPin;
    public int isReview;
    public int isTop;
    public LevelListBean levelList;
    public int likeNum;
    public CommentPKInfo pkInfo;
    public ReadMorningInfo readMorningInfo;
    public ReciteInfo reciterInfo;
    public List<CommentListBean> replyComments;
    public int replyNum;
    public UserListBean replyUserList;
    public int replyUserType;
    public String reportUrl;
    public SellInfo sellInfo;
    public SpeakerInfo speakerInfo;
    public int type;
    public UserBadgeList userBadgeList;
    public String userId;
    public UserListBean userList;
    public int userType;
    public int voiceTime;
    public String voiceUrl;

    /** 评论者的活动徽章 */
    public static class UserBadgeList implements Serializable {
        public int badgeId;
        public String icon;
        public String url;
        /** 新获得但未领取的徽章：图标、id、提示文字 */
        public String unHoldIcon;
        public int unHoldId;
        public String unHoldNotice;
    }
}
