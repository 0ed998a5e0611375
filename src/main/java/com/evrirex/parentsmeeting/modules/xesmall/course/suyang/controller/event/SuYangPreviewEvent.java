package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.event;

/**
 * 素养课详情页：点了某位老师的试听，按试听计划请求试听
 */
public class SuYangPreviewEvent {
    /** 试听计划id */
    public String planId;
}
