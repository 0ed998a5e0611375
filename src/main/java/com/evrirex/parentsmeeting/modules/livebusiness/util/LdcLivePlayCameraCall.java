/*
 * Specialises LivePlayCameraCall with a fixed module id of 1993 and the RTC tag "ldc_class". The
 * constructor passes its three collaborators straight to the base class.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.util;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;

public class LdcLivePlayCameraCall extends LivePlayCameraCall {
    public LdcLivePlayCameraCall(ILiveRoomProvider liveRoomProvider, BaseLivePluginDriver baseLivePluginDriver, LiveUserCamera liveUserCamera) {
        super(liveRoomProvider, baseLivePluginDriver, liveUserCamera);
    }

    @Override
    public int getModuleId() {
        return 1993;
    }

    @Override
    public String getRTCTag() {
        return "ldc_class";
    }
}
