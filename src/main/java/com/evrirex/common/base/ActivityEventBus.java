package com.evrirex.common.base;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 每个页面一条自己的事件总线：页面内的控件和页面之间传事件，不会发到其它页面；页面回收后总线随之释放
 */
public class ActivityEventBus {

    private static final Map<Context, EventBus> sBuses = new WeakHashMap<>();

    public static synchronized EventBus getDefault(Context context) {
        EventBus bus = sBuses.get(context);
        if (bus == null) {
            bus = EventBus.builder().build();
            sBuses.put(context, bus);
        }
        return bus;
    }
}
