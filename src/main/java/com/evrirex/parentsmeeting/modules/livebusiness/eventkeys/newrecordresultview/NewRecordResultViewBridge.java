package com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.newrecordresultview;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;

/**
 * 录播课互动的结果数据发到 "record_result_pager"（operation "record_result_data"，结果 json 在
 * "new_result_data"），结果页和金币成就按它展示。
 */
public class NewRecordResultViewBridge {

    private static final String EVENT = "record_result_pager";

    public static void onResultData(Class<?> mClass, String resultData, String interactId) {
        onResultData(mClass, resultData, interactId, false, 0);
    }

    public static void onResultData(Class<?> mClass, String resultData, String interactId, int pluginId) {
        onResultData(mClass, resultData, interactId, false, pluginId);
    }

    public static void onResultData(Class<?> mClass, String resultData, String interactId, boolean isForce) {
        onResultData(mClass, resultData, interactId, isForce, 0);
    }

    public static void onResultData(Class<?> mClass, String resultData, String interactId, boolean isForce, int pluginId) {
        PluginEventData data = PluginEventData.obtainData(mClass, "record_result_data");
        data.putString("new_result_data", resultData);
        data.putString("interactId", interactId);
        data.putBoolean("isForce", isForce);
        data.putInt("pluginId", pluginId);
        PluginEventBus.onEvent(EVENT, data);
    }
}
