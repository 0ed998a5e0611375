/*
 * A non-blocking live-process callback for the "enter_success" stage that registers a conversion
 * from the IRC key "mode" to "beforeMode" for room patterns 32 and 38.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.liveprocess;

import com.evrirex.base.live.framework.interfaces.ILiveProcessCallBack;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProcessProvider;

public class QualityIrcKeyConvertProcess implements ILiveProcessCallBack {
    @Override
    public String getLiveProcessType() {
        return "enter_success";
    }

    @Override
    public boolean isBlock() {
        return false;
    }

    @Override
    public void onCallBack(ILiveRoomProcessProvider liveRoomProcessProvider) {
        // For any other pattern, nothing is registered.
        if (liveRoomProcessProvider.getPattern() == 32
                || liveRoomProcessProvider.getPattern() == 38) {
            liveRoomProcessProvider.registerConvertIrcKey("mode", "beforeMode");
        }
    }
}
