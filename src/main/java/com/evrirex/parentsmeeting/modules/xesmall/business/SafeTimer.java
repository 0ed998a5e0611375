package com.evrirex.parentsmeeting.modules.xesmall.business;

import com.evrirex.lib.frameutils.time.XesSafeTimer;

/**
 * The mall's count-down timer: the lib's XesSafeTimer under the name the mall screens use
 * (same ticks, same day/hour/minute/second split, same Callback).
 */
public class SafeTimer extends XesSafeTimer {

    public SafeTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
