/*
 * Event holding a repeat flag and honour list, posted on the EventBus after a course ware task is
 * finished.
 */
package com.evrirex.parentsmeeting.modules.readpartner.event;

import com.evrirex.parentsmeeting.modules.readpartner.data.HonourData;

import java.util.List;

/**
 * Description: 激活成功事件
 */
public class ExicEvent {
    public int isRepeat;
    public List<HonourData> list;

    public ExicEvent(int isRepeat, List<HonourData> list) {
        this.isRepeat = isRepeat;
        this.list = list;
    }
}
