/*
 * A non-blocking live-process callback for the "enter_success" stage whose onCallBack ignores the
 * provider it receives and does nothing.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.liveprocess;

import com.evrirex.base.live.framework.interfaces.ILiveProcessCallBack;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProcessProvider;

public class TestProcess implements ILiveProcessCallBack {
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
    }
}
