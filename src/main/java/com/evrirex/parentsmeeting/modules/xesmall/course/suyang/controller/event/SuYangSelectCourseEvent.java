package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.event;

/**
 * 素养课详情页：打开选课筛选弹层
 */
public class SuYangSelectCourseEvent {
}
