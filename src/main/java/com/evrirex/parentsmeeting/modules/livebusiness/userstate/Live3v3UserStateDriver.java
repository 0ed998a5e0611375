/*
 * Keeps the parent's user state checks, passing the room provider and bundle straight through, and
 * changes only the RTC business tag, which here is the 3v3 main-class tag.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.userstate;

import android.os.Bundle;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;

/**
 * 3v3互动用户状态检测。
 */
public class Live3v3UserStateDriver extends UserStateDriver {
    public Live3v3UserStateDriver(ILiveRoomProvider mLiveRoomProvider, Bundle bundle) {
        super(mLiveRoomProvider, bundle);
    }

    @Override
    protected String getRtcBusinessTag() {
        return "3v3_main_class";
    }
}
