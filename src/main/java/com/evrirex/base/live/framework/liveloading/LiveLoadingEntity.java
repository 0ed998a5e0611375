/*
 * One loading request: a priority level, the ViewGroup to put the loading view in, and a derived
 * loadingLevel.
 */
package com.evrirex.base.live.framework.liveloading;

import android.view.ViewGroup;

/**
 * 区分loading的实体类
 */
public class LiveLoadingEntity {

    /**
     * 等级 数字越大，层级越高
     */
    private int level;

    /**
     * 绘制loadingView 的 ViewGroup
     */
    private ViewGroup parentView;

    /**
     * Both constructors and setLevel keep this at level plus one; for example, level 2 gives 3.
     */
    private int loadingLevel;


    /**
     * Leaves parentView null, and no setter exists to add it later.
     */
    public LiveLoadingEntity(int level) {
        this.level = level;
        this.loadingLevel = level + 1;
    }

    public LiveLoadingEntity(int level, ViewGroup parentView) {
        this.level = level;
        this.parentView = parentView;
        this.loadingLevel = level + 1;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
        this.loadingLevel = level + 1;
    }

    public int getLoadingLevel() {
        return loadingLevel;
    }


    public ViewGroup getParentView() {
        return parentView;
    }

}
