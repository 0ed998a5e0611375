package com.evrirex.parentsmeeting.modules.livebusiness.plugin.goldctrl;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.pluginaction.PluginActionData;

/**
 * 金币控制：房间里的金币控制插件答应 "goldctrl_action" 时，结果页按它收起金币。
 */
public class GoldCtrl {

    public static final String ACTION = "goldctrl_action";

    /**
     * Any non-null reply to "goldctrl_action" means the room controls gold, as "teampk_action"
     * does for team pk.
     */
    public static boolean hasGoldCtrl(ILiveRoomProvider liveRoomProvider) {
        return liveRoomProvider != null
                && liveRoomProvider.doPluginAction(PluginActionData.obtainData(ACTION)) != null;
    }
}
