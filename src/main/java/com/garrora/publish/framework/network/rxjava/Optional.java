package com.garrora.publish.framework.network.rxjava;

/**
 * 包装可能为 null 的数据（RxJava 2 不能发射 null）
 */
public class Optional<T> {
    private final T value;

    public Optional(T value) {
        this.value = value;
    }

    public boolean isEmpty() {
        return value == null;
    }

    public T get() {
        return value;
    }
}
