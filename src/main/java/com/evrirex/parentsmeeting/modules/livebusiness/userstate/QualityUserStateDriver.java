/*
 * Keeps the parent's user state checks unchanged and only supplies the RTC business tag, which
 * matches the 1v6 main-class tag in SmallClassUserStateDriver.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.userstate;

import android.os.Bundle;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;

/**
 * 互动用户状态检测。
 */
public class QualityUserStateDriver extends UserStateDriver {
    public QualityUserStateDriver(ILiveRoomProvider mLiveRoomProvider, Bundle bundle) {
        super(mLiveRoomProvider, bundle);
    }

    @Override
    protected String getRtcBusinessTag() {
        return "1v6_main_class";
    }
}
