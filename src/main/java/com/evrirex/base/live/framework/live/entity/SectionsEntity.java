/*
 * Holds one section: id, name, mode, order, logic id, progress flags, skip and replay values, and
 * its resource kept as a JSON string. getResourceEntity turns sectionResource into a
 * SectionResourceEntity with Gson on first need and caches the result, which then carries its own
 * lazy lookups from metadata. Because of that cache, a later setSectionResource changes nothing
 * returned until setResourceEntity replaces or clears the cached object.
 */
package com.evrirex.base.live.framework.live.entity;

import android.text.TextUtils;

import com.evrirex.common.util.GsonUtils;

public class SectionsEntity {
    private String sectionId;
    private String sectionName;
    private int sectionMode;
    private String sectionResource;
    private int sectionOrder;
    private SectionResourceEntity resourceEntity;
    private String sectionLogicId;

    private boolean isUnlock;   //小节解锁
    private boolean isFinished; //是否完成
    private boolean isTaskFirist;   //该任务是否第一次回答
    private boolean isTaskEnd;//能否停止回答

    private int skip;
    private int replay;
    private boolean isLockBars;
    private int isExistCocos;   //是否存在cocos

    public SectionResourceEntity getResourceEntity() {
        // Parses only when nothing is cached and the string is non-empty; a null or empty string
        // returns null without parsing.
        if (resourceEntity == null && !TextUtils.isEmpty(sectionResource)) {
            try {
                resourceEntity = GsonUtils.fromJson(sectionResource, SectionResourceEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return resourceEntity;
    }

    /**
     * Passing null here makes the next getResourceEntity parse sectionResource again.
     */
    public void setResourceEntity(SectionResourceEntity resourceEntity) {
        this.resourceEntity = resourceEntity;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getSectionMode() {
        return sectionMode;
    }

    public void setSectionMode(int sectionMode) {
        this.sectionMode = sectionMode;
    }

    public String getSectionResource() {
        return sectionResource;
    }

    /**
     * Leaves the cached resourceEntity in place, so the new text is not parsed while one exists.
     */
    public void setSectionResource(String sectionResource) {
        this.sectionResource = sectionResource;
    }

    public int getSectionOrder() {
        return sectionOrder;
    }

    public void setSectionOrder(int sectionOrder) {
        this.sectionOrder = sectionOrder;
    }

    public String getSectionLogicId() {
        return sectionLogicId;
    }

    public void setSectionLogicId(String sectionLogicId) {
        this.sectionLogicId = sectionLogicId;
    }

    public boolean isUnlock() {
        return isUnlock;
    }

    public void setUnlock(boolean unlock) {
        isUnlock = unlock;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    public boolean isTaskFirist() {
        return isTaskFirist;
    }

    public void setTaskFirist(boolean taskFirist) {
        isTaskFirist = taskFirist;
    }

    public boolean isTaskEnd() {
        return isTaskEnd;
    }

    public void setTaskEnd(boolean taskEnd) {
        isTaskEnd = taskEnd;
    }

    public int getSkip() {
        return skip;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public int getReplay() {
        return replay;
    }

    public void setReplay(int replay) {
        this.replay = replay;
    }

    public boolean isLockBars() {
        return isLockBars;
    }

    public void setLockBars(boolean lockBars) {
        isLockBars = lockBars;
    }

    public int getIsExistCocos() {
        return isExistCocos;
    }

    public void setIsExistCocos(int isExistCocos) {
        this.isExistCocos = isExistCocos;
    }
}
