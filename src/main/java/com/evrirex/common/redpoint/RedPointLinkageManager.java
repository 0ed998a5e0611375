/*
 * Registers observers for each function id and tells them when that id's message bubble is
 * cancelled. Each id maps to a set backed by a WeakHashMap, so observers are held only weakly and
 * drop out once nothing else references them. The map is created on the first add or remove, and
 * notify, clear, remove and clearAll do nothing before then.
 */
package com.evrirex.common.redpoint;


import com.evrirex.common.redpoint.base.DigitRedPointMsgObserver;
import com.evrirex.common.redpoint.entity.ObserverData;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 数字小红点多端联动消息管理
 */
public class RedPointLinkageManager {

    private Map<String, Set<DigitRedPointMsgObserver<ObserverData>>> mObserverMap = null;

    private RedPointLinkageManager() {
    }

    /**
     * The holder class defers creating the single instance until getInstance first touches it.
     */
    private static final class InstanceHolder {
        private static final RedPointLinkageManager INSTANCE = new RedPointLinkageManager();
    }

    public static RedPointLinkageManager getInstance() {
        return InstanceHolder.INSTANCE;
    }


    public void addRedPointObserver(String functionId, DigitRedPointMsgObserver<ObserverData> mRedPointObserver) {

        // The map is created on first use.
        if (mObserverMap == null) {
            init();
        }

        // Adding an equal observer twice keeps a single entry, because the backing map compares
        // keys with equals.
        if (mObserverMap.containsKey(functionId)) {
            mObserverMap.get(functionId).add(mRedPointObserver);
        } else {
            Set<DigitRedPointMsgObserver<ObserverData>> set = Collections.newSetFromMap(new WeakHashMap<DigitRedPointMsgObserver<ObserverData>, Boolean>());
            set.add(mRedPointObserver);
            mObserverMap.put(functionId, set);
        }
    }

    public void removeRedPointObserver(String functionId, DigitRedPointMsgObserver<ObserverData> mRedPointObserver) {

        if (mObserverMap == null) {
            init();
        }

        if (mObserverMap.containsKey(functionId)) {
            mObserverMap.get(functionId).remove(mRedPointObserver);
        }
    }

    private void init() {
        mObserverMap = new HashMap<>();
    }

    public void notifyRedPointCancel(String functionId) {
        if (mObserverMap == null) {
            return;
        }
        Set<DigitRedPointMsgObserver<ObserverData>> observers = mObserverMap.get(functionId);
        if (observers == null) {
            return;
        }
        // Calls onMsgBubbleCancel on every observer still held in that id's set.
        for (DigitRedPointMsgObserver<ObserverData> observer : observers) {
            observer.onMsgBubbleCancel(functionId);
        }
    }

    /**
     * Drops the whole observer set for the id, with the same effect as remove.
     */
    public void clear(String functionId) {
        if (mObserverMap == null) {
            return;
        }
        mObserverMap.remove(functionId);
    }

    public void remove(String functionId) {
        if (mObserverMap == null) {
            return;
        }
        mObserverMap.remove(functionId);
    }

    public void clearAll() {
        if (mObserverMap == null) {
            return;
        }
        mObserverMap.clear();
    }
}
