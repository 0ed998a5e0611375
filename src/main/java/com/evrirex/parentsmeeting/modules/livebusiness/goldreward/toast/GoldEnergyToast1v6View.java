/*
 * GoldEnergyToastView variant for 1v6 rooms that shows the energy row only while the room's mode
 * counts as in class according to LiveBussUtil.isInClassMode.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.goldreward.toast;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.parentsmeeting.modules.livebusiness.util.LiveBussUtil;

import org.json.JSONObject;

public class GoldEnergyToast1v6View extends GoldEnergyToastView {
    public GoldEnergyToast1v6View(BaseLivePluginDriver baseLivePluginDriver, ILiveRoomProvider liveRoomProvider, int pluginId) {
        super(baseLivePluginDriver, liveRoomProvider, pluginId);
    }

    /**
     * Ignores json and decides from the room mode alone, so the row is set GONE outside class
     * mode.
     */
    @Override
    protected boolean checkShowEnergy(JSONObject json) {
        if(LiveBussUtil.isInClassMode(liveRoomProvider.getDataStorage().getRoomData().getMode())){
            return true;
        }
        return false;
    }
}
