package com.evrirex.parentsmeeting.modules.livevideo.core;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * One event bus for each live room (each screen's context), so that the events of a room reach
 * only the parts of that room.
 */
public class LiveEventBus {

    public static synchronized EventBus getDefault(Context context) {
        EventBus eventBus = ProxUtil.getProxUtil().get(context, EventBus.class);
        if (eventBus == null) {
            eventBus = EventBus.builder().build();
            ProxUtil.getProxUtil().put(context, EventBus.class, eventBus);
        }
        return eventBus;
    }
}
