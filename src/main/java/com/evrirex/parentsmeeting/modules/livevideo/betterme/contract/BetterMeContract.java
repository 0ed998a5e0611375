package com.evrirex.parentsmeeting.modules.livevideo.betterme.contract;

import com.evrirex.parentsmeeting.modules.livevideo.betterme.entity.StuSegmentEntity;

/**
 * The room's "better me" (English level segments): its presenter is found through ProxUtil.
 */
public interface BetterMeContract {

    interface BetterMePresenter {
        /** The student's segment, or null when not known yet. */
        StuSegmentEntity getStuSegmentEntity();
    }
}
