package com.evrirex.parentsmeeting.modules.livebusiness.plugin.commonh5.event;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;

import org.json.JSONObject;

/**
 * 通用 H5 的通信：事件发到 "commonH5"（PhotoAnswerPager 订阅同一 key 收 "commonH5_destroy"）。
 * data 即打开/收起 H5 的消息体（pub、h5Type、h5Url、interactId、className ...）。
 */
public class CommonH5EventBridge {

    private static final String EVENT = "commonH5";

    /** 打开（pub 为 true）或收起（pub 为 false）一个通用 H5 */
    public static void loadCommonH5(Class<?> mClass, JSONObject data) {
        PluginEventData eventData = PluginEventData.obtainData(mClass, "commonH5_load");
        eventData.putString("commonH5_data", data == null ? null : data.toString());
        PluginEventBus.onEvent(EVENT, eventData);
    }
}
