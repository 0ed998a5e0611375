package com.evrirex.parentsmeeting.modules.xesmall.coursecart.event;

import com.evrirex.lib.framework.entity.BaseEvent;

/**
 * 清空课程列表点击事件
 */
public class CleanExpiresActionEnvent extends BaseEvent {
}
