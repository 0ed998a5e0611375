/*
 * Event carrying a start and end time, both zero unless set.
 */
package com.evrirex.parentsmeeting.modules.studycenter.event;

import com.evrirex.common.base.BaseEvent;

/**
 * 通知展示闹钟的事件
 */
public class ShowClockEvent extends BaseEvent {

    public long startTime = 0;
    public long endTime = 0;
}
