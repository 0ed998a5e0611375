package com.evrirex.parentsmeeting.modules.contentcenter.community.entity;

import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.CommentInfo;

import java.util.List;

/**
 * A community work (video or pictures) with its author, counts, state and topics, read with GSON.
 */
public class CommunityWorkDetailEntity {
    private String id;
    private int subjectId;
    private String title;
    private String desc;
    /** 1: video work, 2: picture work. */
    private int media;
    private int authorId;
    private String authorName;
    private String portrait;
    private String gradeName;
    private String userHomePageUrl;
    private String publishTime;
    private String ipProvince;
    private long viewCount;
    private int commentCount;
    private int starCount;
    private int isStar;
    /** 1: the user wrote the work. */
    private int isSelf;
    private int isRecommend;
    /** 1: public, 2: hidden. */
    private int valid;
    /** 2: comments are not allowed. */
    private int canComment;
    private String commentTipText;
    private boolean hiddenReport;
    private String shareUrl;
    private String xhsTipText;
    /** The expert or teacher comment shown on the work. */
    private CommentInfo commentInfo;
    private CommentListEntity.StatusInfo statusInfo;
    private List<CntEntity> cntList;
    private List<TopicEntity> topicList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getMedia() {
        return media;
    }

    public void setMedia(int media) {
        this.media = media;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getUserHomePageUrl() {
        return userHomePageUrl;
    }

    public void setUserHomePageUrl(String userHomePageUrl) {
        this.userHomePageUrl = userHomePageUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getIpProvince() {
        return ipProvince;
    }

    public void setIpProvince(String ipProvince) {
        this.ipProvince = ipProvince;
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getStarCount() {
        return starCount;
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    public int getIsStar() {
        return isStar;
    }

    public void setIsStar(int isStar) {
        this.isStar = isStar;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public int getCanComment() {
        return canComment;
    }

    public void setCanComment(int canComment) {
        this.canComment = canComment;
    }

    public String getCommentTipText() {
        return commentTipText;
    }

    public void setCommentTipText(String commentTipText) {
        this.commentTipText = commentTipText;
    }

    public boolean isHiddenReport() {
        return hiddenReport;
    }

    public void setHiddenReport(boolean hiddenReport) {
        this.hiddenReport = hiddenReport;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getXhsTipText() {
        return xhsTipText;
    }

    public void setXhsTipText(String xhsTipText) {
        this.xhsTipText = xhsTipText;
    }

    public CommentInfo getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }

    public CommentListEntity.StatusInfo getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(CommentListEntity.StatusInfo statusInfo) {
        this.statusInfo = statusInfo;
    }

    public List<CntEntity> getCntList() {
        return cntList;
    }

    public void setCntList(List<CntEntity> cntList) {
        this.cntList = cntList;
    }

    public List<TopicEntity> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicEntity> topicList) {
        this.topicList = topicList;
    }

    /**
     * One picture or video of the work.
     */
    public static class CntEntity {
        /** 1: a video, 2: a picture. */
        private int media;
        private String url;
        private String cover;
        /** Width of the picture or video. */
        private int urlWeight;
        private int urlHeight;

        public int getMedia() {
            return media;
        }

        public void setMedia(int media) {
            this.media = media;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getUrlWeight() {
            return urlWeight;
        }

        public void setUrlWeight(int urlWeight) {
            this.urlWeight = urlWeight;
        }

        public int getUrlHeight() {
            return urlHeight;
        }

        public void setUrlHeight(int urlHeight) {
            this.urlHeight = urlHeight;
        }

    }

    /**
     * A topic chip of the work.
     */
    public static class TopicEntity {
        private int type;
        private String name;
        private String iconURL;
        /** Colour as #RRGGBB. */
        private String color;
        private String arrow;
        private String detailUrl;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIconURL() {
            return iconURL;
        }

        public void setIconURL(String iconURL) {
            this.iconURL = iconURL;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getArrow() {
            return arrow;
        }

        public void setArrow(String arrow) {
            this.arrow = arrow;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

    }
}
