package com.evrirex.lib.network.httpUtil;

import com.evrirex.lib.network.httpUtil.rxjava.ContextLifecycle;

import rx.Subscriber;

/**
 * 正在运行的订阅者及其取消时机
 */
public class SubscriberWrapper {
    public final Subscriber subscriber;
    public final ContextLifecycle unsubscribeOn;

    public SubscriberWrapper(Subscriber subscriber, ContextLifecycle unsubscribeOn) {
        this.subscriber = subscriber;
        this.unsubscribeOn = unsubscribeOn;
    }
}
