/*
 * Reads a JSON array of business entries from an asset file and builds a lookup from each entry's
 * tag to an RTC engine type.
 */
package com.evrirex.base.live.rtc.util;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.evrirex.base.live.framework.plugin.pluginconfige.PluginConfUtils;
import com.evrirex.base.live.rtc.core.RtcType;
import com.evrirex.base.live.rtc.data.BusinessConfigData;
import com.evrirex.common.util.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加载引擎的配置信息
 */
public class EngineConfigHelper {

    /**
     * 从 asset 加载引擎的配置信息，type 为 0 的业务映射为 RtcType.Engine
     */
    public static Map<String, RtcType> loadFromAsset(Context context, String assetPatch) {
        List<BusinessConfigData> engineList = (List<BusinessConfigData>) GsonUtils.fromJson(PluginConfUtils.loadAssetsString(context, assetPatch), new TypeToken<List<BusinessConfigData>>() {
        }.getType());
        Map<String, RtcType> result = new HashMap<>();
        // When parsing yields null, the loop is skipped and the caller gets an empty map rather
        // than null.
        if (engineList != null) {
            for (BusinessConfigData engine : engineList) {
                // Only entries with type 0 are kept. A later entry with the same tag overwrites an
                // earlier one, though both store the same value.
                if (engine.getType() == 0) {
                    result.put(engine.getTag(), RtcType.Engine);
                }
            }
        }
        return result;
    }
}
