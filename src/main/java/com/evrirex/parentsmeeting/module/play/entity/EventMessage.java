package com.evrirex.parentsmeeting.module.play.entity;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

/**
 * 播放页内部的事件（what 为事件号，arg1 为附带的值），经 EventBus 发出；context 为发出事件的页面。
 */
public class EventMessage {
    public final Context context;
    public final int what;
    public final int arg1;

    public EventMessage(Context context, int what, int arg1) {
        this.context = context;
        this.what = what;
        this.arg1 = arg1;
    }

    public static void post(Context context, int what) {
        post(context, what, 0);
    }

    public static void post(Context context, int what, int arg1) {
        EventBus.getDefault().post(new EventMessage(context, what, arg1));
    }
}
