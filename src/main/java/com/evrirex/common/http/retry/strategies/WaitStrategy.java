package com.evrirex.common.http.retry.strategies;

import com.evrirex.common.http.retry.Attempt;

/**
 * 计算下一次重试前等待的毫秒数
 */
public interface WaitStrategy {
    long computeSleepTime(Attempt attempt);
}
