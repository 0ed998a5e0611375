package com.evrirex.parentsmeeting.modules.xesmall.course.entity;

import java.io.Serializable;

/**
 * 老师列表中的一位老师（teacherList 的一项）；viewType 为 -1 时是列表末尾的“没有更多”项
 */
public class TeacherInfoEntity implements Serializable {
    /** 老师id */
    private String id;
    /** 老师姓名 */
    private String name;
    /** 描述 */
    private String description;
    /** 课程数信息 */
    private String saleInfo;
    /** 头像 */
    private String headUrl;
    /** 姓名拼音 */
    private String spell;
    /** 详情跳转地址 */
    private String actionUrl;
    /** 是否已关注 1:已关注 */
    private int isFollow;
    /** 创作者id */
    private String creatorId;
    /** 列表项类型 */
    private int viewType;
    /** 不显示分割线 */
    private boolean noDivider;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSaleInfo() {
        return saleInfo;
    }

    public void setSaleInfo(String saleInfo) {
        this.saleInfo = saleInfo;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isNoDivider() {
        return noDivider;
    }

    public void setNoDivider(boolean noDivider) {
        this.noDivider = noDivider;
    }
}
