/*
 * Callback that receives the previous and current status values on each change.
 */
package com.garrora.publish.common.utils.data.listener;

/**
 * 状态变化的监听
 */
public interface OnViewStatusChangeListener {
    void onChange(int previousStatus, int currentStatus);
}
