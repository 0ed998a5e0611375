/*
 * Callback that receives a final value, plain completion, or progress data.
 */
package com.garrora.publish.common.views.dsweb;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T o);
}
