package com.evrirex.common.acc.inflate.context;

import android.content.Context;
import android.content.MutableContextWrapper;

/**
 * 预加载布局所用的 Context：先以 Application 创建 View，页面取用时换成页面（setBaseContext），
 * 释放时置空。
 */
public class InflateContextWrapper extends MutableContextWrapper {

    public InflateContextWrapper(Context base) {
        super(base);
    }
}
