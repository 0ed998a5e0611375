package com.evrirex.parentsmeeting.module.play.entity;

/**
 * 播放控制条底部的一个页签（倍速、目录等）：名称、点开后弹窗的样式（viewType，0 为倍速样式）、
 * 名称左边的图标（资源 id，0 为无）。
 */
public class ControlBottomTab {
    private final int type;
    private String name;
    private final int viewType;
    private final int leftDrawable;

    public ControlBottomTab(int type, String name, int viewType) {
        this(type, name, viewType, 0);
    }

    public ControlBottomTab(int type, String name, int viewType, int leftDrawable) {
        this.type = type;
        this.name = name;
        this.viewType = viewType;
        this.leftDrawable = leftDrawable;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getViewType() {
        return viewType;
    }

    public int getLeftDrawable() {
        return leftDrawable;
    }
}
