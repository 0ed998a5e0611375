package com.evrirex.common.base;

import android.app.Activity;

/**
 * 页面级的对象容器
 */
public interface ActivityEnvironment {
    Activity getActivity();

    <T> void put(Class<T> tClass, T t);

    <T> T get(Class<T> tClass);
}
