package com.evrirex.lib.xesdebug.asprofiler.no.op;

import android.content.Context;

/**
 * 调试面板的配置，由 ServiceLoader 加载；没有提供者时调试面板不工作
 */
public interface IAsProfilerConfig {
    void init(Context context);
}
