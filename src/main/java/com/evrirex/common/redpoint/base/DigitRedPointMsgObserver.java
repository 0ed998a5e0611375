package com.evrirex.common.redpoint.base;

import java.util.List;

/**
 * 小红点/气泡消息观察者
 */
public interface DigitRedPointMsgObserver<T> {
    /**
     * 观察的功能位红点数据有更新
     */
    void onRedPointUpdate(List<T> redPointResult);

    /**
     * 功能位的气泡消息被取消
     */
    void onMsgBubbleCancel(String functionId);
}
