package com.evrirex.common.http.retry.strategies;

import com.evrirex.common.http.retry.Attempt;

/**
 * 判断是否停止重试
 */
public interface StopStrategy {
    boolean shouldStop(Attempt attempt);
}
