package com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.recordframe;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;

/**
 * 录播课小节内容加载结果，发到 "load_event"：加载完成 "load_end"，加载失败 "load_fail"
 * （load_showLoad 为 true 时外层保持加载中）。
 */
public class RecordFrameBridge {

    public static void onLoadEnd(Class<?> mClass) {
        PluginEventData data = PluginEventData.obtainData(mClass, "load_end");
        PluginEventBus.onEvent("load_event", data);
    }

    public static void onLoadFail(Class<?> mClass, boolean showLoad) {
        PluginEventData data = PluginEventData.obtainData(mClass, "load_fail");
        data.putBoolean("load_showLoad", showLoad);
        PluginEventBus.onEvent("load_event", data);
    }
}
