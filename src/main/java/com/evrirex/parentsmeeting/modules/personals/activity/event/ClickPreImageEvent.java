package com.evrirex.parentsmeeting.modules.personals.activity.event;

import android.graphics.Rect;

import com.evrirex.common.base.BaseEvent;

import java.util.HashMap;

/**
 * 点了聊天里的一张图片：消息 id、图片在屏幕上的位置，以及大图页保存图片时的埋点。
 */
public class ClickPreImageEvent extends BaseEvent {
    private final String msgId;
    private final Rect rect;
    private String buryId;
    private HashMap buryParams;

    public ClickPreImageEvent(String msgId, Rect rect) {
        this.msgId = msgId;
        this.rect = rect;
    }

    public String getMsgId() {
        return msgId;
    }

    public Rect getRect() {
        return rect;
    }

    public String getBuryId() {
        return buryId;
    }

    public void setBuryId(String buryId) {
        this.buryId = buryId;
    }

    public HashMap getBuryParams() {
        return buryParams;
    }

    public void setBuryParams(HashMap buryParams) {
        this.buryParams = buryParams;
    }
}
