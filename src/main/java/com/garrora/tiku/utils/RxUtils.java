package com.garrora.tiku.utils;

import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

/**
 * Rx 工具
 */
public class RxUtils {

    private RxUtils() {
    }

    /**
     * 发射器为空或已取消时为 true，此时不再发数据
     */
    public static boolean isDisposed(ObservableEmitter<?> emitter) {
        return emitter == null || emitter.isDisposed();
    }

    public static boolean isDisposed(Disposable disposable) {
        return disposable == null || disposable.isDisposed();
    }
}
