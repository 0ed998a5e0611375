package com.evrirex.parentsmeeting.modules.personals.entity;

/**
 * 我的点赞（收藏）列表中的一条：内容类型（1 视频、2 文章、5 好友动态）、内容 id、封面、标题、时长、跳转协议。
 * empty 为本地占位条目（列表为空时的空视图）。
 */
public class MyLikeEntity {
    private String type;
    private String itemId;
    private String coverImgUrl;
    private String title;
    private String duration;
    private String jumpSchema;
    private String momentType;
    /**
     * 1 表示内容已失效
     */
    private int status;
    private boolean empty;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getJumpSchema() {
        return jumpSchema;
    }

    public void setJumpSchema(String jumpSchema) {
        this.jumpSchema = jumpSchema;
    }

    public String getMomentType() {
        return momentType;
    }

    public void setMomentType(String momentType) {
        this.momentType = momentType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    /**
     * 选中列表的键：同一 id 在不同内容类型下是不同条目
     */
    public String getOnlyId() {
        return type + "_" + itemId;
    }
}
