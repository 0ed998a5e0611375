package com.evrirex.lib.xesdebug.asprofiler.no.op;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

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

    /**
     * 面板里代替点击动作显示的内容；没有时为 null
     */
    public Fragment getFastFragment() {
        return null;
    }
}
