package com.evrirex.lib.xesdebug.asprofiler.no.op;

import android.content.Context;
import android.view.View;

/**
 * 调试面板上的一个入口：图标、文字和点击动作
 */
public abstract class AbsAsProfilerCell {

    public abstract int getDrawableResId();

    public abstract String getText();

    public abstract void hit(View v, Context context);

    /**
     * 是否只在主进程显示
     */
    public boolean isOnlyMainProcess() {
        return true;
    }
}
