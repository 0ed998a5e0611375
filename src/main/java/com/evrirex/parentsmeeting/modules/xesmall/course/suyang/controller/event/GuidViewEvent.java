package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.event;

import android.view.View;

/**
 * 素养课详情页：需要引导的视图及其在屏幕上的位置
 */
public class GuidViewEvent {
    public View view;
    /** 视图在屏幕上的位置 (x, y) */
    public int[] location;
}
