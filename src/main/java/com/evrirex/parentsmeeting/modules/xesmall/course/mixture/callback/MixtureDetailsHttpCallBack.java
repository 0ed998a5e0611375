/*
 * Generic callback that hands back either a result of type T or a failure message.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.callback;

public interface MixtureDetailsHttpCallBack<T> {
    void onDataSuccess(T t);

    void onFail(String message);
}
