package com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.pk;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;

/**
 * 战队 pk 的通信，发到 "pk_event"（operation 区分动作）：答题结果页的能量飞完后给本队加能量。
 */
public class PkBridge {

    public static final String EVENT = "pk_event";

    public static final String ENERGY_ADD = "energy_add";

    public static final String KEY_PLUGIN_ID = "plugin_id";
    public static final String KEY_ENERGY_NUM = "energy_num";

    public static void onEnergyAdd(Class<?> mClass, int pluginId, int energyNum) {
        PluginEventData data = PluginEventData.obtainData(mClass, ENERGY_ADD);
        data.putInt(KEY_PLUGIN_ID, pluginId);
        data.putInt(KEY_ENERGY_NUM, energyNum);
        PluginEventBus.onEvent(EVENT, data);
    }
}
