/*
 * Implements both red-point observer callbacks with empty bodies, so a registered instance reacts
 * to neither updates nor bubble cancellations.
 */
package com.evrirex.common.redpoint;

import com.evrirex.common.redpoint.base.DigitRedPointMsgObserver;
import com.evrirex.common.redpoint.entity.ObserverData;

import java.util.List;

/**
 * 小红点预留观察者
 */
public class RedPointObserver implements DigitRedPointMsgObserver<ObserverData> {

    @Override
    public void onRedPointUpdate(List<ObserverData> redPointResult) {
    }

    @Override
    public void onMsgBubbleCancel(String functionId) {

    }
}
