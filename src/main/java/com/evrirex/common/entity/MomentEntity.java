package com.evrirex.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 动态（内容卡片）
 */
public class MomentEntity implements Serializable {
    /** 内容 id */
    private String itemId;
    /** 内容类型（3、4 为直播等不显示评论点赞的类型） */
    private int businessType;
    /** 卡片样式 */
    private int cardType;
    /** 为 "1" 时优先展示附加信息 */
    private String priorityLevel;
    /** 是否已点赞/收藏，1 是 */
    private int isLiked;
    /** 作者 */
    private AuthorMsg authorMsg;
    /** 内容 */
    private ContentMsg contentMsg;
    /** 评论、点赞、浏览数 */
    private ToolBarMsg toolBarMsg;
    /** 外露的评论 */
    private List<CommentMsg> commentMsg;
    /** 附加信息 */
    private List<ExtraMsgBean> extraMsg;
    /** 与作者的关系 */
    private Intimacy intimacy;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getPriorityLevel() {
        return priorityLevel;
    }

    public void setPriorityLevel(String priorityLevel) {
        this.priorityLevel = priorityLevel;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public AuthorMsg getAuthorMsg() {
        return authorMsg;
    }

    public void setAuthorMsg(AuthorMsg authorMsg) {
        this.authorMsg = authorMsg;
    }

    public ContentMsg getContentMsg() {
        return contentMsg;
    }

    public void setContentMsg(ContentMsg contentMsg) {
        this.contentMsg = contentMsg;
    }

    public ToolBarMsg getToolBarMsg() {
        return toolBarMsg;
    }

    public void setToolBarMsg(ToolBarMsg toolBarMsg) {
        this.toolBarMsg = toolBarMsg;
    }

    public List<CommentMsg> getCommentMsg() {
        return commentMsg;
    }

    public void setCommentMsg(List<CommentMsg> commentMsg) {
        this.commentMsg = commentMsg;
    }

    public List<ExtraMsgBean> getExtraMsg() {
        return extraMsg;
    }

    public void setExtraMsg(List<ExtraMsgBean> extraMsg) {
        this.extraMsg = extraMsg;
    }

    public Intimacy getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(Intimacy intimacy) {
        this.intimacy = intimacy;
    }

    /**
     * 作者
     */
    public static class AuthorMsg implements Serializable {
        /** 作者 id */
        private String creatorId;
        private String creatorName;
        private String creatorAvatar;
        /** 显示的名称 */
        private String name;
        /** 头像 */
        private String image;
        /** 标签 */
        private String label;
        /** 简介 */
        private String description;
        /** 点击头像的跳转地址 */
        private String headJumpUrl;
        /** 是否已关注，"1" 是 */
        private String isLike;
        /** 为 "1" 时显示不感兴趣 */
        private String notLike;
        /** 为 "1" 时显示关注按钮 */
        private String showFollow;

        public String getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(String creatorId) {
            this.creatorId = creatorId;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public String getCreatorAvatar() {
            return creatorAvatar;
        }

        public void setCreatorAvatar(String creatorAvatar) {
            this.creatorAvatar = creatorAvatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getHeadJumpUrl() {
            return headJumpUrl;
        }

        public void setHeadJumpUrl(String headJumpUrl) {
            this.headJumpUrl = headJumpUrl;
        }

        public String getIsLike() {
            return isLike;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public String getNotLike() {
            return notLike;
        }

        public void setNotLike(String notLike) {
            this.notLike = notLike;
        }

        public String getShowFollow() {
            return showFollow;
        }

        public void setShowFollow(String showFollow) {
            this.showFollow = showFollow;
        }
    }

    /**
     * 内容
     */
    public static class ContentMsg implements Serializable {
        private String title;
        /** 推荐语 */
        private String recText;
        /** 视频时长 */
        private String duration;
        /** 浏览数 */
        private String lookCount;
        /** 缩略图 */
        private List<String> imageList;
        /** 大图 */
        private List<String> largeImageList;
        /** 话题 */
        private List<Topic> topicList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRecText() {
            return recText;
        }

        public void setRecText(String recText) {
            this.recText = recText;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getLookCount() {
            return lookCount;
        }

        public void setLookCount(String lookCount) {
            this.lookCount = lookCount;
        }

        public List<String> getImageList() {
            return imageList;
        }

        public void setImageList(List<String> imageList) {
            this.imageList = imageList;
        }

        public List<String> getLargeImageList() {
            return largeImageList;
        }

        public void setLargeImageList(List<String> largeImageList) {
            this.largeImageList = largeImageList;
        }

        public List<Topic> getTopicList() {
            return topicList;
        }

        public void setTopicList(List<Topic> topicList) {
            this.topicList = topicList;
        }
    }

    /**
     * 话题
     */
    public static class Topic implements Serializable {
        public String topicId;
        public String title;
        public String jumpUrl;

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }

    /**
     * 评论、点赞、浏览数
     */
    public static class ToolBarMsg implements Serializable {
        private String commentNum;
        private String likeNum;
        private String lookCount;
        /** 点击评论的跳转 */
        private CommentJumpMsg commentJumpMsg;

        public String getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(String commentNum) {
            this.commentNum = commentNum;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public String getLookCount() {
            return lookCount;
        }

        public void setLookCount(String lookCount) {
            this.lookCount = lookCount;
        }

        public CommentJumpMsg getCommentJumpMsg() {
            return commentJumpMsg;
        }

        public void setCommentJumpMsg(CommentJumpMsg commentJumpMsg) {
            this.commentJumpMsg = commentJumpMsg;
        }
    }

    /**
     * 跳转信息
     */
    public static class CommentJumpMsg implements Serializable {
        private String jumpUrl;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }

    /**
     * 外露的评论
     */
    public static class CommentMsg implements Serializable {
        /** 前缀标签 */
        private String tips;
        /** 评论者类型，2、3 为老师等 */
        private int userType;
        private String nickname;
        /** 2 为回复 */
        private int type;
        private String content;
        private String commentId;

        public String getCommentId() {
            return commentId;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * 附加信息
     */
    public static class ExtraMsgBean implements Serializable {
        /** 前缀标签 */
        private String tips;
        /** 为 "1" 时标签高亮 */
        private String type;
        private String text;
        private String jumpUrl;
        private String id;

        public String getId() {
            return id;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }

    /**
     * 与作者的关系
     */
    public static class Intimacy implements Serializable {
        private int type;
        /** 称呼 */
        private String appellation;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getAppellation() {
            return appellation;
        }

        public void setAppellation(String appellation) {
            this.appellation = appellation;
        }
    }
}
