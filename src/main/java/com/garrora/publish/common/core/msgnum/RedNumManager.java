/*
 * Keeps one process-wide count per message type and tells registered listeners each time a count
 * is stored. getInstance creates the single instance on first call; addRedNum and reduceRedNum
 * compute a new total and hand it to setRedNum, which writes the map, logs, then calls each
 * listener in registration order on the calling thread. Only getInstance is synchronized; the map
 * and the listener list are plain collections.
 */
package com.garrora.publish.common.core.msgnum;

import com.garrora.publish.framework.logger.BookLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * HashMap: key:int[可以定义为常量] value：int
 * 操作HashMap
 * 封装
 * 通知
 */
public class RedNumManager {

    private Map<Integer, Integer> redNumMap;
    private static RedNumManager instance;
    private List<OnRedNumChangeListener> mOnRedNumChangeListenerList;

    public static synchronized RedNumManager getInstance() {
        if(instance == null) {
            instance = new RedNumManager();
        }
        return instance;
    }

    private RedNumManager() {
        init();
    }

    private void init() {
        redNumMap = new HashMap<>();
    }

    public int getRedNum(int msgType) {
        // A type never set reads as 0 instead of null.
        return redNumMap.get(msgType) == null ? 0 : redNumMap.get(msgType);
    }

    public void setRedNum(int msgType, int num) {
        redNumMap.put(msgType, num);
        BookLogger.d("RedNumManager", "setRedNum msgType:" + msgType + " num:" + num);
        // Listeners are called on every store, even when the new count equals the old one.
        triggerChange(msgType, num);
    }

    public void addRedNum(int msgType, int addNum) {
        Integer lastNum = redNumMap.get(msgType);
        // No entry and addNum 3 gives 3; a stored 2 plus 3 gives 5; int addition wraps past
        // Integer.MAX_VALUE.
        int totalNum = lastNum == null ? addNum : lastNum + addNum;
        setRedNum(msgType, totalNum);
    }

    public void reduceRedNum(int msgType, int reduceNum) {
        Integer lastNum = redNumMap.get(msgType);
        // Floors at zero: a stored 2 minus 5 gives 0, and a type with no entry stores 0 and still
        // notifies listeners.
        int totalNum = lastNum == null ? 0 : (lastNum - reduceNum >= 0 ? (lastNum - reduceNum) : 0);
        setRedNum(msgType, totalNum);
    }

    private void triggerChange(int msgType, int num) {
        if(mOnRedNumChangeListenerList == null || mOnRedNumChangeListenerList.isEmpty()) {
            return;
        }
        // A listener must not register or unregister from inside its callback, because changing
        // the ArrayList while this loop iterates can make it throw
        // ConcurrentModificationException.
        for (OnRedNumChangeListener listener : mOnRedNumChangeListenerList) {
            listener.onRedNumChangeCallBack(msgType, num);
        }
    }

    public void registerOnRedNumChangeListener(OnRedNumChangeListener onRedNumChangeListener) {
        if(mOnRedNumChangeListenerList == null) {
            mOnRedNumChangeListenerList = new ArrayList<>();
        }
        // A listener already in the list, by equals, is not added twice, so it gets one call per
        // change.
        if(!mOnRedNumChangeListenerList.contains(onRedNumChangeListener)) {
            mOnRedNumChangeListenerList.add(onRedNumChangeListener);
        }
    }

    public void unRegisterOnRedNumChangeListener(OnRedNumChangeListener onRedNumChangeListener) {
        if(mOnRedNumChangeListenerList == null || mOnRedNumChangeListenerList.isEmpty()) {
            return;
        }
        mOnRedNumChangeListenerList.remove(onRedNumChangeListener);
    }
}
