package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.event;

/**
 * 素养课详情页：领券等操作后刷新底部报名按钮
 */
public class SuYangUpdateBtnEvent {
}
