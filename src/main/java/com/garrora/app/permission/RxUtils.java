/*
 * Reports a null emitter as disposed, so callers need no separate null check.
 */
package com.garrora.app.permission;

import io.reactivex.ObservableEmitter;

public class RxUtils {
    public static boolean isDisposed(ObservableEmitter observableEmitter) {
        return observableEmitter == null || observableEmitter.isDisposed();
    }

}
