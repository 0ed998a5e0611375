/*
 * Describes one work in a feed: its identity, cover and media fields, publish time, author, like
 * and comment labels, tags, an expert comment, topic info and the sizes used to lay out its image.
 * Gson fills the public fields by name, except jumpUrl, which is read from the detailUrl key. The
 * nested CommTag and Expert classes carry the tag entries and a review text. Apart from hasLoad,
 * every field starts at Java's default, and the accessors simply read or write the public fields.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.workentity;

import com.google.gson.annotations.SerializedName;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.CommentInfo;

import java.util.ArrayList;

public class WorkEntity {

    public String id;

    public String cover; // 作品封面

    public int media; // 媒介

    public int viewType; //展示类型

    public String publishTime; //作品发布时间

    /**
     * Defaults to 0 when the response omits it; nothing in this class derives it from the other
     * size fields such as coverHeight or itemHeight.
     */
    public int heightExcept; //图片截取的目标高度

    public int widthExcept;

    /**
     * The only field with an explicit initial value. Gson runs the implicit no-arg constructor, so
     * this stays false unless the JSON carries a hasLoad key or setHasLoad is called.
     */
    public boolean hasLoad = false;

    /**
     * The JSON key detailUrl fills this field. A key named jumpUrl in the response would not, and
     * renaming the Java field keeps the detailUrl mapping.
     */
    @SerializedName("detailUrl")
    public String jumpUrl; //跳转详情url

    public CommentInfo getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }

    public CommentInfo commentInfo; //该条数据的评论信息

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

    public int urlWeight;

    public int urlHeight;

    /**
     * tags
     */
    public ArrayList<CommTag> tagList;

    public ArrayList<CommTag> getTagList() {
        return tagList;
    }

    public void setTagList(ArrayList<CommTag> tagList) {
        this.tagList = tagList;
    }

    /**
     * A non-static inner class, so each instance created in plain Java needs an enclosing
     * WorkEntity. It holds one tag text and an int type whose values are not interpreted here.
     */
    public class CommTag {

        public String tag;
        public int type;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }


    public String authorName;

    public String portrait;

    public long starCount;

    public String title; //标题

    /**
     * Its accessors are named getsLevel and setsLevel. Gson reads the field name sLevel, so the
     * accessor names do not affect parsing.
     */
    public int sLevel;

    public int isStar;

    public String starRank; //点赞标签

    public String commentRank; // 评论标签

    public Expert expert; //点评实体

    public int coverWeight;

    public int coverHeight;

    /**
     * itemWidth and itemHeight are kept apart from coverWeight and coverHeight; each pair is
     * stored and returned independently, with no scaling between them.
     */
    public int itemWidth;

    public int itemHeight;

    /**
     * Same type as CommWorkEntity.themeTopicInfo, so a work and the page holding it can each carry
     * their own topic details.
     */
    public ThemeTopicInfoEntity themeTopicInfo;

    public int subjectId;

    public int tagType;

    public ThemeTopicInfoEntity getThemeTopicInfo() {
        return themeTopicInfo;
    }

    public void setThemeTopicInfo(ThemeTopicInfoEntity themeTopicInfo) {
        this.themeTopicInfo = themeTopicInfo;
    }

    public int getCoverWeight() {
        return coverWeight;
    }

    public void setCoverWeight(int coverWeight) {
        this.coverWeight = coverWeight;
    }

    public int getCoverHeight() {
        return coverHeight;
    }

    public void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    /**
     * Reports the hasLoad flag in the is-prefix form used for boolean getters, unlike the int
     * flags such as getIsStar.
     */
    public boolean isHasLoad() {
        return hasLoad;
    }

    public void setHasLoad(boolean hasLoad) {
        this.hasLoad = hasLoad;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getHeightExcept() {
        return heightExcept;
    }

    public void setHeightExcept(int heightExcept) {
        this.heightExcept = heightExcept;
    }

    public int getWidthExcept() {
        return widthExcept;
    }

    public void setWidthExcept(int widthExcept) {
        this.widthExcept = widthExcept;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getMedia() {
        return media;
    }

    public void setMedia(int media) {
        this.media = media;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public long getStarCount() {
        return starCount;
    }

    public void setStarCount(long starCount) {
        this.starCount = starCount;
    }

    public int getsLevel() {
        return sLevel;
    }

    public void setsLevel(int sLevel) {
        this.sLevel = sLevel;
    }

    public int getIsStar() {
        return isStar;
    }

    public void setIsStar(int isStar) {
        this.isStar = isStar;
    }

    public int getTagType() {

        return tagType;
    }

    public void setTagType(int tagType) {

        this.tagType = tagType;
    }

    public String getStarRank() {

        return starRank;
    }

    public void setStarRank(String starRank) {

        this.starRank = starRank;
    }

    public String getCommentRank() {

        return commentRank;
    }

    public void setCommentRank(String commentRank) {

        this.commentRank = commentRank;
    }

    public Expert getExpert() {

        return expert;
    }

    public void setExpert(Expert expert) {

        this.expert = expert;
    }

    /**
     * Another non-static inner class; it wraps only the comment text that the expert field points
     * to.
     */
    public class Expert {

        public String comment;

        public String getComment() {

            return comment;
        }

        public void setComment(String comment) {

            this.comment = comment;
        }

    }
}
