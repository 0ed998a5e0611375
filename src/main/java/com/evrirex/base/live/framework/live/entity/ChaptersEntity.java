/*
 * Plain data holder for one chapter in a course listing: ids, name, mode, order, teacher node,
 * encourage type, icon and animation assets, lock and finish flags, and its list of
 * SectionsEntity. The methods are getter and setter pairs with no validation, apart from
 * cloneChaptersEntity. That method overwrites this instance from another one. Nothing here
 * computes or derives a value; everything arrives through the setters or whatever fills the
 * fields.
 */
package com.evrirex.base.live.framework.live.entity;

import java.util.List;

/**
 * 摘要 课数据
 */
public class ChaptersEntity {

    private int chapterId;
    private int chapterLogicId;
    private String chapterName;
    private int chapterMode;
    private int chapterOrder;
    private int required;
    private String teacherNode;
    private int encourageType;
    private String encourageSubType;
    private String chapterIcon;
    /**
     * Held as given: setSections stores the caller's list reference and getSections hands back
     * that same list, so edits made through either show up in this entity.
     */
    private List<SectionsEntity> sections;
    private boolean isUnlock;
    private boolean isFinish;
    /**
     * Kept as a string, although chapterLogicId is an int.
     */
    private String unfinishedSectionLogicId;
    /**
     * 推货上的 icon 样式，0 不展示、1 展示课程icon、3 展示PAG动画
     */
    private int iconType;
    /**
     * 推货上的 icon 图片
     */
    private String icon;

    /**
     * arts 跳转规则，0：无、1:技能跳转
     */
    private int jumpType;
    /**
     * arts 跳转规则，jumpType 为：1 代表课程类型（数学）
     */
    private String jumpName;
    /**
     * 近日目标 PAG 图片
     */
    private String pag;
    /**
     * 近日目标 lotie 图片
     */
    private String lotie;

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getChapterLogicId() {
        return chapterLogicId;
    }

    public void setChapterLogicId(int chapterLogicId) {
        this.chapterLogicId = chapterLogicId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getChapterMode() {
        return chapterMode;
    }

    public void setChapterMode(int chapterMode) {
        this.chapterMode = chapterMode;
    }

    public int getChapterOrder() {
        return chapterOrder;
    }

    public void setChapterOrder(int chapterOrder) {
        this.chapterOrder = chapterOrder;
    }

    public int getRequired() {
        return required;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public String getTeacherNode() {
        return teacherNode;
    }

    public void setTeacherNode(String teacherNode) {
        this.teacherNode = teacherNode;
    }

    public int getEncourageType() {
        return encourageType;
    }

    public void setEncourageType(int encourageType) {
        this.encourageType = encourageType;
    }

    public String getEncourageSubType() {
        return encourageSubType;
    }

    public void setEncourageSubType(String encourageSubType) {
        this.encourageSubType = encourageSubType;
    }

    public String getChapterIcon() {
        return chapterIcon;
    }

    public void setChapterIcon(String chapterIcon) {
        this.chapterIcon = chapterIcon;
    }

    public List<SectionsEntity> getSections() {
        return sections;
    }

    public void setSections(List<SectionsEntity> sections) {
        this.sections = sections;
    }

    public boolean isUnlock() {
        return isUnlock;
    }

    public void setUnlock(boolean unlock) {
        isUnlock = unlock;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public String getUnfinishedSectionLogicId() {
        return unfinishedSectionLogicId;
    }

    public void setUnfinishedSectionLogicId(String unfinishedSectionLogicId) {
        this.unfinishedSectionLogicId = unfinishedSectionLogicId;
    }


    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpName() {
        return jumpName;
    }

    public void setJumpName(String jumpName) {
        this.jumpName = jumpName;
    }

    public String getPag() {
        return pag;
    }

    public void setPag(String pag) {
        this.pag = pag;
    }

    public String getLotie() {
        return lotie;
    }

    public void setLotie(String lotie) {
        this.lotie = lotie;
    }

    /**
     * Copies fourteen fields from the argument into this instance, from chapterId through
     * unfinishedSectionLogicId. iconType, icon, jumpType, jumpName, pag and lotie keep their
     * current values. sections is copied as a reference, so both entities then share one list. A
     * null argument throws NullPointerException at the first getter call.
     */
    public void cloneChaptersEntity(ChaptersEntity ChaptersEntity) {
        chapterId = ChaptersEntity.getChapterId();
        chapterLogicId = ChaptersEntity.getChapterLogicId();
        chapterName = ChaptersEntity.getChapterName();
        chapterMode = ChaptersEntity.getChapterMode();
        chapterOrder = ChaptersEntity.getChapterOrder();
        required = ChaptersEntity.getRequired();
        teacherNode = ChaptersEntity.getTeacherNode();
        encourageType = ChaptersEntity.getEncourageType();
        encourageSubType = ChaptersEntity.getEncourageSubType();
        chapterIcon = ChaptersEntity.getChapterIcon();
        sections = ChaptersEntity.getSections();
        isUnlock = ChaptersEntity.isUnlock();
        isFinish = ChaptersEntity.isFinish();
        unfinishedSectionLogicId = ChaptersEntity.getUnfinishedSectionLogicId();
    }

}
